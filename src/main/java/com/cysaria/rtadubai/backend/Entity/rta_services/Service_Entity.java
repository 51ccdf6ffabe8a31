/*
 * Each field is set once by the constructor and afterwards only read. No setters exist, so an
 * instance does not change once built.
 */
package com.cysaria.rtadubai.backend.Entity.rta_services;

/** One RTA service: its id, and English and Arabic name and description. */
public class Service_Entity {
    private String id;
    private String name;
    private String name_ar;
    private String description;
    private String description_ar;

    /**
     * Takes the values in field order: id, English name, Arabic name, English description, Arabic
     * description. Two swapped Strings would go unnoticed.
     */
    public Service_Entity(String id, String name, String name_ar, String description, String description_ar) {
        this.id = id;
        this.name = name;
        this.name_ar = name_ar;
        this.description = description;
        this.description_ar = description_ar;
    }

    public String getName() {
        return name;
    }

    public String getName_ar() {
        return name_ar;
    }

    public String getDescription() {
        return description;
    }

    public String getDescription_ar() {
        return description_ar;
    }
}
