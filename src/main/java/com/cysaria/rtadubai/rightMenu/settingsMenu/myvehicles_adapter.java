/*
 * Adapts a list of user vehicle records into settings rows. The plate code and number, joined by a
 * space, form the title. The plate type and traffic file number, joined by " - ", form the
 * subtitle.
 */
package com.cysaria.rtadubai.rightMenu.settingsMenu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.UserVehicleItem;

import java.util.ArrayList;

/** The vehicles of the user's traffic file in My vehicles: plate code and number, plate type and traffic file number. */
public class myvehicles_adapter extends BaseAdapter {

    private final Context context;
    private ArrayList<UserVehicleItem> items;

    public myvehicles_adapter(Context context, ArrayList<UserVehicleItem> items) {
        this.context = context;
        // A null list becomes an empty one, so getCount returns 0.
        this.items = items != null ? items : new ArrayList<UserVehicleItem>();
    }

    public void setData(ArrayList<UserVehicleItem> items) {
        // No notification is sent: the caller must call notifyDataSetChanged for a shown list to
        // redraw.
        this.items = items != null ? items : new ArrayList<UserVehicleItem>();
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.settings_list_row, parent, false);
        // For example, plate code "A" and number "12345" give the title "A 12345".
        UserVehicleItem item = items.get(position);
        ((TextView) row.findViewById(R.id.settings_row_title)).setText(item.getPlate_code() + " " + item.getPlateNumber());
        ((TextView) row.findViewById(R.id.settings_row_subtitle)).setText(item.getPlateType() + " - " + item.getTNF());
        return row;
    }
}
