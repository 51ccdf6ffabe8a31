// Stand-in for the older phone app's MobileFirst (Worklight 7.1) server, mobilefirst.example/worklight/... on the plain-HTTP
// stand-in's port 80 (LegacyHttpStandIn serves it): the client SDK's calls (client instance registration, init,
// heartbeat) and the adapter procedures that the app invokes, in the shapes that its models parse.
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.RSAPublicKeySpec;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

/**
 * The SDK's protocol as the served client (com.worklight.wlclient 7.1) speaks it, under /worklight:
 * <ul>
 * <li>authorization/v1/clients/instance: the CSR (a JWS whose header carries the client's RSA key as "jpk") is
 * answered with {"certificate": base64 X.509} for that key, subject UID = a new client id;</li>
 * <li>apps/services/api/APP/ENV/init and heartbeat: {"userPrefs":{}};</li>
 * <li>apps/services/api/APP/ENV/query with adapter, procedure and parameters (a JSON array): the procedure's
 * answer with "isSuccessful"; an adapter or procedure it does not hold answers isSuccessful false.</li>
 * </ul>
 * Procedures: authenticationIAM.authenticate [user, password, appId] gives {"userProfile":{"Users":[record],
 * "OtherAccounts":[]}} (no linked services) for
 * a user that a test added with {@link #addUser} and the right password, else fails; authenticationIAM.onLogout;
 * parking_VehicleParkingAdapter.getParkingZone gives the SOAP-shaped zone list (Envelope.Body.getParkingZoneWSResponse
 * .return.listResult): three zones of its own, or those a test set with {@link #setZones}. Finding parking:
 * parking_availability.getMasterData ["2.0"] gives {"array": [zone]} (names, level, fees by the hour, rules, centre)
 * and getAllAvailability gives {"array": [{zoneId, level, availability: REGULAR/DISABLED occupied and vacant}]}, both
 * from those zones (bays and occupied bays; one bay in twenty for the disabled). Parking account:
 * parking_linkRtaAdapter.linkRtaUser [mobile, linkageId, userId] links a known user whose mobile it is (a linkage id of
 * its own, kept per user; linkRtaWebUserWSResponse with webUser.smartPhoneAppId), userProfile.setSalikAccount and getSalikAccount
 * (a user's Salik account number and PIN, kept and given back as resultSet), userProfile.setUserOtherAccount
 * [userId, service, parameters] keeps it among the user's OtherAccounts (authenticate lists them);
 * parking_getbalanceEnquiry.getBalance [linkageId] gives a linked account's balance (balanceEnquiryResponse.return
 * .balanceAmount: 0.00, as its top-ups stay unpaid);
 * parking_transaction.initiateEPayTxn [amount, linkageId, mobile] opens a top-up of a linked account (a new sessionID),
 * PaymentDataVerification_RTA_Drivers_And_Vehicles.encryptData [JSON, app] gives its cypherText (Base64 of the JSON),
 * and ePayAdapter.createEPayRequest [request] checks that EDATA names that session and amount and answers the
 * gateway's page as "token" (epay-staging.example, unpaid); recentActivities.getRecentActivities [userId] gives {"resultSet":
 * [activity]}: the user's top-ups, in progress (status 2). Nol top-up: nolCardEnquiryv2Service.findCardKey gives the
 * card key of its own cards (tag 1012345678, and 1098765432, blocked), nolCardTopUpService.getTopUpAmountOptions their
 * amounts, validateOnlineTopup refuses a blocked card or another amount, submitTopupRequest gives a payment reference
 * (SP_TRN) for the card and amount, which createEPayRequest (SERVICEID 172, the tag and amount) takes to the gateway, unpaid.
 * Linking a nol card: nolCardRegistrationService.validateRegistration refuses a blocked card or a wrong PIN (its own cards'
 * PINs: 246810, and 135790), submitRegistration links the card to the user; nolCardEnquiryv2Service.getRegisteredCards
 * lists the user's linked cards and getCardInfo gives a card's status and balance (37.50, the blocked one's 4.00). CRMAdapter.reportProblem and sendFeedback [JSON] keep a
 * technical report or a feedback (its case type and a message of 20 characters or more).
 * drivers_and_vehicles_driverLicenseAdapter.mobilityDrivingLicenseInfoService [{"ae:getByTrafficFileNumber":
 * {"ae:trafficFileNumber": TFN}}] gives the licence on that traffic file (Envelope.Body.getDrivingLicenseInformationReturn:
 * ticketsInfo, licenseInfo) for those a test adds with {@link #addLicence} and its own (traffic file 50012345, licence
 * 1234567 issued 2015-03-10, born 1985); another traffic file fails. The drivers and vehicles adapters (see
 * driversAndVehicles): lookups, a plate's traffic file (and by trafficInquiryService its owner and registration expiry), a traffic file's vehicles (its own: plate A 12345 on 50012345, or
 * those a test adds with {@link #addVehicle}), person check, unpaid fines by traffic file, Dubai licence or a fine's number, year
 * and source (the fines' sources: Beneficiaries; its own: traffic file 50034567, licence 3456789, plate F 34567, with fines
 * 26031401, 26080207 and 26112115 of 2026; or those a test adds with {@link #addFine}) and pending transactions, the
 * distinguished plates on sale and the logo plates' fees. Nothing leaves the machine.
 */
public final class MobileFirstStandIn {

    private static MobileFirstStandIn shared;

    private final Gson gson = new Gson();
    private final Map<String, String> passwords = Collections.synchronizedMap(new LinkedHashMap<>());
    private final Map<String, Map<String, Object>> users = Collections.synchronizedMap(new LinkedHashMap<>());
    private final List<Map<String, Object>> zones = Collections.synchronizedList(new java.util.ArrayList<>());
    private final java.util.List<String> invoked = Collections.synchronizedList(new java.util.ArrayList<>());
    /** user id -> its OtherAccounts ({service, parameters}); user id -> its parking linkage id; session -> top-up. */
    private final Map<String, List<Map<String, Object>>> otherAccounts = Collections.synchronizedMap(new LinkedHashMap<>());
    private final Map<String, String> linkages = Collections.synchronizedMap(new LinkedHashMap<>());
    /** user id -> its Salik account {account_number, account_pin}. */
    private final Map<String, Map<String, Object>> salikAccounts = Collections.synchronizedMap(new LinkedHashMap<>());
    /** user id -> the tags of the nol cards linked to the user. */
    private final Map<String, List<String>> nolCards = Collections.synchronizedMap(new LinkedHashMap<>());
    private final Map<String, Map<String, String>> topUps = Collections.synchronizedMap(new LinkedHashMap<>());
    private final List<String> reports = Collections.synchronizedList(new java.util.ArrayList<>());
    /** traffic file number -> its driving licence {licenseNo, issueDate, birthDate, nameEn} (dates yyyy-MM-dd). */
    private final Map<String, Map<String, String>> licences = Collections.synchronizedMap(new LinkedHashMap<>());
    /** traffic file number -> its vehicles {plateNo, category, code, chassisNo} (a Dubai plate, registered a year). */
    private final Map<String, List<Map<String, String>>> vehicles = Collections.synchronizedMap(new LinkedHashMap<>());
    /** traffic file number -> its unpaid fines (the ticket fields that fineManagementService answers). */
    private final Map<String, List<Map<String, String>>> fines = Collections.synchronizedMap(new LinkedHashMap<>());
    private KeyPair issuer;

    private MobileFirstStandIn() {
        reset();
    }

