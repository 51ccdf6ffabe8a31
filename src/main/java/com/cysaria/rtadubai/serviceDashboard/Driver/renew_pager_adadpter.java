/*
 * Serves a fixed list of pre-built step fragments to a ViewPager: page n is the fragment at index
 * n, and the page count is the list size.
 */
package com.cysaria.rtadubai.serviceDashboard.Driver;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/** The steps of the driving licence renewal as pages, in order. */
public class renew_pager_adadpter extends FragmentStatePagerAdapter {

    private final List<Fragment> steps;

    public renew_pager_adadpter(FragmentManager fm, List<Fragment> steps) {
        super(fm);
        // The list is kept by reference, not copied.
        this.steps = steps;
    }

    @Override
    public Fragment getItem(int position) {
        return steps.get(position);
    }

    @Override
    public int getCount() {
        return steps.size();
    }
}
