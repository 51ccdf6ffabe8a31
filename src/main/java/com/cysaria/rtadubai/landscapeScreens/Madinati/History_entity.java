package com.cysaria.rtadubai.landscapeScreens.Madinati;

import java.util.Date;
import java.util.Objects;

/**
 * A Madinati report that was sent (kept as JSON in the "cash_file_madinati_history" cache): when, the street,
 * the case node the portal created, and the reference number once the portal has given one.
 */
public class History_entity {

    private Date date;
    private String street;
    private String nid;
    private String ref;

    public History_entity(Date date, String street, String nid) {
        this.date = date;
        this.street = street;
        this.nid = nid;
    }

    public Date getDate() {
        return date;
    }

    public String getStreet() {
        return street;
    }

    public String getNid() {
        return nid;
    }

    public String getRef() {
        return ref;
    }

    public void setRef(String ref) {
        this.ref = ref;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof History_entity)) return false;
        History_entity other = (History_entity) o;
        return Objects.equals(date, other.date) && Objects.equals(street, other.street) && Objects.equals(nid, other.nid);
    }

    @Override
    public int hashCode() {
        return Objects.hash(date, street, nid);
    }
}
