/*
 * Base for layers that show a view with no content step of their own, placing it with X moved left
 * by the left fraction of getScreenWidth.
 */
package com.norbetro.core.display.base;

import android.content.Context;
import android.view.View;

import com.norbetro.core.bean.FloatingLayerConfig;

/**
 * 仅放置View的图层
 */
public class ViewLayer<T extends View> extends BaseLayer<T> {

    public ViewLayer(Context context, int type, float alpha) {
        super(context, type, alpha);
    }

    @Override
    protected void applyContent(FloatingLayerConfig config) {
    }

    /**
     * 定位处理，X方向按左侧比例反向偏移
     */
    @Override
    protected void applyPosition(FloatingLayerConfig config) {
        // Example: width 1080 and leftPercent 0.25 give X = -270.
        view.setX(-(getScreenWidth() * config.getLeftPercent()));
        view.setY(getScreenHeight() * config.getTopPercent());
        view.setAlpha(config.getAlphaPercent() * alpha);
    }
}
