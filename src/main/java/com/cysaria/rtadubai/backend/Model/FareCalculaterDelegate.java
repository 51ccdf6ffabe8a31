/*
 * Callback interface with a single notice that a fare calculation succeeded.
 */
package com.cysaria.rtadubai.backend.Model;

public interface FareCalculaterDelegate {
    public void fareCalculaterSuccess();
}
