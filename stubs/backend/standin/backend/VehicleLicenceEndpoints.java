// Stand-in for the phone app's backend: renewing a vehicle licence from the renew/replace main screen (vldl/vehiclelicense):
// adding the vehicle to a renewal basket (vldl/network/VehicleLicenseService.addVehicleToBasket) with its application,
// loading that application, moving the basket to its next phase (the delivery type), and the invoice of
// the basket (vldl/network/PaymentService.initiateRenewVLPayment), unpaid until a payment gateway says otherwise.
package standin.backend;

import com.google.gson.JsonObject;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class VehicleLicenceEndpoints implements BackendStandIn.Part {

    private static final String PREFIX = "/api-gw/vehicle-license-service/vehicle-renew";
    /** The renewal fee of one vehicle licence. */
    private static final double RENEWAL_FEE = 400.0;

    /** Renewal baskets by reference: the chassis number of the vehicle added. */
    private final Map<String, String> baskets = new LinkedHashMap<>();
    private BackendStandIn server;

    /** The chassis number of a renewal basket (null when no such basket). */
    public String basketChassis(String reference) {
        return baskets.get(reference);
    }

    @Override
    public void register(BackendStandIn server) {
        this.server = server;
        // PaymentService.sendForPaymentRenewVL: {basketReferenceNo, amount, invoiceNumber, rtaPaymentReference} -> the
        // ePay page of the basket's payment (CreatePaymentResponse {url, sptrn}), unpaid until the gateway says otherwise
        server.on("POST", PREFIX + "/send-for-payment/EPAY", request -> {
            JsonObject body = request.json().getAsJsonObject();
            String reference = body.has("basketReferenceNo") && !body.get("basketReferenceNo").isJsonNull()
                    ? body.get("basketReferenceNo").getAsString() : "";
            if (!baskets.containsKey(reference)) {
                return error(404, "BASKET_NOT_FOUND", "No renewal basket " + reference);
            }
            if (!body.has("amount") || body.get("amount").isJsonNull() || body.get("amount").getAsDouble() != RENEWAL_FEE) {
                return error(400, "AMOUNT_MISMATCH", "The amount due is " + RENEWAL_FEE);
            }
            String payment = "RTA" + reference.replaceAll("\\D", "") + "02";
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("url", "https://epay-staging.example/pay?rtaPaymentReference=" + payment);
            reply.put("sptrn", "SP" + payment);
            return BackendStandIn.Reply.ok(reply);
        });

        // PaymentService.confirmJourneyRenewVL: {basketRefNo, responseToken}: the journey goes on only once the gateway has the
        // basket's payment
        server.on("POST", PREFIX + "/confirm-journey/EPAY", request -> {
            JsonObject body = request.json().getAsJsonObject();
            String basket = body.has("basketRefNo") && !body.get("basketRefNo").isJsonNull() ? body.get("basketRefNo").getAsString() : "";
            String payment = "RTA" + basket.replaceAll("\\D", "") + "02";
            if (!baskets.containsKey(basket) || !server.isPaid(payment)) {
                return error(400, "PAYMENT_NOT_COMPLETED", "No completed payment " + payment);
            }
            return new BackendStandIn.Reply(200, "application/json", "{}");
        });

        // VehicleLicenseService.addVehicleToBasket: {chassisNumber} -> a new renewal basket for the vehicle
        server.on("POST", PREFIX + "/add-vehicle", request -> {
            JsonObject body = request.json().getAsJsonObject();
            String chassis = body.has("chassisNumber") && !body.get("chassisNumber").isJsonNull()
                    ? body.get("chassisNumber").getAsString().trim() : "";
            if (chassis.isEmpty()) {
                return error(400, "CHASSIS_REQUIRED", "Choose the vehicle whose licence is renewed");
            }
            String reference = "RVL-" + chassis.substring(Math.max(0, chassis.length() - 6));
            baskets.put(reference, chassis);
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("basketRefNo", reference);
            reply.put("activePhase", "PAYMENT");
            reply.put("noOfVehicles", 1);
            reply.put("showCourierOption", true);
            reply.put("applications", Collections.singletonList(application(reference, chassis, null)));
            reply.put("basketCriteria", basketCriteria());
            return BackendStandIn.Reply.ok(reply);
        });

        // VLDLService.loadRenewVLApplication: the basket's application (RenewVLApplication; plate status GENERAL: keep the plates)
        server.on("GET", PREFIX + "/load-application/{applicationRefNo}", request -> {
            String reference = request.pathParam("applicationRefNo");
            String chassis = baskets.get(reference);
            if (chassis == null) {
                return error(404, "APPLICATION_NOT_FOUND", "No renewal application " + reference);
            }
            return BackendStandIn.Reply.ok(application(reference, chassis, null));
        });

        // VehicleLicenseService.handleNextStep: {basketReferenceNo} -> the basket at its next phase, choosing the delivery type
        server.on("POST", PREFIX + "/handle-next-phase", request -> {
            JsonObject body = request.json().getAsJsonObject();
            String reference = body.has("basketReferenceNo") ? body.get("basketReferenceNo").getAsString() : "";
            String chassis = baskets.get(reference);
            if (chassis == null) {
                return error(404, "BASKET_NOT_FOUND", "No renewal basket " + reference);
            }
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("basketRefNo", reference);
            reply.put("activePhase", "SELECT_DELIVERY_TYPE");
            reply.put("noOfVehicles", 1);
            reply.put("showCourierOption", true);
            reply.put("applications", Collections.singletonList(application(reference, chassis, "SELECT_DELIVERY_TYPE")));
            reply.put("basketCriteria", basketCriteria());
            return BackendStandIn.Reply.ok(reply);
        });

        server.on("POST", PREFIX + "/select-delivery", request -> selectDelivery(request.json().getAsJsonObject()));

        // VehicleLicenseService.submitJourneyRenewVL: {basketReferenceNo} -> SubmitJourneyResponse { referenceNo }: the basket
        // goes to its review and payment
        server.on("POST", PREFIX + "/submit-journey", request -> {
            JsonObject body = request.json().getAsJsonObject();
            String reference = body.has("basketReferenceNo") ? body.get("basketReferenceNo").getAsString() : "";
            if (!baskets.containsKey(reference)) {
                return error(404, "BASKET_NOT_FOUND", "No renewal basket " + reference);
            }
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("referenceNo", reference);
            return BackendStandIn.Reply.ok(reply);
        });

        // PaymentService.initiateRenewVLPayment: {basketref} -> the basket's invoice, not paid
        server.on("POST", PREFIX + "/initiate-payment/{basketref}", request -> {
            String reference = request.pathParam("basketref");
            String chassis = baskets.get(reference);
            if (chassis == null) {
                return error(404, "BASKET_NOT_FOUND", "No renewal basket " + reference);
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("code", "VEHICLE_LICENSE_RENEWAL");
            item.put("description", "Vehicle licence renewal " + chassis);
            item.put("amountDue", RENEWAL_FEE);
            item.put("main", true);
            Map<String, Object> invoice = new LinkedHashMap<>();
            invoice.put("applicationReferenceNo", reference);
            invoice.put("invoiceNumber", "INV-" + reference);
            invoice.put("status", "NOT_PAID");
            invoice.put("totalAmountDue", RENEWAL_FEE);
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("invoiceSummary", invoice);
            reply.put("paymentItemDetails", Collections.singletonList(item));
            reply.put("spTrn", "SP" + reference);
            return BackendStandIn.Reply.ok(reply);
        });
    }

    /** VehicleLicenseService.setRenewVLDelivery: {basketReferenceNo, plateDeliveryType | deliveryOption} -> the basket at its next phase. */
    private BackendStandIn.Reply selectDelivery(JsonObject body) {
        String reference = body.get("basketReferenceNo").getAsString();
        String chassis = baskets.get(reference);
        if (chassis == null) {
            return error(404, "BASKET_NOT_FOUND", "No renewal basket " + reference);
        }
        boolean option = body.has("deliveryOption") && !body.get("deliveryOption").isJsonNull();
        if (!option && !(body.has("plateDeliveryType") && !body.get("plateDeliveryType").isJsonNull())) {
            return error(400, "DELIVERY_REQUIRED", "Choose how the licence is delivered");
        }
        String phase = option ? "READY_FOR_PAYMENT" : "SELECT_DELIVERY_DATE";
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("basketRefNo", reference);
        reply.put("activePhase", phase);
        reply.put("noOfVehicles", 1);
        reply.put("applications", Collections.singletonList(application(reference, chassis, phase)));
        reply.put("basketCriteria", basketCriteria());
        return BackendStandIn.Reply.ok(reply);
    }

    /** The basket's contact (BasketCriteria): the signed-in profile's name, mobile and email. */
    private Map<String, Object> basketCriteria() {
        ProfileEndpoints profiles = server.part(ProfileEndpoints.class);
        Map<String, Object> criteria = new LinkedHashMap<>();
        if (profiles != null && profiles.field("mobileNumber") != null) {
            criteria.put("fullName", (profiles.field("firstName") + " " + profiles.field("lastName")).trim());
            criteria.put("mobileNumber", profiles.field("mobileNumber"));
            criteria.put("email", profiles.field("email"));
        }
        return criteria;
    }

    /**
     * The renewal application of a basket (RenewVLApplication), at the given phase; its vehicleInfo is the vehicle on the
     * owner's file (VehicleEndpoints: make, model, licence expiry and plate, with the plain long metal plates).
     */
    @SuppressWarnings("unchecked")
    private Map<String, Object> application(String reference, String chassis, String phase) {
        Map<String, Object> vehicle = new LinkedHashMap<>();
        vehicle.put("chassisNumber", chassis);
        VehicleEndpoints file = server.part(VehicleEndpoints.class);
        Map<String, Object> held = file == null ? null : file.vehicleJson(chassis);
        if (held != null) {
            String[] v = file.vehicle(chassis);
            vehicle.put("manufacturer", v[0]);
            vehicle.put("model", v[1]);
            vehicle.put("expiryDate", v[3]);
            Map<String, Object> plate = new LinkedHashMap<>((Map<String, Object>) held.get("plateSummary"));
            plate.put("metalPlateDetails", Map.of("plateLogoType", "NORMAL", "frontPlateSize", "LONG", "backPlateSize", "LONG"));
            vehicle.put("plateInfoDTO", plate);
        }
        Map<String, Object> criteria = new LinkedHashMap<>();
        criteria.put("trafficTransactionId", Math.abs(reference.hashCode() % 1000000));
        criteria.put("vehicleInfo", vehicle);
        criteria.put("applicationRefNo", reference);
        criteria.put("basketRefNo", reference);
        Map<String, Object> phases = new LinkedHashMap<>();
        phases.put("viewSelectDeliveryTypePhase", true);
        phases.put("viewCourierPhase", true);
        phases.put("viewPlateCenterPhase", true);
        Map<String, Object> application = new LinkedHashMap<>();
        application.put("activePhase", phase);
        application.put("applicationCriteria", criteria);
        application.put("applicationRefNo", reference);
        application.put("basketRefNo", reference);
        application.put("phasesCriteria", phases);
        application.put("vehicleRenewStatus", "GENERAL");
        return application;
    }

    private static BackendStandIn.Reply error(int status, String code, String description) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("errorCode", code);
        m.put("message", description);
        return BackendStandIn.Reply.json(status, m);
    }
}
