package com.norbetro.core.service;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.norbetro.core.bean.FloatingLayerConfig;
import com.norbetro.core.view.ClockTextView;
import com.norbetro.core.view.WXThemeView;
import com.norbetro.floatingwindow.config.FloatingLayerConfigs;
import com.norbetro.floatingwindow.util.FloatingServiceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FloatingServiceTest {

    private OverlayHarness overlay;

    @Before
    public void setUp() {
        // The layers animate without end: frames come only as the clock is moved on.
        ShadowChoreographer.setPaused(true);
        overlay = new OverlayHarness();
    }

    @After
    public void tearDown() {
        overlay.destroy();
    }

    static File png(File file, int width, int height) throws Exception {
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }

    static List<FloatingLayerConfig> layers(int... types) {
        List<FloatingLayerConfig> configs = new ArrayList<>();
        for (int type : types) {
            configs.add(FloatingLayerConfigs.createLayer(type));
        }
        return configs;
    }

    @Test
    public void eachLayerTypeAppearsInTheOverlayWithItsConfig() throws Exception {
        final List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        int width = ScreenUtils.getScreenWidth(), height = ScreenUtils.getScreenHeight();
        File dir = overlay.app.getFilesDir();
        File image = png(new File(dir, "bg.png"), 100, height / 2);
        File video = new File(dir, "v.mp4");
        video.createNewFile();
        File theme = new File(dir, "theme");
        png(new File(theme, "bottom.png"), 10, 10);
        // The order the scene sends them in, the clocks last.
        List<FloatingLayerConfig> configs = layers(1001, 1002, 9001, 3001, 4001, 5001, 2001, 6001, 7001, 8001, 8002);
        configs.get(0).setSrcPath(image.getPath());
        configs.get(1).setSrcPath(video.getPath());
        configs.get(2).setSrcPath(theme.getPath());
        configs.get(5).setDisplayResource(2);
        configs.get(6).setText("hi");
        configs.get(6).setColor(0xff0000ff);
        configs.get(7).setColor(0xffff0000);

        FloatingServiceUtil.showLayers(overlay.app, configs);
        overlay.deliver();
        overlay.deliver();

        ViewGroup container = overlay.container();
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) container.getLayoutParams();
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, params.type);
        assertTrue((params.flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) != 0);
        assertEquals(9, container.getChildCount());
        ImageView background = (ImageView) container.getChildAt(0);
        assertEquals(0.4f * 0.9f, background.getAlpha(), 0.001f);
        assertEquals(200, background.getWidth()); // 100 px of picture scaled to the screen height
        assertNotNull(background.getDrawable());
        TextureView videoView = (TextureView) container.getChildAt(1);
        assertEquals(0.4f * 0.9f, videoView.getAlpha(), 0.001f);
        MediaPlayer player = players.get(players.size() - 1);
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
        assertTrue(player.isLooping());
        assertEquals(DataSource.toDataSource(overlay.app, Uri.fromFile(video)), shadowOf(player).getDataSource());
        assertNotNull(((WXThemeView) container.getChildAt(2)).getBottomView().getDrawable());
        assertEquals(1, ((ViewGroup) container.getChildAt(3)).getChildCount()); // the falling particles
        assertEquals(1, ((ViewGroup) container.getChildAt(4)).getChildCount()); // the rising hearts
        ViewGroup traverse = (ViewGroup) container.getChildAt(5);
        assertEquals(height / 2, traverse.getHeight());
        assertNotNull(((ImageView) traverse.getChildAt(0)).getDrawable());
        TextView text = (TextView) container.getChildAt(6);
        assertEquals("hi", text.getText().toString());
        assertEquals(0xff0000ff, text.getCurrentTextColor());
        assertEquals(width / 2f, text.getX(), 1f);
        View mask = container.getChildAt(7);
        assertEquals(0xffff0000, ((ColorDrawable) mask.getBackground()).getColor());
        assertEquals(0.5f * 0.8f, mask.getAlpha(), 0.001f);
        assertTrue(((ImageView) container.getChildAt(8)).getDrawable() instanceof BitmapDrawable);
        assertEquals(2, overlay.clocks().size());
    }

    @Test
    public void bothClocksTickInTheirOwnWindows() throws Exception {
        List<FloatingLayerConfig> configs = layers(8001, 8002);
        configs.get(1).setClockTargetTime(System.currentTimeMillis() + 90_000);
        FloatingServiceUtil.showLayers(overlay.app, configs);
        overlay.deliver();

        List<ClockTextView> clocks = overlay.clocks();
        assertEquals(2, clocks.size());
        String[] before = {clocks.get(0).getText().toString(), clocks.get(1).getText().toString()};
        assertTrue(before[0], before[0].matches("\\d\\d:\\d\\d:\\d\\d"));
        assertTrue(before[1], before[1].matches("00:01:(29|30)"));
        Thread.sleep(1100);
        overlay.deliver();
        assertNotEquals(before[0], clocks.get(0).getText().toString());
        assertNotEquals(before[1], clocks.get(1).getText().toString());
    }
}
