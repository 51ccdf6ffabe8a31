/*
 * Builds one parking tile on the dashboard, shown in one of four modes picked by the constructor
 * used: a countdown for a parked vehicle (type 0), the nearest zone (1), the balance alone (2), or
 * the balance with the nearest zone (3). onCreateView inflates a layout chosen by locale and
 * computes pixel sizes from the screen width in SetupUi. It then binds the views in findViews,
 * sets typefaces, and lets FillForm fill the views for the current type. In type 0 an inner
 * CountDownTimer rewrites the hour and minute digits each second and turns them red in the last
 * quarter hour. When the countdown ends it removes the vehicle through CashUtils and asks the
 * Dashboard1 host to refresh the tile. The timer is cancelled in onDestroyView, and the static
 * size fields are shared by every instance.
 */
package com.cysaria.rtadubai.MainDashboard.Tiles_package.parkingTile;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cysaria.rtadubai.MainDashboard.Dashboard1;
import com.cysaria.rtadubai.MainDashboard.Tiles_package.TilesController;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.NearbyZone;
import com.cysaria.rtadubai.projectUtils.Utils.CustomFontTextView;
import com.cysaria.rtadubai.projectUtils.Utils.Fonts;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;
import com.cysaria.rtadubai.sharedModels.parking_vehicle;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class ParkingFragment extends Fragment {
    private static final String TAG = "ParkingFragment";
    private View rootView;

    public CustomFontTextView Detail_value;
    private CustomFontTextView left_Detail_text, Title_text, right_Detail_text, t5, plate_code, plate_number;
    public CustomFontTextView left_detail_stumptext;
    public CustomFontTextView hours;
    public CustomFontTextView mins;
    public CustomFontTextView dots;
    public ImageView Stump_image;
    /**
     * Display mode read by FillForm: 0 is a parked-vehicle countdown, 1 is nearest zone only, 2 is
     * balance only, and 3 is balance plus nearest zone. It stays null with the no-argument
     * constructor, and FillForm then treats it as 1.
     */
    public Integer type;
    public String UserBalance;
    public Double distance;
    public NearbyZone NearestZone;
    /**
     * The vehicle whose parking countdown is shown in type 0. If it is null, FillForm falls back
     * to the first entry of RTA.my_parking_vehicle.
     */
    public parking_vehicle my_content;
    public int my_location;
    private ImageView Emirate_icon, code_icon;

    private RelativeLayout plateRelative;
    /**
     * Kept in a field so that onDestroyView can cancel the running countdown.
     */
    private CounterClass timer;

    /**
     * Leaves type, the zone and the balance unset. FillForm then runs the type 1 path.
     */
    public ParkingFragment() {
    }

    public RelativeLayout newParking;
    /**
     * Pixel sizes derived from the screen width by SetupUi. Being static, they are shared by all
     * instances and overwritten on every onCreateView.
     */
    public static int code_icon_params, usethis, usethis2, usethis3, usethis_stalic_margin_left, usethis_stalic_margin_top, usethis_stalic_margin_top2, usethis_footer_relative_height, usethis_image_height,
            usethis_image_width_plate, usethis_image_width, usethis_stump_margin_left, usethis_footer_image_height, usethis_footer_salik_word_size,
            usethis_releative_height;

    /**
     * Countdown constructor: it forces type 0 whatever the vehicle's state.
     */
    @SuppressLint("ValidFragment")
    public ParkingFragment(parking_vehicle Content, int my_location
    ) {
        this.my_content = Content;
        this.my_location = my_location;
        type = 0;
        System.out.println("parking , Just Parked ");
    }

    @SuppressLint("ValidFragment")
    public ParkingFragment(NearbyZone NearestZone_, double distance_, String currentBalance) {
        if (NearestZone_ != null && currentBalance != null && (!currentBalance.equals("")) && (currentBalance.length() > 0)) {
            type = 3;
            System.out.println("parking , mixed type ");
            NearestZone = NearestZone_;
            UserBalance = currentBalance;
            distance = distance_;
        } else if ((NearestZone_ != null)) {
            type = 1;
            System.out.println("parking , Just nearest ");
            NearestZone = NearestZone_;
            UserBalance = currentBalance;
            distance = distance_;
        } else {
            type = 2;
            System.out.println("parking , Just balance ");
            UserBalance = currentBalance;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both layouts must declare the same view ids, because findViews looks them up the same
        // way whichever one was inflated.
        if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("ar")) {
            rootView = inflater.inflate(R.layout.fragment_parking_tile_ar, container, false);
        } else {

            rootView = inflater.inflate(R.layout.fragment_parking_tile, container, false);
        }

        // Order matters here. SetupUi needs getActivity(), findViews must fill the view fields
        // before setFonts and FillForm dereference them, and FillForm reads the fields set by the
        // constructor.
        SetupUi();
        findViews();
        setFonts();
        FillForm();
        // Passes the filled root view, the activity and RTA.index_parking_fra to TilesController
        // once the tile content is in place.
        TilesController.initTileListener(rootView, getActivity(), RTA.index_parking_fra );
        return rootView;

    }

    /**
     * Fills the bound views according to type. Any exception thrown inside a branch reaches the
     * outer catch, which only prints it, so views not yet set keep their inflated content.
     */
    private void FillForm() {
        if (type == null) type = 1;

        try {
            if (type == 0) {
                //type == 0 when parking 1 vehicle
                Log.d(TAG, "FillForm: type is 0");

                plateRelative.setVisibility(View.VISIBLE);
                left_detail_stumptext.setVisibility(View.INVISIBLE);
                boolean done = true;
                // A null my_content is replaced by the first cached parked vehicle. With no cached
                // vehicle, done is false and the placeholder branch runs instead of the countdown.
                if (my_content == null) {
                    if (RTA.my_parking_vehicle != null && RTA.my_parking_vehicle.size() > 0) {
                        my_content = RTA.my_parking_vehicle.get(0);
                    } else {
                        done = false;
                    }
                }
                if (done) {

                    left_Detail_text.setText(my_content.getZone_selected() + " ");
                    right_Detail_text.setVisibility(View.GONE);
                    Detail_value.setVisibility(View.GONE);
                    newParking.setVisibility(View.VISIBLE);
                    try {

                        plate_code.setText(my_content.getPlateCode());
                        plate_number.setText(my_content.getPlate_number());
                        try {
                            // The plate source id picks the icon drawable. Id 1 also restyles the
                            // code box, id 6 strips the castle marker, and an unmatched id hides
                            // the icon. A failure here, such as a null source id, is printed and
                            // the countdown still starts below.
                            if (my_content.getPLateSourceid().equalsIgnoreCase("2")) {
                                Emirate_icon.setImageDrawable(ContextCompat.getDrawable(RTA.getContext(), R.drawable.old_dubai));
                            } else if (my_content.getPLateSourceid().equalsIgnoreCase("1")) {
                                // For source 1 the code text comes from getPlate_type, not
                                // getPlateCode. "red" and "Red" are removed, so "Red 5" becomes "
                                // 5". If nothing but blanks is left, three spaces are used so the
                                // white-on-red box is not empty.
                                String ClearCode = my_content.getPlate_type();
                                System.out.println("here is plate code : " + ClearCode);
                                if (ClearCode.contains("red")) {
                                    ClearCode = ClearCode.replace("red", "");
                                    if (ClearCode.trim().equalsIgnoreCase("")) ClearCode = "   ";
                                }
                                if (ClearCode.contains("Red")) {
                                    ClearCode = ClearCode.replace("Red", "");
                                    if (ClearCode.trim().equalsIgnoreCase("")) ClearCode = "   ";
                                }
                                plate_code.setPadding(1, 0, 1, 0);
                                plate_code.setText(ClearCode);
                                plate_code.setBackgroundResource(R.drawable.roundedallsides_white_red_small);
                                Emirate_icon.setImageDrawable(ContextCompat.getDrawable(RTA.getContext(), R.drawable.old_abu_dhabi));
                                plate_code.setTextColor(Color.parseColor("#ffffff"));
                            } else if (my_content.getPLateSourceid().equalsIgnoreCase("3")) {
                                Emirate_icon.setImageDrawable(ContextCompat.getDrawable(RTA.getContext(), R.drawable.old_sharjah));
                            } else if (my_content.getPLateSourceid().equalsIgnoreCase("4")) {
                                Emirate_icon.setImageDrawable(ContextCompat.getDrawable(RTA.getContext(), R.drawable.old_ajman));
                            } else if (my_content.getPLateSourceid().equalsIgnoreCase("5")) {
                                Emirate_icon.setImageDrawable(ContextCompat.getDrawable(RTA.getContext(), R.drawable.old_um_al_quwain));
                            } else if (my_content.getPLateSourceid().equalsIgnoreCase("6")) {
                                Emirate_icon.setImageDrawable(ContextCompat.getDrawable(RTA.getContext(), R.drawable.old_rak));


                                // For source 6 the castle marker, in either English casing or the
                                // Arabic word, is removed and code_icon is shown in its place. For
                                // example, "castle A" becomes " A", which is trimmed and padded to
                                // " A ".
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


                            } else if (my_content.getPLateSourceid().equalsIgnoreCase("7")) {
                                Emirate_icon.setImageDrawable(ContextCompat.getDrawable(RTA.getContext(), R.drawable.old_fujairah));
                            } else {
                                Emirate_icon.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }


                    Calendar endTime = Calendar.getInstance();

                    System.out.println("calendar__ my content expired time = " + my_content.getExpored_time().getTimeInMillis());
                    System.out.println("calendar__ now of minillesecond  " + endTime.getTimeInMillis());
                    // Remaining time in milliseconds, for example 5,400,000 for an expiry 90
                    // minutes from now. If the expiry has already passed, the difference is zero
                    // or negative, and CountDownTimer then calls onFinish almost at once without
                    // ticking.
                    long diff = (my_content.getExpored_time().getTimeInMillis() - endTime.getTimeInMillis());
                    System.out.println("calendar__ the difference is " + diff);
                    // count down the remaining parking time, ticking every second
                    timer = new CounterClass(diff, 1000);
                    timer.start();

                    // Starts the blinking of the separator between hours and minutes while the
                    // countdown runs.
                    blinkTextView();

                    my_content.getExpored_time();

                } else {
                    //There is no parked vehicle

                    left_Detail_text.setText("");
                    // Placeholder state with no vehicle: empty zone text, dashes, the danger
                    // stamp, and red "00:00" digits.
                    right_Detail_text.setText(" -- | -- ");

                    Stump_image.setBackgroundResource(R.drawable.timer_danger);
                    Detail_value.setVisibility(View.GONE);
                    newParking.setVisibility(View.VISIBLE);
                    hours.setText("00");
                    mins.setText("00");
                    hours.setTextColor(Color.parseColor("#ed3c42"));
                    mins.setTextColor(Color.parseColor("#ed3c42"));
                    dots.setTextColor(Color.parseColor("#ed3c42"));
                }
            } else if (type == 2) {
                //type == 2 when display only Balance
                Log.d(TAG, "FillForm: type is 2");
                plateRelative.setVisibility(View.GONE);
                // Balance-only mode hides the plate row and the detail texts, shows the stamp
                // caption instead of the stamp image, and puts the formatted balance in
                // Detail_value.
                Title_text.setText(getResources().getString(R.string.tile_parking_balance));
                left_detail_stumptext.setVisibility(View.VISIBLE);
                Stump_image.setVisibility(View.INVISIBLE);
                if (UserBalance != null) {
                    try {
                        // A US currency format gives a string like "$1,234.50" for 1234.5.
                        // The "$" is removed, and everything after "." is cut off,
                        // so the tile shows "1,234". A negative amount keeps its leading "-".
                        // A balance that
                        // is not numeric makes BigDecimal throw, and the raw string is shown
                        // instead.
                        NumberFormat format = NumberFormat.getCurrencyInstance(Locale.US);
                        String balance_result = format.format(new BigDecimal(UserBalance)).replace("$", "");
                        if (balance_result.contains(".")) {
                            try {
                                balance_result = balance_result.substring(0, balance_result.indexOf("."));
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                        Detail_value.setText(balance_result);
                    } catch (Exception e) {
                        Detail_value.setText(UserBalance);
                    }
                } else Detail_value.setText("");
                left_Detail_text.setVisibility(View.INVISIBLE);
                right_Detail_text.setVisibility(View.INVISIBLE);
                if (t5 != null) t5.setVisibility(View.INVISIBLE);
            } else if (type == 1) {
                Log.d(TAG, "FillForm: type is 1");

                // Nearest-zone mode hides the plate row, the stamp and the new-parking area. It
                // shows the zone description as the main value and the distance on the left.
                plateRelative.setVisibility(View.GONE);
                //type == 1 when nearest parking not news of the car park time
                Title_text.setText(getResources().getString(R.string.Nearest_parking_zone));
                newParking.setVisibility(View.GONE);
                Detail_value.setText(NearestZone.getZoneDesc());
                left_detail_stumptext.setVisibility(View.GONE);
                Stump_image.setVisibility(View.GONE);
                try {
                    NumberFormat format = NumberFormat.getCurrencyInstance(Locale.US);
                    // The distance is truncated to whole meters and formatted as US currency, and
                    // substring(1) drops the leading "$". For example, 1250.7 becomes 1250, then
                    // "$1,250.00", then "1,250.00", and the cut at "." gives "1,250", followed by
                    // the meter and away strings.
                    String balance_result = format.format(new BigDecimal(String.valueOf(distance.intValue()))).substring(1);
                    if (balance_result.contains(".")) {
                        try {
                            String wantedStr = balance_result.substring(0, balance_result.indexOf("."));
                            left_Detail_text.setText(wantedStr + getResources().getString(R.string.meter) + " " + getResources().getString(R.string.AWAY));
                        } catch (Exception ex) {
                            left_Detail_text.setText(balance_result + getResources().getString(R.string.meter) + " " + getResources().getString(R.string.AWAY));
                        }
                    } else
                        left_Detail_text.setText(balance_result + getResources().getString(R.string.meter) + " " + getResources().getString(R.string.AWAY));

                } catch (Exception e) {
                    // If the formatted path throws, the distance falls back to a plain integer
                    // with no separators. If that also throws, for example with a null distance,
                    // the text is left empty.
                    try {
                        left_Detail_text.setText(String.valueOf(distance.intValue()) + getResources().getString(R.string.meter) + " " + getResources().getString(R.string.AWAY));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        left_Detail_text.setText("");
                    }
                }

                // In this mode the hash text is blanked with a single space rather than hidden.
                if (t5 != null) t5.setText(" ");

            } else if (type == 3) {
                Log.d(TAG, "FillForm: type is 3");
                /*
                Mixed tile with nearest zone and balance
                 */
                newParking.setVisibility(View.GONE);
                plateRelative.setVisibility(View.GONE);
                Title_text.setText(getResources().getString(R.string.tile_parking_balance));
                left_detail_stumptext.setVisibility(View.VISIBLE);
                Stump_image.setVisibility(View.INVISIBLE);
                if (UserBalance != null) {
                    try {
                        NumberFormat format = NumberFormat.getCurrencyInstance(Locale.US);
                        // Same formatting as in the balance-only branch: "$" is removed and
                        // everything from "." is cut, so "1234.5" becomes "1,234".
                        String balance_result = format.format(new BigDecimal(UserBalance)).replace("$", "");
                        if (balance_result.contains(".")) {
                            try {
                                balance_result = balance_result.substring(0, balance_result.indexOf("."));
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                        Detail_value.setText(balance_result);
                    } catch (Exception e) {
                        Detail_value.setText(UserBalance);
                    }
                } else Detail_value.setText("");
                left_Detail_text.setText(NearestZone.getZoneDesc() + " ");
                try {
                    // Here the distance has no thousands separators. For example, 1250.7 becomes "
                    // 1250 " followed by the meter string. A null distance throws and leaves the
                    // text empty.
                    right_Detail_text.setText(String.valueOf(" " + distance.intValue() + " " + getResources().getString(R.string.meter)));
                } catch (Exception e) {
                    right_Detail_text.setText("");
                }

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }

    private void ApplyUi() {



        RelativeLayout.LayoutParams firstParams = (RelativeLayout.LayoutParams) Title_text.getLayoutParams();
        firstParams.setMargins(usethis_stalic_margin_left, usethis_stalic_margin_top, 0, 0);
        Title_text.setLayoutParams(firstParams);
        RelativeLayout.LayoutParams secondParams = (RelativeLayout.LayoutParams) Detail_value.getLayoutParams();
        secondParams.setMargins(usethis_stalic_margin_left, 0, 0, 0);
        Detail_value.setLayoutParams(secondParams);
        hours.setLayoutParams(secondParams);
        Stump_image.getLayoutParams().height = usethis_image_height;
        Stump_image.getLayoutParams().width = usethis_image_width;
        RelativeLayout.LayoutParams fourthParams = (RelativeLayout.LayoutParams) Stump_image.getLayoutParams();
        fourthParams.setMargins(usethis_stump_margin_left, 0, 0, 0);
        Stump_image.setLayoutParams(fourthParams);
        left_detail_stumptext.setWidth(usethis_stump_margin_left);
        Detail_value.setTextSize(TypedValue.COMPLEX_UNIT_PX, usethis2);
        Title_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, usethis3);
        left_Detail_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, usethis3);
        t5.setTextSize(TypedValue.COMPLEX_UNIT_PX, usethis3);
        right_Detail_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, usethis3);
        left_detail_stumptext.setTextSize(TypedValue.COMPLEX_UNIT_PX, usethis3);
        plate_code.setTextSize(TypedValue.COMPLEX_UNIT_PX, usethis3);
        plate_number.setTextSize(TypedValue.COMPLEX_UNIT_PX, usethis3);
        Emirate_icon.getLayoutParams().height = usethis_image_height;
        Emirate_icon.getLayoutParams().width = usethis_image_width_plate;
        plateRelative.getLayoutParams().height = usethis_releative_height;
        code_icon.getLayoutParams().height = code_icon_params;
        code_icon.getLayoutParams().width = code_icon_params;
        hours.setTextSize(TypedValue.COMPLEX_UNIT_PX, usethis2);
        dots.setTextSize(TypedValue.COMPLEX_UNIT_PX, usethis2);
        mins.setTextSize(TypedValue.COMPLEX_UNIT_PX, usethis2);

    }

    /**
     * The countdown digit fonts and Detail_value's font are set only if my_content is non-null at
     * this point, which is before FillForm's fallback to the cached vehicle list. If any lookup
     * throws, the message is printed and the views after it keep their default typefaces.
     */
    private void setFonts() {
        try {
            if (my_content != null) {
                Detail_value.setTypeface(Fonts.getTypeFace(getActivity(), "rcr"));
                hours.setTypeface(Fonts.getTypeFace(getActivity(), "rcr"));
                dots.setTypeface(Fonts.getTypeFace(getActivity(), "rcr"));
                mins.setTypeface(Fonts.getTypeFace(getActivity(), "rcr"));
            }
            Title_text.setTypeface(Fonts.getTypeFace(getActivity(), "metanormal"));
            left_detail_stumptext.setTypeface(Fonts.getTypeFace(getActivity(), "metanormal"));
            left_Detail_text.setTypeface(Fonts.getTypeFace(getActivity(), "rcr"));
            t5.setTypeface(Fonts.getTypeFace(getActivity(), "rcr"));
            right_Detail_text.setTypeface(Fonts.getTypeFace(getActivity(), "rcr"));
            plate_code.setTypeface(Fonts.getTypeFace(getActivity(), "rcr"));
            plate_number.setTypeface(Fonts.getTypeFace(getActivity(), "rcr"));
        } catch (Exception ex) {
            System.out.println("Parking , Exception : " + ex.toString());
        }
    }

    /**
     * Binds every view field from the inflated root. If an id is missing from the layout in use,
     * the field is null and the later code that touches it throws.
     */
    private void findViews() {
        Detail_value = (CustomFontTextView) rootView.findViewById(R.id.park_reg1_bal_num1_1);
        left_detail_stumptext = (CustomFontTextView) rootView.findViewById(R.id.leftDetail_Text);
        Title_text = (CustomFontTextView) rootView.findViewById(R.id.salik_reg1_balance_1);
        Stump_image = (ImageView) rootView.findViewById(R.id.timer_stump_1);
        left_Detail_text = (CustomFontTextView) rootView.findViewById(R.id.salik_reg1_DC_1);
        t5 = (CustomFontTextView) rootView.findViewById(R.id.salik_reg1_hash_1);
        right_Detail_text = (CustomFontTextView) rootView.findViewById(R.id.salik_reg1_num_1);
        newParking = (RelativeLayout) rootView.findViewById(R.id.newParking);
        plate_code = (CustomFontTextView) rootView.findViewById(R.id.plate_code);
        plate_number = (CustomFontTextView) rootView.findViewById(R.id.plate_number);
        Emirate_icon = (ImageView) rootView.findViewById(R.id.imaage);
        plateRelative = (RelativeLayout) rootView.findViewById(R.id.plateRelative);
        code_icon = (ImageView) rootView.findViewById(R.id.code_icon);
        hours = (CustomFontTextView) rootView.findViewById(R.id.hours);
        dots = (CustomFontTextView) rootView.findViewById(R.id.dots);
        mins = (CustomFontTextView) rootView.findViewById(R.id.mins);

    }

    /**
     * Derives every size from the screen width in pixels. On tablets the base values are scaled by
     * 0.73. For a 1080 px phone: usethis3 = 32, usethis2 = 86 and usethis = 454, so the top margin
     * is round(81.72) = 82 and the left margin is round(118.04) = 118.
     */
    private void SetupUi() {
        System.out.println("7 fix  ,tile fragment create view ");
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        System.out.println("the width is  = - = - = - -= --" + width);
        if(RTA.isTablet()){
            // For a 1600 px tablet, usethis = round(1600 × 0.42 × 0.73) = round(490.56) = 491.
            usethis3 = (int) Math.round((width * 0.03) * 0.73);
            usethis2 = (int) Math.round((width * 0.08) * 0.73);
            usethis = (int) Math.round((width * 0.42) * 0.73);
        }else {
            usethis3 = (int) Math.round((width * 0.03));
            usethis2 = (int) Math.round((width * 0.08));
            usethis = (int) Math.round((width * 0.42));
        }
        // Every value below is a fraction of usethis, so all the spacing scales together with the
        // tile width.
        usethis_stalic_margin_top = (int) Math.round((usethis * 0.18));
        usethis_stalic_margin_left = (int) Math.round((usethis * 0.26));
        usethis_stalic_margin_top2 = (int) Math.round((usethis * 0.04));
        usethis_footer_relative_height = (int) Math.round((usethis * 0.33));
        usethis_footer_image_height = (int) Math.round((usethis * 0.15));
        usethis_footer_salik_word_size = (int) Math.round((usethis * 0.06));
        System.out.println("the rounded value is " + usethis);
        usethis_stump_margin_left = (int) Math.round((usethis * 0.07));
        usethis_image_height = (int) Math.round((usethis * 0.10));
        usethis_image_width = (int) Math.round((usethis * 0.11));
        usethis_image_width_plate = (int) Math.round((usethis * 0.13));
        usethis_releative_height = (int) Math.round((usethis * 0.12));
        code_icon_params = (int) Math.round((usethis * 0.05));
    }


    public static int count = 2;

    @Override
    public void onDestroyView() {
        // CountDownTimer keeps posting on the main looper after the view is gone. Cancelling here
        // stops onTick and onFinish from writing to views that no longer exist. Nulling the field
        // means a later view starts from a fresh timer.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {

        super.onDetach();
        System.out.println("6 fix  ,  Fragment  detach cleaned fragment with content" + my_content);

    }

    @Override
    public void onResume() {
        System.out.println("6 fix  ,  Fragment  Onresume fragment with content" + my_content);

        super.onResume();
    }

    /**
     * The dots fade from invisible to opaque and then back, so one full blink lasts about two
     * seconds. This repeats until onFinish clears the animation.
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
     * Inner class, so its callbacks use the fragment's digit views, my_content and the host
     * activity directly.
     */
    public class CounterClass extends CountDownTimer {

        public CounterClass(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            System.out.println("calendar__  the parking is finished .....");
            CashUtils.RemoveParkedVehicle(my_content);
            dots.clearAnimation();
            if (getActivity() != null) {
                ((Dashboard1) getActivity()).updateClickParkTile();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {


            // Whole hours plus the minutes left over, with seconds truncated. For example,
            // 5,430,000 ms is 1 hour and 90 total minutes, so 90 − 60 = 30 gives "01:30". Anything
            // under a minute shows "00:00", and more than 99 hours gives three hour digits.
            String hm = String.format(Locale.US, "%02d:%02d",
                    TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)));
            try {
                // The format always holds one ":", so the split normally gives two parts. If it
                // throws anyway, the whole "hh:mm" text goes into hours and the other two views
                // are hidden.
                String Hours = hm.split(":")[0];
                String Min = hm.split(":")[1];
                hours.setText(Hours);
                mins.setText(Min);
            } catch (Exception ex) {
                ex.printStackTrace();
                dots.setVisibility(View.GONE);
                mins.setVisibility(View.GONE);
                hours.setText(hm);
            }
            // The danger styling applies when under 15 minutes remain. For example, 14 minutes 59
            // seconds gives 0 hours and 14 minutes, so the digits and stamp turn red. Nothing
            // turns them back, since the remaining time only decreases.
            if (TimeUnit.MILLISECONDS.toHours(millisUntilFinished) == 0 && TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)) < 15) {
                hours.setTextColor(Color.parseColor("#ed3c42"));
                mins.setTextColor(Color.parseColor("#ed3c42"));
                dots.setTextColor(Color.parseColor("#ed3c42"));
                Stump_image.setBackgroundResource(R.drawable.timer_danger);
            }
        }
    }

}
