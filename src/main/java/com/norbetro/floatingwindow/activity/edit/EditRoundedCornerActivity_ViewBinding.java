/*
 * Connects EditRoundedCornerActivity to its views. The alpha and rounded-size seek bars go
 * straight into the activity's fields. The colour-picker and close views get debounced listeners
 * that call onSelectColor and onEditClose, and they are kept here for teardown. unbind reverses
 * this once; a second call throws because target is already null.
 */
package com.norbetro.floatingwindow.activity.edit;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.widget.FWSeekBar;

public class EditRoundedCornerActivity_ViewBinding implements Unbinder {
  private EditRoundedCornerActivity target;

  private View selectColorView;

  private View closeView;

  public EditRoundedCornerActivity_ViewBinding(EditRoundedCornerActivity target) {
    // The decor view is the lookup root, so these ids must exist somewhere in the window's current
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public EditRoundedCornerActivity_ViewBinding(final EditRoundedCornerActivity target,
      View source) {
    this.target = target;

    View view;
    target.adust_alpha = Utils.findRequiredViewAsType(source, R.id.adust_alpha, "field 'adust_alpha'", FWSeekBar.class);
    target.adust_rounded_size = Utils.findRequiredViewAsType(source, R.id.adust_rounded_size, "field 'adust_rounded_size'", FWSeekBar.class);
    view = Utils.findRequiredView(source, R.id.select_color, "method 'onSelectColor'");
    selectColorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelectColor();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_close, "method 'onEditClose'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditClose();
      }
    });
  }

  @Override
  public void unbind() {
    EditRoundedCornerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adust_alpha = null;
    target.adust_rounded_size = null;

    // Clearing each listener releases the anonymous class that captured the activity as its final
    // target.
    selectColorView.setOnClickListener(null);
    selectColorView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
