package com.cysaria.rtadubai.backend.Entity.otherEntitiies;

/** The parking place that the user remembered: where (latitude, longitude, its name), a note and the floor. */
public class parking_loc {
    private String latitude;
    private String longitude;
    private String locationName;
    private String note;
    private String floor;

    public parking_loc(String note, String floor) {
        this.note = note;
        this.floor = floor;
    }

    public parking_loc(String latitude, String longitude, String locationName, String note, String floor) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.locationName = locationName;
        this.note = note;
        this.floor = floor;
    }

    public String getNote() {
        return note;
    }

    public String getFloor() {
        return floor;
    }
}
