/*
 * Holds one export country as a numeric id and its Arabic and English names, each with a plain
 * getter and setter.
 */
package com.cysaria.rtadubai.backend.Entity.otherEntitiies;

/** A country that a vehicle can be exported to (lookups). */
public class ExportCountryItem {
    /**
     * A primitive int, so an id that was never set reads as 0 rather than null.
     */
    private int countryId;
    private String countryNameAr;
    private String countryNameEn;

    public int getCountryId() {
        return countryId;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public String getCountryNameAr() {
        return countryNameAr;
    }

    public void setCountryNameAr(String countryNameAr) {
        this.countryNameAr = countryNameAr;
    }

    public String getCountryNameEn() {
        return countryNameEn;
    }

    public void setCountryNameEn(String countryNameEn) {
        this.countryNameEn = countryNameEn;
    }
}
