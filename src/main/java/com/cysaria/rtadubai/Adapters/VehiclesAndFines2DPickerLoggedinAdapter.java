/*
 * Feeds a one-row Wear grid pager with the signed-in user's vehicle pages. When any fines exist,
 * column 0 is a total-fines page, followed by one registration-expiry page per vehicle. When both
 * lists are null or empty there is a single plain page. The lists come from the constructor, and
 * updateVehicleAndFines can replace both from the cache before signalling a change. Expiry pages
 * count whole days between today and the expiry date with Joda-Time, using the two static
 * date-conversion helpers.
 */
package com.cysaria.rtadubai.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.wearable.view.GridPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.reflect.TypeToken;
import com.lifeofcoding.cacheutlislibrary.CacheUtils;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.sharedModels.vehicle.Plate_fines;
import com.cysaria.rtadubai.sharedModels.vehicle.UserVehicleItem;
import com.cysaria.rtadubai.ui.ConnectWithMobileActivity;
import com.cysaria.rtadubai.utility.RTALightTextView;
import com.cysaria.rtadubai.utility.RTARegularTextView;
import com.cysaria.rtadubai.utility.interfaces.ConnectWithMobileStaticData;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import net.danlew.android.joda.JodaTimeAndroid;

import org.joda.time.DateTime;
import org.joda.time.Days;

public class VehiclesAndFines2DPickerLoggedinAdapter extends GridPagerAdapter {

    final Context mContext;
    /**
     * Either list may be null, and getColumnCount and instantiateItem treat null the same as
     * empty.
     */
    ArrayList<UserVehicleItem> vehicleItems;
    ArrayList<Plate_fines> fines;

    public VehiclesAndFines2DPickerLoggedinAdapter(Context mContext, ArrayList<UserVehicleItem> vehicleItems, ArrayList<Plate_fines> fines) {
        this.mContext = mContext;
        this.vehicleItems = vehicleItems;
        this.fines = fines;
    }

    /**
     * Both lists are reloaded before notifyDataSetChanged so that the recount and the rebuilt
     * pages see the same data.
     */
    public void updateVehicleAndFines() {

        getCachedVehicle();
        getCachedFines();
        notifyDataSetChanged();
    }

    private void getCachedVehicle() {

        Type vehiclestype = new TypeToken<ArrayList<UserVehicleItem>>() {
        }.getType();
        // The TypeToken keeps the generic element type, so the cached list is deserialised as
        // UserVehicleItem entries.
        vehicleItems = (ArrayList<UserVehicleItem>) CacheUtils.readObjectFile("vehicles", vehiclestype);
    }

    private void getCachedFines() {

        Type finestype = new TypeToken<ArrayList<Plate_fines>>() {
        }.getType();
        // Same pattern as for vehicles, but read from the "fines" key as Plate_fines entries.
        fines = (ArrayList<Plate_fines>) CacheUtils.readObjectFile("fines", finestype);
    }


    @Override
    public int getRowCount() {
        return 1;
    }

    /*
    * #get column count must return number of Plate_fines and vehicles item
    * if Plate_fines and vehicles were equal null or empty we return 1, the plain page
    * if vehicleItems != null && fines == null we return number of vehicleItems size
    * if vehicleItems == null && fines != null we return 1 for the total fines
    * else we return number of vehicleItems size + 1 for the total fines (+ 0 if fines is empty)
    */

    @Override
    public int getColumnCount(int row) {
        // Counts one column for the fines (only fines.get(0) is shown) plus all vehicles; with
        // both lists null or empty the count is 1, the plain page.
        return Math.max(1, vehicleItems != null && fines != null ? vehicleItems.size() + Math.min(fines.size(), 1) :
                vehicleItems != null && fines == null ? vehicleItems.size() :
                        vehicleItems == null && fines != null ? Math.min(fines.size(), 1) : 1);
    }

