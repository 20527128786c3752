package com.norbetro.floatingwindow.activity;

import static com.norbetro.floatingwindow.SceneTestSupport.fresh;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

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

    /** J45: the switch puts the overlay service in the foreground and takes it out again. */
    @Test
    public void foregroundSwitchStartsAndStopsTheForegroundService() throws Exception {
        fresh();
        AppPrefs.setForegroundServiceEnabled(false);
        ServiceAliveActivity activity = Robolectric.buildActivity(ServiceAliveActivity.class).setup().get();
        ShadowService service = shadowOf(overlay.service());

        activity.findViewById(R.id.foreground_service).performClick();
        overlay.deliver();
        assertTrue(AppPrefs.isForegroundServiceEnabled());
        assertNotNull(service.getLastForegroundNotification());
        assertFalse(service.isForegroundStopped());

        activity.findViewById(R.id.foreground_service).performClick();
        overlay.deliver();
        assertFalse(AppPrefs.isForegroundServiceEnabled());
        assertTrue(service.isForegroundStopped());
    }
}
