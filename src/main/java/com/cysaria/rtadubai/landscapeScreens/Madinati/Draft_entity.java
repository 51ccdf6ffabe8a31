package com.cysaria.rtadubai.landscapeScreens.Madinati;

import com.cysaria.rtadubai.backend.Entity.otherEntitiies.MadinatiForm;

import java.util.Date;

/**
 * A Madinati report saved as a draft (kept as JSON in the "cash_file_madinati" cache): when it was saved, the
 * street it is about, and the report form as the user left it.
 */
public class Draft_entity {

    private Date date;
    private String street;
    private MadinatiForm form;

    public Draft_entity(Date date, String street, MadinatiForm form) {
        this.date = date;
        this.street = street;
        this.form = form;
    }

    public Date getDate() {
        return date;
    }

    public String getStreet() {
        return street;
    }

    public MadinatiForm getForm() {
        return form;
    }

    @Override
    public String toString() {
        return "Draft " + date + " " + street;
    }
}
