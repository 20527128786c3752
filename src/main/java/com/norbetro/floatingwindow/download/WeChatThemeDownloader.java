/*
 * Downloads a WeChat theme archive with SimpleDownloader and unzips it into a folder under the
 * wechat directory. On success it saves the theme to LocalResourceStore and tells the listener on
 * the main thread. The archive is named by the MD5 of its URL with a .png extension and extracted
 * into a folder named after that file without its extension, so each URL gets its own folder. The
 * theme bean is changed in place, and its local path is set only when unzipping produced at least
 * one file.
 */
package com.norbetro.floatingwindow.download;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ZipUtils;
import com.norbetro.base.AppDirectory;
import com.norbetro.base.permission.MainThreadHandler;
import com.norbetro.floatingwindow.action.LocalResourceStore;
import com.norbetro.floatingwindow.bean.remote.WXThemeBean;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class WeChatThemeDownloader {

    private ThemeDownloadCallback listener;

    public WeChatThemeDownloader(ThemeDownloadCallback listener) {
        this.listener = listener;
    }

    public void download(Context context, WXThemeBean theme) {
        if (context == null || theme == null) {
            return;
        }

        downloadFile(theme.getDownloadUrl(), new SimpleDownloader.DownloadCallback() {
            @Override
            public void onComplete(SimpleDownloader downloader, Exception e) {
                if (e == null) {
                    String downloadFilePath = downloader.getPath();
                    // Example: an archive saved as H.png in the wechat directory is extracted into
                    // the wechat directory plus H.
                    String dir = AppDirectory.getSubDir("wechat") + FileUtils.getFileNameNoExtension(downloadFilePath);
                    try {
                        List<File> files = ZipUtils.unzipFile(downloadFilePath, dir);
                        if (files != null && !files.isEmpty()) {
                            theme.setLocalPath(dir);
                        }
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                    // Success is judged by the bean's local path, so a path already set on the
                    // bean before this download also counts as success.
                    if (!StringUtils.isEmpty(theme.getLocalPath())) {
                        saveTheme(theme);
                        notifyListener(theme, true);
                    } else {
                        notifyListener(theme, false);
                    }
                } else {
                    notifyListener(theme, false);
                }
            }
        });
    }

    private static void downloadFile(final String url, final SimpleDownloader.DownloadCallback callback) {
        if (TextUtils.isEmpty(url)) {
            if (callback != null) {
                callback.onComplete(null, new Exception("Something wrong with download task"));
            }
        } else {
            // Uses the same MD5 naming as the wallpaper download but in the wechat directory; the
            // zip archive is saved under this .png name.
            String name = EncryptUtils.encryptMD5ToString(url) + ".png";
            String localFilePath = AppDirectory.getSubDir("wechat") + name;
            SimpleDownloader downloader = new SimpleDownloader(url, localFilePath, null);
            downloader.download(callback);
        }
    }

    private void notifyListener(final WXThemeBean theme, final boolean isSuccess) {
        if (listener == null) {
            return;
        }
        // Posted to the main thread because SimpleDownloader calls back from a background thread.
        MainThreadHandler.postTask(new Runnable() {
            @Override
            public void run() {
                listener.onDownloaded(theme, isSuccess);
            }
        });
    }

    private void saveTheme(WXThemeBean theme) {
        LocalResourceStore.getInstance().saveWxTheme(theme);
    }

    public interface ThemeDownloadCallback {

        void onDownloaded(WXThemeBean theme, boolean isSuccess);

    }

}
