/*
 * Edit screen for a rounded-corner layer that is driven by colour rather than presets. onCreate
 * binds two sliders, alpha and radius, under the Group_RoundedCorner presenter. Picking a colour
 * writes type RoundedCorner and that colour into the current layer config and applies it. The
 * chosen colour is kept in a field, so the picker reopens on it and onFail can apply it again. No
 * save handler exists here; besides the picker, only close is wired.
 */
package com.norbetro.floatingwindow.activity.edit;

import android.graphics.Color;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norbetro.core.bean.FloatingLayerConfig;
import com.norbetro.core.type.LayerType;
import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.activity.base.BaseEditActivity;
import com.norbetro.floatingwindow.property.PropertySeekBinder;
import com.norbetro.floatingwindow.util.DialogUtils;
import com.norbetro.floatingwindow.widget.FWSeekBar;

public class EditRoundedCornerActivity extends BaseEditActivity {

  @BindView(R.id.adust_alpha)
  FWSeekBar adust_alpha;

  @BindView(R.id.adust_rounded_size)
  FWSeekBar adust_rounded_size;

  /**
   * Starts at black, so an onFail before any pick applies a black rounded corner.
   */
  private int color = Color.BLACK;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_edit_rounded_corner);
    ButterKnife.bind(this);
    initSliders();
  }

  @OnClick(R.id.select_color)
  void onSelectColor() {
    DialogUtils.showColorPicker(this, color, new DialogUtils.OnColorSelectListener() {
      @Override
      public void onColorSelected(int i) {
        applyColor(i);
      }
    });
  }

  @OnClick(R.id.edit_close)
  void onEditClose() {
    closeLayer();
  }

  private void initSliders() {
    initPresenter(LayerType.Group_RoundedCorner);
    bindSeekBar(adust_alpha, PropertySeekBinder.PROPERTY_ALPHA);
    bindSeekBar(adust_rounded_size, PropertySeekBinder.PROPERTY_RADIUS);
  }

  private void applyColor(int color) {
    this.color = color;
    FloatingLayerConfig layerConfig = getLayerConfig();
    layerConfig.setType(LayerType.RoundedCorner);
    layerConfig.setColor(color);
    applyLayerConfig(layerConfig);
  }

  @Override
  public void onFail() {
    applyColor(color);
  }

}
