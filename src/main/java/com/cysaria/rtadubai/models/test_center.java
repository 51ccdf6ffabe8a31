package com.cysaria.rtadubai.models;

/**
 * A vehicle test centre as the phone sends it to the watch ("/vehicle_test_centers"): English and
 * Arabic name, location details and opening hours, the distance from the user as text (km, or
 * "N/A" when the position is unknown) and the coordinates as text.
 */
public class test_center {
    private String center_name;
    private String center_name_ar;
    private String location_details_ar;
    private String location_details;
    private String far_from;
    private String timings;
    private String timings_ar;
    private String latitude;
    private String longitude;

    public String getCenter_name() {
        return center_name;
    }

    public String getLocation_details() {
        return location_details;
    }

    public String getFar_from() {
        return far_from;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