    @Override
    public int getCurrentColumnForRow(int row, int currentColumn) {
        return currentColumn;
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int row, int col) {
        View view;
        RTALightTextView expireDay, expireDate;

        // Matches the column count of 1 for this case, so only column 0 exists and it gets the
        // plain page.
        if ((vehicleItems == null || vehicleItems.size() == 0) && (fines == null || fines.size() == 0)) {

            int res_id = R.layout.item_gridview_vehicles_and_fines_normal;
            view = LayoutInflater.from(mContext).inflate(res_id, viewGroup, false);
        } else {
            int resId;
            // fines has to be non-null and non-empty here, so get(0) below has an entry.
            if (col == 0 && fines != null && !fines.isEmpty()) {
                // show total fines
                resId = R.layout.item_gridview_vehicles_and_fines_total_fines;
                view = LayoutInflater.from(mContext).inflate(resId, viewGroup, false);
                RTALightTextView totalFinesValue = (RTALightTextView) view.findViewById(R.id.total_fines_value);
                RTALightTextView plateNumber = (RTALightTextView) view.findViewById(R.id.plate_number);

                int totalFine;

                totalFine = fines.get(col).getPlate_total_fines();

                totalFinesValue.setText(totalFine + "");
                plateNumber.setText(mContext.getString(R.string.traffic_file) + fines.get(col).getPlateNo());


                RTARegularTextView payFinesButton = (RTARegularTextView) view.findViewById(R.id.pay_fines_button);

                // Paying happens on the phone: the hand-off screen opens with a red button and the
                // pay-fines action.
                payFinesButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // go mobile to pay fines
                        Intent intent = new Intent(mContext, ConnectWithMobileActivity.class);
                        intent.putExtra(ConnectWithMobileStaticData.BUTTON_COLOR, ConnectWithMobileStaticData.RED);
                        intent.putExtra(ConnectWithMobileStaticData.ACTION_TYPE, ConnectWithMobileStaticData.PAY_FINES);
                        mContext.startActivity(intent);
                    }
                });

            } else {
                // show registration expiry
                resId = R.layout.item_gridview_vehicles_and_fines_registration_expiries;
                view = LayoutInflater.from(mContext).inflate(resId, viewGroup, false);

                expireDay = (RTALightTextView) view.findViewById(R.id.expire_day);
                expireDate = (RTALightTextView) view.findViewById(R.id.expire_date);

                int index;
                index = col;
                // When the fines page occupies column 0, vehicle pages shift right by one. With
                // fines present, column 1 shows vehicleItems.get(0); without fines, column 0 does.
                if (fines != null && !fines.isEmpty()) {
                    index = col - 1;
                } else {
                    index = col;
                }

                Date ddd = vehicleItems.get(index).getExpiryDate();
                Calendar cd = DateToCalendar(ddd);
                Calendar today = Calendar.getInstance();

                // Joda-Time on Android needs its time zone data initialised before the DateTime
                // values below are built.
                JodaTimeAndroid.init(mContext);

                // CalendarToTime cuts both dates to midnight, so the count is whole calendar days.
                // An expiry tomorrow gives 1, today gives 0, and one a week ago gives -7.
                Integer number_of_days = Days.daysBetween(CalendarToTime(today), CalendarToTime(cd)).getDays();
                // Only the magnitude is displayed, grouped by thousands (1234 shows as "1,234");
                // the colour set below carries the sign instead.
                int n = Math.abs(number_of_days);
                DecimalFormat df2 = new DecimalFormat("#,###,###,###");
                double dd = (double) n;
                String dd2dec = df2.format(dd);
                System.out.println("DEV:" + dd2dec);

                // Past expiries are shown in red, and today's and future ones in white.
                if (number_of_days < 0) {
                    expireDay.setTextColor(Color.parseColor("#ff0000"));
                } else {

                    expireDay.setTextColor(Color.parseColor("#ffffff"));
                }

                // Two-digit day, abbreviated month name in the default locale, and four-digit
                // year.
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy");
                String DateToStr = dateFormat.format(ddd.getTime());

                expireDay.setText(dd2dec);
                expireDate.setText(DateToStr);
            }
        }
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

    /**
     * Wraps a Date in a Calendar that uses the default time zone and locale.
     */
    public static Calendar DateToCalendar(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal;
    }

    /**
     * Calendar months count from 0 while Joda months count from 1, hence the +1. Hour, minute and
     * second are zeroed so that the time of day does not affect day differences.
     */
    public static DateTime CalendarToTime(Calendar calendar) {
        return new DateTime(calendar.get(Calendar.YEAR), (calendar.get(Calendar.MONTH) + 1), calendar.get(Calendar.DATE), 0, 0, 0);
    }
}
