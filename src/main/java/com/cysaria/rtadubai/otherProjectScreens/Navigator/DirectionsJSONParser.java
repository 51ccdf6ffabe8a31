/*
 * Turns a directions-service JSON answer into Route objects that the navigator screens list and
 * draw. parse walks the top-level routes array and hands each element to fill, which the transit
 * parser also uses for pb_Route. fill takes the summary values from the first leg only, but it
 * collects steps and polyline points from every leg, so a route's path is one ordered list of
 * points across all its legs. decode turns each step's encoded polyline into degrees.
 */
package com.cysaria.rtadubai.otherProjectScreens.Navigator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Reads the directions service's JSON answer into driving routes: for each route, the first leg's duration
 * (and duration in traffic), distance, steps, and the points of every step's encoded polyline in order.
 */
public class DirectionsJSONParser {

    /**
     * Routes keep the service's order. An empty "routes" array gives an empty list, and a missing
     * one throws JSONException.
     */
    public List<Route> parse(JSONObject json) throws JSONException {
        List<Route> routes = new ArrayList<>();
        JSONArray jRoutes = json.getJSONArray("routes");
        for (int i = 0; i < jRoutes.length(); i++) {
            Route route = new Route();
            fill(route, jRoutes.getJSONObject(i));
            routes.add(route);
        }
        return routes;
    }

    /**
     * Package-private and static so DirectionsJSONParser_pb can fill a pb_Route. It appends to the
     * route's steps and path and does not replace them.
     */
    static void fill(Route route, JSONObject jRoute) throws JSONException {
        JSONArray legs = jRoute.getJSONArray("legs");
        for (int l = 0; l < legs.length(); l++) {
            JSONObject leg = legs.getJSONObject(l);
            // Later legs add steps and points but never change duration or distance.
            if (l == 0) {
                route.duration = leg.getJSONObject("duration").getString("text");
                // optJSONObject yields null when the key is absent, and getDuration_in_traffic
                // then falls back to the plain duration.
                JSONObject traffic = leg.optJSONObject("duration_in_traffic");
                route.duration_in_traffic = traffic != null ? traffic.getString("text") : null;
                route.distance = leg.getJSONObject("distance").getString("text");
                route.distance_value = leg.getJSONObject("distance").getInt("value");
            }
            JSONArray steps = leg.getJSONArray("steps");
            for (int s = 0; s < steps.length(); s++) {
                JSONObject step = steps.getJSONObject(s);
                String instructions = step.optString("html_instructions", "");
                // Locale.ENGLISH keeps the lowercasing the same whatever the device's language is.
                String lower = instructions.toLowerCase(Locale.ENGLISH);
                // The flag is true when the instruction holds "toll road" or "salik" in any case.
                // A step with no travel_mode counts as DRIVING.
                route.steps.add(new Route_step(step.optString("travel_mode", "DRIVING"), instructions,
                        lower.contains("toll road") || lower.contains("salik")));
                for (double[] point : decode(step.getJSONObject("polyline").getString("points"))) {
                    HashMap<String, String> p = new HashMap<>();
                    p.put("lat", Double.toString(point[0]));
                    p.put("lng", Double.toString(point[1]));
                    route.path.add(p);
                }
            }
        }
    }

    /** The points of an encoded polyline (5 decimal places, zig-zag deltas in 5-bit chunks). */
    static List<double[]> decode(String encoded) {
        List<double[]> points = new ArrayList<>();
        // lat and lng carry over between points because each encoded pair is a delta from the
        // previous point.
        int index = 0, lat = 0, lng = 0;
        while (index < encoded.length()) {
            int[] value = new int[2];
            for (int k = 0; k < 2; k++) {
                int shift = 0, result = 0, b;
                do {
                    b = encoded.charAt(index++) - 63;
                    result |= (b & 0x1f) << shift;
                    shift += 5;
                } while (b >= 0x20);
                // Zig-zag: an odd result is negative. 'A' (65-63=2, below 0x20, so one chunk)
                // gives 1; 'B' (3) gives ~1 = -2.
                value[k] = (result & 1) != 0 ? ~(result >> 1) : (result >> 1);
            }
            lat += value[0];
            lng += value[1];
            // For example, a running sum of 2520000 gives 25.2 degrees.
            points.add(new double[]{lat / 1E5, lng / 1E5});
        }
        return points;
    }
}
