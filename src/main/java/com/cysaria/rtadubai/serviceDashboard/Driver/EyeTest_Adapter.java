/*
 * Shows a list of strings, one in each of the platform's simple one-line rows.
 */
package com.cysaria.rtadubai.serviceDashboard.Driver;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/** The opticians where the eye test for a driving licence can be taken, one name a row. */
public class EyeTest_Adapter extends BaseAdapter {

    private final ArrayList<String> names;
    private final Context context;

    public EyeTest_Adapter(ArrayList<String> names, Context context) {
        // The caller's list is kept, not copied, and must not be null: getCount calls size() on
        // it.
        this.names = names;
        this.context = context;
    }

    @Override
    public int getCount() {
        return names.size();
    }

    @Override
    public Object getItem(int position) {
        return names.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are simply row positions.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows come from the same simple layout whether new or recycled, so setting text1 is all
        // each row needs.
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        ((TextView) row.findViewById(android.R.id.text1)).setText(names.get(position));
        return row;
    }
}
