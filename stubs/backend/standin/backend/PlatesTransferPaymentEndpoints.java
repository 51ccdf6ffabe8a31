// Stand-in for the phone app's backend: a plate sale's corporate buyer (looked up and selected by trade licence and
// mobile number) and the payment of a basket transferring reserved plates to a relative once RTA approved it (its
// invoice, ePay (unpaid until a test marks it paid), confirmation and cancelling the invoice). Sales and baskets are
// PlatesEndpoints' own.
package standin.backend;

import com.google.gson.JsonObject;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class PlatesTransferPaymentEndpoints implements BackendStandIn.Part {

    private static final String BASE = "/api-gw/vehicle-license-service";
    /** The fee (AED) of transferring one reserved plate to a relative. */
    private static final int RESERVED_TRANSFER_FEE = 120;

    /** The companies a plate can be sold to, by "source/licence number": name, mobile number (971...), the Emirates ID of the person who signs for it. */
    private final Map<String, String[]> companies = new LinkedHashMap<>();
    private PlatesEndpoints plates;
    /** Invoices made so far: each has a payment reference of its own, which a test's payment marks paid. */
    private int invoices;

    /** A company a plate can be sold to: its trade licence (source, number), name, mobile number and its signatory's Emirates ID. */
    public synchronized void addCompany(String source, String licenceNumber, String name, String mobileNumber, String signatoryEmiratesId) {
        companies.put(source + "/" + licenceNumber, new String[] {name, mobileNumber, signatoryEmiratesId});
    }

    /**
     * The company of a trade licence: one a test added, else (for a run by hand, as PlatesEndpoints has its buyers) any
     * licence of five to ten digits from a known source is a company with mobile 97150 and the licence's last seven
     * digits, signed for by Emirates ID 7841980 with the same seven digits.
     */
    private synchronized String[] company(String source, String licenceNumber) {
        String[] company = companies.get(source + "/" + licenceNumber);
        if (company != null || !PlatesEndpoints.TRADE_LICENSE_SOURCES.containsKey(source) || !licenceNumber.matches("\\d{5,10}")) return company;
        String serial = String.format("%7s", licenceNumber.substring(Math.max(0, licenceNumber.length() - 7))).replace(' ', '0');
        return new String[] {"Company " + licenceNumber, "97150" + serial, "7841980" + serial + "1"};
    }

    /** RTA approves the receiver's documents of a basket waiting for it: the basket is ready for payment. */
    public void approveReservedTransfer(String basketRefNo) {
        synchronized (plates) {
            Map<String, Object> basket = plates.reservedBasket(basketRefNo);
            if (basket == null || !"DOCUMENT_VERIFICATION".equals(basket.get("activePhase"))) {
                throw new IllegalStateException("No basket waiting for RTA's approval: " + basketRefNo);
            }
            phase(basket, "READY_FOR_PAYMENT");
        }
    }

    public synchronized void reset() {
        companies.clear();
    }

    @Override
    public void register(BackendStandIn server) {
        plates = server.part(PlatesEndpoints.class);
        // PlatesService.getBuyerCorporateDetails(BuyerDetailsRequestDTO { applicationReferenceNo, mobileNumber,
        // tradeLicenseNumber, tradeLicenseSource }): BuyerDetailsResponse, the company's name when its trade licence and
        // mobile number match (buyerExists false otherwise); no sale, or an unknown source, is refused (400)
        server.on("POST", BASE + "/sell-plate/corporate/buyer-details", request -> {
            JsonObject body = request.json().getAsJsonObject();
            String[] company = company(body);
            synchronized (plates) {
                if (plates.saleJourney(text(body, "applicationReferenceNo")) == null) return PlatesEndpoints.refusal("No plate sale under this application number");
            }
            if (!PlatesEndpoints.TRADE_LICENSE_SOURCES.containsKey(text(body, "tradeLicenseSource"))) return PlatesEndpoints.refusal("Select the trade licence's source");
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("buyerExists", company != null);
            if (company != null) {
                reply.put("buyerName", company[0]);
                reply.put("mobileNumber", company[1]);
            }
            return BackendStandIn.Reply.ok(reply);
        });
        // PlatesService.selectBuyerCorporate(SelectBuyerIndividualRequestDTO { applicationReferenceNo, mobileNumber,
        // tradeLicenseNumber, tradeLicenseSource }): SelectBuyerIndividualResponse; the sale records the company (its
        // signatory signs as the buyer) and waits for the seller's signature; an unknown company is refused (400)
        server.on("POST", BASE + "/sell-plate/corporate/select-buyer", request -> {
            JsonObject body = request.json().getAsJsonObject();
            String ref = text(body, "applicationReferenceNo");
            String[] company = company(body);
            synchronized (plates) {
                JsonObject sale = plates.saleJourney(ref);
                if (sale == null) return PlatesEndpoints.refusal("No plate sale under this application number");
                if (company == null) return PlatesEndpoints.refusal("No company holds this trade licence and mobile number");
                sale.addProperty("buyerEmiratesId", company[2]);
                sale.addProperty("buyerName", company[0]);
                sale.addProperty("buyerMobile", company[1]);
                sale.addProperty("buyerTradeLicense", text(body, "tradeLicenseSource") + "/" + text(body, "tradeLicenseNumber"));
                sale.addProperty("activePhase", "REVIEW_SELL_DETAIL");
            }
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("referenceNo", ref);
            reply.put("eligible", true);
            reply.put("activePhase", "REVIEW_SELL_DETAIL");
            return BackendStandIn.Reply.ok(reply);
        });
        // PlatesService.initiatePaymentReserved(basketRefNo): InvoiceResponse, the transfer fee of each of the basket's
        // plates, once RTA approved it (READY_FOR_PAYMENT); else 400
        server.on("POST", BASE + "/preserved-plate/initiate-payment/{applicationReferenceNo}", request -> {
            String ref = request.pathParam("applicationReferenceNo");
            synchronized (plates) {
                Map<String, Object> basket = plates.reservedBasket(ref);
                if (basket == null || !"READY_FOR_PAYMENT".equals(basket.get("activePhase"))) return PlatesEndpoints.refusal("The transfer is not ready for payment: " + ref);
                int fee = RESERVED_TRANSFER_FEE * ((List<?>) basket.get("applications")).size();
                String invoice = ref + "-" + (++invoices);
                basket.put("rtaPaymentReference", "RTA-" + invoice);
                return BackendStandIn.Reply.ok(plates.invoice(ref, invoice, "Reserved plate transfer", fee));
            }
        });
        // PlatesService.sendForPaymentReserved(SendForPaymentPlatePurchaseReq { basketReferenceNo, rtaPaymentReference,
        // amount }): SendForPaymentResponse { url, sptrn }, the gateway's page for the basket's invoice; the basket is
        // sent for payment. No invoice: 400
        server.on("POST", BASE + "/preserved-plate/send-for-payment/EPAY", request -> {
            String ref = text(request.json().getAsJsonObject(), "basketReferenceNo");
            synchronized (plates) {
                Map<String, Object> basket = plates.reservedBasket(ref);
                if (basket == null || !basket.containsKey("rtaPaymentReference")) return PlatesEndpoints.refusal("No invoice for the transfer " + ref);
                phase(basket, "SENT_FOR_PAYMENT");
                Map<String, Object> reply = new LinkedHashMap<>();
                reply.put("url", "https://epay-staging.example/pay?rtaPaymentReference=" + basket.get("rtaPaymentReference"));
                reply.put("sptrn", "SP-" + basket.get("rtaPaymentReference"));
                return BackendStandIn.Reply.ok(reply);
            }
        });
        // PlatesService.confirmPaymentReserved(ConfirmPaymentPlateReq { basketReferenceNo, ... }): once the gateway has
        // the invoice paid the plates are the receiver's and the basket is done; unpaid: 400
        server.on("POST", BASE + "/preserved-plate/confirm-journey/EPAY", request -> {
            String ref = text(request.json().getAsJsonObject(), "basketReferenceNo");
            synchronized (plates) {
                Map<String, Object> basket = plates.reservedBasket(ref);
                if (basket == null || !"SENT_FOR_PAYMENT".equals(basket.get("activePhase")) || !server.isPaid((String) basket.get("rtaPaymentReference"))) {
                    return PlatesEndpoints.refusal("No completed payment for " + ref);
                }
                phase(basket, "COMPLETED");
                basket.put("status", "COMPLETED");
                return new BackendStandIn.Reply(200, "application/json", "{}");
            }
        });
        // PlatesService.cancelReservedInvoice(basketRefNo): the basket's unpaid invoice is cancelled and the basket is
        // ready for payment again; no body. A basket without an invoice, or one paid, is refused (400)
        server.on("POST", BASE + "/preserved-plate/cancel-invoice/{basketRefNo}", request -> {
            String ref = request.pathParam("basketRefNo");
            synchronized (plates) {
                Map<String, Object> basket = plates.reservedBasket(ref);
                if (basket == null || !basket.containsKey("rtaPaymentReference") || server.isPaid((String) basket.get("rtaPaymentReference"))) {
                    return PlatesEndpoints.refusal("No unpaid invoice for " + ref);
                }
                basket.remove("rtaPaymentReference");
                phase(basket, "READY_FOR_PAYMENT");
                return new BackendStandIn.Reply(200, "application/json", "{}");
            }
        });
    }

    /** The company of the request's trade licence whose mobile number is the request's; null if none. */
    private String[] company(JsonObject body) {
        String[] company = company(text(body, "tradeLicenseSource"), text(body, "tradeLicenseNumber"));
        return company != null && company[1].equals(text(body, "mobileNumber")) ? company : null;
    }

    /** The basket's phase and each of its applications'. */
    @SuppressWarnings("unchecked")
    private static void phase(Map<String, Object> basket, String phase) {
        basket.put("activePhase", phase);
        for (Map<String, Object> application : (List<Map<String, Object>>) basket.get("applications")) application.put("activePhase", phase);
    }

    private static String text(JsonObject body, String key) {
        return body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsString() : "";
    }
}
