/*
 * Shared base for layer editing screens. A subclass calls initPresenter with its layer group id,
 * which creates a FloatingLayerManager, loads it and registers this activity for its change and
 * fail callbacks. Seek bars are handed to the manager with bindSeekBar, and config reads and
 * writes go through getLayerConfig and applyLayerConfig. onResume reloads the manager. The
 * callbacks do nothing here, so subclasses override only what they need.
 */
package com.norbetro.floatingwindow.activity.base;

import com.norbetro.core.bean.FloatingLayerConfig;
import com.norbetro.floatingwindow.banner.FloatingLayerManager;
import com.norbetro.floatingwindow.util.SceneConfigUtils;
import com.norbetro.floatingwindow.widget.FWSeekBar;

/**
 * 编辑界面基类
 */

public class BaseEditActivity extends BaseActivity implements FloatingLayerManager.ConfigChangeListener, FloatingLayerManager.ConfigFailListener {
    /**
     * Null until initPresenter runs. bindSeekBar, closeLayer, onResume and getLayerConfig check
     * for null, while applyLayerConfig and isLayerEnabled need initPresenter to have been called
     * first.
     */
    private FloatingLayerManager presenter;

    protected void initPresenter(int layerId) {
        presenter = new FloatingLayerManager(layerId);
        presenter.load(this);
        presenter.setFailListener(this);
        presenter.setChangeListener(this);
    }

    /**
     * Must follow initPresenter; before that, the seek bar is not bound and nothing signals it.
     */
    protected void bindSeekBar(FWSeekBar seekBar, int cmdId) {
        if (null != presenter) {
            presenter.addSeekBar(seekBar, cmdId);
        }
    }

    @Override
    public void onFail() {
        // do nothing
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != presenter) {
            presenter.reload();
        }
    }

    @Override
    public void onChanged() {
        // do nothing
    }

    protected void closeLayer() {
        if (null != presenter) {
            presenter.unload();
        }
    }

    protected void saveScene() {
        SceneConfigUtils.promptSaveScene(this);
    }

    protected FloatingLayerConfig getLayerConfig() {
        if (null != presenter) {
            return presenter.getConfig();
        } else {
            // Callers that use the result directly rely on initPresenter having run, since this is
            // null without a presenter.
            return null;
        }
    }

    protected void applyLayerConfig(FloatingLayerConfig config) {
        presenter.saveConfig(config);
    }

    protected boolean isLayerEnabled() {
        return presenter.isLoaded();
    }
}
