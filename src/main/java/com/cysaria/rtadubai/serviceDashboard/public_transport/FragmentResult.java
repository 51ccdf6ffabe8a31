/*
 * Single-method callback that passes a string message back to a listener.
 */
package com.cysaria.rtadubai.serviceDashboard.public_transport;

public interface FragmentResult {
    void  onResult(String message);
}
