/*
 * Follows one path through the app. A fresh MainActivity's guide entry starts WebViewActivity with
 * a request URL, built from the guide URL resource plus an appname query. That intent builds the
 * web activity, whose NormalWebView must have loaded exactly that URL. The test then calls the
 * installed WebViewClient directly with two kinds of link.
 */
package com.norbetro.floatingwindow.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.SceneTestSupport;
import com.norbetro.floatingwindow.view.NormalWebView;
import com.norbetro.floatingwindow.widget.FWToolBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Home's help entry opens its page in the in-app web view, where web links stay and other links open outside. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void helpEntryShowsGuidePageInWebView() {
        SceneTestSupport.fresh();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_main_home_entry_guide).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The expected query uses the activity's own encodeUrl, so the test does not depend on how
        // the app name is encoded.
        String appName = WebViewActivity.encodeUrl(main.getString(R.string.app_name));
        assertEquals(main.getString(R.string.guide_video_url) + "?appname=" + appName,
                intent.getStringExtra(WebViewActivity.INTENT_KEY_REQUEST_URL));

        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals("视频教程", ((FWToolBar) page.findViewById(R.id.tool_bar)).getTitle().toString());
        WebView web = ((NormalWebView) page.findViewById(R.id.normal_web_view)).getWebView();
        // Proves the activity loads the extra it was given, unchanged.
        assertEquals(intent.getStringExtra(WebViewActivity.INTENT_KEY_REQUEST_URL), shadowOf(web).getLastLoadedUrl());

        WebViewClient client = shadowOf(web).getWebViewClient();
        assertFalse(client.shouldOverrideUrlLoading(web, "https://example.org/faq"));
        // The client declines the override and loads the https link into the same view, as the
        // last loaded URL shows.
        assertEquals("https://example.org/faq", shadowOf(web).getLastLoadedUrl());
        assertTrue(client.shouldOverrideUrlLoading(web, "mqqapi://card/show"));
        // An overridden link is not loaded in the view; the page starts an outside ACTION_VIEW
        // activity with it instead.
        Intent outside = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("mqqapi://card/show", outside.getDataString());
    }
}
