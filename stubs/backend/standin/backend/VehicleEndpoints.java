// Stand-in for the phone app's backend: a vehicle's technical status report (vehicle part, issue 5), which
// vldl/network/VehicleInspectionService calls: the report journey a vehicle already has (load-active-journey, keyed by
// chassis number; none unless a test starts one) and the change of the e-mail the report goes to (kept per application
// for a test to read back).
package standin.backend;

import com.google.gson.JsonObject;
import java.util.LinkedHashMap;
import java.util.Map;

public final class VehicleEndpoints implements BackendStandIn.Part {

    private static final String PREFIX = "/api-gw/vehicle-license-service/vehicle-technical-status";

    /** Report journeys in progress: chassis number -> {applicationRefNo, activePhase, rtaPaymentReference}. */
    private final Map<String, String[]> journeys = new LinkedHashMap<>();
    /** E-mails the reports go to: application reference -> {email, mailOwnerType}. */
    private final Map<String, String[]> emails = new LinkedHashMap<>();

    /** Starts a report journey of a vehicle in a phase (e.g. SENT_FOR_PAYMENT, WAITING_VEHICLE_REPORT). */
    public synchronized void startJourney(String chassisNumber, String applicationRefNo, String phase, String rtaPaymentReference) {
        journeys.put(chassisNumber, new String[] {applicationRefNo, phase, rtaPaymentReference});
    }

    /** The e-mail last set for an application's report, or null. */
    public synchronized String email(String applicationRefNo) {
        String[] e = emails.get(applicationRefNo);
        return e == null ? null : e[0];
    }

    /** Whom the e-mail last set for an application belongs to (FOR_CUSTOMER or FOR_SHARE), or null. */
    public synchronized String mailOwnerType(String applicationRefNo) {
        String[] e = emails.get(applicationRefNo);
        return e == null ? null : e[1];
    }

    @Override
    public void register(BackendStandIn server) {
        // VehicleInspectionService.getVehicleReportActiveJourney (its path has a double slash after api-gw):
        // VehicleActiveJourneyResponse {applicationRefNo, activePhase, applicationCriteria {rtaPaymentReference}};
        // a vehicle with no journey answers one with no phase
        server.on("GET", "/api-gw//vehicle-license-service/vehicle-technical-status/load-active-journey/{VIM}", request -> {
            String[] journey;
            synchronized (this) {
                journey = journeys.get(request.pathParam("VIM"));
            }
            Map<String, Object> reply = new LinkedHashMap<>();
            if (journey != null) {
                reply.put("applicationRefNo", journey[0]);
                reply.put("activePhase", journey[1]);
                Map<String, Object> criteria = new LinkedHashMap<>();
                criteria.put("rtaPaymentReference", journey[2]);
                reply.put("applicationCriteria", criteria);
            }
            return BackendStandIn.Reply.ok(reply);
        });
        // VehicleInspectionService.createVehicleReportChangeOrShareEmailRequest: {applicationRefNo, email, mailOwnerType}
        // -> no body; an address without '@' is refused
        server.on("POST", PREFIX + "/change-email", request -> {
            JsonObject body = request.json().getAsJsonObject();
            String reference = body.has("applicationRefNo") ? body.get("applicationRefNo").getAsString() : "";
            String email = body.has("email") ? body.get("email").getAsString().trim() : "";
            String owner = body.has("mailOwnerType") ? body.get("mailOwnerType").getAsString() : "";
            if (reference.isEmpty() || !email.contains("@")) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("errorCode", "INVALID_EMAIL");
                m.put("errorDescription", "A valid e-mail address is required");
                return BackendStandIn.Reply.json(400, m);
            }
            synchronized (this) {
                emails.put(reference, new String[] {email, owner});
            }
            return new BackendStandIn.Reply(200, "application/json; charset=utf-8", "");
        });
    }
}
