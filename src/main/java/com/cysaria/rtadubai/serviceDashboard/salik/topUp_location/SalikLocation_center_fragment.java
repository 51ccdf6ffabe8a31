package com.cysaria.rtadubai.serviceDashboard.salik.topUp_location;

import android.annotation.SuppressLint;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.m4b.maps.CameraUpdateFactory;
import com.google.android.m4b.maps.GoogleMap;
import com.google.android.m4b.maps.SupportMapFragment;
import com.google.android.m4b.maps.model.BitmapDescriptorFactory;
import com.google.android.m4b.maps.model.LatLng;
import com.google.android.m4b.maps.model.MarkerOptions;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.salik_location.SalikLocation_Entity;
import com.cysaria.rtadubai.projectUtils.Utils.DropDownAnimation;
import com.cysaria.rtadubai.projectUtils.Utils.GPSTracker;

import java.lang.reflect.Field;

/**
 * Map detail pane for one Salik location. The map itself is a child SupportMapFragment created in
 * onActivityCreated, and the GoogleMap handle is fetched lazily in onResume.
 */
public class SalikLocation_center_fragment extends Fragment {
    View contentView;

    TextView confirm;

    TextView center_name, detail11, timings, far_number;

    GoogleMap map;
    RelativeLayout update;
    RelativeLayout close, image_and_text;

    RelativeLayout main_rel;

    SalikLocation_Entity test_center;


    LatLng RTAlang;
    LatLng starting_point;

    DropDownAnimation dropDownAnimation;
    LinearLayout nearby_list_linear;
    SupportMapFragment fragment;


    public SalikLocation_center_fragment() {
    }

