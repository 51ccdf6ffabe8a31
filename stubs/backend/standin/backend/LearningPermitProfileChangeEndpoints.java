// Stand-in for the phone app's backend: changing a learning permit's profile (vldl) through
// vldl/network/IssueNewDriverLicenseService: moving the learning file to the golden chance, and to the VIP profile
// (a pending application submits the change; an approved one confirms it).
// Every call names the applicant by its LicencingAuthType/LicencingAuthPayload headers (an Emirates ID); a signed-in
// user (no licensing headers) is named by the Authorization header.
package standin.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.LinkedHashMap;
import java.util.Map;

public final class LearningPermitProfileChangeEndpoints implements BackendStandIn.Part {

    private static final String PREFIX = "/api-gw/driver-license-service/issuelicense/api";

    /** The profile change asked for, by application reference: GOLDEN_CHANCE, VIP (submitted) or VIP_CONFIRMED. */
    private final Map<String, String> changes = new LinkedHashMap<>();

    /** The applicant who asked for each application's change. */
    private final Map<String, String> applicants = new LinkedHashMap<>();

    public String requestedChange(String applicationReferenceNo) {
        return changes.get(applicationReferenceNo);
    }

    @Override
    public void register(BackendStandIn server) {
        // IssueNewDriverLicenseService.callModifyPermitChangeToGoldenChanceSubmitRequest: {applicationReferenceNo} -> 200
        server.on("POST", PREFIX + "/golden-chance/golden/submit", request -> change(request, "GOLDEN_CHANCE"));
        // IssueNewDriverLicenseService.callModifyPermitChangeToVipSubmitRequest: {applicationReferenceNo} -> 200
        server.on("POST", PREFIX + "/change-learning-file-info/change-file-type/submit", request -> change(request, "VIP"));
        // IssueNewDriverLicenseService.callModifyPermitChangeToVipVerifyRequest: {applicationReferenceNo} -> 200
        server.on("POST", PREFIX + "/change-learning-file-info/change-file-type/confirm",
                request -> change(request, "VIP_CONFIRMED"));
    }

    private BackendStandIn.Reply change(BackendStandIn.Request request, String change) {
        JsonElement json = request.json();
        String reference = json != null && json.isJsonObject() ? text(json.getAsJsonObject(), "applicationReferenceNo") : "";
        if (reference.isBlank()) return error(400, "INVALID_REQUEST", "applicationReferenceNo is required");
        String applicant = applicant(request);
        String owner = applicants.putIfAbsent(reference, applicant);
        if (owner != null && !owner.equals(applicant)) {
            return error(403, "NOT_APPLICANT", "The application belongs to another applicant");
        }
        changes.put(reference, change);
        return new BackendStandIn.Reply(200, "application/json; charset=utf-8", "");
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
