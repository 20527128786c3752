/*
 * A JUnit rule and a static helper that give each test reset app state, a newly started content
 * server and a WallpaperApi aimed at it.
 */
package com.norbetro.floatingwindow.remote;

import com.norbetro.floatingwindow.SceneTestSupport;
import com.norbetro.stubserver.ContentServer;

import org.junit.rules.ExternalResource;

/**
 * Test support: as a rule, a fresh start with the content server stand-in, fresh data, WallpaperApi
 * pointed at it, and the server stopped afterwards.
 */
public class ContentStub extends ExternalResource {

    /** A new server with fresh data; from @BeforeClass, FWApplication's WallpaperApi.init() reads its URL. */
    public static String startServer() throws Exception {
        // Any earlier server is stopped first, so repeated calls always start from fresh data.
        ContentServer.stop();
        String url = ContentServer.start(0);
        System.setProperty(WallpaperApi.PROPERTY_BASE_URL, url);
        return url;
    }

    @Override
    protected void before() throws Throwable {
        SceneTestSupport.fresh();
        startServer();
        // Runs after the property is set, so init picks up this server's URL.
        WallpaperApi.init();
    }

    @Override
    protected void after() {
        ContentServer.stop();
    }
}
