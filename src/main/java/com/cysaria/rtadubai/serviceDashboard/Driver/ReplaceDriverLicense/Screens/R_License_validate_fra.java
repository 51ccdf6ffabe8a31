/*
 * Validates a driver's license details before a license replacement. The user types or picks a
 * license number, issue date, traffic file number and birth year, the form checks their lengths,
 * and Replace_LicenseModel looks up the driver by traffic file number. When the lookup answers
 * through the delegate callbacks, the returned license number, issue date and birth year are
 * compared with what was typed. Only a full match caches the traffic number and moves the hosting
 * activity to the result screen. A new trace session ID is taken in onCreateView, and that stored
 * ID is marked failed on every mismatch or lookup error.
 */
package com.cysaria.rtadubai.serviceDashboard.Driver.ReplaceDriverLicense.Screens;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.lifeofcoding.cacheutlislibrary.CacheUtils;
import com.cysaria.rtadubai.Interfaces.ChangeReplaceLicenseView;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.alphaTrace.reports.TraceServices;
import com.cysaria.rtadubai.alphaTrace.traceMamagment.TraceManager;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.license;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.traffics;
import com.cysaria.rtadubai.backend.Entity.renew_driver_lisence.DriverDetialsByTrafficNoEntity;
import com.cysaria.rtadubai.backend.Model.Replace_LicenseModel;
import com.cysaria.rtadubai.projectUtils.GoogleAnalytics.GTM;
import com.cysaria.rtadubai.projectUtils.Utils.CustomFontTextView;
import com.cysaria.rtadubai.projectUtils.Utils.CustomProgressDialog;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;
import com.cysaria.rtadubai.projectUtils.local_Notifications_Utils.NotificationJsonUtils;
import com.cysaria.rtadubai.projectUtils.pop_ups.PopUp;
import com.cysaria.rtadubai.rightMenu.settingsMenu.link_add_traffic.DatePickerFragment_renew;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Fragment that both drives the form and receives the model's validate callbacks, so it must
 * register itself on the model before any lookup is started.
 */
public class R_License_validate_fra extends Fragment implements Replace_LicenseModel.Replace_License_ValidateDelegate{

    private View contentView;
    private RelativeLayout  titleLay;
    private ImageView       close;
    private CustomFontTextView scanTxt;
    private ImageView scanImg;
    private CustomFontTextView orFill;
    private CustomFontTextView      licenseNumber;
    private AutoCompleteTextView    licenseNumberTxt;
    private RelativeLayout      middleSection;
    private CustomFontTextView      issueDate;
    private RelativeLayout      issueDateRel;
    private CustomFontTextView      issueDateTxt;
    private ImageView           calender;
    private LinearLayout        traficLay;
    private CustomFontTextView      traficNumber;
    private AutoCompleteTextView traficNumberTxtt;
    private CustomFontTextView      birthYear;
    private EditText                birthTxt;
    private CustomFontTextView      next;
    private ImageView           image1;
    /**
     * Model that performs the traffic-file lookup and calls back into OnReplaceValidateSUCCESS or
     * OnReplaceValidateFAILLER; it is created once per onCreateView.
     */
    private Replace_LicenseModel replace_licenseModel;
    /**
     * Shown before each lookup and dismissed in both callbacks, so every request path must end in
     * one of them to release the dialog.
     */
    private ProgressDialog progressDialog;
    /**
     * Hosting activity cast to the view-switching interface; the cast fails if the fragment is
     * attached to an activity that does not implement it.
     */
    private ChangeReplaceLicenseView addViewDelegate;
    /**
     * Latest lookup result, read from the model at the start of the success callback.
     */
    private DriverDetialsByTrafficNoEntity driverDetialsByTrafficNoEntity;
    /**
     * Set only after all three comparisons pass; it is the copy handed to the caches and the
     * result screen.
     */
    private DriverDetialsByTrafficNoEntity  driverDetialsByTrafficNoEntity_instance;
    private String TFN;
    /**
     * Assigned from the traffic field only on a successful match, so it stays null until the first
     * full validation succeeds.
     */
    private String TrafficFileNumber;

