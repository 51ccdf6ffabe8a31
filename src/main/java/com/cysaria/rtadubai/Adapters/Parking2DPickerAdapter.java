/*
 * Builds a one-row, horizontally paged watch screen of parking cards from a ParkingDetails
 * snapshot. The constructor counts columns and sets three flags, and instantiateItem uses those
 * flags and the column index to pick a card: balance (with the nearest zone folded in), nearest
 * zone alone, one card per parked vehicle, or a "no parking zones" card. Each vehicle card
 * restarts one shared CounterClass countdown and re-binds the shared time and dot fields, so the
 * ticking and blinking follow the vehicle card created most recently. When RTA_Wear.USER is null
 * every column shows the zone or empty card instead.
 */
package com.cysaria.rtadubai.adapters;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.support.wearable.view.GridPagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.sharedModels.ParkingDetails;
import com.cysaria.rtadubai.sharedModels.parking_vehicle;
import com.cysaria.rtadubai.utility.DistanceUtils;
import com.cysaria.rtadubai.utility.HandheldConnector;
import com.cysaria.rtadubai.utility.RTALightTextView;
import com.cysaria.rtadubai.utility.RTARegularTextView;
import com.cysaria.rtadubai.utility.RTA_Wear;

import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Pager adapter whose column count and card choice both come from the flags worked out once in the
 * constructor, so the data must not change after construction.
 */
public class Parking2DPickerAdapter extends GridPagerAdapter {

    /**
     * Column total worked out in the constructor; stays 0 when data is null, which leaves the
     * pager with no pages.
     */
    private int NUMBER_OF_FRAGMENTS_TO_CREATE = 0;
    private Context context;
    private ParkingDetails data;
    /**
     * Set once in the constructor and read by instantiateItem to map a column index to a card
     * type.
     */
    private boolean PARKING_BALANCE_EXISTS = false, PARKED_VEHICLE_EXISTS = false, NEAREST_ZONE_EXISTS = false;
    /**
     * Views of the vehicle card inflated most recently; CounterClass and blinkTextView write to
     * whatever these point at when they run.
     */
    private TextView Remaining_time, Remaining_time_min, dots;

    /**
     * Counts columns. Example: a balance, a nearest zone and 2 parked vehicles give 1 + 2 = 3
     * columns; a zone only and 1 vehicle give 1 + 1 = 2.
     */
    public Parking2DPickerAdapter(Context context, ParkingDetails data) {
        this.context = context;
        this.data = data;

        if (data != null) {
            // An empty balance string counts as absent, so no balance card is made for it.
            if (data.getParkingBalance() != null && !data.getParkingBalance().equalsIgnoreCase("")) {
                NUMBER_OF_FRAGMENTS_TO_CREATE++;
                PARKING_BALANCE_EXISTS = true;
            }

            // The zone adds a column only when there is no balance, because the balance card
            // already shows the nearest zone.
            if (data.getNearestZone() != null) {
                NEAREST_ZONE_EXISTS = true;
                if (!PARKING_BALANCE_EXISTS) {
                    NUMBER_OF_FRAGMENTS_TO_CREATE++;
                }
            }

            // Each parked vehicle gets its own column after any balance or zone card.
            if (data.getParkedVehicles() != null && data.getParkedVehicles().size() > 0) {
                NUMBER_OF_FRAGMENTS_TO_CREATE = NUMBER_OF_FRAGMENTS_TO_CREATE + data.getParkedVehicles().size();
                PARKED_VEHICLE_EXISTS = true;
            }

            // With nothing to show, one column is still reserved for the "no parking zones" card.
            if (!PARKED_VEHICLE_EXISTS && !PARKING_BALANCE_EXISTS && !NEAREST_ZONE_EXISTS) {
                NUMBER_OF_FRAGMENTS_TO_CREATE++;
            }
        }

        Log.d("Parking2DPickerAdapter", "NUMBER_OF_FRAGMENTS_TO_CREATE: " + NUMBER_OF_FRAGMENTS_TO_CREATE);
    }

    @Override
    public int getRowCount() {
        // All cards sit in a single row and are paged sideways.
        return 1;
    }

