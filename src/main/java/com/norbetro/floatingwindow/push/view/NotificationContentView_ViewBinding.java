/*
 * Fills the three view fields of a NotificationContentView by id and clears them again on unbind.
 */
package com.norbetro.floatingwindow.push.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbetro.floatingwindow.R;

public class NotificationContentView_ViewBinding implements Unbinder {
  private NotificationContentView target;

  public NotificationContentView_ViewBinding(NotificationContentView target) {
    // With one argument, the target view is also the root that is searched for the child views.
    this(target, target);
  }

  public NotificationContentView_ViewBinding(NotificationContentView target, View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of another type, raises an exception whose
    // message names the field.
    target.iconImageView = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iconImageView'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTextView'", TextView.class);
    target.contentTextView = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'contentTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    NotificationContentView target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconImageView = null;
    target.titleTextView = null;
    target.contentTextView = null;
  }
}
