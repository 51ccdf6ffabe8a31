package com.cysaria.rtadubai.sharedModels;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * A vehicle parked with an active ticket: its plate (number, type, colour code, issuing emirate's
 * source id), the zone it is parked in, the hours bought, when the ticket expires, and the durations
 * the zone still allows for an extension. The phone sends it to the watch inside ParkingDetails and
 * the watch sends it back with "/extend_parking", both as JSON (Gson). The older app's parking screens also keep
 * in it when the ticket was bought (clicked date, original parking time), its total and zone durations, the
 * plate's type and colour ids, and whether the expiry reminder was scheduled (notified, notification id).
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
    private String plateTypeid;
    private String plateColorId;
    private String zonemaxDuration;
    private Integer totalDuration;
    private int zoneDurationNumber;
    private long clickedDate;
    private Calendar originalParkingTime;
    private Boolean notified;
    private Integer notification_id;

    public parking_vehicle() {
    }

    public parking_vehicle(String plate_number, String plate_type, String zone_selected, String selected_hours) {
        this.plate_number = plate_number;
        this.plate_type = plate_type;
        this.zone_selected = zone_selected;
        this.selected_hours = selected_hours;
    }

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
    public void setPlate_number(String plate_number) {
        this.plate_number = plate_number;
    }

    public void setPlate_type(String plate_type) {
        this.plate_type = plate_type;
    }

    public void setPlateCode(String plateCode) {
        this.plateCode = plateCode;
    }

    public void setPLateSourceid(String PLateSourceid) {
        this.PLateSourceid = PLateSourceid;
    }

    public void setZone_selected(String zone_selected) {
        this.zone_selected = zone_selected;
    }

    public void setSelected_hours(String selected_hours) {
        this.selected_hours = selected_hours;
    }

    public void setAvailableZones(ArrayList<AvailableZoneDuration> availableZones) {
        this.availableZones = availableZones;
    }

    public String getPlateTypeid() {
        return plateTypeid;
    }

    public void setPlateTypeid(String plateTypeid) {
        this.plateTypeid = plateTypeid;
    }

    public String getPlateColorId() {
        return plateColorId;
    }

    public void setPlateColorId(String plateColorId) {
        this.plateColorId = plateColorId;
    }

    public String getZonemaxDuration() {
        return zonemaxDuration;
    }

    public void setZonemaxDuration(String zonemaxDuration) {
        this.zonemaxDuration = zonemaxDuration;
    }

    public void setTotalDuration(Integer totalDuration) {
        this.totalDuration = totalDuration;
    }

    public int getZoneDurationNumber() {
        return zoneDurationNumber;
    }

    public void setZoneDurationNumber(int zoneDurationNumber) {
        this.zoneDurationNumber = zoneDurationNumber;
    }

    public long getClickedDate() {
        return clickedDate;
    }

    public void setClickedDate(long clickedDate) {
        this.clickedDate = clickedDate;
    }

    public Calendar getOriginalParkingTime() {
        return originalParkingTime;
    }

    public void setOriginalParkingTime(Calendar originalParkingTime) {
        this.originalParkingTime = originalParkingTime;
    }

    public Boolean getNotified() {
        return notified;
    }

    public void setNotified(Boolean notified) {
        this.notified = notified;
    }

    public Integer getNotification_id() {
        return notification_id;
    }

    public void setNotification_id(Integer notification_id) {
        this.notification_id = notification_id;
    }
}
