package com.cysaria.rtadubai.otherProjectScreens.user_activities.utilsAnd_adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.cysaria.rtadubai.otherProjectScreens.user_activities.fragments.User_Activity_fragment;

import java.util.ArrayList;

/**
 * Fixed four-page adapter. Each page is a User_Activity_fragment whose argument is its index.
 */
public class ActivitesPagerAdapter extends FragmentStatePagerAdapter {
    private ArrayList<User_Activity_fragment> fragments ;
    public ActivitesPagerAdapter(FragmentManager fm) {
        super(fm);
        fragments = new ArrayList<>();
    }

    @Override
    public android.support.v4.app.Fragment getItem(int pos) {
        // The index is passed as a string. For example, page 2 gets "2", which the fragment parses
        // back to 2.
        User_Activity_fragment user_activity_fragment = User_Activity_fragment.newInstance(""+pos,""+pos);
        // Every created fragment is appended, so list order follows creation order and can hold
        // more than four entries.
        fragments.add(user_activity_fragment);
        return user_activity_fragment;
    }

    @Override
    public int getCount() {
        return 4;
    }

    /**
     * Indexes the creation list, not the pager position.
     */
    public User_Activity_fragment getFragmentByIndex(int position){
        return fragments.get(position);
    }
}
