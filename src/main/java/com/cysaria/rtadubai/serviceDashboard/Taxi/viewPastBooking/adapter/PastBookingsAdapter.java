/*
 * Binds a list of Taxi_Booking records to rows of a past taxi bookings list. getView inflates a
 * row layout chosen by the stored locale, looks up the row's views into a viewholder, collapses
 * the expandable details section and fills each field from the booking at that position. setData
 * swaps the backing list but does not notify the list, so the caller has to trigger a refresh
 * itself.
 */
package com.cysaria.rtadubai.serviceDashboard.Taxi.viewPastBooking.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.github.aakira.expandablelayout.ExpandableRelativeLayout;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.taxiEntities.Taxi_Booking;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class PastBookingsAdapter extends BaseAdapter {

    /**
     * Backing list of bookings. The constructor and setData store the caller's list reference, so
     * later changes the caller makes to that list show through here.
     */
    ArrayList<Taxi_Booking> data = new ArrayList<Taxi_Booking>();
    private static final String TAG = "PastBookingsAdapter";
    Context context;

    public PastBookingsAdapter(Context context, ArrayList<Taxi_Booking> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        // The row count follows whatever list is current, including one swapped in by setData once
        // the view asks again.
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public void setData(ArrayList<Taxi_Booking> data) {
        this.data = data;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {
            // Locales en, ru and hi get the left-to-right row layout, and any other locale (for
            // example ar) gets the _ar variant. A recycled row keeps the layout it was first
            // inflated with, so a locale change only reaches newly inflated rows.
            if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")){
                convertView = inflater.inflate(R.layout.history_taxi_book_list_item, null);
            }else {
                convertView = inflater.inflate(R.layout.history_taxi_book_list_item_ar, null);
            }
        } else {
            final viewholder holder = (viewholder) convertView.getTag();
        }
        // The holder is filled with fresh findViewById lookups on each call, so every row, new or
        // recycled, has its views resolved here.
        final viewholder holder = new viewholder();

        holder.date = (TextView) convertView.findViewById(R.id.date);
        holder.from = (TextView) convertView.findViewById(R.id.from_value);
        holder.driverId = (TextView) convertView.findViewById(R.id.driver_value);
        holder.driverName = (TextView) convertView.findViewById(R.id.driver_name_value);
        holder.instructions = (TextView) convertView.findViewById(R.id.instructions_value);
        holder.reference = (TextView) convertView.findViewById(R.id.ref_value);
        holder.plate = (TextView) convertView.findViewById(R.id.taxi_value);

        holder.expandableLayout = (ExpandableRelativeLayout) convertView.findViewById(R.id.expandableLayout);
        // Collapsing on every bind stops a recycled row from showing the expanded state left over
        // from another booking.
        holder.expandableLayout.collapse();

        Taxi_Booking item = data.get(position);
        // The pattern gives day/month/year, then a 12-hour hour and minute separated by a period,
        // then an AM/PM marker.
        String time = convertDateToString(item.getDateTimePickedUp_().getTime(), "dd/MM/yyyy hh.mm a");
        holder.date.setText(time);
        // Each value gets a leading space. A null value shows as " null", because string
        // concatenation turns null into that text.
        holder.from.setText(" "+item.getPassengerOrder().getPickupDetails_streetName());
        holder.driverId.setText(" "+item.getDriverID());
        holder.driverName.setText(" "+item.getFamilyName());
        holder.instructions.setText(" "+item.getPassengerOrder().getPickupDetails_instructions());
        holder.reference.setText(" "+item.getJobNumber());
        holder.plate.setText(" "+item.getPlateName());

        Log.d(TAG, "getView: =================================================================");
        Log.d(TAG, "getView: date: "+time);
        Log.d(TAG, "getView: from2: "+item.getPassengerOrder().getPickupDetails_streetName());
        Log.d(TAG, "getView: driverId: "+item.getDriverID());
        Log.d(TAG, "getView: driverName: "+item.getFamilyName());
        Log.d(TAG, "getView: instructions: "+item.getPassengerOrder().getPickupDetails_instructions());
        Log.d(TAG, "getView: reference: "+item.getJobNumber());
        Log.d(TAG, "getView: plate: "+item.getPlateName());
        Log.d(TAG, "getView: =================================================================");

        return convertView;
    }

    /**
     * A new SimpleDateFormat is built per call with the default locale, which also decides the
     * text of the AM/PM marker. This avoids sharing one instance, which SimpleDateFormat does not
     * support across threads.
     */
    public static String convertDateToString(Date date, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(date);
    }


    /**
     * Holds per-row references to the TextViews and the expandable section of the row layout.
     */
    class viewholder  {

        public ExpandableRelativeLayout expandableLayout;
        public TextView reference;
        public TextView from;
        public TextView date;
        public TextView driverId;
        public TextView instructions;
        public TextView driverName;
        public TextView plate;
    }
}
