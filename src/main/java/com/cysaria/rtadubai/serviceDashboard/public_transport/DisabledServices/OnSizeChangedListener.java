/*
 * Callback interface that reports a new height as one int value.
 */
package com.cysaria.rtadubai.serviceDashboard.public_transport.DisabledServices;

public interface OnSizeChangedListener {
    void onSizeChanged(int height);
}
