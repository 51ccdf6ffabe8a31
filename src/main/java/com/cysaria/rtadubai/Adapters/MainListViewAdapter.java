/*
 * Gives a list view a fixed set of four rows taken from TITLES. Position n is TITLES[n], so
 * position 2 is the important numbers row. getItem returns the resolved string, while getView
 * hands the resource id straight to the row's text view.
 */
package com.cysaria.rtadubai.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.utility.RTARegularTextView;

/**
 * The rows of the watch's "More" list (OthersActivity), in the order its click handler reads them:
 * green points, RTA locations, important numbers, weather and tips.
 */
public class MainListViewAdapter extends BaseAdapter {
    /**
     * Inserting or moving an entry here shifts the position of every later row, and so what a
     * click at that position means.
     */
    private static final int[] TITLES = {
            R.string.watch_green_points_title,
            R.string.watch_rta_locations_title,
            R.string.watch_important_numbers_title,
            R.string.watch_weather_and_tips_title
    };

    private final Context context;

    public MainListViewAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public Object getItem(int position) {
        return context.getString(TITLES[position]);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row still shows its old title until the setText below replaces it.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.others_list_item, parent, false);
        RTARegularTextView title = (RTARegularTextView) view.findViewById(R.id.item_title);
        title.setText(TITLES[position]);
        return view;
    }
}
