// Stand-in for the phone app's backend: the endpoints that the app's start calls (the splash's supported-versions
// check and the services-availability list that MainActivity fetches on resume).
package standin.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class StartEndpoints implements BackendStandIn.Part {

    /** The oldest version code the backend still supports; 1 lets every build through until a test raises it. */
    private volatile long minimumVersionCode = 1;
    /** Services marked by a test, by service code; a service not listed is available (the app's default model). */
    private final Map<String, Map<String, Object>> services = new LinkedHashMap<>();

    @Override
    public void register(BackendStandIn server) {
        // onboarding/network/OnboardingService.getAppVersion: AppUpdateResponse { android, ios: { minVersion } }
        server.on("GET", "/api-gw/supported-versions", request -> {
            Map<String, Object> version = new LinkedHashMap<>();
            version.put("minVersion", String.valueOf(minimumVersionCode));
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("ios", version);
            body.put("android", version);
            return BackendStandIn.Reply.ok(body);
        });
        // common/network/CommonApiService.getServicesAvailability: [ServiceAvailabilityModel]
        server.on("GET", "/api-gw/transaction-service/services_availability", request -> {
            synchronized (services) {
                return BackendStandIn.Reply.ok(new ArrayList<>(services.values()));
            }
        });
    }

    public void setMinimumVersionCode(long versionCode) {
        minimumVersionCode = versionCode;
    }

    public void setServiceAvailability(String serviceCode, boolean available, String message, boolean newFeature) {
        Map<String, Object> model = new LinkedHashMap<>();
        model.put("serviceCode", serviceCode);
        model.put("available", available);
        model.put("availabilityMsg", message);
        model.put("newFeature", newFeature);
        synchronized (services) {
            services.put(serviceCode, model);
        }
    }

    /** Back to what the backend answers with nothing set (for a JVM that shares one server across tests). */
    public void reset() {
        minimumVersionCode = 1;
        synchronized (services) {
            services.clear();
        }
    }
}
