// Stand-in for the phone app's backend: the transactions history of a service (fines, vehicle licence, driver licence:
// the screen's other tabs): one page of the user's transactions of a service, filtered, and the sub-services to filter by.
package standin.backend;

import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class TransactionHistoryEndpoints implements BackendStandIn.Part {

    private final List<Map<String, Object>> transactions = new ArrayList<>();
    private final List<Map<String, Object>> subServices = new ArrayList<>();
    private JsonObject lastQuery;

    @Override
    public void register(BackendStandIn server) {
        // TransactionHistoryService.getTransactionServiceHistoriesList: TransactionServiceFilterParams { page (from 0),
        // size, serviceName, startDate, endDate (yyyy-MM-dd), transactionStatus, paymentType, subServiceId (comma lists) }
        // -> TransactionsHistoriesResponse { pageSize, totalPages, pageNumber, totalElements, content [TransactionService] }
        server.on("POST", "/api-gw/transaction-history-service/transactions", request -> {
            JsonObject body = request.json().getAsJsonObject();
            int page = body.get("page").getAsInt();
            int size = body.has("size") ? body.get("size").getAsInt() : 15;
            String service = text(body, "serviceName");
            String from = text(body, "startDate");
            String to = text(body, "endDate");
            List<String> statuses = list(body, "transactionStatus");
            List<String> payments = list(body, "paymentType");
            List<String> codes = list(body, "subServiceId");
            List<Map<String, Object>> found = new ArrayList<>();
            synchronized (this) {
                lastQuery = body;
                for (Map<String, Object> t : transactions) {
                    String day = String.valueOf(t.get("transactionTimeStamp")).substring(0, 10);
                    if (service.equals(t.get("service"))
                            && (from.isEmpty() || day.compareTo(from) >= 0) && (to.isEmpty() || day.compareTo(to) <= 0)
                            && (statuses == null || statuses.contains(String.valueOf(t.get("transactionStatus"))))
                            && (payments == null || payments.contains(String.valueOf(t.get("activityType"))))
                            && (codes == null || codes.contains(String.valueOf(t.get("servCode"))))) {
                        Map<String, Object> shown = new LinkedHashMap<>(t);
                        shown.remove("service");
                        found.add(shown);
                    }
                }
            }
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("pageSize", size);
            reply.put("totalPages", (found.size() + size - 1) / size);
            reply.put("pageNumber", page);
            reply.put("totalElements", found.size());
            reply.put("content", new ArrayList<>(found.subList(Math.min(found.size(), page * size),
                Math.min(found.size(), (page + 1) * size))));
            return BackendStandIn.Reply.ok(reply);
        });
        // TransactionHistoryService.getTransactionHistoriesSubServicesList -> { serviceName: [TransactionSubServiceResponse] }
        server.on("GET", "/api-gw/transaction-history-service/sub-services", request -> {
            Map<String, List<Map<String, Object>>> grouped = new LinkedHashMap<>();
            synchronized (this) {
                for (Map<String, Object> s : subServices) {
                    grouped.computeIfAbsent(String.valueOf(s.get("serviceName")), k -> new ArrayList<>()).add(s);
                }
            }
            return BackendStandIn.Reply.ok(grouped);
        });
    }

    private static String text(JsonObject body, String name) {
        return body.has(name) && !body.get(name).isJsonNull() ? body.get(name).getAsString() : "";
    }

    private static List<String> list(JsonObject body, String name) {
        String value = text(body, name);
        return value.isEmpty() ? null : Arrays.asList(value.split(","));
    }

    /** A transaction of the signed-in user in a service (FINES, VEHICLE_LICENSE, DRIVER_LICENSE); day is yyyy-MM-dd. */
    public synchronized void addTransaction(String serviceName, String sptrn, String day, String amount, String status,
                                            String paymentType, int subServiceCode) {
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("service", serviceName);
        t.put("sptrn", sptrn);
        t.put("activityType", paymentType);
        t.put("amount", amount);
        t.put("servCode", String.valueOf(subServiceCode));
        t.put("transactionStatus", status);
        t.put("transactionTimeStamp", day + " 10:00:00.000");
        transactions.add(t);
    }

    /** A sub-service of a service that its transactions can be filtered by. */
    public synchronized void addSubService(String serviceName, String subServiceName, int code) {
        Map<String, Object> s = new LinkedHashMap<>();
        s.put("serviceName", serviceName);
        s.put("subServiceName", subServiceName);
        s.put("code", code);
        subServices.add(s);
    }

    /** The body of the last transactions request. */
    public synchronized JsonObject lastQuery() {
        return lastQuery;
    }

    public synchronized void reset() {
        transactions.clear();
        subServices.clear();
        lastQuery = null;
    }
}
