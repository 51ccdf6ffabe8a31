/*
 * Holds one service center's English and Arabic name and opening hours, its phone number and its
 * coordinates, plus a distance that callers set and that decides ordering. Longitude and latitude
 * are kept as strings, so any distance math has to parse them first and store the result with
 * setDistance. compareTo then sorts items by ascending distance.
 */
package com.cysaria.rtadubai.backend.Entity;

public class RTALocationItem  implements Comparable{
    /**
     * All of these are plain strings with no format checks; the "Ar" fields are the Arabic
     * counterparts of the fields of the same name.
     */
    private String
            centerName
            ,centerNameAr
            ,operatingHours
            ,operatingHoursAr
            , telephoneNbr
            , longitude
            , latitude;

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    /**
     * Defaults to 0.0, so items whose distance was never set tie with each other and sort before
     * any item with a positive distance.
     */
    private double distance=0.0d;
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


    /**
     * Raw Comparable, so passing anything that is not an RTALocationItem throws
     * ClassCastException. Example: 2.5 against 1.0 gives a difference of 1.5 > 0 and returns 1, so
     * the 1.0 item sorts first.
     */
    @Override
    public int compareTo(Object another) {
        double myDist = this.getDistance();
        double sDist = ((RTALocationItem) another).getDistance();
        return (myDist - sDist) > 0? 1: (myDist - sDist) == 0? 0: -1;
    }
}
