/*
 * Supplies the pages of the public transport tile pager: at most one nearest-station page first,
 * then one page per NOL card. The constructor seeds both lists from RTA, and setNearestFragment
 * and set_nol_List_Fragments replace them later. Because getItemPosition returns POSITION_NONE, a
 * notifyDataSetChanged after a setter rebuilds every page. getItem and getCount both read the same
 * two lists, so the count and the positions agree.
 */
package com.cysaria.rtadubai.MainDashboard.Tiles_package.publicTransportTile;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.NOLItem;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.NearbyStationItem;

import java.util.ArrayList;

public class PublicTransportViewPagerAdapter extends FragmentStatePagerAdapter {

    NearestFragment nearest_fragment;
    /**
     * Holds zero or one page; both the constructor and the setter clear it before adding.
     */
    ArrayList<NearestFragment> nearest_stations;
    ArrayList<NolsFragment> nols_fragments;
    ArrayList<NOLItem> nols;

    public PublicTransportViewPagerAdapter(FragmentManager fm) {
        super(fm);
        nearest_stations = new ArrayList<>();
        nols_fragments = new ArrayList<>();
        nols = new ArrayList<>();
        // The nearest page is added only when the station list is non-empty and a nearest station
        // is set.
        if (RTA.nearest_station_list.size() > 0 && RTA.nearest_station != null) {
            nearest_fragment = new NearestFragment(RTA.nearest_station);
            nearest_stations.clear();
            nearest_stations.add(nearest_fragment);
        }
        if (RTA.my_nols_cards != null && RTA.my_nols_cards.size() > 0) {
            nols_fragments = new ArrayList<>();
            // Holds the same list object as RTA.my_nols_cards, not a copy.
            nols = RTA.my_nols_cards;
            for (int i = 0; i < nols.size(); i++) {
                NolsFragment temp = new NolsFragment(nols.get(i));
                nols_fragments.add(temp);
            }
        }
    }

    /**
     * Replaces all card pages; items must be non-null because its size is read. The pager shows
     * the change only after notifyDataSetChanged.
     */
    public void set_nol_List_Fragments(ArrayList<NOLItem> items) {
        nols_fragments = new ArrayList<>();
        nols = items;
        for (int i = 0; i < nols.size(); i++) {
            NolsFragment temp = new NolsFragment(nols.get(i));
            nols_fragments.add(temp);
        }
    }

    public void setNearestFragment(NearbyStationItem nearest_item) {
        nearest_fragment = new NearestFragment(nearest_item);
        nearest_stations.clear();
        nearest_stations.add(nearest_fragment);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment f1 = null;
        // Example: one nearest page and two cards give a count of 3; position 0 is the station,
        // and positions 1 and 2 are cards 0 and 1.
        if (nearest_stations.size() > 0 && nols_fragments.size() > 0) {
            if (position < nearest_stations.size()) {
                f1 = nearest_stations.get(position);
            } else {
                f1 = nols_fragments.get(position - nearest_stations.size());
            }
        } else if (nearest_stations.size() > 0 && nols_fragments.size() == 0) {
            f1 = nearest_stations.get(position);
        } else if (nearest_stations.size() == 0 && nols_fragments.size() > 0) {
            f1 = nols_fragments.get(position);
        } else if (nearest_stations.size() > 0) {
            f1 = nearest_stations.get(0);
        } else {
            // Reached only when both lists are empty, and getCount is then 0.
            f1 = null;
        }
        return f1;
    }

    @Override
    public int getCount() {
        return nearest_stations.size() + nols_fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
