// Stand-in for the bug-report server: takes issues, signs uploads and stores uploaded files, in memory.
package bugserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

public class BugServer {

    public static final int BAD_REQUEST = 100400;
    public static final int BAD_SIGN = 100403;
    /** The issue id was sent before. */
    public static final int REPEAT = 100401;

    private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"");

    private final String appKey;
    private final HttpServer http;
    private final Map<String, String> issues = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, Boolean> signedKeys = new ConcurrentHashMap<>();

    public BugServer(String appKey) throws IOException {
        this.appKey = appKey;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/issues", ex -> handle(ex, false, this::createIssue));
        http.createContext("/file/sign", ex -> handle(ex, true, this::signUpload));
        http.createContext("/file/upload", ex -> handle(ex, false, this::upload));
        http.createContext("/upload/", this::receiveFile);
        http.start();
    }

    /** Base URL, ending in "/". */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The stored issue text, decompressed; null if none. */
    public String issue(String id) {
        return issues.get(id);
    }

    public byte[] file(String key) {
        return files.get(key);
    }

    private interface Action {
        JsonObject run(Map<String, byte[]> parts) throws IOException;
    }

    /** A signature, where given, must be right; signUpload needs one. */
    private void handle(HttpExchange ex, boolean signed, Action action) throws IOException {
        JsonObject reply;
        String query = ex.getRequestURI().getQuery();
        if (query != null && !signatureOk(ex.getRequestURI().getPath().substring(1), query)) {
            reply = result(BAD_SIGN, "bad signature");
        } else if (signed && query == null) {
            reply = result(BAD_SIGN, "signature needed");
        } else {
            reply = action.run(parts(ex));
        }
        send(ex, 200, reply.toString());
    }

    private JsonObject createIssue(Map<String, byte[]> parts) throws IOException {
        if (!parts.containsKey("issue")) {
            return result(BAD_REQUEST, "no issue");
        }
        String text = new String(gunzip(parts.get("issue")), StandardCharsets.UTF_8);
        String id = new JsonParser().parse(text).getAsJsonObject().get("id").getAsString();
        if (issues.putIfAbsent(id, text) != null) {
            return result(REPEAT, "issue already created");
        }
        return result(0, "ok");
    }

    private JsonObject signUpload(Map<String, byte[]> parts) {
        if (number(parts.get("width")) <= 0 || number(parts.get("height")) <= 0) {
            return result(BAD_REQUEST, "no screen size");
        }
        String key = UUID.randomUUID().toString();
        signedKeys.put(key, true);
        JsonObject reply = result(0, "ok");
        reply.getAsJsonObject("data").addProperty("url", url() + "upload/" + key);
        reply.getAsJsonObject("data").addProperty("key", key);
        return reply;
    }

    private JsonObject upload(Map<String, byte[]> parts) {
        byte[] file = parts.get("file");
        if (file == null || file.length == 0) {
            return result(BAD_REQUEST, "empty file");
        }
        String key = UUID.randomUUID().toString();
        files.put(key, file);
        JsonObject reply = result(0, "ok");
        reply.getAsJsonObject("data").addProperty("key", key);
        return reply;
    }

    /** PUT /upload/<key>: the file's bytes for a key that file/sign gave out, once. */
    private void receiveFile(HttpExchange ex) throws IOException {
        String key = ex.getRequestURI().getPath().substring("/upload/".length());
        byte[] body = readAll(ex.getRequestBody());
        if (!"PUT".equals(ex.getRequestMethod()) || signedKeys.remove(key) == null) {
            send(ex, 404, result(BAD_REQUEST, "unknown key").toString());
            return;
        }
        files.put(key, body);
        send(ex, 200, result(0, "ok").toString());
    }

    private boolean signatureOk(String path, String query) {
        Map<String, String> params = new HashMap<>();
        for (String pair : query.split("&")) {
            String[] kv = pair.split("=", 2);
            params.put(kv[0], kv.length > 1 ? kv[1] : "");
        }
        try {
            byte[] md5 = MessageDigest.getInstance("MD5")
                    .digest((path + params.get("t") + appKey).getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, md5)).equals(params.get("sign"));
        } catch (Exception e) {
            return false;
        }
    }

    /** multipart/form-data fields by name. */
    private static Map<String, byte[]> parts(HttpExchange ex) throws IOException {
        Map<String, byte[]> parts = new HashMap<>();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null || !type.contains("boundary=")) {
            return parts;
        }
        // ISO-8859-1 maps bytes to chars one to one
        String body = new String(readAll(ex.getRequestBody()), StandardCharsets.ISO_8859_1);
        for (String part : body.split("--" + type.substring(type.indexOf("boundary=") + 9))) {
            int end = part.indexOf("\r\n\r\n");
            Matcher name = NAME.matcher(part);
            if (end < 0 || !name.find() || name.start() > end) {
                continue;
            }
            parts.put(name.group(1), part.substring(end + 4, part.length() - 2)
                    .getBytes(StandardCharsets.ISO_8859_1));
        }
        return parts;
    }

    private static JsonObject result(int ret, String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("ret", ret);
        reply.addProperty("msg", msg);
        reply.add("data", new JsonObject());
        return reply;
    }

    private static String text(byte[] value) {
        return value == null ? "" : new String(value, StandardCharsets.UTF_8);
    }

    private static int number(byte[] value) {
        try {
            return Integer.parseInt(text(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static byte[] gunzip(byte[] data) throws IOException {
        return readAll(new GZIPInputStream(new ByteArrayInputStream(data)));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream input = in) {
            return input.readAllBytes();
        }
    }

    private static void send(HttpExchange ex, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
