package com.cysaria.rtadubai.backend.Entity.otherEntitiies;

/** One level of a multi-storey parking, named in Arabic and English. */
public class parkingLevel {
    private String level_ar;
    private String level_en;

    public void setLevel_ar(String level_ar) {
        this.level_ar = level_ar;
    }

    public void setLevel_en(String level_en) {
        this.level_en = level_en;
    }
}
