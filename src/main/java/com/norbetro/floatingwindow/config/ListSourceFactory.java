/*
 * Creates a PageLoader for each list screen by subclassing AbstractPageLoader and filling in
 * fetchPage. fetchPage gets the page index and page size and returns that page's items or null.
 * Remote sources call WallpaperApi and hand back the data list only when a response came back and
 * reports isOk. Local sources (stored wallpapers and themes, saved scenes, launcher apps) return
 * their whole list for page 0 and null for any later page, so they load as a single page.
 */
package com.norbetro.floatingwindow.config;

import android.content.Context;
import android.content.pm.ResolveInfo;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ScreenUtils;
import com.norbetro.floatingwindow.action.LocalResourceStore;
import com.norbetro.floatingwindow.bean.FloatingSceneConfig;
import com.norbetro.floatingwindow.bean.remote.PushBean;
import com.norbetro.floatingwindow.bean.remote.SearchResultBean;
import com.norbetro.floatingwindow.bean.remote.WXThemeBean;
import com.norbetro.floatingwindow.bean.remote.WallpaperBean;
import com.norbetro.floatingwindow.data.list.AbstractPageLoader;
import com.norbetro.floatingwindow.data.list.PageLoader;
import com.norbetro.floatingwindow.data.list.PagedList;
import com.norbetro.floatingwindow.remote.WallpaperApi;
import com.norbetro.floatingwindow.remote.bean.PageListModel;
import com.norbetro.floatingwindow.remote.bean.ResultModel;
import com.norbetro.floatingwindow.util.AppLister;
import com.norbetro.floatingwindow.util.SceneConfigUtils;

import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;

public class ListSourceFactory {

    public static PageLoader<WallpaperBean> wallpaperSource(Context context ){
        return new AbstractPageLoader<WallpaperBean>() {
            @Override
            protected List<WallpaperBean> fetchPage(PagedList<WallpaperBean> paged, int page, int limit) {
                // The resolution argument is the width, an upper-case X, then the height; for
                // example, a 1080 by 1920 screen gives 1080X1920.
                ResultModel<PageListModel<WallpaperBean>> model = WallpaperApi.fetchWallpapers( ScreenUtils.getScreenWidth() + "X" + ScreenUtils.getScreenHeight(), page , limit );
                // A null model, or one that is not ok, yields null rather than an empty list.
                // getData is read only once isOk has passed.
                return model != null && model.isOk() ? model.getData().getList() : null;
            }
        };
    }

    public static PageLoader<WallpaperBean> localWallpaperSource(Context context ){
        return new AbstractPageLoader<WallpaperBean>() {
            @Override
            protected List<WallpaperBean> fetchPage(PagedList<WallpaperBean> paged, int page, int limit) {
                // Page 0 returns everything LocalResourceStore holds, and the page size is
                // ignored.
                if ( page == 0 )
                    return LocalResourceStore.getInstance().getWallpapers();
                return null;
            }
        };
    }

    public static PageLoader<WXThemeBean> wxThemeSource(Context context ){
        return new AbstractPageLoader<WXThemeBean>() {
            @Override
            protected List<WXThemeBean> fetchPage(PagedList<WXThemeBean> paged, int page, int limit) {
                ResultModel<PageListModel<WXThemeBean>> model = WallpaperApi.fetchWXThemes( page , limit );
                return model != null && model.isOk() ? model.getData().getList() : null;
            }
        };
    }

    public static PageLoader<WXThemeBean> localWxThemeSource(Context context ){
        return new AbstractPageLoader<WXThemeBean>() {
            @Override
            protected List<WXThemeBean> fetchPage(PagedList<WXThemeBean> paged, int page, int limit) {
                if ( page == 0 )
                    return LocalResourceStore.getInstance().getWxThemes();
                return null;
            }
        };
    }

    public static PageLoader<FloatingSceneConfig> sceneSource(Context context ){
        return new AbstractPageLoader<FloatingSceneConfig>() {
            @Override
            protected List<FloatingSceneConfig> fetchPage(PagedList<FloatingSceneConfig> paged, int page, int limit) {
                // Saved scenes come back in one call from SceneConfigUtils, so paging stops after
                // page 0.
                if ( page == 0 )
                    return SceneConfigUtils.loadAllScenes();
                return null;
            }
        };
    }

    /**
     * The keyword is captured by the loader, so every page of one loader searches the same word. A
     * different keyword needs a new loader.
     */
    public static PageLoader<SearchResultBean> searchSource( Context context ,final String keyword ){
        return new AbstractPageLoader<SearchResultBean>() {
            @Override
            protected List<SearchResultBean> fetchPage(PagedList<SearchResultBean> paged, int page, int limit) {
                ResultModel<PageListModel<SearchResultBean>> model = WallpaperApi.searchWords( keyword ,page , limit );
                return model != null && model.isOk() ? model.getData().getList() : null;
            }
        };
    }

    public static PageLoader<PushBean> pushSource( Context context ){
        // The push registration ID is read once, when the loader is created, and is reused for
        // every page it fetches.
        final String id = JPushInterface.getRegistrationID( Utils.getApp() );
        return new AbstractPageLoader<PushBean>() {
            @Override
            protected List<PushBean> fetchPage(PagedList<PushBean> paged, int page, int limit) {
                ResultModel<PageListModel<PushBean>> model = WallpaperApi.fetchPushList( id , page , limit );
                return model != null && model.isOk() ? model.getData().getList() : null;
            }
        };
    }

    public static PageLoader<ResolveInfo> appSource(final Context context ){
        return new AbstractPageLoader<ResolveInfo>() {
            @Override
            protected List<ResolveInfo> fetchPage(PagedList<ResolveInfo> paged, int page, int limit) {
                if ( page == 0 ){
                    final HashSet<String> packages = new HashSet<>();
                    // The app list is read again on every page-0 fetch, and the limit is ignored.
                    List<ResolveInfo> apps = AppLister.getLauncherApps( context.getPackageManager(), context );
                    // This removes any later entry whose package is already in the set, keeping
                    // the first activity of each package in list order. For example, two launcher
                    // activities from one package leave only the first. Removing through the
                    // iterator avoids a ConcurrentModificationException, and the list from
                    // AppLister must support remove.
                    ListIterator<ResolveInfo> iterator = apps.listIterator();
                    while ( iterator.hasNext() ){
                        ResolveInfo item = iterator.next();
                        if ( packages.contains( item.activityInfo.packageName ) )
                            iterator.remove();
                        else
                            packages.add( item.activityInfo.packageName );
                    }
                    return apps;
                }
                return null;
            }
        };
    }
}
