/*
 * Inflates the detail layout and embeds a new map fragment in test_center_map, then fills the
 * texts and the map from the current test_center in show(). setContent swaps in another centre and
 * runs show again. hidemap moves the map sideways by Vehicle_test_center.width and hides the
 * details. Both depend on onCreateView having run first, because they use the views and
 * mapFragment it sets. The back row hands over to the activity's own back handling.
 */
package com.cysaria.rtadubai.serviceDashboard.Vehicles.Test_center;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.google.android.m4b.maps.CameraUpdateFactory;
import com.google.android.m4b.maps.GoogleMap;
import com.google.android.m4b.maps.OnMapReadyCallback;
import com.google.android.m4b.maps.SupportMapFragment;
import com.google.android.m4b.maps.model.LatLng;
import com.google.android.m4b.maps.model.MarkerOptions;

/**
 * The detail panel of one vehicle test centre: its name, location, opening hours and distance, with the centre
 * marked on a map. Vehicle_test_center slides it in over the list and shows another centre with setContent.
 */
public class view_test_center_fragment extends Fragment {

    /**
     * Must be set before onCreateView, because show reads it at once; the no-argument constructor
     * leaves it null.
     */
    private test_center center;
    private View details;
    private TextView name, location, timings, far;
    private SupportMapFragment mapFragment;

    public view_test_center_fragment() {
    }

    @SuppressLint("ValidFragment")
    public view_test_center_fragment(test_center center) {
        this.center = center;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_view_test_center, container, false);
        details = v.findViewById(R.id.main_rel);
        name = (TextView) v.findViewById(R.id.center_name);
        location = (TextView) v.findViewById(R.id.detail11);
        timings = (TextView) v.findViewById(R.id.timings);
        far = (TextView) v.findViewById(R.id.far_number);
        v.findViewById(R.id.rel_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        mapFragment = SupportMapFragment.newInstance();
        // commitNow adds the map fragment at once, not later, so it is in place before show asks
        // it for the map.
        getChildFragmentManager().beginTransaction().replace(R.id.test_center_map, mapFragment).commitNow();
        show();
        return v;
    }

    /** Shows another centre in the panel that is already added. */
    public void setContent(test_center center) {
        this.center = center;
        show();
    }

    /** Hides the map (slid aside by the screen's width) and the details while the panel is closed. */
    public void hidemap(boolean hide) {
        // true shifts the map right by the stored width, which moves it out of sight; false puts
        // it back at 0.
        mapFragment.getView().setTranslationX(hide ? Vehicle_test_center.width : 0);
        details.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    private void show() {
        String locale = RTA.getSharePrefrenceLocale(getActivity());
        // Only en, ru and hi, in any letter case, use the English fields; every other locale gets
        // the Arabic name, location and timings.
        boolean ltr = locale.equalsIgnoreCase("en") || locale.equalsIgnoreCase("ru") || locale.equalsIgnoreCase("hi");
        name.setText(ltr ? center.getCenter_name() : center.getCenter_name_ar());
        location.setText(ltr ? center.getLocation_details() : center.getLocation_details_ar());
        timings.setText(ltr ? center.getTimings() : center.getTimings_ar());
        // The distance text is shown as stored, in one form for all languages.
        far.setText(center.getFar_from());
        // Latitude and longitude must be numeric text: Double.parseDouble throws
        // NumberFormatException on other text and NullPointerException on null.
        final LatLng point = new LatLng(Double.parseDouble(center.getLatitude()), Double.parseDouble(center.getLongitude()));
        // Taken from the view just set, so the marker title uses the same language as the name.
        final String title = name.getText().toString();
        mapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap map) {
                // Clearing first removes the previous centre's marker when setContent reuses the
                // same map. The camera then centres on the point at zoom level 13.
                map.clear();
                map.addMarker(new MarkerOptions().position(point).title(title));
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(point, 13));
            }
        });
    }
}
