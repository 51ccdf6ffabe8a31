/*
 * onSuccess may throw the checked JSONException, which callers must handle, and onFailure receives
 * a message string.
 */
package com.cysaria.rtadubai.Interfaces;

import org.json.JSONException;

public interface ViewDelegate {

    void onSuccess() throws JSONException;

    void onFailure(String exp);

}
