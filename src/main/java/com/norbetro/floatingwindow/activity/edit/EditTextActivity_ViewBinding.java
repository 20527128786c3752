/*
 * Attaches EditTextActivity to its layout. The EditText and four FWSeekBar fields are assigned
 * directly on the activity. Four clickable views (colour picker, close, input frame and root) get
 * debounced listeners that call onSelectColor, onEditClose, onClickInput and onClickRoot. Those
 * views are held here only so unbind can remove their listeners. unbind clears the activity's
 * fields and these views once; a second call throws IllegalStateException.
 */
package com.norbetro.floatingwindow.activity.edit;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.widget.FWSeekBar;

public class EditTextActivity_ViewBinding implements Unbinder {
  private EditTextActivity target;

  private View selectColorView;

  private View closeView;

  private View inputView;

  private View rootView;

  public EditTextActivity_ViewBinding(EditTextActivity target) {
    // Resolving against the decor view means the activity's content view must be set before this
    // runs, or the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public EditTextActivity_ViewBinding(final EditTextActivity target, View source) {
    this.target = target;

    View view;
    // editText is bound first; a missing or mistyped id stops binding at that field with an
    // IllegalStateException that names it.
    target.editText = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'editText'", EditText.class);
    target.adust_alpha = Utils.findRequiredViewAsType(source, R.id.adust_alpha, "field 'adust_alpha'", FWSeekBar.class);
    target.adust_horizontal = Utils.findRequiredViewAsType(source, R.id.adust_horizontal, "field 'adust_horizontal'", FWSeekBar.class);
    target.adust_vertical = Utils.findRequiredViewAsType(source, R.id.adust_vertical, "field 'adust_vertical'", FWSeekBar.class);
    target.adust_size = Utils.findRequiredViewAsType(source, R.id.adust_size, "field 'adust_size'", FWSeekBar.class);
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
    view = Utils.findRequiredView(source, R.id.fl_input_parent, "method 'onClickInput'");
    inputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickInput();
      }
    });
    view = Utils.findRequiredView(source, R.id.root, "method 'onClickRoot'");
    rootView = view;
    // The root gets its own click listener, so tapping any part of it not covered by a clickable
    // child calls onClickRoot.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRoot();
      }
    });
  }

  @Override
  public void unbind() {
    EditTextActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.adust_alpha = null;
    target.adust_horizontal = null;
    target.adust_vertical = null;
    target.adust_size = null;

    selectColorView.setOnClickListener(null);
    selectColorView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    inputView.setOnClickListener(null);
    inputView = null;
    rootView.setOnClickListener(null);
    rootView = null;
  }
}
