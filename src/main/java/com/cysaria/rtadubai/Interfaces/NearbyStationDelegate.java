/*
 * Success and failure callbacks, neither of which takes arguments.
 */
package com.cysaria.rtadubai.Interfaces;

public interface NearbyStationDelegate {

    void nearbyStationSuccess();

    void nearbyStationFailler();
}
