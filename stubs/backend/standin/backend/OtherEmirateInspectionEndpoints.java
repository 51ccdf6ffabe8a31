// Stand-in for the phone app's backend: booking a vehicle inspection for a vehicle registered in another emirate
// (vldl), first steps, as vldl/network/VehicleInspectionService calls them: the emirates offered, the
// application with the owner's names and contact, the one-time code sent to the owner's mobile and its check.
package standin.backend;

import com.google.gson.JsonObject;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

public final class OtherEmirateInspectionEndpoints implements BackendStandIn.Part {

    private static final String PREFIX = "/api-gw/vehicle-license-service/vehicle-inspection/other-emirates";

    /** Applications by reference: {emirate code, English name, Arabic name, mobile, email}. */
    private final Map<String, String[]> applications = new LinkedHashMap<>();
    /** The code last sent for an application, to the mobile it was sent to: {code, mobile}. */
    private final Map<String, String[]> codes = new LinkedHashMap<>();
    /** Applications whose owner entered the right code. */
    private final Map<String, Boolean> verified = new LinkedHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int next = 9001;

    /** The code sent for an application (what the owner reads on the phone), or null. */
    public String sentCode(String reference) {
        String[] sent = codes.get(reference);
        return sent == null ? null : sent[0];
    }

    /** The application's details: {emirate code, English name, Arabic name, mobile, email}, or null. */
    public String[] application(String reference) {
        return applications.get(reference);
    }

    public boolean isVerified(String reference) {
        return Boolean.TRUE.equals(verified.get(reference));
    }

    @Override
    public void register(BackendStandIn server) {
        // VehicleInspectionService.getEmirateList: the emirates other than Dubai
        server.on("GET", PREFIX + "/emirates", request -> BackendStandIn.Reply.ok(Arrays.asList(
                emirate("AUH", "Abu Dhabi", "1"), emirate("SHJ", "Sharjah", "3"), emirate("AJM", "Ajman", "4"))));

        // VehicleInspectionService.createApplicationForOtherEmirates: {email, emiCode, fullNameAr, fullNameEn, mobile}
        server.on("POST", PREFIX + "/create-application", request -> {
            JsonObject body = request.json().getAsJsonObject();
            String emirate = text(body, "emiCode");
            if (!Arrays.asList("AUH", "SHJ", "AJM").contains(emirate)) return error(400, "INVALID_EMIRATE", "Choose the emirate of the vehicle");
            if (text(body, "fullNameEn").isEmpty() || !text(body, "mobile").matches("9715\\d{8}")) {
                return error(400, "INVALID_OWNER", "The owner's name and a UAE mobile number are needed");
            }
            String reference = "OE-" + (next++);
            applications.put(reference, new String[] {emirate, text(body, "fullNameEn"), text(body, "fullNameAr"), text(body, "mobile"), text(body, "email")});
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("applicationRefNo", reference);
            reply.put("activePhase", "VERIFY_OWNER");
            reply.put("hasViolation", false);
            return BackendStandIn.Reply.ok(reply);
        });

        // VehicleInspectionService.sendOTPOtherEmirate: {applicationRefNo, email, mobileNo} -> a fresh six-digit code to the mobile
        server.on("POST", PREFIX + "/send-otp", request -> {
            JsonObject body = request.json().getAsJsonObject();
            String reference = text(body, "applicationRefNo");
            String[] application = applications.get(reference);
            if (application == null) return error(404, "APPLICATION_NOT_FOUND", "No application " + reference);
            if (!application[3].equals(text(body, "mobileNo"))) return error(400, "MOBILE_MISMATCH", "The mobile number is not the application's");
            codes.put(reference, new String[] {String.format("%06d", random.nextInt(1_000_000)), application[3]});
            return new BackendStandIn.Reply(200, "application/json; charset=utf-8", "");
        });

        // VehicleInspectionService.verifyOtpOtherEmirate: {applicationRefNo, mobileNo, verificationCode} -> the application
        server.on("POST", PREFIX + "/verify-otp", request -> {
            JsonObject body = request.json().getAsJsonObject();
            String reference = text(body, "applicationRefNo");
            String[] sent = codes.get(reference);
            if (sent == null || !sent[1].equals(text(body, "mobileNo")) || !sent[0].equals(text(body, "verificationCode"))) {
                return error(400, "INVALID_OTP", "The code is not valid");
            }
            verified.put(reference, true);
            Map<String, Object> criteria = new LinkedHashMap<>();
            criteria.put("emirateCode", applications.get(reference)[0]);
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("applicationRefNo", reference);
            reply.put("activePhase", "REGISTER_VEHICLE");
            reply.put("status", "VERIFIED");
            reply.put("applicationCriteria", criteria);
            reply.put("hasViolation", false);
            return BackendStandIn.Reply.ok(reply);
        });
    }

    private static Map<String, Object> emirate(String code, String name, String mapping) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("name", name);
        m.put("utsMappingCode", mapping);
        return m;
    }

    private static String text(JsonObject body, String name) {
        return body.has(name) && !body.get(name).isJsonNull() ? body.get(name).getAsString() : "";
    }

    private static BackendStandIn.Reply error(int status, String code, String description) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("errorCode", code);
        m.put("errorDescription", description);
        return BackendStandIn.Reply.json(status, m);
    }
}
