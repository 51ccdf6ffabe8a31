/*
 * Adapts a list of Plate records into rows of the settings_list_row layout, reusing recycled
 * views. setData swaps the whole list.
 */
package com.cysaria.rtadubai.rightMenu.settingsMenu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Plate;

import java.util.ArrayList;

/** The vehicles registered for parking in My parking vehicles: plate category and number, plate type. */
public class myParkingvehicles_adapter extends BaseAdapter {

    private final Context context;
    private ArrayList<Plate> items;

    public myParkingvehicles_adapter(Context context, ArrayList<Plate> items) {
        this.context = context;
        // A null list becomes empty, so getCount returns 0 instead of throwing.
        this.items = items != null ? items : new ArrayList<Plate>();
    }

    public void setData(ArrayList<Plate> items) {
        // This does not notify the list; the caller must call notifyDataSetChanged before the
        // change shows.
        this.items = items != null ? items : new ArrayList<Plate>();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so ids are not stable across setData.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is, and both texts are overwritten below.
        View row = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.settings_list_row, parent, false);
        Plate item = items.get(position);
        ((TextView) row.findViewById(R.id.settings_row_title)).setText(item.getCategory() + " " + item.getPlateNo());
        ((TextView) row.findViewById(R.id.settings_row_subtitle)).setText(item.getTypeDesc());
        // The title joins category and number with a space, so category "A" and number 12345 show
        // as "A 12345".
        return row;
    }
}
