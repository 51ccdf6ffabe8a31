/*
 * Bundles a nearest zone, a list of parking_vehicle entries and a balance stored as text into one
 * mutable object, and every field is null until its setter runs.
 */
package com.cysaria.rtadubai.sharedModels;

import java.util.ArrayList;

public class ParkingDetails {

    private
    NearestZone nearestZone;
    private
    ArrayList<parking_vehicle> parkedVehicles;
    private
    String parkingBalance;

    public NearestZone getNearestZone() {
        return nearestZone;
    }

    public void setNearestZone(NearestZone nearestZone) {
        this.nearestZone = nearestZone;
    }

    /**
     * Returns the stored list itself, so changes made through it show up here.
     */
    public ArrayList<parking_vehicle> getParkedVehicles() {
        return parkedVehicles;
    }

    public void setParkedVehicles(ArrayList<parking_vehicle> parkedVehicles) {
        this.parkedVehicles = parkedVehicles;
    }

    public String getParkingBalance() {
        return parkingBalance;
    }

    public void setParkingBalance(String parkingBalance) {
        this.parkingBalance = parkingBalance;
    }
}
