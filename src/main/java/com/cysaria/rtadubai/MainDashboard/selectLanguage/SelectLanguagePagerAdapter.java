/*
 * Builds one language page fragment for each language entity up front and gives them to a view
 * pager by position. getCount reads the live data list, while getItem reads the prebuilt
 * fragments. The two match only while the list keeps the size it had at construction.
 */
package com.cysaria.rtadubai.MainDashboard.selectLanguage;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.cysaria.rtadubai.backend.Entity.LanguageEntity;

import java.util.ArrayList;

public class SelectLanguagePagerAdapter extends FragmentPagerAdapter {
    ArrayList<LanguageEntity> data;
    ArrayList<LanguagePageFragment> all_fragments;

    public SelectLanguagePagerAdapter(FragmentManager fm, ArrayList<LanguageEntity> data) {
        super(fm);

        this.data = data;
        all_fragments = new ArrayList<LanguagePageFragment>();
        for (int i = 0; i < data.size(); i++) {
            // Each fragment receives its entity and its index in the list, and the two leading
            // string arguments are passed empty.
            all_fragments.add(LanguagePageFragment.newInstance("", "", data.get(i), i));

        }
    }

    @Override
    public Fragment getItem(int position) {
       return all_fragments.get(position);
    }


    @Override
    public int getCount() {
        return data.size();
    }
}
