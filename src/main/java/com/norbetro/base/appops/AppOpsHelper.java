package com.norbetro.base.appops;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Build;

/**
 * 只有支持AppOps的Android版本才可使用此helper调用相关功能。
 * <p>
 * AppOps是Android引入的一种权限控制机制，主要用于限制App在某些敏感操作上（如读取通话记录、发短信、地理位置获取等）对权限的使用粒度。
 */

public class AppOpsHelper {
    /**
     * Chosen once when the class loads, from the running SDK level, and never replaced afterwards.
     */
    private static DefaultDelegate delegate;

    /**
     * Fully allow the operation to execute.
     */
    public static final int MODE_ALLOWED = 0;

    /**
     * Don't allow the operation to execute, but don't cause an error if it is attempted.
     */
    public static final int MODE_IGNORED = 1;

    /**
     * Reject the request and indicate to the caller that it was not allowed.
     */
    public static final int MODE_ERRORED = 2;

    /**
     * Default mode for the operation.
     */
    public static final int MODE_DEFAULT = 3;

    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            delegate = new Api23Delegate();
        } else {
            delegate = new DefaultDelegate();
        }
    }

    /**
     * Only static members; not meant to be instantiated.
     */
    private AppOpsHelper() {
    }

    /**
     * Determine whether an operation can be performed for the given package.
     *
     * @param context page Context used to get permission
     * @param op      The operation to check.
     * @param uid     The user id of the application attempting to perform the operation.
     * @param pkgName The name of the application attempting to perform the
     *                operation.
     * @return the current mode of the operation, one of {@link AppOpsHelper#MODE_ALLOWED},
     * {@link AppOpsHelper#MODE_IGNORED}, {@link AppOpsHelper#MODE_ERRORED} or
     * {@link AppOpsHelper#MODE_DEFAULT}.
     */
    public static int checkOpNoThrow(Context context, int op, int uid, String pkgName) throws Exception {
        // Reflection failures, such as the hidden method being absent on the device, propagate to
        // the caller as exceptions.
        return delegate.checkOpNoThrow(context, op, uid, pkgName);
    }

    /**
     * Returns -1 when the permission has no op. Below 6.0 this reads the hidden op table by
     * reflection; from 6.0 on the platform maps the permission itself (newer platforms have no
     * such table).
     */
    public static int permissionToOp(Context context, String permission) throws Exception {
        return delegate.permissionToOp(context, permission);
    }

    /**
     * 默认情况下会反射调用AppOpsManager内的方法。
     */
    private static class DefaultDelegate {
        public int checkOpNoThrow(Context context, int op, int uid, String pkgName) throws Exception {
            // Below 6.0 this uses checkOp, which may throw instead of returning MODE_ERRORED;
            // through reflection that arrives wrapped in an InvocationTargetException.
            return AppOpsLegacy.checkOp(context, op, uid, pkgName);
        }

        public int permissionToOp(Context context, String permission) throws Exception {
            return AppOpsLegacy.permissionToOp(context, permission);
        }
    }

    /**
     * 6.0及以上版本调用的代理。
     */
    private static class Api23Delegate extends DefaultDelegate {
        @Override
        public int checkOpNoThrow(Context context, int op, int uid, String pkgName) throws Exception {
            return AppOpsNoThrow.checkOpNoThrow(context, op, uid, pkgName);
        }

        @Override
        public int permissionToOp(Context context, String permission) throws Exception {
            return (Integer) AppOpsManager.class.getMethod("permissionToOpCode", String.class).invoke(null, permission);
        }
    }
}
