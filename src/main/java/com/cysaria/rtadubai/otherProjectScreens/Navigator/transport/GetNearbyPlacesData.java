/*
 * Downloads a nearby-search response on a background thread, parses it into Transportation entries
 * and pins them on a map. execute must receive four arguments in order: the GoogleMap, the URL, a
 * GetMetroStationDelegate and the TransportationType to stamp on every result. onPostExecute tags
 * each parsed place with that type, redraws the map through ShowNearbyPlaces and reports the list
 * to the delegate, or reports failure when the response is missing or too short. The map sits in a
 * static field, so ShowNearbyPlaces can also be called directly and draws on the map from the
 * latest task.
 */
package com.cysaria.rtadubai.otherProjectScreens.Navigator.transport;

import android.os.AsyncTask;
import android.util.Log;

import com.google.android.m4b.maps.CameraUpdateFactory;
import com.google.android.m4b.maps.GoogleMap;
import com.google.android.m4b.maps.model.BitmapDescriptorFactory;
import com.google.android.m4b.maps.model.LatLng;
import com.google.android.m4b.maps.model.MarkerOptions;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.otherProjectScreens.Navigator.transport.enums.TransportationType;
import com.cysaria.rtadubai.otherProjectScreens.Navigator.transport.interfaces.GetMetroStationDelegate;
import com.cysaria.rtadubai.otherProjectScreens.Navigator.transport.models.Transportation;
import com.cysaria.rtadubai.projectUtils.Utils.GoogleMapUtils;
import com.cysaria.rtadubai.projectUtils.animationUtils.AnimationUtils;

import java.util.List;

import org.json.JSONObject;

public class GetNearbyPlacesData extends AsyncTask<Object, String, String> {

    String googlePlacesData;
    String url;

    /**
     * Static, so it is shared by every instance; each doInBackground replaces it with its own map,
     * and ShowNearbyPlaces draws on whichever was stored last.
     */
    static GoogleMap mMap;

    GetMetroStationDelegate getMetroStationDelegate;
    TransportationType transportationType;

    /**
     * Does nothing until a task has stored a map. Otherwise it clears all existing markers first,
     * so only the given list is shown afterwards; an empty list leaves a blank map.
     */
    public static void ShowNearbyPlaces(List<Transportation> nearbyPlacesList) {
        if (mMap != null) {
            mMap.clear();
            for (int i = 0; i < nearbyPlacesList.size(); i++) {

                Log.d("onPostExecute", "Entered into showing locations");
                MarkerOptions markerOptions = new MarkerOptions();
                Transportation googlePlace = nearbyPlacesList.get(i);
                // Coordinates are held as strings; a value that is not a number throws
                // NumberFormatException and ends the loop with the remaining places undrawn.
                double lat = Double.parseDouble(googlePlace.getLatitude());
                double lng = Double.parseDouble(googlePlace.getLongitude());
                String placeName = googlePlace.getPlaceName();
                String vicinity = googlePlace.getVicinity();
                LatLng latLng = new LatLng(lat, lng);
                markerOptions.position(latLng);

                System.out.println("GetNearbyPlacesData.ShowNearbyPlaces googlePlace : " + googlePlace.getPlaceName());

                // The metro pin is used at its drawable size, while bus, tram and marine pins are
                // scaled from named drawables; a type matching none of these keeps the default
                // marker.
                if (googlePlace.getTransportationType().equals(TransportationType.METRO)) {
                    markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.transport_metro_pin));
                } else if (googlePlace.getTransportationType().equals(TransportationType.BUS)) {
                    markerOptions.icon(BitmapDescriptorFactory.fromBitmap(GoogleMapUtils.resizeMapIcons("transport_bus_pin", AnimationUtils.pxFromDp(24, 90), AnimationUtils.pxFromDp(32, 100))));
                } else if (googlePlace.getTransportationType().equals(TransportationType.TRAM)) {
                    markerOptions.icon(BitmapDescriptorFactory.fromBitmap(GoogleMapUtils.resizeMapIcons("transport_tram_pin", AnimationUtils.pxFromDp(24, 90), AnimationUtils.pxFromDp(32, 100))));
                } else if (googlePlace.getTransportationType().equals(TransportationType.MARINE)) {
                    markerOptions.icon(BitmapDescriptorFactory.fromBitmap(GoogleMapUtils.resizeMapIcons("transport_marine_pin", AnimationUtils.pxFromDp(24, 90), AnimationUtils.pxFromDp(32, 100))));
                }

                markerOptions.title(placeName);

                // The snippet holds JSON with a single "title" key, which both info window
                // adapters parse to fill their text.
                JSONObject markerInfo = new JSONObject();

                try {
                    markerInfo.put("title", placeName);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                markerOptions.snippet(markerInfo.toString());

                System.out.println("GetNearbyPlacesData.ShowNearbyPlaces pin title: " + placeName);

                mMap.addMarker(markerOptions);

                //move map camera
                mMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
                // The camera moves to each marker in turn, so the map ends centred on the last
                // place in the list, zoomed to level 12.
                mMap.animateCamera(CameraUpdateFactory.zoomTo(12));

            }
        }
    }

    @Override
    protected String doInBackground(Object... objects) {
        try {
            Log.d("GetNearbyPlacesData", "doInBackground entered");
            // The casts rely on the argument order map, URL, delegate, type; a missing or mistyped
            // argument throws and is logged, and the task returns null.
            mMap = (GoogleMap) objects[0];
            url = (String) objects[1];
            getMetroStationDelegate = (GetMetroStationDelegate) objects[2];
            transportationType = (TransportationType) objects[3];
            DownloadUrl downloadUrl = new DownloadUrl();
            googlePlacesData = downloadUrl.readUrl(url);

            System.out.println("GetNearbyPlacesData.doInBackground: " + googlePlacesData);
            Log.d("GooglePlacesReadTask", "doInBackground Exit");
        } catch (Exception e) {
            Log.d("GooglePlacesReadTask", e.toString());
        }
        return googlePlacesData;
    }

    @Override
    protected void onPostExecute(String result) {

        System.out.println("GetNearbyPlacesData.onPostExecute result: " + result);

        // Anything shorter than seven characters counts as failure, including null after a failed
        // download; e.g. an empty string goes to onGetMetroStationFailure.
        if (result != null && result.length() >= 7) {
            DataParser dataParser = new DataParser();
            List<Transportation> nearbyPlacesList = dataParser.parse(result);

            for (int i = 0; i < nearbyPlacesList.size(); i++) {
                // Set before ShowNearbyPlaces, which picks each pin's icon from this type.
                nearbyPlacesList.get(i).setTransportationType(transportationType);
            }

            ShowNearbyPlaces(nearbyPlacesList);

            // The delegate receives the same list that was just drawn.
            getMetroStationDelegate.onGetMetroStationSuccess(nearbyPlacesList);
        } else {
            getMetroStationDelegate.onGetMetroStationFailure();
        }

        Log.d("GooglePlacesReadTask", "onPostExecute Exit");
    }

}
