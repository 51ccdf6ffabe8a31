/*
 * Single callback that hands the implementer one ParkingZoneItem.
 */
package com.cysaria.rtadubai.Interfaces;

import com.cysaria.rtadubai.backend.Entity.otherEntitiies.ParkingZoneItem;

public interface DoneParkingDelegate {

    void onDone(ParkingZoneItem zone);

}
