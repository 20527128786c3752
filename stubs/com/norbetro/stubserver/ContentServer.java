// Stand-in for the content server that remote.WallpaperApi calls: answers each call from the data files in content/.
package com.norbetro.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.norbetro.floatingwindow.remote.device.DeviceInfo;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the content server that com.norbetro.floatingwindow.remote.WallpaperApi talks to;
 * the real one can't be had. It answers every WallpaperApi call from the data files in content/
 * beside this class (wallpapers, WeChat themes, ads, push messages, app version, QQ group): it pages
 * by Page and Limit, searches the names, finds items by ResId, checks each request's Sign as
 * ParamsModel makes it, records device registrations and statistics (which also count views and
 * downloads), and serves the files under content/files/. "{base}" in the data becomes this server's
 * address as the request names it.
 * In-process: ContentServer.start(0) returns the URL; set it as the system property
 * "wallpaper.api.url" before WallpaperApi.init(). From a shell: main, with an optional port.
 */
public class ContentServer implements HttpHandler {
    private static final String[] LISTS = {"wallpapers", "wxthemes", "ads", "pushes"};
    private static final String[] OBJECTS = {"version", "qqgroup"};

    private static HttpServer server;
    private static String url;
    private static final Map<String, JSON> data = new HashMap<>();
    private static final List<String> devices = Collections.synchronizedList(new ArrayList<String>());
    private static final List<JSONObject> statistics = Collections.synchronizedList(new ArrayList<JSONObject>());

