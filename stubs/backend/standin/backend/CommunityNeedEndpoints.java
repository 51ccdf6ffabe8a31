// Stand-in for the phone app's backend: the community need request's lookups (the classifications a request can
// name, by list type COMMUNITY or CONSULTATION). The request itself is filed as a case of the case management
// service, which ReportEndpoints answers.
package standin.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class CommunityNeedEndpoints implements BackendStandIn.Part {

    private final Map<String, List<Map<String, Object>>> classifications = new LinkedHashMap<>();

    @Override
    public void register(BackendStandIn server) {
        // alharees/network/ReportSuggestionService.getDropDownValuesForCommunityNeedRequest(listType):
        // [CommunityNeedRequestResponse { mappingClassificationId, reason, subCategory, touchpoint }]
        server.on("GET", "/api-gw/report-service/case-management/lookup/community-needs/{listType}", request -> {
            String listType = request.pathParam("listType");
            if (!"COMMUNITY".equals(listType) && !"CONSULTATION".equals(listType)) {
                return BackendStandIn.Reply.error(400, "Unknown list type " + listType);
            }
            synchronized (this) {
                return BackendStandIn.Reply.ok(new ArrayList<>(classifications.getOrDefault(listType, new ArrayList<>())));
            }
        });
    }

    /** A classification offered under the list type (COMMUNITY or CONSULTATION). */
    public synchronized void addClassification(String listType, String id, String reason, String subCategory,
                                               String touchpoint) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("mappingClassificationId", id);
        item.put("reason", reason);
        item.put("subCategory", subCategory);
        item.put("touchpoint", touchpoint);
        classifications.computeIfAbsent(listType, k -> new ArrayList<>()).add(item);
    }

    /** Back to what the backend answers with nothing set. */
    public synchronized void reset() {
        classifications.clear();
    }
}
