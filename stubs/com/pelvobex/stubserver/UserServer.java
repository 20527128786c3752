// Stand-in for the account SDK's user server (a sign-in service, not rebuilt): answers /act.aspx?act=N from users kept in memory.
package com.pelvobex.stubserver;

import com.alibaba.fastjson.JSONObject;
import com.norbetro.stubserver.StubHttp;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Stand-in for the user server that the account SDK (com.pelvobex.paper.afsdk) calls; sign-in is a
 * service that is not rebuilt. It keeps users in memory and answers /act.aspx?act=N: 200 send code,
 * 204 check user, 111 register, 113 login (by code, or by the auto-login account and password),
 * 122 user info, 115 update profile, 206 upload avatar (multipart part "fileupload"), and serves an
 * uploaded avatar at /avatar/{userid}. A code it sent is the code it accepts, once; a profile it was
 * sent is the profile it returns. Failures are the SDK's failure answer {"result":"0","desc":...}.
 * Fields arrive as the SDK's EncodeUtils makes them (Base64 of the UTF-8 text; the auto-login
 * password is the MD5 hex of the user id, so encoded); calls 122, 115 and 206 take their user from
 * "userid=" in the User-Agent1 header.
 * In-process: UserServer.start(0) returns the URL; set it as the system property "pelvobex.api.url"
 * before the SDK's ApiEndpoints loads. From a shell: main, with an optional port.
 */
public class UserServer implements HttpHandler {

    private static class User {
        String id, mobile, area, nickname, sex = "0", sign = "", token;
        byte[] avatar;
        int avatarVersion;
    }

    private static HttpServer server;
    private static String url;
    private static final Map<String, User> users = new LinkedHashMap<>();
    private static final Map<String, String> codes = new HashMap<>();
    private static final Random random = new Random();
    private static int nextId;

