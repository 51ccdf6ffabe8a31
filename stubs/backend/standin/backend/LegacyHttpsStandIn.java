// Stand-in for the older phone app's https hosts on port 443 (the same certificate as BackendStandIn): the featured
// message with the minimum app version (messages.example, read by backend.Model.RTA_messageVersionInfo at Splash),
// the Salik balance enquiry (salik-api.example, read by Link_Salik_Acount and the dashboard) and the KIT posts
// (kit-api.example, backend.Model.KitModel), the navigator's directions (maps.googleapis.com, read by
// otherProjectScreens.Navigator's DirectionsJSONParser) and its nearby metro and bus stations (the places nearby search,
// read by Navigator.transport's DataParser). Started with LegacyHttpStandIn.
package standin.backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * The older app's connections trust the platform's certificates (it has no trust code of its own): {@link #shared}
 * adds the stand-in's certificate to the JVM's trusted ones, as a test device holds a test CA; nothing is trusted
 * blindly and host names are still checked (the certificate names these hosts).
 * <p>messages.example/featured-messages/v1/latest answers one message: no text to show, the terms and privacy policy in
 * four languages with their version ({@link #setTermsVersion}) and the minimum app version ({@link #setMinimumVersion},
 * 1.0.0 unless a test sets it). salik-api.example's balance enquiry answers
 * the SOAP reply wrapped in {"response": ...} for an account and PIN that a test added ({@link #addSalikAccount}) or
 * one of the Salik accounts of its own, a SalikEndpoints of its own with the accounts that one starts with (e.g. 41234567, PIN 1234),
 * else the error E0046 "Account not found". kit-api.example/api/v1/ answers the posts a test added ({@link #addKitPost})
 * of the feed asked for, newest first, after or before the date given, up to the limit; viewcount/update/ID counts a view.
 */
public final class LegacyHttpsStandIn {

    public static final int PORT = 443;
    private static LegacyHttpsStandIn shared;

    private final Gson gson = new Gson();
    private volatile String minimumVersion = "1.0.0";
    private volatile String termsVersion = "1";
    private final Map<String, String[]> salikAccounts = Collections.synchronizedMap(new LinkedHashMap<>());
    /** The Salik accounts of its own: those that a SalikEndpoints starts with (not the phone stand-in's part itself). */
    private final SalikEndpoints ownSalikAccounts = new SalikEndpoints();
    private final List<Map<String, Object>> kitPosts = Collections.synchronizedList(new ArrayList<>());
    private HttpsServer server;

    /** The one server of this JVM, started on first use. */
    public static synchronized LegacyHttpsStandIn shared() throws Exception {
        if (shared == null) {
            LegacyHttpsStandIn server = new LegacyHttpsStandIn();
            server.start(PORT);
            shared = server;
        }
        return shared;
    }

    public void setMinimumVersion(String version) {
        minimumVersion = version;
    }

    /** The version ("tcr") of the terms and privacy policy that the featured message carries; "1" unless a test sets it. */
    public void setTermsVersion(String version) {
        termsVersion = version;
    }

    /** Each section of the featured message: its key, then title and text pairs. */
    private static final String[][] TERMS = {
            {"terms_en", "Use of the app", "The services in this app are offered by the Roads and Transport Authority of Dubai.",
                    "Payments", "Fees paid in the app are not refunded once the service is done."},
            {"terms_ar", "استخدام التطبيق", "تقدم هيئة الطرق والمواصلات في دبي الخدمات في هذا التطبيق.",
                    "المدفوعات", "لا تسترد الرسوم المدفوعة بعد إتمام الخدمة."},
            {"terms_hi", "ऐप का उपयोग", "इस ऐप की सेवाएँ दुबई की सड़क और परिवहन प्राधिकरण द्वारा दी जाती हैं।"},
            {"terms_ru", "Использование приложения", "Услуги приложения предоставляет Управление дорог и транспорта Дубая."},
            {"policy_en", "Your data", "The data you enter is used only to give you the services you ask for."},
            {"policy_ar", "بياناتك", "تستخدم البيانات التي تدخلها فقط لتقديم الخدمات التي تطلبها."},
            {"policy_hi", "आपका डेटा", "आपके द्वारा दर्ज डेटा केवल आपकी माँगी गई सेवाओं के लिए उपयोग होता है।"},
            {"policy_ru", "Ваши данные", "Введённые данные используются только для оказания запрошенных услуг."}};

    /** A section as the app reads it: a JSON array of {mainTitle, description} with its quotes written as &amp;quot;. */
    private String terms(String[] section) {
        List<Map<String, String>> items = new ArrayList<>();
        for (int i = 1; i + 1 < section.length; i += 2) {
            Map<String, String> item = new LinkedHashMap<>();
            item.put("mainTitle", section[i]);
            item.put("description", section[i + 1]);
            items.add(item);
        }
        return gson.toJson(items).replace("\"", "&quot;");
    }

    public void addSalikAccount(String account, String pin, String balance) {
        salikAccounts.put(account, new String[] {pin, balance});
    }

    /** A post as the feed gives it (the keys KitModel reads: id, title, body, "Post date", Image, Tags, type, ...). */
    public void addKitPost(Map<String, Object> post) {
        kitPosts.add(new LinkedHashMap<>(post));
    }

    public void reset() {
        minimumVersion = "1.0.0";
        termsVersion = "1";
        salikAccounts.clear();
        kitPosts.clear();
    }

    /** Gives the port back. */
    public void stop() {
        server.stop(0);
    }

    void start(int port) throws Exception {
        java.io.File keyStore = BackendStandIn.keyStoreFile();
        trust(keyStore);
        InetSocketAddress address = new InetSocketAddress(InetAddress.getByName("localhost"), port);
        long deadline = System.currentTimeMillis() + 60_000;
        while (true) {
            try {
                server = HttpsServer.create(address, 0);
                break;
            } catch (BindException e) {
                if (System.currentTimeMillis() > deadline) throw e;
                Thread.sleep(500);
            }
        }
        server.setHttpsConfigurator(new HttpsConfigurator(BackendStandIn.sslContext(keyStore)));
        server.createContext("/", this::serve);
        for (String guides : new String[] {"/sites/default/files/pdfs/", "/wpsv5/links/", "/links/"})
            server.createContext(guides, LegacyGuidesStandIn::servePdf);
        server.createContext("/eservices/rtagismap/rest/mapservice/getrtalocation", LegacyGuidesStandIn::serveLocations);
        server.createContext("/eservices/gismap/rest/mapservice/getlocation", LegacyGuidesStandIn::serveLocations);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "legacy-https-stand-in");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    /** The JVM's default trust (what HttpsURLConnection uses): its certificates and the stand-in's. */
    private static void trust(java.io.File keyStoreFile) throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStoreFile)) {
            keys.load(in, BackendStandIn.KEY_STORE_PASSWORD);
        }
        TrustManagerFactory platform = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        platform.init((KeyStore) null);
        KeyStore trusted = KeyStore.getInstance(KeyStore.getDefaultType());
        trusted.load(null, null);
        int n = 0;
        for (TrustManager tm : platform.getTrustManagers()) {
            if (!(tm instanceof X509TrustManager)) continue;
            for (X509Certificate ca : ((X509TrustManager) tm).getAcceptedIssuers()) trusted.setCertificateEntry("ca" + n++, ca);
        }
        trusted.setCertificateEntry("standin", keys.getCertificate("standin"));
        // the JVM's trust store too, which a platform's own default context reads (e.g. Conscrypt's, that Ion's client takes)
        java.io.File store = java.io.File.createTempFile("standin-trust", ".p12");
        store.deleteOnExit();
        try (java.io.OutputStream out = new java.io.FileOutputStream(store)) {
            trusted.store(out, BackendStandIn.KEY_STORE_PASSWORD);
        }
        System.setProperty("javax.net.ssl.trustStore", store.getPath());
        System.setProperty("javax.net.ssl.trustStoreType", trusted.getType());
        System.setProperty("javax.net.ssl.trustStorePassword", new String(BackendStandIn.KEY_STORE_PASSWORD));
        TrustManagerFactory both = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        both.init(trusted);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, both.getTrustManagers(), null);
        SSLContext.setDefault(context);
        HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
    }

    private void serve(HttpExchange exchange) throws IOException {
        String host = String.valueOf(exchange.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
        String path = exchange.getRequestURI().getPath();
        Map<String, String> q = LegacyHttpStandIn.query(exchange.getRequestURI().getRawQuery());
        int status = 200;
        String body;
        if (host.equals("messages.example") && path.equals("/featured-messages/v1/latest")) {
            Map<String, Object> message = new LinkedHashMap<>();
            message.put("title", "");
            message.put("english-text", "");
            message.put("arabic-text", "");
            message.put("version-android", minimumVersion);
            message.put("is-ramadan", "0");
            message.put("show-message", "0");
            message.put("Image", Collections.singletonList(""));
            for (String[] section : TERMS) message.put(section[0], terms(section));
            message.put("tcr", termsVersion);
            body = gson.toJson(Collections.singletonList(message));
        } else if (host.equals("salik-api.example") && path.startsWith("/salik_api/v1/customer_balance/enquire")) {
            body = gson.toJson(Collections.singletonMap("response", salikReply(q.get("accountID"), q.get("accountPIN"))));
        } else if (host.equals("kit-api.example") && path.startsWith("/api/v1/")) {
            body = kit(path.substring("/api/v1/".length()), q);
        } else if (host.equals("maps.googleapis.com") && path.equals("/maps/api/directions/json")) {
            body = gson.toJson(directions(q));
        } else if (host.equals("maps.googleapis.com") && path.equals("/maps/api/place/nearbysearch/json")) {
            body = gson.toJson(nearby(q));
        } else {
            status = 404;
            body = gson.toJson(Collections.singletonMap("message", "No stand-in for " + host + path));
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String salikReply(String account, String pin) {
        String[] held = account == null ? null : salikAccounts.get(account);
        String own = ownSalikAccounts.balance(account, pin);
        if (held == null && own != null) held = new String[] {pin, own};
        String inner;
        if (held != null && held[0].equals(pin)) {
            String result = "<Response><StatusCode>0</StatusCode><StatusDescription>Successful</StatusDescription>"
                    + "<AccountID>" + account + "</AccountID><CurrentBalance>" + held[1] + "</CurrentBalance></Response>";
            inner = "<ns:EnquireCustomerBalanceResponse><ns:EnquireCustomerBalanceResult>"
                    + result.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                    + "</ns:EnquireCustomerBalanceResult></ns:EnquireCustomerBalanceResponse>";
        } else {
            inner = "<soapenv:Fault><faultstring>Account not found</faultstring><detail>"
                    + "<ns:errorCode>E0046</ns:errorCode><ns:errorMessage>Account not found</ns:errorMessage></detail></soapenv:Fault>";
        }
        return "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:ns=\"urn:salik\">"
                + "<soapenv:Body>" + inner + "</soapenv:Body></soapenv:Envelope>";
    }

    private String kit(String feed, Map<String, String> q) {
        if (feed.startsWith("viewcount/update/")) {
            String id = feed.substring("viewcount/update/".length());
            synchronized (kitPosts) {
                for (Map<String, Object> post : kitPosts) {
                    if (id.equals(String.valueOf(post.get("id")))) {
                        int views = Integer.parseInt(String.valueOf(post.getOrDefault("Total views", "0"))) + 1;
                        post.put("Total views", String.valueOf(views));
                        return gson.toJson(Collections.singletonMap("totalcount", String.valueOf(views)));
                    }
                }
            }
            return gson.toJson(Collections.singletonMap("message", "No post " + id));
        }
        List<String> tags = q.containsKey("tags") ? java.util.Arrays.asList(q.get("tags").split(",")) : null;
        int limit = q.containsKey("limit") ? Integer.parseInt(q.get("limit")) : 10;
        List<Map<String, Object>> posts = new ArrayList<>();
        synchronized (kitPosts) {
            for (Map<String, Object> post : kitPosts) {
                String date = String.valueOf(post.get("Post date"));
                boolean video = !"blog_post".equals(post.get("type"));
                if (feed.equals("blog-posts") && video || feed.equals("blog-youtube") && !video) continue;
                if (tags != null && Collections.disjoint(tags, (List<?>) post.getOrDefault("Tags", Collections.emptyList()))) continue;
                if (q.containsKey("date-more-than") && date.compareTo(q.get("date-more-than")) <= 0) continue;
                if (q.containsKey("date-less-than") && date.compareTo(q.get("date-less-than")) >= 0) continue;
                posts.add(post);
            }
        }
        posts.sort((a, b) -> String.valueOf(b.get("Post date")).compareTo(String.valueOf(a.get("Post date"))));
        return gson.toJson(posts.subList(0, Math.min(limit, posts.size())));
    }

    /** Salik's toll gates: name, latitude, longitude. */
    private static final Object[][] SALIK_GATES = {
            {"Al Garhoud Bridge", 25.2260, 55.3414}, {"Al Maktoum Bridge", 25.2533, 55.3232}, {"Al Barsha", 25.1147, 55.1921},
            {"Al Safa", 25.1805, 55.2383}, {"Airport Tunnel", 25.2612, 55.3674}, {"Al Mamzar", 25.2857, 55.3580}};

    /**
     * maps/api/directions/json: one route from origin to destination ("lat,lng"), straight lines between its points,
     * a third longer on the road than as the crow flies. Driving (60 km/h; in traffic slower at the rush hours, Dubai
     * time) passes the Salik gates that lie within a kilometre of the line, each a step on the toll road; transit walks
     * to a stop, rides (35 km/h) and walks on. Points outside the UAE have no route (ZERO_RESULTS). The signature is not checked.
     */
    private Map<String, Object> directions(Map<String, String> q) {
        double[] from = latLng(q.get("origin")), to = latLng(q.get("destination"));
        Map<String, Object> answer = new LinkedHashMap<>();
        List<Object> routes = new ArrayList<>();
        answer.put("routes", routes);
        if (from == null || to == null) {
            answer.put("status", "INVALID_REQUEST");
            return answer;
        }
        if (!inUae(from) || !inUae(to)) {
            answer.put("status", "ZERO_RESULTS");
            return answer;
        }
        boolean transit = "transit".equals(q.get("mode")), arabic = "ar".equals(q.get("language"));
        List<double[]> points = new ArrayList<>();
        List<String> modes = new ArrayList<>(), says = new ArrayList<>();
        points.add(from);
        if (transit) {
            points.add(along(from, to, 0.05));
            points.add(along(from, to, 0.95));
            modes.addAll(java.util.Arrays.asList("WALKING", "TRANSIT", "WALKING"));
            says.addAll(java.util.Arrays.asList("Walk to the stop", "Ride towards your destination", "Walk to your destination"));
        } else {
            List<Object[]> gates = new ArrayList<>();
            for (Object[] gate : SALIK_GATES) {
                double[] at = {(Double) gate[1], (Double) gate[2]};
                double t = projection(from, to, at);
                if (t > 0 && t < 1 && metres(along(from, to, t), at) < 1000) gates.add(new Object[] {t, gate[0], at});
            }
            gates.sort((a, b) -> Double.compare((Double) a[0], (Double) b[0]));
            for (Object[] gate : gates) {
                points.add((double[]) gate[2]);
                modes.add("DRIVING");
                says.add("Continue on the <b>toll road</b> through the Salik gate at " + gate[1]);
            }
            modes.add("DRIVING");
            says.add("Drive to your destination");
        }
        points.add(to);
        int hour = java.time.ZonedDateTime.now(java.time.ZoneOffset.ofHours(4)).getHour();
        double traffic = hour >= 7 && hour < 10 || hour >= 17 && hour < 21 ? 1.6 : 1.15;
        List<Object> steps = new ArrayList<>();
        long distance = 0, seconds = 0;
        for (int i = 0; i < modes.size(); i++) {
            long metres = Math.round(metres(points.get(i), points.get(i + 1)) * 1.3);
            double speed = modes.get(i).equals("WALKING") ? 5 : modes.get(i).equals("TRANSIT") ? 35 : 60;
            long time = Math.round(metres / (speed / 3.6));
            Map<String, Object> step = new LinkedHashMap<>();
            step.put("travel_mode", modes.get(i));
            step.put("html_instructions", says.get(i));
            step.put("distance", textValue(kilometres(metres, arabic), metres));
            step.put("duration", textValue(minutes(time, arabic), time));
            step.put("polyline", Collections.singletonMap("points", encode(points.get(i), points.get(i + 1))));
            steps.add(step);
            distance += metres;
            seconds += time;
        }
        Map<String, Object> leg = new LinkedHashMap<>();
        leg.put("distance", textValue(kilometres(distance, arabic), distance));
        leg.put("duration", textValue(minutes(seconds, arabic), seconds));
        if (!transit && q.containsKey("departure_time"))
            leg.put("duration_in_traffic", textValue(minutes(Math.round(seconds * traffic), arabic), Math.round(seconds * traffic)));
        leg.put("start_location", location(from));
        leg.put("end_location", location(to));
        leg.put("steps", steps);
        Map<String, Object> route = new LinkedHashMap<>();
        route.put("legs", Collections.singletonList(leg));
        route.put("overview_polyline", Collections.singletonMap("points", encode(points.toArray(new double[0][]))));
        routes.add(route);
        answer.put("status", "OK");
        return answer;
    }

    /** Dubai's metro and bus stations: type, name, area, latitude, longitude. */
    private static final Object[][] STATIONS = {
            {"subway_station", "Centrepoint Metro Station", "Al Rashidiya", 25.2300, 55.3914},
            {"subway_station", "Airport Terminal 3 Metro Station", "Dubai International Airport", 25.2447, 55.3597},
            {"subway_station", "Airport Terminal 1 Metro Station", "Dubai International Airport", 25.2487, 55.3523},
            {"subway_station", "Deira City Centre Metro Station", "Port Saeed", 25.2549, 55.3302},
            {"subway_station", "Union Metro Station", "Al Rigga", 25.2660, 55.3142},
            {"subway_station", "BurJuman Metro Station", "Al Mankhool", 25.2546, 55.3038},
            {"subway_station", "World Trade Centre Metro Station", "Trade Centre", 25.2249, 55.2853},
            {"subway_station", "Burj Khalifa/Dubai Mall Metro Station", "Downtown Dubai", 25.2013, 55.2695},
            {"subway_station", "Business Bay Metro Station", "Business Bay", 25.1913, 55.2603},
            {"subway_station", "Mall of the Emirates Metro Station", "Al Barsha", 25.1213, 55.2004},
            {"subway_station", "Dubai Internet City Metro Station", "Al Sufouh", 25.1020, 55.1733},
            {"subway_station", "Ibn Battuta Metro Station", "Jebel Ali", 25.0452, 55.1187},
            {"subway_station", "Al Ghubaiba Metro Station", "Al Souq Al Kabeer", 25.2655, 55.2890},
            {"subway_station", "Baniyas Square Metro Station", "Deira", 25.2694, 55.3085},
            {"subway_station", "Oud Metha Metro Station", "Oud Metha", 25.2430, 55.3157},
            {"subway_station", "Stadium Metro Station", "Al Qusais", 25.2782, 55.3623},
            {"subway_station", "Etisalat Metro Station", "Al Twar", 25.3151, 55.3783},
            {"bus_station", "Al Ghubaiba Bus Station", "Al Souq Al Kabeer", 25.2648, 55.2893},
            {"bus_station", "Gold Souq Bus Station", "Deira", 25.2716, 55.2972},
            {"bus_station", "Union Square Bus Station", "Al Rigga", 25.2667, 55.3150},
            {"bus_station", "Al Karama Bus Station", "Al Karama", 25.2476, 55.3005},
            {"bus_station", "Satwa Bus Station", "Al Satwa", 25.2290, 55.2763},
            {"bus_station", "Deira City Centre Bus Station", "Port Saeed", 25.2530, 55.3335},
            {"bus_station", "Al Quoz Bus Station", "Al Quoz", 25.1395, 55.2337},
            {"bus_station", "Al Qusais Bus Station", "Al Qusais", 25.2790, 55.3910},
            {"bus_station", "International City Bus Station", "International City", 25.1636, 55.4078},
            {"bus_station", "Ibn Battuta Bus Station", "Jebel Ali", 25.0435, 55.1180}};

    /**
     * maps/api/place/nearbysearch/json: the stations of the type asked for (subway_station, bus_station) within the
     * radius (metres) of the location ("lat,lng"), nearest first. The key is not checked.
     */
    private Map<String, Object> nearby(Map<String, String> q) {
        double[] at = latLng(q.get("location"));
        Map<String, Object> answer = new LinkedHashMap<>();
        List<Map<String, Object>> results = new ArrayList<>();
        answer.put("results", results);
        if (at == null || !q.containsKey("radius")) {
            answer.put("status", "INVALID_REQUEST");
            return answer;
        }
        double radius = Double.parseDouble(q.get("radius"));
        List<Object[]> found = new ArrayList<>();
        for (Object[] s : STATIONS) {
            double[] p = {(Double) s[3], (Double) s[4]};
            if (s[0].equals(q.get("type")) && metres(at, p) <= radius) found.add(new Object[] {metres(at, p), s, p});
        }
        found.sort((a, b) -> Double.compare((Double) a[0], (Double) b[0]));
        for (Object[] f : found) {
            Object[] s = (Object[]) f[1];
            Map<String, Object> place = new LinkedHashMap<>();
            place.put("name", s[1]);
            place.put("vicinity", s[2] + ", Dubai");
            place.put("geometry", Collections.singletonMap("location", location((double[]) f[2])));
            place.put("types", java.util.Arrays.asList(s[0], "transit_station"));
            results.add(place);
        }
        answer.put("status", results.isEmpty() ? "ZERO_RESULTS" : "OK");
        return answer;
    }

    private static double[] latLng(String text) {
        try {
            String[] parts = text.split(",");
            return new double[] {Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static boolean inUae(double[] p) {
        return p[0] >= 22.5 && p[0] <= 26.5 && p[1] >= 51.0 && p[1] <= 56.5;
    }

    private static double[] along(double[] a, double[] b, double t) {
        return new double[] {a[0] + (b[0] - a[0]) * t, a[1] + (b[1] - a[1]) * t};
    }

    /** Where along a..b (0 at a, 1 at b) the point p lies nearest. */
    private static double projection(double[] a, double[] b, double[] p) {
        double dx = b[0] - a[0], dy = b[1] - a[1], length = dx * dx + dy * dy;
        return length == 0 ? 0 : ((p[0] - a[0]) * dx + (p[1] - a[1]) * dy) / length;
    }

    /** The great-circle distance in metres. */
    private static double metres(double[] a, double[] b) {
        return ParkingSearchEndpoints.metresBetween(a[0], a[1], b[0], b[1]);
    }

    private static Map<String, Object> textValue(String text, long value) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("text", text);
        m.put("value", value);
        return m;
    }

    private static Map<String, Object> location(double[] p) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("lat", p[0]);
        m.put("lng", p[1]);
        return m;
    }

    private static String kilometres(long metres, boolean arabic) {
        return metres < 1000 ? metres + (arabic ? " م" : " m")
                : String.format(java.util.Locale.ROOT, "%.1f", metres / 1000.0) + (arabic ? " كم" : " km");
    }

    private static String minutes(long seconds, boolean arabic) {
        long minutes = Math.max(1, Math.round(seconds / 60.0)), hours = minutes / 60;
        String m = (minutes % 60) + (arabic ? " دقيقة" : minutes % 60 == 1 ? " min" : " mins");
        return hours == 0 ? m : hours + (arabic ? " ساعة " : hours == 1 ? " hour " : " hours ") + m;
    }

    /** The points as an encoded polyline (5 decimal places, zig-zag deltas in 5-bit chunks). */
    private static String encode(double[]... points) {
        StringBuilder out = new StringBuilder();
        long lastLat = 0, lastLng = 0;
        for (double[] p : points) {
            long lat = Math.round(p[0] * 1e5), lng = Math.round(p[1] * 1e5);
            for (long delta : new long[] {lat - lastLat, lng - lastLng}) {
                long v = delta < 0 ? ~(delta << 1) : delta << 1;
                while (v >= 0x20) {
                    out.append((char) ((0x20 | (v & 0x1f)) + 63));
                    v >>= 5;
                }
                out.append((char) (v + 63));
            }
            lastLat = lat;
            lastLng = lng;
        }
        return out.toString();
    }
}
