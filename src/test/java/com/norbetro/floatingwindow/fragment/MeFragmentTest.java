package com.norbetro.floatingwindow.fragment;

import static com.norbetro.floatingwindow.SceneTestSupport.*;
import static org.junit.Assert.*;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MeFragmentTest.HomeScreenWallpaper.class)
public class MeFragmentTest {

    /**
     * The system's home-screen wallpaper. Robolectric 4.18.1's own WallpaperManager shadow cannot be
     * loaded on SDK 35 (it names android.app.wallpaper.WallpaperDescription, which SDK 35 lacks).
     */
    @Implements(WallpaperManager.class)
    public static class HomeScreenWallpaper {
        static Bitmap system;

        @Implementation
        protected int setBitmap(Bitmap bitmap, Rect crop, boolean backup, int which) {
            if (which == WallpaperManager.FLAG_SYSTEM) system = bitmap;
            return 1;
        }

        @Implementation
        protected Drawable getDrawable() {
            return system == null ? null : new BitmapDrawable(system);
        }
    }

    private MainActivity activity;

    @Before
    public void startMain() throws Exception {
        fresh();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void whiteWallpaperSwitchSetsAWhiteWallpaperAndRestoresTheOldOne() throws Exception {
        final Bitmap before = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        HomeScreenWallpaper.system = before;
        View toggle = activity.findViewById(R.id.main_me_white_paper).findViewById(R.id.iv_widget);
        File backup = new File(AppDirectory.getDirectory() + MeFragment.WhiteWallpaper);

        toggle.performClick();
        await(() -> HomeScreenWallpaper.system != before);
        final Bitmap white = HomeScreenWallpaper.system;
        assertEquals(ScreenUtils.getScreenWidth(), white.getWidth());
        assertTrue(AppPrefs.getWhiteWallpaper());
        assertTrue(backup.length() > 0);

        toggle.performClick();
        await(() -> HomeScreenWallpaper.system != white);
        assertFalse(AppPrefs.getWhiteWallpaper());
        assertFalse(backup.exists());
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
        File icon = new File(AppDirectory.getDirectory() + AppUtils.getAppVersionName() + "_share_app_icon.png");
        assertTrue(icon.length() > 0);

        activity.findViewById(R.id.main_me_share).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_wx_friend).performClick();
        idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
