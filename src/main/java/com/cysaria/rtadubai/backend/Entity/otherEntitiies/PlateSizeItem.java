/*
 * Holds one plate size option as strings: a key, a low and a high value, and English and Arabic
 * descriptions, each with a plain getter and setter.
 */
package com.cysaria.rtadubai.backend.Entity.otherEntitiies;

public class PlateSizeItem {
    private String key;
    /**
     * The bounds are stored as text. Nothing checks that they are numeric or that lowValue does
     * not exceed highValue, so compare them only after parsing.
     */
    private String lowValue;
    private String highValue;

    public String getDescriptionEn() {
        return descriptionEn;
    }

    public void setDescriptionEn(String descriptionEn) {
        this.descriptionEn = descriptionEn;
    }

    private String descriptionEn;
    private String descriptionAr;

    public String getDescriptionAr() {
        return descriptionAr;
    }

    public void setDescriptionAr(String descriptionAr) {
        this.descriptionAr = descriptionAr;
    }

    public String getLowValue() {
        return lowValue;
    }

    public void setLowValue(String lowValue) {
        this.lowValue = lowValue;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getHighValue() {
        return highValue;
    }

    public void setHighValue(String highValue) {
        this.highValue = highValue;
    }
}