    @Override
    public int getColumnCount(int row) {
        // Same count for the only row; instantiateItem has to map every index below this to a
        // card.
        return NUMBER_OF_FRAGMENTS_TO_CREATE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int row, int col) {
        View view;
        // Without a user the vehicle and balance branches are skipped and only the zone or empty
        // card is built.
        if (RTA_Wear.USER != null) {
            // Column 0 shows the highest-priority card: balance, then zone, then the first
            // vehicle, then the empty card.
            if (col == 0) {
                if (PARKING_BALANCE_EXISTS) {
                    view = LayoutInflater.from(context).inflate(R.layout.parking_balance_layout, container, false);

                    RTALightTextView parkingBalance = (RTALightTextView) view.findViewById(R.id.parking_balance);
                    RTALightTextView nearestParkingZone = (RTALightTextView) view.findViewById(R.id.nearest_parking_zone);
                    RTALightTextView nearestParkingZoneDistance = (RTALightTextView) view.findViewById(R.id.distance_to_nearest_parking_zone);
                    View separator = view.findViewById(R.id.parking_sep);

                    parkingBalance.setText(data.getParkingBalance());

                    // The balance card shows the zone too when one exists; otherwise the zone
                    // texts and their separator are hidden.
                    if (NEAREST_ZONE_EXISTS) {
                        nearestParkingZone.setText(data.getNearestZone().getZoneDesc());
                        nearestParkingZoneDistance.setText(DistanceUtils.formatDistance(data.getNearestZone().getDistance()));
                    } else {
                        nearestParkingZone.setVisibility(View.GONE);
                        nearestParkingZoneDistance.setVisibility(View.GONE);
                        separator.setVisibility(View.GONE);
                    }
                } else if (NEAREST_ZONE_EXISTS) {
                    // Zone card when there is no balance; the description goes into the view with
                    // id nearest_station_distance and the formatted distance into station_name.
                    view = LayoutInflater.from(context).inflate(R.layout.nearest_zone_layout, container, false);
                    RTALightTextView zoneDesc = (RTALightTextView) view.findViewById(R.id.nearest_station_distance);
                    RTALightTextView zoneDistance = (RTALightTextView) view.findViewById(R.id.station_name);
                    zoneDesc.setText(data.getNearestZone().getZoneDesc());
                    zoneDistance.setText(DistanceUtils.formatDistance(data.getNearestZone().getDistance()));
                } else if (PARKED_VEHICLE_EXISTS) {
                    // Vehicle 0 is shown at column 0 only when there is neither a balance nor a
                    // zone card, so get(col) here is get(0).
                    view = LayoutInflater.from(context).inflate(R.layout.parked_vehicle_layout, container, false);
                    Remaining_time = (RTALightTextView) view.findViewById(R.id.text_line66);
                    Remaining_time_min = (RTALightTextView) view.findViewById(R.id.text_line66min);
                    dots = (TextView) view.findViewById(R.id.dots);
                    RTALightTextView parkingZoneName = (RTALightTextView) view.findViewById(R.id.parking_zone_name);
                    RTARegularTextView extendParkingButton = (RTARegularTextView) view.findViewById(R.id.extend_parking_button);
                    // The extend button is shown only when the vehicle lists at least one
                    // available zone to extend into.
                    if (data.getParkedVehicles().get(col).getAvailableZones() == null || data.getParkedVehicles().get(col).getAvailableZones().size() == 0) {
                        extendParkingButton.setVisibility(View.GONE);
                    }

//                    calculating counter time
                    Calendar now = Calendar.getInstance();
                    // Milliseconds left until expiry. Example: expiry at 10:30 and now 09:00 gives
                    // 5,400,000 ms, which CounterClass shows as 01:30.
                    long difference_times = data.getParkedVehicles().get(col).getExpored_time().getTimeInMillis() - (now.getTimeInMillis());

                    int hour = 3600 * 1000;//milli second
                    Integer selected_hour1 = Integer.valueOf(data.getParkedVehicles().get(col).getSelected_hours());
                    long selected_hour = selected_hour1 * hour;
                    // Only one countdown runs at a time: the timer of the previously built vehicle
                    // card is cancelled before this card's timer starts.
                    if (timer != null) {
                        timer.cancel();
                    }
                    // Ticks every second and writes to the Remaining_time fields that were just
                    // rebound to this card.
                    timer = new CounterClass(difference_times, 1000);
                    timer.start();

                    data.getParkedVehicles().get(col).getExpored_time();


                    parkingZoneName.setText(data.getParkedVehicles().get(col).getZone_selected());


                    //setting up plate information
                    TextView plate_code = (TextView) view.findViewById(R.id.plate_code);
                    ImageView Emirate_icon = (ImageView) view.findViewById(R.id.imaage);
                    RTALightTextView plate_number = (RTALightTextView) view.findViewById(R.id.plate_number);
                    // Vehicle whose plate is drawn; the outer catch logs any failure here and the
                    // card is still returned.
                    parking_vehicle my_content = data.getParkedVehicles().get(col);
                    try {
                        plate_code.setText(my_content.getPlateCode());
                        plate_number.setText(my_content.getPlate_number());
                        try {
                            // Source id picks the badge drawable: "1" to "7" each have a style,
                            // and any other id hides the icon. A null id throws into the inner
                            // catch, leaving the default icon.
                            if (my_content.getPLateSourceid().equalsIgnoreCase("2"))
                                Emirate_icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.old_dubai));
                            else if (my_content.getPLateSourceid().equalsIgnoreCase("1")) {

                                // For source "1" the plate type becomes the code text with "red"
                                // and "Red" removed. Example: "Red 5" becomes " 5", and "red"
                                // becomes three spaces so the red badge keeps some text. Other
                                // casings such as "RED" are not removed.
                                String ClearCode = my_content.getPlate_type();
                                System.out.println("here is plate code : " + ClearCode);
                                if (ClearCode.contains("red")) {
                                    ClearCode = ClearCode.replace("red", "");
                                    if (ClearCode.trim().equalsIgnoreCase(""))
                                        ClearCode = "   ";
                                }

                                if (ClearCode.contains("Red")) {
                                    ClearCode = ClearCode.replace("Red", "");
                                    if (ClearCode.trim().equalsIgnoreCase(""))
                                        ClearCode = "   ";
                                }

                                // Narrow padding, a red rounded background and white text style
                                // this code badge; the plain code set a few lines above is
                                // overwritten.
                                plate_code.setPadding(1, 0, 1, 0);

                                plate_code.setText(ClearCode);
                                plate_code.setBackgroundResource(R.drawable.roundedallsides_white_red_small);
                                Emirate_icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.old_abu_dhabi));


                                plate_code.setTextColor(Color.parseColor("#ffffff"));
                            } else if (my_content.getPLateSourceid().equalsIgnoreCase("3"))
                                Emirate_icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.old_sharjah));
                            else if (my_content.getPLateSourceid().equalsIgnoreCase("4"))
                                Emirate_icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.old_ajman));
                            else if (my_content.getPLateSourceid().equalsIgnoreCase("5"))
                                Emirate_icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.old_um_al_quwain));
                            else if (my_content.getPLateSourceid().equalsIgnoreCase("6"))
                                Emirate_icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.old_rak));
                            else if (my_content.getPLateSourceid().equalsIgnoreCase("7"))
                                Emirate_icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.old_fujairah));
                            else
                                Emirate_icon.setVisibility(View.GONE);

                        } catch (Exception e) {
                            // Icon errors are logged and the rest of the card, including the
                            // countdown and button, is still set up.
                            e.printStackTrace();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }


                    // Must run after dots is assigned above, since the animation targets that
                    // field.
                    blinkTextView();

                    // Copied into a final local so the click listener can read it.
                    final int index = col;
                    extendParkingButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Readies the connector with this context before asking for the
                            // extension of this vehicle in its selected zone.
                            HandheldConnector.init(context);
                            HandheldConnector.extendParking(data.getParkedVehicles().get(index), data.getParkedVehicles().get(index).getZone_selected());
                        }
                    });
                } else {
                    // Fallback for column 0 when no flag is set: the zone layout with its content
                    // hidden and the "no parking zones" message shown.
                    view = LayoutInflater.from(context).inflate(R.layout.nearest_zone_layout, container, false);
                    RelativeLayout allContentLayout = (RelativeLayout) view.findViewById(R.id.all_content_layout);
                    RTARegularTextView noParkingZones = (RTARegularTextView) view.findViewById(R.id.no_parking_zones);
                    allContentLayout.setVisibility(View.GONE);
                    noParkingZones.setVisibility(View.VISIBLE);
                }
            } else if (PARKED_VEHICLE_EXISTS) {
                // Vehicle card for columns after 0; works like the column-0 vehicle branch but
                // reads vehicle col - 1.
                view = LayoutInflater.from(context).inflate(R.layout.parked_vehicle_layout, container, false);
                Remaining_time = (TextView) view.findViewById(R.id.text_line66);
                Remaining_time_min = (TextView) view.findViewById(R.id.text_line66min);
                dots = (TextView) view.findViewById(R.id.dots);
                RTARegularTextView parkingZoneName = (RTARegularTextView) view.findViewById(R.id.parking_zone_name);
                RTARegularTextView extendParkingButton = (RTARegularTextView) view.findViewById(R.id.extend_parking_button);
                // Without a balance or zone card first, column 0 already shows vehicle 0, so the
                // column is shifted by one before the col - 1 indexing below.
                if (!PARKING_BALANCE_EXISTS && !NEAREST_ZONE_EXISTS) {
                    col++;
                }
                // Example: balance and 2 vehicles, col 2 reads vehicle 1; with no balance or zone,
                // col 1 becomes 2 and also reads vehicle 1.
                if (data.getParkedVehicles().get(col - 1).getAvailableZones() == null || data.getParkedVehicles().get(col - 1).getAvailableZones().size() == 0) {
                    extendParkingButton.setVisibility(View.GONE);
                }

//                calculating counter time
                Calendar now = Calendar.getInstance();
                // Same expiry calculation as in the column-0 branch, for this column's vehicle.
                long difference_times = data.getParkedVehicles().get(col - 1).getExpored_time().getTimeInMillis() - (now.getTimeInMillis());

                int hour = 3600 * 1000;//milli second
                Integer selected_hour1 = Integer.valueOf(data.getParkedVehicles().get(col - 1).getSelected_hours());
                long selected_hour = selected_hour1 * hour;
                Integer reamining_hours = (int) (difference_times - selected_hour);
                // Stops the timer of whichever vehicle card was built before this one, so only
                // this card counts down.
                if (timer != null) {
                    timer.cancel();
                }
                timer = new CounterClass(difference_times, 1000);
                timer.start();

                data.getParkedVehicles().get(col - 1).getExpored_time();


                parkingZoneName.setText(data.getParkedVehicles().get(col - 1).getZone_selected());


                //setting up plate information
                TextView plate_code = (TextView) view.findViewById(R.id.plate_code);
                ImageView Emirate_icon = (ImageView) view.findViewById(R.id.imaage);
                TextView plate_number = (TextView) view.findViewById(R.id.plate_number);
                // Plate badge is set up the same way as in the column-0 branch.
                parking_vehicle my_content = data.getParkedVehicles().get(col - 1);
                try {
                    plate_code.setText(my_content.getPlateCode());
                    plate_number.setText(my_content.getPlate_number());
                    try {
                        if (my_content.getPLateSourceid().equalsIgnoreCase("2"))
                            Emirate_icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.old_dubai));
                        else if (my_content.getPLateSourceid().equalsIgnoreCase("1")) {

                            String ClearCode = my_content.getPlate_type();
                            System.out.println("here is plate code : " + ClearCode);
                            if (ClearCode.contains("red")) {
                                ClearCode = ClearCode.replace("red", "");
                                if (ClearCode.trim().equalsIgnoreCase(""))
                                    ClearCode = "   ";
                            }

                            if (ClearCode.contains("Red")) {
                                ClearCode = ClearCode.replace("Red", "");
                                if (ClearCode.trim().equalsIgnoreCase(""))
                                    ClearCode = "   ";
                            }

                            plate_code.setPadding(1, 0, 1, 0);


                            plate_code.setText(ClearCode);

                            plate_code.setBackgroundResource(R.drawable.roundedallsides_white_red_small);
                            Emirate_icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.old_abu_dhabi));

                            plate_code.setTextColor(Color.parseColor("#ffffff"));
                        } else if (my_content.getPLateSourceid().equalsIgnoreCase("3"))
                            Emirate_icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.old_sharjah));
                        else if (my_content.getPLateSourceid().equalsIgnoreCase("4"))
                            Emirate_icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.old_ajman));
                        else if (my_content.getPLateSourceid().equalsIgnoreCase("5"))
                            Emirate_icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.old_um_al_quwain));
                        else if (my_content.getPLateSourceid().equalsIgnoreCase("6"))
                            Emirate_icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.old_rak));
                        else if (my_content.getPLateSourceid().equalsIgnoreCase("7"))
                            Emirate_icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.old_fujairah));
                        else
                            Emirate_icon.setVisibility(View.GONE);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }


                blinkTextView();

                // Captured after the col shift above, so it matches the vehicle this card
                // displays.
                final int index = col - 1;
                extendParkingButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HandheldConnector.init(context);
                        HandheldConnector.extendParking(data.getParkedVehicles().get(index), data.getParkedVehicles().get(index).getZone_selected());
                    }
                });
            } else if (NEAREST_ZONE_EXISTS) {
                // Zone card for a column after 0 when there are no vehicles.
                view = LayoutInflater.from(context).inflate(R.layout.nearest_zone_layout, container, false);
                RTARegularTextView zoneDesc = (RTARegularTextView) view.findViewById(R.id.nearest_station_distance);
                RTARegularTextView zoneDistance = (RTARegularTextView) view.findViewById(R.id.station_name);
                zoneDesc.setText(data.getNearestZone().getZoneDesc());
                zoneDistance.setText(DistanceUtils.formatDistance(data.getNearestZone().getDistance()));
            } else {
                // Empty card for a column after 0 when no flag is set.
                view = LayoutInflater.from(context).inflate(R.layout.nearest_zone_layout, container, false);
                RelativeLayout allContentLayout = (RelativeLayout) view.findViewById(R.id.all_content_layout);
                RTARegularTextView noParkingZones = (RTARegularTextView) view.findViewById(R.id.no_parking_zones);
                allContentLayout.setVisibility(View.GONE);
                noParkingZones.setVisibility(View.VISIBLE);
            }

        } else {

            // With no user, every column shows this layout, filled with the zone when one exists
            // or switched to the "no parking zones" message.
            view = LayoutInflater.from(context).inflate(R.layout.nearest_zone_layout, container, false);
            RTALightTextView zoneDesc = (RTALightTextView) view.findViewById(R.id.nearest_station_distance);
            RTALightTextView zoneDistance = (RTALightTextView) view.findViewById(R.id.station_name);
            RelativeLayout allContentLayout = (RelativeLayout) view.findViewById(R.id.all_content_layout);
            RTARegularTextView noParkingZones = (RTARegularTextView) view.findViewById(R.id.no_parking_zones);

            if (NEAREST_ZONE_EXISTS) {
                zoneDesc.setText(data.getNearestZone().getZoneDesc());
                zoneDistance.setText(DistanceUtils.formatDistance(data.getNearestZone().getDistance()));
            } else {
                allContentLayout.setVisibility(View.GONE);
                noParkingZones.setVisibility(View.VISIBLE);
            }

        }
        // The pager needs the page attached here; the view itself is the key object that
        // isViewFromObject compares.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int row, int col, Object view) {
        // Reverses the addView in instantiateItem; the object is the view returned from there.
        container.removeView((View) view);
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // True only for the view returned by instantiateItem, since that view is the key object.
        return view.equals(o);
    }


    /**
     * Single shared countdown; each vehicle card cancels and replaces it.
     */
    private CounterClass timer;

    /**
     * Makes the dots field fade in and out without end, so it must be called after dots is bound.
     */
    public void blinkTextView() {
        // Opacity goes from 0 to 1 over 1000 ms and then back, giving a 2-second blink cycle after
        // a 20 ms delay.
        Animation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(1000); //You can manage the blinking time with this parameter
        anim.setStartOffset(20);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(Animation.INFINITE);
        dots.startAnimation(anim);
    }

    /**
     * Countdown that writes hours and minutes into the adapter's current Remaining_time fields
     * each second.
     */
    public class CounterClass extends CountDownTimer {
        public CounterClass(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }


        /**
         * Nothing happens at expiry; the last tick's text and colour stay on screen.
         */
        @Override
        public void onFinish() {

        }


        @Override
        public void onTick(long millisUntilFinished) {

            long millis = millisUntilFinished;

            // Hours plus leftover minutes, zero-padded to two digits. Example: 5,400,000 ms gives
            // 1 hour and 90 - 60 = 30 minutes, so "01:30"; 100 hours or more prints three hour
            // digits.
            String hms = String.format(Locale.US, "%02d:%02d", TimeUnit.MILLISECONDS.toHours(millis),
                    TimeUnit.MILLISECONDS.toMinutes(millis) -
                            TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis)));
            // Hours and minutes go into separate views on either side of the blinking dots.
            try {
                String Hours = hms.split(":")[0];
                String Min = hms.split(":")[1];


                Remaining_time.setText(Hours);

                Remaining_time_min.setText(Min);
            } catch (Exception ex) {
                // If the split or a write fails, the dots and minute view are hidden and the whole
                // "HH:MM" string is written to the hour view.
                ex.printStackTrace();
                dots.setVisibility(View.GONE);
                Remaining_time_min.setVisibility(View.GONE);
                Remaining_time.setText(hms);
            }

            // Under 15 minutes left turns the hour, minute and dots red. Example: 840,000 ms is 0
            // hours and 14 minutes, so the text turns red. The colour is never set back.
            if (TimeUnit.MILLISECONDS.toHours(millis) == 0 && (TimeUnit.MILLISECONDS.toMinutes(millis) -
                    TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis))) < 15) {
                Remaining_time.setTextColor(Color.parseColor("#ed3c42"));
                Remaining_time_min.setTextColor(Color.parseColor("#ed3c42"));
                dots.setTextColor(Color.parseColor("#ed3c42"));
            }
        }
    }

}
