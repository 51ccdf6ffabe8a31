/*
 * Holds one centre's English and Arabic names and hours, its phone and coordinates, plus a
 * distance that callers set. compareTo orders centres by that distance, so a sort puts the
 * smallest distance first.
 */
package com.cysaria.rtadubai.backend.Entity.otherEntitiies;

public class RTALocationItem implements Comparable {
    private String centerName;

    private String operatingHoursAr;

    private String centerNameAr;

    public String getCenterName() {
        return centerName;
    }

    public void setCenterName(String centerName) {
        this.centerName = centerName;
    }

    public String getCenterNameAr() {
        return centerNameAr;
    }

    public void setCenterNameAr(String centerNameAr) {
        this.centerNameAr = centerNameAr;
    }

    public String getOperatingHours() {
        return operatingHours;
    }

    public void setOperatingHours(String operatingHours) {
        this.operatingHours = operatingHours;
    }

    public String getOperatingHoursAr() {
        return operatingHoursAr;
    }

    public void setOperatingHoursAr(String operatingHoursAr) {
        this.operatingHoursAr = operatingHoursAr;
    }

    public String getTelephoneNbr() {
        return telephoneNbr;
    }

    public void setTelephoneNbr(String telephoneNbr) {
        this.telephoneNbr = telephoneNbr;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    private String operatingHours;
    private String telephoneNbr;
    /**
     * Coordinates are strings and must be parsed before any distance is worked out. distance is a
     * double that stays 0 until setDistance runs.
     */
    private String longitude;
    private String latitude;
    private double distance;

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    @Override
    public int compareTo(Object another) {
        // Comparable is used raw and the argument is cast, so passing anything other than an
        // RTALocationItem throws ClassCastException.
        double dist = ((RTALocationItem) another).getDistance();
        // The sign of the difference gives ascending order: 2.5 against 1.0 returns 1, 1.0 against
        // 2.5 returns -1, and equal distances return 0. If either distance is NaN, both tests fail
        // and -1 is returned.
        if (distance - dist > 0) {
            return 1;
        }
        if (distance - dist == 0) {
            return 0;
        }
        return -1;
    }
}
