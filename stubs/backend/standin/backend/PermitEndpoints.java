// Stand-in for the phone app's backend: the parking service's permit endpoints for people of determination and
// senior citizens (the permit types of a category with their durations, and the eligibility check of the applicant:
// one that a test registers, else by the stand-in's own rule for a type it offers: an Emirates ID (784, the birth
// year, seven digits and a check digit) whose birth date, when given, falls in the ID's year, a senior citizen's
// 60 years ago or earlier; with none given, the signed-in user's own (USER_NOT_LINKED when the profile holds none:
// the app then asks for it)). It serves the POD permit types and the senior citizens' type of its own.
package standin.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class PermitEndpoints implements BackendStandIn.Part {

    private final Map<String, List<Map<String, Object>>> permitTypes = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> eligibleApplicants = new LinkedHashMap<>();
    private final List<JsonObject> eligibilityChecks = new ArrayList<>();
    private BackendStandIn server;

    public PermitEndpoints() {
        addPodPermitTypes();
    }

    /** The permit types for people of determination that the parking service offers, and the senior citizens' (2541, as the app names it). */
    private void addPodPermitTypes() {
        addPermitType("POD", "2611", "Permanent disability", "12", "365", 1, "Emirates ID", "Medical report");
        addPermitType("POD", "2612", "Temporary disability", "6", "180", 1, "Emirates ID", "Medical report");
        addPermitType("SENIOR", "2541", "Senior Emirati", "12", "365", 2, "Emirates ID");
    }

    @Override
    public void register(BackendStandIn server) {
        this.server = server;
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
                    String emiratesId = text(body, "emirateID").replace("-", "");
                    ProfileEndpoints profile = server.part(ProfileEndpoints.class);
                    boolean signedIn = RenewReplaceDrivingLicenceEndpoints.signedIn(request) && profile != null && profile.field("username") != null;
                    if (emiratesId.isEmpty() && signedIn) {
                        emiratesId = profile.field("emiratesId") == null ? "" : profile.field("emiratesId").toString();
                        if (emiratesId.isEmpty()) {
                            Map<String, Object> error = new LinkedHashMap<>();
                            error.put("errorCode", "USER_NOT_LINKED");
                            error.put("errorDescription", "Your account is not linked to UAE PASS");
                            return BackendStandIn.Reply.json(400, error);
                        }
                    }
                    applicant = ownApplicant(customerType, emiratesId, text(body, "birthDate"), signedIn ? profile : null);
                }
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

    /**
     * An applicant by the stand-in's own rule, or null: a type it offers, a well-formed Emirates ID, a birth date (if any)
     * in the ID's year, for a senior citizen's type a year 60 or more years back; the signed-in user's own ID carries the
     * profile's name and mobile, another's "Customer" and the ID, and the mobile 050 plus the ID's last seven digits.
     */
    private Map<String, Object> ownApplicant(String customerType, String emiratesId, String birthDate, ProfileEndpoints profile) {
        String category = null;
        for (Map.Entry<String, List<Map<String, Object>>> types : permitTypes.entrySet()) {
            for (Map<String, Object> type : types.getValue()) if (customerType.equals(type.get("customerTypeID"))) category = types.getKey();
        }
        if (category == null || !emiratesId.matches("784\\d{12}")) return null;
        int year = Integer.parseInt(emiratesId.substring(3, 7));
        java.util.regex.Matcher born = java.util.regex.Pattern.compile("\\d{4}").matcher(birthDate);
        if (born.find() && Integer.parseInt(born.group()) != year) return null;
        if (category.equals("SENIOR") && year > LocalDate.now().getYear() - 60) return null;
        boolean own = profile != null && emiratesId.equals(profile.field("emiratesId"));
        String mobile = own ? String.valueOf(profile.field("mobileNumber")).replaceFirst("^971", "0")
                : "050" + emiratesId.substring(emiratesId.length() - 7);
        Map<String, Object> applicant = new LinkedHashMap<>();
        applicant.put("customerArabicName", "-");
        applicant.put("customerEnglishName", own ? (Objects.toString(profile.field("firstName"), "") + " " + Objects.toString(profile.field("lastName"), "")).trim() : "Customer " + emiratesId);
        applicant.put("emirateID", emiratesId);
        applicant.put("mobileNumber", mobile);
        return applicant;
    }

    private static String text(JsonObject body, String name) {
        JsonElement value = body.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** A permit type of the category ("SENIOR", "POD"), with one duration (its description: days, as the app reads it) and the documents it asks for (it replaces one of the same id). */
    public synchronized void addPermitType(String category, String customerTypeId, String description, String durationId,
            String durationDescription, int maxSecondaryPlates, String... documentDescriptions) {
        Map<String, Object> duration = new LinkedHashMap<>();
        duration.put("durationID", durationId);
        duration.put("durationDesc", durationDescription);
        List<Map<String, Object>> documents = new ArrayList<>();
        for (String document : documentDescriptions) {
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("documentDesc", document);
            entry.put("documentType", document.toUpperCase().replace(' ', '_'));
            documents.add(entry);
        }
        Map<String, Object> type = new LinkedHashMap<>();
        type.put("customerTypeID", customerTypeId);
        type.put("customerTypeDesc", description);
        type.put("cutosmerDuration", List.of(duration));
        type.put("cutosmerDocument", documents);
        type.put("maxSecondaryPlates", maxSecondaryPlates);
        List<Map<String, Object>> types = permitTypes.computeIfAbsent(category, k -> new ArrayList<>());
        types.removeIf(t -> customerTypeId.equals(t.get("customerTypeID")));
        types.add(type);
    }

    /** The permit type of that id (customerTypeDesc, cutosmerDuration...) and its category ("SENIOR", "POD"), or null for a type it does not offer. */
    public synchronized Map.Entry<String, Map<String, Object>> permitType(String customerTypeId) {
        for (Map.Entry<String, List<Map<String, Object>>> types : permitTypes.entrySet()) {
            for (Map<String, Object> type : types.getValue()) {
                if (type.get("customerTypeID").equals(customerTypeId)) return Map.entry(types.getKey(), new LinkedHashMap<>(type));
            }
        }
        return null;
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

    /** The documents that the permit type of that id asks for (none for a type it does not offer). */
    @SuppressWarnings("unchecked")
    public synchronized List<Map<String, Object>> documents(String customerTypeId) {
        for (List<Map<String, Object>> types : permitTypes.values()) {
            for (Map<String, Object> type : types) {
                if (customerTypeId.equals(type.get("customerTypeID"))) return new ArrayList<>((List<Map<String, Object>>) type.get("cutosmerDocument"));
            }
        }
        return new ArrayList<>();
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
