// Stand-in for the phone app's backend: the new driving licence journey (vldl) that
// vldl/network/IssueNewDriverLicenseService calls: cancelling the training contract of an applicant's application,
// choosing how to pay the driving institute's training fees.
// Every call names the applicant by its LicencingAuthType/LicencingAuthPayload headers (an Emirates ID); a signed-in
// user (no licensing headers) is named by the Authorization header.
package standin.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.LinkedHashMap;
import java.util.Map;

public final class DrivingLicenceNewEndpoints implements BackendStandIn.Part {

    private static final String PREFIX = "/api-gw/driver-license-service/issuelicense/api";

    /** Open applications (with a training contract) by reference: the applicant who owns each. */
    private final Map<String, String> openApplications = new LinkedHashMap<>();

    /** Opens an application for the applicant (an Emirates ID, or the signed-in user's token). */
    public void openApplication(String applicant, String applicationReferenceNo) {
        openApplications.put(applicationReferenceNo, applicant);
    }

    /** Whether the application is still open (not cancelled). */
    public boolean isOpen(String applicationReferenceNo) {
        return openApplications.containsKey(applicationReferenceNo);
    }

    /** How the applicant chose to pay the driving institute's training fees, by application (null: not chosen). */
    private final Map<String, String> trainingFeesOptions = new LinkedHashMap<>();

    public String trainingFeesOption(String applicationReferenceNo) {
        return trainingFeesOptions.get(applicationReferenceNo);
    }

    @Override
    public void register(BackendStandIn server) {
        this.server = server;
        // IssueNewDriverLicenseService.cancelContractForNewDrivingLicense: {applicationReferenceNo} -> 200, no body
        server.on("POST", PREFIX + "/cancel-contract", request -> {
            JsonElement json = request.json();
            String reference = json != null && json.isJsonObject() ? text(json.getAsJsonObject(), "applicationReferenceNo") : "";
            RenewReplaceDrivingLicenceEndpoints entry = server.part(RenewReplaceDrivingLicenceEndpoints.class);
            String owner = openApplications.getOrDefault(reference, entry == null ? null : entry.journeyApplicant(reference));
            if (owner == null) return error(404, "APPLICATION_NOT_FOUND", "No open application " + reference);
            if (!owner.equals(applicant(request))) return error(403, "NOT_APPLICANT", "The application belongs to another applicant");
            openApplications.remove(reference);
            if (entry != null) entry.cancelNewApplication(reference);
            return new BackendStandIn.Reply(200, "application/json; charset=utf-8", "");
        });
        // IssueNewDriverLicenseService.getInitiateDiTrainingFees: {applicationReferenceNo, paidAmountOption} -> 200,
        // the choice echoed; only paying in the centre (at the driving school) is offered
        server.on("POST", PREFIX + "/initiate-di-training-fees", request -> {
            JsonElement json = request.json();
            JsonObject body = json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
            String reference = text(body, "applicationReferenceNo");
            String option = text(body, "paidAmountOption");
            // a test's application, else the one the licence entry's eligibility check opened
            RenewReplaceDrivingLicenceEndpoints entry = server.part(RenewReplaceDrivingLicenceEndpoints.class);
            String owner = openApplications.getOrDefault(reference, entry == null ? null : entry.journeyApplicant(reference));
            if (owner == null) return error(404, "APPLICATION_NOT_FOUND", "No open application " + reference);
            if (!owner.equals(applicant(request))) return error(403, "NOT_APPLICANT", "The application belongs to another applicant");
            if (!"PAY_IN_CENTER".equals(option)) return error(400, "INVALID_PAYMENT_OPTION", "Unknown payment option " + option);
            trainingFeesOptions.put(reference, option);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("applicationReferenceNo", reference);
            m.put("paidAmountOption", option);
            return BackendStandIn.Reply.json(200, m);
        });
    }

    private BackendStandIn server;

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
