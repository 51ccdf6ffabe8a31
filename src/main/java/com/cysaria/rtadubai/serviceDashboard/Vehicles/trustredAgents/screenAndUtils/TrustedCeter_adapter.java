/*
 * Two-page pager adapter whose two ScreenDetails fragments, of type 1 and type 2, are created once
 * in the constructor. getItem returns the type-1 fragment when the index equals
 * RTA.index_driver_link and the type-2 fragment for any other index. Type 2 falls into
 * ScreenDetails' non-type-1 list.
 */
package com.cysaria.rtadubai.serviceDashboard.Vehicles.trustredAgents.screenAndUtils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.cysaria.rtadubai.RTA;

public class TrustedCeter_adapter extends FragmentPagerAdapter {

    public ScreenDetails dirver_fragment;
    public ScreenDetails vehicle_fragment;

    public TrustedCeter_adapter(FragmentManager fm) {
        super(fm);

        dirver_fragment    = new ScreenDetails(1);
        vehicle_fragment    = new ScreenDetails(2);

    }


    @Override
    public Fragment getItem(int i) {
        return i == RTA.index_driver_link ? dirver_fragment : vehicle_fragment;
    }

    @Override
    public int getCount() {
        return 2;
    }

}
