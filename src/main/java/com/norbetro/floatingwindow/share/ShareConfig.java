/*
 * Holds the app ids that ShareHelper.init reads, and installWeiboSdk registers the Weibo SDK with
 * an app key and redirect address for the given Context.
 */
package com.norbetro.floatingwindow.share;

import android.content.Context;

import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AuthInfo;

public class ShareConfig {

    public static String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    public static String QQ_APP_ID = "YOUR_QQ_APP_ID";

    public static void installWeiboSdk(Context context) {
        WbSdk.install(context, new AuthInfo(context, "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html", null));
    }
}
