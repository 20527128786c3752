/*
 * Checks that opening a WeChat theme preview leads to a StatisticService start whose handling
 * raises the stub server's view count and appends a statistic record. The server starts once for
 * the class, before the application starts up and reads its URL. The test reads the server's data
 * directly to compare before and after.
 */
package com.norbetro.floatingwindow.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.norbetro.floatingwindow.activity.preview.PreviewWXThemeActivity;
import com.norbetro.floatingwindow.bean.remote.WXThemeBean;
import com.norbetro.floatingwindow.remote.ContentStub;
import com.norbetro.floatingwindow.remote.WallpaperApi;
import com.norbetro.stubserver.ContentServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StatisticServiceTest {

    @BeforeClass
    public static void server() throws Exception {
        ContentStub.startServer();
    }

    /** Opening a theme's preview reports a view of that theme, which the server counts. */
    @Test
    public void previewReportsViewToServer() throws Exception {
        // Theme 2 comes through the app's own API, so the bean is what the screen would get; the
        // test takes it to be the second served wxthemes entry, hence index 1 below.
        WXThemeBean theme = WallpaperApi.getWXThemeDetail(2).getData().getItem();
        JSONObject served = ((JSONArray) ContentServer.data("wxthemes")).getJSONObject(1);
        // View count before the screen opens, compared after the report is handled.
        int views = served.getIntValue("WechatView");

        Robolectric.buildActivity(PreviewWXThemeActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                PreviewWXThemeActivity.class).putExtra(PreviewWXThemeActivity.MODEL_KEY, theme)).setup();
        Intent report;
        // Other services may start while the screen sets up, so recorded starts are skipped until
        // StatisticService's; with none left, getNextStartedService gives null and the loop
        // throws.
        do {
            report = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!report.getComponent().getClassName().equals(StatisticService.class.getName()));
        // handleIntent runs the IntentService work at once on this thread, so the server already
        // holds the report when the asserts run.
        Robolectric.buildIntentService(StatisticService.class, report).handleIntent();

        assertEquals(views + 1, served.getIntValue("WechatView"));
        JSONObject last = ContentServer.statistics().get(ContentServer.statistics().size() - 1);
        // The newest record must be this report: ResId is the theme's id 2, alongside the Module
        // and ClickType values the preview sends.
        assertEquals(0, last.getIntValue("Module"));
        assertEquals(1, last.getIntValue("ClickType"));
        assertEquals(2, last.getIntValue("ResId"));
    }
}
