/*
 * Copies display fields from remote wallpaper, theme and search-result beans into view-info
 * objects for image cards. Every method does nothing when either argument is null.
 */
package com.norbetro.floatingwindow.util;

import com.norbetro.floatingwindow.bean.remote.SearchResultBean;
import com.norbetro.floatingwindow.bean.remote.WXThemeBean;
import com.norbetro.floatingwindow.bean.remote.WallpaperBean;
import com.norbetro.floatingwindow.bean.viewinfo.ImageCardViewInfo;
import com.norbetro.floatingwindow.bean.viewinfo.RemoteImageCardViewInfo;

/**
 * 数据到 ViewInfo 的绑定工具类。
 */

public class ViewInfoBinder {
    /**
     * Card variant: besides the icon URL it fills both counters, using the wallpaper's
     * picture-view count as the subscription count.
     */
    public static void bindWallpaperCard(WallpaperBean wallpaper, RemoteImageCardViewInfo viewInfo) {
        if (viewInfo == null || wallpaper == null) {
            return;
        }
        viewInfo.setIconUrl(wallpaper.getIcon());
        viewInfo.setDownloadCount(wallpaper.getDownloads());
        viewInfo.setSubscriptionCount(wallpaper.getPictureView());
    }

    /**
     * Works like the wallpaper card, except that the subscription count comes from the theme's
     * getWechatView value.
     */
    public static void bindWxThemeCard(WXThemeBean theme, RemoteImageCardViewInfo viewInfo) {
        if (viewInfo == null || theme == null) {
            return;
        }
        viewInfo.setIconUrl(theme.getIcon());
        viewInfo.setDownloadCount(theme.getDownloads());
        viewInfo.setSubscriptionCount(theme.getWechatView());
    }

    /**
     * The icon variants set only the icon URL and leave every other field of the view info
     * unchanged.
     */
    public static void bindWallpaperIcon(WallpaperBean wallpaper, ImageCardViewInfo viewInfo) {
        if (viewInfo == null || wallpaper == null) {
            return;
        }
        viewInfo.setIconUrl(wallpaper.getIcon());
    }

    public static void bindWxThemeIcon(WXThemeBean theme, ImageCardViewInfo viewInfo) {
        if (viewInfo == null || theme == null) {
            return;
        }
        viewInfo.setIconUrl(theme.getIcon());
    }

    public static void bindSearchResultIcon(SearchResultBean result, ImageCardViewInfo viewInfo) {
        if (viewInfo == null || result == null) {
            return;
        }
        viewInfo.setIconUrl(result.getIcon());
    }
}
