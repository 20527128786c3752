/*
 * Stores WallpaperBean and WXThemeBean records in the greenDAO database, identified to callers by
 * resId rather than by the row primary key. Each kind gets the same four operations: save as an
 * upsert, delete by resId, list in download order, and find by resId. Both save and delete start
 * with the find, so that lookup decides which stored row a resId refers to.
 */
package com.norbetro.floatingwindow.action;

import com.norbetro.floatingwindow.bean.remote.WXThemeBean;
import com.norbetro.floatingwindow.bean.remote.WallpaperBean;
import com.norbetro.floatingwindow.database.AppDatabase;
import com.norbetro.floatingwindow.database.dao.WXThemeBeanDao;
import com.norbetro.floatingwindow.database.dao.WallpaperBeanDao;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

/**
 * 本地资源保存管理类
 */
public class LocalResourceStore {

    private static final LocalResourceStore instance = new LocalResourceStore();

    public static LocalResourceStore getInstance() {
        return instance;
    }

    private LocalResourceStore() {

    }

    /**
     * 保存数据
     */
    public void saveWallpaper(WallpaperBean wallpaperBean) {

        // Copying the stored row's primary key into the new bean makes greenDAO's save update that
        // row instead of inserting a second row for the same resId. A bean with no stored match is
        // saved as given.
        WallpaperBean oldWallpaper = findWallpaper(wallpaperBean.getResId());
        if (oldWallpaper != null) {
            //保持主键Id值相同才能覆盖原数据
            wallpaperBean.setId(oldWallpaper.getId());
        }
        AppDatabase.getInstance().getWallpaperBeanDao().save(wallpaperBean);
    }

    /**
     * 删除壁纸
     */
    public void deleteWallpaper(int resId) {

        // Nothing happens when no record has this resId.
        WallpaperBean bean = findWallpaper(resId);
        if (bean != null) {
            AppDatabase.getInstance().getWallpaperBeanDao().delete(bean);
        }
    }

    /**
     * 获取所有的壁纸
     */
    public List<WallpaperBean> getWallpapers() {

        QueryBuilder<WallpaperBean> queryBuilder = AppDatabase.getInstance().getWallpaperBeanDao()
                .queryBuilder();

        // Ascending DownloadStamp puts the earliest download first.
        queryBuilder.orderAsc(WallpaperBeanDao.Properties.DownloadStamp);
        return queryBuilder.list();
    }

    /**
     * 查找指定资源Id的壁纸记录
     */
    public WallpaperBean findWallpaper(int resId) {

        QueryBuilder<WallpaperBean> queryBuilder = AppDatabase.getInstance().getWallpaperBeanDao()
                .queryBuilder();
        queryBuilder.where(WallpaperBeanDao.Properties.ResId.eq(resId));
        List<WallpaperBean> resultList = queryBuilder.list();

        // If several rows share a resId, only the first one returned by this query with no sort
        // order is used, so save and delete touch only that row.
        if (resultList != null && !resultList.isEmpty()) {
            return resultList.get(0);
        }
        return null;
    }


    /**
     * 保存微信主题数据
     */
    public void saveWxTheme(WXThemeBean wxThemeBean) {

        // Same upsert rule as saveWallpaper: the stored row's primary key is reused so that save
        // overwrites that row.
        WXThemeBean oldTheme = findWxTheme(wxThemeBean.getResId());
        if (oldTheme != null) {
            //保持主键Id值相同才能覆盖原数据
            wxThemeBean.setId(oldTheme.getId());
        }
        AppDatabase.getInstance().getWXThemeBeanDao().save(wxThemeBean);
    }

    /**
     * 删除微信主题
     */
    public void deleteWxTheme(int resId) {

        // Nothing happens when no theme record has this resId.
        WXThemeBean bean = findWxTheme(resId);
        if (bean != null) {
            AppDatabase.getInstance().getWXThemeBeanDao().delete(bean);
        }
    }

    /**
     * 获取所有的微信主题
     */
    public List<WXThemeBean> getWxThemes() {

        QueryBuilder<WXThemeBean> queryBuilder = AppDatabase.getInstance().getWXThemeBeanDao()
                .queryBuilder();
        // Same ordering as getWallpapers, earliest DownloadStamp first.
        queryBuilder.orderAsc(WXThemeBeanDao.Properties.DownloadStamp);
        return queryBuilder.list();
    }

    /**
     * 查找指定主题Id的缓存记录
     */
    public WXThemeBean findWxTheme(int resId) {

        QueryBuilder<WXThemeBean> queryBuilder = AppDatabase.getInstance().getWXThemeBeanDao()
                .queryBuilder();
        queryBuilder.where(WXThemeBeanDao.Properties.ResId.eq(resId));
        List<WXThemeBean> resultList = queryBuilder.list();

        if (resultList != null && !resultList.isEmpty()) {
            return resultList.get(0);
        }
        return null;
    }
}
