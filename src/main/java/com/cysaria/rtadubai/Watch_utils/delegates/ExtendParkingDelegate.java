/*
 * Callback for a parking extension: success gives a message, the expiry value and the vehicle;
 * failure gives an error message.
 */
package com.cysaria.rtadubai.Watch_utils.delegates;

import com.cysaria.rtadubai.sharedModels.parking_vehicle;

public interface ExtendParkingDelegate {

    public void onExtendParkingSuccess(String successMessage, String ExpiryDate, parking_vehicle parking_vehicle);

    public void onExtendParkingFailure(String errorMessage);
}
