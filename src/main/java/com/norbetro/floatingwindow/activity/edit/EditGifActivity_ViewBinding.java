/*
 * Binds EditGifActivity's five slider fields and wires four clickable views to onStartAlbum,
 * onShowDefaultImage, onSave and onEditClose, searching under the given root view. unbind clears
 * the fields and the listeners and throws on a second call.
 */
package com.norbetro.floatingwindow.activity.edit;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.widget.FWSeekBar;

public class EditGifActivity_ViewBinding implements Unbinder {
  private EditGifActivity target;

  /**
   * Each of the four view fields is kept only so that unbind can detach its listener.
   */
  private View albumView;

  private View defaultImageView;

  private View saveView;

  private View closeView;

  public EditGifActivity_ViewBinding(EditGifActivity target) {
    // The window's decor view is the search root, so every id must be in the activity's current
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public EditGifActivity_ViewBinding(final EditGifActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing or the view is not an FWSeekBar, naming the field in
    // the message.
    target.adust_alpha = Utils.findRequiredViewAsType(source, R.id.adust_alpha, "field 'adust_alpha'", FWSeekBar.class);
    target.adust_horizontal = Utils.findRequiredViewAsType(source, R.id.adust_horizontal, "field 'adust_horizontal'", FWSeekBar.class);
    target.adust_vertical = Utils.findRequiredViewAsType(source, R.id.adust_vertical, "field 'adust_vertical'", FWSeekBar.class);
    target.adust_width = Utils.findRequiredViewAsType(source, R.id.adust_width, "field 'adust_width'", FWSeekBar.class);
    target.adust_height = Utils.findRequiredViewAsType(source, R.id.adust_height, "field 'adust_height'", FWSeekBar.class);
    view = Utils.findRequiredView(source, R.id.edit_gif_album, "method 'onStartAlbum'");
    albumView = view;
    // Debounced, so quick repeated taps on the album button open the picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStartAlbum();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_gif_default, "method 'onShowDefaultImage'");
    defaultImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShowDefaultImage();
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
    EditGifActivity target = this.target;
    // Because target is cleared right after this check, a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adust_alpha = null;
    target.adust_horizontal = null;
    target.adust_vertical = null;
    target.adust_width = null;
    target.adust_height = null;

    // Detaching the listeners releases the activity references held by the anonymous listener
    // classes.
    albumView.setOnClickListener(null);
    albumView = null;
    defaultImageView.setOnClickListener(null);
    defaultImageView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
