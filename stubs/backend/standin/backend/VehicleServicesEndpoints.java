// Stand-in for the phone app's backend: the vehicle and driver service endpoints of the vldl services
// that common/network/VLDLService and vldl/network/* call: the country lookup, selling a vehicle (the seller's vehicles,
// the sell-vehicle application for one of them and its fines; the seller names the buyer by Emirates ID and mobile number, or sends a buyer whom no customer file holds a message to open one), a licence reprint (replacing a vehicle's licence: its application and invoice) and its ePay payment, the invoice of a vehicle's technical report, the cancel-registration receiver for another person, and the
// licence/registration receipts (a payment gateway's result: a receipt only for a reference a test marks paid), and booking a
// vehicle inspection (an application for owned vehicles, the inspection service, a center, a free day and time slot; rescheduling a booked appointment and confirming it), and
// the plate delivery step of registering a vehicle (the basket's delivery type: collect at a center or courier), and its plate
// step (the customer's own plates with the designs and sizes each category offers; the plate chosen for the basket), and
// a vehicle licence certificate (its types; starting an application for one, blocked for a non-ownership certificate while the
// customer owns vehicles; the driver's licence details; the destination and driver sent for an application), and
// updating a vehicle's information (the sections chosen, refused while the vehicle has blockers; its delivery, invoice and ePay payment).
package standin.backend;

import com.google.gson.JsonObject;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

public final class VehicleServicesEndpoints implements BackendStandIn.Part {

    private static final String PREFIX = "/api-gw/vehicle-license-service";

    /** Registered customers a seller can name as buyer: Emirates ID to {mobile, English name, Arabic name, unified no}. */
    private final Map<String, String[]> customers = new LinkedHashMap<>();
    /** Sell-vehicle applications by reference: chassis number of the vehicle sold. */
    private final Map<String, String> sellApplications = new LinkedHashMap<>();
    /** Sell-vehicle applications by reference: the buyer's Emirates ID, once selected. */
    private final Map<String, String> sellBuyers = new LinkedHashMap<>();
    /** Sell-vehicle applications by reference: the numbers of the unregistered buyers sent a message to open a traffic file. */
    private final Map<String, java.util.List<String>> buyerMessages = new LinkedHashMap<>();
    /** The seller's vehicles: chassis number to {manufacturer, model, year, colour, licence expiry, status, blocker or null, fine amount or null}. */
    private final Map<String, String[]> sellerVehicles = new LinkedHashMap<>();
    /** Cancel-registration applications by reference: the receiver named for them (English name), once selected. */
    private final Map<String, String> cancelApplications = new LinkedHashMap<>();
    /** Licence reprint applications by reference: the fee due. */
    private final Map<String, Double> reprintFees = new LinkedHashMap<>();
    private String lastReprintAuth;
    /** Licence holders the certificate's driver step can name: licence number to {Emirates ID, English name, Arabic name, nationality code, nationality}; the first is the signed-in driver. */
    private final Map<String, String[]> licenceHolders = new LinkedHashMap<>();
    /** Certificate applications by reference: the certificate type started. */
    private final Map<String, String> certificateApplications = new LinkedHashMap<>();
    /** Certificate applications by reference: the driver's Emirates ID sent with the destination. */
    private final Map<String, String> certificateDrivers = new LinkedHashMap<>();
    /** Certificate applications by reference: the chassis number of the vehicle added. */
    private final Map<String, String> certificateVehicles = new LinkedHashMap<>();
    /** A certificate's destinations, and the emirates and GCC countries: {code, English name, Arabic name}. */
    private static final String[][] CERTIFICATE_COUNTRIES = {{"OMN", "Oman", "\u0639\u0645\u0627\u0646"},
            {"SAU", "Saudi Arabia", "\u0627\u0644\u0633\u0639\u0648\u062f\u064a\u0629"}, {"JOR", "Jordan", "\u0627\u0644\u0623\u0631\u062f\u0646"}};
    private static final String[][] EMIRATES_AND_GCC = {{"DXB", "Dubai", "\u062f\u0628\u064a"},
            {"AUH", "Abu Dhabi", "\u0623\u0628\u0648\u0638\u0628\u064a"}, {"OMN", "Oman", "\u0639\u0645\u0627\u0646"}};
    /** Tourism certificate applications by reference: the Emirates ID of the UAE PASS person who confirmed them. */
    private final Map<String, String> certificateUaePass = new LinkedHashMap<>();
    /** Inspection centers: id to English name. */
    private final Map<Integer, String> inspectionCenters = new LinkedHashMap<>();
    /** Inspection applications by reference: {chassis numbers, appointment id once a service is chosen, "centerId/start" of the
     *  booked slot, its end and the service's code (as the app booked them)}. */
    private final Map<String, Object[]> inspectionApplications = new LinkedHashMap<>();
    /** Vehicle registration baskets by reference: {active phase, plate delivery type}. */
    private final Map<String, String[]> registrationBaskets = new LinkedHashMap<>();
    /** The registration basket the customer has in progress (the last one created), or null. */
    private String activeRegistration;
    /** The plates chosen for registration baskets, by basket reference: "source number code category design front/back extra". */
    private final Map<String, String> chosenPlates = new LinkedHashMap<>();
    /** The customer's own plates offered at a basket's plate step: {id, number, code, category, design, front sizes, back sizes}. */
    private static final String[][] OWNED_PLATES = {
        {"9101", "12345", "A", "PRIVATE", "STANDARD", "SHORT,LONG", "SHORT,LONG"},
        {"9102", "777", "K", "PRIVATE", "CLASSIC", "LONG", "LONG"},
    };
    /** The free plates in stock that a basket's plate step gives at random: {first number, code, category, design, front sizes, back sizes}. */
    private static final String[] FREE_PLATES = {null, "50001", "B", "PRIVATE", "STANDARD", "SHORT,LONG", "SHORT,LONG"};
    /** Booked inspection slots: "centerId/start" of each submitted appointment. */
    private final java.util.Set<String> bookedInspectionSlots = new java.util.HashSet<>();
    /** Inspection applications whose booked appointment the customer confirmed. */
    private final java.util.Set<String> confirmedInspections = new java.util.HashSet<>();
    /** The days a center offers (today and the next day, dd-MM-yyyy, as the app parses them) and the hours of each day's slots. */
    public static java.util.List<String> inspectionDays() {
        java.time.format.DateTimeFormatter format = java.time.format.DateTimeFormatter.ofPattern("dd-MM-yyyy");
        return java.util.Arrays.asList(java.time.LocalDate.now().format(format), java.time.LocalDate.now().plusDays(1).format(format));
    }
    private static final String[] INSPECTION_HOURS = {"08:00", "08:30", "09:00"};
    /** Centers that take back the plates of a cancelled registration: trade licence to {name, lat, lng, hours}. */
    private final Map<String, String[]> plateDeliveryCenters = new LinkedHashMap<>();
    /** Cancel-registration applications by reference: the trade licence of the center chosen to take the plates back. */
    private final Map<String, String> cancelPlateCenters = new LinkedHashMap<>();
    /** Update-vehicle-information applications by reference: {blocker description or null, sections chosen, delivery option, active phase}. */
    private final Map<String, String[]> updateInfoApplications = new LinkedHashMap<>();
    /** Fee of each section of vehicle information that can be updated (AED). */
    private static final Map<String, Double> UPDATE_INFO_FEES = new LinkedHashMap<>();
    static {
        UPDATE_INFO_FEES.put("updateVehicleColor", 100.0);
        UPDATE_INFO_FEES.put("updateOtherVehicleInformation", 50.0);
        UPDATE_INFO_FEES.put("updateMortgage", 70.0);
        UPDATE_INFO_FEES.put("updateInsurancePolicy", 30.0);
        UPDATE_INFO_FEES.put("updateVehicleTintingPermit", 40.0);
    }
    private BackendStandIn server;

    public VehicleServicesEndpoints() {
        customers.put("784198712345671", new String[] {"971501234567", "Ahmed Ali", "\u0623\u062d\u0645\u062f \u0639\u0644\u064a", "1002003"});
        customers.put("784199055544431", new String[] {"971559876543", "Sara Khan", "\u0633\u0627\u0631\u0629 \u062e\u0627\u0646", "1002004"});
        sellApplications.put("SV-1001", "JTDKB20U993456789");
        sellerVehicles.put("JTDKB20U993456789", new String[] {"Toyota", "Camry", "2020", "White", "12/03/2027", "LICENSED", null, null});
        sellerVehicles.put("WDD2050421F123456", new String[] {"Mercedes", "C 200", "2019", "Black", "01/02/2026", "EXPIRED", null, "600.0"});
        sellerVehicles.put("SALGA2EF8EA123456", new String[] {"Land Rover", "Range Rover", "2018", "Grey", "05/07/2027", "LICENSED", "The vehicle is mortgaged to a bank", null});
        cancelApplications.put("CR-2001", "");
        updateInfoApplications.put("UVI-4001", new String[] {null, "", null, "UPDATE_VEHICLE_INFORMATION"});
        updateInfoApplications.put("UVI-4002", new String[] {"Unpaid traffic fines of 1200 AED", "", null, "UPDATE_VEHICLE_INFORMATION"});
        reprintFees.put("RP-3001", 60.0);
        plateDeliveryCenters.put("TL-5501", new String[] {"Tasjeel Al Qusais", "25.2891", "55.3745", "07:30 - 20:00"});
        plateDeliveryCenters.put("TL-5502", new String[] {"Shamil Al Barsha", "25.1124", "55.2008", "08:00 - 21:00"});
        registrationBaskets.put("VRB-5001", new String[] {"SELECT_DELIVERY_METHOD", null});
        registrationBaskets.put("VRB-5002", new String[] {"SELECT_PLATE", null});
        inspectionCenters.put(11, "Tasjeel Al Qusais");
        inspectionCenters.put(12, "Shamil Al Barsha");
        // an application whose appointment is booked (to be rescheduled), and another customer's slot at the same center
        inspectionApplications.put("VI-3901", new Object[] {java.util.Collections.singletonList("JTDKB20U993456789"), 7901, "12/" + inspectionDays().get(1) + " 09:00", null, null});
        bookedInspectionSlots.add("12/" + inspectionDays().get(1) + " 09:00");
        bookedInspectionSlots.add("12/" + inspectionDays().get(0) + " 08:00");
    }

