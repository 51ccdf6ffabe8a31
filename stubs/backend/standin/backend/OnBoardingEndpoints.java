// Stand-in for the phone app's backend: the onboarding check of a user (vldl onboarding part, issue 4), which
// vldl/network/OnBoardingService.checkOnBoardingUser calls before a licensing service opens. A signed-in user sends no
// LicencingAuthType/LicencingAuthPayload headers; a guest is named by them. Also the change of an onboarding profile's
// mobile number (OnBoardingService.updateMobileNumber, onboarding/v2/update/mobile).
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
    }

    private static BackendStandIn.Reply error(int status, String code, String description) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("errorCode", code);
        m.put("errorDescription", description);
        return BackendStandIn.Reply.json(status, m);
    }
}
