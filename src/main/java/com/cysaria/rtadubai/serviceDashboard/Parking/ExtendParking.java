/*
 * Shows one parked vehicle and lets the user pay to extend its parking time. onCreateView reads
 * the cached vehicle list and fills in the plate and zone. It then builds up to five duration
 * buttons from the vehicle's available durations, starts a countdown to the current expiry and
 * asks PayForParkingModel for the account balance. Tapping a duration slides a selector frame and
 * reprices the extension. The pay button either launches an SMS approval screen or sends a
 * balance-then-payment request, and the model answers through the four delegate callbacks. On
 * success, PaySuccess rewrites the cached vehicle, reschedules its local notification and shows a
 * receipt, and a flag makes onResume leave the screen afterwards.
 */
package com.cysaria.rtadubai.serviceDashboard.Parking;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.provider.Telephony;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.lifeofcoding.cacheutlislibrary.CacheUtils;
import com.cysaria.rtadubai.Interfaces.PayForParkingDelegate;
import com.cysaria.rtadubai.MainDashboard.Dashboard1;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.ParkingZoneItem;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.User;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.car_plate_item;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.parking_response;
import com.cysaria.rtadubai.backend.Model.PayForParkingModel;
import com.cysaria.rtadubai.projectUtils.Utils.CustomFontTextView;
import com.cysaria.rtadubai.projectUtils.Utils.CustomProgressDialog;
import com.cysaria.rtadubai.projectUtils.Utils.CustomTypefaceSpan;
import com.cysaria.rtadubai.projectUtils.Utils.Fonts;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;
import com.cysaria.rtadubai.projectUtils.local_Notifications_Utils.L_NotificationUtils;
import com.cysaria.rtadubai.projectUtils.pop_ups.PopUp;
import com.cysaria.rtadubai.projectUtils.pop_ups.PopUp_choose;
import com.cysaria.rtadubai.serviceDashboard.salik.accept;
import com.cysaria.rtadubai.sharedModels.AvailableZoneDuration;
import com.cysaria.rtadubai.sharedModels.parking_vehicle;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Implements both delegate interfaces so that one PayForParkingModel instance can report to it.
 * Balance lookups come back through OnGetBalance_SUCCESS or OnGetBalance_FAILLER, and payment
 * results through PaySuccess or PayFailure. The fragment's fields hold everything those callbacks
 * need, such as item_to_add, selectedHours and the progress dialog.
 */
public class ExtendParking extends Fragment implements PayForParkingDelegate,PayForParkingModel.GetBalance_delegate {

    /**
     * Frame drawn under the duration buttons to mark the current choice. translate and
     * resetPosition move it only through TranslateAnimations with fill-after set, so its layout
     * position stays fixed and only its drawn offset changes.
     */
    private FrameLayout selectedNumberFrame;

    /**
     * Slot, 1 to 6, that the selector frame currently sits under. Each duration listener reads it
     * to choose the animation's start offset and then overwrites it. The pay button also adds this
     * many hours to the provisional expiry. It starts at 2 to match the second button, which is
     * highlighted in onCreateView, but resetPosition sets it to 1 whenever a cached vehicle is
     * shown.
     */
    private int selectedNumber = 2;

    private TextView
            Duration_choice1,
            Duration_choice2,
            Duration_choice3,
            Duration_choice4,
            Duration_choice5,
            Duration_choice6;
    private TextView parking_choice;
    private TextView parkingEndTime;
    private TextView parkingZone;
    private TextView plateCode;
    private TextView plateNumber;

    private TextView payButton;
    private TextView extendFor;
    private TextView payAED;
    private parking_vehicle parkedVehicle;

    private ParkingZoneItem selectedParkZone;

    private TextView Remaining_time;
    private TextView Remaining_time_min;

    private TextView dots;
    private TextView available_balance;
    private TextView timerText;
    private TextView remainingHeader;

    /**
     * Payment channel flags. onCreateView and the parking-account button both set account payment,
     * meaning parkingAccount true and smsPay false. calculateParkingPrice passes the negation of
     * parkingAccount to the tariff lookup, and the pay button branches on smsPay.
     */
    private boolean parkingAccount = false;
    private boolean smsPay = true;
    private TranslateAnimation ta;
    /**
     * Record of the extension being bought, built by the pay button. PaySuccess trims its
     * durations, sets its expiry and notification state and caches it, so it has to exist before a
     * payment result arrives.
     */
    private parking_vehicle item_to_add;
    /**
     * Hours of the extension as a string, for example "2". Validate_Allowed_zone sets it to the
     * first available duration, the duration listeners and setSelectedhour change it, and the pay
     * button defaults it to "1". It is priced by calculateParkingPrice, sent to the payment model,
     * trimmed from the durations in PaySuccess and written into the SMS body.
     */
    private String selectedHours;
    private ProgressDialog progressDialog;
    /**
     * Set to true by PaySuccess and reset to false in onCreateView. While it is true, onResume
     * calls onBackPressed, so returning from the receipt activity closes this screen.
     */
    private Boolean PaymentSuccessPopUp;
    private ImageView close_image;
    /**
     * Filled only as a side effect of isLogin. The code reads user.getLinkageID() only right after
     * isLogin has returned true, because before that call this field is still null.
     */
    private User user;
    private PayForParkingModel payForParkingModel;

    /**
     * Overlay made visible while another activity (SMS approval or the receipt) is on top, and
     * hidden again at the start of onActivityResult.
     */
    private View inner_shadow;
    private CustomFontTextView click_text;
    private ImageView close_image_ar;
    private CustomFontTextView click_text_ar;
    private ImageView code_icon;
    /**
     * Set only in onActivityResult, when the SMS approval screen (request 72) returns without
     * RESULT_OK.
     */
    private Boolean isCanceled = false; // Flag for deciding that the sms payment has been canceled.
    private Boolean isAllowd= false;
    /**
     * Hour values taken from the vehicle's available durations, one per filled button. Any button
     * that Validate_Allowed_zone does not fill leaves its value null.
     */
    private Integer Duration1_selection;
    private Integer Duration2_selection;
    private Integer Duration3_selection;
    private Integer Duration4_selection;
    private Integer Duration5_selection;
    private Integer Duration6_selection;

    public ExtendParking() {
        // Required empty public constructor
    }

