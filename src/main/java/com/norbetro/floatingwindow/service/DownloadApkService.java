/*
 * Service that only gets the system DownloadManager in onCreate; onBind returns null, so clients
 * cannot bind to it.
 */
package com.norbetro.floatingwindow.service;

import android.app.DownloadManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class DownloadApkService extends Service {

    private DownloadManager downloadManager;

    @Override
    public void onCreate() {
        super.onCreate();

        downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
