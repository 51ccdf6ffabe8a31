// Stand-in for the phone app's backend: the international driving licence (vldl) that
// vldl/network/DriverLicenseService calls: the centres where a licence is collected and the invoice of an
// application (process/verify), the start of a journey and the applicant's violations. Every call names the applicant by its LicencingAuthType/LicencingAuthPayload headers
// (an Emirates ID); an application is known once a test registers it for its applicant.
package standin.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Answers the international driving licence calls registered on a BackendStandIn from in-memory
 * maps. Each call names its applicant either by a signed-in bearer token or by an EMIRATES_ID JSON
 * payload in the licensing headers; most calls answer 401 when neither is present, and 404 when
 * the application belongs to someone else. Start-journey numbers a new application IDL-7001
 * onwards by the count already held. Submit stores a first and family name, each of which must be
 * made of words of the applicant's full name, along with the place of birth. Verify records the
 * collect choice and returns the fee invoice. Send-for-payment and confirm both need that verify
 * first, and a payment reference of "PAY-" plus the application reference; confirm keeps answering
 * 400 until the server marks that payment paid. Delivery and payment calls for journeys that are
 * not these applications go to the handler registered earlier for the same path, when there is
 * one.
 */
public final class InternationalLicenceEndpoints implements BackendStandIn.Part {

    private static final String PREFIX = "/api-gw/driver-license-service/international-driver-license";
    /** The licence's fee (AED). */
    public static final double LICENCE_FEE = 197.0;
    /** Collection centres: {centerCode, English name, Arabic name, lat, lng}. */
    private static final String[][] CENTRES = {
            {"11", "Al Barsha Customer Happiness Centre", "Markaz Al Barsha", "25.1105", "55.2008"},
            {"12", "Deira Customer Happiness Centre", "Markaz Deira", "25.2697", "55.3095"},
    };

    /** Places of birth: {code, English name, Arabic name}. */
    private static final String[][] COUNTRIES = {
            {"AE", "United Arab Emirates", "Al Imarat"},
            {"EG", "Egypt", "Misr"},
            {"IN", "India", "Al Hind"},
    };
    /** Applications by reference: {Emirates ID, full name}. */
    private final Map<String, String[]> applications = new LinkedHashMap<>();
    /** What each application submitted: {first name, family name, place of birth (English)}. */
    private final Map<String, String[]> submissions = new LinkedHashMap<>();
    /** The collectSelection of the last verify call per application reference. */
    private final Map<String, Boolean> verified = new LinkedHashMap<>();

    public void application(String applicationReferenceNo, String emiratesId, String fullName) {
        applications.put(applicationReferenceNo, new String[] {emiratesId, fullName});
    }

    /** The collectSelection that the app last sent for an application, or null. */
    public Boolean collectSelection(String applicationReferenceNo) {
        return verified.get(applicationReferenceNo);
    }

