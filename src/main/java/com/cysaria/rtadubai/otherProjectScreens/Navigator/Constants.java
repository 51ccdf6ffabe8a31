/*
 * Holds integer codes for the places, POI and location searches, plus message strings. PlacesTag
 * is the only field that is not final.
 */
package com.cysaria.rtadubai.otherProjectScreens.Navigator;

public class Constants {

    public static final int PLACES_SEARCH = 1;
    public static final int POI_SEARCH = 2;
    public static final int LOCATIONS_SEARCH = 3;
    public static final String API_NOT_CONNECTED = "Google API not connected";
    public static final String SOMETHING_WENT_WRONG = "OOPs!!! Something went wrong...";
    public static String PlacesTag = "Google Places Auto Complete";
}
