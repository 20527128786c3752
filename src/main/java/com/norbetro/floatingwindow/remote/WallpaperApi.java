/*
 * Builds every request the same way: each method collects named parameters in a ParamsModel,
 * pageParams adds Page and Limit for list calls, and post sends them as a form to baseUrl plus a
 * fixed path and parses the JSON body into a ResultModel of the requested generic type. baseUrl is
 * shared static state that init() sets, and calls made before init go to the default address.
 * registerDevice and reportStatistic send their request but do not return its result.
 */
package com.norbetro.floatingwindow.remote;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.norbetro.floatingwindow.bean.remote.AdvertisingBean;
import com.norbetro.floatingwindow.bean.remote.AppVersionInfo;
import com.norbetro.floatingwindow.bean.remote.PushBean;
import com.norbetro.floatingwindow.bean.remote.QQGroupInfo;
import com.norbetro.floatingwindow.bean.remote.SearchResultBean;
import com.norbetro.floatingwindow.bean.remote.WXThemeBean;
import com.norbetro.floatingwindow.bean.remote.WallpaperBean;
import com.norbetro.floatingwindow.remote.bean.ItemModel;
import com.norbetro.floatingwindow.remote.bean.PageListModel;
import com.norbetro.floatingwindow.remote.bean.ParamsModel;
import com.norbetro.floatingwindow.remote.bean.ResultModel;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Client of the content server (wallpapers, WeChat themes, search, push list, ads, app version,
 * QQ group, statistics, device registration). Every call is synchronous, so callers run it off the
 * main thread, and returns null when the request fails.
 * Each request is a form POST of its parameters, signed by ParamsModel, plus the "Timestamp" the
 * sign was made with. The server address is the system property "wallpaper.api.url", read by init().
 */
public class WallpaperApi {
    public static final String PROPERTY_BASE_URL = "wallpaper.api.url";
    // No server is set up unless the setting names one; ".invalid" never resolves.
    private static final String DEFAULT_BASE_URL = "http://content-server.invalid/";

    /**
     * One shared client serves all calls, so connections are reused; a connect longer than 10 s or
     * a read longer than 15 s fails the call, and post turns that failure into null.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();
    private static String baseUrl = DEFAULT_BASE_URL;

    public static void init() {
        // The property is read only here, so changing it later has no effect until init() runs
        // again.
        String url = System.getProperty(PROPERTY_BASE_URL, DEFAULT_BASE_URL);
        // A trailing slash is added when missing, so a value ending in "v1" becomes "v1/", and
        // appending "api/search" yields ".../v1/api/search" rather than ".../v1api/search".
        baseUrl = url.endsWith("/") ? url : url + "/";
    }

    public static void registerDevice(String registrationId) {
        ParamsModel params = new ParamsModel();
        params.addParam("RegistrationId", registrationId);
        // The returned ResultModel is not kept, so the caller gets no result from this call.
        post("api/device", params, new TypeReference<ResultModel<Object>>() {});
    }

    public static ResultModel<PageListModel<WallpaperBean>> fetchWallpapers(String resolution, int page, int limit) {
        ParamsModel params = pageParams(page, limit);
        params.addParam("Resolution", resolution);
        return post("api/wallpapers", params, new TypeReference<ResultModel<PageListModel<WallpaperBean>>>() {});
    }

    public static ResultModel<PageListModel<WXThemeBean>> fetchWXThemes(int page, int limit) {
        return post("api/wxthemes", pageParams(page, limit), new TypeReference<ResultModel<PageListModel<WXThemeBean>>>() {});
    }

    public static ResultModel<PageListModel<SearchResultBean>> searchWords(String keyword, int page, int limit) {
        ParamsModel params = pageParams(page, limit);
        params.addParam("Keyword", keyword);
        return post("api/search", params, new TypeReference<ResultModel<PageListModel<SearchResultBean>>>() {});
    }

    public static ResultModel<PageListModel<PushBean>> fetchPushList(String registrationId, int page, int limit) {
        ParamsModel params = pageParams(page, limit);
        params.addParam("RegistrationId", registrationId);
        return post("api/pushes", params, new TypeReference<ResultModel<PageListModel<PushBean>>>() {});
    }

    /**
     * @param position 0 the splash, 1 the home banner
     */
    public static ResultModel<PageListModel<AdvertisingBean>> fetchAds(int position, int page, int limit) {
        ParamsModel params = pageParams(page, limit);
        params.addParam("Position", position);
        return post("api/ads", params, new TypeReference<ResultModel<PageListModel<AdvertisingBean>>>() {});
    }

