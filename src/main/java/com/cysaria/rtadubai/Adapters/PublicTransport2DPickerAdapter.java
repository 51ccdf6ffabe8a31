/*
 * Feeds a one-row Wear grid pager with public transport pages read from the on-disk cache. Column
 * 0 holds a nearest-station page or a plain page, and each cached NOL item then gets its own
 * balance card. The constructor loads both the card list and the station through CacheUtils.
 * updateNol reloads only the cards and asks the pager to rebuild, so a change to the cached
 * station is not picked up until a new adapter is made. Pages are inflated when the pager asks for
 * them and removed again in destroyItem.
 */
package com.cysaria.rtadubai.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.wearable.view.GridPagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.lifeofcoding.cacheutlislibrary.CacheUtils;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.models.NOLItem;
import com.cysaria.rtadubai.sharedModels.SharedNearbyStationItem;
import com.cysaria.rtadubai.ui.ConnectWithMobileActivity;
import com.cysaria.rtadubai.utility.RTARegularTextView;
import com.cysaria.rtadubai.utility.interfaces.ConnectWithMobileStaticData;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class PublicTransport2DPickerAdapter extends GridPagerAdapter {

    /**
     * Used to inflate every page layout and to start the phone hand-off activity from the top-up
     * button.
     */
    final Context mContext;
    /**
     * Cached card list; it may be null, which getColumnCount treats as zero cards.
     */
    private ArrayList<NOLItem> nolItems;
    private SharedNearbyStationItem nearbyStationItem;

    public PublicTransport2DPickerAdapter(Context mContext) {
        this.mContext = mContext;

        nolItems = getCachedNols();
        nearbyStationItem = getNearestStationItem();
    }


    /**
     * Re-reads the list stored under the "nol" key, then signals a data change so the pager
     * recounts columns and rebuilds its pages.
     */
    public void updateNol() {
        nolItems = getCachedNols();
        notifyDataSetChanged();
    }

    private ArrayList<NOLItem> getCachedNols() {

        // The anonymous TypeToken subclass keeps the generic ArrayList<NOLItem> type at runtime,
        // so the cache reader can deserialise the list elements as NOLItem.
        Type nolsType = new TypeToken<ArrayList<NOLItem>>() {
        }.getType();

        return (ArrayList<NOLItem>) CacheUtils.readObjectFile("nol", nolsType);
    }

    private SharedNearbyStationItem getNearestStationItem() {
        return (SharedNearbyStationItem) CacheUtils.readObjectFile("nearbyStation", SharedNearbyStationItem.class);
    }

    @Override
    public int getRowCount() {
        return 1;
    }

    @Override
    public int getColumnCount(int i) {
        // Column 0 is reserved for the station or plain page, so the cards take columns 1 to n.
        // For example, 3 cached cards give 4 columns, and a null list gives only column 0.
        return nolItems != null ? nolItems.size() + 1 : 1;
    }

    @Override
    public int getCurrentColumnForRow(int row, int currentColumn) {
        return currentColumn;
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int row, final int col) {
        final View view;
        int res_id;
        TextView center_number;
        // Column 0 shows the plain page whenever no station is cached; later columns show the
        // cards.
        if (col == 0 && nearbyStationItem == null) {
            res_id = R.layout.item_gridview_public_transport_normal;
            view = LayoutInflater.from(mContext).inflate(res_id, viewGroup, false);
        } else {
            if (col == 0) {
                // show nearest station
                res_id = R.layout.item_gridview_public_transport_nearest_station;
                view = LayoutInflater.from(mContext).inflate(res_id, viewGroup, false);
                TextView station_name = (TextView) view.findViewById(R.id.station_name);
                TextView nearest_station_distance = (TextView) view.findViewById(R.id.nearest_station_distance);

                station_name.setText(nearbyStationItem.getName());
                // Only the whole part of the distance is shown because the text is cut before the
                // first dot, so "350.7" displays as "350".
                int dot_position = nearbyStationItem.getDistence().indexOf(".");
                nearest_station_distance.setText(nearbyStationItem.getDistence().substring(0, dot_position));
                Log.e("nearbyStationItem", nearbyStationItem.getAr_name() + " , " + nearbyStationItem.getDistence());
            } else {
                // show nol balance
                res_id = R.layout.item_gridview_public_transport_nol_balance;
                view = LayoutInflater.from(mContext).inflate(res_id, viewGroup, false);
                center_number = (TextView) view.findViewById(R.id.nearest_station_distance);
                TextView card_id = (TextView) view.findViewById(R.id.card_id);
                // Card columns are shifted by one because column 0 holds the station page, so
                // column 1 shows nolItems.get(0).
                center_number.setText(nolItems.get(col - 1).getBalance() + "");
                card_id.setText(nolItems.get(col - 1).getCard_id() + "");

                RTARegularTextView topUpNolButton = (RTARegularTextView) view.findViewById(R.id.top_up_nol_button);

                // The top-up itself happens on the phone; the watch only opens the hand-off screen
                // with a blue button colour and the top-up NOL action.
                topUpNolButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // go mobile to make top up nol balance
                        Intent intent = new Intent(mContext, ConnectWithMobileActivity.class);
                        intent.putExtra(ConnectWithMobileStaticData.BUTTON_COLOR, ConnectWithMobileStaticData.BLUE);
                        intent.putExtra(ConnectWithMobileStaticData.ACTION_TYPE, ConnectWithMobileStaticData.TOP_UP_NOL);
                        mContext.startActivity(intent);
                    }
                });

            }
        }
        // The page is attached here, and the same View is returned as the key that
        // isViewFromObject compares and destroyItem removes.
        viewGroup.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int row, int col, Object object) {
        viewGroup.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view.equals(o);
    }
}
