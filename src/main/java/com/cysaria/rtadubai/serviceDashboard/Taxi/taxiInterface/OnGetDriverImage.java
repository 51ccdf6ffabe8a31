package com.cysaria.rtadubai.serviceDashboard.Taxi.taxiInterface;

/**
 * Interface for getting the driver image
 */
public interface OnGetDriverImage {
    /**
     * Called with the driver image URL once it has been retrieved.
     */
    void OnGetDriverImageSuccess(String url);
    /**
     * Called with a message when the driver image cannot be retrieved.
     */
    void OnGetDriverImageFailler(String msg);
}
