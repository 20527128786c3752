/*
 * Holds one session's DAOs for the five entity types, each built from its own copy of the master's
 * DAO config. Copying gives each session a separate identity scope, the entity cache that clear
 * empties. registerDao maps each entity class to its DAO, so the base session's generic methods
 * can pick the right DAO from an entity's class.
 */
package com.norbetro.floatingwindow.database.dao;

import com.norbetro.floatingwindow.bean.FloatingSceneConfig;
import com.norbetro.floatingwindow.bean.KeyValueBean;
import com.norbetro.floatingwindow.bean.remote.VideoBean;
import com.norbetro.floatingwindow.bean.remote.WXThemeBean;
import com.norbetro.floatingwindow.bean.remote.WallpaperBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig floatingSceneConfigDaoConfig;
    private final DaoConfig keyValueBeanDaoConfig;
    private final DaoConfig wallpaperBeanDaoConfig;
    private final DaoConfig wXThemeBeanDaoConfig;
    private final DaoConfig videoBeanDaoConfig;

    private final FloatingSceneConfigDao floatingSceneConfigDao;
    private final KeyValueBeanDao keyValueBeanDao;
    private final WallpaperBeanDao wallpaperBeanDao;
    private final WXThemeBeanDao wXThemeBeanDao;
    private final VideoBeanDao videoBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // clone gives this session its own config, and initIdentityScope then attaches a cache of
        // the requested type, so sessions do not share cached entities. The map must hold an entry
        // for each DAO class, as the DaoMaster constructor provides; otherwise get returns null
        // here.
        floatingSceneConfigDaoConfig = daoConfigMap.get(FloatingSceneConfigDao.class).clone();
        floatingSceneConfigDaoConfig.initIdentityScope(type);

        keyValueBeanDaoConfig = daoConfigMap.get(KeyValueBeanDao.class).clone();
        keyValueBeanDaoConfig.initIdentityScope(type);

        wallpaperBeanDaoConfig = daoConfigMap.get(WallpaperBeanDao.class).clone();
        wallpaperBeanDaoConfig.initIdentityScope(type);

        wXThemeBeanDaoConfig = daoConfigMap.get(WXThemeBeanDao.class).clone();
        wXThemeBeanDaoConfig.initIdentityScope(type);

        videoBeanDaoConfig = daoConfigMap.get(VideoBeanDao.class).clone();
        videoBeanDaoConfig.initIdentityScope(type);

        // DAOs are created only after their configs have identity scopes.
        floatingSceneConfigDao = new FloatingSceneConfigDao(floatingSceneConfigDaoConfig, this);
        keyValueBeanDao = new KeyValueBeanDao(keyValueBeanDaoConfig, this);
        wallpaperBeanDao = new WallpaperBeanDao(wallpaperBeanDaoConfig, this);
        wXThemeBeanDao = new WXThemeBeanDao(wXThemeBeanDaoConfig, this);
        videoBeanDao = new VideoBeanDao(videoBeanDaoConfig, this);

        // The keys are entity classes, so inserting a WallpaperBean through the session goes to
        // wallpaperBeanDao.
        registerDao(FloatingSceneConfig.class, floatingSceneConfigDao);
        registerDao(KeyValueBean.class, keyValueBeanDao);
        registerDao(WallpaperBean.class, wallpaperBeanDao);
        registerDao(WXThemeBean.class, wXThemeBeanDao);
        registerDao(VideoBean.class, videoBeanDao);
    }

    public void clear() {
        // Empties each cache so that later loads read rows from the database again. Entity objects
        // already handed out are not touched.
        floatingSceneConfigDaoConfig.clearIdentityScope();
        keyValueBeanDaoConfig.clearIdentityScope();
        wallpaperBeanDaoConfig.clearIdentityScope();
        wXThemeBeanDaoConfig.clearIdentityScope();
        videoBeanDaoConfig.clearIdentityScope();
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
        return wXThemeBeanDao;
    }

    public VideoBeanDao getVideoBeanDao() {
        return videoBeanDao;
    }

}
