/*
 * Connects EditVerticalTraverseActivity to its window. Six FWSeekBar fields are assigned on the
 * activity. Six clickable views (four presets, save and close) receive debounced listeners that
 * call the matching activity method. Those six views are also stored here, because unbind needs
 * them to remove the listeners once the activity's own fields are cleared. target doubles as the
 * bound flag: unbind nulls it first, so a repeated call throws IllegalStateException.
 */
package com.norbetro.floatingwindow.activity.edit;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.widget.FWSeekBar;

public class EditVerticalTraverseActivity_ViewBinding implements Unbinder {
  private EditVerticalTraverseActivity target;

  private View fruitView;

  private View starView;

  private View christmasView;

  private View girlView;

  private View saveView;

  private View closeView;

  public EditVerticalTraverseActivity_ViewBinding(EditVerticalTraverseActivity target) {
    // Delegates with the decor view, so the lookups cover the whole activity window and need its
    // content to be set.
    this(target, target.getWindow().getDecorView());
  }

  public EditVerticalTraverseActivity_ViewBinding(final EditVerticalTraverseActivity target,
      View source) {
    this.target = target;

    // One local view is reused for each clickable lookup and copied into its own field before the
    // next lookup.
    View view;
    // Each required lookup throws IllegalStateException naming the quoted field if the id is
    // missing or the view is not an FWSeekBar, so a layout error shows up at bind time.
    target.adust_alpha = Utils.findRequiredViewAsType(source, R.id.adust_alpha, "field 'adust_alpha'", FWSeekBar.class);
    target.adust_horizontal = Utils.findRequiredViewAsType(source, R.id.adust_horizontal, "field 'adust_horizontal'", FWSeekBar.class);
    target.adust_vertical = Utils.findRequiredViewAsType(source, R.id.adust_vertical, "field 'adust_vertical'", FWSeekBar.class);
    target.adust_speed = Utils.findRequiredViewAsType(source, R.id.adust_speed, "field 'adust_speed'", FWSeekBar.class);
    target.adust_size = Utils.findRequiredViewAsType(source, R.id.adust_size, "field 'adust_size'", FWSeekBar.class);
    target.adust_height = Utils.findRequiredViewAsType(source, R.id.adust_height, "field 'adust_height'", FWSeekBar.class);
    view = Utils.findRequiredView(source, R.id.edit_vertical_traverse_fruit, "method 'onShowFruit'");
    fruitView = view;
    // The listener is ButterKnife's debouncing kind and keeps the final target captured from the
    // constructor, which is why unbind has to remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShowFruit();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_vertical_traverse_star, "method 'onShowStar'");
    starView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShowStar();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_vertical_traverse_christmas, "method 'onShowChristmas'");
    christmasView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShowChristmas();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_vertical_traverse_girl, "method 'onShowGirl'");
    girlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShowGirl();
      }
    });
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
    EditVerticalTraverseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adust_alpha = null;
    target.adust_horizontal = null;
    target.adust_vertical = null;
    target.adust_speed = null;
    target.adust_size = null;
    target.adust_height = null;

    // Listeners are removed before the view references are dropped, because otherwise the views
    // would keep the captured activity reachable.
    fruitView.setOnClickListener(null);
    fruitView = null;
    starView.setOnClickListener(null);
    starView = null;
    christmasView.setOnClickListener(null);
    christmasView = null;
    girlView.setOnClickListener(null);
    girlView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