    /**
     * Keeps the location passed in without a Bundle, so a fragment recreated by the system through
     * the empty constructor has no test_center and RTAlang.
     */
    @SuppressLint("ValidFragment")
    public SalikLocation_center_fragment(Object text_item) {

        super();
        test_center = (SalikLocation_Entity) text_item;
        // Unlike setContent, a latitude or longitude that does not parse throws
        // NumberFormatException here rather than falling back.
        RTAlang = new LatLng(Double.valueOf(test_center.getLattitude()), Double.valueOf(test_center.getLongitude()));

    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        System.out.println("map oncreateView");
        // The inflated view is kept and reused, so a second onCreateView after the back stack
        // returns gives back the same tree instead of inflating again.
        if (contentView == null)
            contentView = inflater.inflate(R.layout.activity_salik_location_center, null, false);


        update = (RelativeLayout) contentView.findViewById(R.id.updateMe);

        try {
            int status = GooglePlayServicesUtil
                    .isGooglePlayServicesAvailable(getActivity());


            // Only the update-required status shows the update banner; any other failure status
            // leaves the layout unchanged.
            if (status != ConnectionResult.SUCCESS) {
                if (status == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED) {


                    update.setVisibility(View.VISIBLE);

                }
            }
        } catch (Exception e) {
        }

        center_name = (TextView) contentView.findViewById(R.id.center_name);
        detail11 = (TextView) contentView.findViewById(R.id.detail11);
        timings = (TextView) contentView.findViewById(R.id.timings);
        far_number = (TextView) contentView.findViewById(R.id.far_number);
        main_rel = (RelativeLayout) contentView.findViewById(R.id.main_rel);


        if (test_center != null && test_center.getLocation() != null)
            center_name.setText(test_center.getLocation());
        detail11.setText("");
        timings.setText("");
        if (test_center != null && test_center.getFar_from() != null)
            far_number.setText(test_center.getFar_from());


        ImageView back = (ImageView) contentView.findViewById(R.id.backimage);
        ImageView back_ar = (ImageView) contentView.findViewById(R.id.backimage_ar);

        // Exactly one of the two back arrows stays visible: the plain one for "en", the mirrored
        // one for any other locale.
        if (RTA.getSharePrefrenceLocale(getActivity()).equals("en")) {
            back_ar.setVisibility(View.GONE);
        } else {
            back.setVisibility(View.GONE);
        }

        close = (RelativeLayout) contentView.findViewById(R.id.rel_1);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                getActivity().onBackPressed();

            }
        });



        return contentView;

    }

    /**
     * Replaces the shown location in a fragment that is already created; the text views and update
     * must already be bound by onCreateView, or this throws.
     */
    public void setContent(Object center) {


        try {
            int status = GooglePlayServicesUtil
                    .isGooglePlayServicesAvailable(getActivity());


            if (status != ConnectionResult.SUCCESS) {
                if (status == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED) {
                    update.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
        }


        System.out.println("map oncreateView");
        test_center = (SalikLocation_Entity) center;
        if (test_center.getLocation() != null)
            center_name.setText(test_center.getLocation());
        detail11.setText("");
        timings.setText("");
        if (test_center.getFar_from() != null)
            far_number.setText(test_center.getFar_from());

        // Old markers are removed first so that only the new location's marker remains on the map.
        clearMap();
        try {
            RTAlang = new LatLng(Double.valueOf(test_center.getLattitude()), Double.valueOf(test_center.getLongitude()));

        } catch (Exception e) {
            // An unparseable coordinate centres the map at 0,0 instead of throwing.
            RTAlang = new LatLng(0.000, 0.000);

        }

        // Before onResume has fetched the map, only RTAlang is stored; onResume later zooms to it.
        if (map != null) {
            doZoom();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        System.out.println("map oncreate");


    }

    private void doZoom() {
        System.out.println("in the zoooom");
        if (map != null) {
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(RTAlang.latitude, RTAlang.longitude), 13));
            try {
                map.addMarker(new MarkerOptions()
                        .position(new LatLng(RTAlang.latitude, RTAlang.longitude))
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_starting)).title(test_center.getLocation()));
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The map must live in the child fragment manager because it is nested inside this
        // fragment. An existing child from a restored state is reused rather than added twice.
        FragmentManager fm = getChildFragmentManager(); // for fragment embedded
        // within a fragment
        fragment = (SupportMapFragment) fm.findFragmentById(R.id.salik_location_center_map_fragment);
        if (fragment == null) {
            fragment = SupportMapFragment.newInstance();
            fm.beginTransaction().replace(R.id.salik_location_center_map_fragment, fragment).commit();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        if (map == null) {
            // getMap can return null if the map is not ready yet; every later map call is
            // therefore guarded.
            map = fragment.getMap();
        }
        if (map != null) {

            try {

                map.getUiSettings().setRotateGesturesEnabled(true);
                map.getUiSettings().setCompassEnabled(false);
                System.out.println("in the resummeee #################################");
                GPSTracker gps = new GPSTracker(getActivity());
                Double latitude = gps.getLatitude();
                Double longitude = gps.getLongitude();
                System.out.println("the latitude = " + latitude);
                System.out.println("the longtude = " + longitude);
                // Both branches centre on the location at zoom 13 and add the same marker, so the
                // device position only affects logging.
                if (latitude > 0 ) {
                    System.out.println("the location  -=-=-=-=-=-=-=-=-=-=-=-=-");
                    map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(RTAlang.latitude, RTAlang.longitude), 13));
                    try {
                        map.addMarker(new MarkerOptions()
                                .position(new LatLng(RTAlang.latitude, RTAlang.longitude))
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_starting)).title(test_center.getLocation()));
                    } catch (Exception e) {
                    }

                } else {

                    map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(RTAlang.latitude, RTAlang.longitude), 13));
                    try {
                        map.addMarker(new MarkerOptions()
                                .position(new LatLng(RTAlang.latitude, RTAlang.longitude))
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_starting)).title(test_center.getLocation()));
                    } catch (Exception e) {
                    }
                    System.out.println("zoom and marker added --------------------------------------------");
                }

            } catch (NullPointerException e) {
            }

        }

    }

    @Override
    public void onDetach() {
        super.onDetach();

        System.out.println("in the on Detch *&*&*&*&*&*&*&*&*&*&*&*&*&*&*&*&*&*&*_+_+_+_+_+_+_+_+_+_+");

        // The child manager field is cleared only when a map was obtained; a detach before the map
        // exists skips it.
        if (map != null) {
            if (RTAlang != null) {
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(RTAlang.latitude, RTAlang.longitude), 13));
                map.addMarker(new MarkerOptions()
                        .position(new LatLng(RTAlang.latitude, RTAlang.longitude))
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_starting)).title(test_center.getLocation()));
            }
            try {
                // Reflection into the support Fragment internals drops the child fragment manager
                // so that a reattached fragment gets a fresh one. The field name must match the
                // support library in use, or this throws at detach.
                Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
                childFragmentManager.setAccessible(true);
                childFragmentManager.set(this, null);

            } catch (NoSuchFieldException e) {
                throw new RuntimeException(e);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public void clearMap() {
        if (map != null) {

            map.clear();
        }
    }


    public void hidemap(boolean b) {
        if (b) {
            System.out.println("hide hide hide hide hide hide hide hide ");
            // Hiding slides the map view off screen by the shared width instead of removing it, so
            // the map and its state stay alive.
            fragment.getView().setTranslationX(SalikLocation_center.width);
            main_rel.setVisibility(View.GONE);
            center_name.requestFocus();
        } else {
            fragment.getView().setTranslationX(0);
            main_rel.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Recentres the camera on each device position update at zoom 13. It only acts if registered
     * on a map.
     */
    private GoogleMap.OnMyLocationChangeListener myLocationChangeListener = new GoogleMap.OnMyLocationChangeListener() {

        @Override
        public void onMyLocationChange(Location location) {

            LatLng loc = new LatLng(location.getLatitude(), location.getLongitude());

            if (map != null)
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(loc, 13.0f));

        }
    };
}