    /** The chassis numbers of the seller's vehicles: a linked traffic file's (as the vehicles part holds them), else the stand-in's own. */
    private java.util.List<String> sellerChassis() {
        ProfileEndpoints profiles = server.part(ProfileEndpoints.class);
        VehicleEndpoints file = server.part(VehicleEndpoints.class);
        if (profiles == null || file == null || profiles.field("trafficNumber") == null) return new java.util.ArrayList<>(sellerVehicles.keySet());
        java.util.List<String> list = new java.util.ArrayList<>();
        for (Map<String, Object> v : file.vehiclesJson()) list.add((String) ((Map<?, ?>) v.get("vehicleSummaryInfo")).get("chassisNumber"));
        return list;
    }

    /** A seller's vehicle as sellerVehicles holds it; one of a linked file also carries its plate number (index 8). */
    private String[] sellerVehicle(String chassis) {
        VehicleEndpoints file = server.part(VehicleEndpoints.class);
        if (!sellerChassis().contains(chassis)) return null;
        String[] v = file == null ? null : file.vehicle(chassis);
        if (v == null) return sellerVehicles.get(chassis);
        java.time.LocalDate expiry = java.time.LocalDate.parse(v[3]);
        return new String[] {v[0], v[1], v[4], v[5], expiry.format(java.time.format.DateTimeFormatter.ofPattern("dd/MM/yyyy")),
            expiry.isBefore(java.time.LocalDate.now()) ? "EXPIRED" : "LICENSED", null, null, v[2]};
    }

    /** A sale as JourneyInfoForVehicleOwnershipTransferResponse reads it: its vehicle and plate, its buyer, in a phase. */
    private Map<String, Object> sellJourney(String reference, String phase) {
        String chassis = sellApplications.get(reference);
        String[] vehicle = sellerVehicle(chassis);
        String[] buyer = customers.get(sellBuyers.get(reference));
        Map<String, Object> buyerDetail = new LinkedHashMap<>();
        buyerDetail.put("englishName", buyer[1]);
        buyerDetail.put("arabicName", buyer[2]);
        buyerDetail.put("mobileNumber", buyer[0]);
        buyerDetail.put("rtaUnifiedNo", Long.parseLong(buyer[3]));
        Map<String, Object> plate = Map.of("plateNumberDetails", Map.of("plateNumber", vehicle != null && vehicle.length > 8 ? vehicle[8] : "",
                "plateCategory", Map.of("plateCode", Map.of("code", "A"))));
        Map<String, Object> journeyInfo = new LinkedHashMap<>();
        journeyInfo.put("chassisNumber", chassis);
        journeyInfo.put("plateInfoDTO", plate);
        Map<String, Object> reply = new LinkedHashMap<>();
        if (vehicle != null) {
            journeyInfo.put("vehicleInfo", Map.of("model", vehicle[1]));
            Map<String, Object> manufacturer = new LinkedHashMap<>();
            manufacturer.put("name", vehicle[0]);
            if (vehicle[2] != null) manufacturer.put("model", Map.of("year", Integer.parseInt(vehicle[2])));
            reply.put("manufacturer", manufacturer);
            reply.put("color", vehicle[3]);
        }
        reply.put("applicationReferenceNo", reference);
        reply.put("activePhase", phase);
        reply.put("sellerLoggedIn", true);
        reply.put("ownedPlate", false);
        reply.put("plateSummaryInfo", plate);
        reply.put("buyerDetail", buyerDetail);
        reply.put("journeyInfo", journeyInfo);
        return reply;
    }

    /** The numbers sent a message to open a traffic file for a sell-vehicle application, oldest first. */
    public java.util.List<String> buyerMessages(String reference) {
        return buyerMessages.getOrDefault(reference, java.util.Collections.emptyList());
    }

    /** The appointment booked for an inspection application ("centerId/start"), or null. */
    public String inspectionAppointment(String reference) {
        Object[] application = inspectionApplications.get(reference);
        return application == null ? null : (String) application[2];
    }

    /** The LicencingAuthType header of the last reprint payment (the guest's identity check). */
    public String lastReprintAuthType() {
        return lastReprintAuth;
    }

    /** The driver's Emirates ID sent with a certificate application's destination, or null when none was sent. */
    public String certificateDriver(String reference) {
        return certificateDrivers.get(reference);
    }

    /** The center chosen to take back the plates of a cancel-registration application (null when none yet). */
    public String cancelRegistrationPlateCenter(String reference) {
        return cancelPlateCenters.get(reference);
    }

    /** The receiver named for a cancel-registration application ("" when none yet, null when no such application). */
    public String cancelRegistrationReceiver(String reference) {
        return cancelApplications.get(reference);
    }

    /** The active phase of an update-vehicle-information application, or null when there is no such application. */
    public String updateInfoPhase(String reference) {
        String[] application = updateInfoApplications.get(reference);
        return application == null ? null : application[3];
    }

