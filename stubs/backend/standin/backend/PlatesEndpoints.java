// Stand-in for the phone app's backend: the plate services of the vehicle licensing service (buying a plate: the
// plates on sale by category, the plate codes of a category, the basket and, once paid, the basket by its reference; the wish list (add, list, remove), removing a plate from the basket; plate auctions: the customer's active auction basket, the open auctions,
// subscribing to one, loading its basket and the invoice of its deposit; managing plates: the customer's owned and requested plates; transferring an owned plate: its info, the sale journey,
// the trade licence sources, the buyer lookup, selecting the buyer, the sale and purchase agreement, the seller's
// submission after UAE PASS sign-in, then the buyer's side: the sale in the buyer's active journeys, its details,
// the buyer's check list and signed agreement, the invoice, ePay (unpaid) and confirmation;
// changing a vehicle's plate number: the change journey for a chassis (and cancelling it or a replacement), the customer's plates that can go on it;
// renewing a reserved plate: the renewal journey for a period, its invoice and ePay (unpaid); transferring reserved plates to a
// relative: the basket by reference (and cancelling it), the relationships, the receiver's details; adding a third plate: the vehicle by
// chassis, the open journey, opening one).
package standin.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class PlatesEndpoints implements BackendStandIn.Part {

    private static final String BASE = "/api-gw/vehicle-license-service";

    private final List<Map<String, Object>> platesOnSale = new ArrayList<>();
    private final List<Map<String, Object>> basket = new ArrayList<>();
    private final List<Map<String, Object>> wishlist = new ArrayList<>();
    private final List<Map<String, Object>> auctions = new ArrayList<>();
    private final List<Map<String, Object>> userPlates = new ArrayList<>();
    private final List<Map<String, Object>> requestedPlates = new ArrayList<>();
    private final Map<String, JsonObject> saleJourneys = new LinkedHashMap<>();
    private final Map<String, JsonObject> changeJourneys = new LinkedHashMap<>();
    private final Map<String, JsonObject> replaceJourneys = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> auctionBaskets = new LinkedHashMap<>();
    private final Map<String, JsonObject> renewJourneys = new LinkedHashMap<>();
    /** The deposit (AED) of the auction that each auction basket subscribes to. */
    private final Map<String, Integer> auctionDeposits = new LinkedHashMap<>();
    /** The invoices issued and not cancelled, by application reference (InitiatePaymentResponse). */
    private final Map<String, Map<String, Object>> invoices = new LinkedHashMap<>();
    /** The renewal fee (AED) of each reservation period, as the renewal screen shows them. */
    private static final Map<String, Integer> RENEWAL_FEES = new LinkedHashMap<>();
    static {
        RENEWAL_FEES.put("Months_3", 20);
        RENEWAL_FEES.put("Months_6", 40);
        RENEWAL_FEES.put("Months_12", 80);
    }
    /** The plate codes (code and name) of each plate category, as the buy-a-plate filter lists them. */
    private final Map<String, List<Map<String, Object>>> plateCodes = new LinkedHashMap<>();
    /** The baskets that transfer reserved plates to a relative, by basket reference. */
    private final Map<String, Map<String, Object>> reservedTransfers = new LinkedHashMap<>();
    /** The relationships a receiver can have to the customer: code and description. */
    private static final Map<String, String> RELATIONSHIPS = new LinkedHashMap<>();
    static {
        RELATIONSHIPS.put("FATHER", "Father");
        RELATIONSHIPS.put("MOTHER", "Mother");
        RELATIONSHIPS.put("SPOUSE", "Spouse");
        RELATIONSHIPS.put("SON", "Son");
        RELATIONSHIPS.put("DAUGHTER", "Daughter");
        RELATIONSHIPS.put("BROTHER", "Brother");
        RELATIONSHIPS.put("SISTER", "Sister");
    }
    /** The customer's vehicles that a third plate can be asked for, by chassis number (VehicleDataResponse). */
    private final Map<String, Map<String, Object>> thirdPlateVehicles = new LinkedHashMap<>();
    /** A person a plate can be sold to: Emirates ID, name, mobile number (971...). */
    public synchronized void addBuyer(String emiratesId, String name, String mobileNumber) {
        buyers.put(emiratesId, new String[] {name, mobileNumber});
    }

    /** The third-plate journeys opened so far, by reference, with the chassis each was opened for. */
    private final Map<String, String> thirdPlateJourneys = new LinkedHashMap<>();
    /** The delivery chosen for each third-plate journey (its plateDeliveryType), by reference. */
    private final Map<String, String> thirdPlateDeliveries = new LinkedHashMap<>();
    /** The people a plate can be sold to, by Emirates ID: their name and mobile number (971...). */
    private final Map<String, String[]> buyers = new LinkedHashMap<>();
    /** Dubai Police's no-objection certificates for lost plates, by the vehicle's chassis number: how many plates were lost. */
    private final Map<String, Integer> policeNocs = new LinkedHashMap<>();

    /** Dubai Police issues a no-objection certificate for a vehicle's lost plates (1 or 2), which its replacement journey finds. */
    public synchronized void addPoliceNoc(String chassis, int lostPlates) {
        policeNocs.put(chassis, lostPlates);
    }

    /**
     * The buyer of an Emirates ID: one a test added, else (for a run by hand, as VldlCoreEndpoints has its drivers) any
     * 15-digit ID is a person with mobile 97150 and the ID's seven-digit serial.
     */
    private String[] buyer(String emiratesId) {
        String[] buyer = buyers.get(emiratesId);
        if (buyer != null || !emiratesId.matches("784\\d{12}")) return buyer;
        String serial = emiratesId.substring(7, 14);
        return new String[] {"Buyer " + serial, "97150" + serial};
    }
    /** The sources of a trade licence (code, description), as the corporate buyer step offers them. */
    static final Map<String, String> TRADE_LICENSE_SOURCES = new LinkedHashMap<>();
    static {
        TRADE_LICENSE_SOURCES.put("DED", "Dubai Economy and Tourism");
        TRADE_LICENSE_SOURCES.put("JAFZA", "Jebel Ali Free Zone");
        TRADE_LICENSE_SOURCES.put("DMCC", "Dubai Multi Commodities Centre");
    }
    /** The fee (AED) of a third plate number, of changing a vehicle's plate number and of replacing its plates. */
    private static final int THIRD_PLATE_FEE = 200;
    private static final int CHANGE_PLATE_FEE = 100;
    private static final int REPLACE_PLATE_FEE = 70;
    private boolean hasViolation;
    /** Whether a test set the plates on sale (the search then answers only those). */
    private boolean marketSetByTest;
    private int nextBasket = 1;

    /** The server this part answers on (its profile part names the signed-in user's linked traffic file). */
    private BackendStandIn server;

    @Override
    public void register(BackendStandIn server) {
        this.server = server;
        // PlatesService.getPlatesCodeByCategory(category): [PlateCode { code, name }] of that category (none for another)
        server.on("GET", BASE + "/buy-plate/plate-codes/{plateCategoryCode}", request -> {
            synchronized (this) {
                return BackendStandIn.Reply.ok(new ArrayList<>(plateCodes.getOrDefault(request.pathParam("plateCategoryCode"), new ArrayList<>())));
            }
        });
        // PlatesService.loadReservedPlatesByReferenceNumber(ref): LoadReservedActiveJourneyByReference, the basket
        // of reserved plates being transferred, its phase and the receiver's details once sent
        server.on("GET", BASE + "/preserved-plate/load-journey-by-reference-number/{applicationRefNo}", request -> {
            synchronized (this) {
                Map<String, Object> basket = reservedTransfers.get(request.pathParam("applicationRefNo"));
                if (basket == null) return BackendStandIn.Reply.error(404, "No such basket");
                return BackendStandIn.Reply.ok(basket);
            }
        });
        // PlatesService.cancelReservedJourney(basketReferenceNo as the JSON body): the transfer basket is dropped; no body
        server.on("POST", BASE + "/preserved-plate/cancel-journey", request -> {
            String ref = request.json().getAsString();
            synchronized (this) {
                if (reservedTransfers.remove(ref) == null) return BackendStandIn.Reply.error(404, "No such basket " + ref);
                return new BackendStandIn.Reply(200, "application/json", "{}");
            }
        });
        // PlatesService.createReserveJourney(CreateReservedJourneyRequest { plateIdList }): CreateReservedJourneyResponse,
        // a basket transferring the customer's reserved plates (one application each) to a relative, at the receiver's
        // details; a plate that is not one of the customer's reserved plates is refused (400)
        server.on("POST", BASE + "/preserved-plate/create-journey", request -> {
            com.google.gson.JsonArray ids = request.json().getAsJsonObject().getAsJsonArray("plateIdList");
            synchronized (this) {
                if (ids == null || ids.size() == 0) return refusal("Select a reserved plate to transfer");
                String ref = "RPT-" + (nextBasket++);
                for (com.google.gson.JsonElement id : ids) {
                    Map<String, Object> plate = userPlate(id.getAsInt());
                    if (plate == null || !"Reserved".equals(plate.get("plateTypeCode"))) return refusal("Plate " + id + " is not one of your reserved plates");
                }
                List<Map<String, Object>> applications = new ArrayList<>();
                for (com.google.gson.JsonElement id : ids) {
                    Map<String, Object> plate = userPlate(id.getAsInt());
                    addReservedTransfer(ref, id.getAsInt(), String.valueOf(plate.get("plateNo")), String.valueOf(plate.get("plateCategoryCode")));
                    Map<String, Object> application = ((List<Map<String, Object>>) reservedTransfers.get(ref).get("applications")).get(0);
                    application.put("applicationRefNo", ref + "-" + (applications.size() + 1));
                    applications.add(application);
                }
                Map<String, Object> basket = reservedTransfers.get(ref);
                basket.put("applications", applications);
                Map<String, Object> reply = new LinkedHashMap<>();
                reply.put("basketRefNo", ref);
                reply.put("activePhase", basket.get("activePhase"));
                reply.put("hasViolations", false);
                return BackendStandIn.Reply.ok(reply);
            }
        });
        // PlatesService.getRelationshipTypes(): [RelationShipResponse { id, code, description }]
        server.on("GET", BASE + "/preserved-plate/get-relative-relationships", request -> {
            List<Map<String, Object>> reply = new ArrayList<>();
            for (Map.Entry<String, String> e : RELATIONSHIPS.entrySet()) {
                Map<String, Object> relationship = new LinkedHashMap<>();
                relationship.put("id", reply.size() + 1);
                relationship.put("code", e.getKey());
                relationship.put("description", e.getValue());
                reply.add(relationship);
            }
            return BackendStandIn.Reply.ok(reply);
        });
        // PlatesService.updateApplication(UpdateApplicationRequest { basketRefNo, newOwnerEmiratesId,
        // newOwnerMobileNumber, applicationDocuments, relationshipType { code } }): UpdateApplicationResponse; the
        // basket goes to RTA's document verification. A receiver without a known relationship or a 15-digit
        // Emirates ID is refused (400).
        server.on("POST", BASE + "/preserved-plate/update-application", request -> {
            JsonObject body = request.json().getAsJsonObject();
            String emiratesId = body.has("newOwnerEmiratesId") ? body.get("newOwnerEmiratesId").getAsString() : "";
            JsonObject relationship = body.has("relationshipType") ? body.getAsJsonObject("relationshipType") : null;
            String code = relationship != null && relationship.has("code") ? relationship.get("code").getAsString() : "";
            synchronized (this) {
                Map<String, Object> basket = reservedTransfers.get(body.get("basketRefNo").getAsString());
                if (basket == null) return BackendStandIn.Reply.error(404, "No such basket");
                if (!RELATIONSHIPS.containsKey(code)) {
                    return refusal("Select the receiver's relationship to you");
                }
                if (!emiratesId.matches("\\d{15}")) {
                    return refusal("Enter the receiver's Emirates ID");
                }
                basket.put("newOwnerEmiratesId", emiratesId);
                basket.put("newOwnerMobileNumber", body.get("newOwnerMobileNumber").getAsString());
                basket.put("relationshipCode", code);
                basket.put("activePhase", "DOCUMENT_VERIFICATION");
                basket.put("statusDate", java.time.LocalDateTime.now().withNano(0).toString());
                Map<String, Object> reply = new LinkedHashMap<>();
                reply.put("activePhase", "DOCUMENT_VERIFICATION");
                reply.put("hasViolations", false);
                return BackendStandIn.Reply.ok(reply);
            }
        });
        // PlatesService.getPlates(SearchPlatesRequest { categoryCodes, plateNo, ... }): PlateNumberProductsResponse,
        // the plates on sale of the asked categories whose number is plateNo (EXACT_MATCH) or contains it, with one of
        // the asked numbers of digits and a price in fromPrice..toPrice; sold plates are off the market
        server.on("POST", BASE + "/buy-plate/search-plates", request -> {
            JsonObject body = request.json().getAsJsonObject();
            List<String> categories = new ArrayList<>();
            if (body.has("categoryCodes") && body.get("categoryCodes").isJsonArray()) {
                for (JsonElement c : body.getAsJsonArray("categoryCodes")) categories.add(c.getAsString());
            }
            String number = body.has("plateNo") && !body.get("plateNo").isJsonNull() ? body.get("plateNo").getAsString() : "";
            String matchType = body.has("matchType") && !body.get("matchType").isJsonNull() ? body.get("matchType").getAsString() : "";
            List<Integer> digits = ints(body, "digits");
            List<String> codes = strings(body, "plateCodes");
            boolean palindrome = strings(body, "advancedFilters").contains("PALINDROME");
            int fromPrice = body.has("fromPrice") && !body.get("fromPrice").isJsonNull() ? body.get("fromPrice").getAsInt() : 0;
            int toPrice = body.has("toPrice") && !body.get("toPrice").isJsonNull() ? body.get("toPrice").getAsInt() : Integer.MAX_VALUE;
            Map<String, List<Map<String, Object>>> byCategory = new LinkedHashMap<>();
            synchronized (this) {
                for (Map<String, Object> plate : platesOnSale) {
                    String category = (String) ((Map<?, ?>) plate.get("plateCategory")).get("code");
                    if (!categories.isEmpty() && !categories.contains(category)) continue;
                    if (!matches(plate, matchType, number, digits, fromPrice, toPrice, codes, palindrome)) continue;
                    byCategory.computeIfAbsent(category, k -> new ArrayList<>()).add(plate);
                }
                // unless a test set the market, it holds plates of every category: an asked category with no match gets
                // a page of plates on sale made from the request (its pattern, number of digits and price range)
                int pageSize = body.has("pageSize") ? Math.min(Math.max(body.get("pageSize").getAsInt(), 1), 10) : 10;
                for (String category : categories) {
                    if (marketSetByTest || byCategory.containsKey(category)) continue;
                    boolean exact = "EXACT_MATCH".equals(matchType) && !number.isEmpty();
                    for (int i = 0; i < (exact ? 1 : pageSize); i++) {
                        int length = digits.isEmpty() ? Math.max(number.length(), 2 + i % 4) : Math.max(number.length(), digits.get(i % digits.size()));
                        int made = palindrome && !exact ? (length + 1) / 2 : length; // a palindrome mirrors its first half
                        String plateNumber = exact ? number : number + String.valueOf(Math.abs((category + i).hashCode()) % 100000 + 100000)
                            .substring(0, Math.max(0, Math.min(made - number.length(), 6)));
                        if (palindrome && !exact) plateNumber += new StringBuilder(plateNumber.substring(0, length - made)).reverse();
                        int price = Math.max(fromPrice, Math.min(toPrice, 5000 * (6 - Math.min(length, 5)) * (i + 1)));
                        // a search kind (BIRTHDATE, MOBILENO, ...) groups plates of a vehicle category: those are private plates
                        String plateCategory = java.util.Arrays.asList("PRIVATE", "CLASSICAL", "MOTORCYCLE", "ENTERTAINMENT_MOTORCYCLE").contains(category) ? category : "PRIVATE";
                        putOnSale(900000 + platesOnSale.size(), plateNumber, plateCategory, price, price / 20);
                        Map<String, Object> plate = platesOnSale.get(platesOnSale.size() - 1);
                        // every third plate of a page is not released for sale: the card offers Request plate
                        if (!exact && i % 3 == 2) plate.put("plateNumberStatus", Collections.singletonMap("code", "AVAILABLE_FOR_REQUEST"));
                        if (!codes.isEmpty()) ((Map<String, Object>) plate.get("plateCategory")).put("plateCode", Collections.singletonMap("code", codes.get(i % codes.size())));
                        byCategory.computeIfAbsent(category, k -> new ArrayList<>()).add(plate);
                    }
                }
                List<Map<String, Object>> products = new ArrayList<>();
                for (Map.Entry<String, List<Map<String, Object>>> e : byCategory.entrySet()) {
                    Map<String, Object> product = new LinkedHashMap<>();
                    product.put("plateCategory", category(e.getKey()));
                    product.put("plateNumberList", e.getValue());
                    products.add(product);
                }
                Map<String, Object> reply = new LinkedHashMap<>();
                reply.put("basketCount", basket.size());
                reply.put("wishListCount", wishlist.size());
                reply.put("plateNumberProducts", products);
                return BackendStandIn.Reply.ok(reply);
            }
        });
        // PlatesService.addToBasket(plateNumberId as the JSON body): AddToBasketResponse
        server.on("POST", BASE + "/buy-plate/add-to-basket", request -> {
            String id = request.json().getAsString();
            synchronized (this) {
                Map<String, Object> plate = null;
                for (Map<String, Object> p : platesOnSale) {
                    if (String.valueOf(p.get("plateRefNo")).equals(id)) plate = p;
                }
                if (plate == null) return BackendStandIn.Reply.error(404, "No plate on sale " + id);
                plate.put("addedToBasket", true);
                if (!basket.contains(plate)) basket.add(plate);
                Map<String, Object> reply = new LinkedHashMap<>();
                reply.put("plateNumberInfoList", new ArrayList<>(basket));
                reply.put("basketReferenceNo", "BSK-1");
                reply.put("activePhase", "BASKET");
                reply.put("basketCount", basket.size());
                reply.put("subTotalPlateNumberFeeAmount", total("price"));
                reply.put("totalPlateNumberVatAmount", total("vatAmount"));
                return BackendStandIn.Reply.ok(reply);
            }
        });
        // PlatesService.removeFromBasket(plateNumberId as the JSON body): RemovePlateResponse, the basket without it
        server.on("POST", BASE + "/buy-plate/remove-from-basket", request -> {
            String id = request.json().getAsString();
            synchronized (this) {
                Map<String, Object> plate = null;
                for (Map<String, Object> p : basket) if (String.valueOf(p.get("plateRefNo")).equals(id)) plate = p;
                if (plate == null) return BackendStandIn.Reply.error(404, "No plate " + id + " in the basket");
                plate.put("addedToBasket", false);
                basket.remove(plate);
                Map<String, Object> reply = new LinkedHashMap<>();
                reply.put("plateNumberInfoList", new ArrayList<>(basket));
                reply.put("basketReferenceNo", basket.isEmpty() ? null : "BSK-1");
                reply.put("activePhase", "BASKET");
                reply.put("basketCount", basket.size());
                reply.put("wishListCount", wishlist.size());
                reply.put("subTotalPlateNumberFeeAmount", total("price"));
                reply.put("totalPlateNumberVatAmount", total("vatAmount"));
                reply.put("totalOwnershipPlateFeeAmount", 0);
                reply.put("totalKnowledgeFeeAmount", 0);
                reply.put("totalAllocatingSpecialPlateFeeAmount", 0);
                return BackendStandIn.Reply.ok(reply);
            }
        });
        // PlatesService.addToWishList(plateNumberId as the JSON body): AddToWishListResponse, the plate now wished for
        server.on("POST", BASE + "/buy-plate/add-to-wishlist", request -> {
            String id = request.json().getAsString();
            synchronized (this) {
                Map<String, Object> plate = null;
                for (Map<String, Object> p : platesOnSale) if (String.valueOf(p.get("plateRefNo")).equals(id)) plate = p;
                if (plate == null) return BackendStandIn.Reply.error(404, "No plate on sale " + id);
                plate.put("addedToWishlist", true);
                if (!wishlist.contains(plate)) wishlist.add(plate);
                return BackendStandIn.Reply.ok(plate);
            }
        });
        // PlatesService.removeFromWishList(plateNumberId as the JSON body): no body
        server.on("POST", BASE + "/buy-plate/remove-from-wishlist", request -> {
            String id = request.json().getAsString();
            synchronized (this) {
                Map<String, Object> plate = null;
                for (Map<String, Object> p : wishlist) if (String.valueOf(p.get("plateRefNo")).equals(id)) plate = p;
                if (plate == null) return BackendStandIn.Reply.error(404, "No plate " + id + " in the wish list");
                plate.put("addedToWishlist", false);
                wishlist.remove(plate);
                return new BackendStandIn.Reply(200, "application/json", "{}");
            }
        });
        // PlatesService.loadWishList(): LoadWishLisResponse, the wished-for plates
        server.on("GET", BASE + "/buy-plate/load-wishlist", request -> {
            synchronized (this) {
                Map<String, Object> reply = new LinkedHashMap<>();
                reply.put("plateNumberInfoList", new ArrayList<>(wishlist));
                return BackendStandIn.Reply.ok(reply);
            }
        });
        // PlatesService.loadActiveBasket(): LoadActiveBasketResponse, the basket's count, plates (the basket screen
        // lists them and totals their prices) and fees (the stand-in's plates carry no fee beside price and VAT)
        server.on("GET", BASE + "/buy-plate/load-hybrid-basket", request -> {
            synchronized (this) {
                Map<String, Object> reply = new LinkedHashMap<>();
                reply.put("basketGroupRefNo", basket.isEmpty() ? null : "BSK-1");
                reply.put("basketReferenceNo", basket.isEmpty() ? null : "BSK-1");
                reply.put("basketCount", basket.size());
                reply.put("wishListCount", wishlist.size());
                reply.put("PlateNumberInfos", new ArrayList<>(basket));
                reply.put("subTotalPlateNumberFeeAmount", total("price"));
                reply.put("totalPlateNumberVatAmount", total("vatAmount"));
                reply.put("totalOwnershipPlateFeeAmount", 0);
                reply.put("totalKnowledgeFeeAmount", 0);
                reply.put("totalAllocatingSpecialPlateFeeAmount", 0);
                return BackendStandIn.Reply.ok(reply);
            }
        });
        // PlatesService.loadBasketByReferenceNumber(basketRefNo): LoadActiveBasketResponse, the plates of the basket
        // with that reference (the one basket is BSK-1 once a plate is in it); another reference gives 404
        server.on("GET", BASE + "/buy-plate/load-hybrid-basket-by/{basketRefNo}", request -> {
            synchronized (this) {
                String ref = request.pathParam("basketRefNo");
                if (basket.isEmpty() || !ref.equals("BSK-1")) return BackendStandIn.Reply.error(404, "No basket " + ref);
                Map<String, Object> reply = new LinkedHashMap<>();
                reply.put("basketReferenceNo", ref);
                reply.put("basketCount", basket.size());
                reply.put("PlateNumberInfos", new ArrayList<>(basket)); // the key as LoadActiveBasketResponse names it
                reply.put("subTotalPlateNumberFeeAmount", total("price"));
                reply.put("totalPlateNumberVatAmount", total("vatAmount"));
                return BackendStandIn.Reply.ok(reply);
            }
        });
        // PlatesService.checkoutBasket(): LoadActiveBasketResponse of the basket going to payment (400 when it is empty)
        server.on("POST", BASE + "/buy-plate/hybrid-basket-checkout", request -> {
            synchronized (this) {
                if (basket.isEmpty()) return refusal("The basket is empty");
                Map<String, Object> reply = new LinkedHashMap<>();
                reply.put("basketGroupRefNo", "BSK-1");
                reply.put("basketReferenceNo", "BSK-1");
                reply.put("activePhase", "PAYMENT");
                reply.put("basketCount", basket.size());
                reply.put("PlateNumberInfos", new ArrayList<>(basket));
                reply.put("subTotalPlateNumberFeeAmount", total("price"));
                reply.put("totalPlateNumberVatAmount", total("vatAmount"));
                return BackendStandIn.Reply.ok(reply);
            }
        });
        // PlatesService.initiatePayment(basketReferenceNo): InitiatePaymentResponse, the invoice of the basket's plates
        server.on("POST", BASE + "/buy-plate/initiate-payment/{basketReferenceNo}", request -> {
            String ref = request.pathParam("basketReferenceNo");
            synchronized (this) {
                if (basket.isEmpty() || !ref.equals("BSK-1")) return BackendStandIn.Reply.error(404, "No basket " + ref);
                return BackendStandIn.Reply.ok(invoice("APP-" + ref, ref, "Plate number", total("price") + total("vatAmount")));
            }
        });
        // PlatesService.sendForPayment(SendForPaymentPlatePurchaseReq { basketReferenceNo, rtaPaymentReference, ... }):
        // SendForPaymentResponse { url, sptrn }, the gateway's page for the invoice's payment reference
        server.on("POST", BASE + "/buy-plate/send-for-payment/EPAY", request -> {
            JsonObject body = request.json().getAsJsonObject();
            String ref = body.has("basketReferenceNo") && !body.get("basketReferenceNo").isJsonNull() ? body.get("basketReferenceNo").getAsString() : "";
            synchronized (this) {
                if (basket.isEmpty() || !ref.equals("BSK-1")) return BackendStandIn.Reply.error(404, "No basket " + ref);
            }
            return epayPage(ref);
        });
        // PlatesService.completePayment(ConfirmPaymentPlateReq { basketReferenceNo, rtaPaymentReference, ... }): once
        // the gateway has the payment, the basket's plates are sold and leave the market; unpaid: 400
        server.on("POST", BASE + "/buy-plate/confirm-journey/EPAY", request -> {
            JsonObject body = request.json().getAsJsonObject();
            String ref = body.has("basketReferenceNo") && !body.get("basketReferenceNo").isJsonNull() ? body.get("basketReferenceNo").getAsString() : "";
            synchronized (this) {
                if (basket.isEmpty() || !ref.equals("BSK-1") || !server.isPaid("RTA-" + ref)) return refusal("No completed payment for " + ref);
                for (Map<String, Object> plate : basket) plate.put("sold", true);
                return new BackendStandIn.Reply(200, "application/json", "{}");
            }
        });
        // PlatesService.downloadReceipt / downloadReceiptTransfer(rtaPaymentReference): ReceiptResponse { receipt }, a PDF
        // (base64) of a payment the gateway completed; any other reference: 404
        for (String path : new String[] {"/buy-plate/receipt/{ref}", "/sell-plate/get-receipt/{ref}"}) {
            server.on("GET", BASE + path, request -> {
                String ref = request.pathParam("ref");
                if (!server.isPaid(ref)) return BackendStandIn.Reply.error(404, "No completed payment " + ref);
                String pdf = "%PDF-1.4\n% Receipt of payment " + ref + "\n%%EOF\n";
                Map<String, Object> reply = new LinkedHashMap<>();
                reply.put("receipt", java.util.Base64.getEncoder().encodeToString(pdf.getBytes(java.nio.charset.StandardCharsets.UTF_8)));
                return BackendStandIn.Reply.ok(reply);
            });
        }
        // PlatesService.getServiceCenter / getChangePlateServiceCenter / getAddThirdPlateServiceCenter(applicationRefNo):
        // [ServiceCenterResponse], the centres where an open journey's plates can be collected; no such journey: 404
        for (String journey : new String[] {"replace-plate", "change-plate", "add-extra-plate"}) {
            server.on("GET", BASE + "/" + journey + "/centers/{applicationRefNo}", request -> {
                String ref = request.pathParam("applicationRefNo");
                synchronized (this) {
                    boolean open = journey.equals("add-extra-plate") ? thirdPlateJourneys.containsKey(ref) : journeys(journey).containsKey(ref);
                    if (!open) return BackendStandIn.Reply.error(404, "No such journey " + ref);
                }
                List<Map<String, Object>> centres = new ArrayList<>();
                String[][] known = {{"CTR-1", "Al Barsha Service Centre", "25.1124", "55.1951"}, {"CTR-2", "Deira Service Centre", "25.2711", "55.3075"}};
                for (String[] c : known) {
                    Map<String, Object> centre = new LinkedHashMap<>();
                    centre.put("tradeLicenseNumber", c[0]);
                    centre.put("lat", c[2]);
                    centre.put("lng", c[3]);
                    Map<String, Object> name = new LinkedHashMap<>();
                    name.put("en", c[1]);
                    name.put("ar", c[1]);
                    centre.put("locationName", name);
                    centre.put("locationNameLocal", c[1]);
                    Map<String, Object> time = new LinkedHashMap<>();
                    time.put("code", "WEEKDAYS");
                    time.put("day", "Monday - Friday");
                    time.put("time", "07:30 - 19:30");
                    centre.put("times", java.util.Collections.singletonList(time));
                    centres.add(centre);
                }
                return BackendStandIn.Reply.ok(centres);
            });
        }
        // PlatesService.getUserPlates(): UserPlatesResponse { userPlates }
        server.on("GET", BASE + "/sell-plate/get-user-plates", request -> {
            Map<String, Object> reply = new LinkedHashMap<>();
            synchronized (this) {
                reply.put("userPlates", ownedPlates());
            }
            return BackendStandIn.Reply.ok(reply);
        });
        // PlatesService.getAwardedAuctions(): the plates the customer won at auction (the stand-in awards none)
        server.on("GET", BASE + "/buy-plate/awarded-auctions", request -> BackendStandIn.Reply.ok(new ArrayList<>()));
        // PlatesService.getReservedPlate(): [PlateNumber], the plates the customer asked for
        server.on("GET", BASE + "/buy-plate/request-plate/requested-plates", request -> {
            synchronized (this) {
                return BackendStandIn.Reply.ok(new ArrayList<>(requestedPlates));
            }
        });
        // PlatesService.loadPlateInfo(PlateInfoRequestDTO { plateCategory, plateId, plateNumber }): PlateInfoResponse,
        // owned when the plate is one of the customer's, with the plate's details (id, number, category)
        server.on("POST", BASE + "/sell-plate/load-plate-info", request -> {
            JsonObject body = request.json().getAsJsonObject();
            synchronized (this) {
                Map<String, Object> plate = userPlate(body.get("plateId").getAsInt());
                Map<String, Object> reply = new LinkedHashMap<>();
                reply.put("owned", plate != null && plate.get("plateNo").equals(body.get("plateNumber").getAsString()));
                reply.put("hasViolation", false);
                if (Boolean.TRUE.equals(reply.get("owned"))) {
                    Map<String, Object> details = new LinkedHashMap<>();
                    details.put("plateId", plate.get("id"));
                    details.put("plateNumber", plate.get("plateNo"));
                    details.put("plateCategory", category(String.valueOf(plate.get("plateCategoryCode"))));
                    reply.put("plateInfo", Collections.singletonMap("plateNumberDetails", details));
                }
                return BackendStandIn.Reply.ok(reply);
            }
        });
        // PlatesService.create(CreateRequestDTO { representativeType, plateId, plateNumber, plateCategory }):
        // CreateResponse, a sale journey for a plate the customer owns
        server.on("POST", BASE + "/sell-plate/create-journey", request -> {
            JsonObject body = request.json().getAsJsonObject();
            synchronized (this) {
                if (userPlate(body.get("plateId").getAsInt()) == null) {
                    return BackendStandIn.Reply.error(400, "The plate is not owned by the customer");
                }
                String ref = "SPA-" + (saleJourneys.size() + 1);
                body.addProperty("activePhase", "BUYER_SELECTION");
                if (signedIn("username") != null) body.addProperty("seller", signedIn("username"));
                body.addProperty("sellerName", (String.valueOf(signedIn("firstName")) + " " + String.valueOf(signedIn("lastName"))).replace("null", "").trim());
                if (signedIn("emiratesId") != null) body.addProperty("sellerEmiratesId", signedIn("emiratesId"));
                if (signedIn("mobileNumber") != null) body.addProperty("sellerMobile", signedIn("mobileNumber"));
                saleJourneys.put(ref, body);
                Map<String, Object> reply = new LinkedHashMap<>();
                reply.put("applicationRefNo", ref);
                reply.put("sellerLoggedIn", true);
                reply.put("ownedPlate", true);
                reply.put("activePhase", "BUYER_SELECTION");
                return BackendStandIn.Reply.ok(reply);
            }
        });
        // PlatesService.loadActiveReservedPlates(): LoadReservedActiveJourneyResponse, the customer's basket in progress
        // that transfers reserved plates to a relative ({} while there is none)
        server.on("GET", BASE + "/preserved-plate/load-active-journey", request -> {
            Map<String, Object> reply = new LinkedHashMap<>();
            synchronized (this) {
                for (Map<String, Object> basket : reservedTransfers.values()) {
                    if (!reply.isEmpty() || !"IN_PROGRESS".equals(basket.get("status"))) continue;
                    for (String key : new String[] {"basketReferenceNo", "status", "statusDate", "activePhase"}) reply.put(key, basket.get(key));
                }
            }
            return BackendStandIn.Reply.ok(reply);
        });
        // PlatesService.getActiveJourneys(): [JourneyResponse], the customer's plate sales in progress, each with its
        // plate and phase: those the customer sells (SELLER) and, once their seller has signed, those the customer buys
        // (BUYER: the sale's buyer has the signed-in user's Emirates ID)
        server.on("GET", BASE + "/sell-plate/load-active-journeys", request -> {
            List<Map<String, Object>> reply = new ArrayList<>();
            synchronized (this) {
                for (Map.Entry<String, JsonObject> e : saleJourneys.entrySet()) {
                    JsonObject sale = e.getValue();
                    String owner = isBuyer(sale) && !BEFORE_BUYER.contains(sale.get("activePhase").getAsString()) ? "BUYER"
                        : java.util.Objects.equals(signedIn("username"), sale.has("seller") ? sale.get("seller").getAsString() : null) ? "SELLER" : null;
                    if (owner == null) continue;
                    Map<String, Object> active = new LinkedHashMap<>();
                    active.put("referenceNo", e.getKey());
                    active.put("plateInfo", Collections.singletonMap("plateNumberDetails", saleDetails(sale)));
                    active.put("eligible", true);
                    active.put("activePhase", sale.get("activePhase").getAsString());
                    Map<String, Object> journey = new LinkedHashMap<>();
                    journey.put("numberOfTotalJourneys", saleJourneys.size());
                    journey.put("numberOfCompletedJourneys", 0);
                    journey.put("numberOfRejectedJourneys", 0);
                    journey.put("ownedActiveJourney", true);
                    journey.put("journeyOwnerType", owner);
                    journey.put("activeJourney", active);
                    reply.add(journey);
                }
            }
            return BackendStandIn.Reply.ok(reply);
        });
        // PlatesService.getTradeLicenceSources(): [TradeLicenseResponse { id, code, description }]
        server.on("GET", BASE + "/sell-plate/trade-license-sources", request -> {
            List<Map<String, Object>> reply = new ArrayList<>();
            for (Map.Entry<String, String> e : TRADE_LICENSE_SOURCES.entrySet()) {
                Map<String, Object> source = new LinkedHashMap<>();
                source.put("id", reply.size() + 1);
                source.put("code", e.getKey());
                source.put("description", e.getValue());
                reply.add(source);
            }
            return BackendStandIn.Reply.ok(reply);
        });
        // PlatesService.getBuyerDetails(BuyerDetailsRequestDTO { applicationReferenceNo, nationalId, mobileNumber }):
        // BuyerDetailsResponse, the buyer's name when the Emirates ID and the mobile number are one person's
        // (buyerExists false otherwise); a reference of no sale journey is refused (400)
        server.on("POST", BASE + "/sell-plate/individual/buyer-details", request -> {
            JsonObject body = request.json().getAsJsonObject();
            String ref = body.has("applicationReferenceNo") ? body.get("applicationReferenceNo").getAsString() : "";
            String eid = body.has("nationalId") ? body.get("nationalId").getAsString() : "";
            String mobile = body.has("mobileNumber") ? body.get("mobileNumber").getAsString() : "";
            synchronized (this) {
                if (!saleJourneys.containsKey(ref)) return refusal("No plate sale under this application number");
                String[] buyer = buyer(eid);
                Map<String, Object> reply = new LinkedHashMap<>();
                boolean found = buyer != null && buyer[1].equals(mobile);
                reply.put("buyerExists", found);
                if (found) {
                    reply.put("buyerName", buyer[0]);
                    reply.put("mobileNumber", buyer[1]);
                }
                return BackendStandIn.Reply.ok(reply);
            }
        });
        // PlatesService.selectBuyerIndividual(SelectBuyerIndividualRequestDTO { applicationReferenceNo, nationalId,
        // mobileNumber, ... }): SelectBuyerIndividualResponse; the sale records its buyer (one whose Emirates ID and
        // mobile number match) and waits for the seller's signature, else 400
        server.on("POST", BASE + "/sell-plate/individual/select-buyer", request -> {
            JsonObject body = request.json().getAsJsonObject();
            String ref = body.has("applicationReferenceNo") ? body.get("applicationReferenceNo").getAsString() : "";
            String eid = body.has("nationalId") ? body.get("nationalId").getAsString() : "";
            String mobile = body.has("mobileNumber") ? body.get("mobileNumber").getAsString() : "";
            synchronized (this) {
                JsonObject journey = saleJourneys.get(ref);
                if (journey == null) return refusal("No plate sale under this application number");
                String[] buyer = buyer(eid);
                if (buyer == null || !buyer[1].equals(mobile)) return refusal("The buyer's Emirates ID and mobile number do not match");
                journey.addProperty("buyerEmiratesId", eid);
                journey.addProperty("activePhase", "REVIEW_SELL_DETAIL");
                Map<String, Object> reply = new LinkedHashMap<>();
                reply.put("referenceNo", ref);
                reply.put("eligible", true);
                reply.put("activePhase", "REVIEW_SELL_DETAIL");
                return BackendStandIn.Reply.ok(reply);
            }
        });
        // PlatesService.getSpaDetails(applicationRefNo): SpaDetailsResponse, the agreement of a sale whose buyer is
        // selected (buyerDetails with the buyer's summary, the seller's, the plate and the document), else 400
        server.on("GET", BASE + "/sell-plate/sell-purchase-agreement/{applicationRefNo}", request -> {
            String ref = request.pathParam("applicationRefNo");
            synchronized (this) {
                JsonObject journey = saleJourneys.get(ref);
                if (journey == null || !journey.has("buyerEmiratesId")) return refusal("The sale has no buyer yet");
                String eid = journey.get("buyerEmiratesId").getAsString();
                String[] buyer = journey.has("buyerName") ? new String[] {journey.get("buyerName").getAsString(), journey.get("buyerMobile").getAsString()} : buyer(eid);
                Map<String, Object> nationality = new LinkedHashMap<>();
                nationality.put("code", "AE");
                nationality.put("name", "United Arab Emirates");
                Map<String, Object> summary = new LinkedHashMap<>();
                summary.put("rtaUnifiedNo", Long.parseLong(eid.substring(eid.length() - 8)));
                summary.put("fullName", buyer[0]);
                summary.put("gender", "");
                summary.put("pod", false);
                summary.put("nationality", nationality);
                summary.put("professionCode", "");
                summary.put("birthdate", "");
                summary.put("mobile", buyer[1]);
                summary.put("email", "");
                summary.put("language", "en");
                Map<String, Object> buyerDetails = new LinkedHashMap<>();
                buyerDetails.put("participantType", "BUYER");
                buyerDetails.put("nationality", nationality);
                buyerDetails.put("eidNumber", eid);
                buyerDetails.put("summaryInfo", summary);
                Map<String, Object> reply = new LinkedHashMap<>();
                reply.put("referenceNumber", Integer.parseInt(ref.replaceAll("\\D", "")));
                reply.put("status", journey.get("activePhase").getAsString());
                reply.put("issueDate", java.time.LocalDate.now().toString());
                reply.put("buyerDetails", buyerDetails);
                reply.put("plateInfo", Collections.singletonMap("plateNumberDetails", saleDetails(journey)));
                Map<String, Object> seller = new LinkedHashMap<>(summary);
                String sellerId = journey.has("sellerEmiratesId") ? journey.get("sellerEmiratesId").getAsString() : "";
                seller.put("rtaUnifiedNo", Long.parseLong("0" + sellerId.substring(Math.max(0, sellerId.length() - 8))));
                seller.put("fullName", journey.get("sellerName").getAsString());
                seller.put("mobile", journey.has("sellerMobile") ? journey.get("sellerMobile").getAsString() : "");
                Map<String, Object> sellerDetails = new LinkedHashMap<>();
                sellerDetails.put("participantType", "SELLER");
                sellerDetails.put("nationality", nationality);
                sellerDetails.put("eidNumber", sellerId);
                sellerDetails.put("summaryInfo", seller);
                reply.put("sellerDetails", sellerDetails);
                // the agreement itself, a PDF (Base64) that names the sale, its plate and both sides, for UAE PASS to sign
                String text = "Sale and purchase agreement " + ref + ": plate " + journey.get("plateCategory").getAsString() + " "
                    + journey.get("plateNumber").getAsString() + ", seller " + seller.get("fullName") + ", buyer " + buyer[0] + " (" + eid + ")";
                reply.put("content", java.util.Base64.getEncoder().encodeToString(DocsEndpoints.pdf(text)));
                return BackendStandIn.Reply.ok(reply);
            }
        });
        // PlatesService.submitJourney(authorizationCode header, applicationRefNo): SubmitJourneyResponse; the seller
        // signs in with UAE PASS (its code in the header) and the sale waits for the buyer's signature; no code, or a
        // sale with no buyer, is refused (400)
        server.on("POST", BASE + "/sell-plate/submit-journey-v2/{applicationRefNo}", request -> {
            String ref = request.pathParam("applicationRefNo");
            String code = request.header("authorizationCode");
            synchronized (this) {
                JsonObject journey = saleJourneys.get(ref);
                if (journey == null || !journey.has("buyerEmiratesId")) return refusal("The sale has no buyer yet");
                if (code == null || code.isEmpty()) return refusal("Sign in with UAE PASS to sign the agreement");
                journey.addProperty("activePhase", "CONFIRM_SELL_DETAIL_BUYER");
                Map<String, Object> reply = new LinkedHashMap<>();
                reply.put("referenceNo", ref);
                reply.put("isSuccessful", true);
                reply.put("eligible", true);
                reply.put("activePhase", "CONFIRM_SELL_DETAIL_BUYER");
                return BackendStandIn.Reply.ok(reply);
            }
        });
        // PlatesService.loadActiveJourney(applicationRefNo) at sell-plate/journey-details: JourneyDetailsResponse, the
        // sale's phase and plate (404 for no sale)
        server.on("GET", BASE + "/sell-plate/journey-details/{applicationRefNo}", request -> {
            synchronized (this) {
                JsonObject sale = saleJourneys.get(request.pathParam("applicationRefNo"));
                if (sale == null) return BackendStandIn.Reply.error(404, "No plate sale under this application number");
                Map<String, Object> reply = new LinkedHashMap<>();
                reply.put("journeyInfo", Collections.singletonMap("plateInfo", Collections.singletonMap("plateNumberDetails", saleDetails(sale))));
                reply.put("activePhase", sale.get("activePhase").getAsString());
                reply.put("ownedPlate", true);
                return BackendStandIn.Reply.ok(reply);
            }
        });
        // PlatesService.checkListBuyer(applicationRefNo): the buyer (the signed-in user) confirms the sale's details and
        // goes on to sign the agreement; anyone else, or another phase, is refused (400)
        server.on("POST", BASE + "/sell-plate/check-list-buyer/{applicationRefNo}", request -> {
            synchronized (this) {
                JsonObject sale = saleJourneys.get(request.pathParam("applicationRefNo"));
                if (sale == null || !isBuyer(sale)) return refusal("The sale has no such buyer");
                if (!"CONFIRM_SELL_DETAIL_BUYER".equals(sale.get("activePhase").getAsString())) return refusal("The sale's details are already confirmed");
                sale.addProperty("activePhase", "BUYER_PURCHASE_AGREEMENT");
                return new BackendStandIn.Reply(200, "application/json", "{}");
            }
        });
        // PlatesService.reflectDocument(authorizationCode header, ReflectDocumentRequest { journeyReferenceNo,
        // signatureProcessId, documentId, journeyOwnerType, ... }): ReflectDocumentResponse; the buyer's signed agreement
        // readies the sale for the buyer's payment (the seller's, where the seller signs one, goes to the buyer). No UAE
        // PASS code, no signature, or a side that is not the signed-in user's, is refused (400)
        server.on("POST", BASE + "/sell-plate/reflect-spa-document-v2", request -> {
            JsonObject body = request.json().getAsJsonObject();
            String ref = body.has("journeyReferenceNo") ? body.get("journeyReferenceNo").getAsString() : "";
            String side = body.has("journeyOwnerType") ? body.get("journeyOwnerType").getAsString() : "";
            String code = request.header("authorizationCode");
            synchronized (this) {
                JsonObject sale = saleJourneys.get(ref);
                if (sale == null) return refusal("No plate sale under this application number");
                if (code == null || code.isEmpty() || !body.has("signatureProcessId")) return refusal("Sign the agreement with UAE PASS");
                String phase = sale.get("activePhase").getAsString();
                String next;
                if ("BUYER".equals(side) && isBuyer(sale) && "BUYER_PURCHASE_AGREEMENT".equals(phase)) next = "BUYER_READY_FOR_PAYMENT";
                else if ("SELLER".equals(side) && "SELLER_PURCHASE_AGREEMENT".equals(phase)) next = "CONFIRM_SELL_DETAIL_BUYER";
                else return refusal("The agreement is not waiting for this signature");
                sale.addProperty("activePhase", next);
                Map<String, Object> reply = new LinkedHashMap<>();
                reply.put("referenceNo", ref);
                reply.put("activePhase", next);
                reply.put("eligible", true);
                reply.put("hasFFUBlackPoints", false);
                return BackendStandIn.Reply.ok(reply);
            }
        });
        // PlatesService.createInvoice(applicationRefNo): InvoiceResponse, the transfer fee the buyer pays once both have
        // signed (400 before that, or for anyone but the buyer)
        server.on("POST", BASE + "/sell-plate/create-invoice/{applicationRefNo}", request -> {
            String ref = request.pathParam("applicationRefNo");
            synchronized (this) {
                JsonObject sale = saleJourneys.get(ref);
                if (sale == null || !isBuyer(sale) || !"BUYER_READY_FOR_PAYMENT".equals(sale.get("activePhase").getAsString())) {
                    return refusal("The transfer is not ready for the buyer's payment");
                }
                return BackendStandIn.Reply.ok(invoice(ref, ref, "Plate number transfer", TRANSFER_PLATE_FEE));
            }
        });
        // PlatesService.sendForPaymentTransferService(SendForPaymentPlatePurchaseReq { applicationRefNo, rtaPaymentReference,
        // amount }): SendForPaymentResponse { url, sptrn }, the gateway's page for the sale's invoice
        server.on("POST", BASE + "/sell-plate/send-for-payment/EPAY", request -> {
            JsonObject body = request.json().getAsJsonObject();
            String ref = body.has("applicationRefNo") && !body.get("applicationRefNo").isJsonNull() ? body.get("applicationRefNo").getAsString() : "";
            synchronized (this) {
                JsonObject sale = saleJourneys.get(ref);
                if (sale == null || !"BUYER_READY_FOR_PAYMENT".equals(sale.get("activePhase").getAsString())) return refusal("No transfer awaiting payment: " + ref);
            }
            return epayPage(ref);
        });
        // PlatesService.completePaymentTransfer(ConfirmPaymentPlateReq { applicationRefNo, rtaPaymentReference, ... }):
        // once the gateway has the payment the plate is the buyer's and the sale is done; unpaid: 400
        server.on("POST", BASE + "/sell-plate/confirm-journey/EPAY", request -> {
            JsonObject body = request.json().getAsJsonObject();
            String ref = body.has("applicationRefNo") && !body.get("applicationRefNo").isJsonNull() ? body.get("applicationRefNo").getAsString() : "";
            synchronized (this) {
                JsonObject sale = saleJourneys.get(ref);
                if (sale == null || !server.isPaid("RTA-" + ref)) return refusal("No completed payment for " + ref);
                saleJourneys.remove(ref);
                return new BackendStandIn.Reply(200, "application/json", "{}");
            }
        });
        // PlatesService.createChangePlateJourney(CreateJourneyChangePlateRequest { chassisNumber, ... }):
        // CreateJourneyPlateReplacementResponse, the journey at the number-plate step
        server.on("POST", BASE + "/change-plate/create-journey", request -> {
            JsonObject body = request.json().getAsJsonObject();
            if (!body.has("chassisNumber") || body.get("chassisNumber").getAsString().isEmpty()) {
                return BackendStandIn.Reply.error(400, "The chassis number is required");
            }
            synchronized (this) {
                String ref = "CPN-" + (changeJourneys.size() + 1);
                changeJourneys.put(ref, body);
                Map<String, Object> reply = new LinkedHashMap<>();
                reply.put("applicationRefNo", ref);
                reply.put("activePhase", "NUMBER_PLATE");
                reply.put("eligible", true);
                Map<String, Object> info = journeyVehicle(body.get("chassisNumber").getAsString());
                if (info != null) reply.put("applicationCriteria", Collections.singletonMap("vehicleInfo", info));
                return BackendStandIn.Reply.ok(reply);
            }
        });
        // PlatesService.getMetalPlateCategory(plateCategory): [MetalPlateResponse { metalInfo { code, name,
        // allowedFrontPlateDetails, allowedBackPlateDetails: [{ code, name, cost }] } }], the metal plate designs (logos)
        // of a plate category and their sizes; a motorcycle plate has one short size; another category is 404
        server.on("GET", BASE + "/change-plate/plate-category-metal-plate/{plateCategory}", request -> {
            String category = request.pathParam("plateCategory");
            boolean motorcycle = category.endsWith("MOTORCYCLE");
            if (!motorcycle && !category.equals("PRIVATE")) return BackendStandIn.Reply.error(404, "No such plate category " + category);
            List<Map<String, Object>> designs = new ArrayList<>();
            for (String logo : new String[] {"NORMAL", "COLORED", "EXPO"}) {
                List<Map<String, Object>> sizes = new ArrayList<>();
                for (String size : motorcycle ? new String[] {"SHORT"} : new String[] {"LONG", "SHORT"}) {
                    Map<String, Object> detail = new LinkedHashMap<>();
                    detail.put("code", size);
                    detail.put("name", size.charAt(0) + size.substring(1).toLowerCase());
                    detail.put("cost", logo.equals("NORMAL") ? 35.0 : 50.0);
                    sizes.add(detail);
                }
                Map<String, Object> metal = new LinkedHashMap<>();
                metal.put("code", logo);
                metal.put("name", logo.charAt(0) + logo.substring(1).toLowerCase());
                metal.put("allowedFrontPlateDetails", sizes);
                metal.put("allowedBackPlateDetails", sizes);
                designs.add(Collections.singletonMap("metalInfo", metal));
            }
            return BackendStandIn.Reply.ok(designs);
        });
        // PlatesService.getOwnedPreservedPlateCategory(plateCategory, applicationRefNo): [OwnedReservedPlateResponse],
        // the customer's plates of that category not on a vehicle
        server.on("GET", BASE + "/change-plate/get-owned-preserved/plateCategory/{plateCategory}/applicationRefNo/{applicationRefNo}", request -> {
            String category = request.pathParam("plateCategory");
            synchronized (this) {
                if (!changeJourneys.containsKey(request.pathParam("applicationRefNo"))) {
                    return BackendStandIn.Reply.error(404, "No such change journey");
                }
                List<Map<String, Object>> free = new ArrayList<>();
                for (Map<String, Object> p : ownedPlates()) {
                    if (!category.equals(p.get("plateCategoryCode")) || "ON A VEHICLE".equals(p.get("metalPlateStatus"))) continue;
                    Map<String, Object> plate = new LinkedHashMap<>();
                    plate.put("plateId", p.get("id"));
                    plate.put("plateNumber", p.get("plateNo"));
                    plate.put("plateCategory", category(category));
                    plate.put("type", "Reserved".equals(p.get("plateTypeCode")) ? "RESERVED" : "OWNED");
                    free.add(plate);
                }
                return BackendStandIn.Reply.ok(free);
            }
        });
        // PlatesService.loadActiveBasketAuction(): ActiveBasketAuctionResponse { hasViolation }
        server.on("GET", BASE + "/subscribe-to-auction/load-active-basket", request -> {
            Map<String, Object> reply = new LinkedHashMap<>();
            synchronized (this) {
                reply.put("hasViolation", hasViolation);
            }
            return BackendStandIn.Reply.ok(reply);
        });
        // PlatesService.openPublishAuctions(): [OpenPublishAuctionsResponse]; unless a test set them, the stand-in's own
        // open auction (an e-auction of 30 plates, deposit AED 5,000)
        server.on("GET", BASE + "/subscribe-to-auction/open-publish-auctions", request -> {
            synchronized (this) {
                if (auctions.isEmpty()) addAuction(1, "E_AUCTION", "Distinguished plates e-auction", 30, 5000);
                return BackendStandIn.Reply.ok(new ArrayList<>(auctions));
            }
        });
        // PlatesService.initiateAuction(auctionRefNo): InitiateAuctionResponse, a new basket for an open auction
        server.on("POST", BASE + "/subscribe-to-auction/create-journey/{auctionRefNo}", request -> {
            String ref = request.pathParam("auctionRefNo").trim();
            synchronized (this) {
                Map<String, Object> auction = null;
                for (Map<String, Object> a : auctions) {
                    if (String.valueOf(a.get("id")).equals(ref)) auction = a;
                }
                if (auction == null) return BackendStandIn.Reply.error(404, "No open auction " + ref);
                Map<String, Object> basket = new LinkedHashMap<>();
                basket.put("basketRefNo", "AUC-" + (nextBasket++));
                basket.put("activePhase", "SUMMARY");
                basket.put("hasViolation", false);
                auctionBaskets.put((String) basket.get("basketRefNo"), basket);
                auctionDeposits.put((String) basket.get("basketRefNo"), ((Number) auction.get("depositAmount")).intValue());
                return BackendStandIn.Reply.ok(basket);
            }
        });
        // PlatesService.createJourneyRenewReserved(CreateJourneyRenewReserveRequest { plateId, plateNumber, plateCategory,
        // reservationPeriod }): CreateJourneyRenewReserveResponse, a renewal journey for one of the customer's plates
        server.on("POST", BASE + "/preserved-plate-renew/create-journey", request -> {
            JsonObject body = request.json().getAsJsonObject();
            synchronized (this) {
                int plateId = body.has("plateId") && !body.get("plateId").isJsonNull() ? body.get("plateId").getAsInt() : -1;
                if (userPlate(plateId) == null) return BackendStandIn.Reply.error(404, "No plate " + plateId);
                String period = body.has("reservationPeriod") && !body.get("reservationPeriod").isJsonNull()
                        ? body.get("reservationPeriod").getAsString() : "";
                if (!RENEWAL_FEES.containsKey(period)) return BackendStandIn.Reply.error(400, "Unknown reservation period " + period);
                String ref = "REN-" + (renewJourneys.size() + 1);
                renewJourneys.put(ref, body);
                Map<String, Object> reply = new LinkedHashMap<>();
                reply.put("applicationRefNo", ref);
                reply.put("activePhase", "PAYMENT");
                return BackendStandIn.Reply.ok(reply);
            }
        });
        // PlatesService.initiatePaymentRenewReserved(applicationRefNo): InvoiceResponse, the fee of the journey's period
        server.on("POST", BASE + "/preserved-plate-renew/initiate-payment/{applicationRefNo}", request -> {
            String ref = request.pathParam("applicationRefNo");
            synchronized (this) {
                JsonObject journey = renewJourneys.get(ref);
                if (journey == null) return BackendStandIn.Reply.error(404, "No renewal journey " + ref);
                int fee = RENEWAL_FEES.get(journey.get("reservationPeriod").getAsString());
                return BackendStandIn.Reply.ok(invoice(ref, ref, "Reserved plate renewal", fee));
            }
        });
        // PlatesService.sendForPaymentRenewReserved(SendForPaymentPlatePurchaseReq { applicationRefNo, rtaPaymentReference, ... }):
        // SendForPaymentResponse { url, sptrn }, the gateway's page for the renewal's invoice
        server.on("POST", BASE + "/preserved-plate-renew/send-for-payment/EPAY", request -> {
            JsonObject body = request.json().getAsJsonObject();
            String ref = body.has("applicationRefNo") && !body.get("applicationRefNo").isJsonNull() ? body.get("applicationRefNo").getAsString() : "";
            synchronized (this) {
                if (!renewJourneys.containsKey(ref)) return BackendStandIn.Reply.error(404, "No renewal journey " + ref);
            }
            return epayPage(ref);
        });
        // PlatesService.initiatePaymentAuction(basketReferenceNo): InitiatePaymentResponse, the invoice of the auction's deposit
        server.on("POST", BASE + "/subscribe-to-auction/initiate-payment/{basketReferenceNo}", request -> {
            String ref = request.pathParam("basketReferenceNo");
            synchronized (this) {
                Integer deposit = auctionDeposits.get(ref);
                if (deposit == null) return BackendStandIn.Reply.error(404, "No such basket");
                return BackendStandIn.Reply.ok(invoice("APP-" + ref, ref, "Deposit Insurance Amount", deposit));
            }
        });
        // PlatesService.sendForPaymentAuction(SendForPaymentPlatePurchaseReq { basketReferenceNo, rtaPaymentReference, ... }):
        // SendForPaymentResponse { url, sptrn }, the gateway's page for the deposit of an auction basket
        server.on("POST", BASE + "/subscribe-to-auction/send-for-payment/EPAY", request -> {
            JsonObject body = request.json().getAsJsonObject();
            String ref = body.has("basketReferenceNo") && !body.get("basketReferenceNo").isJsonNull() ? body.get("basketReferenceNo").getAsString() : "";
            synchronized (this) {
                if (!auctionDeposits.containsKey(ref)) return BackendStandIn.Reply.error(404, "No such basket " + ref);
            }
            return epayPage(ref);
        });
        // PlatesService.completePaymentAuction(ConfirmPaymentPlateReq { basketReferenceNo, ... }): the subscription once the
        // gateway has the deposit paid; unpaid: 400
        server.on("POST", BASE + "/subscribe-to-auction/confirm-journey/EPAY", request -> {
            JsonObject body = request.json().getAsJsonObject();
            String ref = body.has("basketReferenceNo") && !body.get("basketReferenceNo").isJsonNull() ? body.get("basketReferenceNo").getAsString() : "";
            synchronized (this) {
                if (!auctionDeposits.containsKey(ref) || !server.isPaid("RTA-" + ref)) return refusal("No completed payment for " + ref);
                auctionBaskets.get(ref).put("activePhase", "COMPLETED");
                return new BackendStandIn.Reply(200, "application/json", "{}");
            }
        });
        // PlatesService.loadVehicleAddThirdPlate(chassisNumber): VehicleDataResponse of the customer's vehicle
        server.on("GET", BASE + "/add-extra-plate/load-vehicle/{chassisNumber}", request -> {
            synchronized (this) {
                Map<String, Object> vehicle = thirdPlateVehicle(request.pathParam("chassisNumber"));
                return vehicle == null ? BackendStandIn.Reply.error(404, "No such vehicle") : BackendStandIn.Reply.ok(vehicle);
            }
        });
        // PlatesService.loadActiveJourneyAddThirdPlate(): the customer's open journey (its reference and phase), or
        // an empty answer (no phase) when there is none
        server.on("GET", BASE + "/add-extra-plate/load-active-journey", request -> {
            synchronized (this) {
                Map<String, Object> reply = new LinkedHashMap<>();
                String ref = null;
                for (String r : thirdPlateJourneys.keySet()) ref = r;
                if (ref != null) {
                    reply.put("applicationRefNo", ref);
                    reply.put("activePhase", thirdPlateDeliveries.containsKey(ref) ? "APPLICATION_REVIEW" : "SELECT_DELIVERY_TYPE");
                }
                return BackendStandIn.Reply.ok(reply);
            }
        });
        // PlatesService.plateReplacementSelectDelivery(PlateReplacementSelectDeliveryRequest { journeyReferenceNo,
        // plateDeliveryType }) at the third plate's select-delivery: the journey's delivery (courier or collection at a
        // service centre); the journey then goes to its review. A reference of no journey is 404.
        server.on("POST", BASE + "/add-extra-plate/select-delivery", request -> {
            JsonObject body = request.json().getAsJsonObject();
            String ref = body.has("journeyReferenceNo") ? body.get("journeyReferenceNo").getAsString() : "";
            synchronized (this) {
                if (!thirdPlateJourneys.containsKey(ref)) return BackendStandIn.Reply.error(404, "No such journey " + ref);
                thirdPlateDeliveries.put(ref, body.has("plateDeliveryType") ? body.get("plateDeliveryType").getAsString() : "");
                Map<String, Object> reply = new LinkedHashMap<>();
                reply.put("applicationRefNo", ref);
                reply.put("activePhase", "APPLICATION_REVIEW");
                reply.put("eligible", true);
                return BackendStandIn.Reply.ok(reply);
            }
        });
        // PlatesService.createJourneyAddThirdPlate({ chassisNo }): CreateJourneyThirdPlateResponse; a vehicle whose
        // licence has expired is not eligible (its blocker says why), an unknown chassis is 404
        server.on("POST", BASE + "/add-extra-plate/create-journey", request -> {
            String chassis = request.json().getAsJsonObject().get("chassisNo").getAsString();
            synchronized (this) {
                Map<String, Object> vehicle = thirdPlateVehicle(chassis);
                if (vehicle == null) return BackendStandIn.Reply.error(404, "No such vehicle");
                Map<String, Object> reply = new LinkedHashMap<>();
                reply.put("hasViolations", false);
                if (java.time.LocalDate.parse((String) vehicle.get("licenseExpiryDate")).isBefore(java.time.LocalDate.now())) {
                    Map<String, Object> blocker = new LinkedHashMap<>();
                    blocker.put("code", "LICENSE_EXPIRED");
                    blocker.put("description", "Renew the vehicle licence before asking for a third plate");
                    List<Map<String, Object>> blockers = new ArrayList<>();
                    blockers.add(blocker);
                    reply.put("eligible", false);
                    reply.put("blockers", blockers);
                    return BackendStandIn.Reply.ok(reply);
                }
                String ref = "TP-" + (nextBasket++);
                thirdPlateJourneys.put(ref, chassis);
                reply.put("applicationRefNo", ref);
                reply.put("activePhase", "SELECT_DELIVERY_TYPE");
                reply.put("eligible", true);
                return BackendStandIn.Reply.ok(reply);
            }
        });
        // PlatesService.loadActiveJourneyChangePlate(chassisNumber), which the third plate's review summary also reads:
        // CreateJourneyPlateReplacementResponse of the customer's open journey for that vehicle (a number change or a
        // third plate), with the vehicle and its plate; none open: an empty answer (no phase)
        server.on("GET", BASE + "/change-plate/load-active-journey/chassis-number/{chassisNumber}", request -> {
            String chassis = request.pathParam("chassisNumber");
            synchronized (this) {
                Map<String, Object> reply = new LinkedHashMap<>();
                Map<String, Object> criteria = new LinkedHashMap<>();
                for (Map.Entry<String, JsonObject> e : changeJourneys.entrySet()) {
                    if (!chassis.equals(e.getValue().get("chassisNumber").getAsString())) continue;
                    reply.put("applicationRefNo", e.getKey());
                    reply.put("activePhase", e.getValue().has("activePhase") ? e.getValue().get("activePhase").getAsString() : "NUMBER_PLATE");
                    if (e.getValue().has("plateDeliveryType")) criteria.put("plateDeliveryType", e.getValue().get("plateDeliveryType").getAsString());
                }
                for (Map.Entry<String, String> e : thirdPlateJourneys.entrySet()) {
                    if (!chassis.equals(e.getValue())) continue;
                    reply.put("applicationRefNo", e.getKey());
                    reply.put("activePhase", thirdPlateDeliveries.containsKey(e.getKey()) ? "APPLICATION_REVIEW" : "SELECT_DELIVERY_TYPE");
                    criteria.put("plateDeliveryType", thirdPlateDeliveries.get(e.getKey()));
                }
                Map<String, Object> info = reply.isEmpty() ? null : journeyVehicle(chassis);
                if (info != null) {
                    criteria.put("vehicleInfo", info);
                    reply.put("applicationCriteria", criteria);
                    reply.put("eligible", true);
                }
                return BackendStandIn.Reply.ok(reply);
            }
        });
        // PlatesService.selectVehicleChangePlate / selectVehicleReplacePlate(chassisNumber): VehicleResponse { vehicleInfo,
        // ownedPlate, hasOwnedOrPreservedPlate (a plate of the customer's not on a vehicle), finesInfo }; 404 for a vehicle
        // that is not the customer's
        for (String journey : new String[] {"change-plate", "replace-plate"}) {
            server.on("GET", BASE + "/" + journey + "/select-vehicle/{chassisNumber}", request -> {
                synchronized (this) {
                    Map<String, Object> info = journeyVehicle(request.pathParam("chassisNumber"));
                    if (info == null) return BackendStandIn.Reply.error(404, "No such vehicle");
                    boolean free = false;
                    for (Map<String, Object> p : ownedPlates()) free |= !"ON A VEHICLE".equals(p.get("metalPlateStatus"));
                    Map<String, Object> fines = new LinkedHashMap<>();
                    fines.put("hasFines", false);
                    fines.put("hasViolation", false);
                    Map<String, Object> reply = new LinkedHashMap<>();
                    reply.put("vehicleInfo", info);
                    reply.put("ownedPlate", true);
                    reply.put("hasOwnedOrPreservedPlate", free);
                    reply.put("finesInfo", fines);
                    return BackendStandIn.Reply.ok(reply);
                }
            });
        }
        // PlatesService.getInitiatePaymentAddThirdPlate(applicationRefNo): ReplacementInitiatePaymentResponse, the invoice
        // of a third plate whose delivery was chosen (404 before that)
        server.on("POST", BASE + "/add-extra-plate/initiate-payment/{applicationRefNo}", request -> {
            String ref = request.pathParam("applicationRefNo");
            synchronized (this) {
                if (!thirdPlateDeliveries.containsKey(ref)) return BackendStandIn.Reply.error(404, "No third plate journey at its review: " + ref);
                return BackendStandIn.Reply.ok(invoice(ref, ref, "Third plate number", THIRD_PLATE_FEE));
            }
        });
        // PlatesService.createServiceSendForPaymentRequest at add-extra-plate/send-for-payment/EPAY
        // (SendForPaymentRequest { applicationRefNo, invoiceNumber, rtaPaymentReference, amount }):
        // ReplacementCreatePaymentResponse { url, sptrn }, the gateway's page for the journey's invoice
        for (String journey : new String[] {"add-extra-plate", "change-plate", "replace-plate"}) server.on("POST", BASE + "/" + journey + "/send-for-payment/EPAY", request -> {
            JsonObject body = request.json().getAsJsonObject();
            String ref = body.has("applicationRefNo") ? body.get("applicationRefNo").getAsString() : "";
            synchronized (this) {
                if (!atReview(journey, ref)) return BackendStandIn.Reply.error(404, "No such journey " + ref);
            }
            return epayPage(ref);
        });
        // createServiceConfirmPaymentJourneyRequest at add-extra-plate/confirm-journey/EPAY (ConfirmPaymentJourneyRequest
        // { applicationRefNo, sptrn, rtaPaymentReference }): once the gateway has it paid the journey is done and no
        // longer open; unpaid: 400
        for (String journey : new String[] {"add-extra-plate", "change-plate", "replace-plate"}) server.on("POST", BASE + "/" + journey + "/confirm-journey/EPAY", request -> {
            JsonObject body = request.json().getAsJsonObject();
            String ref = body.has("applicationRefNo") ? body.get("applicationRefNo").getAsString() : "";
            synchronized (this) {
                if (!atReview(journey, ref) || !server.isPaid("RTA-" + ref)) return refusal("No completed payment for " + ref);
                thirdPlateJourneys.remove(ref);
                thirdPlateDeliveries.remove(ref);
                changeJourneys.remove(ref);
                replaceJourneys.remove(ref);
                return new BackendStandIn.Reply(200, "application/json", "{}");
            }
        });
        // PlatesService.processChangePlate(ProcessRequest { applicationReferenceNo, newPlateInfo, ... }): the change
        // journey takes the new plate's design and goes to its delivery (ProcessResponse { activePhase, eligible })
        for (String path : new String[] {"change-plate/process-v2", "replace-plate/process"}) server.on("POST", BASE + "/" + path, request -> {
            JsonObject body = request.json().getAsJsonObject();
            String ref = body.has("applicationReferenceNo") ? body.get("applicationReferenceNo").getAsString() : "";
            synchronized (this) {
                JsonObject journey = journeys(path).get(ref);
                if (journey == null) return BackendStandIn.Reply.error(404, "No such change journey " + ref);
                journey.add("newPlateInfo", body.has("newPlateInfo") ? body.get("newPlateInfo") : body);
                journey.addProperty("activePhase", "SELECT_DELIVERY_TYPE");
                Map<String, Object> reply = new LinkedHashMap<>();
                reply.put("activePhase", "SELECT_DELIVERY_TYPE");
                reply.put("eligible", true);
                return BackendStandIn.Reply.ok(reply);
            }
        });
        // plateReplacementSelectDelivery at change-plate/select-delivery ({ journeyReferenceNo, plateDeliveryType }): the
        // change journey's delivery; it then goes to its review
        for (String path : new String[] {"change-plate", "replace-plate"}) server.on("POST", BASE + "/" + path + "/select-delivery", request -> {
            JsonObject body = request.json().getAsJsonObject();
            String ref = body.has("journeyReferenceNo") ? body.get("journeyReferenceNo").getAsString() : "";
            synchronized (this) {
                JsonObject journey = journeys(path).get(ref);
                if (journey == null || !journey.has("newPlateInfo")) return BackendStandIn.Reply.error(404, "No change journey at its delivery: " + ref);
                journey.addProperty("plateDeliveryType", body.has("plateDeliveryType") ? body.get("plateDeliveryType").getAsString() : "");
                journey.addProperty("activePhase", "APPLICATION_REVIEW");
                Map<String, Object> reply = new LinkedHashMap<>();
                reply.put("applicationRefNo", ref);
                reply.put("activePhase", "APPLICATION_REVIEW");
                reply.put("eligible", true);
                return BackendStandIn.Reply.ok(reply);
            }
        });
        // PlatesService.moveCourierPhase / moveCourierPhaseThirdPlate(LoadBasketRequest { applicationRefNo }): once the
        // courier's address is set, a journey whose plates go by courier (PDS) moves to its review (a replacement answers
        // the whole journey, CreateJourneyPlateReplacementResponse); others: 404
        for (String path : new String[] {"replace-plate", "add-extra-plate"}) server.on("POST", BASE + "/" + path + "/move-courier-phase", request -> {
            JsonObject body = request.json().getAsJsonObject();
            String ref = body.has("applicationRefNo") ? body.get("applicationRefNo").getAsString() : "";
            synchronized (this) {
                JsonObject journey = replaceJourneys.containsKey(ref) ? replaceJourneys.get(ref) : changeJourneys.get(ref);
                String delivery = path.equals("add-extra-plate") ? thirdPlateDeliveries.get(ref)
                        : journey != null && journey.has("plateDeliveryType") ? journey.get("plateDeliveryType").getAsString() : null;
                if (!"PDS".equals(delivery)) return BackendStandIn.Reply.error(404, "No journey delivered by courier: " + ref);
                if (replaceJourneys.containsKey(ref)) return BackendStandIn.Reply.ok(replaceJourney(ref)); // the review shows its vehicle and plates
                Map<String, Object> reply = new LinkedHashMap<>();
                reply.put("applicationRefNo", ref);
                reply.put("activePhase", "APPLICATION_REVIEW");
                reply.put("eligible", true);
                return BackendStandIn.Reply.ok(reply);
            }
        });
        // PlatesService.getInitiatePaymentChangePlate(applicationRefNo): the invoice of a change journey at its review; a
        // replacement by courier also charges the courier's fee (that of the delivery set for the journey, see CourierEndpoints)
        for (String path : new String[] {"change-plate", "replace-plate"}) server.on("POST", BASE + "/" + path + "/initiate-payment/{applicationRefNo}", request -> {
            String ref = request.pathParam("applicationRefNo");
            synchronized (this) {
                if (!atReview(path, ref)) return BackendStandIn.Reply.error(404, "No journey at its review: " + ref);
                boolean change = path.equals("change-plate");
                Map<String, Object> invoice = invoice(ref, ref, change ? "Plate number change" : "Plate replacement", change ? CHANGE_PLATE_FEE : REPLACE_PLATE_FEE);
                Double courier = server.part(CourierEndpoints.class).deliveryFee(ref);
                if (!change && courier != null && "PDS".equals(journeys(path).get(ref).get("plateDeliveryType").getAsString())) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("sourceSystemCode", "TRAFFIC");
                    item.put("code", "COURIER_DELIVERY");
                    item.put("description", "Plates delivered by courier");
                    item.put("amountDue", courier.intValue());
                    ((List<Map<String, Object>>) invoice.get("paymentItemDetails")).add(item);
                    ((Map<String, Object>) invoice.get("invoiceSummary")).put("totalAmountDue", REPLACE_PLATE_FEE + courier.intValue());
                }
                return BackendStandIn.Reply.ok(invoice);
            }
        });
        // PlatesService.changePlateCancelJourney / plateReplacementCancelJourney(applicationRefNo): the open journey is
        // dropped (the replacement path also cancels a third-plate journey); no body
        for (String path : new String[] {"change-plate", "replace-plate"}) server.on("POST", BASE + "/" + path + "/cancel-journey/{applicationRefNo}", request -> {
            String ref = request.pathParam("applicationRefNo");
            synchronized (this) {
                boolean dropped = journeys(path).remove(ref) != null;
                if (!dropped && path.equals("replace-plate")) {
                    dropped = thirdPlateJourneys.remove(ref) != null;
                    thirdPlateDeliveries.remove(ref);
                }
                if (!dropped) return BackendStandIn.Reply.error(404, "No open journey " + ref);
                return new BackendStandIn.Reply(200, "application/json", "{}");
            }
        });
        // PlatesService.getActiveJourneyReplacePlate(chassis): the customer's open replacement journey for the vehicle
        // (CreateJourneyPlateReplacementResponse with the vehicle), or an empty answer (no phase); createJourneyReplacePlate
        // opens one at the number-plate step for a vehicle of the customer's (another is 404)
        server.on("GET", BASE + "/replace-plate/load-active-journey/chassis-number/{chassis}", request -> {
            String chassis = request.pathParam("chassis");
            synchronized (this) {
                String ref = null;
                for (Map.Entry<String, JsonObject> e : replaceJourneys.entrySet()) if (chassis.equals(e.getValue().get("chassisNumber").getAsString())) ref = e.getKey();
                return BackendStandIn.Reply.ok(ref == null ? new LinkedHashMap<>() : replaceJourney(ref));
            }
        });
        server.on("POST", BASE + "/replace-plate/create-journey/chassis-number/{chassis}", request -> {
            String chassis = request.pathParam("chassis");
            synchronized (this) {
                if (journeyVehicle(chassis) == null) return BackendStandIn.Reply.error(404, "No such vehicle");
                String ref = "RPL-" + (nextBasket++);
                JsonObject journey = new JsonObject();
                journey.addProperty("chassisNumber", chassis);
                replaceJourneys.put(ref, journey);
                return BackendStandIn.Reply.ok(replaceJourney(ref));
            }
        });
        // PlatesService.loadBasketAuction(basketReferenceNo): LoadBasketAuctionResponse
        server.on("GET", BASE + "/subscribe-to-auction/load-basket/{basketReferenceNo}", request -> {
            synchronized (this) {
                Map<String, Object> basket = auctionBaskets.get(request.pathParam("basketReferenceNo"));
                return basket == null ? BackendStandIn.Reply.error(404, "No such basket") : BackendStandIn.Reply.ok(basket);
            }
        });
    }

    /** InitiatePaymentResponse: an invoice of one item, its payment reference made from ref; held until cancelled. */
    Map<String, Object> invoice(String applicationRef, String ref, String description, int amount) {
        Map<String, Object> summary = new LinkedHashMap<>();
        summary.put("applicationReferenceNo", applicationRef);
        summary.put("invoiceNumber", "INV-" + ref);
        summary.put("issueDateTime", "2026-12-13T10:00:00");
        summary.put("totalAmountDue", amount);
        Map<String, Object> payment = new LinkedHashMap<>();
        payment.put("rtaPaymentReference", "RTA-" + ref);
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("description", description);
        item.put("amountDue", amount);
        List<Map<String, Object>> items = new ArrayList<>();
        items.add(item);
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("invoiceSummary", summary);
        reply.put("paymentDetails", payment);
        reply.put("paymentItemDetails", items);
        invoices.put(applicationRef, reply);
        return reply;
    }

    /** For PlatesRequestEndpoints: the held invoice of an application reference (null if none); cancel drops it. */
    synchronized Map<String, Object> invoice(String applicationRef, boolean cancel) {
        return cancel ? invoices.remove(applicationRef) : invoices.get(applicationRef);
    }

    /** For PlatesRequestEndpoints: the plate on sale of this reference, or null. */
    synchronized Map<String, Object> plateOnSale(String plateRefNo) {
        for (Map<String, Object> p : platesOnSale) if (String.valueOf(p.get("plateRefNo")).equals(plateRefNo)) return p;
        return null;
    }

    /**
     * For PlatesRequestEndpoints: a requested plate goes under review, among the requested and wished-for plates (its
     * status's name is what manage plates shows on the plate's card).
     */
    synchronized void requested(Map<String, Object> plate) {
        plate.put("plateNumberStatus", Collections.singletonMap("code", "REQUESTED"));
        plate.put("plateRequestedStatus", Map.of("code", "UNDER_REVIEW", "name", "Under Review"));
        plate.put("addedToWishlist", true);
        if (!requestedPlates.contains(plate)) requestedPlates.add(plate);
        if (!wishlist.contains(plate)) wishlist.add(plate);
    }

    /** The fee (AED) the buyer pays for a plate's transfer. */
    private static final int TRANSFER_PLATE_FEE = 420;
    /** The phases of a sale before the seller has signed, when the buyer has nothing to do yet. */
    private static final java.util.Set<String> BEFORE_BUYER = new java.util.HashSet<>(java.util.Arrays.asList("BUYER_SELECTION", "REVIEW_SELL_DETAIL", "SELLER_PURCHASE_AGREEMENT"));

    /** A field of the signed-in user's profile (ProfileEndpoints), as text; null when none. */
    private String signedIn(String field) {
        ProfileEndpoints profiles = server == null ? null : server.part(ProfileEndpoints.class);
        Object value = profiles == null ? null : profiles.field(field);
        return value == null ? null : value.toString();
    }

    /** Whether the sale's buyer is the signed-in user (by Emirates ID). */
    private boolean isBuyer(JsonObject sale) {
        String me = signedIn("emiratesId");
        return me != null && !me.isEmpty() && sale.has("buyerEmiratesId") && sale.get("buyerEmiratesId").getAsString().replace("-", "").equals(me.replace("-", ""));
    }

    /** The plateNumberDetails of a sale's plate. */
    private static Map<String, Object> saleDetails(JsonObject sale) {
        Map<String, Object> details = new LinkedHashMap<>();
        details.put("plateId", sale.get("plateId").getAsInt());
        details.put("plateNumber", sale.get("plateNumber").getAsString());
        String code = sale.get("plateCategory").getAsString();
        Map<String, Object> category = category(code);
        category.put("name", code.isEmpty() ? "" : code.charAt(0) + code.substring(1).toLowerCase()); // PRIVATE: Private
        details.put("plateCategory", category);
        return details;
    }

    /** A refused request (400) with the reason in errorDescription, where the plate screens read it. */
    /** SendForPaymentResponse { url, sptrn }: the gateway's page for the invoice of ref. */
    private static BackendStandIn.Reply epayPage(String ref) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("url", "https://epay-staging.example/pay?rtaPaymentReference=RTA-" + ref);
        reply.put("sptrn", "SP-RTA-" + ref);
        return BackendStandIn.Reply.ok(reply);
    }

    static BackendStandIn.Reply refusal(String reason) {
        return BackendStandIn.Reply.json(400, java.util.Collections.singletonMap("errorDescription", reason));
    }

    private static Map<String, Object> category(String code) {
        Map<String, Object> category = new LinkedHashMap<>();
        category.put("code", code);
        if (code != null && !code.isEmpty()) category.put("name", code.charAt(0) + code.substring(1).toLowerCase().replace('_', ' ')); // PRIVATE: Private
        return category;
    }

    /** A plate's category with its plate code, picked by the plate's number from the category's codes (a test's, else
     *  a letter A to Z for a private or motorcycle plate, whose plate shows its code; other categories: none). */
    private Map<String, Object> category(String code, String plateNumber) {
        Map<String, Object> category = category(code);
        List<Map<String, Object>> codes = plateCodes.getOrDefault(code, new ArrayList<>());
        int pick = Math.abs(plateNumber.hashCode() % 2600);
        String letter = String.valueOf((char) ('A' + pick % 26));
        if (!codes.isEmpty()) category.put("plateCode", codes.get(pick % codes.size()));
        else if ("PRIVATE".equals(code) || "MOTORCYCLE".equals(code)) category.put("plateCode", Map.of("code", letter, "name", letter));
        return category;
    }

    private static List<String> strings(JsonObject body, String key) {
        List<String> values = new ArrayList<>();
        if (body.has(key) && body.get(key).isJsonArray()) for (JsonElement e : body.getAsJsonArray(key)) values.add(e.getAsString());
        return values;
    }

    private static List<Integer> ints(JsonObject body, String key) {
        List<Integer> values = new ArrayList<>();
        if (body.has(key) && body.get(key).isJsonArray()) for (JsonElement e : body.getAsJsonArray(key)) values.add(e.getAsInt());
        return values;
    }

    /** A plate on sale (not sold) of an asked plate code, a palindrome when asked, whose number is the asked one
     *  (EXACT_MATCH) or holds the pattern, with one of the asked numbers of digits and a price in the range. */
    private static boolean matches(Map<String, Object> plate, String matchType, String number, List<Integer> digits, int fromPrice, int toPrice,
                                   List<String> codes, boolean palindrome) {
        Object code = ((Map<?, ?>) plate.get("plateCategory")).get("plateCode");
        String plateNumber = String.valueOf(plate.get("plateNumber"));
        int price = ((Number) plate.get("price")).intValue();
        boolean found = "EXACT_MATCH".equals(matchType) && !number.isEmpty() ? plateNumber.equals(number) : plateNumber.contains(number);
        return !Boolean.TRUE.equals(plate.get("sold")) && found
            && (codes.isEmpty() || code != null && codes.contains(((Map<?, ?>) code).get("code")))
            && (!palindrome || new StringBuilder(plateNumber).reverse().toString().equals(plateNumber))
            && (digits.isEmpty() || digits.contains(plateNumber.length())) && price >= fromPrice && price <= toPrice;
    }

    private int total(String field) {
        int sum = 0;
        for (Map<String, Object> p : basket) sum += ((Number) p.get(field)).intValue();
        return sum;
    }

    /** A plate on sale: its reference, number, category code (PRIVATE, CLASSICAL, ...), price and VAT. */
    public synchronized void addPlateOnSale(int plateRefNo, String plateNumber, String categoryCode, int price, int vatAmount) {
        marketSetByTest = true;
        putOnSale(plateRefNo, plateNumber, categoryCode, price, vatAmount);
    }

    private void putOnSale(int plateRefNo, String plateNumber, String categoryCode, int price, int vatAmount) {
        Map<String, Object> plate = new LinkedHashMap<>();
        plate.put("plateRefNo", plateRefNo);
        plate.put("plateNumber", plateNumber);
        plate.put("plateCategory", category(categoryCode, plateNumber));
        plate.put("price", price);
        plate.put("vatAmount", vatAmount);
        plate.put("totalPrice", price + vatAmount);
        plate.put("addedToBasket", false);
        plate.put("plateNumberStatus", Collections.singletonMap("code", "AVAILABLE_FOR_PURCHASE")); // the card offers Add to basket
        plate.put("views", 0);
        platesOnSale.add(plate);
    }

    /**
     * The customer's plates: those a test added, else the plates of the signed-in user's linked traffic file, as
     * DocsEndpoints holds them: the one on its vehicle (the plate the user typed when linking by plate, else the file's
     * last five digits, code A; private) and one on no vehicle (its last four digits, private, code B).
     */
    private List<Map<String, Object>> ownedPlates() {
        List<Map<String, Object>> owned = new ArrayList<>(userPlates);
        ProfileEndpoints profiles = server == null ? null : server.part(ProfileEndpoints.class);
        Object file = profiles == null ? null : profiles.field("trafficNumber");
        if (userPlates.isEmpty() && file != null) {
            DocsEndpoints docs = server.part(DocsEndpoints.class);
            List<List<Map<String, Object>>> linked = docs == null ? null : docs.signedInFile(server);
            Map<String, Object> vehicle = linked == null || linked.get(0).isEmpty() ? null : linked.get(0).get(0);
            String number = vehicle != null ? String.valueOf(vehicle.get("plateNumber")) : file.toString().substring(Math.max(0, file.toString().length() - 5));
            Map<String, Object> plate = new LinkedHashMap<>();
            plate.put("id", Integer.parseInt(number));
            plate.put("plateNo", number);
            plate.put("plateCharacter", vehicle != null ? vehicle.get("plateType") : "A");
            plate.put("plateCategory", "Private");
            plate.put("plateCategoryCode", "PRIVATE");
            plate.put("plateTypeCode", "Owned");
            plate.put("numberPlateStatus", "Active");
            plate.put("metalPlateStatus", "ON A VEHICLE");
            plate.put("purchaseDate", "2020-05-10");
            owned.add(plate);
            Map<String, Object> spare = new LinkedHashMap<>(plate);
            String spareNumber = file.toString().substring(Math.max(0, file.toString().length() - 4));
            spare.put("id", Integer.parseInt(spareNumber));
            spare.put("plateNo", spareNumber);
            spare.put("plateCharacter", "B");
            spare.put("metalPlateStatus", "IN STOCK");
            owned.add(spare);
            Map<String, Object> reserved = new LinkedHashMap<>(spare); // kept without a vehicle for a year, transferable to a relative
            String reservedNumber = file.toString().substring(Math.max(0, file.toString().length() - 3));
            reserved.put("id", Integer.parseInt(reservedNumber));
            reserved.put("plateNo", reservedNumber);
            reserved.put("plateCharacter", "C");
            reserved.put("plateTypeCode", "Reserved");
            reserved.put("expiryReservedDate", java.time.LocalDate.now().plusYears(1).toString());
            owned.add(reserved);
        }
        return owned;
    }

    private Map<String, Object> userPlate(int id) {
        return userPlate(ownedPlates(), id);
    }

    private static Map<String, Object> userPlate(List<Map<String, Object>> plates, int id) {
        for (Map<String, Object> p : plates) {
            if (((Number) p.get("id")).intValue() == id) return p;
        }
        return null;
    }

    /** The sale journey of this reference as the backend holds it (null if none); the caller holds this part's lock. */
    JsonObject saleJourney(String ref) {
        return saleJourneys.get(ref);
    }

    /** The basket transferring reserved plates under this reference as the backend holds it (null if none); the caller holds this part's lock. */
    Map<String, Object> reservedBasket(String basketRefNo) {
        return reservedTransfers.get(basketRefNo);
    }

    /** The sale journeys opened so far, by reference, with the request that opened each. */
    public synchronized Map<String, JsonObject> saleJourneys() {
        return new LinkedHashMap<>(saleJourneys);
    }

    /** A plate the customer owns: its id, number, category and whether it is on a vehicle. */
    public synchronized void addUserPlate(int id, String plateNo, String plateCategory, String metalPlateStatus) {
        Map<String, Object> plate = new LinkedHashMap<>();
        plate.put("id", id);
        plate.put("plateNo", plateNo);
        plate.put("plateCategory", plateCategory);
        plate.put("plateCategoryCode", plateCategory);
        plate.put("plateTypeCode", "Owned");
        plate.put("metalPlateStatus", metalPlateStatus);
        userPlates.add(plate);
    }

    /** A plate the customer asked for, with its request status (UNDER_REVIEW, ...). */
    public synchronized void addRequestedPlate(int plateRefNo, String plateNumber, String categoryCode, String requestedStatus) {
        Map<String, Object> plate = new LinkedHashMap<>();
        plate.put("plateRefNo", plateRefNo);
        plate.put("plateNumber", plateNumber);
        plate.put("plateCategory", category(categoryCode, plateNumber));
        Map<String, Object> status = new LinkedHashMap<>();
        status.put("code", requestedStatus);
        plate.put("plateRequestedStatus", status);
        requestedPlates.add(plate);
    }

    /** An auction open for subscription. */
    public synchronized void addAuction(int id, String type, String englishDescription, int plateCount, int depositAmount) {
        Map<String, Object> auction = new LinkedHashMap<>();
        auction.put("id", id);
        auction.put("type", type);
        auction.put("englishDescription", englishDescription);
        auction.put("plateCount", plateCount);
        auction.put("depositAmount", depositAmount);
        auction.put("openDate", java.time.LocalDate.now().plusDays(7) + "T18:00"); // the auction card reads yyyy-MM-dd'T'HH:mm
        auction.put("image", AUCTION_IMAGE); // the auction card decodes it (Base64) into a bitmap
        auction.put("serviceFees", 0); // the deposit is the subscription's only charge (its invoice holds no other item)
        auction.put("customerAlreadySubscribedIn", false);
        auctions.add(auction);
    }

    /** An auction's picture, as the backend sends it: a PNG in Base64 (a plain blue banner). */
    private static final String AUCTION_IMAGE;
    static {
        java.awt.image.BufferedImage banner = new java.awt.image.BufferedImage(160, 90, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = banner.createGraphics();
        g.setColor(new java.awt.Color(0x17, 0x1C, 0x8F));
        g.fillRect(0, 0, 160, 90);
        g.dispose();
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(banner, "png", png);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        AUCTION_IMAGE = java.util.Base64.getEncoder().encodeToString(png.toByteArray());
    }

    /** Whether the customer has unpaid violations (the auctions are then not listed). */
    public synchronized void setViolation(boolean violation) {
        hasViolation = violation;
    }

    /** The auction baskets opened so far, by reference. */
    public synchronized Map<String, Map<String, Object>> auctionBaskets() {
        return new LinkedHashMap<>(auctionBaskets);
    }

    /** The renewal journeys of reserved plates opened so far, by reference, with the request that opened each. */
    public synchronized Map<String, JsonObject> renewJourneys() {
        return new LinkedHashMap<>(renewJourneys);
    }

    /** A plate code of a plate category (PRIVATE, CLASSICAL, ...), with its name. */
    public synchronized void addPlateCode(String categoryCode, String code, String name) {
        Map<String, Object> plateCode = new LinkedHashMap<>();
        plateCode.put("code", code);
        plateCode.put("name", name);
        plateCodes.computeIfAbsent(categoryCode, k -> new ArrayList<>()).add(plateCode);
    }

    /**
     * A basket transferring one reserved plate to a relative, waiting for the receiver's details: its plate id,
     * number and category code; reserved from today for a year.
     */
    public synchronized void addReservedTransfer(String basketRefNo, int plateId, String plateNumber, String categoryCode) {
        String today = java.time.LocalDate.now().toString();
        String expiry = java.time.LocalDate.now().plusYears(1).toString();
        Map<String, Object> details = new LinkedHashMap<>();
        details.put("plateId", plateId);
        details.put("plateNumber", plateNumber);
        Map<String, Object> category = category(categoryCode);
        category.put("name", categoryCode.isEmpty() ? "" : categoryCode.charAt(0) + categoryCode.substring(1).toLowerCase()); // PRIVATE: Private
        details.put("plateCategory", category);
        Map<String, Object> preservation = new LinkedHashMap<>();
        preservation.put("issueDate", today);
        preservation.put("expiryDate", expiry);
        Map<String, Object> reservePlate = new LinkedHashMap<>();
        reservePlate.put("plateNumberDetails", details);
        reservePlate.put("preservationDetails", preservation);
        Map<String, Object> criteria = new LinkedHashMap<>();
        criteria.put("plateId", String.valueOf(plateId));
        criteria.put("newPreserveDate", today);
        criteria.put("newExpiryDate", expiry);
        criteria.put("reservePlate", reservePlate);
        Map<String, Object> application = new LinkedHashMap<>();
        application.put("basketRefNo", basketRefNo);
        application.put("applicationRefNo", basketRefNo + "-1");
        application.put("status", "IN_PROGRESS");
        application.put("statusDescription", "In progress");
        application.put("statusDate", today + "T00:00:00");
        application.put("activePhase", "ATTACH_RELATIVE_DOCUMENT");
        application.put("applicationCriteria", criteria);
        Map<String, Object> basket = new LinkedHashMap<>();
        basket.put("basketReferenceNo", basketRefNo);
        basket.put("status", "IN_PROGRESS");
        basket.put("statusDate", today + "T00:00:00");
        basket.put("activePhase", "ATTACH_RELATIVE_DOCUMENT");
        List<Map<String, Object>> applications = new ArrayList<>();
        applications.add(application);
        basket.put("applications", applications);
        reservedTransfers.put(basketRefNo, basket);
    }

    /** The basket transferring reserved plates under this reference, as the backend holds it now. */
    public synchronized Map<String, Object> reservedTransfer(String basketRefNo) {
        Map<String, Object> basket = reservedTransfers.get(basketRefNo);
        return basket == null ? null : new LinkedHashMap<>(basket);
    }

    /** A vehicle of the customer's: chassis, make, plate (category, code, number), licence expiry (yyyy-MM-dd), old plate design. */
    public synchronized void addThirdPlateVehicle(String chassis, String make, String categoryCode, String plateCode,
                                                  String plateNumber, String licenseExpiryDate, boolean oldPlateDesign) {
        Map<String, Object> manufacturer = new LinkedHashMap<>();
        manufacturer.put("name", make);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("chassisNumber", chassis);
        info.put("manufacturer", manufacturer);
        Map<String, Object> code = new LinkedHashMap<>();
        code.put("code", plateCode);
        Map<String, Object> category = category(categoryCode);
        category.put("plateCode", code);
        Map<String, Object> number = new LinkedHashMap<>();
        number.put("plateNumber", plateNumber);
        number.put("plateCategory", category);
        Map<String, Object> plate = new LinkedHashMap<>();
        plate.put("plateNumberDetails", number);
        Map<String, Object> vehicle = new LinkedHashMap<>();
        vehicle.put("vehicleInfo", info);
        vehicle.put("plateInfo", plate);
        vehicle.put("licenseExpiryDate", licenseExpiryDate);
        vehicle.put("oldPlateDesign", oldPlateDesign);
        thirdPlateVehicles.put(chassis, vehicle);
    }

    /**
     * The customer's vehicle of this chassis that a third plate can be asked for: one a test added, else one on the
     * owner's file (VehicleEndpoints) or of the vehicles list (CancelRegistrationEndpoints), with a private plate.
     */
    @SuppressWarnings("unchecked")
    private Map<String, Object> thirdPlateVehicle(String chassis) {
        CancelRegistrationEndpoints listed = server == null ? null : server.part(CancelRegistrationEndpoints.class);
        String[] v = listed == null ? null : listed.vehicle(chassis);
        VehicleEndpoints file = server == null ? null : server.part(VehicleEndpoints.class);
        String[] f = file == null ? null : file.vehicle(chassis);
        if (!thirdPlateVehicles.containsKey(chassis) && f != null) addThirdPlateVehicle(chassis, f[0], "PRIVATE", null, f[2], f[3], false);
        if (!thirdPlateVehicles.containsKey(chassis) && v != null) addThirdPlateVehicle(chassis, v[0], "PRIVATE", v[5], v[4], v[3], false);
        Map<String, Object> vehicle = thirdPlateVehicles.get(chassis);
        if (vehicle != null && (f != null || v != null)) { // the model the listed vehicle has (VehicleSummaryInfo's manufacturer.model)
            Map<String, Object> model = new LinkedHashMap<>();
            model.put("name", f != null ? f[1] : v[1]);
            model.put("year", Integer.parseInt(f != null ? f[4] : v[2]));
            ((Map<String, Object>) ((Map<String, Object>) vehicle.get("vehicleInfo")).get("manufacturer")).put("model", model);
            if (f != null) ((Map<String, Object>) vehicle.get("vehicleInfo")).put("color", List.of(Map.of("sequence", 1, "name", f[5])));
        }
        return vehicle;
    }

    /** Whether a third plate (add-extra-plate) or change-plate journey of this reference has its delivery and is at its review. */
    private boolean atReview(String journey, String ref) {
        if (journey.equals("add-extra-plate")) return thirdPlateDeliveries.containsKey(ref);
        return journeys(journey).containsKey(ref) && journeys(journey).get(ref).has("plateDeliveryType");
    }

    /** The change-plate or replace-plate journeys, for an endpoint path of either. */
    private Map<String, JsonObject> journeys(String path) {
        return path.startsWith("replace-plate") ? replaceJourneys : changeJourneys;
    }

    /** CreateJourneyPlateReplacementResponse of a replacement journey: its phase, delivery and vehicle. */
    private Map<String, Object> replaceJourney(String ref) {
        JsonObject journey = replaceJourneys.get(ref);
        Map<String, Object> criteria = new LinkedHashMap<>();
        criteria.put("vehicleInfo", journeyVehicle(journey.get("chassisNumber").getAsString()));
        criteria.put("trafficTransactionId", Integer.parseInt(ref.replaceAll("\\D", ""))); // the courier's delivery is set for it
        if (journey.has("plateDeliveryType")) criteria.put("plateDeliveryType", journey.get("plateDeliveryType").getAsString());
        if (journey.has("newPlateInfo") && journey.get("newPlateInfo").isJsonObject()) { // the new plates the process step set
            criteria.put("plateCustomize", Collections.singletonMap("newPlateInfo", plateInfo(journey.getAsJsonObject("newPlateInfo"))));
        }
        Integer lost = policeNocs.get(journey.get("chassisNumber").getAsString());
        if (lost != null) { // the police report found: a lost plate needs no certificate uploaded
            Map<String, Object> noc = new LinkedHashMap<>();
            noc.put("nocReferenceNo", "DP-NOC-" + journey.get("chassisNumber").getAsString());
            noc.put("issueDate", java.time.LocalDate.now().minusDays(2) + "T00:00:00");
            noc.put("expiryDate", java.time.LocalDate.now().plusDays(28) + "T00:00:00");
            noc.put("noOfPlates", lost);
            criteria.put("nocDetails", noc);
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("applicationRefNo", ref);
        reply.put("activePhase", journey.has("activePhase") ? journey.get("activePhase").getAsString() : "NUMBER_PLATE");
        reply.put("applicationCriteria", criteria);
        reply.put("eligible", true);
        return reply;
    }

    /** A plate as a journey answers it (PlateInfo: names in English) from the plate a process request sent (ProcessPlateInfo). */
    private static Map<String, Object> plateInfo(JsonObject sent) {
        JsonObject number = sent.has("plateNumberDetails") ? sent.getAsJsonObject("plateNumberDetails") : new JsonObject();
        JsonObject sentCategory = number.has("plateCategory") ? number.getAsJsonObject("plateCategory") : new JsonObject();
        JsonObject sentCode = sentCategory.has("plateCode") ? sentCategory.getAsJsonObject("plateCode") : new JsonObject();
        Map<String, Object> code = new LinkedHashMap<>();
        code.put("code", text(sentCode, "code"));
        code.put("name", sentCode.has("name") ? text(sentCode.getAsJsonObject("name"), "en") : null);
        String categoryCode = text(sentCategory, "code");
        Map<String, Object> category = category(categoryCode == null || categoryCode.isEmpty() ? null : categoryCode);
        category.put("name", sentCategory.has("name") ? text(sentCategory.getAsJsonObject("name"), "en") : null);
        category.put("plateCode", code);
        Map<String, Object> details = new LinkedHashMap<>();
        details.put("plateNumber", text(number, "plateNumber"));
        details.put("plateCategory", category);
        Map<String, Object> metal = new LinkedHashMap<>();
        JsonObject sentMetal = sent.has("metalPlateDetails") ? sent.getAsJsonObject("metalPlateDetails") : new JsonObject();
        for (String key : new String[] {"plateLogoType", "frontPlateSize", "backPlateSize"}) {
            String value = text(sentMetal, key);
            if (value != null && !value.isEmpty()) metal.put(key, value); // an empty one is none (the app's default)
        }
        Map<String, Object> plate = new LinkedHashMap<>();
        plate.put("plateNumberDetails", details);
        plate.put("metalPlateDetails", metal);
        return plate;
    }

    /** A field of a request's object as text; null when absent. */
    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    /** A plate journey's vehicleInfo (chassis, make, model, year, licence expiry, plate) of the customer's vehicle; null if none. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> journeyVehicle(String chassis) {
        Map<String, Object> vehicle = thirdPlateVehicle(chassis);
        if (vehicle == null) return null;
        Map<?, ?> make = (Map<?, ?>) ((Map<?, ?>) vehicle.get("vehicleInfo")).get("manufacturer");
        Map<?, ?> model = make.get("model") == null ? Collections.emptyMap() : (Map<?, ?>) make.get("model");
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("chassisNumber", chassis);
        info.put("manufacturer", make.get("name"));
        info.put("model", model.get("name"));
        info.put("modelYear", model.get("year"));
        info.put("expiryDate", vehicle.get("licenseExpiryDate"));
        Object colour = ((Map<?, ?>) vehicle.get("vehicleInfo")).get("color");
        if (colour != null) info.put("colorEn", ((Map<?, ?>) ((List<?>) colour).get(0)).get("name"));
        Map<String, Object> plate = new LinkedHashMap<>((Map<String, Object>) vehicle.get("plateInfo"));
        Map<String, Object> metal = new LinkedHashMap<>(); // the metal plates on the vehicle: the plain design, long
        metal.put("plateLogoType", "NORMAL");
        metal.put("frontPlateSize", "LONG");
        metal.put("backPlateSize", "LONG");
        metal.put("hasExtraPlate", false);
        plate.putIfAbsent("metalPlateDetails", metal);
        info.put("plateInfo", plate);
        return info;
    }

    /** The third-plate journeys opened so far: reference to chassis number. */
    public synchronized Map<String, String> thirdPlateJourneys() {
        return new LinkedHashMap<>(thirdPlateJourneys);
    }

    /** Back to what the backend answers with nothing set. */
    public synchronized void reset() {
        platesOnSale.clear();
        userPlates.clear();
        saleJourneys.clear();
        changeJourneys.clear();
        replaceJourneys.clear();
        requestedPlates.clear();
        basket.clear();
        wishlist.clear();
        auctions.clear();
        auctionBaskets.clear();
        renewJourneys.clear();
        auctionDeposits.clear();
        invoices.clear();
        reservedTransfers.clear();
        plateCodes.clear();
        thirdPlateVehicles.clear();
        thirdPlateJourneys.clear();
        thirdPlateDeliveries.clear();
        buyers.clear();
        policeNocs.clear();
        hasViolation = false;
        marketSetByTest = false;
        nextBasket = 1;
    }
}
