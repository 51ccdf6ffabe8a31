// Stand-in for the phone app's backend: the Aramex courier delivery that common/network/CourierService sends for a
// transaction (common): the chosen delivery type, date, address and contact of a basket, and that
// delivery read back by the basket's reference.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class CourierEndpoints implements BackendStandIn.Part {

    private static final String PREFIX = "/api-gw/vehicle-license-service/delivery";
    private static final String[] ADDRESS_KINDS = {"flat", "villa", "office", "hotel"};

    /** The courier requests accepted so far, as sent, in order. */
    private final List<JsonObject> requests = new ArrayList<>();

    public synchronized List<JsonObject> courierRequests() {
        return new ArrayList<>(requests);
    }

    public synchronized void reset() {
        requests.clear();
    }

    @Override
    public void register(BackendStandIn server) {
        // CourierService.setCourierMethod: {basketRefNo, selectedDeliveryType, selectedAddress, selectedContactInfo, transactionIds}
        server.on("POST", PREFIX + "/courier-methode", request -> {
            JsonObject body = request.json().getAsJsonObject();
            if (text(body, "basketRefNo").isEmpty()) return error(400, "BASKET_REQUIRED", "No basket reference");
            JsonElement ids = body.get("transactionIds");
            if (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().size() == 0) {
                return error(400, "TRANSACTION_REQUIRED", "No transaction for basket " + text(body, "basketRefNo"));
            }
            String kind = addressKind(body);
            if (kind == null) return error(400, "ADDRESS_REQUIRED", "No delivery address");
            if (!hasContactMobile(body)) return error(400, "CONTACT_REQUIRED", "No contact mobile number");
            synchronized (this) {
                requests.add(body);
            }
            List<Object> deliveries = new ArrayList<>();
            JsonArray transactions = ids.getAsJsonArray();
            for (JsonElement id : transactions) {
                Map<String, Object> delivery = new LinkedHashMap<>();
                delivery.put("status", "SUCCESS");
                deliveries.add(delivery);
            }
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("courierDeliveryResponses", deliveries);
            reply.put("feesDetails", fees(body));
            reply.put("status", "SUCCESS");
            return BackendStandIn.Reply.ok(reply);
        });
        // CourierService.getServiceDeliveryRequest(basketRef): ServiceDeliveryResponse, the basket's courier delivery as
        // last set (its type, date, address and fees); none set: 404
        server.on("GET", PREFIX + "/service/{basketRef}", request -> {
            String basket = request.pathParam("basketRef");
            JsonObject set = lastSet(basket);
            if (set == null) return error(404, "DELIVERY_NOT_FOUND", "No courier delivery for basket " + basket);
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("journeyRefNo", basket);
            reply.put("systemType", text(set, "systemType"));
            reply.put("deliveryType", text(set, "selectedDeliveryType"));
            reply.put("deliveryDate", text(set, "selectedDeliveryDate"));
            reply.put("address", set.get("selectedAddress"));
            reply.put("feesDetails", fees(set));
            return BackendStandIn.Reply.ok(reply);
        });
    }

    /** The courier delivery last set for a basket, or null. */
    private synchronized JsonObject lastSet(String basket) {
        JsonObject set = null;
        for (JsonObject r : requests) if (basket.equals(text(r, "basketRefNo"))) set = r;
        return set;
    }

    /** The fee of a basket's courier delivery as last set, in dirhams, or null when none is set. */
    public Double deliveryFee(String basket) {
        JsonObject set = lastSet(basket);
        return set == null ? null : (Double) fees(set).get("totalDeliveryFees");
    }

    /** FeesDetails of a delivery request: its type's fee for each of its transactions. */
    private static Map<String, Object> fees(JsonObject body) {
        String type = text(body, "selectedDeliveryType");
        String kind = addressKind(body);
        Map<String, Object> fees = new LinkedHashMap<>();
        fees.put("feeCategoryCode", "COURIER_" + type);
        fees.put("feeDescriptionEn", "Courier delivery (" + type + ", " + kind + ")");
        fees.put("feeDescriptionAr", "Courier delivery (" + type + ", " + kind + ")");
        fees.put("totalDeliveryFees", fee(type) * body.getAsJsonArray("transactionIds").size());
        return fees;
    }

    /** The fee of one delivery by type, in dirhams. */
    private static double fee(String type) {
        switch (type) {
            case "SAME_DAY": return 35.0;
            case "PREMIUM": return 50.0;
            case "INTERNATIONAL": return 150.0;
            default: return 20.0;
        }
    }

    /** The kind of address (flat, villa, office, hotel) that a delivery request's selectedAddress holds, or null. */
    static String addressKind(JsonObject body) {
        JsonObject address = body.has("selectedAddress") && body.get("selectedAddress").isJsonObject()
                ? body.getAsJsonObject("selectedAddress") : new JsonObject();
        String kind = null;
        for (String k : ADDRESS_KINDS) if (address.has(k) && address.get(k).isJsonObject()) kind = k;
        return kind;
    }

    /** Whether a delivery request's selectedContactInfo gives a mobile number. */
    static boolean hasContactMobile(JsonObject body) {
        JsonObject contact = body.has("selectedContactInfo") && body.get("selectedContactInfo").isJsonObject()
                ? body.getAsJsonObject("selectedContactInfo") : new JsonObject();
        return !text(contact, "mobile").isEmpty();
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
