/*
 * Holds one kiosk as English and Arabic name and location strings plus two coordinates, each with
 * a plain getter and setter.
 */
package com.cysaria.rtadubai.backend.Entity.otherEntitiies;

/** A kiosk where documents can be collected: English and Arabic name and location, and its coordinates. */
public class kiosk_center {
    private String center_name;
    private String center_name_ar;
    /**
     * A boxed Double, so the getter returns null until the setter is called. The setters take a
     * primitive double, so null cannot be passed in and each value is autoboxed when stored.
     */
    private Double latitude;
    private Double longitude;
    /**
     * location and location_ar are separate fields; each language is set on its own.
     */
    private String location;
    private String location_ar;

    public String getCenter_name() {
        return center_name;
    }

    public void setCenter_name(String center_name) {
        this.center_name = center_name;
    }

    public String getCenter_name_ar() {
        return center_name_ar;
    }

    public void setCenter_name_ar(String center_name_ar) {
        this.center_name_ar = center_name_ar;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLocation_ar() {
        return location_ar;
    }

    public void setLocation_ar(String location_ar) {
        this.location_ar = location_ar;
    }
}
