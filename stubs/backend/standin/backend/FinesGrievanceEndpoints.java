// Stand-in for the phone app's backend: fines grievance (services/finesGrievanceFeature through services/network/FinesService):
// finding the fine (passenger/driver/vehicle/taxi inquiry, bus lane, parking with its dispute status), the documents a
// grievance on it needs, raising the grievance (its reference comes back) and the list of raised grievances.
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
    /** Inquiry fines: fine number to {FineType code, second key, its value, amount, date, clause}. */
    private static final String[][] INQUIRY_FINES = {
            {"PTA50001", "1", "EID", "784199012345671", "200", "2026-11-28T09:30:00", "Travelling without a valid ticket"},
            {"PTA50002", "3", "DriverId", "DRV1234", "500", "2026-11-25T14:00:00", "Refusing a passenger"},
            {"PTA50003", "5", "SideNo", "T-4411", "1000", "2026-10-01T10:00:00", "Taxi without a working meter"},
    };
    /** Parking fines: fine id to {disputeExists, dispute status code, plate number, issue date}. */
    private static final String[][] PARKING_FINES = {
            {"PK88001", "1", "2", "12345", "20-11-2026 10:15:00"},
            {"PK88002", "0", "2", "23456", "21-11-2026 11:00:00"},
            {"PK88003", "1", "5", "34567", "22-11-2026 12:30:00"},
            {"PK88004", "1", "2", "45678", "23-11-2026 09:45:00"},
    };
    private final AtomicInteger nextReference = new AtomicInteger(7001);

    private static String field(JsonObject body, String name) {
        JsonElement e = body.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
    }

    public FinesGrievanceEndpoints() {
        // a grievance raised earlier, already decided
        Map<String, Object> g = new LinkedHashMap<>();
        g.put("RefId", "GRV-PTA-7000");
        g.put("FineNumber", "PTA49999");
        g.put("AppliedDate", "2026-10-12T09:00:00.000Z");
        g.put("FineType", "pta");
        g.put("FineAmount", 200);
        g.put("Status", "approved");
        grievances.add(g);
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

    private static String[] row(String[][] rows, String id) {
        for (String[] r : rows) if (r[0].equalsIgnoreCase(id)) return r;
        return null;
    }

    @Override
    public void register(BackendStandIn server) {
        // FinesService.inquireFines({FineType, Fine: {Stafteesh: {FineType, Dic: {CustomDictionaryEntry: [{Key, Value}]}}}}):
        // {Stafteesh: {GetFineDetailsResult, errCode}}; the fine must match its number, type and second key (NO_DATA_Found)
        server.on("POST", PREFIX + "/inquiry", request -> {
            JsonObject inquiry = request.json().getAsJsonObject().getAsJsonObject("Fine").getAsJsonObject("Stafteesh");
            Map<String, String> keys = new LinkedHashMap<>();
            for (JsonElement e : inquiry.getAsJsonObject("Dic").getAsJsonArray("CustomDictionaryEntry")) {
                keys.put(field(e.getAsJsonObject(), "Key"), field(e.getAsJsonObject(), "Value"));
            }
            String[] f = row(INQUIRY_FINES, keys.getOrDefault("FineNumber", ""));
            boolean match = f != null && f[1].equals(field(inquiry, "FineType")) && f[3].equalsIgnoreCase(keys.getOrDefault(f[2], ""));
            Map<String, Object> result = new LinkedHashMap<>();
            if (match) {
                Map<String, Object> fine = new LinkedHashMap<>();
                fine.put("FineNumber", f[0]);
                fine.put("EmiratesID", f[2].equals("EID") ? f[3] : null);
                fine.put("FineAmount", Double.parseDouble(f[4]));
                fine.put("PaymentStatus", "Not paid");
                fine.put("TicketDate", f[5]);
                Map<String, Object> clause = new LinkedHashMap<>();
                clause.put("ViolationNo", "1");
                clause.put("ViolationName", f[6]);
                clause.put("ViolationFineAmount", f[4]);
                clause.put("FineNumber", f[0]);
                List<Object> clauses = new ArrayList<>();
                clauses.add(clause);
                fine.put("ViolationClauses", Map.of("FineViolationClauses", clauses));
                result.put("GetFineDetailsResult", fine);
            } else {
                result.put("errCode", "NO_DATA_Found");
                result.put("errMsg", "No fine matches the details entered.");
            }
            return BackendStandIn.Reply.ok(Map.of("Stafteesh", result));
        });
        // FinesService.inquireBleFines({FineType: BLE, Fine: {BLE: {operatorName, ticketNo}}}): {BLEFines} of a bus lane
        // ticket starting BL, else errorCode 500 (no record)
        server.on("POST", PREFIX + "/ble-inquiry", request -> {
            JsonObject ble = request.json().getAsJsonObject().getAsJsonObject("Fine").getAsJsonObject("BLE");
            String ticket = ble == null ? "" : field(ble, "ticketNo");
            Map<String, Object> reply = new LinkedHashMap<>();
            if (ticket.toUpperCase().startsWith("BL")) {
                Map<String, Object> fine = new LinkedHashMap<>();
                fine.put("Amount", 600);
                fine.put("FinePaymentStatus", "Not paid");
                fine.put("ResponseDescription", "Driving in the bus lane");
                fine.put("TicketDate", "2026-11-30T07:45:00");
                fine.put("TransactionId", 9001);
                reply.put("BLEFines", fine);
            } else {
                reply.put("errorCode", "500");
            }
            return BackendStandIn.Reply.ok(reply);
        });
        // FinesService.getParkingFineDetails(fineId): [the fine] or [] (disputeExists "1" when it may be disputed)
        server.on("GET", PREFIX + "/parking/fines/{fineId}", request -> {
            String[] f = row(PARKING_FINES, request.pathParam("fineId"));
            List<Object> found = new ArrayList<>();
            if (f != null) {
                Map<String, Object> fine = new LinkedHashMap<>();
                fine.put("fineId", f[0]);
                fine.put("issueDate", f[4]);
                fine.put("violationCategory_", "Parking without a ticket");
                fine.put("fineAmount", 150.0);
                fine.put("disputeExists", f[1]);
                fine.put("plateSource", "1");
                fine.put("plateType", "Private");
                fine.put("plateColor", "A");
                fine.put("plateNumber", f[3]);
                fine.put("fineStatus", "3");
                found.add(fine);
            }
            return BackendStandIn.Reply.ok(found);
        });
        // FinesService.getParkingFineStatus(fineId): {applicationReferenceNumber, statusCode}; "2" allows a grievance
        server.on("GET", PREFIX + "/parking/fines/{fineId}/dispute-status", request -> {
            String[] f = row(PARKING_FINES, request.pathParam("fineId"));
            if (f == null) return error(404, "PARKING.NOTFOUND", "No parking fine of this number.");
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("applicationReferenceNumber", "PD-" + f[0]);
            reply.put("fineId", f[0]);
            reply.put("statusCode", f[2]);
            reply.put("statusEn", f[2].equals("2") ? "Open for dispute" : "Under review");
            return BackendStandIn.Reply.ok(reply);
        });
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
        // FinesService.submitGrievance(GrievanceSubmitRequest, system): {Response: {refNo, status, code 201 (created), message}};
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
                grievance.put("Status", "pending");
                grievances.add(grievance);
            }
            Map<String, Object> response = new LinkedHashMap<>();
            response.put("refNo", grievance.get("RefId"));
            response.put("status", "Submitted");
            response.put("code", "201");
            response.put("message", "Your grievance has been submitted.");
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("Response", response);
            return BackendStandIn.Reply.ok(reply);
        });
        // FinesService.getGrievanceStatusList(): [{RefId, FineNumber, AppliedDate, FineType, FineAmount, Status}]
        server.on("GET", PREFIX + "/requests", request -> BackendStandIn.Reply.ok(grievances()));
    }
}
