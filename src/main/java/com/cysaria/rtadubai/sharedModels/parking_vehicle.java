package com.cysaria.rtadubai.sharedModels;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * A vehicle parked with an active ticket: its plate (number, type, colour code, issuing emirate's
 * source id), the zone it is parked in, the hours bought, when the ticket expires, and the durations
 * the zone still allows for an extension. The phone sends it to the watch inside ParkingDetails and
 * the watch sends it back with "/extend_parking", both as JSON (Gson).
 */
public class parking_vehicle {
    private String plate_number;
    private String plate_type;
    private String plateCode;
    private String PLateSourceid;
    private String zone_selected;
    private String selected_hours;
    private Calendar expored_time;
    private ArrayList<AvailableZoneDuration> availableZones;

    public String getPlate_number() {
        return plate_number;
    }

    public String getPlate_type() {
        return plate_type;
    }

    public String getPlateCode() {
        return plateCode;
    }

    public String getPLateSourceid() {
        return PLateSourceid;
    }

    public String getZone_selected() {
        return zone_selected;
    }

    public String getSelected_hours() {
        return selected_hours;
    }

    public Calendar getExpored_time() {
        return expored_time;
    }

    public void setExpored_time(Calendar expored_time) {
        this.expored_time = expored_time;
    }

    public ArrayList<AvailableZoneDuration> getAvailableZones() {
        return availableZones;
    }
}
