/*
 * Downloads a wallpaper image through SimpleDownloader, stores its local path in the bean, saves
 * it to LocalResourceStore, and tells the listener on the main thread whether it worked. The file
 * is named by the MD5 of the download URL plus .png in the image folder, so the same URL always
 * maps to the same file and a repeat download replaces it. The bean passed to download is changed
 * in place.
 */
package com.norbetro.floatingwindow.download;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.EncryptUtils;
import com.norbetro.base.AppDirectory;
import com.norbetro.base.permission.MainThreadHandler;
import com.norbetro.floatingwindow.action.LocalResourceStore;
import com.norbetro.floatingwindow.bean.remote.WallpaperBean;

public class WallpaperDownloader {

    private WallpaperDownloadCallback listener;

    public WallpaperDownloader(WallpaperDownloadCallback listener) {
        this.listener = listener;
    }

    public void download(Context context, WallpaperBean wallpaper) {
        if (context == null || wallpaper == null) {
            return;
        }

        downloadFile(wallpaper.getDownloadUrl(), new SimpleDownloader.DownloadCallback() {
            @Override
            public void onComplete(SimpleDownloader downloader, Exception e) {
                // On success the downloader's target path, not its temp path, becomes the
                // wallpaper's local path before it is saved.
                if (e == null) {
                    String downloadFilePath = downloader.getPath();
                    wallpaper.setLocalPath(downloadFilePath);

                    saveWallpaper(wallpaper);
                    notifyListener(wallpaper, true);
                } else {
                    notifyListener(wallpaper, false);
                }
            }
        });
    }

    private static void downloadFile(final String url, final SimpleDownloader.DownloadCallback callback) {
        // An empty URL reports failure at once with a null downloader; the download callback reads
        // the downloader only on success.
        if (TextUtils.isEmpty(url)) {
            if (callback != null) {
                callback.onComplete(null, new Exception("Something wrong with download task"));
            }
        } else {
            String name = EncryptUtils.encryptMD5ToString(url) + ".png";
            String localFilePath = AppDirectory.getSubDir("image") + name;
            SimpleDownloader downloader = new SimpleDownloader(url, localFilePath, null);
            downloader.download(callback);
        }
    }

    private void notifyListener(final WallpaperBean wallpaper, final boolean isSuccess) {
        if (listener == null) {
            return;
        }
        // SimpleDownloader reports network results from a background thread, so the listener call
        // is posted to the main thread.
        MainThreadHandler.postTask(new Runnable() {
            @Override
            public void run() {
                listener.onDownloaded(wallpaper, isSuccess);
            }
        });
    }

    private void saveWallpaper(WallpaperBean wallpaper) {
        LocalResourceStore.getInstance().saveWallpaper(wallpaper);
    }

    public interface WallpaperDownloadCallback {

        void onDownloaded(WallpaperBean wallpaper, boolean isSuccess);

    }

}
