/*
 * Supplies three top-level pages, Madinati, Hares and locations, each a new fragment from
 * newInstance. As a FragmentStatePagerAdapter, it may destroy pages away from the current one and
 * later rebuild them through getItem from their saved state.
 */
package com.cysaria.rtadubai.Adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.cysaria.rtadubai.landscapeScreens.ALHares.Hares_parent;
import com.cysaria.rtadubai.landscapeScreens.Madinati.Madinati_parent;
import com.cysaria.rtadubai.landscapeScreens.RTA_Locations.RTA_location_fra;

public class Madinati_parent_adapter extends FragmentStatePagerAdapter {

    public Madinati_parent_adapter(FragmentManager fm) {
        super(fm);
    }
    @Override
    public Fragment getItem(int pos) {
        switch(pos) {

            case 0: return Madinati_parent.newInstance("","");
            case 1: return Hares_parent.newInstance("","");
            // Position 2 and anything beyond get the locations page.
            default:return RTA_location_fra.newInstance("","");
        }
    }

    @Override
    public int getCount() {
        return 3;
    }
}