    @Override
    public void register(BackendStandIn server) {
        // VLDLService.startInternationalLicenseJourney: a new application of the applicant (ResponseStartJourney: reference,
        // the customer's name, the driving licence that the international one is issued for)
        server.on("GET", PREFIX + "/start-journey", request -> {
            String applicant = emiratesId(request);
            if (applicant.isEmpty()) return error(401, "NOT_AUTHORIZED", "The applicant is not identified");
            ProfileEndpoints profiles = server.part(ProfileEndpoints.class);
            String fullName = applicant.startsWith("USER ") && profiles != null && profiles.field("firstName") != null
                    ? (profiles.field("firstName") + " " + profiles.field("lastName")).trim() : "Customer " + applicant;
            String reference;
            synchronized (applications) {
                reference = "IDL-" + (7001 + applications.size());
                application(reference, applicant, fullName);
            }
            Map<String, Object> customer = new LinkedHashMap<>();
            customer.put("fullName", fullName);
            customer.put("englishFullName", fullName);
            if (applicant.startsWith("USER ") && profiles != null) {
                customer.put("email", profiles.field("email"));
                customer.put("mobile", profiles.field("mobileNumber"));
                Object nationality = profiles.field("nationality");
                if (nationality != null) customer.put("nationality", Map.of("name", Map.of("en", nationality, "ar", nationality)));
            }
            Map<String, Object> licence = new LinkedHashMap<>();
            licence.put("licenseNo", String.valueOf(1000000 + Math.abs(applicant.hashCode() % 9000000)));
            licence.put("issueDate", java.time.LocalDate.now().minusYears(3).toString());
            licence.put("expiryDate", java.time.LocalDate.now().plusYears(2).toString());
            licence.put("status", "ACTIVE");
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("applicationReferenceNo", reference);
            reply.put("businessAction", "NEW");
            reply.put("customerInfo", customer);
            reply.put("drivingLicenseInfo", licence);
            reply.put("photo", java.util.Collections.singletonMap("content", photo()));
            reply.put("userRole", "DRIVER");
            return BackendStandIn.Reply.ok(reply);
        });
        // VLDLService.getInternationalLicenseViolationInfo: ViolationsInfo (no fines, no blockers on the applicant's file)
        server.on("GET", PREFIX + "/driver-info/violation-info", request -> {
            if (emiratesId(request).isEmpty()) return error(401, "NOT_AUTHORIZED", "The applicant is not identified");
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("fines", new ArrayList<>());
            reply.put("blockers", new ArrayList<>());
            reply.put("totalFinesAmount", 0.0);
            reply.put("totalBlockersAmount", 0.0);
            reply.put("totalBlackPoints", 0);
            return BackendStandIn.Reply.ok(reply);
        });
        // DriverLicenseService.getInternationalLicenseCountryList: the places of birth the licence can name (PlaceOfBirth)
        server.on("GET", PREFIX + "/country-list", request -> {
            if (emiratesId(request).isEmpty()) return error(401, "NOT_AUTHORIZED", "The applicant is not identified");
            List<Object> countries = new ArrayList<>();
            for (String[] c : COUNTRIES) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("code", c[0]);
                m.put("dlsGroupCode", c[0]);
                m.put("name", Map.of("en", c[1], "ar", c[2]));
                countries.add(m);
            }
            return BackendStandIn.Reply.ok(countries);
        });
        // DriverLicenseService.submitInternationalDriverLicenseApplication: SubmitLicenseRequest {applicationReferenceNo,
        // firstName, familyName, placeOfBirth, documentContent}: the names must be parts of the applicant's name
        server.on("POST", PREFIX + "/submit", request -> {
            String applicant = emiratesId(request);
            JsonObject body = request.json().getAsJsonObject();
            String reference = body.has("applicationReferenceNo") && !body.get("applicationReferenceNo").isJsonNull()
                    ? body.get("applicationReferenceNo").getAsString() : "";
            String[] application = applications.get(reference);
            if (application == null || !application[0].equals(applicant)) {
                return error(404, "APPLICATION_NOT_FOUND", "No international driving licence application " + reference);
            }
            for (String field : new String[] {"firstName", "familyName"}) {
                String name = body.has(field) && !body.get(field).isJsonNull() ? body.get(field).getAsString() : "";
                if (name.isEmpty() || !java.util.Arrays.asList(application[1].split(" ")).containsAll(java.util.Arrays.asList(name.split(" ")))) {
                    return error(400, "INVALID_NAME", "The " + field + " is not part of the applicant's name");
                }
            }
            if (!body.has("placeOfBirth") || !body.get("placeOfBirth").isJsonObject()) {
                return error(400, "INVALID_PLACE_OF_BIRTH", "The place of birth is missing");
            }
            JsonObject place = body.getAsJsonObject("placeOfBirth").getAsJsonObject("name");
            submissions.put(reference, new String[] {body.get("firstName").getAsString(), body.get("familyName").getAsString(),
                    place == null ? "" : place.get("en").getAsString()});
            return BackendStandIn.Reply.ok(new LinkedHashMap<>());
        });
        // DriverLicenseService.getInternationalLicenseApplicationInfo: GetApplicationInfoResponse {firstName, familyName,
        // placeOfBirth, customerInfo {mobile, email}} of a submitted application
        server.on("GET", PREFIX + "/application-info/applicationReferenceNo/{applicationReferenceNo}", request -> {
            String reference = request.pathParam("applicationReferenceNo");
            String[] application = applications.get(reference);
            String[] submitted = submissions.get(reference);
            if (application == null || submitted == null || !application[0].equals(emiratesId(request))) {
                return error(404, "APPLICATION_NOT_FOUND", "No submitted international driving licence application " + reference);
            }
            ProfileEndpoints profiles = server.part(ProfileEndpoints.class);
            Map<String, Object> customer = new LinkedHashMap<>();
            if (application[0].startsWith("USER ") && profiles != null) {
                customer.put("mobile", profiles.field("mobileNumber"));
                customer.put("email", profiles.field("email"));
            }
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("firstName", submitted[0]);
            reply.put("familyName", submitted[1]);
            reply.put("placeOfBirth", submitted[2]);
            reply.put("customerInfo", customer);
            return BackendStandIn.Reply.ok(reply);
        });
        // DriverLicenseService.getInternationalLicenseCollectionCentre
        server.on("GET", PREFIX + "/collection-centre", request -> {
            if (emiratesId(request).isEmpty()) return error(401, "NOT_AUTHORIZED", "The applicant is not identified");
            List<Object> centres = new ArrayList<>();
            for (int i = 0; i < CENTRES.length; i++) {
                String[] c = CENTRES[i];
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", i + 1);
                m.put("centerCode", Integer.parseInt(c[0]));
                m.put("englishName", c[1]);
                m.put("arabicName", c[2]);
                m.put("lat", c[3]);
                m.put("lng", c[4]);
                m.put("mapUrl", "https://maps.google.com/?q=" + c[3] + "," + c[4]);
                m.put("centerInfo", c[1]);
                centres.add(m);
            }
            return BackendStandIn.Reply.ok(centres);
        });

