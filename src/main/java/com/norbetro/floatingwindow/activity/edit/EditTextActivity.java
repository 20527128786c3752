/*
 * Edit screen for a text layer that rebuilds the layer from two pieces of state: the typed text
 * and the picked colour. Every keystroke and every colour pick goes through applyTextLayer. That
 * method either closes the layer when the text is empty, or writes type Text, the text and the
 * colour into the layer config and applies it. Four sliders bind alpha, left, top and size under
 * the Group_Text presenter. Taps on the input frame show the soft keyboard; taps on the root, the
 * close button and the onChanged hook hide it.
 */
package com.norbetro.floatingwindow.activity.edit;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.norbetro.core.bean.FloatingLayerConfig;
import com.norbetro.core.type.LayerType;
import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.activity.base.BaseEditActivity;
import com.norbetro.floatingwindow.property.PropertySeekBinder;
import com.norbetro.floatingwindow.util.DialogUtils;
import com.norbetro.floatingwindow.widget.FWSeekBar;

public class EditTextActivity extends BaseEditActivity {

  @BindView(R.id.adust_alpha)
  FWSeekBar adust_alpha;

  @BindView(R.id.adust_horizontal)
  FWSeekBar adust_horizontal;

  @BindView(R.id.adust_vertical)
  FWSeekBar adust_vertical;

  @BindView(R.id.adust_size)
  FWSeekBar adust_size;

  @BindView(R.id.text_content)
  EditText editText;

  /**
   * Black until the picker returns a value, and the picker opens on this value each time.
   */
  protected int color = Color.BLACK;
  /**
   * Stays null until the first edit, so a colour picked before any typing reaches StringUtils.isEmpty with null.
   */
  protected String text;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_edit_text);
    ButterKnife.bind(this);
    initSliders();
    bindTextWatcher();
  }

  @OnClick(R.id.select_color)
  void onSelectColor() {
    DialogUtils.showColorPicker(this, color, new DialogUtils.OnColorSelectListener() {
      @Override
      public void onColorSelected(int i) {
        // The colour is stored before applyTextLayer runs, so the rebuilt config carries the new
        // value.
        color = i;
        applyTextLayer();
      }
    });
  }

  @OnClick(R.id.edit_close)
  void onEditClose() {
    closeLayer();
    hideKeyboard();
  }

  @OnClick(R.id.fl_input_parent)
  void onClickInput() {
    showKeyboard();
  }

  @OnClick(R.id.root)
  void onClickRoot() {
    hideKeyboard();
  }

  @Override
  public void onChanged() {
    hideKeyboard();
  }

  private void initSliders() {
    initPresenter(LayerType.Group_Text);
    bindSeekBar(adust_alpha, PropertySeekBinder.PROPERTY_ALPHA);
    bindSeekBar(adust_horizontal, PropertySeekBinder.PROPERTY_LEFT);
    bindSeekBar(adust_vertical, PropertySeekBinder.PROPERTY_TOP);
    bindSeekBar(adust_size, PropertySeekBinder.PROPERTY_SIZE);
  }

  private void bindTextWatcher() {
    editText.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // onTextChanged's charSequence already holds the new content, so deleting the last
        // character yields an empty string and applyTextLayer closes the layer.
        text = charSequence.toString();
        applyTextLayer();
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    });
  }

  private void applyTextLayer() {
    // When StringUtils.isEmpty(text) is true, the layer is closed through closeLayer and no config is applied.
    if (StringUtils.isEmpty(text)) {
      closeLayer();
      return;
    }
    // Type, text and colour are written together, so a colour pick applies the latest text and a
    // keystroke applies the latest colour.
    FloatingLayerConfig layerConfig = getLayerConfig();
    layerConfig.setType(LayerType.Text);
    layerConfig.setText(text);
    layerConfig.setColor(color);
    applyLayerConfig(layerConfig);
  }

  private void hideKeyboard() {
    // The keyboard is hidden through editText's window, since after clearFocus no view may hold
    // focus.
    editText.clearFocus();
    InputMethodManager inputMethodManager =
        (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    if (inputMethodManager != null) {
      inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
  }

  private void showKeyboard() {
    // Focus is requested before showSoftInput because the input method shows the keyboard for the
    // focused view. SHOW_FORCED keeps the keyboard up until it is hidden explicitly, as
    // hideKeyboard does.
    editText.requestFocus();
    InputMethodManager inputMethodManager =
        (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    if (inputMethodManager != null) {
      inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
    }
  }
}
