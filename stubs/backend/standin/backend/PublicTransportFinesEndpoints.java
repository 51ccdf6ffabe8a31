// Stand-in for the phone app's backend: public transport fines (services/fines/pay_public_fines through
// services/network/FinesService): the search by fine number, Emirates ID or passport number, the payment transaction
// of the selected fines, ePay (unpaid until a test marks the transaction paid) and the receipt of a paid transaction.
package standin.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public final class PublicTransportFinesEndpoints implements BackendStandIn.Part {

    private static final String PREFIX = "/api-gw/vehicle-license-service/fines/public-transport";

    /** One unpaid fine and the documents it was issued against. */
    private static final class Fine {
        final String fineNo, emiratesId, passportNo, violator, fineType, location, date;
        final int amount, knowledgeFee, innovationFee;
        final boolean allowedToPay;

        Fine(String fineNo, String emiratesId, String passportNo, String violator, String fineType, String location,
             String date, int amount, boolean allowedToPay) {
            this.fineNo = fineNo;
            this.emiratesId = emiratesId;
            this.passportNo = passportNo;
            this.violator = violator;
            this.fineType = fineType;
            this.location = location;
            this.date = date;
            this.amount = amount;
            this.knowledgeFee = 10;
            this.innovationFee = 10;
            this.allowedToPay = allowedToPay;
        }

        Map<String, Object> json() {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("violatorName", violator);
            m.put("documentNumber", emiratesId);
            m.put("fineNo", fineNo);
            m.put("fineType", fineType);
            m.put("fineDate", date);
            m.put("location", location);
            m.put("fineAmount", amount);
            m.put("knowledgeFee", knowledgeFee);
            m.put("innovationFee", innovationFee);
            m.put("knowledgeInnovationFees", knowledgeFee + innovationFee);
            m.put("violations", new ArrayList<>());
            m.put("attachments", new ArrayList<>());
            m.put("paid", false);
            m.put("allowedToPay", allowedToPay);
            return m;
        }
    }

    private final List<Fine> fines = new ArrayList<>();
    /** Open payment transactions: transaction number to the total of its fines and fees. */
    private final Map<String, Integer> transactions = new LinkedHashMap<>();
    private final AtomicInteger nextTransaction = new AtomicInteger(5001);

    public PublicTransportFinesEndpoints() {
        fines.add(new Fine("PTF1001", "784199012345671", "P1234567", "Ahmed Ali", "Travelling without a valid ticket",
                "Union Metro Station", "2026-11-02T08:15:00", 200, true));
        fines.add(new Fine("PTF1002", "784199012345671", "P1234567", "Ahmed Ali", "Eating in the metro",
                "BurJuman Metro Station", "2026-11-20T18:40:00", 100, true));
        fines.add(new Fine("PTF2001", "784198811112223", "N7654321", "Sara Omar", "Standing in the gold class",
                "Mall of the Emirates Metro Station", "2026-10-05T12:00:00", 300, false));
    }

    private static String field(JsonObject body, String name) {
        JsonElement e = body.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
    }

    private static BackendStandIn.Reply error(int status, String code, String description) {
        Map<String, Object> error = new LinkedHashMap<>();
        error.put("errorCode", code);
        error.put("errorDescription", description);
        return BackendStandIn.Reply.json(status, error);
    }

    private synchronized Fine fine(String fineNo) {
        for (Fine f : fines) if (f.fineNo.equalsIgnoreCase(fineNo)) return f;
        return null;
    }

    @Override
    public void register(BackendStandIn server) {
        // FinesService.getFineListForPublicTransportFine({fineNo, passportNo, emiratesId}, one of them set):
        // {publicFines, totalKnowledgeInnovationFees}; no fine answers TRANSPORTFINES.NOTFOUND
        server.on("POST", PREFIX + "/search", request -> {
            JsonObject body = request.json().getAsJsonObject();
            String fineNo = field(body, "fineNo"), passportNo = field(body, "passportNo"), emiratesId = field(body, "emiratesId");
            List<Map<String, Object>> found = new ArrayList<>();
            int fees = 0;
            synchronized (this) {
                for (Fine f : fines) {
                    boolean match = !fineNo.isEmpty() ? f.fineNo.equalsIgnoreCase(fineNo)
                            : !emiratesId.isEmpty() ? f.emiratesId.equals(emiratesId)
                            : !passportNo.isEmpty() && f.passportNo.equalsIgnoreCase(passportNo);
                    if (match) {
                        found.add(f.json());
                        fees += f.knowledgeFee + f.innovationFee;
                    }
                }
            }
            if (found.isEmpty()) return error(404, "TRANSPORTFINES.NOTFOUND", "No fines were found.");
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("publicFines", found);
            reply.put("totalKnowledgeInnovationFees", (double) fees);
            return BackendStandIn.Reply.ok(reply);
        });
        // FinesService.setPaymentTransactionForPublicTransportFine({email, mobileNumber, nameEn,
        // fineList: {paymentTransactionNoRequestItem: [{fineNo}]}}): {statusCode, messageEn, result: {totalFineAmount, transactionNo}}
        server.on("POST", PREFIX + "/set-transaction", request -> {
            JsonObject body = request.json().getAsJsonObject();
            if (field(body, "email").isEmpty() || field(body, "mobileNumber").isEmpty()) {
                return error(400, "TRANSPORTFINES.CONTACT", "The contact details are incomplete.");
            }
            JsonObject list = body.getAsJsonObject("fineList");
            int total = 0;
            int count = 0;
            for (JsonElement item : list.getAsJsonArray("paymentTransactionNoRequestItem")) {
                Fine f = fine(field(item.getAsJsonObject(), "fineNo"));
                if (f == null || !f.allowedToPay) return error(400, "TRANSPORTFINES.NOTPAYABLE", "A fine cannot be paid.");
                total += f.amount + f.knowledgeFee + f.innovationFee;
                count++;
            }
            if (count == 0) return error(400, "TRANSPORTFINES.EMPTY", "No fine was selected.");
            String transactionNo = "PTT" + nextTransaction.getAndIncrement();
            synchronized (this) {
                transactions.put(transactionNo, total);
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("totalFineAmount", total);
            result.put("transactionNo", transactionNo);
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("statusCode", 200);
            reply.put("messageEn", "Transaction created");
            reply.put("result", result);
            return BackendStandIn.Reply.ok(reply);
        });
        // FinesService.sendPaymentForPublicTransportFine({transactionNumber, amount}): {url, rtaPaymentReference}
        server.on("POST", PREFIX + "/send-for-payment/EPAY", request -> {
            String transactionNo = field(request.json().getAsJsonObject(), "transactionNumber");
            synchronized (this) {
                if (!transactions.containsKey(transactionNo)) return error(404, "UNKNOWN_TRANSACTION", "Unknown transaction");
            }
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("url", "https://epay-staging.example/pay?sptrn=" + transactionNo);
            reply.put("rtaPaymentReference", transactionNo);
            return BackendStandIn.Reply.ok(reply);
        });
        // FinesService.confirmPaymentForPublicTransportFine({transactionNumber, responseToken}): empty body once paid
        server.on("POST", PREFIX + "/confirm-payment/EPAY", request -> {
            String transactionNo = field(request.json().getAsJsonObject(), "transactionNumber");
            synchronized (this) {
                if (!transactions.containsKey(transactionNo)) return error(404, "UNKNOWN_TRANSACTION", "Unknown transaction");
            }
            if (!server.isPaid(transactionNo)) return error(402, "PAYMENT_NOT_COMPLETED", "The payment was not completed.");
            return BackendStandIn.Reply.ok(new LinkedHashMap<>());
        });
        // FinesService.downloadPaymentReceiptForPublicTransportFine({transactionNo}): {receipt} (a PDF in base64), paid only
        server.on("POST", PREFIX + "/receipt", request -> {
            String transactionNo = field(request.json().getAsJsonObject(), "transactionNo");
            Integer total;
            synchronized (this) {
                total = transactions.get(transactionNo);
            }
            if (total == null || !server.isPaid(transactionNo)) return error(404, "RECEIPT_NOT_FOUND", "No receipt for this transaction.");
            String pdf = "%PDF-1.4\n% Public transport fines receipt " + transactionNo + ", AED " + total + "\n%%EOF\n";
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("receipt", Base64.getEncoder().encodeToString(pdf.getBytes(StandardCharsets.UTF_8)));
            return BackendStandIn.Reply.ok(reply);
        });
    }
}
