/*
 * Supplies the pages of the driver tile's ViewPager from a list of fragments built up front. The
 * int constructor adds one expiry page when logged in; otherwise it reads the cached licence list
 * and adds one expiry page per entry, in list order. The list constructor adds one DriverFragment
 * per entity, and the FragmentManager-only constructor leaves the list empty. getItem and getCount
 * serve that prebuilt list directly.
 */
package com.cysaria.rtadubai.MainDashboard.Tiles_package.driverLicensingTile;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.lifeofcoding.cacheutlislibrary.CacheUtils;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.renew_driver_lisence.DriverDetialsByTrafficNoEntity;

import java.util.ArrayList;
import java.util.List;

public class DriversViewPagerAdapter extends FragmentStatePagerAdapter
{
    ArrayList<DriverDetialsByTrafficNoEntity> driver_points=new ArrayList<>();
    ArrayList<Fragment> driver_fragments=new ArrayList<>();
    DriverFragment fake_first;

    private static final String TAG = "DriversViewPagerAdapter";
    private static final String CACHE_FILE_LICENSE = "cache_file_license";

    /**
     * In logged-in mode the page shows RTA's static values, so the day count passed here only
     * reaches a field that onCreateView does not read in that mode.
     */
    public DriversViewPagerAdapter(int driver_license_expire_days, FragmentManager fm) {
        super(fm);
        Log.d(TAG, "DriversViewPagerAdapter: int driver_license_expire_days, FragmentManager fm");
        if (RTA.loggedin) {
            DriverLicenseExpiryFragment driver_crime_fragment = new DriverLicenseExpiryFragment(driver_license_expire_days);
            driver_fragments.add(driver_crime_fragment);
        } else {
            // Reads the entities that were saved under CACHE_FILE_LICENSE, deserialised through
            // Gson's TypeToken as a list of entities.
            List<DriverDetialsByTrafficNoEntity> myClassList = (List<DriverDetialsByTrafficNoEntity>)
                    CacheUtils.readObjectFile(CACHE_FILE_LICENSE,new TypeToken<List<DriverDetialsByTrafficNoEntity>>(){}.getType());
            for(int i=0;i<myClassList.size();i++) {
                DriverLicenseExpiryFragment driver_crime_fragment = new DriverLicenseExpiryFragment(myClassList.get(i));
                driver_fragments.add(driver_crime_fragment);
            }
        }
    }

    public DriversViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public DriversViewPagerAdapter(ArrayList<DriverDetialsByTrafficNoEntity> points, FragmentManager fm) {
        super(fm);
        // Keeps the caller's list by reference rather than copying it; the fragments are built
        // once from its contents at this point.
        driver_points=points;
        for(int i=0;i<driver_points.size();i++)
        {
            DriverFragment temp=new DriverFragment(driver_points.get(i));
           System.out.println("anout to add the item "+temp);
            driver_fragments.add(temp);
        }
        System.out.println("the array list of al fragments "+driver_fragments.toString());

    }

    // Forces the pager to recreate all pages on notifyDataSetChanged
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
    @Override
    public Fragment getItem(int position)
    {
        // Returns the same prebuilt instance on every call for a position; position must be below
        // getCount.
        return driver_fragments.get(position);
    }

    @Override
    public int getCount() {
        return driver_fragments.size();
    }

}
