// Stand-in for the phone app's backend: a guest's identity verification (vldl core), which
// vldl/network/IdentityVerificationService (licensing auth, mobile number, OTP) and the guest's driver info
// (VLDLService.getRenewDriverInfo) answer. The guest is identified by the LicencingAuthType and LicencingAuthPayload
// headers; a test registers the guests it needs. A user signed in through the app (a bearer token, no licensing headers)
// is identified by the signed-in profile (ProfileEndpoints), whose mobile number the OTP goes to. An Emirates ID that no test registers, with an expiry date not yet
// past, is a driver too (for a run by hand): mobile 97150 and the ID's seven-digit serial (784-1990-1234567-1:
// 971501234567), licence number that serial. A visitor who verifies by passport is named by the traffic file that
// find-customer (EScooterEndpoints) gave: TRAFFIC_FILE {rtaUnifiedNo, birthdate}; one that no test registers, with a seven-digit
// unified number and a birth date past, is a driver (mobile 97150 and that number, licence number the number). Codes go out through AccountEndpoints' outbox (PhoneStart's otp:DEST).
package standin.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class VldlCoreEndpoints implements BackendStandIn.Part {

    private static final String PREFIX = "/api-gw/vehicle-license-service";

    /** A driver known to the licensing system. */
    private static final class Guest {
        final String nationalId, idExpiry, mobile, fullName, licenseNo, licenseExpiry;

        Guest(String nationalId, String idExpiry, String mobile, String fullName, String licenseNo, String licenseExpiry) {
            this.nationalId = nationalId;
            this.idExpiry = idExpiry;
            this.mobile = mobile;
            this.fullName = fullName;
            this.licenseNo = licenseNo;
            this.licenseExpiry = licenseExpiry;
        }
    }

    private final Map<String, Guest> guests = new HashMap<>();
    /** OTP codes sent, by national id. */
    private final Map<String, String> sentCodes = new HashMap<>();
    /** National ids whose mobile number was confirmed, and those whose OTP was verified. */
    private final Set<String> mobileConfirmed = new HashSet<>();
    private final Set<String> verified = new HashSet<>();
    private BackendStandIn server;
    private final SecureRandom random = new SecureRandom();

    /** Registers a driver that a guest may identify as by Emirates ID and its expiry, or by a traffic file's unified number and birth date (dates as yyyy-MM-dd). */
    public void registerGuest(String nationalId, String idExpiry, String mobile, String fullName, String licenseNo,
                              String licenseExpiry) {
        guests.put(nationalId, new Guest(nationalId, idExpiry, mobile, fullName, licenseNo, licenseExpiry));
    }

    /** The last code sent by SMS to the guest, or null. */
    public String sentCode(String nationalId) {
        return sentCodes.get(nationalId);
    }

    public boolean isVerified(String nationalId) {
        return verified.contains(nationalId);
    }

    /** The licence {full name, number, expiry, mobile} of the verified guest that the licensing headers name, or null. */
    public String[] verifiedLicence(BackendStandIn.Request request) {
        Guest guest = guestOf(request);
        return guest == null || !verified.contains(guest.nationalId) ? null : new String[] {guest.fullName, guest.licenseNo, guest.licenseExpiry, guest.mobile};
    }

    @Override
    public void register(BackendStandIn server) {
        this.server = server;
        // IdentityVerificationService.validateAuth: the identity in the headers -> {mobileNumber}
        server.on("GET", PREFIX + "/auth", request -> {
            Guest guest = guestOf(request);
            if (guest == null) return error(404, "CUSTOMER_NOT_FOUND", "No customer matches the given details");
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("mobileNumber", guest.mobile);
            return BackendStandIn.Reply.ok(reply);
        });

        // validateMobileNumber: {mobileNumber} must be the one on the guest's file
        server.on("POST", PREFIX + "/otp/validate-mobile-number", request -> {
            Guest guest = guestOf(request);
            if (guest == null) return error(401, "UNAUTHORIZED", "Identity not validated");
            JsonObject body = request.json().getAsJsonObject();
            String mobile = body.has("mobileNumber") ? body.get("mobileNumber").getAsString() : "";
            if (!guest.mobile.equals(mobile)) {
                return error(400, "MOBILE_NUMBER_MISMATCH", "The mobile number does not match the one on file");
            }
            mobileConfirmed.add(guest.nationalId);
            return BackendStandIn.Reply.ok(new LinkedHashMap<>());
        });

        // sendOtp: a new six-digit code for a guest whose mobile number was confirmed, or for the signed-in user
        server.on("POST", PREFIX + "/otp/generate", request -> {
            Guest user = signedInUser(request);
            Guest guest = user != null ? user : guestOf(request);
            if (user == null && (guest == null || !mobileConfirmed.contains(guest.nationalId))) {
                return error(400, "MOBILE_NOT_CONFIRMED", "Confirm the mobile number first");
            }
            AccountEndpoints outbox = server.part(AccountEndpoints.class);
            // a guest's code and the training contract's have six digits; the signed-in user's other OTP screens take four
            RenewReplaceDrivingLicenceEndpoints entry = server.part(RenewReplaceDrivingLicenceEndpoints.class);
            outbox.sendCode(guest.mobile, "", user == null || (entry != null && entry.awaitsContract(request)) ? 6 : 4);
            sentCodes.put(guest.nationalId, outbox.lastOtpSentTo(guest.mobile));
            return BackendStandIn.Reply.ok(new LinkedHashMap<>());
        });

        // verifyOtp: {token} must be the last code sent
        server.on("POST", PREFIX + "/otp/verify", request -> {
            Guest user = signedInUser(request);
            Guest guest = user != null ? user : guestOf(request);
            JsonObject body = request.json().getAsJsonObject();
            String token = body.has("token") ? body.get("token").getAsString() : "";
            if (guest == null || !token.equals(sentCodes.get(guest.nationalId))) {
                return error(400, "INVALID_OTP", "The verification code is not valid");
            }
            verified.add(guest.nationalId);
            return BackendStandIn.Reply.ok(new LinkedHashMap<>());
        });

        // VLDLService.getRenewDriverInfo: the verified guest's licence, with no fines or blockers and an eye test
        server.on("GET", PREFIX + "/driving-license-renew/driver-info", request -> {
            Guest guest = guestOf(request);
            if (guest == null || !verified.contains(guest.nationalId)) {
                return error(401, "UNAUTHORIZED", "Identity not verified");
            }
            Map<String, Object> driver = new LinkedHashMap<>();
            driver.put("fullName", guest.fullName);
            driver.put("licenseNumber", guest.licenseNo);
            driver.put("expiryDate", guest.licenseExpiry);
            Map<String, Object> violations = new LinkedHashMap<>();
            violations.put("fines", new Object[0]);
            violations.put("blockers", new Object[0]);
            Map<String, Object> eyeTest = new LinkedHashMap<>();
            eyeTest.put("emiratesId", guest.nationalId);
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("driverInfo", driver);
            reply.put("violations", violations);
            reply.put("customerEyeTest", eyeTest);
            return BackendStandIn.Reply.ok(reply);
        });
    }

    /** The user signed in through the app, with the mobile number of the signed-in profile, or null. */
    private Guest signedInUser(BackendStandIn.Request request) {
        Object mobile = server.part(ProfileEndpoints.class).field("mobileNumber");
        if (!RenewReplaceDrivingLicenceEndpoints.signedIn(request) || mobile == null) return null;
        return new Guest("USER " + server.part(ProfileEndpoints.class).field("username"), "", mobile.toString(), "", "", "");
    }

    /** The registered guest that the licensing headers name (Emirates ID with its expiry date, or traffic file with its birth date), or null. */
    private Guest guestOf(BackendStandIn.Request request) {
        String type = request.header("LicencingAuthType");
        String payload = request.header("LicencingAuthPayload");
        boolean file = "TRAFFIC_FILE".equals(type);
        if (!(file || "EMIRATES_ID".equals(type)) || payload == null || payload.isEmpty()) return null;
        JsonObject p = JsonParser.parseString(payload).getAsJsonObject();
        String idName = file ? "rtaUnifiedNo" : "nationalId", dateName = file ? "birthdate" : "nationalIdExpiryDate";
        String id = p.has(idName) ? p.get(idName).getAsString() : "";
        String expiry = p.has(dateName) ? p.get(dateName).getAsString() : "";
        Guest guest = guests.get(id);
        String[] driver = guest == null ? unregisteredDriver(id, expiry) : null;
        if (driver != null) guest = new Guest(id, expiry, driver[0], driver[1], driver[2], expiry);
        // a visitor's traffic file (the unified number that find-customer gave for a passport) and birth date
        if (guest == null && file && id.matches("\\d{7}") && expiry.matches("\\d{4}-\\d{2}-\\d{2}")
                && java.time.LocalDate.parse(expiry).isBefore(java.time.LocalDate.now())) {
            guest = new Guest(id, expiry, "97150" + id, "Driver " + id, id, java.time.LocalDate.now().plusYears(1).toString());
        }
        return guest != null && guest.idExpiry.equals(expiry) ? guest : null;
    }

    /**
     * The driver that an Emirates ID names when no test registered it and its expiry date (yyyy-MM-dd) has not passed:
     * {mobile 97150 and the ID's seven-digit serial, full name, licence number (the serial)}; null for any other ID.
     */
    static String[] unregisteredDriver(String id, String expiry) {
        if (!id.matches("784\\d{12}") || !expiry.matches("\\d{4}-\\d{2}-\\d{2}")
                || java.time.LocalDate.parse(expiry).isBefore(java.time.LocalDate.now())) return null;
        String serial = id.substring(7, 14);
        return new String[] {"97150" + serial, "Driver " + serial, serial};
    }

    private static BackendStandIn.Reply error(int status, String code, String description) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("errorCode", code);
        m.put("errorDescription", description);
        return BackendStandIn.Reply.json(status, m);
    }
}
