/*
 * Callback contract of four methods: two success callbacks that deliver a traffic file number
 * String or an ArrayList of UserVehicleItem, and a success and failure pair that take no
 * arguments.
 */
package com.cysaria.rtadubai.Interfaces;

import com.cysaria.rtadubai.backend.Entity.otherEntitiies.UserVehicleItem;

import java.util.ArrayList;

public interface VehicleRegisterationDelegate {

    void onRetrieveTrafficFileNoSuccess(String trafficFileNo);

    void onRetrieveUserVehiclesSuccess(ArrayList<UserVehicleItem> vehicles);

    void onVehicleRegisterationSuccess();

    void onVehicleRegisterationFailure();

}
