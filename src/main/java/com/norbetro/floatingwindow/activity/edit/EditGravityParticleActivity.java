/*
 * Screen for a gravity particle layer. Four buttons set the particle resource to 1 through 4, each
 * writing the GravityParticleImage type and that resource into the config. Alpha, speed, size and
 * count sliders are bound to the manager. Save and close are passed on to the base class, and the
 * fail callback applies resource 1.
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

public class EditGravityParticleActivity extends BaseEditActivity {
    @BindView(R.id.adust_alpha)
    FWSeekBar adust_alpha;

    @BindView(R.id.adust_speed)
    FWSeekBar adust_speed;

    @BindView(R.id.adust_size)
    FWSeekBar adust_size;

    @BindView(R.id.adust_count)
    FWSeekBar adust_count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_gravity_particle);
        ButterKnife.bind(this);
        initSliders();
    }

    @OnClick(R.id.edit_sakura)
    void onShowSakura() {
        applyParticleResource(1);
    }

    @OnClick(R.id.edit_ice)
    void onShowIce() {
        applyParticleResource(2);
    }

    @OnClick(R.id.edit_strawberry)
    void onShowStrawberry() {
        applyParticleResource(3);
    }

    @OnClick(R.id.edit_cloud)
    void onShowCloud() {
        applyParticleResource(4);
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
        // Must come before the bindSeekBar calls, which do nothing without a presenter.
        initPresenter(LayerType.Group_Gravity_Particle);

        // 1: alpha, 8: speed, 6: size, 7: count
        bindSeekBar(adust_alpha, PropertySeekBinder.PROPERTY_ALPHA);
        bindSeekBar(adust_speed, PropertySeekBinder.PROPERTY_SPEED);
        bindSeekBar(adust_size, PropertySeekBinder.PROPERTY_SIZE);
        bindSeekBar(adust_count, PropertySeekBinder.PROPERTY_COUNT);
    }

    private void applyParticleResource(int resource) {
        // Changes only the type and resource; slider-driven values in the config stay as they are.
        FloatingLayerConfig config = getLayerConfig();
        config.setType(LayerType.GravityParticleImage);
        config.setDisplayResource(resource);
        applyLayerConfig(config);
    }

    @Override
    public void onFail() {
        // Uses the same resource as the sakura button, so a failure falls back to it; the base
        // onFail is empty, so skipping it loses nothing.
        applyParticleResource(1);
    }
}
