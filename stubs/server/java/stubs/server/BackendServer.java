// Stand-in for the app's backend (client.php / server.php / shop.php / mobile/shop.php), used by
// tests and the start runner: an in-memory HTTP server on 127.0.0.1 answering the backend's
// {"status", "msg", "result"} envelope from BackendState, with a registry of endpoint handlers.
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackendServer {
    /** Returns the result (answered as success) or a Reply; throws Reply.fail(..) for an error status. */
    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    private final BackendState state;
    private final Map<String, Handler> handlers = new ConcurrentHashMap<>();
    private HttpServer http;
    private ExecutorService pool;
    /** Logs one line per request to stdout. */
    public volatile boolean verbose = true;

    /** State from the seed (see BackendState.fromSeed), with the built-in endpoints. */
    public BackendServer() { this(BackendState.fromSeed()); }

    public BackendServer(BackendState state) {
        this.state = state;
        SettingsEndpoints.register(this);
        UserEndpoints.register(this);
        MessageEndpoints.register(this);
        WalletEndpoints.register(this);
        ShopEndpoints.register(this);
        RepairEndpoints.register(this);
        CardEndpoints.register(this);
        MallOrderEndpoints.register(this);
        IndexEndpoints.register(this);
    }

    public BackendState state() { return state; }

    /** Registers (or replaces) the handler for a route key; see routeKey. */
    public BackendServer handle(String key, Handler handler) {
        handlers.put(key, handler);
        return this;
    }

    /** Listens on 127.0.0.1; port 0 picks a free port (see getPort). */
    public synchronized BackendServer start(int port) throws IOException {
        if (http != null) throw new IllegalStateException("already started");
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-backend");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        http.start();
        return this;
    }

    public synchronized int getPort() { return http.getAddress().getPort(); }

    /** "http://127.0.0.1:<port>/" */
    public String baseUrl() { return "http://127.0.0.1:" + getPort() + "/"; }

    public synchronized void stop() {
        if (http == null) return;
        http.stop(0);
        pool.shutdownNow();
        http = null;
    }

    /**
     * The handler key for a path, from its last parts: .../client.php/V3/C/a -> "C/a";
     * .../client.php/V2/C/a -> "V2/C/a"; .../server.php/V2/C/a -> "server/C/a";
     * .../shop.php/V1/C/a -> "shop/C/a"; .../mobile/shop.php -> "mobile/" + field action;
     * anything else -> the path without its leading slash (e.g. "sns/userinfo").
     */
    public static String routeKey(String path, Map<String, String> fields) {
        List<String> s = new ArrayList<>();
        for (String p : path.split("/")) if (!p.isEmpty()) s.add(p);
        int n = s.size();
        if (n >= 2 && s.get(n - 1).equals("shop.php") && s.get(n - 2).equals("mobile")) {
            String action = fields.get("action");
            return "mobile/" + (action == null ? "" : action.trim());
        }
        if (n >= 4) {
            String script = s.get(n - 4), version = s.get(n - 3), tail = s.get(n - 2) + "/" + s.get(n - 1);
            if (script.equals("client.php")) return version.equals("V3") ? tail : version + "/" + tail;
            if (script.equals("server.php")) return "server/" + tail;
            if (script.equals("shop.php")) return "shop/" + tail;
        }
        return String.join("/", s);
    }

    private void serve(HttpExchange ex) {
        String line = ex.getRequestMethod() + " " + ex.getRequestURI().getRawPath();
        try {
            // stored files, also under the prefixes the app puts before a stored path ("/maintain/files/..");
            // a file stored under a whole path is a page ("maintain/Public/useragree.html"); an image
            // name handed out bare is loaded under the app's image prefixes ("maintainMall/x.png")
            String raw = ex.getRequestURI().getRawPath();
            int files = raw.indexOf("/files/");
            String page = URLDecoder.decode(raw.substring(1), "UTF-8");
            if (state.file(page) == null) page = page.replaceFirst("^maintain(Mall)?/", "");
            if (files >= 0 || state.file(page) != null) {
                String name = files >= 0 ? URLDecoder.decode(raw.substring(files + 7), "UTF-8") : page;
                BackendState.StoredFile f = state.file(name);
                String type = f == null ? null : f.contentType != null ? f.contentType : URLConnection.guessContentTypeFromName(name);
                if (f == null) notFound(ex, line, "no file " + name);
                else send(ex, 200, type == null ? "application/octet-stream" : type, f.bytes);
                return;
            }
            Req req = Req.parse(ex, state);
            String key = routeKey(req.path, req.fields);
            Handler h = handlers.get(key);
            if (h == null) {
                notFound(ex, line, "no endpoint for " + key);
                return;
            }
            Reply reply;
            try {
                Object out = h.handle(req);
                reply = out instanceof Reply ? (Reply) out : Reply.ok(out);
            } catch (Reply.Failure f) {
                reply = f.reply;
            }
            log(req.method + " " + key + " " + req.fields.keySet() + " -> " + reply.status + (reply.status == Reply.OK ? "" : " " + reply.msg));
            send(ex, 200, "application/json; charset=utf-8", reply.toJson().getBytes(StandardCharsets.UTF_8));
        } catch (Throwable t) {
            System.err.println("[stub-backend] " + line + " failed:");
            t.printStackTrace();
            try {
                send(ex, 500, "text/plain; charset=utf-8", String.valueOf(t).getBytes(StandardCharsets.UTF_8));
            } catch (IOException ignored) {
                // the client went away
            }
        } finally {
            ex.close();
        }
    }

    private void notFound(HttpExchange ex, String line, String why) throws IOException {
        log(line + " -> HTTP 404 (" + why + ")");
        send(ex, 404, "text/plain; charset=utf-8", why.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equalsIgnoreCase(ex.getRequestMethod());
        ex.sendResponseHeaders(code, head || body.length == 0 ? -1 : body.length);
        if (!head) try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private void log(String line) {
        if (verbose) System.out.println("[stub-backend] " + line);
    }
}
