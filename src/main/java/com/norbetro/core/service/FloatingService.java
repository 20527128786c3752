/*
 * Receives commands as service start intents distinguished by action, decodes their extras and
 * passes them to a FloatingLayerManager. That manager is created in onCreate and released on the
 * off command or in onDestroy. Settings changes arrive separately as AdapterType events on
 * EventBus and trigger a relayout of the matching dimension. Every path returns START_STICKY, so
 * the system may restart the service with a null intent, and the manager then redraws its last
 * layers.
 */
package com.norbetro.core.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.alibaba.fastjson.JSON;
import com.norbetro.base.prefs.AppPrefs;
import com.norbetro.core.adapter.AdapterType;
import com.norbetro.core.bean.FloatingLayerConfig;
import com.norbetro.core.manager.FloatingLayerManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * Owns the overlay: answers the commands FloatingServiceUtil sends and hands them to the
 * FloatingLayerManager it creates.
 */
public class FloatingService extends Service {

    public static final String ACTION_UPDATE = "Update";
    public static final String ACTION_OFF = "Off";
    /**
     * Actions are compared with equals, so senders must use these constants character for
     * character.
     */
    public static final String ACTION_APPLY_BLACK_LIST = "ApplyFilterBlackList ";
    public static final String ACTION_OPEN_FOREGROUND = "OpenForegroundService";
    public static final String ACTION_CLOSE_FOREGROUND = "CloseForegroundService";
    public static final String EXTRA_PARAMS = "params";
    /**
     * A missing edit index reads as -1, the same value the restart path passes to update.
     */
    public static final String EXTRA_EDIT_INDEX = "EDIT_INDEX";

    /**
     * startForeground needs a nonzero id, and reusing 1 means repeated calls replace the same
     * notification instead of adding new ones.
     */
    private static final int NOTIFICATION_ID = 1;
    private static final String CHANNEL_ID = "floating";

    private FloatingLayerManager layerManager;

    @Override
    public void onCreate() {
        super.onCreate();
        layerManager = new FloatingLayerManager();
        layerManager.init(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // This runs before the action switch, so with the setting on, even the off command first
        // shows the notification, and stopForeground then removes it.
        if (AppPrefs.isForegroundServiceEnabled()) {
            showNotification();
        }
        if (intent == null) {
            // Restarted by the system: show the last layers again.
            layerManager.update(null, -1);
            return START_STICKY;
        }
        String action = intent.getAction();
        if (ACTION_UPDATE.equals(action)) {
            // The extra must hold a JSON array whose objects map onto FloatingLayerConfig through
            // its setter names.
            List<FloatingLayerConfig> configs = JSON.parseArray(intent.getStringExtra(EXTRA_PARAMS),
                    FloatingLayerConfig.class);
            layerManager.update(configs, intent.getIntExtra(EXTRA_EDIT_INDEX, -1));
        } else if (ACTION_OFF.equals(action)) {
            layerManager.release();
            // stopForeground(true) removes the notification before stopSelf ends the service.
            stopForeground(true);
            stopSelf();
        } else if (ACTION_APPLY_BLACK_LIST.equals(action)) {
            layerManager.setBlackList(intent.getStringArrayListExtra(EXTRA_PARAMS));
        } else if (ACTION_OPEN_FOREGROUND.equals(action)) {
            showNotification();
        } else if (ACTION_CLOSE_FOREGROUND.equals(action)) {
            stopForeground(true);
        }
        return START_STICKY;
    }

    /**
     * Channels exist only from 8.0, and creating one again with the same id leaves the existing
     * channel in place. IMPORTANCE_LOW keeps the ongoing notification silent.
     */
    private void showNotification() {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        CharSequence label = getApplicationInfo().loadLabel(getPackageManager());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, label,
                    NotificationManager.IMPORTANCE_LOW));
        }
        startForeground(NOTIFICATION_ID, new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(getApplicationInfo().icon)
                .setContentTitle(label)
                .setOngoing(true)
                .build());
    }

    /**
     * Delivered on the main thread; AdapterType values without a case are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdapterChanged(AdapterType type) {
        switch (type.getValue()) {
            case AdapterType.StateBarAdapter:
                layerManager.updateStatusBarOffset();
                break;
            case AdapterType.FullHeightAdapter:
                layerManager.updateHeight();
                break;
            case AdapterType.WXThemeAdapter:
                layerManager.updateBottomMargin();
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering first means no settings event can reach the manager after release.
        EventBus.getDefault().unregister(this);
        layerManager.release();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
