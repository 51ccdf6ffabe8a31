/*
 * Success and failure callbacks; OnSuccess declares the checked JSONException and IOException,
 * which callers must catch or declare themselves.
 */
package com.cysaria.rtadubai.Interfaces;

import java.io.IOException;

import org.json.JSONException;

public interface ConnectionDelegate {

    public void OnSuccess() throws JSONException, IOException;

    public void OnFailure(String Exp);
}
