/*
 * Shows the links in their given order, with title rows in bold and disabled so only link rows
 * respond to taps; the language is read from RTA.lang each time a row is drawn.
 */
package com.cysaria.rtadubai.otherProjectScreens.UseFulLink;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;

import java.util.ArrayList;

/**
 * The useful links list: title rows (is_title) in bold, link rows under them; the title shown is the Arabic one
 * when the app is in Arabic (RTA.lang 1).
 */
public class useful_adapter extends BaseAdapter {

    private final ArrayList<Link> links;
    private final Context context;

    public useful_adapter(ArrayList<Link> links, Context context) {
        this.links = links;
        this.context = context;
    }

    @Override
    public int getCount() {
        return links.size();
    }

    @Override
    public Object getItem(int position) {
        return links.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        return !links.get(position).is_title();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.useful_link_row, parent, false);
        Link link = links.get(position);
        TextView title = (TextView) row.findViewById(R.id.useful_link_title);
        // Any RTA.lang other than 1 shows the English title.
        title.setText(RTA.lang == 1 ? link.getTitle_ar() : link.getTitle());
        // The typeface is set both ways because rows are recycled: a reused title row would
        // otherwise stay bold when it shows a link.
        title.setTypeface(null, link.is_title() ? Typeface.BOLD : Typeface.NORMAL);
        return row;
    }
}
