/*
 * Success passes a balance String, and failure passes a message String.
 */
package com.cysaria.rtadubai.Interfaces;

public interface TopUpParkingDelegate {

    void TopUpSuccess(String Nol_Baance);

    void TopUpFailure(String Exep);

}