    /**
     * Raw JSON notification payload; when non-null, onCreateView fills the form from it and starts
     * a lookup at once.
     */
    private String NotificationString;
    /**
     * CacheUtils file that holds the list of traffics objects behind the traffic-number drop-down.
     */
    private static final String CACHE_FILE_TRAFFIC_NUMBERS = "cache_file_traffics_number";
    /**
     * CacheUtils file that holds the list of license objects behind the license-number drop-down.
     */
    private static final String CASH_FILE_LICENSE_NUMBERS = "cache_file_license_number";

    /**
     * No-argument constructor used when the framework recreates the fragment; NotificationString
     * is then null, so the notification prefill is skipped.
     */
    public R_License_validate_fra(){

    }

    /**
     * Hides the soft keyboard for whichever view currently has focus. If no view has focus,
     * getCurrentFocus returns null, the resulting exception is caught, and the call does nothing.
     */
    public static void hideSoftKeyboard(Activity activity) {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        } catch (Exception err){
        }
    }

    /**
     * Carries a notification payload into the fragment through the constructor rather than
     * arguments, which is why the ValidFragment lint warning is suppressed.
     */
    @SuppressLint("ValidFragment")
    public R_License_validate_fra(String NotificationStr){
        this.NotificationString = NotificationStr;
    }
    /**
     * Binds every widget field from contentView, so it must run after the layout is inflated and
     * before any listener below touches those fields.
     */
    private void findViews(){
        titleLay        = (RelativeLayout)contentView.findViewById(R.id.title_lay);
        close         =   (ImageView)contentView.findViewById(R.id.close);

        scanTxt       = (CustomFontTextView)contentView.findViewById(R.id.scan_txt);
        scanImg       = (ImageView)contentView.findViewById(R.id.scan_img);

        orFill        = (CustomFontTextView)contentView.findViewById(R.id.or_fill);

        licenseNumber = (CustomFontTextView)contentView.findViewById(R.id.license_number);
        licenseNumberTxt = (AutoCompleteTextView) contentView.findViewById(R.id.license_number_txt);


        middleSection   = (RelativeLayout)contentView.findViewById(R.id.middle_section);


        issueDate      = (CustomFontTextView)contentView.findViewById(R.id.issue_date);
        issueDateRel   = (RelativeLayout)contentView.findViewById(R.id.issue_date_rel);
        issueDateTxt   = (CustomFontTextView)contentView.findViewById(R.id.issue_date_txt);
        calender       = (ImageView)contentView.findViewById(R.id.calender);
        traficLay      = (LinearLayout) contentView.findViewById(R.id.trafic_lay);

        traficNumber   = (CustomFontTextView) contentView.findViewById(R.id.trafic_number);
        traficNumberTxtt = (AutoCompleteTextView) contentView.findViewById(R.id.trafic_number_txtt);

        birthYear      = (CustomFontTextView)contentView.findViewById(R.id.birth_year);
        birthTxt       = (EditText)contentView.findViewById(R.id.birth_txt);

        next           = (CustomFontTextView)contentView.findViewById(R.id.next);

        image1         =(ImageView) contentView.findViewById(R.id.image1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Picks the layout by the stored locale code: en, ru and hi share the left-to-right layout
        // and ar gets its own mirrored one.
        if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")|| RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")){
          contentView = inflater.inflate(R.layout.fragment_r__license_validate_fra,container,false);
        } else if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("ar")){
          contentView = inflater.inflate(R.layout.fragment_r__license_validate_fra_ar,container,false);
        }

        // The activity is kept as the delegate that later swaps this screen for others, for
        // example from image1 or after a successful match.
        addViewDelegate = (ChangeReplaceLicenseView)getActivity();

        replace_licenseModel = new Replace_LicenseModel(getActivity());
        // Registering this fragment as the delegate must happen before getByTrafficFileNumber is
        // called, or the result would have nowhere to go.
        replace_licenseModel.set_Replace_license_validateDelegate(this);


            /// Start a new trace session for this service
        try{
            // Each visit to this screen takes the next session ID: the stored value is read,
            // incremented, written back and given to the model together with the service type. The
            // failure paths later read the same stored ID back to mark this session failed.
            Integer sessionID = CashUtils.getsessionID();
            sessionID++;
            CashUtils.setsessionID(sessionID);
            replace_licenseModel.setService(TraceServices.REPLACE_DRIVER_LICENSE);
            replace_licenseModel.setSessionID(sessionID);
        } catch (Exception err){
            err.printStackTrace();
        }


        // Installs keyboard-hiding touch handlers on the whole tree under renew_license_id before
        // findViews and the field listeners run.
        setupUI(contentView.findViewById(R.id.renew_license_id));

        progressDialog = CustomProgressDialog.ctor(getActivity());


        findViews();

        // Opens a date picker from the issue-date row and writes the chosen date into
        // issueDateTxt.
        issueDateRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                DatePickerFragment_renew newFragment = DatePickerFragment_renew.newInstance();
                newFragment.setListener(new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                        try{
                            // DatePicker months are zero-based, so one is added and values below
                            // ten get a leading zero. For example, day 5 with monthOfYear 2 gives
                            // "05-03-" followed by the year, the same dd-MM-yyyy form the success
                            // callback builds from the server date, which lets the two strings be
                            // compared directly.
                            String getday       = Integer.toString(dayOfMonth);
                            String getmonth     = Integer.toString(monthOfYear);
                            String getmonthS;
                            if (monthOfYear == 9 || monthOfYear > 9){
                                getmonthS = Integer.toString(monthOfYear + 1);
                            } else {
                                getmonthS = "0"+ Integer.toString(monthOfYear + 1);
                            }


                            String getdayS;
                            if (dayOfMonth >  9){
                                getdayS = Integer.toString(dayOfMonth);
                            } else {
                                getdayS = "0" + Integer.toString(dayOfMonth);
                            }

                            issueDateTxt.setText(getdayS + "-" + getmonthS + "-" + year);
                        } catch (Exception err){
                            err.printStackTrace();
                        }

                    }
                });
                try {
                    // Showing can throw if the fragment manager is no longer usable; the exception
                    // is printed and the click simply has no effect.
                    newFragment.show(getFragmentManager(), "datePicker");

                } catch (Exception err){

                    err.printStackTrace();

                }
            }
        });

        licenseNumberTxt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Pressing the keyboard's next action on the license field jumps straight to the
                // date picker; returning false lets the default editor handling still run.
                if (actionId == EditorInfo.IME_ACTION_NEXT){
                    issueDateRel.performClick();
                }
                return false;
            }
        });

        List<traffics> TrafficList;
        ArrayList<String> TrafficNumbers = new ArrayList<>();
        CacheUtils.configureCache(getActivity());
        Type dsInstanceType = new TypeToken<List<traffics>>() {
        }.getType();
        // The traffic drop-down is wired only when the cache file exists; with no cache, the field
        // has no adapter and no touch handler.
        List<traffics> cacheList = (List<traffics>) CacheUtils.readObjectFile(CACHE_FILE_TRAFFIC_NUMBERS, dsInstanceType);
        if (cacheList != null){
            TrafficList = cacheList;

            // Copies each cached traffic number into a plain string list for the adapter, keeping
            // the cache order.
            for (int i = 0; i < TrafficList.size(); i++){
                String traffic = TrafficList.get(i).getTraffic_number();
                TrafficNumbers.add(traffic);
            }

            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_dropdown_item_1line, TrafficNumbers);
            traficNumberTxtt.setAdapter(adapter);

            // Every touch opens the suggestion list even with no text typed; returning false lets
            // the normal focus and cursor handling continue.
            traficNumberTxtt.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    try {
                        traficNumberTxtt.showDropDown();
                    } catch (Exception err){ err.printStackTrace(); }
                    return false;
                }
            });
        }

        image1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches the host activity to another view with the driver detail title.
                addViewDelegate.ChangeViewTo(1,false , getResources().getString(R.string.driver_detail));
            }
        });

            /// Load License
        CacheUtils.configureCache(getActivity());
        Type listType = new TypeToken<List<license>>() {}.getType();
        // Unlike the traffic list, the license drop-down is always wired; a missing cache file
        // becomes an empty list, so the adapter just has no suggestions.
        List<license> CasheIdes = (List<license>) CacheUtils.readObjectFile(CASH_FILE_LICENSE_NUMBERS , listType);
        if(CasheIdes == null){
            CasheIdes = new ArrayList<>();
        }

        ArrayList<String> licenseIDs = new ArrayList<>();

        for(int i=0;i<CasheIdes.size();i++){
            String id = CasheIdes.get(i).getLicense_number();
            licenseIDs.add(id);
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_dropdown_item_1line, licenseIDs);
        licenseNumberTxt.setAdapter(adapter);

        // Every touch opens the license suggestions without typing; false keeps the default touch
        // behaviour.
        licenseNumberTxt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                try { licenseNumberTxt.showDropDown(); } catch (Exception err){ err.printStackTrace(); }
                return false;
            }
        });

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Styles, colours and label texts of all four fields are reset first, so
                // highlights from an earlier failed attempt are cleared before the checks run
                // again.
                licenseNumberTxt.setBackgroundResource(R.drawable.edit_texttttt);
                issueDateTxt.setBackgroundResource(R.drawable.edit_texttttt);
                traficNumberTxtt.setBackgroundResource(R.drawable.edit_texttttt);
                birthTxt.setBackgroundResource(R.drawable.edit_texttttt);

                licenseNumber.setTextColor(Color.parseColor("#000000"));
                issueDate.setTextColor(Color.parseColor("#000000"));
                traficNumber.setTextColor(Color.parseColor("#000000"));
                birthYear.setTextColor(Color.parseColor("#000000"));

                licenseNumber.setText(getString(R.string.License_Number));
                issueDate.setText(getString(R.string.issue_date));
                traficNumber.setText(getString(R.string.Traffic_File_Number));
                birthYear.setText(getString(R.string.birth_year));


                // Analytics helper used to report each field that fails validation.
                GTM manager = GTM.newInstance(getActivity());

                // The form is rejected if the license number is empty or longer than 9 characters,
                // the issue date is empty, the traffic number is shorter than 8 characters, or the
                // birth year is shorter than 4 characters. For example, a 7-character traffic
                // number fails even when every other field is valid. Only lengths are checked
                // here; the content is checked against the server record in the success callback.
                if (licenseNumberTxt.getText().toString().length() > 9 || licenseNumberTxt.getText().toString().length() == 0 || issueDateTxt.getText().toString().length() == 0  || traficNumberTxtt.getText().toString().length() < 8   || birthTxt.getText().toString().length() < 4){

                    // Each failing field is handled separately, so several fields can be marked
                    // red in one attempt and each failure sends its own analytics event.
                    if (licenseNumberTxt.getText().toString().length() > 9 || licenseNumberTxt.getText().toString().length() == 0){
                        licenseNumber.setText(getResources().getString(R.string.license_num_warning));
                        licenseNumber.setTextColor(Color.parseColor("#ee0000"));

                        manager.FormValidation(getResources().getString(R.string.GA_invalid_input), getResources().getString(R.string.GA_license_number));
                        licenseNumberTxt.setBackgroundResource(R.drawable.roundedallsides_hares_red);
                        licenseNumberTxt.setHintTextColor(Color.parseColor("#ee0000"));


                        // Gravity follows the locale so the red hint lines up with the text
                        // direction: left for en, ru and hi, right for ar.
                        if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")|| RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")){

                              licenseNumberTxt.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);

                        } else if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("ar")){

                            licenseNumberTxt.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);

                        }
                    }


                    // The issue date keeps its normal label and is marked only by colour,
                    // background and hint.
                    if (issueDateTxt.getText().toString().length() == 0){
                        issueDate.setTextColor(Color.parseColor("#ee0000"));

                        manager.FormValidation(getResources().getString(R.string.GA_invalid_input), getResources().getString(R.string.GA_license_issue_date));
                        issueDateTxt.setBackgroundResource(R.drawable.roundedallsides_hares_red);
                        issueDateTxt.setHintTextColor(Color.parseColor("#ee0000"));


                        if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")|| RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")){

                              issueDateTxt.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);

                        } else if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("ar")){

                            issueDateTxt.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);

                        }
                    }


                    // The traffic label is replaced with the digit-count warning in addition to
                    // the red styling.
                    if (traficNumberTxtt.getText().toString().length() < 8){
                        traficNumber.setText(getString(R.string.traffic_digits_warning));
                        traficNumber.setTextColor(Color.parseColor("#ee0000"));

                        manager.FormValidation(getResources().getString(R.string.GA_invalid_input), getResources().getString(R.string.GA_traffic_file_number));
                        traficNumberTxtt.setBackgroundResource(R.drawable.roundedallsides_hares_red);
                        traficNumberTxtt.setHintTextColor(Color.parseColor("#ee0000"));


                        if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")|| RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")){

                              traficNumberTxtt.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);

                        } else if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("ar")){

                            traficNumberTxtt.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);

                        }
                    }


                    // Like the issue date, the birth year is marked by colour and styling only,
                    // with its label text left as reset above.
                    if (birthTxt.getText().toString().length() < 4){
                        birthYear.setTextColor(Color.parseColor("#ee0000"));

                        manager.FormValidation(getResources().getString(R.string.GA_invalid_input), getResources().getString(R.string.GA_birth_year));
                        birthTxt.setBackgroundResource(R.drawable.roundedallsides_hares_red);
                        birthTxt.setHintTextColor(Color.parseColor("#ee0000"));


                        if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")|| RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")){

                              birthTxt.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);

                        } else if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("ar")){

                            birthTxt.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);

                        }
                    }

                } else {
                    try {
                    // The dialog is shown only if not already visible, which avoids stacking it
                    // when the button is pressed during a pending lookup.
                    if (!progressDialog.isShowing())
                        progressDialog.show();
                        TFN = traficNumberTxtt.getText().toString();

                        // Starts the lookup by traffic file number only; the license number, issue
                        // date and birth year are compared locally when the result arrives.
                        replace_licenseModel.getByTrafficFileNumber(traficNumberTxtt.getText().toString());
                     } catch (NullPointerException err){ err.printStackTrace(); }
                }

            } });

        try{
            // A logged-in user with a cached last license gets the form prefilled. The issue date
            // is formatted as dd-MM-yyyy and the birth date as a four-digit year, the same forms
            // used in the success callback, so an unedited prefill compares equal to the server
            // values.
            if(RTA.loggedin && CashUtils.GetUserLastLicense() != null){
                DriverDetialsByTrafficNoEntity lastLicense = CashUtils.GetUserLastLicense();
                licenseNumberTxt.setText(lastLicense.getLicenseNo());

                DateFormat formatter = new SimpleDateFormat("dd-MM-yyyy",Locale.US);

                String formatedDate = formatter.format(lastLicense.getIssueDate());

                issueDateTxt.setText(formatedDate);

                traficNumberTxtt.setText(lastLicense.getTrafficNo());

                DateFormat formatter2 = new SimpleDateFormat("yyyy",Locale.US);

                String birthdate = formatter2.format(lastLicense.getBirthDate());
                birthTxt.setText(birthdate);
            }
        } catch (Exception err){err.printStackTrace();}




        // Builds the license data from the notification JSON and starts a lookup without waiting
        // for the next button. Any parse or null-date exception is printed and leaves the form as
        // it is.
        if (NotificationString != null){
            try{
                DriverDetialsByTrafficNoEntity licensedata = NotificationJsonUtils.GetLicense(new JSONObject(NotificationString));

                licenseNumber.setText(licensedata.getLicenseNo());


                // Issue Date
                Calendar cal = Calendar.getInstance();
                // Calendar.MONTH is zero-based, hence the +1; day and month are zero-padded to
                // match the dd-MM-yyyy string the success callback compares against.
                cal.setTime(licensedata.getIssueDate());
                int days = cal.get(Calendar.DAY_OF_MONTH);
                int month = cal.get(Calendar.MONTH);
                String daysb;
                if (days < 10){
                    daysb = "0" + days;
                } else {
                    daysb = days + "";
                }

                String daysm;
                if (month + 1 < 10){
                    daysm = "0" + (month + 1);
                } else {
                    daysm = "" + (month + 1);
                }


                issueDateTxt.setText(daysb + "-" + daysm + "-" + cal.get(Calendar.YEAR));




                traficNumber.setText(TrafficFileNumber);

                //Birth Date

                Calendar c = Calendar.getInstance();
                // Only the year of the birth date is written, matching the yyyy value compared on
                // success.
                c.setTime(licensedata.getBirthDate());
                birthTxt.setText(""+c.get(Calendar.YEAR));




                System.out.println("license : here");


                // The lookup runs with the traffic field's current text, without the length checks
                // that the next button applies.
                if (!progressDialog.isShowing())
                    progressDialog.show();
                TFN = traficNumberTxtt.getText().toString();
                replace_licenseModel.getByTrafficFileNumber(traficNumberTxtt.getText().toString());







            }catch (Exception err){err.printStackTrace();}
        }

        return contentView ;
    }

    /**
     * Stores the traffic file number in the default shared preferences under "trafficNo" with a
     * synchronous commit, and mirrors it in RTA.TFN_found for in-memory use.
     */
    private void cashthis_userTFN(String trafficF){
        SharedPreferences preferences =  PreferenceManager.getDefaultSharedPreferences(getActivity());
        preferences.edit().putString("trafficNo",trafficF).commit();
        RTA.TFN_found = trafficF;
    }

    /**
     * Adds a traffic number to the cached traffic list if no entry equals it ignoring case, then
     * rewrites the whole file. The file is written even when nothing was added.
     */
    private void cash_this(String new_traffic){
        CacheUtils.configureCache(getActivity());

        Type listType = new TypeToken<List<traffics>>() {
        }.getType();
        List<traffics> CasheIdes = (List<traffics>) CacheUtils.readObjectFile(CACHE_FILE_TRAFFIC_NUMBERS, listType);
        if(CasheIdes == null)
            CasheIdes = new ArrayList<>();

        boolean ismatched = false;

        // The scan does not stop at the first match; it only sets the flag, so the whole list is
        // always visited.
        for(int i=0;i<CasheIdes.size();i++){
            String id = CasheIdes.get(i).getTraffic_number();
            if(id.equalsIgnoreCase(new_traffic)){
                ismatched = true;
            }
        }

        if (!ismatched){
            CasheIdes.add(new traffics(new_traffic));
        }



        CacheUtils.writeObjectFile(CACHE_FILE_TRAFFIC_NUMBERS, CasheIdes);

        CacheUtils.configureCache(getActivity());
    }

    /**
     * Same read, case-insensitive de-duplication and full rewrite as cash_this, applied to the
     * license-number cache file.
     */
    private void cash_this_license(String license_id){
        CacheUtils.configureCache(getActivity());
        Type listType = new TypeToken<List<license>>() {}.getType();
        List<license> CasheIdes = (List<license>) CacheUtils.readObjectFile(CASH_FILE_LICENSE_NUMBERS , listType);
        if(CasheIdes == null)
            CasheIdes = new ArrayList<>();


        boolean ismatched = false;

        for(int i=0;i<CasheIdes.size();i++){
            String id = CasheIdes.get(i).getLicense_number();
            if(id.equalsIgnoreCase(license_id.toString())){
                ismatched = true;
            }
        }

        if (!ismatched){
            CasheIdes.add(new license(license_id));
        }

        CacheUtils.writeObjectFile(CASH_FILE_LICENSE_NUMBERS , CasheIdes);

        CacheUtils.configureCache(getActivity());
    }

    /**
     * Walks the view tree depth first. Every view that is not an EditText hides the keyboard when
     * touched, and since AutoCompleteTextView extends EditText, the input fields keep their own
     * touch handling. Returning false leaves the touch to the view's normal processing.
     */
    public void setupUI(View view) {

        // Set up touch listener for non-text box views to hide keyboard.
        if(!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    hideSoftKeyboard(getActivity());
                    return false;
                }
            });
        }

        //If a layout container, iterate over children and seed recursion.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupUI(innerView);
            }
        }
    }

    /**
     * Called by the model when the lookup succeeds. Formats the returned issue date as dd-MM-yyyy
     * and the birth date as yyyy, then compares, in order, the license number, the issue date and
     * the birth year with the typed text. All comparisons are exact and case-sensitive.
     */
    @Override
    public void OnReplaceValidateSUCCESS() {
        progressDialog.dismiss();
        DateFormat formatter = new SimpleDateFormat("dd-MM-yyyy",Locale.US);
        driverDetialsByTrafficNoEntity = replace_licenseModel.getDriverDetialsByTrafficNoEntity();

        /// Check inputed data with result
        String issueDate = formatter.format(driverDetialsByTrafficNoEntity.getIssueDate());

        SimpleDateFormat format = new SimpleDateFormat("yyyy",Locale.US);
        String birthYear = format.format(driverDetialsByTrafficNoEntity.getDriverInfo_birthDate());


        // The first mismatching field ends the check: the dialog dismissal is posted to the UI
        // thread, the trace session is marked failed, and one generic error popup is shown.
        if (!licenseNumberTxt.getText().toString().equals(driverDetialsByTrafficNoEntity.getLicenseNo())){

            getActivity().runOnUiThread(new Runnable(){
                @Override
                public void run(){
                    progressDialog.dismiss();
                }
            });


        /// Mark the trace session as failed
            try {
                // Reads the session ID stored in onCreateView, so the failure is recorded against
                // this screen's session as long as nothing else has changed the stored value.
                Integer sessionID = CashUtils.getsessionID();
                TraceManager gg = TraceManager.newInstance(RTA.getContext());
                gg.UpdateServiceStausToFailure(sessionID);
            } catch (Exception eerr) {
                eerr.printStackTrace();
            }


        PopUp.uiShowError_Portraite(getActivity(), getResources().getString(R.string.error), getResources().getString(R.string.please_check));

        } else if (!issueDateTxt.getText().toString().equals(issueDate)) {

            getActivity().runOnUiThread(new Runnable(){
                @Override
                public void run(){
                    progressDialog.dismiss();
                }
            });

        /// Mark the trace session as failed
            try {
                Integer sessionID = CashUtils.getsessionID();
                TraceManager gg = TraceManager.newInstance(RTA.getContext());
                gg.UpdateServiceStausToFailure(sessionID);
            } catch (Exception eerr) {
                eerr.printStackTrace();
            }

        PopUp.uiShowError_Portraite(getActivity(), getResources().getString(R.string.error), getResources().getString(R.string.please_check));

        } else if (!birthTxt.getText().toString().equals(birthYear)){

            getActivity().runOnUiThread(new Runnable(){
                @Override
                public void run(){
                    progressDialog.dismiss();
                }
            });

        /// Mark the trace session as failed
            try {
                Integer sessionID = CashUtils.getsessionID();
                TraceManager gg = TraceManager.newInstance(RTA.getContext());
                gg.UpdateServiceStausToFailure(sessionID);
            } catch (Exception eerr) {
                eerr.printStackTrace();
            }

        PopUp.uiShowError_Portraite(getActivity(), getResources().getString(R.string.error), getResources().getString(R.string.please_check));

        } else {
            /// Data Are Correct, So show new Fragment
            driverDetialsByTrafficNoEntity_instance = driverDetialsByTrafficNoEntity;

            TrafficFileNumber = traficNumberTxtt.getText().toString();
            cashthis_userTFN(TrafficFileNumber);
            if (!RTA.loggedin) {
                CashUtils.CacheTraffic(driverDetialsByTrafficNoEntity_instance, true ,true);
                CashUtils.CachLicenseInfo(driverDetialsByTrafficNoEntity_instance, true ,true);
            }
            CashUtils.cash_this_license(driverDetialsByTrafficNoEntity_instance.getLicenseNo());
            ChangeReplaceLicenseView cab = (ChangeReplaceLicenseView) getActivity();


            // Hands the traffic number and the validated entity to the activity, which replaces
            // this screen with the result screen.
            cab.ChangeViewToResultScreen(1,TrafficFileNumber, driverDetialsByTrafficNoEntity_instance,false,null);


        }


    }

    /**
     * Called by the model when the lookup fails. The dialog is dismissed and the trace session is
     * marked failed in both branches.
     */
    @Override
    public void OnReplaceValidateFAILLER(String error) {

        progressDialog.dismiss();

        // An error of "check", ignoring case, gets the please-check message that the mismatch
        // paths also show.
        if (error.equalsIgnoreCase("check")){

        /// Mark the trace session as failed
            try {
                Integer sessionID = CashUtils.getsessionID();
                TraceManager gg = TraceManager.newInstance(RTA.getContext());
                gg.UpdateServiceStausToFailure(sessionID);
            } catch (Exception eerr) {
                eerr.printStackTrace();
            }

        PopUp.uiShowError_Portraite(getActivity(), getResources().getString(R.string.error), getResources().getString(R.string.please_check));


        } else {
        /// Mark the trace session as failed
            try {
                Integer sessionID = CashUtils.getsessionID();
                TraceManager gg = TraceManager.newInstance(RTA.getContext());
                gg.UpdateServiceStausToFailure(sessionID);
            } catch (Exception eerr) {
                eerr.printStackTrace();
            }
        // Any other error shows the error popup with an empty title and an empty message.
        PopUp.uiShowError_Portraite(getActivity(),"","");
    }
    }
}
