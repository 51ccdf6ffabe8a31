/*
 * Pages Salik account tiles: the constructor creates one DashboardSalikTileFragment per SalikItem,
 * in list order, and the pager serves them by position.
 */
package com.cysaria.rtadubai.MainDashboard.Tiles_package.salikTile;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.cysaria.rtadubai.backend.Entity.otherEntitiies.SalikItem;

import java.util.ArrayList;

public class SlaikViewPagerAdapter extends FragmentStatePagerAdapter {
    private ArrayList<DashboardSalikTileFragment> sailk_fragments = new ArrayList<>();
    private ArrayList<SalikItem> my_slaiks;

    public SlaikViewPagerAdapter(ArrayList<SalikItem> slaiks, FragmentManager fm) {
        super(fm);
        my_slaiks = slaiks;
        // slaiks must be non-null; an empty list gives a pager with zero pages.
        for (int i = 0; i < my_slaiks.size(); i++) {
            DashboardSalikTileFragment temp = new DashboardSalikTileFragment(my_slaiks.get(i));
            sailk_fragments.add(temp);
        }

    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and recreate every page on notifyDataSetChanged
        // instead of keeping the existing ones.
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int i) {
        return sailk_fragments.get(i);
    }

    @Override
    public int getCount() {
        return sailk_fragments.size();
    }
}
