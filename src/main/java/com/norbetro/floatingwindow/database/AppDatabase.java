/*
 * Holds one process-wide greenDAO session over the database named "db" and exposes its DAOs. init
 * must run once, with a context, before any getter is used, or the getters return null.
 */
package com.norbetro.floatingwindow.database;

import android.content.Context;

import com.norbetro.floatingwindow.database.dao.DaoMaster;
import com.norbetro.floatingwindow.database.dao.DaoSession;
import com.norbetro.floatingwindow.database.dao.FloatingSceneConfigDao;
import com.norbetro.floatingwindow.database.dao.KeyValueBeanDao;
import com.norbetro.floatingwindow.database.dao.VideoBeanDao;
import com.norbetro.floatingwindow.database.dao.WXThemeBeanDao;
import com.norbetro.floatingwindow.database.dao.WallpaperBeanDao;

import org.greenrobot.greendao.database.Database;

public class AppDatabase {
    private static final AppDatabase INSTANCE = new AppDatabase();

    private DaoSession daoSession;
    private FloatingSceneConfigDao floatingSceneConfigDao;
    private KeyValueBeanDao keyValueBeanDao;
    private WallpaperBeanDao wallpaperBeanDao;
    private WXThemeBeanDao wxThemeBeanDao;
    private VideoBeanDao videoBeanDao;

   public static AppDatabase getInstance() {
        return INSTANCE;
    }

    public void init(Context context){
        // With this helper, any rise in the schema version drops and recreates every table, so
        // rows stored in this database do not survive an upgrade.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "db");
        // Opening the writable database triggers table creation or upgrade on first use.
        Database db = helper.getWritableDb();
        // A single session is shared, so its identity scope caches entities for the whole app.
        daoSession = new DaoMaster(db).newSession();
        floatingSceneConfigDao = daoSession.getFloatingSceneConfigDao();
        keyValueBeanDao = daoSession.getKeyValueBeanDao();
        wallpaperBeanDao = daoSession.getWallpaperBeanDao();
        videoBeanDao = daoSession.getVideoBeanDao();
        wxThemeBeanDao = daoSession.getWXThemeBeanDao();
    }

    public FloatingSceneConfigDao getFloatingSceneConfigDao() {
        return floatingSceneConfigDao;
    }

    public KeyValueBeanDao getKeyValueBeanDao() {
        return keyValueBeanDao;
    }

    public WallpaperBeanDao getWallpaperBeanDao() {
        return wallpaperBeanDao;
    }

    public WXThemeBeanDao getWXThemeBeanDao() {
        return wxThemeBeanDao;
    }
}
