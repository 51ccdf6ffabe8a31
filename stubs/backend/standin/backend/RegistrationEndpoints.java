// Stand-in for the phone app's backend: the endpoints of the registration part (vehicle registration, cancelling a
// registration, changing a vehicle's ownership) that common/network/VLDLService calls and no other part serves:
// the seller's plate delivery step of changing ownership (the ways of returning the plates, and the service center
// that takes them back), and the seller's invoice once the plates are placed; registering a vehicle: the documents
// that the back office rejected for a basket, and their new copies.
package standin.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class RegistrationEndpoints implements BackendStandIn.Part {

    private static final String PREFIX = "/api-gw/vehicle-license-service";

    /** Sell-vehicle applications at the plate delivery step, by reference: {chassis number, center's trade licence once chosen}. */
    private final Map<String, String[]> plateDeliveries = new LinkedHashMap<>();

    /** Registration baskets with rejected documents, by basket reference: {journey reference, document type, document code}. */
    private final Map<String, String[]> rejectedDocuments = new LinkedHashMap<>();

    /** Documents sent again, by journey reference: the number of copies received. */
    private final Map<String, Integer> resubmitted = new LinkedHashMap<>();

    public RegistrationEndpoints() {
        plateDeliveries.put("SV-1002", new String[] {"JTDKB20U993456790", null});
        rejectedDocuments.put("VRB-3001", new String[] {"VRJ-3001", "EXPORT_CERTIFICATE", "EXP_CERT"});
    }

    /** How many new copies a journey's rejected documents received, or null when none were sent. */
    public Integer resubmittedCopies(String journeyReference) {
        return resubmitted.get(journeyReference);
    }

    /** The trade licence of the center chosen for an application's plates, or null (none yet, or no such application). */
    public String plateDeliveryCenter(String reference) {
        String[] application = plateDeliveries.get(reference);
        return application == null ? null : application[1];
    }

    @Override
    public void register(BackendStandIn server) {
        registerRejectedDocuments(server);

        // VLDLService.getJourneyDeliveryChangeVehicleOwnerShip: ?journeyType=&journeyCode= -> the ways of returning the
        // plates that the journey offers; the seller of a vehicle returns them at a service center
        server.on("GET", PREFIX + "/delivery/journey", request -> {
            // VehicleLicenseService.getJourneyDelivery: renewing a vehicle licence offers the courier, a service center
            // and the digital card (the codes RenewVLDeliveryType.codeType names)
            if ("RENEW_VEHICLE".equals(request.param("journeyType"))) {
                List<Map<String, Object>> list = new ArrayList<>();
                for (String[] o : new String[][] {{"aramex", "Deliver by courier", "The new plates and card come to your address"},
                        {"centers", "Collect at a service center", "Pick up the card and plates at a service center"},
                        {"kiosk", "Digital card", "Keep the plates; the licence card is digital"}}) {
                    Map<String, Object> option = new LinkedHashMap<>();
                    option.put("code", o[0]);
                    option.put("title", o[1]);
                    option.put("description", o[2]);
                    list.add(option);
                }
                Map<String, Object> options = new LinkedHashMap<>();
                options.put("serviceTitle", "Delivery method");
                options.put("serviceOptionsList", list);
                Map<String, Object> reply = new LinkedHashMap<>();
                reply.put("id", 11);
                reply.put("journeyCode", request.param("journeyCode"));
                reply.put("hasMultipleDeliveryOptions", true);
                reply.put("serviceOptions", options);
                return BackendStandIn.Reply.ok(reply);
            }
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

    private void registerRejectedDocuments(BackendStandIn server) {
        // VehicleRegistrationService.getRejectedDocument: the documents of a registration basket that the back office
        // rejected, each with the matrix entry that says how to send it again
        server.on("GET", PREFIX + "/vehicle-registration/rejected-document/{basketRef}", request -> {
            String basket = request.pathParam("basketRef");
            String[] rejected = rejectedDocuments.get(basket);
            if (rejected == null) {
                return error(404, "BASKET_NOT_FOUND", "No rejected documents for basket " + basket);
            }
            Map<String, Object> matrix = new LinkedHashMap<>();
            matrix.put("referenceNo", 7);
            matrix.put("documentCode", rejected[2]);
            matrix.put("documentName", rejected[1].charAt(0) + rejected[1].substring(1).toLowerCase().replace('_', ' '));
            matrix.put("allowedExtensions", "PDF,JPG");
            matrix.put("maxSize", 5);
            matrix.put("type", rejected[1]);
            matrix.put("mandatory", "Y");
            Map<String, Object> document = new LinkedHashMap<>();
            document.put("referenceNo", "DOC-" + basket);
            document.put("documentType", rejected[1]);
            document.put("documentMatrixRefNo", 7);
            document.put("documentInfo", matrix);
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("journeyReferenceNo", rejected[0]);
            reply.put("activePhase", "DOCUMENTS_REJECTED");
            reply.put("rejectedDocuments", java.util.Collections.singletonList(document));
            return BackendStandIn.Reply.ok(reply);
        });

        // VehicleRegistrationService.submitRejectedDocuments: {journeyReferenceNo, requiredDocuments: [{referenceNo,
        // documentType, documentMatrixRefNo, content}]}: every rejected document needs a new copy; the basket goes
        // back to document verification
        server.on("POST", PREFIX + "/vehicle-registration/rejected-document/", request -> {
            JsonObject body = request.json().getAsJsonObject();
            String journey = text(body, "journeyReferenceNo");
            String basket = null;
            for (Map.Entry<String, String[]> e : rejectedDocuments.entrySet()) if (e.getValue()[0].equals(journey)) basket = e.getKey();
            if (basket == null) {
                return error(404, "JOURNEY_NOT_FOUND", "No rejected documents for journey " + journey);
            }
            int copies = 0;
            for (JsonElement element : body.getAsJsonArray("requiredDocuments")) {
                JsonObject document = element.getAsJsonObject();
                String content = text(document, "content");
                if (rejectedDocuments.get(basket)[1].equals(text(document, "documentType")) && content != null && content.startsWith("data:")) copies++;
            }
            if (copies == 0) {
                return error(400, "DOCUMENT_MISSING", "Attach a new copy of each rejected document");
            }
            resubmitted.put(journey, copies);
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("basketReferenceNo", basket);
            reply.put("applicationReferenceNo", journey);
            reply.put("eligible", true);
            reply.put("activePhase", "DOCUMENT_VERIFICATION");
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
