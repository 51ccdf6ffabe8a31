package com.cysaria.rtadubai.sharedModels;

/**
 * The public transport station nearest to the user, as the phone sends it to the watch
 * ("/nearest_station"): English and Arabic name, distance and coordinates, all as text.
 */
public class SharedNearbyStationItem {
    private String name;
    private String ar_name;
    private String distence;
    private String lat;
    private String longt;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAr_name() {
        return ar_name;
    }

    public void setAr_name(String ar_name) {
        this.ar_name = ar_name;
    }

    public String getDistence() {
        return distence;
    }

    public void setDistence(String distence) {
        this.distence = distence;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLongt() {
        return longt;
    }

    public void setLongt(String longt) {
        this.longt = longt;
    }
}
