/*
 * Success and failure callbacks, both without arguments, so neither carries any result data.
 */
package com.cysaria.rtadubai.Interfaces;

public interface FareCalculaterDelegate {

    void fareCalculaterSuccess();

    void fareCalculaterFailure();

}
