/*
 * Supplies two already-built fragments to a ViewPager, the list at page 0 and the map at page 1.
 */
package com.cysaria.rtadubai.otherProjectScreens.Point_of_Interest;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class POI_viewPager_adapter extends FragmentPagerAdapter {
    public POI_viewPager_adapter(POI_map POI_map_instance, POI_list poi_list,FragmentManager fm) {
        super(fm);
        this.POI_map_instance = POI_map_instance;
        this.poi_list = poi_list;

    }
public POI_map POI_map_instance;
    public POI_list poi_list;
    @Override
    public Fragment getItem(int pos) {
        Fragment ret = null;
        switch (pos) {
            case 0:
                ret = poi_list;
                break;
            case 1:
                ret = POI_map_instance;
                break;
            default:
                break;
        }
        return ret;
    }
    @Override
    public int getCount() {
        return 2;
    }
public int getItemPosition(Object object)
{
    System.out.println("on item postition ");
    // Delegates to the default, which reports every page as unchanged, so notifyDataSetChanged
    // keeps the existing pages.
    return super.getItemPosition(object);
}
}
