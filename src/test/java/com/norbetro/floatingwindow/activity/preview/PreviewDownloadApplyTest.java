/*
 * Runs the remote-resource flow end to end against ContentServer. A list screen is opened and its
 * first item tapped, a preview is built from the resulting intent, and its download button is
 * pressed. For the wallpaper, the test checks a failing download, the stored file, the shortcut
 * through the local copy, and that MainActivity turns the apply intent into a layer. For the
 * theme, it checks the unzipped folder and the editor's theme layer. The helpers chain the screens
 * by taking each started intent and feeding it to the next activity built.
 */
package com.norbetro.floatingwindow.activity.preview;

import static com.norbetro.floatingwindow.SceneTestSupport.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.norbetro.core.bean.FloatingLayerConfig;
import com.norbetro.core.service.FloatingService;
import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.SceneTestSupport;
import com.norbetro.floatingwindow.action.LocalResourceStore;
import com.norbetro.floatingwindow.activity.MainActivity;
import com.norbetro.floatingwindow.activity.edit.EditWechatThemeActivity;
import com.norbetro.floatingwindow.activity.resource.RemoteWXThemeActivity;
import com.norbetro.floatingwindow.activity.resource.RemoteWallpaperActivity;
import com.norbetro.floatingwindow.bean.remote.WallpaperBean;
import com.norbetro.floatingwindow.fragment.base.BaseFlowFragment;
import com.norbetro.floatingwindow.remote.ContentStub;
import com.norbetro.stubserver.ContentServer;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** From the remote lists, preview, download and apply a wallpaper and a WeChat theme. */
@RunWith(RobolectricTestRunner.class)
public class PreviewDownloadApplyTest {

    @Rule
    public final ContentStub server = new ContentStub();

    /** Opens the list screen, taps its first item and returns the preview's intent. */
    private static Intent tapFirst(Class<? extends AppCompatActivity> screen) throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(screen).setup().get();
        // Runs 300 ms of posted and delayed main-looper work so that the list fragment can start
        // loading before the wait below.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        BaseFlowFragment<?> list = (BaseFlowFragment<?>) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_parent);
        RecyclerView recycler = list.getRecyclerView().getRecyclerView();
        // The first row appears only after the list has loaded, so await polls for it instead of
        // asserting at once.
        await(() -> recycler.findViewHolderForAdapterPosition(0) != null);
        recycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Taps the preview's download button and returns the intent it goes on with. */
    private static Intent download(AppCompatActivity preview) throws Exception {
        preview.findViewById(R.id.iv_button).performClick();
        // The download completes later, so peek is used to wait without taking the intent; get
        // then takes it.
        await(() -> shadowOf(preview).peekNextStartedActivity() != null);
        return shadowOf(preview).getNextStartedActivity();
    }

    /** The layers of the last update sent to FloatingService. */
    private static List<FloatingLayerConfig> shownLayers() {
        List<Intent> started = shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices();
        // Searches backwards from the newest started service, so later Off commands or other
        // actions are skipped and the latest update wins.
        for (int i = started.size() - 1; i >= 0; i--) {
            if (FloatingService.ACTION_UPDATE.equals(started.get(i).getAction())) {
                return JSON.parseArray(started.get(i).getStringExtra(FloatingService.EXTRA_PARAMS), FloatingLayerConfig.class);
            }
        }
        throw new AssertionError("no layer update");
    }

    private static byte[] served(String file) throws Exception {
        try (InputStream in = ContentServer.class.getResourceAsStream("content/files/" + file)) {
            // Sizes the buffer by available() and asserts that one read fills it, so the bytes
            // compared are the whole served file.
            byte[] data = new byte[in.available()];
            assertEquals(data.length, in.read(data));
            return data;
        }
    }

