// Stand-in for the phone app's backend: transferring a driving profile (vldl) that
// vldl/network/DriverLicenseService calls under transfer-driving-profile: the driver's detailed info that the
// transfer's first screen shows, the NOC report of a licence transferred to Dubai, and the transfer of a licence or a
// learning file to another emirate (emirates lookup, transfer reasons, submit, document matrix). Every call names the
// driver by its LicencingAuthType/LicencingAuthPayload headers (an Emirates ID): one that a test registers, or a guest
// whom the vldl core verified (VldlCoreEndpoints: an unregistered, unexpired Emirates ID is a driver).
package standin.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

public final class TransferringProfileEndpoints implements BackendStandIn.Part {

    private static final String PREFIX = "/api-gw/driver-license-service/transfer-driving-profile";

    /** A driver that the backend knows: names, contact and licence. */
    private static final class Driver {
        final String englishName;
        final String arabicName;
        final String email;
        final String mobile;
        final String licenseNo;
        final String issueDate;
        final String expiryDate;
        String nocReportText;

        Driver(String englishName, String arabicName, String email, String mobile, String licenseNo, String issueDate,
                String expiryDate) {
            this.englishName = englishName;
            this.arabicName = arabicName;
            this.email = email;
            this.mobile = mobile;
            this.licenseNo = licenseNo;
            this.issueDate = issueDate;
            this.expiryDate = expiryDate;
        }
    }

    private final Map<String, Driver> drivers = new LinkedHashMap<>();

    /** An open transfer application: what it needs before it goes on, and what the driver chose. */
    private static final class Application {
        final String emiratesId;
        final boolean needsDocuments;
        String transferToEmirate;
        String reasonCode;

        Application(String emiratesId, boolean needsDocuments) {
            this.emiratesId = emiratesId;
            this.needsDocuments = needsDocuments;
        }
    }

    private final Map<String, Application> applications = new LinkedHashMap<>();

    /** The fee (AED) of transferring a licence to another emirate. */
    public static final double TRANSFER_FEE = 300.0;

    /** The emirates a profile can be transferred to from Dubai: code, English and Arabic name. */
    private static final String[][] OTHER_EMIRATES = {
            {"AUH", "Abu Dhabi", "أبوظبي"}, {"SHJ", "Sharjah", "الشارقة"}, {"AJM", "Ajman", "عجمان"},
            {"UAQ", "Umm Al Quwain", "أم القيوين"}, {"RAK", "Ras Al Khaimah", "رأس الخيمة"}, {"FUJ", "Fujairah", "الفجيرة"},
    };

    /** The reasons a learning file may be moved for: code and description. */
    private static final String[][] TRANSFER_REASONS = {
            {"RESIDENCE_CHANGE", "Moving my residence to another emirate"},
            {"WORK_CHANGE", "Working in another emirate"},
            {"INSTITUTE_CHANGE", "Continuing at a driving institute in another emirate"},
    };

    /**
     * Opens a transfer application of the driver that an Emirates ID names; one that needs documents goes on to
     * document verification when submitted, the others to review (learning file) or payment (licence).
     */
    public synchronized void openApplication(String appReferenceNo, String emiratesId, boolean needsDocuments) {
        applications.put(appReferenceNo, new Application(emiratesId, needsDocuments));
    }

    /** The emirate code that the application was submitted for, or null before it is submitted. */
    public synchronized String submittedEmirate(String appReferenceNo) {
        return applications.get(appReferenceNo).transferToEmirate;
    }

    /** The reason code that the learning-file application was submitted with. */
    public synchronized String submittedReason(String appReferenceNo) {
        return applications.get(appReferenceNo).reasonCode;
    }

    /** Registers (or replaces) the driver that an Emirates ID names; dates are yyyy-MM-dd. */
    public synchronized void putDriver(String emiratesId, String englishName, String arabicName, String email,
            String mobile, String licenseNo, String issueDate, String expiryDate) {
        drivers.put(emiratesId, new Driver(englishName, arabicName, email, mobile, licenseNo, issueDate, expiryDate));
    }

    /** Gives the driver an issued NOC report, whose PDF holds the text. */
    public synchronized void issueNocReport(String emiratesId, String text) {
        drivers.get(emiratesId).nocReportText = text;
    }

