/*
 * Callback pair through which a vehicle test center lookup returns the list of centers or an error
 * message.
 */
package com.cysaria.rtadubai.Watch_utils.delegates;

import com.cysaria.rtadubai.serviceDashboard.Vehicles.Test_center.test_center;

import java.util.ArrayList;

public interface VehicleTestCentersDelegate {

    public void onGetVehicleTestCentersSuccess(ArrayList<test_center> VehicleTestCenters);

    public void onGetVehicleTestCentersFailure(String errorMessage);
}
