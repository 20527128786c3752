/*
 * Screen for a colour mask layer. It binds an alpha slider to the manager and opens a colour
 * picker seeded with the last colour. The chosen colour is written into the layer config together
 * with the ColorMask type. The current colour lives in a field so that the fail callback can
 * reapply it, and a close button unloads the layer.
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

public class EditColorMaskActivity extends BaseEditActivity {
    /**
     * Starts as green; it seeds the picker and is what onFail reapplies if no colour has been
     * chosen yet.
     */
    private int color = Color.GREEN;

    @BindView(R.id.adust_alpha)
    FWSeekBar adust_alpha;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_color_mask);
        ButterKnife.bind(this);
        initSliders();
    }

    @OnClick(R.id.select_color)
    void onSelectColor() {
        DialogUtils.showColorPicker(
                this,
                color,
                new DialogUtils.OnColorSelectListener() {
                    @Override
                    public void onColorSelected(int selectColor) {
                        setColor(selectColor);
                    }
                });
    }

    @OnClick(R.id.edit_close)
    void onEditClose() {
        closeLayer();
    }

    private void initSliders() {
        // Must run before bindSeekBar, which does nothing without a presenter.
        initPresenter(LayerType.Group_ColorMask);
        // 1: alpha
        bindSeekBar(adust_alpha, PropertySeekBinder.PROPERTY_ALPHA);
    }

    @Override
    public void onFail() {
        // On failure the config is rewritten with the current colour, for example green on a first
        // run.
        setColor(color);
    }

    private void setColor(int selectColor) {
        // Stored first so that the next picker opening starts from this colour.
        color = selectColor;
        FloatingLayerConfig config = getLayerConfig();
        config.setType(LayerType.ColorMask);
        config.setColor(selectColor);
        applyLayerConfig(config);
    }
}
