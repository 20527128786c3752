/*
 * Sets up a monospaced text view with no font padding, and makes the one-argument setTextSize take
 * pixels instead of scaled points.
 */
package com.norbetro.core.view;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.TypedValue;

/**
 * The clock window's text. Digits are monospaced so the window keeps its width on every tick.
 */
public class ClockTextView extends AppCompatTextView {

    public ClockTextView(Context context) {
        super(context);
        setTypeface(Typeface.MONOSPACE);
        setIncludeFontPadding(false);
    }

    /**
     * Takes pixels: ClockLayer passes dimension values read with getDimension.
     */
    @Override
    public void setTextSize(float size) {
        // Without this override, a size already in pixels from getDimension would be scaled again
        // as sp.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
