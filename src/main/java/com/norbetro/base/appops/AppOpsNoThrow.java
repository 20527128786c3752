/*
 * Asks the app-ops system service for an operation's mode by reflectively calling the
 * checkOpNoThrow(int, int, String) declared on the service object's class, then unboxing the
 * result. The private helper is the same lookup-and-invoke routine as in the legacy class, so
 * reflection errors propagate to the caller.
 */
package com.norbetro.base.appops;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;

import java.lang.reflect.Method;

/**
 * 6.0及以上版本会使用此类反射调用AppOpsManager的checkOpNoThrow。
 */
@TargetApi(Build.VERSION_CODES.M)
public class AppOpsNoThrow {
    public static int checkOpNoThrow(Context context, int op, int uid, String packageName) throws Exception {
        Object appOpsManager = context.getSystemService(Context.APP_OPS_SERVICE);
        return (Integer) invokeMethod("checkOpNoThrow",
                appOpsManager,
                appOpsManager.getClass(),
                new Object[]{op, uid, packageName},
                new Class[]{int.class, int.class, String.class});
    }

    private static Object invokeMethod(String methodName, Object object, Class clazz, Object[] args,
                                       Class[] parameters) throws Exception {
        // Searches clazz only, makes the method accessible, then invokes it on object with args.
        Method method;
        if (args != null) {
            method = clazz.getDeclaredMethod(methodName, parameters);
        } else {
            method = clazz.getDeclaredMethod(methodName);
        }

        if (method != null) {
            method.setAccessible(true);
            return method.invoke(object, args);
        }

        return null;
    }
}
