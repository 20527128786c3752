/*
 * Edit screen for a love-style layer. onCreate inflates the layout, binds three seek bars and the
 * click handlers, then registers the Group_Love presenter and attaches each seek bar to a property
 * key. Save and close forward to the base class. onFail takes the current layer config, sets its
 * type to ParticleLove and applies it.
 */
package com.norbetro.floatingwindow.activity.edit;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norbetro.core.bean.FloatingLayerConfig;
import com.norbetro.core.type.LayerType;
import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.activity.base.BaseEditActivity;
import com.norbetro.floatingwindow.property.PropertySeekBinder;
import com.norbetro.floatingwindow.widget.FWSeekBar;

public class EditLoveActivity extends BaseEditActivity {

  @BindView(R.id.adust_alpha)
  FWSeekBar adust_alpha;

  @BindView(R.id.adust_emission_rate)
  FWSeekBar adust_emission_rate;

  @BindView(R.id.adust_speed_rate)
  FWSeekBar adust_speed_rate;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_edit_love);
    // bind must follow setContentView, because the binding searches the window's decor view and
    // initSliders needs the fields already filled.
    ButterKnife.bind(this);
    initSliders();
  }

  @OnClick(R.id.edit_save)
  void onSave() {
    saveScene();
  }

  @OnClick(R.id.edit_close)
  void onEditClose() {
    closeLayer();
  }

  private void initSliders() {
    initPresenter(LayerType.Group_Love);
    bindSeekBar(adust_alpha, PropertySeekBinder.PROPERTY_ALPHA);
    bindSeekBar(adust_emission_rate, PropertySeekBinder.PROPERTY_EMISSION_RATE);
    // adust_speed_rate drives PROPERTY_ANIMATION_TIME rather than a speed property.
    bindSeekBar(adust_speed_rate, PropertySeekBinder.PROPERTY_ANIMATION_TIME);
  }

  @Override
  public void onFail() {
    FloatingLayerConfig layerConfig = getLayerConfig();
    layerConfig.setType(LayerType.ParticleLove);
    applyLayerConfig(layerConfig);
  }
}
