/*
 * Fragment that shows one of three dashboard cards, chosen by the `type` value that its
 * constructors set. Type 0 is a parked vehicle with a live countdown, type 1 is the nearest zone
 * only, and types 2 and 3 show the account balance, with the nearest zone added for type 3.
 * onCreateView inflates the layout for that type, then findViews_and_fill_form binds and fills the
 * widgets, and only after that does SetFormFonts style them, because the TextView fields stay null
 * until they are bound. For type 0, a CounterClass timer started during filling updates the hours
 * and minutes every second and toggles the Extend button. When it finishes, it removes the vehicle
 * from the cache and asks Dashboard1 to refresh, and onDestroyView cancels it.
 */
package com.cysaria.rtadubai.serviceDashboard.Parking.Service_Dashboard_Utils.Screens;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysaria.rtadubai.MainDashboard.Dashboard1;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.NearbyZone;
import com.cysaria.rtadubai.projectUtils.Utils.Fonts;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;
import com.cysaria.rtadubai.projectUtils.pop_ups.PopUp;
import com.cysaria.rtadubai.serviceDashboard.Parking.click_add;
import com.cysaria.rtadubai.sharedModels.parking_vehicle;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class SD_Parked_nAccount_nNearest extends Fragment {
    private View v;
    private RelativeLayout Extend, mainReleative_park, plateRelative;
    private TextView Remaining_time, Remaining_time_min, till_time_text, t1_detail, t1_meterAway, t1_title, Title;
    public TextView zone_name;
    private TextView t23_Balance , t1_ParkingFree, t23_Neatest , text_line1_4;
    private TextView dots, plate_number, plate_code, parking_balance;
    private ImageView Emirate_icon, code_icon;
    /**
     * Set only by the three-argument constructor; types 1 and 3 always have a non-null zone here,
     * and type 2 leaves it null.
     */
    public NearbyZone NearestZone;
    /**
     * Raw balance text; it is parsed as a decimal number only when a type 2 or 3 card is filled.
     */
    public String UserBalance;
    /**
     * Stored only for types 1 and 3, and read only by the type 1 "meters away" line.
     */
    public Double distance;
    /**
     * Layout selector: 0 parked vehicle, 1 nearest zone, 2 balance, 3 balance plus nearest zone.
     * It stays null after the no-argument constructor, and onCreateView then inflates nothing and
     * returns null.
     */
    public Integer type;
    public parking_vehicle my_content;

    public int my_location;
    /**
     * Countdown owned by this fragment; a new one replaces any earlier one on each type 0 fill,
     * and onDestroyView cancels it.
     */
    private CounterClass timer;

    public SD_Parked_nAccount_nNearest() {
    }

    /**
     * Parked-vehicle card: fixes type to 0, so the countdown, plate and extension UI are used.
     */
    @SuppressLint("ValidFragment")
    public SD_Parked_nAccount_nNearest(parking_vehicle content, int my_location) {
        this.my_content = content;
        this.my_location = my_location;
        type = 0;
        System.out.println("parking ,PPP Just Parked ");
    }

    /**
     * Picks the type from which inputs are present. A zone with a non-empty balance gives 3; a
     * zone with a null or empty balance gives 1; no zone gives 2, even when the balance is also
     * null, and that card then shows an empty balance text. For example, (zone, 12.0, "") gives
     * type 1, and (null, 0, "50") gives type 2.
     */
    @SuppressLint("ValidFragment")
    public SD_Parked_nAccount_nNearest(NearbyZone NearestZone_, double distance, String UserBalance_) {

        if (NearestZone_ != null && UserBalance_ != null && UserBalance_.length()>0) {
            type = 3;
            System.out.println("parking ,PPP mixed type ");
            this.NearestZone = NearestZone_;
            this.UserBalance = UserBalance_;

            this.distance = distance;
        } else if (NearestZone_ != null) {
            type = 1;
            System.out.println("parking ,PPP Just nearest ");
            this.NearestZone = NearestZone_;
            this.UserBalance = UserBalance_;

            this.distance = distance;

        } else {
            type = 2;
            System.out.println("parking ,PPP Just balance ");
            this.UserBalance = UserBalance_;
        }


    }

    /**
     * Inflation must come before findViews_and_fill_form, because every findViewById there
     * searches `v`; the font step runs last for the same reason.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        if (type != null) {
            if (type == 0) {
                System.out.println("parking ,PPP Just Parked ");
                v = inflater.inflate(R.layout.fragment_sd__parked_n_account_n_nearest, container, false);
            } else if (type == 1) {
                System.out.println("parking ,PPP Just nearest ");
                v = inflater.inflate(R.layout.fragment_sd__nearest, container, false);
            } else if (type == 2 || type ==3) {
                System.out.println("parking ,PPP mixed type Or Just balance");
                v = inflater.inflate(R.layout.fragment_sd_account_n_nearest, container, false);
            }
            findViews_and_fill_form();
            SetFormFonts();

        }
        return v;
    }

    /**
     * Cancelling here stops onTick and onFinish from running after the view is gone; without it
     * they would keep writing into the destroyed widgets, and onFinish would still remove the
     * cached vehicle and trigger a dashboard refresh.
     */
    @Override
    public void onDestroyView() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroyView();
    }

    /**
     * Applies typefaces per type to the fields bound for that type. Each branch sits in its own
     * try, so a null view or a failed typeface lookup only prints a stack trace, and the card
     * still shows with default fonts.
     */
    private void SetFormFonts() {
        if (type == 0) {
            try {
                Title.setTypeface(Fonts.getTypeFace(getActivity(), "metanormal"));
                dots.setTypeface(Fonts.getTypeFace(getActivity(), "rcr"));
                till_time_text.setTypeface(Fonts.getTypeFace(getActivity(), "rcr"));
                zone_name.setTypeface(Fonts.getTypeFace(getActivity(), "rcr"));
                parking_balance.setTypeface(Fonts.getTypeFace(getActivity(), "rcr"));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (type == 1) {
            try {
                t1_title.setTypeface(Fonts.getTypeFace(getActivity(), "metanormal"));
                t1_detail.setTypeface(Fonts.getTypeFace(getActivity(), "rcr"));
                t1_meterAway.setTypeface(Fonts.getTypeFace(getActivity(), "rcr"));
                t1_ParkingFree.setTypeface(Fonts.getTypeFace(getActivity(), "metanormal"));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (type == 2 || type ==3) {
            try {
                t23_Balance.setTypeface(Fonts.getTypeFace(getActivity(), "rcr"));
                text_line1_4.setTypeface(Fonts.getTypeFace(getActivity(), "metanormal"));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Binds the views of the inflated layout and fills them from the data the constructor stored;
     * each branch reads only the views that exist in its own layout.
     */
    private void findViews_and_fill_form() {
        if (type == 0) {
            mainReleative_park = v.findViewById(R.id.mainReleative_park);
            Title = v.findViewById(R.id.text_line166);
            Remaining_time = v.findViewById(R.id.text_line66);
            Remaining_time_min = v.findViewById(R.id.text_line66min);

            dots = v.findViewById(R.id.dots);
            till_time_text = v.findViewById(R.id.text_line366);
            zone_name = v.findViewById(R.id.text_line466);
            parking_balance = v.findViewById(R.id.text_line566);
            Extend = v.findViewById(R.id.relativeeee66);
            plateRelative = v.findViewById(R.id.plateRelative);
            plate_code = v.findViewById(R.id.plate_code);
            Emirate_icon = v.findViewById(R.id.imaage);
            code_icon = v.findViewById(R.id.code_icon);
            plate_number = v.findViewById(R.id.plate_number);

            // Tapping the card decides whether an extension may start, based on the vehicle's
            // clicked date and its available zones. A value of 0 means no wait, and the zones
            // alone decide. A positive value must lie in the past before click_add opens,
            // otherwise a wait message is shown. A negative value matches neither branch, so
            // nothing happens.
            mainReleative_park.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    System.out.println("pager inner Clicked  ...");
                    Long SuccessInMillisecond = my_content.getClickedDate();
                    Calendar now = Calendar.getInstance();
                    try {
                        // Comparing the Long to 0 unboxes it; a null clicked date therefore throws
                        // here, and the outer catch falls back to the zone check without any time
                        // gate.
                        if (SuccessInMillisecond == 0) {
                            if (my_content.getAvailableZones() != null && my_content.getAvailableZones().size() != 0) {
                                System.out.println("Click park , available size  : " + my_content.getAvailableZones().size());
                                System.out.println("SD_nearest , here 7");
                                // click_add receives the plate number under "extend" and the plate
                                // source id under "extend_source"; every extension path in this
                                // file sends the same two extras.
                                Intent i = new Intent(getActivity(), click_add.class);
                                System.out.println("CLick add , palte is " + my_content.getPlate_number());
                                i.putExtra("extend", my_content.getPlate_number());
                                i.putExtra("extend_source", my_content.getPLateSourceid());
                                startActivity(i);
                                getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.slide_up);
                            } else {
                                try {
                                    // With no zones to extend into, the message depends on the
                                    // selected zone text. Any zone containing C, D or F gets
                                    // noMoreExtension, others get noMoreExtension_forThis, and a
                                    // null zone throws and falls back to noMoreExtension.
                                    if (my_content.getZone_selected().contains("C") || my_content.getZone_selected().contains("D") || my_content.getZone_selected().contains("F")) {
                                        PopUp.uiShowError_Portraite(getActivity(), getResources().getString(R.string.sorry), getResources().getString(R.string.noMoreExtension));
                                    } else {
                                        PopUp.uiShowError_Portraite(getActivity(), getResources().getString(R.string.sorry), getResources().getString(R.string.noMoreExtension_forThis));
                                    }
                                } catch (Exception e) {
                                    PopUp.uiShowError_Portraite(getActivity(), getResources().getString(R.string.sorry), getResources().getString(R.string.noMoreExtension));
                                }
                            }

                        } else if (SuccessInMillisecond > 0) {

                            Calendar SuccessCalendar = Calendar.getInstance();
                            SuccessCalendar.setTimeInMillis(SuccessInMillisecond);
                            if (my_content.getAvailableZones() != null && my_content.getAvailableZones().size() != 0) {

                                // The clicked date acts as the earliest moment an extension may
                                // begin; tapping before it shows pleaseWaitAtleast1min instead of
                                // opening click_add.
                                if (now.after(SuccessCalendar)) {
                                    System.out.println("Click park , available size  : " + my_content.getAvailableZones().size());
                                    System.out.println("SD_nearest , here 5");

                                    Intent i = new Intent(getActivity(), click_add.class);
                                    System.out.println("CLick add , palte is " + my_content.getPlate_number());
                                    i.putExtra("extend", my_content.getPlate_number());
                                    i.putExtra("extend_source", my_content.getPLateSourceid());
                                    startActivity(i);
                                    getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.slide_up);

                                } else {
                                    PopUp.uiShowError_Portraite(getActivity(), getResources().getString(R.string.sorry), getResources().getString(R.string.pleaseWaitAtleast1min));

                                }
                            } else {
                                try {
                                    if (my_content.getZone_selected().contains("C") || my_content.getZone_selected().contains("D") || my_content.getZone_selected().contains("F")) {
                                        PopUp.uiShowError_Portraite(getActivity(), getResources().getString(R.string.sorry), getResources().getString(R.string.noMoreExtension));
                                    } else {
                                        PopUp.uiShowError_Portraite(getActivity(), getResources().getString(R.string.sorry), getResources().getString(R.string.noMoreExtension_forThis));
                                    }
                                } catch (Exception e) {
                                    PopUp.uiShowError_Portraite(getActivity(), getResources().getString(R.string.sorry), getResources().getString(R.string.noMoreExtension));
                                }
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        if (my_content.getAvailableZones() != null && my_content.getAvailableZones().size() != 0) {
                            System.out.println("Click park , available size  : " + my_content.getAvailableZones().size());
                            System.out.println("SD_nearest , here 4");
                            Intent i = new Intent(getActivity(), click_add.class);
                            System.out.println("CLick add , palte is " + my_content.getPlate_number());
                            i.putExtra("extend", my_content.getPlate_number());
                            i.putExtra("extend_source", my_content.getPLateSourceid());
                            startActivity(i);
                            getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.slide_up);
                        } else {
                            try {
                                if (my_content.getZone_selected().contains("C") || my_content.getZone_selected().contains("D") || my_content.getZone_selected().contains("F")) {
                                    PopUp.uiShowError_Portraite(getActivity(), getResources().getString(R.string.sorry), getResources().getString(R.string.noMoreExtension));
                                } else {
                                    PopUp.uiShowError_Portraite(getActivity(), getResources().getString(R.string.sorry), getResources().getString(R.string.noMoreExtension_forThis));
                                }
                            } catch (Exception e) {
                                PopUp.uiShowError_Portraite(getActivity(), getResources().getString(R.string.sorry), getResources().getString(R.string.noMoreExtension));
                            }
                        }
                    }
                }
            });
            try {

                // All filling up to the timer start needs my_content; when it is null, only the
                // Extend listener below is attached.
                if (my_content != null) {
                    if (my_content == null) {
                        my_content = RTA.my_parking_vehicle.get(0);
                    }

                    // If the zone getter throws, the label shows "----" so the card still renders.
                    try {
                        zone_name.setText(my_content.getZone_selected());
                    } catch (Exception e) {
                        zone_name.setText("----");
                    }

                    try {
                        plate_code.setText(my_content.getPlateCode());
                        plate_number.setText(my_content.getPlate_number());

                        try {
                            // Picks the plate-source icon from the source id string. Unknown ids
                            // hide the icon, and a null id throws into the catch below, leaving
                            // the plate text already set.
                            if (my_content.getPLateSourceid().equalsIgnoreCase("2"))
                                Emirate_icon.setImageDrawable(ContextCompat.getDrawable(RTA.getContext(), R.drawable.old_dubai));
                            else if (my_content.getPLateSourceid().equalsIgnoreCase("1")) {
                                // Source "1" shows the plate type instead of the plate code, with
                                // the "red" or "Red" word removed. If nothing is left, three
                                // spaces keep the badge width; for example "red" becomes "   " and
                                // "12Red" becomes "12". It then draws the code in white on the
                                // rounded badge drawable.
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
                                Emirate_icon.setImageDrawable(ContextCompat.getDrawable(RTA.getContext(), R.drawable.old_abu_dhabi));
                                plate_code.setTextColor(Color.parseColor("#ffffff"));
                            } else if (my_content.getPLateSourceid().equalsIgnoreCase("3"))
                                Emirate_icon.setImageDrawable(ContextCompat.getDrawable(RTA.getContext(), R.drawable.old_sharjah));
                            else if (my_content.getPLateSourceid().equalsIgnoreCase("4"))
                                Emirate_icon.setImageDrawable(ContextCompat.getDrawable(RTA.getContext(), R.drawable.old_ajman));
                            else if (my_content.getPLateSourceid().equalsIgnoreCase("5"))
                                Emirate_icon.setImageDrawable(ContextCompat.getDrawable(RTA.getContext(), R.drawable.old_um_al_quwain));
                            else if (my_content.getPLateSourceid().equalsIgnoreCase("6")) {
                                Emirate_icon.setImageDrawable(ContextCompat.getDrawable(RTA.getContext(), R.drawable.old_rak));
                                // Source "6" removes "castle", "Castle" and a third, Arabic token
                                // from the plate code, and shows code_icon when any of them was
                                // found. The rest is trimmed and padded with one space on each
                                // side, so "Castle A" is shown as " A ".
                                String ClearCode = my_content.getPlateCode();
                                System.out.println("here is plate code : " + ClearCode);
                                if (ClearCode.contains("castle")) {
                                    ClearCode = ClearCode.replace("castle", "");
                                    code_icon.setVisibility(View.VISIBLE);
                                }
                                if (ClearCode.contains("Castle")) {
                                    ClearCode = ClearCode.replace("Castle", "");
                                    code_icon.setVisibility(View.VISIBLE);
                                }
                                if (ClearCode.contains("قلعة")) {
                                    ClearCode = ClearCode.replace("قلعة", "");
                                    code_icon.setVisibility(View.VISIBLE);
                                }

                                plate_code.setText(" " + ClearCode.trim() + " ");
                            } else if (my_content.getPLateSourceid().equalsIgnoreCase("7"))
                                Emirate_icon.setImageDrawable(ContextCompat.getDrawable(RTA.getContext(), R.drawable.old_fujairah));
                            else
                                Emirate_icon.setVisibility(View.GONE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        // Reading the time once up front makes a null expiry throw straight away,
                        // so the catch skips the whole "till" label instead of leaving half of it
                        // built.
                        my_content.getExpored_time().getTime();
                        // Both formatters use Locale.US so the digits and AM/PM markers are
                        // predictable before the Arabic replacement; for example, an expiry at
                        // 17:05 gives the time part "05:05 PM".
                        SimpleDateFormat formatter = new SimpleDateFormat("dd'/'MM'/'yyyy", Locale.US);
                        SimpleDateFormat formatter1 = new SimpleDateFormat("hh:mm a", Locale.US);
                        String result = formatter1.format(my_content.getExpored_time().getTime());
                        String dateResult = formatter.format(my_content.getExpored_time().getTime());
                        // In Arabic, the English AM/PM markers are swapped for Arabic ones after
                        // formatting.
                        if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ar")) {
                            result = result.replace("PM", "م");
                            result = result.replace("AM", "ص");
                        }
                        // For en, ru and hi the label reads date then time; every other locale
                        // gets time then date.
                        if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
                            till_time_text.setText(getResources().getString(R.string.till_up_to) + " " + dateResult + " , " + result);
                        } else {
                            till_time_text.setText(getResources().getString(R.string.till_up_to) + " " + result + " , " + dateResult);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The account line appears only when the global flag is set and the balance
                    // string is non-empty; otherwise it is removed from the layout.
                    if (RTA.parking_balance_available && RTA.parking_balance !=null && RTA.parking_balance.length() > 0) {
                        parking_balance.setVisibility(View.VISIBLE);
                        parking_balance.setText(getResources().getString(R.string.yourAccount) + " " + RTA.parking_balance + " " + getResources().getString(R.string.aed));
                    } else
                        parking_balance.setVisibility(View.GONE);
                    Calendar now = Calendar.getInstance();
                    System.out.println("calendar__ my content expired time = " + my_content.getExpored_time().getTimeInMillis());
                    System.out.println("calendar__ now of minillesecond  " + now.getTimeInMillis());

                    // Milliseconds left until expiry; an expiry already in the past gives a
                    // negative value, and the countdown then finishes straight away.
                    long difference_times = (my_content.getExpored_time().getTimeInMillis() - now.getTimeInMillis());
                    System.out.println("calendar__ the difference is " + difference_times);
                    // Cancelling any earlier timer keeps two countdowns from updating the same
                    // views and running onFinish twice.
                    if (timer != null) {
                        try {
                            timer.cancel();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Ticks every 1000 ms, though the display only changes once per minute; the
                    // timer keeps its own reference to this vehicle for the removal in onFinish.
                    timer = new CounterClass(my_content, difference_times, 1000);
                    timer.start();
                    blinkTextView();

                    my_content.getExpored_time();

                } else
                    System.out.println();

                // Unlike the card tap, this button does not check the clicked date; the available
                // zones alone decide between opening click_add and showing noMoreExtension.
                Extend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (my_content.getAvailableZones() != null && my_content.getAvailableZones().size() != 0) {
                            System.out.println("Click park , available size  : " + my_content.getAvailableZones().size());
                            System.out.println("Click park , available String  : " + my_content.getAvailableZones().toString());
                            System.out.println("Click park , available plate  : " + my_content.getPlate_number());
                            System.out.println("SD_nearest , here 3");
                            Intent i = new Intent(getActivity(), click_add.class);
                            System.out.println("CLick add , palte is " + my_content.getPlate_number());
                            i.putExtra("extend", my_content.getPlate_number());
                            i.putExtra("extend_source", my_content.getPLateSourceid());
                            startActivity(i);
                            getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.slide_up);
                        } else {
                            PopUp.uiShowError_Portraite(getActivity(), getResources().getString(R.string.sorry), getResources().getString(R.string.noMoreExtension));

                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (type == 1) {
            // Type 1 views; NearestZone is never null here, because the constructor chooses type 1
            // only for a non-null zone.
            t1_title = v.findViewById(R.id.text_line1_3);
            t1_detail = v.findViewById(R.id.text_line2_3);
            t1_meterAway = v.findViewById(R.id.text_line3_3);
            t1_ParkingFree = v.findViewById(R.id.text_line4_3);
            t1_detail.setText(NearestZone.getZoneDesc());
            try {
                // Truncates the distance to whole meters and formats it as US currency to get
                // thousands grouping. It drops the leading currency sign, then cuts the decimals.
                // For example, 1234.7 becomes 1234, then "$1,234.00", then "1,234.00", then "1,234
                // meters away".
                NumberFormat nf = NumberFormat.getCurrencyInstance(Locale.US);
                BigDecimal distanceValue = new BigDecimal(String.valueOf(distance.intValue()));
                String balance_result = nf.format(distanceValue).substring(1);
                if (balance_result.contains(".")) {
                    try {
                        String wantedStr = balance_result.substring(0, balance_result.indexOf("."));
                        t1_meterAway.setText(wantedStr + " " + getResources().getString(R.string.meteraway));
                    } catch (Exception e) {
                        t1_meterAway.setText(balance_result + " " + getResources().getString(R.string.meteraway));
                    }
                } else {
                    t1_meterAway.setText(balance_result + " " + getResources().getString(R.string.meteraway));
                }
            } catch (Exception e) {
                // If formatting fails, the distance falls back to the plain integer without
                // grouping, for example "1234".
                t1_meterAway.setText(String.valueOf(distance.intValue()) + " " + getResources().getString(R.string.meteraway));
            }
        } else if (type == 2||type==3) {
            // Types 2 and 3 share these views; only the nearest-zone line depends on whether a
            // zone was given.
            t23_Balance = v.findViewById(R.id.text_line2_4);
            t23_Neatest = v.findViewById(R.id.text_line4_4);
            text_line1_4 = v.findViewById(R.id.text_line1_4);
            // Groups the balance with US currency formatting, strips "$", and truncates rather
            // than rounds the decimals. For example, "1234.56" becomes "$1,234.56", then
            // "1,234.56", then "1,234". A non-numeric string throws and is shown as given, and a
            // null balance shows empty text.
            if (UserBalance != null) {
                try {
                    NumberFormat nf = NumberFormat.getCurrencyInstance(Locale.US);
                    BigDecimal balanceValue = new BigDecimal(UserBalance);
                    String balance_result = nf.format(balanceValue).replace("$", "");
                    if (balance_result.contains(".")) {
                        try {
                            balance_result = balance_result.substring(0, balance_result.indexOf("."));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    t23_Balance.setText(balance_result);
                } catch (Exception e) {
                    t23_Balance.setText(UserBalance);
                }
            } else
                t23_Balance.setText("");

            // Only type 3 carries a zone, so on type 2 cards this line is removed.
            if (NearestZone != null)
                t23_Neatest.setText(getResources().getString(R.string.NearestZone) + " " + NearestZone.getZoneDesc());
            else
                t23_Neatest.setVisibility(View.GONE);
        }
    }

    /**
     * Makes the separator between hours and minutes fade in and out forever; onFinish clears it
     * when the countdown ends.
     */
    public void blinkTextView() {
        Animation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(1000); //You can manage the blinking time with this parameter
        anim.setStartOffset(20);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(Animation.INFINITE);
        dots.startAnimation(anim);
    }

    /**
     * Inner, non-static countdown, so it can reach the fragment's views and getActivity directly.
     * It reads the vehicle it was given at creation, not the fragment's current my_content.
     */
    class CounterClass extends CountDownTimer {
        private parking_vehicle my_content;

        public CounterClass(parking_vehicle my_content, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.my_content = my_content;
        }

        /**
         * At expiry the vehicle is removed from the cache and the blink stops. The host is cast to
         * Dashboard1 to run its refresh task; a different host would throw a ClassCastException,
         * which is caught, and a detached fragment skips the refresh.
         */
        @Override
        public void onFinish() {
            try {
                System.out.println("calendar__  the parking is finished .....");
                CashUtils.RemoveParkedVehicle(my_content);
                dots.clearAnimation();
                if (getActivity() != null)
                    ((Dashboard1)getActivity()).new UpdateParkingDashboard().execute();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Whole hours, then the leftover minutes after those hours; seconds are dropped. For
            // example, 5,430,000 ms is 1 hour and 90 minutes in total, which gives "01:30". Counts
            // of 100 hours or more print with more digits.
            String hm = String.format(Locale.US, "%02d:%02d",
                    TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) -
                            TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)));

            // Hours and minutes go to separate views; if splitting fails, the full "HH:MM" text
            // goes into the hours view, and the dots and minutes views are hidden.
            try {
                String Hours = hm.split(":")[0];
                String Min = hm.split(":")[1];
                Remaining_time.setText(Hours);
                Remaining_time_min.setText(Min);
            } catch (Exception ex) {
                ex.printStackTrace();
                dots.setVisibility(View.GONE);
                Remaining_time_min.setVisibility(View.GONE);
                Remaining_time.setText(hm);
            }
            // With under 15 minutes left (0 hours and 0–14 minutes, for example 14:59 remaining),
            // the countdown and dots turn #ed3c42 and Extend is shown. Nothing in this class
            // resets that color later.
            if (TimeUnit.MILLISECONDS.toHours(millisUntilFinished) == 0 && (TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) -
                    TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished))) < 15) {

                Remaining_time.setTextColor(Color.parseColor("#ed3c42"));
                Remaining_time_min.setTextColor(Color.parseColor("#ed3c42"));
                dots.setTextColor(Color.parseColor("#ed3c42"));
                Extend.setVisibility(View.VISIBLE);
            }
            // When zones are available and Extend is hidden, it is shown once the clicked date has
            // passed and hidden before then, while a clicked date of 0 leaves it unchanged. With
            // no zones it is set INVISIBLE, which overrides the 15-minute rule above within the
            // same tick.
            if (my_content.getAvailableZones() != null && my_content.getAvailableZones().size() > 0) {
                if (Extend.getVisibility() == View.GONE || Extend.getVisibility() == View.INVISIBLE) {
                    try {
                        Long SuccessInMillisecond = my_content.getClickedDate();
                        Calendar now = Calendar.getInstance();
                        if (SuccessInMillisecond > 0) {
                            Calendar SuccessCalendar = Calendar.getInstance();
                            SuccessCalendar.setTimeInMillis(SuccessInMillisecond);
                            if (now.after(SuccessCalendar)) {
                                Extend.setVisibility(View.VISIBLE);
                            } else {
                                Extend.setVisibility(View.GONE);
                            }
                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            } else {
                Extend.setVisibility(View.INVISIBLE);
            }
        }
    }

}
