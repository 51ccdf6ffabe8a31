/*
 * Groups card designs under one id, a category id and a price string, and keeps the list of design
 * items as given. Fields are package-private, so code in the same package can reach them without
 * the accessors.
 */
package com.cysaria.rtadubai.backend.Entity.otherEntitiies;

import java.util.ArrayList;

public class NolCard_Design_Group {
    /**
     * Defaults to 0 until setId is called.
     */
    int id;

    @Override
    public String toString() {
        // Leaves out CategoriyId; the design list prints through the toString of each of its
        // elements.
        return "NolCard_Design_Group{" +
                "id=" + id +
                ", price='" + price + '\'' +
                ", NolCards_design=" + NolCards_design +
                '}';
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    String price;
    ArrayList<special_Design_item> NolCards_design;

    public int getId() {
        return id;
    }

    public String getCategoriyId() {
        return CategoriyId;
    }

    public void setCategoriyId(String categoriyId) {
        CategoriyId = categoriyId;
    }

    String CategoriyId;

    public void setId(int id) {
        this.id = id;
    }

    public ArrayList<special_Design_item> getNolCards_design() {
        return NolCards_design;
    }

    public void setNolCards_design(ArrayList<special_Design_item> nolCards_design) {
        NolCards_design = nolCards_design;
    }
}