    @Test
    public void wallpaperIsDownloadedAndShownAsBackgroundLayer() throws Exception {
        Intent previewIntent = tapFirst(RemoteWallpaperActivity.class);
        // A download link that the server answers with 404: the failure is shown and no file is kept.
        WallpaperBean wallpaper = previewIntent.getParcelableExtra(PreviewWallpaperActivity.MODEL_KEY);
        String url = wallpaper.getDownloadUrl();
        // The change is made on the bean taken from previewIntent, so the preview built next from
        // that intent sees the altered URL; the original URL is put back before the second
        // preview.
        wallpaper.setDownloadUrl(url.replace("wallpaper1.png", "missing.png"));
        PreviewWallpaperActivity failing = Robolectric.buildActivity(PreviewWallpaperActivity.class, previewIntent).setup().get();
        failing.findViewById(R.id.iv_button).performClick();
        await(() -> "壁纸下载失败".equals(SceneTestSupport.toast()));
        assertNull(shadowOf(failing).getNextStartedActivity());
        // No next activity and no stored record for resId 1 together show that the failure kept
        // nothing.
        assertNull(LocalResourceStore.getInstance().findWallpaper(1));
        wallpaper.setDownloadUrl(url);

        PreviewWallpaperActivity preview = Robolectric.buildActivity(PreviewWallpaperActivity.class, previewIntent).setup().get();
        Intent apply = download(preview);
        assertEquals(MainActivity.ACTION_APPLY_IMAGE, apply.getAction());
        String local = apply.getStringExtra(MainActivity.SRC_KEY);
        assertArrayEquals(served("wallpaper1.png"), Files.readAllBytes(new File(local).toPath()));
        // The stored bytes must match the served file exactly, and the path must be the one
        // LocalResourceStore records for resId 1.
        assertEquals(local, LocalResourceStore.getInstance().findWallpaper(1).getLocalPath());
        // Once stored, the button applies the local copy at once, without downloading again.
        preview.findViewById(R.id.iv_button).performClick();
        assertEquals(local, shadowOf(preview).getNextStartedActivity().getStringExtra(MainActivity.SRC_KEY));

        // MainActivity is created with the ACTION_APPLY_IMAGE intent, and the update it sends is
        // what shownLayers reads.
        Robolectric.buildActivity(MainActivity.class, apply).setup();
        FloatingLayerConfig layer = shownLayers().get(0);
        assertEquals(1001, layer.getType());
        // The layer's source file must hold the same bytes as the downloaded wallpaper, type 1001
        // being the type this test expects for it.
        assertArrayEquals(served("wallpaper1.png"), Files.readAllBytes(new File(layer.getSrcPath()).toPath()));
    }

    @Test
    public void themeIsDownloadedUnzippedAndOpenedInTheEditor() throws Exception {
        Intent previewIntent = tapFirst(RemoteWXThemeActivity.class);
        PreviewWXThemeActivity preview = Robolectric.buildActivity(PreviewWXThemeActivity.class, previewIntent).setup().get();
        // For a theme, the download leads straight to EditWechatThemeActivity, with the unzipped
        // folder path in SRC_KEY.
        Intent edit = download(preview);
        assertEquals(EditWechatThemeActivity.class.getName(), edit.getComponent().getClassName());
        String dir = edit.getStringExtra(EditWechatThemeActivity.SRC_KEY);
        // The folder must contain entries after the download, and its path must be the one
        // recorded for theme resId 1.
        assertTrue(new File(dir).list().length > 0);
        assertEquals(dir, LocalResourceStore.getInstance().findWxTheme(1).getLocalPath());

        Robolectric.buildActivity(EditWechatThemeActivity.class, edit).setup();
        FloatingLayerConfig layer = null;
        // The theme layer is picked by type 9001, so the check does not depend on the layer's
        // index in the last update.
        for (FloatingLayerConfig shown : shownLayers()) {
            if (shown.getType() == 9001) {
                layer = shown;
            }
        }
        // Only the entry counts are compared: the editor's copy must hold as many entries as the
        // unzipped folder.
        assertEquals(new File(dir).list().length, new File(layer.getSrcPath()).list().length);
    }
}
