// Stand-in for the phone app's backend: transferring a driving profile (vldl part "profile", issue 7) that
// vldl/network/DriverLicenseService calls under transfer-driving-profile: the driver's detailed info that the
// transfer's first screen shows, and the NOC report of a licence transferred to Dubai. Every call names the driver by
// its LicencingAuthType/LicencingAuthPayload headers (an Emirates ID).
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

    /** Registers (or replaces) the driver that an Emirates ID names; dates are yyyy-MM-dd. */
    public synchronized void putDriver(String emiratesId, String englishName, String arabicName, String email,
            String mobile, String licenseNo, String issueDate, String expiryDate) {
        drivers.put(emiratesId, new Driver(englishName, arabicName, email, mobile, licenseNo, issueDate, expiryDate));
    }

    /** Gives the driver an issued NOC report, whose PDF holds the text. */
    public synchronized void issueNocReport(String emiratesId, String text) {
        drivers.get(emiratesId).nocReportText = text;
    }

    @Override
    public void register(BackendStandIn server) {
        // DriverLicenseService.getTransferringDrivingProfileDriverDetailedInfo: DetailedDriverInfoResponse
        // { individualProfileDocument { summaryInfo }, drivingLicenseInfo }
        server.on("GET", PREFIX + "/driver-info", request -> {
            synchronized (this) {
                Driver driver = drivers.get(emiratesId(request));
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
                Driver driver = drivers.get(emiratesId(request));
                if (driver == null || driver.nocReportText == null) {
                    return error(404, "NOC_NOT_FOUND", "No NOC report is issued for this driver");
                }
                String pdf = "%PDF-1.4\n% " + driver.nocReportText + " (licence " + driver.licenseNo + ")\n%%EOF\n";
                return BackendStandIn.Reply.ok(java.util.Collections.singletonMap("content",
                        Base64.getEncoder().encodeToString(pdf.getBytes(java.nio.charset.StandardCharsets.UTF_8))));
            }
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
