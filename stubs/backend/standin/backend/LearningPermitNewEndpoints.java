// Stand-in for the phone app's backend: a new learning permit's delivery step (vldl) through
// vldl/network/IssueNewDriverLicenseService: verifying the delivery method chosen for the application (the digital
// card or collecting it at a kiosk, both sent as DIGITAL_CARD, or delivery by courier, sent as COURIER).
// Every call names the applicant by its LicencingAuthType/LicencingAuthPayload headers (an Emirates ID); a signed-in
// user (no licensing headers) is named by the Authorization header.
package standin.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class LearningPermitNewEndpoints implements BackendStandIn.Part {

    private static final String PREFIX = "/api-gw/driver-license-service/issuelicense/api";

    /** The delivery options the app sends (CommonDrivingLicenseDeliveryMethodsEnum's JSON names). */
    private static final Set<String> DELIVERY_OPTIONS = Set.of("DIGITAL_CARD", "COURIER");

    /** The delivery option verified for each application, by application reference. */
    private final Map<String, String> deliveryOptions = new LinkedHashMap<>();

    /** The applicant who verified each application's delivery option. */
    private final Map<String, String> applicants = new LinkedHashMap<>();

    public String deliveryOption(String applicationReferenceNo) {
        return deliveryOptions.get(applicationReferenceNo);
    }

    @Override
    public void register(BackendStandIn server) {
        // IssueNewDriverLicenseService.issueLicenseVerify: {applicationReferenceNo, deliveryOption} -> 200,
        // IssueNewLicenseVerifyApiResponse naming the application
        server.on("POST", PREFIX + "/issue-license/verify", request -> {
            JsonElement json = request.json();
            JsonObject body = json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
            String reference = text(body, "applicationReferenceNo");
            String option = text(body, "deliveryOption");
            if (reference.isBlank()) return error(400, "INVALID_REQUEST", "applicationReferenceNo is required");
            if (!DELIVERY_OPTIONS.contains(option)) return error(400, "INVALID_DELIVERY_OPTION", "Unknown delivery option " + option);
            String applicant = applicant(request);
            String owner = applicants.putIfAbsent(reference, applicant);
            if (owner != null && !owner.equals(applicant)) {
                return error(403, "NOT_APPLICANT", "The application belongs to another applicant");
            }
            deliveryOptions.put(reference, option);
            Map<String, Object> invoiceSummary = new LinkedHashMap<>();
            invoiceSummary.put("applicationReferenceNo", reference);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("invoiceSummary", invoiceSummary);
            return BackendStandIn.Reply.json(200, m);
        });
    }

    private static String text(JsonObject body, String name) {
        return body.has(name) && !body.get(name).isJsonNull() ? body.get(name).getAsString() : "";
    }

    /** The Emirates ID that the licensing headers name, else the bearer token of a signed-in user, else "". */
    private static String applicant(BackendStandIn.Request request) {
        String payload = request.header("LicencingAuthPayload");
        if ("EMIRATES_ID".equals(request.header("LicencingAuthType")) && payload != null && payload.trim().startsWith("{")) {
            JsonObject body = JsonParser.parseString(payload).getAsJsonObject();
            return body.has("nationalId") && !body.get("nationalId").isJsonNull() ? body.get("nationalId").getAsString() : "";
        }
        String authorization = request.header("Authorization");
        return authorization == null ? "" : authorization.replaceFirst("^Bearer ", "");
    }

    private static BackendStandIn.Reply error(int status, String code, String description) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("errorCode", code);
        m.put("errorDescription", description);
        return BackendStandIn.Reply.json(status, m);
    }
}
