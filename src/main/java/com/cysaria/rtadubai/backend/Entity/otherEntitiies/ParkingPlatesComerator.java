/*
 * Orders plate codes by their English long description using String.compareTo. The ordering is
 * case-sensitive (uppercase before lowercase), and both descriptions must be non-null.
 */
package com.cysaria.rtadubai.backend.Entity.otherEntitiies;

import java.util.Comparator;

public class ParkingPlatesComerator implements Comparator<ParkingPlateCode> {

    @Override
    public int compare(ParkingPlateCode p1, ParkingPlateCode p2) {
        String descEn1 = p1.getDescEng();
        String descEn2 = p2.getDescEng();
        return (descEn1.compareTo(descEn2));
    }
}