    private BackendStandIn server;

    /**
     * The driver that the call's Emirates ID names: one that a test registered, or else a guest whom the vldl core
     * verified (by its Emirates ID, expiry, mobile and code: an ID that no test registered is a driver by the rule that
     * VldlCoreEndpoints follows), with the licence and mobile on that file, kept from then on; null for nobody.
     */
    private synchronized Driver driver(BackendStandIn.Request request) {
        Driver driver = drivers.get(emiratesId(request));
        VldlCoreEndpoints core = server == null ? null : server.part(VldlCoreEndpoints.class);
        String[] licence = driver == null && core != null ? core.verifiedLicence(request) : null;
        if (licence != null) {
            String issued = java.time.LocalDate.parse(licence[2]).minusYears(5).toString();
            driver = new Driver(licence[0], licence[0], null, licence[3], licence[1], issued, licence[2]);
            drivers.put(emiratesId(request), driver);
        }
        return driver;
    }

    @Override
    public void register(BackendStandIn server) {
        this.server = server;
        // DriverLicenseService.getTransferringDrivingProfileDriverDetailedInfo: DetailedDriverInfoResponse
        // { individualProfileDocument { summaryInfo }, drivingLicenseInfo }
        server.on("GET", PREFIX + "/driver-info", request -> {
            synchronized (this) {
                Driver driver = driver(request);
                if (driver == null) {
                    return error(404, "DRIVER_NOT_FOUND", "No driver is registered with this Emirates ID");
                }
                Map<String, Object> summary = new LinkedHashMap<>();
                summary.put("rtaUnifiedNo", emiratesId(request).substring(7));
                summary.put("englishFullName", driver.englishName);
                summary.put("arabicFullName", driver.arabicName);
                summary.put("mobile", driver.mobile);
                summary.put("email", driver.email);
                Map<String, Object> license = new LinkedHashMap<>();
                license.put("licenseNo", driver.licenseNo);
                license.put("issueDate", driver.issueDate);
                license.put("expiryDate", driver.expiryDate);
                license.put("status", driver.expiryDate.compareTo(java.time.LocalDate.now().toString()) < 0 ? "EXPIRED" : "ACTIVE");
                Map<String, Object> reply = new LinkedHashMap<>();
                reply.put("individualProfileDocument", java.util.Collections.singletonMap("summaryInfo", summary));
                reply.put("drivingLicenseInfo", license);
                return BackendStandIn.Reply.ok(reply);
            }
        });
        // DriverLicenseService.callTransferringDriverLicenseToDubaiDownloadNocReport: DownloadContentPdfResponse
        // { content }; a driver with no NOC issued gets 404
        server.on("GET", PREFIX + "/driving-license/to-dubai/noc-report", request -> {
            synchronized (this) {
                Driver driver = driver(request);
                if (driver == null || driver.nocReportText == null) {
                    return error(404, "NOC_NOT_FOUND", "No NOC report is issued for this driver");
                }
                String pdf = "%PDF-1.4\n% " + driver.nocReportText + " (licence " + driver.licenseNo + ")\n%%EOF\n";
                return BackendStandIn.Reply.ok(java.util.Collections.singletonMap("content",
                        Base64.getEncoder().encodeToString(pdf.getBytes(java.nio.charset.StandardCharsets.UTF_8))));
            }
        });
        // DriverLicenseService.getTransferringDrivingProfileAllowedService: { allowedService, state }: a driver on Dubai's
        // file may move the licence from Dubai (the state) to another emirate
        server.on("GET", PREFIX + "/allowed-service", request -> {
            synchronized (this) {
                if (driver(request) == null) return error(404, "DRIVER_NOT_FOUND", "No driver is registered with this Emirates ID");
                Map<String, Object> name = new LinkedHashMap<>();
                name.put("en", "Dubai");
                name.put("ar", "دبي");
                Map<String, Object> state = new LinkedHashMap<>();
                state.put("code", "DXB");
                state.put("name", name);
                state.put("nameLocalized", "Dubai");
                Map<String, Object> reply = new LinkedHashMap<>();
                reply.put("allowedService", "TRANSFER_LICENSE_TO_OTHER_EMIRATES");
                reply.put("state", state);
                return BackendStandIn.Reply.ok(reply);
            }
        });
        // getTransferringDriverLicenseToEmiratesActiveJourney: { referenceNo, transactionId, activePhase } of the driver's
        // open application (its phase once submitted; none: nulls)
        server.on("GET", PREFIX + "/active-application/TRANSFER_LICENSE_TO_OTHER_EMIRATES", request -> {
            synchronized (this) {
                Map<String, Object> reply = new LinkedHashMap<>();
                reply.put("referenceNo", null);
                reply.put("transactionId", null);
                reply.put("activePhase", null);
                for (Map.Entry<String, Application> e : applications.entrySet()) {
                    if (!e.getValue().emiratesId.equals(emiratesId(request))) continue;
                    reply.put("referenceNo", e.getKey());
                    if (e.getValue().transferToEmirate != null) reply.put("activePhase", e.getValue().needsDocuments ? "DOCUMENT_VERIFICATION" : "PAYMENT");
                }
                return BackendStandIn.Reply.ok(reply);
            }
        });
        // getTransferringDriverLicenseToOtherEmiratesViolationsInfo: { fines, blockers, ... } on the driver's file (none
        // is recorded here)
        server.on("GET", PREFIX + "/driving-license/to-other-emirates/violation-info", request -> {
            synchronized (this) {
                if (driver(request) == null) return error(404, "DRIVER_NOT_FOUND", "No driver is registered with this Emirates ID");
                Map<String, Object> reply = new LinkedHashMap<>();
                reply.put("fines", new java.util.ArrayList<>());
                reply.put("blockers", new java.util.ArrayList<>());
                reply.put("totalFinesAmount", 0.0);
                reply.put("totalBlockersAmount", 0.0);
                return BackendStandIn.Reply.ok(reply);
            }
        });
        // callTransferringDriverLicenseToOtherEmirateCreateJourney: no body -> { applicationReferenceNo } of the driver's
        // open application (a new one, which needs no documents, when there is none)
        server.on("POST", PREFIX + "/driving-license/to-other-emirates/validate-create-journey", request -> {
            synchronized (this) {
                String emiratesId = emiratesId(request);
                if (driver(request) == null) return error(404, "DRIVER_NOT_FOUND", "No driver is registered with this Emirates ID");
                String reference = null;
                for (Map.Entry<String, Application> e : applications.entrySet()) if (e.getValue().emiratesId.equals(emiratesId)) reference = e.getKey();
                if (reference == null) {
                    reference = "TDP-" + (9001 + applications.size());
                    applications.put(reference, new Application(emiratesId, false));
                }
                return BackendStandIn.Reply.ok(java.util.Collections.singletonMap("applicationReferenceNo", reference));
            }
        });
        registerOtherEmirates(server);
        registerPayment(server);
    }

