// Stand-in for the phone app's backend: the parking service endpoints of the parking part (zones list, parking
// account balance, top-up through ePay, which answers unpaid until a test marks the transaction paid, and the top-ups'
// history, seasonal card plans, the application for a people-of-determination or senior citizen permit, a zone's tariffs, a
// people-of-determination permit's plates and the switch of its active plate, the add-vehicle lookups: vehicle
// categories, their plate emirates and plate codes; the details of a permit application; the place of a Makani
// number, for the permit applicant's location; the vehicles on a person's file by Emirates ID (one of its own for a person no test gives any); smart parking zones, their reservations, check-in and check-out paid
// from the parking account's balance; the multi-storey car parks; a multi-storey car park's tickets, their fee and its payment from the
// parking account's balance, and the payment's details; a plate's multi-storey history).
package standin.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Date;
import java.util.Locale;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public final class ParkingEndpoints implements BackendStandIn.Part {

    private final List<Map<String, Object>> zones = new ArrayList<>();
    private final Map<String, BigDecimal> topUps = new LinkedHashMap<>();
    /** Every top-up started, as the top-up history lists it: {transactionId, amount (fils), status (Pending, then Paid), transactionDate, type}. */
    private final List<Map<String, Object>> topUpHistory = new ArrayList<>();
    private final Map<String, Map<String, Object>> seasonalCardTypes = new LinkedHashMap<>();
    private final Map<String, List<Map<String, Object>>> zoneTariffs = new LinkedHashMap<>();
    private final AtomicLong nextTransaction = new AtomicLong(1);
    private final List<JsonObject> permitApplications = new ArrayList<>();
    /** The day each permit application was made: the start date that it names (dd-MM-yyyy), else the day it came. */
    private final List<LocalDate> permitApplicationDays = new ArrayList<>();
    private final Map<String, List<Map<String, Object>>> podPermitPlates = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> podPermitDetails = new LinkedHashMap<>();
    private final List<Map<String, Object>> vehicleCategories = new ArrayList<>();
    private final List<Map<String, Object>> permitVehicleLookups = new ArrayList<>();
    private final Map<Integer, List<Map<String, Object>>> plateEmirates = new LinkedHashMap<>();
    private final Map<String, List<Map<String, Object>>> plateCodes = new LinkedHashMap<>();
    private final Map<String, double[]> makaniPlaces = new LinkedHashMap<>();
    private final List<Map<String, Object>> seasonalVehicles = new ArrayList<>();
    /** The vehicles on a person's file, by Emirates ID (digits only), as a permit applicant's vehicles are looked up. */
    private final Map<String, List<Map<String, Object>>> emiratesIdVehicles = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> ticketPurchases = new LinkedHashMap<>();
    private final Map<String, JsonObject> seasonalPurchases = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> mscpTickets = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> smartZones = new LinkedHashMap<>();
    private final List<Map<String, Object>> multiStoryZones = new ArrayList<>();
    private BigDecimal balance = BigDecimal.ZERO;
    private BigDecimal reserved = BigDecimal.ZERO;

    /**
     * What a run by hand finds: zone 318C (its list name is its code, as the zone list shows it and looks it up) with
     * its tariffs, smart parking zone 382F, a multi-storey car park, the add-vehicle lookups of a private Dubai plate (codes A and B) and the
     * seasonal card types of permit categories A and B.
     */
    public ParkingEndpoints() {
        addVehicleCategory(1, "Private");
        addPlateEmirate(1, 2, "Dubai");
        addPlateCode(1, 2, 11, "A");
        addPlateCode(1, 2, 12, "B");
        addZone("318C", "318C", "Al Barsha", 240);
        addZoneTariff("318C", 30, 2);
        addZoneTariff("318C", 60, 4);
        addZoneTariff("318C", 120, 8);
        addZoneTariff("318C", 240, 16);
        addSmartParkingZone("382F", "382F", "Al Barsha", 25.1136, 55.2006, 40, 10);
        addMultiStoryZone("3121013", "Al Ghubaiba Car Park", 25.2638, 55.2903, 5, "G", "1", "2", "ROOF");
        addSeasonalCardType("A", "1", "Seasonal card A", new String[] {"30", "90", "180", "365"}, new double[] {700, 1900, 3500, 6500});
        addSeasonalCardType("B", "2", "Seasonal card B", new String[] {"30", "90", "180", "365"}, new double[] {500, 1400, 2500, 4500});
    }

    /** The ePay page of a top-up or seasonal card payment; its URL names the servlet whose pages the app reads TOKEN from. */
    private static final String EPAY_PAGE = "https://epay-staging.example:7443/parking/EPay5Servlet?transactionId=";

    /** The gateway's page of a transaction: its form carries the token in the hidden TOKEN input, and pays nothing. */
    static BackendStandIn.Reply ePayPage(String token) {
        return new BackendStandIn.Reply(200, "text/html; charset=utf-8", "<html><body><form method=\"post\" action=\"/EpayRedirect\">"
                + "<input type=\"hidden\" name=\"TOKEN\" value=\"" + token + "\"/><input type=\"submit\" value=\"Pay\"/></form></body></html>");
    }

    @Override
    public void register(BackendStandIn server) {
        // The ePay page of a top-up or seasonal card payment, as the gateway serves it: its form carries the
        // transaction's token in the hidden TOKEN input (the reference that the completion and certification calls
        // take). The page pays nothing: the gateway has the transaction paid only once a test marks it.
        server.on("GET", "/parking/EPay5Servlet", request -> {
            String transactionId = request.param("transactionId");
            synchronized (this) {
                if (transactionId == null || !(topUps.containsKey(transactionId) || seasonalPurchases.containsKey(transactionId))) {
                    return BackendStandIn.Reply.error(404, "Unknown transaction");
                }
            }
            return ePayPage(transactionId);
        });
        // ParkingServices.submitPermitRequest(SubmitPermitRequest): SubmitPermitResponse { responseCode, applicationID }
        server.on("POST", "/api-gw/parking-service/pod-senior/apply-permit", request -> {
            JsonObject body = request.json().getAsJsonObject();
            if (!body.has("plateList") || body.getAsJsonArray("plateList").size() == 0) {
                return BackendStandIn.Reply.error(400, "A vehicle is required");
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            String startDate = text(body, "startDate");
            synchronized (this) {
                permitApplications.add(body);
                permitApplicationDays.add(startDate != null && startDate.matches("\\d{2}-\\d{2}-\\d{4}")
                        ? LocalDate.parse(startDate, java.time.format.DateTimeFormatter.ofPattern("dd-MM-yyyy")) : LocalDate.now());
                answer.put("responseCode", "0");
                answer.put("applicationID", String.valueOf(9000 + permitApplications.size()));
            }
            return BackendStandIn.Reply.ok(answer);
        });
        // ParkingServices.permitAddNewVehicleLookup: [PermitAddVehicleLookupResponse {country, countryId, source,
        // plateSource, type, plateType, color, pssPlateColor}], the plates a permit vehicle may carry
        server.on("GET", "/api-gw/parking-service/pod-senior/lookup", request -> {
            synchronized (this) {
                return BackendStandIn.Reply.ok(new ArrayList<>(permitVehicleLookups));
            }
        });
        // ParkingServices.getCategories / getLookupEmirates(categoryId) / getPlateCodes(categoryId, emirateId):
        // [CategoriesLookUpResponse], [EmirateLookUpResponse], [PlateCodeLookUpResponse]
        server.on("GET", "/api-gw/parking-service/lookup/v2/categories", request -> {
            synchronized (this) {
                return BackendStandIn.Reply.ok(new ArrayList<>(vehicleCategories));
            }
        });
        server.on("GET", "/api-gw/parking-service/lookup/v2/categories/{categoryId}/emirates", request -> {
            synchronized (this) {
                List<Map<String, Object>> emirates = plateEmirates.get(Integer.valueOf(request.pathParam("categoryId")));
                return BackendStandIn.Reply.ok(emirates == null ? new ArrayList<>() : new ArrayList<>(emirates));
            }
        });
        server.on("GET", "/api-gw/parking-service/lookup/v2/categories/{categoryId}/emirates/{emirateId}/codes", request -> {
            synchronized (this) {
                List<Map<String, Object>> codes = plateCodes.get(request.pathParam("categoryId") + "/" + request.pathParam("emirateId"));
                return BackendStandIn.Reply.ok(codes == null ? new ArrayList<>() : new ArrayList<>(codes));
            }
        });
        // ParkingServices.getPermitDetailsByApplicationId(id): GetPermitDetailsResponse { applicationDetails {
        // applicationdetails } } of an application received by apply-permit (its number, applicant and contact, its start
        // on the day applied and expiry at the end of its type's duration (days, the first day counted, as the review
        // shows it), its type's name and status: a senior citizen's permit is issued at once, one for people of
        // determination waits for review)
        server.on("GET", "/api-gw/parking-service/pod-senior/details/{applicationId}", request -> {
            String id = request.pathParam("applicationId");
            JsonObject application;
            LocalDate start;
            synchronized (this) {
                int index;
                try {
                    index = Integer.parseInt(id) - 9001;
                } catch (NumberFormatException e) {
                    index = -1;
                }
                if (index < 0 || index >= permitApplications.size()) {
                    return BackendStandIn.Reply.error(404, "Unknown application");
                }
                application = permitApplications.get(index);
                start = permitApplicationDays.get(index);
            }
            Map<String, Object> details = new LinkedHashMap<>();
            details.put("applicationid", id);
            details.put("applicantname", text(application, "applicantName"));
            details.put("customerNameEng", text(application, "customerEnglishName"));
            details.put("customerNameAr", text(application, "customerArabicName"));
            details.put("contactno", text(application, "ownerMobileNumber"));
            details.put("startdate", start.toString());
            PermitEndpoints permits = server.part(PermitEndpoints.class);
            Map.Entry<String, Map<String, Object>> type = permits == null ? null : permits.permitType(text(application, "customerTypeID"));
            if (type != null) {
                for (Object duration : (List<?>) type.getValue().get("cutosmerDuration")) {
                    String days = String.valueOf(((Map<?, ?>) duration).get("durationDesc"));
                    if (((Map<?, ?>) duration).get("durationID").equals(text(application, "durationID")) && days.matches("\\d+")) {
                        details.put("expirydate", start.plusDays(Long.parseLong(days) - 1).toString());
                    }
                }
                details.put("customertypeeng", type.getValue().get("customerTypeDesc"));
                details.put("statusdescriptioneng", type.getKey().equals("SENIOR") ? "Active" : "In Progress");
            }
            Map<String, Object> applicationDetails = new LinkedHashMap<>();
            applicationDetails.put("applicationID", id);
            applicationDetails.put("applicationdetails", details);
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("applicationDetails", applicationDetails);
            return BackendStandIn.Reply.ok(body);
        });
        // parking/network/ParkingServices.getParkingList: [ParkingZoneListResponse]
        server.on("GET", "/api-gw/parking-service/zones/list", request -> {
            synchronized (this) {
                return BackendStandIn.Reply.ok(new ArrayList<>(zones));
            }
        });
        // ParkingServices.getParkingAccountBalance: ParkingAccountBalanceResponse
        server.on("GET", "/api-gw/parking-service/profile/balance", request -> {
            synchronized (this) {
                Map<String, Object> body = new LinkedHashMap<>();
                body.put("balanceAmount", balance.doubleValue());
                body.put("reservedAmount", reserved.doubleValue());
                body.put("statusCode", 200);
                return BackendStandIn.Reply.ok(body);
            }
        });
        // ParkingServices.getSeasonalCardTypes(category): GetSeasonalCardTypesResponse
        server.on("GET", "/api-gw/parking-service/seasonalcard/type/{category}", request -> {
            synchronized (this) {
                Map<String, Object> type = seasonalCardTypes.get(request.pathParam("category"));
                if (type == null) return BackendStandIn.Reply.error(404, "Unknown card type");
                return BackendStandIn.Reply.ok(type);
            }
        });
        // ParkingServices.rechargeEPay(EPayParkingRequest { amount }): RechargeEPayResponse { url, transactionId }
        server.on("POST", "/api-gw/parking-service/topup/initiate/EPAY", request -> {
            JsonElement amount = request.json().getAsJsonObject().get("amount");
            BigDecimal value;
            try {
                value = new BigDecimal(amount.getAsString());
            } catch (RuntimeException e) {
                return BackendStandIn.Reply.error(400, "Invalid amount");
            }
            if (value.signum() <= 0) return BackendStandIn.Reply.error(400, "Invalid amount");
            String transactionId = "PTU" + nextTransaction.getAndIncrement();
            synchronized (this) {
                topUps.put(transactionId, value);
                Map<String, Object> entry = new LinkedHashMap<>();
                entry.put("transactionId", transactionId);
                entry.put("amount", value.movePointRight(2).setScale(0, java.math.RoundingMode.HALF_UP).toPlainString()); // in fils
                entry.put("status", "Pending");
                entry.put("transactionDate", java.time.OffsetDateTime.now(java.time.ZoneOffset.ofHours(4))
                        .format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSxx")));
                entry.put("type", "EPAY");
                entry.put("millis", System.currentTimeMillis());
                topUpHistory.add(entry);
            }
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("url", EPAY_PAGE + transactionId);
            body.put("transactionId", transactionId);
            return BackendStandIn.Reply.ok(body);
        });
        // TransactionHistoryService.topupParkingHistory: ?startDate&endDate (yyyy-MM-dd, or dd/MM/yyyy as the filter screen
        // hands them on; empty: any)&status&type (comma lists; empty: any) -> ListHistoryTopupParkingResponse
        // { topupHistoryList, mobileNumber }: the top-ups started in those days
        server.on("GET", "/api-gw/parking-service/topup/history", request -> {
            String from = isoDay(request.param("startDate"));
            String to = isoDay(request.param("endDate"));
            List<String> statuses = java.util.Arrays.asList((request.param("status") == null ? "" : request.param("status")).toUpperCase().split(","));
            List<String> types = java.util.Arrays.asList((request.param("type") == null ? "" : request.param("type")).toUpperCase().split(","));
            List<Map<String, Object>> found = new ArrayList<>();
            synchronized (this) {
                for (Map<String, Object> entry : topUpHistory) {
                    // the day on this machine's calendar, as the app's dates are (the stand-in shares its clock)
                    String day = java.time.Instant.ofEpochMilli((Long) entry.get("millis")).atZone(java.time.ZoneId.systemDefault()).toLocalDate().toString();
                    if ((from.isEmpty() || day.compareTo(from) >= 0) && (to.isEmpty() || day.compareTo(to) <= 0)
                            && (statuses.contains("") || statuses.contains(String.valueOf(entry.get("status")).toUpperCase()))
                            && (types.contains("") || types.contains(String.valueOf(entry.get("type"))))) {
                        Map<String, Object> listed = new LinkedHashMap<>(entry);
                        listed.remove("millis");
                        found.add(listed);
                    }
                }
            }
            ProfileEndpoints profiles = server.part(ProfileEndpoints.class);
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("statusCode", 200);
            body.put("topupHistoryList", found);
            body.put("mobileNumber", profiles == null || profiles.field("mobileNumber") == null ? "" : profiles.field("mobileNumber"));
            return BackendStandIn.Reply.ok(body);
        });
        // ParkingServiceCommon.initiateParkingPurchaseCardPay / initiateParkingPurchaseGuestCardPay
        // (ParkingInitiatePurchaseRequest): ParkingInitiatePurchaseResponse, the ticket's amount from the zone's tariff
        // for the duration (hours, or "30" for half an hour) and the card gateway's page, which stays unpaid
        server.on("POST", "/api-gw/parking-service/tickets/purchase/initiate-purchase/CARDPAY",
                request -> initiatePurchase(request.json().getAsJsonObject(), false));
        server.on("POST", "/api-gw/parking-service/tickets/purchase/initiate-purchase/guest/CARDPAY",
                request -> initiatePurchase(request.json().getAsJsonObject(), true));
        // ParkingServiceCommon.getSmartParkingZones: [GetSmartParkingZonesResponse], the smart parking zones
        server.on("GET", "/api-gw/parking-service/zones/smart-parking", request -> {
            synchronized (this) {
                return BackendStandIn.Reply.ok(new ArrayList<>(smartZones.values()));
            }
        });
        // ParkingServiceCommon.smartParkingReservation(SmartParkingReservationRequest): SmartParkingReservationResponse, a
        // smart-parking ticket (channel 8) of the plate in a smart zone, to check in to and out of
        server.on("POST", "/api-gw/parking-service/tickets/selfvalet", request -> {
            JsonObject body = request.json().getAsJsonObject();
            synchronized (this) {
                Map<String, Object> zone = smartZones.get(text(body, "zoneCode"));
                if (zone == null) return BackendStandIn.Reply.error(404, "Not a smart parking zone");
                int hours = Integer.parseInt(text(body, "duration"));
                long id = nextTransaction.getAndIncrement();
                long now = System.currentTimeMillis();
                Map<String, Object> ticket = new LinkedHashMap<>();
                ticket.put("amount", hours * (Integer) zone.get("hourlyFee"));
                ticket.put("datetimeCreated", now);
                ticket.put("expiryTime", now + hours * 3_600_000L);
                ticket.put("id", (int) id);
                ticket.put("lang", "en");
                ticket.put("maxParkingDuration", String.valueOf(hours * 60));
                ticket.put("message", "Reserved");
                ticket.put("msisdn", "");
                ticket.put("parentId", 0);
                ticket.put("parkingDuration", hours * 60);
                ticket.put("paymentType", "PARKING_ACCOUNT");
                ticket.put("plateCodeId", text(body, "plateCodeId"));
                ticket.put("plateEmirateId", text(body, "plateEmirateId"));
                ticket.put("plateNumber", text(body, "plateNumber"));
                ticket.put("smartPhoneAppId", "");
                ticket.put("startTime", now);
                ticket.put("totalDuration", hours * 60);
                ticket.put("vpSuccess", true);
                ticket.put("zoneCode", zone.get("zoneCode"));
                Map<String, Object> purchase = new LinkedHashMap<>(ticket);
                purchase.put("vpId", (int) id);
                purchase.put("plateCategoryId", number(text(body, "plateCategoryId")));
                purchase.put("plateCodeId", number(text(body, "plateCodeId")));
                purchase.put("plateEmirateId", number(text(body, "plateEmirateId")));
                purchase.put("maxDuration", hours * 60);
                purchase.put("status", "ACTIVE");
                purchase.put("guest", false);
                purchase.put("channelId", 8);
                purchase.put("channelDesc", "SMART_PARKING");
                purchase.put("checkInStatus", false);
                purchase.put("checkOutStatus", false);
                purchase.put("hourlyFee", zone.get("hourlyFee"));
                ticketPurchases.put("SPR" + id, purchase);
                return BackendStandIn.Reply.ok(ticket);
            }
        });
        // ParkingServiceCommon.smartParkingCheckIn(CheckInRequest { virtualPermitId, ... }): CheckInResponse, "0" once in
        server.on("POST", "/api-gw/parking-service/topup/check-in", request -> {
            synchronized (this) {
                Map<String, Object> ticket = ticketPurchases.get("SPR" + text(request.json().getAsJsonObject(), "virtualPermitId"));
                if (ticket == null || Boolean.TRUE.equals(ticket.get("checkInStatus"))) return BackendStandIn.Reply.error(400, "No ticket to check in");
                ticket.put("checkInStatus", true);
                ticket.put("checkInMillis", System.currentTimeMillis());
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                format.setTimeZone(java.util.TimeZone.getTimeZone("Asia/Dubai"));
                ticket.put("checkInDateTime", format.format(new Date()));
                Map<String, Object> reply = new LinkedHashMap<>();
                reply.put("statusCode", "0");
                reply.put("statusDesc", "Checked in");
                return BackendStandIn.Reply.ok(reply);
            }
        });
        // ParkingServiceCommon.smartParkingCheckOut(CheckOutRequest { virtualPermitId, ... }): CheckOutResponse, the zone's
        // hourly fee for each hour begun since check-in (in fils) paid from the parking account's balance; statusCode "0"
        // once paid, "1" when the balance is too small
        server.on("POST", "/api-gw/parking-service/topup/check-out", request -> {
            synchronized (this) {
                Map<String, Object> ticket = ticketPurchases.get("SPR" + text(request.json().getAsJsonObject(), "virtualPermitId"));
                if (ticket == null || !Boolean.TRUE.equals(ticket.get("checkInStatus")) || Boolean.TRUE.equals(ticket.get("checkOutStatus"))) {
                    return BackendStandIn.Reply.error(400, "No checked-in ticket");
                }
                long now = System.currentTimeMillis();
                long hours = Math.max(1, (now - (Long) ticket.get("checkInMillis") + 3_599_999L) / 3_600_000L);
                BigDecimal amount = BigDecimal.valueOf(hours * (Integer) ticket.get("hourlyFee"));
                Map<String, Object> reply = new LinkedHashMap<>();
                if (balance.compareTo(amount) < 0) {
                    reply.put("statusCode", "1");
                    reply.put("statusDesc", "Insufficient parking account balance");
                    return BackendStandIn.Reply.ok(reply);
                }
                balance = balance.subtract(amount);
                ticket.put("checkOutStatus", true);
                reply.put("amount", amount.intValue() * 100);
                reply.put("totalAmount", amount.intValue() * 100);
                reply.put("statusCode", "0");
                reply.put("statusDesc", "Checked out");
                reply.put("checkOutTime", java.time.OffsetDateTime.now(java.time.ZoneOffset.ofHours(4))
                        .format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX")));
                return BackendStandIn.Reply.ok(reply);
            }
        });
        // getActiveTicketsForMultiStory(ActiveTicketMultiStoryRequest): the plate's unpaid multi-storey tickets, which a test adds
        server.on("POST", "/api-gw/parking-service/multi-storey-car-park/vehicle-active-ticket", request -> {
            JsonObject plate = request.json().getAsJsonObject();
            List<Map<String, Object>> tickets = new ArrayList<>();
            synchronized (this) {
                for (Map<String, Object> ticket : mscpTickets.values()) {
                    if (!"UNPAID".equals(ticket.get("paymentStatus"))) continue;
                    boolean same = true;
                    for (String field : new String[] {"plateNumber", "plateCategoryId", "plateCodeId", "plateEmirateId"}) {
                        String asked = text(plate, field);
                        if (asked != null && !asked.isEmpty() && !asked.equals(ticket.get(field))) same = false;
                    }
                    if (same) tickets.add(mscpFee(ticket));
                }
            }
            return BackendStandIn.Reply.ok(tickets);
        });
        // TransactionHistoryService.getMultiStoryHistory(MultiStoryTransactionHistoryRequest { plate's ids and number,
        // paymentStatus (comma list; empty: any), fromDate, toDate (dd/MM/yyyy) }): [GetMultiStoryHistoryResponse], the
        // plate's multi-storey tickets that entered between the dates (an unpaid one with its fee so far)
        server.on("POST", "/api-gw/parking-service/multi-storey-car-park/transaction-history", request -> {
            JsonObject asked = request.json().getAsJsonObject();
            java.time.format.DateTimeFormatter day = java.time.format.DateTimeFormatter.ofPattern("dd/MM/yyyy");
            java.time.LocalDate from;
            java.time.LocalDate to;
            try {
                from = java.time.LocalDate.parse(text(asked, "fromDate"), day);
                to = java.time.LocalDate.parse(text(asked, "toDate"), day);
            } catch (RuntimeException e) {
                return BackendStandIn.Reply.error(400, "Invalid dates");
            }
            String status = text(asked, "paymentStatus") == null ? "" : text(asked, "paymentStatus").toUpperCase();
            List<String> statuses = java.util.Arrays.asList(status.split(","));
            List<Map<String, Object>> found = new ArrayList<>();
            synchronized (this) {
                for (Map<String, Object> ticket : mscpTickets.values()) {
                    boolean same = true;
                    for (String field : new String[] {"plateNumber", "plateCategoryId", "plateCodeId", "plateEmirateId"}) {
                        if (!String.valueOf(ticket.get(field)).equals(text(asked, field))) same = false;
                    }
                    // the day of entry on this machine's calendar, as the app's dates are (the stand-in shares its clock)
                    java.time.LocalDate entered = java.time.Instant.ofEpochMilli((Long) ticket.get("entryMillis"))
                            .atZone(java.time.ZoneId.systemDefault()).toLocalDate();
                    if (same && !entered.isBefore(from) && !entered.isAfter(to)
                            && (statuses.contains("") || statuses.contains(String.valueOf(ticket.get("paymentStatus"))))) {
                        found.add("UNPAID".equals(ticket.get("paymentStatus")) ? mscpFee(ticket) : new LinkedHashMap<>(ticket));
                    }
                }
            }
            return BackendStandIn.Reply.ok(found);
        });
        // ParkingServiceCommon.getPaymentFeeMSCP(vpid): [GetPaymentFeeResponseMSCP], the fee so far (its hourly rate for
        // each hour begun since entry)
        server.on("GET", "/api-gw/parking-service/multi-storey-car-park/enquire-parking-fee/{zoneCode}", request -> {
            synchronized (this) {
                Map<String, Object> ticket = mscpTickets.get(request.pathParam("zoneCode"));
                if (ticket == null) return BackendStandIn.Reply.error(404, "Unknown ticket");
                List<Map<String, Object>> fee = new ArrayList<>();
                fee.add(mscpFee(ticket));
                return BackendStandIn.Reply.ok(fee);
            }
        });
        // ParkingServices.checkoutMSCP(CheckOutRequestMSCP { mscpTicketNumber, mscpVpid, amount }): [CheckOutResponseMSCP],
        // the fee paid from the parking account's balance; a wrong amount or too small a balance is an error
        server.on("POST", "/api-gw/parking-service/multi-storey-car-park/pay-parking-fee", request -> {
            JsonObject body = request.json().getAsJsonObject();
            synchronized (this) {
                Map<String, Object> ticket = mscpTickets.get(text(body, "mscpVpid"));
                if (ticket == null || !ticket.get("mscpTicketNumber").equals(text(body, "mscpTicketNumber"))
                        || !"UNPAID".equals(ticket.get("paymentStatus"))) {
                    return BackendStandIn.Reply.error(404, "No unpaid ticket");
                }
                BigDecimal amount = new BigDecimal(mscpFee(ticket).get("amount").toString());
                if (amount.compareTo(new BigDecimal(text(body, "amount"))) != 0) return BackendStandIn.Reply.error(400, "Wrong amount");
                if (balance.compareTo(amount) < 0) return BackendStandIn.Reply.error(400, "Insufficient parking account balance");
                balance = balance.subtract(amount);
                ticket.put("amount", amount.toPlainString());
                ticket.put("paymentStatus", "PAID");
                ticket.put("paymentChannel", "PARKING_ACCOUNT");
                ticket.put("paymentTxnId", "MSCP" + nextTransaction.getAndIncrement());
                ticket.put("paymentDatetTime", mscpTime(System.currentTimeMillis()));
                List<Map<String, Object>> paid = new ArrayList<>();
                paid.add(new LinkedHashMap<>(ticket));
                return BackendStandIn.Reply.ok(paid);
            }
        });
        // ParkingServices.paymentDetailsMSCP(PaymentDetailsRequestMSCP { mscpVpid, paymentTxnId }): [PaymentDetailsResponseMSCP]
        server.on("POST", "/api-gw/parking-service/multi-storey-car-park/payment-details", request -> {
            JsonObject body = request.json().getAsJsonObject();
            List<Map<String, Object>> details = new ArrayList<>();
            synchronized (this) {
                Map<String, Object> ticket = mscpTickets.get(text(body, "mscpVpid"));
                if (ticket != null && ticket.get("paymentTxnId") != null && ticket.get("paymentTxnId").equals(text(body, "paymentTxnId"))) {
                    details.add(new LinkedHashMap<>(ticket));
                }
            }
            return BackendStandIn.Reply.ok(details);
        });
        // ParkingServices.getMultiStoryZones(): [MultiStoryZoneResponse], the multi-storey car parks with their hourly fee,
        // place, rules and levels
        server.on("GET", "/api-gw/parking-service/multi-storey-car-park/zones", request -> {
            synchronized (this) {
                return BackendStandIn.Reply.ok(new ArrayList<>(multiStoryZones));
            }
        });
        // ParkingServiceCommon.getActiveTickets(): [ActiveTicketResponse], the signed-in user's paid tickets that have not
        // expired yet (times as ISO date-times in Dubai's offset)
        server.on("GET", "/api-gw/parking-service/tickets/active", request -> {
            java.time.ZoneOffset dubai = java.time.ZoneOffset.ofHours(4);
            long now = System.currentTimeMillis();
            List<Map<String, Object>> tickets = new ArrayList<>();
            synchronized (this) {
                for (Map<String, Object> purchase : ticketPurchases.values()) {
                    if (!"ACTIVE".equals(purchase.get("status")) || Boolean.TRUE.equals(purchase.get("guest"))
                            || (Long) purchase.get("expiryTime") <= now) continue;
                    Map<String, Object> ticket = new LinkedHashMap<>();
                    ticket.put("id", purchase.get("vpId"));
                    ticket.put("zoneCode", purchase.get("zoneCode"));
                    ticket.put("zoneName", purchase.get("zoneCode"));
                    ticket.put("plateNumber", purchase.get("plateNumber"));
                    ticket.put("plateCategoryId", purchase.get("plateCategoryId"));
                    ticket.put("plateCodeId", purchase.get("plateCodeId"));
                    ticket.put("plateEmirateId", purchase.get("plateEmirateId"));
                    ticket.put("plateCategory", "");
                    ticket.put("plateCode", purchase.getOrDefault("plateCode", ""));
                    ticket.put("plateEmirate", "");
                    ticket.put("startTime", java.time.Instant.ofEpochMilli((Long) purchase.get("startTime")).atOffset(dubai).toString());
                    ticket.put("expiryTime", java.time.Instant.ofEpochMilli((Long) purchase.get("expiryTime")).atOffset(dubai).toString());
                    ticket.put("currentDate", java.time.Instant.ofEpochMilli(now).atOffset(dubai).toString());
                    ticket.put("duration", purchase.get("parkingDuration"));
                    ticket.put("totalDuration", purchase.get("totalDuration"));
                    ticket.put("maxDuration", (Integer) purchase.get("maxDuration") / 60);
                    ticket.put("channelId", purchase.getOrDefault("channelId", 1));
                    ticket.put("channelDesc", purchase.getOrDefault("channelDesc", "CARDPAY"));
                    ticket.put("checkInStatus", purchase.getOrDefault("checkInStatus", false));
                    ticket.put("checkInDateTime", purchase.get("checkInDateTime"));
                    ticket.put("checkOutStatus", purchase.getOrDefault("checkOutStatus", false));
                    ticket.put("autoRenewal", false);
                    ticket.put("svp", false);
                    ticket.put("status", "ACTIVE");
                    tickets.add(ticket);
                }
            }
            return BackendStandIn.Reply.ok(tickets);
        });
        // ParkingServices.confirmPurchaseCardPay / confirmPurchaseGuestCardPay(ConfirmRequestCardPay { amount, paymentId,
        // vpId, txnId, duration, mobileNo }), called when the card gateway returns: ConfirmPurchaseResponse once the
        // gateway has the transaction paid, else an error with the errorDescription that the payment screen shows
        BackendStandIn.Handler cardConfirm = request -> {
            String txnId = text(request.json().getAsJsonObject(), "txnId");
            synchronized (this) {
                if (txnId == null || !ticketPurchases.containsKey(txnId)) {
                    return BackendStandIn.Reply.error(404, "Unknown transaction");
                }
                Map<String, Object> body = new LinkedHashMap<>();
                body.put("errorCode", null);
                body.put("errorMsg", null);
                if (!server.isPaid(txnId)) {
                    body.put("errorCode", "PAYMENT_NOT_COMPLETED");
                    body.put("errorDescription", "The card payment was not completed");
                    return BackendStandIn.Reply.json(400, body);
                }
                Map<String, Object> purchase = ticketPurchases.get(txnId);
                purchase.put("status", "ACTIVE");
                Object extended = purchase.remove("extends");
                if (extended != null) ((Map<String, Object>) extended).put("status", "EXTENDED");
                body.put("errorDescription", null);
                body.put("statusDesc", "SUCCESS");
                return BackendStandIn.Reply.ok(body);
            }
        };
        server.on("POST", "/api-gw/parking-service/tickets/purchase/confirm-purchase/CARDPAY", cardConfirm);
        server.on("POST", "/api-gw/parking-service/tickets/purchase/confirm-purchase/guest/CARDPAY", cardConfirm);
        // ParkingServices.statusEPay(RechargeEPayRequest { transactionToken }): RechargeEPayStatusResponse once the gateway
        // has the transaction paid. TopUpParkingAccountViewModel takes any answer of 200 as a completed top-up, so a
        // token that names no paid top-up (also the empty one that the app sends when it read no TOKEN input from the
        // gateway's page, whose scripts did not run) answers 400 with the errorDescription that its error sheet shows.
        server.on("POST", "/api-gw/parking-service/topup/complete/EPAY", request -> {
            JsonElement token = request.json().getAsJsonObject().get("transactionToken");
            String transactionId = token == null || token.isJsonNull() ? "" : token.getAsString();
            Map<String, Object> body = new LinkedHashMap<>();
            synchronized (this) {
                BigDecimal amount = topUps.get(transactionId);
                if (amount == null || !server.isPaid(transactionId)) return notPaid();
                topUps.remove(transactionId);
                for (Map<String, Object> entry : topUpHistory) if (transactionId.equals(entry.get("transactionId"))) entry.put("status", "Paid");
                balance = balance.add(amount);
                body.put("status", "SUCCESS");
                body.put("balance", balance.toPlainString());
            }
            return BackendStandIn.Reply.ok(body);
        });
        // ParkingServices.seasonalInitiatePurchase(SeasonalParkingInitiatePurchaseRequest { cardType, cardDuration, cardFees,
        // cardStartDate, cardExpiryDate, platesDetails }): SeasonalParkingInitiatePurchaseResponse with the ePay page
        server.on("POST", "/api-gw/parking-service/seasonalcard/initiate-payment/EPAY", request -> {
            JsonObject purchase = request.json().getAsJsonObject();
            if (!purchase.has("platesDetails") || purchase.getAsJsonArray("platesDetails").size() == 0) {
                return BackendStandIn.Reply.error(400, "No plate for the card");
            }
            long id = nextTransaction.getAndIncrement();
            synchronized (this) {
                seasonalPurchases.put("PSC" + id, purchase);
            }
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("cardNumber", "");
            body.put("paymentToken", "");
            body.put("sptrnId", "SP" + id);
            body.put("transactionId", "PSC" + id);
            body.put("url", EPAY_PAGE + "PSC" + id);
            return BackendStandIn.Reply.ok(body);
        });
        // ParkingServices.seasonalCertifyPayment(SeasonalCertifyPaymentRequest { responseToken, transactionId, sptrnId }):
        // SeasonalCertifyPaymentResponse { paymentResponse { status, statusMessage, ... } }, SUCCESS once the gateway has
        // the transaction paid, else FAILED with the statusMessage that the payment screen shows
        server.on("POST", "/api-gw/parking-service/seasonalcard/certify-payment/EPAY", request -> {
            String transactionId = text(request.json().getAsJsonObject(), "transactionId");
            Map<String, Object> payment = new LinkedHashMap<>();
            payment.put("transactionId", transactionId);
            payment.put("sptrnId", text(request.json().getAsJsonObject(), "sptrnId"));
            synchronized (this) {
                if (transactionId == null || !seasonalPurchases.containsKey(transactionId)) {
                    return BackendStandIn.Reply.error(404, "Unknown transaction");
                }
                boolean paid = server.isPaid(transactionId);
                payment.put("status", paid ? "SUCCESS" : "FAILED");
                payment.put("statusMessage", paid ? "Payment successful" : "The payment was not completed");
                payment.put("creationDate", java.time.LocalDate.now().toString());
            }
            return BackendStandIn.Reply.ok(java.util.Collections.singletonMap("paymentResponse", payment));
        });
        // ParkingServices.getPodPermitsDetails(): { getApplicationsWithDetails: { applications: [PodPermitCardObject] } }
        server.on("GET", "/api-gw/parking-service/pod/details", request -> {
            List<Map<String, Object>> applications = new ArrayList<>();
            synchronized (this) {
                for (Map.Entry<String, List<Map<String, Object>>> permit : podPermitPlates.entrySet()) {
                    Map<String, Object> details = new LinkedHashMap<>();
                    details.put("applicationid", permit.getKey());
                    details.put("allowSwitch", 1);
                    details.putAll(podPermitDetails.getOrDefault(permit.getKey(), new LinkedHashMap<>()));
                    Map<String, Object> plates = new LinkedHashMap<>();
                    plates.put("plateDetails", new ArrayList<>(permit.getValue()));
                    Map<String, Object> application = new LinkedHashMap<>();
                    application.put("applicationdetails", details);
                    application.put("isadmin", "1");
                    application.put("permitPlateDetails", plates);
                    applications.add(application);
                }
            }
            Map<String, Object> list = new LinkedHashMap<>();
            list.put("applications", applications);
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("getApplicationsWithDetails", list);
            return BackendStandIn.Reply.ok(body);
        });
        // ParkingServices.switchPodPermitActivated(SwitchPodPermitActivatedRequest { plateSource, plateType, plateColor,
        // plateNumber, permitNumber }): the named secondary plate of the permit becomes the active one for a day.
        server.on("POST", "/api-gw/parking-service/pod/switch-activated-vehicle", request -> {
            JsonObject body = request.json().getAsJsonObject();
            String permitNumber = body.get("permitNumber").getAsString();
            String plateNumber = body.get("plateNumber").getAsString();
            String plateSource = body.get("plateSource").getAsString();
            synchronized (this) {
                List<Map<String, Object>> plates = podPermitPlates.get(permitNumber);
                if (plates == null) return BackendStandIn.Reply.error(404, "Unknown permit");
                Map<String, Object> chosen = null;
                for (Map<String, Object> plate : plates) {
                    if (plateNumber.equals(plate.get("plateNumber")) && plateSource.equals(plate.get("sourceId"))
                            && !"1".equals(plate.get("isPrimaryPlate"))) {
                        chosen = plate;
                    }
                }
                if (chosen == null) return BackendStandIn.Reply.error(400, "The plate is not a secondary plate of the permit");
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                long now = System.currentTimeMillis();
                for (Map<String, Object> plate : plates) {
                    plate.put("switchActivated", plate == chosen ? 1 : 0);
                }
                chosen.put("switchFromTime", format.format(new Date(now)));
                chosen.put("switchToTime", format.format(new Date(now + 24L * 60 * 60 * 1000)));
            }
            return BackendStandIn.Reply.ok(new LinkedHashMap<>());
        });
        // ParkingServices.validatePlateNumber(ValidateSeasonalParkingPlateRequest { plateDetailsRequest [...] }):
        // ValidateSeasonalParkingPlateResponse; a plate number that is not positive is refused.
        server.on("POST", "/api-gw/parking-service/seasonalcard/validate", request -> {
            com.google.gson.JsonArray plates = request.json().getAsJsonObject().getAsJsonArray("plateDetailsRequest");
            for (JsonElement plate : plates) {
                if (plate.getAsJsonObject().get("plateNumber").getAsLong() <= 0) {
                    return BackendStandIn.Reply.error(400, "Invalid plate number");
                }
            }
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("cardExists", false);
            body.put("currentPlatesAddedCount", plates.size());
            body.put("maximumPlatesAllowed", "3");
            return BackendStandIn.Reply.ok(body);
        });
        // ParkingServices.getSeasonalVehicles(): [GetSeasonalVehiclesResponse { plateId, plateInfo, vehicleClass }]
        server.on("GET", "/api-gw/driver-license-service/vehicles/details", request -> {
            synchronized (this) {
                return BackendStandIn.Reply.ok(new ArrayList<>(seasonalVehicles));
            }
        });
        // ParkingServices.getVehiclesByEID(emiratesId, as 784-YYYY-NNNNNNN-N): [GetSeasonalVehiclesResponse], the vehicles on
        // that person's file (a person whom no test gives vehicles has one of the stand-in's own: a private light vehicle,
        // Dubai A and the ID's last five digits), from which a permit's applicant picks the permit's plates
        server.on("GET", "/api-gw/driver-license-service/vehicles/details-by-emiratesId", request -> {
            String emiratesId = request.param("emiratesId") == null ? "" : request.param("emiratesId").replace("-", "");
            synchronized (this) {
                if (!emiratesIdVehicles.containsKey(emiratesId) && emiratesId.matches("784\\d{12}")) {
                    return BackendStandIn.Reply.ok(List.of(vehicle("P" + emiratesId.substring(10), emiratesId.substring(10), "A", "Light vehicle")));
                }
                return BackendStandIn.Reply.ok(new ArrayList<>(emiratesIdVehicles.getOrDefault(emiratesId, new ArrayList<>())));
            }
        });
        // ParkingServices.getSeasonalCardType(): GetSeasonalCardsResponse (no seasonal cards held)
        server.on("GET", "/api-gw/parking-service/seasonalcard/cardbytfnOrplatedetails", request -> {
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("seasonalCardsListResponse", new ArrayList<>());
            return BackendStandIn.Reply.ok(body);
        });
        // ParkingServices.getMakaniLocation(number): GetMakaniLocationResponse { features [{ geometry { coordinates
        // [longitude, latitude] }, properties { MAKANI } }] }; an unknown number gives no features.
        server.on("GET", "/api-gw/parking-service/zones/makani", request -> {
            String number = request.param("number");
            List<Map<String, Object>> features = new ArrayList<>();
            synchronized (this) {
                double[] place = number == null ? null : makaniPlaces.get(number);
                if (place != null) {
                    Map<String, Object> geometry = new LinkedHashMap<>();
                    geometry.put("type", "Point");
                    geometry.put("coordinates", new double[] {place[1], place[0]});
                    Map<String, Object> feature = new LinkedHashMap<>();
                    feature.put("type", "Feature");
                    feature.put("geometry", geometry);
                    feature.put("properties", java.util.Collections.singletonMap("MAKANI", number));
                    features.add(feature);
                }
            }
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("type", "FeatureCollection");
            body.put("features", features);
            return BackendStandIn.Reply.ok(body);
        });
        // ParkingServices.getParkingZoneTimingDetails(zoneId): ParkingZoneTimingDetailResponse. Registered last: the
        // fixed paths under zones/ (list) are matched first.
        server.on("GET", "/api-gw/parking-service/zones/{zoneId}", request -> {
            String zoneCode = request.pathParam("zoneId");
            synchronized (this) {
                for (Map<String, Object> zone : zones) {
                    if (!zoneCode.equals(zone.get("zoneCode"))) continue;
                    List<Map<String, Object>> tariffs = zoneTariffs.getOrDefault(zoneCode, new ArrayList<>());
                    Map<String, Object> body = new LinkedHashMap<>();
                    body.put("zoneCode", zoneCode);
                    body.put("zoneName", zone.get("zoneName"));
                    body.put("maxDuration", zone.get("maxDuration"));
                    body.put("paidParkingTimeList", new ArrayList<>());
                    body.put("zoneTariffs", new ArrayList<>(tariffs));
                    return BackendStandIn.Reply.ok(body);
                }
            }
            return BackendStandIn.Reply.error(404, "Unknown zone");
        });
    }

    /** A seasonal card type of a permit category, with its plans, as GetSeasonalCardTypesResponse carries them (durations in days). */
    public synchronized void addSeasonalCardType(String category, String typeId, String typeDesc, String[] durationDays, double[] fees) {
        List<Map<String, Object>> durations = new ArrayList<>();
        for (int i = 0; i < durationDays.length; i++) {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("durationDays", Integer.parseInt(durationDays[i]));
            d.put("durationDisc", durationDays[i]);
            d.put("durationFees", fees[i]);
            d.put("durationID", typeId + "-" + durationDays[i]);
            durations.add(d);
        }
        Map<String, Object> type = new LinkedHashMap<>();
        type.put("typeDesc", typeDesc);
        type.put("typeDurationsList", durations);
        type.put("typeID", typeId);
        type.put("typeSymbol", category);
        seasonalCardTypes.put(category, type);
    }

    private synchronized BackendStandIn.Reply initiatePurchase(JsonObject request, boolean guest) {
        String zoneCode = text(request, "zoneCode");
        String duration = text(request, "duration");
        int minutes;
        try {
            minutes = "30".equals(duration) ? 30 : (int) Math.round(Double.parseDouble(duration) * 60);
        } catch (RuntimeException e) {
            return BackendStandIn.Reply.error(400, "Invalid duration");
        }
        Map<String, Object> tariff = null;
        for (Map<String, Object> t : zoneTariffs.getOrDefault(zoneCode, new ArrayList<>())) {
            if (((Integer) t.get("duration")) == minutes) tariff = t;
        }
        if (tariff == null) return BackendStandIn.Reply.error(400, "No tariff for this zone and duration");
        long id = nextTransaction.getAndIncrement();
        long now = System.currentTimeMillis();
        // A purchase for a plate that holds an active, unexpired ticket in the zone extends that ticket: it keeps
        // its start, and its expiry and duration grow by the purchased minutes once this purchase is paid.
        Map<String, Object> extended = null;
        for (Map<String, Object> held : ticketPurchases.values()) {
            if ("ACTIVE".equals(held.get("status")) && (Long) held.get("expiryTime") > now && held.get("guest").equals(guest)
                    && zoneCode.equals(held.get("zoneCode")) && String.valueOf(held.get("plateNumber")).equals(text(request, "plateNumber"))
                    && String.valueOf(held.get("plateCodeId")).equals(text(request, "plateCodeId"))
                    && String.valueOf(held.get("plateEmirateId")).equals(text(request, "plateEmirateId"))) extended = held;
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("amount", tariff.get("amount"));
        body.put("startTime", extended == null ? now : extended.get("startTime"));
        body.put("expiryTime", (extended == null ? now : (Long) extended.get("expiryTime")) + minutes * 60_000L);
        body.put("holiday", false);
        body.put("lang", "en");
        body.put("parkingDuration", minutes + (extended == null ? 0 : (Integer) extended.get("parkingDuration")));
        body.put("totalDuration", minutes + (extended == null ? 0 : (Integer) extended.get("totalDuration")));
        body.put("paymentId", (int) id);
        body.put("vpId", (int) id);
        body.put("paymentType", "CARDPAY");
        body.put("txnId", "PTK" + id);
        body.put("plateCategoryId", number(text(request, "plateCategoryId")));
        body.put("plateCodeId", number(text(request, "plateCodeId")));
        body.put("plateEmirateId", number(text(request, "plateEmirateId")));
        body.put("plateNumber", text(request, "plateNumber"));
        body.put("zoneCode", zoneCode);
        body.put("url", "https://epay-staging.example/pay?transactionId=PTK" + id);
        Map<String, Object> purchase = new LinkedHashMap<>(body);
        purchase.put("guest", guest);
        purchase.put("maxDuration", tariff.get("maxDuration"));
        if (extended != null) purchase.put("extends", extended);
        for (Map<String, Object> code : plateCodes.getOrDefault(text(request, "plateCategoryId") + "/" + text(request, "plateEmirateId"), new ArrayList<>())) {
            if (String.valueOf(code.get("id")).equals(text(request, "plateCodeId"))) purchase.put("plateCode", code.get("value"));
        }
        ticketPurchases.put("PTK" + id, purchase);
        return BackendStandIn.Reply.ok(body);
    }

    /** The gateway has no paid payment for the transaction: the error body (errorDescription) that the app's error sheets show. */
    private static BackendStandIn.Reply notPaid() {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("errorCode", "PAYMENT_NOT_COMPLETED");
        body.put("errorDescription", "The payment was not completed");
        return BackendStandIn.Reply.json(400, body);
    }

    private static Integer number(String value) {
        try {
            return value == null ? null : Integer.valueOf(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String text(JsonObject body, String name) {
        JsonElement value = body.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    /** A vehicle category of the add-vehicle lookups (CategoriesLookUpResponse). */
    /** A plate that a permit vehicle may carry (PermitAddVehicleLookupResponse): country, source, type, colour. */
    public synchronized void addPermitVehicleLookup(String country, String countryId, String source, String plateSource,
                                                    String type, String plateType, String color, String pssPlateColor) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("country", country);
        row.put("countryId", countryId);
        row.put("source", source);
        row.put("plateSource", plateSource);
        row.put("type", type);
        row.put("plateType", plateType);
        row.put("color", color);
        row.put("pssPlateColor", pssPlateColor);
        permitVehicleLookups.add(row);
    }

    public synchronized void addVehicleCategory(int id, String description) {
        Map<String, Object> category = new LinkedHashMap<>();
        category.put("id", id);
        category.put("description", description);
        category.put("value", description);
        vehicleCategories.add(category);
    }

    /** A plate emirate of a vehicle category (EmirateLookUpResponse). */
    public synchronized void addPlateEmirate(int categoryId, int emirateId, String description) {
        Map<String, Object> emirate = new LinkedHashMap<>();
        emirate.put("id", emirateId);
        emirate.put("description", description);
        emirate.put("value", description);
        plateEmirates.computeIfAbsent(categoryId, k -> new ArrayList<>()).add(emirate);
    }

    /** A plate code of a category's emirate (PlateCodeLookUpResponse). */
    public synchronized void addPlateCode(int categoryId, int emirateId, int codeId, String code) {
        Map<String, Object> plateCode = new LinkedHashMap<>();
        plateCode.put("id", codeId);
        plateCode.put("categoryId", categoryId);
        plateCode.put("emirateId", emirateId);
        plateCode.put("description", code);
        plateCode.put("value", code);
        plateCodes.computeIfAbsent(categoryId + "/" + emirateId, k -> new ArrayList<>()).add(plateCode);
    }

    /** A zone as ParkingZoneListResponse carries it. */
    public synchronized void addZone(String zoneCode, String zoneName, String zoneDescription, int maxDuration) {
        Map<String, Object> zone = new LinkedHashMap<>();
        zone.put("maxDuration", maxDuration);
        zone.put("zoneCode", zoneCode);
        zone.put("zoneDescription", zoneDescription);
        zone.put("zoneName", zoneName);
        zones.add(zone);
    }

    /** A tariff of a zone added with addZone, as ZoneTariff carries it (duration in minutes, amount in AED). */
    public synchronized void addZoneTariff(String zoneCode, int durationMinutes, int amount) {
        Map<String, Object> tariff = new LinkedHashMap<>();
        for (Map<String, Object> zone : zones) {
            if (zoneCode.equals(zone.get("zoneCode"))) {
                tariff.put("zoneName", zone.get("zoneName"));
                tariff.put("maxDuration", zone.get("maxDuration"));
            }
        }
        tariff.put("duration", durationMinutes);
        tariff.put("amount", amount);
        zoneTariffs.computeIfAbsent(zoneCode, k -> new ArrayList<>()).add(tariff);
    }

    /** A plate of a people-of-determination permit, as PlateDetails carries it (primary or secondary). */
    public synchronized void addPodPermitPlate(String applicationId, String plateNumber, String sourceId, String typeId,
                                               String colorId, boolean primary) {
        Map<String, Object> plate = new LinkedHashMap<>();
        plate.put("plateNumber", plateNumber);
        plate.put("sourceId", sourceId);
        plate.put("typeId", typeId);
        plate.put("colorId", colorId);
        plate.put("coldescEng", colorId);
        plate.put("isPrimaryPlate", primary ? "1" : "0");
        plate.put("isSecondaryPlate", primary ? "0" : "1");
        plate.put("switchActivated", 0);
        podPermitPlates.computeIfAbsent(applicationId, k -> new ArrayList<>()).add(plate);
    }

    /** A field of a people-of-determination permit's applicationdetails (allowUpdatePlates, contactno, expirydate...). */
    public synchronized void setPodPermitDetail(String applicationId, String field, Object value) {
        podPermitDetails.computeIfAbsent(applicationId, k -> new LinkedHashMap<>()).put(field, value);
    }

    /** A Makani number as Makani writes it (two blocks of five digits, "12345 67890") and its place. */
    public synchronized void addMakaniPlace(String number, double latitude, double longitude) {
        makaniPlaces.put(number, new double[] {latitude, longitude});
    }

    public synchronized void setBalance(double balanceAmount, double reservedAmount) {
        balance = BigDecimal.valueOf(balanceAmount);
        reserved = BigDecimal.valueOf(reservedAmount);
    }

    /** The permit applications received, oldest first, as the phone sent them. */
    public synchronized List<JsonObject> permitApplications() {
        return new ArrayList<>(permitApplications);
    }

    /** A vehicle of the user's traffic file that a seasonal permit can cover (GetSeasonalVehiclesResponse): a private Dubai plate. */
    public synchronized void addSeasonalVehicle(String plateId, String plateNumber, String plateCodeDesc, String vehicleClass) {
        seasonalVehicles.add(vehicle(plateId, plateNumber, plateCodeDesc, vehicleClass));
    }

    /** A vehicle (a private Dubai plate) on the file of the person with this Emirates ID (15 digits). */
    public synchronized void addEmiratesIdVehicle(String emiratesId, String plateId, String plateNumber, String plateCodeDesc, String vehicleClass) {
        emiratesIdVehicles.computeIfAbsent(emiratesId, k -> new ArrayList<>()).add(vehicle(plateId, plateNumber, plateCodeDesc, vehicleClass));
    }

    private Map<String, Object> vehicle(String plateId, String plateNumber, String plateCodeDesc, String vehicleClass) {
        Map<String, Object> plateInfo = new LinkedHashMap<>();
        plateInfo.put("plateNumber", plateNumber);
        plateInfo.put("plateCodeDesc", plateCodeDesc);
        plateInfo.put("plateCategoryId", "1");
        plateInfo.put("plateEmirateId", "2");
        for (Map<String, Object> code : plateCodes.getOrDefault("1/2", new ArrayList<>())) {
            if (plateCodeDesc.equals(code.get("description"))) plateInfo.put("plateCodeId", String.valueOf(code.get("id")));
        }
        Map<String, Object> vehicle = new LinkedHashMap<>();
        vehicle.put("plateId", plateId);
        vehicle.put("plateInfo", plateInfo);
        vehicle.put("vehicleClass", vehicleClass);
        return vehicle;
    }

    /** A multi-storey car park's ticket of a plate that entered minutesAgo ago, charged hourlyFee for each hour begun. */
    public synchronized void addMultiStoryTicket(String mscpVpid, String ticketNumber, String buildingName, String plateNumber,
                                                 String plateCategoryId, String plateCodeId, String plateEmirateId,
                                                 int minutesAgo, int hourlyFee) {
        Map<String, Object> ticket = new LinkedHashMap<>();
        ticket.put("buildingName", buildingName);
        ticket.put("entryCaptureTime", mscpTime(System.currentTimeMillis() - minutesAgo * 60_000L));
        ticket.put("entryMillis", System.currentTimeMillis() - minutesAgo * 60_000L);
        ticket.put("entryClientTxnId", "ENT" + ticketNumber);
        ticket.put("mscpTicketNumber", ticketNumber);
        ticket.put("mscpVpid", mscpVpid);
        ticket.put("hourlyFee", hourlyFee);
        ticket.put("paymentStatus", "UNPAID");
        ticket.put("paymentDatetTime", "");
        ticket.put("plateNumber", plateNumber);
        ticket.put("plateCategoryId", plateCategoryId);
        ticket.put("plateCodeId", plateCodeId);
        ticket.put("plateEmirateId", plateEmirateId);
        mscpTickets.put(mscpVpid, ticket);
    }

    /** A multi-storey ticket as the fee enquiry answers it: the minutes parked and the fee of each hour begun. */
    private Map<String, Object> mscpFee(Map<String, Object> ticket) {
        Map<String, Object> fee = new LinkedHashMap<>(ticket);
        long minutes = Math.max(1, (System.currentTimeMillis() - (Long) ticket.get("entryMillis")) / 60_000L);
        fee.put("parkingDurationMins", String.valueOf(minutes));
        fee.put("amount", String.valueOf((minutes + 59) / 60 * (Integer) ticket.get("hourlyFee")));
        return fee;
    }

    /** A day as yyyy-MM-dd, given so or as dd/MM/yyyy; empty when none. */
    private static String isoDay(String day) {
        if (day == null || !day.contains("/")) return day == null ? "" : day;
        return java.time.LocalDate.parse(day, java.time.format.DateTimeFormatter.ofPattern("dd/MM/yyyy")).toString();
    }

    private static String mscpTime(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.ENGLISH);
        format.setTimeZone(java.util.TimeZone.getTimeZone("Asia/Dubai"));
        return format.format(new Date(millis));
    }

    /** A smart parking zone (GetSmartParkingZonesResponse) around a point, charged hourlyFee for each hour begun. */
    public synchronized void addSmartParkingZone(String zoneCode, String zoneLabel, String zoneName, double latitude,
                                                 double longitude, int totalSpace, int hourlyFee) {
        Map<String, Object> zone = new LinkedHashMap<>();
        zone.put("zoneCode", zoneCode);
        zone.put("zoneLabel", zoneLabel);
        zone.put("zoneName", zoneName);
        zone.put("smartParking", true);
        zone.put("totalSpace", totalSpace);
        zone.put("availableSpaces", totalSpace);
        List<List<Double>> ring = new ArrayList<>();
        for (double[] c : new double[][] {{-1, -1}, {1, -1}, {1, 1}, {-1, 1}}) ring.add(List.of(longitude + c[0] * 0.001, latitude + c[1] * 0.001));
        zone.put("coordinates", ring);
        zone.put("centroid", Map.of("x", longitude, "y", latitude));
        zone.put("hourlyFee", hourlyFee);
        smartZones.put(zoneCode, zone);
    }

    /** A multi-storey car park at a point, open all day and charged hourlyFee an hour, with its levels. */
    public synchronized void addMultiStoryZone(String zoneId, String name, double latitude, double longitude, double hourlyFee,
                                               String... levels) {
        Map<String, Object> zone = new LinkedHashMap<>();
        zone.put("zoneId", zoneId);
        zone.put("zoneNumber", zoneId);
        zone.put("name", name);
        zone.put("zoneName", name);
        zone.put("locationType", "OFF_STREET");
        zone.put("svp", false);
        zone.put("feeList", List.of(Map.of("parkingFee", hourlyFee, "period", Map.of("unit", "HOUR", "value", 1), "zoneId", zoneId)));
        zone.put("geoLocations", List.of(Map.of("latitude", latitude, "longitude", longitude, "zoneId", zoneId)));
        zone.put("chargingRules", Map.of("language", "EN", "text", "24 Hours/day (365 days/year)", "zoneId", zoneId));
        zone.put("tarrifRules", Map.of("language", "EN", "text", "Charged for each hour begun.", "zoneId", zoneId));
        List<Map<String, Object>> parkingLevels = new ArrayList<>();
        for (String level : levels) parkingLevels.add(Map.of("levelEng", level, "levelArabic", level));
        zone.put("parkingLevels", parkingLevels);
        zone.put("parkingSlots", new ArrayList<>());
        multiStoryZones.add(zone);
    }

    /** Back to what the backend answers with nothing set. */
    public synchronized void reset() {
        mscpTickets.clear();
        smartZones.clear();
        multiStoryZones.clear();
        ticketPurchases.clear();
        seasonalVehicles.clear();
        emiratesIdVehicles.clear();
        makaniPlaces.clear();
        zones.clear();
        zoneTariffs.clear();
        podPermitPlates.clear();
        podPermitDetails.clear();
        permitApplications.clear();
        permitApplicationDays.clear();
        topUps.clear();
        topUpHistory.clear();
        seasonalPurchases.clear();
        seasonalCardTypes.clear();
        vehicleCategories.clear();
        permitVehicleLookups.clear();
        plateEmirates.clear();
        plateCodes.clear();
        balance = BigDecimal.ZERO;
        reserved = BigDecimal.ZERO;
    }
}
