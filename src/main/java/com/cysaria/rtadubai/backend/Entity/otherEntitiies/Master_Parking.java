/*
 * Describes one parking location: zone number and id, Arabic and English names, tariff and
 * charging rules, a location type, lists of geographic points, slots and levels, a fee list
 * string, an update time and an availability item. The accessors store and return the given
 * objects themselves, including the lists and the Calendar, so changes made through a returned
 * reference change this object. toString renders most fields as text and does not let an Exception
 * escape.
 */
package com.cysaria.rtadubai.backend.Entity.otherEntitiies;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Being Serializable, an instance can be written with Java serialization only when the class of
 * every non-null field is serializable too.
 */
public class Master_Parking implements Serializable {

    private String Type;
    private String zoneNumber;
    private String tarrifRules_AR;
    private String tarrifRules_EN;
    private String chargingRulesAR;
    private String chargingRulesEN;
    /**
     * The three lists have no default, so their getters return null until they are set.
     */
    private ArrayList<geoLocation> geoLocations;
    private ArrayList<parkingSlot> parkingSlots;
    private String nameArabic;
    private String locationType;
    private String nameEng;
    private ArrayList<parkingLevel> parkingLevels;
    private String zoneId;
    /**
     * Kept as one string; the class does not split or parse it.
     */
    private String feeList;

    public String getFeeList() {
        return feeList;
    }

    public void setFeeList(String feeList) {
        this.feeList = feeList;
    }

    public Calendar getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Calendar updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * getUpdateTime returns this Calendar itself, so a caller that changes it also changes the
     * stored time.
     */
    private Calendar updateTime;

    public Parking_Available getAvailabiltyItem() {
        return AvailabiltyItem;
    }

    public void setAvailabiltyItem(Parking_Available availabiltyItem) {
        AvailabiltyItem = availabiltyItem;
    }

    private Parking_Available AvailabiltyItem;

    @Override
    public String toString() {
        // Returned when building the text throws, for example from the toString of an element
        // inside one of the lists.
        String resultStr="Exception during to String";
        try {
            // Null fields print as null, and each list prints through its own toString, which
            // calls the toString of each element; feeList, updateTime and AvailabiltyItem are not
            // included.
            resultStr= "Master_Parking{" +
                    "Type='" + Type + '\'' +
                    ", zoneNumber='" + zoneNumber + '\'' +
                    ", tarrifRules_AR='" + tarrifRules_AR + '\'' +
                    ", tarrifRules_EN='" + tarrifRules_EN + '\'' +
                    ", chargingRulesAR='" + chargingRulesAR + '\'' +
                    ", chargingRulesEN='" + chargingRulesEN + '\'' +
                    ", geoLocations=" + geoLocations +
                    ", parkingSlots=" + parkingSlots +
                    ", nameArabic='" + nameArabic + '\'' +
                    ", locationType='" + locationType + '\'' +
                    ", nameEng='" + nameEng + '\'' +
                    ", parkingLevels=" + parkingLevels +
                    ", zoneId='" + zoneId + '\'' +
                    '}';
        }catch (Exception e)
        {

        }
        return resultStr;
    }



    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getZoneId() {
        return zoneId;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

    /**
     * Returns the stored list itself, or null if none was set.
     */
    public ArrayList<parkingLevel> getParkingLevels()
    {
        return parkingLevels;
    }

    public void setParkingLevels(ArrayList<parkingLevel> parkingLevels) {
        this.parkingLevels = parkingLevels;
    }

    public String getNameEng() {
        return nameEng;
    }

    public void setNameEng(String nameEng) {
        this.nameEng = nameEng;
    }

    public String getLocationType() {
        return locationType;
    }

    public void setLocationType(String locationType) {
        this.locationType = locationType;
    }

    public String getNameArabic() {
        return nameArabic;
    }

    public void setNameArabic(String nameArabic) {
        this.nameArabic = nameArabic;
    }

    public ArrayList<parkingSlot> getParkingSlots() {
        return parkingSlots;
    }

    public void setParkingSlots(ArrayList<parkingSlot> parkingSlots) {
        this.parkingSlots = parkingSlots;
    }

    public ArrayList<geoLocation> getGeoLocations() {
        return geoLocations;
    }

    public void setGeoLocations(ArrayList<geoLocation> geoLocations) {
        this.geoLocations = geoLocations;
    }

    public String getChargingRulesEN() {
        return chargingRulesEN;
    }

    public void setChargingRulesEN(String chargingRulesEN) {
        this.chargingRulesEN = chargingRulesEN;
    }

    public String getChargingRulesAR() {
        return chargingRulesAR;
    }

    public void setChargingRulesAR(String chargingRulesAR) {
        this.chargingRulesAR = chargingRulesAR;
    }

    public String getTarrifRules_EN() {
        return tarrifRules_EN;
    }

    public void setTarrifRules_EN(String tarrifRules_EN) {
        this.tarrifRules_EN = tarrifRules_EN;
    }

    public String getTarrifRules_AR() {
        return tarrifRules_AR;
    }

    public void setTarrifRules_AR(String tarrifRules_AR) {
        this.tarrifRules_AR = tarrifRules_AR;
    }

    public String getZoneNumber() {
        return zoneNumber;
    }

    public void setZoneNumber(String zoneNumber) {
        this.zoneNumber = zoneNumber;
    }
}
