/*
 * Shows a list of Services as RecyclerView tiles that share one background colour, each labelled
 * with the service's name string resource. A click hands the dashboard fragment to that service as
 * its find-parking delegate, then launches the service with its tile and service types. The locale
 * picks which divider each tile shows: the start divider for ar and the end divider for every
 * other locale.
 */
package com.cysaria.rtadubai.MainDashboard.Tiles_package.adapter.services;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cysaria.rtadubai.MainDashboard.MainDashboardFragment;
import com.cysaria.rtadubai.MainDashboard.Tiles_package.Services;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;

import java.util.Collections;
import java.util.List;

public class ServicesAdapter extends RecyclerView.Adapter<View_Holder> {

    /**
     * The constructor overwrites this empty default even when passed null. The null check there
     * guards only the log line.
     */
    List<Services> list = Collections.emptyList();
    Context context;
    int itemColor;
    MainDashboardFragment mainDashboardFragment;

    public ServicesAdapter(List<Services> list, Context context, int itemColor,
                           MainDashboardFragment mainDashboardFragment) {

        if (list != null)
            Log.e("list", "size___: " + list.size());
        this.list = list;
        this.context = context;
        this.itemColor = itemColor;
        this.mainDashboardFragment = mainDashboardFragment;
    }

    @Override
    public View_Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.service_item, parent, false);
        return new View_Holder(v);
    }

    @Override
    public void onBindViewHolder(final View_Holder holder, final int position) {
        // Exactly one divider is visible per tile. This is chosen again on every bind because
        // views are recycled.
        if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ar")) {
            holder.end_divider.setVisibility(View.GONE);
            holder.start_divider.setVisibility(View.VISIBLE);
        } else {
            holder.end_divider.setVisibility(View.VISIBLE);
            holder.start_divider.setVisibility(View.GONE);
        }
        // The text is set from a string resource ID, not from a literal string.
        holder.title.setText(list.get(position).getString_name_resource_ID());
        holder.service_container.setBackgroundColor(itemColor);
        Log.e("list", "name: " + list.get(position).getString_name_resource_ID());
        holder.service_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Uses the position captured when the tile was bound.
                Services service = list.get(position);
                // The delegate is set just before launch, so the service holds the current
                // dashboard fragment when it runs.
                service.setFindParking_delegate(mainDashboardFragment);
                service.LaunchServiceIntent(context, service.getTilesTypes(),
                        service.getServicesTypes());

            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }


}
