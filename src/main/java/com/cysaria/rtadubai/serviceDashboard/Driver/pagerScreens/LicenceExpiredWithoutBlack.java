/*
 * Shows a driver licence's expiry status as one page: a headline saying the licence is expiring in
 * or has expired, a day count, the expiry date and the licence number. RTA.loggedin chooses where
 * the data comes from. When logged in, it comes from static fields on RTA and the last entry of
 * RTA.blackPoints. Otherwise it comes from the values the entity constructor computed from a
 * DriverDetialsByTrafficNoEntity. A fragment made with either of the other constructors shows the
 * "has expired" headline, a count of 0, no licence number and a hidden date.
 */
package com.cysaria.rtadubai.serviceDashboard.Driver.pagerScreens;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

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

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link LicenceExpiredWithoutBlack#newInstance} factory method to
 * create an instance of this fragment.
 */
public class LicenceExpiredWithoutBlack extends Fragment {

    int type;
    private View v;
    /**
     * Entity given to the constructor; onCreateView reads it again for the licence number when not
     * logged in.
     */
    DriverDetialsByTrafficNoEntity driverDetialsByTrafficNoEntity;
    boolean driver_license_expire;
    /**
     * Expiry date for the not-logged-in path; it stays null with the other constructors, and a
     * null date hides the date view.
     */
    Date expire_date;
    /**
     * True when the current instant is not after the expiry instant, so an expiry at this very
     * moment still counts as upcoming.
     */
    boolean driver_license_expire_future;
    /**
     * Day count as returned by Driver_licensing_fra.AbsoluteValue; whether the expiry is past or
     * future is held in driver_license_expire_future, not in this number.
     */
    int driver_license_expire_days;
    private RelativeLayout licenseExpiredWithoutBlackLay;
    private CustomFontTextView licenseExpiredWithout;
    private RelativeLayout dayWithout;
    private CustomFontTextView daysNumberWithout;
    private CustomFontTextView daysWithout;
    private CustomFontTextView dateWithout;
    private View border1Without;
    private CustomFontTextView licenseNoWithout;
    private CustomFontTextView blackPointNumber2Without;


    public LicenceExpiredWithoutBlack() {
        // Required empty public constructor
    }

    @SuppressLint("ValidFragment")
    public LicenceExpiredWithoutBlack(int type) {
        this.type = type;
    }

    @SuppressLint("ValidFragment")
    public LicenceExpiredWithoutBlack(DriverDetialsByTrafficNoEntity driverDetialsByTrafficNoEntity) {
        // getExpiryDate() must be non-null here, because the next line calls a method on its
        // result.
        this.driverDetialsByTrafficNoEntity = driverDetialsByTrafficNoEntity;
        driverDetialsByTrafficNoEntity.getExpiryDate().toString();

        driver_license_expire = true;
        expire_date = driverDetialsByTrafficNoEntity.getExpiryDate();
        Calendar expire = Driver_licensing_fra.DateToCalendar(expire_date);

        Calendar todayy = Calendar.getInstance();

        // Joda counts whole days from today to expiry: an expiry ten days ahead gives 10, and one
        // ten days past gives -10.
        Days days = Days.daysBetween(Driver_licensing_fra.CalendarToTime(todayy), Driver_licensing_fra.CalendarToTime(expire));

        long difference = todayy.getTimeInMillis() - expire.getTimeInMillis();
        long daysBetween = (difference / 86400000L);

        // Full instants are compared, so an expiry earlier today already counts as past.
        if (todayy.after(expire)) {
            driver_license_expire_future = false;

        } else {
            driver_license_expire_future = true;

        }
        driver_license_expire_days = Driver_licensing_fra.AbsoluteValue(days.getDays());

    }

    public static LicenceExpiredWithoutBlack newInstance(String param1, String param2) {
        return new LicenceExpiredWithoutBlack();
    }


