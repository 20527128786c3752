/*
 * Handles the system's download broadcast for downloads that ApkDownloader started. It queries
 * that download's status, releases its file name in ApkDownloader, and installs the APK only if
 * the download succeeded; broadcasts for other ids are ignored.
 */
package com.norbetro.floatingwindow.download;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;

import java.io.File;

public class DownloadReveiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        boolean enqueued = ApkDownloader.getInstance().isEnqueued(downloadId);

        // A missing extra yields -1, so the positive-id check together with isEnqueued limits
        // handling to ids that ApkDownloader recorded.
        if (downloadId > 0 && enqueued) {
            DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downloadId);

            Cursor cur = dm.query(query);

            String filePath = "";
            // 状态
            if (cur != null && cur.moveToFirst()) {
                int columnIndex = cur.getColumnIndex(DownloadManager.COLUMN_STATUS);
                if (DownloadManager.STATUS_SUCCESSFUL == cur.getInt(columnIndex)) {
                    // 文件保存路径
                    String uriString = cur.getString(cur.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                    if (uriString != null) {
                        File apkFile = new File(Uri.parse(uriString).getPath());
                        filePath = apkFile.getAbsolutePath();
                    }
                }
            }
            if (cur != null) {
                cur.close();
            }
            // Runs after failed downloads too, so a failed link can be requested again; only a
            // successful row with a local URI produces a path to install.
            ApkDownloader.getInstance().onDownloadComplete(downloadId);
            if (!TextUtils.isEmpty(filePath)) {
                AppUtils.installApp(filePath);
            }
        }
    }
}