    /** An unpaid fine on a traffic file: its ticket number, date (dd/MM/yyyy), amount in AED, black points, place and the plate fined. */
    public void addFine(String trafficNo, String ticketId, String date, int amount, int blackPoints, String place, String plateNo) {
        Map<String, String> ticket = new LinkedHashMap<>();
        ticket.put("ticketId", ticketId);
        ticket.put("ticketDate", date);
        ticket.put("ticketDateTime", date + " 10:30");
        ticket.put("ticketTimeInHoursFormat12", "10:30 AM");
        ticket.put("ticketTotalFine", String.valueOf(amount));
        ticket.put("penaltyFine", "0");
        ticket.put("presentLicenseBlackPoints", String.valueOf(blackPoints));
        ticket.put("locationDescriptionE", place);
        ticket.put("locationDescriptionA", place);
        ticket.put("ticketTypeDescE", "Traffic fine");
        ticket.put("ticketTypeDescA", "مخالفة مرورية");
        ticket.put("ticketStatus", "Not paid");
        ticket.put("isPayableDescE", "Payable");
        ticket.put("plateNo", plateNo);
        ticket.put("plateSourceDescE", "Dubai");
        ticket.put("plateSourceDescA", "دبي");
        ticket.put("plateCategoryDescE", "Private");
        ticket.put("plateCategoryEmirateCode", "DXB");
        ticket.put("licenseSourceDescriptionE", "Dubai");
        ticket.put("licenseSourceDescA", "دبي");
        ticket.put("beneficiaryDescriptionE", "Dubai Police");
        ticket.put("beneficiaryDescriptionA", "شرطة دبي");
        fines.computeIfAbsent(trafficNo, t -> Collections.synchronizedList(new java.util.ArrayList<>())).add(ticket);
    }

    /** A vehicle on a traffic file with its Dubai plate (CATEGORY as the plate categories name it, e.g. Private; CODE e.g. A). */
    public void addVehicle(String trafficNo, String plateNo, String category, String code, String chassisNo) {
        vehicles.computeIfAbsent(trafficNo, t -> Collections.synchronizedList(new java.util.ArrayList<>()))
                .add(Map.of("plateNo", plateNo, "category", category, "code", code, "chassisNo", chassisNo));
    }

    /** The driving licence on a traffic file, as mobilityDrivingLicenseInfoService answers it (dates yyyy-MM-dd). */
    public void addLicence(String trafficNo, String licenseNo, String issueDate, String birthDate, String nameEn) {
        licences.put(trafficNo, Map.of("licenseNo", licenseNo, "issueDate", issueDate, "birthDate", birthDate, "nameEn", nameEn));
    }

    public static synchronized MobileFirstStandIn shared() {
        if (shared == null) shared = new MobileFirstStandIn();
        return shared;
    }

    /** A user that authenticate accepts with this password; RECORD holds the keys of the app's User. */
    public void addUser(String userName, String password, Map<String, Object> record) {
        Map<String, Object> copy = new LinkedHashMap<>(record);
        copy.putIfAbsent("user_id", userName);
        copy.putIfAbsent("mail", userName);
        users.put(userName, copy);
        passwords.put(userName, password);
    }

    /** Whether authenticate takes this password for this user. */
    public boolean takes(String userName, String password) {
        return password != null && password.equals(passwords.get(userName));
    }

    /**
     * The parking zones that getParkingZone lists (zoneNo, zoneDescEng, zoneDescNat, status, maxDuration, type; for
     * finding parking also latitude, longitude, locationType, bays, occupied); null:
     * the stand-in's own three zones.
     */
    public void setZones(List<Map<String, Object>> list) {
        zones.clear();
        if (list != null) {
            zones.addAll(list);
            return;
        }
        // zoneNo, names, maxDuration (minutes), type; then for finding parking: centre, location type, bays, occupied bays
        String[][] own = {{"318C", "Al Karama", "الكرامة", "240", "C", "25.2470", "55.3040", "ON_STREET", "120", "84"},
                {"365A", "Al Rigga", "الرقة", "120", "A", "25.2637", "55.3203", "ON_STREET", "80", "71"},
                {"372H", "Deira City Centre", "ديرة سيتي سنتر", "1440", "H", "25.2522", "55.3330", "OFF_STREET", "400", "215"}};
        for (String[] z : own) {
            Map<String, Object> zone = new LinkedHashMap<>();
            zone.put("zoneNo", z[0]);
            zone.put("zoneDescEng", z[1]);
            zone.put("zoneDescNat", z[2]);
            zone.put("status", "Active");
            zone.put("maxDuration", z[3]);
            zone.put("type", z[4]);
            zone.put("latitude", z[5]);
            zone.put("longitude", z[6]);
            zone.put("locationType", z[7]);
            zone.put("bays", z[8]);
            zone.put("occupied", z[9]);
            zones.add(zone);
        }
    }

    /** The technical problems reported and the feedback sent (CRMAdapter.reportProblem's and sendFeedback's JSON), oldest first. */
    public List<String> reports() {
        synchronized (reports) {
            return new java.util.ArrayList<>(reports);
        }
    }

    /** "adapter.procedure" of each query, oldest first. */
    public List<String> invoked() {
        synchronized (invoked) {
            return new java.util.ArrayList<>(invoked);
        }
    }

    public void reset() {
        users.clear();
        passwords.clear();
        setZones(null);
        invoked.clear();
        otherAccounts.clear();
        linkages.clear();
        salikAccounts.clear();
        nolCards.clear();
        topUps.clear();
        reports.clear();
        licences.clear();
        addLicence("50012345", "1234567", "2015-03-10", "1985-06-20", "Khalid Hassan");
        vehicles.clear();
        fines.clear();
        addVehicle("50012345", "12345", "Private", "A", "JTDBR32E720012345");
        // a traffic file with unpaid fines of its own
        addLicence("50034567", "3456789", "2012-09-01", "1990-02-14", "Mariam Al Suwaidi");
        addVehicle("50034567", "34567", "Private", "F", "5YJ3E1EA7KF034567");
        addFine("50034567", "26031401", "14/03/2026", 600, 4, "Sheikh Zayed Road", "34567");
        addFine("50034567", "26080207", "02/08/2026", 400, 0, "Al Khail Road", "34567");
        addFine("50034567", "26112115", "21/11/2026", 1000, 12, "Al Wasl Road", "34567");
    }

    /** The top-ups opened for the gateway (sessionID -> amount, linkageId), oldest first. */
    public Map<String, Map<String, String>> topUps() {
        synchronized (topUps) {
            return new LinkedHashMap<>(topUps);
        }
    }

