/*
 * Binds EditColorMaskActivity's alpha slider field and hooks its select colour and close views to
 * onSelectColor and onEditClose, searching under the given root view. unbind clears the field,
 * detaches both listeners and may run only once.
 */
package com.norbetro.floatingwindow.activity.edit;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.widget.FWSeekBar;

public class EditColorMaskActivity_ViewBinding implements Unbinder {
  private EditColorMaskActivity target;

  /**
   * Kept only so that unbind can detach its listener.
   */
  private View selectColorView;

  private View editCloseView;

  public EditColorMaskActivity_ViewBinding(EditColorMaskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditColorMaskActivity_ViewBinding(final EditColorMaskActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not an FWSeekBar.
    target.adust_alpha = Utils.findRequiredViewAsType(source, R.id.adust_alpha, "field 'adust_alpha'", FWSeekBar.class);
    // This view is bound only for its click; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.select_color, "method 'onSelectColor'");
    selectColorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelectColor();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_close, "method 'onEditClose'");
    editCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditClose();
      }
    });
  }

  @Override
  public void unbind() {
    EditColorMaskActivity target = this.target;
    // A second call fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adust_alpha = null;

    selectColorView.setOnClickListener(null);
    selectColorView = null;
    editCloseView.setOnClickListener(null);
    editCloseView = null;
  }
}
