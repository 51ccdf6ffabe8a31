package com.cysaria.rtadubai.rightMenu.settingsMenu.my_vehicles.screens;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.cysaria.rtadubai.RTA;

public class AllVehiclePagerAdapter extends FragmentPagerAdapter {
    public Myvehicles_fragment traffic_vehicles_fragment;
    public MyParkingVehicle_fragment parking_fragment;
    /**
     * Create a new {@link AllVehiclePagerAdapter} object.
     *
     * @param fm is the fragment manager that will keep each fragment's state in the adapter
     *           across swipes.
     */
    public AllVehiclePagerAdapter(FragmentManager fm) {
        super(fm);
        traffic_vehicles_fragment = new Myvehicles_fragment();
        parking_fragment = new MyParkingVehicle_fragment();
    }

    /**
     * Return the {@link Fragment} that should be displayed for the page number provided.
     */
    @Override
    public Fragment getItem(int position) {
        // For the "en", "ru" and "hi" locales traffic vehicles are page 0 and parking is page 1;
        // for any other locale the order is reversed. The locale comparison ignores case.
        if(RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en") ||RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")    || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
            if (position == 0)
                return traffic_vehicles_fragment;
            else {
                return parking_fragment;
            }
        } else {
            // In the reversed order only position 1 maps to traffic vehicles; every other position
            // falls through to parking.
            if (position == 1)
                return traffic_vehicles_fragment;
            else {
                return parking_fragment;
            }
        }
    }

    /**
     * Return the total number of pages.
     */
    @Override
    public int getCount() {
        // Two pages whichever order the locale picks.
        return 2;
    }
}
