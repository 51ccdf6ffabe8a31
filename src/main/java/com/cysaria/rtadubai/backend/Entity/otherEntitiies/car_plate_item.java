package com.cysaria.rtadubai.backend.Entity.otherEntitiies;

/**
 * A plate that the user adds for parking (ExtendParking, from the add-plate screen's result): its
 * code (colour), its source (issuing emirate) and its number.
 */
public class car_plate_item {
    private final String code;
    private final String source;
    private final String number;

    public car_plate_item(String code, String source, String number) {
        this.code = code;
        this.source = source;
        this.number = number;
    }
}
