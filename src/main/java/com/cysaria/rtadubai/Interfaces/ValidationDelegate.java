/*
 * Success and failure callbacks, neither of which takes arguments.
 */
package com.cysaria.rtadubai.Interfaces;

public interface ValidationDelegate {

    void onValidationSuccess();

    void onValidationFailure();

}
