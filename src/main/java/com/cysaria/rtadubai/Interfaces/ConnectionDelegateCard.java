/*
 * Callback pair where the success method declares the checked JSONException and IOException, which
 * callers must handle, and the failure method receives a message string.
 */
package com.cysaria.rtadubai.Interfaces;

import java.io.IOException;

import org.json.JSONException;

public interface ConnectionDelegateCard {

    void OnCardFoundSuccess() throws JSONException, IOException;

    void OnCardFoundFailure(String Exp);

}
