/*
 * Adapts a list of nol card records into settings rows: the card id is the title, and the card
 * type and expiry date, joined by " - ", form the subtitle.
 */
package com.cysaria.rtadubai.rightMenu.settingsMenu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.NOLItem;

import java.util.ArrayList;

/** The user's linked nol cards in My nol: card number, card type and expiry date. */
public class mynol_adapter extends BaseAdapter {

    private final Context context;
    private ArrayList<NOLItem> items;

    public mynol_adapter(Context context, ArrayList<NOLItem> items) {
        this.context = context;
        // A null list is replaced by an empty one, so the list view shows no rows instead of
        // failing on size().
        this.items = items != null ? items : new ArrayList<NOLItem>();
    }

    public void setData(ArrayList<NOLItem> items) {
        // Like the constructor, this turns null into an empty list; it does not notify, so the
        // caller must call notifyDataSetChanged for the new items to show.
        this.items = items != null ? items : new ArrayList<NOLItem>();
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
        // Ids are row positions, so they carry no meaning once the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused as they are; both texts are set again below, so nothing of the
        // earlier card stays.
        View row = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.settings_list_row, parent, false);
        NOLItem item = items.get(position);
        ((TextView) row.findViewById(R.id.settings_row_title)).setText(item.getCard_id());
        ((TextView) row.findViewById(R.id.settings_row_subtitle)).setText(item.getCardType() + " - " + item.getCardExpireDate());
        return row;
    }
}
