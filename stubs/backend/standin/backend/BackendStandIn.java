// Stand-in for the phone app's backend hosts (m.mobility.example:7443 and the other *.example hosts on 7443/8443):
// an HTTPS server on 127.0.0.1 that answers the endpoints the jobs call, registered per method and path.
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Each part adds its endpoints in a {@link Part} of its own in this folder (its state, such as what a test has set,
 * stays in that object), installed in {@link Endpoints#installAll}; a test reaches it with {@link #part(Class)}.
 * Paths are the Retrofit paths with a leading slash; a segment written {name} matches any value and is read with
 * {@link Request#pathParam}. A path with no handler answers 404 with a JSON object, as the app's error parsing expects.
 */
public final class BackendStandIn {

    /** The ports that the code's URLs carry. */
    public static final int[] PORTS = {7443, 8443};

    /** Key store of the server: a test key made for this stand-in (stubs/backend/standin-cert.cnf), no real secret. */
    static final String KEY_STORE = "stubs/backend/standin.p12";
    static final char[] KEY_STORE_PASSWORD = "standin".toCharArray();

    /** The endpoints of one part of the app. */
    public interface Part {
        void register(BackendStandIn server);
    }

    public interface Handler {
        Reply handle(Request request) throws Exception;
    }

    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final Map<String, List<String>> headers;
        public final String body;
        final Map<String, String> pathParams = new LinkedHashMap<>();

        Request(String method, String path, Map<String, String> query, Map<String, List<String>> headers, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.body = body;
        }

        public String header(String name) {
            for (Map.Entry<String, List<String>> e : headers.entrySet()) {
                if (e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) return e.getValue().get(0);
            }
            return null;
        }

        public String param(String name) {
            return query.get(name);
        }

        public String pathParam(String name) {
            return pathParams.get(name);
        }

        /** The body as JSON (a form body is not JSON: read {@link #body} then). */
        public JsonElement json() {
            return JsonParser.parseString(body.isEmpty() ? "null" : body);
        }
    }

    public static final class Reply {
        public final int status;
        public final String contentType;
        public final String body;

        public Reply(int status, String contentType, String body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        public static Reply json(int status, Object value) {
            return new Reply(status, "application/json; charset=utf-8",
                    value instanceof String ? (String) value : GSON.toJson(value));
        }

        public static Reply ok(Object value) {
            return json(200, value);
        }

        public static Reply error(int status, String message) {
            return json(status, Collections.singletonMap("message", message));
        }
    }

    private static final Gson GSON = new Gson();
    private static BackendStandIn shared;

    private final Map<Class<?>, Part> parts = new LinkedHashMap<>();
    private final List<Route> routes = new CopyOnWriteArrayList<>();
    private final List<HttpsServer> servers = new ArrayList<>();
    private final Set<String> paid = Collections.synchronizedSet(new HashSet<>());

    private static final class Route {
        final String method;
        final String[] segments;
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.segments = path.split("/");
            this.handler = handler;
        }

        boolean literal() {
            for (String s : segments) if (s.startsWith("{")) return false;
            return true;
        }

        boolean matches(Request request) {
            if (!method.equalsIgnoreCase(request.method)) return false;
            String[] actual = request.path.split("/");
            if (actual.length != segments.length) return false;
            Map<String, String> params = new LinkedHashMap<>();
            for (int i = 0; i < segments.length; i++) {
                String s = segments[i];
                if (s.startsWith("{") && s.endsWith("}")) params.put(s.substring(1, s.length() - 1), actual[i]);
                else if (!s.equals(actual[i])) return false;
            }
            request.pathParams.putAll(params);
            return true;
        }
    }

    public BackendStandIn install(Part part) {
        parts.put(part.getClass(), part);
        part.register(this);
        return this;
    }

    public <T extends Part> T part(Class<T> type) {
        return type.cast(parts.get(type));
    }

    /** The handler that answers this method and path now (null if none), for a part that answers only some of its callers. */
    public Handler handler(String method, String path) {
        for (Route r : routes) if (r.method.equalsIgnoreCase(method) && String.join("/", r.segments).equals(path)) return r.handler;
        return null;
    }

    /** Adds (or, for the same method and path, replaces) the handler of an endpoint. */
    public BackendStandIn on(String method, String path, Handler handler) {
        routes.removeIf(r -> r.method.equalsIgnoreCase(method) && String.join("/", r.segments).equals(path));
        routes.add(new Route(method, path, handler));
        return this;
    }

    /** Payment gateways answer unpaid for a reference until a test's own call marks it paid. */
    public void markPaid(String reference) {
        paid.add(reference);
    }

    public boolean isPaid(String reference) {
        return paid.contains(reference);
    }

    /** Listens at each port on the address that the hosts file gives localhost (127.0.0.1); waits up to a minute for a port that another run still holds. */
    public BackendStandIn start(int... ports) throws Exception {
        SSLContext ssl = sslContext(keyStoreFile());
        for (int port : ports) {
            HttpsServer server = bind(port);
            server.setHttpsConfigurator(new HttpsConfigurator(ssl));
            server.createContext("/", this::serve);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "backend-stand-in-" + port);
                t.setDaemon(true);
                return t;
            }));
            server.start();
            servers.add(server);
        }
        return this;
    }

    public void stop() {
        for (HttpsServer server : servers) server.stop(0);
        servers.clear();
    }

    /** The one server of this JVM on {@link #PORTS}, with every part's endpoints, started on first use. */
    public static synchronized BackendStandIn shared() throws Exception {
        if (shared == null) {
            BackendStandIn server = new BackendStandIn();
            Endpoints.installAll(server);
            shared = server.start(PORTS);
        }
        return shared;
    }

    /** By hand: java -cp … standin.backend.BackendStandIn [port …] (default 7443 8443). */
    public static void main(String[] args) throws Exception {
        int[] ports = PORTS;
        if (args.length > 0) {
            ports = new int[args.length];
            for (int i = 0; i < args.length; i++) ports[i] = Integer.parseInt(args[i]);
        }
        BackendStandIn server = new BackendStandIn();
        Endpoints.installAll(server);
        server.start(ports);
        System.out.println("Backend stand-in on 127.0.0.1 ports " + java.util.Arrays.toString(ports));
        Thread.currentThread().join();
    }

    private static HttpsServer bind(int port) throws Exception {
        InetSocketAddress address = new InetSocketAddress(InetAddress.getByName("localhost"), port);
        long deadline = System.currentTimeMillis() + 60_000;
        while (true) {
            try {
                return HttpsServer.create(address, 0);
            } catch (BindException e) {
                if (System.currentTimeMillis() > deadline) throw e;
                Thread.sleep(500);
            }
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Request request = read(exchange);
            Handler handler = null;
            // A path written out in full wins over a path with {placeholders} (zones/happiness-center before zones/{zoneId}).
            for (boolean literal : new boolean[] {true, false}) {
                for (Route route : routes) {
                    if (handler == null && route.literal() == literal && route.matches(request)) handler = route.handler;
                }
            }
            reply = handler == null
                    ? Reply.error(404, "No stand-in endpoint for " + request.method + " " + request.path)
                    : handler.handle(request);
        } catch (Exception e) {
            reply = Reply.error(500, String.valueOf(e));
        }
        byte[] bytes = reply.body == null ? new byte[0] : reply.body.getBytes(StandardCharsets.UTF_8);
        if (reply.contentType != null) exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Request read(HttpExchange exchange) throws IOException {
        Map<String, String> query = new LinkedHashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                query.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        }
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        return new Request(exchange.getRequestMethod(), exchange.getRequestURI().getPath(), query,
                exchange.getRequestHeaders(), body);
    }

    static File keyStoreFile() {
        String given = System.getProperty("standin.keystore");
        if (given != null) return new File(given);
        for (File dir = new File(System.getProperty("user.dir")).getAbsoluteFile(); dir != null; dir = dir.getParentFile()) {
            File candidate = new File(dir, KEY_STORE);
            if (candidate.isFile()) return candidate;
        }
        throw new IllegalStateException(KEY_STORE + " not found above " + System.getProperty("user.dir")
                + " (set -Dstandin.keystore)");
    }

    static SSLContext sslContext(File keyStoreFile) throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStoreFile)) {
            keyStore.load(in, KEY_STORE_PASSWORD);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keyStore, KEY_STORE_PASSWORD);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keyManagers.getKeyManagers(), null, null);
        return context;
    }
}
