/*
 * Debug screen that shows one floating layer per button. Each click maps the view id to a layer
 * type, builds a default config for it, and sometimes overrides a few fields. The config is then
 * handed to the floating-service utility for display. No state is kept between clicks; each tap
 * builds a fresh config.
 */
package com.norbetro.floatingwindow.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.norbetro.core.bean.FloatingLayerConfig;
import com.norbetro.core.type.LayerType;
import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.config.FloatingLayerConfigs;
import com.norbetro.floatingwindow.util.FloatingServiceUtil;

public class TestActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_test);

		// Every button shares this activity as its listener, and onClick tells them apart by id.
		findViewById(R.id.BackgroundImageLayer).setOnClickListener(this);
		findViewById(R.id.BackgroundVideoLayer).setOnClickListener(this);
		findViewById(R.id.CountdownClockLayer).setOnClickListener(this);
		findViewById(R.id.NormalClockLayer).setOnClickListener(this);
		findViewById(R.id.ColorLayer).setOnClickListener(this);
		findViewById(R.id.RoundedCornerLayer).setOnClickListener(this);
		findViewById(R.id.TextLayer).setOnClickListener(this);
		findViewById(R.id.VerticalTraverseLayer).setOnClickListener(this);
		findViewById(R.id.WXThemeLayer).setOnClickListener(this);
		findViewById(R.id.ParticleGravityImageLayer).setOnClickListener(this);
		findViewById(R.id.ParticleLoveLayer).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// An id that matches none of the branches falls through and does nothing.
		final int id = v.getId();
		if (R.id.BackgroundImageLayer == id) {
			showBackgroundImageLayer();
		} else if (R.id.BackgroundVideoLayer == id) {
			showBackgroundVideoLayer();
		} else if (R.id.CountdownClockLayer == id) {
			showCountdownClockLayer();
		} else if (R.id.NormalClockLayer == id) {
			showNormalClockLayer();
		} else if (R.id.ColorLayer == id) {
			showColorLayer();
		} else if (R.id.RoundedCornerLayer == id) {
			showRoundedCornerLayer();
		} else if (R.id.TextLayer == id) {
			showTextLayer();
		} else if (R.id.VerticalTraverseLayer == id) {
			showVerticalTraverseLayer();
		} else if (R.id.WXThemeLayer == id) {
			showWXThemeLayer();
		} else if (R.id.ParticleGravityImageLayer == id) {
			showParticleGravityImageLayer();
		} else if (R.id.ParticleLoveLayer == id) {
			showParticleLoveLayer();
		}
	}

	private void showBackgroundImageLayer() {
		// createLayer supplies the type's defaults; nothing is overridden for this layer.
		FloatingServiceUtil.showLayer(this, FloatingLayerConfigs.createLayer(LayerType.BackgroundImage));
	}

	private void showBackgroundVideoLayer() {
		FloatingServiceUtil.showLayer(this, FloatingLayerConfigs.createLayer(LayerType.BackgroundVideo));
	}

	private void showCountdownClockLayer() {
		// The target is an absolute wall-clock time: now plus 500 * 1000 ms, which is 500 seconds
		// (8 min 20 s) after the click.
		FloatingLayerConfig floatingLayerConfig = FloatingLayerConfigs.createLayer(LayerType.Clock_Countdown);
		floatingLayerConfig.setClockTargetTime(System.currentTimeMillis() + 500 * 1000);
		FloatingServiceUtil.showLayer(this, floatingLayerConfig);
	}

	private void showNormalClockLayer() {
		FloatingServiceUtil.showLayer(this, FloatingLayerConfigs.createLayer(LayerType.Clock_Normal));
	}

	private void showColorLayer() {
		FloatingLayerConfig floatingLayerConfig = FloatingLayerConfigs.createLayer(LayerType.ColorMask);
		// Colors are ARGB ints; 0xffff0000 is fully opaque red.
		floatingLayerConfig.setColor(0xffff0000);
		FloatingServiceUtil.showLayer(this, floatingLayerConfig);
	}

	private void showRoundedCornerLayer() {
		FloatingLayerConfig floatingLayerConfig = FloatingLayerConfigs.createLayer(LayerType.RoundedCorner);
		// Fully opaque gray, with 0x88 in each color channel.
		floatingLayerConfig.setColor(0xff888888);
		floatingLayerConfig.setRadiusPercent(1f);
		FloatingServiceUtil.showLayer(this, floatingLayerConfig);
	}

	private void showTextLayer() {
		FloatingLayerConfig floatingLayerConfig = FloatingLayerConfigs.createLayer(LayerType.Text);
		// Text and color are set on the config before it is shown, so the layer starts with them;
		// 0xff0000ff is opaque blue.
		floatingLayerConfig.setText("测试测试");
		floatingLayerConfig.setColor(0xff0000ff);
		FloatingServiceUtil.showLayer(this, floatingLayerConfig);
	}

	private void showVerticalTraverseLayer() {
		// Default config only, like the remaining layer types below.
		FloatingServiceUtil.showLayer(this, FloatingLayerConfigs.createLayer(LayerType.VerticalTraverse));
	}

	private void showWXThemeLayer() {
		FloatingServiceUtil.showLayer(this, FloatingLayerConfigs.createLayer(LayerType.WechatTheme));
	}

	private void showParticleGravityImageLayer() {
		FloatingServiceUtil.showLayer(this, FloatingLayerConfigs.createLayer(LayerType.GravityParticleImage));
	}

	private void showParticleLoveLayer() {
		FloatingServiceUtil.showLayer(this, FloatingLayerConfigs.createLayer(LayerType.ParticleLove));
	}
}
