// Stand-in for the JPush SDK's JPushInterface (push service, not rebuilt): no registration, so the id is empty.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    /** Action of the broadcast that brings a JPushMessageReceiver a custom message. */
    public static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    /** Extra holding the custom message's content. */
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";

    public static void setDebugMode(boolean debug) {
    }

    /**
     * Does nothing here, while the SDK's init starts its push connection.
     */
    public static void init(Context context) {
    }

    public static String getRegistrationID(Context context) {
        return "";
    }
}
