// Stand-in for the phone app's backend: the driving licence entry that RenewReplaceDriverLicenseCommonHelperImpl
// (vldl/drivingLicenseNew/common) opens: the customer's full driver info (IssueNewDriverLicenseService.driver-infos)
// and the new-licence eligibility check (validate-customer-eligibility), whose answers send the customer to the
// renew/replace/amend screen (a licence holder), the learning permit dashboard (a learner who may book a test), the
// Dubai Health doctor's certificate (a new applicant whose eye test needs it) or the new licence stepper.
// A customer is named by the LicencingAuthType/LicencingAuthPayload headers (an Emirates ID) or, signed in, by the
// Authorization header; an Emirates ID that no test registered is a new applicant without a licence, a user signed in
// through the app (no licensing headers) whose linked traffic file holds the licence it was linked by, or a guest whose
// identity VldlCoreEndpoints verified, whom no test registered, holds a valid licence (a signed-in user with no linked
// file has none), and the onboarding user check (OnBoardingService.checkOnBoardingUser) answers such a user's
// profile as active and onboarded; a signed-in user with no linked file gets the onboarding profile of their own,
// unless LearningPermitModifyEndpoints holds a learning file of theirs: an onboarded learner.
package standin.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.LinkedHashMap;
import java.util.Map;

public final class RenewReplaceDrivingLicenceEndpoints implements BackendStandIn.Part {

    private static final String SERVICE = "/api-gw/driver-license-service";
    private static final String PREFIX = SERVICE + "/issuelicense/api";

    /** Renewal, replacement and amendment journeys opened, by reference: the applicant. */
    private final Map<String, String> journeys = new LinkedHashMap<>();

    /** What each replacement or amendment journey submitted: reason (or "") and the English name. */
    private final Map<String, String> submissions = new LinkedHashMap<>();

    /** The delivery method verified for each journey. */
    private final Map<String, String> deliveries = new LinkedHashMap<>();

    /** Journeys sent for payment (a payment transaction opened), by reference: the payment reference. */
    private final Map<String, String> sentForPayment = new LinkedHashMap<>();

    /** The applicant who opened the journey of that reference (null: no such journey). */
    public synchronized String journeyApplicant(String reference) {
        return journeys.get(reference);
    }

    /** What the journey submitted ("REASON|English name"; null: nothing). */
    public synchronized String submission(String reference) {
        return submissions.get(reference);
    }

    /** The delivery method verified for the journey (null: none). */
    public synchronized String delivery(String reference) {
        return deliveries.get(reference);
    }

    /** What the backend knows of a customer. */
    public enum Kind { NEW_APPLICANT, LICENCE_HOLDER, LEARNER, NEEDS_DOCTOR_CERTIFICATE }

    private final Map<String, Kind> customers = new LinkedHashMap<>();

    /** Doctor's certificate applications opened by the eligibility check, by applicant. */
    private final Map<String, String> doctorApplications = new LinkedHashMap<>();

    /** New licence applications (a learning file to open) that the eligibility check opened, by applicant. */
    private final Map<String, String> newApplications = new LinkedHashMap<>();
    /** The active phase of each new licence application (an activePhase name; none while its steps are filled in). */
    private final Map<String, String> newApplicationPhases = new LinkedHashMap<>();

    /** Moves a new licence application to a phase (DrivingLicenceJobsEndpoints, as its steps complete). */
    public synchronized void newApplicationPhase(String reference, String phase) {
        newApplicationPhases.put(reference, phase);
    }

    /** Drops a cancelled new licence application (its applicant's next eligibility check opens a new one). */
    public synchronized void cancelNewApplication(String reference) {
        newApplications.values().remove(reference);
        newApplicationPhases.remove(reference);
        journeys.remove(reference);
    }

    /** Whether the applicant's new licence application waits for its training contract to be signed. */
    public synchronized boolean awaitsContract(BackendStandIn.Request request) {
        String reference = newApplications.get(applicant(request));
        return reference != null && "SIGN_CONTRACT".equals(newApplicationPhases.get(reference));
    }

