/*
 * Follows a search from the main screen's search box to SearchResourceActivity, whose list must
 * hold exactly one result. From that result it goes through LoadResourceDetailActivity, which
 * loads the item and forwards to its preview before finishing. A second test stops ContentServer
 * first, so the detail screen finishes without starting anything and shows a failure toast.
 */
package com.norbetro.floatingwindow.activity.resource;

import static com.norbetro.floatingwindow.SceneTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.activity.MainActivity;
import com.norbetro.floatingwindow.activity.preview.PreviewWXThemeActivity;
import com.norbetro.floatingwindow.bean.remote.WXThemeBean;
import com.norbetro.floatingwindow.fragment.resource.SearchResourceFragment;
import com.norbetro.floatingwindow.remote.ContentStub;
import com.norbetro.stubserver.ContentServer;

import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Search from Home, the results, and a result opening its detail. */
@RunWith(RobolectricTestRunner.class)
public class SearchResourceActivityTest {

    @Rule
    public final ContentStub server = new ContentStub();

    @Test
    public void homeSearchListsResultsAndOpensThemeDetail() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        EditText search = main.findViewById(R.id.et_search);
        search.setText("紫色");
        // The search starts from the keyboard's search action on the input, and the keyword
        // travels on as the KEYWORD extra.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent searchIntent = shadowOf(main).getNextStartedActivity();
        assertEquals("紫色", searchIntent.getStringExtra(SearchResourceActivity.KEYWORD));

        SearchResourceActivity results = Robolectric.buildActivity(SearchResourceActivity.class, searchIntent).setup().get();
        SearchResourceFragment list = (SearchResourceFragment) results.getSupportFragmentManager().findFragmentById(R.id.fragment_parent);
        // Runs 300 ms of main-looper work so that the list can begin loading before polling for
        // its first row.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        RecyclerView recycler = list.getRecyclerView().getRecyclerView();
        await(() -> recycler.findViewHolderForAdapterPosition(0) != null);
        // Exactly one result is expected for this keyword from the served data.
        assertEquals(1, list.getAdapter().getData().size());
        recycler.findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent detailIntent = shadowOf(results).getNextStartedActivity();
        // A theme result opens the detail loader with the LOAD_WXTHEME action rather than opening
        // the preview directly.
        assertEquals(LoadResourceDetailActivity.LOAD_WXTHEME, detailIntent.getAction());
        LoadResourceDetailActivity detail = Robolectric.buildActivity(LoadResourceDetailActivity.class, detailIntent).setup().get();
        // The loader finishes itself once it has started the preview, so waiting for isFinishing
        // means the next started activity is ready to read.
        await(detail::isFinishing);
        Intent preview = shadowOf(detail).getNextStartedActivity();
        assertEquals(PreviewWXThemeActivity.class.getName(), preview.getComponent().getClassName());
        WXThemeBean theme = preview.getParcelableExtra(PreviewWXThemeActivity.MODEL_KEY);
        assertEquals("紫色微信主题", theme.getResName());
        // The theme bean carried in the preview intent holds the loaded name and resId 1.
        assertEquals(1, theme.getResId());
    }

    @Test
    public void detailWithoutServerSaysLoadFailed() throws Exception {
        // With the server stopped, the request fails; the detail screen must still finish, start
        // nothing and show the failure text.
        ContentServer.stop();
        Intent intent = new Intent(LoadResourceDetailActivity.LOAD_WALLPAPER).putExtra("RESID", 1);
        LoadResourceDetailActivity detail = Robolectric.buildActivity(LoadResourceDetailActivity.class, intent).setup().get();
        await(detail::isFinishing);
        assertNull(shadowOf(detail).getNextStartedActivity());
        // The toast's text is read from the message view inside the toast's own view.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals("数据加载失败", toast.getText().toString());
    }
}
