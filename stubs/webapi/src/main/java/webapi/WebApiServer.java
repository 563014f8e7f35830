// Stand-in for the real TMDB, OMDb and Trakt web APIs (and the image hosts), used by tests and local
// runs: the app rewrites https://HOST/PATH?QUERY to http://127.0.0.1:PORT/HOST/PATH?QUERY, and this
// server answers from the made-up catalogue in catalog.json and from in-memory user state.
package webapi;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * Answers HTTP requests on the loopback address whose first path segment names an API or image
 * host. Image hosts get a generated grey PNG, while Trakt and TMDB requests go through per-host
 * routers whose patterns are filled in by the Trakt and TmdbOmdb objects built from one Catalog,
 * and OMDb requests go straight to TmdbOmdb. Every request is logged and handled under the
 * server's own lock, so handlers never run concurrently even though four pool threads accept
 * connections. Errors thrown as Fail become JSON error replies, and any other exception becomes a
 * 500.
 */
public final class WebApiServer {
    /** Hosts whose every path answers with the placeholder image. */
    static final Set<String> IMAGE_HOSTS = Set.of("image.tmdb.org", "img.youtube.com", "i2.wp.com", "walter.trakt.tv");
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    private static final byte[] PLACEHOLDER = placeholderPng();

    private final HttpServer server;
    private final ExecutorService pool = Executors.newFixedThreadPool(4);
    private final Trakt trakt;
    private final TmdbOmdb tmdbOmdb;
    private final Router traktRoutes = new Router();
    private final Router tmdbRoutes = new Router();
    /** Every request received, as "METHOD host/path?query body", in order. */
    private final List<String> received = new ArrayList<>();

    private WebApiServer(int port) throws IOException {
        Catalog catalog = Catalog.load();
        trakt = new Trakt(catalog);
        tmdbOmdb = new TmdbOmdb(catalog);
        trakt.routes(traktRoutes);
        tmdbOmdb.routes(tmdbRoutes);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        server.setExecutor(pool);
        trakt.address = address();
        server.start();
    }

