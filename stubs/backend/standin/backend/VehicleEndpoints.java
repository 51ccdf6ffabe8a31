// Stand-in for the phone app's backend: a vehicle's technical status report (vldl), which
// vldl/network/VehicleInspectionService calls: the report journey a vehicle already has (load-active-journey, keyed by
// chassis number; none unless a test starts one) and the change of the e-mail the report goes to (kept per application
// for a test to read back); the vehicle inspection appointments booked on the owner's traffic file (those a test books, and
// those booked in the app that are not cancelled);
// the details of a vehicle that the manage-vehicles screen shows (vehicles-details v2, those a test registers) and the
// vehicles on the owner's file (vehicle-reprint list-vehicles: the technical report's and the licence reprint's choice).
package standin.backend;

import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class VehicleEndpoints implements BackendStandIn.Part {

    private static final String PREFIX = "/api-gw/vehicle-license-service/vehicle-technical-status";

    /** Report journeys in progress: chassis number -> {applicationRefNo, activePhase, rtaPaymentReference}. */
    private final Map<String, String[]> journeys = new LinkedHashMap<>();
    /** E-mails the reports go to: application reference -> {email, mailOwnerType}. */
    private final Map<String, String[]> emails = new LinkedHashMap<>();

    /** Booked inspection appointments, as VehicleInspectionService.getBookedAppointment answers them. */
    private final List<Map<String, Object>> appointments = new ArrayList<>();

    /** Books an inspection appointment of one vehicle at a centre, from start to end ("yyyy-MM-ddTHH:mm"). */
    public synchronized void bookInspection(String reference, int centerId, String centerName, String start, String end,
                                            String service, String vehicleClass, String chassisNumber) {
        appointments.add(appointment(reference, appointments.size() + 1, centerId, centerName, start, end, service, vehicleClass,
                java.util.Collections.singletonList(chassisNumber)));
    }

    /** A booked inspection appointment of vehicles (those on the owner's file with their make and model), as the list answers it. */
    synchronized Map<String, Object> appointment(String reference, int appointmentId, int centerId, String centerName, String start,
                                                 String end, String service, String vehicleClass, List<String> chassisNumbers) {
        Map<String, Object> center = new LinkedHashMap<>();
        center.put("Id", centerId);
        center.put("centerName", centerName);
        center.put("latitude", "25.2048");
        center.put("longitude", "55.2708");
        Map<String, Object> inspectionService = new LinkedHashMap<>();
        inspectionService.put("serviceName", service);
        Map<String, Object> vehicleClassJson = new LinkedHashMap<>();
        vehicleClassJson.put("code", vehicleClass);
        vehicleClassJson.put("description", vehicleClass);
        List<Map<String, Object>> vehiclesInfo = new ArrayList<>();
        for (String chassisNumber : chassisNumbers) {
            Map<String, Object> vehicle = new LinkedHashMap<>();
            vehicle.put("chassisNumber", chassisNumber);
            String[] v = vehicles.get(chassisNumber);
            if (v != null) {
                vehicle.put("manufacturer", v[0]);
                vehicle.put("model", java.util.Collections.singletonMap("name", v[1]));
            }
            vehiclesInfo.add(vehicle);
        }
        Map<String, Object> criteria = new LinkedHashMap<>();
        criteria.put("appointmentId", appointmentId);
        criteria.put("inspectionService", inspectionService);
        criteria.put("vehicleClass", vehicleClassJson);
        criteria.put("bookInspectionAppointmentType", "VEHICLE_INSPECTION");
        criteria.put("inspectionCenter", center);
        criteria.put("startDateTime", start);
        criteria.put("endDateTime", end);
        criteria.put("vehiclesInfo", vehiclesInfo);
        criteria.put("numberOfVehicles", vehiclesInfo.size());
        Map<String, Object> appointment = new LinkedHashMap<>();
        appointment.put("applicationRefNo", reference);
        appointment.put("activePhase", "CONFIRM_APPOINTMENT");
        appointment.put("status", "BOOKED");
        appointment.put("applicationCriteria", criteria);
        return appointment;
    }

    /** Vehicles whose details the manage-vehicles screen loads: chassis number -> {make, model, plateNumber, expiryDate, year, colour}. */
    private final Map<String, String[]> vehicles = new LinkedHashMap<>();

    /** A registered vehicle as the vehicles calls answer it ({vehicleSummaryInfo, plateSummary, licenseSummary}); null if none. */
    public synchronized Map<String, Object> vehicleJson(String chassis) {
        String[] v = vehicles.get(chassis);
        return v == null ? null : vehicleJson(chassis, v);
    }

    private static Map<String, Object> vehicleJson(String chassis, String[] v) {
        Map<String, Object> manufacturer = new LinkedHashMap<>();
        manufacturer.put("name", v[0]);
        Map<String, Object> modelJson = new LinkedHashMap<>();
        modelJson.put("name", v[1]);
        manufacturer.put("model", modelJson);
        Map<String, Object> summary = new LinkedHashMap<>();
        summary.put("chassisNumber", chassis);
        summary.put("manufacturer", manufacturer);
        Map<String, Object> category = new LinkedHashMap<>();
        category.put("code", "PRIVATE");
        // the plate's code (letter), A for every vehicle here, as on the linked traffic file's plate (DocsEndpoints)
        category.put("plateCode", Map.of("code", "A", "name", "A"));
        Map<String, Object> plateNumber = new LinkedHashMap<>();
        plateNumber.put("plateNumber", v[2]);
        plateNumber.put("plateCategory", category);
        Map<String, Object> plate = new LinkedHashMap<>();
        plate.put("plateNumberDetails", plateNumber);
        Map<String, Object> license = new LinkedHashMap<>();
        license.put("expiryDate", v[3]);
        Map<String, Object> vehicle = new LinkedHashMap<>();
        vehicle.put("vehicleSummaryInfo", summary);
        vehicle.put("plateSummary", plate);
        vehicle.put("licenseSummary", license);
        return vehicle;
    }

    /** The vehicles on the owner's file, as the vehicles lists answer them. */
    public synchronized List<Map<String, Object>> vehiclesJson() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<String, String[]> e : vehicles.entrySet()) list.add(vehicleJson(e.getKey(), e.getValue()));
        return list;
    }

    /** A vehicle on the owner's file by chassis number: {make, model, plateNumber, expiryDate, year, colour}, or null. */
    public synchronized String[] vehicle(String chassis) {
        return vehicles.get(chassis);
    }

    /** Registers a vehicle on the owner's file, as the vehicles-details v2 call answers it (its year from the licence expiry, white). */
    public synchronized void addVehicle(String chassisNumber, String make, String model, String plateNumber, String expiryDate) {
        vehicles.put(chassisNumber, new String[] {make, model, plateNumber, expiryDate,
            String.valueOf(Integer.parseInt(expiryDate.substring(0, 4)) - 5), "White"});
    }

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
        // VehicleActiveJourneyResponse {applicationRefNo, activePhase, applicationCriteria {paymentRefNo}};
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
                criteria.put("paymentRefNo", journey[2]);
                reply.put("applicationCriteria", criteria);
            }
            return BackendStandIn.Reply.ok(reply);
        });
        // VehicleInspectionService.getVehicleReportDetails: FullVehicleDetailsResponse {vehicleInfo {chassisNumber,
        // manufacturer {name, origin {name}, model {name, year}}, color [{name}]}, checklistItems [{code, included,
        // description}]} of a registered vehicle; one not registered is not found
        server.on("GET", PREFIX + "/vehicles-summary/{VIM}", request -> {
            String chassis = request.pathParam("VIM");
            String[] v;
            synchronized (this) {
                v = vehicles.get(chassis);
            }
            if (v == null) return BackendStandIn.Reply.error(404, "No vehicle with chassis number " + chassis);
            Map<String, Object> origin = new LinkedHashMap<>();
            origin.put("name", "Japan");
            Map<String, Object> model = new LinkedHashMap<>();
            model.put("name", v[1]);
            model.put("year", Integer.parseInt(v[4]));
            Map<String, Object> manufacturer = new LinkedHashMap<>();
            manufacturer.put("name", v[0]);
            manufacturer.put("origin", origin);
            manufacturer.put("model", model);
            Map<String, Object> color = new LinkedHashMap<>();
            color.put("name", v[5]);
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("chassisNumber", chassis);
            info.put("manufacturer", manufacturer);
            info.put("color", java.util.Collections.singletonList(color));
            List<Map<String, Object>> checklist = new ArrayList<>();
            String[][] items = {{"REGISTRATION_INFO", "Registration information", "true"},
                    {"INSPECTION_HISTORY", "Inspection history", "true"}, {"STOLEN_VEHICLE", "Stolen vehicle record", "false"}};
            for (String[] i : items) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("code", i[0]);
                item.put("included", Boolean.parseBoolean(i[2]));
                item.put("description", i[1]);
                checklist.add(item);
            }
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("vehicleInfo", info);
            reply.put("checklistItems", checklist);
            return BackendStandIn.Reply.ok(reply);
        });
        // VLDLService.getVehicleDetails (renewing its licence): VehicleDetailsResponse { vehicleExists, hasFines, hasViolation,
        // inspectionRequired, vehicleInfo { chassisNumber, manufacturer, model, expiryDate }, customerInfo }; the registered
        // vehicle has no fines or violations; a chassis number not registered is not found
        server.on("GET", "/api-gw/vehicle-license-service/vehicle-renew/vehicles-details/chassisNumber/{chassis}", request -> {
            String chassis = request.pathParam("chassis");
            String[] v;
            synchronized (this) {
                v = vehicles.get(chassis);
            }
            if (v == null) return BackendStandIn.Reply.error(404, "No vehicle with chassis number " + chassis);
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("chassisNumber", chassis);
            info.put("manufacturer", v[0]);
            info.put("model", v[1]);
            info.put("expiryDate", v[3]);
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("vehicleExists", true);
            reply.put("hasFines", false);
            reply.put("hasViolation", false);
            reply.put("inspectionRequired", false);
            reply.put("vehicleInfo", info);
            reply.put("customerInfo", new LinkedHashMap<>());
            return BackendStandIn.Reply.ok(reply);
        });
        // VehicleInspectionService.loadCustomerVehicles (booking an inspection): LoadVehicleResponse { vehicleDetailsList
        // [{ vehicleInfo { chassisNumber, expiryDate, manufacturer, model { name }, vehicleClass, plateInfo } }],
        // totalVehiclesCount }: the vehicles registered on the owner's file
        server.on("GET", "/api-gw/vehicle-license-service/vehicle-inspection/load-customer-vehicles", request -> {
            java.util.List<Map<String, Object>> list = new java.util.ArrayList<>();
            synchronized (this) {
                for (Map.Entry<String, String[]> e : vehicles.entrySet()) {
                    String[] v = e.getValue();
                    Map<String, Object> model = new LinkedHashMap<>();
                    model.put("name", v[1]);
                    Map<String, Object> plateNumber = new LinkedHashMap<>();
                    plateNumber.put("plateNumber", v[2]);
                    Map<String, Object> plate = new LinkedHashMap<>();
                    plate.put("plateNumberDetails", plateNumber);
                    Map<String, Object> info = new LinkedHashMap<>();
                    info.put("chassisNumber", e.getKey());
                    info.put("expiryDate", v[3]);
                    info.put("manufacturer", v[0]);
                    info.put("model", model);
                    info.put("vehicleClass", "LIGHT_VEHICLE");
                    info.put("plateInfo", plate);
                    Map<String, Object> details = new LinkedHashMap<>();
                    details.put("vehicleInfo", info);
                    list.add(details);
                }
            }
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("vehicleDetailsList", list);
            reply.put("totalVehiclesCount", list.size());
            return BackendStandIn.Reply.ok(reply);
        });
        // VehicleInspectionService.getVehicleDetailsV2: ManageVehicleCardDetailFullResponse {vehicle
        // {vehicleSummaryInfo, plateSummary, licenseSummary}, customerInfo}; a chassis number not registered is not found
        server.on("GET", "/api-gw/vehicle-license-service/vehicle-renew/vehicles-details/chassisNumber/v2/{chassis}", request -> {
            String chassis = request.pathParam("chassis");
            String[] v;
            synchronized (this) {
                v = vehicles.get(chassis);
            }
            if (v == null) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("errorCode", "VEHICLE_NOT_FOUND");
                m.put("errorDescription", "No vehicle with chassis number " + chassis);
                return BackendStandIn.Reply.json(404, m);
            }
            Map<String, Object> vehicle = vehicleJson(chassis, v);
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("vehicle", vehicle);
            reply.put("customerInfo", new LinkedHashMap<>());
            return BackendStandIn.Reply.ok(reply);
        });
        // VehicleInspectionService.getAllVehicleList (the technical report's vehicle choice) and VLDLService's replace-licence
        // list: [VehicleLicenseResponse {vehicleSummaryInfo, plateSummary, licenseSummary}], the vehicles on the owner's file
        server.on("GET", "/api-gw/vehicle-license-service/vehicle-reprint/list-vehicles", request -> {
            List<Map<String, Object>> list = new ArrayList<>();
            synchronized (this) {
                for (Map.Entry<String, String[]> e : vehicles.entrySet()) list.add(vehicleJson(e.getKey(), e.getValue()));
            }
            return BackendStandIn.Reply.ok(list);
        });
        // VehicleInspectionService.getBookedAppointment: the booked inspection appointments, a test's and those booked in the
        // app (VehicleServicesEndpoints), less the cancelled ones
        server.on("GET", "/api-gw/vehicle-license-service/vehicle-inspection/available-appointments", request -> {
            VehicleServicesEndpoints booked = server.part(VehicleServicesEndpoints.class);
            synchronized (this) {
                List<Map<String, Object>> list = new ArrayList<>(appointments);
                if (booked != null) list.addAll(booked.bookedInspections(this, request.header("Accept-Language")));
                return BackendStandIn.Reply.ok(list);
            }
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
