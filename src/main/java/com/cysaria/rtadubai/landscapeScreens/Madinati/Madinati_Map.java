/*
 * Lets the user pick a point on a map and returns it with a street address to the screen that
 * started it. When the map is ready it is centred on the GPS fix, or on a default coordinate, and
 * that point becomes the selection; each long press replaces the marker and the selection. Done
 * runs StreetAPITask, which fetches Google Geocoding JSON for the point on a background thread.
 * Back on the UI thread the task returns lat, lon and the first result's formatted_address with
 * RESULT_OK. Close returns RESULT_CANCELED, and both exits set Madinati.inToStart to true.
 */
package com.cysaria.rtadubai.landscapeScreens.Madinati;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;

import com.google.android.m4b.maps.CameraUpdateFactory;
import com.google.android.m4b.maps.GoogleMap;
import com.google.android.m4b.maps.MapFragment;
import com.google.android.m4b.maps.OnMapReadyCallback;
import com.google.android.m4b.maps.model.CameraPosition;
import com.google.android.m4b.maps.model.LatLng;
import com.google.android.m4b.maps.model.MarkerOptions;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.projectUtils.Utils.CustomProgressDialog;
import com.cysaria.rtadubai.projectUtils.Utils.GPSTracker;
import com.cysaria.rtadubai.projectUtils.Utils.ServiceCall;
import com.cysaria.rtadubai.projectUtils.pop_ups.PopUp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Madinati_Map extends FragmentActivity
        implements OnMapReadyCallback {
    /**
     * Null until onMapReady runs, then replaced by each long press; Done and onPostExecute both
     * read it.
     */
    LatLng latLngSelected;
    /**
     * Shown when Done starts the lookup and dismissed on each path through onPostExecute.
     */
    ProgressDialog progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_madinati__map);
        progress = CustomProgressDialog.ctor(this);

        final View back = findViewById(R.id.close);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Madinati_Map.this.setResult(RESULT_CANCELED);
                Madinati.inToStart = true;
                Madinati_Map.this.finish();
                overridePendingTransition(R.anim.defff, R.anim.bottom_out);
            }
        });
        View done = findViewById(R.id.done);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // latLngSelected is assigned only in onMapReady. Tapping Done before the map is
                // ready does nothing.
                if (latLngSelected == null)
                    return;
                progress.show();
                new StreetAPITask(latLngSelected.latitude, latLngSelected.longitude).execute();

            }
        });

        // Taken from the platform fragment manager rather than the support one; getMapAsync calls
        // onMapReady on this activity once the map is ready.
        MapFragment mapFragment = (MapFragment) getFragmentManager()
                .findFragmentById(R.id.taxi_map_container);

        mapFragment.getMapAsync(this);
    }


    @Override
    public void onMapReady(final GoogleMap googleMap) {
        System.out.println("map readyk 868686868686589569865986985698659856");
        GPSTracker s = new GPSTracker(this);
        System.out.println("map s.getLatitude " + Double.toString(s.getLatitude()));
        System.out.println("map s.getLongitude" + Double.toString(s.getLongitude()));
        String l="موقعي";
        googleMap.setMyLocationEnabled(true);

        // Default target, kept when no location fix is available.
        LatLng myPlace = new LatLng(25.2048, 55.2708);


        // A failure while reading the fix or moving the camera is only logged, and the marker and
        // selection below are still set.
        try {

            if (s.canGetLocation()) {
                double lat = s.getLatitude();
                double lon = s.getLongitude();
                // A latitude of exactly 0 counts as no fix and keeps the default; the longitude is
                // not checked.
                if (lat != 0)
                    myPlace = new LatLng(lat, lon);
            }
            System.out.println("select_zone.run ccc 55");

                CameraPosition cameraPosition = new CameraPosition.Builder()
                        .target(myPlace)
                        .zoom(12)
                        .tilt(40)
                        .build();

                googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));



        } catch (Exception eex) {
            System.out.println("click park : error during animate camera");
            eex.printStackTrace();
        }

        // RTA.lang 0 selects the English title; any other value uses the string in l, prefixed
        // with U+200E, the left-to-right mark.
        if(RTA.lang == 0)
            googleMap.addMarker(new MarkerOptions().title("Current Location").position(myPlace));
        else
            googleMap.addMarker(new MarkerOptions().title("\u200e" + l).position(myPlace));
        this.latLngSelected = myPlace;
        googleMap.setOnMapLongClickListener(new GoogleMap.OnMapLongClickListener() {
            @Override
            public void onMapLongClick(LatLng latLng) {
                // Clearing removes every marker, the starting one included, so only the newly
                // pressed point stays marked.
                googleMap.clear();
                String h="موقع المشكلة";
                if(RTA.lang == 0)
                    googleMap.addMarker(new MarkerOptions().title("Problem  Location").position(latLng));
                else
                    googleMap.addMarker(new MarkerOptions().title("\u200e"+h).position(latLng));

                Madinati_Map.this.latLngSelected = latLng;

                Log.d("map from long Click", Double.toString(latLngSelected.latitude));
                Log.d("map from long Click", Double.toString(latLngSelected.longitude));
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        RTA.setLocale(getApplicationContext(),RTA.getSharePrefrenceLocale(getApplicationContext()));
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onRestoreInstanceState(savedInstanceState, persistentState);
        RTA.setLocale(getApplicationContext(),RTA.getSharePrefrenceLocale(getApplicationContext()));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        RTA.setLocale(getApplicationContext(),RTA.getSharePrefrenceLocale(getApplicationContext()));
    }
    /***********************************************************************************************
     * Reverse-geocodes the selected point and returns its address
     * to the calling screen.
     * **********************************************************************************************/


    private class StreetAPITask extends AsyncTask<String, Void, String> {

        String url;
        String response;

        /**
         * Builds the Geocoding URL from the coordinates with Double.toString; for example, 25.1
         * and 55.2 give "...latlng=25.1,55.2".
         */
        public StreetAPITask(double lat, double lon) {

            // the url creation

            this.url = "https://maps.googleapis.com/maps/api/geocode/json?latlng=" + Double.toString(lat)  + "," + Double.toString(lon);
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            System.out.println("onPreExecute");

        }

        @Override
        protected String doInBackground(String... params) {
            ServiceCall serviceCall = new ServiceCall();
            System.out.println("url = " + url);
            // Runs off the UI thread, and the returned string is passed to onPostExecute on the UI
            // thread.
            return serviceCall.getJSONString(this.url);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            this.response = result;
            String formatted_address = "";
            // we have to get the response in suitable format

            try {
                // Only the first entry of "results" is used. An empty array makes getJSONObject(0)
                // throw JSONException, which leads to the error popup.
                JSONObject jsonObj = new JSONObject(response);
                JSONArray res = jsonObj.getJSONArray("results");
                System.out.println("result size = " + res.length());
                int num = 0;
                JSONObject item = res.getJSONObject(num);
                // getJSONArray throws when "address_components" is missing, so a first result
                // without it also goes to the error popup.
                item.getJSONArray("address_components");
                formatted_address = item.getString("formatted_address");

                // The coordinates are read when the response arrives, not when Done was tapped, so
                // a long press made during the request changes the returned lat and lon.
                Intent resultIntent = new Intent().putExtra("lat" , latLngSelected.latitude).putExtra("lon" , latLngSelected.longitude).putExtra("address" , formatted_address);
                setResult(RESULT_OK , resultIntent);
                progress.dismiss();
                Madinati.inToStart = true;
                Madinati_Map.this.finish();
                overridePendingTransition(R.anim.defff, R.anim.bottom_out);
            } catch (JSONException e) {
                // Both catch paths dismiss the progress dialog and show a popup with an empty
                // title and body; the activity stays open, so Done can be tapped again.
                progress.dismiss();
                PopUp.uiShowError_Portraite(Madinati_Map.this, "", "");
            } catch (Exception e) {
                progress.dismiss();
                PopUp.uiShowError_Portraite(Madinati_Map.this, "", "");

            }


        }
    }
}
