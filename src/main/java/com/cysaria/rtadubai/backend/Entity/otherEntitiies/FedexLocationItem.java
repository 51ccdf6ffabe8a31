/*
 * Holds one FedEx location as four strings, its emirate code, id and two descriptions, each stored
 * and returned unchanged.
 */
package com.cysaria.rtadubai.backend.Entity.otherEntitiies;

/** A FedEx delivery place of the lookups: its emirate code and English and Arabic description. */
public class FedexLocationItem {
    /**
     * emiCode and id are separate values; nothing here ties a location id to its emirate code.
     */
    private String emiCode;
    private String descriptionAr;
    private String descriptionEn;
    private String id;

    public String getEmiCode() {
        return emiCode;
    }

    public void setEmiCode(String emiCode) {
        this.emiCode = emiCode;
    }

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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
