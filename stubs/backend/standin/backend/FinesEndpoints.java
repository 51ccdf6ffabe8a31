// Stand-in for the phone app's backend: the traffic-fines lookups that services/network/FinesService calls
// (fine sources, plate sources, plate categories and the codes of a category).
package standin.backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class FinesEndpoints implements BackendStandIn.Part {

    private static final String PREFIX = "/api-gw/vehicle-license-service";

    /** Plate codes by plate category code; a category not listed has no codes. */
    private static final Map<String, List<String>> CODES = new LinkedHashMap<>();

    static {
        CODES.put("1", Arrays.asList("A", "B", "C", "D"));
        CODES.put("2", Arrays.asList("1", "2"));
        CODES.put("3", Collections.singletonList("White"));
    }

    @Override
    public void register(BackendStandIn server) {
        // FinesService.getFineSourceList: [GetFineSourcesResponse {description, fineSource, id}]
        server.on("GET", PREFIX + "/fines/sources/v2", request -> BackendStandIn.Reply.ok(Arrays.asList(
                source(1, "DXB_POLICE", "Dubai Police"),
                source(2, "RTA", "Roads and Transport Authority"),
                source(3, "AUH_POLICE", "Abu Dhabi Police"))));
        // FinesService.getPlateSourceList: [GetFinePlateSource {code, name, utsMappingCode}]
        server.on("GET", PREFIX + "/lookups/states/ARE", request -> BackendStandIn.Reply.ok(Arrays.asList(
                state("DXB", "Dubai", "1"), state("AUH", "Abu Dhabi", "2"), state("SHJ", "Sharjah", "3"))));
        // FinesService.getPlateCategoryList: [PlateCategoryResponse {code, name}]
        server.on("GET", PREFIX + "/lookups/traffic-plate/categories", request -> BackendStandIn.Reply.ok(Arrays.asList(
                codeName("1", "Private"), codeName("2", "Taxi"), codeName("3", "Motorcycle"))));
        // FinesService.getPlateCodeListByCategory: the codes of the category in the path
        server.on("GET", PREFIX + "/lookups/traffic-plate/categories/{plateCategory}/codes", request -> {
            List<Map<String, Object>> codes = new ArrayList<>();
            for (String code : CODES.getOrDefault(request.pathParam("plateCategory"), Collections.emptyList())) {
                codes.add(codeName(code, code));
            }
            return BackendStandIn.Reply.ok(codes);
        });
    }

    private static Map<String, Object> source(int id, String fineSource, String description) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("fineSource", fineSource);
        m.put("description", description);
        return m;
    }

    private static Map<String, Object> state(String code, String name, String utsMappingCode) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("name", name);
        m.put("utsMappingCode", utsMappingCode);
        return m;
    }

    private static Map<String, Object> codeName(String code, String name) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("name", name);
        return m;
    }
}
