/*
 * Finds the station closest to the device and sends it to the watch. The constructor reads the GPS
 * position once, so getNearestStation always queries around the position captured at construction,
 * passing "5000" as the third argument. When the model reports success, the list is sorted with
 * the station comparator and cut to at most 15 entries. That list is then scanned for the smallest
 * distance, and the winning station is copied into a shared item for the watch. On failure nothing
 * is sent.
 */
package com.cysaria.rtadubai.Watch_utils.connection;

import android.content.Context;

import com.cysaria.rtadubai.Interfaces.NearbyStationDelegate;
import com.cysaria.rtadubai.Watch_utils.WatchAPIConnector;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.NearbyStationItem;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Nearest_Comparotor;
import com.cysaria.rtadubai.backend.Model.FareCalculatorModel;
import com.cysaria.rtadubai.projectUtils.Utils.GPSTracker;
import com.cysaria.rtadubai.sharedModels.SharedNearbyStationItem;

import java.util.ArrayList;
import java.util.Collections;

public class NearestStationConnection implements NearbyStationDelegate {
    FareCalculatorModel nearby;
    Double latitude;
    Double longitude;
    private Context context;

    public NearestStationConnection(Context context) {
            nearby = new FareCalculatorModel(context);
            nearby.setNearbyStationDelegate(this);
            GPSTracker gps = new GPSTracker(context);
            // The position is stored as boxed doubles, turned into strings for the request and
            // never refreshed later.
            latitude = gps.getLatitude();
            longitude = gps.getLongitude();
    }

    public void getNearestStation() {
        nearby.getNearbyStations(latitude.toString(), longitude.toString(), "5000");
    }

    @Override
    public void nearbyStationSuccess() {
        ArrayList<NearbyStationItem> near_List = nearby.getNearbyStationItemList();
        if (near_List != null && near_List.size() > 0) {
            Collections.sort(near_List, new Nearest_Comparotor());
            ArrayList<NearbyStationItem> rtaNearest_station_list = new ArrayList<NearbyStationItem>();
            // Keeps the first 15 entries after sorting, so a list of 20 gives entries 0 to 14. A
            // list of 15 or fewer is used as it is, sharing the model's list.
            if (near_List.size() > 15) {
                for (int i = 0; i < 15; i++) {
                    rtaNearest_station_list.add(near_List.get(i));
                }
            } else {
                rtaNearest_station_list = near_List;
            }

            // Starts from the first entry and replaces it only when a strictly smaller distance
            // appears, so ties keep the earlier station. Distances are parsed as floats, so each
            // must be numeric text.
            NearbyStationItem temp = rtaNearest_station_list.get(0);
            for (int i = 0; i < rtaNearest_station_list.size(); i++) {
                if (Float.valueOf(rtaNearest_station_list.get(i).getDistence().toString()) < Float.valueOf(temp.getDistence())) {
                    temp = rtaNearest_station_list.get(i);
                }
            }

            SharedNearbyStationItem sharedNearbyStationItem = new SharedNearbyStationItem();
            sharedNearbyStationItem.setName(temp.getName());
            sharedNearbyStationItem.setAr_name(temp.getAr_name());
            sharedNearbyStationItem.setDistence(temp.getDistence());
            sharedNearbyStationItem.setLat(temp.getLat());
            sharedNearbyStationItem.setLongt(temp.getLongt());
            WatchAPIConnector.sendNearestStation(sharedNearbyStationItem);
        }
    }

    @Override
    public void nearbyStationFailler() {

    }
}
