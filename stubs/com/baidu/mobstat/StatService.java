// Stand-in for Baidu Mobile Stat's StatService (analytics service, not rebuilt): records nothing.
package com.baidu.mobstat;

import android.content.Context;

public class StatService {
    public static void setAppKey(String appKey) {
    }

    public static void setAppChannel(Context context, String channel, boolean saveChannel) {
    }

    public static void start(Context context) {
    }
}
