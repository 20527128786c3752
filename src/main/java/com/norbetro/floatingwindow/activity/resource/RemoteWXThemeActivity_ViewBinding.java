/*
 * Connects the local resource entry view in RemoteWXThemeActivity to its onStartLocalResource
 * handler, and detaches that handler on unbind.
 */
package com.norbetro.floatingwindow.activity.resource;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetro.floatingwindow.R;

public class RemoteWXThemeActivity_ViewBinding implements Unbinder {
  private RemoteWXThemeActivity target;

  /**
   * Kept so that unbind can remove the listener it set.
   */
  private View localResourceEntryView;

  public RemoteWXThemeActivity_ViewBinding(RemoteWXThemeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RemoteWXThemeActivity_ViewBinding(final RemoteWXThemeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.local_resource_entry, "method 'onStartLocalResource'");
    localResourceEntryView = view;
    // DebouncingOnClickListener ignores a click that arrives too soon after the previous one, so a
    // quick double tap does not open two local resource screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStartLocalResource();
      }
    });
  }

  @Override
  public void unbind() {
    RemoteWXThemeActivity target = this.target;
    // A second unbind throws, because target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the listener drops the anonymous listener's reference to the activity target.
    localResourceEntryView.setOnClickListener(null);
    localResourceEntryView = null;
  }
}
