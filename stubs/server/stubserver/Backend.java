// Backend stand-in (not the real server): a small in-memory replacement of the app's server on 127.0.0.1.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * JDK HTTP server answering the Apiservice paths. Every path checks the headers "timestamp" and
 * "sign" (md5 of timestamp + salt); token paths also check "token". Replies are always HTTP 200
 * with {"code","msg","data"}; an uploaded file is served as it is at its path; an unknown path is HTTP 404. Handlers run one at a time under this
 * object's lock, and their replies are written out under it too, so state needs no locking of its own (read it from tests under the same lock).
 */
public class Backend {
    /** One path's work: returns the reply's data (Map, List or a small class) or null. */
    public interface Handler {
        Object handle(Req req) throws Fail;
    }

    static final String SIGN_SALT = "cdb-app-sign";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final Map<String, Object[]> routes = new ConcurrentHashMap<>();
    /** Uploaded files by their path. */
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final JsonObject seed;
    private final Store store;
    /** The areas that others reach through this server: WalletRoutes.of(b), RecordRoutes.invoices(b) and the like. */
    final WalletRoutes wallet;
    final ShareRoutes share;
    final FeeRoutes fees;
    final RecordRoutes records;
    private final HttpServer server;

    private Backend(int port) throws IOException {
        seed = loadSeed();
        store = new Store(seed);
        // Each area adds its paths here, one line each.
        UserRoutes.install(this);
        SuggestRoutes.install(this);
        CarRoutes.install(this);
        wallet = WalletRoutes.install(this);
        ProfileRoutes.install(this);
        HomeRoutes.install(this);
        share = ShareRoutes.install(this);
        fees = FeeRoutes.install(this);
        FindCarRoutes.install(this);
        records = RecordRoutes.install(this);
        BookingRoutes.install(this);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        server.start();
    }

    /** Starts on 127.0.0.1 (port 0 = any free port). */
    public static Backend start(int port) {
        try {
            return new Backend(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) {
        Backend b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(b.port());
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public Store store() {
        return store;
    }

    /** An area's section of the parsed seed file ({} when the file or the section is missing). */
    public JsonObject seed(String area) {
        return object(seed, area);
    }

    /** The object at key, or {} when there is none. */
    static JsonObject object(JsonObject o, String key) {
        return o.has(key) ? o.getAsJsonObject(key) : new JsonObject();
    }

    /** The array at key, or [] when there is none. */
    static JsonArray array(JsonObject o, String key) {
        return o.has(key) ? o.getAsJsonArray(key) : new JsonArray();
    }

    /** The last SMS code issued to this phone (there is no SMS gateway). */
    public synchronized String issuedCode(String phone) {
        return store.issuedCode(phone);
    }

    /** Keeps an uploaded file at the path ("upload/...") and answers its address on this server. */
    public String putFile(String path, byte[] bytes) {
        files.put("/" + path, bytes);
        return "http://127.0.0.1:" + port() + "/" + path;
    }

    public void route(String path, boolean needsToken, Handler h) {
        routes.put(path, new Object[]{needsToken, h});
    }

    /** A path whose reply is the data alone, without the envelope (the app reads it so). */
    public void routeBare(String path, boolean needsToken, Handler h) {
        routes.put(path, new Object[]{needsToken, h, true});
    }

    private static JsonObject loadSeed() throws IOException {
        Path p = Paths.get(System.getProperty("stub.seed", "stubs/server/seed.json"));
        if (!Files.isRegularFile(p)) {
            return new JsonObject();
        }
        try (Reader r = Files.newBufferedReader(p, StandardCharsets.UTF_8)) {
            return new JsonParser().parse(r).getAsJsonObject();
        }
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            Object[] route = routes.get(ex.getRequestURI().getPath());
            byte[] file = files.get(ex.getRequestURI().getPath());
            if (route == null && file != null) {
                ex.sendResponseHeaders(200, file.length);
                ex.getResponseBody().write(file);
                return;
            }
            if (route == null) {
                ex.sendResponseHeaders(404, -1);
                return;
            }
            String json;
            try {
                json = call(ex, route);
            } catch (Fail f) {
                Map<String, Object> reply = new LinkedHashMap<>();
                reply.put("code", f.code);
                reply.put("msg", f.getMessage());
                json = GSON.toJson(reply);
            }
            byte[] out = json.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(200, out.length);
            ex.getResponseBody().write(out);
        } catch (RuntimeException e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
        } finally {
            ex.close();
        }
    }

    /** Runs the route's handler and writes out its reply (the data alone on a bare path), both under this object's lock. */
    private String call(HttpExchange ex, Object[] route) throws Fail, IOException {
        Headers hd = ex.getRequestHeaders();
        String ts = hd.getFirst("timestamp");
        String sign = hd.getFirst("sign");
        if (ts == null || sign == null || !sign.equals(md5(ts + SIGN_SALT))) {
            throw new Fail("403", "签名错误");
        }
        Req req = new Req(ex);
        synchronized (this) {
            if ((Boolean) route[0]) {
                req.user = store.byToken(hd.getFirst("token"));
                if (req.user == null) {
                    throw new Fail("401", "请重新登录");
                }
            }
            Object data = ((Handler) route[1]).handle(req);
            if (route.length > 2) {
                return GSON.toJson(data);
            }
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("code", "200");
            reply.put("msg", "success");
            reply.put("data", data);
            return GSON.toJson(reply);
        }
    }
}
