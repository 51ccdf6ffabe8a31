/*
 * Callback contract that passes a new keyboard height to onSizeChanged.
 */
package com.cysaria.rtadubai.serviceDashboard.Driver;

public interface OnSizeChangedListener {
    public void onSizeChanged(int keyboardHeight);
}
