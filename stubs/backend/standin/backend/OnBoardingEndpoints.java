// Stand-in for the phone app's backend: the onboarding check of a user (vldl onboarding), which
// vldl/network/OnBoardingService.checkOnBoardingUser calls before a licensing service opens. A signed-in user sends no
// LicencingAuthType/LicencingAuthPayload headers; a guest is named by them. Also the change of an onboarding profile's
// mobile number (OnBoardingService.updateMobileNumber, onboarding/v2/update/mobile), and the personal information step:
// the profile documents of the chosen categories, the enrolment and the documents' upload; the resubmission of
// documents returned to the customer; the personal information step's profile (by trp history id) and its category domain.
// A signed-in user's own onboarding profile (RenewReplaceDrivingLicenceEndpoints' user check starts it) has its mobile
// verified with a six-digit code (onboarding/generate/otp, verify/otp; other mobiles go to the e-scooter part's guests),
// and waits for review (DASHBOARD) once its documents are uploaded. A request whose documents were returned can be
// cancelled (cancel-request); the living-in-Dubai proof is looked up (find-customer) among the Ejari tenancy contracts
// and title deeds that tests register, each in an Emirates ID's name.
package standin.backend;

import com.google.gson.JsonObject;
import java.util.LinkedHashMap;
import java.util.Map;

public final class OnBoardingEndpoints implements BackendStandIn.Part {

    /** Onboarding profiles by the auth payload that names them ("" for the signed-in user). */
    private final Map<String, Map<String, Object>> profiles = new LinkedHashMap<>();

    /** The unified ID that each onboarding profile (by trp history id) holds; the change of mobile must name it. */
    private final Map<Long, String> unifiedIds = new LinkedHashMap<>();

    /** Gives the onboarding profile of that trp history id its unified ID. */
    public void unifiedId(long trpHistoryId, String unifiedId) {
        unifiedIds.put(trpHistoryId, unifiedId);
    }

    /** The OTP last sent to each onboarding profile's mobile, until it is used. */
    private final Map<String, String> otps = new LinkedHashMap<>();

    /**
     * The onboarding profile of the signed-in user of that username; a user who has none starts one, a draft with the
     * account's name, e-mail and mobile, whose mobile is verified first.
     */
    @SuppressWarnings("unchecked")
    public synchronized Map<String, Object> signedInProfile(String username, String fullName, String email, String mobile) {
        String key = "user:" + username;
        if (!profiles.containsKey(key)) {
            profile(key, "DRAFT_PROFILE", "VERIFY_MOBILE", 600000L + profiles.size(), mobile);
            Map<String, Object> summary = (Map<String, Object>) ((Map<String, Object>) profiles.get(key).get("trpProfileVM")).get("summaryInfo");
            summary.put("englishFullName", fullName);
            summary.put("email", email);
        }
        return profiles.get(key);
    }

    private Map<String, Object> byHistoryId(long historyId) {
        for (Map<String, Object> p : profiles.values()) {
            if (Long.valueOf(historyId).equals(p.get("trpHistoryId"))) return p;
        }
        return null;
    }

    /** The documents returned to the profile in that workflow request, or null when none were. */
    @SuppressWarnings("unchecked")
    private static java.util.List<Map<String, Object>> returnedIn(Map<String, Object> profile, long workflowId) {
        java.util.List<Map<String, Object>> rejected = (java.util.List<Map<String, Object>>) profile.get("rejectedDocument");
        return rejected == null || rejected.isEmpty() || !Long.valueOf(workflowId).equals(rejected.get(0).get("workflowRequestId")) ? null : rejected;
    }

    @SuppressWarnings("unchecked")
    private static String mobileOf(Map<String, Object> profile) {
        return (String) ((Map<String, Object>) ((Map<String, Object>) profile.get("trpProfileVM")).get("summaryInfo")).get("mobile");
    }

