/*
 * Callback contract of two success and failure pairs; the failure methods take no arguments and
 * the success methods receive ParkingZoneItem lists.
 */
package com.cysaria.rtadubai.Interfaces;

import com.cysaria.rtadubai.backend.Entity.otherEntitiies.ParkingZoneItem;

import java.util.ArrayList;

public interface ClickAndParkDelegate {

    void onRetrieveParkingZonesFailure();

    void onRetrieveParkingZonesSuccess(ArrayList<ParkingZoneItem> list_Zones);

    void onRetrieveNearestZonesFailure();

    /**
     * Receives two separate lists, one of nearby stations and one of all zones.
     */
    void onRetrieveNearestZonesSuccess(ArrayList<ParkingZoneItem> nearStations, ArrayList<ParkingZoneItem> listZones);

}
