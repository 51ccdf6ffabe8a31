package com.cysaria.rtadubai.MainDashboard;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;

/**
 * The dashboard's pager: one page a service dashboard fragment, in the order of the user's tiles.
 * notifyTilesReorder takes the new order; each fragment keeps its own item id, so a page moves with
 * its fragment instead of being made again.
 */
public class MyPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> pages;
    private final IdentityHashMap<Fragment, Long> ids = new IdentityHashMap<>();

    public MyPagerAdapter(FragmentManager fragmentManager, List<Fragment> pages) {
        super(fragmentManager);
        this.pages = new ArrayList<>(pages);
    }

    @Override
    public Fragment getItem(int position) {
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public long getItemId(int position) {
        Fragment fragment = pages.get(position);
        Long id = ids.get(fragment);
        if (id == null) {
            id = (long) ids.size();
            ids.put(fragment, id);
        }
        return id;
    }

    @Override
    public int getItemPosition(Object object) {
        int position = pages.indexOf(object);
        return position >= 0 ? position : POSITION_NONE;
    }

    public void notifyTilesReorder(List<Fragment> reordered) {
        pages = new ArrayList<>(reordered);
        notifyDataSetChanged();
    }
}
