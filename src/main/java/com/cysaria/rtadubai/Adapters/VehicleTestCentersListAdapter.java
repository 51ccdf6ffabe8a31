/*
 * Turns a list of test_center entries into the same center_list_item rows used for customer
 * centres, inflating only when no recycled row is offered. Here the distance is a string, so it is
 * checked for null and "N/A" instead of 0. The list is kept by reference, and getItemId returns
 * the position.
 */
package com.cysaria.rtadubai.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.models.test_center;
import com.cysaria.rtadubai.utility.DistanceUtils;
import com.cysaria.rtadubai.utility.RTALightTextView;
import com.cysaria.rtadubai.utility.RTARegularTextView;

import java.util.ArrayList;

/**
 * One row a vehicle test centre: its name and its distance from the user, or no distance when the
 * phone sent none or "N/A".
 */
public class VehicleTestCentersListAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<test_center> centers;

    public VehicleTestCentersListAdapter(Context context, ArrayList<test_center> centers) {
        this.context = context;
        this.centers = centers;
    }

    @Override
    public int getCount() {
        return centers.size();
    }

    @Override
    public Object getItem(int position) {
        return centers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reused rows carry an earlier centre's views, so name, distance text and visibility are
        // all set again below.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.center_list_item, parent, false);
        test_center center = centers.get(position);
        ((RTARegularTextView) view.findViewById(R.id.center_name)).setText(center.getCenter_name());
        RTALightTextView distance = (RTALightTextView) view.findViewById(R.id.center_distance);
        // The null check comes first, so equalsIgnoreCase is never called on null. The match
        // ignores case, so "n/a" also hides the distance, while any other string is formatted and
        // given the away_word suffix.
        if (center.getFar_from() != null && !center.getFar_from().equalsIgnoreCase("N/A")) {
            distance.setText(DistanceUtils.formatDistance(center.getFar_from()) + context.getString(R.string.away_word));
            distance.setVisibility(View.VISIBLE);
        } else {
            distance.setVisibility(View.GONE);
        }
        return view;
    }
}
