package com.norbetro.floatingwindow.remote;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.norbetro.stubserver.ContentServer;

import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/** Test helper: points the app at the content server stand-in and waits for work on other threads. */
public class Remote {

    /** Starts the stand-in; call from @BeforeClass so FWApplication's WallpaperApi.init() reads it. */
    public static void startServer() throws Exception {
        System.setProperty(WallpaperApi.PROPERTY_BASE_URL, ContentServer.start(0));
    }

    /** Runs the main looper (and its clock) until the condition holds, for at most 10 s. */
    public static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }

    /** The text of the latest toast; utilcode's ToastUtils shows it in a view of its own. */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }
}
