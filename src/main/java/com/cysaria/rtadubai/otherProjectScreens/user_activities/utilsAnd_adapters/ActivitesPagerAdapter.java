/*
 * Supplies the four pages of the activity pager, each a User_Activity_fragment that gets its
 * position as its argument. It keeps a position-indexed list of the live fragments so callers can
 * reach them through getFragmentByIndex. An entry is written when a fragment is created or
 * restored, and set to null when the pager destroys that page.
 */
package com.cysaria.rtadubai.otherProjectScreens.user_activities.utilsAnd_adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.cysaria.rtadubai.otherProjectScreens.user_activities.fragments.User_Activity_fragment;

import java.util.ArrayList;

public class ActivitesPagerAdapter extends FragmentStatePagerAdapter {
    private ArrayList<User_Activity_fragment> fragments ;
    public ActivitesPagerAdapter(FragmentManager fm) {
        super(fm);
        fragments = new ArrayList<>();
    }

    @Override
    public android.support.v4.app.Fragment getItem(int pos) {
        User_Activity_fragment user_activity_fragment = User_Activity_fragment.newInstance(""+pos,""+pos);
        // Each fragment is stored at its pager position, replacing any earlier one for that page.
        putFragment(pos, user_activity_fragment);
        return user_activity_fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The parent may return a fragment restored from saved state without calling getItem, so
        // it is recorded here too.
        Object item = super.instantiateItem(container, position);
        if (item instanceof User_Activity_fragment) {
            putFragment(position, (User_Activity_fragment) item);
        }
        return item;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        // Clears the slot only if it still holds this fragment, so a newer fragment at that
        // position is kept.
        if (position < fragments.size() && fragments.get(position) == object) {
            fragments.set(position, null);
        }
    }

    private void putFragment(int position, User_Activity_fragment fragment) {
        // Pads with nulls so set works for any position; for example, position 3 on an empty list
        // adds four nulls first.
        while (fragments.size() <= position) {
            fragments.add(null);
        }
        fragments.set(position, fragment);
    }

    @Override
    public int getCount() {
        return 4;
    }

    /**
     * Indexes by pager position; the entry is null while that page is not instantiated.
     */
    public User_Activity_fragment getFragmentByIndex(int position){
        return fragments.get(position);
    }
}
