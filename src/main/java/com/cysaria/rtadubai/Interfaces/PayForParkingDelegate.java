/*
 * Success passes a transaction id, a vehicle string and a parking_response, while failure passes
 * only a message.
 */
package com.cysaria.rtadubai.Interfaces;

import com.cysaria.rtadubai.backend.Entity.otherEntitiies.parking_response;

public interface PayForParkingDelegate {

    void PaySuccess(String transactionId, String vehicle, parking_response payResponse);

    void PayFailure(String failureMessage);

}
