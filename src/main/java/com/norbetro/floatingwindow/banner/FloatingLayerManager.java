/*
 * Keeps one floating layer's configuration, identified by layerId, in step with the seek bars that
 * edit it and with the shared FloatingSceneManager. load and reload fetch the stored config and
 * fall back to a preset when none exists. The loaded flag records whether the config is actually
 * stored in the scene manager. Seek bar edits arrive through onChanged: for a stored layer it
 * notifies the scene manager and redisplays the layers, otherwise it reports failure. saveConfig
 * stores a config and marks it loaded, while unload removes it and redisplays the rest.
 */
package com.norbetro.floatingwindow.banner;

import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.norbetro.core.bean.FloatingLayerConfig;
import com.norbetro.floatingwindow.action.FloatingSceneManager;
import com.norbetro.floatingwindow.property.PropertySeekBinder;
import com.norbetro.floatingwindow.util.FloatingLayerPresets;
import com.norbetro.floatingwindow.util.FloatingServiceUtil;
import com.norbetro.floatingwindow.widget.FWSeekBar;

import java.util.ArrayList;
import java.util.List;

public class FloatingLayerManager implements PropertySeekBinder.Listener {
    /**
     * Holds one binder per added seek bar, and each binder calls back into this manager.
     */
    private List<PropertySeekBinder> layers = new ArrayList<>();
    private FloatingLayerConfig config;
    private int layerId;
    /**
     * True only during reload, so that binder callbacks raised while the config is pushed do not
     * fire the fail listener.
     */
    private boolean updating;
    /**
     * True when config came from, or was saved to, the scene manager. Edits are applied only while
     * this is set.
     */
    private boolean loaded;
    private ConfigFailListener failListener;
    private ConfigChangeListener changeListener;

    public FloatingLayerManager(int layerId) {
        this.layerId = layerId;
    }

    public void load(Context context) {
        config = FloatingSceneManager.getInstance().getLayer(layerId);
        if (config == null) {
            config = new FloatingLayerConfig();
            // With no stored layer, a preset default is used and loaded stays false, so edits
            // report failure until saveConfig runs.
            FloatingLayerPresets.applyPreset(config, layerId);
        } else {
            loaded = true;
        }

    }

    public void addSeekBar(FWSeekBar seekBar, int property) {
        // A seek bar added after reload does not receive the config until the next reload.
        PropertySeekBinder binder = new PropertySeekBinder(seekBar, property);
        binder.setListener(this);
        layers.add(binder);

    }


    public void reload() {
        updating = true;
        FloatingLayerConfig tempConfig = FloatingSceneManager.getInstance().getLayer(layerId);
        if (tempConfig != null) {
            this.config = tempConfig;
            loaded = true;
        } else {
            // When nothing is stored, the previous config (for example the preset from load) is
            // kept and pushed to the binders.
            loaded = false;
        }

        for (PropertySeekBinder layer : layers) {
            layer.setConfig(config);

        }
        updating = false;
    }

    public FloatingLayerConfig getConfig() {
        return config;
    }

    @Override
    public void onChanged(PropertySeekBinder binder) {
        if (this.loaded) {
            if (binder.getProperty() == PropertySeekBinder.PROPERTY_SIZE) {
                // Only size changes refresh the config's timestamp before the layers are redrawn.
                this.config.setSrcTime(System.currentTimeMillis());
            }
            FloatingSceneManager.getInstance().notifyLayersChanged();
            List<FloatingLayerConfig> list = FloatingSceneManager.getInstance().getOrderedLayers();
            // The position of this config in the ordered list tells the service which layer to
            // show.
            int index = list.indexOf(this.getConfig());
            FloatingServiceUtil.showLayersAt(Utils.getApp(), list, index);
            if (this.changeListener != null) {
                changeListener.onChanged();
            }

        } else {
            // An edit to an unsaved layer reports failure, except during reload.
            if (!this.updating && this.failListener != null) {
                failListener.onFail();
            }
        }
    }

    public void setFailListener(ConfigFailListener failListener) {
        this.failListener = failListener;
    }

    public void setChangeListener(ConfigChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    public void unload() {
        if (this.loaded) {
            // Removal happens only for a stored layer, and the remaining ordered layers are then
            // shown again.
            FloatingSceneManager.getInstance().removeLayer(layerId);
            this.loaded = false;
            List<FloatingLayerConfig> list = FloatingSceneManager.getInstance().getOrderedLayers();
            FloatingServiceUtil.showLayers(Utils.getApp(), list);

        }

    }

    public void saveConfig(FloatingLayerConfig config) {
        this.config = config;
        // The timestamp is set before putLayer, so the stored config carries the save time.
        this.config.setSrcTime(System.currentTimeMillis());
        FloatingSceneManager.getInstance().putLayer(layerId, this.config);
        List<FloatingLayerConfig> list = FloatingSceneManager.getInstance().getOrderedLayers();
        FloatingServiceUtil.showLayersAt(Utils.getApp(), list, list.indexOf(config));
        // loaded is set last, so onChanged treats the layer as stored only after it has been put
        // and shown.
        this.loaded = true;
    }

    public boolean isLoaded() {
        return this.loaded;
    }

    public interface ConfigFailListener {
        void onFail();
    }

    public interface ConfigChangeListener {
        void onChanged();
    }
}