    /** Adds the onboarding profile of a user: its status, phase, trp history id and registered mobile. */
    public void profile(String authPayload, String profileStatus, String onboardingPhase, long trpHistoryId, String mobile) {
        Map<String, Object> summary = new LinkedHashMap<>();
        summary.put("mobile", mobile);
        Map<String, Object> trpProfile = new LinkedHashMap<>();
        trpProfile.put("summaryInfo", summary);
        trpProfile.put("trpHistoryId", trpHistoryId);
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("profileStatus", profileStatus);
        reply.put("onboardingPhase", onboardingPhase);
        reply.put("trpHistoryId", trpHistoryId);
        reply.put("trpProfileVM", trpProfile);
        profiles.put(authPayload == null ? "" : authPayload, reply);
    }

    /** Ejari tenancy contracts by certificate number: the tenant's Emirates ID. */
    private final Map<String, String> ejariContracts = new LinkedHashMap<>();
    /** Title deeds by "property type id/certificate number/year/owner number": the owner's Emirates ID. */
    private final Map<String, String> titleDeeds = new LinkedHashMap<>();

    /** Registers an Ejari tenancy contract in that Emirates ID's name. */
    public synchronized void ejari(String certificateNumber, String emiratesId) {
        ejariContracts.put(certificateNumber, emiratesId);
    }

    /** Registers a title deed in that Emirates ID's name. */
    public synchronized void titleDeed(int propertyTypeId, String certificateNumber, int year, String ownerNumber, String emiratesId) {
        titleDeeds.put(propertyTypeId + "/" + certificateNumber + "/" + year + "/" + ownerNumber, emiratesId);
    }

    /** Drops the onboarding profile of that user (a test's own, once the test ends). */
    public synchronized void remove(String authPayload) {
        profiles.remove(authPayload == null ? "" : authPayload);
    }

    /** Returns a document of that user's profile to the customer (RETURN_TO_CUSTOMER) in the workflow request named. */
    public void rejectDocument(String authPayload, long workflowRequestId, String documentTypeId, String description, String reason) {
        Map<String, Object> profile = profiles.get(authPayload == null ? "" : authPayload);
        Map<String, Object> document = new LinkedHashMap<>();
        document.put("workflowRequestId", workflowRequestId);
        document.put("description", description);
        document.put("type", documentTypeId);
        document.put("rejectionReason", reason);
        document.put("documentType", documentTypeId);
        document.put("documentTypeId", documentTypeId);
        @SuppressWarnings("unchecked")
        java.util.List<Object> rejected = (java.util.List<Object>) profile.computeIfAbsent("rejectedDocument", k -> new java.util.ArrayList<>());
        rejected.add(document);
        profile.put("onboardingPhase", "RETURN_TO_CUSTOMER");
    }

