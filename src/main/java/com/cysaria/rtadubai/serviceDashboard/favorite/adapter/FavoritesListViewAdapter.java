/*
 * Feeds a ListView of saved favorites, one row per FavoriteModel in the supplied list. getView
 * inflates a row layout chosen by the stored locale and caches its title and icon in a ViewHolder.
 * It then calls ServiceInit, which sets the icon from the tile and passes the title to that tile's
 * helper. refreshData swaps in a new list and triggers a redraw.
 */
package com.cysaria.rtadubai.serviceDashboard.favorite.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.projectUtils.Utils.Fonts;
import com.cysaria.rtadubai.serviceDashboard.favorite.ServicesTypes;
import com.cysaria.rtadubai.serviceDashboard.favorite.TilesTypes;
import com.cysaria.rtadubai.serviceDashboard.favorite.models.FavoriteModel;

import java.util.ArrayList;

public class FavoritesListViewAdapter extends BaseAdapter {

    Activity activity;
    /**
     * Held by reference, not copied; refreshData replaces it, and getCount and getView read it on
     * every call.
     */
    ArrayList<FavoriteModel> data;

    /**
     * Held per adapter instance, obtained from the activity passed in.
     */
    private LayoutInflater inflater = null;

    public FavoritesListViewAdapter(Activity activity, ArrayList data) {
        this.activity = activity;
        this.data = data;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public int getViewTypeCount() {
        // ListView rejects a view-type count below 1, so an empty list still reports 1 while a
        // list of 5 reports 5. getItemViewType is not overridden, so every row uses type 0.
        return Math.max(1, data.size());

    }

    @Override
    public Object getItem(int position) {
        // Rows are not exposed as items; getView reads each model straight from data by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {

        View vi = convertView;
        ViewHolder holder;
        if (convertView == null) {
            // The locale is checked only when a new row is inflated, so a recycled row keeps the
            // layout it was first given.
            if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ar")) {
                vi = inflater.inflate(R.layout.favorite_list_item_ar, null);
            } else {
                vi = inflater.inflate(R.layout.favorite_list_item, null);
            }
            holder = new ViewHolder();
            holder.title = (TextView) vi.findViewById(R.id.title);
            holder.icon = (ImageView) vi.findViewById(R.id.icon);
            // The font is set once per inflated row, because recycled rows already carry it.
            holder.title.setTypeface(Fonts.getTypeFace(RTA.getContext(),"metanormal"));
            /************  Set holder with LayoutInflater ************/
            vi.setTag(holder);
        } else {
            holder = (ViewHolder) vi.getTag();
        }
        TilesTypes tilesTypes = data.get(position).getServicesType();
        ServicesTypes servicesTypes = data.get(position).getSubServicesType();
        // Each bind sets the icon and title again because a recycled holder still shows the
        // previous row's values. Only a null tile or an unmatched service leaves them unchanged.
        ServiceInit(tilesTypes, servicesTypes, holder);

        return vi;
    }

    public static class ViewHolder {
        public TextView title;

        public ImageView icon;
    }

    /**
     * Picks the icon from the tile and passes the service to that tile's title helper. Each helper
     * recognizes only the services it lists.
     */
    public static void ServiceInit(TilesTypes tilesTypes, ServicesTypes servicesTypes, ViewHolder holder) {
        if (tilesTypes == TilesTypes.SALIK) {
            holder.icon.setImageResource(R.drawable.salik_dashboard_new);
            salik(servicesTypes, holder);

        } else if (tilesTypes == TilesTypes.PARKING) {
            holder.icon.setImageResource(R.drawable.new_parking_dash);
            parking(servicesTypes, holder);

        } else if (tilesTypes == TilesTypes.PUBLIC_TRANSPORT) {
            holder.icon.setImageResource(R.drawable.new_public_dashboard);
            public_transport(servicesTypes, holder);

        } else if (tilesTypes == TilesTypes.VEHICLES_AND_FINES) {
            holder.icon.setImageResource(R.drawable.vehicle_bord_new);
            vehicles_and_fines(servicesTypes, holder);

        } else if (tilesTypes == TilesTypes.DRIVER_AND_LICENSING) {
            holder.icon.setImageResource(R.drawable.new_driving_dashboard);
            driver_and_licensing(servicesTypes, holder);

        } else if (tilesTypes == TilesTypes.TAXI) {
            holder.icon.setImageResource(R.drawable.taxi_dash_new);
            text(servicesTypes, holder);

        }

    }


    /**
     * Any service not listed here leaves the title as it was.
     */
    public static void salik(ServicesTypes servicesType, ViewHolder holder) {
        if (servicesType == ServicesTypes.CHECK_SALIK_BALANCE) {
            holder.title.setText(R.string.check_salik_balance);

        } else if (servicesType == ServicesTypes.TOP_UP_SALIK) {
            holder.title.setText(R.string.salik_topup);
        }
    }

