/*
 * Activity that shows the vehicle test centers as markers on a map. onCreate asks the MapFragment
 * for its map asynchronously, and all further work happens in onMapReady. There it reads the
 * current position from GPSTracker and loads a locale-specific JSON asset through
 * loadJSONFromAsset. It then turns each entry into a VehicleTestCenter, adds one marker per center
 * and moves the camera. The fields are filled only once onMapReady has run.
 */
package com.cysaria.rtadubai.serviceDashboard.Vehicles.RenewVehicleRegisteration;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.google.android.m4b.maps.CameraUpdateFactory;
import com.google.android.m4b.maps.GoogleMap;
import com.google.android.m4b.maps.MapFragment;
import com.google.android.m4b.maps.OnMapReadyCallback;
import com.google.android.m4b.maps.model.LatLng;
import com.google.android.m4b.maps.model.Marker;
import com.google.android.m4b.maps.model.MarkerOptions;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.VehicleTestCenter;
import com.cysaria.rtadubai.projectUtils.Utils.GPSTracker;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class MapTestCenters extends FragmentActivity implements OnMapReadyCallback ,GoogleMap.OnMarkerClickListener{

    /**
     * Camera target. onMapReady fills it from GPSTracker and replaces it with fixed fallback
     * coordinates when no location is available.
     */
    private Double latitude,longitude;
    private ArrayList<VehicleTestCenter> test_centers;
    private JSONArray centersArray;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_test_centers);
        MapFragment mapFragment = (MapFragment) getFragmentManager()
                .findFragmentById(R.id.mapViewcenters);
        // This activity receives onMapReady when the map is ready; nothing is drawn before then.
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {

        googleMap.setOnMarkerClickListener(this);
        GPSTracker gps=new GPSTracker(this);
        latitude=gps.getLatitude();
        longitude=gps.getLongitude();
        System.out.println("latitude : "+latitude);
        System.out.println("longitude: "+longitude);
        // Locale "ar" selects the Arabic asset, and every other locale uses the English file. A
        // JSONException leaves centersArray null, so the loop below is skipped and no markers
        // appear.
        if(RTA.getSharePrefrenceLocale(this).equalsIgnoreCase("ar")) {
            try {
                centersArray = new JSONArray(loadJSONFromAsset("testcentersar.json"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else {
            try {
                centersArray = new JSONArray(loadJSONFromAsset("testcentersen.json"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        test_centers=new ArrayList<>();

        if(centersArray != null &&    centersArray.length() > 0) {
            // Each entry must carry all eight string keys. A missing key throws inside the try, so
            // only that center is skipped and the others still load.
            for (int i = 0; i < centersArray.length(); i++) {
                try {
                    VehicleTestCenter temp = new VehicleTestCenter();
                    temp.setName(centersArray.getJSONObject(i).getString("name"));
                    temp.setAddress(centersArray.getJSONObject(i).getString("address"));
                    temp.setCategory(centersArray.getJSONObject(i).getString("category"));
                    temp.setCenterLat(centersArray.getJSONObject(i).getString("centerLat"));
                    temp.setCenterLong(centersArray.getJSONObject(i).getString("centerLong"));
                    temp.setPhone(centersArray.getJSONObject(i).getString("phone"));
                    temp.setServiceType(centersArray.getJSONObject(i).getString("serviceType"));
                    temp.setWorkingHours(centersArray.getJSONObject(i).getString("workingHours"));
                    System.out.println("center : "+temp.toString());

                    test_centers.add(temp);
                } catch (JSONException e) {
                    e.printStackTrace();
                    System.out.println("exception during parsing json file ");
                }
            }
        }

        for (int i=0 ; i<test_centers.size();i++){
            // The coordinates are stored as strings and parsed here, so they must be numeric;
            // Double.valueOf throws NumberFormatException otherwise, and nothing here catches it.
            // Example: centerLat "25.1" and centerLong "55.3" give a marker at (25.1, 55.3).
            LatLng temp =new LatLng(Double.valueOf(test_centers.get(i).getCenterLat()), Double.valueOf(test_centers.get(i).getCenterLong()));
            googleMap.setMyLocationEnabled(true);
            // The marker title is the center name, and the snippet joins address and working hours
            // with " , ".
            googleMap.addMarker(new MarkerOptions()
                    .title(test_centers.get(i).getName())
                    .position(temp)
                    .snippet(test_centers.get(i).getAddress()+" , "+test_centers .get(i).getWorkingHours()));

        }
        // This check comes after the GPS values were read, so when GPSTracker cannot get a
        // location these coordinates override what it returned. The camera then zooms to level 12.
        if(!gps.canGetLocation()){
            latitude=25.2048;
            longitude=55.2708;
        }
        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                new LatLng(latitude,longitude), 12));

    }


    //Load json file from the asset folder

    public String loadJSONFromAsset(String FileName) {
        String json = null;
        try {

            InputStream is = getAssets().open(FileName);

            // The buffer is sized from available(), filled by a single read and decoded as UTF-8.
            // Any IOException, such as a missing asset, makes the method return null.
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

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false keeps the map's default marker-click behaviour, so the info window with
        // the snippet still opens.
        return false;
    }
}
