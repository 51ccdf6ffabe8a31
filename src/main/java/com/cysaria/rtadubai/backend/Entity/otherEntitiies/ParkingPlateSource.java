/*
 * Holds one plate source entry, identified by Source_id and Source_code, with English and native
 * long and short descriptions. Its toString returns only the long description for the current
 * locale.
 */
package com.cysaria.rtadubai.backend.Entity.otherEntitiies;

import com.cysaria.rtadubai.RTA;

public class ParkingPlateSource {
    /**
     * These fields are package-private, so classes in this package can read and write them without
     * the accessors.
     */
    String Source_id;
    String DescEng;
    String DescNat;
    String Source_code;
    String shortDescNat;
    String shortDescEng;

    @Override
    public String toString() {
        String desc;
        try {
            // The rule matches the other plate classes: "en", "ru" or "hi", ignoring case, pick
            // DescEng, and anything else picks DescNat. The short descriptions are never used
            // here.
            if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en")
                    || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")
                    || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi"))
                desc = DescEng;
            else
                desc = DescNat;
        }catch (Exception e){
            // Any exception from the locale lookup silently falls back to the English description,
            // with nothing printed.
            desc=DescEng;
        }
        return desc;
    }

    public String getSource_id() {
        return Source_id;
    }

    public void setSource_id(String source_id) {
        Source_id = source_id;
    }

    public String getDescEng() {
        return DescEng;
    }

    public void setDescEng(String descEng) {
        DescEng = descEng;
    }

    public String getDescNat() {
        return DescNat;
    }

    public void setDescNat(String descNat) {
        DescNat = descNat;
    }

    public String getSource_code() {
        return Source_code;
    }

    public void setSource_code(String source_code) {
        Source_code = source_code;
    }

    public String getShortDescNat() {
        return shortDescNat;
    }

    public void setShortDescNat(String shortDescNat) {
        this.shortDescNat = shortDescNat;
    }

    public String getShortDescEng() {
        return shortDescEng;
    }

    public void setShortDescEng(String shortDescEng) {
        this.shortDescEng = shortDescEng;
    }
}
