/*
 * Checks for a newer app build. It fetches version info from WallpaperApi on the IO pool, compares
 * its versionCode with the installed one, and offers a dialog whose confirm button passes the CDN
 * url to ApkDownloader. checkUpdate is the user-started path, with a loading indicator and a
 * failure toast. checkUpdateSilently reports nothing and shows its dialog over whichever activity
 * is on top. Both use showUpdateDialog, whose flag decides whether an up-to-date result is
 * announced.
 */
package com.norbetro.floatingwindow.action;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.norbetro.floatingwindow.activity.base.BaseActivity;
import com.norbetro.floatingwindow.bean.remote.AppVersionInfo;
import com.norbetro.floatingwindow.bean.router.DownloadApkBean;
import com.norbetro.floatingwindow.download.ApkDownloader;
import com.norbetro.floatingwindow.remote.WallpaperApi;
import com.norbetro.floatingwindow.remote.bean.ResultModel;

/**
 * APP更新辅助类
 */
public class UpdateHelper {

    /**
     * 检测APP更新(有检测中的提示)
     */
    public static void checkUpdate(BaseActivity activity) {
        // The loading indicator stays up until onSuccess or onFail dismisses it, so every path out
        // of the task must reach one of them.
        activity.showLoading("检查更新中,请稍候");
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<ResultModel<AppVersionInfo>>() {

            @Override
            public ResultModel<AppVersionInfo> doInBackground() throws Throwable {
                return WallpaperApi.fetchAppVersion();
            }

            @Override
            public void onSuccess(ResultModel<AppVersionInfo> versionInfo) {
                // No reply (the server could not be reached) is a failed check.
                if (versionInfo == null) {
                    onFail(null);
                    return;
                }
                activity.dismissLoading();
                // A reply without data dismisses the indicator and then shows nothing, neither a
                // dialog nor a toast.
                AppVersionInfo versionBean = versionInfo.getData();
                if (versionBean != null) {
                    showUpdateDialog(activity, versionBean, true);
                }
            }

            @Override
            public void onFail(Throwable throwable) {
                // Reached when doInBackground throws, and also, with a null throwable, when the
                // reply is empty.
                activity.dismissLoading();
                ToastUtils.showShort("检查更新失败");
            }
        });
    }

    /**
     * 检测APP更新(无Activity提示)
     */
    public static void checkUpdateSilently() {
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<ResultModel<AppVersionInfo>>() {

            @Override
            public ResultModel<AppVersionInfo> doInBackground() throws Throwable {
                return WallpaperApi.fetchAppVersion();
            }

            @Override
            public void onSuccess(ResultModel<AppVersionInfo> versionInfo) {
                // An empty reply or missing data ends the silent check with no feedback, and
                // failures are ignored as well.
                if (versionInfo == null) {
                    return;
                }
                AppVersionInfo versionBean = versionInfo.getData();
                if (versionBean != null) {
                    // Passing false means the silent check shows no toast when the app is already
                    // current.
                    showUpdateDialog(ActivityUtils.getTopActivity(), versionBean, false);
                }
            }

            @Override
            public void onFail(Throwable throwable) {

            }
        });
    }

    /**
     * 显示检测更新对话框
     */
    public static void showUpdateDialog(Activity activity, AppVersionInfo appVersionInfo, boolean showLatestToast) {
        if (appVersionInfo == null) {
            return;
        }
        // The dialog appears only for a strictly higher versionCode. A server value of 12 against
        // an installed 11 offers the update, while 11 against 11 counts as latest.
        if (appVersionInfo.getVersionCode() > AppUtils.getAppVersionCode()) {
            AlertDialog dialog = new AlertDialog.Builder(activity).setTitle("升级")
                    .setMessage("发现有新的版本可供升级")
                    .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            downloadApk(appVersionInfo);
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .create();
            // Pressing back or touching outside the dialog closes it without downloading.
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        } else {
            if (showLatestToast) {
                ToastUtils.showShort("当前已是最新版本");
            }
        }
    }

    /**
     * 下载APK
     */
    private static void downloadApk(AppVersionInfo appVersionInfo) {
        // The download is labelled with this app's own name and package id; only the url comes
        // from the server reply.
        DownloadApkBean apkBean = new DownloadApkBean();
        apkBean.setAppName(AppUtils.getAppName());
        apkBean.setPkgName(AppUtils.getAppPackageName());
        apkBean.setUrl(appVersionInfo.getCdn());
        ApkDownloader.getInstance().startDownload(apkBean);
    }

}
