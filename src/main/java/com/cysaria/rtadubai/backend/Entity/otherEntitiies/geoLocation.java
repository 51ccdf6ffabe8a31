/*
 * Holds one outline point as a latitude and longitude pair of primitive doubles, which read 0.0
 * until set.
 */
package com.cysaria.rtadubai.backend.Entity.otherEntitiies;

/** A point of a parking place's outline, in degrees. */
public class geoLocation {
    private double latitude;
    private double longitude;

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
