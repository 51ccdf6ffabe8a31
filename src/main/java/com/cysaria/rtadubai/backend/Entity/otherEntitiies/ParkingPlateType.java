/*
 * One plate type entry that carries a plateSource_id, localized long and short descriptions, and
 * an isRequireSmartApp value kept as a string. Its toString picks the long description for the app
 * locale.
 */
package com.cysaria.rtadubai.backend.Entity.otherEntitiies;

import com.cysaria.rtadubai.RTA;

public class ParkingPlateType {
    /**
     * These fields are package-private. isRequireSmartApp is a plain string, and nothing here
     * tests or restricts its value.
     */
    String plateType_id;
    String plateSource_id;
    String shortDescEng;
    String descEng;
    String descNat;
    String shortDescNat;
    String isRequireSmartApp;

    @Override
    public String toString() {
        String desc;
        try {

        // A locale of "en", "ru" or "hi" in any case gives descEng, and any other value gives
        // descNat; for example, "Ru" gives descEng.
        if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en")
                || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")
                || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi"))
            desc = descEng;
        else
            desc = descNat;
        }catch (Exception e){
            // A failed locale lookup falls back to descEng without logging. The result is
            // therefore null only when the selected description was never set.
            desc=descEng;
        }
        return desc;
    }

    public String getPlateType_id() {
        return plateType_id;
    }

    public void setPlateType_id(String plateType_id) {
        this.plateType_id = plateType_id;
    }

    public String getPlateSource_id() {
        return plateSource_id;
    }

    public void setPlateSource_id(String plateSource_id) {
        this.plateSource_id = plateSource_id;
    }

    public String getShortDescEng() {
        return shortDescEng;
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
}
