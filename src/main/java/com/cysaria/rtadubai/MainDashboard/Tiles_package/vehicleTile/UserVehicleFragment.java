/*
 * Shows one registered vehicle's expiry as a dashboard tile: the plate, how many calendar days
 * remain until expiry or have passed since it, and the expiry date as dd/MM/yyyy. The vehicle
 * reaches the fragment through the content constructor, which also stores it as Gson JSON in the
 * arguments, and onCreate restores it from there after the fragment is recreated. The static
 * helpers turn the expiry Date and the current time into midnight-based Joda DateTimes, so that
 * Days.daysBetween counts whole calendar days. The sign of that count picks the wording and
 * colour, and its magnitude is what the tile displays.
 */
package com.cysaria.rtadubai.MainDashboard.Tiles_package.vehicleTile;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysaria.rtadubai.MainDashboard.Tiles_package.TilesController;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.UserVehicleItem;
import com.cysaria.rtadubai.projectUtils.Utils.CustomFontTextView;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.Days;

/**
 * A simple {@link Fragment} subclass.
 */
public class UserVehicleFragment extends Fragment {
    /**
     * Argument key for the vehicle JSON written by the constructor and read in onCreate.
     */
    private static final String ARG_VEHICLE = "vehicle";

    UserVehicleItem myContent;

    private CustomFontTextView vehicleTextView;
    private CustomFontTextView vehicleExpTextView;
    private CustomFontTextView dateTextView;
    private CustomFontTextView expireOnTextView;
    private CustomFontTextView salikBalanceUnit;
    private CustomFontTextView plateNumber;
    private CustomFontTextView expValue;
    private RelativeLayout container;

    /**
     * Set in onCreateView: true when the current moment is not after the expiry instant.
     */
    private boolean future;

    public UserVehicleFragment() {

    }

    /**
     * Also keeps the vehicle in the arguments, from which onCreate restores it when the system
     * recreates the fragment through the empty constructor.
     */
    @SuppressLint("ValidFragment")
    public UserVehicleFragment(UserVehicleItem myContent) {

        this.myContent = myContent;
        Bundle vehicleArgs = new Bundle();
        vehicleArgs.putString(ARG_VEHICLE, new Gson().toJson(myContent));
        setArguments(vehicleArgs);
    }

    /**
     * Creates a new instance of this fragment without content.
     *
     * @param param1 Ignored.
     * @param param2 Ignored.
     * @return A new instance of fragment UserVehicleFragment.
     */
    public static UserVehicleFragment newInstance(String param1, String param2) {
        // Both parameters are ignored and the fragment carries no vehicle, so the content steps in
        // onCreateView throw inside their try blocks and the views keep their layout text.
        return new UserVehicleFragment();
    }

    /**
     * Keeps only year, month and day, and sets the time to midnight. The month is incremented
     * because Calendar months start at 0 and Joda months at 1. Dropping the time means an evening
     * moment and an expiry early the next morning count as 1 day, not 0.
     */
    public static DateTime CalendarToTime(Calendar calendar) {

        DateTime date = new DateTime(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH),
                0, 0, 0);