    /** Starts a server on 127.0.0.1 (port 0 = any free port) with fresh user state from catalog.json. */
    public static WebApiServer start(int port) {
        try {
            return new WebApiServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String address() {
        return "http://127.0.0.1:" + port();
    }

    /** The requests received so far, as "METHOD host/path?query body" (the body left out when empty). */
    public synchronized List<String> received() {
        return new ArrayList<>(received);
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** Optional argument: the port (default 8089). Prints the address and runs until killed. */
    public static void main(String[] args) {
        WebApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println(s.address());
    }

    private void serve(HttpExchange ex) throws IOException {
        Res res;
        try {
            Req q = new Req(ex);
            synchronized (this) {
                received.add(q.method + " " + ex.getRequestURI().getPath().substring(1)
                        + (ex.getRequestURI().getRawQuery() == null ? "" : "?" + ex.getRequestURI().getQuery())
                        + (q.body.isEmpty() ? "" : " " + q.body));
                res = route(q);
            }
        } catch (Fail f) {
            res = json(f.status, f.body);
        } catch (Exception e) {
            e.printStackTrace();
            res = json(500, o("error", String.valueOf(e)));
        }
        res.headers.forEach((k, v) -> ex.getResponseHeaders().set(k, v));
        ex.getResponseHeaders().set("Content-Type", res.type);
        if (res.bytes.length == 0 && (res.status == 204 || "HEAD".equals(ex.getRequestMethod()))) {
            ex.sendResponseHeaders(res.status, -1);
        } else {
            ex.sendResponseHeaders(res.status, res.bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(res.bytes);
            }
        }
        ex.close();
    }

    private Res route(Req q) throws Exception {
        if (IMAGE_HOSTS.contains(q.host)) {
            // Every path on these hosts, including ones naming no real picture, gets the same 200
            // grey PNG here, whereas the real image hosts serve the picture asked for and answer
            // 404 for unknown paths.
            return new Res(200, PLACEHOLDER, "image/png");
        }
        switch (q.host) {
            case "api.trakt.tv":
                String key = q.header("trakt-api-key");
                // Any non-empty trakt-api-key passes here, while the real Trakt API checks the key
                // against registered apps and refuses unknown keys with 403.
                if (key == null || key.isEmpty()) return json(403, o("error", "invalid api key"));
                q.me = trakt.signedIn(q.header("Authorization"));
                return traktRoutes.dispatch(q);
            case "api.themoviedb.org":
                // Only the presence of api_key is checked, so an empty or made-up key is accepted,
                // whereas real TMDB gives this 401 status_code 7 reply for any key it does not
                // recognize.
                if (q.q("api_key") == null) {
                    return json(401, o("status_code", 7, "status_message", "Invalid API key: You must be granted a valid key.", "success", false));
                }
                return tmdbRoutes.dispatch(q);
            case "www.omdbapi.com":
                if (!q.seg.isEmpty()) return json(404, o("Response", "False", "Error", "Not found"));
                return tmdbOmdb.omdb(q);
            default:
                return json(404, o("error", "unknown host " + q.host));
        }
    }

    // ---- requests, responses and routing ----

    /** One request: the original host, the path segments after it, the query, headers and body. */
    static final class Req {
        final String method, host, body;
        final List<String> seg = new ArrayList<>();
        final Map<String, String> query = new LinkedHashMap<>();
        final Map<String, String> headers = new HashMap<>();
        Map<String, String> params = new HashMap<>();
        Trakt.User me;

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod().toUpperCase();
            for (String s : ex.getRequestURI().getRawPath().split("/")) {
                if (!s.isEmpty()) seg.add(URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8));
            }
            host = seg.isEmpty() ? "" : seg.remove(0);
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String kv : raw.split("&")) {
                    if (kv.isEmpty()) continue;
                    int i = kv.indexOf('=');
                    String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
                    query.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
                }
            }
            ex.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.isEmpty() ? "" : v.get(0)));
            body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        }

        String header(String name) {
            return headers.get(name.toLowerCase());
        }

        String q(String name) {
            return query.get(name);
        }

        int qi(String name, int def) {
            String v = query.get(name);
            try {
                return v == null || v.isEmpty() ? def : Integer.parseInt(v);
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** A path parameter; null when an optional segment was left out. */
        String p(String name) {
            return params.get(name);
        }

        boolean full() {
            String e = query.get("extended");
            return e != null && e.contains("full");
        }

        JsonObject json() {
            if (body.isBlank()) return new JsonObject();
            JsonElement e = JsonParser.parseString(body);
            if (!e.isJsonObject()) throw new Fail(400, o("error", "a JSON object was expected"));
            return e.getAsJsonObject();
        }
    }

    static final class Res {
        final int status;
        final byte[] bytes;
        final String type;
        final Map<String, String> headers = new LinkedHashMap<>();

        Res(int status, byte[] bytes, String type) {
            this.status = status;
            this.bytes = bytes;
            this.type = type;
        }
    }

    /** Thrown by handlers to answer with an error status. */
    static final class Fail extends RuntimeException {
        final int status;
        final JsonElement body;

        Fail(int status, JsonElement body) {
            super("HTTP " + status);
            this.status = status;
            this.body = body;
        }
    }

    interface Handler {
        Res handle(Req q) throws Exception;
    }

    /** Patterns such as "users/:id/lists/:list"; a trailing ":name?" segment may be left out. */
    static final class Router {
        private final List<Object[]> routes = new ArrayList<>();

        void add(String method, String pattern, boolean auth, Handler h) {
            routes.add(new Object[] {method, pattern.isEmpty() ? new String[0] : pattern.split("/"), auth, h});
        }

        Res dispatch(Req q) throws Exception {
            boolean pathKnown = false;
            for (Object[] r : routes) {
                Map<String, String> p = match((String[]) r[1], q.seg);
                if (p == null) continue;
                pathKnown = true;
                if (!r[0].equals(q.method)) continue;
                q.params = p;
                if ((Boolean) r[2] && q.me == null) return json(401, o("error", "unauthorized", "error_description", "a valid OAuth token is required"));
                return ((Handler) r[3]).handle(q);
            }
            return pathKnown ? json(405, o("error", "method not allowed")) : json(404, o("error", "not found"));
        }

        private static Map<String, String> match(String[] pat, List<String> seg) {
            if (seg.size() > pat.length) return null;
            Map<String, String> p = new HashMap<>();
            for (int i = 0; i < pat.length; i++) {
                String s = pat[i];
                boolean optional = s.endsWith("?");
                if (i >= seg.size()) {
                    if (optional) continue;
                    return null;
                }
                if (s.startsWith(":")) p.put(s.substring(1, optional ? s.length() - 1 : s.length()), seg.get(i));
                else if (!s.equals(seg.get(i))) return null;
            }
            return p;
        }
    }

    // ---- JSON helpers shared by the API classes ----

    static Res json(int status, JsonElement body) {
        return new Res(status, GSON.toJson(body).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    static Res ok(JsonElement body) {
        return json(200, body);
    }

    static Res noContent() {
        return new Res(204, new byte[0], "application/json; charset=utf-8");
    }

    static Fail notFound() {
        return new Fail(404, o("error", "not found"));
    }

    /**
     * Pages a full result as Trakt does when page or limit is asked for (default limit 10), with the
     * X-Pagination-* headers; without either, the whole list is returned.
     */
    static Res page(Req q, List<? extends JsonElement> all) {
        if (q.q("page") == null && q.q("limit") == null) return ok(array(all));
        int limit = Math.max(1, q.qi("limit", 10));
        int page = Math.max(1, q.qi("page", 1));
        int from = Math.min(all.size(), (page - 1) * limit);
        Res r = ok(array(all.subList(from, Math.min(all.size(), from + limit))));
        r.headers.put("X-Pagination-Page", String.valueOf(page));
        r.headers.put("X-Pagination-Limit", String.valueOf(limit));
        r.headers.put("X-Pagination-Page-Count", String.valueOf((all.size() + limit - 1) / limit));
        r.headers.put("X-Pagination-Item-Count", String.valueOf(all.size()));
        return r;
    }

    /** Builds an object from key/value pairs; null values are left out. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) put(o, (String) kv[i], kv[i + 1]);
        return o;
    }

    static void put(JsonObject o, String k, Object v) {
        if (v == null) return;
        if (v instanceof JsonElement) o.add(k, (JsonElement) v);
        else if (v instanceof Number) o.addProperty(k, (Number) v);
        else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
        else if (v instanceof Collection) o.add(k, array((Collection<?>) v));
        else o.addProperty(k, v.toString());
    }

    static JsonArray array(Collection<?> items) {
        JsonArray a = new JsonArray();
        for (Object v : items) {
            if (v instanceof JsonElement) a.add((JsonElement) v);
            else if (v instanceof Number) a.add((Number) v);
            else if (v instanceof Boolean) a.add((Boolean) v);
            else if (v != null) a.add(v.toString());
        }
        return a;
    }

    static JsonArray array(Object... items) {
        return array(Arrays.asList(items));
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static int num(JsonObject o, String k, int def) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? def : e.getAsInt();
    }

    static boolean bool(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    /** One plain grey picture, the answer for every image URL. */
    private static byte[] placeholderPng() {
        BufferedImage img = new BufferedImage(200, 300, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < img.getHeight(); y++) {
            for (int x = 0; x < img.getWidth(); x++) img.setRGB(x, y, 0x9E9E9E);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
