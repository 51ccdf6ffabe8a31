/*
 * Success callback carries no data; the failure callback receives a message string.
 */
package com.cysaria.rtadubai.Interfaces;

public interface GreenPointsModelDelegate {
    void onGreenPointsModelDelegateSuccess();

    void onGreenPointsModelDelegateFail(String failureMessage);
}
