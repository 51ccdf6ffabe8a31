package com.cysaria.rtadubai.rightMenu.infoMenu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The names of one level of the RTA services list. filter(text) keeps the names that contain the text
 * (ignoring case; all of them for an empty text); dataFiltered is what the list shows now, so a tapped row's
 * name is read from it.
 */
public class lvl1_adapter extends BaseAdapter {

    private final ArrayList<String> data;
    private final Context context;
    public ArrayList<String> dataFiltered;

    public lvl1_adapter(ArrayList<String> data, Context context) {
        this.data = data != null ? data : new ArrayList<String>();
        this.context = context;
        this.dataFiltered = new ArrayList<>(this.data);
    }

    public void filter(String text) {
        String wanted = text == null ? "" : text.trim().toLowerCase(Locale.getDefault());
        dataFiltered = new ArrayList<>();
        for (String name : data) {
            if (wanted.isEmpty() || name.toLowerCase(Locale.getDefault()).contains(wanted)) {
                dataFiltered.add(name);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataFiltered.size();
    }

    @Override
    public Object getItem(int position) {
        return dataFiltered.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        ((TextView) row.findViewById(android.R.id.text1)).setText(dataFiltered.get(position));
        return row;
    }
}