    /**
     * Returns a fragment with no arguments; the vehicle to show is handed over afterwards through
     * setParkedVehicle.
     */
    public static ExtendParking newInstance(String param1, String param2) {
        return new ExtendParking();
    }
    /**
     * Has an effect only if called before onCreateView runs. If it is not called, onCreateView
     * falls back to the first vehicle in the cache file.
     */
    public void setParkedVehicle(parking_vehicle parkedVehicle){

        this.parkedVehicle = parkedVehicle;
    }
    /**
     * The progress dialog is created once per fragment and made non-cancelable. Each balance or
     * payment request can then only be ended by the callback that dismisses it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressDialog = CustomProgressDialog.ctor(getActivity());
        progressDialog.setCancelable(false);
    }

    /**
     * Order matters here. The model and its delegates are wired before any request is made. Views
     * are bound before the cached vehicle fills them, and Validate_Allowed_zone sets selectedHours
     * before any listener or the pay button can read it. The view is returned with the countdown
     * and blink already running.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment_extend_parking, container, false);
        // This fragment is passed to the model twice: once to the constructor, as the payment
        // delegate, and once through set_GetBalance_delegate, as the balance delegate.
        payForParkingModel =new PayForParkingModel(getActivity(),this);
        payForParkingModel.set_GetBalance_delegate(this);
        // These resets run every time the view is created, so a recreated view starts on account
        // payment with no pending success flag.
        PaymentSuccessPopUp = false;
        smsPay = false;
        parkingAccount = true;



        // Balance is requested only for a logged-in user with a non-empty linkage ID. isLogin must
        // run first because it is the call that fills user. The dialog shown here stays up until
        // one of the balance callbacks dismisses it.
        if (isLogin(RTA.getContext())) {
            if (user.getLinkageID() != null && user.getLinkageID().length() > 0) {
                payForParkingModel.setUser(user);
                payForParkingModel.CheckBalance(user.getLinkageID());
                if (!progressDialog.isShowing()) {
                    progressDialog.show();
                }
            } else {
                System.out.println("ClickPark , Cannot get balance because there is no Linkage");

            }
        } else {
            System.out.println("ClickPark , Cannot get balance because not logged in");
        }


        code_icon =(ImageView)v.findViewById(R.id.code_icon);
        selectedNumberFrame =(FrameLayout)v.findViewById(R.id.selected_number);
        remainingHeader = (TextView)v.findViewById(R.id.remaining_time);
        timerText = (TextView)v.findViewById(R.id.timer_text);
        parkingEndTime = (TextView)v.findViewById(R.id.parking_end_time);
        parkingZone = (TextView)v.findViewById(R.id.parking_zone);
        plateCode = (TextView)v.findViewById(R.id.plate_code);
        plateNumber = (TextView)v.findViewById(R.id.plate_number);

        Duration_choice1 = (TextView)v.findViewById(R.id.hours1);
        Duration_choice2 = (TextView)v.findViewById(R.id.hours2);
        Duration_choice3 = (TextView)v.findViewById(R.id.hours3);
        Duration_choice4 = (TextView)v.findViewById(R.id.hours4);
        Duration_choice5 = (TextView)v.findViewById(R.id.hours10);
        Duration_choice6 = (TextView)v.findViewById(R.id.hours6);
        payButton = (TextView)v.findViewById(R.id.pay__pay);
        extendFor = (TextView)v.findViewById(R.id.park_forr_text);
        payAED = (TextView)v.findViewById(R.id.pay_aed);
        parking_choice=(TextView)v.findViewById(R.id.parking_choice);
        available_balance = (TextView)v.findViewById(R.id.available_balance);
        Remaining_time = (TextView)v.findViewById(R.id.text_line66);
        Remaining_time_min = (TextView)v.findViewById(R.id.text_line66min);
        dots = (TextView)v.findViewById(R.id.dots);
        close_image = (ImageView)v.findViewById(R.id.close_image);
        click_text = (CustomFontTextView)v.findViewById(R.id.click_text);

        close_image_ar = (ImageView)v.findViewById(R.id.close_image_ar);
        click_text_ar = (CustomFontTextView)v.findViewById(R.id.click_text_ar);

        inner_shadow = v.findViewById(R.id.inner_shadow);

        // The en, ru and hi locales all use the left-to-right close controls and set
        // RTA.my_language to "en", while ar uses the mirrored pair. For any other stored locale,
        // both pairs keep their layout visibility and RTA.my_language is left as it was.
        if(RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("en")
                ||RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")
                ||RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
            RTA.my_language="en";
            close_image.setVisibility(View.VISIBLE);
            click_text.setVisibility(View.VISIBLE);

            close_image_ar.setVisibility(View.GONE);
            click_text_ar.setVisibility(View.GONE);


        }else if(RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("ar")){
            RTA.my_language="ar";
            close_image.setVisibility(View.GONE);
            click_text.setVisibility(View.GONE);

            close_image_ar.setVisibility(View.VISIBLE);
            click_text_ar.setVisibility(View.VISIBLE);
        }


        // Both close controls hide the soft keyboard for this window before popping back, so the
        // keyboard does not stay open over the previous screen.
        close_image_ar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

                getActivity().onBackPressed();
            }
        });
        close_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

                getActivity().onBackPressed();
            }
        });


        // Font keys are looked up through Fonts.getTypeFace. "metanormal" and "metabold" are used
        // for headers and buttons, "rcr" for values and duration labels.
        remainingHeader.setTypeface(Fonts.getTypeFace(getActivity(),"metanormal"));

        timerText.setTypeface(Fonts.getTypeFace(getActivity(),"rcr"));
        parkingEndTime.setTypeface(Fonts.getTypeFace(getActivity(),"rcr"));
        parkingZone.setTypeface(Fonts.getTypeFace(getActivity(),"rcr"));
        plateNumber.setTypeface(Fonts.getTypeFace(getActivity(),"rcr"));

        Duration_choice1.setTypeface(Fonts.getTypeFace(getActivity(),"rcr"));
        Duration_choice2.setTypeface(Fonts.getTypeFace(getActivity(),"rcr"));
        Duration_choice3.setTypeface(Fonts.getTypeFace(getActivity(),"rcr"));
        Duration_choice4.setTypeface(Fonts.getTypeFace(getActivity(),"rcr"));
        Duration_choice5.setTypeface(Fonts.getTypeFace(getActivity(),"rcr"));
        Duration_choice6.setTypeface(Fonts.getTypeFace(getActivity(),"rcr"));

        payButton.setTypeface(Fonts.getTypeFace(getActivity(),"metanormal"));
        extendFor.setTypeface(Fonts.getTypeFace(getActivity(),"rcr"));
        payAED.setTypeface(Fonts.getTypeFace(getActivity(),"rcr"));
        parking_choice.setTypeface(Fonts.getTypeFace(getActivity(),"metabold"));
        click_text.setTypeface(Fonts.getTypeFace(getActivity(),"metanormal"));

        if (isLogin(RTA.getContext())) {
            if (user.getLinkageID() != null && user.getLinkageID().length() > 0) {
                payForParkingModel.setUser(user);
                payForParkingModel.CheckBalance(user.getLinkageID());
                if (!progressDialog.isShowing()) {
                    progressDialog.show();
                }
            } else {
                System.out.println("ClickPark , Cannot get balance because there is no Linkage");

            }
        } else {
            System.out.println("ClickPark , Cannot get balance because not logged in");
        }

        // Switches back to parking-account payment. It is allowed only for a logged-in user with a
        // linkage ID; otherwise one of two error pop-ups explains which of the two is missing. A
        // successful switch recomputes the label price with the current selectedHours.
        parking_choice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view){

                System.out.println("ClickPark , clicked parking account");
                if (isLogin(RTA.getContext())) {
                    if (user.getLinkageID()!= null && user.getLinkageID().length() > 0) {
                        parking_choice.setBackgroundResource(R.drawable.__back22);
                        parking_choice.setTypeface(Fonts.getTypeFace(getActivity(),"metabold"));
                        parking_choice.setTextColor(Color.parseColor("#ee0000"));
                        smsPay = false;
                        parkingAccount = true;
                        calculateParkingPrice(parkedVehicle.getZone_selected(), selectedHours);  // update price
                    } else {
                        PopUp.uiShowError_Portraite(getActivity(), getResources().getString(R.string.sorry), getResources().getString(R.string.pleaseLinkYouraccount));
                    }
                } else {
                    PopUp.uiShowError_Portraite(getActivity(), getResources().getString(R.string.sorry), getResources().getString(R.string.login_required));
                }
            }
        });

        // The cache must be configured before readObjectFile. The file holds the parked vehicles,
        // deserialized with the Gson TypeToken for List<parking_vehicle>, and the result is null
        // when nothing can be read.
        CacheUtils.configureCache(getActivity());
        List<parking_vehicle> myClassList1 =
                (List<parking_vehicle>) CacheUtils.readObjectFile(CACHE_FILE_PARKING_VEHICLES,
                        new TypeToken<List<parking_vehicle>>() {}.getType());


        // Everything that depends on a vehicle (plate, zone, durations, countdown, end time) runs
        // only when the cache yields a list. A vehicle given through setParkedVehicle takes
        // precedence over the first cached entry, and an empty list makes get(0) throw.
        if (myClassList1 != null) {
            if (parkedVehicle == null) {
                parkedVehicle = myClassList1.get(0);
            }

            // Default texts are set first so they remain if the source-id branches below throw;
            // the branches then override them per source.
            parkingZone.setText(parkedVehicle.getZone_selected());
            plateNumber.setText(parkedVehicle.getPlate_number());
            plateCode.setText(parkedVehicle.getPlate_type());

            ImageView dubaiImage = (ImageView) v.findViewById(R.id.imaage);
            // The plate source id picks the emblem drawable and the plate code styling. Ids "1" to
            // "7" each have a branch, and any other id hides the emblem. If getPLateSourceid
            // returns null, the exception is caught and the default texts above stay.
            try {
                if (parkedVehicle.getPLateSourceid().equalsIgnoreCase("2")) {
                    plateCode.setText(parkedVehicle.getPlate_type());
                    plateNumber.setText("" + parkedVehicle.getPlate_number());

                    dubaiImage.setImageDrawable(ContextCompat.getDrawable(RTA.getContext(), R.drawable.old_dubai));
                } else if (parkedVehicle.getPLateSourceid().equalsIgnoreCase("1")) {

                    // For source "1" the literal "red" or "Red" is removed from the code text, so
                    // "12Red" becomes "12". The code is then shown in white on the red rounded
                    // background, with 10 px horizontal padding.
                    String ClearCode = parkedVehicle.getPlate_type();
                    System.out.println("here is plate code : "+ClearCode);
                    if(ClearCode.contains("red")){
                        ClearCode = ClearCode.replace("red","");
                    }
                    if(ClearCode.contains("Red")){
                        ClearCode = ClearCode.replace("Red","");
                    }
                    plateCode.setPadding(10,0,10,0);
                    plateCode.setText(ClearCode);
                    plateCode.setBackgroundResource(R.drawable.roundedallsides_white_red);
                    plateNumber.setText("" + parkedVehicle.getPlate_number());

                    dubaiImage.setImageDrawable(ContextCompat.getDrawable(RTA.getContext(), R.drawable.old_abu_dhabi));

                    plateCode.setTextColor(Color.parseColor("#ffffff"));

                } else if (parkedVehicle.getPLateSourceid().equalsIgnoreCase("3")) {
                    plateCode.setText(parkedVehicle.getPlate_type());
                    plateNumber.setText("" + parkedVehicle.getPlate_number());

                    dubaiImage.setImageDrawable(ContextCompat.getDrawable(RTA.getContext(), R.drawable.old_sharjah));
                } else if (parkedVehicle.getPLateSourceid().equalsIgnoreCase("4")) {
                    plateCode.setText(parkedVehicle.getPlate_type());
                    plateNumber.setText("" + parkedVehicle.getPlate_number());

                    dubaiImage.setImageDrawable(ContextCompat.getDrawable(RTA.getContext(), R.drawable.old_ajman));
                } else if (parkedVehicle.getPLateSourceid().equalsIgnoreCase("5")) {
                    plateCode.setText(parkedVehicle.getPlate_type());
                    plateNumber.setText("" + parkedVehicle.getPlate_number());

                    dubaiImage.setImageDrawable(ContextCompat.getDrawable(RTA.getContext(), R.drawable.old_um_al_quwain));
                } else if (parkedVehicle.getPLateSourceid().equalsIgnoreCase("6")) {
                    plateCode.setText(parkedVehicle.getPlate_type());
                    plateNumber.setText("" + parkedVehicle.getPlate_number());

                    dubaiImage.setImageDrawable(ContextCompat.getDrawable(RTA.getContext(), R.drawable.old_rak));

                    // For source "6", three markers are stripped from the code: "castle", "Castle"
                    // and the escaped string below. Finding any of them shows code_icon. The rest
                    // is trimmed and padded with a space on each side, so "Castle 5" is displayed
                    // as " 5 ".
                    String ClearCode = parkedVehicle.getPlate_type();
                    System.out.println("here is plate code : "+ClearCode);
                    if(ClearCode.contains("castle")){
                        ClearCode = ClearCode.replace("castle","");
                        code_icon.setVisibility(View.VISIBLE);
                    }
                    if(ClearCode.contains("Castle")){
                        ClearCode = ClearCode.replace("Castle","");
                        code_icon.setVisibility(View.VISIBLE);
                    }
                    if(ClearCode.contains("\u0642\u0644\u0639\u0629")){
                        ClearCode = ClearCode.replace("\u0642\u0644\u0639\u0629","");
                        code_icon.setVisibility(View.VISIBLE);
                    }
                    plateCode.setText(" "+ClearCode.trim()+" ");
                } else if (parkedVehicle.getPLateSourceid().equalsIgnoreCase("7")) {
                    plateCode.setText(parkedVehicle.getPlate_type());
                    plateNumber.setText("" + parkedVehicle.getPlate_number());

                    dubaiImage.setImageDrawable(ContextCompat.getDrawable(RTA.getContext(), R.drawable.old_fujairah));
                }else {
                    dubaiImage.setVisibility(View.GONE);
                    plateCode.setText(parkedVehicle.getPlate_type() +" - ");
                    plateNumber.setText(""+parkedVehicle.getPlate_number());
                }


            } catch (Exception e) {
                e.printStackTrace();
            }


            // Snaps the selector to button 1 with no visible motion; selectedNumber becomes 1.
            resetPosition();


            // Builds the duration buttons from the vehicle's available durations and sets
            // selectedHours to the first one, before any click can read it.
            Validate_Allowed_zone(parkedVehicle.getZone_selected(),parkedVehicle);

            // The zone string is used as both name and number. The pay button later sends
            // getZoneNo, so the payment carries the vehicle's zone string exactly as cached.
            selectedParkZone = new ParkingZoneItem();
            selectedParkZone.setZoneName(parkedVehicle.getZone_selected());
            selectedParkZone.setZoneNo(parkedVehicle.getZone_selected());
            selectedParkZone.setMaxDuration(parkedVehicle.getZonemaxDuration());


            Calendar c = Calendar.getInstance();

            // Time left until expiry. For example, a diff of 5,400,000 ms is 90 minutes, which
            // gives hours 1 and minutes 30; 5 minutes would be padded to "05".
            long diff = parkedVehicle.getExpored_time().getTimeInMillis() - c.getTimeInMillis();

            int minutesRemaining = (int) (diff / (60 * 1000));

            int hours = minutesRemaining / 60;
            int minutes = minutesRemaining % 60;
            String mins = "" + minutes;
            try {
                if (minutes < 10) {
                    mins = "0" + minutes;
                }
            } catch (Exception e) {
                mins = "" + minutes;
            }

            // The static timer text is hidden because CounterClass writes the remaining hours and
            // minutes into Remaining_time and Remaining_time_min instead.
            timerText.setVisibility(View.GONE);

            Calendar now = Calendar.getInstance();

            System.out.println("calendar__ my content expired time = " +parkedVehicle.getExpored_time().getTimeInMillis());
            System.out.println("calendar__ now of minillesecond  " +now.getTimeInMillis());
            long difference_times = parkedVehicle.getExpored_time().getTimeInMillis() - now.getTimeInMillis();

            System.out.println("calendar__ the difference is " +difference_times);

            long selected_hour = Integer.valueOf(parkedVehicle.getSelected_hours()) * 3600*1000;
            System.out.println("calendar__ the selected hours "+selected_hour);


            Integer Newdifference_times=(int)(difference_times - selected_hour) ;

            // Counts down to the stored expiry, ticking once a second. If the expiry has already
            // passed, difference_times is zero or negative and CountDownTimer.start calls onFinish
            // at once.
            CounterClass timer = new CounterClass( difference_times , 1000);
            timer.start();

            // The separator between hours and minutes blinks for as long as the countdown runs;
            // onFinish clears the animation.
            blinkTextView();


            // End time in 12-hour form: AM_PM 0 means AM, and Calendar.HOUR runs 0 to 11, so noon
            // shows as 0. Minutes are not padded, and MONTH is zero-based, hence the +1.
            if(parkedVehicle.getExpored_time().get(Calendar.AM_PM)==0) {
                parkingEndTime.setText(getResources().getString(R.string.till) + " " + parkedVehicle.getExpored_time().get(Calendar.HOUR) + "."
                        + parkedVehicle.getExpored_time().get(Calendar.MINUTE) + " AM, "
                        + parkedVehicle.getExpored_time().get(Calendar.DAY_OF_MONTH) + "/"
                        + (1+parkedVehicle.getExpored_time().get(Calendar.MONTH)) + "/"
                        + parkedVehicle.getExpored_time().get(Calendar.YEAR));
            }else{
                parkingEndTime.setText(getResources().getString(R.string.till) + " " + parkedVehicle.getExpored_time().get(Calendar.HOUR) + "."
                        + parkedVehicle.getExpored_time().get(Calendar.MINUTE) + " PM, "
                        + parkedVehicle.getExpored_time().get(Calendar.DAY_OF_MONTH) + "/"
                        + (1+parkedVehicle.getExpored_time().get(Calendar.MONTH)) + "/"
                        + parkedVehicle.getExpored_time().get(Calendar.YEAR));
            }

        }

        // Matches the initial selectedNumber of 2. When a cached vehicle is shown, resetPosition's
        // animation start recolours button 1 instead.
        Duration_choice2.setTextColor(Color.parseColor("#ee0000"));
        // Same pattern in all six listeners: slide from the current slot to this button, record
        // the new slot, then recompute the price if the vehicle has a zone. For example, from slot
        // 4, translate(4, 1, 112) gives a distance of -3, so the frame moves from 112 dp to 112 -
        // 168 = -56 dp, which is button 1's slot.
        Duration_choice1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectedNumber == 1) {
                    // Each offset passed is the selector's current slot in dp: -56 for button 1, 0
                    // for button 2, 56 for 3, 112 for 4, 170 for 5 and 224 for 6.
                    translate(selectedNumber, 1, -56);
                } else if (selectedNumber == 2) {
                    translate(selectedNumber, 1, 0);


                } else if (selectedNumber == 3) {
                    translate(selectedNumber, 1, 56);

                } else if (selectedNumber == 4) {
                    translate(selectedNumber, 1, 112);
                } else if (selectedNumber == 5) {
                    translate(selectedNumber, 1, 170);
                } else if (selectedNumber == 6) {
                    translate(selectedNumber, 1, 224);
                }
                selectedNumber = 1;

                // is30min_Allowed returns false for every zone, and both branches read
                // Duration1_selection, the first available duration.
                if(parkedVehicle.getZone_selected() != null){
                    if(is30min_Allowed(parkedVehicle.getZone_selected())){
                        selectedHours= ""+String.valueOf(Duration1_selection);
                    }else{
                        selectedHours= ""+String.valueOf(Duration1_selection);
                    }
                    calculateParkingPrice(parkedVehicle.getZone_selected(), selectedHours);
                }
            }
        });

        // Slot 2 is offset 0 dp. Tapping it from slot 2 calls translate with distance 0, which
        // skips the animation.
        Duration_choice2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (selectedNumber == 1) {
                    translate(selectedNumber, 2, -56);

                } else if (selectedNumber == 2) {
                    translate(selectedNumber, 2, 0);

                } else if (selectedNumber == 3) {
                    translate(selectedNumber, 2, 56);

                } else if (selectedNumber == 4) {
                    translate(selectedNumber, 2, 112);
                } else if (selectedNumber == 5) {
                    translate(selectedNumber, 2, 170);
                } else if (selectedNumber == 6) {
                    translate(selectedNumber, 2, 224);
                }

                selectedNumber = 2;

                // Prices the second available duration that Validate_Allowed_zone stored.
                if(parkedVehicle.getZone_selected() != null){
                    if(is30min_Allowed(parkedVehicle.getZone_selected())){
                        selectedHours= ""+String.valueOf(Duration2_selection);
                    }else{
                        selectedHours= ""+String.valueOf(Duration2_selection);
                    }
                    calculateParkingPrice(parkedVehicle.getZone_selected(), selectedHours);
                }
            }
        });

        // Third button; its price uses Duration3_selection, which is set only when the vehicle has
        // at least three durations.
        Duration_choice3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectedNumber == 1) {
                    translate(selectedNumber, 3, -56);

                } else if (selectedNumber == 2) {
                    translate(selectedNumber, 3, 0);

                } else if (selectedNumber == 3) {
                    translate(selectedNumber, 3, 56);

                } else if (selectedNumber == 4) {
                    translate(selectedNumber, 3, 112);
                } else if (selectedNumber == 5) {
                    translate(selectedNumber, 3, 170);
                } else if (selectedNumber == 6) {
                    translate(selectedNumber, 3, 224);
                }

                selectedNumber = 3;

                if(parkedVehicle.getZone_selected() != null){
                    if(is30min_Allowed(parkedVehicle.getZone_selected())){
                        selectedHours= ""+String.valueOf(Duration3_selection);
                    }else{
                        selectedHours= ""+String.valueOf(Duration3_selection);
                    }
                    calculateParkingPrice(parkedVehicle.getZone_selected(), selectedHours);
                }
            }
        });

        // Fourth button; Duration4_selection is set only when the vehicle has four or five
        // durations.
        Duration_choice4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectedNumber == 1) {
                    translate(selectedNumber, 4, -56);

                } else if (selectedNumber == 2) {
                    translate(selectedNumber, 4, 0);

                } else if (selectedNumber == 3) {
                    translate(selectedNumber, 4, 56);

                } else if (selectedNumber == 4) {
                    translate(selectedNumber, 4, 112);
                } else if (selectedNumber == 5) {
                    translate(selectedNumber, 4, 170);
                } else if (selectedNumber == 6) {
                    translate(selectedNumber, 4, 224);
                }

                selectedNumber = 4;

                if(parkedVehicle.getZone_selected() != null){
                    if(is30min_Allowed(parkedVehicle.getZone_selected())){
                        selectedHours= ""+String.valueOf(Duration4_selection);
                    }else{
                        selectedHours= ""+String.valueOf(Duration4_selection);
                    }
                    calculateParkingPrice(parkedVehicle.getZone_selected(), selectedHours);
                }
            }
        });

        // Bound to the view with id hours10. Unlike the first four buttons, its hours come from
        // setSelectedhour(5), which picks by zone letter, not from Duration5_selection.
        Duration_choice5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (selectedNumber == 1) {
                    translate(selectedNumber, 5, -56);

                } else if (selectedNumber == 2) {
                    translate(selectedNumber, 5, 0);

                } else if (selectedNumber == 3) {
                    translate(selectedNumber, 5, 56);

                } else if (selectedNumber == 4) {
                    translate(selectedNumber, 5, 112);
                } else if (selectedNumber == 5) {
                    translate(selectedNumber, 5, 170);
                } else if (selectedNumber == 6) {
                    translate(selectedNumber, 5, 224);
                }

                selectedNumber = 5;

                if(parkedVehicle.getZone_selected() != null){
                    setSelectedhour(5);

                    calculateParkingPrice(parkedVehicle.getZone_selected(), selectedHours);
                }
            }
        });

        // Sixth button. It is guarded by selectedParkZone rather than the vehicle's zone, and
        // setSelectedhour(6) always gives "24".
        Duration_choice6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectedNumber == 1) {
                    translate(selectedNumber,  6, -56);

                } else if (selectedNumber == 2) {
                    translate(selectedNumber,6, 0);

                } else if (selectedNumber == 3) {
                    translate(selectedNumber, 6, 56);

                } else if (selectedNumber == 4) {
                    translate(selectedNumber,  6, 112);
                } else if (selectedNumber == 5) {
                    translate(selectedNumber,  6, 168);
                } else if (selectedNumber == 6) {
                    translate(selectedNumber,  6, 220);
                }

                selectedNumber = 6;
                if(selectedParkZone != null){
                    setSelectedhour(6);
                    calculateParkingPrice(parkedVehicle.getZone_selected(), selectedHours);
                }
            }
        });
        // Builds item_to_add from the parked vehicle and the chosen hours, then pays either by SMS
        // or through the parking account. The account route only starts a balance request here;
        // the actual payment outcome arrives later in PaySuccess or PayFailure.
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String plate_number = String.valueOf(parkedVehicle.getPlate_number());
                String plate_type = String.valueOf(parkedVehicle.getPlate_type());
                String zone_selected = parkedVehicle.getZone_selected();
                // If nothing was chosen yet, the extension defaults to one hour and the selector
                // slot is treated as 1.
                if( selectedHours ==null){
                    selectedHours = "1";
                    selectedNumber = 1;
                }

                String selected_hours = selectedHours;

                // The expiry set here is provisional, now plus selectedNumber hours. PaySuccess
                // replaces it with the expiry that the payment response returns.
                item_to_add = new parking_vehicle(plate_number, plate_type, zone_selected,selectedHours);
                Calendar today = Calendar.getInstance();

                today.add(Calendar.HOUR, selectedNumber);
                item_to_add.setExpored_time(today);


                // Carries over what the new record needs from the old one: durations, plate
                // source, and notification flag and id. PaySuccess uses the copied notification id
                // to cancel the earlier alert.
                item_to_add.setAvailableZones(parkedVehicle.getAvailableZones());
                item_to_add.setPLateSourceid(parkedVehicle.getPLateSourceid());


                item_to_add.setNotified(parkedVehicle.getNotified());
                item_to_add.setNotification_id(parkedVehicle.getNotification_id());

                Calendar originalParkingTime = Calendar.getInstance();
                item_to_add.setOriginalParkingTime(originalParkingTime);
                try{
                    item_to_add.setPlateCode(parkedVehicle.getPlateCode());
                }catch(Exception e){

                }

                // The SMS route opens the approval screen with request code 72 and shows the
                // shadow over this screen. onActivityResult then composes the message if the
                // screen returns "allow".
                if (smsPay) {
                    Intent intent = new Intent(getActivity(), accept.class);
                    intent.putExtra("num","7275");
                    try{
                        inner_shadow.setVisibility(View.VISIBLE);
                    }catch(Exception e){

                    }
                    startActivityForResult(intent,72);
                } else {
                    // Account route: setParam receives plate colour, source, number, type, zone
                    // number, hours and "0". getBalance is then requested for the linkage ID. With
                    // no logged-in user, user.getLinkageID() throws, the exception is caught and
                    // no dialog is shown.
                    try {

                        payForParkingModel.setParam(parkedVehicle.getPlateColorId(),parkedVehicle.getPLateSourceid(),""+parkedVehicle.getPlate_number(),parkedVehicle.getPlateTypeid(),selectedParkZone.getZoneNo(),selected_hours,"0");
                        payForParkingModel.setUser(user);
                        payForParkingModel.getBalance(user.getLinkageID());
                        if (!progressDialog.isShowing()) {
                            progressDialog.show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        return v;
    }

    /**
     * Trims the bought hours off the vehicle's duration list, whose last entry holds the maximum.
     * It subtracts the hours from that entry, then removes as many entries, counting backward from
     * the second-to-last. Example: [1,2,3,4,5] with "2" becomes [1,2,3,4,3] and then [1,2,3]. If
     * the maximum drops to 0, the list is replaced by an empty one. The list returned by
     * getAvailableZones is modified in place.
     */
    private parking_vehicle Update_Available_Durations(parking_vehicle item_to_add, String selectedHours) {

        Integer Seletedhours = Integer.valueOf(selectedHours);
        System.out.println("extend , selectedhours : "+Seletedhours);
        ArrayList<AvailableZoneDuration> CurrentZoneList = item_to_add.getAvailableZones();

        System.out.println("extend , old CurrentZoneList size :  "+CurrentZoneList.size());
        System.out.println("extend , old CurrentZoneList :  "+CurrentZoneList.toString());

        // The last element is taken as the current maximum duration still available.
        Integer Current_Max = CurrentZoneList.get(CurrentZoneList.size() -1).getZoneDuration();// the max is last position
        System.out.println("extend , The old Current_Max duration:  "+Current_Max);

        CurrentZoneList.get(CurrentZoneList.size()-1).setZoneDuration(Current_Max - Seletedhours);
        System.out.println("extend , The New Max is :  "+(Current_Max - Seletedhours));

        if((Current_Max - Seletedhours)==0){
            item_to_add.setAvailableZones(new ArrayList<AvailableZoneDuration>());
        }else {

            // Deletion starts just before the maximum entry and walks backward, so the shrunken
            // maximum stays last.
            int StartDelete_Position = CurrentZoneList.size()-2;
            System.out.println("extend , We will delete from : " + StartDelete_Position);
            System.out.println("extend , we will delete number of obj : " + Seletedhours);
            for (int i = 0; i <Seletedhours; i++) {
                System.out.println("i : " + i);
                CurrentZoneList.remove(StartDelete_Position);
                StartDelete_Position--;
            }


            System.out.println("extend , New CurrentZoneList size :  " + CurrentZoneList.size());
            System.out.println("extend , New CurrentZoneList :  " + CurrentZoneList.toString());

            item_to_add.setAvailableZones(CurrentZoneList);
        }
        return item_to_add;
    }

