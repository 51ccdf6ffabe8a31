// Stand-in for the phone app's backend: the My Docs endpoints: the user's documents (vehicle licences,
// driving licences and special permits, plate ownership certificates) in one answer, and the reports and
// certificates list (the linked file's plate certificates, which My Docs shows under Plates); and the first step of
// linking a traffic file by licence or by plate (its code goes to the signed-in user's mobile), whose file then holds
// that licence, a vehicle, its plate, a plate on no vehicle and a parking permit for it; the licence's and the vehicle's
// cards carry pictures of their front and back, drawn from the document.
package standin.backend;

import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class DocsEndpoints implements BackendStandIn.Part {

    /** The service code of plate certificates (My Docs' rememberGetCertificateDocItemComponentList). */
    private static final int PLATE_CERTIFICATE_SERVICE = 234;

    private final List<Map<String, Object>> vehicleLicenses = new ArrayList<>();
    private final List<Map<String, Object>> drivingLicenses = new ArrayList<>();
    private final List<Map<String, Object>> plates = new ArrayList<>();
    /** The documents of each traffic file that a user linked, by traffic file number: vehicles, licences, plates. */
    private final Map<String, List<List<Map<String, Object>>>> files = new LinkedHashMap<>();

    @Override
    public void register(BackendStandIn server) {
        // docs/network/MyDocService.getAllDocumentsTypesV2: MyDocsResponse { count, response: DocumentsResponse (keyed by
        // the document type's name: "Vehicle License", "Driving License", "Plate Ownership Certificate") }
        server.on("GET", "/api-gw/user-service/profile/documents/v2", request -> {
            synchronized (this) {
                List<Map<String, Object>> vehicles = new ArrayList<>(vehicleLicenses);
                List<Map<String, Object>> licences = new ArrayList<>(drivingLicenses);
                List<Map<String, Object>> owned = new ArrayList<>(plates);
                // the signed-in user's linked traffic file
                List<List<Map<String, Object>>> file = signedInFile(server);
                if (file != null) {
                    vehicles.addAll(file.get(0));
                    licences.addAll(file.get(1));
                    owned.addAll(file.get(2));
                }
                Map<String, Object> count = new LinkedHashMap<>();
                count.put("drivingLicenseCount", licences.size());
                count.put("vehicleLicenseCount", vehicles.size());
                count.put("plateOwnershipCertificateCount", owned.size());
                Map<String, Object> documents = new LinkedHashMap<>();
                documents.put("Vehicle License", vehicles);
                documents.put("Driving License", licences);
                documents.put("Plate Ownership Certificate", owned);
                Map<String, Object> reply = new LinkedHashMap<>();
                reply.put("count", count);
                reply.put("response", documents);
                return BackendStandIn.Reply.ok(reply);
            }
        });
        // MyDocService.getReportAndCertificates: CertificatesResponse { certificates: [DocCertificate] }; My Docs shows
        // those of service code 234 under Plates: the plate ownership certificates of the user's linked traffic file
        server.on("GET", "/api-gw/driver-license-service/report-certificates", request -> {
            List<Map<String, Object>> certificates = new ArrayList<>();
            synchronized (this) {
                List<List<Map<String, Object>>> file = signedInFile(server);
                for (Map<String, Object> owned : file == null ? List.<Map<String, Object>>of() : file.get(2)) {
                    int n = 5001 + certificates.size();
                    Map<String, Object> certificate = new LinkedHashMap<>();
                    certificate.put("id", n);
                    certificate.put("referenceNo", String.valueOf(n));
                    certificate.put("transactionId", n);
                    certificate.put("certificateType", "Plate ownership certificate " + owned.get("plateType") + " " + owned.get("plateNumber"));
                    certificate.put("serviceCode", PLATE_CERTIFICATE_SERVICE);
                    certificate.put("certificateStatus", "DOWNLOADABLE");
                    certificate.put("relatedTo", owned.get("plateNumber"));
                    certificate.put("issueDate", LocalDate.now().toString());
                    certificate.put("journeyRefNo", owned.get("id"));
                    certificates.add(certificate);
                }
            }
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("certificates", certificates);
            return BackendStandIn.Reply.ok(reply);
        });
        // MyDocService.getCertificatesPDF: CertificatePDFReportRequestBody { serviceCode, transactionId, applicationRefNo }
        // -> CertificatePDfResponse { reportContent: the certificate as a base64 PDF, made from the request }
        server.on("POST", "/api-gw/driver-license-service/report-certificates", request -> {
            JsonObject body = request.json().getAsJsonObject();
            String reference = body.has("applicationRefNo") && !body.get("applicationRefNo").isJsonNull()
                    ? body.get("applicationRefNo").getAsString() : "-";
            byte[] pdf = pdf("RTA certificate", "Service code: " + body.get("serviceCode").getAsInt(),
                    "Transaction: " + body.get("transactionId").getAsInt(), "Application: " + reference,
                    "Issued: " + LocalDate.now());
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("reportContent", java.util.Base64.getEncoder().encodeToString(pdf));
            return BackendStandIn.Reply.ok(reply);
        });
        // VLDLService.getDriverInfoDashboard: GetDriverInfoDashboardResponse, the driving licence of the signed-in
        // user's linked traffic file (404 while none is linked)
        server.on("GET", "/api-gw/vehicle-license-service/driving-license-renew/driver-info-dashboard", request -> {
            ProfileEndpoints profiles = server.part(ProfileEndpoints.class);
            Object trafficFile = profiles == null ? null : profiles.field("trafficNumber");
            List<List<Map<String, Object>>> file;
            synchronized (this) {
                file = trafficFile == null ? null : files.get(trafficFile.toString());
            }
            if (file == null || file.get(1).isEmpty()) return BackendStandIn.Reply.error(404, "No linked traffic file");
            Map<String, Object> licence = file.get(1).get(0);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("birthDate", "1990-01-01");
            m.put("categories", "3");
            m.put("categoriesDesc", "Light vehicle");
            m.put("emiratesId", "");
            m.put("expiryDate", licence.get("expiry"));
            m.put("hasLmvClass", true);
            m.put("id", Math.abs(licence.get("id").hashCode()));
            m.put("issueDate", licence.getOrDefault("issueDate", ""));
            m.put("licenseCategories", new ArrayList<>());
            m.put("licenseNo", Long.parseLong("0" + licence.get("licenseNumber").toString().replaceAll("\\D", ""))); // its digits
            m.put("status", licence.get("status"));
            m.put("totalBlackPoint", 0);
            m.put("trafficFileNo", Long.parseLong(trafficFile.toString()));
            m.put("trfLicenseType", "PERMANENT");
            m.put("trfStatus", 1);
            return BackendStandIn.Reply.ok(m);
        });
        // common OtpService.linkByLicenseDetailsWithOtp: LinkByLicenseDetailsRequest { trafficFileNumber, licenseNumber,
        // licenseIssueDate } -> LinkTfnWithOtpResponse { sendOtpResponse { transRef }, mobileNumber }; the code goes to
        // the signed-in user's mobile (/otp/verify/mobile checks it), and the file holds that licence, a vehicle and
        // its plate (numbered after the file)
        server.on("POST", "/api-gw/user-service/profile/link-traffic-send-otp/BY_LICENSE_DETAILS", request -> {
            JsonObject body = request.json().getAsJsonObject();
            ProfileEndpoints profiles = server.part(ProfileEndpoints.class);
            AccountEndpoints accounts = server.part(AccountEndpoints.class);
            Object mobile = profiles == null ? null : profiles.field("mobileNumber");
            String trafficFile = text(body, "trafficFileNumber");
            String licence = text(body, "licenseNumber");
            if (mobile == null || accounts == null) {
                return BackendStandIn.Reply.error(401, "Not signed in");
            }
            if (trafficFile.isEmpty() || licence.isEmpty()) {
                Map<String, Object> error = new LinkedHashMap<>();
                error.put("errorDescription", "The traffic file or licence number is missing");
                return BackendStandIn.Reply.json(400, error);
            }
            LocalDate issued = parseDate(text(body, "licenseIssueDate"));
            Map<String, Object> driving = doc("D-" + licence, "Driving Licence", licence,
                (issued == null ? LocalDate.now().plusYears(5) : issued.plusYears(10)).toString());
            driving.put("licenseNumber", licence);
            if (issued != null) {
                driving.put("issueDate", issued.toString());
            }
            driving.put("placeOfIssue", "Dubai");
            // the card's front and back (DocData.images: base64 pictures, which the details screens show, download and share)
            driving.put("images", images("Driving licence", "Licence " + licence, "Traffic file " + trafficFile, "Expires " + driving.get("expiry")));
            return link(server, trafficFile, trafficFile.substring(Math.max(0, trafficFile.length() - 5)), "A", "1", List.of(driving));
        });
        // common OtpService.linkByPlateDetailsWithOtp: LinkByPlateDetailsRequest { trafficFileNumber, plateNumber,
        // plateCode, plateCategory (its code), birthDate } -> LinkTfnWithOtpResponse, as by licence; the file holds the
        // vehicle with that plate, and no licence
        server.on("POST", "/api-gw/user-service/profile/link-traffic-send-otp/BY_PLATE_DETAILS", request -> {
            JsonObject body = request.json().getAsJsonObject();
            String trafficFile = text(body, "trafficFileNumber");
            String plate = text(body, "plateNumber");
            if (trafficFile.isEmpty() || plate.isEmpty() || text(body, "plateCode").isEmpty() || text(body, "birthDate").isEmpty()) {
                Map<String, Object> error = new LinkedHashMap<>();
                error.put("errorDescription", "The traffic file, plate or birth date is missing");
                return BackendStandIn.Reply.json(400, error);
            }
            return link(server, trafficFile, plate, text(body, "plateCode"), text(body, "plateCategory"), List.of());
        });
    }

    /**
     * Keeps the traffic file that the signed-in user links: its vehicle (the plate with its code and category code), the
     * given licences and plate certificates, and sends the link's code to the user's mobile (LinkTfnWithOtpResponse).
     */
    private BackendStandIn.Reply link(BackendStandIn server, String trafficFile, String plate, String plateCode,
                                      String category, List<Map<String, Object>> licences) {
        ProfileEndpoints profiles = server.part(ProfileEndpoints.class);
        AccountEndpoints accounts = server.part(AccountEndpoints.class);
        Object mobile = profiles == null ? null : profiles.field("mobileNumber");
        if (mobile == null || accounts == null) {
            return BackendStandIn.Reply.error(401, "Not signed in");
        }
        String categoryName = Map.of("1", "Private", "2", "Taxi", "3", "Motorcycle").getOrDefault(category, category);
        String vehicleExpiry = LocalDate.now().plusMonths(8).toString();
        Map<String, Object> vehicle = doc("V-" + trafficFile, categoryName + " vehicle", plate, vehicleExpiry);
        vehicle.put("plateNumber", plate);
        vehicle.put("plateType", plateCode); // DocData.plateCode
        vehicle.put("plateCode", category); // DocData.plateCategoryCode
        vehicle.put("plateCategory", categoryName);
        vehicle.put("images", images("Vehicle licence", "Plate " + plateCode + " " + plate, "Traffic file " + trafficFile, "Expires " + vehicleExpiry));
        Map<String, Object> owned = doc("P-" + trafficFile, "Plate ownership certificate", plate, vehicleExpiry);
        owned.put("plateNumber", plate);
        owned.put("plateType", plateCode); // DocData.plateCode
        owned.put("plateCode", category); // DocData.plateCategoryCode
        owned.put("plateCategory", categoryName);
        // and a plate on no vehicle: the file's last four digits, private, code B
        String spare = trafficFile.substring(Math.max(0, trafficFile.length() - 4));
        Map<String, Object> spareOwned = doc("P2-" + trafficFile, "Plate ownership certificate", spare, vehicleExpiry);
        spareOwned.put("plateNumber", spare);
        spareOwned.put("plateType", "B");
        spareOwned.put("plateCode", "1");
        spareOwned.put("plateCategory", "Private");
        List<List<Map<String, Object>>> file = new ArrayList<>();
        file.add(new ArrayList<>(List.of(vehicle)));
        file.add(new ArrayList<>(licences));
        file.add(new ArrayList<>(List.of(owned, spareOwned)));
        synchronized (this) {
            files.put(trafficFile, file);
        }
        // and a parking permit (people of determination) for the vehicle's plate, as the parking part keeps them, and
        // the vehicle among those a seasonal permit can cover
        ParkingEndpoints parking = server.part(ParkingEndpoints.class);
        if (parking != null) {
            parking.addPodPermitPlate("POD-" + trafficFile, plate, "1", plateCode, "White", true);
            parking.setPodPermitDetail("POD-" + trafficFile, "expirydate", vehicleExpiry);
            // a year's permit, as the vehicle's registration runs, and in force (the permit's details show both)
            parking.setPodPermitDetail("POD-" + trafficFile, "startdate", LocalDate.parse(vehicleExpiry).minusYears(1).toString());
            parking.setPodPermitDetail("POD-" + trafficFile, "statusdescriptioneng", "Active");
            parking.setPodPermitDetail("POD-" + trafficFile, "permitFilter", "P");
            parking.addSeasonalVehicle("V-" + trafficFile, plate, plateCode, categoryName);
        }
        // and the vehicle, by a chassis number after the file, for the vehicle services (renewing its licence)
        VehicleEndpoints vehicleParts = server.part(VehicleEndpoints.class);
        RenewEndpoints renew = server.part(RenewEndpoints.class);
        if (vehicleParts != null && renew != null) {
            vehicleParts.addVehicle("CH" + trafficFile, "Toyota", "Camry", plate, vehicleExpiry);
            renew.addVehicle("CH" + trafficFile);
        }
        // and, the stand-in's own choice, Dubai Police's certificate for one lost plate of that vehicle (a replacement finds it)
        PlatesEndpoints plates = server.part(PlatesEndpoints.class);
        if (plates != null) plates.addPoliceNoc("CH" + trafficFile, 1);
        Map<String, Object> sent = new LinkedHashMap<>();
        sent.put("transRef", accounts.sendCode(mobile.toString(), String.valueOf(profiles.field("username"))));
        sent.put("attemptsRemaining", "3");
        sent.put("otpValidFor", "120");
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("sendOtpResponse", sent);
        reply.put("mobileNumber", mobile);
        return BackendStandIn.Reply.ok(reply);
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

    private static String text(JsonObject body, String field) {
        return body.has(field) && !body.get(field).isJsonNull() ? body.get(field).getAsString().trim() : "";
    }

    /** A date as the app sends it (yyyy-MM-dd or d/M/yyyy); null if none. */
    private static LocalDate parseDate(String value) {
        try {
            return value.contains("/")
                ? LocalDate.parse(value, java.time.format.DateTimeFormatter.ofPattern("d/M/yyyy"))
                : LocalDate.parse(value.length() > 10 ? value.substring(0, 10) : value);
        } catch (RuntimeException e) {
            return null;
        }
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

    /** The documents of a linked traffic file (vehicles, licences, plates), or null while it is not linked. */
    /** The documents of the signed-in user's linked traffic file (vehicles, licences, plates), or null. */
    public synchronized List<List<Map<String, Object>>> signedInFile(BackendStandIn server) {
        ProfileEndpoints profiles = server.part(ProfileEndpoints.class);
        Object trafficFile = profiles == null ? null : profiles.field("trafficNumber");
        return trafficFile == null ? null : files.get(trafficFile.toString());
    }

    public synchronized void reset() {
        vehicleLicenses.clear();
        drivingLicenses.clear();
        plates.clear();
        files.clear();
    }

    /** A card's front (its title and lines) and back (its title), as DocData.images: [{image: base64 PNG, imageOrder}]. */
    static List<Map<String, Object>> images(String title, String... lines) {
        List<Map<String, Object>> images = new ArrayList<>();
        for (int side = 0; side < 2; side++) {
            java.awt.image.BufferedImage card = new java.awt.image.BufferedImage(640, 400, java.awt.image.BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D g = card.createGraphics();
            g.setColor(new java.awt.Color(0xF2F4FA));
            g.fillRect(0, 0, 640, 400);
            g.setColor(new java.awt.Color(0x171C8F));
            g.fillRect(0, 0, 640, 24);
            try {
                g.setFont(new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.BOLD, 32));
                g.drawString(title + (side == 0 ? "" : " (back)"), 32, 72);
                g.setFont(new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.PLAIN, 26));
                for (int i = 0; side == 0 && i < lines.length; i++) g.drawString(lines[i], 32, 148 + 48 * i);
            } catch (Throwable noFonts) {
                // a machine without fonts gets the card without its writing
            }
            g.dispose();
            java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
            try {
                javax.imageio.ImageIO.write(card, "png", png);
            } catch (java.io.IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
            Map<String, Object> image = new LinkedHashMap<>();
            image.put("image", java.util.Base64.getEncoder().encodeToString(png.toByteArray()));
            image.put("imageOrder", side + 1);
            images.add(image);
        }
        return images;
    }

    /** A one-page PDF (PDF 1.4, Helvetica) showing the given lines, with its cross-reference table. */
    static byte[] pdf(String... lines) {
        StringBuilder text = new StringBuilder("BT /F1 14 Tf 50 780 Td 18 TL");
        for (String line : lines) {
            text.append(" (").append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") Tj T*");
        }
        text.append(" ET");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
        };
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(out.length());
            out.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = out.length();
        out.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) out.append(String.format("%010d 00000 n \n", offset));
        out.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return out.toString().getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
    }
}