    public static ResultModel<AppVersionInfo> fetchAppVersion() {
        // An empty ParamsModel still sends a form, because post always adds Timestamp plus
        // whatever toMap returns.
        return post("api/version", new ParamsModel(), new TypeReference<ResultModel<AppVersionInfo>>() {});
    }

    public static ResultModel<QQGroupInfo> fetchQQGroupInfo() {
        return post("api/qqgroup", new ParamsModel(), new TypeReference<ResultModel<QQGroupInfo>>() {});
    }

    public static ResultModel<ItemModel<WallpaperBean>> getWallpaperDetail(int resId) {
        ParamsModel params = new ParamsModel();
        params.addParam("ResId", resId);
        return post("api/wallpaper", params, new TypeReference<ResultModel<ItemModel<WallpaperBean>>>() {});
    }

    public static ResultModel<ItemModel<WXThemeBean>> getWXThemeDetail(int resId) {
        ParamsModel params = new ParamsModel();
        params.addParam("ResId", resId);
        return post("api/wxtheme", params, new TypeReference<ResultModel<ItemModel<WXThemeBean>>>() {});
    }

    /**
     * @param module    0 preview, 1 download or apply
     * @param clickType 0 wallpaper, 1 WeChat theme
     */
    public static void reportStatistic(int module, int clickType, int resId) {
        ParamsModel params = new ParamsModel();
        params.addParam("Module", module);
        params.addParam("ClickType", clickType);
        params.addParam("ResId", resId);
        post("api/statistic", params, new TypeReference<ResultModel<Object>>() {});
    }

    /**
     * Every list call starts from this, so Page and Limit are always sent.
     */
    private static ParamsModel pageParams(int page, int limit) {
        ParamsModel params = new ParamsModel();
        params.addParam("Page", page);
        params.addParam("Limit", limit);
        return params;
    }

    private static <T> ResultModel<T> post(String path, ParamsModel params, TypeReference<ResultModel<T>> type) {
        try {
            // One timestamp feeds both the Timestamp field and toMap, so the sign and the time
            // sent agree; reading the clock twice could make them differ.
            long timestamp = System.currentTimeMillis();
            FormBody.Builder form = new FormBody.Builder().add("Timestamp", String.valueOf(timestamp));
            for (Map.Entry<String, Object> entry : params.toMap(timestamp).entrySet()) {
                // Values go out through toString, so an int such as Page 2 becomes "2"; a null
                // value throws here, and the whole call returns null.
                form.add(entry.getKey(), entry.getValue().toString());
            }
            Request request = new Request.Builder().url(baseUrl + path).post(form.build()).build();
            // try-with-resources closes the response, releasing its connection, on every path,
            // including the early return.
            try (Response response = client.newCall(request).execute()) {
                // A non-2xx status or a missing body gives null before any parsing.
                if (!response.isSuccessful() || response.body() == null) {
                    return null;
                }
                // Parsing uses the caller's TypeReference, so the nested generic types survive
                // erasure; a body that does not fit throws and becomes null below.
                return JSON.parseObject(response.body().string(), type);
            }
        } catch (Exception e) {
            // Network errors, timeouts and parse failures all end here, so callers see only null
            // and must check for it.
            return null;
        }
    }
}
