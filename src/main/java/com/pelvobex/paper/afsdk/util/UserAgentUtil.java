/*
 * Builds the SDK's User-Agent text from the OS release, the app's package name and the session
 * user id, encoded with EncodeUtils.
 */
package com.pelvobex.paper.afsdk.util;

import android.content.Context;
import android.os.Build;

import com.pelvobex.paper.afsdk.a.UserSession;
import com.pelvobex.paper.afsdk.d.EncodeUtils;
import com.pelvobex.paper.afsdk.d.SdkInitializer;

/**
 * The SDK's identity header. It also carries the session's user, as "userid=" plus the encoded
 * id, for the calls that send no user of their own (user info, profile, avatar).
 */
public class UserAgentUtil {

    public static String getUserAgent() {
        Context context = SdkInitializer.getContext();
        // Before SdkInitializer.init the package part is empty, and a null user id encodes to an
        // empty field. With OS release 13 that gives "PelvoBex Android 13; ; userid=".
        return "PelvoBex Android " + Build.VERSION.RELEASE
                + "; " + (context == null ? "" : context.getPackageName())
                + "; userid=" + EncodeUtils.encode(UserSession.getInstance().getUserId());
    }
}
