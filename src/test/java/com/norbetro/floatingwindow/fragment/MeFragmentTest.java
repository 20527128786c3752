/*
 * Checks two Me tab actions on MainActivity. The white wallpaper switch sets a screen-wide white
 * wallpaper, and a second tap restores the backed-up image and deletes the backup. Tapping the QQ
 * or wx friend button on the share sheet closes the sheet, and the QQ button also writes the app
 * icon file used for sharing. Wallpaper work runs off the main thread, so those checks poll with
 * await instead of idling.
 */
package com.norbetro.floatingwindow.fragment;

import static com.norbetro.floatingwindow.SceneTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.norbetro.base.AppDirectory;
import com.norbetro.base.prefs.AppPrefs;
import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWallpaperManager;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Native graphics give Bitmap real pixels, so getPixel on the generated wallpaper returns the
 * colour that was drawn.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MeFragmentTest {

    private MainActivity activity;

    @Before
    public void startMain() throws Exception {
        fresh();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * On Robolectric's own WallpaperManager shadow, which has no current wallpaper to back up
     * (getDrawable is null): the backup that a device's wallpaper leaves is written here.
     */
    @Test
    public void whiteWallpaperSwitchSetsAWhiteWallpaperAndRestoresTheBackup() throws Exception {
        ShadowWallpaperManager system = shadowOf(WallpaperManager.getInstance(activity));
        View toggle = activity.findViewById(R.id.main_me_white_paper).findViewById(R.id.iv_widget);

        toggle.performClick();
        // The wallpaper is set on another thread, so await polls until the system bitmap appears.
        await(() -> system.getBitmap(WallpaperManager.FLAG_SYSTEM) != null);
        final Bitmap white = system.getBitmap(WallpaperManager.FLAG_SYSTEM);
        // The white bitmap is as wide as the screen, and pixel (1,1) is plain white.
        assertEquals(ScreenUtils.getScreenWidth(), white.getWidth());
        assertEquals(Color.WHITE, white.getPixel(1, 1));
        assertTrue(AppPrefs.getWhiteWallpaper());

        // The backup lives at the app directory plus MeFragment.WhiteWallpaper. An 8x8 JPEG is
        // written there because the shadow had no current wallpaper to back up.
        File backup = new File(AppDirectory.getDirectory() + MeFragment.WhiteWallpaper);
        FileOutputStream out = new FileOutputStream(backup);
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
        out.close();
        toggle.performClick();
        // The backup is deleted after setBitmap, on the task's thread: wait for both.
        await(() -> !backup.exists());
        assertNotSame(white, system.getBitmap(WallpaperManager.FLAG_SYSTEM));
        // The restored wallpaper is the 8-pixel backup, not the white image, and the white
        // wallpaper pref is cleared.
        assertEquals(8, system.getBitmap(WallpaperManager.FLAG_SYSTEM).getWidth());
        assertFalse(AppPrefs.getWhiteWallpaper());
    }

    @Test
    public void shareToQqWritesTheShareIconAndClosesTheSheet() {
        activity.findViewById(R.id.main_me_share).performClick();
        idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());

        sheet.findViewById(R.id.iv_qq).performClick();
        idle();
        assertFalse(sheet.isShowing());
        // The icon file name includes the app version name, so it is looked up under the running
        // version.
        File icon = new File(AppDirectory.getDirectory() + AppUtils.getAppVersionName() + "_share_app_icon.png");
        assertTrue(icon.length() > 0);

        // The sheet is opened again because the QQ tap closed it; the wx friend button must close
        // it as well.
        activity.findViewById(R.id.main_me_share).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_wx_friend).performClick();
        idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
