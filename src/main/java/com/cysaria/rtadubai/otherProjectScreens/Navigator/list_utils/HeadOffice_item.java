/*
 * Holds one office or center entry as plain strings: names, location details and timings, each
 * with an _ar counterpart, plus a "far from" text and coordinates. Values come from the full
 * constructor or from setters after the empty one; nothing is parsed or checked.
 */
package com.cysaria.rtadubai.otherProjectScreens.Navigator.list_utils;

public class HeadOffice_item
{
    /**
     * These fields have package access, so code in this package can bypass the accessors.
     */
    String center_name,center_name_ar,location_details_ar,location_details,Far_from,timings,longitude,latitude,timings_ar;

    /**
     * timings_arr comes right after timings and before longitude and latitude, which differs from
     * the field order, so positional calls must follow this signature.
     */
    public HeadOffice_item(String center_name, String center_name_ar, String location_details_ar, String location_details, String far_from, String timings, String timings_arr, String longitude, String latitude) {
        this.center_name = center_name;
        this.center_name_ar = center_name_ar;
        this.location_details_ar = location_details_ar;
        this.location_details = location_details;
        Far_from = far_from;
        this.timings = timings;
        this.longitude = longitude;
        this.latitude = latitude;
        this.timings_ar=timings_arr;
    }

    /**
     * Every field stays null until a setter fills it.
     */
    public HeadOffice_item() {
    }

    public String getTimings_ar() {
        return timings_ar;
    }

    public void setTimings_ar(String timings_ar) {
        this.timings_ar = timings_ar;
    }

    /**
     * Coordinates stay strings, so any numeric use must parse them.
     */
    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getTimings() {
        return timings;
    }

    public void setTimings(String timings) {
        this.timings = timings;
    }

    public String getCenter_name_ar() {
        return center_name_ar;
    }

    public void setCenter_name_ar(String center_name_ar) {
        this.center_name_ar = center_name_ar;
    }

    public String getLocation_details_ar() {
        return location_details_ar;
    }

    public void setLocation_details_ar(String location_details_ar) {
        this.location_details_ar = location_details_ar;
    }

    public String getCenter_name() {
        return center_name;
    }

    public void setCenter_name(String center_name) {
        this.center_name = center_name;
    }

    public String getLocation_details() {
        return location_details;
    }

    public void setLocation_details(String location_details) {
        this.location_details = location_details;
    }

    public String getFar_from() {
        return Far_from;
    }

    public void setFar_from(String far_from) {
        Far_from = far_from;
    }
}
