/*
 * Reports a statistic event off the calling thread. startStatistic packs the module, click type
 * and resource id into an Intent with a fixed action and starts this IntentService. Its worker
 * thread then passes the three values to WallpaperApi.reportStatistic.
 */
package com.norbetro.floatingwindow.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.Utils;
import com.norbetro.floatingwindow.remote.WallpaperApi;

public class StatisticService extends IntentService {
    private static final String ACTION_WALLPAPER_STATISTIC = "ACTION_WALLPAPER_STATISTIC";

    private static final String EXTRA_MODULE = "com.norbetro.floatingwindow.service.extra.PARAM1";
    private static final String EXTRA_CLICK_TYPE = "com.norbetro.floatingwindow.service.extra.PARAM2";
    private static final String EXTRA_RES_ID = "com.norbetro.floatingwindow.service.extra.PARAM3";

    /**
     * Only these three ints travel in the Intent, each under its own extra key that onHandleIntent
     * reads back.
     */
    public static void startStatistic(int module, int clickType, int resId) {
        // The service is started from the context returned by Utils.getApp(), not from a
        // caller-supplied one.
        Context context = Utils.getApp();
        Intent intent = new Intent(context, StatisticService.class);
        intent.setAction(ACTION_WALLPAPER_STATISTIC);
        intent.putExtra(EXTRA_MODULE, module);
        intent.putExtra(EXTRA_CLICK_TYPE, clickType);
        intent.putExtra(EXTRA_RES_ID, resId);
        context.startService(intent);
    }

    public StatisticService() {
        // The name is given to the service's worker thread.
        super("StatisticService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_WALLPAPER_STATISTIC.equals(action)) {
                final int module = intent.getIntExtra(EXTRA_MODULE, 0);
                final int clickType = intent.getIntExtra(EXTRA_CLICK_TYPE, 0);
                final int resId = intent.getIntExtra(EXTRA_RES_ID, 0);
                WallpaperApi.reportStatistic(module, clickType, resId);
            }
        }
    }
}