    void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> form = form(exchange.getRequestURI().getRawQuery());
        form.putAll(form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        int status = 200;
        Object body;
        if (path.endsWith("/authorization/v1/clients/instance")) {
            try {
                body = Collections.singletonMap("certificate", certificate(form.get("CSR")));
            } catch (Exception e) {
                status = 400;
                body = Collections.singletonMap("error", "invalid CSR: " + e);
            }
        } else if (path.endsWith("/init") || path.endsWith("/heartbeat")) {
            body = Collections.singletonMap("userPrefs", Collections.emptyMap());
        } else if (path.endsWith("/query") || path.endsWith("/invoke")) {
            List<Object> parameters = form.get("parameters") == null ? Collections.emptyList()
                    : gson.fromJson(form.get("parameters"), new TypeToken<List<Object>>() {}.getType());
            invoked.add(form.get("adapter") + "." + form.get("procedure"));
            body = procedure(form.get("adapter"), form.get("procedure"), parameters);
        } else {
            status = 404;
            body = Collections.singletonMap("errors", Collections.singletonList("No stand-in for " + path));
        }
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Map<String, Object> procedure(String adapter, String procedure, List<Object> p) {
        Map<String, Object> answer = new LinkedHashMap<>();
        String name = adapter + "." + procedure;
        if (name.equals("authenticationIAM.authenticate")) {
            String user = p.isEmpty() ? null : String.valueOf(p.get(0));
            String password = p.size() > 1 ? String.valueOf(p.get(1)) : null;
            if (user != null && takes(user, password)) {
                answer.put("isSuccessful", true);
                Map<String, Object> profile = new LinkedHashMap<>();
                profile.put("Users", Collections.singletonList(users.get(user)));
                profile.put("OtherAccounts", otherAccounts.getOrDefault(user, Collections.emptyList()));
                answer.put("userProfile", profile);
            } else {
                answer.put("isSuccessful", false);
                answer.put("errors", Collections.singletonList("Invalid user name or password"));
            }
        } else if (name.equals("authenticationIAM.onLogout")) {
            answer.put("isSuccessful", true);
        } else if (name.equals("parking_VehicleParkingAdapter.getParkingZone")) {
            answer.put("isSuccessful", true);
            answer.put("Envelope", Collections.singletonMap("Body", Collections.singletonMap("getParkingZoneWSResponse",
                    Collections.singletonMap("return", Collections.singletonMap("listResult", zones())))));
        } else if (name.equals("parking_availability.getMasterData")) {
            if (arg(p, 0).equals("2.0")) {
                answer.put("isSuccessful", true);
                List<Map<String, Object>> master = new java.util.ArrayList<>();
                for (Map<String, Object> zone : zones()) master.add(masterData(zone));
                answer.put("array", master);
            } else {
                answer.put("isSuccessful", false);
                answer.put("errors", Collections.singletonList("No master data of version " + arg(p, 0)));
            }
        } else if (name.equals("parking_availability.getAllAvailability")) {
            List<Map<String, Object>> availability = new java.util.ArrayList<>();
            for (Map<String, Object> zone : zones()) {
                int bays = number(zone.get("bays"), 60), occupied = Math.min(bays, number(zone.get("occupied"), 0));
                int disabled = Math.max(1, bays / 20), regular = bays - disabled;
                int regularOccupied = Math.min(regular, occupied), disabledOccupied = occupied - regularOccupied;
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("level", 0);
                item.put("zoneId", zone.get("zoneNo"));
                item.put("availability", java.util.Arrays.asList(bays("REGULAR", regularOccupied, regular - regularOccupied),
                        bays("DISABLED", disabledOccupied, disabled - disabledOccupied)));
                availability.add(item);
            }
            answer.put("isSuccessful", true);
            answer.put("array", availability);
        } else if (name.equals("parking_linkRtaAdapter.linkRtaUser")) {
            String mobile = arg(p, 0), userId = arg(p, 2);
            Map<String, Object> user = users.get(userId);
            Map<String, Object> result = new LinkedHashMap<>();
            Map<String, Object> webUser = new LinkedHashMap<>();
            if (user != null && !mobile.isEmpty() && mobile.equals(String.valueOf(user.get("mobile")))) {
                String id = linkages.computeIfAbsent(userId, u -> "SP" + (100000 + linkages.size()));
                result.put("statusCode", "0");
                result.put("errorMsg", "Success");
                webUser.put("smartPhoneAppId", id);
                webUser.put("mobileNo", mobile);
            } else {
                result.put("statusCode", "1");
                result.put("errorMsg", "No parking account is registered with this mobile number");
                webUser.put("smartPhoneAppId", "");
            }
            result.put("webUser", webUser);
            answer.put("isSuccessful", true);
            answer.put("Envelope", Collections.singletonMap("Body", Collections.singletonMap("linkRtaWebUserWSResponse",
                    Collections.singletonMap("return", result))));
        } else if (name.equals("userProfile.setUserOtherAccount")) {
            String userId = arg(p, 0), service = arg(p, 1), parameters = arg(p, 2);
            boolean known = users.containsKey(userId) && !service.isEmpty() && !parameters.isEmpty();
            if (known) {
                List<Map<String, Object>> accounts = otherAccounts.computeIfAbsent(userId, u -> Collections.synchronizedList(new java.util.ArrayList<>()));
                accounts.removeIf(a -> service.equals(a.get("service")));
                Map<String, Object> account = new LinkedHashMap<>();
                account.put("service", service);
                account.put("parameters", parameters);
                accounts.add(account);
            }
            answer.put("isSuccessful", known);
        } else if (name.equals("userProfile.setSalikAccount") || name.equals("userProfile.getSalikAccount")) {
            // [user, name, number, PIN, "true"] keeps the user's Salik account; [user] gives it back (none: an empty set)
            String userId = arg(p, 0);
            boolean known = users.containsKey(userId);
            if (known && procedure.equals("setSalikAccount") && !arg(p, 2).isEmpty() && !arg(p, 3).isEmpty()) {
                Map<String, Object> account = new LinkedHashMap<>();
                account.put("account_number", arg(p, 2));
                account.put("account_pin", arg(p, 3));
                salikAccounts.put(userId, account);
            } else if (procedure.equals("setSalikAccount")) known = false;
            answer.put("isSuccessful", known);
            if (known && procedure.equals("getSalikAccount"))
                answer.put("resultSet", salikAccounts.containsKey(userId) ? Collections.singletonList(salikAccounts.get(userId)) : Collections.emptyList());
        } else if (name.equals("parking_transaction.initiateEPayTxn")) {
            String amount = arg(p, 0), linkage = arg(p, 1);
            if (linkages.containsValue(linkage) && amount.matches("\\d+(\\.\\d+)?") && Double.parseDouble(amount) > 0) {
                String session = String.valueOf(System.currentTimeMillis() * 10 + topUps.size() % 10);
                Map<String, String> topUp = new LinkedHashMap<>();
                topUp.put("amount", amount);
                topUp.put("linkageId", linkage);
                topUps.put(session, topUp);
                answer.put("isSuccessful", true);
                answer.put("Envelope", Collections.singletonMap("Body", Collections.singletonMap("initiateEpayTxnResponse",
                        Collections.singletonMap("return", Collections.singletonMap("sessionID", session)))));
            } else {
                answer.put("isSuccessful", false);
                answer.put("errors", Collections.singletonList("No linked parking account " + linkage + " or no amount"));
            }
        } else if (name.equals("parking_getbalanceEnquiry.getBalance")) {
            // [linkageId]: a linked account's balance; its top-ups stay unpaid at the gateway, so nothing was added to it
            String linkage = arg(p, 0);
            answer.put("isSuccessful", linkages.containsValue(linkage));
            if (linkages.containsValue(linkage))
                answer.put("Envelope", Collections.singletonMap("Body", Collections.singletonMap("balanceEnquiryResponse",
                        Collections.singletonMap("return", Collections.singletonMap("balanceAmount", "0.00")))));
            else answer.put("errors", Collections.singletonList("No linked parking account " + linkage));
        } else if (name.equals("nolCardEnquiryv2Service.findCardKey")) {
            // [lang, userId, {"tagId"}]: the card key of a card it holds; none for another tag
            String[] card = NOL_CARDS.get(field(p, 2, "tagId"));
            answer.put("isSuccessful", true);
            if (card != null) {
                Map<String, String> key = new LinkedHashMap<>();
                key.put("cardId", card[0]);
                key.put("cardGenNumber", card[1]);
                answer.put("cardKey", key);
            }
        } else if (name.equals("nolCardEnquiryv2Service.getRegisteredCards")) {
            // [lang, userId]: the cards linked to the user, each with its tag and card key
            List<Map<String, Object>> registered = new java.util.ArrayList<>();
            for (String tag : nolCards.getOrDefault(arg(p, 1), Collections.emptyList()))
                registered.add(Map.of("tagId", tag, "cardKey", Map.of("cardId", NOL_CARDS.get(tag)[0], "cardGenNumber", NOL_CARDS.get(tag)[1])));
            answer.put("isSuccessful", users.containsKey(arg(p, 1)));
            answer.put("getRegisteredCardsResponse", Collections.singletonMap("return", Collections.singletonMap("registeredCards", registered)));
        } else if (name.equals("nolCardEnquiryv2Service.getCardInfo")) {
            // [lang, mode, {cardId, cardGenNumber}]: the card's status, balance, expiry and type
            String tag = nolTag(p.size() > 2 && p.get(2) instanceof Map ? (Map<?, ?>) p.get(2) : Collections.emptyMap());
            answer.put("isSuccessful", tag != null);
            if (tag == null) answer.put("errors", Collections.singletonList("No nol card " + field(p, 2, "cardId")));
            else answer.put("cardInfo", Map.of("balanceProtectionStatus", "false", "cardKey", Map.of("cardId", NOL_CARDS.get(tag)[0], "cardGenNumber", NOL_CARDS.get(tag)[1]),
                    "cardStatus", NOL_CARDS.get(tag)[2], "balance", NOL_CARDS.get(tag)[4], "cardExpireDate", "2030-05-31", "cardType", "Silver", "pendingAmount", "0.00"));
        } else if (name.startsWith("nolCardRegistrationService.")) {
            // [lang, userId, {cardKey, pin}]: validateRegistration checks the card and its PIN; submitRegistration links it to the user
            Map<?, ?> request = p.size() > 2 && p.get(2) instanceof Map ? (Map<?, ?>) p.get(2) : Collections.emptyMap();
            String tag = nolTag(request.get("cardKey") instanceof Map ? (Map<?, ?>) request.get("cardKey") : Collections.emptyMap()), userId = arg(p, 1);
            String refusal = tag == null ? "No such nol card" : NOL_CARDS.get(tag)[2].equals("BLOCKED") ? "The card is blocked"
                    : !NOL_CARDS.get(tag)[3].equals(String.valueOf(request.get("pin"))) ? "The PIN does not match this card" : null;
            answer.put("isSuccessful", users.containsKey(userId) && (procedure.equals("validateRegistration") || refusal == null));
            if (!users.containsKey(userId)) {
                answer.put("errors", Collections.singletonList("No user " + userId));
            } else if (procedure.equals("validateRegistration")) {
                Map<String, Object> result = new LinkedHashMap<>();
                result.put("valid", refusal == null);
                if (refusal != null) result.put("violations", Collections.singletonMap("message", refusal));
                answer.put("businessValidationResult", result);
            } else if (refusal == null) {
                List<String> own = nolCards.computeIfAbsent(userId, u -> Collections.synchronizedList(new java.util.ArrayList<>()));
                if (!own.contains(tag)) own.add(tag);
            } else {
                answer.put("errors", Collections.singletonList(refusal));
            }
        } else if (name.startsWith("nolCardTopUpService.")) {
            // [lang, {cardId, cardGenNumber} or {cardKey, paymentChannel, topupAmount, topupType}]
            Map<?, ?> request = p.size() > 1 && p.get(1) instanceof Map ? (Map<?, ?>) p.get(1) : Collections.emptyMap();
            Map<?, ?> key = request.get("cardKey") instanceof Map ? (Map<?, ?>) request.get("cardKey") : request;
            String tag = nolTag(key);
            String amount = String.valueOf(request.get("topupAmount"));
            answer.put("isSuccessful", tag != null);
            if (tag == null) {
                answer.put("errors", Collections.singletonList("No nol card " + key.get("cardId")));
            } else if (procedure.equals("getTopUpAmountOptions")) {
                answer.put("topUpAmountOptions", NOL_AMOUNTS);
            } else {
                String refusal = NOL_CARDS.get(tag)[2].equals("BLOCKED") ? "The card is blocked"
                        : !NOL_AMOUNTS.contains(amount) ? "The amount is not a top-up amount of this card"
                        : !"EPAY".equals(request.get("paymentChannel")) && !"MPAY".equals(request.get("paymentChannel")) ? "Unknown payment channel" : null;
                Map<String, Object> result = new LinkedHashMap<>();
                result.put("valid", refusal == null);
                if (refusal != null) result.put("violations", Collections.singletonMap("message", refusal));
                if (procedure.equals("validateOnlineTopup") || refusal != null) {
                    answer.put("businessValidationResult", result);
                } else {
                    // submitTopupRequest: a payment reference (SP_TRN) for this card and amount, unpaid
                    String sptrn = "NOL" + (System.currentTimeMillis() * 10 + topUps.size() % 10);
                    Map<String, String> topUp = new LinkedHashMap<>();
                    topUp.put("amount", amount);
                    topUp.put("tagId", tag);
                    topUps.put(sptrn, topUp);
                    List<Map<String, String>> parameters = new java.util.ArrayList<>();
                    String[][] pairs = {{"SERVICE_ID", "172"}, {"TAG_ID", tag}, {"AMOUNT", amount}, {"SP_TRN", sptrn},
                            {"TIMESTAMP", new java.text.SimpleDateFormat("yyyyMMddHHmmss", java.util.Locale.ENGLISH).format(new java.util.Date())}};
                    for (String[] pair : pairs) {
                        Map<String, String> parameter = new LinkedHashMap<>();
                        parameter.put("key", pair[0]);
                        parameter.put("value", pair[1]);
                        parameters.add(parameter);
                    }
                    answer.put("paymentRequest", Collections.singletonMap("parameter", parameters));
                }
            }
        } else if (name.equals("PaymentDataVerification_RTA_Drivers_And_Vehicles.encryptData")) {
            answer.put("isSuccessful", true);
            answer.put("cypherText", Base64.getEncoder().encodeToString(arg(p, 0).getBytes(StandardCharsets.UTF_8)));
        } else if (name.equals("ePayAdapter.createEPayRequest")) {
            Map<?, ?> request = p.isEmpty() || !(p.get(0) instanceof Map) ? Collections.emptyMap() : (Map<?, ?>) p.get(0);
            String session = String.valueOf(request.get("SPTRN"));
            Map<String, String> topUp = topUps.get(session);
            Map<?, ?> data;
            try {
                data = gson.fromJson(new String(Base64.getDecoder().decode(String.valueOf(request.get("EDATA"))), StandardCharsets.UTF_8), Map.class);
            } catch (RuntimeException e) {
                data = null;
            }
            boolean nol = topUp != null && "172".equals(request.get("SERVICEID")) && topUp.get("amount").equals(String.valueOf(request.get("AMOUNT")))
                    && String.valueOf(topUp.get("tagId")).equals(String.valueOf(request.get("ACCOUNTID")));
            if (nol || topUp != null && data != null && session.equals(String.valueOf(data.get("SPTRN")))
                    && topUp.get("amount").equals(String.valueOf(data.get("AMOUNT")))) {
                answer.put("isSuccessful", true);
                answer.put("token", "https://epay-staging.example/pay?SPTRN=" + session);
            } else {
                answer.put("isSuccessful", false);
                answer.put("errors", Collections.singletonList("No top-up " + session + " for this data"));
            }
        } else if (name.equals("iDosServiceAdapter.getAllServices")) {
            // the service directory: each service with its group
            String[][] own = {{"101", "Renew driving licence", "تجديد رخصة القيادة", "Renew your driving licence before or after it expires.", "جدد رخصة القيادة قبل انتهائها أو بعده.", "1", "Drivers", "السائقون"},
                    {"102", "Replace driving licence", "بدل فاقد رخصة القيادة", "Replace a lost or damaged driving licence.", "استبدل رخصة القيادة المفقودة أو التالفة.", "1", "Drivers", "السائقون"},
                    {"201", "Renew vehicle registration", "تجديد ترخيص المركبة", "Renew your vehicle's registration.", "جدد ترخيص مركبتك.", "2", "Vehicles", "المركبات"},
                    {"301", "Seasonal parking card", "بطاقة المواقف الموسمية", "Buy a parking card for the period you choose.", "اشتر بطاقة مواقف للمدة التي تختارها.", "3", "Parking", "المواقف"}};
            java.util.List<Map<String, Object>> services = new java.util.ArrayList<>();
            String[] keys = {"serviceID", "serviceName_EN", "serviceName_AR", "serviceDescription_EN", "serviceDescription_AR", "serviceGroupID", "serviceGroupName_EN", "serviceGroupName_AR"};
            for (String[] row : own) {
                Map<String, Object> service = new LinkedHashMap<>();
                for (int i = 0; i < keys.length; i++) service.put(keys[i], row[i]);
                services.add(service);
            }
            answer.put("isSuccessful", true);
            answer.put("Envelope", Collections.singletonMap("Body", Collections.singletonMap("iDosService_Response",
                    Collections.singletonMap("services", Collections.singletonMap("service", services)))));
        } else if (name.equals("CRMAdapter.reportProblem")) {
            // the report as one JSON string: kept when it names the sender's e-mail, a subject and a message
            Map<?, ?> report;
            try {
                report = gson.fromJson(arg(p, 0), Map.class);
            } catch (RuntimeException e) {
                report = null;
            }
            if (report != null && filled(report.get("EmailAddress")) && filled(report.get("Subject")) && filled(report.get("Message"))) {
                reports.add(arg(p, 0));
                answer.put("isSuccessful", true);
                answer.put("caseNumber", "TS-" + (1000 + reports.size()));
            } else {
                answer.put("isSuccessful", false);
                answer.put("errors", Collections.singletonList("A report needs an e-mail address, a subject and a message"));
            }
        } else if (name.equals("drivers_and_vehicles_driverLicenseAdapter.mobilityDrivingLicenseInfoService")) {
            // [{"ae:getByTrafficFileNumber": {"ae:trafficFileNumber": TFN}}]: the licence on that traffic file
            Object query = p.isEmpty() || !(p.get(0) instanceof Map) ? null : ((Map<?, ?>) p.get(0)).get("ae:getByTrafficFileNumber");
            String trafficNo = query instanceof Map ? String.valueOf(((Map<?, ?>) query).get("ae:trafficFileNumber")) : "";
            Map<String, String> licence = licences.get(trafficNo);
            if (licence != null) {
                answer.put("isSuccessful", true);
                answer.put("errors", Collections.emptyList());
                answer.put("Envelope", Collections.singletonMap("Body", Collections.singletonMap("getDrivingLicenseInformationReturn",
                        drivingLicence(trafficNo, licence))));
            } else {
                answer.put("isSuccessful", false);
                answer.put("errors", Collections.singletonList("No driving licence on traffic file " + trafficNo));
            }
        } else if (name.equals("recentActivities.getRecentActivities")) {
            // [userId]: the user's activities, its parking account's top-ups (status 2: waiting for the gateway, unpaid)
            String userId = arg(p, 0), linkage = linkages.get(userId);
            if (users.containsKey(userId)) {
                SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss'.0'", java.util.Locale.US);
                time.setTimeZone(TimeZone.getTimeZone("Asia/Dubai"));
                List<Map<String, Object>> activities = new java.util.ArrayList<>();
                synchronized (topUps) {
                    for (Map.Entry<String, Map<String, String>> topUp : topUps.entrySet()) {
                        if (linkage == null || !linkage.equals(topUp.getValue().get("linkageId"))) continue; // a nol top-up has none
                        Map<String, Object> activity = new LinkedHashMap<>();
                        activity.put("activity_type", "payment");
                        activity.put("db_job_chk_counter", "0");
                        activity.put("modified", time.format(new Date(Long.parseLong(topUp.getKey()) / 10)));
                        activity.put("status", "2");
                        activity.put("sptrn", topUp.getKey());
                        activity.put("service_id", "302");
                        activity.put("amount", topUp.getValue().get("amount"));
                        activities.add(activity);
                    }
                }
                answer.put("isSuccessful", true);
                answer.put("resultSet", activities);
            } else {
                answer.put("isSuccessful", false);
                answer.put("errors", Collections.singletonList("No user " + userId));
            }
        } else if (name.startsWith("drivers_and_vehicles_") && driversAndVehicles(name, p, answer)) {
            return answer;
        } else if (name.equals("CRMAdapter.sendFeedback")) {
            // the feedback as one JSON string: kept when it names its case type and carries a message of 20 characters or more
            Map<?, ?> feedback;
            try {
                feedback = gson.fromJson(arg(p, 0), Map.class);
            } catch (RuntimeException e) {
                feedback = null;
            }
            if (feedback != null && filled(feedback.get("CaseType")) && String.valueOf(feedback.get("Message")).trim().length() >= 20) {
                reports.add(arg(p, 0));
                answer.put("isSuccessful", true);
                answer.put("caseNumber", "FB-" + (1000 + reports.size()));
            } else {
                answer.put("isSuccessful", false);
                answer.put("errors", Collections.singletonList("Feedback needs a case type and a message of at least 20 characters"));
            }
        } else {
            answer.put("isSuccessful", false);
            answer.put("errors", Collections.singletonList("No stand-in for procedure " + name));
        }
        return answer;
    }

    /** A zone as getMasterData lists it: its name, level, fees by the hour (half an hour as period 0), rules, place. */
    private static Map<String, Object> masterData(Map<String, Object> zone) {
        String type = String.valueOf(zone.get("type")), zoneNo = String.valueOf(zone.get("zoneNo"));
        int rate = type.equals("A") ? 4 : type.equals("B") ? 3 : type.equals("H") ? 5 : 2;
        int hours = Math.max(1, number(zone.get("maxDuration"), 60) / 60);
        List<Map<String, Object>> fees = new java.util.ArrayList<>();
        fees.add(fee(0, rate / 2));
        for (int h = 1; h <= Math.min(hours, 4); h++) fees.add(fee(h, rate * h));
        if (hours > 4) fees.add(fee(hours, rate * hours));
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("zoneId", zoneNo);
        item.put("zoneNumber", zoneNo);
        item.put("nameEng", zone.get("zoneDescEng"));
        item.put("nameArabic", zone.get("zoneDescNat"));
        item.put("locationType", zone.getOrDefault("locationType", "ON_STREET"));
        item.put("parkingLevels", Collections.singletonList(Map.of("levelEng", "Ground", "levelArabic", "الأرضي")));
        item.put("feeList", fees);
        item.put("chargingRules", java.util.Arrays.asList(Map.of("language", "en", "text", "Paid from 8 AM to 10 PM, Saturday to Thursday"),
                Map.of("language", "AR", "text", "مدفوع من ٨ صباحاً إلى ١٠ مساءً، من السبت إلى الخميس")));
        item.put("tarrifRules", java.util.Arrays.asList(Map.of("language", "en", "text", "Zone " + type + ": AED " + rate + " an hour, up to " + hours + " hours"),
                Map.of("language", "AR", "text", "المنطقة " + type + ": " + rate + " درهم للساعة، حتى " + hours + " ساعات")));
        item.put("parkingSlots", Collections.singletonList(Map.of("fromHour", "08:00", "toHour", "22:00")));
        item.put("geoLocations", zone.get("latitude") == null ? Collections.emptyList()
                : Collections.singletonList(Map.of("latitude", Double.parseDouble(String.valueOf(zone.get("latitude"))),
                        "longitude", Double.parseDouble(String.valueOf(zone.get("longitude"))))));
        return item;
    }

    /** A licence as getDrivingLicenseInformationReturn carries it: no fines, a light vehicle class, valid ten years from issue. */
    private static Map<String, Object> drivingLicence(String trafficNo, Map<String, String> licence) {
        String issued = licence.get("issueDate") + "T00:00:00.000Z", born = licence.get("birthDate") + "T00:00:00.000Z";
        String expiry = java.time.LocalDate.parse(licence.get("issueDate")).plusYears(10) + "T00:00:00.000Z";
        Map<String, Object> driver = new LinkedHashMap<>();
        driver.put("id", trafficNo);
        driver.put("nameEn", licence.get("nameEn"));
        driver.put("name", licence.get("nameEn"));
        driver.put("gender", "M");
        driver.put("birthDate", born);
        driver.put("driverNationalityInfo", Map.of("id", "784", "nameEn", "United Arab Emirates", "name", "الإمارات العربية المتحدة"));
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("nameEn", licence.get("nameEn"));
        info.put("name", licence.get("nameEn"));
        info.put("expiryDate", expiry);
        info.put("issueDate", issued);
        info.put("centerId", "1");
        info.put("centerNameE", "Al Barsha Customer Happiness Centre");
        info.put("centerNameA", "مركز إسعاد المتعاملين البرشاء");
        info.put("driverInfo", driver);
        info.put("licenseType", "1");
        info.put("licenseTypeDescEn", "Permanent");
        info.put("licenseTypeDescAr", "دائمة");
        info.put("trafficNo", trafficNo);
        info.put("licenseNo", licence.get("licenseNo"));
        info.put("licenseClasses", Collections.singletonMap("class", Map.of("descriptionEn", "Light vehicle", "descriptionAr", "مركبة خفيفة",
                "issueDate", issued, "isAutomatic", "false")));
        info.put("birthDate", born);
        info.put("totalBlackPoints", "0");
        return Map.of("ticketsInfo", Map.of("totalFine", "0", "totalCount", "0"), "licenseInfo", info);
    }

    /** Dubai's plate categories (the fifth, as the app's plate forms preset it, Private) and one of Abu Dhabi's: code, cfi code, names. */
    private static final String[][] CATEGORIES = {{"DXB", "1", "CL", "Classic", "كلاسيكية"}, {"DXB", "2", "CO", "Consulate", "قنصلية"},
            {"DXB", "3", "DI", "Diplomatic", "دبلوماسية"}, {"DXB", "4", "EX", "Export", "تصدير"}, {"DXB", "5", "P", "Private", "خصوصي"},
            {"DXB", "6", "PT", "Public Transportation", "نقل عام"}, {"DXB", "7", "TX", "Taxi", "أجرة"}, {"AUH", "21", "P", "Private", "خصوصي"}};
    /** The fines' sources (beneficiaries): code, names; a fine's is Dubai Police's. */
    private static final List<String[]> BENEFICIARIES = List.of(new String[] {"1", "Dubai Police", "شرطة دبي"},
            new String[] {"2", "Roads and Transport Authority", "هيئة الطرق والمواصلات"}, new String[] {"3", "Dubai Municipality", "بلدية دبي"});
    /** Distinguished Dubai private plates on sale: code, number. */
    private static final String[][] PLATES_ON_SALE = {{"A", "777"}, {"B", "2020"}, {"C", "55555"}, {"D", "1234"}, {"E", "909"},
            {"F", "11111"}, {"G", "4321"}, {"H", "88"}, {"J", "30303"}, {"K", "5000"}};

    /**
     * The drivers and vehicles adapters: lookups (emirates, plate categories and codes, the plates' templates), a plate's
     * traffic file, a traffic file's vehicles, its pending transactions of a service, the distinguished plates on sale and
     * the logo plates' sizes and fees.
     * False for a request it does not hold.
     */
    private boolean driversAndVehicles(String name, List<Object> p, Map<String, Object> answer) {
        Object first = p.isEmpty() ? null : p.get(0);
        Object body;
        switch (name) {
            case "drivers_and_vehicles_lookupsAdapter.FFULookupInfoService": {
                if (!"2".equals(text(path(first, "ae:fFULookupInfo", "ae:getFFULookupInfoRequest", "ae:lookupType")))) return false;
                String[][] emirates = {{"AUH", "Abu Dhabi", "أبوظبي"}, {"DXB", "Dubai", "دبي"}, {"SHJ", "Sharjah", "الشارقة"},
                        {"AJM", "Ajman", "عجمان"}, {"UAQ", "Umm Al Quwain", "أم القيوين"}, {"RAK", "Ras Al Khaimah", "رأس الخيمة"}, {"FUJ", "Fujairah", "الفجيرة"}};
                List<Map<String, Object>> list = new java.util.ArrayList<>();
                for (String[] e : emirates) list.add(Map.of("code", e[0], "descriptionE", e[1], "descriptionA", e[2], "attribute1", e[0]));
                body = Map.of("getReleaseMortgageResult", Map.of("FFULookupInfoResult", Map.of("lookupInfo", list)));
                break;
            }
            case "drivers_and_vehicles_lookupsAdapter.newMaintenanceService": {
                String table = text(path(first, "new:getTableData", "RequestName"));
                List<Map<String, Object>> list = new java.util.ArrayList<>();
                if (table.equals("PlateCategories")) {
                    for (String[] c : CATEGORIES) list.add(Map.of("EmiCode", c[0], "Code", c[1], "CFIPlateCategory", c[2], "Description", c[3], "DescriptionA", c[4]));
                    body = Map.of("getTableDataReturn2", Map.of("PlateCategory", list));
                } else if (table.equals("PlateCodes")) {
                    // Dubai's private plates: the letters A to Z; Abu Dhabi's: 1 to 17
                    for (char c = 'A'; c <= 'Z'; c++) list.add(plateCode("DXB", "P", String.valueOf(c), String.valueOf(100 + c - 'A')));
                    for (int i = 1; i <= 17; i++) list.add(plateCode("AUH", "P", String.valueOf(i), String.valueOf(200 + i)));
                    body = Map.of("getTableDataReturn3", Map.of("PlateCode", list));
                } else if (table.equals("Beneficiaries")) {
                    // the fines' sources, by which a fine's number is searched
                    for (String[] b : BENEFICIARIES) list.add(Map.of("BeneficiariesCode", b[0], "BeneficiariesNameE", b[1], "BeneficiariesNameA", b[2]));
                    body = Map.of("getTableDataReturn4", Map.of("Beneficiarie", list));
                } else if (table.equals("PlatesTemplates")) {
                    // the patterns of the plates on sale (private plates, bought: purchasing type 3)
                    if ("Private".equals(text(((Map<?, ?>) first).get("cfiCategoryCode"))) && "3".equals(text(((Map<?, ?>) first).get("purchasingType")))) {
                        String[][] templates = {{"2", "Two digits", "رقمان"}, {"3", "Three digits", "ثلاثة أرقام"}, {"4", "Four digits", "أربعة أرقام"},
                                {"5", "Five digits", "خمسة أرقام"}, {"9", "Repeated digits", "أرقام مكررة"}};
                        for (String[] t : templates) list.add(Map.of("templateId", t[0], "descriptionEn", t[1], "descriptionAr", t[2]));
                    }
                    body = Map.of("getTableDataReturn12", Map.of("plateTemplate", list));
                } else {
                    return false;
                }
                break;
            }
            case "drivers_and_vehicles_driverLicenseAdapter.getTrafficFileService": {
                Object plate = path(first, "ae:getTrafficFileByPlate", "ae:plateInfo");
                String number = text(path(plate, "ae:plateNo")), category = text(path(plate, "ae:plateCategory")), code = text(path(plate, "ae:plateCode"));
                String found = null;
                synchronized (vehicles) {
                    for (Map.Entry<String, List<Map<String, String>>> file : vehicles.entrySet())
                        for (Map<String, String> v : file.getValue())
                            if (v.get("plateNo").equals(number) && v.get("category").equalsIgnoreCase(category) && v.get("code").equalsIgnoreCase(code)) found = file.getKey();
                }
                if (found == null) return fail(answer, "No vehicle holds plate " + code + " " + number + " (" + category + ")");
                body = Map.of("getTrafficFileReturn", Map.of("trafficFileNo", found));
                break;
            }
            case "drivers_and_vehicles_vehicleAdapter.usersVehiclesService": {
                String trafficNo = text(path(first, "urn:getUsersVehicles", "urn:trafficFileNumber"));
                List<Map<String, String>> own = vehicles.get(trafficNo);
                if (own == null) return fail(answer, "No vehicles on traffic file " + trafficNo);
                // registered for a year: the registration runs six months more
                String expiry = java.time.LocalDate.now().plusMonths(6).format(java.time.format.DateTimeFormatter.ofPattern("dd/MM/yyyy"));
                List<Map<String, Object>> list = new java.util.ArrayList<>();
                for (Map<String, String> v : own) {
                    String[] category = category(v.get("category"));
                    list.add(Map.of("expiryDate", expiry, "chassisNo", v.get("chassisNo"), "vehicleHasPassTest", "true",
                            "trafficFile", Map.of("trafficFileNumber", trafficNo),
                            "plate", Map.of("plateNumber", v.get("plateNo"), "category", Map.of("cfiCode", category[2], "categoryDescriptionEn", category[3]),
                                    "code", Map.of("plateCodeDescriptionEn", v.get("code")))));
                }
                body = Map.of("getUsersVehiclesReturn", Map.of("usersVehicles", Map.of("userVehicle", list)));
                break;
            }
            case "drivers_and_vehicles_vehicleAdapter.trafficInquiryService": {
                // a Dubai plate (its number, code and type, e.g. Private): its vehicle's traffic file, owner and registration expiry
                Object plate = path(first, "ae:getVehicleDetails", "ae:getVehicleDetailsRequest");
                String number = text(path(plate, "ae:plateNo")), code = text(path(plate, "ae:plateCode")), type = text(path(plate, "ae:plateType"));
                if (plate == null) return false;
                String found = null;
                synchronized (vehicles) {
                    for (Map.Entry<String, List<Map<String, String>>> file : vehicles.entrySet())
                        for (Map<String, String> v : file.getValue())
                            if (v.get("plateNo").equals(number) && v.get("category").equalsIgnoreCase(type) && v.get("code").equalsIgnoreCase(code)) found = file.getKey();
                }
                if (found == null || !"DXB".equals(text(path(plate, "ae:plateSource")))) return fail(answer, "No vehicle holds plate " + code + " " + number + " (" + type + ")");
                Map<String, String> owner = licences.getOrDefault(found, Collections.emptyMap());
                body = Map.of("getVehicleDetailsReturn", Map.of("getVehicleDetailsResult", Map.of("trafficFileNo", found, "trafficFileId", found,
                        "ownerName", owner.getOrDefault("nameEn", ""), "regExpiryDate", java.time.LocalDate.now().plusMonths(6).toString())));
                break;
            }
            case "drivers_and_vehicles_transactionsAdapter.getPendingTransactions": {
                // [credentials, {"ae:getServicePendingTransactions": {trafficFileNumber, serviceCode}}]: a known file holds none pending
                Object request = path(p.size() > 1 ? p.get(1) : null, "ae:getServicePendingTransactions");
                String trafficNo = text(path(request, "ae:trafficFileNumber"));
                boolean known = vehicles.containsKey(trafficNo) || licences.containsKey(trafficNo);
                body = Map.of("getServicePendingTransactionsReturn", Map.of("responseCode", known ? "1" : "0",
                        "responseMessage", known ? "No pending transactions of service " + text(path(request, "ae:serviceCode")) : "Unknown traffic file " + trafficNo));
                break;
            }
            case "drivers_and_vehicles_platesAdapter.getSpecialPlatesService": {
                Object request = path(first, "getSpecialPlateReq");
                String trafficNo = text(path(request, "trafficFileNo")), code = text(path(request, "plateCode")),
                        number = text(path(request, "plateNo")), template = text(path(request, "plateTemplate"));
                if (!vehicles.containsKey(trafficNo) && !licences.containsKey(trafficNo)) return fail(answer, "Unknown traffic file " + trafficNo);
                if (!"Private".equalsIgnoreCase(text(path(request, "plateCategory")))) return fail(answer, "No plates on sale in this category");
                List<Map<String, Object>> list = new java.util.ArrayList<>();
                for (String[] plate : PLATES_ON_SALE) {
                    boolean repeated = plate[1].chars().distinct().count() == 1;
                    if (!code.isEmpty() && !code.equalsIgnoreCase(plate[0])) continue;
                    if (!number.isEmpty() && !plate[1].contains(number)) continue;
                    if (!template.isEmpty() && !(template.equals("9") ? repeated : template.equals(String.valueOf(plate[1].length())))) continue;
                    // fewer digits cost more (two: 90,000, three: 25,000, four: 2,500, five: 1,200); repeated digits half as much again
                    int price = new int[] {0, 0, 90000, 25000, 2500, 1200}[plate[1].length()] * (repeated ? 3 : 2) / 2;
                    list.add(Map.of("plateId", "SP-" + plate[0] + plate[1], "plateCode", plate[0], "plateNo", plate[1], "plateAmount", String.valueOf(price),
                            "plateCategoryCode", "P", "purchasingTypeDescriptionEn", "Direct sale"));
                }
                body = Map.of("getSpecialPlateReturn", Map.of("specialPlates", Map.of("plate", list)));
                break;
            }
            case "drivers_and_vehicles_platesAdapter.plateLogoService": {
                // the logo plates of a plate category (2: private vehicles): each size with its fee
                if (!"2".equals(text(path(first, "ae:PlateLogoServiceReq", "ae:plateCategoryCode")))) return fail(answer, "No logo plates for this category");
                List<Map<String, Object>> fees = List.of(Map.of("plateSize", "S", "descriptionEn", "Short plate", "descriptionAr", "لوحة قصيرة", "plateLogoFee", "35"),
                        Map.of("plateSize", "L", "descriptionEn", "Long plate", "descriptionAr", "لوحة طويلة", "plateLogoFee", "35"));
                answer.put("isSuccessful", true);
                answer.put("Envelope", Collections.singletonMap("Body", Map.of("PlateLogoServiceResType",
                        Map.of("plateLogos", Map.of("plateLogo", Map.of("plateLogoCategoryFees", Map.of("plateLogoCategoryFee", fees)))))));
                return true;
            }
            case "drivers_and_vehicles_customerValidationAdapter.mobilityPersonInfoService": {
                // {"ae:getPersonDetails": {searchBy: 2 (traffic file), trafficNo}}: the person of a known traffic file
                String trafficNo = text(path(first, "ae:getPersonDetails", "trafficNo"));
                Map<String, String> licence = licences.get(trafficNo);
                if (licence == null && !vehicles.containsKey(trafficNo)) return fail(answer, "Unknown traffic file " + trafficNo);
                body = Map.of("getPersonDetailsReturn", Map.of("trafficNo", trafficNo, "nameEn", licence == null ? "" : licence.get("nameEn")));
                break;
            }
            case "drivers_and_vehicles_FinesServiceAdapter.fineManagementService": {
                // the unpaid fines by traffic file (searching type 1), by a Dubai licence (3: its number) or by a fine's number
                // (4: its number, year and source): one ticket as an object, more as a list
                Object request = path(first, "cli:getFines", "cli:getFineRequestInfo");
                String type = text(path(request, "cli:searchingType")), trafficNo = text(path(request, "cli:trafficFileNo"));
                if (type.equals("3")) {
                    String licenseNo = text(path(request, "cli:licenseNo"));
                    synchronized (licences) {
                        for (Map.Entry<String, Map<String, String>> l : licences.entrySet()) if (l.getValue().get("licenseNo").equals(licenseNo)) trafficNo = l.getKey();
                    }
                    if (trafficNo.isEmpty() || !"DXB".equals(text(path(request, "cli:licenseSourceCode")))) return fail(answer, "No Dubai driving licence " + licenseNo);
                } else if (!type.equals("1") && !type.equals("4")) return false;
                if (!type.equals("4") && !licences.containsKey(trafficNo) && !vehicles.containsKey(trafficNo)) return fail(answer, "Unknown traffic file " + trafficNo);
                List<Map<String, String>> own = new java.util.ArrayList<>(fines.getOrDefault(trafficNo, Collections.emptyList()));
                if (type.equals("4")) {
                    String ticketNo = text(path(request, "cli:ticketNo")), year = text(path(request, "cli:ticketYear")), source = text(path(request, "cli:beneficiaryId"));
                    synchronized (fines) {
                        for (List<Map<String, String>> file : fines.values()) own.addAll(file);
                    }
                    own.removeIf(t -> !t.get("ticketId").equals(ticketNo) || !t.get("ticketDate").endsWith("/" + year)
                            || BENEFICIARIES.stream().noneMatch(b -> b[0].equals(source) && b[1].equals(t.get("beneficiaryDescriptionE"))));
                    if (own.isEmpty()) return fail(answer, "No unpaid fine " + ticketNo + " of " + year);
                }
                int total = 0, points = 0;
                for (Map<String, String> t : own) {
                    total += Integer.parseInt(t.get("ticketTotalFine"));
                    points += Integer.parseInt(t.get("presentLicenseBlackPoints"));
                }
                Map<String, Object> details = new LinkedHashMap<>();
                details.put("totalFine", String.valueOf(total));
                details.put("totalBlackPoints", String.valueOf(points));
                details.put("totalTicketsNo", String.valueOf(own.size()));
                if (!own.isEmpty()) details.put("tickets", Map.of("ticket", own.size() == 1 ? own.get(0) : own));
                body = Map.of("getFineResponse", Map.of("getFineDetails", details));
                break;
            }
            default:
                return false;
        }
        answer.put("isSuccessful", true);
        answer.put("Envelope", Collections.singletonMap("Body", body));
        return true;
    }

    private static Map<String, Object> plateCode(String emirate, String category, String letters, String id) {
        return Map.of("PlcEmiCode", emirate, "PlateCategoryCfiCode", category, "DescriptionE", letters, "DescriptionA", letters,
                "CFIPlateCode", letters, "PrivatePlateCode", letters, "PlcCode", letters, "Code", id);
    }

    /** Dubai's plate category of that name or cfi code (Private where none is). */
    private static String[] category(String name) {
        for (String[] c : CATEGORIES) if (c[0].equals("DXB") && (c[3].equalsIgnoreCase(name) || c[2].equalsIgnoreCase(name))) return c;
        return CATEGORIES[4];
    }

    private static boolean fail(Map<String, Object> answer, String error) {
        answer.put("isSuccessful", false);
        answer.put("errors", Collections.singletonList(error));
        return true;
    }

    /** The value under KEYS in nested maps, or null. */
    private static Object path(Object value, String... keys) {
        for (String key : keys) value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
        return value;
    }

    /** A value as text: a whole number without its decimals, null as empty. */
    private static String text(Object value) {
        if (value instanceof Number && ((Number) value).doubleValue() == Math.rint(((Number) value).doubleValue())) return String.valueOf(((Number) value).longValue());
        return value == null ? "" : String.valueOf(value);
    }

    private static Map<String, Object> fee(int period, int amount) {
        return Map.of("parkingFee", amount, "period", Map.of("value", period));
    }

    private static Map<String, Object> bays(String type, int occupied, int vacant) {
        return Map.of("type", type, "occupied", occupied, "vacant", vacant);
    }

    private static int number(Object value, int otherwise) {
        try {
            return value == null ? otherwise : (int) Double.parseDouble(String.valueOf(value));
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static boolean filled(Object value) {
        return value != null && !String.valueOf(value).isEmpty();
    }

    /** The nol cards it holds, by tag id: card id, generation, status, PIN, balance. */
    private static final Map<String, String[]> NOL_CARDS = new LinkedHashMap<>();
    static {
        NOL_CARDS.put("1012345678", new String[] {"7001", "3", "ACTIVE", "246810", "37.50"});
        NOL_CARDS.put("1098765432", new String[] {"7002", "3", "BLOCKED", "135790", "4.00"});
    }

    /** The tag of the card with this card key ({cardId, cardGenNumber}), or null. */
    private static String nolTag(Map<?, ?> key) {
        for (Map.Entry<String, String[]> c : NOL_CARDS.entrySet())
            if (c.getValue()[0].equals(String.valueOf(key.get("cardId"))) && c.getValue()[1].equals(String.valueOf(key.get("cardGenNumber")))) return c.getKey();
        return null;
    }
    private static final List<String> NOL_AMOUNTS = java.util.Arrays.asList("20", "50", "100", "200", "500");

    /** KEY of the I-th parameter when it is an object. */
    private static String field(List<Object> p, int i, String key) {
        return p.size() > i && p.get(i) instanceof Map ? String.valueOf(((Map<?, ?>) p.get(i)).get(key)) : "";
    }

    private static String arg(List<Object> p, int i) {
        return p.size() > i && p.get(i) != null ? String.valueOf(p.get(i)) : "";
    }

    private List<Map<String, Object>> zones() {
        synchronized (zones) {
            return new java.util.ArrayList<>(zones);
        }
    }

    /** An X.509 certificate (v1, SHA256withRSA by the stand-in's own key) for the key in the CSR's "jpk". */
    private synchronized String certificate(String csr) throws Exception {
        String header = new String(Base64.getUrlDecoder().decode(csr.substring(0, csr.indexOf('.')).trim()), StandardCharsets.UTF_8);
        Map<?, ?> jpk = (Map<?, ?>) gson.fromJson(header, Map.class).get("jpk");
        PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new RSAPublicKeySpec(
                new BigInteger(1, Base64.getUrlDecoder().decode(String.valueOf(jpk.get("mod")).trim())),
                new BigInteger(1, Base64.getUrlDecoder().decode(String.valueOf(jpk.get("exp")).trim()))));
        if (issuer == null) {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            issuer = generator.generateKeyPair();
        }
        byte[] sha256WithRsa = der(0x30, der(0x06, new byte[] {0x2a, (byte) 0x86, 0x48, (byte) 0x86, (byte) 0xf7, 0x0d, 1, 1, 0x0b}), der(0x05));
        SimpleDateFormat utc = new SimpleDateFormat("yyMMddHHmmss'Z'");
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        long now = System.currentTimeMillis();
        byte[] tbs = der(0x30,
                der(0x02, BigInteger.valueOf(now).toByteArray()),
                sha256WithRsa,
                name("CN", "MobileFirst stand-in"),
                der(0x30, der(0x17, utc.format(new Date(now - 86_400_000L)).getBytes(StandardCharsets.US_ASCII)),
                        der(0x17, utc.format(new Date(now + 365L * 86_400_000L)).getBytes(StandardCharsets.US_ASCII))),
                name("UID", UUID.randomUUID().toString()),
                key.getEncoded());
        Signature signature = Signature.getInstance("SHA256withRSA");
        signature.initSign(issuer.getPrivate());
        signature.update(tbs);
        byte[] signed = signature.sign();
        byte[] bits = new byte[signed.length + 1];
        System.arraycopy(signed, 0, bits, 1, signed.length);
        return Base64.getEncoder().encodeToString(der(0x30, tbs, sha256WithRsa, der(0x03, bits)));
    }

    /** A Name of one attribute: CN (2.5.4.3) or UID (0.9.2342.19200300.100.1.1), as a UTF8String. */
    private static byte[] name(String attribute, String value) {
        byte[] oid = attribute.equals("CN") ? new byte[] {0x55, 0x04, 0x03}
                : new byte[] {0x09, (byte) 0x92, 0x26, (byte) 0x89, (byte) 0x93, (byte) 0xf2, 0x2c, 0x64, 0x01, 0x01};
        return der(0x30, der(0x31, der(0x30, der(0x06, oid), der(0x0c, value.getBytes(StandardCharsets.UTF_8)))));
    }

    /** A DER element: TAG, its length, then the PARTS one after another. */
    private static byte[] der(int tag, byte[]... parts) {
        ByteArrayOutputStream content = new ByteArrayOutputStream();
        for (byte[] part : parts) content.write(part, 0, part.length);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(tag);
        int length = content.size();
        if (length < 0x80) {
            out.write(length);
        } else {
            byte[] l = BigInteger.valueOf(length).toByteArray();
            int skip = l[0] == 0 ? 1 : 0;
            out.write(0x80 | (l.length - skip));
            out.write(l, skip, l.length - skip);
        }
        out.write(content.toByteArray(), 0, content.size());
        return out.toByteArray();
    }

    private static Map<String, String> form(String raw) throws IOException {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            q.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return q;
    }
}
