package com.cysaria.rtadubai.backend.Entity.otherEntitiies;

import android.content.Context;

/** A public transport station near the user: its position, distance and English and Arabic names. */
public class NearbyStationItem {
    private String lat;
    private String longt;
    private String distence;
    private String name;
    private String ar_name;
    private transient Context context;

    public NearbyStationItem(String lat, String longt, String distence, String name, String ar_name, Context context) {
        this.lat = lat;
        this.longt = longt;
        this.distence = distence;
        this.name = name;
        this.ar_name = ar_name;
        this.context = context;
    }

    public String getLat() {
        return lat;
    }

    public String getLongt() {
        return longt;
    }

    public String getDistence() {
        return distence;
    }

    public String getName() {
        return name;
    }

    public String getAr_name() {
        return ar_name;
    }

    /** The name that the station lists and their filters show. */
    @Override
    public String toString() {
        return name;
    }
}
