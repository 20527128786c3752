/*
 * Drives the two controls of ServiceAliveActivity against an overlay service run by
 * OverlayHarness. The foreground switch is a toggle: each click flips the stored preference and,
 * once delivered, starts or stops the service's foreground state, which ShadowService records. The
 * auto-start entry opens the first settings screen that resolves through the package manager. The
 * test therefore makes screens resolvable one at a time and checks which one is started after each
 * click.
 */
package com.norbetro.floatingwindow.activity;

import static com.norbetro.floatingwindow.SceneTestSupport.idle;
import static com.norbetro.floatingwindow.SceneTestSupport.settingsScreen;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.norbetro.base.prefs.AppPrefs;
import com.norbetro.core.service.OverlayHarness;
import com.norbetro.floatingwindow.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowService;

@RunWith(RobolectricTestRunner.class)
public class ServiceAliveOverlayTest {

    private final OverlayHarness overlay = new OverlayHarness();

    @After
    public void tearDown() {
        overlay.destroy();
    }

    /** The switch puts the overlay service in the foreground and takes it out again. */
    @Test
    public void foregroundSwitchStartsAndStopsTheForegroundService() throws Exception {
        ServiceAliveActivity activity = Robolectric.buildActivity(ServiceAliveActivity.class).setup().get();
        // The shadow is taken once before the clicks; the same service instance keeps its
        // foreground record across both toggles.
        ShadowService service = shadowOf(overlay.service());

        activity.findViewById(R.id.foreground_service).performClick();
        // Each click is delivered before the preference and the service state are checked, so the
        // service has acted on it.
        overlay.deliver();
        assertTrue(AppPrefs.isForegroundServiceEnabled());
        assertNotNull(service.getLastForegroundNotification());
        assertFalse(service.isForegroundStopped());

        activity.findViewById(R.id.foreground_service).performClick();
        overlay.deliver();
        assertFalse(AppPrefs.isForegroundServiceEnabled());
        assertTrue(service.isForegroundStopped());
    }

    /** On a device with no maker's auto-start screen, the overlay settings open, else the app's details, else nothing. */
    @Test
    public void autoStartFallsBackToAnOverlayScreenThatExists() {
        ServiceAliveActivity activity = Robolectric.buildActivity(ServiceAliveActivity.class).setup().get();
        Uri self = Uri.parse("package:" + activity.getPackageName());
        activity.findViewById(R.id.auto_launcher).performClick();
        idle();
        // Nothing resolves yet in the shadow package manager, so the click starts no activity at
        // all.
        assertNull(shadowOf(activity).getNextStartedActivity());

        Intent details = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, self);
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(details, settingsScreen());
        activity.findViewById(R.id.auto_launcher).performClick();
        idle();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        // filterEquals compares action and data, so this proves the app-details screen for this
        // package was opened.
        assertTrue(details.filterEquals(opened));
        // The settings screen is started with FLAG_ACTIVITY_NEW_TASK set.
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // Once the overlay permission screen also resolves, it is chosen ahead of the details
        // screen added above.
        Intent overlaySettings = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, self);
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(overlaySettings, settingsScreen());
        activity.findViewById(R.id.auto_launcher).performClick();
        assertTrue(overlaySettings.filterEquals(shadowOf(activity).getNextStartedActivity()));
    }
}
