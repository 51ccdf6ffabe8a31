// Stand-in for the phone app's backend: modifying a learning permit (vldl) through
// vldl/network/IssueNewDriverLicenseService: checking that a change may start, asking to cancel the learning file,
// asking to move the training to another driving institute or branch (reasons, the institutes on offer, the reason,
// the destination branch, the modified contract), withdrawing such a pending request, and the learning file that a
// learning permit renewal starts from, the licence's issue once its driving tests are passed, the renewal's summary, fee and ePay (unpaid unless a test marks it paid; paid, the
// permit runs a year longer), and its learning permit as My Docs lists it.
// Every call names the applicant by its LicencingAuthType/LicencingAuthPayload headers (an Emirates ID); a signed-in
// user (no licensing headers) is named by the Authorization header. A signed-in user who came through UAE PASS (the
// profile holds an Emirates ID) and linked no traffic file has a learning file of the stand-in's own (LP- and the ID's
// last nine digits) at Emirates Driving Institute's Al Qusais branch; the institutes (its own two beside tests' ones)
// and the reasons for a change (a test's, else its own) are on offer.
package standin.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class LearningPermitModifyEndpoints implements BackendStandIn.Part {

    private static final String PREFIX = "/api-gw/driver-license-service/issuelicense/api";

    /** The reasons for changing the driving institute that the domain list offers: key and description. */
    private final Map<String, String> reasons = new LinkedHashMap<>();

    /** Driving institutes that take learners: each with its branches (trade licence to name) and its package price. */
    private final List<Institute> institutes = new ArrayList<>();

    /** Open learning files by application reference. */
    private final Map<String, LearningFile> files = new LinkedHashMap<>();

    /** The reasons for a change of institute that the stand-in offers while no test adds any. */
    private static final Map<String, String> OWN_REASONS = new LinkedHashMap<>();
    static {
        OWN_REASONS.put("FAR_LOCATION", "The branch is far from home");
        OWN_REASONS.put("TRAINING_TIMES", "The training times do not suit me");
    }

    private BackendStandIn server;

    public LearningPermitModifyEndpoints() {
        addInstitute("Emirates Driving Institute", "DI-1001", 4500, "DI-1001-1", "Al Qusais", "DI-1001-2", "Al Barsha");
        addInstitute("Creek Driving Centre", "DI-3001", 4800, "DI-3001-1", "Al Garhoud");
    }

    /** A learning permit renewal's fee (AED). */
    private static final double RENEWAL_FEE = 100.0;

    /** Renewals whose summary (with its invoice) was given: application reference to payment reference. */
    private final Map<String, String> renewals = new LinkedHashMap<>();

    public static final class Institute {
        final String name;
        final String tradeLicense;
        final int price;
        final Map<String, String> branches = new LinkedHashMap<>();

        Institute(String name, String tradeLicense, int price) {
            this.name = name;
            this.tradeLicense = tradeLicense;
            this.price = price;
        }
    }

    public static final class LearningFile {
        final String applicant;
        String branchTradeLicense;
        /** The reason key submitted for a change of institute (null: none yet). */
        String reason;
        /** The branch that a pending change of institute moves the training to (null: none). */
        String destinationBranch;
        /** The change asked for and not yet decided: CANCEL_LEARNING_FILE or CHANGE_DRIVING_INSTITUTE (null: none). */
        String pendingChange;
        /** The learning permit's expiry date (yyyy-MM-dd): a year after the file was opened. */
        String expiryDate = java.time.LocalDate.now().plusYears(1).toString();

        LearningFile(String applicant, String branchTradeLicense) {
            this.applicant = applicant;
            this.branchTradeLicense = branchTradeLicense;
        }
    }

    /** Adds a reason for changing institute to the domain list. */
    public void addReason(String key, String description) {
        reasons.put(key, description);
    }

    /** Adds a driving institute with its branches, given as trade licence, name, trade licence, name, ... */
    public void addInstitute(String name, String tradeLicense, int price, String... branches) {
        Institute institute = new Institute(name, tradeLicense, price);
        for (int i = 0; i + 1 < branches.length; i += 2) institute.branches.put(branches[i], branches[i + 1]);
        institutes.add(institute);
    }

    /** Opens a learning file for the applicant, trained at the branch with that trade licence. */
    public void openLearningFile(String applicant, String applicationReferenceNo, String branchTradeLicense) {
        files.put(applicationReferenceNo, new LearningFile(applicant, branchTradeLicense));
    }

    /** The reference of the learning file that the call's applicant holds (opening the stand-in's own, see above), or null. */
    synchronized String openFileOf(BackendStandIn.Request request) {
        String applicant = applicant(request);
        String reference = null;
        for (Map.Entry<String, LearningFile> e : files.entrySet()) if (e.getValue().applicant.equals(applicant)) reference = e.getKey();
        ProfileEndpoints profile = server == null ? null : server.part(ProfileEndpoints.class);
        String id = profile == null ? "" : java.util.Objects.toString(profile.field("emiratesId"), "");
        if (reference == null && RenewReplaceDrivingLicenceEndpoints.signedIn(request) && id.length() >= 9 && profile.field("trafficNumber") == null) {
            reference = "LP-" + id.substring(id.length() - 9);
            openLearningFile(applicant, reference, "DI-1001-1");
        }
        return reference;
    }

    private Map<String, String> reasons() {
        return reasons.isEmpty() ? OWN_REASONS : reasons;
    }

    public boolean isOpen(String applicationReferenceNo) {
        return files.containsKey(applicationReferenceNo);
    }

    /** The change that the application asked for and that is still pending (null: none). */
    public String pendingChange(String applicationReferenceNo) {
        LearningFile file = files.get(applicationReferenceNo);
        return file == null ? null : file.pendingChange;
    }

    /** The branch that the application's pending change of institute moves the training to (null: none). */
    public String pendingDestinationBranch(String applicationReferenceNo) {
        LearningFile file = files.get(applicationReferenceNo);
        return file == null ? null : file.destinationBranch;
    }

    @Override
    public void register(BackendStandIn server) {
        this.server = server;
        // VLDLService.getDrivingLearningPermitsActiveApplication (renew-permit/load-active-application): the applicant's open
        // learning file {referenceNo, activePhase}; with none, 400 PERMIT_RENEW_NOT_ELIGIBLE (the learning permits' empty page)
        server.on("GET", "/api-gw/driver-license-service/renew-permit/load-active-application", request -> {
            String reference = openFileOf(request);
            if (reference == null) return error(400, "PERMIT_RENEW_NOT_ELIGIBLE", "No learning permit to renew");
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("referenceNo", reference);
            reply.put("activePhase", "IN_PROGRESS");
            return BackendStandIn.Reply.ok(reply);
        });
        // docs MyDocService.getMyDrivingLearningPermitsDoc: the permit of the applicant's open learning file, as My Docs
        // lists it (DocDrivingLearningPermit); with none, 404 (My Docs leaves the section out)
        server.on("GET", "/api-gw/driver-license-service/renew-permit/learning-file-summary/my-docs", request -> {
            String reference = openFileOf(request);
            if (reference == null) return error(404, "LEARNING_FILE_NOT_FOUND", "No open learning file");
            LearningFile file = files.get(reference);
            String digits = reference.replaceAll("\\D", "");
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("permitNo", digits.substring(Math.max(0, digits.length() - 9)));
            reply.put("referenceNo", reference);
            reply.put("permitExpiryDate", file.expiryDate);
            reply.put("transactionId", permitNumber(reference));
            reply.put("issueDate", java.time.LocalDate.parse(file.expiryDate).minusYears(1).toString());
            reply.put("permittedVehicle", "Light vehicle");
            reply.put("renewable", file.pendingChange == null);
            return BackendStandIn.Reply.ok(reply);
        });
        // VLDLService.getDriverLearningPermitsFileSummary: the renewal's summary of the applicant's learning file
        // {customerInfo: fullName, rtaUnifiedNo (the permit's number), syncedEntityId (traffic file), permitExpiryDate;
        // paymentDetails: the renewal fee on the payer's invoice, as DrivingLicenseInvoiceSummaryResponse}
        server.on("GET", "/api-gw/driver-license-service/renew-permit/learning-file-summary/applicationReferenceNo/{referenceNo}", request -> {
            String reference = request.pathParam("referenceNo");
            BackendStandIn.Reply refused = checkOwner(request, reference);
            if (refused != null) return refused;
            LearningFile file = files.get(reference);
            DrivingEndpoints driving = server.part(DrivingEndpoints.class);
            Map<String, Object> customer = new LinkedHashMap<>();
            ProfileEndpoints profile = server.part(ProfileEndpoints.class);
            customer.put("fullName", RenewReplaceDrivingLicenceEndpoints.signedIn(request) && profile != null && profile.field("username") != null
                    ? (profile.field("firstName") + " " + java.util.Objects.toString(profile.field("lastName"), "")).trim() : "Customer " + file.applicant);
            customer.put("rtaUnifiedNo", permitNumber(reference));
            customer.put("syncedEntityId", driving == null ? null : driving.trafficFileNo(file.applicant));
            customer.put("permitExpiryDate", file.expiryDate);
            Map<String, Object> fee = new LinkedHashMap<>();
            fee.put("code", "DRIVING_LEARNING_PERMIT");
            fee.put("description", "Learning permit renewal fee");
            fee.put("originalAmount", RENEWAL_FEE);
            fee.put("amountDue", RENEWAL_FEE);
            fee.put("main", true);
            Map<String, Object> payer = new LinkedHashMap<>();
            payer.put("nationalId", file.applicant);
            payer.put("name", customer.get("fullName"));
            Map<String, Object> invoice = new LinkedHashMap<>();
            invoice.put("payerDetails", payer);
            invoice.put("certificateDetails", List.of(fee));
            invoice.put("finesDetails", new ArrayList<>());
            Map<String, Object> payment = new LinkedHashMap<>();
            synchronized (this) {
                renewals.put(reference, "PAY-" + reference);
            }
            payment.put("journeyRefNo", reference);
            payment.put("rtaPaymentReference", "PAY-" + reference);
            payment.put("invoiceNumber", "INV-" + reference);
            payment.put("transactionAmount", String.valueOf(RENEWAL_FEE));
            payment.put("invoice", invoice);
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("customerInfo", customer);
            reply.put("paymentDetails", payment);
            return BackendStandIn.Reply.ok(reply);
        });
        // DriverLicenseService's send-for-payment and confirmation of a renewal given above {journeyRefNo,
        // rtaPaymentReference, ...}: its ePay page {url, sptrn}; the confirmation answers unpaid (400
        // EPAY.PAYMENT_NOT_COMPLETED) until a test's own call marks it paid, then the permit runs a year longer
        // (another journey goes to the part that answered before)
        BackendStandIn.Handler otherSend = server.handler("POST", "/api-gw/driver-license-service/payment/send-for-payment-epay");
        BackendStandIn.Handler otherConfirm = server.handler("POST", "/api-gw/driver-license-service/payment/confirm-journey-epay");
        server.on("POST", "/api-gw/driver-license-service/payment/send-for-payment-epay", request -> {
            String reference = text(body(request), "journeyRefNo");
            String payment = text(body(request), "rtaPaymentReference");
            synchronized (this) {
                if (!renewals.containsKey(reference) && otherSend != null) return otherSend.handle(request);
                BackendStandIn.Reply refused = checkOwner(request, reference);
                if (refused != null) return refused;
                if (!payment.equals(renewals.get(reference))) return error(404, "PAYMENT_NOT_FOUND", "No payment " + payment);
            }
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("url", "https://epay-staging.example/pay?rtaPaymentReference=" + payment);
            reply.put("sptrn", "SPT" + reference.replaceAll("\\D", ""));
            return BackendStandIn.Reply.ok(reply);
        });
        server.on("POST", "/api-gw/driver-license-service/payment/confirm-journey-epay", request -> {
            String reference = text(body(request), "journeyRefNo");
            String payment = text(body(request), "rtaPaymentReference");
            synchronized (this) {
                if (!renewals.containsKey(reference) && otherConfirm != null) return otherConfirm.handle(request);
                if (!payment.equals(renewals.get(reference))) return error(404, "PAYMENT_NOT_FOUND", "No payment " + payment);
                if (!server.isPaid(payment)) return error(400, "EPAY.PAYMENT_NOT_COMPLETED", "The payment " + payment + " was not completed");
                LearningFile file = files.get(reference);
                renewals.remove(reference);
                if (file != null) file.expiryDate = java.time.LocalDate.parse(file.expiryDate).plusYears(1).toString();
            }
            return BackendStandIn.Reply.ok(new LinkedHashMap<>());
        });
        // IssueNewDriverLicenseService.issueLicenseSubmit: {applicationReferenceNo} -> 200, no body, once the applicant's
        // open learning file has passed its three driving tests (the licence's issue goes on to delivery and payment)
        server.on("POST", PREFIX + "/issue-license/submit", request -> {
            String reference = reference(request);
            BackendStandIn.Reply refused = checkOwner(request, reference);
            if (refused != null) return refused;
            DrivingEndpoints driving = server.part(DrivingEndpoints.class);
            if (driving == null || !driving.passedAll(files.get(reference).applicant)) {
                return error(400, "DRIVING_TESTS_NOT_PASSED", "The learning file " + reference + " has not passed its driving tests");
            }
            return empty();
        });
        // VLDLService.checkDrivingTestEligibility: the applicant's open learning file (the learning permit dashboard's
        // summary, and a driving test's booking): its reference, institute, permit and whether it may be modified
        server.on("GET", "/api-gw/driver-license-service/issuelicensejourney/api/check-eligibility", request -> {
            String applicant = applicant(request);
            String reference = openFileOf(request);
            if (reference == null) return error(404, "LEARNING_FILE_NOT_FOUND", "No open learning file");
            LearningFile file = files.get(reference);
            String institute = null;
            for (Institute i : institutes) if (i.branches.containsKey(file.branchTradeLicense)) institute = i.name;
            Map<String, Object> options = new LinkedHashMap<>();
            options.put("gearType", file.pendingChange == null);
            options.put("vipProfile", file.pendingChange == null);
            options.put("normalToGolden", file.pendingChange == null);
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("applicationReferenceNo", reference);
            reply.put("drivingInstitute", institute);
            reply.put("branchTradeLicenseNo", file.branchTradeLicense);
            DrivingEndpoints driving = server.part(DrivingEndpoints.class);
            Long trafficFile = driving == null ? null : driving.trafficFileNo(applicant);
            // a signed-in learner's journey is on the learning file's digits (DrivingEndpoints)
            if (trafficFile == null && RenewReplaceDrivingLicenceEndpoints.signedIn(request)) trafficFile = Long.valueOf(reference.replaceAll("\\D", ""));
            reply.put("trafficFileNumber", trafficFile);
            reply.put("learningPermitNumber", permitNumber(reference));
            reply.put("learningPermitExpiryDate", file.expiryDate);
            reply.put("learningPermitExpired", java.time.LocalDate.parse(file.expiryDate).isBefore(java.time.LocalDate.now()));
            reply.put("modificationPermitEligibility", file.pendingChange == null);
            reply.put("downloadContractEligibility", true);
            reply.put("modificationOptions", options);
            return BackendStandIn.Reply.ok(reply);
        });
        // IssueNewDriverLicenseService.getModifyLearningPermitActiveJourneyPhase: {type, referenceNo, serviceStatus} of the
        // learning file's pending change (WAITING_APPROVAL), nulls with none
        server.on("GET", PREFIX + "/change-learning-file-info/active-service/applicationReferenceNo/{applicationRefNo}", request -> {
            String reference = request.pathParam("applicationRefNo");
            BackendStandIn.Reply refused = checkOwner(request, reference);
            if (refused != null) return refused;
            String pending = files.get(reference).pendingChange;
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("type", pending == null ? null : pending.equals("CHANGE_DRIVING_INSTITUTE") ? "TRANSFER_LEARNING_FILE_TO_OTHER_CENTER" : pending);
            reply.put("referenceNo", pending == null ? null : reference);
            reply.put("serviceStatus", pending == null ? null : "WAITING_APPROVAL");
            return BackendStandIn.Reply.ok(reply);
        });
        // IssueNewDriverLicenseService.callModifyPermitValidateJourney: no body -> 200 when the applicant has an open
        // learning file with no pending change
        server.on("GET", PREFIX + "/change-learning-file-info/validate-journey", request -> {
            String reference = openFileOf(request);
            LearningFile own = reference == null ? null : files.get(reference);
            if (own == null) return error(404, "LEARNING_FILE_NOT_FOUND", "No open learning file");
            if (own.pendingChange != null) {
                return error(409, "PENDING_CHANGE_REQUEST", "A change of this learning file is already pending");
            }
            return empty();
        });
        // IssueNewDriverLicenseService.cancelLearningPermit: {applicationReferenceNo} -> 200, the cancellation is pending
        server.on("POST", PREFIX + "/change-learning-file-info/cancel-learning-file/submit", request -> {
            String reference = reference(request);
            BackendStandIn.Reply refused = checkOwner(request, reference);
            if (refused != null) return refused;
            LearningFile file = files.get(reference);
            if (file.pendingChange != null) return error(409, "PENDING_CHANGE_REQUEST", "A change is already pending");
            file.pendingChange = "CANCEL_LEARNING_FILE";
            return empty();
        });
        // IssueNewDriverLicenseService.getDrivingInstituteReasonsList: -> {domainValues: [{value, description}]}
        server.on("GET", PREFIX + "/change-learning-file-info/domains/code/CHANGE_DRIVING_INSTITUTE", request -> {
            List<Map<String, Object>> values = new ArrayList<>();
            for (Map.Entry<String, String> reason : reasons().entrySet()) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("value", reason.getKey());
                m.put("description", reason.getValue());
                values.add(m);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("domainValues", values);
            return BackendStandIn.Reply.ok(m);
        });
        // IssueNewDriverLicenseService.getChangeableDrivingInstituteList: -> {drivingInstituteList: [...]}, every
        // institute with its branches (the current branch among them, as the screen finds it there)
        server.on("GET", PREFIX + "/change-institute/institutes/applicationReferenceNo/{applicationRefNo}", request -> {
            String reference = request.pathParam("applicationRefNo");
            BackendStandIn.Reply refused = checkOwner(request, reference);
            if (refused != null) return refused;
            List<Map<String, Object>> list = new ArrayList<>();
            for (Institute institute : institutes) list.add(institute(institute));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("drivingInstituteList", list);
            return BackendStandIn.Reply.ok(m);
        });
        // IssueNewDriverLicenseService.callChangeDrivingInstituteSubmitReason: {applicationReferenceNo, reason} -> 200
        server.on("POST", PREFIX + "/change-institute/reason/submit", request -> {
            String reference = reference(request);
            BackendStandIn.Reply refused = checkOwner(request, reference);
            if (refused != null) return refused;
            String reason = text(body(request), "reason");
            if (!reasons().containsKey(reason)) return error(400, "INVALID_REASON", "Unknown reason " + reason);
            files.get(reference).reason = reason;
            return empty();
        });
        // IssueNewDriverLicenseService.callChangeDrivingInstituteSubmitDestinationBranch:
        // {applicationReferenceNo, destinationTradeLicense} -> 200, the change is pending
        server.on("POST", PREFIX + "/change-institute/submit-destination-branch", request -> {
            String reference = reference(request);
            BackendStandIn.Reply refused = checkOwner(request, reference);
            if (refused != null) return refused;
            LearningFile file = files.get(reference);
            if (file.pendingChange != null) return error(409, "PENDING_CHANGE_REQUEST", "A change is already pending");
            if (file.reason == null) return error(409, "REASON_REQUIRED", "Submit the reason for the change first");
            String destination = text(body(request), "destinationTradeLicense");
            if (branchName(destination) == null) return error(400, "BRANCH_NOT_FOUND", "No branch " + destination);
            if (destination.equals(file.branchTradeLicense)) {
                return error(400, "SAME_BRANCH", "The training already takes place at this branch");
            }
            file.destinationBranch = destination;
            file.pendingChange = "CHANGE_DRIVING_INSTITUTE";
            return empty();
        });
        // IssueNewDriverLicenseService.downloadModifiedTrainingContract: {applicationReferenceNo, dlsServiceCode} ->
        // {attachment: the contract as base64 PDF, mimeType}
        server.on("POST", PREFIX + "/change-learning-file-info/download/contract", request -> {
            String reference = reference(request);
            BackendStandIn.Reply refused = checkOwner(request, reference);
            if (refused != null) return refused;
            LearningFile file = files.get(reference);
            String branch = file.destinationBranch != null ? file.destinationBranch : file.branchTradeLicense;
            String pdf = "%PDF-1.4\n% Training contract of application " + reference + " ("
                    + text(body(request), "dlsServiceCode") + "), branch " + branchName(branch) + "\n%%EOF\n";
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("attachment", Base64.getEncoder().encodeToString(pdf.getBytes(StandardCharsets.UTF_8)));
            m.put("mimeType", "application/pdf");
            return BackendStandIn.Reply.ok(m);
        });
        // IssueNewDriverLicenseService.callModifyPermitCancelChange: {applicationReferenceNo} -> 200, the pending
        // change (a cancellation or a change of institute) is withdrawn
        server.on("POST", PREFIX + "/change-learning-file-info/request/cancel", request -> {
            String reference = reference(request);
            BackendStandIn.Reply refused = checkOwner(request, reference);
            if (refused != null) return refused;
            LearningFile file = files.get(reference);
            if (file.pendingChange == null) return error(404, "NO_PENDING_CHANGE", "No pending change to cancel");
            file.pendingChange = null;
            file.destinationBranch = null;
            file.reason = null;
            return empty();
        });
    }

    private Map<String, Object> institute(Institute institute) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("partnerName", institute.name);
        m.put("mainBranchName", institute.branches.isEmpty() ? null : institute.branches.values().iterator().next());
        m.put("startFrom", institute.price);
        m.put("tradeLicense", institute.tradeLicense);
        List<Map<String, Object>> branches = new ArrayList<>();
        for (Map.Entry<String, String> branch : institute.branches.entrySet()) {
            Map<String, Object> b = new LinkedHashMap<>();
            b.put("branchName", branch.getValue());
            b.put("tradeLicense", branch.getKey());
            branches.add(b);
        }
        m.put("branchesList", branches);
        Map<String, Object> training = new LinkedHashMap<>();
        training.put("price", institute.price);
        training.put("dIPackageID", institute.tradeLicense + "-STANDARD");
        training.put("packageName", "Standard");
        m.put("packages", List.of(training));
        return m;
    }

    private String branchName(String tradeLicense) {
        for (Institute institute : institutes) {
            String name = institute.branches.get(tradeLicense);
            if (name != null) return name;
        }
        return null;
    }

    /** Refuses a reference that names no open learning file, or one of another applicant. */
    private BackendStandIn.Reply checkOwner(BackendStandIn.Request request, String reference) {
        LearningFile file = files.get(reference);
        if (file == null) return error(404, "LEARNING_FILE_NOT_FOUND", "No open learning file " + reference);
        if (!file.applicant.equals(applicant(request))) {
            return error(403, "NOT_APPLICANT", "The learning file belongs to another applicant");
        }
        return null;
    }

    private static JsonObject body(BackendStandIn.Request request) {
        JsonElement json = request.json();
        return json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
    }

    private static String reference(BackendStandIn.Request request) {
        return text(body(request), "applicationReferenceNo");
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

    /** A learning permit's number: its reference's digits (their last nine). */
    private static Integer permitNumber(String reference) {
        String digits = reference.replaceAll("\\D", "");
        return digits.isEmpty() ? null : Integer.valueOf(digits.substring(Math.max(0, digits.length() - 9)));
    }
}
