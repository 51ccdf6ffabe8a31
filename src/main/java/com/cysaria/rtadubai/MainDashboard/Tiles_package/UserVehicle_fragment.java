/*
 * Shows one vehicle's expiry on a dashboard tile: its plate code and number, the number of days
 * until or since its expiry date, and the date itself. The vehicle comes in through the
 * constructor, which also stores it as Gson JSON in the arguments, and onCreate reads it back from
 * there when the field is empty. onCreateView first sizes margins and text from static values read
 * from ParkingFragment, then fills the text by locale. Both filling steps sit in try blocks that
 * print the error and go on, so a missing vehicle or date leaves the layout's own text in place.
 */
package com.cysaria.rtadubai.MainDashboard.Tiles_package;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysaria.rtadubai.MainDashboard.Tiles_package.parkingTile.ParkingFragment;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.UserVehicleItem;
import com.cysaria.rtadubai.projectUtils.Utils.Fonts;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.Days;

public class UserVehicle_fragment extends Fragment {

    /**
     * Key shared by the constructor, which writes the vehicle JSON, and onCreate, which reads it
     * back.
     */
    private static final String ARG_VEHICLE = "vehicle";

    /**
     * Set to true when the expiry is today or later and to false when it has passed; nothing in
     * this class reads it.
     */
    private boolean future;
    /**
     * Null after the system recreates the fragment, until onCreate restores it from the arguments.
     */
    UserVehicleItem myContent;

    public UserVehicle_fragment() {
        // Required empty public constructor
    }

    /**
     * Android recreates fragments through the empty constructor, so the vehicle is also kept in the
     * arguments, from which onCreate restores it.
     */
    @SuppressLint("ValidFragment")
    public UserVehicle_fragment(UserVehicleItem myContent){
        this.myContent = myContent;
        Bundle vehicleArgs = new Bundle();
        vehicleArgs.putString(ARG_VEHICLE, new Gson().toJson(myContent));
        setArguments(vehicleArgs);
    }

    /**
     * Ignores both parameters and returns a fragment with no vehicle and no arguments, so
     * myContent stays null and both filling blocks in onCreateView end in their catch.
     */
    public static UserVehicle_fragment newInstance(String param1, String param2) {
        return new UserVehicle_fragment();
    }

