// Stand-in for WeChat's sign-in API (api.weixin.qq.com), a sign-in service that can't be had here: the two paths the
// app calls. The WeChat app's part, a user allowing the sign-in, is authorize(): it makes the user's profile and a
// one-time code for it, which the app exchanges for a token and the token for the profile. In memory.
package wxserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class WxServer {

    private final String appId;
    private final String secret;
    private final HttpServer http;
    /** One-time code, and access token, to the profile it stands for. */
    private final Map<String, JsonObject> codes = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> tokens = new ConcurrentHashMap<>();

    /** Serves the app of appId and secret on 127.0.0.1 (port 0 = any free port). */
    public static WxServer start(int port, String appId, String secret) {
        try {
            return new WxServer(port, appId, secret);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private WxServer(int port, String appId, String secret) throws IOException {
        this.appId = appId;
        this.secret = secret;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/sns/oauth2/access_token", ex -> send(ex, accessToken(query(ex))));
        http.createContext("/sns/userinfo", ex -> send(ex, userInfo(query(ex))));
        http.start();
    }

    /** Base URL, ending in "/". */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** A WeChat user of this nickname allows the sign-in: the code that WeChat hands the app. */
    public String authorize(String nickname) {
        String id = UUID.randomUUID().toString().replace("-", "");
        JsonObject profile = new JsonObject();
        profile.addProperty("openid", "o" + id.substring(0, 16));
        profile.addProperty("unionid", "u" + id.substring(16));
        profile.addProperty("nickname", nickname);
        profile.addProperty("sex", 0);
        profile.addProperty("country", "CN");
        profile.addProperty("province", "");
        profile.addProperty("city", "");
        profile.addProperty("headimgurl", "");
        String code = UUID.randomUUID().toString().replace("-", "");
        codes.put(code, profile);
        return code;
    }

    private JsonObject accessToken(Map<String, String> q) {
        if (!appId.equals(q.get("appid")) || !secret.equals(q.get("secret"))) {
            return error(40125, "invalid appid or secret");
        }
        JsonObject profile = q.get("code") == null ? null : codes.remove(q.get("code"));
        if (profile == null || !"authorization_code".equals(q.get("grant_type"))) {
            return error(40029, "invalid code");
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, profile);
        JsonObject reply = new JsonObject();
        reply.addProperty("access_token", token);
        reply.addProperty("expires_in", 7200);
        reply.addProperty("openid", profile.get("openid").getAsString());
        reply.addProperty("scope", "snsapi_userinfo");
        reply.addProperty("unionid", profile.get("unionid").getAsString());
        return reply;
    }

    private JsonObject userInfo(Map<String, String> q) {
        JsonObject profile = q.get("access_token") == null ? null : tokens.get(q.get("access_token"));
        if (profile == null || !profile.get("openid").getAsString().equals(q.get("openid"))) {
            return error(40001, "invalid access_token or openid");
        }
        return profile;
    }

    private static JsonObject error(int code, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("errcode", code);
        reply.addProperty("errmsg", message);
        return reply;
    }

    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> params = new HashMap<>();
        String query = ex.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] kv = pair.split("=", 2);
            params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return params;
    }

    private static void send(HttpExchange ex, JsonObject reply) throws IOException {
        byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
