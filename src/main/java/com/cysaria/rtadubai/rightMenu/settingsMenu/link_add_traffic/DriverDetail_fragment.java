/*
 * Collects a driver's license number, license issue date, traffic file number and birth year, and
 * checks them on the device. It then asks DriverDetailModel for the driver record behind the
 * traffic file number. If that record's license number, issue date and birth year match what was
 * typed, the same model is asked to link the traffic file number. The model reports back through
 * the two delegate interfaces this fragment implements. The lookup success handler stores the
 * record and number in fields, and the link success handler then persists and caches them. One
 * progress dialog covers both requests and is dismissed by whichever callback ends the flow.
 */
package com.cysaria.rtadubai.rightMenu.settingsMenu.link_add_traffic;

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
import com.cysaria.rtadubai.Interfaces.LinkAddViewDelegate;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.license;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.traffics;
import com.cysaria.rtadubai.backend.Entity.renew_driver_lisence.DriverDetialsByTrafficNoEntity;
import com.cysaria.rtadubai.backend.Model.DriverDetailModel;
import com.cysaria.rtadubai.projectUtils.GoogleAnalytics.GTM;
import com.cysaria.rtadubai.projectUtils.Utils.CustomFontTextView;
import com.cysaria.rtadubai.projectUtils.Utils.CustomProgressDialog;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;
import com.cysaria.rtadubai.projectUtils.pop_ups.PopUp;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The form runs as two chained requests: a lookup whose callbacks verify the typed fields, then a
 * link request whose callbacks finish or report the outcome.
 */
public class DriverDetail_fragment extends Fragment implements DriverDetailModel.DriverDetialsByTrafficNoDelegate, DriverDetailModel.LinkTrafficNumberDelegate{

    /**
     * The host activity, cast in onCreateView, so any activity hosting this fragment must
     * implement LinkAddViewDelegate or the cast throws ClassCastException.
     */
    private LinkAddViewDelegate addViewDelegate;
    private RelativeLayout titleLay;
    private ImageView close;
    private CustomFontTextView scanTxt;
    private ImageView scanImg;
    private CustomFontTextView orFill;
    private CustomFontTextView licenseNumber;
    private AutoCompleteTextView licenseNumberTxt;

    private RelativeLayout middleSection;
    private CustomFontTextView issueDate;
    private RelativeLayout issueDateRel;
    private CustomFontTextView issueDateTxt;
    private ImageView calender;
    private EditText birthTxt;
    private LinearLayout traficLay;
    private CustomFontTextView traficNumber;
    private CustomFontTextView birthYear;
    private AutoCompleteTextView traficNumberTxtt;
    private CustomFontTextView next;
    private ImageView image1;
    /**
     * The most recent lookup result, overwritten on every successful lookup before it is compared
     * with the form.
     */
    private DriverDetialsByTrafficNoEntity driverDetialsByTrafficNoEntity;
    /**
     * A copy of the lookup result taken only after all three fields matched, so the link success
     * handler caches the record that was actually verified.
     */
    private DriverDetialsByTrafficNoEntity driverDetialsByTrafficNoEntity_instance;
    /**
     * The traffic file number as typed when verification passed, used later for SharedPreferences
     * and the confirmation text, so edits made while the link request runs do not change them.
     */
    private String TrafficFileNumber;
    private DriverDetailModel driverDetailModel;
    private ProgressDialog progressDialog;

