/*
 * Shows how many days remain until, or have passed since, a driving licence expired, plus the
 * expiry date, as a dashboard tile page. Values come from one of two places. When RTA.loggedin is
 * set, onCreateView reads the static expiry fields on RTA and the last entry of RTA.blackPoints.
 * Otherwise it reads this instance's fields, which the entity constructor fills by counting days
 * between today and the expiry date. The view picks its layout by locale and turns the count red
 * for a past expiry. It formats the count with grouping separators and the date as dd/MM/yyyy.
 */
package com.cysaria.rtadubai.MainDashboard.Tiles_package.driverLicensingTile;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.cysaria.rtadubai.MainDashboard.Tiles_package.TilesController;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.renew_driver_lisence.DriverDetialsByTrafficNoEntity;
import com.cysaria.rtadubai.projectUtils.Utils.CustomFontTextView;
import com.cysaria.rtadubai.serviceDashboard.Driver.Driver_licensing_fra;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.joda.time.Days;

public class DriverLicenseExpiryFragment extends Fragment {

    private static final String TAG = "DriverLicenseExpiryFrag";

    View rootView;
    private RelativeLayout rootViewRel, container;
    private CustomFontTextView licenseExpiringInTextView, daysCount, daysTextView, expDateTextView, referenceNumberValue;

    /**
     * Day count between today and expiry; whether the expiry is ahead or behind is kept separately
     * in driver_license_expire_future.
     */
    int driver_license_expire_days;
    boolean driver_license_expire;
    Date expire_date;
    boolean driver_license_expire_future;
    /**
     * Sets only the day count, leaving the future flag false and expire_date null; onCreateView
     * reads those fields only when RTA.loggedin is false.
     */
    @SuppressLint("ValidFragment")

    public DriverLicenseExpiryFragment(int i) {
        driver_license_expire_days=i;
    }

    /**
     * The entity's expiry date must be non-null, because the constructor dereferences it before
     * anything else.
     */
    @SuppressLint("ValidFragment")
    public DriverLicenseExpiryFragment(DriverDetialsByTrafficNoEntity driverDetialsByTrafficNoEntity) {

        driverDetialsByTrafficNoEntity.getExpiryDate().toString();
        driver_license_expire=true;
        expire_date=driverDetialsByTrafficNoEntity.getExpiryDate();
        Calendar c = Driver_licensing_fra.DateToCalendar(driverDetialsByTrafficNoEntity.getExpiryDate());
        Calendar today = Calendar.getInstance();
        // Joda's daysBetween counts whole days from the converted today to the converted expiry,
        // so the result is positive for a future expiry and negative for a past one.
        Days d = Days.daysBetween(Driver_licensing_fra.CalendarToTime(today), Driver_licensing_fra.CalendarToTime(c));
        long diff=today.getTimeInMillis()-c.getTimeInMillis();
        long diffperday=diff/(24*60*60*1000);
        // The comparison uses the raw Calendar instants, so an expiry exactly equal to now still
        // counts as future.
        if(today.after(c))//past
            driver_license_expire_future=false;
        else//future
            driver_license_expire_future=true;
        driver_license_expire_days = Driver_licensing_fra.AbsoluteValue(d.getDays());
    }

    public DriverLicenseExpiryFragment() {

    }

