// Stand-in for the phone app's backend: the endpoints of the registration part (vehicle registration, cancelling a
// registration, changing a vehicle's ownership) that common/network/VLDLService calls and no other part serves:
// the seller's plate delivery step of changing ownership (the ways of returning the plates, and the service center
// that takes them back), and the seller's invoice once the plates are placed.
package standin.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.LinkedHashMap;
import java.util.Map;

public final class RegistrationEndpoints implements BackendStandIn.Part {

    private static final String PREFIX = "/api-gw/vehicle-license-service";

    /** Sell-vehicle applications at the plate delivery step, by reference: {chassis number, center's trade licence once chosen}. */
    private final Map<String, String[]> plateDeliveries = new LinkedHashMap<>();

    public RegistrationEndpoints() {
        plateDeliveries.put("SV-1002", new String[] {"JTDKB20U993456790", null});
    }

    /** The trade licence of the center chosen for an application's plates, or null (none yet, or no such application). */
    public String plateDeliveryCenter(String reference) {
        String[] application = plateDeliveries.get(reference);
        return application == null ? null : application[1];
    }

    @Override
    public void register(BackendStandIn server) {
        // VLDLService.getJourneyDeliveryChangeVehicleOwnerShip: ?journeyType=&journeyCode= -> the ways of returning the
        // plates that the journey offers; the seller of a vehicle returns them at a service center
        server.on("GET", PREFIX + "/delivery/journey", request -> {
            if (!"CHANGE_VEHICLE_OWNERSHIP".equals(request.param("journeyType"))
                    || !"PICKUP_PLATES_ONLY".equals(request.param("journeyCode"))) {
                return error(404, "JOURNEY_NOT_FOUND", "No delivery methods for " + request.param("journeyType") + "/" + request.param("journeyCode"));
            }
            Map<String, Object> center = new LinkedHashMap<>();
            center.put("code", "SERVICE_CENTER");
            center.put("title", "Return at a service center");
            center.put("description", "Hand the plates over at a service center of your choice");
            Map<String, Object> options = new LinkedHashMap<>();
            options.put("serviceTitle", "Plate return method");
            options.put("serviceOptionsList", java.util.Collections.singletonList(center));
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("id", 31);
            reply.put("journeyCode", "PICKUP_PLATES_ONLY");
            reply.put("hasMultipleDeliveryOptions", false);
            reply.put("serviceOptions", options);
            return BackendStandIn.Reply.ok(reply);
        });

        // VLDLService.setDeliveryMethodForChangeVehicleOwnerShip: {applicationRefNo, plateDeliveryType, tradeLicenseNumber,
        // corporateArabicName, corporateEnglishName}: the seller returns the plates at a service center; the journey
        // goes on to the seller's payment
        server.on("POST", PREFIX + "/sell-vehicle/select-delivery-type", request -> {
            JsonObject body = request.json().getAsJsonObject();
            String reference = text(body, "applicationRefNo");
            String[] application = plateDeliveries.get(reference);
            if (application == null) {
                return error(404, "APPLICATION_NOT_FOUND", "No sell-vehicle application " + reference + " at the plate delivery step");
            }
            String center = text(body, "tradeLicenseNumber");
            if (!"SERVICE_CENTER".equals(text(body, "plateDeliveryType")) || center == null || center.isEmpty()) {
                return error(400, "INVALID_DELIVERY", "Choose the service center that takes the plates back");
            }
            application[1] = center;
            Map<String, Object> journeyInfo = new LinkedHashMap<>();
            journeyInfo.put("chassisNumber", application[0]);
            journeyInfo.put("deliveryCategory", "PICKUP_PLATES_ONLY");
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("applicationReferenceNo", reference);
            reply.put("activePhase", "SELLER_READY_FOR_PAYMENT");
            reply.put("sellerLoggedIn", true);
            reply.put("journeyInfo", journeyInfo);
            return BackendStandIn.Reply.ok(reply);
        });

        // VLDLService.getSellerInvoiceForChangeVehicle: the seller's fees, once the plates' service center is chosen
        server.on("POST", PREFIX + "/sell-vehicle/seller-invoice/{applicationReferenceNo}", request -> {
            String reference = request.pathParam("applicationReferenceNo");
            String[] application = plateDeliveries.get(reference);
            if (application == null || application[1] == null) {
                return error(404, "INVOICE_NOT_FOUND", "No seller invoice for " + reference);
            }
            Map<String, Object> fee = new LinkedHashMap<>();
            fee.put("code", "CHANGE_OWNERSHIP_FEE");
            fee.put("description", "Change of vehicle ownership");
            fee.put("originalAmount", 350.0);
            fee.put("amountDue", 350.0);
            fee.put("main", true);
            fee.put("exempted", false);
            Map<String, Object> invoice = new LinkedHashMap<>();
            invoice.put("certificateDetails", java.util.Collections.singletonList(fee));
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("journeyRefNo", reference);
            reply.put("invoiceNumber", "INV-" + reference);
            reply.put("transactionAmount", "350.0");
            reply.put("rtaPaymentReference", "RTA-" + reference);
            reply.put("invoice", invoice);
            return BackendStandIn.Reply.ok(reply);
        });
    }

    private static String text(JsonObject body, String name) {
        JsonElement value = body.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static BackendStandIn.Reply error(int status, String code, String description) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("errorCode", code);
        m.put("errorDescription", description);
        return BackendStandIn.Reply.json(status, m);
    }
}
