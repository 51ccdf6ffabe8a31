/*
 * Backs a list with any list of search results and names each row by the item's runtime type, so
 * one adapter serves points of interest and the three kinds of RTA centre; a null list is treated
 * as empty.
 */
package com.cysaria.rtadubai.otherProjectScreens.Point_of_Interest;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.RTALocationItem;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.kiosk_center;
import com.cysaria.rtadubai.otherProjectScreens.Navigator.Navigator_Screen;
import com.cysaria.rtadubai.serviceDashboard.Vehicles.Test_center.test_center;

import java.util.ArrayList;

/**
 * The search results of the points-of-interest and navigator screens, one name a row in the app's language:
 * places of interest, or the RTA centres of the screen being searched (kiosks, customer service centres,
 * vehicle test centres).
 */
public class search_adapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<?> items;

    public search_adapter(Context context, ArrayList<POI_item> items) {
        this(context, items, null);
    }

    /** The results of the given navigator screen's search; each row is named from its item's own type. */
    public search_adapter(Context context, ArrayList<?> items, Navigator_Screen screen) {
        this.context = context;
        this.items = items != null ? items : new ArrayList<>();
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
        // The position doubles as the id, so ids stay stable only while the list is unchanged.
        return position;
    }

    /**
     * Reads the saved locale on every call, so rows follow a language change on the next redraw.
     * Only points of interest fall back to the English name when the Arabic one is null; for the
     * centre types the Arabic getter's value is used as is. An item of any other type shows its
     * toString text.
     */
    private String name(Object item) {
        boolean arabic = "ar".equalsIgnoreCase(RTA.getSharePrefrenceLocale(context));
        if (item instanceof POI_item) {
            POI_item poi = (POI_item) item;
            return arabic && poi.getAr_name() != null ? poi.getAr_name() : poi.getName();
        } else if (item instanceof kiosk_center) {
            kiosk_center kiosk = (kiosk_center) item;
            return arabic ? kiosk.getCenter_name_ar() : kiosk.getCenter_name();
        } else if (item instanceof RTALocationItem) {
            RTALocationItem location = (RTALocationItem) item;
            return arabic ? location.getCenterNameAr() : location.getCenterName();
        } else if (item instanceof test_center) {
            test_center center = (test_center) item;
            return arabic ? center.getCenter_name_ar() : center.getCenter_name();
        }
        return String.valueOf(item);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when the list offers one; because the text is set on every call,
        // a reused row never keeps an earlier item's name.
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        ((TextView) row.findViewById(android.R.id.text1)).setText(name(items.get(position)));
        return row;
    }
}
