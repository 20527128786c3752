/*
 * Tests the update check against the content server. Each test resets state and writes the
 * server's VersionCode into its version data. It then starts MainActivity, whose start already
 * runs a check, and the Me tab's update row runs another. The manifest's version is 1, so 2 leads
 * to a dialog and 1 doesn't. The server is started once for the class; the third test stops it and
 * starts it again, storing the new URL.
 */
package com.norbetro.floatingwindow.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.activity.MainActivity;
import com.norbetro.floatingwindow.SceneTestSupport;
import com.norbetro.floatingwindow.remote.ContentStub;
import com.norbetro.stubserver.ContentServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UpdateHelperTest {
    /**
     * Base URL of the current content server, replaced whenever the server is started again, so
     * the APK URL check always uses the current one.
     */
    private static String server;

    @BeforeClass
    public static void server() throws Exception {
        server = ContentStub.startServer();
    }

    private static MainActivity startWithServerVersion(int versionCode) {
        SceneTestSupport.fresh();
        ((JSONObject) ContentServer.data("version")).put("VersionCode", versionCode);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static AlertDialog updateDialog() {
        // Returns the first AlertDialog still showing among all dialogs shown in this test, or
        // null when none shows.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && dialog.isShowing()) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }

    private static void checkFromMe(Activity activity) {
        activity.findViewById(R.id.main_tab_me).performClick();
        activity.findViewById(R.id.main_me_update).performClick();
    }

    /** A newer version than the manifest's: the dialog comes at start and from Me's check; "更新" queues the server's APK. */
    @Test
    public void newerVersionOffersDownload() throws Exception {
        MainActivity activity = startWithServerVersion(2);
        SceneTestSupport.await(() -> updateDialog() != null);
        AlertDialog silent = updateDialog();
        // The negative button dismisses the dialog from the start check without queuing a
        // download.
        silent.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        checkFromMe(activity);
        SceneTestSupport.await(() -> updateDialog() != null);
        // A different dialog from the dismissed one shows that the Me check opened its own.
        assertNotSame(silent, updateDialog());
        updateDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        DownloadManager dm = (DownloadManager) activity.getSystemService(DownloadManager.class);
        // The first queued DownloadManager request must point at the server's base URL +
        // "files/floatingwindow.apk".
        assertEquals(server + "files/floatingwindow.apk", shadowOf(shadowOf(dm).getRequest(0)).getUri().toString());
    }

    /** The manifest's version (1): nothing at start; Me's check says the app is up to date. */
    @Test
    public void sameVersionIsLatest() throws Exception {
        MainActivity activity = startWithServerVersion(1);
        checkFromMe(activity);
        TextView label = activity.findViewById(R.id.main_me_update).findViewById(R.id.tv_label);
        // The label carries the manifest's version name in front of the check.
        assertEquals("检查更新(当前版本:V1.0)", label.getText().toString());
        SceneTestSupport.await(() -> "当前已是最新版本".equals(SceneTestSupport.toast()));
        assertNull(updateDialog());
    }

    /** With the server out of reach: Me's check says that it failed. */
    @Test
    public void unreachableServerFailsTheCheck() throws Exception {
        MainActivity activity = startWithServerVersion(1);
        // Stopped after the start check has run, so only the Me check meets the unreachable
        // server.
        ContentServer.stop();
        try {
            checkFromMe(activity);
            SceneTestSupport.await(() -> "检查更新失败".equals(SceneTestSupport.toast()));
            assertNull(updateDialog());
        } finally {
            // Started again even when the test fails, so later tests in this class find a server;
            // its new URL replaces the old one.
            server = ContentStub.startServer();
        }
    }
}
