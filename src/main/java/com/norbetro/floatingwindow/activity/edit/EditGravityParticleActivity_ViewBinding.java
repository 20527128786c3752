/*
 * Wires an EditGravityParticleActivity to its layout through ButterKnife's Unbinder contract. The
 * constructor looks up four FWSeekBar views and six clickable views in the given root. It stores
 * the seek bars straight into the activity's fields and gives each clickable view a debounced
 * listener that calls the matching activity method. The clickable views are kept in this object's
 * fields only so unbind can detach them later. After the single allowed unbind, the activity's
 * seek-bar fields and the stored views are all null.
 */
package com.norbetro.floatingwindow.activity.edit;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.widget.FWSeekBar;

public class EditGravityParticleActivity_ViewBinding implements Unbinder {
  private EditGravityParticleActivity target;

  private View sakuraView;

  private View iceView;

  private View strawberryView;

  private View cloudView;

  private View saveView;

  private View closeView;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole activity
   * window; the content view must already be set or the required lookups fail.
   */
  public EditGravityParticleActivity_ViewBinding(EditGravityParticleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditGravityParticleActivity_ViewBinding(final EditGravityParticleActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field if the id is
    // absent or the view is not an FWSeekBar, so a broken layout fails here at bind time rather
    // than with a later null.
    target.adust_alpha = Utils.findRequiredViewAsType(source, R.id.adust_alpha, "field 'adust_alpha'", FWSeekBar.class);
    target.adust_speed = Utils.findRequiredViewAsType(source, R.id.adust_speed, "field 'adust_speed'", FWSeekBar.class);
    target.adust_size = Utils.findRequiredViewAsType(source, R.id.adust_size, "field 'adust_size'", FWSeekBar.class);
    target.adust_count = Utils.findRequiredViewAsType(source, R.id.adust_count, "field 'adust_count'", FWSeekBar.class);
    view = Utils.findRequiredView(source, R.id.edit_gravity_particle_sakura, "method 'onShowSakura'");
    sakuraView = view;
    // The listener is ButterKnife's debouncing kind and holds the final target captured by the
    // constructor, which is why unbind must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShowSakura();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_gravity_particle_ice, "method 'onShowIce'");
    iceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShowIce();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_gravity_particle_strawberry, "method 'onShowStrawberry'");
    strawberryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShowStrawberry();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_gravity_particle_cloud, "method 'onShowCloud'");
    cloudView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShowCloud();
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
    EditGravityParticleActivity target = this.target;
    // Reading target and then nulling it makes a second unbind fail fast instead of touching
    // fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adust_alpha = null;
    target.adust_speed = null;
    target.adust_size = null;
    target.adust_count = null;

    // Removing each listener drops the view's path back to the captured activity; only then is the
    // stored view reference cleared.
    sakuraView.setOnClickListener(null);
    sakuraView = null;
    iceView.setOnClickListener(null);
    iceView = null;
    strawberryView.setOnClickListener(null);
    strawberryView = null;
    cloudView.setOnClickListener(null);
    cloudView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
