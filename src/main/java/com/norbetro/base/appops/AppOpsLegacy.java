/*
 * Reads app-op state by reflection on the object returned for the app-ops system service. checkOp
 * calls the checkOp(int, int, String) declared on that object's class. permissionToOp scans the
 * class's static sOpPerms array and returns the index of the matching permission. Both go through
 * private helpers that make the member accessible first, so lookup and invoke failures reach the
 * caller as thrown exceptions.
 */
package com.norbetro.base.appops;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 通过反射调用AppOpsManager内的checkOp，并读取sOpPerms把权限转换为op序号。
 */
@TargetApi(Build.VERSION_CODES.M)
public class AppOpsLegacy {
    public static int checkOp(Context context, int op, int uid, String packageName) throws Exception {
        Object appOpsManager = context.getSystemService(Context.APP_OPS_SERVICE);
        // getDeclaredMethod searches only the runtime class itself, not its superclasses, so the
        // service object's own class must declare checkOp.
        return (Integer) invokeMethod("checkOp",
                appOpsManager,
                appOpsManager.getClass(),
                new Object[]{op, uid, packageName},
                new Class[]{int.class, int.class, String.class});
    }

    public static int permissionToOp(Context context, String permission) throws Exception {
        // The index in sOpPerms is taken as the op number. -1 is kept when the field is not a
        // String array or no entry matches, while a match at index 3 returns 3. permission must be
        // non-null because equals is called on it.
        int op = -1;
        Object appOpsManager = context.getSystemService(Context.APP_OPS_SERVICE);
        Object result = getStaticField("sOpPerms",
                null,
                appOpsManager.getClass());
        if (result instanceof String[]) {
            String[] opPermArray = (String[]) result;
            for (int i = 0, size = opPermArray.length; i < size; i++) {
                if (permission.equals(opPermArray[i])) {
                    return i;
                }
            }
        }
        return op;
    }

    private static Object invokeMethod(String methodName, Object object, Class clazz, Object[] args,
                                       Class[] parameters) throws Exception {
        Method method;
        if (args != null) {
            // When args is null the no-argument overload is looked up, otherwise parameters
            // selects the overload. A failed lookup throws NoSuchMethodException rather than
            // returning null.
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

    private static Object getStaticField(String fieldName, Object object, Class clazz) throws Exception {
        Field field = clazz.getDeclaredField(fieldName);
        field.setAccessible(true);
        // object is null at the call site because the field is static, and Field.get ignores the
        // instance for static fields.
        return field.get(object);
    }
}
