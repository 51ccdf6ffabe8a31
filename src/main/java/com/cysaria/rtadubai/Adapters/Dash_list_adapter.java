/*
 * Supplies a one-row list whose only row holds a ViewPager of seven fragment pages, built through
 * the given FragmentManager. getView inflates the dashboard layout, attaches a new pager adapter
 * and a page listener, and stores the pager in myPager, which resizePager then reads. On each page
 * change the listener resizes the pager to the measured size of the page view tagged with that
 * position. While a drag is in progress, mTouchTarget holds the pager.
 */
package com.cysaria.rtadubai.Adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.cysaria.rtadubai.MainDashboard.MainDashboardFragment;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.landscapeScreens.ALHares.test_fra;

public class Dash_list_adapter extends BaseAdapter {
    Context context;
    FragmentManager fragmentManager;
    /**
     * Set by getView; resizePager reads it, so calling resizePager before the first getView would
     * throw a NullPointerException.
     */
    ViewPager myPager;
    public Dash_list_adapter(Context ctx, FragmentManager frg) {
        super();
        context = ctx;
        fragmentManager = frg;
    }

    @Override
    public int getCount() {
             // Always a single row, which carries the whole pager.
             return 1;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row handed back for reuse already has its pager and listener, so it is returned
        // unchanged.
        if (convertView != null) {
            return convertView;
        }
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A fresh row and a fresh pager adapter are built only when no row is handed back for reuse.
        View view=inflater.inflate(R.layout.dashboard_inner, null,false);
        MyPagerAdapter adapterViewPager = new MyPagerAdapter(fragmentManager);
        myPager = (ViewPager) view.findViewById(R.id.pager);
        myPager.setAdapter(adapterViewPager);
        if(myPager.getLayoutParams() == null){
        }
        myPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(final int position) {
                //position is the page showing after this method is called
                resizePager(position);
            }

            @Override
            public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
            }

            // Previous scroll state, starting at 0, which equals SCROLL_STATE_IDLE, so the very
            // first drag is caught.
            private int mPreviousState = 0;
            @Override
            public void onPageScrollStateChanged(final int state) {
                // From idle, only a move into dragging marks a drag; for example, IDLE to SETTLING
                // after setCurrentItem leaves mTouchTarget untouched.
                if (mPreviousState == ViewPager.SCROLL_STATE_IDLE) {
                    if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                        //user has started dragging
                        mTouchTarget = myPager;
                    }
                } else {
                    // Once out of idle, reaching settling or idle ends the drag, so mTouchTarget
                    // is null again after the finger lifts.
                    if (state == ViewPager.SCROLL_STATE_IDLE || state == ViewPager.SCROLL_STATE_SETTLING) {
                        //dragging is over
                        mTouchTarget = null;
                    }
                }
                mPreviousState = state;
            }
        });
        myPager.setCurrentItem(0);
        return view;
    }

    /**
     * call to resize the pager to the measured size of the page view tagged with the given position.
     * @param position the page whose view gives the new size
     */
    public void resizePager(final int position) {
        // A page view is found only if a page set its tag to this position as an Integer; if none
        // matches, the pager keeps its current size.
        View pagerView = myPager.findViewWithTag(position);
        if(pagerView != null){
            pagerView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int width = pagerView.getMeasuredWidth();
            int height = pagerView.getMeasuredHeight();
            // New RelativeLayout params replace the old ones, so any rules or margins set on the
            // pager's earlier params are dropped.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
            myPager.setLayoutParams(params);
        }
    }
    /** The pager while the user drags it, otherwise null. */
    View mTouchTarget;
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fragmentManager2) {
            super(fragmentManager2);
        }

        // Returns total number of pages
        @Override
        public int getCount() {
            // Seven pages, matching cases 0 to 6 in getItem; page 0 is the main dashboard and
            // pages 1 to 6 each get a new test_fra.
            return 7;
        }

        // Returns the fragment to display for the page "pos"
        @Override
        public Fragment getItem(int pos) {
            // FragmentPagerAdapter calls getItem only when the FragmentManager holds no fragment
            // for that position, so each case must build a new instance.
            switch (pos) {
                case 0:
                    return MainDashboardFragment.newInstance("FirstFragment, Instance 1", "");
                case 1:
                    return test_fra.newInstance("SecondFragment, Instance 1", "");
                case 2:
                    return test_fra.newInstance("SecondFragment, Instance 1", "");
                case 3:
                    return test_fra.newInstance("SecondFragment, Instance 1", "");
                case 4:
                    return test_fra.newInstance("SecondFragment, Instance 1", "");
                case 5:
                    return test_fra.newInstance("SecondFragment, Instance 1", "");
                case 6:
                    return test_fra.newInstance("SecondFragment, Instance 1", "");
                default:
                    return test_fra.newInstance("SecondFragment, Instance 1", "");
            }
        }
    }

}