    /**
     * The transfer fee of a licence application submitted for another emirate (createServicePaymentCreateTransactionRequest:
     * {journeyType, applicationReferenceNo} -> DrivingLicenseInvoiceSummaryResponse), its ePay page and its confirmation,
     * unpaid until a test's own call marks the payment paid; other journeys go to the part that answered before.
     */
    private void registerPayment(BackendStandIn server) {
        String payment = "/api-gw/driver-license-service/payment";
        BackendStandIn.Handler otherTransaction = server.handler("POST", payment + "/create-transaction");
        BackendStandIn.Handler otherSend = server.handler("POST", payment + "/send-for-payment-epay");
        BackendStandIn.Handler otherConfirm = server.handler("POST", payment + "/confirm-journey-epay");
        server.on("POST", payment + "/create-transaction", request -> {
            String reference = text(request, "applicationReferenceNo");
            synchronized (this) {
                if (!applications.containsKey(reference) && otherTransaction != null) return otherTransaction.handle(request);
                Application application = applications.get(reference);
                if (application == null || !application.emiratesId.equals(emiratesId(request)) || application.transferToEmirate == null) {
                    return error(404, "APPLICATION_NOT_FOUND", "No submitted transfer application " + reference);
                }
                Driver driver = drivers.get(application.emiratesId);
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("code", text(request, "journeyType"));
                item.put("description", "Transfer of the driving licence to " + application.transferToEmirate);
                item.put("originalAmount", TRANSFER_FEE);
                item.put("amountDue", TRANSFER_FEE);
                item.put("main", true);
                Map<String, Object> payer = new LinkedHashMap<>();
                payer.put("nationalId", application.emiratesId);
                payer.put("name", driver == null ? null : driver.englishName);
                payer.put("email", driver == null ? null : driver.email);
                payer.put("mobile", driver == null ? null : driver.mobile);
                Map<String, Object> invoice = new LinkedHashMap<>();
                invoice.put("payerDetails", payer);
                invoice.put("certificateDetails", java.util.List.of(item));
                invoice.put("finesDetails", new java.util.ArrayList<>());
                Map<String, Object> reply = new LinkedHashMap<>();
                reply.put("journeyRefNo", reference);
                reply.put("rtaPaymentReference", "PAY-" + reference);
                reply.put("invoiceNumber", "INV-" + reference);
                reply.put("transactionAmount", String.valueOf(TRANSFER_FEE));
                reply.put("invoice", invoice);
                return BackendStandIn.Reply.ok(reply);
            }
        });
        server.on("POST", payment + "/send-for-payment-epay", request -> {
            String reference = text(request, "journeyRefNo");
            synchronized (this) {
                if (!applications.containsKey(reference) && otherSend != null) return otherSend.handle(request);
                Application application = applications.get(reference);
                if (application == null || !application.emiratesId.equals(emiratesId(request)) || application.transferToEmirate == null
                        || !text(request, "rtaPaymentReference").equals("PAY-" + reference)) {
                    return error(404, "PAYMENT_NOT_FOUND", "No payment " + text(request, "rtaPaymentReference"));
                }
            }
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("url", "https://epay-staging.example/pay?rtaPaymentReference=PAY-" + reference);
            reply.put("sptrn", "SPT" + reference.replaceAll("\\D", ""));
            return BackendStandIn.Reply.ok(reply);
        });
        server.on("POST", payment + "/confirm-journey-epay", request -> {
            String reference = text(request, "journeyRefNo");
            synchronized (this) {
                if (!applications.containsKey(reference) && otherConfirm != null) return otherConfirm.handle(request);
            }
            if (!text(request, "rtaPaymentReference").equals("PAY-" + reference)) return error(404, "PAYMENT_NOT_FOUND", "No payment " + text(request, "rtaPaymentReference"));
            if (!server.isPaid("PAY-" + reference)) return error(400, "EPAY.PAYMENT_NOT_COMPLETED", "The payment PAY-" + reference + " was not completed");
            return BackendStandIn.Reply.ok(new LinkedHashMap<>());
        });
    }

