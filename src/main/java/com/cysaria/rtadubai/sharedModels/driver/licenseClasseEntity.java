package com.cysaria.rtadubai.sharedModels.driver;

import java.util.Date;

/**
 * One vehicle class of a driving licence (e.g. light vehicle), with its issue date and whether it
 * is for automatic gear only ("isAutomatic" as the licence service gives it).
 */
public class licenseClasseEntity {
    private String descriptionEn;
    private String descriptionAr;
    private Date issueDate;
    private String isAutomatic;

    public licenseClasseEntity(String descriptionEn, String descriptionAr, Date issueDate, String isAutomatic) {
        this.descriptionEn = descriptionEn;
        this.descriptionAr = descriptionAr;
        this.issueDate = issueDate;
        this.isAutomatic = isAutomatic;
    }

    public String getDescriptionEn() {
        return descriptionEn;
    }

    public String getDescriptionAr() {
        return descriptionAr;
    }

    public Date getIssueDate() {
        return issueDate;
    }

    public String getIsAutomatic() {
        return isAutomatic;
    }
}
