// Stand-in for the phone app's backend: the traffic-fines lookups that services/network/FinesService calls
// (fine sources, plate sources, plate categories and the codes of a category, the black-points driver check and
// declaration) and the fines lookups that services/network/SalikService calls (the signed-in user's fines, the
// guest's fines and their count by plate, traffic file number, driving licence or fine number, plate categories and codes by emirate, the payment
// journey of the selected fines) and the payment of that journey that FinesService calls (its invoice, ePay, and the
// confirm that answers unpaid until a test marks the payment reference paid).
package standin.backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class FinesEndpoints implements BackendStandIn.Part {

    private static final String PREFIX = "/api-gw/vehicle-license-service";

    /** Plate codes by plate category code; a category not listed has no codes. */
    private static final Map<String, List<String>> CODES = new LinkedHashMap<>();

    static {
        CODES.put("1", Arrays.asList("A", "B", "C", "D"));
        CODES.put("2", Arrays.asList("1", "2"));
        CODES.put("3", Collections.singletonList("White"));
    }

    @Override
    public void register(BackendStandIn server) {
        // FinesService.getFineSourceList: [GetFineSourcesResponse {description, fineSource, id}]
        server.on("GET", PREFIX + "/fines/sources/v2", request -> BackendStandIn.Reply.ok(Arrays.asList(
                source(1, "DXB_POLICE", "Dubai Police"),
                source(2, "RTA", "Roads and Transport Authority"),
                source(3, "AUH_POLICE", "Abu Dhabi Police"))));
        // FinesService.getPlateSourceList: [GetFinePlateSource {code, name, utsMappingCode}]
        server.on("GET", PREFIX + "/lookups/states/ARE", request -> BackendStandIn.Reply.ok(Arrays.asList(
                state("DXB", "Dubai", "1"), state("AUH", "Abu Dhabi", "2"), state("SHJ", "Sharjah", "3"))));
        // FinesService.getPlateCategoryList: [PlateCategoryResponse {code, name}]
        server.on("GET", PREFIX + "/lookups/traffic-plate/categories", request -> BackendStandIn.Reply.ok(Arrays.asList(
                codeName("1", "Private"), codeName("2", "Taxi"), codeName("3", "Motorcycle"))));
        // FinesService.getPlateCodeListByCategory: the codes of the category in the path
        server.on("GET", PREFIX + "/lookups/traffic-plate/categories/{plateCategory}/codes", request -> {
            List<Map<String, Object>> codes = new ArrayList<>();
            for (String code : CODES.getOrDefault(request.pathParam("plateCategory"), Collections.emptyList())) {
                codes.add(codeName(code, code));
            }
            return BackendStandIn.Reply.ok(codes);
        });
        // SalikService.fetchFines / fetchFinesByFilter: the signed-in user's fines of one type (PAYABLE, UNPAYABLE,
        // BLACKPOINTS), a page at a time: FetchFinesResponse {fines, numberOfElements, pageNumber, pageSize, totalElements, totalPages}
        server.on("POST", PREFIX + "/fines", request -> {
            String type = request.json().getAsJsonObject().has("fineType")
                    ? request.json().getAsJsonObject().get("fineType").getAsString() : "PAYABLE";
            int pageNo = request.json().getAsJsonObject().has("pageNo") ? request.json().getAsJsonObject().get("pageNo").getAsInt() : 0;
            int pageSize = request.json().getAsJsonObject().has("pageSize") ? request.json().getAsJsonObject().get("pageSize").getAsInt() : 10;
            List<Map<String, Object>> all = new ArrayList<>();
            for (Map<String, Object> fine : FINES) {
                if (type.equals(fine.get("fineType"))) all.add(fine);
            }
            int from = Math.min(all.size(), Math.max(0, pageNo) * pageSize);
            List<Map<String, Object>> page = all.subList(from, Math.min(all.size(), from + pageSize));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("fines", page);
            m.put("numberOfElements", page.size());
            m.put("pageNumber", pageNo);
            m.put("pageSize", pageSize);
            m.put("totalElements", all.size());
            m.put("totalPages", pageSize == 0 ? 0 : (all.size() + pageSize - 1) / pageSize);
            return BackendStandIn.Reply.ok(m);
        });
        // SalikService.getCategoriesByEmirates / getPlateCodeByEmiratesAndCategory: the plate categories of an
        // emirate (every emirate issues the same three) and the codes of one category: [PlateCategoryResponse {code, name}]
        server.on("GET", PREFIX + "/lookups/traffic-plate/{code}", request -> BackendStandIn.Reply.ok(Arrays.asList(
                codeName("1", "Private"), codeName("2", "Taxi"), codeName("3", "Motorcycle"))));
        server.on("GET", PREFIX + "/lookups/traffic-plate/{stateCode}/{categoryCode}", request -> {
            List<Map<String, Object>> codes = new ArrayList<>();
            for (String code : CODES.getOrDefault(request.pathParam("categoryCode"), Collections.emptyList())) {
                codes.add(codeName(code, code));
            }
            return BackendStandIn.Reply.ok(codes);
        });
        // SalikCommonService.getFinesCount: the signed-in user's fines, counted by type as for the guest's counts below
        server.on("GET", PREFIX + "/fines/count", request -> BackendStandIn.Reply.ok(count(FINES)));
        // SalikService.fetchFinePlateCount: the guest's fines on the plate (number and code) in plateDetails, counted
        // by type: GetFinesCountResponse {payableFines, unPayableFines, blackPointsFines, totalPayableFinesAmount}
        server.on("POST", PREFIX + "/fines/guest/count/PLATE", request -> {
            com.google.gson.JsonObject plate = request.json().getAsJsonObject().getAsJsonObject("plateDetails");
            String plateNo = plate != null && plate.has("plateNo") ? plate.get("plateNo").getAsString() : "";
            String plateCode = plate != null && plate.has("plateCode") ? plate.get("plateCode").getAsString() : "";
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> fine : FINES) {
                if (fine.get("plateNo").equals(plateNo) && fine.get("plateCode").equals(plateCode)) found.add(fine);
            }
            return BackendStandIn.Reply.ok(count(found));
        });
        // SalikService.fetchFineTrafficNoCount: the guest's fines on the traffic file rtaUnifiedNo, counted by type
        server.on("POST", PREFIX + "/fines/guest/count/TRAFFIC_NUMBER", request -> {
            com.google.gson.JsonObject body = request.json().getAsJsonObject();
            String file = body.has("rtaUnifiedNo") ? body.get("rtaUnifiedNo").getAsString() : "";
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> fine : FINES) {
                if (String.valueOf(fine.get("trafficFileId")).equals(file)) found.add(fine);
            }
            return BackendStandIn.Reply.ok(count(found));
        });
        // SalikService.fetchFineDrivingLicenseCount / fetchFineNumberCount: the guest's fines on the driving licence
        // (drivingLicense) or the fine (fineDetails: number, year, source) searched for, counted by type
        for (String by : new String[]{"LICENSE_NUMBER", "FINE_NUMBER"}) {
            server.on("POST", PREFIX + "/fines/guest/count/" + by, request -> {
                List<Map<String, Object>> found = new ArrayList<>();
                for (Map<String, Object> fine : FINES) {
                    if (byLicenceOrNumber(request.json().getAsJsonObject(), fine)) found.add(fine);
                }
                return BackendStandIn.Reply.ok(count(found));
            });
        }
        // SalikService.fetchGuestFines: the fines of one type (in the path) on the plate (plateDetails) or the traffic
        // file (rtaUnifiedNo) that the guest searched by, a page at a time: FetchFinesResponse as for /fines
        server.on("POST", PREFIX + "/fines/guest/{fineType}", request -> {
            com.google.gson.JsonObject body = request.json().getAsJsonObject();
            com.google.gson.JsonObject plate = body.has("plateDetails") ? body.getAsJsonObject("plateDetails") : new com.google.gson.JsonObject();
            String plateNo = plate.has("plateNo") ? plate.get("plateNo").getAsString() : "";
            String plateCode = plate.has("plateCode") ? plate.get("plateCode").getAsString() : "";
            String file = body.has("rtaUnifiedNo") ? body.get("rtaUnifiedNo").getAsString() : "";
            List<Map<String, Object>> all = new ArrayList<>();
            for (Map<String, Object> fine : FINES) {
                boolean byPlate = !plateNo.isEmpty() && fine.get("plateNo").equals(plateNo) && fine.get("plateCode").equals(plateCode);
                boolean byFile = !file.isEmpty() && String.valueOf(fine.get("trafficFileId")).equals(file);
                if (request.pathParam("fineType").equals(fine.get("fineType")) && (byPlate || byFile || byLicenceOrNumber(body, fine))) all.add(fine);
            }
            int pageNo = body.has("pageNo") ? body.get("pageNo").getAsInt() : 0;
            int pageSize = body.has("pageSize") ? body.get("pageSize").getAsInt() : 10;
            int from = Math.min(all.size(), Math.max(0, pageNo) * pageSize);
            List<Map<String, Object>> page = all.subList(from, Math.min(all.size(), from + pageSize));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("fines", page);
            m.put("numberOfElements", page.size());
            m.put("pageNumber", pageNo);
            m.put("pageSize", pageSize);
            m.put("totalElements", all.size());
            m.put("totalPages", pageSize == 0 ? 0 : (all.size() + pageSize - 1) / pageSize);
            return BackendStandIn.Reply.ok(m);
        });
        // SalikService.payFineCreateJourney: a payment journey for the selected payable fines, their ids listed by
        // ticket type (emirateFinesIds, otherFinesIds, vehicleConfisicationIds, localFinesIds):
        // PayFineCreateJourneyResponse {applicationRefNo, activePhase}; no fine selected answers 400
        server.on("POST", PREFIX + "/fines/create-journey", request -> {
            com.google.gson.JsonObject body = request.json().getAsJsonObject();
            StringBuilder ids = new StringBuilder();
            for (String key : new String[]{"emirateFinesIds", "otherFinesIds", "vehicleConfisicationIds", "localFinesIds"}) {
                if (body.has(key) && body.get(key).isJsonArray()) {
                    for (com.google.gson.JsonElement id : body.getAsJsonArray(key)) ids.append('-').append(id.getAsInt());
                }
            }
            if (ids.length() == 0) {
                Map<String, Object> error = new LinkedHashMap<>();
                error.put("errorCode", "FINES.NO_FINE_SELECTED");
                error.put("errorDescription", "Select at least one fine to pay");
                return BackendStandIn.Reply.json(400, error);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("applicationRefNo", "PFJ" + ids);
            m.put("activePhase", "PAYMENT_SUMMARY");
            return BackendStandIn.Reply.ok(m);
        });
        // FinesService.createInvoicePayableFinesPaymentSummaryRequestV2: the invoice of the journey's fines (their ids
        // stand in the reference that create-journey made), grouped by source: FinesInvoiceSummaryResponse {sptrn,
        // invoiceSummary {applicationReferenceNo, invoiceNumber, totalAmountDue}, paymentDetails {rtaPaymentReference},
        // groupedPaymentItemDetails [{code, description, paymentItemDetails [{code, sourceSystemCode, description, amountDue}]}]}
        server.on("POST", PREFIX + "/fines/create-invoice/v2/{applicationReferenceNo}", request -> {
            String reference = request.pathParam("applicationReferenceNo");
            Map<String, List<Map<String, Object>>> groups = new LinkedHashMap<>();
            double total = 0;
            for (String id : reference.replaceFirst("^PFJ-", "").split("-")) {
                for (Map<String, Object> fine : FINES) {
                    if (!String.valueOf(fine.get("trafficFineId")).equals(id)) continue;
                    groups.computeIfAbsent((String) fine.get("sourceDetails"), k -> new ArrayList<>()).add(invoiceItem(fine));
                    total += (Integer) fine.get("totalFine");
                }
            }
            if (groups.isEmpty()) {
                return BackendStandIn.Reply.error(404, "No fines payment journey " + reference);
            }
            List<Map<String, Object>> grouped = new ArrayList<>();
            for (Map.Entry<String, List<Map<String, Object>>> group : groups.entrySet()) {
                Map<String, Object> g = new LinkedHashMap<>();
                g.put("code", group.getKey().toUpperCase().replace(' ', '_'));
                g.put("description", group.getKey());
                g.put("paymentItemDetails", group.getValue());
                grouped.add(g);
            }
            String digits = reference.replaceAll("\\D", "");
            Map<String, Object> invoice = new LinkedHashMap<>();
            invoice.put("applicationReferenceNo", reference);
            invoice.put("invoiceNumber", "INV" + digits);
            invoice.put("totalAmountDue", total);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("sptrn", "SPT" + digits);
            m.put("invoiceSummary", invoice);
            m.put("paymentDetails", Collections.singletonMap("rtaPaymentReference", "RTA" + digits));
            m.put("groupedPaymentItemDetails", grouped);
            return BackendStandIn.Reply.ok(m);
        });
        // FinesService.createPayableFinesSendForPaymentRequest {amount, applicationRefNo, rtaPaymentReference}: the ePay
        // page of the payment: CreatePaymentResponse {url, sptrn}
        BackendStandIn.Handler sendForPayment = request -> {
            com.google.gson.JsonObject body = request.json().getAsJsonObject();
            String payment = body.has("rtaPaymentReference") ? body.get("rtaPaymentReference").getAsString() : "";
            if (payment.isEmpty()) {
                return BackendStandIn.Reply.error(400, "No payment reference");
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("url", "https://epay-staging.example/pay?rtaPaymentReference=" + payment);
            m.put("sptrn", "SPT" + payment.replaceAll("\\D", ""));
            return BackendStandIn.Reply.ok(m);
        };
        server.on("POST", PREFIX + "/fines/send-for-payment/EPAY", sendForPayment);
        // FinesService.createPayableFineConfirmPaymentJourneyRequest {sptrn, applicationReferenceNo, rtaPaymentReference}:
        // the gateway answers unpaid (400) until a test marks the payment reference paid
        BackendStandIn.Handler confirm = request -> {
            com.google.gson.JsonObject body = request.json().getAsJsonObject();
            String payment = body.has("rtaPaymentReference") ? body.get("rtaPaymentReference").getAsString() : "";
            if (!server.isPaid(payment)) {
                Map<String, Object> error = new LinkedHashMap<>();
                error.put("errorCode", "EPAY.PAYMENT_NOT_COMPLETED");
                error.put("errorDescription", "The payment " + payment + " was not completed");
                return BackendStandIn.Reply.json(400, error);
            }
            return new BackendStandIn.Reply(200, "application/json", "{}");
        };
        server.on("POST", PREFIX + "/fines/comfirm-journey/EPAY", confirm);
        // FinesService.checkDriverInfoBlackPointsFinesRequest: the driver whose licence (number, issue date) is
        // named takes the black points of the journey: CheckDriverInfoResponse {mobileNUmber, driverName}
        server.on("POST", PREFIX + "/fines/black-points/driver-info", request -> {
            com.google.gson.JsonObject body = request.json().getAsJsonObject();
            String[] driver = DRIVERS.get(body.has("licenseNo") ? body.get("licenseNo").getAsString() : "");
            if (driver == null || !body.has("licenseIssueDate") || !driver[2].equals(body.get("licenseIssueDate").getAsString())) {
                return BackendStandIn.Reply.error(400, "The driving licence details do not match any driver");
            }
            // the journey (applicationRefNo) waits for that driver's approval
            String[] journey = blackPointJourney(body.has("applicationRefNo") ? body.get("applicationRefNo").getAsString() : "");
            if (journey != null) {
                journey[2] = "OTP_VERIFICATION";
                journey[3] = driver[0];
                journey[4] = body.get("licenseNo").getAsString();
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("driverName", driver[0]);
            m.put("mobileNUmber", driver[1]);
            return BackendStandIn.Reply.ok(m);
        });
        // FinesService.setDeclareDriverInfo: the declared phase of the journey; the mobile number that the OTP goes to
        // (the signed-in profile's)
        server.on("POST", PREFIX + "/fines/black-points/set-declare-driver-info", request -> {
            com.google.gson.JsonObject body = request.json().getAsJsonObject();
            String[] journey = blackPointJourney(body.has("applicationRefNo") ? body.get("applicationRefNo").getAsString() : "");
            if (journey != null) journey[2] = body.get("selectedPhase").getAsString();
            return BackendStandIn.Reply.ok(Collections.singletonMap("mobileNumber", server.part(ProfileEndpoints.class).field("mobileNumber")));
        });
        // FinesService.getPayFineWithBlackPointsLoadActiveJourney: the open black-points journey (PayFineWithBlackPoints
        // ActiveJourneyResponse {applicationRefNo, activePhase, applicationCriteria {selectedBlackPointFines [{fineId,
        // blackPoints}], driverName, offenderLicenseNo}}; no phase until the driver is declared), none once it is cancelled or paid
        server.on("GET", PREFIX + "/fines/black-points/load-active-journey", request -> {
            synchronized (blackPointJourneys) {
                Map<String, Object> m = new LinkedHashMap<>();
                for (Map.Entry<String, String[]> journey : blackPointJourneys.entrySet()) {
                    Map<String, Object> selected = new LinkedHashMap<>();
                    selected.put("fineId", Integer.parseInt(journey.getValue()[0]));
                    selected.put("blackPoints", Integer.parseInt(journey.getValue()[1]));
                    m.put("applicationRefNo", journey.getKey());
                    if (journey.getValue()[2] != null) m.put("activePhase", journey.getValue()[2]);
                    Map<String, Object> criteria = new LinkedHashMap<>();
                    criteria.put("selectedBlackPointFines", Collections.singletonList(selected));
                    if (journey.getValue()[3] != null) criteria.put("driverName", Collections.singletonMap("en", journey.getValue()[3]));
                    criteria.put("offenderLicenseNo", journey.getValue()[4]);
                    m.put("applicationCriteria", criteria);
                }
                return BackendStandIn.Reply.ok(m);
            }
        });
        // FinesService.payFineWithBlackPointsCreateJourney {fineId, blackPoints, ticketNo, ticketDate}: a journey for a
        // fine with black points (PayFineCreateJourneyResponse), open until it is cancelled or paid
        server.on("POST", PREFIX + "/fines/black-points/create-journey", request -> {
            com.google.gson.JsonObject body = request.json().getAsJsonObject();
            String fineId = body.has("fineId") ? body.get("fineId").getAsString() : "";
            if (FINES.stream().noneMatch(f -> "BLACKPOINTS".equals(f.get("fineType")) && String.valueOf(f.get("trafficFineId")).equals(fineId))) {
                return BackendStandIn.Reply.error(404, "No fine with black points " + fineId);
            }
            String reference = "PCVJ-" + fineId + "-" + System.currentTimeMillis() % 100000;
            synchronized (blackPointJourneys) {
                blackPointJourneys.clear(); // one open journey at a time
                blackPointJourneys.put(reference, new String[]{fineId, body.get("blackPoints").getAsString(), null, null, null});
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("applicationRefNo", reference);
            return BackendStandIn.Reply.ok(m);
        });
        server.on("POST", PREFIX + "/fines/black-points/cancel-journey/{applicationReferenceNo}", request -> {
            synchronized (blackPointJourneys) {
                return blackPointJourneys.remove(request.pathParam("applicationReferenceNo")) == null
                        ? BackendStandIn.Reply.error(404, "No journey " + request.pathParam("applicationReferenceNo"))
                        : BackendStandIn.Reply.ok(new LinkedHashMap<>());
            }
        });
        // FinesService.payFineWithBlackPointsSubmitJourney {selectedPhase, applicationRefNo}: the journey, declared,
        // is ready for payment
        server.on("POST", PREFIX + "/fines/black-points/submit-journey", request -> {
            String[] journey = blackPointJourney(request.json().getAsJsonObject().get("applicationRefNo").getAsString());
            if (journey == null) return BackendStandIn.Reply.error(404, "No black points journey");
            journey[2] = "READY_FOR_PAYMENT";
            return BackendStandIn.Reply.ok(new LinkedHashMap<>());
        });
        // FinesService.createInvoiceBlackPointsPaymentSummaryRequest: the invoice of the journey's fine:
        // FinesInvoiceSummaryResponse {sptrn, invoiceSummary, paymentDetails, paymentItemDetails [{code, description, amountDue}]}
        server.on("POST", PREFIX + "/fines/black-points/create-invoice/{applicationReferenceNo}", request -> {
            String reference = request.pathParam("applicationReferenceNo");
            String[] journey = blackPointJourney(reference);
            Map<String, Object> fine = journey == null ? null : FINES.stream()
                    .filter(f -> String.valueOf(f.get("trafficFineId")).equals(journey[0])).findFirst().orElse(null);
            if (fine == null) return BackendStandIn.Reply.error(404, "No black points journey " + reference);
            Map<String, Object> item = invoiceItem(fine);
            String digits = reference.replaceAll("\\D", "");
            Map<String, Object> invoice = new LinkedHashMap<>();
            invoice.put("applicationReferenceNo", reference);
            invoice.put("invoiceNumber", "INV" + digits);
            invoice.put("totalAmountDue", item.get("amountDue"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("sptrn", "SPT" + digits);
            m.put("invoiceSummary", invoice);
            m.put("paymentDetails", Collections.singletonMap("rtaPaymentReference", "RTABP" + digits));
            m.put("paymentItemDetails", Collections.singletonList(item));
            return BackendStandIn.Reply.ok(m);
        });
        // FinesService.createBlackPointSendForPaymentRequest / createBlackPointConfirmPaymentJourneyRequest: as for the
        // payable fines' ePay above (unpaid until a test marks the reference paid; a paid journey closes)
        server.on("POST", PREFIX + "/fines/black-points/send-for-payment/EPAY", sendForPayment);
        server.on("POST", PREFIX + "/fines/black-points/confirm-journey/EPAY", request -> {
            BackendStandIn.Reply reply = confirm.handle(request);
            com.google.gson.JsonObject body = request.json().getAsJsonObject();
            if (reply.status == 200 && body.has("applicationRefNo")) {
                synchronized (blackPointJourneys) { blackPointJourneys.remove(body.get("applicationRefNo").getAsString()); }
            }
            return reply;
        });
    }

    /** A fine as an invoice's payment item reads it: {code, sourceSystemCode, description, addedDescription, amountDue}. */
    private static Map<String, Object> invoiceItem(Map<String, Object> fine) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("code", fine.get("trafficFineReferenceNo"));
        item.put("sourceSystemCode", fine.get("ticketType"));
        item.put("description", fine.get("finesDescription"));
        item.put("addedDescription", fine.get("trafficFineReferenceNo") + " " + fine.get("finesDescription"));
        item.put("amountDue", ((Integer) fine.get("totalFine")).doubleValue());
        return item;
    }

    /** The open black-points journey by reference: its fine id, black points, phase and the driver it is assigned to (name, licence). */
    private final Map<String, String[]> blackPointJourneys = new LinkedHashMap<>();

    private String[] blackPointJourney(String reference) {
        synchronized (blackPointJourneys) {
            return blackPointJourneys.get(reference);
        }
    }

    /** Licensed drivers by licence number: name, mobile number, licence issue date. */
    private static final Map<String, String[]> DRIVERS = new LinkedHashMap<>();

    static {
        DRIVERS.put("4455667", new String[]{"Omar Khalid", "0559876543", "2015-03-10"});
    }

    /** The Dubai driving licence on traffic file 50123, whose fines these are. */
    private static final String LICENCE = "5012301";

    /** The codes of the fine sources (as /fines/sources/v2 lists them) by the fines' sourceDetails. */
    private static final Map<String, String> SOURCE_CODES = new LinkedHashMap<>();

    static {
        SOURCE_CODES.put("Dubai Police", "DXB_POLICE");
        SOURCE_CODES.put("RTA", "RTA");
        SOURCE_CODES.put("Abu Dhabi Police", "AUH_POLICE");
    }

    /** Whether the guest's search names the fine's licence (a Dubai one) or the fine itself (its id, year and source). */
    private static boolean byLicenceOrNumber(com.google.gson.JsonObject body, Map<String, Object> fine) {
        com.google.gson.JsonObject licence = body.has("drivingLicense") ? body.getAsJsonObject("drivingLicense") : new com.google.gson.JsonObject();
        com.google.gson.JsonObject number = body.has("fineDetails") ? body.getAsJsonObject("fineDetails") : new com.google.gson.JsonObject();
        if (licence.has("driverLicenseNumber") && licence.get("driverLicenseNumber").getAsString().equals(LICENCE)) {
            return licence.has("licenseSource") && licence.get("licenseSource").getAsString().equals("DXB");
        }
        return number.has("fineNumber") && number.get("fineNumber").getAsString().equals(String.valueOf(fine.get("trafficFineId")))
                && number.has("fineYear") && ((String) fine.get("ticketDate")).startsWith(number.get("fineYear").getAsString() + "-")
                && number.has("fineSource") && number.get("fineSource").getAsString().equals(SOURCE_CODES.get(fine.get("sourceDetails")));
    }

    /** The signed-in user's fines, each with the type it is listed under. */
    private static final List<Map<String, Object>> FINES = Arrays.asList(
            fine("PAYABLE", 1001, "DUBAI_POLICE_TICKET", "Dubai Police", 600, 0, "Exceeding the speed limit", "12345", "A", "Private"),
            fine("PAYABLE", 1002, "LOCAL_TICKET", "RTA", 200, 0, "Parking in a no-parking zone", "12345", "A", "Private"),
            fine("UNPAYABLE", 1003, "CIRCULAR_TICKET", "Abu Dhabi Police", 400, 0, "Jumping a red light", "12345", "A", "Private"),
            fine("BLACKPOINTS", 1004, "DUBAI_POLICE_TICKET", "Dubai Police", 1000, 12, "Driving against traffic", "12345", "A", "Private"));

    private static Map<String, Object> fine(String fineType, int id, String ticketType, String source, int amount,
                                            int blackPoints, String description, String plateNo, String plateCode,
                                            String plateCategory) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("fineType", fineType);
        m.put("id", String.valueOf(id));
        m.put("trafficFineId", id);
        m.put("trafficFineReferenceNo", "TF-" + id);
        m.put("trafficFileId", 50123);
        m.put("ticketType", ticketType);
        m.put("ticketDate", "2026-11-02T09:30:00");
        m.put("ticketLocation", "Sheikh Zayed Road");
        m.put("finesDescription", description);
        m.put("sourceDetails", source);
        m.put("isSourceFromDubai", source.startsWith("Dubai"));
        m.put("carDetails", "TOYOTA COROLLA 2020, White");
        m.put("plateNo", plateNo);
        m.put("plateCode", plateCode);
        m.put("plateCategory", plateCategory);
        m.put("totalFine", amount);
        m.put("blackPoints", blackPoints);
        m.put("isBlackPoint", blackPoints > 0);
        m.put("impounded", false);
        return m;
    }

    /** The fines counted by type, with the payable ones' total amount. */
    private static Map<String, Object> count(List<Map<String, Object>> fines) {
        int payable = 0, unpayable = 0, blackPoints = 0, amount = 0;
        for (Map<String, Object> fine : fines) {
            switch ((String) fine.get("fineType")) {
                case "PAYABLE": payable++; amount += (Integer) fine.get("totalFine"); break;
                case "UNPAYABLE": unpayable++; break;
                default: blackPoints++;
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("payableFines", payable);
        m.put("unPayableFines", unpayable);
        m.put("blackPointsFines", blackPoints);
        m.put("totalPayableFinesAmount", amount);
        return m;
    }

    private static Map<String, Object> source(int id, String fineSource, String description) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("fineSource", fineSource);
        m.put("description", description);
        return m;
    }

    private static Map<String, Object> state(String code, String name, String utsMappingCode) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("name", name);
        m.put("utsMappingCode", utsMappingCode);
        return m;
    }

    private static Map<String, Object> codeName(String code, String name) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("name", name);
        return m;
    }
}
