package com.cysaria.rtadubai.backend.Entity.otherEntitiies;

import com.google.android.m4b.maps.model.LatLng;

import java.util.ArrayList;

/** A parking zone near the user: its name and the points of its outline. */
public class NearbyZone {
    private String zoneDesc;
    private ArrayList<LatLng> points;

    public String getZoneDesc() {
        return zoneDesc;
    }

    public void setZoneDesc(String zoneDesc) {
        this.zoneDesc = zoneDesc;
    }

    public ArrayList<LatLng> getPoints() {
        return points;
    }

    public void setPoints(ArrayList<LatLng> points) {
        this.points = points;
    }
}
