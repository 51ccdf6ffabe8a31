/*
 * Builds one dashboard page per NOL item for a swipeable fragment pager. The constructor that
 * takes a list creates every fragment up front in list order, so that list fixes both the page
 * count and the page contents. The constructor that takes only a FragmentManager leaves the page
 * list empty, which gives zero pages.
 */
package com.cysaria.rtadubai.Adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.cysaria.rtadubai.backend.Entity.otherEntitiies.NOLItem;
import com.cysaria.rtadubai.serviceDashboard.public_transport.nol_fragment_dash;

import java.util.ArrayList;

public class NOLES__dash_pager_adapter extends FragmentStatePagerAdapter {
    ArrayList<NOLItem> nols;
    ArrayList<nol_fragment_dash> nols_fragments;

    public NOLES__dash_pager_adapter(ArrayList<NOLItem> nols, FragmentManager fm) {
        super(fm);
        nols_fragments = new ArrayList<>();
        this.nols = nols;
        // Fragment i wraps nols.get(i), so page i always shows item i; a null list throws on
        // size().
        for (int i = 0; i < this.nols.size(); i++) {
            nol_fragment_dash temp = new nol_fragment_dash(this.nols.get(i));
            nols_fragments.add(temp);
        }
    }

    public NOLES__dash_pager_adapter(FragmentManager fm) {
        super(fm);
        nols_fragments = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return nols_fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int i) {
        return nols_fragments.get(i);
    }
}
