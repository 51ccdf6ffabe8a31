// Stand-in for the phone app's backend: the lookups the new driving licence's steps call beyond the licence
// service itself (the states of the country that issued an applicant's foreign licence).
package standin.backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class NewLicenceStepsEndpoints implements BackendStandIn.Part {

    private static final String PREFIX = "/api-gw/vehicle-license-service";

    /** States by country code ({code, name}); a country whose licences are not issued by states has none. */
    private static final Map<String, List<String[]>> STATES = new LinkedHashMap<>();
    static {
        STATES.put("USA", Arrays.asList(new String[] {"CA", "California"}, new String[] {"NY", "New York"},
                new String[] {"TX", "Texas"}));
        STATES.put("CAN", Arrays.asList(new String[] {"ON", "Ontario"}, new String[] {"QC", "Quebec"}));
        STATES.put("AUS", Arrays.asList(new String[] {"NSW", "New South Wales"}, new String[] {"VIC", "Victoria"}));
    }

    @Override
    public void register(BackendStandIn server) {
        // ProfileService.getCountryStatesList: CountryStatesResponse {states: [{code, name}]} of the country in the path
        server.on("GET", PREFIX + "/lookups/country/{countryCode}/states", request -> {
            List<Map<String, Object>> states = new ArrayList<>();
            for (String[] state : STATES.getOrDefault(request.pathParam("countryCode"), Collections.emptyList())) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("code", state[0]);
                item.put("name", state[1]);
                states.add(item);
            }
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("states", states);
            return BackendStandIn.Reply.ok(body);
        });
    }
}
