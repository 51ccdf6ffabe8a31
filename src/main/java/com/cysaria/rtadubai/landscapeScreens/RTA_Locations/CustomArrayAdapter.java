/*
 * Fills each row of the given layout from an ExpandableListItem: name, distance, image, and the
 * details text, which is visible only while the item is expanded.
 */
package com.cysaria.rtadubai.landscapeScreens.RTA_Locations;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysaria.rtadubai.R;

import java.util.List;

/** The RTA locations rows: each centre's name and distance, and its hours and telephone while the row is open. */
public class CustomArrayAdapter extends ArrayAdapter<ExpandableListItem> {

    private final int layout;

    public CustomArrayAdapter(Context context, int layout, List<ExpandableListItem> items) {
        super(context, layout, items);
        this.layout = layout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled, so every view is set on each call, visibility included; otherwise a
        // reused row would keep the previous item's open state.
        View row = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(layout, parent, false);
        ExpandableListItem item = getItem(position);
        ((TextView) row.findViewById(R.id.location_title)).setText(item.getTitle());
        ((TextView) row.findViewById(R.id.location_distance)).setText(item.getMdistance());
        TextView details = (TextView) row.findViewById(R.id.location_details);
        details.setText(item.getText());
        details.setVisibility(item.isExpanded() ? View.VISIBLE : View.GONE);
        ((ImageView) row.findViewById(R.id.location_image)).setImageResource(item.getImgResource());
        // The collapsed height is a minimum, so a closed row keeps it and an opened row grows to
        // fit the details.
        row.setMinimumHeight(item.getCollapsedHeight());
        return row;
    }
}
