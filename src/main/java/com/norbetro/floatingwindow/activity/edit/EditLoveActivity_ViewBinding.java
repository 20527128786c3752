/*
 * Binds EditLoveActivity's three FWSeekBar fields and its save and close buttons from a root view,
 * sending each debounced click to onSave or onEditClose. Only the two clickable views are kept
 * here, so that unbind can detach their listeners. The seek bars live in the activity's fields and
 * are nulled there. A second unbind throws IllegalStateException because target is already null.
 */
package com.norbetro.floatingwindow.activity.edit;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.widget.FWSeekBar;

public class EditLoveActivity_ViewBinding implements Unbinder {
  private EditLoveActivity target;

  private View saveView;

  private View closeView;

  public EditLoveActivity_ViewBinding(EditLoveActivity target) {
    // Binds against the decor view, so ids resolve anywhere in the activity window once its
    // content is set.
    this(target, target.getWindow().getDecorView());
  }

  public EditLoveActivity_ViewBinding(final EditLoveActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong class throws at this point, with the quoted field name
    // in the message.
    target.adust_alpha = Utils.findRequiredViewAsType(source, R.id.adust_alpha, "field 'adust_alpha'", FWSeekBar.class);
    target.adust_emission_rate = Utils.findRequiredViewAsType(source, R.id.adust_emission_rate, "field 'adust_emission_rate'", FWSeekBar.class);
    target.adust_speed_rate = Utils.findRequiredViewAsType(source, R.id.adust_speed_rate, "field 'adust_speed_rate'", FWSeekBar.class);
    view = Utils.findRequiredView(source, R.id.edit_save, "method 'onSave'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSave();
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
    EditLoveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adust_alpha = null;
    target.adust_emission_rate = null;
    target.adust_speed_rate = null;

    saveView.setOnClickListener(null);
    saveView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
