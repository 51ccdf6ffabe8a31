// Stand-in for the phone app's backend: the people-of-determination permit endpoints of the seasonal parking
// permits (the documents a permit type requires: a test's, else those of PermitEndpoints' type; the upload of their photos to the documents service, and the
// modification of a permit's plates).
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ParkingPermitsModifyEndpoints implements BackendStandIn.Part {

    private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");

    private final Map<String, List<Map<String, Object>>> requiredDocuments = new LinkedHashMap<>();
    private final List<String> uploadedFiles = new ArrayList<>();
    private final List<JsonObject> modifications = new ArrayList<>();

    @Override
    public void register(BackendStandIn server) {
        // ParkingServices.getRequiredPodDocument(emiratesID, customerTypeID): [CutosmerDocument { documentDesc,
        // documentType }], the documents that the permit type asks of the applicant (those a test adds, else the ones
        // that PermitEndpoints' type of that id names)
        server.on("GET", "/api-gw/parking-service/pod-senior/required-docs", request -> {
            String customerType = request.param("customerTypeID");
            if (customerType == null || customerType.isEmpty()) return BackendStandIn.Reply.error(400, "customerTypeID is required");
            synchronized (this) {
                if (requiredDocuments.containsKey(customerType)) return BackendStandIn.Reply.ok(new ArrayList<>(requiredDocuments.get(customerType)));
            }
            PermitEndpoints permits = server.part(PermitEndpoints.class);
            return BackendStandIn.Reply.ok(permits == null ? new ArrayList<>() : permits.documents(customerType));
        });
        // UploadDocumentService.uploadDocument(multipart form, one "files" part a file): [UploadDocumentResponse
        // { documentId, versionId, documentName }], one a file in the order sent
        server.on("POST", "/api-gw/documents-service/upload/multiparts", request -> {
            Matcher names = FILE_NAME.matcher(request.body);
            List<Map<String, Object>> stored = new ArrayList<>();
            synchronized (this) {
                while (names.find()) {
                    uploadedFiles.add(names.group(1));
                    Map<String, Object> document = new LinkedHashMap<>();
                    document.put("documentId", "EDMS-" + uploadedFiles.size());
                    document.put("versionId", "1");
                    document.put("documentName", names.group(1));
                    stored.add(document);
                }
            }
            if (stored.isEmpty()) return BackendStandIn.Reply.error(400, "No file in the upload");
            return BackendStandIn.Reply.ok(stored);
        });
        // ParkingServices.modifyPodPermit(ModifyPodRequest { request: RequestPod { applicationID, noOfParking, ...,
        // applicationPlates { plateList [PlatePod] } } }): SubmitPermitResponse; the plate list needs one main plate
        server.on("POST", "/api-gw/parking-service/pod/modify-permit", request -> {
            JsonObject body = request.json().getAsJsonObject().getAsJsonObject("request");
            JsonArray plates = body.getAsJsonObject("applicationPlates").getAsJsonArray("plateList");
            int primary = 0;
            for (JsonElement plate : plates) {
                if ("1".equals(plate.getAsJsonObject().get("isPrimaryPlate").getAsString())) primary++;
            }
            if (primary != 1) return BackendStandIn.Reply.error(400, "A permit has exactly one main plate");
            synchronized (this) {
                modifications.add(body);
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("responseCode", "0");
            answer.put("status", "SUCCESS");
            answer.put("applicationID", body.get("applicationID").getAsString());
            return BackendStandIn.Reply.ok(answer);
        });
    }

    /** A document (CutosmerDocument) that applicants of this customer type must upload. */
    public synchronized void addRequiredDocument(String customerTypeId, String documentType, String description) {
        Map<String, Object> document = new LinkedHashMap<>();
        document.put("documentType", documentType);
        document.put("documentDesc", description);
        requiredDocuments.computeIfAbsent(customerTypeId, k -> new ArrayList<>()).add(document);
    }

    /** The names of the files uploaded, oldest first. */
    public synchronized List<String> uploadedFiles() {
        return new ArrayList<>(uploadedFiles);
    }

    /** The permit modifications received (RequestPod), oldest first, as the phone sent them. */
    public synchronized List<JsonObject> modifications() {
        return new ArrayList<>(modifications);
    }

    /** Back to what the backend answers with nothing set. */
    public synchronized void reset() {
        requiredDocuments.clear();
        uploadedFiles.clear();
        modifications.clear();
    }
}
