// Stand-in for the phone app's backend: fines grievance (services/finesGrievanceFeature through services/network/FinesService):
// the documents a grievance on a fine needs, raising a grievance (its reference comes back) and the list of raised grievances.
package standin.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public final class FinesGrievanceEndpoints implements BackendStandIn.Part {

    private static final String PREFIX = "/api-gw/fines-grievance-service";

    private final List<Map<String, Object>> grievances = new ArrayList<>();
    private final AtomicInteger nextReference = new AtomicInteger(7001);

    private static String field(JsonObject body, String name) {
        JsonElement e = body.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
    }

    private static BackendStandIn.Reply error(int status, String code, String description) {
        Map<String, Object> error = new LinkedHashMap<>();
        error.put("errorCode", code);
        error.put("errorDescription", description);
        return BackendStandIn.Reply.json(status, error);
    }

    private static Map<String, Object> document(String key, String description) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("key", key);
        m.put("description", description);
        return m;
    }

    /** The grievances raised so far, newest last (for tests). */
    public synchronized List<Map<String, Object>> grievances() {
        return new ArrayList<>(grievances);
    }

    @Override
    public void register(BackendStandIn server) {
        // FinesService.getGrievanceAttachments({payment_status, fine_type}): a paid fine needs its receipt, a driver's
        // fine the driving licence, the others the Emirates ID; parking fines need none
        server.on("POST", PREFIX + "/attachments", request -> {
            JsonObject body = request.json().getAsJsonObject();
            String fineType = field(body, "fine_type");
            boolean paid = body.has("payment_status") && body.get("payment_status").getAsBoolean();
            List<Map<String, Object>> required = new ArrayList<>();
            if (!fineType.equals("parking")) {
                required.add(fineType.equals("driver") ? document("driving_licence", "Driving licence copy")
                        : document("emirates_id", "Emirates ID copy"));
                if (paid) required.add(document("payment_receipt", "Receipt of the paid fine"));
            }
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("fine_type", fineType);
            reply.put("type_code", fineType.toUpperCase());
            reply.put("documents_required", required);
            reply.put("source", "GMS");
            reply.put("isAllowAdditionalDocument", true);
            return BackendStandIn.Reply.ok(reply);
        });
        // FinesService.submitGrievance(GrievanceSubmitRequest, system): {Response: {refNo, status, code, message}};
        // a second grievance on the same fine is refused
        server.on("POST", PREFIX + "/{system}/submit", request -> {
            JsonObject body = request.json().getAsJsonObject();
            String fineNumber = field(body, "FineNumber");
            if (fineNumber.isEmpty() || field(body, "RequestorName").isEmpty() || field(body, "RequestorEmail").isEmpty()
                    || field(body, "RequestorDescription").isEmpty()) {
                return error(400, "GRIEVANCE.INCOMPLETE", "The grievance request is incomplete.");
            }
            String system = request.pathParam("system");
            Map<String, Object> grievance = new LinkedHashMap<>();
            synchronized (this) {
                for (Map<String, Object> g : grievances) {
                    if (fineNumber.equalsIgnoreCase((String) g.get("FineNumber"))) {
                        return error(409, "GRIEVANCE.EXISTS", "A grievance on this fine is already under review.");
                    }
                }
                String refNo = "GRV-" + system.toUpperCase() + "-" + nextReference.getAndIncrement();
                grievance.put("RefId", refNo);
                grievance.put("FineNumber", fineNumber);
                grievance.put("AppliedDate", Instant.now().truncatedTo(ChronoUnit.MILLIS).toString());
                grievance.put("FineType", field(body, "FineType"));
                String amount = field(body, "FineAmount");
                grievance.put("FineAmount", amount.isEmpty() ? 0 : (int) Double.parseDouble(amount));
                grievance.put("Status", "Submitted");
                grievances.add(grievance);
            }
            Map<String, Object> response = new LinkedHashMap<>();
            response.put("refNo", grievance.get("RefId"));
            response.put("status", "Submitted");
            response.put("code", "200");
            response.put("message", "Your grievance has been submitted.");
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("Response", response);
            return BackendStandIn.Reply.ok(reply);
        });
        // FinesService.getGrievanceStatusList(): [{RefId, FineNumber, AppliedDate, FineType, FineAmount, Status}]
        server.on("GET", PREFIX + "/requests", request -> BackendStandIn.Reply.ok(grievances()));
    }
}
