package com.cysaria.rtadubai.backend.Entity.renew_driver_lisence;

import java.util.Date;

/** One class of a driving licence (e.g. light vehicle), as read from the licence details: names, issue date, automatic or not. */
public class licenseClasseEntity {
    public final String descriptionEn;
    public final String descriptionAr;
    public final Date issueDate;
    public final String isAutomatic;

    public licenseClasseEntity(String descriptionEn, String descriptionAr, Date issueDate, String isAutomatic) {
        this.descriptionEn = descriptionEn;
        this.descriptionAr = descriptionAr;
        this.issueDate = issueDate;
        this.isAutomatic = isAutomatic;
    }
}
