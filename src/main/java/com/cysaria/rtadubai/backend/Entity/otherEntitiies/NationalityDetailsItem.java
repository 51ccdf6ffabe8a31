/*
 * Holds one nationality as an integer code and its Arabic and English descriptions, with plain
 * accessors.
 */
package com.cysaria.rtadubai.backend.Entity.otherEntitiies;

/** A nationality of the lookups: its value code and English and Arabic description. */
public class NationalityDetailsItem {
    private String descriptionAr;
    private String descriptionEn;
    /**
     * Unlike the string value code of BusDetailsItem, this is a primitive int, so an unset code
     * reads as 0.
     */
    private int valueCode;

    public String getDescriptionAr() {
        return descriptionAr;
    }

    public void setDescriptionAr(String descriptionAr) {
        this.descriptionAr = descriptionAr;
    }

    public String getDescriptionEn() {
        return descriptionEn;
    }

    public void setDescriptionEn(String descriptionEn) {
        this.descriptionEn = descriptionEn;
    }

    public int getValueCode() {
        return valueCode;
    }

    public void setValueCode(int valueCode) {
        this.valueCode = valueCode;
    }
}
