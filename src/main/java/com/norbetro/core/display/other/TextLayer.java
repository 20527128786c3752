/*
 * Shows the configured text with its size and color taken from the config. Padding and font
 * padding are removed and gravity is set to top, so the glyphs start at the view's top edge.
 */
package com.norbetro.core.display.other;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.TypedValue;
import android.view.Gravity;

import com.norbetro.core.R;
import com.norbetro.core.bean.FloatingLayerConfig;
import com.norbetro.core.display.base.BaseLayer;
import com.norbetro.core.type.LayerType;

public
class TextLayer extends BaseLayer<AppCompatTextView>
{
    private final float minSize;
    private final float maxSize;

    public TextLayer(Context context)
    {
        super(context, LayerType.Text, MAX_ALPHA_FULL);
        this.view = new AppCompatTextView(context);
        this.view.setPadding(0, 0, 0, 0);
        this.view.setIncludeFontPadding(false);
        this.view.setGravity(Gravity.TOP);

        // Both bounds come back in pixels from getDimension, which matches the COMPLEX_UNIT_PX
        // used when the size is set.
        this.minSize = context.getResources().getDimension(R.dimen.text_min_size);
        this.maxSize = context.getResources().getDimension(R.dimen.text_max_size);
    }

    @Override
    public void bind(FloatingLayerConfig config)
    {
        super.bind(config);

        if (null == this.view || null == config) { return; }

        // Set string
        this.view.setText(config.getText());

        // Set size
        float textSize = this.minSize + (this.maxSize - this.minSize) * config.getSizePercent() * config.getSizePercent();
        // Size grows with the square of sizePercent: 0.5 gives the minimum plus a quarter of the
        // range, and 1 gives the maximum.
        this.view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        // Set color
        this.view.setTextColor(config.getColor());
    }

    @Override
    protected void applyContent(FloatingLayerConfig config)
    {

    }
}
