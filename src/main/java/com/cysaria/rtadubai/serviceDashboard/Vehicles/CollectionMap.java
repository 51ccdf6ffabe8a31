/*
 * Shows service centers as map markers and, outside kiosk mode, returns the tapped marker's title
 * to the calling activity. onCreate reads the "kiosk" extra. In kiosk mode it loads kiosk centers
 * as JSON through CashUtils, parses them and hides the confirm button. Otherwise it leaves the
 * kiosk list empty and wires the confirm button. onMapReady plots the kiosk list or, when that
 * list is empty, the shared RTA.collectionMethods entries, picking Arabic or English text by the
 * stored locale. onMarkerClick records the tapped title in centername, which the confirm handler
 * sends back with RESULT_OK.
 */
package com.cysaria.rtadubai.serviceDashboard.Vehicles;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.google.android.m4b.maps.CameraUpdateFactory;
import com.google.android.m4b.maps.GoogleMap;
import com.google.android.m4b.maps.MapFragment;
import com.google.android.m4b.maps.OnMapReadyCallback;
import com.google.android.m4b.maps.model.LatLng;
import com.google.android.m4b.maps.model.Marker;
import com.google.android.m4b.maps.model.MarkerOptions;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.kiosk_center;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;
import com.cysaria.rtadubai.projectUtils.pop_ups.PopUp;

import java.util.ArrayList;

import org.json.JSONArray;

