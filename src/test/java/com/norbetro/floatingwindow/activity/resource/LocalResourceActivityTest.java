/*
 * Seeds LocalResourceStore with one wallpaper, saved as a 6×6 PNG under the app directory, then
 * goes from the main screen's download entry to LocalResourceActivity. Tapping the row's icon must
 * produce an apply intent that MainActivity turns into a layer of type 1001, pointing at a file of
 * the same size. A long press followed by confirming the dialog must remove the record and empty
 * the list.
 */
package com.norbetro.floatingwindow.activity.resource;

import static com.norbetro.floatingwindow.SceneTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;

import com.blankj.utilcode.util.ImageUtils;
import com.norbetro.base.AppDirectory;
import com.norbetro.core.bean.FloatingLayerConfig;
import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.action.LocalResourceStore;
import com.norbetro.floatingwindow.activity.MainActivity;
import com.norbetro.floatingwindow.bean.remote.WallpaperBean;
import com.norbetro.floatingwindow.fragment.resource.LocalWallpaperFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class LocalResourceActivityTest {

    @Test
    public void localWallpaperIsListedAppliedAndDeleted() throws Exception {
        fresh();
        String path = AppDirectory.getDirectory() + "download/w7.png";
        // The file must exist on disk, because the applied layer's source is later compared to it
        // by length.
        ImageUtils.save(Bitmap.createBitmap(6, 6, Bitmap.Config.ARGB_8888), path, Bitmap.CompressFormat.PNG);
        WallpaperBean wallpaper = new WallpaperBean();
        // resId 7 is the key used to look the record up again after deletion.
        wallpaper.setResId(7);
        wallpaper.setIcon(path);
        wallpaper.setLocalPath(path);
        LocalResourceStore.getInstance().saveWallpaper(wallpaper);

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.main_me_download).performClick();
        idle();
        Intent open = shadowOf(main.get()).getNextStartedActivity();
        LocalResourceActivity activity = Robolectric.buildActivity(LocalResourceActivity.class, open).setup().get();
        LocalWallpaperFragment fragment = null;
        // The wallpaper fragment is found by its type among the activity's fragments, keeping the
        // last match.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof LocalWallpaperFragment) fragment = (LocalWallpaperFragment) f;
        }
        // Copied into a final local so that the await lambda can capture it.
        final LocalWallpaperFragment wallpapers = fragment;
        await(() -> wallpapers.getAdapter().getData().size() == 1);
        RecyclerView list = wallpapers.getRecyclerView().getRecyclerView();

        row(list, 0, R.id.iv_icon).performClick();
        Intent apply = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.ACTION_APPLY_IMAGE, apply.getAction());
        // The result is read and discarded before the apply intent is delivered, so the read after
        // newIntent concerns what the apply step sent.
        lastService();
        // newIntent hands the apply intent to the main screen that is already running, as a second
        // launch would.
        main.newIntent(apply);
        FloatingLayerConfig layer = layers(lastService()).get(0);
        assertEquals(1001, layer.getType());
        assertEquals(new File(path).length(), new File(layer.getSrcPath()).length());

        row(list, 0, R.id.iv_icon).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button of the confirmation dialog deletes the wallpaper; idle lets the
        // deletion and the list refresh run before the checks.
        idle();
        assertNull(LocalResourceStore.getInstance().findWallpaper(7));
        assertEquals(0, wallpapers.getAdapter().getData().size());
    }
}