    private void findViews(View view){
        rootViewRel = (RelativeLayout) view.findViewById(R.id.root_view_rel);
        container = (RelativeLayout) view.findViewById(R.id.container);
        licenseExpiringInTextView = (CustomFontTextView) view.findViewById(R.id.license_expiring_in_text_view);
        daysCount = (CustomFontTextView) view.findViewById(R.id.days_count);
        daysTextView = (CustomFontTextView) view.findViewById(R.id.days_text_view);
        expDateTextView = (CustomFontTextView) view.findViewById(R.id.taxi_driver_name);
        referenceNumberValue = (CustomFontTextView) view.findViewById(R.id.reference_number_value);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if((RTA.getSharePrefrenceLocale(getActivity())).equalsIgnoreCase("ar")){
            rootView = inflater.inflate(R.layout.fragment_driver_tile_ar, container, false);
        }else {
            rootView = inflater.inflate(R.layout.fragment_driver_tile, container, false);
        }
        findViews(rootView);

        Log.d(TAG, "onCreateView: ");

        String Diff_result;

        // Logged-in mode ignores this instance's fields entirely and shows the shared RTA values,
        // so every page built in that mode displays the same count.
        if (RTA.loggedin) {
            if (RTA.driver_license_expire_future) {
                Diff_result = String.valueOf(RTA.driver_license_expire_days);
                licenseExpiringInTextView.setText(getResources().getString(R.string.license_expiring_in));
            } else {
                licenseExpiringInTextView.setText(getResources().getString(R.string.your_license_has));
                Diff_result = String.valueOf(RTA.driver_license_expire_days);
                // The red count marks a licence whose expiry has already passed.
                daysCount.setTextColor(Color.parseColor("#ee0000"));
            }
        } else {
            //////////////not in loged mode
            if (this.driver_license_expire_future) {
                Diff_result = String.valueOf(driver_license_expire_days);
                licenseExpiringInTextView.setText(getResources().getString(R.string.license_expiring_in));
            } else {
                licenseExpiringInTextView.setText(getResources().getString(R.string.your_license_has));
                Diff_result = String.valueOf(driver_license_expire_days);
                daysCount.setTextColor(Color.parseColor("#ee0000"));
            }
        }
        // Format with grouping separators, dropping the currency sign and the decimals
try {
    NumberFormat numberFormat = NumberFormat.getCurrencyInstance(Locale.US);
        // Worked example: "1234" formats as "$1,234.00", the substring drops the leading sign to
        // give "1,234.00", and the cut at "." leaves "1,234".
        String   Diff_result2 = numberFormat.format(new BigDecimal(Diff_result)).substring(1);
         if(Diff_result2.contains(".")){
             try{
                 String Diff_result3 = Diff_result2.substring(0,Diff_result2.indexOf("."));
                 daysCount.setText(Diff_result3);
             }catch (Exception e){
                 daysCount.setText(Diff_result2);
             }
        }
         else {
             daysCount.setText(Diff_result2);
        }
    }catch (Exception ex){
    ex.printStackTrace();
    daysCount.setText(Diff_result);
}
        Date expireDate = null;
        if (RTA.loggedin) {
            try {
                // Takes the expiry from the last black-points entry; a null or empty list throws
                // here, is caught, and leaves expireDate null so the dashes are shown.
                expireDate = RTA.blackPoints.get(RTA.blackPoints.size() - 1).getExpiryDate();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            expireDate = expire_date;
        }
        if (expireDate != null) {
            int date1 = expireDate.getDate();
            String day = String.valueOf(date1);
            SimpleDateFormat simpleDateformate = new SimpleDateFormat("dd", Locale.US);
            String todayDay = simpleDateformate.format(expireDate);
            SimpleDateFormat sdf;
            // Both the "en" and "ar" branches format with Locale.US, so digits stay Western; any
            // other locale value leaves the date text unset.
            if((RTA.getSharePrefrenceLocale(getActivity())).equalsIgnoreCase("en")){
                sdf = new SimpleDateFormat("dd'/'MM'/'yyyy",Locale.US);
                String currentDateandTime = sdf.format(expireDate);
                expDateTextView.setText(currentDateandTime);
            }else if((RTA.getSharePrefrenceLocale(getActivity())).equalsIgnoreCase("ar")){
                sdf = new SimpleDateFormat("dd'/'MM'/'yyyy",Locale.US);
                String currentDateandTime = sdf.format(expireDate);
                expDateTextView.setText(currentDateandTime);
            }
        } else {
            // Placeholder shown when no expiry date is available.
            expDateTextView.setText("------------");
        }

        TilesController.initTileListener(rootView, getActivity(), RTA.index_driver_fra);
        return rootView;

    }
}
