/*
 * Picks a settings screen where the user can grant the overlay permission. It tries a vendor
 * screen on two ROM families, then the platform overlay screen from 6.0, and finally the app
 * details page. Each candidate is checked with the package manager first, so the caller never gets
 * an intent that no activity handles.
 */
package com.norbetro.base.appops;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.blankj.utilcode.util.RomUtils;

/**
 * The screen where the user allows this app to draw over other apps, for the ROMs that
 * PermissionUtils does not open itself.
 */
public class OverlayPermissionIntent {

    /**
     * Returns an intent that resolves, or null when no such screen exists.
     */
    public static Intent create(Context context) {
        String pkg = context.getPackageName();
        Intent intent = null;
        if (RomUtils.isXiaomi()) {
            intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
            intent.putExtra("extra_pkgname", pkg);
        } else if (RomUtils.isMeizu()) {
            intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
            intent.putExtra("packageName", pkg);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + pkg));
        }
        // A vendor or platform screen that does not resolve drops to the details page here, as
        // does a device below 6.0 on any other ROM.
        if (intent == null || !resolves(context, intent)) {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + pkg));
        }
        if (!resolves(context, intent)) {
            return null;
        }
        // The context may be an Application or a Service.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * MATCH_DEFAULT_ONLY counts only activities that accept the default category, which is what
     * startActivity needs for an implicit intent.
     */
    private static boolean resolves(Context context, Intent intent) {
        return context.getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
    }
}
