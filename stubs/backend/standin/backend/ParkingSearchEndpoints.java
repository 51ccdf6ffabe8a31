// Stand-in for the phone app's backend: the parking search map's zone areas (the zones drawn around a place, and
// the area of a zone code that the user searches on the map), as GeoJSON features with the attributes the map reads.
package standin.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ParkingSearchEndpoints implements BackendStandIn.Part {

    private static final double EARTH_RADIUS_METERS = 6371000.0;

    private final List<Map<String, Object>> areas = new ArrayList<>();

    /** What a run by hand finds: the area of the stand-in's own zone 318C (ParkingEndpoints), in Al Barsha. */
    public ParkingSearchEndpoints() {
        addZoneArea("318C", "Al Barsha", 25.1125, 55.1990, 120.0, 180);
    }

    @Override
    public void register(BackendStandIn server) {
        // ParkingServices.getMapZoneQuery(latitude, longitude, distance): MapZoneResponse { type, features }; the
        // areas whose centre lies within distance metres of the point.
        server.on("GET", "/api-gw/parking-service/zones/map-with-attributes", request -> {
            double latitude = Double.parseDouble(request.param("latitude"));
            double longitude = Double.parseDouble(request.param("longitude"));
            double distance = Double.parseDouble(request.param("distance"));
            List<Map<String, Object>> features = new ArrayList<>();
            synchronized (this) {
                for (Map<String, Object> area : areas) {
                    double[] centre = (double[]) area.get("centre");
                    if (metresBetween(latitude, longitude, centre[0], centre[1]) <= distance) features.add(feature(area));
                }
            }
            return BackendStandIn.Reply.ok(collection(features));
        });
        // ParkingServices.getKmlSearch(zoneCode): MapZoneResponse; the areas of that zone code (none if unknown).
        server.on("GET", "/api-gw/parking-service/zones/{zoneCode}/map", request -> {
            String zoneCode = request.pathParam("zoneCode");
            List<Map<String, Object>> features = new ArrayList<>();
            synchronized (this) {
                for (Map<String, Object> area : areas) {
                    if (zoneCode.equalsIgnoreCase((String) area.get("zoneCode"))) features.add(feature(area));
                }
            }
            return BackendStandIn.Reply.ok(collection(features));
        });
    }

    /** A zone's area: a square of the given half side (metres) around its centre, with its parking spaces. */
    public synchronized void addZoneArea(String zoneCode, String areaNameEn, double latitude, double longitude,
                                         double halfSideMetres, int parkingSpaces) {
        Map<String, Object> area = new LinkedHashMap<>();
        area.put("zoneCode", zoneCode);
        area.put("areaNameEn", areaNameEn);
        area.put("centre", new double[] {latitude, longitude});
        area.put("halfSide", halfSideMetres);
        area.put("spaces", parkingSpaces);
        areas.add(area);
    }

    public synchronized void reset() {
        areas.clear();
    }

    private Map<String, Object> feature(Map<String, Object> area) {
        int id = areas.indexOf(area) + 1;
        double[] centre = (double[]) area.get("centre");
        double half = (Double) area.get("halfSide");
        double dLat = Math.toDegrees(half / EARTH_RADIUS_METERS);
        double dLon = Math.toDegrees(half / (EARTH_RADIUS_METERS * Math.cos(Math.toRadians(centre[0]))));
        // GeoJSON rings are [longitude, latitude] and end where they start.
        List<double[]> ring = new ArrayList<>();
        ring.add(new double[] {centre[1] - dLon, centre[0] - dLat});
        ring.add(new double[] {centre[1] + dLon, centre[0] - dLat});
        ring.add(new double[] {centre[1] + dLon, centre[0] + dLat});
        ring.add(new double[] {centre[1] - dLon, centre[0] + dLat});
        ring.add(new double[] {centre[1] - dLon, centre[0] - dLat});
        List<List<double[]>> coordinates = new ArrayList<>();
        coordinates.add(ring);
        Map<String, Object> geometry = new LinkedHashMap<>();
        geometry.put("type", "Polygon");
        geometry.put("coordinates", coordinates);
        Map<String, Object> properties = new LinkedHashMap<>();
        properties.put("OBJECTID", id);
        properties.put("SUB_ZONE_NO", area.get("zoneCode"));
        properties.put("AREA_NAME_EN", area.get("areaNameEn"));
        properties.put("PARKING_SPACE_COUNT", area.get("spaces"));
        properties.put("MPARKING_UID", "P-" + area.get("zoneCode"));
        properties.put("ACTIVE", "Y");
        Map<String, Object> centroid = new LinkedHashMap<>();
        centroid.put("x", centre[1]);
        centroid.put("y", centre[0]);
        Map<String, Object> feature = new LinkedHashMap<>();
        feature.put("type", "Feature");
        feature.put("id", id);
        feature.put("geometry", geometry);
        feature.put("properties", properties);
        feature.put("centroid", centroid);
        return feature;
    }

    private static Map<String, Object> collection(List<Map<String, Object>> features) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("type", "FeatureCollection");
        body.put("features", features);
        return body;
    }

    static double metresBetween(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * EARTH_RADIUS_METERS * Math.asin(Math.sqrt(a));
    }
}
