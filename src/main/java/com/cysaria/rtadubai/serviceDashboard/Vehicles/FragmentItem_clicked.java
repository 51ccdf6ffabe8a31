/*
 * Callback that passes a clicked item's text to its listener.
 */
package com.cysaria.rtadubai.serviceDashboard.Vehicles;

public interface FragmentItem_clicked {
    public void onitemClicked(String item);

}