    /**
     * When no view has focus, getCurrentFocus returns null and the resulting exception is caught,
     * so the call simply does nothing.
     */
    public static void hideSoftKeyboard(Activity activity) {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e){

        }
    }

    /**
     * Relies on contentView already being inflated, so it must run after the layout choice in
     * onCreateView and before any listener is attached to these fields.
     */
    private void findViews(){
        titleLay = (RelativeLayout)contentView.findViewById(R.id.title_lay);
        close = (ImageView)contentView.findViewById(R.id.close);
        scanTxt = (CustomFontTextView)contentView.findViewById(R.id.scan_txt);
        scanImg = (ImageView)contentView.findViewById(R.id.scan_img);
        orFill = (CustomFontTextView)contentView.findViewById(R.id.or_fill);
        licenseNumber = (CustomFontTextView)contentView.findViewById(R.id.license_number);
        licenseNumberTxt = (AutoCompleteTextView)contentView.findViewById(R.id.license_number_txt);
        middleSection = (RelativeLayout)contentView.findViewById(R.id.middle_section);
        issueDate = (CustomFontTextView)contentView.findViewById(R.id.issue_date);
        issueDateRel = (RelativeLayout)contentView.findViewById(R.id.issue_date_rel);
        issueDateTxt = (CustomFontTextView)contentView.findViewById(R.id.issue_date_txt);

        calender = (ImageView)contentView.findViewById(R.id.calender);
        traficLay = (LinearLayout)contentView.findViewById(R.id.trafic_lay);
        traficNumber = (CustomFontTextView)contentView.findViewById(R.id.trafic_number);

        traficNumberTxtt = (AutoCompleteTextView)contentView.findViewById(R.id.trafic_number_txtt);
        birthYear = (CustomFontTextView)contentView.findViewById(R.id.birth_year);
        birthTxt = (EditText)contentView.findViewById(R.id.birth_txt);

        next = (CustomFontTextView)contentView.findViewById(R.id.next);
        image1 = (ImageView)contentView.findViewById(R.id.image1);
    }





    /**
     * Walks the view tree depth first. Every view that is not an EditText gets a touch listener
     * that hides the keyboard, so tapping outside a field closes it. AutoCompleteTextView extends
     * EditText, so the autocomplete fields are skipped and keep the listeners set later.
     */
    public void setupUI(View view) {

        //Set up touch listener for non-text box views to hide keyboard.
        if(!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    hideSoftKeyboard(getActivity());
                    // Returning false leaves the touch unconsumed, so buttons and other views
                    // under the finger still receive it.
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
     * Root of the inflated layout, shared by findViews and setupUI.
     */
    private View contentView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The "en", "ru" and "hi" locales use the left-to-right layout and "ar" uses the mirrored
        // _ar layout; the same locale split later picks left or right gravity for fields marked
        // invalid.
        if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")){
            contentView = inflater.inflate(R.layout.fragment_driver_detail_fragment, container, false);
        }else if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("ar")){
            contentView = inflater.inflate(R.layout.fragment_driver_detail_fragment_ar, container, false);
        }
        // Both callbacks are registered on the model before any request can be made, since the
        // lookup and link results arrive only through these delegates.
        addViewDelegate = (LinkAddViewDelegate)getActivity();
        driverDetailModel = new DriverDetailModel(getActivity());
        driverDetailModel.setContext(getActivity());
        driverDetailModel.setDriverDetialsByTrafficNoDelegate(this);
        driverDetailModel.setLinkTrafficNumber(this);
        // Keyboard hiding is wired on the subtree rooted at renew_license_id, so only views inside
        // that container get the listener.
        setupUI(contentView.findViewById(R.id.renew_license_id));
        SharedPreferences sh = PreferenceManager.getDefaultSharedPreferences(getActivity());
        System.out.println("the user id  : "+sh.getString("user_id", " mail not found"));
        // The user id falls back to an empty string when absent; the println above uses a
        // different fallback text, so the log and the model can show different values for a
        // missing id.
        driverDetailModel.setUserid(sh.getString("user_id",""));

        // Created once per view and shared by both request flows, which is why each callback
        // checks isShowing before dismissing.
        progressDialog = CustomProgressDialog.ctor(getActivity());
        findViews();
        // Tapping the issue date row opens a date picker whose result is written into issueDateTxt
        // in the same dd-MM-yyyy form that onDriverDetialsByTrafficNoSuccess formats the server
        // date with; if one format changes, the other must too.
        issueDateRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatePickerFragment_renew newFragment = null;
                newFragment = DatePickerFragment_renew.newInstance();
                // Writes the picked date as dd-MM-yyyy
                newFragment.setListener(new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        try{
                            String monthS = Integer.toString(monthOfYear);
                            String dayS = Integer.toString(dayOfMonth);
                            // DatePickerDialog months are zero-based, so 1 is added before
                            // padding; padding applies while monthOfYear is below 9. For example,
                            // monthOfYear 8 becomes "09" and monthOfYear 9 becomes "10".
                            monthS = (monthOfYear < 9) ? "0" + Integer.toString(monthOfYear + 1) : Integer.toString(monthOfYear + 1);
                            dayS = (dayOfMonth <= 9) ? "0" + Integer.toString(dayOfMonth) : Integer.toString(dayOfMonth);
                            // Example: monthOfYear 2 and dayOfMonth 7 give "07-03-" followed by
                            // the four-digit year.
                            issueDateTxt.setText(dayS + "-" + (monthS) + "-" + year);
                        }catch (Exception e){

                        }
                    }
                });
                try {
                    newFragment.show(getFragmentManager(), "datePicker");
                } catch (Exception e) {

                }
            }
        });
        licenseNumberTxt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Pressing the keyboard's Next action on the license field opens the date picker
                // by simulating a tap on the date row. Returning false still lets the default Next
                // handling run.
                if(actionId == (EditorInfo.IME_ACTION_NEXT)){
                    issueDateRel.performClick();
                }
                return false;
            }
        });

        // Autocomplete suggestions for the traffic number come from the list of traffics objects
        // stored under CACHE_FILE_TRAFFIC_NUMBERS. When that file yields null, no adapter or touch
        // listener is set on this field.
        ArrayList<String> tag_ids2 = new ArrayList<>();
        // read cached traffic file numbers for the autocomplete list
        CacheUtils.configureCache(getActivity());
        List<traffics> myClassList33= (List<traffics>) CacheUtils.readObjectFile(CACHE_FILE_TRAFFIC_NUMBERS, new TypeToken<List<traffics>>() {}.getType());
        if (myClassList33 != null){
            for(int i =0 ; i < myClassList33.size() ; i++){
                tag_ids2.add(myClassList33.get(i).getTraffic_number());
                System.out.println("traffic cashed 2  the card added is " + myClassList33.toString());
            }
            System.out.println("traffic cashed  2 all cashed tags " + tag_ids2.toString());
            traficNumberTxtt.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_dropdown_item_1line, tag_ids2));
            // Touching the field shows every cached number at once instead of waiting for typed
            // characters; false keeps normal focus and cursor handling.
            traficNumberTxtt.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    try{
                        traficNumberTxtt.showDropDown();
                    }catch (Exception e){

                    }
                    return false;
                }
            });

        }

        image1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hands navigation back to the host activity with view index 1 and the
                // driver_detail title.
                addViewDelegate.AddView(1, false,getResources().getString(R.string.driver_detail));
            }
        });
        //-----read license from cash file
        CacheUtils.configureCache(getActivity());
        // Unlike the traffic list, a missing license cache becomes an empty list, so the license
        // field always gets an adapter, possibly with no entries.
        List<license> myClassListt = (List<license>) CacheUtils.readObjectFile(CASH_FILE_LICENSE_NUMBERS, new TypeToken<List<license>>() {}.getType());

        if (myClassListt == null){
            myClassListt = new ArrayList<>();
        }

        ArrayList<String > licesnse = new ArrayList<>();
        for (int i = 0 ;i<myClassListt.size() ; i++){
            licesnse.add(myClassListt.get(i).getLicense_number());
        }
        licenseNumberTxt.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_dropdown_item_1line, licesnse));
        licenseNumberTxt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                try{
                    licenseNumberTxt.showDropDown();
                }catch (Exception e){

                }
                return false;
            }
        });

        // Each tap first restores every label and field to its normal text and style, then
        // validates. Markers from an earlier failed tap are cleared before only the currently
        // failing fields are marked again.
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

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

                GTM manager = GTM.newInstance(getActivity());
                // Field rules: the license number needs 1 to 9 characters, the issue date must be
                // set, the traffic number needs at least 8 characters and the birth year at least
                // 4. For example, a 10-character license fails even when the rest are valid.
                if (licenseNumberTxt.getText().toString().length() <= 9 && licenseNumberTxt.getText().toString().length() != 0 && issueDateTxt.getText().toString().length() != 0 && traficNumberTxtt.getText().toString().length() >= 8
                        && birthTxt.getText().toString().length() >= 4) {
                    try{
                        // The dialog is only shown when not already visible; it stays up through
                        // the lookup and, if verification passes, through the link request.
                        if (!progressDialog.isShowing()){
                            progressDialog.show();
                        }
                        // Starts the lookup; the result arrives in
                        // onDriverDetialsByTrafficNoSuccess or onDriverDetialsByTrafficNoFail.
                        driverDetailModel.getByTrafficFileNumber(traficNumberTxtt.getText().toString());

                    }catch (NullPointerException ex){
                        ex.printStackTrace();
                    }

                } else {
                    // The four checks below are independent, so every failing field is marked in
                    // one pass. Each failure also sends its own FormValidation event through GTM.
                    if (licenseNumberTxt.getText().toString().length() > 9 || licenseNumberTxt.getText().toString().length() == 0) {
                        licenseNumber.setText(getResources().getString(R.string.license_num_warning));
                        licenseNumber.setTextColor(Color.parseColor("#ee0000"));
                        manager.FormValidation(getResources().getString(R.string.GA_invalid_input), getResources().getString(R.string.GA_license_number));
                        licenseNumberTxt.setBackgroundResource(R.drawable.roundedallsides_hares_red);
                        licenseNumberTxt.setHintTextColor(Color.parseColor("#ee0000"));
                        if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
                            licenseNumberTxt.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                        } else if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("ar")) {
                            licenseNumberTxt.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                        }
                    }
                    // The issue date label keeps its text and only turns red, unlike the license
                    // and traffic labels, which switch to warning strings.
                    if (issueDateTxt.getText().toString().length() == 0) {

                        issueDate.setTextColor(Color.parseColor("#ee0000"));
                        manager.FormValidation(getResources().getString(R.string.GA_invalid_input), getResources().getString(R.string.GA_license_issue_date));
                        issueDateTxt.setBackgroundResource(R.drawable.roundedallsides_hares_red);
                        issueDateTxt.setHintTextColor(Color.parseColor("#ee0000"));
                        if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
                            issueDateTxt.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                        } else if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("ar")) {
                            issueDateTxt.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                        }
                    }
                    // A 7-character entry such as "1234567" lands here and swaps the label text
                    // for the traffic_digits_warning string.
                    if (traficNumberTxtt.getText().toString().length() < 8) {
                        traficNumber.setText(getString(R.string.traffic_digits_warning));
                        traficNumber.setTextColor(Color.parseColor("#ee0000"));
                        manager.FormValidation(getResources().getString(R.string.GA_invalid_input), getResources().getString(R.string.GA_traffic_file_number));
                        traficNumberTxtt.setBackgroundResource(R.drawable.roundedallsides_hares_red);
                        traficNumberTxtt.setHintTextColor(Color.parseColor("#ee0000"));
                        if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
                            traficNumberTxtt.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                        } else if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("ar")) {
                            traficNumberTxtt.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                        }
                    }
                    // Only the length is checked, so "12345" passes here; whether the year is
                    // right is decided later by comparing it with the server's birth date.
                    if (birthTxt.getText().toString().length() < 4) {
                        birthYear.setTextColor(Color.parseColor("#ee0000"));
                        manager.FormValidation(getResources().getString(R.string.GA_invalid_input), getResources().getString(R.string.GA_birth_year));
                        birthTxt.setBackgroundResource(R.drawable.roundedallsides_hares_red);
                        birthTxt.setHintTextColor(Color.parseColor("#ee0000"));
                        if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {

                            birthTxt.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                        } else if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("ar")) {
                            birthTxt.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                        }
                    }
                }

            }
        });
        return contentView;
    }

    /**
     * Cache file names shared by the autocomplete readers in onCreateView and the writers
     * cash_this and cash_this_license.
     */
    private static final String CACHE_FILE_TRAFFIC_NUMBERS = "cache_file_traffics_number";
    private static final String CASH_FILE_LICENSE_NUMBERS = "cache_file_license_number";
    @Override
    public void onDriverDetialsByTrafficNoSuccess() {
        System.out.println("tra ,in the success ...");
        // The server issue date is formatted with Locale.US as dd-MM-yyyy, the same shape the date
        // picker writes. This makes the plain string comparison below meaningful.
        DateFormat df = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        driverDetialsByTrafficNoEntity = driverDetailModel.getDriverDetialsByTrafficNoEntity();
        System.out.println("Date hoho befor ----" + driverDetialsByTrafficNoEntity.getIssueDate());
        String hoho = df.format(driverDetialsByTrafficNoEntity.getIssueDate());

        // Only the year of the birth date is kept, so it can be compared with the birth year typed
        // as text.
        SimpleDateFormat nas = new SimpleDateFormat("yyyy", Locale.US);
        String ma = nas.format(driverDetialsByTrafficNoEntity.getDriverInfo_birthDate());


        System.out.println("Date hoho  --------- " + hoho.toString());
        System.out.println("Date issueDateTxt -- " + issueDateTxt.getText().toString());

        System.out.println("birth data from server :  " + ma);
        System.out.println("birth data ----------- :  " + birthTxt.getText().toString());


        //! r license is incorrect
        //! issue date is incorrect
        //! birth year is not correct
        if (!licenseNumberTxt.getText().toString().equals(driverDetialsByTrafficNoEntity.getLicenseNo())) {
            // Checks run in order (license, issue date, birth year) and stop at the first
            // mismatch. Each mismatch shows the same please_check popup, so the user is not told
            // which field differed. Comparisons use exact, case-sensitive equals, so stray spaces
            // or different case count as a mismatch.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressDialog.dismiss();
                }
            });
            PopUp.uiShowError_Portraite(getActivity(), getResources().getString(R.string.error), getResources().getString(R.string.please_check));
        } else if (!issueDateTxt.getText().toString().equals(hoho)) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressDialog.dismiss();
                }
            });
            PopUp.uiShowError_Portraite(getActivity(), getResources().getString(R.string.error), getResources().getString(R.string.please_check));
        } else if (!birthTxt.getText().toString().equals(ma)) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressDialog.dismiss();
                }
            });
            PopUp.uiShowError_Portraite(getActivity(), getResources().getString(R.string.error), getResources().getString(R.string.please_check));
        } else {

            System.out.println("success . . . . ");
            System.out.println("tile , the driverDetails : "+driverDetialsByTrafficNoEntity.toString());

            // Saved only on a full match, because onLinkTrafficNoSuccess reads these two fields
            // when the link request returns.
            driverDetialsByTrafficNoEntity_instance = driverDetialsByTrafficNoEntity;
            TrafficFileNumber = traficNumberTxtt.getText().toString();

            // The progress dialog is left showing here; the link callbacks dismiss it.
            driverDetailModel.LinkTHisTtrafficNumber(traficNumberTxtt.getText().toString());
        }
    }
    @Override
    public void onDriverDetialsByTrafficNoFail(String error) {
        // A failed lookup ends the flow, so the dialog opened by the Next button is closed here.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        System.out.println("tra , in the failer . . .");
        // An error equal to "check", ignoring case, gets the please_check message; any other error
        // shows a popup with an empty title and message.
        if (error.equalsIgnoreCase("check")) {
            PopUp.uiShowError_Portraite(getActivity(), getResources().getString(R.string.error), getResources().getString(R.string.please_check));

        } else {
            PopUp.uiShowError_Portraite(getActivity(), "", "");

        }
    }

    @Override
    public void onLinkTrafficNoSuccess() {
        // Final step of a successful flow: close the dialog, persist the verified traffic file
        // number, set RTA.refresh_data, cache the verified record through CashUtils, and confirm
        // to the user with the number inside the message.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        System.out.println("tra ,Link in the success . . .");
        // Must run after onDriverDetialsByTrafficNoSuccess has set TrafficFileNumber and the
        // verified record; both are only assigned on a full match.
        cashthis_userTFN(TrafficFileNumber);

        RTA.refresh_data = true;
        CashUtils.CachLicenseInfo(driverDetialsByTrafficNoEntity_instance,true,true);
        CashUtils.CacheTraffic(driverDetialsByTrafficNoEntity_instance,true,true);


        PopUp.uiShowError_Portraite(getActivity(),getResources().getString(R.string.confirmation_nol),getResources().getString(R.string.traffic_added1)+" "+TrafficFileNumber+" "+getResources().getString(R.string.traffic_added2));

    }

    /**
     * Stores the number under the "trafficNo" key in default SharedPreferences and mirrors it in
     * RTA.TFN_found. commit writes synchronously, so the value is on disk when this returns.
     */
    private void cashthis_userTFN(String trafficFileNumber) {

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        preferences.edit().putString("trafficNo", trafficFileNumber).commit();
        RTA.TFN_found = trafficFileNumber;

    }


    /**
     * Reads the cached traffic list, or starts a new one if the file yields null. It appends
     * new_traffic only when no entry matches it ignoring case, then writes the whole list back.
     * For example, a cache holding "AB12" given "ab12" finds a match and rewrites the same list
     * unchanged.
     */
    private void cash_this(String new_traffic) {

        CacheUtils.configureCache(getActivity());
        List<traffics> myClassList33= (List<traffics>) CacheUtils.readObjectFile(CACHE_FILE_TRAFFIC_NUMBERS, new TypeToken<List<traffics>>() {}.getType());

        if (myClassList33 == null){
            System.out.println("traffic , the array is null ");
            myClassList33 = new ArrayList<>();
        }

        boolean found = false;
        for(int i =0 ; i < myClassList33.size() ; i++) {

            // The loop keeps scanning after a match; found only ever goes from false to true, so
            // extra matches change nothing.
            if (myClassList33.get(i).getTraffic_number().equalsIgnoreCase(new_traffic)){

                found = true;
            }
        }

        if (!found){
            myClassList33.add(new traffics(new_traffic));
        }

        System.out.println("traffic , the cashed array is "+myClassList33.size());
        System.out.println("traffic , the cashed array is "+myClassList33.toString());
        CacheUtils.writeObjectFile(CACHE_FILE_TRAFFIC_NUMBERS, myClassList33);
        CacheUtils.configureCache(getActivity());

    }

    /**
     * Same read, dedupe and write cycle as cash_this, applied to license entries under
     * CASH_FILE_LICENSE_NUMBERS, with a case-insensitive match on getLicense_number.
     */
    private void cash_this_license(String s) {

        CacheUtils.configureCache(getActivity());
        List<license> myClassList= (List<license>) CacheUtils.readObjectFile(CASH_FILE_LICENSE_NUMBERS, new TypeToken<List<license>>() {}.getType());

        if (myClassList == null){
            System.out.println("license , the new license to cash is  "+s);
            myClassList = new ArrayList<>();
        }

        boolean found = false;
        for(int i =0 ; i < myClassList.size() ; i++){
            if (myClassList.get(i).getLicense_number().equalsIgnoreCase(s.toString())){
                found = true;
            }
        }

        if (!found){
            System.out.println("license , the new licesnse not found is not found ");
            myClassList.add(new license(s));
        }
        System.out.println("license , the new cash file  " +myClassList);
        CacheUtils.writeObjectFile(CASH_FILE_LICENSE_NUMBERS, myClassList);
        CacheUtils.configureCache(getActivity());
    }

    /**
     * A failed link closes the dialog and shows a popup with an empty title and message. The
     * verified record stays in its field but nothing is persisted or cached.
     */
    @Override
    public void onLinkTrafficNoFail(String error) {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        System.out.println("tra ,Link in the fail . . .");
        PopUp.uiShowError_Portraite(getActivity(),"","");

    }
}
