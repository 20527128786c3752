/*
 * Opens the main screen against ContentServer and checks its BGABanner. With the served ads, a tap
 * on the first page routes to LoadResourceDetailActivity for wallpaper 1. With the Position 1 ads
 * removed from the served data, the banner still has two built-in pages, and the second one opens
 * a keyword search.
 */
package com.norbetro.floatingwindow.banner;

import static com.norbetro.floatingwindow.SceneTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.activity.MainActivity;
import com.norbetro.floatingwindow.activity.resource.LoadResourceDetailActivity;
import com.norbetro.floatingwindow.activity.resource.SearchResourceActivity;
import com.norbetro.floatingwindow.remote.ContentStub;
import com.norbetro.stubserver.ContentServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Home banner shows the server's banner ads, and a tap routes the ad's action. */
@RunWith(RobolectricTestRunner.class)
public class BannerControllerTest {

    @Rule
    public final ContentStub server = new ContentStub();

    private ViewPager showBanner(MainActivity main, int pages) throws Exception {
        BGABanner banner = main.findViewById(R.id.banner);
        // The banner's first child is taken as its ViewPager.
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        // Pages appear only once the ads have loaded, so await polls for an adapter with at least
        // one laid-out child.
        await(() -> pager.getAdapter() != null && pager.getChildCount() > 0);
        assertEquals(pages, pager.getAdapter().getCount());
        return pager;
    }

    @Test
    public void tapOnBannerOpensTheAdvertisedWallpaper() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        showBanner(main, 2).getChildAt(0).performClick();

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoadResourceDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(LoadResourceDetailActivity.LOAD_WALLPAPER, next.getAction());
        assertEquals(1, next.getIntExtra("RESID", -1));
    }

    @Test
    public void emptyBannerListGetsTheBuiltInEntries() throws Exception {
        JSONArray ads = (JSONArray) ContentServer.data("ads");
        // Ads whose Position is 1 are dropped from the served data before the main screen loads,
        // leaving the banner list empty.
        ads.removeIf(ad -> ((JSONObject) ad).getIntValue("Position") == 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = showBanner(main, 2);
        // Moves to page 1 without animation; the test then waits until the pager holds two
        // children before clicking the second.
        pager.setCurrentItem(1, false);
        await(() -> pager.getChildCount() == 2);
        pager.getChildAt(1).performClick();

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchResourceActivity.class.getName(), next.getComponent().getClassName());
        // The built-in second page starts a search, with its keyword passed as the KEYWORD extra.
        assertEquals("微信壁纸", next.getStringExtra(SearchResourceActivity.KEYWORD));
    }
}
