/*
 * Fragment version of the test-center map, with a localized header and navigation from a marker's
 * info window. onCreateView reads the GPS position, parses the locale's JSON asset into
 * test_centers and sets up the header. onActivityCreated places a SupportMapFragment in
 * map_container. The first onResume takes that map, adds the markers and wires the info-window
 * click that starts Navigator, so it relies on the earlier steps having set fragment, gps and
 * test_centers. onDetach drops the child fragment manager through reflection.
 */
package com.cysaria.rtadubai.serviceDashboard.Vehicles.RenewVehicleRegisteration;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.m4b.maps.CameraUpdateFactory;
import com.google.android.m4b.maps.GoogleMap;
import com.google.android.m4b.maps.SupportMapFragment;
import com.google.android.m4b.maps.model.LatLng;
import com.google.android.m4b.maps.model.Marker;
import com.google.android.m4b.maps.model.MarkerOptions;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.VehicleTestCenter;
import com.cysaria.rtadubai.otherProjectScreens.Navigator.Navigator;
import com.cysaria.rtadubai.otherProjectScreens.Navigator.map_utils.InfoWindowAdapterOther;
import com.cysaria.rtadubai.projectUtils.Utils.CustomFontTextView;
import com.cysaria.rtadubai.projectUtils.Utils.GPSTracker;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MapTestCenters_fragment extends Fragment {

    /**
     * User position, used both as the camera target and as the route start sent to Navigator. It
     * is replaced by fixed fallback coordinates when GPS cannot get a location.
     */
    private Double latitude,longitude;
    private ArrayList<VehicleTestCenter> test_centers;
    private JSONArray centersArray;
    View contentView;

    private ImageView   exit_buttom_renew,exit_buttom_renew_ar;
    private RelativeLayout first_header;
    private TextView renew_text,renew_text_ar ;
    private CustomFontTextView confirm;
    /**
     * Bundle key for the header title: newInstance writes it and onCreate reads it.
     */
    private static String Title_Param="Title_Param";
    String title=null;
    public static MapTestCenters_fragment newInstance(String title,String param2) {
        MapTestCenters_fragment fragment=new MapTestCenters_fragment();
        // An empty title stores no arguments, so title stays null in onCreate and the header keeps
        // its layout text; param2 is not stored.
        if(!title.equals("")) {
            Bundle args = new Bundle();
            args.putString(Title_Param, title);
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null){
            title=getArguments().getString(Title_Param);
        }
        System.out.println("map , in oncreate");
    }

    GPSTracker gps;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        System.out.println("map , in onCreateView");
        contentView =  inflater.inflate(R.layout.fragment_map_test_centers_fragment, container, false);
        // GPS is read once per view creation. The stored gps is checked again in onResume through
        // canGetLocation.
        gps=new GPSTracker(getActivity());
        latitude=gps.getLatitude();
        longitude=gps.getLongitude();
        System.out.println("latitude : "+latitude);
        System.out.println("longitude: "+longitude);

        // If the layout has no R.id.confirm, the lookup yields null and the resulting exception is
        // only printed.
        try {
            confirm= (CustomFontTextView) contentView.findViewById(R.id.confirm);
            confirm.setVisibility(View.GONE);
        }catch (Exception ex){
            ex.printStackTrace();
        }
        // The asset choice matches the activity version: "ar" picks the Arabic file and any other
        // locale picks the English one.
        if(RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("ar")) {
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

        if(centersArray != null &&   centersArray.length() > 0) {
            // Entries missing any of the eight keys are skipped one at a time. The rest become
            // markers in onResume.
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

        first_header=(RelativeLayout)contentView.findViewById(R.id.first_header);
        renew_text=(TextView)contentView.findViewById(R.id.renew_text);
        renew_text_ar=(TextView)contentView.findViewById(R.id.renew_text_ar);
        exit_buttom_renew=(ImageView)contentView.findViewById(R.id.exit_buttom_renew);
        exit_buttom_renew_ar=(ImageView)contentView.findViewById(R.id.exit_buttom_renew_ar);


        // English, Russian and Hindi use the plain header views, and every other locale, Arabic
        // included, uses the _ar views. A non-null title replaces the text of whichever label is
        // visible. Both exit buttons go back through the activity.
        if(RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en")||
                RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")||
                RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")){
            renew_text.setVisibility(View.VISIBLE);
            renew_text_ar.setVisibility(View.GONE);
            exit_buttom_renew.setVisibility(View.VISIBLE);
            exit_buttom_renew_ar.setVisibility(View.GONE);
            if (title!=null){
                renew_text.setText(title);
            }
        }else{
            renew_text.setVisibility(View.GONE);
            renew_text_ar.setVisibility(View.VISIBLE);
            exit_buttom_renew.setVisibility(View.GONE);
            exit_buttom_renew_ar.setVisibility(View.VISIBLE);
            if (title!=null){
                renew_text_ar.setText(title);
            }
        }
        exit_buttom_renew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        exit_buttom_renew_ar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        return contentView;
    }

    /**
     * Map host in map_container. onActivityCreated assigns it and onResume reads it, so onResume
     * relies on that step having run first.
     */
    SupportMapFragment fragment;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        System.out.println("map , onactivity created . . .");

        // The child manager is searched first so that a map fragment already restored into
        // map_container is reused instead of stacking a second one. commit is asynchronous, so a
        // new fragment is attached later.
        FragmentManager fm = getChildFragmentManager();
        fragment=(SupportMapFragment) fm.findFragmentById(R.id.map_container);
        if (fragment == null) {
            fragment = SupportMapFragment.newInstance();
            fm.beginTransaction().replace(R.id.map_container, fragment).commit();
        }
    }

    GoogleMap map;
    @Override
    public void onResume() {
        super.onResume();
        System.out.println("map , in resume");
        // Once map is set, later resumes skip this block, so markers, camera and the click
        // listener are set up once per instance. fragment.getMap() is called synchronously here.
        if (map==null) {
           map = fragment.getMap();
            map.setInfoWindowAdapter(new InfoWindowAdapterOther(getActivity()));
        for (int i = 0; i < test_centers.size(); i++) {
            LatLng temp = new LatLng(Double.valueOf(test_centers.get(i).getCenterLat()), Double.valueOf(test_centers.get(i).getCenterLong()));
            map.setMyLocationEnabled(true);
            // The snippet holds a JSON object whose only key is "title" (the center name), unlike
            // the activity version, which puts address and hours in the snippet. It is paired with
            // the InfoWindowAdapterOther set above.
            JSONObject markerInfo=new JSONObject();
            try {
                markerInfo.put("title",test_centers.get(i).getName());
            }catch (Exception ex){
                ex.printStackTrace();
            }
            map.addMarker(new MarkerOptions()
                    .snippet(markerInfo.toString())
                    .position(temp)
                    .title(test_centers.get(i).getName()));

        }
        // The fallback is applied after the markers are added. The camera then zooms to level 10
        // on either the GPS fix or these coordinates.
        if (!gps.canGetLocation()) {
            latitude = 25.2048;
            longitude = 55.2708;
        }
        LatLng mylocation=new LatLng(latitude,longitude);
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(mylocation, 10));

            map.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
                @Override
                public void onInfoWindowClick(Marker marker) {
                    try {
                        Intent intent = new Intent(getActivity(), Navigator.class);
                        // The route is four comma-separated numbers: start latitude, start
                        // longitude, marker latitude, marker longitude. With no GPS fix and a
                        // marker at (25.1, 55.3) it becomes "25.2048,55.2708,25.1,55.3". The
                        // fields are read at click time.
                        String locations_data = String.valueOf(latitude) + "," + String.valueOf(longitude) + "," + String.valueOf(marker.getPosition().latitude) + "," + String.valueOf(marker.getPosition().longitude);

                        intent.putExtra("markers", locations_data);
                        intent.putExtra("name", marker.getTitle());
                        startActivity(intent);
                        // Slides Navigator in with the custom animations. Any failure while
                        // launching is only printed, and the map stays as it is.
                        getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.defff);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        System.out.println("map , in detach");

        try {
            // Reflection clears the support Fragment's private mChildFragmentManager after detach,
            // so a later attach creates a new child manager instead of reusing the one bound to
            // the old host. If the support library has no field by that name, detaching throws a
            // RuntimeException.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");

            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    //Load json file from the asset folder
    public String loadJSONFromAsset(String FileName) {
        String json = null;
        try {

            // This goes through getActivity(), so it must be called while the fragment is
            // attached, as onCreateView does. The buffer is sized by available(), filled with one
            // read and decoded as UTF-8; an IOException returns null.
            InputStream is = getActivity().getAssets().open(FileName);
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
