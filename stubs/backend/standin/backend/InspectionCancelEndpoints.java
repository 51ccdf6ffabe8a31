// Stand-in for the phone app's backend: cancelling a booked vehicle inspection appointment (vldl), which
// vldl/network/VehicleInspectionService.cancelAppointment calls from the appointment's details screen. The bookings are
// those that VehicleServicesEndpoints took.
package standin.backend;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class InspectionCancelEndpoints implements BackendStandIn.Part {

    private static final String PREFIX = "/api-gw/vehicle-license-service";

    /** Applications whose appointment was cancelled. */
    private final Set<String> cancelled = new HashSet<>();
    private BackendStandIn server;

    /** Whether the appointment of an inspection application was cancelled. */
    public boolean isCancelled(String reference) {
        return cancelled.contains(reference);
    }

    @Override
    public void register(BackendStandIn server) {
        this.server = server;

        // VehicleInspectionService.cancelAppointment: {applicationRefNo} -> {deleted, hasViolation}; only a booked,
        // not yet cancelled appointment can be cancelled
        server.on("POST", PREFIX + "/vehicle-inspection/cancel-appointment", request -> {
            String reference = request.json().getAsJsonObject().has("applicationRefNo")
                    ? request.json().getAsJsonObject().get("applicationRefNo").getAsString() : "";
            VehicleServicesEndpoints bookings = this.server.part(VehicleServicesEndpoints.class);
            if (bookings == null || bookings.inspectionAppointment(reference) == null || cancelled.contains(reference)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("errorCode", "APPOINTMENT_NOT_FOUND");
                m.put("errorDescription", "No booked appointment for " + reference);
                return BackendStandIn.Reply.json(404, m);
            }
            cancelled.add(reference);
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("deleted", true);
            reply.put("hasViolation", false);
            return BackendStandIn.Reply.ok(reply);
        });
    }
}
