/*
 * Binds WelcomeActivity's five view fields from the layout. Clicks on the ad image go to clickAd,
 * and clicks on the skip label go to skipAd. The two clickable views are also kept here so unbind
 * can remove their listeners after clearing the activity's fields. unbind may run only once.
 */
package com.norbetro.floatingwindow.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetro.floatingwindow.R;

public class WelcomeActivity_ViewBinding implements Unbinder {

	private WelcomeActivity target;

	private View splashAdView;
	private View skipAdView;

	public WelcomeActivity_ViewBinding(WelcomeActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
		this.target = target;

		View view;
		// Each required lookup throws with the quoted description if the id is missing or the view
		// has the wrong type. A layout change therefore fails at bind time rather than later
		// through a null field.
		target.loading_default_bg = Utils.findRequiredViewAsType(source, R.id.loading_default_bg, "field 'loading_default_bg'", ImageView.class);
		view = Utils.findRequiredView(source, R.id.iv_splash_ad, "field 'iv_splash_ad' and method 'clickAd'");
		target.iv_splash_ad = Utils.castView(view, R.id.iv_splash_ad, "field 'iv_splash_ad'", ImageView.class);
		splashAdView = view;
		// The debouncing listener ignores a second tap arriving before the first is handled, so
		// one tap does not route the ad action twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.clickAd();
			}
		});
		view = Utils.findRequiredView(source, R.id.ad_tagh, "field 'ad_tagh' and method 'skipAd'");
		target.ad_tagh = Utils.castView(view, R.id.ad_tagh, "field 'ad_tagh'", TextView.class);
		skipAdView = view;
		// Same for the skip label, which also shows the countdown text set by the activity and the
		// SDK.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.skipAd();
			}
		});
		target.splash_ad_container = Utils.findRequiredViewAsType(source, R.id.splash_ad_container, "field 'splash_ad_container'", FrameLayout.class);
		target.launcher_bottom = Utils.findRequiredViewAsType(source, R.id.launcher_bottom, "field 'launcher_bottom'", ImageView.class);
	}

	@Override
	public void unbind() {
		WelcomeActivity target = this.target;
		// target is cleared below, so a second unbind throws here.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.loading_default_bg = null;
		target.iv_splash_ad = null;
		target.ad_tagh = null;
		target.splash_ad_container = null;
		target.launcher_bottom = null;

		// Listeners are removed so these views no longer call into the released activity.
		splashAdView.setOnClickListener(null);
		splashAdView = null;
		skipAdView.setOnClickListener(null);
		skipAdView = null;
	}
}
