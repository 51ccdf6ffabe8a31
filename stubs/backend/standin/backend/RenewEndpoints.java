// Stand-in for the phone app's backend: renewing a vehicle licence (vldl/renewVehicleLicense): the renewal basket of
// a vehicle by chassis number. A vehicle with open blockers (fines, black points, ...) gets a basket at the
// application-violation phase with their descriptions; any other gets a new basket with no active phase yet (the
// signed-in renewal opens its steps at the number plate then, as ServicesViewModel's proceed does).
package standin.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class RenewEndpoints implements BackendStandIn.Part {

    private static final String BASE = "/api-gw/vehicle-license-service/vehicle-renew";

    /** The vehicles whose licence the customer can renew, by chassis number, with the descriptions of their blockers. */
    private final Map<String, List<String>> vehicles = new LinkedHashMap<>();
    private int nextBasket = 1;

    @Override
    public void register(BackendStandIn server) {
        // VLDLService.getVehicleToRenewList: [VehicleLicenseResponse {vehicleSummaryInfo, plateSummary, licenseSummary}],
        // the renewable vehicles that the vehicles part holds details of
        server.on("GET", BASE + "/vehicles-list", request -> {
            VehicleEndpoints details = server.part(VehicleEndpoints.class);
            List<Map<String, Object>> list = new ArrayList<>();
            synchronized (this) {
                for (String chassis : vehicles.keySet()) {
                    Map<String, Object> vehicle = details == null ? null : details.vehicleJson(chassis);
                    if (vehicle != null) list.add(vehicle);
                }
            }
            return BackendStandIn.Reply.ok(list);
        });
        // VLDLService.loadRenewVLBasketByChassisNumber(chassis): RenewVLBasketResponse { basketRefNo, activePhase,
        // applicationReferenceNo, applications [RenewVLApplication { applicationRefNo, activePhase, phasesCriteria,
        // violations }], violations }; an unknown chassis is 404
        server.on("GET", BASE + "/load-basket/{chassisnumber}", request -> {
            String chassis = request.pathParam("chassisnumber");
            synchronized (this) {
                List<String> blockers = vehicles.get(chassis);
                if (blockers == null) return BackendStandIn.Reply.error(404, "No such vehicle");
                String basketRef = "RVB-" + nextBasket;
                String appRef = "RVL-" + (nextBasket++);
                String phase = blockers.isEmpty() ? null : "APPLICATION_VIOLATION";
                List<Map<String, Object>> violations = new ArrayList<>();
                for (String b : blockers) {
                    Map<String, Object> v = new LinkedHashMap<>();
                    v.put("code", "BLOCKER_" + (violations.size() + 1));
                    v.put("description", b);
                    violations.add(v);
                }
                Map<String, Object> phases = new LinkedHashMap<>();
                phases.put("viewInspectionPhase", true);
                phases.put("viewInsurancePhase", true);
                Map<String, Object> application = new LinkedHashMap<>();
                application.put("activePhase", phase);
                application.put("applicationRefNo", appRef);
                application.put("basketRefNo", basketRef);
                application.put("phasesCriteria", phases);
                application.put("vehicleRenewStatus", blockers.isEmpty() ? "ELIGIBLE" : "NOT_ELIGIBLE");
                application.put("violations", violations);
                List<Map<String, Object>> applications = new ArrayList<>();
                applications.add(application);
                Map<String, Object> basket = new LinkedHashMap<>();
                basket.put("basketRefNo", basketRef);
                basket.put("activePhase", phase);
                basket.put("noOfVehicles", 1);
                basket.put("applicationReferenceNo", appRef);
                basket.put("applications", applications);
                basket.put("phasesCriteria", phases);
                basket.put("violations", violations);
                return BackendStandIn.Reply.ok(basket);
            }
        });
    }

    /** A vehicle whose licence the customer can renew, with the descriptions of what blocks it (none: it can go on). */
    public synchronized void addVehicle(String chassis, String... blockers) {
        vehicles.put(chassis, new ArrayList<>(java.util.Arrays.asList(blockers)));
    }

    /** Back to what the backend answers with nothing set. */
    public synchronized void reset() {
        vehicles.clear();
        nextBasket = 1;
    }
}
