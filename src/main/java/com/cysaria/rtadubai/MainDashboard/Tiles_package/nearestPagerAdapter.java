/*
 * Builds one Public_nearest_inner_fra page for each nearby station, once, in the constructor, and
 * hands them to the pager by position.
 */
package com.cysaria.rtadubai.MainDashboard.Tiles_package;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.cysaria.rtadubai.backend.Entity.otherEntitiies.NearbyStationItem;
import com.cysaria.rtadubai.serviceDashboard.public_transport.Public_nearest_inner_fra;

import java.util.ArrayList;

/** The public transport page's pager of nearest stations: one Public_nearest_inner_fra a station, in list order. */
public class nearestPagerAdapter extends FragmentStatePagerAdapter {

    private final ArrayList<Public_nearest_inner_fra> pages = new ArrayList<>();

    public nearestPagerAdapter(ArrayList<NearbyStationItem> stations, FragmentManager fm) {
        super(fm);
        // A null station list is treated as empty, so getCount returns 0 instead of the
        // constructor throwing; the Salik and mixed adapters iterate their lists without this
        // check.
        if (stations != null) {
            for (NearbyStationItem station : stations) {
                pages.add(new Public_nearest_inner_fra(station));
            }
        }
    }

    @Override
    public Fragment getItem(int position) {
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }
}
