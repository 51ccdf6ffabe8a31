package com.cysaria.rtadubai.otherProjectScreens.Navigator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A driving route from the directions service: its duration with and without traffic, its distance (text and
 * metres), its steps, and the points of its line ("lat"/"lng" strings) to draw on the map.
 */
public class Route {

    String duration;
    String duration_in_traffic;
    String distance;
    int distance_value;
    final List<Route_step> steps = new ArrayList<>();
    final List<HashMap<String, String>> path = new ArrayList<>();

    public String getDuration() {
        return duration;
    }

    /** The duration in today's traffic; the plain duration when the service gave none. */
    public String getDuration_in_traffic() {
        return duration_in_traffic != null ? duration_in_traffic : duration;
    }

    public String getDistance() {
        return distance;
    }

    public int getDistance_value() {
        return distance_value;
    }

    public List<Route_step> getSteps() {
        return steps;
    }

    public List<HashMap<String, String>> getPath() {
        return path;
    }
}
