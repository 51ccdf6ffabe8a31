/*
 * Shows one row per RTALocationItem with the centre's name in Arabic or English, chosen by the
 * locale that RTA keeps in preferences. setRtaLocationItems swaps the list but calls no notify
 * method, so the rows change only when the caller notifies the adapter.
 */
package com.cysaria.rtadubai.otherProjectScreens.Navigator;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.RTALocationItem;

import java.util.ArrayList;

/** The RTA customer service centres that match the navigator's search, one centre name a row in the app's language. */
public class rtaLocationAdapter extends RecyclerView.Adapter<rtaLocationAdapter.Holder> {

    private final Context context;
    /**
     * Kept by reference, so the caller's changes to this list show up at the next bind or count.
     */
    private ArrayList<RTALocationItem> rtaLocationItems;

    public rtaLocationAdapter(Context context, ArrayList<RTALocationItem> rtaLocationItems) {
        this.context = context;
        this.rtaLocationItems = rtaLocationItems;
    }

    public ArrayList<RTALocationItem> getRtaLocationItems() {
        return rtaLocationItems;
    }

    public void setRtaLocationItems(ArrayList<RTALocationItem> rtaLocationItems) {
        this.rtaLocationItems = rtaLocationItems;
    }

    @Override
    public int getItemCount() {
        return rtaLocationItems.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The platform's one-text row layout, whose TextView has the id text1 that Holder looks
        // up.
        return new Holder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        RTALocationItem item = rtaLocationItems.get(position);
        // The locale is read on every bind. "ar" in any case picks Arabic, and any other value,
        // null included, picks English.
        boolean arabic = "ar".equalsIgnoreCase(RTA.getSharePrefrenceLocale(context));
        holder.name.setText(arabic ? item.getCenterNameAr() : item.getCenterName());
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;

        Holder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(android.R.id.text1);
        }
    }
}
