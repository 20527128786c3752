/*
 * Screen for keeping the floating-window service alive. One button toggles a foreground service
 * and saves the choice; another tries to open the device's auto-start settings. The toggle's
 * selected state mirrors the stored preference: it is read once on creation, written on every
 * click, and the service is started or stopped to match. The auto-start action first tries a
 * component list chosen by manufacturer, then an intent action for one manufacturer, and falls
 * back to the overlay permission settings when neither starts.
 */
package com.norbetro.floatingwindow.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norbetro.base.permission.PermissionUtils;
import com.norbetro.base.prefs.AppPrefs;
import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.activity.base.BaseActivity;
import com.norbetro.floatingwindow.util.FloatingServiceUtil;

import java.util.Arrays;
import java.util.List;

public class ServiceAliveActivity extends BaseActivity {

	/**
	 * Its selected state is the visible on/off indicator for the foreground-service preference.
	 */
	@BindView(R.id.foreground_service)
	ImageView foregroundServiceBtn;

	public static void start(Activity activity) {
		activity.startActivity(new Intent(activity, ServiceAliveActivity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_service_alive);
		ButterKnife.bind(this);

		// Restores the toggle from the saved preference so the button shows the current setting on
		// entry.
		foregroundServiceBtn.setSelected(AppPrefs.isForegroundServiceEnabled());
	}

	@OnClick(R.id.foreground_service)
	void onClickForegroundService() {
		// The visual state is flipped first. The preference is then written from that new value,
		// and the branch below reads the preference back, so button, preference and service stay
		// in step.
		foregroundServiceBtn.setSelected(!foregroundServiceBtn.isSelected());
		AppPrefs.setForegroundServiceEnabled(foregroundServiceBtn.isSelected());
		if (AppPrefs.isForegroundServiceEnabled()) {
			FloatingServiceUtil.openForegroundService(this);
		} else {
			FloatingServiceUtil.closeForegroundService(this);
		}
	}

	@OnClick(R.id.auto_launcher)
	void onClickAutoLauncher() {
		// Each helper returns true only when an activity actually started, so a false moves on to
		// the next option; the empty branches just end the chain.
		if (tryOpenAutoStartSettings(this)) {
		} else if (tryOpenLetvAutoStart(this)) {
		} else {
			// Last resort when no auto-start screen matched or could be launched.
			PermissionUtils.openOverlaySettings(this);
		}
	}

	private static String getManufacturer() {
		return Build.MANUFACTURER;
	}

	/**
	 * Candidate settings screens are picked by an exact, case-sensitive match on the build
	 * manufacturer string. An unmatched manufacturer leaves the list null, and the method returns
	 * false. Candidates are tried in list order, and the first one that resolves and starts wins.
	 */
	private static boolean tryOpenAutoStartSettings(Context context) 
	{
		List<ComponentName> componentNames = null;
		
		if(getManufacturer().equals("Xiaomi"))
		{
			componentNames = Arrays.asList(new ComponentName("com.miui.securitycenter",
					"com.miui.permcenter.autostart.AutoStartManagementActivity"));
		}
		else if(getManufacturer().equals("samsung"))
		{
			// unflattenFromString accepts the "package/.Class" shorthand, expanding the leading
			// dot against the package name.
			componentNames = Arrays.asList(ComponentName.unflattenFromString("com.samsung.android.sm_cn/com.samsung.android.sm.ui.cstyleboard.SmartManagerDashBoardActivity"), ComponentName.unflattenFromString("com.newbee.optimize/.AutoStartManageActivity"));
		}
		else if(getManufacturer().equals("HUAWEI"))
		{
			componentNames = Arrays.asList(ComponentName.unflattenFromString("com.huawei.systemmanager/.optimize.bootstart.BootStartActivity"));
		}
		else if(getManufacturer().equals("vivo"))
		{
			componentNames = Arrays.asList(ComponentName.unflattenFromString("com.vivo.permissionmanager/.activity.PurviewTabActivity"), ComponentName.unflattenFromString("com.iqoo.secure/.MainActivity"));
		}
		else if(getManufacturer().equals("Meizu"))
		{
			componentNames = Arrays.asList(ComponentName.unflattenFromString("com.meizu.safe/.permission.SmartBGActivity"));
		}
		else if(getManufacturer().equals("OPPO"))
		{
			componentNames = Arrays.asList(ComponentName.unflattenFromString("com.coloros.safecenter/.startupapp.StartupAppListActivity"));
		}
		else if(getManufacturer().equals("ulong"))
		{
			componentNames = Arrays.asList(ComponentName.unflattenFromString("com.yulong.android.coolsafe/.ui.activity.autorun.AutoRunListActivity"));
		}

		if (componentNames != null && !componentNames.isEmpty()) {
			Intent intent = new Intent();
			PackageManager packageManager = context.getPackageManager();
			// One Intent is reused for every candidate; setComponent replaces the previous target
			// on each pass.
			for (ComponentName componentName : componentNames) {
				intent.setComponent(componentName);
				// Resolving first skips components that are not installed, so startActivity is
				// only tried on something that exists.
				if (packageManager.resolveActivity(intent,
						PackageManager.MATCH_DEFAULT_ONLY) != null) {
					boolean startSuccess = false;
					// Starting can still throw even after a successful resolve. The exception is
					// logged and the loop moves to the next candidate.
					try {
						context.startActivity(intent);
						startSuccess = true;
					} catch (Exception e) {
						e.printStackTrace();
					}
					if (startSuccess) {
						return true;
					}
				}
			}
		}
		return false;
	} 

	/**
	 * Same resolve-then-start pattern as above, but keyed on an implicit action for one
	 * manufacturer. Returns false when the manufacturer differs, the action does not resolve, or
	 * the start throws.
	 */
	private static boolean tryOpenLetvAutoStart(Context context) {
		String action = null;
		if(getManufacturer().equals("Letv"))
		{
			action = "com.letv.android.permissionautoboot";
		}
		if (!TextUtils.isEmpty(action)) {
			Intent intent = new Intent(action);
			if (context.getPackageManager().resolveActivity(intent,
					PackageManager.MATCH_DEFAULT_ONLY) != null) {
				boolean startSuccess = false;
				try {
					context.startActivity(intent);
					startSuccess = true;
				} catch (Exception e) {
					e.printStackTrace();
				}
				// With a single action there is nothing to fall back to, so the start result is
				// returned directly.
				return startSuccess;
			}
		}

		return false;
	}
}
