// Stand-in for the app's backend (used by tests and the start runner): one parsed request, with
// query, x-www-form-urlencoded and multipart/form-data fields, uploaded files, and URL helpers.
package stubs.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.*;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Req {
    /** A multipart file part: field name, filename (may be null), content type (may be null), bytes. */
    public static final class Upload {
        public final String field, filename, contentType;
        public final byte[] bytes;
        Upload(String field, String filename, String contentType, byte[] bytes) {
            this.field = field; this.filename = filename; this.contentType = contentType; this.bytes = bytes;
        }
    }

    public final String method, path, host;
    public final BackendState state;
    /** Text fields: the query string's, then the body's (a body field wins). */
    public final Map<String, String> fields = new LinkedHashMap<>();
    /** File parts of a multipart body, by field name. */
    public final Map<String, Upload> files = new LinkedHashMap<>();

    public Req(String method, String path, String host, BackendState state) {
        this.method = method; this.path = path; this.host = host; this.state = state;
    }

    /** The field, trimmed, or "" if absent. */
    public String get(String name) {
        String v = fields.get(name);
        return v == null ? "" : v.trim();
    }

    /** The field; a missing or empty one answers Reply.BAD_PARAM. */
    public String need(String name) {
        String v = get(name);
        if (v.isEmpty()) throw Reply.fail(Reply.BAD_PARAM, "missing field " + name);
        return v;
    }

    /** "http://<Host header>/": where the client reached this server. */
    public String baseUrl() { return "http://" + host + "/"; }

    /** Absolute URL for a path on this server ("files/x.png"); absolute URLs and "" pass through. */
    public String url(String pathOrUrl) {
        if (pathOrUrl == null) return "";
        if (pathOrUrl.isEmpty() || pathOrUrl.matches("(?i)[a-z][a-z0-9+.-]*://.*")) return pathOrUrl;
        return baseUrl() + pathOrUrl.replaceFirst("^/+", "");
    }

    static Req parse(HttpExchange ex, BackendState state) throws IOException {
        String host = ex.getRequestHeaders().getFirst("Host");
        if (host == null || host.isEmpty()) host = "127.0.0.1:" + ex.getLocalAddress().getPort();
        Req r = new Req(ex.getRequestMethod(), ex.getRequestURI().getRawPath(), host, state);
        parseUrlEncoded(ex.getRequestURI().getRawQuery(), r.fields);
        byte[] body = readAll(ex.getRequestBody());
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        if (ct == null) ct = "";
        Matcher boundary = Pattern.compile("(?i)^multipart/.*boundary=\"?([^\";]+)").matcher(ct);
        if (boundary.find()) r.parseMultipart(body, boundary.group(1));
        else if (ct.isEmpty() || ct.toLowerCase().contains("x-www-form-urlencoded")) {
            parseUrlEncoded(new String(body, StandardCharsets.UTF_8), r.fields);
        }
        return r;
    }

    static void parseUrlEncoded(String s, Map<String, String> into) throws UnsupportedEncodingException {
        if (s == null) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            if (pair.isEmpty()) continue;
            into.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static final Pattern NAME = Pattern.compile("(?i)(?:^|[;\\s])name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("(?i)filename=\"([^\"]*)\"");
    private static final Pattern TYPE = Pattern.compile("(?im)^content-type:\\s*([^\\r\\n]+)");

    /** Parts with a filename, or an image/audio/video/octet-stream type, are files; others text fields. */
    private void parseMultipart(byte[] b, String boundary) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = {'\r', '\n', '\r', '\n'};
        for (int pos = indexOf(b, delim, 0), next; pos >= 0; pos = next) {
            int start = pos + delim.length;
            if (start + 1 < b.length && b[start] == '-' && b[start + 1] == '-') return;   // closing delimiter
            next = indexOf(b, delim, start);
            int end = next >= 2 && b[next - 2] == '\r' ? next - 2 : next - 1;            // CRLF before delimiter
            int headEnd = indexOf(b, blank, start);                                        // start is at the CRLF
            if (next < 0 || headEnd < 0 || headEnd + 4 > end) return;
            String head = new String(b, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(b, headEnd + 4, end);
            Matcher n = NAME.matcher(head), f = FILENAME.matcher(head), t = TYPE.matcher(head);
            String name = n.find() ? n.group(1) : "", type = t.find() ? t.group(1).trim() : null;
            String filename = f.find() ? f.group(1) : null;
            if (filename != null || (type != null && type.matches("(?i)(image|audio|video)/.*|application/octet-stream.*"))) {
                files.put(name, new Upload(name, filename, type, data));
            } else {
                fields.put(name, new String(data, StandardCharsets.UTF_8));
            }
        }
    }

    static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
