package com.norbetro.floatingwindow.action;

import static com.norbetro.floatingwindow.SceneTestSupport.*;
import static org.junit.Assert.*;

import com.norbetro.base.prefs.AppPrefs;
import com.norbetro.core.bean.FloatingLayerConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FloatingSceneManagerTest {
    private final FloatingSceneManager manager = FloatingSceneManager.getInstance();

    @Before
    public void freshScene() throws Exception {
        fresh();
    }

    private static FloatingLayerConfig layer(int type) {
        FloatingLayerConfig config = new FloatingLayerConfig();
        config.setType(type);
        return config;
    }

    private static int[] types(List<FloatingLayerConfig> layers) {
        int[] types = new int[layers.size()];
        for (int i = 0; i < types.length; i++) types[i] = layers.get(i).getType();
        return types;
    }

    @Test
    public void currentSceneIsShownAgainWhenTheAppRestarts() throws Exception {
        FloatingLayerConfig text = layer(2001);
        text.setText("早安");
        manager.putLayer(2, text);
        manager.putLayer(1, layer(1001));
        idle();

        restartSceneManager();
        RuntimeEnvironment.getApplication().onCreate();
        List<FloatingLayerConfig> shown = layers(lastService());
        assertArrayEquals(new int[]{1001, 2001}, types(shown));
        assertEquals("早安", shown.get(1).getText());
    }

    @Test
    public void layersAreDrawnInLayerOrderAndSingleEffectKeepsOnlyTheNewLayer() {
        manager.putLayer(2, layer(2001));
        manager.putLayer(3, layer(3001));
        manager.putLayer(1, layer(1001));
        assertArrayEquals(new int[]{1001, 3001, 2001}, types(manager.getOrderedLayers()));

        AppPrefs.setMultiEffect(false);
        try {
            manager.putLayer(6, layer(6001));
        } finally {
            AppPrefs.setMultiEffect(true);
        }
        assertEquals(1, manager.getLayerCount());
        assertEquals(6001, manager.getLayer(6).getType());
    }
}
