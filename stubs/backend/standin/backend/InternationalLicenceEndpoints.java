// Stand-in for the phone app's backend: the international driving licence (vldl part intl3, issue 7) that
// vldl/network/DriverLicenseService calls: the centres where a licence is collected and the invoice of an
// application (process/verify). Every call names the applicant by its LicencingAuthType/LicencingAuthPayload headers
// (an Emirates ID); an application is known once a test registers it for its applicant.
package standin.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class InternationalLicenceEndpoints implements BackendStandIn.Part {

    private static final String PREFIX = "/api-gw/driver-license-service/international-driver-license";
    /** The licence's fee (AED). */
    public static final double LICENCE_FEE = 197.0;
    /** Collection centres: {centerCode, English name, Arabic name, lat, lng}. */
    private static final String[][] CENTRES = {
            {"11", "Al Barsha Customer Happiness Centre", "Markaz Al Barsha", "25.1105", "55.2008"},
            {"12", "Deira Customer Happiness Centre", "Markaz Deira", "25.2697", "55.3095"},
    };

    /** Applications by reference: {Emirates ID, full name}. */
    private final Map<String, String[]> applications = new LinkedHashMap<>();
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
