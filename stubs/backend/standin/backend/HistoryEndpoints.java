// Stand-in for the phone app's backend: the endpoints of parking history: the user's saved vehicles that
// ParkingRepositoryCommon.getUserVehicles reads, and the parking tickets (activity) of a plate between two dates; a
// plate's auto-payment of multi-storey parking (set and checked) and a plate's owner (the person whose mobile confirms
// auto-payment for a vehicle of another traffic file).
package standin.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class HistoryEndpoints implements BackendStandIn.Part {

    private final List<Map<String, Object>> vehicles = new ArrayList<>();
    private final List<Map<String, Object>> tickets = new ArrayList<>();
    private String mobileNumber = "";
    private final List<Map<String, Object>> salikReceipts = new ArrayList<>();
    private Map<String, String> lastSalikQuery;
    /** Plates (number|emirate id|category id|code id) whose multi-storey parking fees are paid from the account. */
    private final java.util.Set<String> autoPayPlates = new java.util.HashSet<>();
    /** A plate's owner (PersonInfoDTO) by plateEmirateSource|plateCode|plateNumber; one of its own for a run by hand. */
    private final Map<String, Map<String, Object>> plateOwners = new LinkedHashMap<>();

    public HistoryEndpoints() {
        reset();
    }

    @Override
    public void register(BackendStandIn server) {
        // ParkingServiceCommon.getUserVehicles: [GetUserVehicleResponse]
        server.on("GET", "/api-gw/parking-service/vehicles", request -> {
            synchronized (this) {
                return BackendStandIn.Reply.ok(new ArrayList<>(vehicles));
            }
        });
        // ParkingServices.addNewVehicle(AddNewVehicleRequest): AddNewVehicleResponse, the vehicle saved in the user's profile
        server.on("POST", "/api-gw/parking-service/vehicles", request -> {
            Map<String, Object> vehicle = new LinkedHashMap<>();
            for (Map.Entry<String, com.google.gson.JsonElement> field : request.json().getAsJsonObject().entrySet()) {
                vehicle.put(field.getKey(), field.getValue());
            }
            vehicle.put("isFavourite", false);
            synchronized (this) {
                vehicles.add(vehicle);
            }
            return BackendStandIn.Reply.ok(vehicle);
        });
        // ParkingServices.markFavouriteVehicle(vehicleName): MarkFavVehicleResponse { statusCode, statusDesc }; the saved
        // vehicle of that nickname becomes the user's favourite (the only one), as the vehicle list then shows it
        server.on("PUT", "/api-gw/parking-service/vehicles/{vehicleName}/mark-favourite", request -> {
            String name = request.pathParam("vehicleName");
            synchronized (this) {
                if (vehicles.stream().noneMatch(v -> name.equals(nickName(v)))) return BackendStandIn.Reply.error(404, "No saved vehicle " + name);
                for (Map<String, Object> vehicle : vehicles) vehicle.put("isFavourite", name.equals(nickName(vehicle)));
            }
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("statusCode", 200);
            body.put("statusDesc", "SUCCESS");
            return BackendStandIn.Reply.ok(body);
        });
        // ParkingServiceCommon.getVehiclesAssignedToMyTFN: [VehiclesAssignedToMyTFNResponse], the saved vehicles as the
        // manage-vehicles screen lists them (none under licensing, auto-payment off)
        server.on("GET", "/api-gw/parking-service/multi-storey-car-park/all-vehicles", request -> {
            List<Map<String, Object>> assigned = new ArrayList<>();
            synchronized (this) {
                for (Map<String, Object> saved : vehicles) {
                    Map<String, Object> vehicle = new LinkedHashMap<>();
                    vehicle.put("underLicensing", false);
                    for (String field : new String[] {"nickName", "plateNumber", "plateEmirate", "plateEmirateId", "plateCode",
                            "plateCodeId", "plateCategory", "plateCategoryId"}) {
                        Object value = saved.get(field);
                        vehicle.put(field, value instanceof JsonElement && ((JsonElement) value).isJsonPrimitive()
                                ? ((JsonElement) value).getAsString() : value == null ? "" : String.valueOf(value));
                    }
                    vehicle.put("autoPaymentDeductionEnabled", autoPayPlates.contains(plateKey(vehicle)));
                    assigned.add(vehicle);
                }
            }
            return BackendStandIn.Reply.ok(assigned);
        });
        // ParkingServices.toggleAutoPayment(ToggleAutoPaymentRequest { plateNumber, plateEmirateId, plateCategoryId,
        // plateCodeId, enableAutoDeduction }): [{ autoPaymentDeductionEnabled: "Y" | "N" }], the plate's new setting
        server.on("POST", "/api-gw/parking-service/multi-storey-car-park/auto-payment", request -> {
            JsonObject body = request.json().getAsJsonObject();
            String key = plateKey(body);
            synchronized (this) {
                if (body.get("enableAutoDeduction").getAsBoolean()) autoPayPlates.add(key); else autoPayPlates.remove(key);
                return BackendStandIn.Reply.ok(java.util.List.of(java.util.Map.of("autoPaymentDeductionEnabled", autoPayPlates.contains(key) ? "Y" : "N")));
            }
        });
        // ParkingServices.checkAutoPaymentStatus(CheckAutoPaymentRequest { plateNumber, plateEmirateId, plateCategoryId,
        // plateCodeId }): [{ autoPaymentDeductionEnabled: "Y" | "N" }]
        server.on("POST", "/api-gw/parking-service/multi-storey-car-park/check-auto-payment", request -> {
            String key = plateKey(request.json().getAsJsonObject());
            synchronized (this) {
                return BackendStandIn.Reply.ok(java.util.List.of(java.util.Map.of("autoPaymentDeductionEnabled", autoPayPlates.contains(key) ? "Y" : "N")));
            }
        });
        // ParkingServiceCommon.getUserDetailsFromVehicle: ?plateNumber&plateCode&plateCategory&plateEmirateSource ->
        // VehicleToUserDetailsResponse { personInfoDTO }, the plate's owner; a plate it does not hold: 404
        server.on("GET", "/api-gw/driver-license-service/vehicles/details-by-plate", request -> {
            synchronized (this) {
                Map<String, Object> owner = plateOwners.get(request.param("plateEmirateSource") + "|" + request.param("plateCode")
                        + "|" + request.param("plateNumber"));
                if (owner == null) {
                    return BackendStandIn.Reply.json(404, java.util.Map.of("errorCode", "VEHICLE_NOT_FOUND",
                            "errorDescription", "No vehicle found for this plate"));
                }
                return BackendStandIn.Reply.ok(java.util.Map.of("personInfoDTO", owner));
            }
        });
        // ParkingServices.deleteUserVehicles(DeleteVehicleRequest { nickNames }): the named saved vehicles are removed
        server.on("DELETE", "/api-gw/parking-service/vehicles", request -> {
            List<String> names = new ArrayList<>();
            for (JsonElement name : request.json().getAsJsonObject().getAsJsonArray("nickNames")) names.add(name.getAsString());
            synchronized (this) {
                vehicles.removeIf(v -> names.contains(nickName(v)));
            }
            return new BackendStandIn.Reply(204, "application/json", "");
        });
        // TransactionHistoryService.getSalikTransactionHistory: ?pageId&pageSize&fromDate&toDate (yyyy/MM/dd)&type ->
        // GetSalikTransactionHistoryResponse { receipts, totalCount }: the page asked for of the receipts between the dates
        // (of the payment types asked for)
        server.on("GET", "/api-gw/salik-service/recharge/receipts", request -> {
            int page = Integer.parseInt(request.param("pageId"));
            int size = Integer.parseInt(request.param("pageSize"));
            String from = request.param("fromDate");
            String to = request.param("toDate");
            // the filter's payment types (channels), comma-separated; none: every channel
            List<String> types = new ArrayList<>();
            for (String type : (request.param("type") == null ? "" : request.param("type")).split(",")) {
                if (!type.isBlank()) types.add(type.trim().toLowerCase());
            }
            List<Map<String, Object>> found = new ArrayList<>();
            synchronized (this) {
                lastSalikQuery = new LinkedHashMap<>(request.query);
                for (Map<String, Object> receipt : salikReceipts) {
                    String day = String.valueOf(receipt.get("transactionDate"));
                    if (day.compareTo(from) >= 0 && day.compareTo(to) <= 0
                            && (types.isEmpty() || types.contains(String.valueOf(receipt.get("channel")).toLowerCase()))) {
                        found.add(receipt);
                    }
                }
            }
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("receipts", new ArrayList<>(found.subList(Math.min(found.size(), (page - 1) * size),
                Math.min(found.size(), page * size))));
            reply.put("totalCount", found.size());
            return BackendStandIn.Reply.ok(reply);
        });
        // TransactionHistoryService.activityTicketParkingHistory: ParkingActivityRequest { platesInfos [{ plateNumber }],
        // fromDate, toDate (yyyy-MM-dd) } -> ParkingActivityResponse { evTickets, mobileNumber }: the tickets of the
        // plates asked for, created between the two dates
        server.on("POST", "/api-gw/parking-service/ticket/new-evs/v2", request -> {
            JsonObject body = request.json().getAsJsonObject();
            List<String> plates = new ArrayList<>();
            if (body.has("platesInfos")) {
                for (JsonElement plate : body.getAsJsonArray("platesInfos")) {
                    JsonObject p = plate.getAsJsonObject();
                    if (p.has("plateNumber") && !p.get("plateNumber").isJsonNull()) {
                        plates.add(p.get("plateNumber").getAsString());
                    }
                }
            }
            String from = body.has("fromDate") ? body.get("fromDate").getAsString() : "";
            String to = body.has("toDate") ? body.get("toDate").getAsString() : "";
            List<Map<String, Object>> found = new ArrayList<>();
            synchronized (this) {
                for (Map<String, Object> ticket : tickets) {
                    String day = String.valueOf(ticket.get("createdDate")).substring(0, 10);
                    if (plates.contains(String.valueOf(ticket.get("plateNumber")))
                            && day.compareTo(from) >= 0 && (to.isEmpty() || day.compareTo(to) <= 0)) {
                        found.add(ticket);
                    }
                }
                Map<String, Object> reply = new LinkedHashMap<>();
                reply.put("evTickets", found);
                reply.put("mobileNumber", mobileNumber);
                return BackendStandIn.Reply.ok(reply);
            }
        });
    }

    /** A Salik top-up receipt of the signed-in account; transactionDate is yyyy/MM/dd as the app's filter dates. */
    public synchronized void addSalikReceipt(int transactionId, String transactionDate, double amountPaid, String channel) {
        Map<String, Object> receipt = new LinkedHashMap<>();
        receipt.put("transactionID", transactionId);
        receipt.put("transactionDate", transactionDate);
        receipt.put("amountPaid", amountPaid);
        receipt.put("channel", channel);
        salikReceipts.add(receipt);
    }

    /** The query of the last Salik receipts request (pageId, pageSize, fromDate, toDate, type). */
    public synchronized Map<String, String> lastSalikQuery() {
        return lastSalikQuery;
    }

    private static String nickName(Map<String, Object> vehicle) {
        Object name = vehicle.get("nickName");
        return name instanceof JsonElement ? ((JsonElement) name).getAsString() : String.valueOf(name);
    }

    private static String plateKey(Map<String, Object> vehicle) {
        StringBuilder key = new StringBuilder();
        for (String field : new String[] {"plateNumber", "plateEmirateId", "plateCategoryId", "plateCodeId"}) {
            Object value = vehicle.get(field);
            key.append(value instanceof JsonElement ? ((JsonElement) value).getAsString() : String.valueOf(value)).append('|');
        }
        return key.toString();
    }

    private static String plateKey(JsonObject request) {
        Map<String, Object> fields = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> field : request.entrySet()) fields.put(field.getKey(), field.getValue());
        return plateKey(fields);
    }

    /** The owner of a plate (emirate source, e.g. DXB; plate code as the vehicle lists it; number), as the traffic files hold it. */
    public synchronized void addPlateOwner(String emirateSource, String plateCode, String plateNumber, String nameEn, String mobileNumber) {
        Map<String, Object> person = new LinkedHashMap<>();
        person.put("mobileNumber", mobileNumber);
        person.put("personBirthDate", "1980-01-01");
        person.put("personNameAr", "");
        person.put("personNameEn", nameEn);
        person.put("personNationalityDescEn", "United Arab Emirates");
        plateOwners.put(emirateSource + "|" + plateCode + "|" + plateNumber, person);
    }

    /** A vehicle saved in the user's profile. */
    public synchronized void addVehicle(String nickName, String plateNumber, int plateEmirateId, int plateCategoryId,
                                        int plateCodeId, boolean favourite) {
        Map<String, Object> vehicle = new LinkedHashMap<>();
        vehicle.put("nickName", nickName);
        vehicle.put("plateEmirate", "Dubai");
        vehicle.put("plateEmirateId", plateEmirateId);
        vehicle.put("plateCategory", "Private");
        vehicle.put("plateCategoryId", plateCategoryId);
        vehicle.put("plateCode", String.valueOf(plateCodeId));
        vehicle.put("plateCodeId", plateCodeId);
        vehicle.put("plateNumber", plateNumber);
        vehicle.put("isFavourite", favourite);
        vehicles.add(vehicle);
    }

    /** A parking ticket bought for a plate; createdDate as the service gives it (yyyy-MM-ddTHH:mm:ss.SSS+04:00). */
    public synchronized void addTicket(String plateNumber, String zone, String createdDate, double amountCharged) {
        Map<String, Object> ticket = new LinkedHashMap<>();
        ticket.put("plateNumber", plateNumber);
        ticket.put("zone", zone);
        ticket.put("createdDate", createdDate);
        ticket.put("startTime", createdDate);
        ticket.put("amountCharged", amountCharged);
        ticket.put("virtualPermitNumber", "VP" + (tickets.size() + 1));
        tickets.add(ticket);
    }

    public synchronized void setMobileNumber(String number) {
        mobileNumber = number;
    }

    public synchronized void reset() {
        salikReceipts.clear();
        lastSalikQuery = null;
        vehicles.clear();
        tickets.clear();
        autoPayPlates.clear();
        plateOwners.clear();
        addPlateOwner("DXB", "A", "50505", "Khalid Saeed", "971505050505");
        mobileNumber = "";
    }
}
