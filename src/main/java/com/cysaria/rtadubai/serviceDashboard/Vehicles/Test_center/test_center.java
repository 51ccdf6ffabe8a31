package com.cysaria.rtadubai.serviceDashboard.Vehicles.Test_center;

/**
 * A vehicle test centre: English and Arabic name, location details and opening hours, the distance
 * from the user as text and the coordinates as text. Sent to the watch as it stands (the watch reads
 * it as models.test_center).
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

    public test_center(String center_name, String center_name_ar, String location_details_ar, String location_details,
                       String far_from, String timings, String timings_ar, String latitude, String longitude) {
        this.center_name = center_name;
        this.center_name_ar = center_name_ar;
        this.location_details_ar = location_details_ar;
        this.location_details = location_details;
        this.far_from = far_from;
        this.timings = timings;
        this.timings_ar = timings_ar;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getCenter_name() {
        return center_name;
    }

    public String getCenter_name_ar() {
        return center_name_ar;
    }

    public String getLocation_details() {
        return location_details;
    }

    public String getLocation_details_ar() {
        return location_details_ar;
    }

    public String getTimings() {
        return timings;
    }

    public String getTimings_ar() {
        return timings_ar;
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
