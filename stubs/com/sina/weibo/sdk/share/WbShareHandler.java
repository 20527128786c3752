// Stand-in for the Weibo SDK's WbShareHandler (share service, not rebuilt): there is no Weibo here, so nothing is sent.
package com.sina.weibo.sdk.share;

import android.app.Activity;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class WbShareHandler {

    public WbShareHandler(Activity activity) {
    }

    /** The app is never registered with Weibo. */
    public boolean registerApp() {
        return false;
    }

    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
    }
}
