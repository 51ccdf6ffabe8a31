/*
 * Shows one timetable row per zone and lets the list be narrowed by zone name. The full list
 * passed to the constructor stays in data, while mFilterdData holds the rows currently shown.
 * getCount and getView read only the filtered list, so changes to data appear only after filter
 * runs again. The row layout is picked by locale when a row view is first inflated.
 */
package com.cysaria.rtadubai.Adapters;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.TimeTableItem;

import java.util.ArrayList;
import java.util.Locale;

public class TimeTable_Adapter extends BaseAdapter {
    ArrayList<TimeTableItem> data;
    Context context;
    private LayoutInflater inflater = null;
    TimeTableItem tempValues = null;
    ArrayList<TimeTableItem> mFilterdData;


    public TimeTable_Adapter(Activity activity, ArrayList<TimeTableItem> d) {
        data = d;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = activity;
        mFilterdData = new ArrayList<>();
        // Every item starts visible; because this is a copy, later changes to d do not show until
        // filter is called.
        mFilterdData.addAll(d);

    }

    /**
     * Matching is a substring test on the zone name, with both sides lowercased in the default
     * locale; for example, "2f" matches zone "382F". An empty query restores every item, while a
     * null query or a null zone name throws.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        mFilterdData = new ArrayList<>();
        if (charText.length() == 0) {
            mFilterdData.addAll(data);
        } else {
            for (TimeTableItem wp : data) {
                if (wp.getZone_name().toLowerCase(Locale.getDefault())
                        .contains(charText)) {
                    mFilterdData.add(wp);
                }
            }
        }
        // Both notifications are sent after the filtered list is replaced, first a change and then
        // an invalidation, so the attached list redraws from the new rows.
        notifyDataSetChanged();
        notifyDataSetInvalidated();
    }

    @Override
    public int getCount() {
        return mFilterdData.size() > 0 ? mFilterdData.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View vi = convertView;
        // A locale containing "ar" gets the Arabic row layout, but only when inflating. A recycled
        // view keeps the layout it was inflated with, even if the locale has changed since then.
        if (convertView == null) {
            if(RTA.getSharePrefrenceLocale(context).toLowerCase().contains("ar")){
                vi = inflater.inflate(R.layout.timetable_item_ar, parent, false);
            }else{
                vi = inflater.inflate(R.layout.timetable_item, parent, false);
                System.out.println("TimeTable_Adapter.getView en ...");
            }
        } else {
            ViewHolder mViewHolder = (ViewHolder) vi.getTag();
        }
        if (mFilterdData.size() > 0) {

            // A fresh holder is built and its views are looked up on every bind; no holder is
            // stored as the tag.
            ViewHolder holder = new ViewHolder();
            holder.first_from = (TextView) vi.findViewById(R.id.timezone_first_from);
            holder.first_to = (TextView) vi.findViewById(R.id.timezone_first_to);
            holder.zone_name = (TextView) vi.findViewById(R.id.timezone_name);

            tempValues = null;
            tempValues = mFilterdData.get(position);

            holder.zone_name.setText(tempValues.getZone_name());
            holder.first_from.setText(tempValues.getFirst_from());
            holder.first_to.setText(tempValues.getFirst_to());

            // Only zones "382F" and "999F" center the first block vertically; other zones get the
            // default gravity back, so recycled rows do not keep this gravity.
            LinearLayout first_lay = (LinearLayout) vi.findViewById(R.id.first_lay);
            if (tempValues.getZone_name().equalsIgnoreCase("382F") || tempValues.getZone_name().equalsIgnoreCase("999F")) {
                first_lay.setGravity(Gravity.CENTER_VERTICAL);
            } else {
                first_lay.setGravity(Gravity.NO_GRAVITY);
            }
        }
        return vi;
    }




    public static class ViewHolder {
        public TextView zone_name, first_from, first_to;


    }

    ;
}
