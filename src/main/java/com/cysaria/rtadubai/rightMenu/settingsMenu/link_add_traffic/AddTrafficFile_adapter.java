package com.cysaria.rtadubai.rightMenu.settingsMenu.link_add_traffic;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.cysaria.rtadubai.RTA;

/**
 * Both pages are built once in the constructor and handed back on every getItem call; instantiateItem
 * keeps these fields pointing at the fragments the pager actually shows, so callers can reach them.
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

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object item = super.instantiateItem(container, position);
        if (item instanceof DriverDetail_fragment)
            dirver_fragment = (DriverDetail_fragment) item;
        else if (item instanceof VehicleDetail_fragment)
            vehicle_fragment = (VehicleDetail_fragment) item;
        return item;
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
