/*
 * Binds LocalResourceActivity's two tab text views by id and clears them again on unbind.
 */
package com.norbetro.floatingwindow.activity.resource;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbetro.floatingwindow.R;

public class LocalResourceActivity_ViewBinding implements Unbinder {
  private LocalResourceActivity target;

  public LocalResourceActivity_ViewBinding(LocalResourceActivity target) {
    // When only the activity is given, lookups search its whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public LocalResourceActivity_ViewBinding(LocalResourceActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a TextView; the quoted
    // field name goes into that error message.
    target.wallpaperTab = Utils.findRequiredViewAsType(source, R.id.local_resource_wallpaper, "field 'wallpaperTab'", TextView.class);
    target.wxthemeTab = Utils.findRequiredViewAsType(source, R.id.local_resource_wxtheme, "field 'wxthemeTab'", TextView.class);
  }

  @Override
  public void unbind() {
    LocalResourceActivity target = this.target;
    // unbind works only once: a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wallpaperTab = null;
    target.wxthemeTab = null;
  }
}