    /**
     * Builds a Joda DateTime at midnight of the calendar's date. One is added because Calendar
     * months start at 0 and Joda months at 1, so a Calendar month of 0 (January) becomes 1.
     * Dropping the time makes daysBetween count calendar days, not 24-hour spans.
     */
    public static DateTime CalendarToTime(Calendar calendar) {
        DateTime date = new DateTime(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DATE), 0, 0, 0);
        return date;
    }

    /**
     * Negates non-positive values, so -3 gives 3 and 0 gives 0. Integer.MIN_VALUE comes back
     * unchanged because its negation overflows.
     */
    public static int AbsoluteValue(int value) {
        if(value<=0) value = 0 - value;

        return value;
    }

    /**
     * The Calendar uses the default time zone, the same one CalendarToTime uses.
     */
    public static Calendar DateToCalendar(Date date){
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores only when the constructor did not set the field, which is the case after the
        // system recreates the fragment.
        if (myContent == null && getArguments() != null) {
            myContent = new Gson().fromJson(getArguments().getString(ARG_VEHICLE), UserVehicleItem.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_user_vehicle_fragment, container, false);
        TextView balanceNumText = (TextView) rootView.findViewById(R.id.fine_reg1_bal_num_1);
        TextView balanceText = (TextView) rootView.findViewById(R.id.fine_reg1_balance_1);
        TextView currencyText = (TextView) rootView.findViewById(R.id.fine_reg1_curency_1);
        TextView dcText = (TextView) rootView.findViewById(R.id.fine_reg1_DC_1);
        TextView dayText = (TextView) rootView.findViewById(R.id.day);
        TextView regNumText = (TextView) rootView.findViewById(R.id.fine_reg1_num_1);
        TextView regNumText2 = (TextView) rootView.findViewById(R.id.fine_reg1_num_2);
        RelativeLayout regNumRelative = (RelativeLayout) rootView.findViewById(R.id.fine_reg1_num_rel_1);

        // The left margin from ParkingFragment is applied to the balance label, the day count and
        // the plate block so they line up, and the top margin only to the label. The static values
        // are read at the moment this view is built.
        RelativeLayout.LayoutParams layoutParams_balanceText =
                (RelativeLayout.LayoutParams) balanceText.getLayoutParams();
        layoutParams_balanceText.setMargins(
                ParkingFragment.usethis_stalic_margin_left,
                ParkingFragment.usethis_stalic_margin_top, 0, 0);

        balanceText.setLayoutParams(layoutParams_balanceText);

        RelativeLayout.LayoutParams layoutParams_balanceNumText =
                (RelativeLayout.LayoutParams) balanceNumText.getLayoutParams();
        layoutParams_balanceNumText.setMargins(ParkingFragment.usethis_stalic_margin_left,
                0,
                0,
                0);
        balanceNumText.setLayoutParams(layoutParams_balanceNumText);

        RelativeLayout.LayoutParams layoutParams_regNumRelative =
                (RelativeLayout.LayoutParams) regNumRelative.getLayoutParams();
        layoutParams_regNumRelative.setMargins(ParkingFragment.usethis_stalic_margin_left,
                0, 0 , 0);
        regNumRelative.setLayoutParams(layoutParams_regNumRelative);

        // Sizes are raw pixels. The day count uses usethis2 and every other text uses usethis3.
        balanceNumText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ParkingFragment.usethis2 );
        balanceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ParkingFragment.usethis3 );
        currencyText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ParkingFragment.usethis3 );
        dayText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ParkingFragment.usethis3 );
        dcText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ParkingFragment.usethis3 );
        regNumText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ParkingFragment.usethis3 );
        regNumText.setTypeface(Fonts.getTypeFace(getActivity(),"rcr"));
        regNumText2.setTextSize(TypedValue.COMPLEX_UNIT_PX, ParkingFragment.usethis3 );
        regNumText2.setTypeface(Fonts.getTypeFace(getActivity(),"rcr"));
        balanceNumText.setTypeface(Fonts.getTypeFace(getActivity(),"rcr"));
        balanceText.setTypeface(Fonts.getTypeFace(getActivity(),"metanormal"));
        currencyText.setTypeface(Fonts.getTypeFace(getActivity(),"metanormal"));
        dayText.setTypeface(Fonts.getTypeFace(getActivity(),"metanormal"));
        dcText.setTypeface(Fonts.getTypeFace(getActivity(),"rcr"));

        try {

            // For en, ru and hi the vehicle label goes in the first text and the plate in the
            // second. Any other locale swaps them. The grey colour always goes to whichever text
            // shows the plate.
            if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en") ||
                    RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") ||
                    RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {

                regNumText.setText(getResources().getString(R.string.vehicle_capital));
                // A plate with code "A" and number 12345 shows as " A 12345", with a leading
                // space.
                regNumText2.setText(" "+myContent.getPlate_code()+" "+ myContent.getPlateNumber());
                regNumText2.setTextColor(Color.parseColor("#666666"));
            } else {
                regNumText.setText(" "+myContent.getPlate_code()+" "+ myContent.getPlateNumber());
                regNumText2.setText(getResources().getString(R.string.vehicle_capital));
                regNumText.setTextColor(Color.parseColor("#666666"));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {

            // If the item has no expiry date, formatting throws. The catch at the end of this
            // block then skips every text below.
            Date expiry = myContent.getExpiryDate();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd", Locale.US);
            String date = simpleDateFormat.format(expiry);


            Date expire_date = myContent.getExpiryDate();

            Calendar expire = DateToCalendar(expire_date);
            Calendar today = Calendar.getInstance();
            // The result is signed. For today 10 March and an expiry of 7 March it is -3, and for
            // an expiry of 12 March it is 2.
            Days days = Days.daysBetween(CalendarToTime(today), CalendarToTime(expire));
            // This compares full timestamps while the day count uses dates only. An expiry earlier
            // today therefore shows as expired with 0 days.
            if (today.after(expire)){
                future = false;
                balanceNumText.setTextColor(Color.parseColor("#ee0000"));
                balanceText.setText(getResources().getString(R.string.vehicle_expired));
                currencyText.setText(getResources().getString(R.string.since));
            }
            else {
                balanceNumText.setTextColor(Color.parseColor("#000000"));
                future = true;
                balanceText.setText(getResources().getString(R.string.vehilce_will_expired));
                currencyText.setText(getResources().getString(R.string.driver_IN));
            }

            // The sign is dropped because the label, either expired since or will expire in,
            // already gives the direction.
            Integer daysCount = AbsoluteValue(days.getDays());
            try {
                // Format with US grouping, then drop the currency symbol and decimals.

                NumberFormat nf = NumberFormat.getCurrencyInstance(Locale.US);

                // For 1234 days the US currency format gives "$1,234.00". The steps below cut it
                // to "1,234", which keeps the thousands grouping.
                String balance_result = nf.format(new BigDecimal(String.valueOf(daysCount)));
                //   you have to remove first letter
                //  balance_result = $595.80
                balance_result = balance_result.substring(1);
                //  balance_result = 595.80
                if (balance_result.contains(".")) {
                    try {
                        String wantedStr = balance_result.substring(0, balance_result.indexOf("."));
                        balanceNumText.setText(wantedStr);
                    } catch (Exception ex) {
                        balanceNumText.setText(balance_result);
                    }
                } else
                    balanceNumText.setText(balance_result);

            } catch (Exception e) {
                // If the formatting fails, falls back to plain digits with no grouping.
                balanceNumText.setText(String.valueOf(daysCount));
            }

            // For en, ru and hi the date line reads the ON_WORD string followed by dd/MM/yyyy. For
            // ar the same date is shown, but the texts and colours of the day and currency labels
            // are swapped. Other locales keep the layout's own date text.
            if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("en") ||
                    RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") ||
                    RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
                SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("dd'/'MM'/'yyyy",
                        Locale.US);
                dcText.setText(getResources().getString(R.string.ON_WORD) + " " + simpleDateFormat2.format(expiry));
                currencyText.setTextColor(Color.parseColor("#666666"));
                dayText.setTextColor(Color.parseColor("#000000"));

            } else if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("ar")) {
                SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("dd'/'MM'/'yyyy", Locale.US);
                dcText.setText(getResources().getString(R.string.ON_WORD) + " " + simpleDateFormat2.format(expiry));
                // Swaps the texts of the two labels through a temporary string, so the currency
                // label set above ends up in dayText.
                String ss = dayText.getText().toString();
                dayText.setText(currencyText.getText().toString());
                currencyText.setText(ss);
                currencyText.setTextColor(Color.parseColor("#000000"));
                dayText.setTextColor(Color.parseColor("#666666"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return rootView;
    }
}
