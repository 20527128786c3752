/*
 * Connects PreviewWallpaperActivity's tool bar, preview image and download button to its fields
 * and routes the button's clicks to onClickDownload. unbind clears all three fields. The button
 * view is also kept in its own field, so its listener can be removed after the target's fields are
 * nulled.
 */
package com.norbetro.floatingwindow.activity.preview;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.widget.FWToolBar;

public class PreviewWallpaperActivity_ViewBinding implements Unbinder {
  private PreviewWallpaperActivity target;

  private View downloadButtonView;

  public PreviewWallpaperActivity_ViewBinding(PreviewWallpaperActivity target) {
    // The decor view is the root, so the lookups search the activity's whole window content.
    this(target, target.getWindow().getDecorView());
  }

  public PreviewWallpaperActivity_ViewBinding(final PreviewWallpaperActivity target, View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", FWToolBar.class);
    target.preview = Utils.findRequiredViewAsType(source, R.id.iv_preview, "field 'preview'", ImageView.class);
    // One lookup serves both the field and the click handler; the separate cast names the field in
    // its message if the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.iv_button, "field 'downloadButton' and method 'onClickDownload'");
    target.downloadButton = Utils.castView(view, R.id.iv_button, "field 'downloadButton'", ImageView.class);
    downloadButtonView = view;
    // Repeat clicks that arrive before the previous one has been handled are dropped, so one
    // double tap cannot start two downloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDownload();
      }
    });
  }

  @Override
  public void unbind() {
    PreviewWallpaperActivity target = this.target;
    if (target == null) {
      // Only the first unbind succeeds; target is null after it.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.toolBar = null;
    target.preview = null;
    target.downloadButton = null;

    downloadButtonView.setOnClickListener(null);
    downloadButtonView = null;
  }
}
