/*
 * Reads the station list from the hosting Fare_calculator's calculator fragment and shows each
 * station as a map_pager page and as a map marker, in the same order. A position is therefore
 * shared by a page, a station and a marker. The choice is written into static fields of
 * Fare_calculator rather than returned, and the fragment closes through the activity's back
 * handling.
 */
package com.cysaria.rtadubai.serviceDashboard.public_transport;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.NearbyStationItem;
import com.google.android.m4b.maps.CameraUpdateFactory;
import com.google.android.m4b.maps.GoogleMap;
import com.google.android.m4b.maps.SupportMapFragment;
import com.google.android.m4b.maps.model.LatLng;
import com.google.android.m4b.maps.model.Marker;
import com.google.android.m4b.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the fare calculator's start or destination (Fare_calculator.selected_text "first" or "second") on a map
 * of the stations that the calculator loaded: a marker's tap turns map_pager to that station, a tap on the
 * station's page takes it and goes back to the calculator, which fills its field.
 */
public class get_marker_fra extends Fragment {

    /**
     * A field so that the marker listener, which runs later, can turn it.
     */
    public ViewPager map_pager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_get_marker, container, false);
        Fare_calculator_fragment calculator = ((Fare_calculator) getActivity()).fare_calculator_fragment1;
        // A missing list becomes an empty one, which means no pages, no markers and a camera that
        // is not moved.
        final List<NearbyStationItem> stations = calculator.nearbyStationItems != null
                ? calculator.nearbyStationItems : new ArrayList<NearbyStationItem>();
        // Arabic names are used whenever the saved locale contains "ar" in any letter case.
        final boolean arabic = RTA.getSharePrefrenceLocale(getActivity()).toLowerCase().contains("ar");

        map_pager = (ViewPager) v.findViewById(R.id.map_pager);
        map_pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return stations.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as the key, so identity is the
                // test.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup pager, final int position) {
                TextView page = new TextView(pager.getContext());
                final NearbyStationItem station = stations.get(position);
                page.setText(arabic ? station.getAr_name() : station.getName());
                page.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        pick(station, arabic);
                    }
                });
                pager.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup pager, int position, Object object) {
                pager.removeView((View) object);
            }
        });

        SupportMapFragment mapFragment = SupportMapFragment.newInstance();
        // commitNow attaches the map fragment at once so that getMap can be called on the next
        // line.
        getChildFragmentManager().beginTransaction().replace(R.id.get_marker_map, mapFragment).commitNow();
        GoogleMap map = mapFragment.getMap();
        for (NearbyStationItem station : stations) {
            // Each station's lat and longt strings must parse as numbers, or Double.parseDouble
            // throws and the screen is not built.
            map.addMarker(new MarkerOptions().position(new LatLng(Double.parseDouble(station.getLat()), Double.parseDouble(station.getLongt())))
                    .title(arabic ? station.getAr_name() : station.getName()));
        }
        if (!stations.isEmpty()) {
            // Centres the map on the first station's marker at zoom level 11.
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(map.getMarkers().get(0).getPosition(), 11));
        }
        final List<Marker> markers = map.getMarkers();
        map.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // The marker's index in the map's list is used as the page number, which relies on
                // that list keeping the order in which stations were added. Returning false keeps
                // the map's default tap handling as well.
                map_pager.setCurrentItem(markers.indexOf(marker));
                return false;
            }
        });
        return v;
    }

    /** The station becomes the start or the destination; locked keeps its coordinates while its field takes the name. */
    private void pick(NearbyStationItem station, boolean arabic) {
        String name = arabic ? station.getAr_name() : station.getName();
        if ("first".equals(Fare_calculator.selected_text)) {
            Fare_calculator.start_station = name;
            Fare_calculator.fromlat = station.getLat();
            Fare_calculator.fromlong = station.getLongt();
        } else {
            Fare_calculator.Distination_station = name;
            Fare_calculator.tolat = station.getLat();
            Fare_calculator.tolong = station.getLongt();
        }
        String none = getString(R.string.fare_calc_start);
        // A field counts as locked once its name differs from the R.string.fare_calc_start
        // placeholder. Both flags are recomputed, so each follows whatever name its field holds
        // now.
        Fare_calculator.locked = !Fare_calculator.start_station.equals(none);
        Fare_calculator.locked1 = !Fare_calculator.Distination_station.equals(none);
        getActivity().onBackPressed();
    }
}
