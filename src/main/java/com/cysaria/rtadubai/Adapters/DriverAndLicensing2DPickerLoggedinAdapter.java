/*
 * Feeds a wearable grid pager one row of pages, with one column per driver's license, showing how
 * many days remain until (or have passed since) each expiry date, plus the date itself. The list
 * comes from the constructor, or from the cache file keyed "license" after updateLicense, and
 * notifyDataSetChanged makes the pager ask again for counts and pages. With no licenses, the one
 * page uses a plain layout. Otherwise each page uses the expiring layout, computes a whole-day
 * difference with Joda-Time, and wires a renew button that opens ConnectWithMobileActivity.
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
import com.cysaria.rtadubai.sharedModels.driver.DriverDetialsByTrafficNoEntity;
import com.cysaria.rtadubai.ui.ConnectWithMobileActivity;
import com.cysaria.rtadubai.utility.RTALightTextView;
import com.cysaria.rtadubai.utility.RTARegularTextView;
import com.cysaria.rtadubai.utility.interfaces.ConnectWithMobileStaticData;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.danlew.android.joda.JodaTimeAndroid;

import org.joda.time.DateTime;
import org.joda.time.Days;

public class DriverAndLicensing2DPickerLoggedinAdapter extends GridPagerAdapter {

    /**
     * Null and empty are treated the same everywhere, as "no licenses".
     */
    private List<DriverDetialsByTrafficNoEntity> licenses ;

    final Context mContext;

    public DriverAndLicensing2DPickerLoggedinAdapter(Context context, List<DriverDetialsByTrafficNoEntity> licenses) {

        mContext = context;
        this.licenses = licenses ;

    }


    /**
     * Call after the cache file has been rewritten, so the pager rebuilds its pages from the new
     * list.
     */
    public void updateLicense() {
        licenses = getCachedLicenses();
        notifyDataSetChanged();
    }


    private List<DriverDetialsByTrafficNoEntity> getCachedLicenses() {
        // The anonymous TypeToken subclass keeps the generic element type, so the stored list is
        // read back as DriverDetialsByTrafficNoEntity objects.
        ArrayList<DriverDetialsByTrafficNoEntity> ar = CacheUtils.readObjectFile("license", new TypeToken<ArrayList<DriverDetialsByTrafficNoEntity>>() {
        }.getType());
        return ar ;

    }

    @Override
    public int getRowCount() {
        return 1;
    }

    @Override
    public int getColumnCount(int row) {
        // With 3 licenses there are 3 columns; null or empty gives 1, so the pager still has the
        // single plain page.
        return licenses != null && licenses.size() != 0 ? licenses.size() : 1;
    }

    @Override
    public int getCurrentColumnForRow(int row, int currentColumn) {
        // With only one row, this keeps the pager on the same column.
        return currentColumn;
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int row, int col) {

        int res_id;

        RTALightTextView days ;
        RTALightTextView date ;
        RTARegularTextView renewLicenseButton ;



        View view = null;

        // This page has no date fields to fill, so it only inflates the plain layout.
        if (licenses == null || licenses.size() == 0) {
            res_id = R.layout.item_gridview_driver_and_licensing_normal;
            view = LayoutInflater.from(mContext).inflate(res_id, viewGroup, false);

        }else {
            if (licenses.size() > 0) {

                res_id = R.layout.item_gridview_drivres_and_licensing_expiring;

                view = LayoutInflater.from(mContext).inflate(res_id, viewGroup, false);

                days = (RTALightTextView)view.findViewById(R.id.center_number);
                date = (RTALightTextView)view.findViewById(R.id.expire_date);

                renewLicenseButton = (RTARegularTextView) view.findViewById(R.id.renew_license_button) ;


                renewLicenseButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, ConnectWithMobileActivity.class) ;
                        // The extras tell the opened activity which button colour and action to
                        // use for a license renewal.
                        intent.putExtra(ConnectWithMobileStaticData.BUTTON_COLOR, ConnectWithMobileStaticData.RED) ;
                        intent.putExtra(ConnectWithMobileStaticData.ACTION_TYPE, ConnectWithMobileStaticData.RENEW_LICENSE) ;
                        mContext.startActivity(intent);
                    }
                });


                Date expireDate = licenses.get(col).getExpiryDate();
                Calendar expire = DateToCalendar(expireDate);


                Calendar today = Calendar.getInstance();

                // Joda-Time needs this Android initialisation before it can use time-zone data;
                // here it runs on every page build.
                JodaTimeAndroid.init(mContext);

                // Both ends are cut to midnight, so this counts calendar days: from 10 Jan, an
                // expiry of 7 Jan gives -3 and 15 Jan gives 5.
                Integer daysNum = Days.daysBetween(CalendarToTime(today), CalendarToTime(expire)).getDays();
                SimpleDateFormat s = new SimpleDateFormat("dd MMM yyyy");

                String DateToStr = s.format(expireDate.getTime());

                System.out.println("license : " + DateToStr + " } " + licenses.get(col).getExpiryDate());

                // The sign is dropped for display and the text colour shows expiry instead, so -3
                // shows as "3" in red and 1234 shows as "1,234".
                int number = Math.abs(daysNum);

                DecimalFormat df2 = new DecimalFormat("#,###,###,###");
                double dd = number;

                String dd2dec = df2.format(dd);
                System.out.println("JORDAN:" + dd2dec);

                // Expired licenses show their day count in red
                if (daysNum < 0)
                    days.setTextColor(Color.parseColor("#ff0000"));
                else
                    days.setTextColor(Color.parseColor("#ffffff"));
                days.setText(dd2dec);

                date.setText(DateToStr);
            }
        }

        // The returned view is the key that isViewFromObject compares against and that destroyItem
        // later removes.
        viewGroup.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int row, int col, Object object) {

        viewGroup.removeView((View)object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }



    /**
     * Uses Calendar.getInstance, so the default time zone and locale apply.
     */
    public static Calendar DateToCalendar(Date date){
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal;
    }



    // Midnight of the calendar's date, so day counts ignore the time of day
    public static DateTime CalendarToTime(Calendar calendar){
        // Calendar.MONTH is zero-based but Joda months run from 1 to 12, so January goes from 0 to
        // 1.
        DateTime date = new DateTime(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        return date ;
    }


}
