// Stand-in for the older phone app's vehicle test centres (centers.example/vtc_api/v1/vehicle-test-centers) and its
// fare calculator host (fare-api.example/farecalc-api/v1/...), plain HTTP served by LegacyHttpStandIn.
package standin.backend;

import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * vehicle-test-centers: the centres of its own (names, places and hours in English, Arabic and Hindi, coordinates).
 * nearbystations/retrieve?lat&long&dist-less-than: its metro stations within that many metres of the point, nearest
 * first, with their distance. farecalc/retrieve?fromlat&fromlong&tolat&tolong&cardtype: a nol fare by the trip's
 * straight length (one zone under 3 km, two under 10 km, more beyond) and the card (SILVER and BLUE, GOLD double, RED a
 * single ticket, AED 1 more); an unknown card or point is a 400.
 */
final class LegacyCentresStandIn {

    private static final String[][] CENTRES = {
            {"Al Qusais Test Centre", "مركز القصيص للفحص", "अल क़ुसैस टेस्ट सेंटर", "Al Qusais Industrial Area 2", "منطقة القصيص الصناعية 2", "अल क़ुसैस औद्योगिक क्षेत्र 2", "25.2861", "55.3797"},
            {"Al Barsha Test Centre", "مركز البرشاء للفحص", "अल बरशा टेस्ट सेंटर", "Al Barsha 2, near Umm Suqeim Road", "البرشاء 2، قرب شارع أم سقيم", "अल बरशा 2, उम्म सुकीम रोड के पास", "25.0960", "55.2140"},
            {"Al Quoz Test Centre", "مركز القوز للفحص", "अल क़ूज़ टेस्ट सेंटर", "Al Quoz Industrial Area 3", "منطقة القوز الصناعية 3", "अल क़ूज़ औद्योगिक क्षेत्र 3", "25.1370", "55.2380"},
            {"Muhaisnah Test Centre", "مركز محيصنة للفحص", "मुहैसनाह टेस्ट सेंटर", "Muhaisnah 2, Al Awir Road", "محيصنة 2، شارع العوير", "मुहैसनाह 2, अल अवीर रोड", "25.2530", "55.4170"}};

    private static final String[][] STATIONS = {
            {"Rashidiya", "الراشدية", "25.2301", "55.3914"}, {"Airport Terminal 3", "مطار المبنى 3", "25.2486", "55.3525"},
            {"Union", "الاتحاد", "25.2666", "55.3144"}, {"BurJuman", "برجمان", "25.2547", "55.3043"},
            {"Burj Khalifa/Dubai Mall", "برج خليفة/دبي مول", "25.2013", "55.2696"}, {"Mall of the Emirates", "مول الإمارات", "25.1213", "55.2003"},
            {"Ibn Battuta", "ابن بطوطة", "25.0445", "55.1183"}, {"UAE Exchange", "الإمارات للصرافة", "24.9777", "55.0913"}};

    private LegacyCentresStandIn() {
    }

    static void serveTestCentres(HttpExchange exchange) throws IOException {
        List<Map<String, String>> centres = new ArrayList<>();
        for (String[] c : CENTRES) {
            Map<String, String> centre = new LinkedHashMap<>();
            centre.put("center", c[0]);
            centre.put("center_ar", c[1]);
            centre.put("center_hi", c[2]);
            centre.put("location", c[3]);
            centre.put("location_ar", c[4]);
            centre.put("location_hi", c[5]);
            centre.put("timings", "Sat-Thu 7:00 am - 9:00 pm");
            centre.put("timings_ar", "السبت-الخميس 7:00 ص - 9:00 م");
            centre.put("timings_hi", "शनि-गुरु सुबह 7:00 - रात 9:00");
            centre.put("latitude", c[6]);
            centre.put("longitude", c[7]);
            centres.add(centre);
        }
        LegacyHttpStandIn.replyJson(exchange, 200, centres);
    }

    static void serveFares(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> q = LegacyHttpStandIn.query(exchange.getRequestURI().getRawQuery());
        try {
            if (path.endsWith("/nearbystations/retrieve")) {
                double lat = Double.parseDouble(q.get("lat")), lon = Double.parseDouble(q.get("long"));
                double within = Double.parseDouble(q.get("dist-less-than"));
                List<Map<String, String>> near = new ArrayList<>();
                for (String[] s : STATIONS) {
                    double metres = ParkingSearchEndpoints.metresBetween(lat, lon, Double.parseDouble(s[2]), Double.parseDouble(s[3]));
                    if (metres > within) continue;
                    Map<String, String> station = new LinkedHashMap<>();
                    station.put("lat", s[2]);
                    station.put("long", s[3]);
                    station.put("distance", String.valueOf(Math.round(metres)));
                    station.put("name", s[0]);
                    station.put("ar_name", s[1]);
                    near.add(station);
                }
                near.sort((a, b) -> Long.compare(Long.parseLong(a.get("distance")), Long.parseLong(b.get("distance"))));
                LegacyHttpStandIn.replyJson(exchange, 200, near);
            } else if (path.endsWith("/farecalc/retrieve")) {
                double metres = ParkingSearchEndpoints.metresBetween(Double.parseDouble(q.get("fromlat")), Double.parseDouble(q.get("fromlong")),
                        Double.parseDouble(q.get("tolat")), Double.parseDouble(q.get("tolong")));
                int zone = metres < 3000 ? 0 : metres < 10000 ? 1 : 2;
                double[] silver = {3.0, 5.0, 7.5};
                double fare;
                switch (String.valueOf(q.get("cardtype"))) {
                    case "SILVER": case "BLUE": fare = silver[zone]; break;
                    case "GOLD": fare = 2 * silver[zone]; break;
                    case "RED": fare = silver[zone] + 1; break;
                    default: throw new IllegalArgumentException("card type");
                }
                Map<String, String> answer = new LinkedHashMap<>();
                answer.put("trip_cost", String.format(java.util.Locale.ROOT, "%.2f", fare));
                answer.put("currency", "AED");
                LegacyHttpStandIn.replyJson(exchange, 200, answer);
            } else {
                LegacyHttpStandIn.replyJson(exchange, 404, java.util.Collections.singletonList("No stand-in for " + path));
            }
        } catch (RuntimeException e) {
            LegacyHttpStandIn.replyJson(exchange, 400, java.util.Collections.singletonMap("message", "Bad request: " + e.getMessage()));
        }
    }
}