    /**
     * Binds every view used by onCreateView, so it must run right after inflation and before any
     * of these fields is used.
     */
    private void findViews(View rootView) {

        licenseExpiredWithoutBlackLay = rootView.findViewById(R.id.license_expired_without_black_lay);
        licenseExpiredWithout = rootView.findViewById(R.id.license_expired_without);
        dayWithout = rootView.findViewById(R.id.day_without);
        daysNumberWithout = rootView.findViewById(R.id.days_number_without);
        daysWithout = rootView.findViewById(R.id.days_without);
        dateWithout = rootView.findViewById(R.id.date_without);
        border1Without = rootView.findViewById(R.id.border1_without);
        licenseNoWithout = rootView.findViewById(R.id.license_no_without);
        blackPointNumber2Without = rootView.findViewById(R.id.black_point_number2_without);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        v = inflater.inflate(R.layout.fragment_driver_pager_licence_expired_without_black, container, false);
        findViews(v);

        String difference = "";

        // Logged-in users see values cached on RTA; this fragment's own computed fields are used
        // only in the else branch.
        if (RTA.loggedin) {// login

            if (RTA.driver_license_expire_future) {
                difference = String.valueOf(RTA.driver_license_expire_days);

                licenseExpiredWithout.setText(getResources().getString(R.string.license_expiring_in));
            } else {
                licenseExpiredWithout.setText(getResources().getString(R.string.your_license_has));
                difference = String.valueOf(RTA.driver_license_expire_days);
                // The number and its unit label change colour only for an expired licence; an
                // upcoming expiry keeps the layout's colour.
                daysNumberWithout.setTextColor(Color.parseColor("#ee0000"));
                daysWithout.setTextColor(Color.parseColor("#ee0000"));
            }

        } else {// not login

            if (driver_license_expire_future) {
                difference = String.valueOf(driver_license_expire_days);

                licenseExpiredWithout.setText(getResources().getString(R.string.license_expiring_in));
            } else {
                licenseExpiredWithout.setText(getResources().getString(R.string.your_license_has));
                difference = String.valueOf(driver_license_expire_days);
                daysNumberWithout.setTextColor(Color.parseColor("#ee0000"));
                daysWithout.setTextColor(Color.parseColor("#ee0000"));
            }

        }
        // Format the day count with grouping separators and drop the decimal part
        String Diff_result = "";
        // Worked example: difference "1234" formats in Locale.US as "$1,234.00", substring(1)
        // drops the currency sign to give "1,234.00", and cutting at the "." leaves "1,234".
        try {
            NumberFormat nf = NumberFormat.getCurrencyInstance(Locale.US);
            Diff_result = nf.format(new BigDecimal(difference)).substring(1);
            if (Diff_result.contains(".")) {
                try {
                    String wantedStr = "";
                    wantedStr = Diff_result.substring(0, Diff_result.indexOf("."));
                    daysNumberWithout.setText(wantedStr);
                } catch (Exception exx) {
                    daysNumberWithout.setText(Diff_result);
                }
            } else {
                daysNumberWithout.setText(Diff_result);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // If the count can't be parsed or formatted, the raw unformatted string is shown
            // instead.
            daysNumberWithout.setText(difference);
        }


        Date expiry = null;
        if (RTA.loggedin) {// login
            // The last entry of RTA.blackPoints supplies the expiry date; a null or empty list
            // leaves expiry null, and the date view is then hidden.
            if (RTA.blackPoints != null && RTA.blackPoints.size() > 0) {

                if (RTA.blackPoints.get(RTA.blackPoints.size() - 1).getExpiryDate() != null) {
                    expiry = RTA.blackPoints.get(RTA.blackPoints.size() - 1).getExpiryDate();
                }


            }

            // The licence number is shown only when that same last entry has an expiry date;
            // otherwise the layout's text stays.
            if (licenseNoWithout != null && RTA.blackPoints != null && RTA.blackPoints.size() > 0) {
                if (RTA.blackPoints.get(RTA.blackPoints.size() - 1).getExpiryDate() != null) {
                    licenseNoWithout.setText(getResources().getString(R.string.license_no) + " " + RTA.blackPoints.get(RTA.blackPoints.size() - 1).getLicenseNo());
                }
            }


        } else {// not login

            // Not logged in: the date computed in the entity constructor is used, or null if no
            // entity was given.
            expiry = expire_date;
            if (driverDetialsByTrafficNoEntity != null && driverDetialsByTrafficNoEntity.getLicenseNo() != null) {
                licenseNoWithout.setText(getResources().getString(R.string.license_no) + " " + driverDetialsByTrafficNoEntity.getLicenseNo());
            }

        }
        if (expiry != null) {
            String date = String.valueOf(expiry.getDate());
            SimpleDateFormat format2 = new SimpleDateFormat("dd", Locale.US);
            String dateText = format2.format(expiry);
            // "en" and "ar" both produce the same day/month/four-digit-year text with Locale.US
            // digits; any other stored locale leaves the date view's layout text unchanged.
            if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("en")) {
                SimpleDateFormat sdf = new SimpleDateFormat("dd'/'MM'/'yyyy", Locale.US);
                dateWithout.setText(getResources().getString(R.string.ON_WORD2) + " " + sdf.format(expiry));

            } else if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("ar")) {
                SimpleDateFormat sdf = new SimpleDateFormat("dd'/'MM'/'yyyy", Locale.US);
                dateWithout.setText(getResources().getString(R.string.ON_WORD2) + " " + sdf.format(expiry));
            }

        } else {
            // INVISIBLE rather than GONE, so the view keeps its space in the layout.
            if (dateWithout != null)
                dateWithout.setVisibility(View.INVISIBLE);
        }
        return v;
    }

}
