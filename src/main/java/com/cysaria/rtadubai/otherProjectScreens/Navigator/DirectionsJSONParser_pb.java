/*
 * Reads a transit directions answer into pb_Route objects, through the same leg, step and polyline
 * handling as the driving parser.
 */
package com.cysaria.rtadubai.otherProjectScreens.Navigator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Reads the directions service's transit answer into public-transport routes, as DirectionsJSONParser reads driving ones. */
public class DirectionsJSONParser_pb {

    public List<pb_Route> parse(JSONObject json) throws JSONException {
        List<pb_Route> routes = new ArrayList<>();
        JSONArray jRoutes = json.getJSONArray("routes");
        for (int i = 0; i < jRoutes.length(); i++) {
            pb_Route route = new pb_Route();
            // fill accepts a pb_Route because it extends Route. Transit legs without
            // duration_in_traffic leave that field null.
            DirectionsJSONParser.fill(route, jRoutes.getJSONObject(i));
            routes.add(route);
        }
        return routes;
    }
}
