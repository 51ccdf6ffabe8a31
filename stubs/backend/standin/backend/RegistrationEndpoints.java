// Stand-in for the phone app's backend: the endpoints of the registration part (vehicle registration, cancelling a
// registration, changing a vehicle's ownership) that common/network/VLDLService calls and no other part serves:
// the seller's plate delivery step of changing ownership (the ways of returning the plates, and the service center
// that takes them back), and the seller's invoice once the plates are placed; registering a vehicle: the documents
// that the back office rejected for a basket, and their new copies; and the registration journey past the vehicle's
// source (VehicleRegistrationService): the vehicles the customer holds a proof of ownership for, or a Dubai Customs
// certificate found by its number, a vehicle's inspection
// and insurance, adding it to the basket (whose phases VehicleServicesEndpoints keeps) and submitting it, the centers
// that hand over the plates, the courier's step, the customer's signature, the invoice and its ePay payment (unpaid
// unless a test marks it paid).
package standin.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class RegistrationEndpoints implements BackendStandIn.Part {

    private static final String PREFIX = "/api-gw/vehicle-license-service";

    /** Sell-vehicle applications at the plate delivery step, by reference: {chassis number, center's trade licence once chosen}. */
    private final Map<String, String[]> plateDeliveries = new LinkedHashMap<>();

    /** Registration baskets with rejected documents, by basket reference: {journey reference, document type, document code}. */
    private final Map<String, String[]> rejectedDocuments = new LinkedHashMap<>();

    /** Documents sent again, by journey reference: the number of copies received. */
    private final Map<String, Integer> resubmitted = new LinkedHashMap<>();

    /** Proof-of-ownership certificates issued to the customer for unregistered vehicles: {certificate no, issue date, chassis,
     *  make, model, year, class, colour, inspection no and date or null, insurance policy and expiry or null}. */
    private static final String[][] POSSESSED = {
        {"POC-6101", "2026-11-02", "JN8AY2NC0K9000101", "Nissan", "Patrol", "2019", "LIGHT_VEHICLE", "WHITE",
            "INS-6101", "2026-12-01", "POL-6101", java.time.LocalDate.now().plusYears(1).toString()},
        {"POC-6102", "2026-11-20", "KMHD841CAKU000102", "Hyundai", "Elantra", "2018", "LIGHT_VEHICLE", "SILVER",
            null, null, "POL-6102", java.time.LocalDate.now().plusYears(1).toString()},
    };

    /** Dubai Customs' vehicle clearance certificates of imported vehicles (the import certificate source VCC_DUBAI), fields
     *  as POSSESSED's; customs sends the certificate itself, so its search asks for no document. */
    private static final String[][] IMPORTED = {
        {"DC-2026-51001", "2026-12-01", "JTMHV01J7R4051001", "Toyota", "Land Cruiser", "2025", "LIGHT_VEHICLE", "WHITE",
            "INS-51001", "2026-12-08", "POL-51001", java.time.LocalDate.now().plusYears(1).toString()},
        {"DC-2026-51002", "2026-12-03", "WDD2130421A051002", "Mercedes-Benz", "E 200", "2025", "LIGHT_VEHICLE", "BLACK",
            null, null, "POL-51002", java.time.LocalDate.now().plusYears(1).toString()},
    };

    /** Registration baskets' vehicles, by basket reference: {certificate no, center's trade licence, payment reference}. */
    private final Map<String, String[]> basketVehicles = new LinkedHashMap<>();

    private BackendStandIn server;

    public RegistrationEndpoints() {
        plateDeliveries.put("SV-1002", new String[] {"JTDKB20U993456790", null});
        rejectedDocuments.put("VRB-3001", new String[] {"VRJ-3001", "EXPORT_CERTIFICATE", "EXP_CERT"});
    }

    /** How many new copies a journey's rejected documents received, or null when none were sent. */
    public Integer resubmittedCopies(String journeyReference) {
        return resubmitted.get(journeyReference);
    }

    /** The trade licence of the center chosen for an application's plates, or null (none yet, or no such application). */
    public String plateDeliveryCenter(String reference) {
        String[] application = plateDeliveries.get(reference);
        return application == null ? null : application[1];
    }

    @Override
    public void register(BackendStandIn server) {
        this.server = server;
        registerRejectedDocuments(server);
        registerRegistrationJourney(server);

        // VLDLService.getJourneyDeliveryChangeVehicleOwnerShip: ?journeyType=&journeyCode= -> the ways of returning the
        // plates that the journey offers; the seller of a vehicle returns them at a service center
        server.on("GET", PREFIX + "/delivery/journey", request -> {
            // VehicleLicenseService.getJourneyDelivery: renewing a vehicle licence offers the courier, a service center
            // and the digital card (the codes RenewVLDeliveryType.codeType names)
            if ("RENEW_VEHICLE".equals(request.param("journeyType"))) {
                List<Map<String, Object>> list = new ArrayList<>();
                for (String[] o : new String[][] {{"aramex", "Deliver by courier", "The new plates and card come to your address"},
                        {"centers", "Collect at a service center", "Pick up the card and plates at a service center"},
                        {"kiosk", "Digital card", "Keep the plates; the licence card is digital"}}) {
                    Map<String, Object> option = new LinkedHashMap<>();
                    option.put("code", o[0]);
                    option.put("title", o[1]);
                    option.put("description", o[2]);
                    list.add(option);
                }
                Map<String, Object> options = new LinkedHashMap<>();
                options.put("serviceTitle", "Delivery method");
                options.put("serviceOptionsList", list);
                Map<String, Object> reply = new LinkedHashMap<>();
                reply.put("id", 11);
                reply.put("journeyCode", request.param("journeyCode"));
                reply.put("hasMultipleDeliveryOptions", true);
                reply.put("serviceOptions", options);
                return BackendStandIn.Reply.ok(reply);
            }
            if (!"CHANGE_VEHICLE_OWNERSHIP".equals(request.param("journeyType"))
                    || !"PICKUP_PLATES_ONLY".equals(request.param("journeyCode"))) {
                return error(404, "JOURNEY_NOT_FOUND", "No delivery methods for " + request.param("journeyType") + "/" + request.param("journeyCode"));
            }
            Map<String, Object> center = new LinkedHashMap<>();
            center.put("code", "SERVICE_CENTER");
            center.put("title", "Return at a service center");
            center.put("description", "Hand the plates over at a service center of your choice");
            Map<String, Object> options = new LinkedHashMap<>();
            options.put("serviceTitle", "Plate return method");
            options.put("serviceOptionsList", java.util.Collections.singletonList(center));
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("id", 31);
            reply.put("journeyCode", "PICKUP_PLATES_ONLY");
            reply.put("hasMultipleDeliveryOptions", false);
            reply.put("serviceOptions", options);
            return BackendStandIn.Reply.ok(reply);
        });

        // VLDLService.setDeliveryMethodForChangeVehicleOwnerShip: {applicationRefNo, plateDeliveryType, tradeLicenseNumber,
        // corporateArabicName, corporateEnglishName}: the seller returns the plates at a service center; the journey
        // goes on to the seller's payment
        server.on("POST", PREFIX + "/sell-vehicle/select-delivery-type", request -> {
            JsonObject body = request.json().getAsJsonObject();
            String reference = text(body, "applicationRefNo");
            String[] application = plateDeliveries.get(reference);
            if (application == null) {
                return error(404, "APPLICATION_NOT_FOUND", "No sell-vehicle application " + reference + " at the plate delivery step");
            }
            String center = text(body, "tradeLicenseNumber");
            if (!"SERVICE_CENTER".equals(text(body, "plateDeliveryType")) || center == null || center.isEmpty()) {
                return error(400, "INVALID_DELIVERY", "Choose the service center that takes the plates back");
            }
            application[1] = center;
            Map<String, Object> journeyInfo = new LinkedHashMap<>();
            journeyInfo.put("chassisNumber", application[0]);
            journeyInfo.put("deliveryCategory", "PICKUP_PLATES_ONLY");
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("applicationReferenceNo", reference);
            reply.put("activePhase", "SELLER_READY_FOR_PAYMENT");
            reply.put("sellerLoggedIn", true);
            reply.put("journeyInfo", journeyInfo);
            return BackendStandIn.Reply.ok(reply);
        });

        // VLDLService.getSellerInvoiceForChangeVehicle: the seller's fees, once the plates' service center is chosen
        server.on("POST", PREFIX + "/sell-vehicle/seller-invoice/{applicationReferenceNo}", request -> {
            String reference = request.pathParam("applicationReferenceNo");
            String[] application = plateDeliveries.get(reference);
            if (application == null || application[1] == null) {
                return error(404, "INVOICE_NOT_FOUND", "No seller invoice for " + reference);
            }
            Map<String, Object> fee = new LinkedHashMap<>();
            fee.put("code", "CHANGE_OWNERSHIP_FEE");
            fee.put("description", "Change of vehicle ownership");
            fee.put("originalAmount", 350.0);
            fee.put("amountDue", 350.0);
            fee.put("main", true);
            fee.put("exempted", false);
            Map<String, Object> invoice = new LinkedHashMap<>();
            invoice.put("certificateDetails", java.util.Collections.singletonList(fee));
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("journeyRefNo", reference);
            reply.put("invoiceNumber", "INV-" + reference);
            reply.put("transactionAmount", "350.0");
            reply.put("rtaPaymentReference", "RTA-" + reference);
            reply.put("invoice", invoice);
            return BackendStandIn.Reply.ok(reply);
        });
    }

    private void registerRejectedDocuments(BackendStandIn server) {
        // VehicleRegistrationService.getRejectedDocument: the documents of a registration basket that the back office
        // rejected, each with the matrix entry that says how to send it again
        server.on("GET", PREFIX + "/vehicle-registration/rejected-document/{basketRef}", request -> {
            String basket = request.pathParam("basketRef");
            String[] rejected = rejectedDocuments.get(basket);
            if (rejected == null) {
                return error(404, "BASKET_NOT_FOUND", "No rejected documents for basket " + basket);
            }
            Map<String, Object> matrix = new LinkedHashMap<>();
            matrix.put("referenceNo", 7);
            matrix.put("documentCode", rejected[2]);
            matrix.put("documentName", rejected[1].charAt(0) + rejected[1].substring(1).toLowerCase().replace('_', ' '));
            matrix.put("allowedExtensions", "PDF,JPG");
            matrix.put("maxSize", 5);
            matrix.put("type", rejected[1]);
            matrix.put("mandatory", "Y");
            Map<String, Object> document = new LinkedHashMap<>();
            document.put("referenceNo", "DOC-" + basket);
            document.put("documentType", rejected[1]);
            document.put("documentMatrixRefNo", 7);
            document.put("documentInfo", matrix);
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("journeyReferenceNo", rejected[0]);
            reply.put("activePhase", "DOCUMENTS_REJECTED");
            reply.put("rejectedDocuments", java.util.Collections.singletonList(document));
            return BackendStandIn.Reply.ok(reply);
        });

        // VehicleRegistrationService.submitRejectedDocuments: {journeyReferenceNo, requiredDocuments: [{referenceNo,
        // documentType, documentMatrixRefNo, content}]}: every rejected document needs a new copy; the basket goes
        // back to document verification
        server.on("POST", PREFIX + "/vehicle-registration/rejected-document/", request -> {
            JsonObject body = request.json().getAsJsonObject();
            String journey = text(body, "journeyReferenceNo");
            String basket = null;
            for (Map.Entry<String, String[]> e : rejectedDocuments.entrySet()) if (e.getValue()[0].equals(journey)) basket = e.getKey();
            if (basket == null) {
                return error(404, "JOURNEY_NOT_FOUND", "No rejected documents for journey " + journey);
            }
            int copies = 0;
            for (JsonElement element : body.getAsJsonArray("requiredDocuments")) {
                JsonObject document = element.getAsJsonObject();
                String content = text(document, "content");
                if (rejectedDocuments.get(basket)[1].equals(text(document, "documentType")) && content != null && content.startsWith("data:")) copies++;
            }
            if (copies == 0) {
                return error(400, "DOCUMENT_MISSING", "Attach a new copy of each rejected document");
            }
            resubmitted.put(journey, copies);
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("basketReferenceNo", basket);
            reply.put("applicationReferenceNo", journey);
            reply.put("eligible", true);
            reply.put("activePhase", "DOCUMENT_VERIFICATION");
            return BackendStandIn.Reply.ok(reply);
        });
    }

    /** Adds the owner and the vehicle's application to a registration basket as load-basket answers it, once a vehicle is added. */
    void addVehicle(Map<String, Object> reply, String basket, String phase) {
        String[] added = basketVehicles.get(basket);
        String[] v = added == null ? null : possessed(added[0]);
        if (v == null) {
            return;
        }
        ProfileEndpoints profile = server.part(ProfileEndpoints.class);
        Map<String, Object> owner = new LinkedHashMap<>();
        owner.put("participantType", "OWNER");
        owner.put("englishCustomerName", (java.util.Objects.toString(profile.field("firstName"), "") + " "
                + java.util.Objects.toString(profile.field("lastName"), "")).trim());
        owner.put("mobileNumber", profile.field("mobileNumber"));
        owner.put("rtaUnifiedNo", profile.field("trafficNumber"));
        reply.put("ownerInfo", owner);
        Map<String, Object> source = new LinkedHashMap<>();
        source.put("sourceRefNo", v[0]);
        source.put("sourceDate", v[1]);
        source.put("type", imported(v) ? Map.of("code", "VCC_DUBAI", "name", "Dubai Customs certificate")
                : Map.of("code", "POSSESSION", "name", "Proof of ownership"));
        Map<String, Object> vehicle = new LinkedHashMap<>();
        vehicle.put("chassisNumber", v[2]);
        vehicle.put("manufacturer", v[3]);
        vehicle.put("model", v[4]);
        vehicle.put("modelYear", Integer.parseInt(v[5]));
        vehicle.put("color", v[7]);
        vehicle.put("vehicleClass", v[6]);
        Map<String, Object> criteria = new LinkedHashMap<>();
        criteria.put("sourceInfo", source);
        criteria.put("vehicleInfo", vehicle);
        if (added[1] != null) {
            criteria.put("plateDeliveryCorporate", Map.of("tradeLicenseNo", added[1]));
        }
        criteria.put("trafficTransactionId", Integer.parseInt(basket.replaceAll("\\D", "")));
        Map<String, Object> application = new LinkedHashMap<>();
        application.put("activePhase", phase);
        application.put("applicationCriteria", criteria);
        reply.put("applications", List.of(application));
    }

    private static String[] possessed(String certificate) {
        for (String[] v : POSSESSED) if (v[0].equals(certificate) || v[2].equals(certificate)) return v;
        for (String[] v : IMPORTED) if (v[0].equals(certificate) || v[2].equals(certificate)) return v;
        return null;
    }

    /** Whether the vehicle came with a Dubai Customs certificate (else a proof of ownership). */
    private static boolean imported(String[] v) {
        return java.util.Arrays.asList(IMPORTED).contains(v);
    }

    private void registerRegistrationJourney(BackendStandIn server) {
        String vr = PREFIX + "/vehicle-registration";
        // VehicleRegistrationService.getVehicles: the vehicles of a source that wait to be registered by the customer:
        // PROOF_OWNERSHIP lists those of the customer's proof-of-ownership certificates; no sales agreements are held
        server.on("GET", vr + "/vehicles/{source}", request -> {
            String source = request.pathParam("source");
            if (!source.equals("PROOF_OWNERSHIP") && !source.equals("SELL_PURCHASE_AGREEMENT")) {
                return error(400, "INVALID_SOURCE", "No vehicle source " + source);
            }
            List<Object> vehicles = new ArrayList<>();
            for (String[] v : source.equals("PROOF_OWNERSHIP") ? POSSESSED : new String[0][]) {
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("chassisNumber", v[2]);
                info.put("manufacturer", v[3]);
                info.put("model", Map.of("code", v[4].toUpperCase(), "name", v[4], "year", v[5]));
                info.put("mortgaged", false);
                info.put("vehicleClass", v[6]);
                info.put("ownedPlate", false);
                Map<String, Object> vehicle = new LinkedHashMap<>();
                vehicle.put("certificateInfo", Map.of("issueDate", v[1], "referenceNumber", v[0]));
                vehicle.put("vehicleInfo", info);
                vehicles.add(vehicle);
            }
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("vehicleDetailsList", vehicles);
            reply.put("vehicleMakesList", new ArrayList<>());
            reply.put("totalVehiclesCount", vehicles.size());
            return BackendStandIn.Reply.ok(reply);
        });

        // VehicleRegistrationService.searchVehicle: a Dubai Customs certificate (source VCC_DUBAI) by its number ->
        // SearchBySpaCertificateResponse {certificateNumber, vccDate, vehicleInfo, documentMatrix (none: customs sent it)}
        server.on("GET", vr + "/search-vehicle/{source}/{number}", request -> {
            String number = request.pathParam("number").trim();
            String[] v = possessed(number);
            if (!"VCC_DUBAI".equals(request.pathParam("source")) || v == null || !imported(v) || !v[0].equals(number)) {
                return error(404, "CERTIFICATE_NOT_FOUND", "No Dubai Customs certificate " + number);
            }
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("chassisNumber", v[2]);
            info.put("manufacturer", v[3]);
            info.put("model", v[4]);
            info.put("modelYear", Integer.parseInt(v[5]));
            info.put("color", v[7]);
            info.put("mortgaged", false);
            info.put("vehicleClass", v[6]);
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("certificateNumber", v[0]);
            reply.put("vccDate", v[1]);
            reply.put("vehicleInfo", info);
            reply.put("documentMatrix", new ArrayList<>());
            return BackendStandIn.Reply.ok(reply);
        });

        // VehicleRegistrationService.getJourneyPreRequiste: whether the vehicle passed its inspection and is insured
        server.on("GET", vr + "/journey-prerequisite/{chassisNumber}", request -> {
            String[] v = possessed(request.pathParam("chassisNumber"));
            if (v == null) {
                return error(404, "VEHICLE_NOT_FOUND", "No unregistered vehicle " + request.pathParam("chassisNumber"));
            }
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("hasInspection", v[8] != null);
            if (v[8] != null) {
                reply.put("inspectionInfoVM", Map.of("inspectionReferenceNo", v[8], "testDate", v[9],
                        "colorList", List.of(Map.of("sequence", 1, "code", v[7]))));
            }
            reply.put("hasInsurance", v[10] != null);
            if (v[10] != null) {
                Map<String, Object> insurance = new LinkedHashMap<>();
                insurance.put("policyNumber", v[10]);
                insurance.put("insuranceType", Map.of("type", "COMPREHENSIVE", "description", "Comprehensive"));
                insurance.put("startDate", (Integer.parseInt(v[11].substring(0, 4)) - 1) + v[11].substring(4));
                insurance.put("expiryDate", v[11]);
                insurance.put("insuranceCompany", Map.of("tradeLicenseInfo", Map.of("licenseNumber", "TL-7701"), "fullName", "Emirates Insurance"));
                reply.put("insuranceSummaryInfo", insurance);
            }
            return BackendStandIn.Reply.ok(reply);
        });

        // VehicleRegistrationService.addVehicleToBasket: {basketReferenceNo, sourceRefNo} -> the basket with the vehicle
        // of that certificate, or not eligible while the vehicle lacks an inspection or insurance
        server.on("POST", vr + "/add-vehicle/{type}", request -> {
            JsonObject body = request.json().getAsJsonObject();
            String basket = text(body, "basketReferenceNo");
            String[] phase = server.part(VehicleServicesEndpoints.class).registrationBasket(basket);
            if (phase == null || !"VEHICLE_INFORMATION".equals(phase[0])) {
                return error(404, "BASKET_NOT_FOUND", "No registration basket " + basket + " taking a vehicle");
            }
            String[] v = possessed(String.valueOf(text(body, "sourceRefNo")));
            if (v == null || !(imported(v) ? "VCC_DUBAI" : "POSSESSION").equals(request.pathParam("type"))) {
                return error(404, "CERTIFICATE_NOT_FOUND", "No " + request.pathParam("type") + " certificate " + text(body, "sourceRefNo"));
            }
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("basketReferenceNo", basket);
            if (v[8] == null || v[10] == null) {
                String missing = v[8] == null ? "The vehicle has not passed its inspection" : "The vehicle is not insured";
                reply.put("eligible", false);
                reply.put("blockers", List.of(Map.of("code", "PREREQUISITE_MISSING", "description", Map.of("en", missing, "ar", missing))));
                return BackendStandIn.Reply.ok(reply);
            }
            basketVehicles.put(basket, new String[] {v[0], null, null});
            phase[0] = "APPLICATION_SUBMISSION";
            reply.put("applicationReferenceNo", basket.replace("VRB", "VRA"));
            reply.put("eligible", true);
            reply.put("activePhase", phase[0]);
            return BackendStandIn.Reply.ok(reply);
        });

        // VehicleRegistrationService.submitBasket: a basket with its vehicle goes on to choosing the plates
        server.on("POST", vr + "/submit-basket/{basketRef}", request -> {
            String basket = request.pathParam("basketRef");
            String[] phase = server.part(VehicleServicesEndpoints.class).registrationBasket(basket);
            if (phase == null || !"APPLICATION_SUBMISSION".equals(phase[0]) || !basketVehicles.containsKey(basket)) {
                return error(404, "BASKET_NOT_FOUND", "No registration basket " + basket + " with a vehicle to submit");
            }
            phase[0] = "SELECT_PLATE";
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("basketReferenceNo", basket);
            reply.put("activePhase", phase[0]);
            reply.put("hasViolation", false);
            return BackendStandIn.Reply.ok(reply);
        });
        // VehicleRegistrationService.getCenters: the centers that hand over a basket's plates (the plate delivery centers)
        server.on("GET", vr + "/collection-plates/{basketRef}", request -> {
            String basket = request.pathParam("basketRef");
            if (server.part(VehicleServicesEndpoints.class).registrationBasket(basket) == null) {
                return error(404, "BASKET_NOT_FOUND", "No registration basket " + basket);
            }
            List<Object> centers = new ArrayList<>();
            server.part(VehicleServicesEndpoints.class).plateDeliveryCenters().forEach((licence, c) -> {
                Map<String, Object> center = new LinkedHashMap<>();
                center.put("tradeLicenseNumber", licence);
                center.put("lat", c[1]);
                center.put("lng", c[2]);
                center.put("locationName", Map.of("en", c[0], "ar", c[0]));
                center.put("times", List.of(Map.of("code", "WEEKDAYS", "day", Map.of("en", "Monday - Saturday"), "time", Map.of("en", c[3]))));
                center.put("locationNameLocal", c[0]);
                centers.add(center);
            });
            return BackendStandIn.Reply.ok(centers);
        });

        // VehicleRegistrationService.setCenter: {basketReferenceNo, tradeLicenseNumber}: the center that hands over the
        // plates; the basket goes on to the customer's signature
        server.on("POST", vr + "/select-center", request -> {
            JsonObject body = request.json().getAsJsonObject();
            String basket = text(body, "basketReferenceNo");
            String[] phase = server.part(VehicleServicesEndpoints.class).registrationBasket(basket);
            if (phase == null || !"SELECT_CENTER".equals(phase[0]) || !basketVehicles.containsKey(basket)) {
                return error(404, "BASKET_NOT_FOUND", "No registration basket " + basket + " choosing its center");
            }
            String center = String.valueOf(text(body, "tradeLicenseNumber"));
            if (!server.part(VehicleServicesEndpoints.class).plateDeliveryCenters().containsKey(center)) {
                return error(400, "INVALID_CENTER", "No plate delivery center with trade licence " + center);
            }
            basketVehicles.get(basket)[1] = center;
            phase[0] = "CUSTOMER_VERIFICATION";
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("basketReferenceNo", basket);
            reply.put("status", "IN_PROGRESS");
            reply.put("statusDescription", "In progress");
            reply.put("activePhase", phase[0]);
            return BackendStandIn.Reply.ok(reply);
        });

        // VehicleRegistrationService.moveCourierPhase: a basket whose plates come by courier goes on, once the courier's
        // delivery is set, to the customer's signature
        server.on("GET", vr + "/move-courier-phase/{basketRef}", request -> {
            String basket = request.pathParam("basketRef");
            String[] phase = server.part(VehicleServicesEndpoints.class).registrationBasket(basket);
            if (phase == null || !"COURIER".equals(phase[0])) {
                return error(404, "BASKET_NOT_FOUND", "No registration basket " + basket + " at its courier step");
            }
            phase[0] = "CUSTOMER_VERIFICATION";
            return BackendStandIn.Reply.ok(server.part(VehicleServicesEndpoints.class).basket(basket, phase));
        });

        // VehicleRegistrationService.processCustomerSignature: {basketRefNo, emiratesId}: the owner signs with the Emirates ID
        // of the UAE PASS sign-in; the basket is then ready for payment
        server.on("POST", vr + "/process-customer-signature", request -> {
            JsonObject body = request.json().getAsJsonObject();
            String basket = text(body, "basketRefNo");
            String[] phase = server.part(VehicleServicesEndpoints.class).registrationBasket(basket);
            if (phase == null || !"CUSTOMER_VERIFICATION".equals(phase[0])) {
                return error(404, "BASKET_NOT_FOUND", "No registration basket " + basket + " waiting for a signature");
            }
            Map<String, Object> reply = new LinkedHashMap<>();
            String emiratesId = String.valueOf(text(body, "emiratesId")).replace("-", "");
            if (!emiratesId.matches("784\\d{12}")) {
                reply.put("eligible", false);
                reply.put("blockers", List.of(Map.of("code", "INVALID_SIGNATURE", "description", "The signature carries no Emirates ID")));
                return BackendStandIn.Reply.ok(reply);
            }
            phase[0] = "READY_FOR_PAYMENT";
            reply.put("eligible", true);
            return BackendStandIn.Reply.ok(reply);
        });

        // VehicleRegistrationService.createInvoice: the registration fee, the chosen plate's sizes and the courier's fee (that of
        // the delivery set for the basket, see CourierEndpoints)
        server.on("POST", vr + "/create-invoice/{basketRef}", request -> {
            String basket = request.pathParam("basketRef");
            VehicleServicesEndpoints baskets = server.part(VehicleServicesEndpoints.class);
            String[] phase = baskets.registrationBasket(basket);
            if (phase == null || !"READY_FOR_PAYMENT".equals(phase[0]) || !basketVehicles.containsKey(basket)) {
                return error(404, "BASKET_NOT_FOUND", "No registration basket " + basket + " ready for payment");
            }
            List<Object> items = new ArrayList<>();
            double total = invoiceItem(items, "VLS", "REGISTRATION_FEE", "Vehicle registration", 400.0);
            String plate = baskets.chosenPlate(basket);
            if (plate != null) {
                for (String size : plate.split(" ")[5].split("/")) {
                    total += invoiceItem(items, "VLS", "PLATE_" + size, size.charAt(0) + size.substring(1).toLowerCase() + " plate", size.equals("LONG") ? 70.0 : 50.0);
                }
            }
            if ("PDS".equals(phase[1])) {
                Double courier = server.part(CourierEndpoints.class).deliveryFee(basket);
                total += invoiceItem(items, "TRAFFIC", "COURIER_DELIVERY", "Plates delivered by courier", courier == null ? 35.0 : courier);
            }
            String payment = "RTA" + basket.replaceAll("\\D", "") + "07";
            basketVehicles.get(basket)[2] = payment;
            Map<String, Object> invoice = new LinkedHashMap<>();
            invoice.put("applicationReferenceNo", basket);
            invoice.put("invoiceNumber", "INV-" + basket);
            invoice.put("status", "NOT_PAID");
            invoice.put("totalAmountDue", total);
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("invoiceSummary", invoice);
            reply.put("paymentDetails", Map.of("rtaPaymentReference", payment));
            reply.put("paymentItemDetails", items);
            return BackendStandIn.Reply.ok(reply);
        });

        // VehicleRegistrationService.sendForPayment: {applicationRefNo, amount, rtaPaymentReference} -> the ePay page
        server.on("POST", vr + "/send-for-payment/EPAY", request -> {
            JsonObject body = request.json().getAsJsonObject();
            String basket = text(body, "applicationRefNo");
            String[] phase = server.part(VehicleServicesEndpoints.class).registrationBasket(basket);
            String payment = text(body, "rtaPaymentReference");
            if (phase == null || !basketVehicles.containsKey(basket) || payment == null || !payment.equals(basketVehicles.get(basket)[2])) {
                return error(404, "INVOICE_NOT_FOUND", "No registration invoice " + payment + " for basket " + basket);
            }
            phase[0] = "SENT_FOR_PAYMENT";
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("url", "https://epay-staging.example/pay?rtaPaymentReference=" + payment);
            reply.put("rtaPaymentReference", payment);
            reply.put("sptrn", "SP" + payment);
            return BackendStandIn.Reply.ok(reply);
        });

        // VehicleRegistrationService.confirmPayment: the registration completes only once the gateway has the payment
        server.on("POST", vr + "/confirm-payment/EPAY", request -> {
            JsonObject body = request.json().getAsJsonObject();
            String payment = text(body, "rtaPaymentReference");
            if (payment == null || !server.isPaid(payment)) {
                return error(400, "PAYMENT_NOT_COMPLETED", "No completed payment " + payment);
            }
            String basket = text(body, "applicationRefNo");
            String[] phase = server.part(VehicleServicesEndpoints.class).registrationBasket(basket);
            if (phase != null) {
                phase[0] = "COMPLETED";
            }
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("paymentLogStatus", "PAID");
            reply.put("applicationReferenceNo", basket);
            reply.put("journeyCode", "VEHICLE_REGISTRATION");
            return BackendStandIn.Reply.ok(reply);
        });
    }

    private static double invoiceItem(List<Object> items, String system, String code, String description, double amount) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("sourceSystemCode", system);
        item.put("code", code);
        item.put("description", description);
        item.put("amountDue", amount);
        items.add(item);
        return amount;
    }

    private static String text(JsonObject body, String name) {
        JsonElement value = body.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static BackendStandIn.Reply error(int status, String code, String description) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("errorCode", code);
        m.put("errorDescription", description);
        return BackendStandIn.Reply.json(status, m);
    }
}
