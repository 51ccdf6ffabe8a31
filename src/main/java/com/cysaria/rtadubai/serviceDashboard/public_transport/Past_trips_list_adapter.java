/*
 * Turns a list of past trips into rows, each showing a date, an amount and a description. A row is
 * inflated only when the ListView offers no recycled view, and the layout depends on the stored
 * locale. Every row is filled by fresh view lookups on each call.
 */
package com.cysaria.rtadubai.serviceDashboard.public_transport;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.PastTripsItem;

import java.util.ArrayList;

public class Past_trips_list_adapter extends BaseAdapter {


    /**
     * The constructor replaces this empty list with the caller's list, so the adapter shares that
     * list.
     */
    ArrayList<PastTripsItem>  data = new ArrayList<>();
    Context context;
    public Past_trips_list_adapter(Context con, ArrayList<PastTripsItem> my_trips_list) {
        context = con;
        data = my_trips_list;
    }
    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Returns 0 for every position, so item IDs do not tell rows apart.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        viewholder holder;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Recycled rows keep the layout they were first inflated with, even if the locale changes
        // later.
        if (view == null) {

            // Rows use the standard layout for en, ru and hi, and the _ar layout for ar.
            if (RTA.getSharePrefrenceLocale(context).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
                view = inflater.inflate(R.layout.nol_history_tra_list_item, null);
                holder = new viewholder();

            } else if (RTA.getSharePrefrenceLocale(context).equalsIgnoreCase("ar")) {
                view = inflater.inflate(R.layout.nol_history_tra_list_item_ar, null);
            }
            holder = new viewholder();

        } else
            holder = (viewholder) view.getTag();

        holder = new viewholder();

        // The holder is filled fresh from findViewById on every call.
        holder.date = (TextView) view.findViewById(R.id.your_current);
        holder.amount = (TextView) view.findViewById(R.id.balance);
        holder.recharge = (TextView) view.findViewById(R.id.nol_id);

        // Position i maps straight to data index i. The layout's balance view shows the amount,
        // and its nol_id view shows the description.
        holder.date.setText(data.get(i).getDatetime());
        holder.amount.setText(data.get(i).getAmount());
        holder.recharge.setText(data.get(i).getDescription());

        return view;
    }

    static class viewholder {
        TextView date, amount, recharge;
    }
}
