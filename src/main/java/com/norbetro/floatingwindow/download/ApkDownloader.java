/*
 * Queues APK downloads through the system DownloadManager and keeps in-memory bookkeeping for them
 * in one process-wide instance. init must run before startDownload, because startDownload uses the
 * DownloadManager that init fetches. Each link maps to a file named by the MD5 of its URL, so the
 * same URL always targets the same path under the APK directory. startDownload records the
 * returned download id against the bean and marks that file name as in flight. DownloadReveiver
 * later asks isEnqueued about the broadcast id and calls onDownloadComplete, which frees the name
 * for another request.
 */
package com.norbetro.floatingwindow.download;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.StringUtils;
import com.norbetro.base.AppDirectory;
import com.norbetro.floatingwindow.bean.router.DownloadApkBean;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApkDownloader {

    private static final ApkDownloader instance = new ApkDownloader();

    public static ApkDownloader getInstance() {
        return instance;
    }

    private DownloadManager downloadManager;

    /**
     * Maps each id returned by enqueue to the bean it was started for; entries are added in
     * startDownload and read by isEnqueued and onDownloadComplete.
     */
    private Map<Long, DownloadApkBean> beansById = new HashMap<>();

    /**
     * File names with a download in flight; a second request for the same URL is refused while its
     * name is listed here.
     */
    private List<String> enqueuedFileNames = new ArrayList<>();

    private List<String> existingFileNames = new ArrayList<>();

    public void init(Context context) {
        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    public boolean startDownload(DownloadApkBean bean) {
        if (bean == null) {
            return false;
        }
        String url = bean.getUrl();
        if (StringUtils.isEmpty(url)) {
            return false;
        }
        String fileName = fileName(bean);
        // The same URL gives the same MD5 name, so this rejects a duplicate request before any
        // file is touched.
        if (enqueuedFileNames.contains(fileName)) {
            return false;
        }

        String filePath = AppDirectory.getApkDir() + fileName;

        // A file already listed as downloaded is installed instead of being fetched again, and
        // that counts as success.
        if (isDownloaded(bean)) {
            AppUtils.installApp(filePath);
            return true;
        }
        // Removes a leftover file at the target path so the new download can be written there.
        if (FileUtils.isFileExists(filePath)) {
            FileUtils.delete(filePath);
        }

        try {
            Uri uri = Uri.parse(url);
            DownloadManager.Request request = new DownloadManager.Request(uri);

            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.allowScanningByMediaScanner();
            request.setDestinationUri(Uri.fromFile(new File(filePath)));
            request.setTitle(fileName);
            request.setDescription(url);
            request.setVisibleInDownloadsUi(true);
            request.setMimeType("application/vnd.android.package-archive");

            long id = downloadManager.enqueue(request);
            beansById.put(id, bean);
            enqueuedFileNames.add(fileName);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean isEnqueued(long id) {
        return beansById.containsKey(id);
    }

    /**
     * A finished or failed download no longer holds its file name, so the link can be downloaded
     * again.
     */
    public void onDownloadComplete(long id) {
        DownloadApkBean bean = beansById.get(id);
        if (bean != null) {
            enqueuedFileNames.remove(fileName(bean));
        }
    }

    /**
     * Example: a URL whose MD5 hex string is H becomes H.apk, so the name depends only on the URL.
     */
    private String fileName(DownloadApkBean bean) {
        return EncryptUtils.encryptMD5ToString(bean.getUrl()) + ".apk";
    }

    public boolean isDownloaded(DownloadApkBean bean) {
        String fileName = fileName(bean);
        return existingFileNames.contains(fileName);
    }

}
