/*
 * The success callback carries an int count; the failure callback carries nothing.
 */
package com.cysaria.rtadubai.Interfaces;

public interface RTALocationDelegate {

    void onLocationSuccess(int locationCount);

    void onLocationFailure();

}
