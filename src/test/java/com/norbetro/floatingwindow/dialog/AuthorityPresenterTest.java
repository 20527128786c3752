/*
 * Walks through the permission onboarding on the main screen. Usage access starts unset, the
 * AuthorityDialog shows with no permission marked, and each press of OK asks for the next missing
 * permission. Runtime permissions come first through a request, then the overlay permission
 * through its settings screen, then usage access. Each is granted through Robolectric shadows, and
 * the activity is cycled back to resume so the dialog checks again. Once usage access is allowed,
 * the dialog closes.
 */
package com.norbetro.floatingwindow.dialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Process;
import android.provider.Settings;
import android.view.View;

import com.norbetro.base.permission.PermissionUtils;
import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.SceneTestSupport;
import com.norbetro.floatingwindow.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class AuthorityPresenterTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** The main screen asks for each missing permission in turn and lets go once all are granted. */
    @Test
    public void onboardingAsksForEachMissingPermissionUntilAllAreGranted() {
        // MODE_DEFAULT leaves usage access ungranted, so the dialog has all three steps to show.
        usageAccess(AppOpsManager.MODE_DEFAULT);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        Dialog dialog = null;
        // The last AuthorityDialog among the shown dialogs is the one checked; other dialogs are
        // skipped.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown instanceof AuthorityDialog) {
                dialog = shown;
            }
        }
        assertTrue(dialog.isShowing());
        View ok = dialog.findViewById(R.id.btn_ok);
        View basic = dialog.findViewById(R.id.btn_basic);
        View floating = dialog.findViewById(R.id.btn_floating);
        View usage = dialog.findViewById(R.id.btn_usage);
        assertFalse(basic.isSelected() || floating.isSelected() || usage.isSelected());

        ok.performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertArrayEquals(PermissionUtils.getRequiredPermissions(), request.requestedPermissions);
        shadowOf(app).grantPermissions(request.requestedPermissions);
        // new int[4] is all zeros, and 0 is PackageManager.PERMISSION_GRANTED, so every result
        // reads as granted.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[4]);
        SceneTestSupport.idle();
        assertTrue(basic.isSelected());
        assertFalse(floating.isSelected());

        ok.performClick();
        ShadowActivity.IntentForResult overlay = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.intent.getAction());
        assertEquals("package:" + app.getPackageName(), overlay.intent.getDataString());
        // Clears the queued settings intent so that later reads of started activities do not
        // return it.
        shadowOf(main).clearNextStartedActivities();
        ShadowSettings.setCanDrawOverlays(true);
        // Coming back from settings is played out by cycling the activity through stop and resume,
        // after which the overlay step shows as done.
        controller.pause().stop().start().resume();
        assertTrue(floating.isSelected());
        assertFalse(usage.isSelected());

        // Gives the usage-access settings action a matching activity in the package manager before
        // OK is pressed.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), SceneTestSupport.settingsScreen());
        ok.performClick();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
        usageAccess(AppOpsManager.MODE_ALLOWED);
        controller.pause().stop().start().resume();
        // With all three permissions granted, the next resume closes the dialog.
        assertFalse(dialog.isShowing());
    }

    private void usageAccess(int mode) {
        app.getSystemService(AppOpsManager.class).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), mode);
    }
}