    /**
     * Shows as many duration buttons as the vehicle has available durations, labels them with
     * those values and stores the values in Duration1..5_selection. selectedHours defaults to the
     * first one. Duration_choice6 is hidden only when there is no duration list, and list sizes
     * above 5 match no branch.
     */
    private void Validate_Allowed_zone(String zone_selected,parking_vehicle parkedVehicle) {

        ArrayList<AvailableZoneDuration> AvailableZones= parkedVehicle.getAvailableZones();

        if(AvailableZones != null){
            System.out.println("Extend : Validate_Allowed_zone AvailableZones size : "+AvailableZones.size());
            System.out.println("Extend : Validate_Allowed_zone AvailableZones : "+AvailableZones.toString());
            if(AvailableZones.size() > 0){
                System.out.println("Extend : Validate_Allowed_zone firstZoneDuration : "+AvailableZones.get(0).getZoneDuration());
            }
            // Five durations use buttons 1 to 5 in list order; smaller lists hide the buttons from
            // the top down.
            if(AvailableZones.size()==5){
                System.out.println("extend : validation 5");
                Duration_choice5.setVisibility(View.VISIBLE);
                Duration_choice5.setText(AvailableZones.get(4).getZoneDuration().toString());

                Duration_choice4.setVisibility(View.VISIBLE);
                Duration_choice4.setText(AvailableZones.get(3).getZoneDuration().toString());

                Duration_choice3.setVisibility(View.VISIBLE);
                Duration_choice3.setText(AvailableZones.get(2).getZoneDuration().toString());

                Duration_choice2.setVisibility(View.VISIBLE);
                Duration_choice2.setText(AvailableZones.get(1).getZoneDuration().toString());

                Duration_choice1.setVisibility(View.VISIBLE);
                Duration_choice1.setText(AvailableZones.get(0).getZoneDuration().toString());

                Duration1_selection = AvailableZones.get(0).getZoneDuration();
                Duration2_selection = AvailableZones.get(1).getZoneDuration();
                Duration3_selection = AvailableZones.get(2).getZoneDuration();
                Duration4_selection = AvailableZones.get(3).getZoneDuration();
                Duration5_selection = AvailableZones.get(4).getZoneDuration();

                selectedHours= ""+Duration1_selection;

            }else if(AvailableZones.size()==4){
                System.out.println("extend : validation 4");
                Duration_choice5.setVisibility(View.GONE);
                Duration_choice4.setVisibility(View.VISIBLE);
                Duration_choice4.setText(AvailableZones.get(3).getZoneDuration().toString());

                Duration_choice3.setVisibility(View.VISIBLE);
                Duration_choice3.setText(AvailableZones.get(2).getZoneDuration().toString());

                Duration_choice2.setVisibility(View.VISIBLE);
                Duration_choice2.setText(AvailableZones.get(1).getZoneDuration().toString());

                Duration_choice1.setVisibility(View.VISIBLE);
                Duration_choice1.setText(AvailableZones.get(0).getZoneDuration().toString());

                Duration1_selection = AvailableZones.get(0).getZoneDuration();
                Duration2_selection = AvailableZones.get(1).getZoneDuration();
                Duration3_selection = AvailableZones.get(2).getZoneDuration();
                Duration4_selection = AvailableZones.get(3).getZoneDuration();
                selectedHours= ""+Duration1_selection;
            }else if(AvailableZones.size()==3){
                System.out.println("extend : validation 3");

                Duration_choice5.setVisibility(View.GONE);
                Duration_choice4.setVisibility(View.GONE);
                Duration_choice3.setVisibility(View.VISIBLE);
                Duration_choice3.setText(AvailableZones.get(2).getZoneDuration().toString());

                Duration_choice2.setVisibility(View.VISIBLE);
                Duration_choice2.setText(AvailableZones.get(1).getZoneDuration().toString());

                Duration_choice1.setVisibility(View.VISIBLE);
                Duration_choice1.setText(AvailableZones.get(0).getZoneDuration().toString());

                Duration1_selection = AvailableZones.get(0).getZoneDuration();
                Duration2_selection = AvailableZones.get(1).getZoneDuration();
                Duration3_selection = AvailableZones.get(2).getZoneDuration();
                selectedHours= ""+Duration1_selection;


            }else if(AvailableZones.size()==2){
                System.out.println("extend : validation 2");

                Duration_choice5.setVisibility(View.GONE);
                Duration_choice4.setVisibility(View.GONE);
                Duration_choice3.setVisibility(View.GONE);
                Duration_choice2.setVisibility(View.VISIBLE);
                Duration_choice2.setText(AvailableZones.get(1).getZoneDuration().toString());
                Duration_choice1.setVisibility(View.VISIBLE);
                Duration_choice1.setText(AvailableZones.get(0).getZoneDuration().toString());

                Duration1_selection = AvailableZones.get(0).getZoneDuration();
                Duration2_selection = AvailableZones.get(1).getZoneDuration();
                selectedHours= ""+Duration1_selection;
            }else if(AvailableZones.size()==1){
                System.out.println("extend : validation 1");

                Duration_choice5.setVisibility(View.GONE);
                Duration_choice4.setVisibility(View.GONE);
                Duration_choice3.setVisibility(View.GONE);
                Duration_choice2.setVisibility(View.GONE);
                Duration_choice1.setVisibility(View.VISIBLE);
                Duration_choice1.setText(AvailableZones.get(0).getZoneDuration().toString());

                Duration1_selection = AvailableZones.get(0).getZoneDuration();
                selectedHours= ""+Duration1_selection;
            }else if(AvailableZones.size()==0){
                System.out.println("extend : validation 0");

                Duration_choice5.setVisibility(View.GONE);
                Duration_choice4.setVisibility(View.GONE);
                Duration_choice3.setVisibility(View.GONE);
                Duration_choice2.setVisibility(View.GONE);
                Duration_choice1.setVisibility(View.GONE);
            }
        }else{
            Duration_choice1.setText("1");
            Duration_choice2.setText("2");
            Duration_choice3.setText("3");
            Duration_choice4.setText("4");
            Duration_choice5.setText("5");
            Duration_choice5.setVisibility(View.GONE);
            Duration_choice6.setVisibility(View.GONE);
        }
    }