    @Override
    public void register(BackendStandIn server) {
        // OnBoardingService.checkOnBoardingUser: headers (or none, signed in), ?isDiplomatRequest -> CheckUserResponse
        // {profileStatus, onboardingPhase, trpHistoryId, trpProfileVM.summaryInfo.mobile}; unknown users get 404
        server.on("POST", "/api-gw/driver-license-service/onboarding/v2/user-check", request -> {
            String payload = request.header("LicencingAuthPayload");
            Map<String, Object> profile = profiles.get(payload == null ? "" : payload);
            if (profile == null) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("errorCode", "PROFILE_NOT_FOUND");
                m.put("errorDescription", "No onboarding profile for this user");
                return BackendStandIn.Reply.json(404, m);
            }
            return BackendStandIn.Reply.ok(profile);
        });
        // OnBoardingService.updateMobileNumber: {trpHistoryId, unifiedId, newMobile} -> the profile with the new mobile,
        // whose OTP is to be verified next (VERIFY_IDENTITY); the unified ID must be the profile's own
        server.on("POST", "/api-gw/driver-license-service/onboarding/v2/update/mobile", request -> {
            JsonObject body = request.json().getAsJsonObject();
            long historyId = body.has("trpHistoryId") ? body.get("trpHistoryId").getAsLong() : 0L;
            Map<String, Object> profile = null;
            for (Map<String, Object> p : profiles.values()) {
                if (Long.valueOf(historyId).equals(p.get("trpHistoryId"))) profile = p;
            }
            if (profile == null) return error(404, "PROFILE_NOT_FOUND", "No onboarding profile " + historyId);
            String unifiedId = body.has("unifiedId") ? body.get("unifiedId").getAsString() : "";
            if (!unifiedId.equals(unifiedIds.get(historyId))) {
                return error(400, "UNIFIED_ID_MISMATCH", "The unified ID does not belong to this profile");
            }
            String mobile = body.has("newMobile") ? body.get("newMobile").getAsString().replace("+", "") : "";
            if (!mobile.matches("[0-9]{9,15}")) return error(400, "INVALID_MOBILE", "The mobile number is not valid");
            @SuppressWarnings("unchecked")
            Map<String, Object> trpProfile = (Map<String, Object>) profile.get("trpProfileVM");
            @SuppressWarnings("unchecked")
            Map<String, Object> summary = (Map<String, Object>) trpProfile.get("summaryInfo");
            summary.put("mobile", mobile);
            profile.put("onboardingPhase", "VERIFY_IDENTITY");
            return BackendStandIn.Reply.ok(profile);
        });
        // OtpService.onBoardingSendMobileOtp: {mobileNo} -> a six-digit code to that onboarding profile's mobile
        BackendStandIn.Handler guestOtp = server.handler("POST", "/api-gw/driver-license-service/onboarding/generate/otp");
        server.on("POST", "/api-gw/driver-license-service/onboarding/generate/otp", request -> {
            String mobile = request.json().getAsJsonObject().has("mobileNo") ? request.json().getAsJsonObject().get("mobileNo").getAsString() : "";
            boolean held = false;
            for (Map<String, Object> p : profiles.values()) held |= mobile.equals(mobileOf(p));
            if (!held) return guestOtp == null ? error(404, "MOBILE_NOT_REGISTERED", "No onboarding profile has this mobile number") : guestOtp.handle(request);
            AccountEndpoints outbox = server.part(AccountEndpoints.class);
            outbox.sendCode(mobile, "", 6);
            otps.put(mobile, outbox.lastOtpSentTo(mobile));
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("tokenExpiryTime", java.time.LocalDateTime.now().plusMinutes(5).toString());
            reply.put("status", "SENT");
            return BackendStandIn.Reply.ok(reply);
        });
        // OtpService.onBoardingVerifyMobileOtp: {trpHistoryId, mobile, otpToken} -> the profile, whose summary is to be
        // confirmed next (CONFIRM_SUMMARY), once the code sent to its mobile matches
        BackendStandIn.Handler guestVerify = server.handler("POST", "/api-gw/driver-license-service/onboarding/verify/otp");
        server.on("POST", "/api-gw/driver-license-service/onboarding/verify/otp", request -> {
            JsonObject body = request.json().getAsJsonObject();
            Map<String, Object> profile = byHistoryId(body.has("trpHistoryId") ? body.get("trpHistoryId").getAsLong() : 0L);
            if (profile == null) return guestVerify == null ? error(404, "PROFILE_NOT_FOUND", "No onboarding profile") : guestVerify.handle(request);
            String mobile = mobileOf(profile);
            if (!mobile.equals(body.has("mobile") ? body.get("mobile").getAsString() : "")) {
                return error(400, "MOBILE_MISMATCH", "The mobile number is not this profile's");
            }
            String otp = otps.get(mobile);
            if (otp == null || !otp.equals(body.has("otpToken") ? body.get("otpToken").getAsString() : "")) {
                return error(400, "INVALID_OTP", "The OTP is not valid");
            }
            otps.remove(mobile);
            profile.put("onboardingPhase", "CONFIRM_SUMMARY");
            return BackendStandIn.Reply.ok(profile);
        });
        // OnBoardingService.getOnBoardingProfileDocuments: ?categoryCodes=A,B&isReBoarding -> ProfileDocumentResponse:
        // each category asks for one mandatory document of its own
        server.on("GET", "/api-gw/driver-license-service/onboarding/v2/profile-documents", request -> {
            String codes = request.query.get("categoryCodes");
            if (codes == null || codes.isEmpty()) return error(400, "NO_CATEGORY", "No profile category was named");
            java.util.List<Map<String, Object>> mandatory = new java.util.ArrayList<>();
            for (String code : codes.split(",")) {
                Map<String, Object> type = new LinkedHashMap<>();
                type.put("id", code + "_PROOF");
                type.put("description", "Proof of " + code.toLowerCase().replace('_', ' '));
                Map<String, Object> category = new LinkedHashMap<>();
                category.put("code", code);
                Map<String, Object> document = new LinkedHashMap<>();
                document.put("documentType", type);
                document.put("profileCategory", category);
                mandatory.add(document);
            }
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("mandatoryDocument", mandatory);
            reply.put("optionalDocument", new java.util.ArrayList<>());
            return BackendStandIn.Reply.ok(reply);
        });
        // OnBoardingService.enrollOnBoarding: {trpHistoryId, emailAddress, preferredLanguage, userAction} -> the enrolled
        // profile {id, individualProfileDocument{summaryInfo.email, customerInfo.preferredLanguage}}; a held profile is
        // then active and onboarded
        server.on("POST", "/api-gw/driver-license-service/onboarding/v2/enroll", request -> {
            JsonObject body = request.json().getAsJsonObject();
            long historyId = body.has("trpHistoryId") ? body.get("trpHistoryId").getAsLong() : 0L;
            String email = body.has("emailAddress") ? body.get("emailAddress").getAsString() : "";
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return error(400, "INVALID_EMAIL", "The email address is not valid");
            Map<String, Object> held = byHistoryId(historyId);
            if (held != null) {
                held.put("profileStatus", "ACTIVE_PROFILE");
                held.put("onboardingPhase", "COMPLETED");
            }
            Map<String, Object> summary = new LinkedHashMap<>();
            summary.put("email", email);
            Map<String, Object> customer = new LinkedHashMap<>();
            customer.put("preferredLanguage", body.has("preferredLanguage") ? body.get("preferredLanguage").getAsString() : "");
            Map<String, Object> document = new LinkedHashMap<>();
            document.put("summaryInfo", summary);
            document.put("customerInfo", customer);
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("id", 700000L + historyId);
            reply.put("individualProfileDocument", document);
            return BackendStandIn.Reply.ok(reply);
        });
        // OnBoardingService.uploadDocuments: {approvalRequestTypeList, profileId, approvalDocuments, ...} -> {referenceId}
        // of the approval request, made from the profile id
        server.on("POST", "/api-gw/driver-license-service/onboarding/v2/upload-document", request -> {
            JsonObject body = request.json().getAsJsonObject();
            long profileId = body.has("profileId") ? body.get("profileId").getAsLong() : 0L;
            if (profileId <= 0L) return error(400, "NO_PROFILE", "The upload names no enrolled profile");
            if (!body.has("approvalRequestTypeList") || body.getAsJsonArray("approvalRequestTypeList").size() == 0) {
                return error(400, "NO_CATEGORY", "The upload names no profile category");
            }
            // the enrolled profile (its id made from the trp history id) waits for review
            Map<String, Object> enrolled = byHistoryId(profileId - 700000L);
            if (enrolled != null) enrolled.put("onboardingPhase", "DASHBOARD");
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("referenceId", profileId * 10 + body.getAsJsonArray("approvalDocuments").size());
            return BackendStandIn.Reply.ok(reply);
        });
        // OnBoardingService.loadOnBoardingProfile: {trpHistoryId} -> that profile's CheckUserResponse
        server.on("POST", "/api-gw/driver-license-service/onboarding/v2/load-profile", request -> {
            JsonObject body = request.json().getAsJsonObject();
            long historyId = body.has("trpHistoryId") ? body.get("trpHistoryId").getAsLong() : 0L;
            Map<String, Object> p = byHistoryId(historyId);
            return p != null ? BackendStandIn.Reply.ok(p) : error(404, "PROFILE_NOT_FOUND", "No onboarding profile " + historyId);
        });
        // OnBoardingService.getDomainsList: the profile categories' domain (UM_INPR_CATEGORY) -> [{id, value, sortOrder,
        // domainId, description}], the codes that the profiles' persona lists name
        server.on("GET", "/api-gw/driver-license-service/onboarding/v2/domain-code/UM_INPR_CATEGORY", request -> {
            String[] codes = {"DXB_RESIDENT", "WORKING_IN_DXB", "LIVING_IN_DXB", "STUDYING_IN_DXB", "NON_DXB_RESIDENT",
                    "LIVING_IN_DXB_WITH_SPONSOR", "POD", "UAE_PASSPORT_HOLDER", "DIPLOMAT"};
            java.util.List<Map<String, Object>> domains = new java.util.ArrayList<>();
            for (int i = 0; i < codes.length; i++) {
                Map<String, Object> domain = new LinkedHashMap<>();
                domain.put("id", 100 + i);
                domain.put("value", codes[i]);
                domain.put("sortOrder", i + 1);
                domain.put("domainId", 40);
                domain.put("description", codes[i].charAt(0) + codes[i].substring(1).toLowerCase().replace('_', ' '));
                domains.add(domain);
            }
            return BackendStandIn.Reply.ok(domains);
        });
        // OnBoardingService.reSubmitDocuments: {approvalDocuments[{docId, content, ...}], workflowId, trpHistoryId} -> 200;
        // every document returned in that workflow request must come back with a file, then the profile waits for review
        server.on("POST", "/api-gw/driver-license-service/onboarding/v2/resubmit-request", request -> {
            JsonObject body = request.json().getAsJsonObject();
            long historyId = body.has("trpHistoryId") ? body.get("trpHistoryId").getAsLong() : 0L;
            long workflowId = body.has("workflowId") ? body.get("workflowId").getAsLong() : 0L;
            Map<String, Object> profile = byHistoryId(historyId);
            if (profile == null) return error(404, "PROFILE_NOT_FOUND", "No onboarding profile " + historyId);
            java.util.List<Map<String, Object>> rejected = returnedIn(profile, workflowId);
            if (rejected == null) return error(400, "NO_RETURNED_REQUEST", "No documents were returned in request " + workflowId);
            java.util.Set<String> sent = new java.util.HashSet<>();
            for (com.google.gson.JsonElement d : body.getAsJsonArray("approvalDocuments")) {
                JsonObject document = d.getAsJsonObject();
                if (document.has("content") && !document.get("content").getAsString().isEmpty()) sent.add(document.get("docId").getAsString());
            }
            for (Map<String, Object> document : rejected) {
                if (!sent.contains(String.valueOf(document.get("documentTypeId")))) {
                    return error(400, "DOCUMENT_MISSING", "No new file for " + document.get("description"));
                }
            }
            profile.remove("rejectedDocument");
            profile.put("onboardingPhase", "DASHBOARD");
            return BackendStandIn.Reply.ok(new LinkedHashMap<>());
        });
        // OnBoardingService.cancelOnBoardingRequest: {trpHistoryId, workflowId} -> 200; the request whose documents were
        // returned is withdrawn, and the profile's summary is to be confirmed again
        server.on("POST", "/api-gw/driver-license-service/onboarding/v2/cancel-request", request -> {
            JsonObject body = request.json().getAsJsonObject();
            Map<String, Object> profile = byHistoryId(body.has("trpHistoryId") ? body.get("trpHistoryId").getAsLong() : 0L);
            if (profile == null) return error(404, "PROFILE_NOT_FOUND", "No onboarding profile");
            long workflowId = body.has("workflowId") ? body.get("workflowId").getAsLong() : 0L;
            if (returnedIn(profile, workflowId) == null) return error(400, "NO_RETURNED_REQUEST", "No documents were returned in request " + workflowId);
            profile.remove("rejectedDocument");
            profile.put("onboardingPhase", "CONFIRM_SUMMARY");
            return BackendStandIn.Reply.ok(new LinkedHashMap<>());
        });
        // OnBoardingService.findCustomer: {trpProfileRequestVM{nationalId, trpHistoryId}, nationalIdExpiryDate, ejariCertNo
        // or titleDeedRequest{propertyTypeId, certificateNumber, certificateYear, ownerNumber}} -> the profile with
        // ejariResponseVM{ejariCertNo, validEjari, ejariFailureReason} or titleDeedResponse{..., validTitleDeed,
        // titleDeedFailureReason}: valid when the contract or deed is registered in the profile's Emirates ID's name
        server.on("POST", "/api-gw/driver-license-service/onboarding/v2/find-customer", request -> {
            JsonObject body = request.json().getAsJsonObject();
            JsonObject vm = body.has("trpProfileRequestVM") ? body.getAsJsonObject("trpProfileRequestVM") : new JsonObject();
            Map<String, Object> profile = byHistoryId(vm.has("trpHistoryId") ? vm.get("trpHistoryId").getAsLong() : 0L);
            if (profile == null) return error(404, "PROFILE_NOT_FOUND", "No onboarding profile");
            String nationalId = vm.has("nationalId") ? vm.get("nationalId").getAsString() : "";
            Map<String, Object> reply = new LinkedHashMap<>(profile);
            if (body.has("titleDeedRequest")) {
                JsonObject deed = body.getAsJsonObject("titleDeedRequest");
                String number = deed.get("certificateNumber").getAsString();
                String owner = deed.get("ownerNumber").getAsString();
                String holder = titleDeeds.get(deed.get("propertyTypeId").getAsInt() + "/" + number + "/" + deed.get("certificateYear").getAsInt() + "/" + owner);
                Map<String, Object> found = new LinkedHashMap<>();
                found.put("titleDeedNumber", number);
                found.put("titleDeedYear", deed.get("certificateYear").getAsString());
                found.put("titleDeedOwnerNumber", owner);
                found.put("titleDeedPropertyCode", deed.get("propertyTypeId").getAsInt());
                found.put("validTitleDeed", !nationalId.isEmpty() && nationalId.equals(holder));
                if (!nationalId.equals(holder)) found.put("titleDeedFailureReason", reason(holder == null ? "No such title deed is registered" : "The title deed is in another owner's name"));
                reply.put("titleDeedResponse", found);
            } else {
                String number = body.has("ejariCertNo") && !body.get("ejariCertNo").isJsonNull() ? body.get("ejariCertNo").getAsString() : "";
                String tenant = ejariContracts.get(number);
                Map<String, Object> found = new LinkedHashMap<>();
                found.put("ejariCertNo", number);
                found.put("validEjari", !nationalId.isEmpty() && nationalId.equals(tenant));
                if (!nationalId.equals(tenant)) found.put("ejariFailureReason", reason(tenant == null ? "No such Ejari contract is registered" : "The Ejari contract is in another tenant's name"));
                reply.put("ejariResponseVM", found);
            }
            return BackendStandIn.Reply.ok(reply);
        });
    }

    private static Map<String, Object> reason(String text) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("en", text);
        m.put("ar", text);
        return m;
    }

    private static BackendStandIn.Reply error(int status, String code, String description) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("errorCode", code);
        m.put("errorDescription", description);
        return BackendStandIn.Reply.json(status, m);
    }
}
