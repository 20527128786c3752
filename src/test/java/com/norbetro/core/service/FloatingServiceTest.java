/*
 * Runs the floating overlay service end to end under Robolectric's native graphics. Each test
 * builds default layer configs, edits a few fields, passes them to FloatingServiceUtil.showLayers,
 * and lets OverlayHarness hand the started intents to one service instance. It then inspects the
 * resulting windows: the full-screen container and its children in config order, the separate
 * clock windows, and the MediaPlayer the video layer made. Choreographer frames are paused, and
 * RxJava's computation scheduler is swapped for a TestScheduler. So layout happens only when the
 * harness idles the looper, and clocks change only when tick moves the scheduler.
 */
package com.norbetro.core.service;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.norbetro.base.prefs.AppPrefs;
import com.norbetro.core.R;
import com.norbetro.core.bean.FloatingLayerConfig;
import com.norbetro.core.type.LayerType;
import com.norbetro.core.view.ClockTextView;
import com.norbetro.core.view.WXThemeView;
import com.norbetro.floatingwindow.config.FloatingLayerConfigs;
import com.norbetro.floatingwindow.util.FloatingServiceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The overlay as the README's start runs it: Robolectric's native graphics, pictures decoded from their files. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FloatingServiceTest {

    private OverlayHarness overlay;
    /** The clocks' timer: it ticks as the test moves it on. */
    private final TestScheduler ticks = new TestScheduler();

    @Before
    public void setUp() {
        // The layers animate without end: frames come only as the clock is moved on.
        ShadowChoreographer.setPaused(true);
        // Installed before the harness creates the service, so any timer the service builds on the
        // computation scheduler runs on ticks.
        RxJavaPlugins.setComputationSchedulerHandler(s -> ticks);
        overlay = new OverlayHarness();
    }

    @After
    public void tearDown() {
        // The service is destroyed first, while the test scheduler is still installed. The reset
        // then restores the real schedulers for the next test.
        overlay.destroy();
        RxJavaPlugins.reset();
    }

    /** The text of each clock after a tick. */
    private List<String> tick() {
        // Advancing one second fires a one-second interval once. The idle then runs the
        // main-thread work it posted, plus a frame, before the texts are read.
        ticks.advanceTimeBy(1, TimeUnit.SECONDS);
        OverlayHarness.idle();
        List<String> texts = new ArrayList<>();
        // The texts come back in window order, oldest first, so index 0 is the first clock
        // configured.
        for (ClockTextView clock : overlay.clocks()) {
            texts.add(clock.getText().toString());
        }
        return texts;
    }

    /**
     * Writes a solid-colour PNG, making parent directories as needed. PNG is lossless, so the
     * decoded pixels equal color exactly, which the getPixel checks rely on.
     */
    static File png(File file, int width, int height, int color) throws Exception {
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }

    /**
     * One default config per type, in argument order, so tests can edit them by index.
     */
    static List<FloatingLayerConfig> layers(int... types) {
        List<FloatingLayerConfig> configs = new ArrayList<>();
        for (int type : types) {
            configs.add(FloatingLayerConfigs.createLayer(type));
        }
        return configs;
    }

    @Test
    public void eachLayerTypeAppearsInTheOverlayWithItsConfig() throws Exception {
        // Sizes are read at run time, so the expectations follow whatever screen the qualifiers
        // give.
        int width = ScreenUtils.getScreenWidth(), height = ScreenUtils.getScreenHeight();
        File dir = overlay.app.getFilesDir();
        // The picture is half the screen height, so scaling it to full height doubles it: 100 px
        // wide becomes the 200 px asserted below.
        File image = png(new File(dir, "bg.png"), 100, height / 2, Color.RED);
        // The file is empty. The harness's media info provider makes it play as a one-second video
        // anyway.
        File video = overlay.video();
        File theme = new File(dir, "theme");
        // The theme folder needs only bottom.png, which is expected back as the WXThemeView bottom
        // picture.
        png(new File(theme, "bottom.png"), 10, 10, Color.GREEN);
        // The order the scene sends them in, the clocks last.
        List<FloatingLayerConfig> configs = layers(LayerType.BackgroundImage, LayerType.BackgroundVideo,
                LayerType.WechatTheme, LayerType.GravityParticleImage, LayerType.ParticleLove, LayerType.VerticalTraverse,
                LayerType.Text, LayerType.ColorMask, LayerType.RoundedCorner, LayerType.Clock_Normal, LayerType.Clock_Countdown);
        // The indexes follow the layers order above: 0 image, 1 video, 2 theme, 5 vertical
        // traverse, 6 text, 7 colour mask.
        configs.get(0).setSrcPath(image.getPath());
        configs.get(1).setSrcPath(video.getPath());
        configs.get(2).setSrcPath(theme.getPath());
        configs.get(5).setDisplayResource(2);
        configs.get(6).setText("hi");
        configs.get(6).setColor(0xff0000ff);
        configs.get(7).setColor(0xffff0000);

        // This only queues service starts. Nothing appears until the harness delivers them.
        FloatingServiceUtil.showLayers(overlay.app, configs);
        // The first delivery handles the queued starts. The second picks up any start queued by
        // work that ran during the first idle, and gives layout one more frame.
        overlay.deliver();
        overlay.deliver();

        ViewGroup container = overlay.container();
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) container.getLayoutParams();
        // The window floats over other apps, and touches pass through it.
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, params.type);
        assertTrue((params.flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) != 0);
        // Eleven configs but nine children, because the two clocks get their own windows: 11 − 2 =
        // 9.
        assertEquals(9, container.getChildCount());
        ImageView background = (ImageView) container.getChildAt(0);
        assertEquals(0.4f * 0.9f, background.getAlpha(), 0.001f);
        assertEquals(200, background.getWidth()); // 100 px of picture scaled to the screen height
        // A red pixel proves the picture was decoded from the file written above.
        assertEquals(Color.RED, ((BitmapDrawable) background.getDrawable()).getBitmap().getPixel(5, 5));
        TextureView videoView = (TextureView) container.getChildAt(1);
        assertEquals(0.4f * 0.9f, videoView.getAlpha(), 0.001f);
        // The newest player created. STARTED shows that the async prepare finished during the idle
        // and that play was requested.
        MediaPlayer player = overlay.player();
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
        assertTrue(player.isLooping());
        // The path is expected to arrive as a file Uri, not as a bare path string.
        assertEquals(DataSource.toDataSource(overlay.app, Uri.fromFile(video)), shadowOf(player).getDataSource());
        Bitmap bottomBar = ((BitmapDrawable) ((WXThemeView) container.getChildAt(2)).getBottomView().getDrawable()).getBitmap();
        assertEquals(Color.GREEN, bottomBar.getPixel(5, 5));
        assertEquals(1, ((ViewGroup) container.getChildAt(3)).getChildCount()); // the falling particles
        assertEquals(1, ((ViewGroup) container.getChildAt(4)).getChildCount()); // the rising hearts
        ViewGroup traverse = (ViewGroup) container.getChildAt(5);
        // The traverse layer is expected to take half the screen height.
        assertEquals(height / 2, traverse.getHeight());
        assertNotNull(((ImageView) traverse.getChildAt(0)).getDrawable());
        TextView text = (TextView) container.getChildAt(6);
        assertEquals("hi", text.getText().toString());
        assertEquals(0xff0000ff, text.getCurrentTextColor());
        // The text's left edge sits at mid-screen, within one pixel.
        assertEquals(width / 2f, text.getX(), 1f);
        View mask = container.getChildAt(7);
        assertEquals(0xffff0000, ((ColorDrawable) mask.getBackground()).getColor());
        // The mask's alpha is expected as the product 0.5 × 0.8 = 0.4.
        assertEquals(0.5f * 0.8f, mask.getAlpha(), 0.001f);
        // The last child, the rounded corner, shows a bitmap.
        assertTrue(((ImageView) container.getChildAt(8)).getDrawable() instanceof BitmapDrawable);
        // Both clock layers became windows outside the container.
        assertEquals(2, overlay.clocks().size());
    }

    /** On a dense screen the text and the clock are as large as their dimensions in pixels, not scaled again. */
    @Test
    @Config(qualifiers = "xhdpi")
    public void textAndClockSizesAreTheirDimensionsInPixels() throws Exception {
        List<FloatingLayerConfig> configs = layers(LayerType.Text, LayerType.Clock_Normal);
        // Size 0 percent should give each view its minimum dimension.
        configs.get(0).setSizePercent(0);
        configs.get(1).setSizePercent(0);
        FloatingServiceUtil.showLayers(overlay.app, configs);
        overlay.deliver();

        // getDimension already returns pixels for xhdpi (density 2), so a 10dp dimension reads as
        // 20 px. Scaling it again would give 40, failing the 0.5 px tolerance.
        float textMin = overlay.app.getResources().getDimension(R.dimen.text_min_size);
        assertEquals(textMin, ((TextView) overlay.container().getChildAt(0)).getTextSize(), 0.5f);
        float clockMin = overlay.app.getResources().getDimension(R.dimen.clock_min_size);
        assertEquals(clockMin, overlay.clocks().get(0).getTextSize(), 0.5f);
    }

    @Test
    public void bothClocksTickInTheirOwnWindows() throws Exception {
        List<FloatingLayerConfig> configs = layers(LayerType.Clock_Normal, LayerType.Clock_Countdown);
        // A target 90 s ahead reads about 00:01:30. By the first tick it may be under a minute,
        // hence the 0 or 1 in the minute pattern below.
        configs.get(1).setClockTargetTime(System.currentTimeMillis() + 90_000);
        FloatingServiceUtil.showLayers(overlay.app, configs);
        overlay.deliver();

        List<String> before = tick();
        // The normal clock shows two-digit hours, minutes and seconds.
        assertTrue(before.get(0), before.get(0).matches("\\d\\d:\\d\\d:\\d\\d"));
        assertTrue(before.get(1), before.get(1).matches("00:0[01]:\\d\\d"));
        // The scheduler and the wall clock both move a second between the readings, so both texts
        // must change.
        Thread.sleep(1000); // the wall clock moves on a second
        List<String> after = tick();
        assertNotEquals(before.get(0), after.get(0));
        assertNotEquals(before.get(1), after.get(1));
    }

    /** A hidden video (listed app in front) is muted, not only moved away; shown again, it has sound. */
    @Test
    public void hiddenVideoIsMuted() throws Exception {
        // Sound is switched on and the music stream set to 5, so the video can have a volume above
        // zero once shown again.
        AppPrefs.setVideoVoice(true);
        ((AudioManager) overlay.app.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        File video = overlay.video();
        List<FloatingLayerConfig> configs = layers(LayerType.BackgroundVideo);
        configs.get(0).setSrcPath(video.getPath());
        // Sets the list of packages over which the overlay hides.
        FloatingServiceUtil.applyBlackList(overlay.app, new ArrayList<>(Arrays.asList("com.listed.app")));
        FloatingServiceUtil.showLayers(overlay.app, configs);
        overlay.deliver();
        View videoView = overlay.container().getChildAt(0);

        overlay.front("com.listed.app");
        // A hidden overlay is moved off screen, so shown() reads false.
        assertFalse(overlay.shown());
        assertEquals(View.INVISIBLE, videoView.getVisibility());
        // Muted as well as moved: the player's left volume is 0.
        assertEquals(0f, shadowOf(overlay.player()).getLeftVolume(), 0f);
        overlay.front("com.other.app");
        assertTrue(overlay.shown());
        assertEquals(View.VISIBLE, videoView.getVisibility());
        // Shown again, the video has volume once more.
        assertTrue(shadowOf(overlay.player()).getLeftVolume() > 0f);
    }

    /** The chat theme shows over the chat apps only. */
    @Test
    public void themeShowsOverChatAppsOnly() throws Exception {
        FloatingServiceUtil.showLayers(overlay.app, layers(LayerType.WechatTheme));
        overlay.deliver();
        View theme = overlay.container().getChildAt(0);

        // This package counts as a chat app, so the theme shows over it, and any other package
        // hides it.
        overlay.front("com.tencent.mm");
        assertEquals(View.VISIBLE, theme.getVisibility());
        overlay.front("com.other.app");
        assertEquals(View.INVISIBLE, theme.getVisibility());
    }

    @Test
    public void countdownShowsWholeDaysAboveOneDayAndZeroWhenPast() throws Exception {
        List<FloatingLayerConfig> configs = layers(LayerType.Clock_Countdown);
        // A target 25 hours away is over one day, so the whole-day form is expected. Its count is
        // 2: 1.04 days are rounded up.
        configs.get(0).setClockTargetTime(System.currentTimeMillis() + 25 * 3_600_000L);
        FloatingServiceUtil.showLayers(overlay.app, configs);
        overlay.deliver();
        assertEquals("倒计时2天", tick().get(0));

        // The same config objects are edited and sent again, now with a target one second in the
        // past.
        configs.get(0).setClockTargetTime(System.currentTimeMillis() - 1000);
        FloatingServiceUtil.showLayers(overlay.app, configs);
        overlay.deliver();
        // A past target shows zeros rather than a negative time.
        assertEquals("00:00:00", tick().get(0));
    }

    @Test
    public void landscapeHidesTheLayersAndTheClock() throws Exception {
        FloatingServiceUtil.showLayers(overlay.app, layers(LayerType.ColorMask, LayerType.Clock_Normal));
        overlay.deliver();
        assertTrue(overlay.shown());

        // The `+` prefix adds landscape to the current qualifiers. It changes the orientation of
        // the running configuration.
        RuntimeEnvironment.setQualifiers("+land");
        // Two deliveries let the configuration change reach the service and give its reaction a
        // frame.
        overlay.deliver();
        overlay.deliver();
        assertFalse(overlay.shown());
        // The clock window stays attached, but its alpha drops to 0.
        assertEquals(0f, ((WindowManager.LayoutParams) overlay.clocks().get(0).getLayoutParams()).alpha, 0f);
    }
}
