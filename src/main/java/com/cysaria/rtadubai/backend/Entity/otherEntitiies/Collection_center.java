/*
 * Holds one collection center's details as text, plus a list of date entries. Each entry is a
 * Date_And_ID that pairs a date-time with a processing center ID. Values arrive only through the
 * setters, and nothing is checked or parsed, so coordinates and working hours stay strings.
 * toString renders every field and the list for logging or display.
 */
package com.cysaria.rtadubai.backend.Entity.otherEntitiies;

import java.util.ArrayList;

public class Collection_center {
    /**
     * These fields are package-private and no constructor sets them, so each is null until its
     * setter runs. The coordinates are text, and a reader must parse them before any numeric use.
     */
    String  centerName,
            centerNameEn,
            centerAddress,
            landPhone,
            workingHours,
            closestLandmark,
            closestMetroStation,
            googleLatitude,
            googleLongitude;

    /**
     * The list starts empty rather than null, so callers can add to it at once. setDate_list
     * replaces the reference and can put null here.
     */
    public ArrayList<Date_And_ID> date_list = new ArrayList<>();


    @Override
    public String toString() {
        // date_list is appended through ArrayList's own toString, which prints each Date_And_ID by
        // its date_time alone, so processing center IDs never show in this output.
        return "Collection_center{" +
                "centerName='" + centerName + '\'' +
                ", centerNameEn='" + centerNameEn + '\'' +
                ", centerAddress='" + centerAddress + '\'' +
                ", landPhone='" + landPhone + '\'' +
                ", workingHours='" + workingHours + '\'' +
                ", closestLandmark='" + closestLandmark + '\'' +
                ", closestMetroStation='" + closestMetroStation + '\'' +
                ", googleLatitude='" + googleLatitude + '\'' +
                ", googleLongitude='" + googleLongitude + '\'' +
                ", date_list=" + date_list +
                '}';
    }


    public String getCenterName() {
        return centerName;
    }

    public void setCenterName(String centerName) {
        this.centerName = centerName;
    }

    public String getCenterNameEn() {
        return centerNameEn;
    }

    public void setCenterNameEn(String centerNameEn) {
        this.centerNameEn = centerNameEn;
    }

    public String getCenterAddress() {
        return centerAddress;
    }

    public void setCenterAddress(String centerAddress) {
        this.centerAddress = centerAddress;
    }

    public String getLandPhone() {
        return landPhone;
    }

    public void setLandPhone(String landPhone) {
        this.landPhone = landPhone;
    }

    public String getWorkingHours() {
        return workingHours;
    }

    public void setWorkingHours(String workingHours) {
        this.workingHours = workingHours;
    }

    public String getClosestLandmark() {
        return closestLandmark;
    }

    public void setClosestLandmark(String closestLandmark) {
        this.closestLandmark = closestLandmark;
    }

    public String getClosestMetroStation() {
        return closestMetroStation;
    }

    public void setClosestMetroStation(String closestMetroStation) {
        this.closestMetroStation = closestMetroStation;
    }

    public String getGoogleLatitude() {
        return googleLatitude;
    }

    public void setGoogleLatitude(String googleLatitude) {
        this.googleLatitude = googleLatitude;
    }

    public String getGoogleLongitude() {
        return googleLongitude;
    }

    public void setGoogleLongitude(String googleLongitude) {
        this.googleLongitude = googleLongitude;
    }

    /**
     * This returns the live list, not a copy, so adding or removing through it changes this
     * center's entries.
     */
    public ArrayList<Date_And_ID> getDate_list() {
        return date_list;
    }

    public void setDate_list(ArrayList<Date_And_ID> date_list) {
        this.date_list = date_list;
    }
}
