/*
 * Callback contract for a metro-station lookup: one method receives the resulting list of
 * Transportation items, the other reports failure.
 */
package com.cysaria.rtadubai.otherProjectScreens.Navigator.transport.interfaces;

import com.cysaria.rtadubai.otherProjectScreens.Navigator.transport.models.Transportation;

import java.util.List;

public interface GetMetroStationDelegate {

    void onGetMetroStationSuccess(List<Transportation> metroStations);
    void onGetMetroStationFailure();
}