        // DriverLicenseService.saveInternationalLicenseDeliveryCentre (commons/create-proceed-delivery):
        // RequestCreateDeliveryTransaction {centerCode, deliveryMode, journeyRefNo, journeyType} -> true once the
        // applicant's application takes the centre where the licence is collected
        BackendStandIn.Handler otherDelivery = server.handler("POST", "/api-gw/driver-license-service/commons/create-proceed-delivery");
        server.on("POST", "/api-gw/driver-license-service/commons/create-proceed-delivery", request -> {
            JsonObject body = request.json().getAsJsonObject();
            String reference = body.has("journeyRefNo") && !body.get("journeyRefNo").isJsonNull() ? body.get("journeyRefNo").getAsString() : "";
            if (!reference.startsWith("IDL-") && otherDelivery != null) return otherDelivery.handle(request);
            String[] application = applications.get(reference);
            if (application == null || !application[0].equals(emiratesId(request))) {
                return error(404, "APPLICATION_NOT_FOUND", "No international driving licence application " + reference);
            }
            String centre = body.has("centerCode") && !body.get("centerCode").isJsonNull() ? body.get("centerCode").getAsString() : "";
            for (String[] c : CENTRES) {
                if (c[0].equals(centre)) return BackendStandIn.Reply.ok(true);
            }
            return error(400, "INVALID_CENTRE", "No collection centre " + centre);
        });
        // DriverLicenseService.createServiceSendForPaymentRequest: {journeyType, journeyRefNo, rtaPaymentReference, ...} ->
        // CreatePaymentResponse {url, sptrn}: the ePay page of a verified application; confirm-journey-epay answers unpaid
        // (400 EPAY.PAYMENT_NOT_COMPLETED) until a test's own call marks the payment paid (another service's journey goes
        // to the part that answered before)
        BackendStandIn.Handler otherSend = server.handler("POST", "/api-gw/driver-license-service/payment/send-for-payment-epay");
        BackendStandIn.Handler otherConfirm = server.handler("POST", "/api-gw/driver-license-service/payment/confirm-journey-epay");
        server.on("POST", "/api-gw/driver-license-service/payment/send-for-payment-epay", request -> {
            JsonObject body = request.json().getAsJsonObject();
            String reference = body.has("journeyRefNo") ? body.get("journeyRefNo").getAsString() : "";
            if (!applications.containsKey(reference) && otherSend != null) return otherSend.handle(request);
            String payment = body.has("rtaPaymentReference") ? body.get("rtaPaymentReference").getAsString() : "";
            String[] application = applications.get(reference);
            if (application == null || !application[0].equals(emiratesId(request)) || !verified.containsKey(reference)
                    || !payment.equals("PAY-" + reference)) {
                return error(404, "PAYMENT_NOT_FOUND", "No payment " + payment + " of journey " + reference);
            }
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("url", "https://epay-staging.example/pay?rtaPaymentReference=" + payment);
            reply.put("sptrn", "SPT" + reference.replaceAll("\\D", ""));
            return BackendStandIn.Reply.ok(reply);
        });
        server.on("POST", "/api-gw/driver-license-service/payment/confirm-journey-epay", request -> {
            JsonObject body = request.json().getAsJsonObject();
            String reference = body.has("journeyRefNo") ? body.get("journeyRefNo").getAsString() : "";
            String payment = body.has("rtaPaymentReference") ? body.get("rtaPaymentReference").getAsString() : "";
            if (!applications.containsKey(reference) && otherConfirm != null) return otherConfirm.handle(request);
            if (!verified.containsKey(reference) || !payment.equals("PAY-" + reference)) return error(404, "PAYMENT_NOT_FOUND", "No payment " + payment);
            if (!server.isPaid(payment)) return error(400, "EPAY.PAYMENT_NOT_COMPLETED", "The payment " + payment + " was not completed");
            return BackendStandIn.Reply.ok(new LinkedHashMap<>());
        });
        // DriverLicenseService.verifyInternationalLicensePayment: {applicationReferenceNo, collectSelection} -> the invoice
        server.on("POST", PREFIX + "/process/verify", request -> {
            String emiratesId = emiratesId(request);
            if (emiratesId.isEmpty()) return error(401, "NOT_AUTHORIZED", "The applicant is not identified");
            JsonObject body = request.json().getAsJsonObject();
            String reference = body.has("applicationReferenceNo") && !body.get("applicationReferenceNo").isJsonNull()
                    ? body.get("applicationReferenceNo").getAsString() : "";
            String[] application = applications.get(reference);
            if (application == null || !application[0].equals(emiratesId)) {
                return error(404, "APPLICATION_NOT_FOUND", "No international driving licence application " + reference);
            }
            verified.put(reference, body.has("collectSelection") && body.get("collectSelection").getAsBoolean());
            return BackendStandIn.Reply.ok(DrivingEndpoints.invoiceReply(reference, "IDL", "International driving licence for " + application[1], LICENCE_FEE));
        });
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

    /** The photo on the applicant's file: a plain grey portrait (PNG, base64), as the personal information step shows it. */
    private static String photo() {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(60, 80, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 60; x++) for (int y = 0; y < 80; y++) image.setRGB(x, y, 0x9E9E9E);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "png", out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return java.util.Base64.getEncoder().encodeToString(out.toByteArray());
    }

    private static BackendStandIn.Reply error(int status, String code, String description) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("errorCode", code);
        m.put("errorDescription", description);
        return BackendStandIn.Reply.json(status, m);
    }
}
