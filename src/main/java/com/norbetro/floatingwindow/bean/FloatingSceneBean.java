/*
 * Holds one scene as a map from Integer key to layer config, with a no-arg constructor and an
 * accessor pair so a JSON binder can fill it.
 */
package com.norbetro.floatingwindow.bean;

import com.norbetro.core.bean.FloatingLayerConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 悬浮窗场景: the layers shown together, keyed by layer group (1 to 9), not by full layer type.
 * Stored as fastjson text, so renaming the field breaks scenes already saved.
 */
public class FloatingSceneBean {
    /**
     * Never null: callers read and change the map directly.
     */
    private Map<Integer, FloatingLayerConfig> layers = new HashMap<>();

    public FloatingSceneBean() {
    }

    public Map<Integer, FloatingLayerConfig> getLayers() {
        return layers;
    }

    public void setLayers(Map<Integer, FloatingLayerConfig> layers) {
        // A null argument is replaced with an empty map, so getLayers stays non-null even when
        // null is set explicitly.
        this.layers = layers != null ? layers : new HashMap<Integer, FloatingLayerConfig>();
    }
}
