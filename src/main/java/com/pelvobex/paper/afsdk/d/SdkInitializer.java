/*
 * Static holder for one application context. init stores the application context of what it is
 * given, so an Activity is never retained, and a second call replaces it. A null argument throws.
 */
package com.pelvobex.paper.afsdk.d;

import android.content.Context;

/**
 * Keeps the application context for the SDK parts that are called without one.
 */
public class SdkInitializer {

    private static Context context;

    public static void init(Context context) {
        SdkInitializer.context = context.getApplicationContext();
    }

    /**
     * Null until init has run.
     */
    public static Context getContext() {
        return context;
    }
}
