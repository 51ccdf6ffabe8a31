// Stand-in for the phone app's backend: the report service of Al Harees (the lookups of agency, department, section
// and complaint place, each keyed by its parent; the complaint submission, kept for a test to read back) and of
// Madinati (the issue types; the case creation, which answers a new case number and is kept for a test to read back)
// and of the general feedback (the feedback categories; the feedback, kept for a test to read back). The Madinati issue
// types and the feedback categories start with a few entries, so that a user who starts the app can pick one.
package standin.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ReportEndpoints implements BackendStandIn.Part {

    private final Map<String, List<Map<String, Object>>> lookups = new LinkedHashMap<>();
    private final List<JsonObject> complaints = new ArrayList<>();
    private final List<Map<String, Object>> issueTypes = new ArrayList<>();
    private final List<JsonObject> cases = new ArrayList<>();
    private final List<Map<String, Object>> feedbackCategories = new ArrayList<>();
    private final List<JsonObject> feedbacks = new ArrayList<>();

    public ReportEndpoints() {
        reset();
    }

    @Override
    public void register(BackendStandIn server) {
        // alharees/network/ReportSuggestionService.getHareesLookups(LookUpApiHarees { name, parentId }): [LookUpHareesResponseItem]
        server.on("POST", "/api-gw/report-service/alharees/lookups", request -> {
            JsonObject body = request.json().getAsJsonObject();
            String name = body.get("name").getAsString();
            JsonElement parent = body.get("parentId");
            String key = name + "/" + (parent == null || parent.isJsonNull() ? "" : parent.getAsString());
            synchronized (this) {
                return BackendStandIn.Reply.ok(lookups.getOrDefault(key, new ArrayList<>()));
            }
        });
        // ReportSuggestionService.submitComplaintAlHarees(AlHaressSubmitComplaintRequest): no body
        server.on("POST", "/api-gw/report-service/alharees/complaints", request -> {
            JsonObject body = request.json().getAsJsonObject();
            if (!body.has("complaintDetails") || body.get("complaintDetails").getAsString().trim().isEmpty()) {
                return BackendStandIn.Reply.error(400, "Complaint details are required");
            }
            synchronized (this) {
                complaints.add(body);
            }
            return new BackendStandIn.Reply(200, "application/json; charset=utf-8", "");
        });
        // ReportSuggestionService.getCaseTypeLookups(): [CaseTypeLookupResponseItem { code, label }]
        server.on("GET", "/api-gw/report-service/case-management/lookup/issue-type/EXTERNAL_CUSTOMER", request -> {
            synchronized (this) {
                return BackendStandIn.Reply.ok(new ArrayList<>(issueTypes));
            }
        });
        // ReportSuggestionService.createCase(MadinaTiCreateCaseRequest): MadinaTiCreateCaseResponse { caseNumber }
        server.on("POST", "/api-gw/report-service/case-management/cases", request -> {
            JsonObject body = request.json().getAsJsonObject();
            if (!body.has("caseDescription") || body.get("caseDescription").getAsString().trim().isEmpty()) {
                return BackendStandIn.Reply.error(400, "Case description is required");
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            synchronized (this) {
                cases.add(body);
                answer.put("caseNumber", String.format("CAS-%06d", cases.size()));
            }
            return BackendStandIn.Reply.ok(answer);
        });
        // ReportSuggestionService.getFeedbackCategories(): [FeedbackCategoriesResponse { code, caseOrigin, label }]
        server.on("GET", "/api-gw/report-service/feedback/lookup/issue-types", request -> {
            synchronized (this) {
                return BackendStandIn.Reply.ok(new ArrayList<>(feedbackCategories));
            }
        });
        // ReportSuggestionService.sendFeedback(SendFeedbackRequest): no body
        server.on("POST", "/api-gw/report-service/feedback/v2/cases", request -> {
            JsonObject body = request.json().getAsJsonObject();
            if (!body.has("description") || body.get("description").getAsString().trim().isEmpty()
                    || !body.has("caseType") || body.get("caseType").isJsonNull()) {
                return BackendStandIn.Reply.error(400, "Feedback category and description are required");
            }
            synchronized (this) {
                feedbacks.add(body);
            }
            return new BackendStandIn.Reply(200, "application/json; charset=utf-8", "");
        });
    }

    /** A general feedback category (code, the case origin it files under, label). */
    public synchronized void addFeedbackCategory(int code, int caseOrigin, String label) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("code", code);
        item.put("caseOrigin", caseOrigin);
        item.put("label", label);
        feedbackCategories.add(item);
    }

    /** The general feedback received, oldest first, as the phone sent it. */
    public synchronized List<JsonObject> feedbacks() {
        return new ArrayList<>(feedbacks);
    }

    /** A Madinati issue type offered to external customers. */
    public synchronized void addIssueType(int code, String label) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("code", code);
        item.put("label", label);
        issueTypes.add(item);
    }

    /** The Madinati cases received, oldest first, as the phone sent them. */
    public synchronized List<JsonObject> cases() {
        return new ArrayList<>(cases);
    }

    /** An entry of the lookup `name` (Agency, Department, Section, ComplaintPlace) under the parent id ("" for none). */
    public synchronized void addLookup(String name, String parentId, int id, String label) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", id);
        item.put("name", label);
        lookups.computeIfAbsent(name + "/" + parentId, k -> new ArrayList<>()).add(item);
    }

    /** The complaints received, oldest first, as the phone sent them. */
    public synchronized List<JsonObject> complaints() {
        return new ArrayList<>(complaints);
    }

    /** Back to what the backend answers at start: the first issue types, feedback categories and lookups, nothing received. */
    public synchronized void reset() {
        lookups.clear();
        complaints.clear();
        issueTypes.clear();
        cases.clear();
        feedbackCategories.clear();
        feedbacks.clear();
        addIssueType(1, "Damaged road");
        addIssueType(2, "Street lighting");
        addFeedbackCategory(1, 1, "Suggestion");
        addFeedbackCategory(2, 1, "Complaint");
        addLookup("Agency", "", 1, "Public Transport");
        addLookup("Department", "1", 11, "Taxi");
        addLookup("Section", "11", 111, "Taxi drivers");
        addLookup("ComplaintPlace", "111", 1111, "Sheikh Zayed Road");
    }
}