    public static void parking(ServicesTypes servicesType, ViewHolder holder) {
        if (servicesType == ServicesTypes.CLICK_AND_PARK) {
            holder.title.setText(R.string.click_and_park);
        } else if (servicesType == ServicesTypes.REMEMBER_MY_LOCATION) {
            holder.title.setText(R.string.remember_location);
        } else if (servicesType == ServicesTypes.TOP_UP_PARKING_ACCOUNT) {
            holder.title.setText(R.string.top_parking_location);
        } else if (servicesType == ServicesTypes.FIND_PRKING) {
            holder.title.setText(R.string.find_parking);
        } else if (servicesType == ServicesTypes.APPLAY_FOR_SEASONAL_PARKING_PERMIT) {
            holder.title.setText(R.string.apply_renew);
        }
    }

    public static void public_transport(ServicesTypes servicesType, ViewHolder holder) {


        if (servicesType == ServicesTypes.CHECK_YOUR_NOL_BALANCE) {
            holder.title.setText(R.string.check_nol);

        } else if (servicesType == ServicesTypes.TOP_UP_NOL_CARD) {
            holder.title.setText(R.string.top_up_card);

        } else if (servicesType == ServicesTypes.VIEW_PAST_TRANSACTIONS_ANDTRIPS) {
            holder.title.setText(R.string.past_trans);

        } else if (servicesType == ServicesTypes.GREEN_POINTS_CALCULATOR) {
            holder.title.setText(R.string.green_calc);


        } else if (servicesType == ServicesTypes.WOJHAT_JOURNEY_PLANNER) {
            holder.title.setText(R.string.wojhati_large);

        } else if (servicesType == ServicesTypes.PERSONALISE_NOL_CARD) {
            holder.title.setText(R.string.person_nol);


        }

    }

    public static void vehicles_and_fines(ServicesTypes servicesType, ViewHolder holder) {
        if (servicesType == ServicesTypes.VIEW_FINES_AND_PAY) {
            holder.title.setText(R.string.vehicle_view_fines);
        } else if (servicesType == ServicesTypes.GET_NEW_DUBAI_LOGO_PLATE_NUMBER) {
                holder.title.setText(R.string.vehicle_get_new_logo);
        } else if (servicesType == ServicesTypes.RENEW_VEHICLE_REGISTRATION) {
            holder.title.setText(R.string.vehicale_renew_sentenc);
        } else if (servicesType == ServicesTypes.REPLACE_VEHICLE_REGISTRATION_CARD) {
            holder.title.setText(R.string.vehicle_replace_vehicle_card);
        } else if (servicesType == ServicesTypes.BUY_DISTINGUISHED_PLATE_NUMBER) {
            holder.title.setText(R.string.vehicle_buy);
        } else if (servicesType == ServicesTypes.YOUR_GREEN_POINTS) {
            holder.title.setText(R.string.your_green_point);
        }
    }

    /**
     * Besides its three licensing services, this helper also labels YOUR_GREEN_POINTS, using the
     * same string as vehicles_and_fines.
     */
    public static void driver_and_licensing(ServicesTypes servicesType, ViewHolder holder) {

        if (servicesType == ServicesTypes.PRACTICE_THEORY_TEST) {
            holder.title.setText(R.string.theory_large);
        } else if (servicesType == ServicesTypes.RENEW_DRIVERS_LICENSE) {
            holder.title.setText(R.string.renew_driver_large);


        } else if (servicesType == ServicesTypes.REPLACE_DRIVERS_LICENSE) {
            holder.title.setText(R.string.driving_replace);
        } else if (servicesType == ServicesTypes.YOUR_GREEN_POINTS) {
            holder.title.setText(R.string.your_green_point);
        }
    }

    /**
     * Labels the taxi tile. VIEW_PAST_BOOKING gets a fixed title and returns early. Every other
     * service, CALL_TO_BOOK_A_TAXI included, gets a title that depends on RTA.loggedin at bind
     * time.
     */
    public static void text(ServicesTypes servicesType, ViewHolder holder) {

        if (servicesType == ServicesTypes.VIEW_PAST_BOOKING) {
            holder.title.setText(R.string.view_past_booking);
            return;
        }
        if (RTA.loggedin) {
            holder.title.setText(R.string.book_taxi);
        } else {
            holder.title.setText(R.string.call_to_book);
        }

    }

    /**
     * Stores the new list by reference and notifies observers, so the ListView asks getCount again
     * and rebinds the visible rows.
     */
    public void refreshData(ArrayList<FavoriteModel> data) {
        this.data = data;
        notifyDataSetChanged();
    }
}
