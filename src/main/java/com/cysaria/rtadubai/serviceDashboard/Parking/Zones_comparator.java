/*
 * Orders parking zone items by ascending distance. Each distance is converted to a Double and
 * compared in Double's natural order.
 */
package com.cysaria.rtadubai.serviceDashboard.Parking;

import com.cysaria.rtadubai.backend.Entity.otherEntitiies.ParkingZoneItem;

import java.util.Comparator;

public class Zones_comparator implements Comparator<ParkingZoneItem> {

    @Override
    public int compare(ParkingZoneItem ob1, ParkingZoneItem ob2) {
        return Double.valueOf(ob1.getDistance()).compareTo(Double.valueOf(ob2.getDistance()));
    }
}
