// Stand-in for the older phone app's https hosts on port 443 (the same certificate as BackendStandIn): the featured
// message with the minimum app version (messages.example, read by backend.Model.RTA_messageVersionInfo at Splash),
// the Salik balance enquiry (salik-api.example, read by Link_Salik_Acount and the dashboard) and the KIT posts
// (kit-api.example, backend.Model.KitModel). Started with LegacyHttpStandIn.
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
import java.net.URLDecoder;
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
 * the SOAP reply wrapped in {"response": ...} for an account and PIN that a test added ({@link #addSalikAccount}),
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
        Map<String, String> q = query(exchange.getRequestURI().getRawQuery());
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

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            q.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                    URLDecoder.decode(eq < 0 ? "" : pair.substring(eq + 1), "UTF-8"));
        }
        return q;
    }
}
