/*
 * Tests RemoteWallpaperActivity's list fragment against the stub server's data. It loads a further
 * page when scrolled to the end, shows the empty-state text when the server has no wallpapers, and
 * shows the no-network text when the server is stopped and no network is active. Each test edits
 * the server's JSON through ContentServer.data before opening the screen. Pages arrive
 * asynchronously, so results are awaited.
 */
package com.norbetro.floatingwindow.fragment.resource;

import static com.norbetro.floatingwindow.SceneTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.activity.resource.RemoteWallpaperActivity;
import com.norbetro.floatingwindow.fragment.base.BaseFlowFragment;
import com.norbetro.floatingwindow.remote.ContentStub;
import com.norbetro.stubserver.ContentServer;

import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The remote wallpaper list, page by page, empty, and without network. The theme list
 * is the same list over fetchWXThemes; PreviewDownloadApplyTest starts from it.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteResourceListTest {

    /**
     * ContentStub is a JUnit rule here, so it wraps each test instead of starting once per class.
     */
    @Rule
    public final ContentStub server = new ContentStub();

    private static BaseFlowFragment<?> open(Class<? extends AppCompatActivity> screen) {
        AppCompatActivity activity = Robolectric.buildActivity(screen).setup().get();
        // Runs 300 ms of the main looper's clock so delayed work after setup is done before the
        // fragment is looked up in fragment_parent.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        return (BaseFlowFragment<?>) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_parent);
    }

    private static String emptyText(BaseFlowFragment<?> list) throws Exception {
        RecyclerView recycler = list.getRecyclerView().getRecyclerView();
        // Waits until row 0 holds tv_content, the view that the empty and no-network states show.
        await(() -> recycler.getChildAt(0) != null && recycler.getChildAt(0).findViewById(R.id.tv_content) != null);
        return ((TextView) recycler.getChildAt(0).findViewById(R.id.tv_content)).getText().toString();
    }

    @Test
    public void wallpaperListLoadsTheNextPageAtItsEnd() throws Exception {
        JSONArray wallpapers = (JSONArray) ContentServer.data("wallpapers");
        // Ids 5 to 25 add 21 copies of the first wallpaper. The 4 already there bring the total to
        // 25, more than the first page of 20.
        for (int id = 5; id <= 25; id++) {
            JSONObject copy = new JSONObject(wallpapers.getJSONObject(0));
            copy.put("ResId", id);
            wallpapers.add(copy);
        }
        BaseFlowFragment<?> list = open(RemoteWallpaperActivity.class);
        await(() -> list.getAdapter().getData().size() >= 20);
        RecyclerView recycler = list.getRecyclerView().getRecyclerView();
        // Position 19 is the last of the first 20 rows. Reaching it loads the next page, which
        // holds the remaining 5.
        recycler.scrollToPosition(19);
        await(() -> list.getAdapter().getData().size() == 25);
        assertEquals(25, list.getAdapter().getItemCount());
    }

    @Test
    public void emptyWallpaperPageSaysNoResources() throws Exception {
        ((JSONArray) ContentServer.data("wallpapers")).clear();
        assertEquals("暂无资源", emptyText(open(RemoteWallpaperActivity.class)));
    }

    @Test
    public void wallpaperListWithoutNetworkSaysSo() throws Exception {
        // The server is stopped and the active network cleared, so the list shows no_network and
        // not the empty-list text.
        ContentServer.stop();
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals(app.getString(R.string.no_network), emptyText(open(RemoteWallpaperActivity.class)));
    }
}
