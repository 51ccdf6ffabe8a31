/*
 * Orders stations by ascending getDistence through Float comparison, so sorting a list puts the
 * nearest first.
 */
package com.cysaria.rtadubai.backend.Entity.otherEntitiies;

import java.util.Comparator;

public class Nearest_Comparotor implements Comparator<NearbyStationItem> {
    @Override
    public int compare(NearbyStationItem obj1, NearbyStationItem obj2) {
        return Float.valueOf(obj1.getDistence()).compareTo(Float.valueOf(obj2.getDistence()));
    }
}
