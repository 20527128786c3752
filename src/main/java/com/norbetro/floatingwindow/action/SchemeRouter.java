package com.norbetro.floatingwindow.action;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.norbetro.floatingwindow.activity.WebViewActivity;
import com.norbetro.floatingwindow.activity.resource.LoadResourceDetailActivity;
import com.norbetro.floatingwindow.activity.resource.SearchResourceActivity;
import com.norbetro.floatingwindow.bean.router.DownloadApkBean;
import com.norbetro.floatingwindow.bean.router.ResourceDetailBean;
import com.norbetro.floatingwindow.bean.router.SearchBean;
import com.norbetro.floatingwindow.bean.router.WebViewBean;
import com.norbetro.floatingwindow.download.ApkDownloader;

/**
 * Scheme链接跳转管理
 */
public class SchemeRouter {

    private static final SchemeRouter instance = new SchemeRouter();

    public static SchemeRouter getInstance() {
        return instance;
    }

    private SchemeRouter() {

    }

    /**
     * 跳转到指定的link界面
     *
     * @param activity 上下文场景
     * @param link     待解析的链接格式
     */
    public void route(Activity activity, String link) {
        if (activity == null || TextUtils.isEmpty(link)) {
            return;
        }
        Uri uri = Uri.parse(link);
        String scheme = uri.getScheme();
        if (scheme == null) {
            return;
        }
        String uriPath = extractPath(uri);

        // Custom schemes are matched by case-sensitive prefix. The scheme is lowercased only for
        // the http test, so HTTP and https links both match. Any other scheme falls through and
        // nothing opens.
        if (scheme.startsWith("downloaddirectly")) {
            //直接下载
            openDownload(activity, uriPath);
        } else if (scheme.startsWith("opendetail")) {
            //直接打开资源详情页
            openDetail(activity, uriPath);
        } else if (scheme.startsWith("openwebview")) {
            //内嵌WebView
            openWebView(activity, uriPath);
        } else if (scheme.toLowerCase().startsWith("http")) {
            // 内置webview访问
            WebViewActivity.launch(activity, "", uri.toString());
        } else if (scheme.startsWith("searchresource")) {
            //直接搜索资源
            openSearch(activity, uriPath);
        }
    }

    /**
     * 打开下载(触发下载任务)
     *
     * @param activity 打开的活动对象
     * @param data     要打开的对象数据
     */
    private void openDownload(Activity activity, String data) {

        DownloadApkBean bean = JSON.parseObject(data, DownloadApkBean.class);
        // The activity is not used here; the download starts from the bean alone.
        ApkDownloader.getInstance().startDownload(bean);
    }

    /**
     * 打开资源详情界面
     */
    private void openDetail(Activity activity, String data) {

        ResourceDetailBean bean = JSON.parseObject(data, ResourceDetailBean.class);
        // An unrecognised resType becomes null here and is passed to the detail screen as it is.
        LoadResourceDetailActivity.start(activity, mapResType(bean.getResType()), bean.getResId());
    }

    /**
     * 映射服务器端的资源类型
     */
    private String mapResType(String serverType) {
        // Returns null for any type other than the two known ones; serverType must be non-null.
        if (serverType.equals("wallpaper")) {
            return LoadResourceDetailActivity.LOAD_WALLPAPER;
        } else if (serverType.equals("wxtheme")) {
            return LoadResourceDetailActivity.LOAD_WXTHEME;
        }
        return null;
    }

    /**
     * 打开WebView界面
     */
    private void openWebView(Activity activity, String data) {

        WebViewBean bean = JSON.parseObject(data, WebViewBean.class);
        WebViewActivity.launch(activity, bean.getTitle(), bean.getUrl());
    }

    /**
     * 打开搜索界面(进入搜索列表界面)
     */
    private void openSearch(Activity activity, String data) {

        SearchBean bean = JSON.parseObject(data, SearchBean.class);
        // The keyword comes from the JSON payload and is passed to the search screen unchanged.
        SearchResourceActivity.start(activity, bean.getKeyword());
    }

    /**
     * 获取URI的路径
     */
    private static String extractPath(Uri uri) {
        String schemeTag = uri.getScheme();
        if (!TextUtils.isEmpty(schemeTag)) {
            int indexPath = schemeTag.length() + "://".length();
            String uriFullPath = uri.toString().trim();

            // When nothing follows "://" the index equals the length, and the whole link is
            // returned instead of an empty string.
            if (!TextUtils.isEmpty(uriFullPath) && indexPath < uriFullPath.length()) {
                return uriFullPath.substring(indexPath);
            }
        }
        return uri.toString();
    }

}
