/*
 * Performs the view lookup that ButterKnife.bind does for ColorPickDialog: it assigns the four
 * picker views to the dialog's package-private fields and routes taps on tv_ok to onConfirm.
 * unbind reverses this once, clearing those fields and the click listener.
 */
package com.norbetro.floatingwindow.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.OpacityBar;
import com.larswerkman.holocolorpicker.SVBar;
import com.larswerkman.holocolorpicker.SaturationBar;
import com.norbetro.floatingwindow.R;

public class ColorPickDialog_ViewBinding implements Unbinder {
  private ColorPickDialog target;

  private View okView;

  public ColorPickDialog_ViewBinding(ColorPickDialog target) {
    // Searches the window's decor view, so the content view must already be set, as it is when
    // onCreate calls ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public ColorPickDialog_ViewBinding(final ColorPickDialog target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if an id is missing from the layout or the view has a different
    // type, naming the field in the message.
    target.picker = Utils.findRequiredViewAsType(source, R.id.picker, "field 'picker'", ColorPicker.class);
    target.svBar = Utils.findRequiredViewAsType(source, R.id.svbar, "field 'svBar'", SVBar.class);
    target.opacityBar = Utils.findRequiredViewAsType(source, R.id.opacitybar, "field 'opacityBar'", OpacityBar.class);
    target.saturationBar = Utils.findRequiredViewAsType(source, R.id.saturationbar, "field 'saturationBar'", SaturationBar.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onConfirm'");
    okView = view;
    // The debouncing listener ignores a second tap that arrives before the main thread re-enables
    // clicks, so a fast double tap confirms once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConfirm();
      }
    });
  }

  @Override
  public void unbind() {
    ColorPickDialog target = this.target;
    // A second unbind fails instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.picker = null;
    target.svBar = null;
    target.opacityBar = null;
    target.saturationBar = null;

    okView.setOnClickListener(null);
    okView = null;
  }
}
