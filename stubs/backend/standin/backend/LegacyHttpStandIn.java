// Stand-in for the older phone app's plain-HTTP hosts (port 80): the IAM gateway (iam-gateway.example/iam_api/v1/...:
// user profiles, the user-name check, OTPs sent and verified, in the shapes that the app's
// backend.Entity.iamServices.Parsers reads) and the Al Harees service (service.example/alhares-api/v2/...: log in,
// file a complaint, log out); the MobileFirst server (mobilefirst.example/worklight/...) answers from MobileFirstStandIn,
// the taxi dispatch host (api.taxiservice.example/taxi_api/v1/...) from LegacyTaxiStandIn; the API host's points of interest
// (api.example/poi_api/v1/poi, which the navigator loads from base_url); the weather tiles' hosts (api.openweathermap.org:
// the weather at a city or point, openweathermap.org: its icons, weather-status.example: advice for that sky).
package standin.backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * The IAM gateway's operations that the older app calls, each under ".../request" (or create/update) and
 * ".../staging": GetUserProfile ({"Users":[record]}, or error E0046 for an unknown user), isUserIdExistsOperation,
 * sendOTP (a fresh four-digit code per user, as the app's four OTP boxes take it, valid 120 s, 3 tries; the reference comes back as "cdata") and verifyOTP
 * ("status" "1" for the code last sent with that reference), resetPassword (XML statusCode 0 for a user whose code
 * was verified: the new password, decrypted, is the one MobileFirst takes; changePassword the same once the current
 * password, decrypted, is the one MobileFirst takes, else statusCode 155), CreateIndividualUser (a new user id: kept with its
 * profile and, its password decrypted, given to {@link MobileFirstStandIn#addUser} so that it signs in; "status" "1").
 * A test adds users with {@link #addUser} and reads the code that was "sent" with {@link #lastCode}.
 * <p>Al Harees: user/login takes {"username","password"} and, for its account (the app's: alhares, with the app's
 * placeholder password, unless a test sets another with {@link #setAlharesAccount}),
 * answers a CSRF token, a session id and the session cookie's name; node (a complaint) needs both (X-CSRF-Token header
 * and the cookie) and answers its nid and uri; user/logout answers [true]. Filed complaints are kept for the test
 * ({@link #complaints}). Nothing leaves the machine.
 * <p>Madinati (madinati-host.example): api/v2/user/token gives a fresh CSRF token; madinati-api/v2/node (a report),
 * madinati-api/v2/file (a photo, Base64) and madinati-api/v2/fileattach/retrieve?fid=&nid= (the photo joined to the
 * report) need a token it gave. Reports are kept with the fields sent and the names of their photos ({@link #madinatiReports}).
 */
public final class LegacyHttpStandIn {

    public static final int PORT = 80;
    private static LegacyHttpStandIn shared;

    private final Gson gson = new Gson();
    private final Map<String, Map<String, Object>> users = Collections.synchronizedMap(new LinkedHashMap<>());
    private final Map<String, String> codes = Collections.synchronizedMap(new LinkedHashMap<>());
    private final Map<String, String> referenceOf = Collections.synchronizedMap(new LinkedHashMap<>());
    private final java.util.Set<String> verified = Collections.synchronizedSet(new java.util.HashSet<>());
    private int nextReference = 1000;
    private final java.util.List<String> complaints = Collections.synchronizedList(new java.util.ArrayList<>());
    private volatile String alharesUser = "alhares";
    private volatile String alharesPassword = "ALHARES_PASSWORD_PLACEHOLDER";
    private volatile String alharesToken;
    private volatile String alharesSession;
    private int nextNid = 1;
    private final java.util.Set<String> madinatiTokens = Collections.synchronizedSet(new java.util.HashSet<>());
    private final Map<String, Map<String, Object>> madinatiReports = Collections.synchronizedMap(new LinkedHashMap<>());
    private final Map<String, String> madinatiFiles = Collections.synchronizedMap(new LinkedHashMap<>());
    private HttpServer server;

    /** The one server of this JVM, started on first use (with the app's https hosts: {@link LegacyHttpsStandIn}). */
    public static synchronized LegacyHttpStandIn shared() throws Exception {
        if (shared == null) {
            shared = new LegacyHttpStandIn();
            shared.start(PORT);
            LegacyHttpsStandIn.shared();
        }
        return shared;
    }

    /** A user record as GetUserProfile gives it (the keys of the app's User, "trafficNo" for the traffic file). */
    public void addUser(String userId, Map<String, Object> record) {
        Map<String, Object> copy = new LinkedHashMap<>(record);
        copy.put("user_id", userId);
        users.put(userId, copy);
    }

    public void setAlharesAccount(String username, String password) {
        alharesUser = username;
        alharesPassword = password;
    }

    /** The complaints filed (the request bodies), oldest first. */
    public java.util.List<String> complaints() {
        synchronized (complaints) {
            return new java.util.ArrayList<>(complaints);
        }
    }

    /** The Madinati reports sent (the node's fields, "photos": the names of the files joined to it), oldest first. */
    public java.util.List<Map<String, Object>> madinatiReports() {
        synchronized (madinatiReports) {
            return new java.util.ArrayList<>(madinatiReports.values());
        }
    }

    public void reset() {
        complaints.clear();
        madinatiReports.clear();
        madinatiFiles.clear();
        madinatiTokens.clear();
        alharesUser = "alhares";
        alharesPassword = "ALHARES_PASSWORD_PLACEHOLDER";
        alharesToken = null;
        alharesSession = null;
        users.clear();
        codes.clear();
        referenceOf.clear();
        verified.clear();
    }

    public String lastCode(String userId) {
        String reference = referenceOf.get(userId);
        return reference == null ? null : codes.get(reference);
    }

    /** Gives the port back. */
    public void stop() {
        server.stop(0);
    }

    void start(int port) throws Exception {
        InetSocketAddress address = new InetSocketAddress(InetAddress.getByName("localhost"), port);
        long deadline = System.currentTimeMillis() + 60_000;
        while (true) {
            try {
                server = HttpServer.create(address, 0);
                break;
            } catch (BindException e) {
                if (System.currentTimeMillis() > deadline) throw e;
                Thread.sleep(500);
            }
        }
        server.createContext("/iam_api/v1/", this::serve);
        server.createContext("/alhares-api/v2/", this::serveAlhares);
        server.createContext("/api/v2/user/token", this::serveMadinati);
        server.createContext("/madinati-api/v2/", this::serveMadinati);
        server.createContext("/worklight/", MobileFirstStandIn.shared()::serve);
        server.createContext("/taxi_api/v1/", LegacyTaxiStandIn.shared()::serve);
        server.createContext("/poi_api/v1/poi", this::servePoi);
        server.createContext("/data/2.5/weather", this::serveWeather);
        server.createContext("/img/w/", this::serveWeatherIcon);
        server.createContext("/weather_api/status", this::serveWeatherStatus);
        server.createContext("/vtc_api/v1/vehicle-test-centers", LegacyCentresStandIn::serveTestCentres);
        server.createContext("/farecalc-api/v1/", LegacyCentresStandIn::serveFares);
        server.createContext("/sites/default/files/pdfs/", LegacyGuidesStandIn::servePdf);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "legacy-iam-stand-in");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    private void serve(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        String operation = path.length > 3 ? path[3] : "";
        Map<String, String> q = query(exchange.getRequestURI().getRawQuery());
        int status = 200;
        Object body;
        switch (operation) {
            case "GetUserProfile": {
                Map<String, Object> user = users.get(q.get("userId"));
                body = user != null ? Collections.singletonMap("Users", Collections.singletonList(user))
                        : error("E0046", "User not found");
                break;
            }
            case "isUserIdExistsOperation":
                body = Collections.singletonMap("isUserIdExists", users.containsKey(q.get("userId")));
                break;
            case "sendOTP": {
                String userId = q.get("userId");
                String reference = String.valueOf(nextReference++);
                String code = String.format("%04d", Math.floorMod((userId + reference).hashCode(), 10_000));
                codes.put(reference, code);
                referenceOf.put(userId, reference);
                Map<String, Object> sent = new LinkedHashMap<>();
                sent.put("status", "1");
                sent.put("remaining", "120");
                sent.put("remainingTries", "3");
                sent.put("cdata", reference);
                body = sent;
                break;
            }
            case "CreateIndividualUser": {
                // the password comes AES-encrypted with the key made from the user id (RTAEncryptor), its Base64 as sent
                String userId = q.getOrDefault("userId", "");
                String password = decryptPassword(userId, q.getOrDefault("password", ""));
                if (userId.isEmpty() || password == null) {
                    body = error("E0102", "Invalid user data");
                } else if (users.containsKey(userId)) {
                    body = error("E0047", "User already exists");
                } else {
                    Map<String, Object> user = new LinkedHashMap<>();
                    // the profile's keys that the request does not fill stay empty (the app reads each of them)
                    for (String key : new String[] {"first_name_ar", "last_name_ar", "middlename_ar", "nationality_en", "nationality_ar"})
                        user.put(key, "");
                    user.put("mail", q.get("email"));
                    user.put("title_id", q.get("title"));
                    user.put("first_name_en", q.get("fisrtName"));
                    user.put("middlename_en", q.get("middleName"));
                    user.put("last_name_en", q.get("lastName"));
                    user.put("nationality_id", q.get("nationality"));
                    user.put("mobile", q.get("mobileNo"));
                    user.put("preferred_language", q.get("prefLanguage"));
                    user.put("preferred_communication", q.get("prefComm"));
                    addUser(userId, user);
                    MobileFirstStandIn.shared().addUser(userId, password, users.get(userId));
                    body = Collections.singletonMap("status", "1");
                }
                break;
            }
            case "verifyOTP": {
                String expected = codes.get(q.get("transRef"));
                boolean valid = expected != null && expected.equals(q.get("OTP"));
                if (valid) verified.add(q.get("userId"));
                body = valid ? Collections.singletonMap("status", "1") : error("E0101", "Invalid OTP");
                break;
            }
            case "resetPassword":
            case "changePassword": {
                // a user whose code was just verified sets a new password (sent encrypted as at creation): statusCode 0,
                // 248 for a password that does not decrypt or differs from its confirmation; MobileFirst then takes it.
                // changePassword also sends the current password: 155 when sign-in would not take it, 153 for a new one that is the same
                String userId = q.getOrDefault("loginId", "");
                String password = decryptPassword(userId, q.getOrDefault("newPassword", ""));
                String confirm = decryptPassword(userId, q.getOrDefault("confirmNewPassword", ""));
                boolean change = operation.equals("changePassword");
                String code;
                if (!users.containsKey(userId) || !verified.remove(userId)) {
                    code = "E0101";
                } else if (change && !MobileFirstStandIn.shared().takes(userId, decryptPassword(userId, q.getOrDefault("currentPassword", "")))) {
                    code = "155";
                } else if (password == null || !password.equals(confirm)) {
                    code = "248";
                } else if (change && MobileFirstStandIn.shared().takes(userId, password)) {
                    code = "153";
                } else {
                    MobileFirstStandIn.shared().addUser(userId, password, users.get(userId));
                    code = "0";
                }
                byte[] xml = ("<" + operation + "Response><statusCode>" + code + "</statusCode></" + operation + "Response>")
                        .getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
                exchange.sendResponseHeaders(200, xml.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(xml);
                }
                return;
            }
            default:
                status = 404;
                body = error("E0404", "No stand-in for " + operation);
        }
        replyJson(exchange, status, body);
    }

    private void serveAlhares(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/alhares-api/v2/".length());
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        int status = 200;
        Object answer;
        if (!"POST".equals(exchange.getRequestMethod())) {
            status = 405;
            answer = Collections.singletonList("Method not allowed");
        } else if (path.equals("user/login")) {
            Map<?, ?> login = body.isEmpty() ? null : gson.fromJson(body, Map.class);
            if (login != null && alharesUser != null && alharesUser.equals(login.get("username"))
                    && alharesPassword != null && alharesPassword.equals(login.get("password"))) {
                alharesToken = java.util.UUID.randomUUID().toString();
                alharesSession = java.util.UUID.randomUUID().toString();
                Map<String, Object> session = new LinkedHashMap<>();
                session.put("token", alharesToken);
                session.put("sessid", alharesSession);
                session.put("session_name", "SESSalhares");
                answer = session;
            } else {
                status = 401;
                answer = Collections.singletonList("Wrong username or password.");
            }
        } else if (path.equals("node") || path.equals("user/logout")) {
            String token = exchange.getRequestHeaders().getFirst("X-CSRF-Token");
            String cookie = exchange.getRequestHeaders().getFirst("Cookie");
            boolean signedIn = alharesToken != null && alharesToken.equals(token)
                    && ("SESSalhares=" + alharesSession).equals(cookie);
            if (!signedIn) {
                status = 403;
                answer = Collections.singletonList("Access denied for user anonymous");
            } else if (path.equals("node")) {
                int nid;
                synchronized (this) {
                    nid = nextNid++;
                }
                complaints.add(body);
                Map<String, Object> node = new LinkedHashMap<>();
                node.put("nid", String.valueOf(nid));
                node.put("uri", "http://service.example/alhares-api/v2/node/" + nid);
                answer = node;
            } else {
                alharesToken = null;
                alharesSession = null;
                answer = Collections.singletonList(true);
            }
        } else {
            status = 404;
            answer = Collections.singletonList("No stand-in for " + path);
        }
        replyJson(exchange, status, answer);
    }

    /** Writes answer as the JSON body of a reply with this status. */
    static void replyJson(HttpExchange exchange, int status, Object answer) throws IOException {
        byte[] bytes = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private void serveMadinati(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> q = query(exchange.getRequestURI().getRawQuery());
        int status = 200;
        Object answer;
        Map<String, Object> result = new LinkedHashMap<>();
        if (path.equals("/api/v2/user/token") && "POST".equals(exchange.getRequestMethod())) {
            String token = java.util.UUID.randomUUID().toString();
            madinatiTokens.add(token);
            result.put("token", token);
            answer = result;
        } else if (!madinatiTokens.contains(String.valueOf(exchange.getRequestHeaders().getFirst("X-CSRF-Token")))) {
            status = 403;
            answer = Collections.singletonList("CSRF validation failed");
        } else if (path.equals("/madinati-api/v2/node") && !body.isEmpty()) {
            Map<String, Object> report = new LinkedHashMap<>(gson.fromJson(body, Map.class));
            report.put("photos", new java.util.ArrayList<String>());
            String nid;
            synchronized (this) {
                nid = String.valueOf(nextNid++);
            }
            madinatiReports.put(nid, report);
            result.put("nid", nid);
            result.put("uri", "http://madinati-host.example/madinati-api/v2/node/" + nid);
            answer = result;
        } else if (path.equals("/madinati-api/v2/file") && !body.isEmpty()) {
            Map<?, ?> file = gson.fromJson(body, Map.class);
            java.util.Base64.getDecoder().decode(String.valueOf(file.get("file")));
            String fid;
            synchronized (this) {
                fid = String.valueOf(nextNid++);
            }
            madinatiFiles.put(fid, String.valueOf(file.get("filename")));
            result.put("fid", fid);
            result.put("uri", "http://madinati-host.example/madinati-api/v2/file/" + fid);
            answer = result;
        } else if (path.equals("/madinati-api/v2/fileattach/retrieve") && madinatiFiles.containsKey(q.get("fid"))
                && madinatiReports.containsKey(q.get("nid"))) {
            @SuppressWarnings("unchecked")
            java.util.List<String> photos = (java.util.List<String>) madinatiReports.get(q.get("nid")).get("photos");
            photos.add(madinatiFiles.get(q.get("fid")));
            result.put("uid", "0");
            result.put("result", "true");
            result.put("action", "attached");
            answer = result;
        } else {
            status = 404;
            answer = Collections.singletonList("No stand-in for " + path);
        }
        replyJson(exchange, status, answer);
    }

    /** The password as RTAEncryptor.encrypt made it: AES/CBC, key and IV the first 16 hex digits of SHA-1(user id); a form's "+" may come as a space. */
    private static String decryptPassword(String userId, String base64) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("SHA1").digest(userId.getBytes(StandardCharsets.UTF_8)))
                hex.append(String.format("%02x", b & 0xff));
            byte[] key = hex.substring(0, 16).getBytes(StandardCharsets.UTF_8);
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(javax.crypto.Cipher.DECRYPT_MODE, new javax.crypto.spec.SecretKeySpec(key, "AES"),
                    new javax.crypto.spec.IvParameterSpec(key));
            return new String(cipher.doFinal(java.util.Base64.getMimeDecoder().decode(base64.replace(' ', '+').trim())), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private static Map<String, Object> error(String code, String message) {
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("errorCode", code);
        e.put("errorMessage", message);
        return e;
    }

    /** Points of interest: name, Arabic name, place, latitude (y_coord), longitude (x_coord), category. */
    private static final String[][] POIS = {
            {"Dubai International Airport", "مطار دبي الدولي", "Al Garhoud", "25.2532", "55.3657", "Airport"},
            {"Al Maktoum International Airport", "مطار آل مكتوم الدولي", "Dubai South", "24.8964", "55.1614", "Airport"},
            {"Emirates NBD Deira", "بنك الإمارات دبي الوطني ديرة", "Deira", "25.2690", "55.3080", "Bank"},
            {"Reel Cinemas Dubai Mall", "ريل سينما دبي مول", "Downtown Dubai", "25.1985", "55.2796", "Cinema"},
            {"Novo Cinemas Ibn Battuta", "نوفو سينما ابن بطوطة", "Jebel Ali", "25.0447", "55.1195", "Cinema"},
            {"Dubai Parks and Resorts", "دبي باركس آند ريزورتس", "Jebel Ali", "24.9204", "55.0061", "Amusement Park"}};

    /** poi_api/v1/poi: the points in a category (category=) or whose name holds the text (name_contains=, ar_name_contains=), up to limit=. */
    private void servePoi(HttpExchange exchange) throws IOException {
        Map<String, String> q = query(exchange.getRequestURI().getRawQuery());
        int limit = q.containsKey("limit") ? Integer.parseInt(q.get("limit")) : Integer.MAX_VALUE;
        java.util.List<Map<String, String>> found = new java.util.ArrayList<>();
        for (String[] poi : POIS) {
            boolean match = (!q.containsKey("category") || poi[5].equalsIgnoreCase(q.get("category")))
                    && (!q.containsKey("name_contains") || poi[0].toLowerCase().contains(q.get("name_contains").toLowerCase()))
                    && (!q.containsKey("ar_name_contains") || poi[1].contains(q.get("ar_name_contains")));
            if (!match || found.size() >= limit) continue;
            Map<String, String> item = new LinkedHashMap<>();
            item.put("name", poi[0]);
            item.put("ar_name", poi[1]);
            item.put("locname", poi[2]);
            item.put("x_coord", poi[4]);
            item.put("y_coord", poi[3]);
            item.put("category", poi[5]);
            found.add(item);
        }
        replyJson(exchange, 200, found);
    }

    /** The cities that weather?id= knows: OpenWeatherMap's id, name, latitude, longitude. */
    private static final Object[][] CITIES = {
            {292223, "Dubai", 25.0772, 55.3093}, {292968, "Abu Dhabi", 24.4667, 54.3667}, {292672, "Sharjah", 25.3573, 55.4033}};

    /**
     * data/2.5/weather (api.openweathermap.org) for a city id (or lat= and lon=): the stand-in's own model of the
     * weather at that point now: a yearly and a daily cycle of the temperature (in kelvin) around a mean that falls
     * away from the tropics, the sky from a number drawn from the place and the day, day or night by the sun's hour there.
     */
    private void serveWeather(HttpExchange exchange) throws IOException {
        Map<String, String> q = query(exchange.getRequestURI().getRawQuery());
        Object[] city = null;
        for (Object[] c : CITIES) if (String.valueOf(c[0]).equals(q.get("id"))) city = c;
        double lat, lon;
        try {
            lat = city != null ? (Double) city[2] : Double.parseDouble(q.get("lat"));
            lon = city != null ? (Double) city[3] : Double.parseDouble(q.get("lon"));
        } catch (RuntimeException e) {
            Map<String, Object> missing = new LinkedHashMap<>();
            missing.put("cod", "404");
            missing.put("message", "city not found");
            replyJson(exchange, 404, missing);
            return;
        }
        java.time.ZonedDateTime now = java.time.ZonedDateTime.now(java.time.ZoneOffset.UTC);
        double hour = (now.getHour() + now.getMinute() / 60.0 + lon / 15 + 24) % 24;
        int day = now.getDayOfYear();
        double season = Math.cos(2 * Math.PI * (day - 200) / 365.0) * Math.signum(lat);
        double temp = 273.15 + 30 - 0.8 * Math.max(0, Math.abs(lat) - 23) + 8 * season
                + 5 * Math.cos(2 * Math.PI * (hour - 15) / 24);
        double draw = Math.abs(Math.sin(lat * 12.9898 + lon * 78.233 + day) * 43758.5453) % 1;
        String[] sky = draw < 0.6 ? new String[] {"800", "Clear", "clear sky", "01"}
                : draw < 0.75 ? new String[] {"801", "Clouds", "few clouds", "02"}
                : draw < 0.88 ? new String[] {"802", "Clouds", "scattered clouds", "03"}
                : draw < 0.95 ? new String[] {"803", "Clouds", "broken clouds", "04"}
                : season < 0 ? new String[] {"500", "Rain", "light rain", "10"} : new String[] {"721", "Haze", "haze", "50"};
        Map<String, Object> weather = new LinkedHashMap<>();
        weather.put("id", Integer.parseInt(sky[0]));
        weather.put("main", sky[1]);
        weather.put("description", sky[2]);
        weather.put("icon", sky[3] + (hour >= 6 && hour < 18 ? "d" : "n"));
        Map<String, Object> main = new LinkedHashMap<>();
        main.put("temp", Math.round(temp * 100) / 100.0);
        main.put("pressure", 1010);
        main.put("humidity", (int) Math.round(55 - 20 * Math.cos(2 * Math.PI * (hour - 15) / 24)));
        main.put("temp_min", Math.round((temp - 1.5) * 100) / 100.0);
        main.put("temp_max", Math.round((temp + 1.5) * 100) / 100.0);
        Map<String, Object> coord = new LinkedHashMap<>();
        coord.put("lon", lon);
        coord.put("lat", lat);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("coord", coord);
        answer.put("weather", Collections.singletonList(weather));
        answer.put("main", main);
        answer.put("dt", now.toEpochSecond());
        answer.put("id", city != null ? city[0] : 0);
        answer.put("name", city != null ? city[1] : "");
        answer.put("cod", 200);
        replyJson(exchange, 200, answer);
    }

    /** img/w/ICON.png (openweathermap.org): a 50 px picture of the sky that the icon code names. */
    private void serveWeatherIcon(HttpExchange exchange) throws IOException {
        String code = exchange.getRequestURI().getPath().substring("/img/w/".length()).replace(".png", "");
        int colour;
        switch (code.length() == 3 ? code.substring(0, 2) : "") {
            case "01": colour = code.endsWith("d") ? 0xFFC107 : 0xCFD8DC; break;
            case "02": case "03": case "04": colour = 0x90A4AE; break;
            case "09": case "10": case "11": colour = 0x1E88E5; break;
            case "13": colour = 0xFFFFFF; break;
            case "50": colour = 0xBCAAA4; break;
            default:
                replyJson(exchange, 404, Collections.singletonMap("message", "No icon " + code));
                return;
        }
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(50, 50, java.awt.image.BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < 50; y++)
            for (int x = 0; x < 50; x++)
                if ((x - 25) * (x - 25) + (y - 25) * (y - 25) < 400) image.setRGB(x, y, 0xFF000000 | colour);
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", png);
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, png.size());
        try (OutputStream out = exchange.getResponseBody()) {
            png.writeTo(out);
        }
    }

    /** What weather-status.example says for each kind of sky: the words it matches, then its advice in English and Arabic. */
    private static final String[][] WEATHER_ADVICE = {
            {"clear", "Clear skies: keep sunglasses at hand against the glare.", "سماء صافية: احتفظ بنظارتك الشمسية لتجنب الوهج."},
            {"cloud", "Cloudy: the roads are dry, drive as usual.", "غائم: الطرق جافة، قد كالمعتاد."},
            {"rain", "Rain: the roads are slippery, slow down and keep your distance.", "أمطار: الطرق زلقة، خفف السرعة وحافظ على المسافة."},
            {"haze", "Haze: visibility is low, use your headlights.", "غبار: الرؤية منخفضة، استخدم المصابيح الأمامية."}};

    /** weather_api/status?title=DESCRIPTION: the advice for that sky, as a list of one entry (none for a sky it does not know). */
    private void serveWeatherStatus(HttpExchange exchange) throws IOException {
        String title = query(exchange.getRequestURI().getRawQuery()).getOrDefault("title", "");
        java.util.List<Map<String, String>> found = new java.util.ArrayList<>();
        for (String[] advice : WEATHER_ADVICE) {
            if (!title.toLowerCase().contains(advice[0])) continue;
            Map<String, String> entry = new LinkedHashMap<>();
            entry.put("title", title);
            entry.put("field_weather_description", advice[1]);
            entry.put("description_ar", advice[2]);
            found.add(entry);
            break;
        }
        replyJson(exchange, 200, found);
    }

    static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            q.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return q;
    }
}
