/*
 * Checks and requests the runtime permissions, overlay permission and usage access the app depends
 * on. The overlay check branches by ROM and API level: one ROM family reads its own content
 * providers, 6.0 and later use Settings.canDrawOverlays, and 4.4 to 6.0 ask AppOpsHelper for the
 * op mode. Requests follow the same split, opening known vendor screens or else the intent from
 * OverlayPermissionIntent. Vendor screens are resolved before launch, and most launch failures are
 * printed rather than thrown.
 */
package com.norbetro.base.permission;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;

import com.blankj.utilcode.util.RomUtils;
import com.norbetro.base.appops.AppOpsHelper;
import com.norbetro.base.appops.OverlayPermissionIntent;

import java.util.List;

public class PermissionUtils {

    /**
     * Only the 6.0+ branch of requestOverlayPermission starts an activity for a result; the vendor
     * branches and openOverlaySettings give none, so on those paths this code never comes back.
     */
    public static final int OVERLAY_PERMISSION_REQUEST_CODE = 1001;

    /**
     * Builds a new array on each call, so a caller can pass it to requestPermissions or change it
     * without affecting later checks.
     */
    public static String[] getRequiredPermissions() {
        return new String[]{
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.INTERNET,
        };
    }

    public static boolean hasRequiredPermissions(Context context) {
        for (String permission : getRequiredPermissions()) {
            // INTERNET is granted at install time, so in practice the other three decide; the loop
            // stops at the first missing one.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * When no activity handles usage access settings, this does nothing and reports nothing, so
     * callers learn the outcome only by calling hasUsageStatsPermission afterwards.
     */
    public static void openUsageAccessSettings(Context context) {
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
        // Resolving first keeps devices without this settings screen from throwing
        // ActivityNotFoundException.
        List list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (list.size() > 0) {
            // NEW_TASK is needed because the context may not be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The ROM check runs first, and the 6.0 test runs second. So the two later vendor branches run
     * only below 6.0, and any other device below 6.0 ends in openOverlaySettings.
     */
    public static void requestOverlayPermission(Activity activity) {
        // Checked before the SDK test, so on matching devices the vendor app opens even on 6.0 and
        // later.
        if (RomUtils.isVivo()) {
            launchApp(activity, "com.iqoo.secure");
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + activity.getPackageName()));
            try {
                // The result comes back to the activity's onActivityResult with
                // OVERLAY_PERMISSION_REQUEST_CODE.
                activity.startActivityForResult(intent, OVERLAY_PERMISSION_REQUEST_CODE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (RomUtils.isHuawei()) {
            // If the vendor app has no launcher entry either, launchApp opens nothing.
            if (!startActivityIfResolvable(activity, "com.huawei.systemmanager",
                    "com.huawei.notificationmanager.ui.NotificationManagmentActivity")) {
                // 设置页无法打开时直接启动该应用
                launchApp(activity, "com.huawei.systemmanager");
            }
        } else if (RomUtils.isOppo()) {
            if (!startActivityIfResolvable(activity, "com.coloros.safecenter",
                    "com.coloros.safecenter.sysfloatwindow.FloatWindowListActivity")) {
                // 设置页无法打开时直接启动该应用
                launchApp(activity, "com.coloros.safecenter");
            }
        } else {
            // The boolean from openOverlaySettings is dropped, so when no screen resolves, the
            // request quietly does nothing.
            openOverlaySettings(activity);
        }
    }

    /**
     * Returns the provider's mode for this package, where 0 equals AppOpsManager.MODE_ALLOWED and
     * any other value means denied. A null cursor or an empty result passes the query to the
     * second provider, so a device without the first provider still gets an answer.
     */
    public static int getOverlayMode(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }

        String pkgName = context.getPackageName();
        // Tries this provider first; if it is absent or has no row for this package, a second
        // provider is queried.
        Uri uri = Uri.parse("content://com.iqoo.secure.provider.secureprovider/allowfloatwindowapp");
        String selection = "pkgname = ?";
        String[] selectionArgs = new String[]{pkgName};
        final Cursor cursor = context.getContentResolver()
                .query(uri, null, selection, selectionArgs, null);
        if (cursor != null) {
            cursor.getColumnNames();
            if (cursor.moveToFirst()) {
                int currentMode = cursor.getInt(cursor.getColumnIndex("currentlmode"));
                // 0 代表允许 1 代表拒绝
                cursor.close();
                return currentMode;
            } else {
                cursor.close();
                return getVivoOverlayMode(context);
            }
        } else {
            return getVivoOverlayMode(context);
        }
    }

    /**
     * This is the second provider for the same ROM family. Here a missing provider and a missing
     * row both end as 1, so the caller sees denied unless a row says 0.
     */
    private static int getVivoOverlayMode(Context context) {
        String pkgName = context.getPackageName();
        Uri uri = Uri.parse("content://com.vivo.permissionmanager.provider.permission/float_window_apps");
        String selection = "pkgname = ?";
        String[] selectionArgs = new String[]{pkgName};
        final Cursor cursor = context.getContentResolver()
                .query(uri, null, selection, selectionArgs, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int currentMode = cursor.getInt(cursor.getColumnIndex("currentmode"));
                // 0 代表允许 1 代表拒绝
                cursor.close();
                return currentMode;
            } else {
                cursor.close();
                // No row or no provider counts as 1, i.e. denied.
                return 1;
            }
        } else {
            return 1;
        }
    }

    /**
     * Returns false when no settings screen resolves. Unlike the other launchers in this class,
     * startActivity is not wrapped here, so an exception from it reaches the caller.
     */
    public static boolean openOverlaySettings(Context context) {
        Intent intent = OverlayPermissionIntent.create(context);
        if (intent != null) {
            context.startActivity(intent);
            return true;
        }

        return false;
    }

    /**
     * getLaunchIntentForPackage returns null when the package is not installed or has no launcher
     * activity, and then nothing opens.
     */
    private static void launchApp(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            try {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns true only after startActivity has returned; a failure during the query or the launch
     * is printed and reported as false.
     */
    private static boolean startActivityIfResolvable(Context context, String packageName, String className) {
        final Intent intent = new Intent();
        intent.setClassName(packageName, className);
        // NEW_TASK because the context may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // Resolving first avoids ActivityNotFoundException; returning false lets callers fall
            // back to launching the app.
            if (canResolveIntent(context, intent)) {
                context.startActivity(intent);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Uses MATCH_ALL rather than MATCH_DEFAULT_ONLY because the intent names its component
     * explicitly, so the default category need not match.
     */
    private static boolean canResolveIntent(Context context, Intent intent) {
        return context.getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_ALL).size() > 0;
    }

    /**
     * Returns an AppOpsManager mode, so callers compare it with MODE_ALLOWED. Failure in
     * AppOpsHelper leaves MODE_ERRORED, and an op of -1 gives MODE_DEFAULT; both count as not
     * granted.
     */
    public static int getAppOpMode(Context context, String permission) {
        // Starts as MODE_ERRORED so any reflection failure reports "not allowed".
        int mode = AppOpsManager.MODE_ERRORED;
        try {
            int op = AppOpsHelper.permissionToOp(context, permission);
            // An unknown op yields MODE_DEFAULT, which callers comparing against MODE_ALLOWED
            // treat as not granted.
            if (op == -1) {
                mode = AppOpsManager.MODE_DEFAULT;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Outside a Binder transaction getCallingUid returns this process's own uid.
                mode = AppOpsHelper.checkOpNoThrow(context, op, Binder.getCallingUid(), context.getPackageName());
            } else {
                mode = AppOpsHelper.checkOpNoThrow(context, op, Binder.getCallingUid(), context.getPackageName());
            }
        } catch (Exception ignore) {
        }

        return mode;
    }

    /**
     * Example for the provider branch: a row with mode 0 returns true, while a missing row or
     * provider yields 1 and returns false. Below 4.4 the check always passes.
     */
    public static boolean canDrawOverlays(Context context) {
        // On these devices the provider value replaces the platform check; 0 equals MODE_ALLOWED.
        if (RomUtils.isVivo()) {
            return getOverlayMode(context) == AppOpsManager.MODE_ALLOWED;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 6.0+
            return Settings.canDrawOverlays(context);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 4.4+
            // Compatible with devices of version 4.4-6.0
            return getAppOpMode(context, Manifest.permission.SYSTEM_ALERT_WINDOW) ==
                    AppOpsManager.MODE_ALLOWED;
        } else {
            // not support
            return true;
        }
    }

    /**
     * Only MODE_ALLOWED counts as granted, so MODE_IGNORED and MODE_ERRORED both report false from
     * 5.0 on.
     */
    public static boolean hasUsageStatsPermission(Context context) {
        boolean havePermission = false;
        // Below 5.0 the permission is assumed; from 5.0 on an unknown op (MODE_DEFAULT) counts as
        // not granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 6.0+
            havePermission = getAppOpMode(context, Manifest.permission.PACKAGE_USAGE_STATS) ==
                    AppOpsManager.MODE_ALLOWED;
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // 5.0以下
            havePermission = true;
        } else {
            // 5.0-6.0
            havePermission = getAppOpMode(context, Manifest.permission.PACKAGE_USAGE_STATS) ==
                    AppOpsManager.MODE_ALLOWED;
        }

        return havePermission;
    }
}