    /**
     * Converts dp to pixels with the display density; for example, 56 dp at density 3.0 is 168 px.
     */
    public float pxFromDp(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * Puts the selector under button 1 instantly: duration 0 and fill-after, starting from the
     * field position, which nothing in this class reassigns, so it is 0. It also sets
     * selectedNumber to 1, and on animation start it colours button 1 red and the rest grey.
     */
    public void resetPosition(){
        ta = new TranslateAnimation(pxFromDp(getActivity(), position),  pxFromDp(getActivity(), -56) , 0f, 0f);
        ta.setDuration(0);
        ta.setFillAfter(true);
        selectedNumber = 1;
        selectedNumberFrame.startAnimation(ta);
        ta.setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationRepeat(Animation animation) {}
            @Override public void onAnimationEnd(Animation animation) {}
            @Override public void onAnimationStart(Animation animation) {
                Duration_choice1.setTextColor(Color.parseColor("#ee0000"));
                Duration_choice2.setTextColor(Color.parseColor("#aaaaaa"));
                Duration_choice3.setTextColor(Color.parseColor("#aaaaaa"));
                Duration_choice4.setTextColor(Color.parseColor("#aaaaaa"));
                Duration_choice5.setTextColor(Color.parseColor("#aaaaaa"));
                Duration_choice6.setTextColor(Color.parseColor("#aaaaaa"));
            }
        });
    }
    /**
     * Field read only by resetPosition; translate's parameter of the same name hides it.
     */
    private int position= 0;
    /**
     * Slides the selector from its current slot offset, in dp, by 56 dp per button step. nextPos
     * picks which label turns red. Example: translate(2, 4, 0) has a distance of 2, so the frame
     * moves from 0 dp to 112 dp over 200 ms.
     */
    public void translate(final int currentPos, final int nextPos, int position){
        int distance = nextPos - currentPos;

        Log.d("DISTANCE", distance+"");
        if(distance != 0){
            ta = new TranslateAnimation(pxFromDp(getActivity(), position),  pxFromDp(getActivity(), distance*56+position) , 0f, 0f);
            ta.setDuration(200);

            ta.setFillAfter(true);
            selectedNumberFrame.startAnimation(ta);

            ta.setAnimationListener(new Animation.AnimationListener() {
                @Override public void onAnimationRepeat(Animation animation) {}
                @Override public void onAnimationEnd(Animation animation) {}
                // Colours change when the slide starts, not when it ends, so the highlight moves
                // together with the frame.
                @Override public void onAnimationStart(Animation animation) {


                    switch (nextPos){
                        case 1:
                            Duration_choice1.setTextColor(Color.parseColor("#ee0000"));
                            Duration_choice2.setTextColor(Color.parseColor("#aaaaaa"));
                            Duration_choice3.setTextColor(Color.parseColor("#aaaaaa"));
                            Duration_choice4.setTextColor(Color.parseColor("#aaaaaa"));
                            Duration_choice5.setTextColor(Color.parseColor("#aaaaaa"));
                            Duration_choice6.setTextColor(Color.parseColor("#aaaaaa"));
                            break;
                        case 2:
                            Duration_choice1.setTextColor(Color.parseColor("#aaaaaa"));
                            Duration_choice2.setTextColor(Color.parseColor("#ee0000"));
                            Duration_choice3.setTextColor(Color.parseColor("#aaaaaa"));
                            Duration_choice4.setTextColor(Color.parseColor("#aaaaaa"));
                            Duration_choice5.setTextColor(Color.parseColor("#aaaaaa"));
                            Duration_choice6.setTextColor(Color.parseColor("#aaaaaa"));
                            break;
                        case 3:
                            Duration_choice1.setTextColor(Color.parseColor("#aaaaaa"));
                            Duration_choice2.setTextColor(Color.parseColor("#aaaaaa"));
                            Duration_choice3.setTextColor(Color.parseColor("#ee0000"));
                            Duration_choice4.setTextColor(Color.parseColor("#aaaaaa"));
                            Duration_choice5.setTextColor(Color.parseColor("#aaaaaa"));
                            Duration_choice6.setTextColor(Color.parseColor("#aaaaaa"));
                            break;
                        case 4:
                            Duration_choice1.setTextColor(Color.parseColor("#aaaaaa"));
                            Duration_choice2.setTextColor(Color.parseColor("#aaaaaa"));
                            Duration_choice3.setTextColor(Color.parseColor("#aaaaaa"));
                            Duration_choice4.setTextColor(Color.parseColor("#ee0000"));
                            Duration_choice5.setTextColor(Color.parseColor("#aaaaaa"));
                            Duration_choice6.setTextColor(Color.parseColor("#aaaaaa"));
                            break;
                        case 5:
                            Duration_choice1.setTextColor(Color.parseColor("#aaaaaa"));
                            Duration_choice2.setTextColor(Color.parseColor("#aaaaaa"));
                            Duration_choice3.setTextColor(Color.parseColor("#aaaaaa"));
                            Duration_choice4.setTextColor(Color.parseColor("#aaaaaa"));
                            Duration_choice5.setTextColor(Color.parseColor("#ee0000"));
                            Duration_choice6.setTextColor(Color.parseColor("#aaaaaa"));
                            break;
                        case 6:
                            Duration_choice1.setTextColor(Color.parseColor("#aaaaaa"));
                            Duration_choice2.setTextColor(Color.parseColor("#aaaaaa"));
                            Duration_choice3.setTextColor(Color.parseColor("#aaaaaa"));
                            Duration_choice4.setTextColor(Color.parseColor("#aaaaaa"));
                            Duration_choice5.setTextColor(Color.parseColor("#aaaaaa"));
                            Duration_choice6.setTextColor(Color.parseColor("#ee0000"));
                            break;

                    }
                }
            });
        }else{
            System.out.println("NO ANIMATION FOR YOU, SORRY!");
        }
    }




    /**
     * Looks up the price for the zone and hours and writes it into the pay label. The zone string
     * is tested for A to G in that order and the first letter it contains wins. If none matches,
     * the price stays 0. Null input only logs, and the label keeps its previous text.
     */
    public void calculateParkingPrice(String parkingZoneItem, String selectedHours){
        double price = 0;
        if(parkingZoneItem == null || selectedHours == null){
            System.out.println("ClickPark , one of the params is null ");
        }else{
            // The third argument is true when parkingAccount is false, so account and non-account
            // payment can have different tariffs.
            if(parkingZoneItem.contains("A")){
                if(parkingAccount){
                    price =  ZonesTraiff.GetZoneTraiff("A",selectedHours,false);
                }else{
                    price =  ZonesTraiff.GetZoneTraiff("A",selectedHours,true);
                }

            }else if(parkingZoneItem.contains("B")){
                if(parkingAccount){
                    price =  ZonesTraiff.GetZoneTraiff("B",selectedHours,false);
                }else{
                    price =  ZonesTraiff.GetZoneTraiff("B",selectedHours,true);
                }

            }else if(parkingZoneItem.contains("C")){
                if(parkingAccount){
                    price =  ZonesTraiff.GetZoneTraiff("C",selectedHours,false);
                }else{
                    price =  ZonesTraiff.GetZoneTraiff("C",selectedHours,true);

                }

            }else if(parkingZoneItem.contains("D")){
                if(parkingAccount) {
                    price =  ZonesTraiff.GetZoneTraiff("D",selectedHours,false);

                }else{
                    price =  ZonesTraiff.GetZoneTraiff("D",selectedHours,true);

                }
            }else if(parkingZoneItem.contains("E")){
                if(parkingAccount) {
                    price =  ZonesTraiff.GetZoneTraiff("E",selectedHours,false);
                }else{
                    price =  ZonesTraiff.GetZoneTraiff("E",selectedHours,true);
                }
            }else if(parkingZoneItem.contains("F")){
                if(parkingAccount) {
                    price =  ZonesTraiff.GetZoneTraiff("F",selectedHours,false);
                }else{
                    price =  ZonesTraiff.GetZoneTraiff("F",selectedHours,true);
                }
            }else if(parkingZoneItem.contains("G")){
                if(parkingAccount) {
                    price =  ZonesTraiff.GetZoneTraiff("G",selectedHours,false);
                }else{
                    price =  ZonesTraiff.GetZoneTraiff("G",selectedHours,true);
                }
            }

            // Locales other than en, ru and hi get the Arabic-script label around the price; those
            // three get "Pay <price> AED with".
            if(!RTA.getSharePrefrenceLocale(getActivity()).toLowerCase().equalsIgnoreCase("en")
                    &&!RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")
                    &&!RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
                payAED.setText("ادفع" + price + "درهم باستخدام");
            } else {
                payAED.setText("Pay " + price + " AED with");
            }

        }

    }


    /**
     * Returns false when no user_id is stored. Otherwise it rebuilds the user from the stored
     * profile keys, with mail doubling as the id, and assigns it to the user field, a side effect
     * that callers rely on.
     */
    public Boolean isLogin(Context context){
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String userId = sharedPreferences.getString("user_id", "");

        if(userId.isEmpty()){
            return false;
        }else{
            String mail = sharedPreferences.getString("mail", "");
            String last_name_en = sharedPreferences.getString("last_name_en", "");
            String first_name_en = sharedPreferences.getString("userName_en", "");
            String middlename_ar = sharedPreferences.getString("middlename_ar", "");
            String first_name_ar =sharedPreferences.getString("first_name_ar","");
            String last_name_ar =sharedPreferences.getString("last_name_ar","");
            String nationality_ar =sharedPreferences.getString("nationality_ar","");
            String nationality_en =sharedPreferences.getString("nationality_en","");
            String mobile =sharedPreferences.getString("mobile","");
            String iD=mail;
            String linkageID = sharedPreferences.getString("linkageID", "");

            user = new User("",mail,last_name_en,"",first_name_en,middlename_ar,first_name_ar,last_name_ar,nationality_ar,iD,nationality_en,mobile,linkageID);

            return true;
        }

    }

    /**
     * Called by the model after a successful payment. It trims durations for zones containing C, D
     * or F, sets the paid expiry, caches the record and reschedules its notification, then shows a
     * receipt or a pop-up. item_to_add must already have been built by the pay button.
     */
    @Override
    public void PaySuccess(String ConfirmationMessage, String ExpiryDate, parking_response response_detail) {
        // Calculate duration and remove from the available Duration

        if(item_to_add.getZone_selected().contains("C") ||item_to_add.getZone_selected().contains("D") || item_to_add.getZone_selected().contains("F")){
            System.out.println("extend , (C,D or E) ");
            item_to_add = Update_Available_Durations(item_to_add,selectedHours);
        }


        PaymentSuccessPopUp = true;



        // ExpiryDate is read as epoch milliseconds; text that is not a number makes parseLong
        // throw, and nothing here catches it.
        long  value = Long.parseLong(ExpiryDate.toString());
        System.out.println("ClickPark1 ,  value : "+value);

        Calendar ExpiryCal = Calendar.getInstance();
        ExpiryCal.setTimeInMillis(value);
        System.out.println("ClickPark1 , now value : "+Calendar.getInstance().getTimeInMillis());
        System.out.println("ClickPark1 , expiry value : "+ExpiryCal.getTimeInMillis());
        item_to_add.setExpored_time(ExpiryCal);
        // The clicked date is set to five minutes after the success, not to the moment of payment.
        Calendar SuccessPaymentCalendar = Calendar.getInstance();
        SuccessPaymentCalendar.add(Calendar.MINUTE,5);
        item_to_add.setClickedDate(SuccessPaymentCalendar.getTimeInMillis());

        if(item_to_add.getNotified() !=null &&  item_to_add.getNotified() && item_to_add.getNotification_id() !=null){
            System.out.println("PArking here is the id to delete ...");
        }

        // Put notified = false again..
        item_to_add.setNotified(false);


        System.out.println("parking alert ,Extend Not notified Cancel and schedual new one ....");
        // The updated record is cached before notifications change. The old alert is cancelled
        // through the id copied from the previous record, and a new one is scheduled from the new
        // expiry; failures there are only printed.
        CashUtils.CashNewParkedVehicle(item_to_add,true);
        try {
            L_NotificationUtils.CancelThisContent(item_to_add.getNotification_id(), null);
            L_NotificationUtils.Scheduale_Parking_Notification(item_to_add);
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {

            // The detailed receipt (request 212) opens only if every response field checked below
            // is non-null. Otherwise, or on any exception, a pop-up shows the congratulation title
            // with ConfirmationMessage.
            Intent i = new Intent(getActivity(), PopUp_choose.class);
            if(response_detail !=null && response_detail.getPlatenum()!= null && response_detail.getPlateCode() != null&& response_detail.getFeeDuraion() != null&& response_detail.getMaxDuration() != null&& response_detail.getZoneno() != null&& response_detail.getPaidDuration() != null&& response_detail.getPaymentMethod() != null&& response_detail.getTicketNumber() != null){


                i.putExtra("parking",true);
                i.putExtra("plate",response_detail.getPlateCode()+response_detail.getPlatenum());
                i.putExtra("fee_duration",response_detail.getFeeDuraion());
                i.putExtra("max_duration",response_detail.getMaxDuration());
                i.putExtra("paid",response_detail.getPaidDuration());
                i.putExtra("method",response_detail.getPaymentMethod());
                i.putExtra("ticket",response_detail.getTicketNumber());
                i.putExtra("zone",response_detail.getZoneno());
                i.putExtra("source",response_detail.getSource());
                System.out.println("values plate "+response_detail.getPlateCode()+" "+response_detail.getPlatenum());
                System.out.println("values fee_duration "+response_detail.getFeeDuraion());
                System.out.println("values max_duration "+response_detail.getMaxDuration());
                System.out.println("values paid "+response_detail.getPaidDuration());
                System.out.println("values method "+response_detail.getPaymentMethod());
                System.out.println("values ticket "+response_detail.getTicketNumber());
                System.out.println("values zone "+response_detail.getZoneno());
                System.out.println("values PLate source : "+response_detail.getSource());

                startActivityForResult(i,212);
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        inner_shadow.setVisibility(View.VISIBLE);

                    }
                });

                getActivity().overridePendingTransition(R.anim.bottom_in,R.anim.defff);
            }else{
                System.out.println("here . popup 1");
                PopUp.uiShowError_Portraite(getActivity(), getResources().getString(R.string.congrade_payment), ConfirmationMessage);
            }
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("here . popup 2");
            PopUp.uiShowError_Portraite(getActivity(), getResources().getString(R.string.congrade_payment), ConfirmationMessage);
        }
        // Dismissed last, whichever route showed the result.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Payment failed: the dialog is closed and the model's error text is shown, but only while the
     * fragment is still attached to an activity.
     */
    @Override
    public void PayFailure(String Error) {
        System.out.println("ClickPark , PayFailure");

        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        if (getActivity() != null) {
            PopUp.uiShowError_Portraite(getActivity(), "", Error);
        }
    }

    /**
     * Shows the account balance. The model's value is divided by 100 and truncated, so 12345
     * becomes 123.45 and then "123". The result is also stored in RTA and the cache. A null
     * balance only dismisses the dialog.
     */
    @Override
    public void OnGetBalance_SUCCESS(final Double Balance) {

        System.out.println("ClickPark ,view on Success get balance .... ");
        if (Balance != null) {
            System.out.println("ClickPark , Balance value : " + Balance.toString());
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Double bal = (double) Balance / 100;
                    RTA.parking_balance_available =true;
                    RTA.parking_balance = String.valueOf(bal.intValue());



                    CashUtils.Cash_Parking_Balance(String.valueOf(bal.intValue()));

                    available_balance.setVisibility(View.VISIBLE);

                    try {
                        available_balance.setTypeface(Fonts.getTypeFace(RTA.getContext(), "metanormal"));
                        String message1 = getResources().getString(R.string.available_balance) + " " + String.valueOf(RTA.parking_balance + " " + getResources().getString(R.string.aed));

                        Spannable wordtoSpan = new SpannableString(getResources().getString(R.string.available_balance) + " " + RTA.parking_balance + " " + getResources().getString(R.string.aed));

                        // Span boundaries are fixed offsets, 13 for non-English locales and 24
                        // otherwise: grey before the offset, orange and bold from it on. If the
                        // label is shorter than the offset, setSpan throws and the catch shows the
                        // same text unstyled.
                        if (!RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en")
                                &&!RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")
                                &&!RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {

                            wordtoSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#9e9e9e")), 0, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            wordtoSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#f78f1e")), 13, message1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            wordtoSpan.setSpan(new CustomTypefaceSpan("", Fonts.getTypeFace(getActivity(), "rcrbold")), 13, message1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        } else {
                            wordtoSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#9e9e9e")), 0, 24, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            wordtoSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#f78f1e")), 24, message1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            wordtoSpan.setSpan(new CustomTypefaceSpan("", Fonts.getTypeFace(getActivity(), "rcrbold")), 24, message1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        available_balance.setVisibility(View.VISIBLE);
                        available_balance.setText(wordtoSpan);

                    }catch (Exception e){
                        available_balance.setVisibility(View.VISIBLE);
                        available_balance.setText(getResources().getString(R.string.available_balance) + " " + RTA.parking_balance + " " + getResources().getString(R.string.aed));

                        e.printStackTrace();
                    }



                }
            });
        }
        // The dialog is dismissed on the calling thread, outside the posted Runnable.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * An error equal to "balance", in any case, shows the insufficient-balance message; any other
     * error shows a pop-up with empty title and text.
     */
    @Override
    public void OnGetBalance_FAILLER(String error) {
        System.out.println("ClickPark ,view on Failler : " + error);
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        if (error.equalsIgnoreCase("balance")) {
            // in case of zero balance
            if (getActivity() != null) {
                PopUp.uiShowError_Portraite(getActivity(), getResources().getString(R.string.sorry), getResources().getString(R.string.insufficient_balance));
            }
        } else {
            if (getActivity() != null) {
                PopUp.uiShowError_Portraite(getActivity(), "", "");
            }
        }
    }


    /**
     * After PaySuccess has set the flag, coming back to this fragment, for example when the
     * receipt activity closes, leaves the screen at once.
     */
    @Override
    public void onResume() {
        super.onResume();

        System.out.println("ClickPark , onResume and SuccessPayment Flag : "+PaymentSuccessPopUp);
        if(PaymentSuccessPopUp){
            getActivity().onBackPressed();
        }
    }

    /**
     * Request code for a plate-adding activity handled in onActivityResult, and the cache file
     * name read in onCreateView.
     */
    public static final int REQUEST_ADD_PLATE = 18;
    public static final String CACHE_FILE_PARKING_VEHICLES = "cash_file_parking_vehicle";
    /**
     * Handles returns from the SMS approval screen (72) and from adding a plate. The shadow is
     * hidden first for every result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try{
            inner_shadow.setVisibility(View.GONE);
        }catch(Exception e){

        }
        // Only codes 72 and REQUEST_ADD_PLATE go on to the "allow" check; any other code, such as
        // the receipt's 212, returns here.
        if (resultCode == getActivity().RESULT_OK) {

            switch (requestCode){
                case 72:  // Normal Sms
                    break;
                case REQUEST_ADD_PLATE:  // adding new plate
                    String number = data.getStringExtra("plate");
                    String source = data.getStringExtra("source");
                    String type =  data.getStringExtra("type");
                    String code =  data.getStringExtra("code");
                    new car_plate_item(code, source, number);
                    break;
                default:
                    return;
            }
            // If the returned screen sets "allow", an SMS is composed with the plate type and
            // number, zone and selectedHours, separated by spaces. The text is added only when the
            // vehicle and zone are known.
            isAllowd  = data.getBooleanExtra("allow",false);
            if(isAllowd){
                // From KitKat on, ACTION_SEND is sent to the default SMS app when one exists.
                // Older versions open an "sms:" view with the body in "sms_body". Launch failures
                // are ignored.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

                    String defaultSmsPackageName = Telephony.Sms.getDefaultSmsPackage(getActivity());

                    final Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra("address", new String("7275"));
                    if(parkedVehicle != null && selectedParkZone!=null){
                        sendIntent.putExtra(Intent.EXTRA_TEXT, parkedVehicle.getPlate_type()+parkedVehicle.getPlate_number()+" "+parkedVehicle.getZone_selected() +" "+selectedHours);
                    }
                    if (defaultSmsPackageName != null) {
                        sendIntent.setPackage(defaultSmsPackageName);
                    }
                    try {

                        getActivity().startActivity(sendIntent);
                    }catch(Exception e){

                    }
                } else {
                    // For early versions, do what worked for you before.
                    Intent sendIntent = new Intent("android.intent.action.VIEW");
                    sendIntent.setData(Uri.parse("sms:"));
                    if(parkedVehicle != null && selectedParkZone!=null){
                        sendIntent.putExtra("sms_body", parkedVehicle.getPlate_type()+parkedVehicle.getPlate_number()+" "+parkedVehicle.getZone_selected() +" "+selectedHours);
                    }
                    sendIntent.putExtra("address", new String("7275"));
                    try {
                        getActivity().startActivity(sendIntent);
                    }catch(Exception e){

                    }
                }
            }

        }else{
            // A cancelled or failed approval screen only sets isCanceled; nothing is sent.
            if(requestCode == 72) {
                isCanceled = true;
            }
        }

    }



    /**
     * Stores a time in the "ParkingSuccess" preferences under "SuccessParking"; apply writes it
     * asynchronously.
     */
    private void writeParkinginPrefernce(Long timeInMillis) {
        SharedPreferences Prefrence = RTA.getContext().getSharedPreferences("ParkingSuccess", Context.MODE_PRIVATE);
        SharedPreferences.Editor Editor = Prefrence.edit();
        Editor.putLong("SuccessParking", timeInMillis).apply();
    }
    /**
     * Reads that stored time, with 0 when it was never written; the argument plays no part in the
     * result.
     */
    private Long GetParkingfromPrefernce(Long timeInMillis) {
        SharedPreferences prefs;
        prefs = RTA.getContext().getSharedPreferences("ParkingSuccess", Context.MODE_PRIVATE);
        return prefs.getLong("SuccessParking", 0);
    }

    /**
     * Hours for the fifth and sixth buttons. Choice 5 maps the first matching zone letter: A and E
     * give 4, D gives 24, and B, C, F and G give 5. Choice 6 always gives 24. Any other choice, or
     * a zone with no listed letter, leaves selectedHours unchanged.
     */
    private void setSelectedhour(Integer Selected_choice) {
        if(Selected_choice ==5){
            if(parkedVehicle.getZone_selected().contains("A")){
                selectedHours = "4";
            }else if(parkedVehicle.getZone_selected().contains("B")){
                selectedHours = "5";
            }else if(parkedVehicle.getZone_selected().contains("C")){
                selectedHours = "5";
            }else if(parkedVehicle.getZone_selected().contains("D")){
                selectedHours = "24";
            }else if(parkedVehicle.getZone_selected().contains("E")){
                selectedHours = "4";
            }else if(parkedVehicle.getZone_selected().contains("F")){
                selectedHours = "5";
            }else if(parkedVehicle.getZone_selected().contains("G")){
                selectedHours = "5";
            }
        }else if(Selected_choice ==6){
            selectedHours = "24";
        }
    }



    /**
     * Resets button labels 1 to 5 to their defaults and hides buttons 5 and 6, without reading the
     * zone.
     */
    private void Validate_Allowed_zone(String selectedParkZone) {
        Duration_choice1.setText("1");
        Duration_choice2.setText("2");
        Duration_choice3.setText("3");
        Duration_choice4.setText("4");
        Duration_choice5.setText("5");
        Duration_choice5.setVisibility(View.GONE);
        Duration_choice6.setVisibility(View.GONE);
    }
    /**
     * True only when the zone name contains "B".
     */
    public boolean is10H_Allowed(ParkingZoneItem selectedParkZone) {
        boolean allowd = false;
        if (selectedParkZone.getZoneName().contains("B") ) {
            allowd = true;
        }
        return allowd;
    }

    /**
     * Returns false for every zone.
     */
    public boolean is30min_Allowed(String selectedParkZone) {
        return false;
    }

    /**
     * True when the zone name contains "B" or "D".
     */
    public boolean is24H_Allowed(ParkingZoneItem selectedParkZone) {
        boolean allowd = false;
        if (selectedParkZone.getZoneName().contains("B") || selectedParkZone.getZoneName().contains("D")   ) {
            allowd = true;
        }
        return allowd;
    }
    /**
     * Moves the selector back to button 2, starting from the 168 dp slot, when it sits on button 5
     * in zones C, E, F or G, or on button 6 in zone A.
     */
    private void AppLySuitableAnimation(String selectedParkZone) {
        if ((selectedParkZone.contains("C") || selectedParkZone.contains("E") || selectedParkZone.contains("F") || selectedParkZone.contains("G")) && selectedNumber == 5) {
            translate(selectedNumber, 2, 168);
            selectedNumber=2;
        }
        if (selectedParkZone.contains("A") && selectedNumber ==6){
            translate(selectedNumber, 2, 168);
            selectedNumber=2;
        }
    }

    /**
     * Fades the separator dots from invisible to visible and back, each half taking 1 s after a 20
     * ms start offset, and repeats forever until cleared.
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
     * Countdown to the parked vehicle's expiry, updating the hours and minutes views every tick
     * and retiring the vehicle when time runs out.
     */
    public class CounterClass extends CountDownTimer {
        public CounterClass(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * At expiry, removes the vehicle from the cache, stops the blink and asks the dashboard
         * activity stored in RTA to refresh its parking tile.
         */
        @Override
        public void onFinish() {
            System.out.println("calendar__  the parking is finished .....");
            CashUtils.RemoveParkedVehicle(parkedVehicle);
            dots.clearAnimation();
            ((Dashboard1)RTA.dashboard1Activity).updateClickParkTile();
        }
        @Override
        public void onTick(long millisUntilFinished) {
            // Formats the remaining time as HH:MM with minutes taken within the hour. For example,
            // 3,900,000 ms is 1 hour and 65 - 60 = 5 minutes, which gives "01:05".
            String hm = String.format(Locale.US, "%02d:%02d",
                    TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)));
            try {
                String Hours = hm.split(":")[0];
                String Min = hm.split(":")[1];

                Remaining_time.setText(Hours);
                Remaining_time_min.setText(Min);
            }catch(Exception ex){
                ex.printStackTrace();
                dots.setVisibility(View.GONE);
                Remaining_time_min.setVisibility(View.GONE);
                Remaining_time.setText(hm);
            }

            // Under one hour, with fewer than 15 minutes left, the hours, minutes and dots turn
            // red; they are not turned back in this class.
            if(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)==0){
                if((TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)))<15){

                    Remaining_time.setTextColor(Color.parseColor("#ed3c42"));
                    Remaining_time_min.setTextColor(Color.parseColor("#ed3c42"));
                    dots.setTextColor(Color.parseColor("#ed3c42"));

                }
            }
        }
    }
}
