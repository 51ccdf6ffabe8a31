/*
 * Serves the two taxi-booking pages, location picking and taxi search, to a fragment pager,
 * creating both fragments once in the constructor and returning those same instances for each
 * position.
 */
package com.cysaria.rtadubai.serviceDashboard.Taxi.bookTaxi.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.serviceDashboard.Taxi.bookTaxi.screensFragments.PickLocationFragment;
import com.cysaria.rtadubai.serviceDashboard.Taxi.bookTaxi.screensFragments.SearchForTaxisFragment;

public class BookTaxiAdapter extends FragmentPagerAdapter {

    /**
     * Public so other code can reach the live page fragments directly.
     */
    public PickLocationFragment pickLocationFragment;
    public SearchForTaxisFragment searchForTaxisFragment;

    public BookTaxiAdapter(FragmentManager fm) {
        super(fm);
        pickLocationFragment = new PickLocationFragment();
        searchForTaxisFragment = new SearchForTaxisFragment();
    }

    @Override
    public Fragment getItem(int position) {

        // Page order is mirrored for the Arabic (right-to-left) locale
        if (position == 0) {
            // The stored locale is re-read on every call and compared case-insensitively, so "AR"
            // also flips; for example, position 0 under "ar" yields the search page.
            if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ar"))
                return searchForTaxisFragment;
            else
                return pickLocationFragment;
        } else {
            if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ar"))
                return pickLocationFragment;
            else
                return searchForTaxisFragment;
        }
    }

    @Override
    public int getCount() {
        // Fixed at two, so any position other than 0 takes the else branch.
        return 2;
    }
}
