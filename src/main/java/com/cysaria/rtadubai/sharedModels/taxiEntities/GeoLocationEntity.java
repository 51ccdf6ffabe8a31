/*
 * Holds one reverse-geocoded place and has no behaviour beyond plain getters and setters. These
 * neither check nor convert values, so whatever the caller sets is stored as is.
 */
package com.cysaria.rtadubai.sharedModels.taxiEntities;

/**
 * A place as the taxi service's reverse geocoding answers it: Makani number, street, suburb, area
 * and coordinates.
 */
public class GeoLocationEntity {
    private String makaniNumber;
    private String streetNumber;
    private String streetName;
    private String suburbName;
    private String area;
    /**
     * Coordinates are primitive doubles, so an entity whose position was never set reads 0.0, 0.0
     * rather than null, unlike the text fields, which stay null until set.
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

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
