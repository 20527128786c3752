package com.norbetro.floatingwindow.remote;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.norbetro.stubserver.ContentServer;

import java.util.concurrent.Callable;

import org.junit.rules.ExternalResource;

/**
 * Test support: as a rule, the content server stand-in with fresh data for each test, WallpaperApi
 * pointed at it, and stopped afterwards; and a wait on background work.
 */
public class ContentStub extends ExternalResource {

    @Override
    protected void before() throws Throwable {
        ContentServer.stop();
        System.setProperty(WallpaperApi.PROPERTY_BASE_URL, ContentServer.start(0));
        WallpaperApi.init();
    }

    @Override
    protected void after() {
        ContentServer.stop();
    }

    /** Runs the main looper until the condition holds (background threads finish), at most 10 s. */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }
}
