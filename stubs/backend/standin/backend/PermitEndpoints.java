// Stand-in for the phone app's backend: the parking service's permit endpoints for people of determination and
// senior citizens (the permit types of a category with their durations, and the eligibility check of the applicant,
// which answers "not eligible" for anyone a test has not registered). It serves the POD permit types of its own.
package standin.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class PermitEndpoints implements BackendStandIn.Part {

    private final Map<String, List<Map<String, Object>>> permitTypes = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> eligibleApplicants = new LinkedHashMap<>();
    private final List<JsonObject> eligibilityChecks = new ArrayList<>();

    public PermitEndpoints() {
        addPodPermitTypes();
    }

    /** The permit types for people of determination that the parking service offers. */
    private void addPodPermitTypes() {
        addPermitType("POD", "2611", "Permanent disability", "12", "One year", 1, "Emirates ID", "Medical report");
        addPermitType("POD", "2612", "Temporary disability", "6", "Six months", 1, "Emirates ID", "Medical report");
    }

    @Override
    public void register(BackendStandIn server) {
        // ParkingServices.getPermitType(type): [GetPermitTypeResponse]
        server.on("GET", "/api-gw/parking-service/pod-senior/permit-types/{type}", request -> {
            synchronized (this) {
                List<Map<String, Object>> types = permitTypes.get(request.pathParam("type"));
                return BackendStandIn.Reply.ok(types == null ? new ArrayList<>() : new ArrayList<>(types));
            }
        });
        // ParkingServices.verifyPermitEligibility(VerifyPermitEligibilityRequest { birthDate, customerType, emirateID }):
        // VerifyPermitEligibilityResponse of the applicant, or an error naming why not.
        server.on("POST", "/api-gw/parking-service/pod-senior/verify-eligibility", request -> {
            JsonObject body = request.json().getAsJsonObject();
            JsonElement type = body.get("customerType");
            String customerType = type == null || type.isJsonNull() ? "" : type.getAsString();
            synchronized (this) {
                eligibilityChecks.add(body);
                Map<String, Object> applicant = eligibleApplicants.get(customerType);
                if (applicant == null) {
                    Map<String, Object> error = new LinkedHashMap<>();
                    error.put("errorCode", "APPLICANT_NOT_ELIGIBLE");
                    error.put("errorDescription", "The applicant is not eligible for this permit");
                    return BackendStandIn.Reply.json(400, error);
                }
                return BackendStandIn.Reply.ok(new LinkedHashMap<>(applicant));
            }
        });
    }

    /** A permit type of the category ("SENIOR", "POD"), with one duration and the documents it asks for. */
    public synchronized void addPermitType(String category, String customerTypeId, String description, String durationId,
            String durationDescription, int maxSecondaryPlates, String... documentDescriptions) {
        Map<String, Object> duration = new LinkedHashMap<>();
        duration.put("durationID", durationId);
        duration.put("durationDesc", durationDescription);
        List<Map<String, Object>> documents = new ArrayList<>();
        for (String document : documentDescriptions) {
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("documentDesc", document);
            documents.add(entry);
        }
        Map<String, Object> type = new LinkedHashMap<>();
        type.put("customerTypeID", customerTypeId);
        type.put("customerTypeDesc", description);
        type.put("cutosmerDuration", List.of(duration));
        type.put("cutosmerDocument", documents);
        type.put("maxSecondaryPlates", maxSecondaryPlates);
        permitTypes.computeIfAbsent(category, k -> new ArrayList<>()).add(type);
    }

    /** The signed-in applicant is eligible for permits of this customer type. */
    public synchronized void addEligibleApplicant(String customerTypeId, String emiratesId, String englishName,
            String mobileNumber) {
        Map<String, Object> applicant = new LinkedHashMap<>();
        applicant.put("customerArabicName", "-");
        applicant.put("customerEnglishName", englishName);
        applicant.put("emirateID", emiratesId);
        applicant.put("mobileNumber", mobileNumber);
        eligibleApplicants.put(customerTypeId, applicant);
    }

    public synchronized List<JsonObject> eligibilityChecks() {
        return new ArrayList<>(eligibilityChecks);
    }

    public synchronized void reset() {
        permitTypes.clear();
        eligibleApplicants.clear();
        eligibilityChecks.clear();
        addPodPermitTypes();
    }
}