    private Map<String, Object> updateInfoReply(String reference, String[] application) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("applicationRefNo", reference);
        reply.put("activePhase", application[3]);
        reply.put("status", "IN_PROGRESS");
        reply.put("eligible", application[0] == null);
        reply.put("violations", application[0] == null ? java.util.Collections.emptyList()
                : java.util.Collections.singletonList(java.util.Collections.singletonMap("description", application[0])));
        return reply;
    }

    @Override
    public void register(BackendStandIn server) {
        this.server = server;

        // VehicleLicenseService.submitUpdateVI: {applicationRefNo, updateVehicleColor, updateOtherVehicleInformation,
        // updateMortgage, updateInsurancePolicy, updateVehicleTintingPermit, updatePersonalInfo} -> whether the vehicle may be
        // updated (a vehicle with blockers is not, and names them); at least one section must be chosen
        server.on("POST", PREFIX + "/update-vehicle-info/submit-application", request -> {
            JsonObject body = request.json().getAsJsonObject();
            String reference = text(body, "applicationRefNo");
            String[] application = updateInfoApplications.get(reference);
            if (application == null) {
                return error(404, "APPLICATION_NOT_FOUND", "No update-vehicle-information application " + reference);
            }
            StringBuilder sections = new StringBuilder();
            for (String section : UPDATE_INFO_FEES.keySet()) {
                if (body.has(section) && body.get(section).getAsBoolean()) {
                    sections.append(sections.length() == 0 ? "" : ",").append(section);
                }
            }
            boolean personal = body.has("updatePersonalInfo") && body.get("updatePersonalInfo").getAsBoolean();
            if (sections.length() == 0 && !personal) {
                return error(400, "NOTHING_TO_UPDATE", "Choose the vehicle information to update");
            }
            application[1] = sections.toString();
            if (application[0] == null) {
                application[3] = "DELIVERY_METHOD";
            }
            return BackendStandIn.Reply.ok(updateInfoReply(reference, application));
        });

        // VehicleLicenseService.moveUpdateVehicleInfoPhase: {applicationRefNo, deliveryOption} -> the application, which goes
        // on to the courier's delivery date (COURIER) or straight to its review (DIGITAL_CARD)
        server.on("POST", PREFIX + "/update-vehicle-info/move-phase", request -> {
            JsonObject body = request.json().getAsJsonObject();
            String reference = text(body, "applicationRefNo");
            String[] application = updateInfoApplications.get(reference);
            if (application == null || !"DELIVERY_METHOD".equals(application[3])) {
                return error(404, "APPLICATION_NOT_FOUND", "No update-vehicle-information application " + reference + " choosing its delivery");
            }
            String option = text(body, "deliveryOption");
            if (!option.equals("COURIER") && !option.equals("DIGITAL_CARD")) {
                return error(400, "INVALID_DELIVERY_OPTION", "The card is delivered by courier (COURIER) or as a digital card (DIGITAL_CARD)");
            }
            application[2] = option;
            application[3] = option.equals("COURIER") ? "SELECT_DELIVERY_DATE" : "REVIEW_SUMMARY";
            return BackendStandIn.Reply.ok(updateInfoReply(reference, application));
        });

        // VehicleLicenseService.moveCourierUpdateVehicleInfoPhase: {applicationRefNo} -> the application, past its courier step
        server.on("POST", PREFIX + "/update-vehicle-info/move-courier-phase", request -> {
            String reference = text(request.json().getAsJsonObject(), "applicationRefNo");
            String[] application = updateInfoApplications.get(reference);
            if (application == null || !"SELECT_DELIVERY_DATE".equals(application[3])) {
                return error(404, "APPLICATION_NOT_FOUND", "No update-vehicle-information application " + reference + " at its courier step");
            }
            application[3] = "REVIEW_SUMMARY";
            return BackendStandIn.Reply.ok(updateInfoReply(reference, application));
        });

        // VehicleLicenseService.createUpdateVehicleInfoInvoice: the invoice of the chosen sections (and the courier's fee)
        server.on("POST", PREFIX + "/update-vehicle-info/create-invoice/{applicationReferenceNo}", request -> {
            String reference = request.pathParam("applicationReferenceNo");
            String[] application = updateInfoApplications.get(reference);
            if (application == null || application[2] == null) {
                return error(404, "APPLICATION_NOT_FOUND", "No update-vehicle-information application " + reference + " with a delivery");
            }
            java.util.List<Map<String, Object>> items = new java.util.ArrayList<>();
            double total = 0;
            for (String section : application[1].isEmpty() ? new String[0] : application[1].split(",")) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("sourceSystemCode", "VLS");
                item.put("code", section);
                item.put("description", "Update " + section.replaceAll("^update", "").replaceAll("([a-z])([A-Z])", "$1 $2").toLowerCase());
                item.put("amountDue", UPDATE_INFO_FEES.get(section));
                items.add(item);
                total += UPDATE_INFO_FEES.get(section);
            }
            if (application[2].equals("COURIER")) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("sourceSystemCode", "TRAFFIC");
                item.put("code", "COURIER_DELIVERY");
                item.put("description", "Courier delivery");
                item.put("amountDue", 20.0);
                items.add(item);
                total += 20.0;
            }
            application[3] = "READY_FOR_PAYMENT";
            Map<String, Object> invoice = new LinkedHashMap<>();
            invoice.put("applicationReferenceNo", reference);
            invoice.put("invoiceNumber", "INV-" + reference);
            invoice.put("status", "NOT_PAID");
            invoice.put("totalAmountDue", total);
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("invoiceSummary", invoice);
            reply.put("paymentDetails", java.util.Collections.singletonMap("rtaPaymentReference", "RTA" + reference.replaceAll("\\D", "") + "02"));
            reply.put("paymentItemDetails", items);
            return BackendStandIn.Reply.ok(reply);
        });

        // PaymentService.sendForPaymentUpdateVI: {applicationRefNo, amount, rtaPaymentReference} -> the ePay page of the payment
        server.on("POST", PREFIX + "/update-vehicle-info/send-for-payment/EPAY", request -> {
            JsonObject body = request.json().getAsJsonObject();
            String reference = text(body, "applicationRefNo");
            String[] application = updateInfoApplications.get(reference);
            if (application == null || !"READY_FOR_PAYMENT".equals(application[3])) {
                return error(404, "APPLICATION_NOT_FOUND", "No update-vehicle-information application " + reference + " ready for payment");
            }
            String payment = text(body, "rtaPaymentReference");
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("url", "https://epay-staging.example/pay?rtaPaymentReference=" + payment);
            reply.put("rtaPaymentReference", payment);
            reply.put("sptrn", "SP" + payment);
            return BackendStandIn.Reply.ok(reply);
        });

        // PaymentService.confirmJourneyUpdateVI: the application is done only once the gateway has the payment
        server.on("POST", PREFIX + "/update-vehicle-info/confirm-journey/EPAY", request -> {
            JsonObject body = request.json().getAsJsonObject();
            String payment = text(body, "rtaPaymentReference");
            if (!this.server.isPaid(payment)) {
                return error(400, "PAYMENT_NOT_COMPLETED", "No completed payment " + payment);
            }
            String[] application = updateInfoApplications.get(text(body, "applicationRefNo"));
            if (application != null) {
                application[3] = "COMPLETED";
            }
            return new BackendStandIn.Reply(200, "application/json", "{}");
        });

        // VehicleLicenseService.getNationalitiesCountryCode: the countries of the nationality sheets
        server.on("GET", PREFIX + "/lookups/country", request -> BackendStandIn.Reply.ok(java.util.Arrays.asList(
                country("AE", "United Arab Emirates"), country("GB", "United Kingdom"), country("IN", "India"))));

        // VLDLService.loadCustomerJourneyForChangeVehicle: ActiveJourneyResponse {activeJourney, completedJourneys,
        // rejectedJourneys, counts}: the signed-in customer has no sale in progress (the journey opens its main screen)
        server.on("GET", PREFIX + "/sell-vehicle/active-application/SELL_VEHICLE", request -> {
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("completedJourneys", new java.util.ArrayList<>());
            reply.put("rejectedJourneys", new java.util.ArrayList<>());
            reply.put("numberOfCompletedJourneys", 0);
            reply.put("numberOfRejectedJourneys", 0);
            reply.put("numberOfTotalJourneys", 0);
            reply.put("ownedActiveJourney", false);
            return BackendStandIn.Reply.ok(reply);
        });
        // VLDLService.getCustomerVehicleForChange: the vehicles the customer may sell
        server.on("GET", PREFIX + "/sell-vehicle/customer-vehicle", request -> {
            java.util.List<Object> vehicles = new java.util.ArrayList<>();
            for (String chassis : sellerChassis()) {
                String[] v = sellerVehicle(chassis);
                Map<String, Object> specs = new LinkedHashMap<>();
                specs.put("chassisNumber", chassis);
                specs.put("expiryDate", v[4]);
                specs.put("manufacturer", v[0]);
                specs.put("model", v[1]);
                if (v[2] != null) specs.put("year", Integer.parseInt(v[2]));
                specs.put("color", v[3]);
                if (v.length > 8) specs.put("plateInfo", Map.of("plateNumberDetails", Map.of("plateNumber", v[8],
                        "plateCategory", Map.of("plateCode", Map.of("code", "A")))));
                Map<String, Object> status = new LinkedHashMap<>();
                status.put("value", v[5]);
                Map<String, Object> vehicle = new LinkedHashMap<>();
                vehicle.put("vehicleSpecs", specs);
                vehicle.put("statusDetails", status);
                vehicles.add(vehicle);
            }
            return BackendStandIn.Reply.ok(vehicles);
        });

        // VLDLService.createCustomerJourneyForChangeVehicle: {chassisNumber, licensed} -> a new sell-vehicle application,
        // or not eligible with the blocker that stops the sale
        server.on("POST", PREFIX + "/sell-vehicle/create-journey", request -> {
            String chassis = text(request.json().getAsJsonObject(), "chassisNumber");
            String[] vehicle = sellerVehicle(chassis);
            if (vehicle == null) {
                return error(404, "VEHICLE_NOT_FOUND", "No vehicle " + chassis + " is registered to the customer");
            }
            Map<String, Object> reply = new LinkedHashMap<>();
            if (vehicle[6] != null) {
                Map<String, Object> blocker = new LinkedHashMap<>();
                blocker.put("code", "VEHICLE_BLOCKED");
                blocker.put("description", vehicle[6]);
                reply.put("eligible", false);
                reply.put("blockers", java.util.Collections.singletonList(blocker));
                return BackendStandIn.Reply.ok(reply);
            }
            String reference = "SV-" + (1001 + sellApplications.size());
            sellApplications.put(reference, chassis);
            reply.put("referenceNo", reference);
            reply.put("activePhase", "BUYER_SELECTION");
            reply.put("eligible", true);
            reply.put("hasFFUBlackPoints", false);
            return BackendStandIn.Reply.ok(reply);
        });

        // VLDLService.getCustomerFinesAndViolationsForChangeVehicle: the fines on the vehicle of a sell-vehicle application
        server.on("GET", PREFIX + "/sell-vehicle/fines-violations/{applicationReferenceNo}", request -> {
            String chassis = sellApplications.get(request.pathParam("applicationReferenceNo"));
            if (chassis == null) {
                return error(404, "APPLICATION_NOT_FOUND", "No sell-vehicle application " + request.pathParam("applicationReferenceNo"));
            }
            String[] vehicle = sellerVehicle(chassis);
            Map<String, Object> reply = new LinkedHashMap<>();
            if (vehicle != null && vehicle[7] != null) {
                Map<String, Object> fine = new LinkedHashMap<>();
                fine.put("title", "Dubai Police: exceeding the speed limit");
                fine.put("totalFineAmount", Double.parseDouble(vehicle[7]));
                fine.put("ticketDate", "11/09/2026");
                reply.put("fines", java.util.Collections.singletonList(fine));
                reply.put("totalFinesAmount", Double.parseDouble(vehicle[7]));
            }
            return BackendStandIn.Reply.ok(reply);
        });

        // VLDLService.getBuyerDetailForChangeVehicle: {applicationReferenceNo, mobileNumber, nationalId} -> the buyer's names
        // when the Emirates ID and mobile number are a registered customer's (buyerExists), else none (no traffic file)
        server.on("POST", PREFIX + "/sell-vehicle/buyer-details", request -> {
            JsonObject body = request.json().getAsJsonObject();
            if (!sellApplications.containsKey(text(body, "applicationReferenceNo"))) {
                return error(404, "APPLICATION_NOT_FOUND", "No sell-vehicle application " + text(body, "applicationReferenceNo"));
            }
            String[] buyer = customers.get(text(body, "nationalId"));
            boolean found = buyer != null && buyer[0].equals(text(body, "mobileNumber"));
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("buyerExists", found);
            reply.put("eligible", found);
            if (found) {
                reply.put("buyerEnglishName", buyer[1]);
                reply.put("buyerArabicName", buyer[2]);
                reply.put("mobileNumber", buyer[0]);
            }
            return BackendStandIn.Reply.ok(reply);
        });

        // VLDLService.sendMessageForChangeVehicleOwnerShip: {applicationReferenceNo, mobileNumber} -> an SMS to a buyer whom
        // no customer file holds, asking him to open one; SendMessageResponse {noOfSMSAttempts}: the messages sent for the sale
        server.on("POST", PREFIX + "/sell-vehicle/send-buyer-open-file-sms", request -> {
            JsonObject body = request.json().getAsJsonObject();
            String reference = text(body, "applicationReferenceNo");
            if (!sellApplications.containsKey(reference)) {
                return error(404, "APPLICATION_NOT_FOUND", "No sell-vehicle application " + reference);
            }
            String mobile = text(body, "mobileNumber").startsWith("971") ? text(body, "mobileNumber") : "971" + text(body, "mobileNumber");
            java.util.List<String> sent = buyerMessages.computeIfAbsent(reference, r -> new java.util.ArrayList<>());
            sent.add(mobile);
            System.out.println("Backend stand-in: SMS sent to " + mobile + ": A vehicle is being sold to you (application "
                    + reference + "). Open a traffic file with RTA to receive it.");
            return BackendStandIn.Reply.ok(Map.of("noOfSMSAttempts", sent.size()));
        });

        // VLDLService.selectBuyerForChangeVehicle: {applicationReferenceNo, mobileNumber, nationalId} -> the journey
        // with the buyer's details, waiting for the buyer's confirmation
        server.on("POST", PREFIX + "/sell-vehicle/select-buyer", request -> {
            JsonObject body = request.json().getAsJsonObject();
            String reference = text(body, "applicationReferenceNo");
            String chassis = sellApplications.get(reference);
            if (chassis == null) {
                return error(404, "APPLICATION_NOT_FOUND", "No sell-vehicle application " + reference);
            }
            String[] buyer = customers.get(text(body, "nationalId"));
            if (buyer == null || !buyer[0].equals(text(body, "mobileNumber"))) {
                return error(400, "BUYER_NOT_FOUND", "The Emirates ID and mobile number do not match a registered customer");
            }
            sellBuyers.put(reference, text(body, "nationalId"));
            Map<String, Object> reply = sellJourney(reference, "SELLER_PLATE_ACTIONS");
            return BackendStandIn.Reply.ok(reply);
        });

        // VLDLService.selectOldActionPlateForChangeVehicle: {applicationReferenceNo, plateSellerAction (RETURN_TO_RTA or
        // RESERVE, for reservationPeriod months), lostOrStolen} -> the sale, at its review
        server.on("POST", PREFIX + "/sell-vehicle/select-old-plate", request -> {
            JsonObject body = request.json().getAsJsonObject();
            String reference = text(body, "applicationReferenceNo");
            if (!sellBuyers.containsKey(reference)) {
                return error(404, "APPLICATION_NOT_FOUND", "No sell-vehicle application " + reference + " with a buyer");
            }
            String action = text(body, "plateSellerAction");
            int months = body.has("reservationPeriod") && !body.get("reservationPeriod").isJsonNull() ? body.get("reservationPeriod").getAsInt() : 0;
            if (!action.equals("RETURN_TO_RTA") && !(action.equals("RESERVE") && months > 0)) {
                return error(400, "INVALID_PLATE_ACTION", "Choose whether the plate returns to RTA or is reserved, and for how long");
            }
            return BackendStandIn.Reply.ok(sellJourney(reference, "REVIEW_SELL_DETAIL"));
        });

        // VLDLService.submitSellRequestForChangeVehicle: the reviewed sale goes to the buyer, who confirms it
        server.on("POST", PREFIX + "/sell-vehicle/submit-sell-request/{applicationReferenceNo}", request -> {
            String reference = request.pathParam("applicationReferenceNo");
            if (!sellBuyers.containsKey(reference)) {
                return error(404, "APPLICATION_NOT_FOUND", "No sell-vehicle application " + reference + " with a buyer");
            }
            return BackendStandIn.Reply.ok(sellJourney(reference, "CONFIRM_SELL_DETAIL_BUYER"));
        });

        // VLDLService.selectDestinationReceiver / ...ForOtherDriver / ...ForMySelf: who the vehicle is exported for
        server.on("POST", PREFIX + "/deregister-vehicle/api/export/destination/receiver", request -> {
            JsonObject body = request.json().getAsJsonObject();
            String reference = text(body, "applicationRefNo");
            CancelRegistrationEndpoints started = server.part(CancelRegistrationEndpoints.class);
            if (!cancelApplications.containsKey(reference) && (started == null || started.phase(reference) == null)) {
                return error(404, "APPLICATION_NOT_FOUND", "No cancel-registration application " + reference);
            }
            // the same path takes the receiver as another person (englishName...), a company (companyName...) or
            // the customer himself (neither)
            if (body.has("englishName")) {
                for (String field : new String[] {"englishName", "passportNo", "mobileNo", "email"}) {
                    if (text(body, field).isEmpty()) {
                        return error(400, "INVALID_INPUT", "The receiver's " + field + " is missing");
                    }
                }
            }
            String receiver = !text(body, "englishName").isEmpty() ? text(body, "englishName")
                    : !text(body, "companyEnglishName").isEmpty() ? text(body, "companyEnglishName") : "SELF";
            cancelApplications.put(reference, receiver);
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("applicationRefNo", reference);
            reply.put("activePhase", "SELECT_DELIVERY_TYPE");
            return BackendStandIn.Reply.ok(reply);
        });

        // PaymentService.createVehicleReportInitiatePaymentJourneyRequest (a vehicle's technical report):
        // {chassisNumber, reportLang} -> the invoice of the report for a known vehicle (one for sale or on the owner's file)
        server.on("POST", PREFIX + "/vehicle-technical-status/submit-journey", request -> {
            JsonObject body = request.json().getAsJsonObject();
            String chassis = text(body, "chassisNumber");
            String lang = text(body, "reportLang");
            VehicleEndpoints owned = this.server.part(VehicleEndpoints.class);
            if (!sellApplications.containsValue(chassis) && (owned == null || owned.vehicleJson(chassis) == null)) {
                return error(404, "VEHICLE_NOT_FOUND", "No vehicle with chassis number " + chassis);
            }
            if (!lang.equals("en") && !lang.equals("ar")) {
                return error(400, "INVALID_LANGUAGE", "The report is issued in English (en) or Arabic (ar)");
            }
            String reference = "TS-" + chassis.substring(chassis.length() - 6);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("code", "VEHICLE_TECHNICAL_REPORT");
            item.put("description", lang.equals("ar") ? "\u062a\u0642\u0631\u064a\u0631 \u0641\u0646\u064a" : "Vehicle technical report");
            item.put("amountDue", 100.0);
            item.put("main", true);
            Map<String, Object> invoice = new LinkedHashMap<>();
            invoice.put("applicationReferenceNo", reference);
            invoice.put("invoiceNumber", "INV-" + reference);
            invoice.put("status", "NOT_PAID");
            invoice.put("totalAmountDue", 100.0);
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("invoiceSummary", invoice);
            reply.put("paymentItemDetails", java.util.Collections.singletonList(item));
            reply.put("spTrn", "SP" + reference);
            Map<String, Object> payment = new LinkedHashMap<>();
            payment.put("paymentMethod", "EPAY");
            payment.put("rtaPaymentReference", "RTA" + reference.replaceAll("\\W", ""));
            reply.put("paymentDetails", payment);
            return BackendStandIn.Reply.ok(reply);
        });

        // PaymentService.createVehicleReportSendForPaymentRequest: {applicationRefNo, rtaPaymentReference, amount} -> the
        // ePay page of the report's payment (the report's fee is AED 100)
        server.on("POST", PREFIX + "/vehicle-technical-status/send-for-payment/EPAY", request -> {
            JsonObject body = request.json().getAsJsonObject();
            String reference = text(body, "applicationRefNo");
            String payment = text(body, "rtaPaymentReference");
            if (!reference.startsWith("TS-") || !payment.equals("RTA" + reference.replaceAll("\\W", ""))) {
                return error(404, "APPLICATION_NOT_FOUND", "No technical report application " + reference + " paid by " + payment);
            }
            if (!body.has("amount") || body.get("amount").getAsDouble() != 100.0) {
                return error(400, "AMOUNT_MISMATCH", "The amount due is 100.0");
            }
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("url", "https://epay-staging.example/pay?rtaPaymentReference=" + payment);
            reply.put("rtaPaymentReference", payment);
            reply.put("sptrn", "SP" + reference);
            return BackendStandIn.Reply.ok(reply);
        });

        // PaymentService.createVehicleReportConfirmPaymentJourneyRequest: {applicationRefNo, spTrn}; the report's journey
        // goes on only once the gateway has its payment
        server.on("POST", PREFIX + "/vehicle-technical-status/confirm-journey/EPAY", request -> {
            String reference = text(request.json().getAsJsonObject(), "applicationRefNo");
            if (!this.server.isPaid("RTA" + reference.replaceAll("\\W", ""))) {
                return error(400, "PAYMENT_NOT_COMPLETED", "No completed payment of " + reference);
            }
            return new BackendStandIn.Reply(200, "application/json", "{}");
        });

        // VehicleLicenseService.createApplication (replacing a lost or damaged vehicle licence): {chassisNumber,
        // deliveryOption} -> CreateAppResponse of a reprint application for a vehicle on the owner's file (fee AED 200)
        server.on("POST", PREFIX + "/vehicle-reprint/create-application", request -> {
            JsonObject body = request.json().getAsJsonObject();
            String chassis = text(body, "chassisNumber");
            String option = text(body, "deliveryOption");
            VehicleEndpoints owned = this.server.part(VehicleEndpoints.class);
            if (chassis.isEmpty() || owned == null || owned.vehicleJson(chassis) == null) {
                return error(404, "VEHICLE_NOT_FOUND", "No vehicle with chassis number " + chassis + " on your file");
            }
            if (!option.equals("COURIER") && !option.equals("DIGITAL_CARD")) {
                return error(400, "INVALID_DELIVERY_OPTION", "The licence is delivered by courier or collected as a card");
            }
            String reference = "RP-" + chassis.substring(Math.max(0, chassis.length() - 6));
            reprintFees.put(reference, 200.0);
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("applicationReferenceNo", reference);
            reply.put("status", "IN_PROGRESS");
            reply.put("activePhase", option.equals("COURIER") ? "SELECT_DELIVERY" : "PAYMENT");
            return BackendStandIn.Reply.ok(reply);
        });
        // VehicleLicenseService.createInvoice: the unpaid invoice of a reprint application (its fee)
        server.on("POST", PREFIX + "/vehicle-reprint/create-invoice/{reference}", request -> {
            String reference = request.pathParam("reference");
            Double fee = reprintFees.get(reference);
            if (fee == null) {
                return error(404, "APPLICATION_NOT_FOUND", "No licence reprint application " + reference);
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("sourceSystemCode", "VLS");
            item.put("code", "VEHICLE_LICENCE_REPRINT");
            item.put("description", "Vehicle licence replacement");
            item.put("amountDue", fee);
            item.put("main", true);
            Map<String, Object> invoice = new LinkedHashMap<>();
            invoice.put("applicationReferenceNo", reference);
            invoice.put("invoiceNumber", "INV-" + reference);
            invoice.put("status", "NOT_PAID");
            invoice.put("totalAmountDue", fee);
            Map<String, Object> payment = new LinkedHashMap<>();
            payment.put("paymentMethod", "EPAY");
            payment.put("rtaPaymentReference", "RTA" + reference.replaceAll("\\D", "") + "01");
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("invoiceSummary", invoice);
            reply.put("paymentItemDetails", java.util.Collections.singletonList(item));
            reply.put("paymentDetails", payment);
            reply.put("spTrn", "SP" + reference);
            return BackendStandIn.Reply.ok(reply);
        });

        // PaymentService.sendForPayment (reprinting a lost or damaged vehicle licence): {applicationRefNo, amount,
        // rtaPaymentReference} -> the ePay page of the payment; the guest's LicencingAuth headers are kept
        server.on("POST", PREFIX + "/vehicle-reprint/send-for-payment/EPAY", request -> {
            JsonObject body = request.json().getAsJsonObject();
            String reference = text(body, "applicationRefNo");
            Double fee = reprintFees.get(reference);
            if (fee == null) {
                return error(404, "APPLICATION_NOT_FOUND", "No licence reprint application " + reference);
            }
            if (!body.has("amount") || body.get("amount").getAsDouble() != fee) {
                return error(400, "AMOUNT_MISMATCH", "The amount due is " + fee);
            }
            String payment = "RTA" + reference.replaceAll("\\D", "") + "01";
            lastReprintAuth = request.header("LicencingAuthType");
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("url", "https://epay-staging.example/pay?rtaPaymentReference=" + payment);
            reply.put("rtaPaymentReference", payment);
            reply.put("sptrn", "SP" + payment);
            return BackendStandIn.Reply.ok(reply);
        });

        // PaymentService.confirmJourneyReplaceVL: the journey goes on only once the gateway has the payment
        server.on("POST", PREFIX + "/vehicle-reprint/confirm-journey/EPAY", request -> {
            String payment = text(request.json().getAsJsonObject(), "rtaPaymentReference");
            if (!this.server.isPaid(payment)) {
                return error(400, "PAYMENT_NOT_COMPLETED", "No completed payment " + payment);
            }
            return new BackendStandIn.Reply(200, "application/json", "{}");
        });

        // VehicleRegistrationService.loadActiveBasket: the customer's registration basket in progress ({basketRefNo,
        // activePhase}), or an empty one when none is (the journey then checks eligibility)
        server.on("GET", PREFIX + "/vehicle-registration/load-active", request -> {
            String reference = activeRegistration;
            return BackendStandIn.Reply.ok(reference == null ? new LinkedHashMap<>() : basket(reference, registrationBaskets.get(reference)));
        });
        // VehicleRegistrationService.cancelJourney: the customer drops the basket in progress (to start a new one)
        server.on("POST", PREFIX + "/vehicle-registration/cancel-journey/{basketRefNo}", request -> {
            String reference = request.pathParam("basketRefNo");
            String[] basket = registrationBaskets.get(reference);
            if (basket == null || !reference.equals(activeRegistration)) {
                return error(404, "BASKET_NOT_FOUND", "No registration basket " + reference + " in progress");
            }
            activeRegistration = null;
            basket[0] = "CANCELLED";
            return BackendStandIn.Reply.ok(basket(reference, basket));
        });
        // VehicleRegistrationService.checkUserEligibility: {eligible, blockers}; a customer with no open blockers may register
        server.on("GET", PREFIX + "/vehicle-registration/check-eligibility", request -> {
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("eligible", true);
            reply.put("blockers", new java.util.ArrayList<>());
            return BackendStandIn.Reply.ok(reply);
        });
        // VehicleRegistrationService.loadIndividualDetails: {allowedToRegister, visaState}; the signed-in resident may register
        server.on("GET", PREFIX + "/vehicle-registration/load-individual", request -> {
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("allowedToRegister", true);
            return BackendStandIn.Reply.ok(reply);
        });
        // VehicleRegistrationService.createBasket: {representativeType, personaType} -> {basketReferenceNo, status,
        // activePhase}: a new basket at the vehicle information phase, which becomes the customer's active one
        server.on("POST", PREFIX + "/vehicle-registration/create-basket", request -> {
            if (!"OWNER".equals(text(request.json().getAsJsonObject(), "representativeType"))) {
                return error(400, "INVALID_REPRESENTATIVE", "Only the owner registers a vehicle here");
            }
            String reference = "VRB-" + (5001 + registrationBaskets.size());
            registrationBaskets.put(reference, new String[] {"VEHICLE_INFORMATION", null});
            activeRegistration = reference;
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("basketReferenceNo", reference);
            reply.put("status", "IN_PROGRESS");
            reply.put("activePhase", "VEHICLE_INFORMATION");
            return BackendStandIn.Reply.ok(reply);
        });
        // VehicleRegistrationService.loadVehiclePhaseInfo: {exportVehiclesExists, ownershipVehiclesExists, spaExists,
        // corporateProfile} of a basket: whether vehicles sold to the customer wait for registration
        server.on("GET", PREFIX + "/vehicle-registration/load-phase-info/{basketReferenceNo}", request -> {
            String reference = request.pathParam("basketReferenceNo");
            if (!registrationBaskets.containsKey(reference)) {
                return error(404, "BASKET_NOT_FOUND", "No registration basket " + reference);
            }
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("exportVehiclesExists", false);
            reply.put("ownershipVehiclesExists", !sellApplications.isEmpty());
            reply.put("spaExists", false);
            reply.put("corporateProfile", false);
            return BackendStandIn.Reply.ok(reply);
        });

        // VehicleRegistrationService.setDeliveryType: {basketReferenceNo, plateDeliveryType} -> the basket, which moves
        // on to choosing the center (SERVICE_CENTER) or the courier's address (PDS)
        server.on("POST", PREFIX + "/vehicle-registration/delivery-type", request -> {
            JsonObject body = request.json().getAsJsonObject();
            String reference = text(body, "basketReferenceNo");
            String[] basket = registrationBaskets.get(reference);
            if (basket == null) {
                return error(404, "BASKET_NOT_FOUND", "No registration basket " + reference);
            }
            String type = text(body, "plateDeliveryType");
            if (!type.equals("SERVICE_CENTER") && !type.equals("PDS")) {
                return error(400, "INVALID_DELIVERY_TYPE", "Plates are collected at a center (SERVICE_CENTER) or sent by courier (PDS)");
            }
            basket[0] = type.equals("PDS") ? "COURIER" : "SELECT_CENTER";
            basket[1] = type;
            return BackendStandIn.Reply.ok(basket(reference, basket));
        });

        // VehicleRegistrationService.getCustomerPlates: the basket's application with the plates the customer owns, each
        // with the metal designs of its category and the front and back sizes of each design
        server.on("GET", PREFIX + "/vehicle-registration/customer-plates/{basketRef}", request -> {
            String reference = request.pathParam("basketRef");
            String[] basket = registrationBaskets.get(reference);
            if (basket == null) {
                return error(404, "BASKET_NOT_FOUND", "No registration basket " + reference);
            }
            java.util.List<Object> owned = new java.util.ArrayList<>();
            for (String[] plate : OWNED_PLATES) {
                Map<String, Object> category = plateCategory(plate);
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("plateId", Integer.parseInt(plate[0]));
                item.put("plateNumber", plate[1]);
                item.put("plateCategory", category);
                item.put("plateCode", Map.of("code", plate[2], "name", plate[2]));
                owned.add(item);
            }
            Map<String, Object> application = new LinkedHashMap<>();
            application.put("basketRefNo", reference);
            application.put("applicationRefNo", reference.replace("VRB", "VRA"));
            application.put("activePhase", basket[0]);
            application.put("ownedPlates", owned);
            // the category and design of the free (random) plates in stock, with their sizes
            application.put("plateCategories", java.util.Collections.singletonList(Map.of("plateCategory", plateCategory(FREE_PLATES))));
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("applications", java.util.Collections.singletonList(application));
            reply.put("viewBuyPlateOption", false);
            return BackendStandIn.Reply.ok(reply);
        });

        // VehicleRegistrationService.selectPlates: {basketReferenceNo, applicationPlates} -> the basket, which moves on to
        // the plates' delivery once an owned plate is chosen with a design and sizes that its category offers
        server.on("POST", PREFIX + "/vehicle-registration/select-plates", request -> {
            JsonObject body = request.json().getAsJsonObject();
            String reference = text(body, "basketReferenceNo");
            String[] basket = registrationBaskets.get(reference);
            if (basket == null) {
                return error(404, "BASKET_NOT_FOUND", "No registration basket " + reference);
            }
            if (!"SELECT_PLATE".equals(basket[0]) || !body.has("applicationPlates") || body.getAsJsonArray("applicationPlates").size() != 1) {
                return error(400, "INVALID_INPUT", "Choose one plate for the basket " + reference);
            }
            JsonObject chosen = body.getAsJsonArray("applicationPlates").get(0).getAsJsonObject();
            boolean free = "FREE".equals(text(chosen, "plateSource"));
            // a free plate: the next number in stock of its category
            String number = free ? String.valueOf(Integer.parseInt(FREE_PLATES[1]) + chosenPlates.size()) : text(chosen, "plateNumber");
            String[] owned = free && FREE_PLATES[3].equals(text(chosen, "plateCategory")) ? FREE_PLATES : null;
            for (String[] plate : OWNED_PLATES) {
                if (!free && plate[1].equals(number) && plate[2].equals(text(chosen, "plateCode"))) {
                    owned = plate;
                }
            }
            if (owned == null) {
                return error(400, "PLATE_NOT_OWNED", "The customer owns no plate " + number);
            }
            if (!owned[4].equals(text(chosen, "metalPlateDesign"))
                    || !java.util.Arrays.asList(owned[5].split(",")).contains(text(chosen, "frontPlateSize"))
                    || !java.util.Arrays.asList(owned[6].split(",")).contains(text(chosen, "backPlateSize"))) {
                return error(400, "PLATE_SIZE_NOT_ALLOWED", "The plate's design or sizes are not offered for its category");
            }
            boolean extra = chosen.has("withExtraPlate") && chosen.get("withExtraPlate").getAsBoolean();
            chosenPlates.put(reference, String.join(" ", free ? "FREE" : "OWNED", number, owned[2], text(chosen, "plateCategory"), owned[4],
                    text(chosen, "frontPlateSize") + "/" + text(chosen, "backPlateSize"), String.valueOf(extra)));
            basket[0] = "SELECT_DELIVERY_TYPE";
            return BackendStandIn.Reply.ok(basket(reference, basket));
        });

        // VehicleRegistrationService.loadBasketByReferenceNumber: the basket as it stands
        server.on("GET", PREFIX + "/vehicle-registration/load-basket/{basketReferenceNo}", request -> {
            String reference = request.pathParam("basketReferenceNo");
            String[] basket = registrationBaskets.get(reference);
            if (basket == null) {
                return error(404, "BASKET_NOT_FOUND", "No registration basket " + reference);
            }
            return BackendStandIn.Reply.ok(basket(reference, basket));
        });

        // VehicleInspectionService.createApplication: {vehicleChassis, inspectionServiceType} -> a new inspection
        // application for the customer's vehicles (chassis numbers the backend knows: sold ones and the owner's file)
        server.on("POST", PREFIX + "/vehicle-inspection/create-application", request -> {
            JsonObject body = request.json().getAsJsonObject();
            java.util.List<String> chassis = new java.util.ArrayList<>();
            if (body.has("vehicleChassis")) {
                body.getAsJsonArray("vehicleChassis").forEach(c -> chassis.add(c.getAsString()));
            }
            if (chassis.isEmpty()) {
                return error(400, "INVALID_INPUT", "Select at least one vehicle");
            }
            for (String c : chassis) {
                VehicleEndpoints owned = this.server.part(VehicleEndpoints.class);
                if (!sellApplications.containsValue(c) && (owned == null || owned.vehicleJson(c) == null)) {
                    return error(404, "VEHICLE_NOT_FOUND", "No vehicle with chassis number " + c);
                }
            }
            String reference = "VI-" + (4001 + inspectionApplications.size());
            inspectionApplications.put(reference, new Object[] {chassis, null, null, null, null});
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("applicationRefNo", reference);
            reply.put("activePhase", "SELECT_INSPECTION_SERVICE");
            reply.put("hasViolation", false);
            return BackendStandIn.Reply.ok(reply);
        });

        // VehicleInspectionService.getInsepectionServiceTypeByRef / ByVC: InspectionServiceListResponse {inspectionServices
        // [{serviceId, serviceCode, serviceName {en, ar}, serviceNameLocalized}]}: the services of an application's
        // vehicles, or of a vehicle class
        server.on("GET", PREFIX + "/vehicle-inspection/inspection-service-type/APPLICATION_REF_NO/{applicationRefNo}", request -> {
            String reference = request.pathParam("applicationRefNo");
            if (!inspectionApplications.containsKey(reference)) {
                return error(404, "APPLICATION_NOT_FOUND", "No inspection application " + reference);
            }
            return BackendStandIn.Reply.ok(inspectionServices(request.header("Accept-Language")));
        });
        server.on("GET", PREFIX + "/vehicle-inspection/inspection-service-type/VEHICLE_CLASS/{vehicleClass}", request ->
                BackendStandIn.Reply.ok(inspectionServices(request.header("Accept-Language"))));

        // VehicleInspectionService.bookInspectionAppointment: {applicationRefNo, inspectionService} -> the appointment
        // id under which the days and times of the centers are offered
        server.on("POST", PREFIX + "/vehicle-inspection/book-inspection-appointment-slot", request -> {
            JsonObject body = request.json().getAsJsonObject();
            String reference = text(body, "applicationRefNo");
            Object[] application = inspectionApplications.get(reference);
            if (application == null) {
                return error(404, "APPLICATION_NOT_FOUND", "No inspection application " + reference);
            }
            if (!body.has("inspectionService") || text(body.getAsJsonObject("inspectionService"), "serviceCode").isEmpty()) {
                return error(400, "INVALID_INPUT", "Choose the inspection service");
            }
            int appointmentId = 7000 + Integer.parseInt(reference.substring(3));
            application[1] = appointmentId;
            application[4] = text(body.getAsJsonObject("inspectionService"), "serviceCode");
            Map<String, Object> service = new LinkedHashMap<>();
            service.put("serviceId", body.getAsJsonObject("inspectionService").has("serviceId")
                    ? body.getAsJsonObject("inspectionService").get("serviceId").getAsInt() : 0);
            service.put("serviceCode", text(body.getAsJsonObject("inspectionService"), "serviceCode"));
            Map<String, Object> criteria = new LinkedHashMap<>();
            criteria.put("fromL2", false);
            criteria.put("appointmentId", appointmentId);
            criteria.put("inspectionService", service);
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("applicationRefNo", reference);
            reply.put("activePhase", "SELECT_CENTER");
            reply.put("status", "IN_PROGRESS");
            reply.put("applicationCriteria", criteria);
            return BackendStandIn.Reply.ok(reply);
        });

        // VLDLService.getServiceCenterList: the centers that take back the plates of a cancelled registration
        server.on("GET", PREFIX + "/apicatalog/api/vehicles/centers/plateDelivery", request -> {
            java.util.List<Map<String, Object>> centers = new java.util.ArrayList<>();
            plateDeliveryCenters.forEach((licence, center) -> {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("tradeLicenseNumber", licence);
                item.put("locationName", center[0]);
                item.put("lat", center[1]);
                item.put("lng", center[2]);
                item.put("times", java.util.Collections.singletonList(java.util.Collections.singletonMap("time", center[3])));
                item.put("corporateEnglishName", center[0]);
                centers.add(item);
            });
            return BackendStandIn.Reply.ok(centers);
        });

        // VLDLService.selectCenterForCancelRegistration: {applicationRefNo, tradeLicenseNumber}: the center that takes
        // the plates back; the application goes on to the review and signature
        server.on("POST", PREFIX + "/deregister-vehicle/api/export/delivery-type/select", request -> {
            JsonObject body = request.json().getAsJsonObject();
            String reference = text(body, "applicationRefNo");
            if (!cancelApplications.containsKey(reference)) {
                return error(404, "APPLICATION_NOT_FOUND", "No cancel-registration application " + reference);
            }
            String center = text(body, "tradeLicenseNumber");
            if (!plateDeliveryCenters.containsKey(center)) {
                return error(400, "INVALID_CENTER", "No plate delivery center with trade licence " + center);
            }
            cancelPlateCenters.put(reference, center);
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("applicationRefNo", reference);
            reply.put("activePhase", "REVIEW_AND_SIGN");
            return BackendStandIn.Reply.ok(reply);
        });

        // VehicleInspectionService.getListInspectonCenter: the centers where the application can be inspected
        server.on("GET", PREFIX + "/vehicle-inspection/inspection-centers/{applicationRefNo}", request -> {
            if (!inspectionApplications.containsKey(request.pathParam("applicationRefNo"))) {
                return error(404, "APPLICATION_NOT_FOUND", "No inspection application " + request.pathParam("applicationRefNo"));
            }
            java.util.List<Map<String, Object>> centers = new java.util.ArrayList<>();
            inspectionCenters.forEach((id, name) -> {
                Map<String, Object> center = new LinkedHashMap<>();
                center.put("Id", id);
                center.put("latitude", id == 11 ? "25.2891" : "25.1124");
                center.put("longitude", id == 11 ? "55.3745" : "55.2008");
                center.put("centerNameLocalized", name);
                center.put("centerName", java.util.Collections.singletonMap("en", name));
                centers.add(center);
            });
            return BackendStandIn.Reply.ok(java.util.Collections.singletonMap("centers", centers));
        });

        // VehicleInspectionService.checkAvailableDay / checkAvailableTime: {ctrId, aptId, appointmentDay} -> the days a
        // center offers, then the free slots of a day
        server.on("POST", PREFIX + "/vehicle-inspection/check-available-appointment/{unit}", request -> {
            JsonObject body = request.json().getAsJsonObject();
            int center = body.has("ctrId") ? body.get("ctrId").getAsInt() : 0;
            int appointment = body.has("aptId") ? body.get("aptId").getAsInt() : 0;
            if (!inspectionCenters.containsKey(center) || !isInspectionAppointment(appointment)) {
                return error(400, "INVALID_INPUT", "Unknown center " + center + " or appointment " + appointment);
            }
            if (request.pathParam("unit").equals("DAY")) {
                return BackendStandIn.Reply.ok(java.util.Collections.singletonMap("appointmentDays", inspectionDays()));
            }
            String day = text(body, "appointmentDay");
            if (!inspectionDays().contains(day)) {
                return error(400, "DAY_NOT_AVAILABLE", "No appointments on " + day);
            }
            java.util.List<Map<String, Object>> slots = new java.util.ArrayList<>();
            for (String hour : INSPECTION_HOURS) {
                String start = day + " " + hour;
                if (bookedInspectionSlots.contains(center + "/" + start)) {
                    continue;
                }
                Map<String, Object> slot = new LinkedHashMap<>();
                slot.put("startTime", start);
                slot.put("endTime", day + " " + hour.substring(0, 3) + (hour.endsWith("00") ? "30" : "59"));
                slot.put("laneId", java.util.Collections.singletonList(String.valueOf(center * 10 + 1)));
                slots.add(slot);
            }
            return BackendStandIn.Reply.ok(slots);
        });

        // VehicleInspectionService.submitAppointment: {appointment {tlnId, aptId, appointmentTimeFrom, appointmentTimeTo},
        // inspectionCenter, updateMode} -> the slot is taken for the application, unless someone took it first; in update mode
        // (rescheduling) the application's booked slot is given up for the new one
        server.on("POST", PREFIX + "/vehicle-inspection/submit-appointment", request -> {
            JsonObject body = request.json().getAsJsonObject();
            JsonObject appointment = body.getAsJsonObject("appointment");
            JsonObject center = body.getAsJsonObject("inspectionCenter");
            int appointmentId = appointment.get("aptId").getAsInt();
            int centerId = center != null && center.has("Id") ? center.get("Id").getAsInt() : 0;
            String start = text(appointment, "appointmentTimeFrom");
            String reference = null;
            for (Map.Entry<String, Object[]> e : inspectionApplications.entrySet()) {
                if (Integer.valueOf(appointmentId).equals(e.getValue()[1])) {
                    reference = e.getKey();
                }
            }
            if (reference == null || !inspectionCenters.containsKey(centerId)) {
                return error(400, "INVALID_INPUT", "Unknown appointment " + appointmentId + " or center " + centerId);
            }
            String day = start.length() >= 10 ? start.substring(0, 10) : "";
            String hour = start.length() >= 16 ? start.substring(11, 16) : "";
            if (!inspectionDays().contains(day) || !java.util.Arrays.asList(INSPECTION_HOURS).contains(hour)
                    || !bookedInspectionSlots.add(centerId + "/" + start)) {
                return error(409, "SLOT_NOT_AVAILABLE", "The slot " + start + " is not available");
            }
            Object[] application = inspectionApplications.get(reference);
            if (body.has("updateMode") && body.get("updateMode").getAsBoolean() && application[2] != null) {
                bookedInspectionSlots.remove((String) application[2]);
                confirmedInspections.remove(reference);
            }
            application[2] = centerId + "/" + start;
            application[3] = text(appointment, "appointmentTimeTo");
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("applicationRefNo", reference);
            reply.put("activePhase", "CONFIRM_APPOINTMENT");
            return BackendStandIn.Reply.ok(reply);
        });

        // VehicleInspectionService.confirmAppointment: {applicationRefNo} -> the booked appointment is confirmed
        server.on("POST", PREFIX + "/vehicle-inspection/confirm-appointment", request -> {
            String reference = text(request.json().getAsJsonObject(), "applicationRefNo");
            Object[] application = inspectionApplications.get(reference);
            if (application == null || application[2] == null) {
                return error(400, "APPOINTMENT_NOT_FOUND", "No booked appointment for application " + reference);
            }
            confirmedInspections.add(reference);
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("applicationRefNo", reference);
            reply.put("activePhase", "COMPLETED");
            reply.put("status", "CONFIRMED");
            return BackendStandIn.Reply.ok(reply);
        });

        // PaymentService.getReceiptReplaceVL (the receipt of a cancel-registration or reprint payment): a PDF for a
        // paid reference only
        server.on("GET", PREFIX + "/vehicle-reprint/receipt/{rtaPaymentRef}", request -> {
            String reference = request.pathParam("rtaPaymentRef");
            if (!this.server.isPaid(reference)) {
                return error(400, "PAYMENT_NOT_COMPLETED", "No completed payment " + reference);
            }
            String pdf = "%PDF-1.4\n% receipt " + reference + "\n%%EOF\n";
            return BackendStandIn.Reply.ok(java.util.Collections.singletonMap("receipt",
                    Base64.getEncoder().encodeToString(pdf.getBytes(java.nio.charset.StandardCharsets.UTF_8))));
        });

        // VehicleLicenseService.getVehicleLicenseCertificateTypes -> the certificate types (serviceCode by the enum constant's name, as the
        // converters parse it: the tree holds no adapter for SafeEnumJson's numeric names)
        server.on("GET", PREFIX + "/licensing-certificate/certificate-types", request -> BackendStandIn.Reply.ok(java.util.Arrays.asList(
                certificateType(1, "TOURISM", "Tourism Certificate"),
                certificateType(2, "VEHICLE_OWNERSHIP", "Vehicle Ownership Certificate"),
                certificateType(3, "NON_OWNERSHIP", "Non-Ownership Certificate"),
                certificateType(4, "VEHICLES_OWNERSHIP", "Vehicles Ownership Certificate"))));

        // VehicleLicenseService.getVehicleLicenseSummary: the customer's vehicles that a vehicles-ownership certificate
        // covers, counted {totalRegistered, totalMortgaged, totalExpired}
        server.on("GET", PREFIX + "/licensing-certificate/vehicles-ownership-summary/{reference}", request -> {
            String reference = request.pathParam("reference");
            if (!certificateApplications.containsKey(reference)) {
                return error(404, "APPLICATION_NOT_FOUND", "No certificate application " + reference);
            }
            int mortgaged = 0, expired = 0;
            java.util.List<String> chassis = sellerChassis();
            for (String c : chassis) {
                String[] v = sellerVehicle(c);
                if (v[6] != null && v[6].contains("mortgaged")) mortgaged++;
                if ("EXPIRED".equals(v[5])) expired++;
            }
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("totalRegistered", chassis.size());
            reply.put("totalMortgaged", mortgaged);
            reply.put("totalExpired", expired);
            return BackendStandIn.Reply.ok(reply);
        });

        // VehicleLicenseService.postVehicleLicenseCertificateValidateUaePass {referenceNumber, code, emiratesId}: the UAE PASS
        // person (its uuid as code, its Emirates ID) who confirms a tourism certificate before its payment
        server.on("POST", PREFIX + "/licensing-certificate/validate-uae-pass", request -> {
            JsonObject body = request.json().getAsJsonObject();
            String reference = text(body, "referenceNumber");
            if (!"TOURISM".equals(certificateApplications.get(reference))) {
                return error(404, "APPLICATION_NOT_FOUND", "No tourism certificate application " + reference);
            }
            String emiratesId = text(body, "emiratesId");
            if (text(body, "code").isEmpty() || !emiratesId.matches("784-?\\d{4}-?\\d{7}-?\\d")) {
                return error(400, "UAE_PASS_NOT_VERIFIED", "The UAE PASS verification is not valid");
            }
            certificateUaePass.put(reference, emiratesId);
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("referenceNumber", reference);
            reply.put("emiratesId", emiratesId);
            reply.put("verified", true);
            return BackendStandIn.Reply.ok(reply);
        });

        // VehicleLicenseService.getVehicleLicenseCertificatePlates -> the customer's vehicles (the seller's vehicles above)
        server.on("GET", PREFIX + "/licensing-certificate/vehicles/{certificateCode}", request -> {
            java.util.List<Object> vehicles = new java.util.ArrayList<>();
            for (String chassis : sellerChassis()) {
                String[] v = sellerVehicle(chassis);
                Map<String, Object> vehicle = new LinkedHashMap<>();
                vehicle.put("chassisNumber", chassis);
                vehicle.put("manufacturer", v[0]);
                vehicle.put("model", v[1]);
                if (v[2] != null) vehicle.put("modelYear", Integer.parseInt(v[2]));
                vehicle.put("color", v[3]);
                vehicle.put("expiryDate", v[4]);
                vehicles.add(vehicle);
            }
            return BackendStandIn.Reply.ok(vehicles);
        });

        // VehicleLicenseService.submitLicenseCertificate {certificateType} -> a new application; a non-ownership certificate is
        // blocked while the customer owns vehicles (the seller's vehicles above)
        // VehicleLicenseService.addVehicleLicenseCertificate {applicationRefNo, chassisNumber}: the certificate's vehicle,
        // one of the customer's; the application is then ready for payment
        server.on("POST", PREFIX + "/licensing-certificate/add-vehicle", request -> {
            JsonObject body = request.json().getAsJsonObject();
            String reference = text(body, "applicationRefNo");
            if (!certificateApplications.containsKey(reference)) {
                return error(404, "APPLICATION_NOT_FOUND", "No certificate application " + reference);
            }
            if (sellerVehicle(text(body, "chassisNumber")) == null) {
                return error(404, "VEHICLE_NOT_FOUND", "No vehicle " + text(body, "chassisNumber") + " is registered to the customer");
            }
            certificateVehicles.put(reference, text(body, "chassisNumber"));
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("activePhase", "READY_FOR_PAYMENT");
            reply.put("eligible", true);
            reply.put("hasFFUBlackPoints", false);
            return BackendStandIn.Reply.ok(reply);
        });

        // VehicleLicenseService.getVehicleLicenseCertificateCountries and getVehicleLicenseCertificateEmirates: the countries a
        // certificate's vehicle can go to, and the emirates and GCC countries (the driver's licence and nationality)
        server.on("GET", PREFIX + "/apicatalog/api/country-list/v2", request -> BackendStandIn.Reply.ok(destinations(CERTIFICATE_COUNTRIES)));
        server.on("GET", PREFIX + "/apicatalog/api/emirates-and-gcc", request -> BackendStandIn.Reply.ok(destinations(EMIRATES_AND_GCC)));

        // VehicleLicenseService.getVehicleLicenseCertificateCheckEligibility: a destination of the list is eligible; a
        // mortgaged vehicle needs its bank's NOC
        server.on("GET", PREFIX + "/licensing-certificate/check-eligibility/applicationRefNo/{applicationRefNo}/countryCode/{countryCode}", request -> {
            String reference = request.pathParam("applicationRefNo");
            if (!certificateApplications.containsKey(reference)) {
                return error(404, "APPLICATION_NOT_FOUND", "No certificate application " + reference);
            }
            if (java.util.Arrays.stream(CERTIFICATE_COUNTRIES).noneMatch(c -> c[0].equals(request.pathParam("countryCode")))) {
                return error(400, "COUNTRY_NOT_ALLOWED", "No certificate is issued for " + request.pathParam("countryCode"));
            }
            String[] vehicle = sellerVehicle(certificateVehicles.getOrDefault(reference, ""));
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("eligible", true);
            reply.put("hasFFUBlackPoints", false);
            reply.put("isNocRequired", vehicle != null && vehicle[6] != null && vehicle[6].contains("mortgaged"));
            return BackendStandIn.Reply.ok(reply);
        });

        // VehicleLicenseService.createInvoiceVehicleLicenseCertificate: the unpaid invoice of a certificate application (its type's fee)
        server.on("POST", PREFIX + "/licensing-certificate/create-invoice/{reference}", request -> {
            String reference = request.pathParam("reference");
            String type = certificateApplications.get(reference);
            if (type == null) {
                return error(404, "APPLICATION_NOT_FOUND", "No certificate application " + reference);
            }
            double fee = certificateFee(type);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("sourceSystemCode", "VLS");
            item.put("code", type + "_CERTIFICATE");
            item.put("description", type.charAt(0) + type.substring(1).toLowerCase().replace('_', '-') + " certificate");
            item.put("amountDue", fee);
            item.put("main", true);
            Map<String, Object> invoice = new LinkedHashMap<>();
            invoice.put("applicationReferenceNo", reference);
            invoice.put("invoiceNumber", "INV-" + reference);
            invoice.put("status", "NOT_PAID");
            invoice.put("totalAmountDue", fee);
            Map<String, Object> payment = new LinkedHashMap<>();
            payment.put("paymentMethod", "EPAY");
            payment.put("rtaPaymentReference", "RTA" + reference.replaceAll("\\D", "") + "01");
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("invoiceSummary", invoice);
            reply.put("paymentItemDetails", java.util.Collections.singletonList(item));
            reply.put("paymentDetails", payment);
            reply.put("spTrn", "SP" + reference);
            return BackendStandIn.Reply.ok(reply);
        });

        // VehicleLicenseService.createServiceSendForPaymentRequest {applicationRefNo, amount, rtaPaymentReference}: the ePay
        // page of the certificate's fee (which stays unpaid)
        server.on("POST", PREFIX + "/licensing-certificate/send-for-payment/EPAY", request -> {
            JsonObject body = request.json().getAsJsonObject();
            String reference = text(body, "applicationRefNo");
            String type = certificateApplications.get(reference);
            if (type == null) {
                return error(404, "APPLICATION_NOT_FOUND", "No certificate application " + reference);
            }
            if (!body.has("amount") || body.get("amount").getAsDouble() != certificateFee(type)) {
                return error(400, "AMOUNT_MISMATCH", "The amount due is " + certificateFee(type));
            }
            if ("TOURISM".equals(type) && !certificateUaePass.containsKey(reference)) {
                return error(400, "UAE_PASS_REQUIRED", "The tourism certificate is confirmed with UAE PASS first");
            }
            String payment = text(body, "rtaPaymentReference");
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("url", "https://epay-staging.example/pay?rtaPaymentReference=" + payment);
            reply.put("sptrn", "SP" + payment);
            return BackendStandIn.Reply.ok(reply);
        });

        server.on("POST", PREFIX + "/licensing-certificate/initiate-journey", request -> {
            String type = text(request.json().getAsJsonObject(), "certificateType");
            if (type.isEmpty()) {
                return error(400, "CERTIFICATE_TYPE_REQUIRED", "No certificate type");
            }
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("hasFFUBlackPoints", false);
            if ("NON_OWNERSHIP".equals(type) && !sellerChassis().isEmpty()) {
                Map<String, Object> blocker = new LinkedHashMap<>();
                blocker.put("code", "OWNS_VEHICLES");
                blocker.put("description", "You own " + sellerChassis().size() + " registered vehicle(s)");
                reply.put("eligible", false);
                reply.put("blockers", java.util.Collections.singletonList(blocker));
                return BackendStandIn.Reply.ok(reply);
            }
            String reference = "VLC-" + (6001 + certificateApplications.size());
            certificateApplications.put(reference, type);
            reply.put("referenceNo", reference);
            reply.put("activePhase", "SELECT_VEHICLE");
            reply.put("eligible", true);
            reply.put("blockers", new java.util.ArrayList<>());
            return BackendStandIn.Reply.ok(reply);
        });

        // VehicleLicenseService.postVehicleLicenseCertificateGetDriverInfo {licenseNumber, driverType} -> the licence
        // holder's details: MY_SELF is the signed-in driver, ANOTHER_PERSON the holder of the licence number given
        licenceHolders.put("1234567", new String[] {"784-1985-1234567-1", "Ahmed Ali", "أحمد علي", "ARE", "United Arab Emirates"});
        licenceHolders.put("7654321", new String[] {"784-1990-7654321-2", "Ravi Kumar", "رافي كومار", "IND", "India"});
        server.on("POST", PREFIX + "/deregister-vehicle/api/export/driving-licenses", request -> {
            JsonObject body = request.json().getAsJsonObject();
            String licence = "MY_SELF".equals(text(body, "driverType"))
                    ? licenceHolders.keySet().iterator().next() : text(body, "licenseNumber");
            String[] holder = licenceHolders.get(licence);
            if (holder == null) {
                return error(404, "LICENSE_NOT_FOUND", "No driving licence " + licence);
            }
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("emiratesId", holder[0]);
            reply.put("status", "ACTIVE");
            reply.put("licenseNo", Integer.parseInt(licence));
            reply.put("ownerEnglishName", holder[1]);
            reply.put("ownerArabicName", holder[2]);
            reply.put("driverNationality", country(holder[3], holder[4]));
            return BackendStandIn.Reply.ok(reply);
        });

        // VehicleLicenseService.postVehicleLicenseCertificateVehicleDriverDestination {applicationRefNo, exportWay, driverType,
        // selectedCountry, vehicleDriverInfo} -> eligible, or the violation when the driver has no mobile number
        server.on("POST", PREFIX + "/licensing-certificate/vehicle-destination", request -> {
            JsonObject body = request.json().getAsJsonObject();
            Map<String, Object> reply = new LinkedHashMap<>();
            JsonObject driver = body.has("vehicleDriverInfo") ? body.getAsJsonObject("vehicleDriverInfo") : null;
            if (driver != null && text(driver, "driverMobileNo").isEmpty()) {
                reply.put("eligible", false);
                reply.put("violation", "The driver's mobile number is required");
                return BackendStandIn.Reply.ok(reply);
            }
            certificateDrivers.put(text(body, "applicationRefNo"), driver == null ? "" : text(driver, "driverEmiratesId"));
            reply.put("eligible", true);
            return BackendStandIn.Reply.ok(reply);
        });
    }

    /** A certificate's fee by its type. */
    private static double certificateFee(String type) {
        return "TOURISM".equals(type) ? 50.0 : 100.0;
    }

    /** A plate's category {code, name, metalPlates [{metalInfo {code, name, allowed front and back sizes}}]}. */
    private static Map<String, Object> plateCategory(String[] plate) {
        Map<String, Object> metal = new LinkedHashMap<>();
        metal.put("code", plate[4]);
        metal.put("name", plate[4].charAt(0) + plate[4].substring(1).toLowerCase());
        metal.put("allowedFrontPlateDetails", plateSizes(plate[5]));
        metal.put("allowedBackPlateDetails", plateSizes(plate[6]));
        Map<String, Object> category = new LinkedHashMap<>();
        category.put("code", plate[3]);
        category.put("name", "Private");
        category.put("metalPlates", java.util.Collections.singletonList(java.util.Collections.singletonMap("metalInfo", metal)));
        return category;
    }

    /** The sizes "A,B" as the plate step offers them: {code, name, cost}. */
    private static java.util.List<Object> plateSizes(String codes) {
        java.util.List<Object> sizes = new java.util.ArrayList<>();
        for (String code : codes.split(",")) {
            sizes.add(Map.of("code", code, "name", code.charAt(0) + code.substring(1).toLowerCase(), "cost", code.equals("LONG") ? 70 : 50));
        }
        return sizes;
    }

    /** A registration basket's {active phase, plate delivery type}, which the journey's later steps move on, or null. */
    String[] registrationBasket(String reference) {
        return registrationBaskets.get(reference);
    }

    /** Centers that take back or hand over plates: trade licence to {name, lat, lng, hours}. */
    Map<String, String[]> plateDeliveryCenters() {
        return plateDeliveryCenters;
    }

    /** The plate chosen for a registration basket ("source number code category design front/back extra"), or null. */
    public String chosenPlate(String basketReference) {
        return chosenPlates.get(basketReference);
    }

    private static Map<String, Object> inspectionServices(String language) {
        String[][] services = {{"1", "PERIODIC", "Periodic inspection", "\u0641\u062d\u0635 \u062f\u0648\u0631\u064a"},
                {"2", "TRANSFER_OWNERSHIP", "Inspection for transfer of ownership", "\u0641\u062d\u0635 \u0646\u0642\u0644 \u0627\u0644\u0645\u0644\u0643\u064a\u0629"}};
        java.util.List<Map<String, Object>> list = new java.util.ArrayList<>();
        for (String[] v : services) {
            Map<String, Object> name = new LinkedHashMap<>();
            name.put("en", v[2]);
            name.put("ar", v[3]);
            Map<String, Object> service = new LinkedHashMap<>();
            service.put("serviceId", Integer.parseInt(v[0]));
            service.put("serviceCode", v[1]);
            service.put("serviceName", name);
            service.put("serviceNameLocalized", language != null && language.startsWith("ar") ? v[3] : v[2]);
            list.add(service);
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("inspectionServices", list);
        return reply;
    }

    Map<String, Object> basket(String reference, String[] basket) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("basketRefNo", reference);
        reply.put("status", "IN_PROGRESS");
        reply.put("activePhase", basket[0]);
        reply.put("plateDeliveryType", basket[1]);
        reply.put("viewSelectCenterPhase", "SELECT_CENTER".equals(basket[0]));
        reply.put("viewCourierPhase", "COURIER".equals(basket[0]));
        server.part(RegistrationEndpoints.class).addVehicle(reply, reference, basket[0]);
        return reply;
    }

    /** The inspection appointments booked in the app and not cancelled, as the appointments list (VehicleEndpoints) answers them. */
    @SuppressWarnings("unchecked")
    java.util.List<Map<String, Object>> bookedInspections(VehicleEndpoints vehicles, String language) {
        InspectionCancelEndpoints cancels = server.part(InspectionCancelEndpoints.class);
        java.util.List<Map<String, Object>> list = new java.util.ArrayList<>();
        inspectionApplications.forEach((reference, application) -> {
            if (application[3] == null || cancels != null && cancels.isCancelled(reference)) return;
            String[] slot = ((String) application[2]).split("/", 2);
            String service = null;
            for (Map<String, Object> s : (java.util.List<Map<String, Object>>) inspectionServices(language).get("inspectionServices")) {
                if (s.get("serviceCode").equals(application[4])) service = (String) s.get("serviceNameLocalized");
            }
            list.add(vehicles.appointment(reference, (Integer) application[1], Integer.parseInt(slot[0]),
                    inspectionCenters.get(Integer.parseInt(slot[0])), slot[1], (String) application[3], service, "Light vehicle",
                    (java.util.List<String>) application[0]));
        });
        return list;
    }

    private boolean isInspectionAppointment(int appointmentId) {
        for (Object[] application : inspectionApplications.values()) {
            if (Integer.valueOf(appointmentId).equals(application[1])) {
                return true;
            }
        }
        return false;
    }

    private static Map<String, Object> certificateType(int id, String code, String name) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("code", code);
        m.put("name", name);
        m.put("category", "VEHICLE");
        m.put("trafficMappingCode", id);
        m.put("details", name + " of a vehicle registered in Dubai");
        m.put("serviceCode", code);
        return m;
    }

    private static java.util.List<Object> destinations(String[][] countries) {
        java.util.List<Object> list = new java.util.ArrayList<>();
        for (String[] c : countries) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("code", c[0]);
            m.put("name", Map.of("en", c[1], "ar", c[2]));
            m.put("nameLocalized", c[1]);
            m.put("icaMapCode", c[0]);
            list.add(m);
        }
        return list;
    }

    private static Map<String, Object> country(String code, String name) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("name", name);
        return m;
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
