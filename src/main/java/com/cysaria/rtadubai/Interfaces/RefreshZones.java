/*
 * Single callback that receives a list of zones together with an int zone id.
 */
package com.cysaria.rtadubai.Interfaces;

import com.cysaria.rtadubai.backend.Entity.otherEntitiies.ParkingZoneItem;

import java.util.ArrayList;

public interface RefreshZones {

    void refreshZones(ArrayList<ParkingZoneItem> zones,int zoneId);

}
