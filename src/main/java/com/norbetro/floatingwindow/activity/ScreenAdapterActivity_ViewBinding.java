/*
 * Binds ScreenAdapterActivity's three toggle ImageViews to its fields and click handlers, and
 * undoes this on unbind. Each view is found under the root, cast into the target's field, kept
 * again as a plain View, and given a DebouncingOnClickListener that calls the matching handler
 * with the clicked view. unbind nulls the target's fields first and then detaches every listener.
 */
package com.norbetro.floatingwindow.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetro.floatingwindow.R;

public class ScreenAdapterActivity_ViewBinding implements Unbinder {
  private ScreenAdapterActivity target;

  private View viewStateBarMoveUp;

  private View viewFullHeight;

  private View viewWxThemeMoveUp;

  public ScreenAdapterActivity_ViewBinding(ScreenAdapterActivity target) {
    // With no root given, lookups search the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ScreenAdapterActivity_ViewBinding(final ScreenAdapterActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent; the text names both the field and the method in that error.
    view = Utils.findRequiredView(source, R.id.screen_state_bar_move_up, "field 'screen_state_bar_move_up' and method 'onClickStateBarMoveUp'");
    // Throws if the found view is not an ImageView, so each field always holds the right type.
    target.screen_state_bar_move_up = Utils.castView(view, R.id.screen_state_bar_move_up, "field 'screen_state_bar_move_up'", ImageView.class);
    // A separate reference lets unbind detach the listener after the target's field is nulled.
    viewStateBarMoveUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickStateBarMoveUp(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.screen_full_height, "field 'screen_full_height' and method 'onClickFullHeight'");
    target.screen_full_height = Utils.castView(view, R.id.screen_full_height, "field 'screen_full_height'", ImageView.class);
    viewFullHeight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFullHeight(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.screen_wx_theme_move_up, "field 'screen_wx_theme_move_up' and method 'onClickWXThemeMoveUp'");
    target.screen_wx_theme_move_up = Utils.castView(view, R.id.screen_wx_theme_move_up, "field 'screen_wx_theme_move_up'", ImageView.class);
    viewWxThemeMoveUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickWXThemeMoveUp(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Local copy, because this.target is cleared before the target's fields are nulled.
    ScreenAdapterActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.screen_state_bar_move_up = null;
    target.screen_full_height = null;
    target.screen_wx_theme_move_up = null;

    viewStateBarMoveUp.setOnClickListener(null);
    viewStateBarMoveUp = null;
    viewFullHeight.setOnClickListener(null);
    viewFullHeight = null;
    viewWxThemeMoveUp.setOnClickListener(null);
    viewWxThemeMoveUp = null;
  }
}
