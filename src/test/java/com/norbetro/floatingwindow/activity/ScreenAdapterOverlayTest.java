/*
 * Checks that the three screen-adaptation switches of ScreenAdapterActivity change the live
 * overlay window. An OverlayHarness runs the overlay service. A theme layer is shown and delivered
 * before the activity opens, so the container already holds the default params: y 0 and height
 * MATCH_PARENT. Each toggle click is followed by an idle, so the service applies one change before
 * the next click. The final params are then compared against the status bar, screen and nav bar
 * heights.
 */
package com.norbetro.floatingwindow.activity;

import static org.junit.Assert.*;

import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.norbetro.core.service.OverlayHarness;
import com.norbetro.core.type.LayerType;
import com.norbetro.core.view.WXThemeView;
import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.config.FloatingLayerConfigs;
import com.norbetro.floatingwindow.util.FloatingServiceUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreenAdapterOverlayTest {

    /**
     * One harness per test instance; tearDown destroys it so the overlay service does not carry
     * into the next test.
     */
    private final OverlayHarness overlay = new OverlayHarness();

    @After
    public void tearDown() {
        overlay.destroy();
    }

    /** The three toggles move the window up, make it screen high, lift the theme's bottom bar. */
    @Test
    public void eachAdaptationMovesOrResizesTheOverlay() throws Exception {
        FloatingServiceUtil.showLayer(overlay.app, FloatingLayerConfigs.createLayer(LayerType.WechatTheme));
        // Hands the queued show request to the service, so the theme layer is in the container
        // before its params are read.
        overlay.deliver();
        ScreenAdapterActivity activity = Robolectric.buildActivity(ScreenAdapterActivity.class).setup().get();
        WindowManager.LayoutParams window = (WindowManager.LayoutParams) overlay.container().getLayoutParams();
        assertEquals(0, window.y);
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, window.height);

        activity.findViewById(R.id.screen_state_bar_move_up).performClick();
        OverlayHarness.idle();
        activity.findViewById(R.id.screen_full_height).performClick();
        OverlayHarness.idle();
        activity.findViewById(R.id.screen_wx_theme_move_up).performClick();
        OverlayHarness.idle();

        window = (WindowManager.LayoutParams) overlay.container().getLayoutParams();
        // Guards that the status bar height is non-zero here; with zero, the y check below would
        // pass even if nothing had moved.
        assertTrue(BarUtils.getStatusBarHeight() > 0);
        assertEquals(-BarUtils.getStatusBarHeight(), window.y);
        assertEquals(ScreenUtils.getScreenHeight(), window.height);
        // The theme view is the container's first child; its bottom view's margin is what the
        // third toggle changes.
        WXThemeView theme = (WXThemeView) overlay.container().getChildAt(0);
        // Same guard for the nav bar height, which the bottom margin must equal.
        assertTrue(BarUtils.getNavBarHeight() > 0);
        assertEquals(BarUtils.getNavBarHeight(),
                ((RelativeLayout.LayoutParams) theme.getBottomView().getLayoutParams()).bottomMargin);
    }
}