    private static String text(BackendStandIn.Request request, String name) {
        JsonObject body = request.json() != null && request.json().isJsonObject() ? request.json().getAsJsonObject() : new JsonObject();
        return body.has(name) && !body.get(name).isJsonNull() ? body.get(name).getAsString() : "";
    }

    /** Registers the transfer to another emirate: lookup, reasons, both submits and both document matrices. */
    private void registerOtherEmirates(BackendStandIn server) {
        // DriverLicenseService.getTransferringDrivingProfileOtherEmiratesLookup: [EmirateStateResponse]
        server.on("GET", PREFIX + "/lookup/other-emirates", request -> {
            java.util.List<Map<String, Object>> emirates = new java.util.ArrayList<>();
            for (String[] e : OTHER_EMIRATES) {
                Map<String, Object> name = new LinkedHashMap<>();
                name.put("en", e[1]);
                name.put("ar", e[2]);
                Map<String, Object> emirate = new LinkedHashMap<>();
                emirate.put("code", e[0]);
                emirate.put("name", name);
                emirate.put("nameLocalized", e[1]);
                emirates.add(emirate);
            }
            return BackendStandIn.Reply.ok(emirates);
        });
        // DriverLicenseService.getTransferringLearningFileToOtherEmirateTransferReasons: { domainValues [{value, description}] }
        server.on("GET", PREFIX + "/license-file/to-other-emirates/transfer-reason", request -> {
            java.util.List<Map<String, Object>> reasons = new java.util.ArrayList<>();
            for (String[] r : TRANSFER_REASONS) {
                Map<String, Object> reason = new LinkedHashMap<>();
                reason.put("value", r[0]);
                reason.put("description", r[1]);
                reasons.add(reason);
            }
            return BackendStandIn.Reply.ok(java.util.Collections.singletonMap("domainValues", reasons));
        });
        // callTransferringLearningFileToOtherEmirateSubmitJourney: { applicationReferenceNo, transferToState,
        // selectedReasonCode } -> { activePhase: DOCUMENT_VERIFICATION | REVIEW_APPLICATION }
        server.on("POST", PREFIX + "/license-file/to-other-emirates/submit-transfer-learning", request ->
                submit(request, "activePhase", "REVIEW_APPLICATION", true));
        // callTransferringDriverLicenseToOtherEmirateSubmitJourney: { applicationReferenceNo, transferToState }
        // -> { activeApplicationPhase: DOCUMENT_VERIFICATION | PAYMENT }
        server.on("POST", PREFIX + "/driving-license/to-other-emirates/submit-transfer-license", request ->
                submit(request, "activeApplicationPhase", "PAYMENT", false));
        // The documents an application that needs them asks for: { documentMatrix [...] }
        server.on("GET", PREFIX + "/license-file/to-other-emirates/document-matrix", request ->
                documentMatrix("LEARNING_FILE", "Existing learning file"));
        server.on("GET", PREFIX + "/driving-license/to-other-emirates/document-matrix", request ->
                documentMatrix("NOC_LETTER", "No objection letter of the new emirate"));
    }

