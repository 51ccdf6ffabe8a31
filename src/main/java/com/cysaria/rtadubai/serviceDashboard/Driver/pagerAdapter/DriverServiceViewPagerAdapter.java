/*
 * Supplies the driver licence ViewPager with a prebuilt list of fragments, one page per entry in
 * driver_fragments. Each constructor fills that list once: the expiry-days constructor adds one
 * LicenceExpiredWithoutBlack when RTA.loggedin is set and otherwise one per driver record read
 * from the licence cache, while the points constructor adds one DriverFragment per record. getItem
 * and getCount only read that list.
 */
package com.cysaria.rtadubai.serviceDashboard.Driver.pagerAdapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.google.gson.reflect.TypeToken;
import com.lifeofcoding.cacheutlislibrary.CacheUtils;
import com.cysaria.rtadubai.MainDashboard.Tiles_package.driverLicensingTile.DriverFragment;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.renew_driver_lisence.DriverDetialsByTrafficNoEntity;
import com.cysaria.rtadubai.serviceDashboard.Driver.pagerScreens.LicenceExpiredWithoutBlack;

import java.util.ArrayList;
import java.util.List;

public class DriverServiceViewPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Name of the cache file the logged-out branch reads driver records from.
     */
    private static final String CACHE_FILE_LICENSE = "cache_file_license";
    ArrayList<DriverDetialsByTrafficNoEntity> driver_points = new ArrayList<DriverDetialsByTrafficNoEntity>();

    ArrayList<Fragment> driver_fragments = new ArrayList<Fragment>();
    public DriverServiceViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }


    public DriverServiceViewPagerAdapter(int driver_license_expire_days,FragmentManager fm){
        super(fm);
        if (RTA.loggedin) {
            LicenceExpiredWithoutBlack licenceExpiredWithoutBlack = new LicenceExpiredWithoutBlack(driver_license_expire_days);
            driver_fragments.add(licenceExpiredWithoutBlack);
        }else {
            // The anonymous TypeToken subclass keeps the generic type
            // List<DriverDetialsByTrafficNoEntity>, so the cached file is read back as that list
            // type.
            List<DriverDetialsByTrafficNoEntity> myClassList = CacheUtils.readObjectFile(CACHE_FILE_LICENSE, new TypeToken<List<DriverDetialsByTrafficNoEntity>>() {
            }.getType());
            for (int i = 0; i < myClassList.size(); i++) {
                LicenceExpiredWithoutBlack licenceExpiredWithoutBlack = new LicenceExpiredWithoutBlack(myClassList.get(i));
                driver_fragments.add(licenceExpiredWithoutBlack);
            }
        }

    }

    public DriverServiceViewPagerAdapter(ArrayList<DriverDetialsByTrafficNoEntity> points,FragmentManager fm) {
        super(fm);
        // Keeps the caller's list itself, not a copy, and builds the pages from it once; later
        // changes to that list do not add or remove pages.
        this.driver_points = points;
        for (int i=0;i<driver_points.size();i++){
            DriverFragment temp=new DriverFragment(driver_points.get(i));
            System.out.println("anout to add the item "+ temp);
            driver_fragments.add(temp);
        }
        System.out.println("the array list of al fragments "+ driver_fragments.toString());
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the ViewPager treat every page as gone on notifyDataSetChanged, so
        // all visible pages are rebuilt.
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {

        return driver_fragments.get(position);
    }



    @Override
    public int getCount() {
        return driver_fragments.size();
    }
}
