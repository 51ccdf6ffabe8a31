// Stand-in for the phone app's backend: the e-scooter driving permit's theory test (vldl) that
// vldl/network/VehicleLicenseService calls: the exam questions, the answers sent back, the application's phase and the
// exam result, and a guest's onboarding lookup by Emirates ID (its own holders, or an unregistered, unexpired Emirates ID by the
// rule that VldlCoreEndpoints follows) and change of mobile number (onboarding/find-customer,
// onboarding/update/mobile), the guest's OTP to the registered mobile, its check and the enrolment that follows
// (onboarding/generate/otp, verify/otp, enroll), a visitor's lookup by passport (find-customer), and the validation that opens or finds the guest's permit application
// (scooter-licence/validate, by the unified number and birthdate, or the Emirates ID; a signed-in user by the token; with the permit once the theory test is passed; a visitor's permit carries the nationality of the passport's country that find-customer named). Every theory-test call names the applicant by its LicencingAuthType/LicencingAuthPayload headers (an Emirates ID).
package standin.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class EScooterEndpoints implements BackendStandIn.Part {

    private static final String PREFIX = "/api-gw/driver-license-service/scooter-licence";

    /** The exam: question code to {question id, correct answer id, answer ids...}. */
    private static final int[][] QUESTIONS = {
            {101, 1012, 1011, 1012, 1013},
            {102, 1021, 1021, 1022, 1023},
            {103, 1033, 1031, 1032, 1033},
    };
    private static final String[] CODES = {"Q-SIGN-1", "Q-RULE-2", "Q-RULE-3"};
    /** At least this many correct answers pass. */
    private static final int PASS_MARK = 2;

    /** Permit applications by reference: {Emirates ID of the applicant, active phase, final result}. */
    private final Map<String, String[]> applications = new LinkedHashMap<>();
    /** The answers last submitted for an application: question code to answer id. */
    private final Map<String, Map<String, Integer>> submitted = new LinkedHashMap<>();

    /** The theory lectures' topics, and their states by application reference. */
    private static final String[] TOPICS = {"Riding an e-scooter", "Where to ride", "Safety and equipment"};
    private final Map<String, String[]> lectures = new LinkedHashMap<>();

    /** Guest (visitor) onboarding profiles by trpHistoryId: {unified ID, mobile (null: none registered yet)}. */
    private final Map<Integer, String[]> guestProfiles = new LinkedHashMap<>();

    /** Emirates ID holders that find-customer knows: Emirates ID to {expiry date, trpHistoryId, birthdate}. */
    private final Map<String, String[]> emiratesIdHolders = new LinkedHashMap<>();

    /** Visitors that find-customer knows by passport: passport number to {passport type, birthdate, gender, trpHistoryId}. */
    private final Map<String, String[]> passportHolders = new LinkedHashMap<>();
    /** The country that issued each visitor's passport, as the visitor's find-customer request named it (its code). */
    private final Map<String, String> passportCountries = new LinkedHashMap<>();

    /** The last OTP sent to each registered mobile (full number), until it is used. */
    private final Map<String, String> otps = new LinkedHashMap<>();
    /** Onboarding profiles (trpHistoryId) whose mobile an OTP has verified; only these can enrol. */
    private final java.util.Set<Integer> verified = new java.util.HashSet<>();
    /** Emirates IDs whose holders hold a driving licence. */
    private final java.util.Set<String> licenceHolders = new java.util.HashSet<>();
    /** Youngest age at which an e-scooter permit is issued. */
    private static final int MIN_AGE = 16;
    /** The names that the onboarding profiles (trpHistoryId) hold, as the permit shows them. */
    private final Map<Integer, String> profileNames = new LinkedHashMap<>();

    public EScooterEndpoints() {
        applications.put("ESL-7001", new String[] {"784199012345678", "THEORY_TEST", null});
        guestProfiles.put(5501, new String[] {"1234567", "971500000001"});
        guestProfiles.put(5502, new String[] {"7654321", null});
        emiratesIdHolders.put("784199012345678", new String[] {"2030-01-01", "5501", "1990-05-01"});
        emiratesIdHolders.put("784198800000001", new String[] {"2029-06-30", "5502", "1988-02-14"});
        // guests of the OTP, enrolment and validation calls: one at the lecture phase, one with no application yet,
        // one younger than the permit's minimum age
        guestProfiles.put(5503, new String[] {"2233445", "971500000003"});
        emiratesIdHolders.put("784199500000003", new String[] {"2031-03-31", "5503", "1995-03-03"});
        applications.put("ESL-7003", new String[] {"784199500000003", "THEORY_LECTURE", null});
        guestProfiles.put(5504, new String[] {"3344556", "971500000004"});
        emiratesIdHolders.put("784199600000004", new String[] {"2032-04-30", "5504", "1996-04-04"});
        guestProfiles.put(5505, new String[] {"4455667", "971500000005"});
        emiratesIdHolders.put("784201500000005", new String[] {"2030-05-31", "5505", "2015-05-05"});
        // a visitor on a passport, with a registered mobile
        guestProfiles.put(5506, new String[] {"5566778", "971500000006"});
        passportHolders.put("P1234567", new String[] {"NORMAL", "1992-07-07", "MALE", "5506"});
        // a holder of a driving licence, whom the permit's training course serves instead of the theory test
        guestProfiles.put(5507, new String[] {"6677889", "971500000007"});
        emiratesIdHolders.put("784198700000007", new String[] {"2031-07-31", "5507", "1987-07-07"});
        licenceHolders.add("784198700000007");
        String[] names = {"Omar Saeed", "Layla Hassan", "Khalid Rashid", "Mariam Yousef", "Saif Ali", "John Carter", "Hamad Salem"};
        for (int i = 0; i < names.length; i++) profileNames.put(5501 + i, names[i]);
    }

    /** The OTP last sent to a registered mobile (the guest's phone), or null when none is pending. */
    public String otpSentTo(String mobile) {
        return otps.get(mobile);
    }

    /** The mobile number that a guest onboarding profile holds, or null when there is none. */
    public String guestMobile(int trpHistoryId) {
        String[] profile = guestProfiles.get(trpHistoryId);
        return profile == null ? null : profile[1];
    }

    /** The active phase of an application, or null when there is none. */
    public String phase(String reference) {
        String[] application = applications.get(reference);
        return application == null ? null : application[1];
    }

    /** The answers last submitted for an application (question code to answer id), or null. */
    public Map<String, Integer> submittedAnswers(String reference) {
        return submitted.get(reference);
    }

    @Override
    public void register(BackendStandIn server) {
        // VehicleLicenseService.getEmiratesIdOnBoardingDetailsGuestModeEScooter: {trpProfileRequestVM: {nationalId},
        // nationalIdExpiryDate} -> the holder's onboarding profile; its unified number only once a mobile is registered
        server.on("POST", "/api-gw/driver-license-service/onboarding/find-customer", request -> {
            JsonObject body = request.json().getAsJsonObject();
            JsonElement vm = body.get("trpProfileRequestVM");
            // VehicleLicenseService.getVisitorOnBoardingDetailsGuestModeEScooter: {trpProfileRequestVM: {passportNumber,
            // passportType, birthdate, gender, ...}} -> the visitor's onboarding profile; type, birthdate and gender must match
            if (vm != null && vm.isJsonObject() && vm.getAsJsonObject().has("passportNumber")) {
                JsonObject visitor = vm.getAsJsonObject();
                String[] holder = passportHolders.get(text(visitor, "passportNumber"));
                if (holder == null || !holder[0].equals(text(visitor, "passportType")) || !holder[1].equals(text(visitor, "birthdate"))
                        || !holder[2].equals(text(visitor, "gender"))) {
                    return error(404, "CUSTOMER_NOT_FOUND", "No visitor with these passport details");
                }
                int historyId = Integer.parseInt(holder[3]);
                if (!text(visitor, "passportIssuedCountry").isEmpty()) passportCountries.put(text(visitor, "passportNumber"), text(visitor, "passportIssuedCountry"));
                Map<String, Object> reply = new LinkedHashMap<>();
                reply.put("trpProfileVM", Map.of("summaryInfo", summary(historyId)));
                reply.put("trpHistoryId", historyId);
                reply.put("noRecordFound", false);
                return BackendStandIn.Reply.ok(reply);
            }
            String nationalId = vm != null && vm.isJsonObject() ? text(vm.getAsJsonObject(), "nationalId") : "";
            String[] holder = emiratesIdHolders.containsKey(nationalId) ? emiratesIdHolders.get(nationalId)
                    : unregisteredHolder(nationalId, text(body, "nationalIdExpiryDate"));
            if (holder == null || !holder[0].equals(text(body, "nationalIdExpiryDate"))) {
                return error(404, "CUSTOMER_NOT_FOUND", "No customer with this Emirates ID and expiry date");
            }
            int historyId = Integer.parseInt(holder[1]);
            String[] profile = guestProfiles.get(historyId);
            Map<String, Object> summary = new LinkedHashMap<>();
            summary.put("birthdate", holder[2]);
            if (profile[1] != null) {
                summary.put("rtaUnifiedNo", Long.parseLong(profile[0]));
                summary.put("mobile", "*".repeat(profile[1].length() - 3) + profile[1].substring(profile[1].length() - 3));
            }
            Map<String, Object> trpProfile = new LinkedHashMap<>();
            trpProfile.put("summaryInfo", summary);
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("trpProfileVM", trpProfile);
            reply.put("trpHistoryId", historyId);
            reply.put("noRecordFound", false);
            return BackendStandIn.Reply.ok(reply);
        });
        // VehicleLicenseService.guestUpdatePhoneNumber: {trpHistoryId, newMobile, unifiedId} -> the profile with the
        // new number masked; the unified ID must be the profile's own
        server.on("POST", "/api-gw/driver-license-service/onboarding/update/mobile", request -> {
            JsonObject body = request.json().getAsJsonObject();
            int historyId = body.has("trpHistoryId") ? body.get("trpHistoryId").getAsInt() : 0;
            String[] profile = guestProfiles.get(historyId);
            if (profile == null) return error(404, "PROFILE_NOT_FOUND", "No onboarding profile " + historyId);
            if (!profile[0].equals(text(body, "unifiedId"))) {
                return error(400, "UNIFIED_ID_MISMATCH", "The unified ID does not belong to this profile");
            }
            String mobile = text(body, "newMobile").replace("+", "");
            if (!mobile.matches("[0-9]{9,15}")) return error(400, "INVALID_MOBILE", "The mobile number is not valid");
            profile[1] = mobile;
            Map<String, Object> summary = new LinkedHashMap<>();
            summary.put("rtaUnifiedNo", Integer.parseInt(profile[0]));
            summary.put("mobile", "*".repeat(mobile.length() - 3) + mobile.substring(mobile.length() - 3));
            Map<String, Object> vm = new LinkedHashMap<>();
            vm.put("summaryInfo", summary);
            vm.put("trpHistoryId", historyId);
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("trpProfileVM", vm);
            reply.put("onboardingPhase", "MOBILE_VERIFICATION");
            reply.put("trpHistoryId", historyId);
            return BackendStandIn.Reply.ok(reply);
        });
        // VehicleLicenseService.visitorGenerateOTP: {systemType, mobileNo} -> a new OTP to that registered mobile;
        // the number may come masked, as find-customer shows it
        server.on("POST", "/api-gw/driver-license-service/onboarding/generate/otp", request -> {
            String mobile = registeredMobile(text(request.json().getAsJsonObject(), "mobileNo"));
            if (mobile == null) return error(404, "MOBILE_NOT_REGISTERED", "No guest profile has this mobile number");
            // a six-digit code, in the accounts part's outbox (lastOtpSentTo reads it)
            AccountEndpoints outbox = server.part(AccountEndpoints.class);
            outbox.sendCode(mobile, "", 6);
            otps.put(mobile, outbox.lastOtpSentTo(mobile));
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("tokenExpiryTime", java.time.LocalDateTime.now().plusMinutes(5).toString());
            reply.put("status", "SENT");
            return BackendStandIn.Reply.ok(reply);
        });
        // VehicleLicenseService.verifyOTPForVisitor: {trpHistoryId, mobile, otpToken} -> the profile, once the OTP
        // sent to the profile's mobile matches
        server.on("POST", "/api-gw/driver-license-service/onboarding/verify/otp", request -> {
            JsonObject body = request.json().getAsJsonObject();
            int historyId = body.has("trpHistoryId") ? body.get("trpHistoryId").getAsInt() : 0;
            String[] profile = guestProfiles.get(historyId);
            if (profile == null) return error(404, "PROFILE_NOT_FOUND", "No onboarding profile " + historyId);
            String mobile = registeredMobile(text(body, "mobile"));
            if (mobile == null || !mobile.equals(profile[1])) {
                return error(400, "MOBILE_MISMATCH", "The mobile number is not this profile's");
            }
            String otp = otps.get(mobile);
            if (otp == null || !otp.equals(text(body, "otpToken"))) return error(400, "INVALID_OTP", "The OTP is not valid");
            otps.remove(mobile);
            verified.add(historyId);
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("trpProfileVM", Map.of("summaryInfo", summary(historyId)));
            // the next onboarding phase (an OnboardingPhases name, which the onboarding OTP check parses): confirming the
            // profile's summary, which the enrolment below completes
            reply.put("onboardingPhase", "CONFIRM_SUMMARY");
            reply.put("trpHistoryId", historyId);
            reply.put("noRecordFound", false);
            return BackendStandIn.Reply.ok(reply);
        });
        // VehicleLicenseService.visitorEnroll: {trpHistoryId, mobile, emailAddress} -> the enrolled profile, for a
        // profile whose mobile an OTP verified
        server.on("POST", "/api-gw/driver-license-service/onboarding/enroll", request -> {
            JsonObject body = request.json().getAsJsonObject();
            int historyId = body.has("trpHistoryId") ? body.get("trpHistoryId").getAsInt() : 0;
            if (!verified.contains(historyId)) return error(403, "OTP_NOT_VERIFIED", "The mobile number is not verified");
            Map<String, Object> summary = summary(historyId);
            if (body.has("emailAddress") && !body.get("emailAddress").isJsonNull()) summary.put("email", text(body, "emailAddress"));
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("id", historyId);
            reply.put("rtaId", guestProfiles.get(historyId)[0]);
            reply.put("individualProfileDocument", Map.of("summaryInfo", summary));
            return BackendStandIn.Reply.ok(reply);
        });
        // VehicleLicenseService.validateGuestUserEScooter: headers TRAFFIC_FILE {rtaUnifiedNo, birthdate} or
        // EMIRATES_ID {nationalId} -> the guest's permit application (a new one starts at GETTING_STARTED) and whether the
        // applicant holds a driving licence
        server.on("POST", PREFIX + "/validate", request -> {
            String nationalId = applicant(request);
            if (nationalId == null) return error(401, "NOT_AUTHORIZED", "The applicant's identity does not match");
            // a signed-in user's birthdate is not known here
            String birthdate = emiratesIdHolders.containsKey(nationalId) ? emiratesIdHolders.get(nationalId)[2] : null;
            if (birthdate != null && java.time.Period.between(java.time.LocalDate.parse(birthdate), java.time.LocalDate.now()).getYears() < MIN_AGE) {
                return error(400, "AGE_VALIDATION_ERROR", "An e-scooter permit is issued from the age of " + MIN_AGE);
            }
            String reference = null;
            for (Map.Entry<String, String[]> e : applications.entrySet()) {
                if (e.getValue()[0].equals(nationalId)) reference = e.getKey();
            }
            if (reference == null) {
                int n = 7001;
                while (applications.containsKey("ESL-" + n)) n++;
                reference = "ESL-" + n;
                applications.put(reference, new String[] {nationalId, "GETTING_STARTED", null});
            }
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("type", "ESCOOTER_PERMIT");
            reply.put("referenceNo", reference);
            reply.put("activePhase", applications.get(reference)[1]);
            reply.put("hasDrivingLicense", licenceHolders.contains(nationalId));
            // the permit, once issued (My Docs' e-scooter section reads it here)
            if ("PASSED".equals(applications.get(reference)[2])) reply.put("scooterPermit", permit(server, reference));
            return BackendStandIn.Reply.ok(reply);
        });

        // VehicleLicenseService.proceedTheoryAgain: {applicationRefNo, applicationPhase} -> true once the application
        // is at that phase (the topics list and the lectures call it with THEORY_LECTURE)
        server.on("POST", PREFIX + "/getting-started/proceed", request -> {
            JsonObject body = request.json().getAsJsonObject();
            String reference = text(body, "applicationRefNo");
            BackendStandIn.Reply refused = check(request, reference, null);
            if (refused != null) return refused;
            String phase = applications.get(reference)[1];
            if (!phase.equals("GETTING_STARTED") && !phase.equals("THEORY_LECTURE") && !phase.equals("THEORY_TEST")) {
                return error(400, "WRONG_PHASE", "The application is at " + phase);
            }
            if (!phase.equals("THEORY_TEST")) applications.get(reference)[1] = text(body, "applicationPhase");
            return BackendStandIn.Reply.ok(true);
        });
        // VehicleLicenseService.getTheoryLecturesList: the application's lesson with its topics (DRAFT, ACTIVE, COMPLETED)
        server.on("GET", PREFIX + "/getting-theory/lecture/{reference_no}", request -> {
            String reference = request.pathParam("reference_no");
            BackendStandIn.Reply refused = check(request, reference, null);
            if (refused != null) return refused;
            return BackendStandIn.Reply.ok(lesson(reference));
        });
        // VehicleLicenseService.getEScooterNextTopic / getEScooterPreviousTopic: body the application's reference; the
        // active topic is completed and the next one opens (or the previous one opens again) -> the lesson
        server.on("POST", PREFIX + "/next-topic-lecture", request -> {
            String reference = request.body.trim().replace("\"", "");
            BackendStandIn.Reply refused = check(request, reference, null);
            if (refused != null) return refused;
            String[] topics = topics(reference);
            int active = java.util.Arrays.asList(topics).indexOf("ACTIVE");
            if (active >= 0) topics[active] = "COMPLETED";
            int next = java.util.Arrays.asList(topics).indexOf("DRAFT");
            if (next >= 0) topics[next] = "ACTIVE";
            return BackendStandIn.Reply.ok(lesson(reference));
        });
        server.on("POST", PREFIX + "/previous-topic-lecture", request -> {
            String reference = request.body.trim().replace("\"", "");
            BackendStandIn.Reply refused = check(request, reference, null);
            if (refused != null) return refused;
            String[] topics = topics(reference);
            int active = java.util.Arrays.asList(topics).indexOf("ACTIVE");
            int previous = active < 0 ? topics.length - 1 : active - 1;
            if (previous >= 0) {
                if (active >= 0) topics[active] = "DRAFT";
                topics[previous] = "ACTIVE";
            }
            return BackendStandIn.Reply.ok(lesson(reference));
        });

        // VehicleLicenseService.getEScooterPermitInfo: the permit of an application whose theory test was passed
        server.on("GET", PREFIX + "/permit/{reference_no}", request -> {
            String reference = request.pathParam("reference_no");
            BackendStandIn.Reply refused = check(request, reference, null);
            if (refused != null) return refused;
            String[] application = applications.get(reference);
            if (!"PASSED".equals(application[2])) return error(400, "PERMIT_NOT_ISSUED", "The theory test of " + reference + " is not passed");
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("type", "ESCOOTER_PERMIT");
            reply.put("referenceNo", reference);
            reply.put("activePhase", application[1]);
            reply.put("hasDrivingLicense", false);
            reply.put("scooterPermit", permit(server, reference));
            return BackendStandIn.Reply.ok(reply);
        });

        // VehicleLicenseService.getEScooterExamList: {applicationRefNo, applicationPhase} -> the exam's questions
        server.on("POST", PREFIX + "/start/exam", request -> {
            String reference = text(request.json().getAsJsonObject(), "applicationRefNo");
            BackendStandIn.Reply refused = check(request, reference, "THEORY_TEST");
            if (refused != null) return refused;
            List<Object> questions = new ArrayList<>();
            for (int i = 0; i < QUESTIONS.length; i++) {
                List<Object> answers = new ArrayList<>();
                for (int k = 2; k < QUESTIONS[i].length; k++) {
                    Map<String, Object> answer = new LinkedHashMap<>();
                    answer.put("id", QUESTIONS[i][k]);
                    answer.put("answer", "Answer " + QUESTIONS[i][k]);
                    answers.add(answer);
                }
                Map<String, Object> question = new LinkedHashMap<>();
                question.put("id", QUESTIONS[i][0]);
                question.put("code", CODES[i]);
                question.put("groupCode", i == 0 ? "SIGNS" : "RULES");
                question.put("question", "Question " + (i + 1));
                question.put("imageUrl", "");
                question.put("escooterTrsAnswers", answers);
                questions.add(question);
            }
            Map<String, Object> exam = new LinkedHashMap<>();
            exam.put("id", 1);
            exam.put("finalResult", "PENDING");
            exam.put("applicationRefNo", reference);
            exam.put("correctAnswers", 0);
            exam.put("totalQuestions", QUESTIONS.length);
            exam.put("numberOfTrials", 1);
            exam.put("examStartDate", java.time.LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm:ss")));
            exam.put("escooterTrsQuestions", questions);
            return BackendStandIn.Reply.ok(exam);
        });

        // VehicleLicenseService.getEScooterSubmitExam: {applicationRefNo, questionAnswer: {question code: answer id}};
        // every question must be answered; the result is kept for result/exam
        server.on("POST", PREFIX + "/submit/exam", request -> {
            JsonObject body = request.json().getAsJsonObject();
            String reference = text(body, "applicationRefNo");
            BackendStandIn.Reply refused = check(request, reference, "THEORY_TEST");
            if (refused != null) return refused;
            Map<String, Integer> answers = new LinkedHashMap<>();
            if (body.has("questionAnswer") && body.get("questionAnswer").isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : body.getAsJsonObject("questionAnswer").entrySet()) {
                    answers.put(e.getKey(), e.getValue().getAsInt());
                }
            }
            submitted.put(reference, answers);
            int correct = 0;
            for (int i = 0; i < QUESTIONS.length; i++) {
                Integer given = answers.get(CODES[i]);
                if (given == null) return error(400, "EXAM_INCOMPLETE", "Question " + CODES[i] + " has no answer");
                if (given == QUESTIONS[i][1]) correct++;
            }
            String[] application = applications.get(reference);
            application[2] = correct >= PASS_MARK ? "PASSED" : "FAILED";
            application[1] = "THEORY_TEST_SUBMITTED";
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("type", "ESCOOTER_PERMIT");
            reply.put("referenceNo", reference);
            reply.put("activePhase", application[1]);
            return BackendStandIn.Reply.ok(reply);
        });

        // VehicleLicenseService.userMoveToNextStep: {applicationRefNo, applicationPhase} -> true once moved
        server.on("POST", PREFIX + "/move-phase", request -> {
            JsonObject body = request.json().getAsJsonObject();
            String reference = text(body, "applicationRefNo");
            BackendStandIn.Reply refused = check(request, reference, null);
            if (refused != null) return refused;
            applications.get(reference)[1] = text(body, "applicationPhase");
            return BackendStandIn.Reply.ok(true);
        });

        // VehicleLicenseService.getEScooterResultExamResult: the submitted exam's result, once the application is at TEST_RESULT
        server.on("GET", PREFIX + "/result/exam/{reference_no}", request -> {
            String reference = request.pathParam("reference_no");
            BackendStandIn.Reply refused = check(request, reference, "TEST_RESULT");
            if (refused != null) return refused;
            String[] application = applications.get(reference);
            Map<String, Integer> answers = submitted.get(reference);
            int correct = 0;
            for (int i = 0; i < QUESTIONS.length; i++) {
                if (answers != null && Integer.valueOf(QUESTIONS[i][1]).equals(answers.get(CODES[i]))) correct++;
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("id", 1);
            result.put("finalResult", application[2] == null ? "PENDING" : application[2]);
            result.put("applicationRefNo", reference);
            result.put("correctAnswers", correct);
            result.put("totalQuestions", QUESTIONS.length);
            result.put("numberOfTrials", 1);
            return BackendStandIn.Reply.ok(result);
        });
    }

    /**
     * An Emirates ID that no test registered, whose expiry date has not passed, is a customer by the rule that
     * VldlCoreEndpoints follows (mobile 97150 and the ID's seven-digit serial, the serial the unified number, named as
     * that driver), born on 1 January of the year that the ID's digits 4 to 7 give; kept from then on. Null for any other ID.
     */
    private synchronized String[] unregisteredHolder(String nationalId, String expiry) {
        String[] driver = VldlCoreEndpoints.unregisteredDriver(nationalId, expiry);
        if (driver == null) return null;
        int historyId = 5501;
        while (guestProfiles.containsKey(historyId)) historyId++;
        guestProfiles.put(historyId, new String[] {driver[2], driver[0]});
        profileNames.put(historyId, driver[1]);
        String[] holder = {expiry, String.valueOf(historyId), nationalId.substring(3, 7) + "-01-01"};
        emiratesIdHolders.put(nationalId, holder);
        return holder;
    }

    /** The lecture topics' states of an application (all DRAFT at first). */
    private String[] topics(String reference) {
        return lectures.computeIfAbsent(reference, r -> new String[] {"DRAFT", "DRAFT", "DRAFT"});
    }

    /** The application's theory lesson: its topics in order, with their states. */
    private Map<String, Object> lesson(String reference) {
        String[] states = topics(reference);
        List<Object> topics = new ArrayList<>();
        for (int i = 0; i < TOPICS.length; i++) {
            Map<String, Object> topic = new LinkedHashMap<>();
            topic.put("id", 201 + i);
            topic.put("code", "T-" + (i + 1));
            topic.put("topicName", TOPICS[i]);
            topic.put("topicType", "VIDEO");
            topic.put("status", states[i]);
            topic.put("imageUrl", "");
            topic.put("orderNumber", i + 1);
            topic.put("duration", 300 * (i + 1));
            topics.add(topic);
        }
        Map<String, Object> lesson = new LinkedHashMap<>();
        lesson.put("id", 20);
        lesson.put("code", "L-ESCOOTER");
        lesson.put("applicationRefNo", reference);
        lesson.put("title", "E-scooter theory");
        lesson.put("status", java.util.Arrays.asList(states).contains("DRAFT") || java.util.Arrays.asList(states).contains("ACTIVE") ? "ACTIVE" : "COMPLETED");
        lesson.put("orderNumber", 1);
        lesson.put("escooterTrsLessonTopics", topics);
        return lesson;
    }

    /** The registered mobile (full number) that a number names, in full or masked as find-customer shows it. */
    private String registeredMobile(String number) {
        for (String[] profile : guestProfiles.values()) {
            String mobile = profile[1];
            if (mobile == null || number.length() != mobile.length()) continue;
            if (number.equals(mobile) || number.equals(mask(mobile))) return mobile;
        }
        return null;
    }

    private static String mask(String mobile) {
        return "*".repeat(mobile.length() - 3) + mobile.substring(mobile.length() - 3);
    }

    /** The summary of an onboarding profile: unified number, birthdate and masked mobile. */
    private Map<String, Object> summary(int historyId) {
        String[] profile = guestProfiles.get(historyId);
        Map<String, Object> summary = new LinkedHashMap<>();
        summary.put("rtaUnifiedNo", Long.parseLong(profile[0]));
        for (String[] holder : emiratesIdHolders.values()) {
            if (holder[1].equals(String.valueOf(historyId))) summary.put("birthdate", holder[2]);
        }
        for (String[] holder : passportHolders.values()) {
            if (holder[3].equals(String.valueOf(historyId))) summary.put("birthdate", holder[1]);
        }
        if (profile[1] != null) summary.put("mobile", mask(profile[1]));
        return summary;
    }

    /** The issued permit of an application whose theory test was passed: {customerInfo, permitInfo}. */
    private Map<String, Object> permit(BackendStandIn server, String reference) {
        String[] application = applications.get(reference);
        Map<String, Object> permitInfo = new LinkedHashMap<>();
        permitInfo.put("permitNo", Integer.parseInt(reference.replaceAll("[^0-9]", "")));
        permitInfo.put("status", "ACTIVE");
        permitInfo.put("issueDate", java.time.LocalDate.now().toString());
        Map<String, Object> customer = new LinkedHashMap<>();
        String[] holder = emiratesIdHolders.get(application[0]);
        if (holder != null) {
            customer.put("rtaUnifiedNo", Long.parseLong(guestProfiles.get(Integer.parseInt(holder[1]))[0]));
            customer.put("birthdate", holder[2]);
            customer.put("fullName", profileNames.get(Integer.parseInt(holder[1])));
        }
        String[] visitor = passportHolders.get(application[0].replaceFirst("^PASSPORT ", ""));
        if (visitor != null) {
            customer.put("rtaUnifiedNo", Long.parseLong(guestProfiles.get(Integer.parseInt(visitor[3]))[0]));
            customer.put("birthdate", visitor[1]);
            customer.put("fullName", profileNames.get(Integer.parseInt(visitor[3])));
            // the nationality of the passport's country, as the visitor chose it (its name from the countries lookup)
            String country = passportCountries.get(application[0].replaceFirst("^PASSPORT ", ""));
            if (country != null) {
                String name = countryName(server, country);
                customer.put("nationality", Map.of("code", country, "name", Map.of("en", name), "localizedNationality", name));
            }
        }
        // a signed-in applicant: the name and nationality of the account's profile (EscooterLicenseSuccessScreen shows both)
        ProfileEndpoints profiles = server.part(ProfileEndpoints.class);
        if (application[0].startsWith("USER ") && profiles != null && profiles.field("firstName") != null) {
            customer.put("fullName", (profiles.field("firstName") + " " + profiles.field("lastName")).trim());
            Object nationality = profiles.field("nationality"); // the profile's, as the permit's nationality shows it
            if (nationality != null) customer.put("nationality", Map.of("name", Map.of("en", nationality), "localizedNationality", nationality));
        }
        Map<String, Object> permit = new LinkedHashMap<>();
        permit.put("customerInfo", customer);
        permit.put("permitInfo", permitInfo);
        return permit;
    }

    /** The name of a country by its code, as the countries lookup (VehicleLicenseService.getNationalitiesCountryCode) gives it; else the code. */
    private static String countryName(BackendStandIn server, String code) {
        BackendStandIn.Handler lookup = server.handler("GET", "/api-gw/vehicle-license-service/lookups/country");
        try {
            BackendStandIn.Reply reply = lookup == null ? null : lookup.handle(new BackendStandIn.Request("GET", "/api-gw/vehicle-license-service/lookups/country", Map.of(), Map.of(), ""));
            for (JsonElement country : reply == null ? new com.google.gson.JsonArray() : JsonParser.parseString(reply.body).getAsJsonArray()) {
                if (code.equals(text(country.getAsJsonObject(), "code"))) return text(country.getAsJsonObject(), "name");
            }
        } catch (Exception e) {
            return code;
        }
        return code;
    }

    /** The Emirates ID of the applicant that a validation's headers name, or null when they name nobody. */
    private String applicant(BackendStandIn.Request request) {
        if (signedIn(request) != null) return signedIn(request);
        String payload = request.header("LicencingAuthPayload");
        if (payload == null || !payload.trim().startsWith("{")) return null;
        JsonObject id = JsonParser.parseString(payload).getAsJsonObject();
        if ("EMIRATES_ID".equals(request.header("LicencingAuthType"))) {
            String nationalId = text(id, "nationalId");
            return emiratesIdHolders.containsKey(nationalId) ? nationalId : null;
        }
        if (!"TRAFFIC_FILE".equals(request.header("LicencingAuthType"))) return null;
        for (Map.Entry<Integer, String[]> profile : guestProfiles.entrySet()) {
            if (!profile.getValue()[0].equals(text(id, "rtaUnifiedNo"))) continue;
            for (Map.Entry<String, String[]> holder : emiratesIdHolders.entrySet()) {
                String[] h = holder.getValue();
                if (h[1].equals(String.valueOf(profile.getKey())) && h[2].equals(text(id, "birthdate"))) return holder.getKey();
            }
            // a visitor (no Emirates ID) is named by the passport that find-customer knows
            for (Map.Entry<String, String[]> holder : passportHolders.entrySet()) {
                String[] h = holder.getValue();
                if (h[3].equals(String.valueOf(profile.getKey())) && h[1].equals(text(id, "birthdate"))) return "PASSPORT " + holder.getKey();
            }
        }
        return null;
    }

    /** Refuses a call whose headers do not name the application's applicant, or whose application is not in the phase. */
    private BackendStandIn.Reply check(BackendStandIn.Request request, String reference, String phase) {
        String[] application = applications.get(reference);
        if (application == null) return error(404, "APPLICATION_NOT_FOUND", "No e-scooter permit application " + reference);
        if (!application[0].equals(applicant(request))) return error(401, "NOT_AUTHORIZED", "The applicant's identity does not match");
        if (phase != null && !phase.equals(application[1])) {
            return error(400, "WRONG_PHASE", "The application is at " + application[1] + ", not " + phase);
        }
        return null;
    }

    /** A signed-in user (no licensing headers) is named by the token of the Authorization header, or null. */
    private static String signedIn(BackendStandIn.Request request) {
        String authorization = request.header("Authorization");
        // the app sends empty licensing headers for a signed-in user (VehicleLicenseService's defaults)
        String type = request.header("LicencingAuthType");
        if ((type != null && !type.isEmpty()) || authorization == null) return null;
        return "USER " + authorization.replaceFirst("^Bearer ", "");
    }

    private static String text(JsonObject body, String name) {
        return body.has(name) && !body.get(name).isJsonNull() ? body.get(name).getAsString() : "";
    }

    private static BackendStandIn.Reply error(int status, String code, String description) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("errorCode", code);
        m.put("errorDescription", description);
        return BackendStandIn.Reply.json(status, m);
    }
}
