/*
 * Fills a plain view with the configured color as a color-mask layer. Unlike the other layers, it
 * is created with the foreground alpha limit rather than the full one.
 */
package com.norbetro.core.display.other;

import android.content.Context;
import android.view.View;

import com.norbetro.core.bean.FloatingLayerConfig;
import com.norbetro.core.display.base.BaseLayer;
import com.norbetro.core.type.LayerType;

public
class ColorBlockLayer extends BaseLayer<View>
{
    public ColorBlockLayer(Context context)
    {
        super(context, LayerType.ColorMask, MAX_ALPHA_FOREGROUND);
        this.view = new View(context);
    }

    @Override
    public void bind(FloatingLayerConfig config)
    {
        super.bind(config);

        if (null == view) { return; }

        // Each bind only changes the background color; applyContent has nothing to load.
        view.setBackgroundColor(config.getColor());
    }

    @Override
    protected void applyContent(FloatingLayerConfig config)
    {
        // Nothing
    }
}
