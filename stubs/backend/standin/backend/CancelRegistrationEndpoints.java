// Stand-in for the phone app's backend: cancelling a vehicle registration (vldl), the endpoints that
// common/network/VLDLService calls from the cancellation's first screens: the customer's vehicles, the active
// export/transfer application (basket) and the possession one, starting an application for a vehicle (refused for a
// mortgaged one), the vehicle's fines and blockers, and cancelling an application. The receiver, driver licence and
// plate center steps are served by VehicleServicesEndpoints.
package standin.backend;

import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class CancelRegistrationEndpoints implements BackendStandIn.Part {

    private static final String PREFIX = "/api-gw/vehicle-license-service";
    private static final String BASE = PREFIX + "/deregister-vehicle/api";

    /** The customer's vehicles: chassis number to {manufacturer, model, year, expiry, plate number, plate code, mortgage bank or null}. */
    private final Map<String, String[]> vehicles = new LinkedHashMap<>();
    /** Fines on a vehicle: chassis number to rows {title, amount, date}. */
    private final Map<String, List<String[]>> fines = new LinkedHashMap<>();
    /** Applications by reference: {basket reference, chassis number, export type, active phase, "CANCELLED" once cancelled}. */
    private final Map<String, String[]> applications = new LinkedHashMap<>();
    private int nextReference = 4001;
    private BackendStandIn server;
    /** Invoices to pay: application reference to the amount due. */
    private final Map<String, Double> amountsDue = new LinkedHashMap<>();

    public CancelRegistrationEndpoints() {
        vehicles.put("JN1TBNT30Z0000001", new String[] {"Nissan", "Patrol", "2021", java.time.LocalDate.now().plusMonths(4).toString(), "50123", "B", null});
        vehicles.put("WBA8E9C5XGK000002", new String[] {"BMW", "320i", "2019", "2026-11-02", "71234", "D", null});
        vehicles.put("SALGA2EF8EA000003", new String[] {"Land Rover", "Range Rover", "2018", java.time.LocalDate.now().plusMonths(7).toString(), "33445", "F", "Emirates NBD"});
        fines.put("WBA8E9C5XGK000002", Collections.singletonList(new String[] {"Exceeding the speed limit by 30 km/h", "600.0", "2026-09-12"}));
    }

    /** A vehicle of the customer's by chassis number (as vehicles holds it), or null. */
    public String[] vehicle(String chassis) {
        return vehicles.get(chassis);
    }

    /** A vehicle of the customer's, as vehicles holds them: a linked traffic file's (year unknown) where one is linked. */
    private String[] customerVehicle(String chassis) {
        ProfileEndpoints profiles = server.part(ProfileEndpoints.class);
        VehicleEndpoints file = server.part(VehicleEndpoints.class);
        if (profiles == null || file == null || profiles.field("trafficNumber") == null) return vehicles.get(chassis);
        String[] v = file.vehicle(chassis);
        return v == null ? null : new String[] {v[0], v[1], null, v[3], v[2], "A", null};
    }

    /** The active phase of an application ("CANCELLED" once cancelled), or null when there is no such application. */
    public String phase(String reference) {
        String[] a = applications.get(reference);
        return a == null ? null : a[4] != null ? a[4] : a[3];
    }

    @Override
    public void register(BackendStandIn server) {
        this.server = server;
        // VLDLService.getVehicleList: the customer's vehicles, each with its licence, plate and make
        server.on("GET", PREFIX + "/apicatalog/api/vehicles-list", request -> {
            // a signed-in user who linked a traffic file: the vehicles on that file, as the vehicles part holds them
            ProfileEndpoints profiles = server.part(ProfileEndpoints.class);
            VehicleEndpoints file = server.part(VehicleEndpoints.class);
            if (profiles != null && file != null && profiles.field("trafficNumber") != null) return BackendStandIn.Reply.ok(file.vehiclesJson());
            List<Object> list = new ArrayList<>();
            for (Map.Entry<String, String[]> e : vehicles.entrySet()) {
                String[] v = e.getValue();
                Map<String, Object> licence = new LinkedHashMap<>();
                licence.put("expiryDate", v[3]);
                licence.put("mortgage", v[6] != null);
                Map<String, Object> plate = Map.of("plateNumberDetails", Map.of(
                        "plateNumber", v[4], "plateCategory", Map.of("plateCode", Map.of("code", v[5]))));
                Map<String, Object> info = Map.of("chassisNumber", e.getKey(),
                        "manufacturer", Map.of("name", v[0], "model", Map.of("name", v[1], "year", Integer.parseInt(v[2]))));
                list.add(Map.of("licenseSummary", licence, "plateSummary", plate, "vehicleSummaryInfo", info));
            }
            return BackendStandIn.Reply.ok(list);
        });

        // VLDLService.loadCustomerJourneyForCancelRegistration: the export/transfer application still open, or an
        // empty one (no active phase) when the customer has none
        server.on("GET", BASE + "/basket/load/active", request -> {
            String open = null;
            for (Map.Entry<String, String[]> e : applications.entrySet()) {
                if (e.getValue()[4] == null) open = e.getKey();
            }
            return BackendStandIn.Reply.ok(open == null ? new LinkedHashMap<>() : application(open));
        });

        // VLDLService.loadCustomerJourneyPossessionForCancelRegistration: possession certificates are not started
        // here, so the customer never has an open one
        server.on("GET", BASE + "/possession/application/load", request -> BackendStandIn.Reply.ok(new LinkedHashMap<>()));

        // VLDLService.initiateCancelRegistrationJourney {exportType, chassisNumber}: a new application for one of the
        // customer's vehicles; a mortgaged vehicle is not eligible and the reply names the mortgage
        server.on("POST", BASE + "/export/initiate", request -> {
            JsonObject body = request.json().getAsJsonObject();
            String chassis = text(body, "chassisNumber");
            String[] vehicle = customerVehicle(chassis);
            if (vehicle == null) {
                return error(404, "VEHICLE_NOT_FOUND", "No vehicle with chassis number " + chassis);
            }
            if (vehicle[6] != null) {
                Map<String, Object> reply = new LinkedHashMap<>();
                reply.put("eligible", false);
                reply.put("violations", Collections.singletonList(Map.of("code", "MORTGAGED",
                        "description", "The vehicle is mortgaged to " + vehicle[6] + "; release the mortgage first")));
                return BackendStandIn.Reply.ok(reply);
            }
            String reference = "CR-" + nextReference;
            applications.put(reference, new String[] {"CB-" + nextReference++, chassis, text(body, "exportType"), "VEHICLE_DESTINATION", null});
            return BackendStandIn.Reply.ok(application(reference));
        });

        // VLDLService.selectDestinationCountryForCancelRegistration {applicationRefNo, selectedCountry, exportWay,
        // shippingInfo {englishName, arabicName}}: the export's destination and shipping; the application goes on to
        // who drives the vehicle out
        server.on("POST", BASE + "/export/destination/to-country", request -> {
            JsonObject body = request.json().getAsJsonObject();
            String reference = text(body, "applicationRefNo");
            String[] a = applications.get(reference);
            if (a == null || a[4] != null) {
                return error(404, "APPLICATION_NOT_FOUND", "No open cancel-registration application " + reference);
            }
            if (text(body, "selectedCountry").isEmpty() || text(body, "exportWay").isEmpty()) {
                return error(400, "INVALID_INPUT", "Choose the destination country and the shipping method");
            }
            a[3] = "DRIVER_THE_VEHICLE";
            return BackendStandIn.Reply.ok(application(reference));
        });

        // VLDLService.selectPlateAction {applicationReferenceNo, plateSellerAction (RETURN_TO_RTA, or RESERVE for
        // reservationPeriod months), lostOrStolen}: what becomes of the vehicle's plate; the application goes on to how
        // the plates are handed back
        server.on("POST", BASE + "/export/plate/action/select", request -> {
            JsonObject body = request.json().getAsJsonObject();
            String reference = text(body, "applicationReferenceNo");
            String[] a = applications.get(reference);
            if (a == null || a[4] != null) {
                return error(404, "APPLICATION_NOT_FOUND", "No open cancel-registration application " + reference);
            }
            String action = text(body, "plateSellerAction");
            int months = body.has("reservationPeriod") && !body.get("reservationPeriod").isJsonNull() ? body.get("reservationPeriod").getAsInt() : 0;
            if (!action.equals("RETURN_TO_RTA") && !(action.equals("RESERVE") && months > 0)) {
                return error(400, "INVALID_PLATE_ACTION", "Choose whether the plate returns to RTA or is reserved, and for how long");
            }
            a[3] = "SELECT_DELIVERY_TYPE";
            return BackendStandIn.Reply.ok(application(reference));
        });

        // VLDLService.signInUAEPass {applicationRefNo, emiratesId}: the customer signed the application with UAE PASS;
        // JourneyInvoice: the export certificate's fee and the vehicle's fines, to be paid
        server.on("POST", PREFIX + "/deregister-vehicle/api/customer-verif-create-invoice", request -> {
            JsonObject body = request.json().getAsJsonObject();
            String reference = text(body, "applicationRefNo");
            String[] a = applications.get(reference);
            if (a == null || a[4] != null) {
                return error(404, "APPLICATION_NOT_FOUND", "No open cancel-registration application " + reference);
            }
            if (text(body, "emiratesId").isEmpty()) {
                return error(400, "INVALID_INPUT", "The signer's Emirates ID is missing");
            }
            double total = 100.0;
            List<Object> fineRows = new ArrayList<>();
            for (String[] f : fines.getOrDefault(a[1], Collections.emptyList())) {
                fineRows.add(Map.of("description", f[0], "originalAmount", Double.parseDouble(f[1]), "amountDue", Double.parseDouble(f[1])));
                total += Double.parseDouble(f[1]);
            }
            String invoiceNo = "INV-" + reference;
            a[3] = "READY_FOR_PAYMENT";
            amountsDue.put(reference, total);
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("journeyRefNo", reference);
            reply.put("invoiceNumber", invoiceNo);
            reply.put("transactionAmount", String.valueOf(total));
            reply.put("rtaPaymentReference", "RP-" + reference);
            reply.put("eligible", true);
            reply.put("invoice", Map.of(
                "invoiceSummary", Map.of("applicationReferenceNo", reference, "invoiceNumber", invoiceNo, "status", "UNPAID", "totalAmountDue", total),
                "certificateDetails", List.of(Map.of("code", "EXPORT_CERTIFICATE", "description", "Export certificate",
                    "originalAmount", 100.0, "amountDue", 100.0, "main", true)),
                "finesDetails", fineRows));
            return BackendStandIn.Reply.ok(reply);
        });

        // VLDLService.sendForPayment {transactionNo (the application), amount, paymentDescription (its RTA payment reference)}:
        // the ePay gateway's page for the amount due (which stays unpaid)
        server.on("POST", BASE + "/export/send-for-payment/EPAY", request -> {
            JsonObject body = request.json().getAsJsonObject();
            Double due = amountsDue.get(text(body, "transactionNo"));
            if (due == null) {
                return error(404, "INVOICE_NOT_FOUND", "No invoice to pay with reference " + text(body, "transactionNo"));
            }
            if (!body.has("amount") || body.get("amount").getAsDouble() != due) {
                return error(400, "AMOUNT_MISMATCH", "The amount due is " + due);
            }
            String payment = text(body, "paymentDescription");
            return BackendStandIn.Reply.ok(Map.of("url", "https://epay-staging.example/pay?rtaPaymentReference=" + payment, "sptrn", "SP" + payment));
        });

        // VLDLService.loadViolationCancelRegistration: the vehicle's fines (to be paid with the cancellation) and
        // blockers, with their totals
        server.on("GET", BASE + "/export/load-fines-violation/chassisNumber/{chassisNumber}/exportType/{journeyType}", request -> {
            List<String[]> rows = fines.getOrDefault(request.pathParam("chassisNumber"), Collections.emptyList());
            List<Object> list = new ArrayList<>();
            double total = 0;
            for (String[] f : rows) {
                list.add(Map.of("title", f[0], "totalFineAmount", Double.parseDouble(f[1]), "ticketDate", f[2]));
                total += Double.parseDouble(f[1]);
            }
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("fines", list);
            reply.put("blockers", new ArrayList<>());
            reply.put("totalFinesAmount", total);
            reply.put("totalAmount", total);
            reply.put("totalFinesCount", list.size());
            return BackendStandIn.Reply.ok(reply);
        });

        // VLDLService.cancelJourneyForCancelRegistration {basketRefNo, applicationRefNo}: the application is closed;
        // its basket must match
        server.on("POST", BASE + "/basket/cancel", request -> {
            JsonObject body = request.json().getAsJsonObject();
            String reference = text(body, "applicationRefNo");
            String[] a = applications.get(reference);
            if (a == null || a[4] != null || !a[0].equals(text(body, "basketRefNo"))) {
                return error(404, "APPLICATION_NOT_FOUND", "No open cancel-registration application " + reference);
            }
            a[4] = "CANCELLED";
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("basketRefNo", a[0]);
            reply.put("status", "CANCELLED");
            return BackendStandIn.Reply.ok(reply);
        });
    }

    /** An application as ApplicationResponseCancelRegistration reads it, with its vehicle (only an eligible vehicle has one). */
    private Map<String, Object> application(String reference) {
        String[] a = applications.get(reference);
        String[] v = customerVehicle(a[1]);
        Map<String, Object> vehicle = new LinkedHashMap<>();
        vehicle.put("chassisNumber", a[1]);
        vehicle.put("manufacturer", v[0]);
        vehicle.put("model", v[1]);
        if (v[2] != null) vehicle.put("modelYear", Integer.parseInt(v[2]));
        vehicle.put("expiryDate", v[3]);
        vehicle.put("plateInfoDTO", Map.of("plateNumberDetails", Map.of("plateNumber", v[4], "plateCategory", Map.of("plateCode", Map.of("code", v[5])))));
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("applicationRefNo", reference);
        reply.put("basketRefNo", a[0]);
        reply.put("eligible", true);
        reply.put("activePhase", a[3]);
        reply.put("applicationCriteria", Map.of("exportType", a[2], "vehicleInfo", vehicle));
        return reply;
    }

    private static String text(JsonObject body, String name) {
        return body.has(name) && !body.get(name).isJsonNull() ? body.get(name).getAsString() : "";
    }

    private static BackendStandIn.Reply error(int status, String code, String description) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("errorCode", code);
        m.put("errorDescription", description);
        return BackendStandIn.Reply.json(status, m);
    }
}
