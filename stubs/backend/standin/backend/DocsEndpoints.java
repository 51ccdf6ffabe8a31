// Stand-in for the phone app's backend: the My Docs endpoints (issue 10): the user's documents (vehicle licences,
// driving licences and special permits, plate ownership certificates) in one answer, and the reports and
// certificates list.
package standin.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class DocsEndpoints implements BackendStandIn.Part {

    private final List<Map<String, Object>> vehicleLicenses = new ArrayList<>();
    private final List<Map<String, Object>> drivingLicenses = new ArrayList<>();
    private final List<Map<String, Object>> plates = new ArrayList<>();

    @Override
    public void register(BackendStandIn server) {
        // docs/network/MyDocService.getAllDocumentsTypesV2: MyDocsResponse { count, response: DocumentsResponse (keyed by
        // the document type's name: "Vehicle License", "Driving License", "Plate Ownership Certificate") }
        server.on("GET", "/api-gw/user-service/profile/documents/v2", request -> {
            synchronized (this) {
                Map<String, Object> count = new LinkedHashMap<>();
                count.put("drivingLicenseCount", drivingLicenses.size());
                count.put("vehicleLicenseCount", vehicleLicenses.size());
                count.put("plateOwnershipCertificateCount", plates.size());
                Map<String, Object> documents = new LinkedHashMap<>();
                documents.put("Vehicle License", new ArrayList<>(vehicleLicenses));
                documents.put("Driving License", new ArrayList<>(drivingLicenses));
                documents.put("Plate Ownership Certificate", new ArrayList<>(plates));
                Map<String, Object> reply = new LinkedHashMap<>();
                reply.put("count", count);
                reply.put("response", documents);
                return BackendStandIn.Reply.ok(reply);
            }
        });
        // MyDocService.getReportAndCertificates: CertificatesResponse { certificateList }; this user has none
        server.on("GET", "/api-gw/driver-license-service/report-certificates", request -> {
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("certificateList", new ArrayList<>());
            return BackendStandIn.Reply.ok(reply);
        });
    }

    private static Map<String, Object> doc(String id, String title, String number, String expiryDate) {
        Map<String, Object> doc = new LinkedHashMap<>();
        doc.put("id", id);
        doc.put("titleDescription", title);
        doc.put("number", number);
        doc.put("expiry", expiryDate);
        doc.put("status", "ACTIVE");
        return doc;
    }

    /** A vehicle licence (registration card) of the user's traffic file. */
    public synchronized void addVehicleLicense(String id, String title, String plateNumber, String expiryDate) {
        Map<String, Object> doc = doc(id, title, plateNumber, expiryDate);
        doc.put("plateNumber", plateNumber);
        vehicleLicenses.add(doc);
    }

    /** A driving licence of the user's traffic file. */
    public synchronized void addDrivingLicense(String id, String licenseNumber, String expiryDate) {
        Map<String, Object> doc = doc(id, "Driving Licence", licenseNumber, expiryDate);
        doc.put("licenseNumber", licenseNumber);
        drivingLicenses.add(doc);
    }

    public synchronized void reset() {
        vehicleLicenses.clear();
        drivingLicenses.clear();
        plates.clear();
    }
}
