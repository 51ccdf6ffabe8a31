/*
 * Mutable holder pairing a zone description with a distance. Both are reference types, so they
 * read as null until their setters run.
 */
package com.cysaria.rtadubai.sharedModels;

public class NearestZone {
    String ZoneDesc;
    Double Distance;

    public String getZoneDesc() {
        return ZoneDesc;
    }

    public void setZoneDesc(String zoneDesc) {
        ZoneDesc = zoneDesc;
    }

    public Double getDistance() {
        return Distance;
    }

    public void setDistance(Double distance) {
        Distance = distance;
    }
}
