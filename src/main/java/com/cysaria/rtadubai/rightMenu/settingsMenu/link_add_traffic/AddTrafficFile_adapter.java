package com.cysaria.rtadubai.rightMenu.settingsMenu.link_add_traffic;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.cysaria.rtadubai.RTA;

/**
 * Both pages are built once in the constructor and handed back on every getItem call, so callers
 * can reach them through these fields.
 */
public class AddTrafficFile_adapter extends FragmentPagerAdapter {
    public DriverDetail_fragment dirver_fragment;
    public VehicleDetail_fragment vehicle_fragment;
    /**
     * Create a new {@link AddTrafficFile_adapter} object.
     *
     * @param fm is the fragment manager that will keep each fragment's state in the adapter
     *           across swipes.
     */
    public AddTrafficFile_adapter(FragmentManager fm) {
        super(fm);
        dirver_fragment = new DriverDetail_fragment();
        vehicle_fragment = new VehicleDetail_fragment();
    }

    /**
     * Return the {@link Fragment} that should be displayed for the page number provided.
     */
    @Override
    public Fragment getItem(int position) {
        // Only the page at RTA.index_driver_link gets the driver fragment; every other position,
        // including out-of-range ones, gets the vehicle fragment.
        if (position == RTA.index_driver_link)
            return dirver_fragment;
        return vehicle_fragment;
    }

    /**
     * Return the total number of pages.
     */
    @Override
    public int getCount() {
        // Fixed at two pages, matching the two fragments built in the constructor.
        return 2;
    }
}