    /** The phase a new licence application has reached (null: its first steps). */
    public synchronized String newApplicationPhase(String reference) {
        return newApplicationPhases.get(reference);
    }

    /** Registers a customer (an Emirates ID, or a signed-in user's token) as the backend knows them. */
    public synchronized void customer(String applicant, Kind kind) {
        customers.put(applicant, kind);
    }

    public synchronized void reset() {
        customers.clear();
        doctorApplications.clear();
        newApplications.clear();
        newApplicationPhases.clear();
        journeys.clear();
        submissions.clear();
        deliveries.clear();
        sentForPayment.clear();
    }

    private synchronized Kind kindOf(BackendStandIn.Request request) {
        Kind kind = customers.get(applicant(request));
        if (kind != null) return kind;
        LearningPermitModifyEndpoints learning = server == null ? null : server.part(LearningPermitModifyEndpoints.class);
        if (signedIn(request) && learning != null && learning.openFileOf(request) != null) return Kind.LEARNER;
        return (signedIn(request) && linkedFile()) || verifiedGuest(request) ? Kind.LICENCE_HOLDER : Kind.NEW_APPLICANT;
    }

    /** The signed-in user linked a traffic file (by its licence, ProfileEndpoints' link-traffic). */
    private boolean linkedFile() {
        ProfileEndpoints profiles = server == null ? null : server.part(ProfileEndpoints.class);
        return profiles != null && profiles.field("trafficNumber") != null;
    }

    /**
     * A signed-in user whom no test registered, with a linked traffic file that holds a licence: the person of the
     * profile and that licence {English name, e-mail, mobile, Emirates ID, licence number, issue date, expiry date};
     * else null (the applicant's own made-up details).
     */
    private String[] linkedHolder(BackendStandIn.Request request) {
        DocsEndpoints docs = server == null ? null : server.part(DocsEndpoints.class);
        java.util.List<java.util.List<Map<String, Object>>> file = docs == null ? null : docs.signedInFile(server);
        synchronized (this) {
            if (!signedIn(request) || customers.containsKey(applicant(request)) || file == null || file.get(1).isEmpty()) return null;
        }
        ProfileEndpoints profiles = server.part(ProfileEndpoints.class);
        Map<String, Object> licence = file.get(1).get(0);
        return new String[] {
            (java.util.Objects.toString(profiles.field("firstName"), "") + " " + java.util.Objects.toString(profiles.field("lastName"), "")).trim(),
            String.valueOf(profiles.field("email")), String.valueOf(profiles.field("mobileNumber")),
            java.util.Objects.toString(profiles.field("emiratesId"), ""), String.valueOf(licence.get("licenseNumber")),
            java.util.Objects.toString(licence.get("issueDate"), null), String.valueOf(licence.get("expiry"))};
    }

    private BackendStandIn server;

    /** A guest whose identity (Emirates ID, mobile and SMS code) the licensing system verified: a driver on its file. */
    private boolean verifiedGuest(BackendStandIn.Request request) {
        VldlCoreEndpoints core = server == null ? null : server.part(VldlCoreEndpoints.class);
        return core != null && request.header("LicencingAuthPayload") != null && core.isVerified(applicant(request));
    }

    /** A user signed in through the app: a bearer token and no licensing headers. */
    static boolean signedIn(BackendStandIn.Request request) {
        String authorization = request.header("Authorization");
        return request.header("LicencingAuthPayload") == null && authorization != null && authorization.startsWith("Bearer ")
                && authorization.length() > "Bearer ".length();
    }

