package com.cysaria.rtadubai.backend.Entity.otherEntitiies;

/** A bus station, side number or route of the lookups: its value code and English and Arabic description. */
public class BusDetailsItem {
    private String descriptionAr;
    private String descriptionEn;
    private String valueCode;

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

    public String getValueCode() {
        return valueCode;
    }

    public void setValueCode(String valueCode) {
        this.valueCode = valueCode;
    }
}
