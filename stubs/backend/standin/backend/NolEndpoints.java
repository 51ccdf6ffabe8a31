// Stand-in for the phone app's backend: the nol service endpoints of the nol part (a card's key and info by its
// number, checking and starting a top-up through ePay, and completing it, which answers unpaid until a test marks the
// payment reference paid).
package standin.backend;

import com.google.gson.JsonElement;
import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public final class NolEndpoints implements BackendStandIn.Part {

    private static final class Card {
        final String cardId;
        final String tagId;
        final String status;
        final String expiry;
        BigDecimal balance;

        Card(String cardId, String tagId, String status, String expiry, BigDecimal balance) {
            this.cardId = cardId;
            this.tagId = tagId;
            this.status = status;
            this.expiry = expiry;
            this.balance = balance;
        }
    }

    private static final class TopUp {
        final String cardId;
        final BigDecimal amount;

        TopUp(String cardId, BigDecimal amount) {
            this.cardId = cardId;
            this.amount = amount;
        }
    }

    private final Map<String, Card> cards = new LinkedHashMap<>();
    private final Map<String, TopUp> topUps = new LinkedHashMap<>();
    private final AtomicLong nextReference = new AtomicLong(1);

    public NolEndpoints() {
        addDefaultCards();
    }

    /** The card that a run by hand finds: 2345678901 (also its tag ID, the number printed on it), active, AED 25. */
    private void addDefaultCards() {
        addCard("2345678901", "2345678901", "ACTIVE", java.time.LocalDate.now().plusYears(3).toString(), 25.0);
    }

    @Override
    public void register(BackendStandIn server) {
        // nol/network/NolServices.findNolCardKey: CardKeyResponse { cardGenNumber, cardId, tagId }
        server.on("GET", "/api-gw/nol-service/card/find/{cardId}", request -> {
            synchronized (this) {
                Card card = cards.get(request.pathParam("cardId"));
                if (card == null) return unknownCard();
                return BackendStandIn.Reply.ok(cardKey(card));
            }
        });
        // NolServices.cardNolInfo: CardInfoResponse { balance, cardExpireDate, cardKey, cardStatus, cardType, … }
        server.on("GET", "/api-gw/nol-service/card/{cardId}", request -> {
            synchronized (this) {
                Card card = cards.get(request.pathParam("cardId"));
                if (card == null) return unknownCard();
                Map<String, Object> body = new LinkedHashMap<>();
                body.put("balance", card.balance.doubleValue());
                body.put("balanceProtectionStatus", false);
                body.put("cardExpireDate", card.expiry);
                body.put("cardKey", cardKey(card));
                body.put("cardStatus", card.status);
                body.put("cardType", "SILVER");
                body.put("pendingAmount", 0.0);
                return BackendStandIn.Reply.ok(body);
            }
        });
        // common NolService.getNolAmountOptions: the top-up amounts offered for the card: NolAmountOptions { options }
        server.on("GET", "/api-gw/nol-service/topup/amount/{cardId}", request -> {
            synchronized (this) {
                Card card = cards.get(request.pathParam("cardId"));
                if (card == null) return unknownCard();
                return BackendStandIn.Reply.ok(java.util.Collections.singletonMap("options",
                        java.util.Arrays.asList("20", "50", "100", "200")));
            }
        });
        // NolServices.validateTopupAmount(TopupRequest { topupAmount }): TopUpResponse { success, violations }
        server.on("POST", "/api-gw/nol-service/topup/validate/{cardId}", request -> {
            synchronized (this) {
                Card card = cards.get(request.pathParam("cardId"));
                if (card == null) return unknownCard();
                BigDecimal amount = amount(request);
                List<Map<String, Object>> violations = new ArrayList<>();
                if (amount == null || amount.signum() <= 0) violations.add(violation("INVALID_AMOUNT", "The amount is invalid."));
                if (!"ACTIVE".equals(card.status)) violations.add(violation("CARD_NOT_ACTIVE", "This card can't be topped up."));
                Map<String, Object> body = new LinkedHashMap<>();
                body.put("success", violations.isEmpty());
                body.put("violations", violations);
                return BackendStandIn.Reply.ok(body);
            }
        });
        // NolServices.initiateTopUpNol(TopupRequest { topupAmount }): SubmitTopupResponse { url, sptrn, amount }
        server.on("POST", "/api-gw/nol-service/topup/submit/EPAY/{cardId}", request -> {
            synchronized (this) {
                Card card = cards.get(request.pathParam("cardId"));
                if (card == null) return unknownCard();
                BigDecimal amount = amount(request);
                if (amount == null || amount.signum() <= 0) return error(400, "INVALID_AMOUNT", "The amount is invalid.");
                String reference = "NTU" + nextReference.getAndIncrement();
                topUps.put(reference, new TopUp(card.cardId, amount));
                Map<String, Object> body = new LinkedHashMap<>();
                body.put("url", "https://epay-staging.example:7443/nol/EPay5Servlet?transactionId=" + reference);
                body.put("sptrn", reference);
                body.put("amount", amount.intValue());
                return BackendStandIn.Reply.ok(body);
            }
        });
        // The gateway's page of a top-up: EPayScreen reads the TOKEN input of a page whose URL names EPay5Servlet and
        // completes the top-up with it; the page pays nothing.
        server.on("GET", "/nol/EPay5Servlet", request -> {
            String reference = request.param("transactionId");
            synchronized (this) {
                if (reference == null || !topUps.containsKey(reference)) return BackendStandIn.Reply.error(404, "Unknown transaction");
            }
            return ParkingEndpoints.ePayPage(reference);
        });
        // NolServices.completeTopUpNol(CompletTopupRequest { responseToken }): CompleteTopUpResponse
        server.on("POST", "/api-gw/nol-service/topup/complete/EPAY", request -> {
            JsonElement token = request.json().getAsJsonObject().get("responseToken");
            String reference = token == null || token.isJsonNull() ? "" : token.getAsString();
            synchronized (this) {
                TopUp topUp = topUps.get(reference);
                if (topUp == null) return error(404, "UNKNOWN_TRANSACTION", "Unknown transaction");
                Card card = cards.get(topUp.cardId);
                Map<String, Object> body = new LinkedHashMap<>();
                body.put("transactionNumber", reference);
                body.put("date", LocalDateTime.now().format(DateTimeFormatter.ISO_LOCAL_DATE_TIME));
                body.put("tagId", card.tagId);
                if (server.isPaid(reference)) {
                    topUps.remove(reference);
                    BigDecimal previous = card.balance;
                    card.balance = card.balance.add(topUp.amount);
                    Map<String, Object> change = new LinkedHashMap<>();
                    change.put("previousBalance", previous.intValue());
                    change.put("topupAmount", topUp.amount.intValue());
                    change.put("totalBalance", card.balance.intValue());
                    body.put("paymentStatus", "SUCCESS");
                    body.put("topupBalanceChange", change);
                } else {
                    body.put("paymentStatus", "FAILED");
                }
                return BackendStandIn.Reply.ok(body);
            }
        });
    }

    /** A card the backend knows: its 10-digit number, its tag id, status (ACTIVE, BLOCKED, …), expiry date and balance. */
    public synchronized void addCard(String cardId, String tagId, String status, String expiry, double balance) {
        cards.put(cardId, new Card(cardId, tagId, status, expiry, BigDecimal.valueOf(balance)));
    }

    /** Back to what the backend answers with nothing set. */
    public synchronized void reset() {
        cards.clear();
        topUps.clear();
        addDefaultCards();
    }

    private static Map<String, Object> cardKey(Card card) {
        Map<String, Object> key = new LinkedHashMap<>();
        key.put("cardGenNumber", 1);
        key.put("cardId", Long.parseLong(card.cardId));
        key.put("tagId", card.tagId);
        return key;
    }

    private static BigDecimal amount(BackendStandIn.Request request) {
        JsonElement value = request.json().getAsJsonObject().get("topupAmount");
        try {
            return value == null || value.isJsonNull() ? null : new BigDecimal(value.getAsString());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static Map<String, Object> violation(String code, String message) {
        Map<String, Object> violation = new LinkedHashMap<>();
        violation.put("message", message);
        violation.put("violationCode", code);
        return violation;
    }

    /** The nol screens read errorDescription from an error body (CheckCardInfoViewModel.parseErrorMessage). */
    private static BackendStandIn.Reply error(int status, String code, String description) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("errorCode", code);
        body.put("errorDescription", description);
        return BackendStandIn.Reply.json(status, body);
    }

    private static BackendStandIn.Reply unknownCard() {
        return error(404, "CARD_NOT_FOUND", "No nol card has this number.");
    }
}