    public static void main(String[] args) throws IOException {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8080));
    }

    /**
     * Starts the server on this machine's loopback address (port 0 takes a free one) with fresh data
     * and returns its URL, or the URL of the one already running.
     */
    public static synchronized String start(int port) throws IOException {
        if (server != null) {
            return url;
        }
        data.clear();
        for (String name : LISTS) {
            data.put(name, JSON.parseArray(new String(read(name + ".json"), StandardCharsets.UTF_8)));
        }
        for (String name : OBJECTS) {
            data.put(name, JSON.parseObject(new String(read(name + ".json"), StandardCharsets.UTF_8)));
        }
        devices.clear();
        statistics.clear();
        server = StubHttp.serve(new ContentServer(), port);
        url = StubHttp.address(server) + "/";
        return url;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** The live data of one file (a JSONArray or a JSONObject), e.g. data("version"). */
    public static JSON data(String name) {
        return data.get(name);
    }

    /** The registration ids sent to api/device, in order. */
    public static List<String> devices() {
        return devices;
    }

    /** The statistics reported, each with Module, ClickType and ResId. */
    public static List<JSONObject> statistics() {
        return statistics;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                byte[] file;
                try {
                    file = read("files/" + path.substring("/files/".length()));
                } catch (IOException e) {
                    StubHttp.reply(exchange, 404, "text/plain", new byte[0]);
                    return;
                }
                StubHttp.reply(exchange, 200, path.endsWith(".png") ? "image/png" : "application/octet-stream", file);
                return;
            }
            Map<String, String> form = StubHttp.parseForm(new String(StubHttp.readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
            JSONObject result;
            if (!isSigned(form)) {
                result = result(403, "bad sign", null);
            } else {
                synchronized (data) {
                    result = answer(path, form);
                }
            }
            String host = exchange.getRequestHeaders().getFirst("Host");
            String base = host == null ? url : "http://" + host + "/";
            byte[] body = result.toJSONString().replace("{base}", base).getBytes(StandardCharsets.UTF_8);
            StubHttp.reply(exchange, 200, "application/json; charset=utf-8", body);
        } catch (RuntimeException e) {
            StubHttp.reply(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static JSONObject answer(String path, Map<String, String> form) {
        switch (path) {
            case "/api/wallpapers":
                return page(list("wallpapers"), form);
            case "/api/wxthemes":
                return page(list("wxthemes"), form);
            case "/api/pushes":
                return page(list("pushes"), form);
            case "/api/ads": {
                List<Object> ads = new ArrayList<>();
                for (Object ad : list("ads")) {
                    if (String.valueOf(((JSONObject) ad).get("Position")).equals(form.get("Position"))) {
                        ads.add(ad);
                    }
                }
                return page(ads, form);
            }
            case "/api/search":
                return page(search(form.get("Keyword")), form);
            case "/api/wallpaper":
            case "/api/wxtheme": {
                JSONObject item = find(path.equals("/api/wallpaper") ? "wallpapers" : "wxthemes", form.get("ResId"));
                if (item == null) {
                    return result(404, "no such item", null);
                }
                JSONObject model = new JSONObject();
                model.put("Item", item);
                return result(200, "ok", model);
            }
            case "/api/version":
                return result(200, "ok", data.get("version"));
            case "/api/qqgroup":
                return result(200, "ok", data.get("qqgroup"));
            case "/api/device":
                devices.add(form.get("RegistrationId"));
                return result(200, "ok", null);
            case "/api/statistic":
                return statistic(form);
            default:
                return result(404, "no such call", null);
        }
    }

    /** Counts a view (Module 0) or a download (Module 1) of a wallpaper (ClickType 0) or a theme (1). */
    private static JSONObject statistic(Map<String, String> form) {
        JSONObject report = new JSONObject();
        report.put("Module", Integer.valueOf(form.get("Module")));
        report.put("ClickType", Integer.valueOf(form.get("ClickType")));
        report.put("ResId", Integer.valueOf(form.get("ResId")));
        statistics.add(report);
        boolean wallpaper = report.getIntValue("ClickType") == 0;
        JSONObject item = find(wallpaper ? "wallpapers" : "wxthemes", form.get("ResId"));
        if (item == null) {
            return result(404, "no such item", null);
        }
        String counter = report.getIntValue("Module") == 1 ? "Downloads" : wallpaper ? "PictureView" : "WechatView";
        item.put(counter, item.getIntValue(counter) + 1);
        return result(200, "ok", null);
    }

    /** Wallpapers (ResType 0) and themes (ResType 1) whose names hold the keyword. */
    private static List<Object> search(String keyword) {
        List<Object> hits = new ArrayList<>();
        String[] kinds = {"wallpapers", "wxthemes"};
        for (int type = 0; type < kinds.length; type++) {
            for (Object o : list(kinds[type])) {
                JSONObject item = (JSONObject) o;
                String name = item.getString("ResName");
                if (keyword == null || (name != null && name.toLowerCase().contains(keyword.toLowerCase()))) {
                    JSONObject hit = new JSONObject();
                    for (String key : new String[]{"ResId", "ResName", "Icon", "Free", "Price", "PromationPrice"}) {
                        hit.put(key, item.get(key));
                    }
                    hit.put("ResType", type);
                    hits.add(hit);
                }
            }
        }
        return hits;
    }

    private static JSONObject page(List<Object> items, Map<String, String> form) {
        int limit = Integer.parseInt(form.get("Limit"));
        int from = Math.max(0, (Integer.parseInt(form.get("Page")) - 1) * limit);
        JSONObject model = new JSONObject();
        model.put("List", new ArrayList<>(items.subList(Math.min(from, items.size()), Math.min(from + limit, items.size()))));
        return result(200, "ok", model);
    }

    private static JSONObject find(String name, String resId) {
        for (Object o : list(name)) {
            if (String.valueOf(((JSONObject) o).get("ResId")).equals(resId)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private static JSONArray list(String name) {
        return (JSONArray) data.get(name);
    }

    private static JSONObject result(int code, String msg, Object value) {
        JSONObject result = new JSONObject();
        result.put("Code", code);
        result.put("Msg", msg);
        result.put("Data", value);
        return result;
    }

    /** The sign ParamsModel makes: md5 of the secret, the Timestamp, then the other values in key order. */
    private static boolean isSigned(Map<String, String> form) {
        String timestamp = form.get("Timestamp");
        if (timestamp == null || form.get("Sign") == null) {
            return false;
        }
        StringBuilder input = new StringBuilder(DeviceInfo.getSignSecret()).append(timestamp);
        for (Map.Entry<String, String> entry : new TreeMap<>(form).entrySet()) {
            if (!entry.getKey().equals("Sign") && !entry.getKey().equals("Timestamp")) {
                input.append(entry.getValue());
            }
        }
        return StubHttp.md5Hex(input.toString()).equals(form.get("Sign"));
    }

    private static byte[] read(String name) throws IOException {
        InputStream in = ContentServer.class.getResourceAsStream("content/" + name);
        if (in == null) {
            throw new IOException("no data file content/" + name);
        }
        try {
            return StubHttp.readAll(in);
        } finally {
            in.close();
        }
    }
}