public class CollectionMap extends FragmentActivity implements OnMapReadyCallback, GoogleMap.OnMarkerClickListener {
    /**
     * Title of the last tapped marker. It stays empty until a marker is tapped, and the confirm
     * handler will not finish while it is empty.
     */
    String centername="";
    /**
     * Centers to plot. onCreate assigns it on every path, either to the parsed list or to an empty
     * one, and an empty list switches onMapReady to RTA.collectionMethods.
     */
    ArrayList<kiosk_center> Kiosk_centers;
    TextView confirm;
    /**
     * Raw JSON text from the asset. An empty string skips parsing and leaves no kiosks.
     */
    String KiosksCenters="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_collection_map);
        confirm=(TextView)findViewById(R.id.confirm);
        // The map loads asynchronously, and all plotting happens in onMapReady.
        MapFragment mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.taxi_map_container);
        mapFragment.getMapAsync(this);
        // The extra defaults to false, so a caller that omits it gets selection mode with a
        // working confirm button.
        boolean kiosk = getIntent().getBooleanExtra("kiosk", false);
        if(kiosk) {
            // In kiosk mode the map is view-only: confirm is hidden and no result is ever set.
            confirm.setVisibility(View.GONE);
            KiosksCenters = CashUtils.load_KiosksFromAsset();
            if (!KiosksCenters.equalsIgnoreCase(""))
                Kiosk_centers = Parse_Kiosks(KiosksCenters);
            else {
                Kiosk_centers = new ArrayList<kiosk_center>();
            }
        }else {

            Kiosk_centers = new ArrayList<kiosk_center>();
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The activity returns only after a marker has been tapped. Otherwise an error
                    // pop-up asks the user to choose one and the activity stays open.
                    if (centername.length() > 0) {
                        Intent returnIntent = new Intent();
                        // The caller reads the chosen center's title from the "centername" extra.
                        returnIntent.putExtra("centername", centername);
                        setResult(RESULT_OK, returnIntent);
                        finish();


                    } else {
                        PopUp.uiShowError_Portraite(CollectionMap.this, getResources().getString(R.string.collection), getResources().getString(R.string.please_choose_marker));

                    }
                }
            });
        }
    }
    /**
     * Parses a JSON array of objects with CENTER_NAME, CENTER_NAME_AR, LATITUDE, LONGITUDE,
     * LOCATION and LOCATION_AR keys into kiosk_center items, assigning the field as well as
     * returning it. Any exception, such as a missing key or a latitude that can't be read as a
     * number, throws away the items parsed so far. One bad entry therefore leaves an empty list
     * and no kiosk markers.
     */
    private ArrayList<kiosk_center> Parse_Kiosks(String kiosksCenters) {

        Kiosk_centers = new ArrayList<kiosk_center>();
        try {
            JSONArray All_centers = new JSONArray(kiosksCenters);

            for (int i = 0; i < All_centers.length(); i++) {
                kiosk_center item = new kiosk_center();

                item.setCenter_name(All_centers.getJSONObject(i).getString("CENTER_NAME"));
                item.setCenter_name_ar(All_centers.getJSONObject(i).getString("CENTER_NAME_AR"));
                item.setLatitude(All_centers.getJSONObject(i).getDouble("LATITUDE"));
                item.setLongitude(All_centers.getJSONObject(i).getDouble("LONGITUDE"));
                item.setLocation(All_centers.getJSONObject(i).getString("LOCATION"));
                item.setLocation_ar(All_centers.getJSONObject(i).getString("LOCATION_AR"));
                Kiosk_centers.add(item);
                System.out.println("kiosk : item add at " + i + " = " + item.toString());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Kiosk_centers = new ArrayList<kiosk_center>();

        }
        return Kiosk_centers;

    }


    @Override
    public void onMapReady(GoogleMap googleMap) {

        googleMap.setOnMarkerClickListener(this);
        // The en, ru and hi locales take the English branch below, and ar takes the Arabic path.
        // Any other locale enters this branch but fails the ar check, so no markers are added.
        if(!RTA.getSharePrefrenceLocale(CollectionMap.this).equalsIgnoreCase("en") && !RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") && !RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")){
            if(RTA.getSharePrefrenceLocale(CollectionMap.this).equalsIgnoreCase("ar")) {
                // Kiosk centers take priority; collection methods are plotted only when the kiosk
                // list is empty.
                if (Kiosk_centers.size() > 0) {
                    for (int k = 0; k < Kiosk_centers.size(); k++) {

                        LatLng rta = new LatLng(Kiosk_centers.get(k).getLatitude(), Kiosk_centers.get(k).getLongitude());
                        // The Maps API throws SecurityException here unless location permission
                        // has been granted. The call repeats for every marker but only reapplies
                        // the same setting.
                        googleMap.setMyLocationEnabled(true);
                        // The camera centers on the first kiosk at zoom 12, and later markers do
                        // not move it.
                        if (k == 0)

                            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(rta, 12));

                        googleMap.addMarker(new MarkerOptions().title(Kiosk_centers.get(k).getCenter_name_ar()).position(rta).snippet(Kiosk_centers.get(k).getLocation_ar()));
                        System.out.println("kiosks center address" + Kiosk_centers.get(k).getCenter_name_ar() + Kiosk_centers.get(k).getLocation_ar());

                    }
                }
                else {
                    boolean cameraMoved = false;
                    for (int k = 0; k < RTA.collectionMethods.size(); k++) {

                        // Entries whose latitude or longitude is an empty string are skipped. Any
                        // other text goes to Double.valueOf, which throws NumberFormatException
                        // unless it parses as a number.
                        if (!"".equals(RTA.collectionMethods.get(k).getGoogleLatitude()) && !"".equals(RTA.collectionMethods.get(k).getGoogleLongitude())) {

                            LatLng rta = new LatLng(Double.valueOf(RTA.collectionMethods.get(k).getGoogleLatitude()), Double.valueOf(RTA.collectionMethods.get(k).getGoogleLongitude()));
                            googleMap.setMyLocationEnabled(true);
                            // The camera moves to the first entry that has coordinates.
                            if (!cameraMoved) {
                                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(rta, 12));
                                cameraMoved = true;
                            }

                            // The title is the Arabic center name. The snippet joins working hours
                            // and closest landmark with one space, so "8-5" and "Mall" show as
                            // "8-5 Mall".
                            googleMap.addMarker(new MarkerOptions().title(RTA.collectionMethods.get(k).getCenterName()).position(rta).snippet(RTA.collectionMethods.get(k).getWorkingHours() + " " + RTA.collectionMethods.get(k).getClosestLandmark()));
                            System.out.println("collectionMethods center address" + RTA.collectionMethods.get(k).getCenterNameEn() + RTA.collectionMethods.get(k).getCenterName() + RTA.collectionMethods.get(k).getCenterAddress());

                        }

                }
            }
            }
        }
        else{
            // This English branch mirrors the Arabic one but reads the English name and location
            // fields.
            if(Kiosk_centers.size()>0){
                for (int k = 0; k < Kiosk_centers.size(); k++) {

                    LatLng rta = new LatLng(Kiosk_centers.get(k).getLatitude(), Kiosk_centers.get(k).getLongitude());
                    googleMap.setMyLocationEnabled(true);
                    if (k == 0)

                        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(rta, 12));

                    googleMap.addMarker(new MarkerOptions().title(Kiosk_centers.get(k).getCenter_name()).position(rta).snippet(Kiosk_centers.get(k).getLocation()));
                    System.out.println("kiosks center address" + Kiosk_centers.get(k).getCenter_name() + Kiosk_centers.get(k).getLocation());

                }
            }
            else {
                boolean cameraMoved = false;
                for (int k = 0; k < RTA.collectionMethods.size(); k++) {

                    if (!"".equals(RTA.collectionMethods.get(k).getGoogleLatitude()) && !"".equals(RTA.collectionMethods.get(k).getGoogleLongitude())) {

                        LatLng rta = new LatLng(Double.valueOf(RTA.collectionMethods.get(k).getGoogleLatitude()), Double.valueOf(RTA.collectionMethods.get(k).getGoogleLongitude()));
                        googleMap.setMyLocationEnabled(true);
                        if (!cameraMoved) {
                            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(rta, 12));
                            cameraMoved = true;
                        }

                        // The title here is getCenterNameEn. Since onMarkerClick stores the title
                        // and confirm returns it, the name the caller receives is in the display
                        // language.
                        googleMap.addMarker(new MarkerOptions().title(RTA.collectionMethods.get(k).getCenterNameEn()).position(rta).snippet(RTA.collectionMethods.get(k).getWorkingHours() + " " + RTA.collectionMethods.get(k).getClosestLandmark()));
                        System.out.println("collectionMethods center address" + RTA.collectionMethods.get(k).getCenterNameEn() + RTA.collectionMethods.get(k).getCenterName() + RTA.collectionMethods.get(k).getCenterAddress());

                    }

                }
            }
        }

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        System.out.println("Marker title"+marker.getTitle());
        // Returning false keeps the map's default tap behavior, which centers on the marker and
        // opens its info window.
        centername=marker.getTitle().toString();
        return false;
    }

    @Override
    public void onBackPressed() {

        // Going back finishes without calling setResult, so the caller receives RESULT_CANCELED
        // and no "centername" extra.
        super.onBackPressed();
    }
}
