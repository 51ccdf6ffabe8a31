package com.cysaria.rtadubai.otherProjectScreens.Navigator.transport;

import com.cysaria.rtadubai.otherProjectScreens.Navigator.transport.models.Transportation;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads a places nearby-search answer: each of "results" becomes a Transportation with its name, its
 * vicinity and its geometry's location. A place without a location is left out; an unreadable answer
 * gives an empty list.
 */
public class DataParser {

    public List<Transportation> parse(String jsonData) {
        List<Transportation> places = new ArrayList<>();
        try {
            JSONArray results = new JSONObject(jsonData).getJSONArray("results");
            for (int i = 0; i < results.length(); i++) {
                JSONObject result = results.getJSONObject(i);
                JSONObject location = result.optJSONObject("geometry") == null ? null
                        : result.getJSONObject("geometry").optJSONObject("location");
                if (location == null) {
                    continue;
                }
                Transportation place = new Transportation();
                place.setPlaceName(result.optString("name", "-NA-"));
                place.setVicinity(result.optString("vicinity", "-NA-"));
                place.setLatitude(String.valueOf(location.getDouble("lat")));
                place.setLongitude(String.valueOf(location.getDouble("lng")));
                places.add(place);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return places;
    }
}
