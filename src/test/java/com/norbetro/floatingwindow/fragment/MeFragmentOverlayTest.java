/*
 * Checks that switches on the Me tab reach the overlay service that OverlayHarness runs. The sound
 * switch sets the volume of the video layer's player. The several-effects switch decides whether
 * saving a layer keeps the layers already shown. Layers are saved through FloatingLayerManager, as
 * editors do. Every action is followed by overlay.deliver(), so the service handles the resulting
 * intent before anything is asserted.
 */
package com.norbetro.floatingwindow.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;

import com.norbetro.core.bean.FloatingLayerConfig;
import com.norbetro.core.service.OverlayHarness;
import com.norbetro.core.type.LayerType;
import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.activity.MainActivity;
import com.norbetro.floatingwindow.banner.FloatingLayerManager;
import com.norbetro.floatingwindow.config.FloatingLayerConfigs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MeFragmentOverlayTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own harness, and tearDown
     * destroys it.
     */
    private final OverlayHarness overlay = new OverlayHarness();

    @After
    public void tearDown() {
        overlay.destroy();
    }

    /** An editor (or Home) saving the layer of its slot, as the app does. */
    private void save(int layerId, int type) {
        // createLayer gives the default layer of the type. Saving it into the slot's manager and
        // then delivering puts it on the overlay.
        new FloatingLayerManager(layerId).saveConfig(FloatingLayerConfigs.createLayer(type));
        overlay.deliver();
    }

    private MainActivity openMe() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.main_tab_me).performClick();
        overlay.deliver();
        return activity;
    }

    /** Taps a switch of the Me tab, then lets the service answer. */
    private void flip(MainActivity activity, int cell) {
        // The click goes to the iv_widget inside the given cell, because the cell itself is only a
        // row holding the switch.
        activity.findViewById(cell).findViewById(R.id.iv_widget).performClick();
        overlay.deliver();
    }

    /** Sound on plays the shown video with sound (raising a silent system volume); off mutes it. */
    @Test
    public void soundSwitchReachesTheVideoLayer() throws Exception {
        AudioManager audio = (AudioManager) overlay.app.getSystemService(Context.AUDIO_SERVICE);
        // The music stream starts at 0, so turning sound on has to raise it.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        FloatingLayerConfig layer = FloatingLayerConfigs.createLayer(LayerType.BackgroundVideo);
        layer.setSrcPath(overlay.video().getPath());
        new FloatingLayerManager(LayerType.Group_Background).saveConfig(layer);
        overlay.deliver();
        MainActivity activity = openMe();

        flip(activity, R.id.main_me_video_voice);
        // The expected level is a third of the stream maximum by integer division; a maximum of
        // 15, for example, gives 5.
        int raised = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 3;
        assertEquals(raised, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(overlay.player()).getState());
        // A left volume above 0.3 shows the player is audible, and the second flip brings it to
        // exactly 0.
        assertTrue(shadowOf(overlay.player()).getLeftVolume() > 0.3f);

        flip(activity, R.id.main_me_video_voice);
        assertEquals(0f, shadowOf(overlay.player()).getLeftVolume(), 0f);
    }

    /** Turning several effects off clears the overlay and keeps one layer after; on keeps several. */
    @Test
    public void severalEffectsSwitchKeepsOneLayerOrSeveral() throws Exception {
        save(LayerType.Group_ColorMask, LayerType.ColorMask);
        save(LayerType.Group_Text, LayerType.Text);
        // In the starting state both saved layers show, one child each.
        assertEquals(2, overlay.container().getChildCount());
        MainActivity activity = openMe();

        flip(activity, R.id.main_me_mutil_effect);
        // Turning several effects off removes the overlay container altogether. After that, saving
        // two layers leaves only the last one shown.
        assertNull(overlay.container());
        save(LayerType.Group_ColorMask, LayerType.ColorMask);
        save(LayerType.Group_Text, LayerType.Text);
        assertEquals(1, overlay.container().getChildCount());

        flip(activity, R.id.main_me_mutil_effect);
        save(LayerType.Group_ColorMask, LayerType.ColorMask);
        // Back on, the color mask joins the text layer that was kept, which gives two children
        // again.
        assertEquals(2, overlay.container().getChildCount());
    }
}
