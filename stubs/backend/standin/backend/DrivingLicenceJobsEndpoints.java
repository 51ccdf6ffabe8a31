// Stand-in for the phone app's backend: the driving licence jobs:
// renewing a driving licence (vldl/network/RenewReplaceDriverLicenseService: the holder's full driver info, the renewed
// licence's new expiry date, the renewal's submit and its delivery method), the payment transaction of a driving licence journey
// (DriverLicenseService.createServicePaymentCreateTransactionRequest) and its ePay (unpaid), a new licence's categories, initial offer,
// driving institutes on offer, final offer and training contract (IssueNewDriverLicenseService), and the learning permit's change of category
// (change-gear-type submit and verify).
// Every call names the applicant by its LicencingAuthType/LicencingAuthPayload headers (an Emirates ID); a signed-in
// user (no licensing headers) is named by the Authorization header. A licence holder or a journey that no test
// registered here is the licence entry's (RenewReplaceDrivingLicenceEndpoints: its driver-infos and create-journey).
package standin.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class DrivingLicenceJobsEndpoints implements BackendStandIn.Part {

    private static final String SERVICE = "/api-gw/driver-license-service";
    private static final String ISSUE = SERVICE + "/issuelicense/api";

    /** A driving licence holder: licence number, names, e-mail, issue and expiry dates (yyyy-MM-dd). */
    private static final class Holder {
        final String licenceNo, nameEn, nameAr, email, issueDate, expiryDate;

        Holder(String licenceNo, String nameEn, String nameAr, String email, String issueDate, String expiryDate) {
            this.licenceNo = licenceNo;
            this.nameEn = nameEn;
            this.nameAr = nameAr;
            this.email = email;
            this.issueDate = issueDate;
            this.expiryDate = expiryDate;
        }
    }

    /** Licence holders by applicant (an Emirates ID or a signed-in user's token). */
    private final Map<String, Holder> holders = new LinkedHashMap<>();
    /** Applications by reference: the applicant who owns each. */
    private final Map<String, String> applications = new LinkedHashMap<>();
    /** Payment transactions opened: application reference to payment reference. */
    private final Map<String, String> transactions = new LinkedHashMap<>();
    /** Fees of the journeys that a payment transaction is opened for, by journey type. */
    private final Map<String, Double> fees = new LinkedHashMap<>();
    /** Driving institutes on offer to a new licence: name, trade licence, price, branches (trade licence, name, ...). */
    private final List<Object[]> institutes = new ArrayList<>();
    /** What each application submitted: the renewal's English name, or the category change's step. */
    private final Map<String, String> submitted = new LinkedHashMap<>();
    /** The RTA licence categories a new licence is applied for: code, English name (VCL_ID_1 is the motorcycle's). */
    private static final String[][] CATEGORIES = {{"VCL_ID_1", "Motorcycle"}, {"VCL_ID_3", "Light vehicle"}, {"VCL_ID_6", "Heavy vehicle"}};
    /** A new licence application's choices: {category code, branch trade licence, package, price}. */
    private final Map<String, String[]> offers = new LinkedHashMap<>();

    public DrivingLicenceJobsEndpoints() {
        // the stand-in's own driving institute, beside those that tests add
        addInstitute("Emirates Driving Institute", "DI-1001", 4500, "DI-1001-1", "Al Qusais", "DI-1001-2", "Al Barsha");
    }

    public void addHolder(String applicant, String licenceNo, String nameEn, String nameAr, String email,
                          String issueDate, String expiryDate) {
        holders.put(applicant, new Holder(licenceNo, nameEn, nameAr, email, issueDate, expiryDate));
    }

    public void openApplication(String applicant, String applicationReferenceNo) {
        applications.put(applicationReferenceNo, applicant);
    }

    public void fee(String journeyType, double amount) {
        fees.put(journeyType, amount);
    }

    public void addInstitute(String name, String tradeLicense, int price, String... branches) {
        institutes.add(new Object[]{name, tradeLicense, price, branches});
    }

    /** The delivery method verified for each application (null: none yet). */
    private final Map<String, String> deliveryOptions = new LinkedHashMap<>();

    public String deliveryOption(String applicationReferenceNo) {
        return deliveryOptions.get(applicationReferenceNo);
    }

    /** What the application submitted (null: nothing). */
    public String submitted(String applicationReferenceNo) {
        return submitted.get(applicationReferenceNo);
    }

    @Override
    public void register(BackendStandIn server) {
        this.server = server;
        // RenewReplaceDriverLicenseService.getRenewReplaceAmendDriverLicenseFullDriverCustomerInfo -> FullDriverCustomerInfoResponse
        // A customer that a test did not register here is answered by the part installed before (the licence entry's).
        BackendStandIn.Handler otherDriverInfos = server.handler("GET", ISSUE + "/driver-infos");
        server.on("GET", ISSUE + "/driver-infos", request -> {
            Holder holder = holders.get(applicant(request));
            if (holder == null && otherDriverInfos != null) return otherDriverInfos.handle(request);
            if (holder == null) return error(404, "DRIVER_NOT_FOUND", "No driving licence for this applicant");
            Map<String, Object> summary = new LinkedHashMap<>();
            summary.put("englishFullName", holder.nameEn);
            summary.put("arabicFullName", holder.nameAr);
            summary.put("email", holder.email);
            Map<String, Object> licence = new LinkedHashMap<>();
            licence.put("licenseNo", holder.licenceNo);
            licence.put("issueDate", holder.issueDate);
            licence.put("expiryDate", holder.expiryDate);
            Map<String, Object> infos = new LinkedHashMap<>();
            infos.put("individualProfileDocument", Map.of("summaryInfo", summary));
            infos.put("drivingLicenseInfo", licence);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("hasDrivingLicense", true);
            m.put("renewDLEligibility", true);
            m.put("replaceDLEligibility", true);
            m.put("amendDLEligibility", true);
            m.put("drivinglicenseInfos", infos);
            return BackendStandIn.Reply.ok(m);
        });
        // RenewReplaceDriverLicenseService.getRenewDriverLicenseNewLicenseInfo -> {expiryDate}: five years after the
        // current expiry, or after today when the licence has already expired
        server.on("GET", SERVICE + "/driving-license-renew/new-license-info", request -> {
            Holder holder = holderOf(request, otherDriverInfos);
            if (holder == null) return error(404, "DRIVER_NOT_FOUND", "No driving licence for this applicant");
            LocalDate expiry = LocalDate.parse(holder.expiryDate);
            LocalDate from = expiry.isBefore(LocalDate.now()) ? LocalDate.now() : expiry;
            return BackendStandIn.Reply.ok(Map.of("expiryDate", from.plusYears(5).toString()));
        });
        // RenewReplaceDriverLicenseService.callRenewDriverLicenseSubmitJourney: {applicationReferenceNo, nameAr, nameEn} -> 200
        server.on("POST", SERVICE + "/driving-license-renew/submit-journey", request -> {
            JsonObject body = body(request);
            String reference = text(body, "applicationReferenceNo");
            BackendStandIn.Reply refused = checkOwner(request, reference);
            if (refused != null) return refused;
            if (text(body, "nameEn").isBlank()) return error(400, "INVALID_REQUEST", "nameEn is required");
            submitted.put(reference, text(body, "nameEn"));
            return empty();
        });
        // RenewReplaceDriverLicenseService.callRenewDriverLicenseVerifySelectedDeliveryMethod:
        // {applicationReferenceNo, deliveryOption} -> 200, once the renewal was submitted
        server.on("POST", SERVICE + "/driving-license-renew/verify-renew-license", request -> {
            JsonObject body = body(request);
            String reference = text(body, "applicationReferenceNo");
            BackendStandIn.Reply refused = checkOwner(request, reference);
            if (refused != null) return refused;
            if (submitted.get(reference) == null) return error(400, "NOT_SUBMITTED", "The renewal of " + reference + " was not submitted");
            if (text(body, "deliveryOption").isBlank()) return error(400, "INVALID_REQUEST", "deliveryOption is required");
            deliveryOptions.put(reference, text(body, "deliveryOption"));
            return empty();
        });
        // DriverLicenseService.createServicePaymentCreateTransactionRequest: {journeyType, applicationReferenceNo} ->
        // DrivingLicenseInvoiceSummaryResponse, the journey's fee as one unpaid transaction
        BackendStandIn.Handler otherTransaction = server.handler("POST", SERVICE + "/payment/create-transaction");
        server.on("POST", SERVICE + "/payment/create-transaction", request -> {
            JsonObject body = body(request);
            String reference = text(body, "applicationReferenceNo");
            if (!applications.containsKey(reference) && otherTransaction != null) return otherTransaction.handle(request);
            BackendStandIn.Reply refused = checkOwner(request, reference);
            if (refused != null) return refused;
            Double fee = fees.get(text(body, "journeyType"));
            if (fee == null) return error(400, "INVALID_JOURNEY_TYPE", "No fee for journey " + text(body, "journeyType"));
            Holder holder = holders.get(applicant(request));
            Map<String, Object> payer = new LinkedHashMap<>();
            payer.put("email", holder == null ? null : holder.email);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("description", text(body, "journeyType"));
            item.put("amountDue", fee);
            Map<String, Object> invoice = new LinkedHashMap<>();
            invoice.put("payerDetails", payer);
            invoice.put("certificateDetails", List.of(item));
            Map<String, Object> m = new LinkedHashMap<>();
            synchronized (this) {
                transactions.put(reference, "RTA-" + reference);
            }
            m.put("journeyRefNo", reference);
            m.put("rtaPaymentReference", "RTA-" + reference);
            m.put("invoiceNumber", "INV-" + reference);
            m.put("transactionAmount", String.valueOf(fee));
            m.put("invoice", invoice);
            return BackendStandIn.Reply.ok(m);
        });
        // DriverLicenseService's send-for-payment and confirmation of a transaction opened above {journeyRefNo,
        // rtaPaymentReference, ...}: its ePay page {url, sptrn}; the confirmation answers unpaid (400
        // EPAY.PAYMENT_NOT_COMPLETED) until a test's own call marks it paid (another journey goes to the part that answered before)
        BackendStandIn.Handler otherSend = server.handler("POST", SERVICE + "/payment/send-for-payment-epay");
        BackendStandIn.Handler otherConfirm = server.handler("POST", SERVICE + "/payment/confirm-journey-epay");
        server.on("POST", SERVICE + "/payment/send-for-payment-epay", request -> {
            String reference = text(body(request), "journeyRefNo");
            String payment = text(body(request), "rtaPaymentReference");
            synchronized (this) {
                if (!transactions.containsKey(reference) && otherSend != null) return otherSend.handle(request);
            }
            BackendStandIn.Reply refused = checkOwner(request, reference);
            if (refused != null) return refused;
            if (!payment.equals(transactions.get(reference))) return error(404, "PAYMENT_NOT_FOUND", "No payment " + payment);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("url", "https://epay-staging.example/pay?rtaPaymentReference=" + payment);
            m.put("sptrn", "SPT" + reference.replaceAll("\\D", ""));
            return BackendStandIn.Reply.ok(m);
        });
        server.on("POST", SERVICE + "/payment/confirm-journey-epay", request -> {
            String reference = text(body(request), "journeyRefNo");
            String payment = text(body(request), "rtaPaymentReference");
            synchronized (this) {
                if (!transactions.containsKey(reference) && otherConfirm != null) return otherConfirm.handle(request);
            }
            if (!payment.equals(transactions.get(reference))) return error(404, "PAYMENT_NOT_FOUND", "No payment " + payment);
            if (!server.isPaid(payment)) return error(400, "EPAY.PAYMENT_NOT_COMPLETED", "The payment " + payment + " was not completed");
            return BackendStandIn.Reply.ok(new LinkedHashMap<>());
        });
        // IssueNewDriverLicenseService.getDrivingInstitutesAndBranchesList: {applicationReferenceNo} -> DrivingSchoolsResponse
        server.on("POST", ISSUE + "/final-offer", request -> {
            BackendStandIn.Reply refused = checkOwner(request, text(body(request), "applicationReferenceNo"));
            if (refused != null) return refused;
            List<Map<String, Object>> list = new ArrayList<>();
            Map<String, String> firstAvailable = new LinkedHashMap<>();
            for (Object[] institute : institutes) {
                String[] branches = (String[]) institute[3];
                List<Map<String, Object>> branchList = new ArrayList<>();
                for (int i = 0; i + 1 < branches.length; i += 2) {
                    branchList.add(Map.of("tradeLicense", branches[i], "branchName", branches[i + 1]));
                }
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("partnerName", institute[0]);
                m.put("mainBranchName", branches.length > 1 ? branches[1] : null);
                m.put("startFrom", institute[2]);
                m.put("tradeLicense", institute[1]);
                m.put("branchesList", branchList);
                m.put("packages", List.of(Map.of("price", institute[2], "dIPackageID", institute[1] + "-STANDARD",
                        "packageName", "Standard")));
                list.add(m);
                firstAvailable.put((String) institute[1], LocalDate.now().plusDays(1).toString());
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("drivingInstituteList", list);
            m.put("firstAvailableInstitute", firstAvailable);
            return BackendStandIn.Reply.ok(m);
        });
        // IssueNewDriverLicenseService.getGlobalDriverLicenseCategoriesList (ARE: the RTA categories a new licence is
        // applied for) -> [{code, name{en, ar}}]
        server.on("GET", ISSUE + "/global-license-categories/country/exchangeable/{code}", request -> {
            if (!"ARE".equals(request.pathParam("code"))) return error(404, "NO_CATEGORIES", "No exchangeable categories for " + request.pathParam("code"));
            List<Object> list = new ArrayList<>();
            for (String[] c : CATEGORIES) list.add(Map.of("code", c[0], "name", Map.of("en", c[1], "ar", c[1]), "countryCode", "ARE"));
            return BackendStandIn.Reply.ok(list);
        });
        // IssueNewDriverLicenseService.getNewDrivingLicenseInitialOffer: {applicationReferenceNo, licenseCategoryCode,
        // goldenChanceSelected, withLoad} -> the journey for that category (its classes and tests) from the cheapest institute
        server.on("POST", ISSUE + "/initial-offer", request -> {
            JsonObject body = body(request);
            String reference = text(body, "applicationReferenceNo");
            BackendStandIn.Reply refused = checkOwner(request, reference);
            if (refused != null) return refused;
            String category = text(body, "licenseCategoryCode");
            boolean known = false;
            for (String[] c : CATEGORIES) known |= c[0].equals(category);
            if (!known) return error(400, "INVALID_CATEGORY", "No licence category " + category);
            offers.put(reference, new String[] {category, null, null, null});
            boolean motorcycle = "VCL_ID_1".equals(category);
            int minimum = Integer.MAX_VALUE;
            for (Object[] institute : institutes) minimum = Math.min(minimum, (Integer) institute[2]);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("goldenChanceEligibility", false);
            m.put("minimumPrice", (double) minimum);
            m.put("needMedicalAssessment", false);
            m.put("numberOfTheoryClasses", motorcycle ? 8 : 20);
            m.put("knowledgeTestRequired", true);
            m.put("numberOfPracticalClasses", motorcycle ? 15 : 20);
            m.put("yardTestRequired", true);
            m.put("roadTestRequired", true);
            return BackendStandIn.Reply.ok(m);
        });
        // IssueNewDriverLicenseService.submitFinalOfferForNewDrivingLicense: {applicationReferenceNo, tradeLicenseNo (a
        // branch), packageId, price} -> the accepted offer; the stand-in's institutes accept the offer at once, so the application's next
        // phase is signing the training contract
        server.on("POST", ISSUE + "/final-offer/submit", request -> {
            JsonObject body = body(request);
            String reference = text(body, "applicationReferenceNo");
            BackendStandIn.Reply refused = checkOwner(request, reference);
            if (refused != null) return refused;
            String[] offer = offers.get(reference);
            if (offer == null) return error(400, "NO_INITIAL_OFFER", "No licence category was chosen for " + reference);
            for (Object[] institute : institutes) {
                String[] branches = (String[]) institute[3];
                for (int i = 0; i < branches.length; i += 2) {
                    if (branches[i].equals(text(body, "tradeLicenseNo")) && text(body, "packageId").equals(institute[1] + "-STANDARD")) {
                        offers.put(reference, new String[] {offer[0], branches[i], text(body, "packageId"), text(body, "price")});
                        RenewReplaceDrivingLicenceEndpoints entry = server.part(RenewReplaceDrivingLicenceEndpoints.class);
                        if (entry != null) entry.newApplicationPhase(reference, "SIGN_CONTRACT");
                        Map<String, Object> accepted = new LinkedHashMap<>();
                        accepted.put("applicationReferenceNo", reference);
                        accepted.put("tradeLicenseNo", branches[i]);
                        accepted.put("packageId", text(body, "packageId"));
                        accepted.put("price", text(body, "price"));
                        return BackendStandIn.Reply.ok(accepted);
                    }
                }
            }
            return error(400, "INVALID_OFFER", "No package " + text(body, "packageId") + " at branch " + text(body, "tradeLicenseNo"));
        });
        // IssueNewDriverLicenseService.submitApplicationForNewDrivingLicense: {applicationReferenceNo} -> the application
        // with its next phase, once its final offer was accepted
        server.on("POST", ISSUE + "/application/submit", request -> {
            String reference = text(body(request), "applicationReferenceNo");
            BackendStandIn.Reply refused = checkOwner(request, reference);
            if (refused != null) return refused;
            String[] offer = offers.get(reference);
            if (offer == null || offer[1] == null) return error(400, "NO_FINAL_OFFER", "No driving institute was chosen for " + reference);
            RenewReplaceDrivingLicenceEndpoints entry = server.part(RenewReplaceDrivingLicenceEndpoints.class);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("applicationReferenceNo", reference);
            m.put("activePhase", entry == null ? null : entry.newApplicationPhase(reference));
            return BackendStandIn.Reply.ok(m);
        });
        // IssueNewDriverLicenseService.getLicenseApplicationInfo -> NewDriverLicenseApplicationInfoResponse: the journey's
        // phase and the learning file to open (category; institute, training lessons and price once the final offer is accepted)
        server.on("GET", ISSUE + "/application-info/applicationReferenceNo/{reference_no}", request -> {
            String reference = request.pathParam("reference_no");
            BackendStandIn.Reply refused = checkOwner(request, reference);
            if (refused != null) return refused;
            String[] offer = offers.getOrDefault(reference, new String[4]);
            Map<String, Object> file = new LinkedHashMap<>();
            file.put("licenseCategoryCode", offer[0]);
            for (String[] c : CATEGORIES) if (c[0].equals(offer[0])) file.put("licenseCategoryName", c[1]);
            for (Object[] institute : institutes) {
                if (offer[1] != null && java.util.Arrays.asList((String[]) institute[3]).contains(offer[1])) {
                    file.put("drivingInstituteSummaryInfo", Map.of("englishName", institute[0], "arabicName", institute[0],
                            "tradeLicenseInfo", Map.of("licenseNumber", offer[1])));
                }
            }
            boolean motorcycle = "VCL_ID_1".equals(offer[0]);
            file.put("drivingTrainingInfo", Map.of("theoryLecture", Map.of("required", true, "lessonsRequired", motorcycle ? 8 : 20),
                    "drivingLessons", Map.of("required", true, "lessonsRequired", motorcycle ? 15 : 20)));
            if (offer[3] != null) file.put("contractInfoDTO", Map.of("price", (int) Double.parseDouble(offer[3])));
            Map<String, Object> openFile = new LinkedHashMap<>();
            openFile.put("applicationReferenceNo", reference);
            openFile.put("serviceCode", "OPEN_LEARNING_FILE");
            openFile.put("serviceDocument", Map.of("parameters", Map.of("learningFileInfo", file)));
            RenewReplaceDrivingLicenceEndpoints entry = server.part(RenewReplaceDrivingLicenceEndpoints.class);
            Map<String, Object> journey = new LinkedHashMap<>();
            journey.put("type", "ISSUE_NEW_DRIVER_LICENSE");
            journey.put("referenceNo", reference);
            journey.put("activePhase", entry == null ? null : entry.newApplicationPhase(reference));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("journeyVM", journey);
            m.put("serviceRequests", Map.of("OPEN_LEARNING_FILE", openFile));
            m.put("needMedicalAssessment", false);
            return BackendStandIn.Reply.ok(m);
        });
        // IssueNewDriverLicenseService.payInCenterCreateTransaction: {applicationReferenceNo} -> DrivingLicenseInvoiceSummaryResponse,
        // the accepted offer's training package, paid at the driving school
        server.on("POST", ISSUE + "/payment/ewallet/create-transaction", request -> {
            String reference = text(body(request), "applicationReferenceNo");
            BackendStandIn.Reply refused = checkOwner(request, reference);
            if (refused != null) return refused;
            String[] offer = offers.get(reference);
            if (offer == null || offer[3] == null) return error(400, "NO_FINAL_OFFER", "No driving institute was chosen for " + reference);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("code", offer[2]);
            item.put("description", "Training package");
            item.put("originalAmount", Double.parseDouble(offer[3]));
            item.put("amountDue", Double.parseDouble(offer[3]));
            item.put("main", true);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("journeyRefNo", reference);
            m.put("rtaPaymentReference", "EW-" + reference);
            m.put("invoiceNumber", "INV-" + reference);
            m.put("transactionAmount", offer[3]);
            m.put("invoice", Map.of("certificateDetails", List.of(item)));
            return BackendStandIn.Reply.ok(m);
        });
        // IssueNewDriverLicenseService.submitPayInCenterPayAndConfirms: {applicationReferenceNo, transactionId} ->
        // PayInCenterPayAndConfirmsResponse: the transaction stays PENDING (unpaid) until it is paid at the school
        server.on("POST", ISSUE + "/payment/ewallet/payAndConfirm", request -> {
            JsonObject body = body(request);
            String reference = text(body, "applicationReferenceNo");
            BackendStandIn.Reply refused = checkOwner(request, reference);
            if (refused != null) return refused;
            String[] offer = offers.get(reference);
            if (offer == null || offer[3] == null || !("EW-" + reference).equals(text(body, "transactionId"))) {
                return error(404, "TRANSACTION_NOT_FOUND", "No transaction " + text(body, "transactionId") + " of " + reference);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("paymentLogStatus", "PENDING");
            m.put("applicationReferenceNo", reference);
            m.put("serviceCode", "OPEN_LEARNING_FILE");
            m.put("totalAmountDue", (int) Double.parseDouble(offer[3]));
            m.put("serviceRequestRefNo", "SR-" + reference);
            m.put("invoiceNo", "INV-" + reference);
            return BackendStandIn.Reply.ok(m);
        });
        // IssueNewDriverLicenseService.getTrainingContractFile -> {attachment (a PDF, base64), mimeType}
        server.on("GET", ISSUE + "/contract/{reference_no}", request -> {
            String reference = request.pathParam("reference_no");
            BackendStandIn.Reply refused = checkOwner(request, reference);
            if (refused != null) return refused;
            String pdf = "%PDF-1.4\n% Training contract " + reference + "\n%%EOF\n";
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("attachment", Base64.getEncoder().encodeToString(pdf.getBytes(StandardCharsets.UTF_8)));
            m.put("mimeType", "application/pdf");
            return BackendStandIn.Reply.ok(m);
        });
        // IssueNewDriverLicenseService.callModifyPermitChangeCategorySubmitRequest / VerifyRequest:
        // {applicationReferenceNo} -> 200; verifying needs the submitted change first
        server.on("POST", ISSUE + "/change-learning-file-info/change-gear-type/submit", request -> {
            String reference = text(body(request), "applicationReferenceNo");
            BackendStandIn.Reply refused = checkOwner(request, reference);
            if (refused != null) return refused;
            submitted.put(reference, "CATEGORY_CHANGE_SUBMITTED");
            return empty();
        });
        server.on("POST", ISSUE + "/change-learning-file-info/change-gear-type/verify", request -> {
            String reference = text(body(request), "applicationReferenceNo");
            BackendStandIn.Reply refused = checkOwner(request, reference);
            if (refused != null) return refused;
            if (!"CATEGORY_CHANGE_SUBMITTED".equals(submitted.get(reference))) {
                return error(400, "NO_CATEGORY_CHANGE", "No category change was submitted for " + reference);
            }
            submitted.put(reference, "CATEGORY_CHANGE_VERIFIED");
            return empty();
        });
    }

    private BackendStandIn server;

    /** The holder a test registered, else the licence holder that the entry's part answers (its driver-infos). */
    private Holder holderOf(BackendStandIn.Request request, BackendStandIn.Handler entryDriverInfos) throws Exception {
        Holder holder = holders.get(applicant(request));
        if (holder != null || entryDriverInfos == null) return holder;
        BackendStandIn.Reply reply = entryDriverInfos.handle(request);
        if (reply.status != 200) return null;
        JsonObject m = JsonParser.parseString(reply.body).getAsJsonObject();
        if (!m.has("hasDrivingLicense") || !m.get("hasDrivingLicense").getAsBoolean()) return null;
        JsonObject infos = m.getAsJsonObject("drivinglicenseInfos");
        JsonObject summary = infos.getAsJsonObject("individualProfileDocument").getAsJsonObject("summaryInfo");
        JsonObject licence = infos.getAsJsonObject("drivingLicenseInfo");
        return new Holder(text(licence, "licenseNo"), text(summary, "englishFullName"), text(summary, "arabicFullName"),
                text(summary, "email"), text(licence, "issueDate"), text(licence, "expiryDate"));
    }

    /** Refuses a reference that names no application (here or a journey of the entry's part), or one of another applicant. */
    private BackendStandIn.Reply checkOwner(BackendStandIn.Request request, String reference) {
        String owner = applications.get(reference);
        RenewReplaceDrivingLicenceEndpoints entry = server == null ? null : server.part(RenewReplaceDrivingLicenceEndpoints.class);
        if (owner == null && entry != null) owner = entry.journeyApplicant(reference);
        if (owner == null) return error(404, "APPLICATION_NOT_FOUND", "No application " + reference);
        if (!owner.equals(applicant(request))) return error(403, "NOT_APPLICANT", "The application belongs to another applicant");
        return null;
    }

    private static JsonObject body(BackendStandIn.Request request) {
        JsonElement json = request.json();
        return json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
    }

    private static String text(JsonObject body, String name) {
        return body.has(name) && !body.get(name).isJsonNull() ? body.get(name).getAsString() : "";
    }

    /** The Emirates ID that the licensing headers name, else the bearer token of a signed-in user, else "". */
    private static String applicant(BackendStandIn.Request request) {
        String payload = request.header("LicencingAuthPayload");
        if ("EMIRATES_ID".equals(request.header("LicencingAuthType")) && payload != null && payload.trim().startsWith("{")) {
            JsonObject body = JsonParser.parseString(payload).getAsJsonObject();
            return body.has("nationalId") && !body.get("nationalId").isJsonNull() ? body.get("nationalId").getAsString() : "";
        }
        String authorization = request.header("Authorization");
        return authorization == null ? "" : authorization.replaceFirst("^Bearer ", "");
    }

    private static BackendStandIn.Reply empty() {
        return new BackendStandIn.Reply(200, "application/json; charset=utf-8", "");
    }

    private static BackendStandIn.Reply error(int status, String code, String description) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("errorCode", code);
        m.put("errorDescription", description);
        return BackendStandIn.Reply.json(status, m);
    }
}