    private BackendStandIn.Reply submit(BackendStandIn.Request request, String phaseField, String phaseWithoutDocuments,
            boolean needsReason) {
        synchronized (this) {
            JsonObject body = request.json().getAsJsonObject();
            Application application = applications.get(body.get("applicationReferenceNo").getAsString());
            if (application == null || !application.emiratesId.equals(emiratesId(request))) {
                return error(404, "APPLICATION_NOT_FOUND", "No transfer application with this reference number");
            }
            JsonObject state = body.has("transferToState") && body.get("transferToState").isJsonObject()
                    ? body.getAsJsonObject("transferToState") : null;
            if (state == null || !state.has("code")) {
                return error(400, "EMIRATE_REQUIRED", "Select the emirate to transfer to");
            }
            if (needsReason && (!body.has("selectedReasonCode") || body.get("selectedReasonCode").getAsString().isEmpty())) {
                return error(400, "REASON_REQUIRED", "Select the reason for the transfer");
            }
            application.transferToEmirate = state.get("code").getAsString();
            application.reasonCode = needsReason ? body.get("selectedReasonCode").getAsString() : null;
            return BackendStandIn.Reply.ok(java.util.Collections.singletonMap(phaseField,
                    application.needsDocuments ? "DOCUMENT_VERIFICATION" : phaseWithoutDocuments));
        }
    }

    private static BackendStandIn.Reply documentMatrix(String code, String name) {
        Map<String, Object> document = new LinkedHashMap<>();
        document.put("documentCode", code);
        document.put("documentName", name);
        document.put("allowedExtensions", "PDF, JPG, PNG");
        document.put("maxSize", 2);
        return BackendStandIn.Reply.ok(java.util.Collections.singletonMap("documentMatrix",
                java.util.Collections.singletonList(document)));
    }

    /** The Emirates ID that the call's licensing headers name, or "" when they name none. */
    private static String emiratesId(BackendStandIn.Request request) {
        String payload = request.header("LicencingAuthPayload");
        if ("EMIRATES_ID".equals(request.header("LicencingAuthType")) && payload != null && payload.trim().startsWith("{")) {
            JsonObject body = JsonParser.parseString(payload).getAsJsonObject();
            return body.has("nationalId") && !body.get("nationalId").isJsonNull() ? body.get("nationalId").getAsString() : "";
        }
        return "";
    }

    private static BackendStandIn.Reply error(int status, String code, String description) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("errorCode", code);
        m.put("errorDescription", description);
        return BackendStandIn.Reply.json(status, m);
    }
}
