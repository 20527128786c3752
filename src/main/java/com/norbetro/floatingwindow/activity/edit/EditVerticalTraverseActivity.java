/*
 * Edit screen for a vertical-traverse layer, with six sliders (alpha, left, top, speed, size and
 * height) bound under the Group_VerticalTraverse presenter. Four preset buttons call
 * showDisplayResource with a fixed number: fruit 1, star 2, christmas 3 and girl 4. That method
 * sets type VerticalTraverse and the given display resource on the current layer config and
 * applies it. onFail falls back to resource 1, the same value the fruit button uses. Save and
 * close forward to the base class.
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

public class EditVerticalTraverseActivity extends BaseEditActivity {

  @BindView(R.id.adust_alpha)
  FWSeekBar adust_alpha;

  @BindView(R.id.adust_horizontal)
  FWSeekBar adust_horizontal;

  @BindView(R.id.adust_vertical)
  FWSeekBar adust_vertical;

  @BindView(R.id.adust_speed)
  FWSeekBar adust_speed;

  @BindView(R.id.adust_size)
  FWSeekBar adust_size;

  @BindView(R.id.adust_height)
  FWSeekBar adust_height;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_edit_vertical_traverse);
    // Binding happens after setContentView and before initSliders, since bindSeekBar needs the
    // seek-bar fields filled.
    ButterKnife.bind(this);
    initSliders();
  }

  @OnClick(R.id.edit_vertical_traverse_fruit)
  void onShowFruit() {
    showDisplayResource(1);
  }

  @OnClick(R.id.edit_vertical_traverse_star)
  void onShowStar() {
    showDisplayResource(2);
  }

  @OnClick(R.id.edit_vertical_traverse_christmas)
  void onShowChristmas() {
    showDisplayResource(3);
  }

  @OnClick(R.id.edit_vertical_traverse_girl)
  void onShowGirl() {
    showDisplayResource(4);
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
    initPresenter(LayerType.Group_VerticalTraverse);
    bindSeekBar(adust_alpha, PropertySeekBinder.PROPERTY_ALPHA);
    bindSeekBar(adust_horizontal, PropertySeekBinder.PROPERTY_LEFT);
    bindSeekBar(adust_vertical, PropertySeekBinder.PROPERTY_TOP);
    bindSeekBar(adust_speed, PropertySeekBinder.PROPERTY_SPEED);
    bindSeekBar(adust_size, PropertySeekBinder.PROPERTY_SIZE);
    bindSeekBar(adust_height, PropertySeekBinder.PROPERTY_HEIGHT);
  }

  /**
   * Only type and display resource are set here; every other field keeps whatever getLayerConfig
   * returned.
   */
  private void showDisplayResource(int i) {
    FloatingLayerConfig layerConfig = getLayerConfig();
    layerConfig.setType(LayerType.VerticalTraverse);
    layerConfig.setDisplayResource(i);
    applyLayerConfig(layerConfig);
  }

  @Override
  public void onFail() {
    showDisplayResource(1);
  }
}
