/*
 * Turns two lists into the pages of one view pager. Each nol card becomes a nol_fragment_dash page
 * and each nearby station a Public_nearest_inner_fra page, all added to one shared list in the
 * order the two setters are called. getItem and getCount read that list directly, so the setters
 * must run before the pager first asks for pages.
 */
package com.cysaria.rtadubai.MainDashboard.Tiles_package;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.cysaria.rtadubai.backend.Entity.otherEntitiies.NOLItem;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.NearbyStationItem;
import com.cysaria.rtadubai.serviceDashboard.public_transport.Public_nearest_inner_fra;
import com.cysaria.rtadubai.serviceDashboard.public_transport.nol_fragment_dash;

import java.util.ArrayList;

/**
 * The public transport page's pager when the user has both: the nol cards' pages first (nol_fragment_dash), then
 * the nearest stations' pages (Public_nearest_inner_fra), in the order they are set.
 */
public class Public_transport_mixed_adapter extends FragmentStatePagerAdapter {

    /**
     * Position n is the nth fragment added, so cards come before stations only if
     * Set_nol_list_fragment is called first.
     */
    private final ArrayList<Fragment> pages = new ArrayList<>();

    public Public_transport_mixed_adapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Appends rather than replaces: calling it twice adds each card's page twice, and a null list
     * throws.
     */
    public void Set_nol_list_fragment(ArrayList<NOLItem> cards) {
        for (NOLItem card : cards) {
            pages.add(new nol_fragment_dash(card));
        }
    }

    public void Set_nearest_list_fragment(ArrayList<NearbyStationItem> stations) {
        for (NearbyStationItem station : stations) {
            pages.add(new Public_nearest_inner_fra(station));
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
