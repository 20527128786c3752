/*
 * Wraps a HoloColorPicker wheel with saturation/value, opacity and saturation bars in a
 * transparent dialog, and reports the chosen ARGB color to a DialogUtils.OnColorSelectListener
 * when OK is pressed. A color can be supplied before or after the dialog is created; before
 * creation it is held in colorPending and applied at the end of onCreate.
 */
package com.norbetro.floatingwindow.dialog;

import android.content.Context;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.OpacityBar;
import com.larswerkman.holocolorpicker.SVBar;
import com.larswerkman.holocolorpicker.SaturationBar;
import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.dialog.base.TransparentDialog;
import com.norbetro.floatingwindow.util.DialogUtils;

public class ColorPickDialog extends TransparentDialog {
    @BindView(R.id.picker) ColorPicker picker;
    @BindView(R.id.svbar) SVBar svBar;
    @BindView(R.id.opacitybar) OpacityBar opacityBar;
    @BindView(R.id.saturationbar) SaturationBar saturationBar;
    DialogUtils.OnColorSelectListener colorListener;
    /**
     * Holds a color given before binding; it is read once, at the end of onCreate.
     */
    int colorPending;

    public ColorPickDialog(Context context) {
        super(context);
    }

    public void setColor(int color) {
        // views are only bound once onCreate has run; until then keep the color for later
        if (saturationBar == null) {
            colorPending = color;
        } else {
            picker.setColor(color);
        }
    }

    public void setColorListener(DialogUtils.OnColorSelectListener listener) {
        colorListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_color_picker);
        // Fills the @BindView fields and wires tv_ok to onConfirm; the picker calls below need
        // these fields non-null.
        ButterKnife.bind(this);
        // Attaching the bars makes each one both adjust and follow the wheel's color.
        picker.addSVBar(svBar);
        picker.addOpacityBar(opacityBar);
        picker.addSaturationBar(saturationBar);
        picker.getColor();
        picker.setOldCenterColor(0xff000000);
        picker.setShowOldCenterColor(false);
        // Applied last, so the bars are already attached and update to match the pending color.
        picker.setColor(colorPending);
    }

    @OnClick(R.id.tv_ok)
    void onConfirm() {
        // The picker's current color, including opacity from the opacity bar, is reported; the
        // dialog closes even with no listener.
        if (colorListener != null) {
            colorListener.onColorSelected(picker.getColor());
        }
        dismiss();
    }
}
