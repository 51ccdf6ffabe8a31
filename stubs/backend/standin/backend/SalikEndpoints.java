// Stand-in for the phone app's backend: the Salik (toll account) endpoints of the services part that
// services/network/SalikService and common/network/SalikCommonService call: lookups, guest balance, linking an
// account by its number or by its plate and mobile number with an SMS OTP, the linked account's financial summary,
// recharge by a prepaid recharge card, recharge through ePay (a payment gateway: unpaid until a test marks the transaction paid), the toll violations of a plate
// and disputing them (dispute lookups, OTP check, the guest's and the linked account's dispute, finding a dispute by its number), de-linking the linked account, the linked account's
// tagged vehicles and toll trips; recharging another account or one's as a guest (by account number and PIN, or by the
// mobile number and plate) with a recharge card or through ePay; tag activation's tag and plate checks, documents and
// registration, the signed-in user's traffic files, and adding a tagged vehicle to the linked account or removing one.
package standin.backend;

import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public final class SalikEndpoints implements BackendStandIn.Part {

    private static final String PREFIX = "/api-gw/salik-service";

    /** Salik accounts by account id: pin, mobile number, customer name, balance. */
    private final Map<String, Map<String, Object>> accounts = new LinkedHashMap<>();
    /** Unused prepaid recharge cards: card number to value. */
    private final Map<String, BigDecimal> rechargeCards = new LinkedHashMap<>();
    /** OTPs sent for linking, by otpGuid: mobileNumber, code. */
    private final Map<String, Map<String, String>> otps = new LinkedHashMap<>();
    /** ePay recharges by transaction id: amount; removed once credited. */
    private final Map<String, BigDecimal> ePayRecharges = new LinkedHashMap<>();
    /** ePay recharges of another account (by plate) by transaction id: the account credited once paid. */
    private final Map<String, String> ePayAccounts = new LinkedHashMap<>();
    /** Disputes made: ticket number to dispute number. */
    private final Map<String, String> disputes = new LinkedHashMap<>();
    /** The day each dispute was made, by dispute number. */
    private final Map<String, String> disputeDates = new LinkedHashMap<>();
    private String linkedAccountId;
    /** Tag documents uploaded, by reference number: file name. */
    private final Map<String, String> attachments = new LinkedHashMap<>();
    /** Tags activated here: tag number to the plate (country/emirate/category/code/number) it was put on. */
    private final Map<String, String> registeredTags = new LinkedHashMap<>();
    /** The accounts' tagged vehicles (rows as TAGGED_VEHICLES): those vehicles added and removed here. */
    private final java.util.List<Object[]> taggedVehicles = new java.util.concurrent.CopyOnWriteArrayList<>(TAGGED_VEHICLES);

    public SalikEndpoints() {
        account("41234567", "1234", "501234567", "Ahmed Ali", "85.50");
        accounts.get("41234567").put("plate", "AE/1/1/1/12345");
        account("48765432", "4321", "559876543", "Sara Khan", "12.00");
        rechargeCards.put("123456789012", new BigDecimal("100"));
        rechargeCards.put("210987654321", new BigDecimal("50"));
        // an account recharged by others (by its number and PIN, or by its mobile number and plate: Dubai, Private, B 54321)
        account("43456789", "5678", "501112223", "Omar Saeed", "20.00");
        accounts.get("43456789").put("plate", "AE/1/1/2/54321");
        rechargeCards.put("345678901234", new BigDecimal("100"));
        rechargeCards.put("456789012345", new BigDecimal("50"));
    }

    private void account(String id, String pin, String mobile, String name, String balance) {
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("pin", pin);
        a.put("mobile", mobile);
        a.put("name", name);
        a.put("balance", new BigDecimal(balance));
        accounts.put(id, a);
    }

    /** The balance of the account with this PIN, else null (the older app's Salik host, LegacyHttpsStandIn, asks it too). */
    String balance(String accountId, String pin) {
        Map<String, Object> account = accounts.get(accountId);
        return account == null || !account.get("pin").equals(pin) ? null : account.get("balance").toString();
    }

    @Override
    public void register(BackendStandIn server) {
        server.on("GET", PREFIX + "/lookup/emirates", request -> BackendStandIn.Reply.ok(Arrays.asList(
                idDescription(1, "Dubai"), idDescription(2, "Abu Dhabi"), idDescription(3, "Sharjah"))));
        server.on("GET", PREFIX + "/lookup/countries", request -> BackendStandIn.Reply.ok(Arrays.asList(
                codeDescription("AE", "United Arab Emirates"), codeDescription("OM", "Oman"))));
        server.on("GET", PREFIX + "/lookup/plate/categories", request -> BackendStandIn.Reply.ok(Arrays.asList(
                plate(1, 1, "Private"), plate(2, 1, "Taxi"))));
        server.on("GET", PREFIX + "/lookup/plate/codes", request -> BackendStandIn.Reply.ok(Arrays.asList(
                plate(1, 1, "A"), plate(2, 1, "B"))));

        // SalikService.retrieveSalikPin: RetrieveSalikPinRequest {mobileInfo {countryCode, contactNumber}, plateInfo
        // {plateCountryCode, plateSourceId, plateCategoryId, plateColorId, plateNumber}} -> 200 (the account and PIN go by
        // SMS to the number) when an account has that mobile number and that plate, else an error.
        server.on("POST", PREFIX + "/profile/guest/retrieve-pin", request -> {
            JsonObject body = request.json().getAsJsonObject();
            JsonObject mobile = body.getAsJsonObject("mobileInfo");
            JsonObject plate = body.getAsJsonObject("plateInfo");
            String plateKey = text(plate, "plateCountryCode") + "/" + text(plate, "plateSourceId") + "/"
                    + text(plate, "plateCategoryId") + "/" + text(plate, "plateColorId") + "/" + text(plate, "plateNumber");
            for (Map<String, Object> account : accounts.values()) {
                if ("971".equals(text(mobile, "countryCode")) && account.get("mobile").equals(text(mobile, "contactNumber"))
                        && plateKey.equals(account.get("plate"))) {
                    return BackendStandIn.Reply.ok(java.util.Collections.emptyMap());
                }
            }
            return error(400, "ACCOUNT_NOT_FOUND", "No Salik account matches this mobile number and plate");
        });

        // SalikService.salikGuestBalanceByAccountId: BalanceGuestAccountRequest {accountId, accountPin} -> {balance}
        server.on("POST", PREFIX + "/profile/guest/balance/accountId", request -> {
            JsonObject body = request.json().getAsJsonObject();
            String balance = balance(text(body, "accountId"), text(body, "accountPin"));
            if (balance == null) {
                return error(400, "INVALID_ACCOUNT_OR_PIN", "The account number or PIN is not valid");
            }
            return BackendStandIn.Reply.ok(java.util.Collections.singletonMap("balance", balance));
        });
        // SalikService.salikGuestBalanceByVehiclePlate: BalanceGuestVehiclePlateRequest {mobileCountryCode, mobileNumber,
        // plateDetails {plateCountryCode, plateEmirateId, plateCategoryId, plateNumber, plateCodeId}} -> {balance}
        server.on("POST", PREFIX + "/profile/guest/balance/mobile-and-plate", request -> {
            String accountId = accountOfPlate(request.json().getAsJsonObject());
            if (accountId == null) {
                return error(400, "SALIK_ACCOUNT_NOT_FOUND", "No Salik account has this mobile number and plate");
            }
            return BackendStandIn.Reply.ok(java.util.Collections.singletonMap("balance", accounts.get(accountId).get("balance").toString()));
        });

        // SalikService.linkSalikSendOtp: SendOtpRequest {transactionType, countryCode, mobileNumber} -> {otpGuid}
        server.on("POST", PREFIX + "/otp/send", request -> {
            JsonObject body = request.json().getAsJsonObject();
            String mobile = text(body, "mobileNumber");
            if (mobile.isEmpty()) {
                return error(400, "INVALID_INPUT", "No mobile number given");
            }
            String guid = UUID.randomUUID().toString();
            Map<String, String> otp = new LinkedHashMap<>();
            otp.put("mobileNumber", mobile);
            // the code goes through the accounts part's outbox (lastOtpSentTo reads it, as PhoneStart's otp: does)
            AccountEndpoints outbox = server.part(AccountEndpoints.class);
            outbox.sendCode(mobile, "", 4);
            otp.put("code", outbox.lastOtpSentTo(mobile));
            synchronized (otps) {
                otps.put(guid, otp);
            }
            return BackendStandIn.Reply.ok(java.util.Collections.singletonMap("otpGuid", guid));
        });

        // SalikService.linkSalikByAccountNumber: LinkByAccountNoRequest {accountId, salikDefaultMobileCountryCode,
        // salikDefaultMobileNumber, otpGuid, otpCode}; without an OTP the answer is 409 SALIK_LINK_OTP_REQUIRED
        server.on("POST", PREFIX + "/link/account-id", request -> {
            JsonObject body = request.json().getAsJsonObject();
            String accountId = text(body, "accountId");
            Map<String, Object> account = accounts.get(accountId);
            if (account == null || !account.get("mobile").equals(text(body, "salikDefaultMobileNumber"))) {
                return error(400, "SALIK_ACCOUNT_NOT_FOUND", "No Salik account has this number and mobile number");
            }
            return linkWithOtp(accountId, body);
        });
        // SalikService.linkSalikByPlate: LinkByPlateCodeRequest {plateDetails {plateCountryCode, plateEmirateId,
        // plateCategoryId, plateNumber, plateCodeId}, salikDefaultMobileCountryCode, salikDefaultMobileNumber, otpGuid,
        // otpCode}: the account that holds this plate and mobile number, linked as by its number
        server.on("POST", PREFIX + "/link/plate", request -> {
            JsonObject body = request.json().getAsJsonObject();
            String accountId = accountOfPlate(body, text(body, "salikDefaultMobileNumber"));
            if (accountId == null) {
                return error(400, "SALIK_ACCOUNT_NOT_FOUND", "No Salik account has this plate and mobile number");
            }
            return linkWithOtp(accountId, body);
        });

        // SalikCommonService.getFinancialSummary: the linked account; 403 while none is linked (the dashboard reads 403 so)
        server.on("GET", PREFIX + "/profile/financial-summary", request -> linkedAccountId == null
                ? error(403, "SALIK_ACCOUNT_NOT_LINKED", "No Salik account is linked")
                : BackendStandIn.Reply.ok(summary(linkedAccountId)));

        // SalikService.delinkSalikAccount: unlinks the signed-in user's account; 204 with no body, 404 while none is linked
        server.on("POST", PREFIX + "/de-link", request -> {
            if (linkedAccountId == null) {
                return error(404, "SALIK_ACCOUNT_NOT_LINKED", "No Salik account is linked");
            }
            linkedAccountId = null;
            return new BackendStandIn.Reply(204, null, "");
        });

        // SalikService.getTollManageVehicles: GetTollManageVehicleRequest {pageId, pageSize, searchType, tagNumber,
        // plateNumber, ...} -> GetManageVehicleResponse {totalCount, vehicles}: the linked account's tagged vehicles, those
        // matching a given tag or plate number; 404 while none is linked
        server.on("POST", PREFIX + "/vehicle/search", request -> {
            if (linkedAccountId == null) {
                return error(404, "SALIK_ACCOUNT_NOT_LINKED", "No Salik account is linked");
            }
            JsonObject body = request.json().getAsJsonObject();
            String tag = text(body, "tagNumber");
            String plate = text(body, "plateNumber");
            java.util.List<Map<String, Object>> found = new java.util.ArrayList<>();
            for (Object[] v : taggedVehicles) {
                if (!v[0].equals(linkedAccountId)) continue;
                if (!tag.isEmpty() && !tag.equals(String.valueOf(v[2]))) continue;
                if (!plate.isEmpty() && !plate.equals(v[3])) continue;
                found.add(taggedVehicle(v));
            }
            int pageId = body.has("pageId") ? body.get("pageId").getAsInt() : 1;
            int pageSize = body.has("pageSize") ? body.get("pageSize").getAsInt() : 20;
            int from = Math.min(found.size(), Math.max(0, (pageId - 1) * pageSize));
            int to = Math.min(found.size(), from + pageSize);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("totalCount", String.valueOf(found.size()));
            m.put("vehicles", found.subList(from, to));
            return BackendStandIn.Reply.ok(m);
        });

        // SalikService.getViolationSearchTrips: ViolationSearchTripsRequest {pageId, pageSize, tripType (PAYED or
        // NOT_PAYED), timePeriod, ...} -> ViolationTripsResponse {result: {totalCount, trips}}: the linked account's
        // toll trips (twelve paid ones), a page at a time; 404 while none is linked
        server.on("POST", PREFIX + "/trip/search", request -> {
            if (linkedAccountId == null) {
                return error(404, "SALIK_ACCOUNT_NOT_LINKED", "No Salik account is linked");
            }
            JsonObject body = request.json().getAsJsonObject();
            java.util.List<Map<String, Object>> trips = new java.util.ArrayList<>();
            if ("41234567".equals(linkedAccountId) && "PAYED".equals(text(body, "tripType"))) {
                for (int i = 1; i <= 12; i++) trips.add(trip(i));
            }
            int pageId = body.has("pageId") ? body.get("pageId").getAsInt() : 1;
            int pageSize = body.has("pageSize") ? body.get("pageSize").getAsInt() : 10;
            int from = Math.min(trips.size(), Math.max(0, (pageId - 1) * pageSize));
            int to = Math.min(trips.size(), from + pageSize);
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("totalCount", trips.size());
            result.put("trips", trips.subList(from, to));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("responseCode", "200");
            m.put("result", result);
            return BackendStandIn.Reply.ok(m);
        });

        // SalikService.getPendingTrips: PendingTripsRequest {pageId, pageSize} -> PendingTripsResponse {totalAmount,
        // totalCount, isfTrips}: the linked account's trips not yet charged (account 41234567: two), by page
        server.on("POST", PREFIX + "/trip/pending-trips", request -> {
            if (linkedAccountId == null) {
                return error(404, "SALIK_ACCOUNT_NOT_LINKED", "No Salik account is linked");
            }
            JsonObject body = request.json().getAsJsonObject();
            java.util.List<Map<String, Object>> trips = new java.util.ArrayList<>();
            if ("41234567".equals(linkedAccountId)) {
                for (int i = 13; i <= 14; i++) {
                    Map<String, Object> trip = trip(i);
                    trip.put("tripDateTime", String.format("%02d-12-2026 09:00", i));
                    trip.put("expectedViolationCreationDate", String.format("2026-12-%02dT09:00:00", i + 5));
                    trips.add(trip);
                }
            }
            BigDecimal total = BigDecimal.ZERO;
            for (Map<String, Object> trip : trips) total = total.add(new BigDecimal((String) trip.get("amount")));
            int pageId = body.has("pageId") ? body.get("pageId").getAsInt() : 1;
            int pageSize = body.has("pageSize") ? body.get("pageSize").getAsInt() : 10;
            int from = Math.min(trips.size(), Math.max(0, (pageId - 1) * pageSize));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("totalAmount", total.doubleValue());
            m.put("totalCount", trips.size());
            m.put("isfTrips", trips.subList(from, Math.min(trips.size(), from + pageSize)));
            return BackendStandIn.Reply.ok(m);
        });

        // SalikService.downloadStatement: TripStatementDownloadRequest {date (yyyyMM), fileType (PDF or EXCEL)} ->
        // TripStatementDownloadResponse {result {fileContents (base64), extension, mimeType}}: the linked account's
        // charged trips of that month, as a PDF or as a tab-separated sheet
        server.on("POST", PREFIX + "/trip/statment-presentation", request -> {
            if (linkedAccountId == null) {
                return error(404, "SALIK_ACCOUNT_NOT_LINKED", "No Salik account is linked");
            }
            JsonObject body = request.json().getAsJsonObject();
            String month = text(body, "date");
            boolean pdf = "PDF".equals(text(body, "fileType"));
            if (!month.matches("\\d{6}") || !(pdf || "EXCEL".equals(text(body, "fileType")))) {
                return error(400, "INVALID_REQUEST", "Choose a month and a file type");
            }
            java.util.List<String> lines = new java.util.ArrayList<>();
            lines.add("Salik statement " + month.substring(4) + "/" + month.substring(0, 4) + " account " + linkedAccountId);
            String prefix = month.substring(0, 4) + "-" + month.substring(4) + "-";
            BigDecimal total = BigDecimal.ZERO;
            if ("41234567".equals(linkedAccountId)) {
                for (int i = 1; i <= 12; i++) {
                    Map<String, Object> t = trip(i);
                    if (!((String) t.get("transactionPostDate")).startsWith(prefix)) continue;
                    lines.add(String.join(pdf ? "  " : "\t", (String) t.get("transactionPostDate"), (String) t.get("tollGateLocation"),
                            (String) t.get("tollGateDirection"), (String) t.get("plateNumber"), "AED " + t.get("amount")));
                    total = total.add(new BigDecimal((String) t.get("amount")));
                }
            }
            lines.add("Trips: " + (lines.size() - 1) + ", total AED " + total);
            byte[] file = pdf ? DocsEndpoints.pdf(lines.toArray(new String[0]))
                    : String.join("\n", lines).getBytes(java.nio.charset.StandardCharsets.UTF_8);
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("extension", pdf ? "pdf" : "xls");
            result.put("fileContents", java.util.Base64.getEncoder().encodeToString(file));
            result.put("mimeType", pdf ? "application/pdf" : "application/vnd.ms-excel");
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("responseCode", "200");
            m.put("result", result);
            return BackendStandIn.Reply.ok(m);
        });

        // SalikService.fetchViolations: FetchViolationsRequest {plateEmirateId, plateCategoryId, plateCodeId, plateNumber,
        // showPaidViolations, pageId, pageSize, startDate, endDate} -> FetchViolationsResponse {totalViolationsCount, violations}:
        // those of the plate, or of the linked account's plate when the request names none
        server.on("POST", PREFIX + "/disputes-and-violations/view-search-violation", request -> {
            JsonObject body = request.json().getAsJsonObject();
            String plateNumber = text(body, "plateNumber");
            boolean paid = body.has("showPaidViolations") && body.get("showPaidViolations").getAsBoolean();
            java.util.List<Map<String, Object>> found = new java.util.ArrayList<>();
            // a signed-in user's request names no plate: the linked account's plate (country/emirate/category/code/number)
            String plate = "AE/" + text(body, "plateEmirateId") + "/" + text(body, "plateCategoryId") + "/" + text(body, "plateCodeId") + "/" + plateNumber;
            if (plateNumber.isEmpty() && linkedAccountId != null) {
                plate = String.valueOf(accounts.get(linkedAccountId).get("plate"));
                plateNumber = plate.substring(plate.lastIndexOf('/') + 1);
            }
            if ("AE/1/1/1/12345".equals(plate)) {
                for (Object[] v : VIOLATIONS) {
                    if ((Boolean) v[4] == paid) found.add(violation(v, plateNumber));
                }
            }
            int pageId = body.has("pageId") ? Math.max(1, body.get("pageId").getAsInt()) : 1;
            int pageSize = body.has("pageSize") ? body.get("pageSize").getAsInt() : 100;
            int from = Math.min(found.size(), (pageId - 1) * pageSize);
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("totalViolationsCount", found.size());
            reply.put("violations", found.subList(from, Math.min(found.size(), from + pageSize)));
            return BackendStandIn.Reply.ok(reply);
        });

        // SalikService.getDisputeLookUps: GetDisputeLookupResponse {disputeReasons, disputeRefundMethods}
        server.on("GET", PREFIX + "/lookup/dispute", request -> {
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("disputeReasons", Arrays.asList(
                    reason(1, "I had a valid tag at the time"), reason(2, "The vehicle was not mine"),
                    reason(3, "The vehicle was stolen")));
            reply.put("disputeRefundMethods", Arrays.asList(
                    refundMethod(1, "Refund to a Salik account"), refundMethod(2, "Refund to a credit card")));
            return BackendStandIn.Reply.ok(reply);
        });

        // SalikService.linkSalikVerifyOtp: VerifyOtpRequest {transactionType, otpGuid, otpCode} -> VerifyOtpResponse
        server.on("POST", PREFIX + "/otp/verify", request -> {
            JsonObject body = request.json().getAsJsonObject();
            synchronized (otps) {
                Map<String, String> otp = otps.get(text(body, "otpGuid"));
                if (otp == null || !otp.get("code").equals(text(body, "otpCode"))) {
                    return error(400, "INVALID_OTP", "The code is not valid");
                }
                otp.put("verified", "true");
            }
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("responseCode", "0");
            reply.put("responseDescription", "Verified");
            reply.put("result", "SUCCESS");
            return BackendStandIn.Reply.ok(reply);
        });

        // SalikService.guestCreateDispute: GuestCreateDisputeRequest {disputeAttachmentsList, disputeDetails,
        // disputeViolationsList [{disputeReasonID, ticketNumber}], otpCode, otpGuid}; the OTP must have been checked and
        // each violation must be open to a dispute -> CreateDisputeResponse {disputeAppNumber}; loggedInCreateDispute:
        // CreateDisputeLoggedInRequest (the same without the code) for violations of the linked account
        server.on("POST", PREFIX + "/disputes-and-violations/create", request -> {
            JsonObject body = request.json().getAsJsonObject();
            if (!body.has("otpGuid")) {
                // a signed-in user's dispute (CreateDisputeLoggedInRequest, no code): violations of the linked account's plate
                if (linkedAccountId == null || !"AE/1/1/1/12345".equals(accounts.get(linkedAccountId).get("plate"))) {
                    return error(403, "VIOLATION_NOT_OF_ACCOUNT", "These violations are not of your linked Salik account");
                }
            } else synchronized (otps) {
                Map<String, String> otp = otps.get(text(body, "otpGuid"));
                if (otp == null || !"true".equals(otp.get("verified")) || !otp.get("code").equals(text(body, "otpCode"))) {
                    return error(400, "OTP_NOT_VERIFIED", "The mobile number is not verified");
                }
            }
            com.google.gson.JsonArray violations = body.has("disputeViolationsList")
                    ? body.getAsJsonArray("disputeViolationsList") : new com.google.gson.JsonArray();
            if (violations.size() == 0) {
                return error(400, "NO_VIOLATIONS", "No violation is disputed");
            }
            for (com.google.gson.JsonElement v : violations) {
                String ticket = text(v.getAsJsonObject(), "ticketNumber");
                boolean open = false;
                for (Object[] known : VIOLATIONS) {
                    if (String.valueOf(known[0]).equals(ticket) && !(Boolean) known[4] && !disputes.containsKey(ticket)) open = true;
                }
                if (!open) {
                    return error(400, "VIOLATION_NOT_DISPUTABLE", "Violation " + ticket + " cannot be disputed");
                }
            }
            String disputeNumber = String.valueOf(880000 + disputes.size() + 1);
            for (com.google.gson.JsonElement v : violations) {
                disputes.put(text(v.getAsJsonObject(), "ticketNumber"), disputeNumber);
            }
            disputeDates.put(disputeNumber, java.time.LocalDate.now().toString());
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("disputeAppNumber", disputeNumber);
            return BackendStandIn.Reply.ok(reply);
        });

        // SalikService.searchByDisputeNumber: SearchByDisputeNumberRequest {disputeNumber, pageId, pageSize} ->
        // SearchByDisputeNumberResponse {disputeNumber, disputeDate, disputeStatus, disputedViolationList,
        // totalDisputedViolationsCount}: the violations of a dispute made here, a page at a time; 404 for another number
        server.on("POST", PREFIX + "/disputes-and-violations/search-dispute", request -> {
            JsonObject body = request.json().getAsJsonObject();
            String number = text(body, "disputeNumber");
            java.util.List<Map<String, Object>> found = new java.util.ArrayList<>();
            for (Object[] v : VIOLATIONS) {
                if (number.equals(disputes.get(String.valueOf(v[0])))) {
                    Map<String, Object> m = new LinkedHashMap<>(violation(v, "12345"));
                    m.put("balance", 0.0);
                    m.put("violationStatus", "DISPUTED");
                    m.put("violationTypeID", "1");
                    m.put("yyyymm", "202611");
                    found.add(m);
                }
            }
            if (found.isEmpty()) {
                return error(404, "DISPUTE_NOT_FOUND", "No dispute has this number");
            }
            int pageId = body.has("pageId") ? Math.max(1, body.get("pageId").getAsInt()) : 1;
            int pageSize = body.has("pageSize") ? body.get("pageSize").getAsInt() : 10;
            int from = Math.min(found.size(), (pageId - 1) * pageSize);
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("disputeDate", disputeDates.get(number));
            reply.put("disputeNumber", Long.parseLong(number));
            reply.put("disputeStatus", "Under review");
            reply.put("disputedViolationList", found.subList(from, Math.min(found.size(), from + pageSize)));
            reply.put("totalDisputedViolationsCount", found.size());
            return BackendStandIn.Reply.ok(reply);
        });

        // Tag activation. SalikService.validateTagDetails: ValidateTagRequest {tagActivationKeyCode, tagNumber} ->
        // ValidateTagResponse {responseCode, responseDescription}: a tag of the stand-in's stock not yet activated, with its key
        server.on("POST", PREFIX + "/tag/validate-tag", request -> {
            JsonObject body = request.json().getAsJsonObject();
            String tag = text(body, "tagNumber");
            if (!text(body, "tagActivationKeyCode").equals(UNUSED_TAGS.get(tag))) {
                return error(400, "INVALID_TAG", "The tag number or activation key is not valid");
            }
            for (Object[] v : taggedVehicles) {
                if (tag.equals(String.valueOf(v[2])) || registeredTags.containsKey(tag)) return error(400, "TAG_ALREADY_ACTIVE", "This tag is already activated");
            }
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("responseCode", "200");
            reply.put("responseDescription", "Valid tag");
            return BackendStandIn.Reply.ok(reply);
        });

        // SalikService.commonVerifyPlateDetails (tag/validate-tfn-plate for a guest, vehicle/non-dubai/validate-plate-info
        // signed in): ValidateTFNAndPlateDetailsRequest {plateCountryCode, plateEmirateId, plateCategoryId, plateCodeId,
        // plateNumber, trafficFileNo} -> ValidateTFNAndPlateDetailsResponse {result: the registered vehicle of that plate};
        // a plate with a tag already, or one the stand-in has no vehicle for, is refused
        for (String path : new String[] {"/tag/validate-tfn-plate", "/vehicle/non-dubai/validate-plate-info"}) {
            server.on("POST", PREFIX + path, request -> {
                JsonObject body = request.json().getAsJsonObject();
                String number = text(body, "plateNumber");
                for (Object[] v : taggedVehicles) {
                    if (number.equals(v[3]) && "1".equals(text(body, "plateEmirateId"))) {
                        return error(400, "VEHICLE_ALREADY_TAGGED", "This vehicle already has a Salik tag");
                    }
                }
                String key = text(body, "plateCountryCode") + "/" + text(body, "plateEmirateId") + "/"
                        + text(body, "plateCategoryId") + "/" + text(body, "plateCodeId") + "/" + number;
                Object[] vehicle = registeredTags.containsValue(key) ? null : UNTAGGED_VEHICLES.get(key);
                if (vehicle == null) {
                    return error(400, "VEHICLE_NOT_FOUND", "No vehicle is registered with this plate");
                }
                Map<String, Object> result = new LinkedHashMap<>();
                result.put("isTFNExist", !text(body, "trafficFileNo").isEmpty());
                result.put("vehicleChassisNumber", vehicle[5]);
                result.put("vehicleYear", vehicle[4]);
                result.put("vehicleMake", named("vehicleMake", vehicle[0], "vehicleMakeId", 1));
                Map<String, Object> model = named("vehicleModel", vehicle[1], "vehicleModelId", 1);
                model.put("vehicleMakeId", 1);
                result.put("vehicleModel", model);
                result.put("vehicleCategory", named("vehicleCategory", vehicle[2], "vehicleCategoryId", 1));
                result.put("vehicleColor", named("vehicleColor", vehicle[3], "vehicleColorId", 1));
                Map<String, Object> reply = new LinkedHashMap<>();
                reply.put("responseCode", "200");
                reply.put("result", result);
                return BackendStandIn.Reply.ok(reply);
            });
        }

        // SalikService.validateInternationalPlate: ValidateInternationPlateRequest {plateCategoryId, plateCountryCode,
        // plateNumber} -> ValidateTFNAndPlateDetailsResponse {responseCode, responseDescription} (no vehicle: a foreign
        // plate has none registered here): a plate of a listed country other than the UAE, of a listed category, with a
        // number of letters and digits, that no tag activated here is on
        server.on("POST", PREFIX + "/tag/validate-international-plate", request -> {
            JsonObject body = request.json().getAsJsonObject();
            String country = text(body, "plateCountryCode");
            String category = text(body, "plateCategoryId");
            String number = text(body, "plateNumber");
            if (!"OM".equals(country)) return error(400, "INVALID_COUNTRY", "Choose the country of a non-UAE plate");
            if (!category.matches("[12]")) return error(400, "INVALID_CATEGORY", "Choose the plate's category");
            if (!number.matches("[A-Za-z0-9]{1,9}")) return error(400, "INVALID_PLATE_NUMBER", "Enter the plate number");
            synchronized (registeredTags) {
                for (String plate : registeredTags.values()) {
                    String[] p = plate.split("/", -1);
                    if (p[0].equals(country) && p[2].equals(category) && p[4].equalsIgnoreCase(number)) {
                        return error(400, "VEHICLE_ALREADY_TAGGED", "This vehicle already has a Salik tag");
                    }
                }
            }
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("responseCode", "200");
            reply.put("responseDescription", "Valid plate");
            return BackendStandIn.Reply.ok(reply);
        });

        // The vehicle lookups of tag activation (SalikService.getVehicleYear, Make, Model, Color, Categories)
        server.on("GET", PREFIX + "/lookup/vehicle/year", request -> {
            java.util.List<Map<String, Object>> years = new java.util.ArrayList<>();
            for (int y = java.time.Year.now().getValue(); y >= 2010; y--) years.add(java.util.Collections.singletonMap("vehicleYear", y));
            return BackendStandIn.Reply.ok(years);
        });
        server.on("GET", PREFIX + "/lookup/vehicle/make", request -> BackendStandIn.Reply.ok(Arrays.asList(
                named("vehicleMake", "Honda", "vehicleMakeId", 1), named("vehicleMake", "Toyota", "vehicleMakeId", 2))));
        server.on("GET", PREFIX + "/lookup/vehicle/model", request -> {
            Map<String, Object> accord = named("vehicleModel", "Accord", "vehicleModelId", 1);
            accord.put("vehicleMakeId", 1);
            Map<String, Object> camry = named("vehicleModel", "Camry", "vehicleModelId", 2);
            camry.put("vehicleMakeId", 2);
            return BackendStandIn.Reply.ok(Arrays.asList(accord, camry));
        });
        server.on("GET", PREFIX + "/lookup/vehicle/color", request -> BackendStandIn.Reply.ok(Arrays.asList(
                named("vehicleColor", "Silver", "vehicleColorId", 1), named("vehicleColor", "White", "vehicleColorId", 2))));
        server.on("GET", PREFIX + "/lookup/vehicle/categories", request -> BackendStandIn.Reply.ok(Arrays.asList(
                named("vehicleCategory", "Light vehicle", "vehicleCategoryId", 1), named("vehicleCategory", "Heavy vehicle", "vehicleCategoryId", 2))));

        // SalikService.verifyVehicleDetails: ValidateVehicleRequest {chassisNo, vehicleMakeId, vehicleModelId, vehicleYear, ...}
        // -> {responseCode, responseDescription}: the chassis of a registered vehicle with no tag, with its make, model and year,
        // or a chassis no vehicle here has (a non-UAE plate's vehicle) with details of the lookups
        server.on("POST", PREFIX + "/tag/validate-vehicle-details", request -> {
            JsonObject body = request.json().getAsJsonObject();
            for (Object[] v : UNTAGGED_VEHICLES.values()) {
                if (v[5].equals(text(body, "chassisNo")) && "1".equals(text(body, "vehicleMakeId"))
                        && "1".equals(text(body, "vehicleModelId")) && String.valueOf(v[4]).equals(text(body, "vehicleYear"))) {
                    Map<String, Object> reply = new LinkedHashMap<>();
                    reply.put("responseCode", "200");
                    reply.put("responseDescription", "Valid vehicle");
                    return BackendStandIn.Reply.ok(reply);
                }
            }
            boolean registered = false;
            for (Object[] v : UNTAGGED_VEHICLES.values()) registered |= v[5].equals(text(body, "chassisNo"));
            if (!registered && foreignVehicle("", body) != null) {
                Map<String, Object> reply = new LinkedHashMap<>();
                reply.put("responseCode", "200");
                reply.put("responseDescription", "Valid vehicle");
                return BackendStandIn.Reply.ok(reply);
            }
            return error(400, "VEHICLE_DETAILS_MISMATCH", "The vehicle details do not match a registered vehicle without a tag");
        });

        // SalikService.verifyProfileDetails: TagValidateProfileRequest {accountType, name, companyName, emailAddress,
        // mobilePhone {phoneCountryCode, phoneAreaCode, phoneNumber}, officePhone, isContactMethodEnglish} -> {responseCode}:
        // a name, an email address and a UAE mobile number (5 and eight digits) are needed
        server.on("POST", PREFIX + "/tag/validate-profile", request -> {
            JsonObject body = request.json().getAsJsonObject();
            JsonObject mobile = body.has("mobilePhone") && body.get("mobilePhone").isJsonObject()
                    ? body.getAsJsonObject("mobilePhone") : new JsonObject();
            if (text(body, "name").isEmpty() || !text(body, "emailAddress").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")
                    || !text(mobile, "phoneNumber").matches("5\\d{8}")) {
                return error(400, "INVALID_PROFILE", "Enter a name, a valid email address and a UAE mobile number");
            }
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("responseCode", "200");
            reply.put("responseDescription", "Valid profile");
            return BackendStandIn.Reply.ok(reply);
        });

        // SalikService.getTagAttachmentConfig: TagAttachmentConfigRequest {plateCategoryId, countryCode, plateEmirateId} ->
        // TagAttachmentConfigResponse: a Dubai plate needs one document (the vehicle's registration card), others two
        server.on("POST", PREFIX + "/lookup/tag-attachment-config", request -> {
            JsonObject body = request.json().getAsJsonObject();
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("active", true);
            reply.put("countryCode", text(body, "countryCode"));
            reply.put("enableUTSIntegration", false);
            reply.put("numberOfAttachments", attachmentsNeeded(text(body, "countryCode"), text(body, "plateEmirateId")));
            reply.put("plateCategoryId", Integer.parseInt(text(body, "plateCategoryId")));
            reply.put("plateEmirateId", text(body, "plateEmirateId").matches("\\d+") ? Integer.parseInt(text(body, "plateEmirateId")) : 0);
            reply.put("tagActivationFailureReasonId", 0);
            return BackendStandIn.Reply.ok(reply);
        });

        // SalikService.uploadAttachmentForTag: TagAddAttachmentRequest {attachments [{contentType, fileContents (base64),
        // fileExtension, fileName, fileUniqueNumber}], plate...} -> {result {attachmentReferenceNumbers [{fileUniqueNumber,
        // referenceNumber}], fileName}}; the references are kept for the registration
        server.on("POST", PREFIX + "/tag/add-attachment", request -> {
            java.util.List<Map<String, Object>> references = new java.util.ArrayList<>();
            String fileName = "";
            for (com.google.gson.JsonElement e : request.json().getAsJsonObject().getAsJsonArray("attachments")) {
                JsonObject a = e.getAsJsonObject();
                byte[] contents;
                try {
                    contents = java.util.Base64.getDecoder().decode(text(a, "fileContents"));
                } catch (IllegalArgumentException ex) {
                    contents = new byte[0];
                }
                if (contents.length == 0 || !text(a, "fileUniqueNumber").matches("\\d+")) {
                    return error(400, "INVALID_ATTACHMENT", "The document could not be read");
                }
                String reference = "ATT-" + UUID.randomUUID();
                synchronized (attachments) {
                    attachments.put(reference, text(a, "fileName"));
                }
                references.add(named("referenceNumber", reference, "fileUniqueNumber", Integer.parseInt(text(a, "fileUniqueNumber"))));
                fileName = text(a, "fileName");
            }
            if (references.isEmpty()) {
                return error(400, "NO_ATTACHMENT", "Attach the documents asked for");
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("attachmentReferenceNumbers", references);
            result.put("fileName", fileName);
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("responseCode", "200");
            reply.put("responseDescription", "Uploaded");
            reply.put("result", result);
            return BackendStandIn.Reply.ok(reply);
        });

        // SalikService.registerTag: TagRegisterRequest {attachments [{referenceNumber, ...}], otpCode, otpGuid (a verified
        // code), plateInfo, profileDetails, tagActivationKeyCode, tagNumber, trafficFileDetails, vehicleDetails} -> {result
        // {tagActivationResult {tagActivationRequestId, tagActivationRequestTime, tagActivationTime}, vehicleId}}: a new
        // tag with its key, on a registered vehicle without a tag (plate and chassis) or a non-UAE plate's vehicle, with the
        // plate's documents uploaded
        server.on("POST", PREFIX + "/tag/register", request -> {
            JsonObject body = request.json().getAsJsonObject();
            String tag = text(body, "tagNumber");
            JsonObject plate = body.getAsJsonObject("plateInfo");
            String key = text(plate, "plateCountryCode") + "/" + text(plate, "plateEmirateId") + "/"
                    + text(plate, "plateCategoryId") + "/" + text(plate, "plateCodeId") + "/" + text(plate, "plateNumber");
            Object[] vehicle = UNTAGGED_VEHICLES.containsKey(key) ? UNTAGGED_VEHICLES.get(key)
                    : foreignVehicle(text(plate, "plateCountryCode"), body.getAsJsonObject("vehicleDetails"));
            JsonObject profile = body.getAsJsonObject("profileDetails");
            synchronized (otps) {
                Map<String, String> otp = otps.get(text(body, "otpGuid"));
                if (otp == null || !"true".equals(otp.get("verified")) || !otp.get("code").equals(text(body, "otpCode"))) {
                    return error(400, "INVALID_OTP", "The mobile number is not verified");
                }
            }
            synchronized (registeredTags) {
                if (!text(body, "tagActivationKeyCode").equals(UNUSED_TAGS.get(tag)) || registeredTags.containsKey(tag)) {
                    return error(400, "INVALID_TAG", "The tag number or activation key is not valid");
                }
                if (vehicle == null || registeredTags.containsValue(key)
                        || !vehicle[5].equals(text(body.getAsJsonObject("vehicleDetails"), "chassisNo"))) {
                    return error(400, "VEHICLE_DETAILS_MISMATCH", "The vehicle details do not match a registered vehicle without a tag");
                }
                if (text(profile, "name").isEmpty() || text(profile, "emailAddress").isEmpty()) {
                    return error(400, "INVALID_PROFILE", "Enter a name and an email address");
                }
                int documents = 0;
                for (com.google.gson.JsonElement e : body.getAsJsonArray("attachments")) {
                    synchronized (attachments) {
                        if (attachments.containsKey(text(e.getAsJsonObject(), "referenceNumber"))) documents++;
                    }
                }
                if (documents < attachmentsNeeded(text(plate, "plateCountryCode"), text(plate, "plateEmirateId"))) {
                    return error(400, "ATTACHMENTS_MISSING", "Attach the documents asked for");
                }
                registeredTags.put(tag, key);
                synchronized (otps) {
                    otps.remove(text(body, "otpGuid"));
                }
            }
            String now = java.time.LocalDateTime.now().withNano(0).toString();
            Map<String, Object> activation = new LinkedHashMap<>();
            activation.put("tagActivationRequestId", 880000 + registeredTags.size());
            activation.put("tagActivationRequestTime", now);
            activation.put("tagActivationTime", now);
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("tagActivationResult", activation);
            result.put("vehicleId", 600 + registeredTags.size());
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("responseCode", "200");
            reply.put("responseDescription", "Tag activated");
            reply.put("result", result);
            return BackendStandIn.Reply.ok(reply);
        });

        // SalikService.addTagActivationVehicle: AddVehicleRequest {plateDetails {plateCountryCode, plateEmirateId,
        // plateCategoryId, plateCodeId, plateNumber}, tagActivationKeyCode, tagNumber, trafficFileNo, tagPurchaseDate,
        // vehicleDetails {chassisNo, ...}, ...} -> TagRegisterResponse {result {vehicleId}}: the signed-in user's linked
        // account takes a new tag with its key on a registered vehicle without a tag (plate and chassis), with a traffic
        // file number, or on a non-UAE plate's vehicle; the vehicle is then among the account's tagged vehicles
        server.on("POST", PREFIX + "/vehicle", request -> {
            JsonObject body = request.json().getAsJsonObject();
            String accountId = linkedAccountId;
            if (accountId == null) {
                return error(404, "SALIK_ACCOUNT_NOT_LINKED", "No Salik account is linked");
            }
            String tag = text(body, "tagNumber");
            JsonObject plate = body.getAsJsonObject("plateDetails");
            String key = text(plate, "plateCountryCode") + "/" + text(plate, "plateEmirateId") + "/"
                    + text(plate, "plateCategoryId") + "/" + text(plate, "plateCodeId") + "/" + text(plate, "plateNumber");
            Object[] vehicle = UNTAGGED_VEHICLES.containsKey(key) ? UNTAGGED_VEHICLES.get(key)
                    : foreignVehicle(text(plate, "plateCountryCode"), body.getAsJsonObject("vehicleDetails"));
            if ("AE".equals(text(plate, "plateCountryCode")) && !text(body, "trafficFileNo").matches("\\d{6,12}")) {
                return error(400, "INVALID_TRAFFIC_FILE", "Enter a traffic file number of 6 to 12 digits");
            }
            int vehicleId;
            synchronized (registeredTags) {
                if (!text(body, "tagActivationKeyCode").equals(UNUSED_TAGS.get(tag)) || registeredTags.containsKey(tag)) {
                    return error(400, "INVALID_TAG", "The tag number or activation key is not valid");
                }
                if (vehicle == null || registeredTags.containsValue(key)
                        || !vehicle[5].equals(text(body.getAsJsonObject("vehicleDetails"), "chassisNo"))) {
                    return error(400, "VEHICLE_DETAILS_MISMATCH", "The vehicle details do not match a registered vehicle without a tag");
                }
                registeredTags.put(tag, key);
                vehicleId = 600 + registeredTags.size();
                taggedVehicles.add(new Object[] {accountId, vehicleId, Integer.parseInt(tag), text(plate, "plateNumber"),
                        "1".equals(text(plate, "plateCodeId")) ? "A" : "B", vehicle[0] + " " + vehicle[1] + " " + vehicle[4], vehicle[5]});
            }
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("responseCode", "200");
            reply.put("responseDescription", "Vehicle added");
            reply.put("result", java.util.Collections.singletonMap("vehicleId", vehicleId));
            return BackendStandIn.Reply.ok(reply);
        });

        // SalikService.getTollProfile: the linked account's profile -> GetTollProfileResponse {contactNumbers [{countryCode,
        // id, isDefault, phoneNumber}], names [{...}]}: its mobile number, to which removing a vehicle sends its code
        server.on("GET", PREFIX + "/profile", request -> {
            Map<String, Object> account = linkedAccountId == null ? null : accounts.get(linkedAccountId);
            if (account == null) {
                return error(404, "SALIK_ACCOUNT_NOT_LINKED", "No Salik account is linked");
            }
            Map<String, Object> contact = named("phoneNumber", account.get("mobile"), "id", 1);
            contact.put("countryCode", "971");
            contact.put("isDefault", true);
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("contactNumbers", java.util.Collections.singletonList(contact));
            return BackendStandIn.Reply.ok(reply);
        });

        // SalikService.deleteTollVehicle: DeleteManageVehicleRequest {otpCode, otpGuid, vehicleId, vehicleSignature} ->
        // TollDeleteVehicleResponse {happinessMeter}: one of the linked account's tagged vehicles leaves it, with the code
        // sent for it
        server.on("DELETE", PREFIX + "/vehicle", request -> {
            JsonObject body = request.json().getAsJsonObject();
            synchronized (otps) {
                Map<String, String> otp = otps.get(text(body, "otpGuid"));
                if (otp == null || !otp.get("code").equals(text(body, "otpCode"))) {
                    return error(400, "INVALID_OTP", "The code is not valid");
                }
                otps.remove(text(body, "otpGuid"));
            }
            for (Object[] v : taggedVehicles) {
                if (v[0].equals(linkedAccountId) && String.valueOf(v[1]).equals(text(body, "vehicleId"))) {
                    taggedVehicles.remove(v);
                    return BackendStandIn.Reply.ok(java.util.Collections.singletonMap("happinessMeter", null));
                }
            }
            return error(404, "VEHICLE_NOT_FOUND", "The account has no such vehicle");
        });

        // SalikService.getListTFN: the signed-in user's traffic files -> {responseCode, responseDescription, result {tfnlist
        // [{trafficFileEmirate, trafficFileNumber}]}}: the traffic file linked to the profile (Dubai's); 401 when signed out
        server.on("GET", PREFIX + "/vehicle/list-tfn", request -> {
            ProfileEndpoints profiles = server.part(ProfileEndpoints.class);
            if (profiles == null || profiles.field("username") == null) {
                return error(401, "UNAUTHORIZED", "Sign in first");
            }
            Object trafficFile = profiles.field("trafficNumber");
            java.util.List<Map<String, Object>> files = new java.util.ArrayList<>();
            if (trafficFile != null) {
                files.add(named("trafficFileNumber", Long.parseLong(trafficFile.toString()), "trafficFileEmirate", 1));
            }
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("responseCode", "71_0");
            reply.put("responseDescription", "Success");
            reply.put("result", java.util.Collections.singletonMap("tfnlist", files));
            return BackendStandIn.Reply.ok(reply);
        });

        // SalikService.rechargeSalikByCard: RechargeSalikByCardRequest {rechargeCardNumber} -> {transactionId, balance}
        server.on("POST", PREFIX + "/recharge/recharge-card", request -> {
            if (linkedAccountId == null) {
                return error(400, "SALIK_ACCOUNT_NOT_LINKED", "No Salik account is linked");
            }
            BigDecimal value;
            synchronized (rechargeCards) {
                value = rechargeCards.remove(text(request.json().getAsJsonObject(), "rechargeCardNumber"));
            }
            if (value == null) {
                return error(400, "INVALID_RECHARGE_CARD", "The recharge card number is not valid or was used");
            }
            Map<String, Object> account = accounts.get(linkedAccountId);
            BigDecimal balance = ((BigDecimal) account.get("balance")).add(value);
            account.put("balance", balance);
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("transactionId", "RC-" + UUID.randomUUID());
            reply.put("balance", balance.toString());
            return BackendStandIn.Reply.ok(reply);
        });

        // SalikService.rechargeSalikByEPay: RechargeSalikByEPayRequest {amount} -> {uri, transactionId}
        server.on("POST", PREFIX + "/recharge/epay", request -> {
            if (linkedAccountId == null) {
                return error(400, "SALIK_ACCOUNT_NOT_LINKED", "No Salik account is linked");
            }
            BigDecimal amount;
            try {
                amount = new BigDecimal(text(request.json().getAsJsonObject(), "amount"));
            } catch (NumberFormatException e) {
                return error(400, "INVALID_AMOUNT", "The amount is not valid");
            }
            String transactionId = "EP-" + UUID.randomUUID();
            synchronized (ePayRecharges) {
                ePayRecharges.put(transactionId, amount);
            }
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("uri", "https://m.mobility.example:7443/epay/pay?transactionId=" + transactionId);
            reply.put("transactionId", transactionId);
            return BackendStandIn.Reply.ok(reply);
        });

        // SalikService.rechargeEPayStatus: unpaid until the transaction is marked paid; then credited once
        server.on("GET", PREFIX + "/recharge/epay-response/{transactionId}", request -> {
            String transactionId = request.pathParam("transactionId");
            if (!server.isPaid(transactionId)) {
                return error(400, "PAYMENT_NOT_COMPLETED", "The payment was not completed");
            }
            Map<String, Object> account;
            synchronized (ePayRecharges) {
                account = accounts.get(ePayAccounts.getOrDefault(transactionId, linkedAccountId));
                BigDecimal amount = ePayRecharges.remove(transactionId);
                if (amount != null) {
                    account.put("balance", ((BigDecimal) account.get("balance")).add(amount));
                }
            }
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("status", "SUCCESS");
            reply.put("balance", account.get("balance").toString());
            return BackendStandIn.Reply.ok(reply);
        });

        // Recharging another Salik account (signed in) or an account as a guest: by account number and PIN, or by the
        // mobile number and plate that the account holds (RechargeAnotherSalikAccountRequest {accountId, accountPin,
        // rechargeCardNumber}; RechargeAnotherSalikPlateRequest {rechargeCardNumber, plateDetails {plateCountryCode,
        // plateEmirateId, plateCategoryId, plateNumber, plateCodeId}, mobileCountryCode, mobileNumber, amount}).
        // A recharge card answers {transactionId, balance}; ePay answers {uri, transactionId}, unpaid until marked paid.
        server.on("POST", PREFIX + "/recharge/another-account/account-id/recharge-card", request -> {
            JsonObject body = request.json().getAsJsonObject();
            Map<String, Object> account = accounts.get(text(body, "accountId"));
            if (account == null || !account.get("pin").equals(text(body, "accountPin"))) {
                return error(400, "INVALID_ACCOUNT_OR_PIN", "The account number or PIN is not valid");
            }
            return rechargeByCard(account, text(body, "rechargeCardNumber"));
        });
        for (String who : new String[] {"another-account", "guest"}) {
            server.on("POST", PREFIX + "/recharge/" + who + "/mobile-plate/recharge-card", request -> {
                JsonObject body = request.json().getAsJsonObject();
                String accountId = accountOfPlate(body);
                if (accountId == null) {
                    return error(400, "SALIK_ACCOUNT_NOT_FOUND", "No Salik account has this mobile number and plate");
                }
                return rechargeByCard(accounts.get(accountId), text(body, "rechargeCardNumber"));
            });
            server.on("POST", PREFIX + "/recharge/" + who + "/mobile-plate/epay", request -> {
                JsonObject body = request.json().getAsJsonObject();
                String accountId = accountOfPlate(body);
                if (accountId == null) {
                    return error(400, "SALIK_ACCOUNT_NOT_FOUND", "No Salik account has this mobile number and plate");
                }
                BigDecimal amount;
                try {
                    amount = new BigDecimal(text(body, "amount"));
                } catch (NumberFormatException e) {
                    return error(400, "INVALID_AMOUNT", "The amount is not valid");
                }
                String transactionId = "EP-" + UUID.randomUUID();
                synchronized (ePayRecharges) {
                    ePayRecharges.put(transactionId, amount);
                    ePayAccounts.put(transactionId, accountId);
                }
                Map<String, Object> reply = new LinkedHashMap<>();
                reply.put("uri", "https://m.mobility.example:7443/epay/pay?transactionId=" + transactionId);
                reply.put("transactionId", transactionId);
                return BackendStandIn.Reply.ok(reply);
            });
        }
    }

    /** Links the account with the code sent to its mobile number; without a code the answer is 409 SALIK_LINK_OTP_REQUIRED. */
    private BackendStandIn.Reply linkWithOtp(String accountId, JsonObject body) {
        Map<String, Object> account = accounts.get(accountId);
        String guid = text(body, "otpGuid");
        if (guid.isEmpty()) {
            return error(409, "SALIK_LINK_OTP_REQUIRED", "Enter the code sent to your mobile number");
        }
        synchronized (otps) {
            Map<String, String> otp = otps.get(guid);
            if (otp == null || !otp.get("code").equals(text(body, "otpCode"))
                    || !otp.get("mobileNumber").equals(account.get("mobile"))) {
                return error(400, "INVALID_OTP", "The code is not valid");
            }
            otps.remove(guid);
        }
        linkedAccountId = accountId;
        return BackendStandIn.Reply.ok(summary(accountId));
    }

    /** The account whose mobile number and plate (country/emirate/category/code/number) the request names, or null. */
    private String accountOfPlate(JsonObject body) {
        return accountOfPlate(body, text(body, "mobileNumber"));
    }

    private String accountOfPlate(JsonObject body, String mobileNumber) {
        JsonObject plate = body.has("plateDetails") && body.get("plateDetails").isJsonObject()
                ? body.getAsJsonObject("plateDetails") : new JsonObject();
        String plateKey = text(plate, "plateCountryCode") + "/" + text(plate, "plateEmirateId") + "/"
                + text(plate, "plateCategoryId") + "/" + text(plate, "plateCodeId") + "/" + text(plate, "plateNumber");
        for (Map.Entry<String, Map<String, Object>> e : accounts.entrySet()) {
            if (e.getValue().get("mobile").equals(mobileNumber) && plateKey.equals(e.getValue().get("plate"))) {
                return e.getKey();
            }
        }
        return null;
    }

    /** Adds an unused recharge card's value to the account: {transactionId, balance}, or an error. */
    private BackendStandIn.Reply rechargeByCard(Map<String, Object> account, String cardNumber) {
        BigDecimal value;
        synchronized (rechargeCards) {
            value = rechargeCards.remove(cardNumber);
        }
        if (value == null) {
            return error(400, "INVALID_RECHARGE_CARD", "The recharge card number is not valid or was used");
        }
        BigDecimal balance;
        synchronized (account) {
            balance = ((BigDecimal) account.get("balance")).add(value);
            account.put("balance", balance);
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("transactionId", "RC-" + UUID.randomUUID());
        reply.put("balance", balance.toString());
        return BackendStandIn.Reply.ok(reply);
    }

    /** Toll violations of one plate (Dubai, Private, code A, 12345): ticket number, date, gate, amount, paid. */
    private static final Object[][] VIOLATIONS = {
            {700101, "02-Nov-2026 08:15:10 AM", "Al Garhoud Bridge", 50.0, false},
            {700102, "05-Nov-2026 06:40:22 PM", "Al Maktoum Bridge", 100.0, false},
            {700103, "12-Oct-2026 11:02:45 AM", "Al Safa", 50.0, true},
    };

    private static Map<String, Object> violation(Object[] v, String plateNumber) {
        boolean paid = (Boolean) v[4];
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("acceptanceDate", "");
        m.put("alertText", "");
        m.put("allowDispute", !paid);
        m.put("amount", v[3]);
        m.put("creationDate", v[1]);
        m.put("direction", "Northbound");
        m.put("disputeAppNumber", 0);
        m.put("disputeDate", "");
        m.put("gate", v[2]);
        m.put("isoftplateSource", "DXB");
        m.put("paid", paid);
        m.put("plateCategory", "Private");
        m.put("plateColor", "A");
        m.put("plateNumber", plateNumber);
        m.put("plateSource", "Dubai");
        m.put("preferredRefundMethod", "");
        m.put("preferredRefundMethodID", 0);
        m.put("showBalance", false);
        m.put("ticketNumber", v[0]);
        m.put("tollBalance", 0.0);
        m.put("violationDate", v[1]);
        m.put("violationStatus", paid ? "PAID" : "NOT_PAID");
        m.put("violationType", "Crossing without a valid tag");
        m.put("violationTypeID", 1);
        m.put("yyyymm", 202611);
        return m;
    }

    /** The code of the last linking OTP sent to a mobile number, as the user would read it; null if none. */
    /** The account linked to the signed-in user, or null. */
    public String linkedAccount() {
        return linkedAccountId;
    }

    /** A test's own setting: the signed-in user's linked account (null: none). */
    public void linkAccount(String accountId) {
        linkedAccountId = accountId;
    }

    public String lastOtpSentTo(String mobileNumber) {
        String code = null;
        synchronized (otps) {
            for (Map<String, String> otp : otps.values()) {
                if (otp.get("mobileNumber").equals(mobileNumber)) {
                    code = otp.get("code");
                }
            }
        }
        return code;
    }

    /** The number of the dispute made for a violation's ticket number; null if none. */
    public String disputeOf(String ticketNumber) {
        return disputes.get(ticketNumber);
    }

    private Map<String, Object> summary(String accountId) {
        Map<String, Object> account = accounts.get(accountId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("accountId", accountId);
        m.put("customerName", account.get("name"));
        m.put("accountBalance", account.get("balance").toString());
        m.put("lastTopupBalance", "");
        m.put("lastTopupDate", "");
        m.put("accountCreationDate", "2024-03-01");
        return m;
    }

    private static String text(JsonObject body, String name) {
        return body.has(name) && !body.get(name).isJsonNull() ? body.get(name).getAsString().trim() : "";
    }

    private static BackendStandIn.Reply error(int status, String code, String description) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("errorCode", code);
        m.put("errorDescription", description);
        return BackendStandIn.Reply.json(status, m);
    }

    /** Tags of the stand-in's stock not yet activated: tag number to activation key. */
    private static final Map<String, String> UNUSED_TAGS = Map.of("30099999", "4721", "30012345", "1290", "30054321", "8812", "30077777", "5566");

    /** Registered vehicles with no tag, by plate (country/emirate/category/code/number): make, model, category, colour, year, chassis. */
    private static final Map<String, Object[]> UNTAGGED_VEHICLES = Map.of(
            "AE/1/1/1/77777", new Object[] {"Honda", "Accord", "Light vehicle", "Silver", 2022, "1HGCV1F30NA012345"},
            "AE/1/1/2/88888", new Object[] {"Honda", "Accord", "Light vehicle", "Silver", 2023, "1HGCV1F30PA054321"});

    /** A vehicle of a non-UAE plate, which no registry here holds, from its details: a chassis number of 17 letters and
     * digits, a make, a model of that make, a year, a colour and a category of the lookups; null for a UAE plate or others. */
    private static Object[] foreignVehicle(String countryCode, JsonObject details) {
        String make = text(details, "vehicleMakeId");
        String year = text(details, "vehicleYear");
        if ("AE".equals(countryCode) || !text(details, "chassisNo").matches("[A-HJ-NPR-Z0-9]{17}") || !make.matches("[12]")
                || !make.equals(text(details, "vehicleModelId")) || !year.matches("20(1\\d|2[0-6])")
                || !text(details, "vehicleColorId").matches("[12]") || !text(details, "vehicleCategoryId").matches("[12]")) {
            return null;
        }
        return new Object[] {"1".equals(make) ? "Honda" : "Toyota", "1".equals(make) ? "Accord" : "Camry",
                "1".equals(text(details, "vehicleCategoryId")) ? "Light vehicle" : "Heavy vehicle",
                "1".equals(text(details, "vehicleColorId")) ? "Silver" : "White", Integer.parseInt(year), text(details, "chassisNo")};
    }

    /** Documents a tag activation needs for a plate: one (the registration card) for a Dubai plate, two elsewhere. */
    private static int attachmentsNeeded(String countryCode, String emirateId) {
        return "AE".equals(countryCode) && "1".equals(emirateId) ? 1 : 2;
    }

    private static Map<String, Object> named(String name, Object value, String idName, int id) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(name, value);
        m.put(idName, id);
        return m;
    }

    /** Tagged vehicles: account id, vehicle id, tag number, plate number, plate code, make/model/year, chassis number. */
    private static final Object[][] TAGGED_VEHICLES = {
            {"41234567", 501, 30012345, "12345", "A", "Toyota Camry 2021", "JT2BF22K1W0123456"},
            {"41234567", 502, 30067890, "54321", "B", "Nissan Patrol 2019", "JN8AY2NY5K9012345"},
    };

    private static Map<String, Object> taggedVehicle(Object[] v) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("chassisNo", v[6]);
        m.put("emirate", "Dubai");
        m.put("plateColor", v[4]);
        m.put("plateColorId", 1);
        m.put("plateNumber", v[3]);
        m.put("tagNumber", v[2]);
        m.put("vehicleCategory", "Private");
        m.put("vehicleCategoryId", 1);
        m.put("vehicleClass", "Light vehicle");
        m.put("vehicleColor", "White");
        m.put("vehicleCountry", "AE");
        m.put("vehicleId", v[1]);
        m.put("vehicleMakeModelYear", v[5]);
        m.put("vehicleSignature", "");
        m.put("vehicleSourceId", 1);
        return m;
    }

    private static Map<String, Object> trip(int i) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("amount", "4.00");
        m.put("plateColor", "A");
        m.put("plateNumber", "12345");
        m.put("plateSource", "Dubai");
        m.put("tagNumber", "30012345");
        m.put("tollGateDirection", i % 2 == 0 ? "Abu Dhabi" : "Sharjah");
        m.put("tollGateLocation", "Al Barsha");
        m.put("transactionId", "T" + (1000 + i));
        m.put("transactionPostDate", String.format("2026-12-%02dT09:00:00", i));
        return m;
    }

    private static Map<String, Object> reason(int id, String description) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("disputeReasonID", id);
        m.put("reasonDescription", description);
        m.put("violationType", "TOLL");
        return m;
    }

    private static Map<String, Object> refundMethod(int id, String description) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("disputeRefundMethodId", id);
        m.put("disputeRefundMethodDescription", description);
        m.put("disputeRefundMethodDescriptionEn", description);
        m.put("minAmount", 0);
        return m;
    }

    private static Map<String, Object> idDescription(int id, String description) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("description", description);
        return m;
    }

    private static Map<String, Object> codeDescription(String code, String description) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("description", description);
        return m;
    }

    private static Map<String, Object> plate(int id, int emirateId, String description) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("plateEmirateId", emirateId);
        m.put("description", description);
        return m;
    }
}