    public static void main(String[] args) throws IOException {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8081));
    }

    /**
     * Starts the server on this machine's loopback address (port 0 takes a free one) with no users
     * and returns its URL without a trailing slash, or the URL of the one already running.
     */
    public static synchronized String start(int port) throws IOException {
        if (server != null) {
            return url;
        }
        users.clear();
        codes.clear();
        nextId = 10000;
        server = StubHttp.serve(new UserServer(), port);
        url = StubHttp.address(server);
        return url;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** The code last sent by SMS to this mobile and not yet used, or null: what the user reads. */
    public static synchronized String sentCode(String mobile) {
        return codes.get(mobile);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String host = exchange.getRequestHeaders().getFirst("Host");
        String base = host == null ? url : "http://" + host;
        byte[] body = StubHttp.readAll(exchange.getRequestBody());
        if (path.startsWith("/avatar/")) {
            byte[] avatar;
            synchronized (UserServer.class) {
                User user = users.get(path.substring("/avatar/".length()));
                avatar = user == null ? null : user.avatar;
            }
            if (avatar == null) {
                StubHttp.reply(exchange, 404, "text/plain", new byte[0]);
            } else {
                StubHttp.reply(exchange, 200, "image/jpeg", avatar);
            }
            return;
        }
        String answer;
        try {
            String query = exchange.getRequestURI().getQuery();
            String act = query != null && query.startsWith("act=") ? query.substring(4) : "";
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            String agent = exchange.getRequestHeaders().getFirst("User-Agent1");
            synchronized (UserServer.class) {
                if (type != null && type.startsWith("multipart/form-data")) {
                    answer = avatar(act, sessionUser(agent), multipart(body, type), base);
                } else {
                    Map<String, String> form = StubHttp.parseForm(new String(body, StandardCharsets.UTF_8));
                    for (Map.Entry<String, String> field : form.entrySet()) {
                        field.setValue(decode(field.getValue()));
                    }
                    answer = answer(act, form, sessionUser(agent), base);
                }
            }
        } catch (IllegalArgumentException e) {
            answer = fail("bad encoding");
        }
        StubHttp.reply(exchange, 200, "application/json; charset=utf-8", answer.getBytes(StandardCharsets.UTF_8));
    }

    private static String answer(String act, Map<String, String> form, User session, String base) {
        switch (act) {
            case "200": {
                String mobile = form.get("mobile");
                if (empty(mobile)) {
                    return fail("no mobile");
                }
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(mobile, code);
                return ok("sent");
            }
            case "204": {
                String mobile = form.get("mobile");
                if (empty(mobile)) {
                    return fail("no mobile");
                }
                return json("result", byMobile(mobile) == null ? "2" : "1", "desc", "checked");
            }
            case "111": {
                String mobile = form.get("account");
                if (byMobile(mobile) != null) {
                    return fail("user exists");
                }
                if (!useCode(mobile, form.get("verifycode"))) {
                    return fail("wrong code");
                }
                User user = new User();
                user.id = String.valueOf(++nextId);
                user.mobile = mobile;
                user.area = form.get("area");
                user.nickname = mobile;
                users.put(user.id, user);
                return loginInfo(user);
            }
            case "113": {
                if (form.containsKey("password")) {
                    User user = users.get(form.get("account"));
                    if (user == null) {
                        return fail("unknown user");
                    }
                    if (!StubHttp.md5Hex(user.id).equalsIgnoreCase(form.get("password"))) {
                        return fail("wrong password");
                    }
                    return loginInfo(user);
                }
                User user = byMobile(form.get("account"));
                if (user == null) {
                    return fail("unknown user");
                }
                if (!useCode(user.mobile, form.get("verifycode"))) {
                    return fail("wrong code");
                }
                return loginInfo(user);
            }
            case "122": {
                if (session == null) {
                    return fail("unknown user");
                }
                String image = session.avatar == null ? "" : base + "/avatar/" + session.id + "?v=" + session.avatarVersion;
                return json("result", "1", "desc", "ok", "nickname", session.nickname, "sex", session.sex,
                        "profileimageurl", image, "persionsign", session.sign, "mobile", session.mobile,
                        "certification", 0, "area", area(session));
            }
            case "115": {
                if (session == null) {
                    return fail("unknown user");
                }
                session.nickname = form.get("nickname");
                session.sex = form.get("sex");
                session.sign = form.get("sign");
                return ok("saved");
            }
            default:
                return fail("unknown act " + act);
        }
    }

    private static String avatar(String act, User session, Map<String, byte[]> parts, String base) {
        if (!act.equals("206")) {
            return fail("unknown act " + act);
        }
        if (session == null) {
            return fail("unknown user");
        }
        byte[] image = parts.get("fileupload");
        if (image == null || image.length == 0) {
            return fail("no image");
        }
        session.avatar = image;
        session.avatarVersion++;
        return ok("saved");
    }

    private static String loginInfo(User user) {
        user.token = UUID.randomUUID().toString();
        return json("result", "1", "desc", "ok", "userid", user.id, "nickname", user.nickname,
                "token", user.token, "mobile", user.mobile, "userdesc", user.sign, "usercode", user.id,
                "verify", "", "certification", 0, "area", area(user));
    }

    private static boolean useCode(String mobile, String code) {
        if (mobile == null || code == null || !code.equals(codes.get(mobile))) {
            return false;
        }
        codes.remove(mobile);
        return true;
    }

    private static User byMobile(String mobile) {
        for (User user : users.values()) {
            if (user.mobile.equals(mobile)) {
                return user;
            }
        }
        return null;
    }

    private static int area(User user) {
        try {
            return Integer.parseInt(user.area);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The user named by "userid=" in the SDK's User-Agent1 header, or null. */
    private static User sessionUser(String agent) {
        int i = agent == null ? -1 : agent.indexOf("userid=");
        if (i < 0) {
            return null;
        }
        String id = agent.substring(i + "userid=".length());
        int end = id.indexOf(';');
        return users.get(decode(end < 0 ? id : id.substring(0, end)));
    }

    /** EncodeUtils.encode read back: Base64 of UTF-8 text. */
    private static String decode(String value) {
        return new String(Base64.getDecoder().decode(value.trim()), StandardCharsets.UTF_8);
    }

    /** A multipart/form-data body: each part's bytes by its name. */
    private static Map<String, byte[]> multipart(byte[] body, String type) {
        String boundary = type.substring(type.indexOf("boundary=") + "boundary=".length()).replace("\"", "").trim();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.UTF_8);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.UTF_8);
        Map<String, byte[]> parts = new HashMap<>();
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            if (start + 1 >= body.length || (body[start] == '-' && body[start + 1] == '-')) {
                break;
            }
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            int headersEnd = indexOf(body, blank, start);
            if (headersEnd > 0 && headersEnd < next) {
                String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
                int n = headers.indexOf("name=\"");
                if (n >= 0) {
                    String name = headers.substring(n + 6, headers.indexOf('"', n + 6));
                    parts.put(name, Arrays.copyOfRange(body, headersEnd + blank.length, next - 2));
                }
            }
            at = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static String ok(String desc) {
        return json("result", "1", "desc", desc);
    }

    private static String fail(String desc) {
        return json("result", "0", "desc", desc);
    }

    /** A flat JSON object from key, value pairs, in that order; a null value is "". */
    private static String json(Object... pairs) {
        JSONObject out = new JSONObject(true);
        for (int i = 0; i < pairs.length; i += 2) {
            out.put((String) pairs[i], pairs[i + 1] == null ? "" : pairs[i + 1]);
        }
        return out.toJSONString();
    }
}
