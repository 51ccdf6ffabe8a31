/*
 * Builds one view_my_salik page for each Salik account, once, in the constructor, and serves them
 * to the pager by position. getCount and getItem read this separate list, so later changes to the
 * accounts list passed in do not reach the pager.
 */
package com.cysaria.rtadubai.MainDashboard.Tiles_package;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.cysaria.rtadubai.backend.Entity.otherEntitiies.SalikItem;
import com.cysaria.rtadubai.serviceDashboard.salik.Check_balance.view_my_salik;

import java.util.ArrayList;

/** The Salik page's pager: one view_my_salik page a linked Salik account, in list order. */
public class Salik_service_adapter extends FragmentStatePagerAdapter {

    private final ArrayList<view_my_salik> pages = new ArrayList<>();

    public Salik_service_adapter(FragmentManager fm, ArrayList<SalikItem> accounts) {
        super(fm);
        // An empty list gives a pager with no pages; a null list throws here.
        for (SalikItem account : accounts) {
            pages.add(new view_my_salik(account));
        }
    }

    @Override
    public Fragment getItem(int position) {
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }
}
