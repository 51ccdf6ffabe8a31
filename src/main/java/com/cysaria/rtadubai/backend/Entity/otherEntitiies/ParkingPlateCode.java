/*
 * Describes one plate code entry with its colour, type, source, and English and native
 * descriptions. Its toString returns the description that matches the app locale rather than a
 * field dump, so anywhere the object is turned into text it shows as that single label.
 */
package com.cysaria.rtadubai.backend.Entity.otherEntitiies;

import com.cysaria.rtadubai.RTA;

public class ParkingPlateCode {
    /**
     * type, plateColor and plateType play no part in toString; only descEng and descNat feed the
     * returned text.
     */
    private String type;
    private String plateColor;
    private String plateType;
    private String plateSource;

    private String shortDescEng;
    private String descEng;
    private String descNat;
    private String shortDescNat;
    private String isRequireSmartApp;

    public String getShortDescEng() {
        return shortDescEng;
    }

    @Override
    public String toString() {
        try {
        String desc;
        // The locale is fetched again for each comparison. "en", "ru" and "hi" in any letter case
        // select descEng, and every other value selects descNat. For example, "EN" gives descEng
        // and "fr" gives descNat.
        if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en")
                || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")
                || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi"))
            desc = descEng;
        else
            desc = descNat;
        // If the chosen description was never set, this returns null.
        return desc;

        }catch (Exception e){
            // Any exception while reading the locale is printed and replaced by a fixed literal,
            // so the caller gets a string instead of an exception. The plate source and plate type
            // classes instead fall back to the English description.
            e.printStackTrace();
            return "Exeption at ToString";
        }
    }

    public void setPlateType(String plateType) {
        this.plateType = plateType;
    }

    public String getPlateSource() {
        return plateSource;
    }

    public void setPlateSource(String plateSource) {
        this.plateSource = plateSource;
    }

    public void setShortDescEng(String shortDescEng) {
        this.shortDescEng = shortDescEng;
    }

    public String getDescEng() {
        return descEng;
    }

    public void setDescEng(String descEng) {
        this.descEng = descEng;
    }

    public String getDescNat() {
        return descNat;
    }

    public void setDescNat(String descNat) {
        this.descNat = descNat;
    }

    public String getShortDescNat() {
        return shortDescNat;
    }

    public void setShortDescNat(String shortDescNat) {
        this.shortDescNat = shortDescNat;
    }

    public String getIsRequireSmartApp() {
        return isRequireSmartApp;
    }

    public void setIsRequireSmartApp(String isRequireSmartApp) {
        this.isRequireSmartApp = isRequireSmartApp;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPlateColor() {
        return plateColor;
    }

    public void setPlateColor(String plateColor) {
        this.plateColor = plateColor;
    }

    public String getPlateType() {
        return plateType;
    }
}
