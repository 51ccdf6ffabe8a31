// Stand-in for the phone app's backend: requesting a plate that is not released for sale (the request opened for a
// plate on sale, loaded back, then submitted: the plate goes under review among the requested and wished-for plates),
// and cancelling the held invoice of an auction's deposit or of a reserved plate's renewal.
package standin.backend;

import com.google.gson.JsonObject;
import java.util.LinkedHashMap;
import java.util.Map;

public final class PlatesRequestEndpoints implements BackendStandIn.Part {

    private static final String BASE = "/api-gw/vehicle-license-service";

    /** The plate requests opened so far, by reference (ApplicationInfo), the last one opened last. */
    private final Map<String, Map<String, Object>> requests = new LinkedHashMap<>();

    @Override
    public void register(BackendStandIn server) {
        // PlatesService.initiateRequestPlate(plateNumberId as the JSON body): InitiatePlateRequest, a request opened for
        // a plate on sale that is not released for sale (another plate: 400; no such plate: 404)
        server.on("POST", BASE + "/buy-plate/initiate-request", request -> {
            Map<String, Object> plate = server.part(PlatesEndpoints.class).plateOnSale(request.json().getAsString());
            if (plate == null) return BackendStandIn.Reply.error(404, "No plate on sale " + request.body);
            if (!"AVAILABLE_FOR_REQUEST".equals(((Map<?, ?>) plate.get("plateNumberStatus")).get("code"))) {
                return PlatesEndpoints.refusal("This plate can't be requested");
            }
            synchronized (this) {
                Map<String, Object> application = new LinkedHashMap<>();
                application.put("applicationReferenceNo", "RQP-" + (requests.size() + 1));
                application.put("activePhase", "REQUEST_DETAILS");
                application.put("plateNumberInfo", plate);
                application.put("notCommittedProfile", true); // not submitted yet
                requests.put((String) application.get("applicationReferenceNo"), application);
                return BackendStandIn.Reply.ok(application);
            }
        });
        // PlatesService.loadRequestedPlate(): LoadRequestPlateResponse { applicationInfo }, the request opened last
        server.on("GET", BASE + "/buy-plate/load-request-plate", request -> {
            Map<String, Object> reply = new LinkedHashMap<>();
            synchronized (this) {
                for (Map<String, Object> application : requests.values()) reply.put("applicationInfo", application);
                return BackendStandIn.Reply.ok(reply);
            }
        });
        // PlatesService.requestPlate(RequestPlateParam { applicationReferenceNo, notifyByEmail, notifyBySMS }):
        // RequestPlateResponse; the request is submitted and its plate goes under review (submitted already: 400)
        server.on("POST", BASE + "/buy-plate/submit-request-plate", request -> {
            JsonObject body = request.json().getAsJsonObject();
            String ref = body.has("applicationReferenceNo") && !body.get("applicationReferenceNo").isJsonNull() ? body.get("applicationReferenceNo").getAsString() : "";
            synchronized (this) {
                Map<String, Object> application = requests.get(ref);
                if (application == null) return BackendStandIn.Reply.error(404, "No plate request " + ref);
                if (!Boolean.TRUE.equals(application.get("notCommittedProfile"))) {
                    return PlatesEndpoints.refusal("The plate request " + ref + " was submitted already");
                }
                for (String flag : new String[] {"notifyByEmail", "notifyBySMS"}) {
                    application.put(flag, body.has(flag) && !body.get(flag).isJsonNull() && body.get(flag).getAsBoolean());
                }
                application.put("notCommittedProfile", false);
                application.put("activePhase", "UNDER_REVIEW");
                server.part(PlatesEndpoints.class).requested((Map<String, Object>) application.get("plateNumberInfo"));
                Map<String, Object> reply = new LinkedHashMap<>(application);
                reply.keySet().retainAll(java.util.Arrays.asList("activePhase", "applicationReferenceNo", "notifyByEmail", "notifyBySMS"));
                return BackendStandIn.Reply.ok(reply);
            }
        });
        // PlatesService.cancelInvoiceAuction / cancelInvoiceRenewReserved(applicationRefNo): the held invoice of an
        // auction basket's deposit or of a renewal journey is cancelled; no body (no such invoice: 404; paid: 400)
        String[][] journeys = {{"subscribe-to-auction", "auction"}, {"preserved-plate-renew", "renewal"}};
        for (String[] journey : journeys) server.on("POST", BASE + "/" + journey[0] + "/cancel-invoice/{applicationRefNo}", request -> {
            String ref = request.pathParam("applicationRefNo");
            PlatesEndpoints plates = server.part(PlatesEndpoints.class);
            synchronized (plates) {
                Map<String, Object> invoice = plates.invoice(ref, false);
                String payment = invoice == null ? "" : String.valueOf(((Map<?, ?>) invoice.get("paymentDetails")).get("rtaPaymentReference"));
                String owner = payment.substring(Math.min(payment.length(), 4)); // RTA-<the journey's reference>
                boolean ours = journey[1].equals("auction") ? plates.auctionBaskets().containsKey(owner) : plates.renewJourneys().containsKey(owner);
                if (!ours) return BackendStandIn.Reply.error(404, "No " + journey[1] + " invoice " + ref);
                if (server.isPaid(payment)) {
                    return PlatesEndpoints.refusal("The invoice " + ref + " is paid");
                }
                plates.invoice(ref, true);
                return new BackendStandIn.Reply(200, "application/json", "{}");
            }
        });
    }
}
