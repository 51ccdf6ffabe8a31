/*
 * Turns a list of Transaction_item values into rows, each showing a date, an amount and a detail
 * text. Only the three-argument constructor fills my_items, and getCount, getItem and getView all
 * read it. A row is inflated only when the ListView offers no recycled view, and the layout
 * depends on the stored locale.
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
import com.cysaria.rtadubai.backend.Entity.Nol_history.Transaction_item;

import java.util.ArrayList;

public class Transactions_list_adapter extends BaseAdapter {

    /**
     * Rows come from this list. It is held by reference and set only by the three-argument
     * constructor.
     */
    ArrayList<Transaction_item> my_items;
    ArrayList<String> data = new ArrayList<>();
    Context context;

    /**
     * Stores a String list in data, and no method here reads data. my_items stays null.
     */
    public Transactions_list_adapter(Context con, ArrayList<String> ds) {
        context = con;
        data = ds;
    }

    /**
     * The from argument picks this overload, and its value is not stored.
     */
    public Transactions_list_adapter(Context con, ArrayList<Transaction_item> ds, String from) {
        my_items = ds;
        context = con;
    }

    @Override
    public int getCount() {
        return my_items.size();
    }

    @Override
    public Object getItem(int position) {
        return my_items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Returns 0 for every position, so item IDs do not tell rows apart.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        viewholder holder;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Rows use the standard layout for en, ru and hi, and the _ar layout for ar. Recycled rows
        // keep the layout they were first inflated with.
        if (view == null) {
            if (RTA.getSharePrefrenceLocale(context).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
                view = inflater.inflate(R.layout.nol_history_tra_list_item, null);
                holder = new viewholder();

            } else if (RTA.getSharePrefrenceLocale(context).equalsIgnoreCase("ar")) {
                view = inflater.inflate(R.layout.nol_history_tra_list_item_ar, null);
            }
        } else
            holder = (viewholder) view.getTag();

        holder = new viewholder();

        // The holder is filled fresh from findViewById on every call. The layout's balance view
        // shows the amount, and its nol_id view shows the detail.
        holder.date = (TextView) view.findViewById(R.id.your_current);
        holder.amount = (TextView) view.findViewById(R.id.balance);
        holder.recharge = (TextView) view.findViewById(R.id.nol_id);

        holder.date.setText(my_items.get(i).getTra_DateTime());
        holder.amount.setText(my_items.get(i).getTra_amount());
        holder.recharge.setText(my_items.get(i).getTra_detail());

        return view;
    }

    static class viewholder {
        TextView date, amount, recharge;
    }
}
