/*
 * Tests RouterActivity's link routing. Each link opens RouterActivity with ACTION_VIEW; it must
 * finish at once, and the activity it started is read from its shadow. Custom schemes carry a JSON
 * payload after "://" that names the target and its extras. A plain web link goes to
 * WebViewActivity.
 */
package com.norbetro.floatingwindow.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.norbetro.floatingwindow.activity.resource.LoadResourceDetailActivity;
import com.norbetro.floatingwindow.activity.resource.SearchResourceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RouterActivityTest {

    /** Opens RouterActivity on the link, as a push tap does, and returns what it started; it always finishes. */
    private static Intent route(String link) {
        RouterActivity router = Robolectric.buildActivity(RouterActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get();
        // Checked before reading what was started, so a router that routes but stays open still
        // fails.
        assertTrue(router.isFinishing());
        // Null when nothing was started, and the caller's next call then throws
        // NullPointerException.
        return shadowOf(router).getNextStartedActivity();
    }

    /** Each scheme ends where its payload says; downloaddirectly is ApkDownloaderTest's start. */
    @Test
    public void schemesRoute() {
        // resType picks the action (wallpaper gives LOAD_WALLPAPER) and resId becomes the RESID
        // extra; the default -1 would show a missing extra.
        Intent detail = route("opendetail://{\"resType\":\"wallpaper\",\"resId\":2}");
        assertEquals(LoadResourceDetailActivity.LOAD_WALLPAPER, detail.getAction());
        assertEquals(2, detail.getIntExtra("RESID", -1));
        assertEquals(LoadResourceDetailActivity.LOAD_WXTHEME,
                route("opendetail://{\"resType\":\"wxtheme\",\"resId\":1}").getAction());

        // The payload's title goes into the "Title" extra and its url into the web view's URL
        // extra.
        Intent web = route("openwebview://{\"title\":\"帮助\",\"url\":\"http://help.test/a\"}");
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("帮助", web.getStringExtra("Title"));
        assertEquals("http://help.test/a", web.getStringExtra(WebViewActivity.INTENT_KEY_REQUEST_URL));

        // An uppercase scheme still routes to the web view, and the link is passed on unchanged.
        assertEquals("HTTPS://help.test/b", route("HTTPS://help.test/b").getStringExtra(WebViewActivity.INTENT_KEY_REQUEST_URL));

        // The payload's keyword goes into the KEYWORD extra.
        Intent search = route("searchresource://{\"keyword\":\"壁纸\"}");
        assertEquals(SearchResourceActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("壁纸", search.getStringExtra(SearchResourceActivity.KEYWORD));
    }
}