    @Override
    public void register(BackendStandIn server) {
        this.server = server;
        // OnBoardingService.checkOnBoardingUser: a profile the onboarding part holds; a user signed in through the app
        // with no linked traffic file: that user's own onboarding profile (a new one starts it); else for a signed-in
        // user (or a verified guest) CheckUserResponse{profileStatus ACTIVE_PROFILE, onboardingPhase COMPLETED}, so
        // that a licensing service opens with the user's own session or identity (OnBoardingCommonHelperImpl.handleCheckUserSuccessResult)
        BackendStandIn.Handler otherUserCheck = server.handler("POST", "/api-gw/driver-license-service/onboarding/v2/user-check");
        server.on("POST", "/api-gw/driver-license-service/onboarding/v2/user-check", request -> {
            BackendStandIn.Reply other = otherUserCheck == null ? null : otherUserCheck.handle(request);
            if ((other != null && other.status != 404) || !(signedIn(request) || verifiedGuest(request))) {
                return other != null ? other : error(404, "PROFILE_NOT_FOUND", "No onboarding profile for this user");
            }
            ProfileEndpoints account = server.part(ProfileEndpoints.class);
            if (signedIn(request) && !linkedFile() && account != null && account.field("username") != null && kindOf(request) != Kind.LEARNER) {
                return BackendStandIn.Reply.ok(server.part(OnBoardingEndpoints.class)
                        .signedInProfile(String.valueOf(account.field("username")), (java.util.Objects.toString(account.field("firstName"), "") + " " + java.util.Objects.toString(account.field("lastName"), "")).trim(),
                                String.valueOf(account.field("email")), String.valueOf(account.field("mobileNumber"))));
            }
            Map<String, Object> summary = new LinkedHashMap<>();
            summary.put("mobile", "971500000000");
            Map<String, Object> trpProfile = new LinkedHashMap<>();
            trpProfile.put("summaryInfo", summary);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("profileStatus", "ACTIVE_PROFILE");
            m.put("onboardingPhase", "COMPLETED");
            m.put("trpProfileVM", trpProfile);
            return BackendStandIn.Reply.ok(m);
        });
        // IssueNewDriverLicenseService.getFullDriverCustomerInfo: headers -> FullDriverCustomerInfoResponse
        server.on("GET", PREFIX + "/driver-infos", request -> {
            String applicant = applicant(request);
            Kind kind = kindOf(request);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("hasDrivingLicense", kind == Kind.LICENCE_HOLDER);
            m.put("bookAppointmentEligibility", kind == Kind.LEARNER);
            m.put("newLPEligibility", kind == Kind.NEW_APPLICANT || kind == Kind.NEEDS_DOCTOR_CERTIFICATE);
            m.put("renewDLEligibility", kind == Kind.LICENCE_HOLDER);
            m.put("amendDLEligibility", kind == Kind.LICENCE_HOLDER);
            m.put("replaceDLEligibility", kind == Kind.LICENCE_HOLDER);
            m.put("evaluationFileEligibility", false);
            if (kind == Kind.NEEDS_DOCTOR_CERTIFICATE) m.put("newLPRequiredTestType", "MEDICAL_TEST");
            // a signed-in user's linked file: the profile's person and the file's licence
            String[] holder = linkedHolder(request);
            Map<String, Object> summary = new LinkedHashMap<>();
            summary.put("englishFullName", holder != null ? holder[0] : "Customer " + applicant);
            summary.put("arabicFullName", holder != null ? holder[0] : "Customer " + applicant);
            summary.put("mobile", holder != null ? holder[2] : "971500000000");
            summary.put("email", holder != null ? holder[1] : "customer@example.com");
            Map<String, Object> profile = new LinkedHashMap<>();
            profile.put("summaryInfo", summary);
            Map<String, Object> infos = new LinkedHashMap<>();
            infos.put("individualProfileDocument", profile);
            if (kind == Kind.LICENCE_HOLDER) {
                Map<String, Object> licence = new LinkedHashMap<>();
                java.time.LocalDate today = java.time.LocalDate.now();
                java.time.LocalDate expiry = holder != null ? java.time.LocalDate.parse(holder[6]) : today.plusDays(20);
                licence.put("licenseNo", holder != null ? holder[4] : String.valueOf(1000000 + Math.abs(applicant.hashCode() % 9000000)));
                licence.put("issueDate", holder != null && holder[5] != null ? holder[5] : today.minusYears(5).toString());
                licence.put("expiryDate", expiry.toString());
                licence.put("status", "VALID");
                infos.put("drivingLicenseInfo", licence);
                m.put("daysToExpire", java.time.temporal.ChronoUnit.DAYS.between(today, expiry));
            }
            m.put("drivinglicenseInfos", infos);
            return BackendStandIn.Reply.ok(m);
        });
        // IssueNewDriverLicenseService.checkCustomerEligibilityForNewDriverLicense: headers, {} ->
        // {checkEligibility{requiredDhaRequest, activeJourney}, createDoctorApplication{applicationReferenceNo}}
        server.on("POST", PREFIX + "/validate-customer-eligibility", request -> {
            String applicant = applicant(request);
            Kind kind = kindOf(request);
            if (kind == Kind.LICENCE_HOLDER) return error(400, "HAS_DRIVING_LICENSE", "The customer already holds a driving licence");
            Map<String, Object> check = new LinkedHashMap<>();
            check.put("requiredDhaRequest", kind == Kind.NEEDS_DOCTOR_CERTIFICATE);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("checkEligibility", check);
            if (kind == Kind.NEEDS_DOCTOR_CERTIFICATE) {
                String reference;
                synchronized (this) {
                    reference = doctorApplications.computeIfAbsent(applicant, a -> "DHA-" + (doctorApplications.size() + 1));
                }
                Map<String, Object> application = new LinkedHashMap<>();
                application.put("applicationReferenceNo", reference);
                m.put("createDoctorApplication", application);
            } else {
                // a new applicant's application (opened once; its phase once its steps are done), whose reference the steps name
                Map<String, Object> journey = new LinkedHashMap<>();
                synchronized (this) {
                    String reference = newApplications.computeIfAbsent(applicant, a -> "NDL-" + (7001 + newApplications.size()));
                    journeys.put(reference, applicant);
                    journey.put("referenceNo", reference);
                    journey.put("activePhase", newApplicationPhases.get(reference));
                }
                check.put("activeJourney", journey);
            }
            return BackendStandIn.Reply.ok(m);
        });
        // RenewReplaceDriverLicenseService.get{Renew,Replace,Amend}DriverLicenseDriverInfo: a licence holder's eye test
        // on record (taken today) and no fines or blockers; others have no licence to renew or replace
        for (String path : new String[] {"/driving-license-renew/driver-info", "/driving-license-replace/driver-info"}) {
            server.on("GET", SERVICE + path, request -> {
                String applicant = applicant(request);
                if (kindOf(request) != Kind.LICENCE_HOLDER) return error(400, "NO_DRIVING_LICENSE", "The customer holds no driving licence");
                Map<String, Object> eyeTest = new LinkedHashMap<>();
                eyeTest.put("rightEyeResult", 6);
                eyeTest.put("leftEyeResult", 6);
                eyeTest.put("withLenses", 0);
                eyeTest.put("testDate", java.time.LocalDate.now().toString());
                String[] holder = linkedHolder(request);
                eyeTest.put("emiratesId", holder != null ? holder[3] : applicant);
                Map<String, Object> violations = new LinkedHashMap<>();
                violations.put("fines", new java.util.ArrayList<>());
                violations.put("blockers", new java.util.ArrayList<>());
                violations.put("totalFinesAmount", 0.0);
                violations.put("totalBlockersAmount", 0.0);
                violations.put("totalBlackPoints", 0);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("customerEyeTest", eyeTest);
                m.put("violations", violations);
                return BackendStandIn.Reply.ok(m);
            });
        }
        // RenewReplaceDriverLicenseService.call{Renew,Replace}DriverLicenseCreateJourney: headers -> {applicationReferenceNo}
        for (String[] journey : new String[][] {{"/driving-license-renew/create-journey", "RDL-"}, {"/driving-license-replace/create-journey", "PDL-"}}) {
            server.on("POST", SERVICE + journey[0], request -> {
                String applicant = applicant(request);
                if (kindOf(request) != Kind.LICENCE_HOLDER) return error(400, "NO_DRIVING_LICENSE", "The customer holds no driving licence");
                String reference;
                synchronized (this) {
                    reference = journey[1] + (journeys.size() + 1);
                    journeys.put(reference, applicant);
                }
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("applicationReferenceNo", reference);
                return BackendStandIn.Reply.ok(m);
            });
        }
        // RenewReplaceDriverLicenseService.callAmendDriverLicenseCreateJourneyValidateEligibility: headers ->
        // {applicationDTO{applicationReferenceNo}}, a new amendment journey of a licence holder
        server.on("POST", SERVICE + "/driver-licence-amend/validate-eligibility", request -> {
            String applicant = applicant(request);
            if (kindOf(request) != Kind.LICENCE_HOLDER) return error(400, "NO_DRIVING_LICENSE", "The customer holds no driving licence");
            String reference;
            synchronized (this) {
                reference = "ADL-" + (journeys.size() + 1);
                journeys.put(reference, applicant);
            }
            Map<String, Object> application = new LinkedHashMap<>();
            application.put("applicationReferenceNo", reference);
            return BackendStandIn.Reply.ok(java.util.Collections.singletonMap("applicationDTO", application));
        });
        // RenewReplaceDriverLicenseService.call{Replace,Amend}DriverLicenseGetDocumentMatrix -> {documentMatrix}: the new
        // personal photo, which the holder attaches only to change the licence's photo
        for (String path : new String[] {"/driving-license-replace/document-matrix", "/driver-licence-amend/document"}) {
            server.on("GET", SERVICE + path, request -> {
                if (kindOf(request) != Kind.LICENCE_HOLDER) return error(400, "NO_DRIVING_LICENSE", "The customer holds no driving licence");
                Map<String, Object> photo = new LinkedHashMap<>();
                photo.put("documentCode", "PERSONAL_PHOTO");
                photo.put("documentName", "Personal photo");
                photo.put("allowedExtensions", "JPG, PNG");
                photo.put("maxSize", 2);
                return BackendStandIn.Reply.ok(java.util.Collections.singletonMap("documentMatrix", java.util.List.of(photo)));
            });
        }
        // RenewReplaceDriverLicenseService.call{Replace,Amend}DriverLicenseSubmitJourney: {applicationReferenceNo, nameAr,
        // nameEn, reason (replace: LOST or DAMAGED), changePersonalPhoto, photoContent} -> 200 with no body
        for (String[] submit : new String[][] {{"/driving-license-replace/submit-replace-license", "PDL-"}, {"/driver-licence-amend/submit", "ADL-"}}) {
            server.on("POST", SERVICE + submit[0], request -> {
                JsonObject body = request.json() != null && request.json().isJsonObject() ? request.json().getAsJsonObject() : new JsonObject();
                String reference = text(body, "applicationReferenceNo");
                synchronized (this) {
                    if (!reference.startsWith(submit[1]) || !applicant(request).equals(journeys.get(reference))) {
                        return error(404, "JOURNEY_NOT_FOUND", "No journey " + reference + " of this applicant");
                    }
                    if (text(body, "nameEn").isBlank()) return error(400, "INVALID_REQUEST", "nameEn is required");
                    if (submit[1].equals("PDL-") && text(body, "reason").isEmpty()) return error(400, "INVALID_REQUEST", "The reason of the replacement is required");
                    if (body.has("changePersonalPhoto") && body.get("changePersonalPhoto").getAsBoolean() && text(body, "photoContent").isEmpty()) {
                        return error(400, "INVALID_REQUEST", "The new photo is missing");
                    }
                    submissions.put(reference, text(body, "reason") + "|" + text(body, "nameEn"));
                }
                return new BackendStandIn.Reply(200, "application/json; charset=utf-8", "");
            });
        }
        // RenewReplaceDriverLicenseService.call{Replace,Amend}DriverLicenseVerifySelectedDeliveryMethod:
        // {applicationReferenceNo, deliveryOption} -> 200 with no body, once the journey was submitted
        for (String path : new String[] {"/driving-license-replace/verify-replace-license", "/driver-licence-amend/verify-update-licence"}) {
            server.on("POST", SERVICE + path, request -> {
                JsonObject body = request.json() != null && request.json().isJsonObject() ? request.json().getAsJsonObject() : new JsonObject();
                String reference = text(body, "applicationReferenceNo");
                synchronized (this) {
                    if (!applicant(request).equals(journeys.get(reference))) return error(404, "JOURNEY_NOT_FOUND", "No journey " + reference + " of this applicant");
                    if (submissions.get(reference) == null) return error(400, "NOT_SUBMITTED", "The journey " + reference + " was not submitted");
                    if (text(body, "deliveryOption").isEmpty()) return error(400, "INVALID_REQUEST", "deliveryOption is required");
                    deliveries.put(reference, text(body, "deliveryOption"));
                }
                return new BackendStandIn.Reply(200, "application/json; charset=utf-8", "");
            });
        }
        // RenewReplaceDriverLicenseService.getRenewReplaceAmendDriverLicenseLoadActiveJourney (RENEW, REPLACE,
        // UPDATE_LICENSE): the applicant's journey of that kind that was sent for payment {applicationReferenceNo,
        // activePhase SENT_FOR_PAYMENT, rtaPaymentReference}, else nulls (a new journey); other kinds: the part before
        String activePath = SERVICE + "/driver-catalog/api/active-application/journey-type/{journeyType}";
        BackendStandIn.Handler otherActive = server.handler("GET", activePath);
        server.on("GET", activePath, request -> {
            String prefix = Map.of("RENEW", "RDL-", "REPLACE", "PDL-", "UPDATE_LICENSE", "ADL-").get(request.pathParam("journeyType"));
            if (prefix == null && otherActive != null) return otherActive.handle(request);
            if (prefix == null) return error(404, "UNKNOWN_JOURNEY_TYPE", "No journeys of type " + request.pathParam("journeyType"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("applicationReferenceNo", null);
            synchronized (this) {
                for (Map.Entry<String, String> e : sentForPayment.entrySet()) {
                    if (e.getKey().startsWith(prefix) && applicant(request).equals(journeys.get(e.getKey()))) {
                        m.put("applicationReferenceNo", e.getKey());
                        m.put("activePhase", "SENT_FOR_PAYMENT");
                        m.put("rtaPaymentReference", e.getValue());
                    }
                }
            }
            return BackendStandIn.Reply.ok(m);
        });
        // DriverLicenseService.createServicePaymentCreateTransactionRequest: {journeyType, applicationReferenceNo} ->
        // DrivingLicenseInvoiceSummaryResponse for one of the applicant's journeys: the licence fee on the payer's invoice
        // (another service's journey goes to the part that answered before)
        BackendStandIn.Handler otherTransaction = server.handler("POST", SERVICE + "/payment/create-transaction");
        server.on("POST", SERVICE + "/payment/create-transaction", request -> {
            JsonObject body = request.json() != null && request.json().isJsonObject() ? request.json().getAsJsonObject() : new JsonObject();
            String reference = text(body, "applicationReferenceNo");
            String applicant = applicant(request);
            synchronized (this) {
                if (!journeys.containsKey(reference) && otherTransaction != null) return otherTransaction.handle(request);
                if (!applicant.equals(journeys.get(reference))) return error(404, "JOURNEY_NOT_FOUND", "No journey " + reference + " of this applicant");
            }
            double fee = text(body, "journeyType").contains("REPLACE") ? 200.0 : 300.0;
            Map<String, Object> certificate = new LinkedHashMap<>();
            certificate.put("code", text(body, "journeyType"));
            certificate.put("description", "Driving licence fee");
            certificate.put("originalAmount", fee);
            certificate.put("amountDue", fee);
            certificate.put("main", true);
            String[] holder = linkedHolder(request);
            Map<String, Object> payer = new LinkedHashMap<>();
            payer.put("nationalId", holder != null ? holder[3] : applicant);
            payer.put("name", holder != null ? holder[0] : "Customer " + applicant);
            payer.put("email", holder != null ? holder[1] : "customer@example.com");
            payer.put("mobile", holder != null ? holder[2] : "971500000000");
            Map<String, Object> invoice = new LinkedHashMap<>();
            invoice.put("payerDetails", payer);
            invoice.put("certificateDetails", java.util.List.of(certificate));
            invoice.put("finesDetails", new java.util.ArrayList<>());
            Map<String, Object> m = new LinkedHashMap<>();
            synchronized (this) {
                sentForPayment.put(reference, "PAY-" + reference);
            }
            m.put("journeyRefNo", reference);
            m.put("rtaPaymentReference", "PAY-" + reference);
            m.put("invoiceNumber", "INV-" + reference);
            m.put("transactionAmount", String.valueOf(fee));
            m.put("invoice", invoice);
            return BackendStandIn.Reply.ok(m);
        });
        // DriverLicenseService.createServiceSendForPaymentRequest: {journeyType, journeyRefNo, invoiceNumber,
        // rtaPaymentReference, amount} -> CreatePaymentResponse{url, sptrn}: the ePay page of a journey sent for payment
        // (a journey of another licensing service goes to the part that answered before)
        BackendStandIn.Handler otherSend = server.handler("POST", SERVICE + "/payment/send-for-payment-epay");
        BackendStandIn.Handler otherConfirm = server.handler("POST", SERVICE + "/payment/confirm-journey-epay");
        server.on("POST", SERVICE + "/payment/send-for-payment-epay", request -> {
            JsonObject body = request.json() != null && request.json().isJsonObject() ? request.json().getAsJsonObject() : new JsonObject();
            String reference = text(body, "journeyRefNo");
            synchronized (this) {
                if (!journeys.containsKey(reference) && otherSend != null) return otherSend.handle(request);
                if (!applicant(request).equals(journeys.get(reference)) || !text(body, "rtaPaymentReference").equals(sentForPayment.get(reference))) {
                    return error(404, "PAYMENT_NOT_FOUND", "No payment " + text(body, "rtaPaymentReference") + " of journey " + reference);
                }
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("url", "https://epay-staging.example/pay?rtaPaymentReference=" + text(body, "rtaPaymentReference"));
            m.put("sptrn", "SPT" + reference.replaceAll("\\D", ""));
            return BackendStandIn.Reply.ok(m);
        });
        // DriverLicenseService.createServiceConfirmPaymentJourneyRequest: the same body -> 200 once the payment reference
        // is paid; the gateway answers unpaid (400 EPAY.PAYMENT_NOT_COMPLETED) until a test's own call marks it paid
        server.on("POST", SERVICE + "/payment/confirm-journey-epay", request -> {
            JsonObject body = request.json() != null && request.json().isJsonObject() ? request.json().getAsJsonObject() : new JsonObject();
            String payment = text(body, "rtaPaymentReference");
            synchronized (this) {
                if (!journeys.containsKey(text(body, "journeyRefNo")) && otherConfirm != null) return otherConfirm.handle(request);
                if (!payment.equals(sentForPayment.get(text(body, "journeyRefNo")))) return error(404, "PAYMENT_NOT_FOUND", "No payment " + payment);
            }
            if (!server.isPaid(payment)) return error(400, "EPAY.PAYMENT_NOT_COMPLETED", "The payment " + payment + " was not completed");
            return BackendStandIn.Reply.ok(new LinkedHashMap<>());
        });
        // DriverLicenseService.createInternationalLicenseDeliveryTransactionCourier: {deliveryMode, journeyRefNo,
        // journeyType, ...} -> {transactionId}; proceedInternationalLicenseDeliveryTransaction -> {deliveryMode, journeyRefNo}
        server.on("POST", SERVICE + "/commons/create-delivery-transaction", request -> {
            JsonObject body = request.json().getAsJsonObject();
            String reference = text(body, "journeyRefNo");
            if (reference.isEmpty()) return error(400, "NO_JOURNEY", "The delivery names no journey");
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("transactionId", "DLV-" + reference);
            return BackendStandIn.Reply.ok(m);
        });
        server.on("POST", SERVICE + "/commons/proceed-delivery-information", request -> {
            JsonObject body = request.json().getAsJsonObject();
            String reference = text(body, "journeyRefNo");
            if (reference.isEmpty()) return error(400, "NO_JOURNEY", "The delivery names no journey");
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("deliveryMode", text(body, "deliveryMode").isEmpty() ? "COURIER" : text(body, "deliveryMode"));
            m.put("journeyRefNo", reference);
            return BackendStandIn.Reply.ok(m);
        });
        // IssueNewDriverLicenseService.getDownloadDriverLicenseCard: headers -> {content}, the licence card (a PDF in
        // base64) of a licence holder
        server.on("GET", SERVICE + "/commons/download-driver-license", request -> {
            String applicant = applicant(request);
            if (kindOf(request) != Kind.LICENCE_HOLDER) return error(404, "NO_DRIVING_LICENSE", "The customer holds no driving licence");
            String pdf = "%PDF-1.4\n% Driving licence of " + applicant + "\n%%EOF\n";
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("content", java.util.Base64.getEncoder().encodeToString(pdf.getBytes(java.nio.charset.StandardCharsets.UTF_8)));
            return BackendStandIn.Reply.ok(m);
        });
        // PaymentService.getReceiptRenewVL (the renewed licence's receipt): {receipt} (a PDF in base64) of a paid
        // payment reference of one of the journeys
        server.on("GET", "/api-gw/vehicle-license-service/vehicle-renew/get-receipt/rta-payment-reference/{rtaPaymentRef}", request -> {
            String paymentReference = request.pathParam("rtaPaymentRef");
            String reference = paymentReference.replaceFirst("^PAY-", "");
            synchronized (this) {
                if (!journeys.containsKey(reference)) return error(404, "RECEIPT_NOT_FOUND", "No receipt for " + paymentReference);
            }
            if (!server.isPaid(paymentReference)) return error(404, "RECEIPT_NOT_FOUND", "The payment " + paymentReference + " was not completed");
            String pdf = "%PDF-1.4\n% Receipt " + paymentReference + " of journey " + reference + "\n%%EOF\n";
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("receipt", java.util.Base64.getEncoder().encodeToString(pdf.getBytes(java.nio.charset.StandardCharsets.UTF_8)));
            return BackendStandIn.Reply.ok(m);
        });
    }

    /** The Emirates ID that the licensing headers name, else the bearer token of a signed-in user, else "". */
    static String applicant(BackendStandIn.Request request) {
        String payload = request.header("LicencingAuthPayload");
        if (payload != null && payload.trim().startsWith("{")) {
            JsonObject body = JsonParser.parseString(payload).getAsJsonObject();
            for (String name : new String[] {"nationalId", "licenseNo", "trafficFileNo", "rtaUnifiedNo"}) {
                if (body.has(name) && !body.get(name).isJsonNull()) return body.get(name).getAsString();
            }
        }
        String authorization = request.header("Authorization");
        return authorization == null ? "" : authorization.replaceFirst("^Bearer ", "");
    }

    private static String text(JsonObject body, String name) {
        return body.has(name) && !body.get(name).isJsonNull() ? body.get(name).getAsString() : "";
    }

    static BackendStandIn.Reply error(int status, String code, String description) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("errorCode", code);
        m.put("errorDescription", description);
        return BackendStandIn.Reply.json(status, m);
    }
}
