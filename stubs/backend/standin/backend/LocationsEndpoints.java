// Stand-in for the phone app's backend: the RTA locations the 'more' screens show: the happiness
// centres (an ArcGIS-style feature set) and the eye-test centres with their opening hours; those a test adds, else
// a few of the stand-in's own in Dubai.
package standin.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class LocationsEndpoints implements BackendStandIn.Part {

    private final List<Map<String, Object>> happinessCentres = new ArrayList<>();
    private final List<Map<String, Object>> eyeCentres = new ArrayList<>();
    /** The stand-in's own centres, listed while no test has added any of that kind. */
    private final List<Map<String, Object>> ownHappinessCentres = new ArrayList<>();
    private final List<Map<String, Object>> ownEyeCentres = new ArrayList<>();

    public LocationsEndpoints() {
        addHappinessCentre("Umm Ramool Customer Happiness Centre", "7:30 AM - 8:00 PM", 25.2323, 55.3738);
        addHappinessCentre("Al Barsha Customer Happiness Centre", "7:30 AM - 8:00 PM", 25.1130, 55.1960);
        addHappinessCentre("Deira Customer Happiness Centre", "7:30 AM - 3:00 PM", 25.2690, 55.3080);
        addHappinessCentre("Al Tawar Customer Happiness Centre", "7:30 AM - 3:00 PM", 25.2740, 55.3810);
        addEyeCentre("Al Qusais Eye Test Centre", 25.2870, 55.3780, "Mon-Sat", "8:00 AM - 10:00 PM");
        addEyeCentre("Al Barsha Eye Test Centre", 25.1170, 55.2000, "Mon-Sat", "9:00 AM - 9:00 PM", "Sun", "2:00 PM - 9:00 PM");
        addEyeCentre("Karama Eye Test Centre", 25.2440, 55.3050, "Mon-Thu", "8:00 AM - 8:00 PM", "Fri", "8:00 AM - 12:00 PM");
        ownHappinessCentres.addAll(happinessCentres);
        ownEyeCentres.addAll(eyeCentres);
        reset();
    }

    @Override
    public void register(BackendStandIn server) {
        // ParkingServiceCommon.getHappinessCenters: GetHappinessCenterResponse { features: [{ attributes (CLIENT, KIOSKS_TIMING ...), geometry }] }
        server.on("GET", "/api-gw/parking-service/zones/happiness-center", request -> {
            synchronized (this) {
                Map<String, Object> body = new LinkedHashMap<>();
                body.put("displayFieldName", "client");
                body.put("geometryType", "esriGeometryPoint");
                body.put("features", new ArrayList<>(happinessCentres.isEmpty() ? ownHappinessCentres : happinessCentres));
                return BackendStandIn.Reply.ok(body);
            }
        });
        // ParkingServiceCommon.getEyeCenters: [GetEyeCenterResponseItem { id, locationName, lat, lng, times: [{ code, day, time }] }]
        server.on("GET", "/api-gw/vehicle-license-service/driving-license-renew/available-eye-test-centers", request -> {
            synchronized (this) {
                return BackendStandIn.Reply.ok(new ArrayList<>(eyeCentres.isEmpty() ? ownEyeCentres : eyeCentres));
            }
        });
    }

    /** A happiness centre: its name (client) and kiosk hours, at a point. */
    public synchronized void addHappinessCentre(String client, String kiosksTiming, double lat, double lng) {
        Map<String, Object> attributes = new LinkedHashMap<>();
        attributes.put("CLIENT", client);
        attributes.put("KIOSKS_TIMING", kiosksTiming);
        attributes.put("EMIRATES", "Dubai");
        Map<String, Object> geometry = new LinkedHashMap<>();
        geometry.put("x", lng);
        geometry.put("y", lat);
        Map<String, Object> feature = new LinkedHashMap<>();
        feature.put("attributes", attributes);
        feature.put("geometry", geometry);
        happinessCentres.add(feature);
    }

    /** An eye-test centre; days and hours come in pairs (day, time, day, time ...). */
    public synchronized void addEyeCentre(String name, double lat, double lng, String... dayAndTime) {
        List<Map<String, Object>> times = new ArrayList<>();
        for (int i = 0; i + 1 < dayAndTime.length; i += 2) {
            Map<String, Object> t = new LinkedHashMap<>();
            t.put("code", String.valueOf(i / 2));
            t.put("day", dayAndTime[i]);
            t.put("time", dayAndTime[i + 1]);
            times.add(t);
        }
        Map<String, Object> centre = new LinkedHashMap<>();
        centre.put("id", eyeCentres.size() + 1);
        centre.put("centersType", "EYE_TEST");
        centre.put("locationName", name);
        centre.put("lat", String.valueOf(lat));
        centre.put("lng", String.valueOf(lng));
        centre.put("times", times);
        eyeCentres.add(centre);
    }

    public synchronized void reset() {
        happinessCentres.clear();
        eyeCentres.clear();
    }
}
