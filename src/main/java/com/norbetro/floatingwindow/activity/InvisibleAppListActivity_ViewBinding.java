/*
 * Wires the three toolbar buttons of InvisibleAppListActivity to its click handlers and removes
 * that wiring again on unbind. Each view is looked up under a root view, kept in a field, and
 * given a DebouncingOnClickListener that calls the activity's method. unbind detaches every
 * listener and drops every reference.
 */
package com.norbetro.floatingwindow.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetro.floatingwindow.R;

public class InvisibleAppListActivity_ViewBinding implements Unbinder {
  private InvisibleAppListActivity target;

  private View viewSearchApp;

  private View viewSelectAllApp;

  private View viewInverseSelectAllApp;

  public InvisibleAppListActivity_ViewBinding(InvisibleAppListActivity target) {
    // With no root given, lookups search the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public InvisibleAppListActivity_ViewBinding(final InvisibleAppListActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from the layout; the text names the handler in that error.
    view = Utils.findRequiredView(source, R.id.search_app, "method 'onSearch'");
    viewSearchApp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.select_all_app, "method 'onSelectAll'");
    viewSelectAllApp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelectAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.inverse_select_all_app, "method 'onInverseSelectAll'");
    viewInverseSelectAllApp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onInverseSelectAll();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewSearchApp.setOnClickListener(null);
    viewSearchApp = null;
    viewSelectAllApp.setOnClickListener(null);
    viewSelectAllApp = null;
    viewInverseSelectAllApp.setOnClickListener(null);
    viewInverseSelectAllApp = null;
  }
}
