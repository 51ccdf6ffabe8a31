/*
 * Holds one resolved address for a map point. The setters fill it piece by piece, and
 * getLocationItem turns the stored coordinates back into a LatLng for the map.
 */
package com.cysaria.rtadubai.backend.Entity.taxiEntities;

import com.google.android.m4b.maps.model.LatLng;

/** An address found for a point on the map (the taxi pick-up place): Makani number, street, suburb, area and position. */
public class GeoLocationEntity {
    private String makaniNumber;
    private String streetNumber;
    private String streetName;
    private String suburbName;
    private String area;
    /**
     * The coordinates are primitive doubles, so an entity whose position was never set reports
     * 0.0, 0.0 rather than null, and getLocationItem then returns that point.
     */
    private double latitude;
    private double longitude;

    public String getMakaniNumber() {
        return makaniNumber;
    }

    public void setMakaniNumber(String makaniNumber) {
        this.makaniNumber = makaniNumber;
    }

    public String getStreetNumber() {
        return streetNumber;
    }

    public void setStreetNumber(String streetNumber) {
        this.streetNumber = streetNumber;
    }

    public String getStreetName() {
        return streetName;
    }

    public void setStreetName(String streetName) {
        this.streetName = streetName;
    }

    public String getSuburbName() {
        return suburbName;
    }

    public void setSuburbName(String suburbName) {
        this.suburbName = suburbName;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * Copies the point's latitude and longitude into the same two fields that setLatitude and
     * setLongitude write, so whichever call came last wins.
     */
    public void setLocationItem(LatLng point) {
        this.latitude = point.latitude;
        this.longitude = point.longitude;
    }

    /** The place as a map point. */
    public LatLng getLocationItem() {
        // Builds a new LatLng on each call from the current field values.
        return new LatLng(latitude, longitude);
    }
}
