package com.cysaria.rtadubai.serviceDashboard.Parking;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.ParkingZoneItem;

import java.util.ArrayList;

/**
 * Rows of the parking zone lists (all zones, recent zones, zones near a location): the zone number
 * and its description, in Arabic (the native description) when the saved locale is Arabic.
 * A null list shows no rows.
 */
public class zones_list_adapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<ParkingZoneItem> zones;

    public zones_list_adapter(Context context, ArrayList<ParkingZoneItem> zones) {
        this.context = context;
        this.zones = zones;
    }

    @Override
    public int getCount() {
        return zones == null ? 0 : zones.size();
    }

    @Override
    public Object getItem(int position) {
        return zones.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            row = LayoutInflater.from(context).inflate(R.layout.zones_list_item, parent, false);
        }
        ParkingZoneItem zone = zones.get(position);
        ((TextView) row.findViewById(R.id.zone_number)).setText(zone.getZoneNo());
        String description = "ar".equalsIgnoreCase(RTA.getSharePrefrenceLocale(context)) && zone.getZoneDescNat() != null
                ? zone.getZoneDescNat() : zone.getZoneDescEng();
        ((TextView) row.findViewById(R.id.zone_desc)).setText(description);
        return row;
    }
}
