/*
 * Turns a list of RTALocationItem centres into center_list_item rows for a list view. A row is
 * inflated only when no recycled row is offered. The list is kept by reference, so changes the
 * owner makes appear once it calls notifyDataSetChanged.
 */
package com.cysaria.rtadubai.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.backend.Entity.RTALocationItem;
import com.cysaria.rtadubai.utility.DistanceUtils;
import com.cysaria.rtadubai.utility.RTALightTextView;
import com.cysaria.rtadubai.utility.RTARegularTextView;

import java.util.ArrayList;

/**
 * One row a customer service centre: its name and, when known (not 0), its distance from the user.
 */
public class CustomerCentersListAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<RTALocationItem> centers;

    public CustomerCentersListAdapter(Context context, ArrayList<RTALocationItem> centers) {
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

    /**
     * Ids are positions, so an item's id changes when the list is reordered.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled. Both branches below therefore set the distance view's visibility, so
        // a reused row never keeps an earlier centre's distance.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.center_list_item, parent, false);
        RTALocationItem center = centers.get(position);
        ((RTARegularTextView) view.findViewById(R.id.center_name)).setText(center.getCenterName());
        RTALightTextView distance = (RTALightTextView) view.findViewById(R.id.center_distance);
        // A distance of 0 counts as unknown and hides the text. Any other value is formatted and
        // followed by the away_word string.
        if (center.getDistance() != 0) {
            distance.setText(DistanceUtils.formatDistance(center.getDistance()) + context.getString(R.string.away_word));
            distance.setVisibility(View.VISIBLE);
        } else {
            distance.setVisibility(View.GONE);
        }
        return view;
    }
}
