/*
 * Connects EditWechatThemeActivity's alpha seek bar and close button to its field and click
 * handler, looking both up under a root view. unbind releases them and may succeed only once per
 * instance.
 */
package com.norbetro.floatingwindow.activity.edit;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.widget.FWSeekBar;

public class EditWechatThemeActivity_ViewBinding implements Unbinder {
  private EditWechatThemeActivity target;

  private View editCloseView;

  public EditWechatThemeActivity_ViewBinding(EditWechatThemeActivity target) {
    // The window's decor view is used as the root, so the lookups search the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public EditWechatThemeActivity_ViewBinding(final EditWechatThemeActivity target, View source) {
    this.target = target;

    View view;
    target.adust_alpha = Utils.findRequiredViewAsType(source, R.id.adust_alpha, "field 'adust_alpha'", FWSeekBar.class);
    view = Utils.findRequiredView(source, R.id.edit_close, "method 'onEditClose'");
    editCloseView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap runs onEditClose once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditClose();
      }
    });
  }

  @Override
  public void unbind() {
    EditWechatThemeActivity target = this.target;
    if (target == null) {
      // A second unbind reaches this throw because the first call set target to null.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.adust_alpha = null;

    // Clearing the listener drops the anonymous class's captured reference to the activity.
    editCloseView.setOnClickListener(null);
    editCloseView = null;
  }
}
