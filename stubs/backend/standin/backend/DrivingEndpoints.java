// Stand-in for the phone app's backend: driving test scheduling (vldl) that
// vldl/network/DriverLicenseService calls: the driving-test journey's phase tracker (a test registers journeys; a
// signed-in user who linked a traffic file, or holds a learning file of LearningPermitModifyEndpoints' own, has one on that file, its theory test ready to book) and the yard test's manoeuvre
// results, the theory test's languages (with and without a translator), the free days and trips of a booking; the driver experience certificate: the applicant's active application and customer info (a guest whom the vldl core verified: the licence on the file), its purposes of issuance, violations, and the invoice and ePay (unpaid) of an application for one
// (vldl/network/DriverLicenseService). Every call names the applicant by its LicencingAuthType/LicencingAuthPayload headers (an Emirates ID).
package standin.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class DrivingEndpoints implements BackendStandIn.Part {

    private static final String PREFIX = "/api-gw/driver-license-service/issuelicensejourney/api";
    private static final String EXPERIENCE = "/api-gw/driver-license-service/driver-experience";
    /** The certificate's fee (AED), whatever the purpose. */
    public static final double EXPERIENCE_CERTIFICATE_FEE = 110.0;

    /** A driving-test journey: its applicant, reference, traffic file and the three phases. */
    public static final class Journey {
        final String applicationReferenceNo;
        final long trafficFileNo;
        String activePhase;
        String drivingInstitute;
        boolean withTranslator;
        boolean toAmend;
        /** Phase (KNOWLEDGE_TEST, YARD_TEST, ROAD_TEST) to {status, result, resultDate, bookingDate}. */
        final Map<String, String[]> phases = new LinkedHashMap<>();

        Journey(String applicationReferenceNo, long trafficFileNo) {
            this.applicationReferenceNo = applicationReferenceNo;
            this.trafficFileNo = trafficFileNo;
            for (String phase : new String[] {"KNOWLEDGE_TEST", "YARD_TEST", "ROAD_TEST"}) {
                phases.put(phase, new String[] {"NOT_STARTED", "PENDING", null, null});
            }
        }

        /** Sets a phase's status, result, result date and booking date (yyyy-MM-dd'T'HH:mm:ss). */
        public Journey phase(String phase, String status, String result, String resultDate, String bookingDate) {
            phases.put(phase, new String[] {status, result, resultDate, bookingDate});
            return this;
        }

        public Journey active(String phase, String institute, boolean withTranslator, boolean toAmend) {
            this.activePhase = phase;
            this.drivingInstitute = institute;
            this.withTranslator = withTranslator;
            this.toAmend = toAmend;
            return this;
        }
    }

    /** Days free for a test (how many days after today); a translated test only on the days whose translator speaks the language. */
    private static final String[][] DAYS = {
            {"1", "ur", "ml"},
            {"2"},
            {"3", "ur"},
    };
    /** A free day of DAYS as yyyy-MM-dd. */
    public static String testDay(String after) {
        return java.time.LocalDate.now().plusDays(Long.parseLong(after)).toString();
    }
    /** Trips of a free day: {tripTime, free seats}. */
    private static final String[][] TRIPS = {{"09:00:00", "3"}, {"11:30:00", "0"}, {"14:00:00", "5"}};

    /** The last days request: {applicationReferenceNo, translationCode, withTranslation}. */
    private String[] lastDaysRequest;

    public String[] lastDaysRequest() {
        return lastDaysRequest;
    }

    /** A theory test booking's fee (AED), and a translator's on top. */
    public static final double BOOKING_FEE = 200.0, TRANSLATOR_FEE = 100.0;
    /** Bookings submitted and not yet confirmed, by payment journey reference: {applicant, application, date, time, language}. */
    private final Map<String, String[]> bookings = new LinkedHashMap<>();

    /** Journeys by the applicant's Emirates ID. */
    private final Map<String, Journey> journeys = new LinkedHashMap<>();
    /** Driver experience certificate applications by journey reference: {Emirates ID, purpose}. */
    private final Map<String, String[]> experienceApplications = new LinkedHashMap<>();

    /** The applicant and purpose of a driver experience certificate application, or null. */
    public String[] experienceApplication(String journeyRefNo) {
        return experienceApplications.get(journeyRefNo);
    }

    /** Driver experience certificate applicants by Emirates ID: {full name, licence number, licence expiry}. */
    private final Map<String, String[]> experienceCustomers = new LinkedHashMap<>();

    /** Registers an applicant whom the driver experience certificate's customer info names. */
    public void experienceCustomer(String emiratesId, String fullName, String licenseNo, String expiryDate) {
        experienceCustomers.put(emiratesId, new String[] {fullName, licenseNo, expiryDate});
    }

    /** The traffic file of the applicant's driving-test journey, or null with none. */
    public Long trafficFileNo(String emiratesId) {
        Journey journey = journeys.get(emiratesId);
        return journey == null ? null : journey.trafficFileNo;
    }

    /** Whether the applicant's driving-test journey has passed its three tests. */
    boolean passedAll(String emiratesId) {
        Journey journey = journeys.get(emiratesId);
        return journey != null && journey.phases.values().stream().allMatch(phase -> "PASSED".equals(phase[1]));
    }

    /** Registers (or replaces) the driving-test journey of an applicant. */
    public Journey register(String emiratesId, String applicationReferenceNo, long trafficFileNo) {
        Journey journey = new Journey(applicationReferenceNo, trafficFileNo);
        journeys.put(emiratesId, journey);
        return journey;
    }

    @Override
    public void register(BackendStandIn server) {
        // DriverLicenseService.getDrivingTestJourneyPhasesTracker: the applicant's journey and its phases
        server.on("GET", PREFIX + "/journey-tracker/phases", request -> {
            Journey journey = journeys.get(emiratesId(request));
            Object file = server.part(ProfileEndpoints.class) == null ? null : server.part(ProfileEndpoints.class).field("trafficNumber");
            LearningPermitModifyEndpoints learning = server.part(LearningPermitModifyEndpoints.class);
            String learningFile = journey != null || file != null || learning == null ? null : learning.openFileOf(request);
            if (journey == null && (file != null || learningFile != null) && emiratesId(request).startsWith("USER ")) {
                // a signed-in user who linked a traffic file: a journey on that file (a learner's: on the learning file,
                // its digits the traffic file), its theory test to book at the institute whose days the stand-in offers
                journey = register(emiratesId(request), file != null ? "DTA-" + file : learningFile,
                        Long.parseLong(file != null ? file.toString() : learningFile.replaceAll("\\D", "")))
                        .phase("KNOWLEDGE_TEST", "NOT_BOOKED", "ACTIVE", null, null)
                        .active("KNOWLEDGE_TEST", "Emirates Driving Institute", false, false);
            }
            if (journey == null) return error(404, "JOURNEY_NOT_FOUND", "No driving test journey for this applicant");
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("applicationReferenceNo", journey.applicationReferenceNo);
            reply.put("trafficFileNo", journey.trafficFileNo);
            reply.put("knowledge", result(journey.phases.get("KNOWLEDGE_TEST")));
            reply.put("yard", result(journey.phases.get("YARD_TEST")));
            reply.put("road", result(journey.phases.get("ROAD_TEST")));
            reply.put("activePhase", journey.activePhase);
            reply.put("drivingInstitute", journey.drivingInstitute);
            reply.put("withTranslator", journey.withTranslator);
            reply.put("toAmend", journey.toAmend);
            return BackendStandIn.Reply.ok(reply);
        });

        // DriverLicenseService.getTheoryTestLanguagesWithoutTranslator: languages the theory test is given in
        server.on("GET", PREFIX + "/exam-langages/THEORY_TEST_LANGUAGE", request -> {
            List<Object> languages = new ArrayList<>();
            languages.add(language(1, "en", "English"));
            languages.add(language(2, "ar", "Arabic"));
            return BackendStandIn.Reply.ok(languages);
        });

        // DriverLicenseService.getDrivingTestAvailableExamLanguages: languages a translator can be booked for
        server.on("GET", PREFIX + "/knowledge-exam-translations/active", request -> {
            List<Object> languages = new ArrayList<>();
            languages.add(language(11, "ur", "Urdu"));
            languages.add(language(12, "ml", "Malayalam"));
            return BackendStandIn.Reply.ok(languages);
        });

        // DriverLicenseService.getAvailableDrivingTestDates: {applicationReferenceNo, translationCode, withTranslation}
        server.on("POST", PREFIX + "/appointment/trip-days/available", request -> {
            JsonObject body = request.json().getAsJsonObject();
            String reference = text(body, "applicationReferenceNo");
            if (!known(reference)) return error(404, "APPLICATION_NOT_FOUND", "No driving test application " + reference);
            boolean translated = body.has("withTranslation") && !body.get("withTranslation").isJsonNull()
                    && body.get("withTranslation").getAsBoolean();
            String code = text(body, "translationCode");
            lastDaysRequest = new String[] {reference, code, String.valueOf(translated)};
            List<Object> days = new ArrayList<>();
            for (String[] day : DAYS) {
                boolean speaks = false;
                for (int i = 1; i < day.length; i++) speaks |= day[i].equals(code);
                if (translated && !speaks) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("day", testDay(day[0]));
                m.put("gender", "ALL");
                m.put("id", days.size() + 1);
                m.put("tradeLicenseNo", "DI-1001");
                m.put("withTranslation", translated);
                days.add(m);
            }
            return BackendStandIn.Reply.ok(days);
        });

        // DriverLicenseService.getAvailableDrivingTestTimeSlots: {applicationReferenceNo, day, ...} -> the day's trips
        server.on("POST", PREFIX + "/appointment/trips/available", request -> {
            JsonObject body = request.json().getAsJsonObject();
            String reference = text(body, "applicationReferenceNo");
            if (!known(reference)) return error(404, "APPLICATION_NOT_FOUND", "No driving test application " + reference);
            List<Object> trips = new ArrayList<>();
            for (String[] trip : TRIPS) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("seats", Integer.parseInt(trip[1]));
                m.put("status", "0".equals(trip[1]) ? "FULL" : "AVAILABLE");
                m.put("tripTime", trip[0]);
                trips.add(m);
            }
            return BackendStandIn.Reply.ok(trips);
        });

        // DriverLicenseService.submitDrivingTestAppointment: {applicationReferenceNo, appointmentDate
        // (yyyy-MM-dd'T'HH:mm:ss), examLanguage, translationCode, withTranslation} -> {summary, payment, skipPay}: a free
        // trip of a free day for the applicant's journey; a change of a booking to amend is not paid again
        server.on("POST", PREFIX + "/appointment/book/submit", request -> {
            JsonObject body = request.json().getAsJsonObject();
            Journey journey = journeys.get(emiratesId(request));
            String reference = text(body, "applicationReferenceNo");
            if (journey == null || !journey.applicationReferenceNo.equals(reference)) {
                return error(404, "APPLICATION_NOT_FOUND", "No driving test application " + reference + " of this applicant");
            }
            String[] when = text(body, "appointmentDate").split("T");
            boolean translated = body.has("withTranslation") && !body.get("withTranslation").isJsonNull() && body.get("withTranslation").getAsBoolean();
            boolean free = false;
            for (String[] day : DAYS) {
                boolean speaks = !translated;
                for (int i = 1; i < day.length; i++) speaks |= day[i].equals(text(body, "translationCode"));
                if (testDay(day[0]).equals(when[0]) && speaks) {
                    for (String[] trip : TRIPS) free |= when.length == 2 && trip[0].equals(when[1]) && !"0".equals(trip[1]);
                }
            }
            if (!free) return error(400, "SLOT_NOT_AVAILABLE", "No free trip at " + text(body, "appointmentDate"));
            String payment = "DTA-" + reference + "-" + (bookings.size() + 1);
            bookings.put(payment, new String[] {emiratesId(request), reference, when[0], when[1], text(body, "examLanguage")});
            double fee = BOOKING_FEE + (translated ? TRANSLATOR_FEE : 0);
            Map<String, Object> summary = new LinkedHashMap<>();
            summary.put("withTranslation", translated);
            summary.put("examLanguage", text(body, "examLanguage"));
            summary.put("date", when[0]);
            summary.put("time", when[1]);
            summary.put("location", journey.drivingInstitute);
            Map<String, Object> detail = new LinkedHashMap<>();
            detail.put("code", "DTA");
            detail.put("description", "Theory test appointment");
            detail.put("originalAmount", fee);
            detail.put("amountDue", fee);
            detail.put("main", true);
            Map<String, Object> pay = new LinkedHashMap<>();
            pay.put("totalAmount", fee);
            pay.put("journeyRefNo", payment);
            pay.put("invoiceNumber", "INV-" + payment);
            pay.put("rtaPaymentReference", "PAY-" + payment);
            pay.put("details", List.of(detail));
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("summary", summary);
            reply.put("payment", pay);
            reply.put("skipPay", journey.toAmend);
            return BackendStandIn.Reply.ok(reply);
        });

        // DriverLicenseService.confirmDrivingTestAppointment: {applicationReferenceNo} -> {withTranslation, location}: the
        // last booking submitted for the application, when it is not to be paid, is booked
        server.on("POST", PREFIX + "/appointment/book/confirm", request -> {
            Journey journey = journeys.get(emiratesId(request));
            String reference = text(request.json().getAsJsonObject(), "applicationReferenceNo");
            String payment = null;
            for (Map.Entry<String, String[]> e : bookings.entrySet()) if (e.getValue()[1].equals(reference)) payment = e.getKey();
            if (journey == null || payment == null || !journey.applicationReferenceNo.equals(reference)) {
                return error(404, "BOOKING_NOT_FOUND", "No booking of application " + reference);
            }
            if (!journey.toAmend) return error(400, "EPAY.PAYMENT_NOT_COMPLETED", "The booking is to be paid");
            book(journey, bookings.remove(payment));
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("withTranslation", journey.withTranslator);
            reply.put("location", journey.drivingInstitute);
            return BackendStandIn.Reply.ok(reply);
        });

        // DriverLicenseService.createServiceSendForPaymentRequest / createServiceConfirmPaymentJourneyRequest of a booking:
        // (or of a driver experience certificate application) {journeyRefNo, rtaPaymentReference, ...} -> the ePay page {url, sptrn};
        // the confirmation answers unpaid (400 EPAY.PAYMENT_NOT_COMPLETED) until a test's own call marks the payment paid, then books the trip
        server.on("POST", "/api-gw/driver-license-service/payment/send-for-payment-epay", request -> {
            JsonObject body = request.json().getAsJsonObject();
            String[] booking = bookings.getOrDefault(text(body, "journeyRefNo"), experienceApplications.get(text(body, "journeyRefNo")));
            if (booking == null || !booking[0].equals(emiratesId(request)) || !text(body, "rtaPaymentReference").equals("PAY-" + text(body, "journeyRefNo"))) {
                return error(404, "PAYMENT_NOT_FOUND", "No payment " + text(body, "rtaPaymentReference"));
            }
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("url", "https://epay-staging.example/pay?rtaPaymentReference=" + text(body, "rtaPaymentReference"));
            reply.put("sptrn", "SPT" + text(body, "journeyRefNo").replaceAll("\\D", ""));
            return BackendStandIn.Reply.ok(reply);
        });
        server.on("POST", "/api-gw/driver-license-service/payment/confirm-journey-epay", request -> {
            JsonObject body = request.json().getAsJsonObject();
            String[] booking = bookings.getOrDefault(text(body, "journeyRefNo"), experienceApplications.get(text(body, "journeyRefNo")));
            String payment = text(body, "rtaPaymentReference");
            if (booking == null || !payment.equals("PAY-" + text(body, "journeyRefNo"))) return error(404, "PAYMENT_NOT_FOUND", "No payment " + payment);
            if (!server.isPaid(payment)) return error(400, "EPAY.PAYMENT_NOT_COMPLETED", "The payment " + payment + " was not completed");
            if (!bookings.containsKey(text(body, "journeyRefNo"))) return BackendStandIn.Reply.ok(new LinkedHashMap<>());
            book(journeys.get(booking[0]), bookings.remove(text(body, "journeyRefNo")));
            return BackendStandIn.Reply.ok(new LinkedHashMap<>());
        });

        // VLDLService.getDriverServiceActiveJourney: the applicant's latest application of that journey type (none: nulls)
        server.on("GET", "/api-gw/driver-license-service/driver-catalog/api/active-application/journey-type/{journeyType}", request -> {
            String emiratesId = emiratesId(request);
            if (emiratesId.isEmpty()) return error(401, "NOT_AUTHORIZED", "The applicant is not identified");
            String latest = null;
            if ("EXPERIENCE_CERTIFICATE".equals(request.pathParam("journeyType"))) {
                for (Map.Entry<String, String[]> e : experienceApplications.entrySet()) {
                    if (e.getValue()[0].equals(emiratesId)) latest = e.getKey();
                }
            }
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("applicationReferenceNo", latest);
            reply.put("transactionId", latest == null ? null : "PAY-" + latest);
            reply.put("invoiceReferenceNo", latest == null ? null : "INV-" + latest);
            reply.put("activePhase", latest == null ? null : "READY_FOR_PAYMENT");
            return BackendStandIn.Reply.ok(reply);
        });

        // VLDLService.getDriverExperienceCustomerInfo: the applicant's profile and driving licence
        server.on("GET", EXPERIENCE + "/customer-info", request -> {
            String[] customer = experienceCustomers.get(emiratesId(request));
            ProfileEndpoints profiles = server.part(ProfileEndpoints.class);
            if (customer == null && emiratesId(request).startsWith("USER ") && profiles != null && profiles.field("firstName") != null) {
                // a user signed in through the app holds a valid licence (as the licence stand-ins answer), named as the profile
                customer = new String[] {(profiles.field("firstName") + " " + profiles.field("lastName")).trim(),
                        String.valueOf(1000000 + Math.abs(emiratesId(request).hashCode() % 9000000)), java.time.LocalDate.now().plusYears(2).toString()};
            }
            // a guest whom the vldl core verified: the licence on the guest's file
            if (customer == null && server.part(VldlCoreEndpoints.class) != null) customer = server.part(VldlCoreEndpoints.class).verifiedLicence(request);
            if (customer == null) return error(404, "CUSTOMER_NOT_FOUND", "No customer profile for this applicant");
            Map<String, Object> summary = new LinkedHashMap<>();
            summary.put("fullName", customer[0]);
            Map<String, Object> profile = new LinkedHashMap<>();
            profile.put("summaryInfo", summary);
            Map<String, Object> licence = new LinkedHashMap<>();
            licence.put("licenseNo", customer[1]);
            licence.put("expiryDate", customer[2]);
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("individualProfileDocument", profile);
            reply.put("drivingLicenseInfoDTO", licence);
            reply.put("hasDrivingLicense", customer[1] != null);
            return BackendStandIn.Reply.ok(reply);
        });

        // DriverLicenseService.getDriverExperienceCertificatePurposeOfIssuance: where the certificate is to be used
        server.on("GET", EXPERIENCE + "/certificate-issuance", request -> {
            List<Object> values = new ArrayList<>();
            values.add(domainValue("INSIDE_UAE", "Inside the UAE"));
            values.add(domainValue("OUTSIDE_UAE", "Outside the UAE"));
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("domainValues", values);
            return BackendStandIn.Reply.ok(reply);
        });

        // DriverLicenseService.getDriverExperienceCertificateViolationsInfo: ViolationsInfo of the applicant's file (no fines, no blockers recorded here)
        server.on("GET", EXPERIENCE + "/violation-info", request -> {
            if (emiratesId(request).isEmpty()) return error(401, "NOT_AUTHORIZED", "The applicant is not identified");
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("fines", new ArrayList<>());
            reply.put("blockers", new ArrayList<>());
            reply.put("totalFinesAmount", 0.0);
            reply.put("totalBlockersAmount", 0.0);
            reply.put("totalBlackPoints", 0);
            return BackendStandIn.Reply.ok(reply);
        });

        // DriverLicenseService.getDriverExperienceCertificatePaymentSummaryInfo: {experienceCertificate} -> the invoice
        server.on("POST", EXPERIENCE + "/create-validate-application", request -> {
            String emiratesId = emiratesId(request);
            if (emiratesId.isEmpty()) return error(401, "NOT_AUTHORIZED", "The applicant is not identified");
            JsonObject body = request.json().getAsJsonObject();
            String purpose = body.has("experienceCertificate") ? body.get("experienceCertificate").getAsString() : "";
            if (!purpose.equals("INSIDE_UAE") && !purpose.equals("OUTSIDE_UAE")) {
                return error(400, "INVALID_PURPOSE", "Unknown purpose of issuance " + purpose);
            }
            String reference = "DEC-" + (7001 + experienceApplications.size());
            experienceApplications.put(reference, new String[] {emiratesId, purpose});
            return BackendStandIn.Reply.ok(invoiceReply(reference, "DEC", "Driver experience certificate", EXPERIENCE_CERTIFICATE_FEE));
        });
    }

    /** Books the journey's active phase on the booking's day and time. */
    private static void book(Journey journey, String[] booking) {
        String phase = journey.activePhase == null ? "KNOWLEDGE_TEST" : journey.activePhase;
        journey.phases.put(phase, new String[] {"BOOKED", "ACTIVE", null, booking[2] + "T" + booking[3]});
    }

    private boolean known(String reference) {
        for (Journey journey : journeys.values()) {
            if (journey.applicationReferenceNo.equals(reference)) return true;
        }
        return false;
    }

    private static Map<String, Object> language(int id, String code, String description) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("description", description);
        m.put("id", id);
        m.put("noOfDaysBeforeBooking", 1);
        m.put("sortOrder", id);
        m.put("status", "ACTIVE");
        return m;
    }

    private static String text(JsonObject body, String name) {
        return body.has(name) && !body.get(name).isJsonNull() ? body.get(name).getAsString() : "";
    }

    private static Map<String, Object> domainValue(String value, String description) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("value", value);
        m.put("description", description);
        return m;
    }

    private static Map<String, Object> result(String[] phase) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", phase[0]);
        m.put("result", phase[1]);
        m.put("resultDate", phase[2]);
        m.put("bookingDate", phase[3]);
        return m;
    }

    /** The Emirates ID that the call's licensing headers name ("USER token" for a user signed in through the app), or "" when they name none. */
    private static String emiratesId(BackendStandIn.Request request) {
        if (RenewReplaceDrivingLicenceEndpoints.signedIn(request)) return "USER " + request.header("Authorization").substring("Bearer ".length());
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

    /** The invoice of a one-item certificate application: its code, description and fee, paid by the applicant. */
    static Map<String, Object> invoiceReply(String reference, String code, String description, double fee) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("code", code);
        item.put("description", description);
        item.put("amountDue", fee);
        item.put("addedDescription", null);
        List<Object> certificate = new ArrayList<>();
        certificate.add(item);
        Map<String, Object> payer = new LinkedHashMap<>();
        payer.put("email", "applicant@mail.example");
        payer.put("mobileNumber", "971500000000");
        Map<String, Object> invoice = new LinkedHashMap<>();
        invoice.put("payerDetails", payer);
        invoice.put("certificateDetails", certificate);
        invoice.put("finesDetails", new ArrayList<>());
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("journeyRefNo", reference);
        reply.put("rtaPaymentReference", "PAY-" + reference);
        reply.put("invoiceNumber", "INV-" + reference);
        reply.put("transactionAmount", String.valueOf(fee));
        reply.put("invoice", invoice);
        return reply;
    }
}
