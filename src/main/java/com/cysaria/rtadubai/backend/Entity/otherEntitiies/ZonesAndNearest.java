/*
 * Groups two lists of ParkingZoneItem, one for all zones and one for the nearest. Both stay null
 * until their setters run, and each setter keeps the caller's list reference rather than a copy.
 */
package com.cysaria.rtadubai.backend.Entity.otherEntitiies;

import java.util.ArrayList;

public class ZonesAndNearest {
    ArrayList<ParkingZoneItem> allZone;
    ArrayList<ParkingZoneItem> nearest;

    public ArrayList<ParkingZoneItem> getNearest() {
        return nearest;
    }

    public void setNearest(ArrayList<ParkingZoneItem> nearest) {
        this.nearest = nearest;
    }

    public ArrayList<ParkingZoneItem> getAllZone() {
        return allZone;
    }

    public void setAllZone(ArrayList<ParkingZoneItem> allZone) {
        this.allZone = allZone;
    }
}
