// Backend stand-in (not the real server): one request's parameters (query, form or multipart), files and user.
package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Req {
    private final Map<String, String> params = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, String> fileNames = new HashMap<>();
    User user;

    Req(HttpExchange ex) throws IOException {
        form(ex.getRequestURI().getRawQuery());
        byte[] body;
        try (InputStream in = ex.getRequestBody()) {
            body = in.readAllBytes();
        }
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type.toLowerCase();
        if (type.startsWith("multipart/form-data")) {
            Matcher m = Pattern.compile("(?i)boundary=\"?([^\";]+)").matcher(ex.getRequestHeaders().getFirst("Content-Type"));
            if (m.find()) {
                multipart(body, m.group(1));
            }
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            form(new String(body, StandardCharsets.UTF_8));
        }
    }

    /** A text parameter, null if absent. */
    public String param(String name) {
        return params.get(name);
    }

    public String param(String name, String def) {
        String v = params.get(name);
        return v == null ? def : v;
    }

    /** An uploaded file's bytes, null if absent. */
    public byte[] file(String name) {
        return files.get(name);
    }

    public String fileName(String name) {
        return fileNames.get(name);
    }

    /** The signed-in user (token paths only). */
    public User user() {
        return user;
    }

    private void form(String s) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    // Parts are separated by CRLF "--boundary"; okhttp writes no preamble, so a CRLF is put in front.
    private void multipart(byte[] body, String boundary) {
        byte[] b = new byte[body.length + 2];
        b[0] = '\r';
        b[1] = '\n';
        System.arraycopy(body, 0, b, 2, body.length);
        byte[] delim = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] crlf = {'\r', '\n'};
        byte[] blank = {'\r', '\n', '\r', '\n'};
        int pos = indexOf(b, delim, 0);
        while (pos >= 0) {
            int after = pos + delim.length;
            if (after + 1 < b.length && b[after] == '-' && b[after + 1] == '-') {
                break; // closing delimiter
            }
            int lineEnd = indexOf(b, crlf, after);
            int next = indexOf(b, delim, after);
            if (lineEnd < 0 || next < 0) {
                break;
            }
            pos = next;
            int headEnd = indexOf(b, blank, lineEnd);
            if (headEnd < 0 || headEnd + 4 > next) {
                continue;
            }
            String head = new String(b, lineEnd + 2, Math.max(headEnd - lineEnd - 2, 0), StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(b, headEnd + 4, next);
            String name = attr(head, "name");
            String file = attr(head, "filename");
            if (name == null) {
                continue;
            }
            if (file != null) {
                files.put(name, content);
                fileNames.put(name, file);
            } else {
                params.put(name, new String(content, StandardCharsets.UTF_8));
            }
        }
    }

    private static String attr(String head, String key) {
        Matcher m = Pattern.compile("[;\\s]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] a, byte[] p, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= a.length - p.length; i++) {
            for (int j = 0; j < p.length; j++) {
                if (a[i + j] != p[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
