/*
 * Sets up libraries and features when the app process starts. attachBaseContext installs MultiDex
 * before onCreate runs. onCreate then sets up utilities, push and statistics in every process, and
 * runs initModules only in the main process. initModules opens storage and the database, applies
 * the blacklist, restores saved floating layers, logs in and starts the downloader and sharing
 * setup, then registers the push id on a background thread.
 */
package com.norbetro.floatingwindow;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;

import com.pelvobex.paper.afsdk.PelvoBexHelper;
import com.baidu.mobstat.StatService;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ProcessUtils;
import com.norbetro.base.AppDirectory;
import com.norbetro.core.bean.FloatingLayerConfig;
import com.norbetro.core.display.other.WeChatThemeLayer;
import com.norbetro.floatingwindow.action.FloatingSceneManager;
import com.norbetro.floatingwindow.action.LoginManager;
import com.norbetro.floatingwindow.activity.MainActivity;
import com.norbetro.floatingwindow.database.AppDatabase;
import com.norbetro.floatingwindow.download.ApkDownloader;
import com.norbetro.floatingwindow.remote.WallpaperApi;
import com.norbetro.floatingwindow.share.ShareConfig;
import com.norbetro.floatingwindow.util.AlbumHelper;
import com.norbetro.floatingwindow.util.FloatingPrefs;
import com.norbetro.floatingwindow.util.FloatingServiceUtil;

import java.util.List;

public class FWApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        // Runs first because later code, such as registerPush, reaches the application through
        // Utils.getApp().
        Utils.init(this);                  // utils上下文
        // Push is set up before the modules, whose device registration reads the push id. Module
        // setup runs only when this check passes; push and statistics setup run either way.
        JPushInterface.setDebugMode(false);     // 极光推送
        JPushInterface.init(this);

        // Application.onCreate runs in every process of the app, so this keeps floating layers,
        // login and downloads to the main process.
        if (ProcessUtils.isMainProcess()) {
            initModules();
        }

        initStatistics();
    }

    /**
     * 初始化AppFame
     */
    private void initPelvoBex() {
        PelvoBexHelper.getInstance().initPelvoBexHelper(this, "YOUR_PELVOBEX_APP_ID", "YOUR_PELVOBEX_APP_KEY");
    }

    /**
     * 初始化各功能模块
     */
    private void initModules() {
        AppDirectory.init(this);                   // 于数据库之前初始化
        WeChatThemeLayer.setWhitelist(MainActivity.class.getName());
        AppDatabase.getInstance().init(this);
        WallpaperApi.init();
        AlbumHelper.initAlbum(this);
        FloatingServiceUtil.applyBlackList(this, FloatingPrefs.getAppBlackList());
        initPelvoBex();

        List<FloatingLayerConfig> layers = FloatingSceneManager.getInstance().getOrderedLayers();
        // A null or empty saved list shows nothing; otherwise the layers are handed over in the
        // order FloatingSceneManager returns them.
        if (layers != null && !layers.isEmpty()) {
            FloatingServiceUtil.showLayers(this, layers);
        }
        LoginManager.getInstance().autoLogin();
        ApkDownloader.getInstance().init(this);
        ShareConfig.installWeiboSdk(this);
        // Runs on a new thread so onCreate does not wait on the device registration call.
        new Thread(new Runnable() {
            @Override
            public void run() {
                registerPush();
            }
        }).start();
    }

    /**
     * 初始化统计
     */
    private void initStatistics(){
        StatService.setAppKey("YOUR_BAIDU_STAT_APP_KEY");
        StatService.setAppChannel(this, "huawei", true);
        StatService.start(this);
    }

    /**
     * 注册推送
     */
    private void registerPush(){
        WallpaperApi.registerDevice(JPushInterface.getRegistrationID(Utils.getApp()));
    }

    /**
     * 支持多分包
     *
     * @param base base
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Needs the base context that the super call attaches; because attachBaseContext precedes
        // onCreate, classes in secondary dex files can load by the time onCreate uses them.
        MultiDex.install(this);
    }
}
