/*
 * Holds one service tile's views, looked up once when the holder is created so ServicesAdapter can
 * rebind them without searching again.
 */
package com.cysaria.rtadubai.MainDashboard.Tiles_package.adapter.services;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysaria.rtadubai.R;

class View_Holder extends RecyclerView.ViewHolder {

    TextView title;
    RelativeLayout service_container;
    /**
     * ServicesAdapter shows one of these two per tile, depending on the locale.
     */
    View start_divider, end_divider;


    View_Holder(View itemView) {
        super(itemView);
        title = (TextView) itemView.findViewById(R.id.title);
        service_container = (RelativeLayout) itemView.findViewById(R.id.service_container);

        start_divider = itemView.findViewById(R.id.start_divider);
        end_divider = itemView.findViewById(R.id.end_divider);
    }

}
