/*
 * ButterKnife binding for ServiceAliveActivity. The constructor finds the toggle button, assigns
 * it to the activity field, and wires both buttons' clicks to the activity's handlers. unbind
 * reverses all of this. The clicked views are kept here so their listeners can be cleared later.
 */
package com.norbetro.floatingwindow.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetro.floatingwindow.R;

public class ServiceAliveActivity_ViewBinding implements Unbinder {

	private ServiceAliveActivity target;

	private View foregroundServiceView;
	private View autoLauncherView;

	public ServiceAliveActivity_ViewBinding(ServiceAliveActivity target) {
		// Convenience form that searches the activity's whole decor view.
		this(target, target.getWindow().getDecorView());
	}

	public ServiceAliveActivity_ViewBinding(final ServiceAliveActivity target, View source) {
		this.target = target;

		View view;
		// One view serves both as the bound field and as a click target, hence the combined
		// description used if the lookup fails.
		view = Utils.findRequiredView(source, R.id.foreground_service, "field 'foregroundServiceBtn' and method 'onClickForegroundService'");
		target.foregroundServiceBtn = Utils.castView(view, R.id.foreground_service, "field 'foregroundServiceBtn'", ImageView.class);
		foregroundServiceView = view;
		// The debouncing listener ignores a second tap arriving before the first is handled, so
		// one tap flips the toggle only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClickForegroundService();
			}
		});
		view = Utils.findRequiredView(source, R.id.auto_launcher, "method 'onClickAutoLauncher'");
		autoLauncherView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClickAutoLauncher();
			}
		});
	}

	@Override
	public void unbind() {
		ServiceAliveActivity target = this.target;
		// target is cleared just below, so a second unbind fails here.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.foregroundServiceBtn = null;

		foregroundServiceView.setOnClickListener(null);
		foregroundServiceView = null;
		autoLauncherView.setOnClickListener(null);
		autoLauncherView = null;
	}
}