        return date;
    }

    /**
     * Returns the magnitude of the value, so -5 becomes 5 and 0 stays 0. Integer.MIN_VALUE stays
     * negative, because its negation overflows.
     */
    public static int AbsoluteValue(int value) {
        if (value <= 0) {
            value = 0 - value;
        }
        return value;
    }

    /**
     * Wraps a Date in a Calendar that uses the default time zone and locale.
     */
    public static Calendar DateToCalendar(Date date) {

        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        return cal;
    }

    private void findViews(View rootView) {
        container = (RelativeLayout) rootView.findViewById(R.id.container);
        vehicleExpTextView = (CustomFontTextView) rootView.findViewById(R.id.vehicle_exp_text_view);
        expValue = (CustomFontTextView) rootView.findViewById(R.id.exp_value);
        salikBalanceUnit = (CustomFontTextView) rootView.findViewById(R.id.salik_balance_unit);
        plateNumber = (CustomFontTextView) rootView.findViewById(R.id.plate_number);
        dateTextView = (CustomFontTextView) rootView.findViewById(R.id.date_text_view);
        expireOnTextView = (CustomFontTextView) rootView.findViewById(R.id.expire_on_text_view);
        vehicleTextView = (CustomFontTextView) rootView.findViewById(R.id.vehicle_text_view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores from JSON only when no vehicle was set through the constructor.
        if (myContent == null && getArguments() != null) {
            myContent = new Gson().fromJson(getArguments().getString(ARG_VEHICLE), UserVehicleItem.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_vehicle_expired_tile, container, false);
        // Inflate the layout for this fragment

        findViews(rootView);

        TextView fine_reg2 = (TextView) rootView.findViewById(R.id.fine_reg1_num_2);
        try {

            // For en, ru and hi the plate keeps its layout colour. Every other locale gets the
            // same texts but a grey plate.
            if ((RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en")) ||
                    (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")) || (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi"))) {

                vehicleTextView.setText(getResources().getString(R.string.vehicle_capital));
                plateNumber.setText(" " + myContent.getPlate_code() + " " + myContent.getPlateNumber());

            } else {
                plateNumber.setText(" " + myContent.getPlate_code() + " " + myContent.getPlateNumber());
                vehicleTextView.setText(getResources().getString(R.string.vehicle_capital));
                plateNumber.setTextColor(Color.parseColor("#666666"));
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {

            Date expiry= myContent.getExpiryDate();
            SimpleDateFormat format2 = new SimpleDateFormat("dd", Locale.US);
            String finalDay = format2.format(expiry);

            Date expire_date = myContent.getExpiryDate();

            Calendar expire = DateToCalendar(expire_date);

            Calendar todayy = Calendar.getInstance();

            // Positive while the expiry date is ahead of today, zero on the same calendar day, and
            // negative after it.
            Days days = Days.daysBetween(CalendarToTime(todayy), CalendarToTime(expire));
            // This compares full timestamps, not dates. Later on the expiry day itself the tile
            // already shows the red "since" wording, with a count of 0.
            if (todayy.after(expire)) {
                future = false;
                expValue.setTextColor(Color.parseColor("#ee0000"));
                vehicleExpTextView.setText(R.string.vehicle_expiring_since);
            } else {
                expValue.setTextColor(Color.parseColor("#000000"));
                future = true;
                vehicleExpTextView.setText(R.string.vehicle_expiring_in);
            }

            // Using the magnitude makes both the "in" and the "since" wording show a non-negative
            // number.
            Integer Days1 = AbsoluteValue(days.getDays());

            try {
                NumberFormat nf = NumberFormat.getCurrencyInstance(Locale.US);

                // Uses the same currency-format trick as the fines tile, only to get US digit
                // grouping. For example, 1234 days becomes "$1,234.00", then "1,234.00", and
                // "1,234" after the decimals are cut.
                String balance_result = nf.format(new BigDecimal(String.valueOf(Days1)));

                balance_result = balance_result.substring(1);
                if (balance_result.contains(".")) {                //drop the decimal part
                    try {
                        String wantedStr = balance_result.substring(0, balance_result.indexOf("."));
                        expValue.setText(wantedStr);
                    } catch (Exception ex) {
                        expValue.setText(balance_result);
                    }
                } else {
                    expValue.setText(balance_result);
                }

            } catch (Exception ex) {
                // If formatting fails, the plain count without grouping is shown.
                expValue.setText(String.valueOf(Days1));
            }

            // For en, ru and hi the unit is black and for ar it is grey. Both show the date with
            // US-locale digits. Any other locale leaves the date view as inflated.
            if ((RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("en")) ||
                    (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")) || (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi"))) {

                SimpleDateFormat sdf = new SimpleDateFormat("dd'/'MM'/'yyyy", Locale.US);
                dateTextView.setText(" " + sdf.format(expiry));

                salikBalanceUnit.setTextColor(Color.parseColor("#000000"));

            } else if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("ar")) {

                SimpleDateFormat sdf = new SimpleDateFormat("dd'/'MM'/'yyyy", Locale.US);
                dateTextView.setText(" " + sdf.format(expiry));
                salikBalanceUnit.getText().toString();
                salikBalanceUnit.setTextColor(Color.parseColor("#666666"));
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Registers this tile under the same vehicle tile index that the fines tiles use.
        TilesController.initTileListener(rootView, getActivity(), RTA.index_vehicle_fra);
        return rootView;
    }
}
