/*
 * Callback pair with a success method that may throw the checked JSONException or IOException, and
 * a failure method that receives a String.
 */
package com.cysaria.rtadubai.Interfaces;

import java.io.IOException;

import org.json.JSONException;

public interface ConnectionDelegateGeneralList {

    void OnGeneralTran_Success() throws JSONException, IOException;

    void OnGeneralTran_Failure(String Exp);

}
