// Stand-in for the phone app's backend: the onboarding check of a user (vldl onboarding part, issue 4), which
// vldl/network/OnBoardingService.checkOnBoardingUser calls before a licensing service opens. A signed-in user sends no
// LicencingAuthType/LicencingAuthPayload headers; a guest is named by them.
package standin.backend;

import java.util.LinkedHashMap;
import java.util.Map;

public final class OnBoardingEndpoints implements BackendStandIn.Part {

    /** Onboarding profiles by the auth payload that names them ("" for the signed-in user). */
    private final Map<String, Map<String, Object>> profiles = new LinkedHashMap<>();

    /** Adds the onboarding profile of a user: its status, phase, trp history id and registered mobile. */
    public void profile(String authPayload, String profileStatus, String onboardingPhase, long trpHistoryId, String mobile) {
        Map<String, Object> summary = new LinkedHashMap<>();
        summary.put("mobile", mobile);
        Map<String, Object> trpProfile = new LinkedHashMap<>();
        trpProfile.put("summaryInfo", summary);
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
    }
}
