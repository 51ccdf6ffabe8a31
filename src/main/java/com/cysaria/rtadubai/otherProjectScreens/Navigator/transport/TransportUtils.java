/*
 * Static helpers for transport stops: one builds a nearby-search request URL, one filters a list
 * by type, and two load tram and marine stops from bundled JSON assets and stamp each entry with
 * its type. The filter and the asset loaders return ArrayLists of Transportation whose type field
 * is set.
 */
package com.cysaria.rtadubai.otherProjectScreens.Navigator.transport;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.otherProjectScreens.Navigator.transport.enums.TransportationType;
import com.cysaria.rtadubai.otherProjectScreens.Navigator.transport.models.Transportation;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class TransportUtils {

    /**
     * Static and changed by getUrl, so it keeps the last value set across calls.
     */
    static int PROXIMITY_RADIUS = 200000;

    /**
     * The search is centred on a fixed coordinate. "subway_station" sets a radius of 200000 metres
     * and "bus_station" 20000, compared case-insensitively; any other type reuses the radius the
     * previous call left, e.g. a tram query after a bus query gets 20000.
     */
    public static String getUrl(String nearbyPlace) {
        if (nearbyPlace.equalsIgnoreCase("subway_station")) {
            PROXIMITY_RADIUS = 200000;
        } else if (nearbyPlace.equalsIgnoreCase("bus_station")) {
            PROXIMITY_RADIUS = 20000;
        }

        StringBuilder googlePlacesUrl = new StringBuilder("https://maps.googleapis.com/maps/api/place/nearbysearch/json?");
        googlePlacesUrl.append("location=" + 25.2048 + "," + 55.2708);
        googlePlacesUrl.append("&radius=" + PROXIMITY_RADIUS);
        googlePlacesUrl.append("&type=" + nearbyPlace);
        googlePlacesUrl.append("&key=" + "YOUR_API_KEY");

        Log.d("getUrl", googlePlacesUrl.toString());
        return (googlePlacesUrl.toString());
    }

    /**
     * Returns a new list in input order holding only entries whose type equals the given one; an
     * empty input or no match gives an empty list.
     */
    public static List<Transportation> filterTransportationByType(List<Transportation> transportations, TransportationType transportationType){

        List<Transportation> filteredTransportationList = new ArrayList<>();

        for(int i = 0; i < transportations.size(); i++){
            if(transportations.get(i).getTransportationType().equals(transportationType)){
                filteredTransportationList.add(transportations.get(i));
            }
        }

        return filteredTransportationList;
    }

    /**
     * Every parsed entry is set to TRAM after gson fills it, overriding any type the JSON held.
     */
    public static List<Transportation> getTramStations(){
        String jsonFileName = loadJSONFromAsset("TramStations.json");
        Gson gson = new Gson();

        List<Transportation> trams = gson.fromJson(
                jsonFileName, new TypeToken<ArrayList<Transportation>>() {}.getType());

        for(int i = 0; i < trams.size(); i++){
            trams.get(i).setTransportationType(TransportationType.TRAM);
        }

        return trams;
    }

    /**
     * Same steps as getTramStations but for the marine asset, with each entry set to MARINE.
     */
    public static List<Transportation> getMarineStations(){
        String jsonFileName = loadJSONFromAsset("MarineStations.json");
        Gson gson = new Gson();

        List<Transportation> trams = gson.fromJson(
                jsonFileName, new TypeToken<ArrayList<Transportation>>() {}.getType());

        for(int i = 0; i < trams.size(); i++){
            trams.get(i).setTransportationType(TransportationType.MARINE);
        }

        return trams;
    }

    /**
     * Reads the whole asset into one buffer sized by available() and decodes it as UTF-8; an
     * IOException is printed and null is returned.
     */
    private static String loadJSONFromAsset(String jsonFileName) {
        String json = null;
        try {
            InputStream is = RTA.getContext().getAssets().open(jsonFileName);

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");

        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

}
