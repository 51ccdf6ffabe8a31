package com.cysaria.rtadubai.backend.Entity.otherEntitiies;

/** A driving licence number that the user has used, kept in the cache. */
public class license {
    private String license_number;

    public license(String license_number) {
        this.license_number = license_number;
    }

    public String getLicense_number() {
        return license_number;
    }
}
