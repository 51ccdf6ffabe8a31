/*
 * Runs the first screen of the buy-plate flow. The user enters a traffic file number, plate type,
 * plate code and plate number, and Next validates these fields and asks BuyPLateModel to look up
 * the traffic file by plate. Lookup lists are fetched lazily in a chain. UiDataTask requests
 * emirates, and each LookupsModel success re-enters onFineNumberSucces, whose first, second and
 * third flags route it to the next request: plate codes, then categories. The last stage fills the
 * spinners and sets data_loaded. Validation results return through OnPlate_Validate_SUCCESS, which
 * hands the lookups to the host activity, or OnPlate_Validate_FAILLER, which marks the traced
 * session failed and shows an error.
 */
package com.cysaria.rtadubai.serviceDashboard.Vehicles.buy_plate.Screens;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.lifeofcoding.cacheutlislibrary.CacheUtils;
import com.cysaria.rtadubai.Interfaces.ChangeNewPlateView;
import com.cysaria.rtadubai.Interfaces.FineNumberDelegate;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.alphaTrace.reports.TraceServices;
import com.cysaria.rtadubai.alphaTrace.traceMamagment.TraceManager;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.EmirateItem;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Plate;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.PlateCategoryItem;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.PlateCodeItem;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.UserVehicleItem;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.traffics;
import com.cysaria.rtadubai.backend.Entity.renew_driver_lisence.DriverDetialsByTrafficNoEntity;
import com.cysaria.rtadubai.backend.Model.BuyPLateModel;
import com.cysaria.rtadubai.backend.Model.LookupsModel;
import com.cysaria.rtadubai.projectUtils.GoogleAnalytics.GTM;
import com.cysaria.rtadubai.projectUtils.Utils.CustomProgressDialog;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;
import com.cysaria.rtadubai.projectUtils.pop_ups.PopUp;
import com.weiwangcn.betterspinner.library.BetterSpinner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Serves as delegate for both LookupsModel (the FineNumberDelegate callbacks) and BuyPLateModel
 * (the validate callbacks). The host activity must implement ChangeNewPlateView, since
 * getActivity() is cast to that type on creation and again whenever this screen navigates.
 */
public class Buy_validate_fra extends Fragment implements FineNumberDelegate, BuyPLateModel.BuyPlate_Validate_Delegate {

    private ScrollView mainScroller;
    private View contentView;
    private TextView plateSource;
    private AutoCompleteTextView trafficFileNumber;
    private TextView plateType;
    private BetterSpinner plateTypeSpinner;
    private LinearLayout lineaaar;
    private TextView plateCode_text;
    private BetterSpinner PlateCode;
    private TextView plateNumber;
    private AutoCompleteTextView plateNumberAuto;
    private TextView saveTraffic;
    private ProgressDialog progressDialog;
    /**
     * Host activity cast once in onCreateView; the cast throws ClassCastException if the activity
     * does not implement ChangeNewPlateView.
     */
    private ChangeNewPlateView addViewDelegate;
    private ArrayList<Plate> plates = new ArrayList<>();
    /**
     * Built in the third lookup stage; adapter3 holds the sorted plate code names and replaces the
     * empty adapter that onCreateView gives PlateCode.
     */
    private ArrayAdapter<String> adapter22, adapter3;
    /**
     * Parallel arrays filled in the third stage from the kept plate codes in lookup order:
     * platecodes[j] is the display name whose code is platecodesID[j]. Only a separate name array
     * is sorted afterwards, so a spinner position does not in general match the same position
     * here.
     */
    private String[] platecodes, platecodesID;
    /**
     * Stage flags for the lookup chain in onFineNumberSucces: at most one is true at a time,
     * moving first to second to third, and third is cleared when the spinners are filled.
     * onFineNumberFailure restores first as the only true flag.
     */
    private boolean first = true;
    private boolean second = false;
    private boolean third = false;
    /**
     * English category descriptions for the second license source, in lookup order, rebuilt on
     * every third stage whatever the locale.
     */
    private String[] plCa22_en;
    /**
     * Traffic file number captured when a valid Next press sends the request;
     * OnPlate_Validate_SUCCESS forwards this value, so it reflects the field at send time rather
     * than at response time.
     */
    private String TrafficFileNumber;
    private ArrayList<PlateCodeItem> modCodes = new ArrayList<PlateCodeItem>();
    private ArrayList<UserVehicleItem> userVehicleItems = new ArrayList<>();
    /**
     * Set true only at the end of the third lookup stage. While false, tapping either spinner or
     * Next starts a new UiDataTask and shows the progress dialog.
     */
    private boolean data_loaded = false;
    private BuyPLateModel buyPLateModel;
    /**
     * Lookup results kept for the fragment's life: licenseSources from UiDataTask, plateCodes from
     * the first stage's request, plateCategories from the second stage's request; all three go to
     * the host on successful validation.
     */
    private ArrayList<EmirateItem> licenseSources = new ArrayList<>();
    private ArrayList<PlateCodeItem> plateCodes = new ArrayList<>();
    private ArrayList<PlateCategoryItem> plateCategories = new ArrayList<>();
    /**
     * Sorted plate code names, the same array shown by the PlateCode spinner after the third
     * stage.
     */
    private String[] privateList;
    private String TFN;
    /**
     * Plate type sent to getTrafficFileByPlate; its only assignment in this class is "Private" in
     * onCreateView, so the spinner's choice does not change it.
     */
    private String selected_type;
    /**
     * Selected source, type and code in English and Arabic. Only selCode and selCodeAr change
     * here: a PlateCode item click stores the chosen text in the field for the current locale and
     * empties the other.
     */
    private String selSource = "Dubai";
    private String selType = "Private";
    private String selCode = "Select";
    private String selSourceAr = "دبي";
    private String selTypeAr = "خصوصي";
    private String selCodeAr = "اختر";
    private ArrayList<PlateCodeItem> modPlates = new ArrayList<>();
    private ArrayList<PlateCategoryItem> modCats = new ArrayList<>();
    private ImageView image1, image1_ar;
    /**
     * Records a Next press made before lookups finished, so the end of the third stage can run
     * nextStep once and then clear it.
     */
    private Boolean isNextCliced = false;
    /**
     * CacheUtils file names. The traffic numbers list feeds the traffic file autocomplete and is
     * extended by cash_this; the plates list feeds the plate number autocomplete and is only read
     * in this class.
     */
    private static final String CACHE_FILE_TRAFFIC_NUMBERS = "cache_file_traffics_number";
    public static final String CASH_FILE_PLATES_NUMBERS = "cache_file_plates_numbers";

    /**
     * Hides the soft keyboard for the activity's focused window. When nothing has focus,
     * getCurrentFocus returns null and the resulting exception is caught and ignored, so the call
     * does nothing; a null activity is also a no-op.
     */
    public static void hideSoftKeyboard(Activity activity) {
        if (activity != null) {
            try {
                InputMethodManager inputMethodManager =
                        (InputMethodManager) activity.getSystemService(
                                Activity.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(
                        activity.getCurrentFocus().getWindowToken(), 0);
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Binds view fields to the inflated layout, so it must run after contentView is assigned in
     * onCreateView. The locale test matches the one that chose the layout, so each layout is
     * searched for the image id it contains.
     */
    private void findViews() {
        mainScroller = (ScrollView) contentView.findViewById(R.id.main_scroller);
        plateSource = (TextView) contentView.findViewById(R.id.plate_source);
        trafficFileNumber = (AutoCompleteTextView) contentView.findViewById(R.id.traffic_file_number);
        plateType = (TextView) contentView.findViewById(R.id.plate_type);
        plateTypeSpinner = (BetterSpinner) contentView.findViewById(R.id.plate_type_spinner);
        lineaaar = (LinearLayout) contentView.findViewById(R.id.lineaaar);
        plateCode_text = (TextView) contentView.findViewById(R.id.plate_code);
        PlateCode = (BetterSpinner) contentView.findViewById(R.id.Plate_code);
        plateNumber = (TextView) contentView.findViewById(R.id.plate_number);
        plateNumberAuto = (AutoCompleteTextView) contentView.findViewById(R.id.plate_number_auto);
        saveTraffic = (TextView) contentView.findViewById(R.id.save_traffic);
        if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en")
                || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")
                || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
            // Both image fields refer to the same view, so of the two click listeners set in
            // onCreateView the later setOnClickListener call replaces the earlier one.
            image1_ar = (ImageView) contentView.findViewById(R.id.image1);
            image1 = (ImageView) contentView.findViewById(R.id.image1);
        } else {
            image1_ar = (ImageView) contentView.findViewById(R.id.image1_ar);
            image1 = (ImageView) contentView.findViewById(R.id.image1_ar);

        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Layout by locale: en, ru and hi get the left-to-right layout, and any other value gets
        // the Arabic layout.
        if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("en")
                || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")
                || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
            contentView = inflater.inflate(R.layout.fragment_buy_validate_fra, container, false);
        } else {
            contentView = inflater.inflate(R.layout.fragment_buy_validate_fra_ar, container, false);
        }
        findViews();
        // Every non-text view under the scroller hides the keyboard when touched.
        setupUI(contentView.findViewById(R.id.main_scroller));
        progressDialog = CustomProgressDialog.ctor(getActivity());
        addViewDelegate = (ChangeNewPlateView) getActivity();
        // A missing user id falls back to an empty string for the model; the printed line uses a
        // different default only for logging.
        SharedPreferences sh = PreferenceManager.getDefaultSharedPreferences(getActivity());
        System.out.println("the user id  : " + sh.getString("user_id", " mail not found"));
        buyPLateModel = new BuyPLateModel(getActivity());
        buyPLateModel.set_BuyPlate_validate_delegate(this);
        buyPLateModel.setUserID(sh.getString("user_id", ""));
        // Each creation of this screen takes the next session number: the stored ID is read,
        // incremented and written back, then given to the model with the service tag, e.g. a
        // stored 41 becomes 42. Later failure handlers read the same stored ID to mark the session
        // failed. If any step throws, the trace is printed and the model gets no session.
        try {
            Integer SessionID = CashUtils.getsessionID();
            SessionID = SessionID + 1;
            CashUtils.setsessionID(SessionID);
            buyPLateModel.setSessionID(SessionID);
            buyPLateModel.setService(TraceServices.BUY_DISTINGUISH_PLATE_NUMBER);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Empty adapters let the spinners be tapped before lookups arrive; the third lookup stage
        // later installs the filled PlateCode adapter.
        ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_dropdown_item_1line);
        plateTypeSpinner.setAdapter(adapter2);
        ArrayAdapter<String> adapter3 = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_dropdown_item_1line);
        PlateCode.setAdapter(adapter3);
        selected_type = "Private";
        // For a logged-in user, prefill the traffic file from the cached license when its number
        // is non-empty. When the user has exactly one vehicle, also prefill its type, code and
        // number; with zero or several vehicles the plate fields stay empty.
        if (RTA.loggedin) {
            DriverDetialsByTrafficNoEntity CurrentUser = CashUtils.GetUserLastLicense();
            if (CurrentUser != null && CurrentUser.getTrafficNo() != null && CurrentUser.getTrafficNo().length() > 0) {
                trafficFileNumber.setText(CurrentUser.getTrafficNo());
            }
            if (RTA.User_vehicles != null && RTA.User_vehicles.size() == 1) {
                plateTypeSpinner.setText(RTA.User_vehicles.get(0).getPlateType());
                PlateCode.setText(RTA.User_vehicles.get(0).getPlate_code());
                plateNumberAuto.setText(RTA.User_vehicles.get(0).getPlateNumber());
                Log.i("parseUserVehcileData", "plate1 " + RTA.User_vehicles.get(0).getPlateType());
                Log.i("parseUserVehcileData", "plate2 " + RTA.User_vehicles.get(0).getPlate_code());
                Log.i("parseUserVehcileData", "plate3 " + RTA.User_vehicles.get(0).getPlateNumber());
                Log.i("parseUserVehcileData", "plate4 " + RTA.User_vehicles.get(0).getTNF());
            }
        }
        // Tapping a spinner before lookups are loaded starts the chain; each such tap while
        // data_loaded is false starts another UiDataTask.
        plateTypeSpinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                if (!data_loaded) {
                    new UiDataTask().execute();
                    progressDialog.show();
                    System.out.println("BuyPLate ,plateTypeSpinner about to send lookups here . . . ");
                }
            }
        });

        PlateCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                if (!data_loaded) {
                    new UiDataTask().execute();
                    progressDialog.show();
                    System.out.println("BuyPLate ,PlateCode about to send lookups here . . . ");
                }
            }
        });

        // Fill the traffic file autocomplete from cached numbers; without a cache file neither the
        // adapter nor the show-on-touch listener is installed.
        ArrayList<String> trafficNumbers = new ArrayList<>();
        CacheUtils.configureCache(getActivity());
        List<traffics> trafficList = (List<traffics>) CacheUtils.readObjectFile(CACHE_FILE_TRAFFIC_NUMBERS,
                new TypeToken<List<traffics>>() {
                }.getType());
        if (trafficList != null) {
            for (int i = 0; i < trafficList.size(); i++) {
                trafficNumbers.add(trafficList.get(i).getTraffic_number());
            }
            if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en")
                    || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")
                    || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
                trafficFileNumber.setAdapter(new ArrayAdapter<String>(
                        getActivity(), R.layout.spinner_english, trafficNumbers));
            } else {
                trafficFileNumber.setAdapter(new ArrayAdapter<String>(
                        getActivity(), R.layout.spinner_arabic, trafficNumbers));
            }
            // Returning false lets the touch continue to the field so it still gets focus and
            // cursor handling; the dropdown opens on every touch, and any exception from
            // showDropDown is ignored.
            trafficFileNumber.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    try {
                        trafficFileNumber.showDropDown();
                    } catch (Exception ex) {

                    }
                    return false;
                }
            });
        }

        CacheUtils.configureCache(getActivity());

        // Plate numbers come from the cache as Plate objects; a missing file yields an empty list,
        // so the adapter is always installed, possibly with no entries.
        List<Plate> plateList = (List<Plate>) CacheUtils.readObjectFile(CASH_FILE_PLATES_NUMBERS,
                new TypeToken<List<Plate>>() {
                }.getType());
        if (plateList == null) {
            System.out.println("BuyPLate plate_cash , the array is null");
            plateList = new ArrayList<>();
        }
        ArrayList<String> plateNumbers = new ArrayList<>();
        for (int i = 0; i < plateList.size(); i++) {
            // String.valueOf turns each plate number into the plain strings the adapter expects.
            plateNumbers.add(String.valueOf(plateList.get(i).getPlateNo()));
        }
        System.out.println("BuyPLate plate_cash , the plates " + plateNumbers.size());
        System.out.println("BuyPLate plate_cash , the plates " + plateNumbers.toString());
        if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en")
                || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")
                || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
            plateNumberAuto.setAdapter(new ArrayAdapter<String>(
                    getActivity(), R.layout.spinner_english, plateNumbers));
        } else {
            plateNumberAuto.setAdapter(new ArrayAdapter<String>(
                    getActivity(), R.layout.spinner_arabic, plateNumbers));
        }
        plateNumberAuto.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                try {
                    plateNumberAuto.showDropDown();
                } catch (Exception ex) {

                }
                return false;
            }
        });


        RTA.refresh_data = true;
        // The dropdown marker goes on the left for Arabic and on the right otherwise; this test
        // checks only for "ar", unlike the en/ru/hi test used for layouts.
        if (RTA.getSharePrefrenceLocale(getActivity()).toLowerCase().equalsIgnoreCase("ar")) {
            PlateCode.setCompoundDrawablesWithIntrinsicBounds(R.drawable.m, 0, 0, 0);
        } else {
            PlateCode.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.m, 0);
        }

        // Opens host view 10 with a two-slot argument array whose first slot is "44" and second
        // slot null.
        image1_ar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Object[] o = new Object[2];
                o[0] = "44";
                ((ChangeNewPlateView) getActivity()).ChangeViewTo(10, true, o);
            }
        });
        image1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Object[] o = new Object[2];
                o[0] = "44";
                ((ChangeNewPlateView) getActivity()).ChangeViewTo(10, true, o);
            }
        });
        // Next: if lookups are missing, remember the press and start loading, and the third stage
        // runs nextStep afterwards; otherwise validate and send at once.
        saveTraffic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                isNextCliced = true;
                if (!data_loaded) {
                    new UiDataTask().execute();
                    progressDialog.show();
                    System.out.println("BuyPLate ,PlateCode about to send lookups here . . . ");
                } else {
                    nextStep();
                }
            }
        });


        // Stores the picked code text in the locale's field and aligns the spinner text; the
        // request itself reads PlateCode's text, not these fields.
        PlateCode.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long arg3) {
                if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("en")
                        || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")
                        || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
                    PlateCode.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                    selCode = parent.getItemAtPosition(position).toString();
                    selCodeAr = "";
                } else {
                    PlateCode.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                    selCodeAr = parent.getItemAtPosition(position).toString();
                    selCode = "";
                }
            }
        });
        // Second prefill for logged-in users. Unlike the first, it runs whenever a cached license
        // exists, even if its number is null or empty, and overwrites what was set above.
        if (RTA.loggedin) {
            DriverDetialsByTrafficNoEntity CurrentUser = CashUtils.GetUserLastLicense();
            if (CurrentUser != null) {
                trafficFileNumber.setText(CurrentUser.getTrafficNo());
            }
        }
        return contentView;
    }

    /**
     * Validates the four inputs and, when all pass, asks the model for the traffic file by plate;
     * otherwise it marks every failing field. Labels and backgrounds are reset to normal first, so
     * errors shown by an earlier press are cleared before re-checking.
     */
    private void nextStep() {
        plateTypeSpinner.setBackgroundResource(R.drawable.edit_texttttt);
        PlateCode.setBackgroundResource(R.drawable.edit_texttttt);
        plateNumberAuto.setBackgroundResource(R.drawable.edit_texttttt);
        trafficFileNumber.setBackgroundResource(R.drawable.edit_texttttt);
        plateType.setTextColor(Color.parseColor("#000000"));
        plateCode_text.setTextColor(Color.parseColor("#000000"));
        plateNumber.setTextColor(Color.parseColor("#000000"));
        plateSource.setTextColor(Color.parseColor("#000000"));
        plateType.setText(getString(R.string.plate_type));
        plateCode_text.setText(getString(R.string.plate_code));
        plateNumber.setText(getString(R.string.plate_number));
        plateSource.setText(getString(R.string.traffic_file));
        // Analytics helper, used only in the failure branch to log which field failed.
        GTM manager = GTM.newInstance(getActivity());
        // All four must hold: type and code non-empty, plate number non-empty, and traffic file at
        // least 8 characters. For example, "1234567" (7 characters) fails and "12345678" passes;
        // only the length is checked.
        if ((!plateTypeSpinner.getText().toString().isEmpty()) && (!PlateCode.getText().toString().isEmpty())
                && (!(plateNumberAuto.getText().toString().length() == 0)) && trafficFileNumber.getText().toString().length() >= 8) {
            // The number is stored on the model and in TrafficFileNumber before the request,
            // because the success callback forwards TrafficFileNumber. The dialog shown here is
            // dismissed by whichever validate callback arrives.
            buyPLateModel.setUserTFN(trafficFileNumber.getText().toString());
            TrafficFileNumber = trafficFileNumber.getText().toString();
            System.out.println("BuyPLate , about to send : " + plateNumberAuto.getText().toString() + " " + selected_type + " " + PlateCode.getText().toString());
            System.out.println("BuyPLate , getTraffic file number here . . . ");
            buyPLateModel.getTrafficFileByPlate(plateNumberAuto.getText().toString(),
                    selected_type, PlateCode.getText().toString());
            progressDialog.show();

        } else {
            // Each failing field is handled on its own with a red label and background, an
            // analytics event and aligned text, so one press can mark several fields.
            if (plateTypeSpinner.getText().toString().isEmpty()) {
                plateType.setText(getString(R.string.plate_type));
                manager.FormValidation(getResources().getString(R.string.GA_invalid_input),
                        getResources().getString(R.string.GA_plate_type));
                plateType.setTextColor(Color.parseColor("#ee0000"));
                plateTypeSpinner.setBackgroundResource(R.drawable.roundedallsides_hares_red);
                plateTypeSpinner.setHintTextColor(Color.parseColor("#ee0000"));
                // Alignment changes only for en, ru and hi (left) or ar (right); any other locale
                // keeps the current gravity.
                if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("en")
                        || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")
                        || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
                    plateTypeSpinner.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                } else if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("ar")) {
                    plateTypeSpinner.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                }
            }
            if (PlateCode.getText().toString().isEmpty()) {
                plateCode_text.setText(getString(R.string.plate_code));
                plateCode_text.setTextColor(Color.parseColor("#ee0000"));
                manager.FormValidation(getResources().getString(R.string.GA_invalid_input),
                        getResources().getString(R.string.GA_plate_code));
                PlateCode.setBackgroundResource(R.drawable.roundedallsides_hares_red);
                PlateCode.setHintTextColor(Color.parseColor("#ee0000"));
                if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("en")
                        || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")
                        || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
                    PlateCode.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                } else if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("ar")) {
                    PlateCode.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                }
            }
            if (plateNumberAuto.getText().toString().length() == 0) {
                // The plate number label switches to a warning string instead of the normal label.
                plateNumber.setText(getString(R.string.plate_number_warning));
                plateNumber.setTextColor(Color.parseColor("#ee0000"));
                manager.FormValidation(getResources().getString(R.string.GA_invalid_input),
                        getResources().getString(R.string.GA_plate_number));
                plateNumberAuto.setBackgroundResource(R.drawable.roundedallsides_hares_red);
                plateNumberAuto.setHintTextColor(Color.parseColor("#ee0000"));
                if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("en")
                        || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")
                        || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
                    plateNumberAuto.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                } else if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("ar")) {
                    plateNumberAuto.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                }
            }
            // Any length below 8 fails, including an empty field, and the label switches to the
            // digits warning.
            if (trafficFileNumber.getText().toString().length() < 8) {
                plateSource.setText(getString(R.string.traffic_digits_warning));
                plateSource.setTextColor(Color.parseColor("#ee0000"));
                manager.FormValidation(getResources().getString(R.string.GA_invalid_input),
                        getResources().getString(R.string.GA_traffic_file_number));
                trafficFileNumber.setBackgroundResource(R.drawable.roundedallsides_hares_red);
                trafficFileNumber.setHintTextColor(Color.parseColor("#ee0000"));
                if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("en")
                        || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")
                        || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
                    trafficFileNumber.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                } else if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("ar")) {
                    trafficFileNumber.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                }
            }
        }
    }

    /**
     * Starts the lookup chain off the main thread by requesting the emirates list with this
     * fragment as delegate. Later stages are driven by the delegate callbacks, not by
     * onPostExecute, which adds nothing.
     */
    public class UiDataTask extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            // Each request uses a fresh LookupsModel, and the stages below do the same,
            // re-registering this fragment as its delegate.
            LookupsModel lm = new LookupsModel(getActivity());
            lm.setFineDelegate(Buy_validate_fra.this);
            // The returned list replaces licenseSources; the first and third stages of
            // onFineNumberSucces read this field.
            licenseSources = lm.getEmiratesList();
            return "";
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
        }
    }

    /**
     * Walks the view tree depth-first. Each view that is not an EditText (so not the
     * AutoCompleteTextView fields, which extend EditText) gets a touch listener that hides the
     * keyboard and returns false so normal touch handling continues. Children of each ViewGroup
     * are visited recursively.
     */
    public void setupUI(View view) {
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    hideSoftKeyboard(getActivity());
                    return false;
                }
            });
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupUI(innerView);
            }
        }
    }

    /**
     * Shared callback for every LookupsModel success, so the flags decide what just arrived:
     * emirates in the first stage, plate codes in the second, categories in the third, each stage
     * requesting the next list. Once data is loaded, a success instead reruns nextStep on the UI
     * thread.
     */
    @Override
    public void onFineNumberSucces() {
        if (data_loaded) {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        nextStep();
                    }
                });
            }
        } else if (first) {
            String[] licenseSourceNames = new String[licenseSources.size()];
            // Name lists here test the lowercased locale with contains("ar"), unlike the exact
            // en/ru/hi test used for layouts, so a locale matching neither test gets English names
            // with Arabic layouts.
            if (RTA.getSharePrefrenceLocale(getActivity()).toLowerCase().contains("ar")) {
                for (int j = 0; j < licenseSources.size(); j++) {
                    licenseSourceNames[j] = licenseSources.get(j).getDescriptionA();
                }
            } else {
                for (int j = 0; j < licenseSources.size(); j++) {
                    licenseSourceNames[j] = licenseSources.get(j).getDescriptionE();
                }
            }
            // Prepare a looper only when the calling thread has none, because Looper.prepare
            // throws if one already exists.
            if (Looper.myLooper() == null) {
                Looper.prepare();
            }
            // Flags advance before the next request is made, so that request's success callback is
            // routed to the second stage.
            first = false;
            second = true;
            LookupsModel lm = new LookupsModel(getActivity());
            lm.setFineDelegate(this);
            plateCodes = lm.getPlateCodeList();
        } else if (second) {
            String[] plateCodeNames = new String[plateCodes.size()];
            if (RTA.getSharePrefrenceLocale(getActivity()).toLowerCase().contains("ar")) {
                for (int j = 0; j < plateCodes.size(); j++) {
                    plateCodeNames[j] = plateCodes.get(j).getDescriptionA();
                }
            } else {
                for (int j = 0; j < plateCodes.size(); j++) {
                    plateCodeNames[j] = plateCodes.get(j).getDescriptionE();
                }
            }
            if (Looper.myLooper() == null) {
                Looper.prepare();
            }
            ArrayAdapter<String> adapter2;
            if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en")
                    || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")
                    || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
                adapter2 = new ArrayAdapter<String>(getActivity(), R.layout.spinner_english, plateCodeNames);
                adapter2.notifyDataSetChanged();
            } else {
                adapter2 = new ArrayAdapter<String>(getActivity(), R.layout.spinner_arabic, plateCodeNames);
                adapter2.notifyDataSetChanged();
            }
            // Advance to the third stage before requesting categories, for the same routing reason
            // as in the first stage.
            second = false;
            third = true;
            LookupsModel lm = new LookupsModel(getActivity());
            lm.setFineDelegate(this);
            plateCategories = lm.getPlateCategoriesList();
        } else if (third) {
            String[] plateCategoryNames = new String[plateCategories.size()];
            if (RTA.getSharePrefrenceLocale(getActivity()).toLowerCase().contains("ar")) {
                for (int j = 0; j < plateCategories.size(); j++) {
                    plateCategoryNames[j] = plateCategories.get(j).getDescriptionA();
                }
            } else {
                for (int j = 0; j < plateCategories.size(); j++) {
                    plateCategoryNames[j] = plateCategories.get(j).getDescription();
                }
            }
            if (Looper.myLooper() == null) {
                Looper.prepare();
            }
            ArrayAdapter<String> adapter2;
            if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en")
                    || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")
                    || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
                adapter2 = new ArrayAdapter<String>(getActivity(), R.layout.spinner_english, plateCategoryNames);
                adapter2.notifyDataSetChanged();
            } else {
                adapter2 = new ArrayAdapter<String>(getActivity(), R.layout.spinner_arabic, plateCategoryNames);
                adapter2.notifyDataSetChanged();
            }
            third = false;
            // Keep only the categories of the second license source
            ArrayList<PlateCategoryItem> filteredCategories = new ArrayList<>();
            // With fewer than two license sources nothing is kept, and the later steps then find
            // no category at index 4.
            if (licenseSources != null && licenseSources.size() > 1) {
                for (int j = 0; j < plateCategories.size(); j++) {
                    if (plateCategories.get(j).getEmiCode().equals(licenseSources.get(1).getCode())) {
                        filteredCategories.add(plateCategories.get(j));
                    }
                }
            }
            plCa22_en = new String[filteredCategories.size()];
            for (int i = 0; i < filteredCategories.size(); i++) {
                plCa22_en[i] = filteredCategories.get(i).getDescription();
            }

            final String[] filteredCategoryNames = new String[filteredCategories.size()];
            if (RTA.getSharePrefrenceLocale(getActivity()).toLowerCase().contains("ar")) {
                for (int j = 0; j < filteredCategories.size(); j++) {
                    filteredCategoryNames[j] = filteredCategories.get(j).getDescriptionA();
                }
            } else {
                for (int j = 0; j < filteredCategories.size(); j++) {
                    filteredCategoryNames[j] = filteredCategories.get(j).getDescription();
                }
            }
            try {
                if (Looper.myLooper() == null) {
                    Looper.prepare();
                }
            } catch (Exception ex) {
            }

            adapter22 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_dropdown_item_1line);

            adapter22.notifyDataSetChanged();

            // Presets the plate type to the fifth kept category (index 4). With fewer than five,
            // the index throws and the catch clears data_loaded and sets first so a later tap
            // reloads. runOnUiThread runs at once on the UI thread and posts otherwise, so whether
            // this reset lands before or after data_loaded is set true below depends on the
            // calling thread.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        plateTypeSpinner.setText(filteredCategoryNames[4]);
                    } catch (Exception ex) {
                        data_loaded = false;
                        first = true;
                    }
                }
            });

            // Keeps plate codes whose emirate code and CFI category match the same fifth kept
            // category shown as the plate type; with fewer than five kept categories no code is
            // kept and the spinner gets an empty list.
            ArrayList<PlateCodeItem> filteredCodes = new ArrayList<>();
            if (filteredCategories != null && filteredCategories.size() > 4) {
                for (int j = 0; j < plateCodes.size(); j++) {
                    if (plateCodes.get(j).getPlcEmiCode().equals(filteredCategories.get(4).getEmiCode()) &&
                            plateCodes.get(j).getPlateCategoryCfiCode().equalsIgnoreCase(filteredCategories.get(4).getCFIPlateCategory())
                            && plateCodes.get(j).getPlcEmiCode().equalsIgnoreCase(filteredCategories.get(4).getEmiCode())) {
                        filteredCodes.add(plateCodes.get(j));
                    }
                }
            }
            final String[] filteredCodeNames = new String[filteredCodes.size()];
            platecodes = new String[filteredCodes.size()];
            platecodesID = new String[filteredCodes.size()];
            if (RTA.getSharePrefrenceLocale(getActivity()).toLowerCase().contains("ar")) {
                for (int j = 0; j < filteredCodes.size(); j++) {
                    filteredCodeNames[j] = filteredCodes.get(j).getDescriptionA();
                    platecodesID[j] = filteredCodes.get(j).getCode();
                    platecodes[j] = filteredCodeNames[j];
                }
            } else {
                for (int j = 0; j < filteredCodes.size(); j++) {
                    filteredCodeNames[j] = filteredCodes.get(j).getDescriptionE();
                    platecodesID[j] = filteredCodes.get(j).getCode();
                    platecodes[j] = filteredCodeNames[j];
                }
            }
            // Only the display array is sorted, in String order, while platecodes and platecodesID
            // keep lookup order. For example, names [B, A] with IDs [2, 1] show as [A, B] while
            // platecodesID stays [2, 1].
            Arrays.sort(filteredCodeNames);
            privateList = filteredCodeNames;

            if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en")
                    || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")
                    || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
                adapter3 = new ArrayAdapter<>(getActivity(), R.layout.spinner_english, filteredCodeNames);

            } else {
                adapter3 = new ArrayAdapter<>(getActivity(), R.layout.spinner_arabic, filteredCodeNames);

            }

            adapter3.notifyDataSetChanged();

            // If setting the adapter on this thread throws, the same call is retried on the UI
            // thread; a failure there is ignored as well.
            try {
                PlateCode.setAdapter(adapter3);
            } catch (Exception ex) {
                try {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            PlateCode.setAdapter(adapter3);
                        }
                    });
                } catch (Exception exx) {
                }
            }


            // The dialog is dismissed and data_loaded set only after the adapter is installed, so
            // a tap before this point still starts another chain.
            progressDialog.dismiss();
            data_loaded = true;

            // Replays a Next press made during loading, on the UI thread; clearing the flag
            // afterwards stops later successes from replaying it again.
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isNextCliced) {
                            nextStep();
                            isNextCliced = false;
                        }
                    }
                });
            }
        }
    }

    /**
     * Only dismisses the dialog; no flags or lists change.
     */
    @Override
    public void onRetrieveFinesSuccess() {
        progressDialog.dismiss();
        System.out.println("BuyPLate , onRetrieveFinesSuccess  . . . ");
    }

    /**
     * Adds a traffic number to the cached list unless one equal ignoring case is already present,
     * then writes the whole list back. For example, caching "ab12" when "AB12" is stored leaves
     * the list unchanged but still rewrites the file. A missing cache file starts a new list.
     */
    private void cash_this(String new_traffic) {
        CacheUtils.configureCache(getActivity());
        List<traffics> trafficList = (List<traffics>) CacheUtils.readObjectFile(CACHE_FILE_TRAFFIC_NUMBERS,
                new TypeToken<List<traffics>>() {
                }.getType());
        if (trafficList == null) {
            System.out.println("BuyPLate , the array is null ");
            trafficList = new ArrayList<>();
        }
        boolean found = false;
        for (int i = 0; i < trafficList.size(); i++) {
            if (trafficList.get(i).getTraffic_number().equalsIgnoreCase(new_traffic)) {
                found = true;
            }
        }
        if (!found) {
            trafficList.add(new traffics(new_traffic));
        }
        System.out.println("BuyPLate , the cashed array is " + trafficList.size());
        System.out.println("BuyPLate , the cashed array is " + trafficList.toString());
        CacheUtils.writeObjectFile(CACHE_FILE_TRAFFIC_NUMBERS, trafficList);
        CacheUtils.configureCache(getActivity());
    }

    /**
     * Marks the session stored in CashUtils as failed in the trace, printing any exception, then
     * shows the error popup with empty title and message; the lookup flags are left as they are.
     */
    @Override
    public void onRetrieveFinesFailure() {
        progressDialog.dismiss();
        System.out.println("BuyPLate , onRetrieveFinesFailure  . . . ");
        try {
            Integer sessionID = CashUtils.getsessionID();
            TraceManager.newInstance(RTA.getContext()).UpdateServiceStausToFailure(sessionID);
        } catch (Exception eerr) {
            eerr.printStackTrace();
        }
        PopUp.uiShowError_Portraite(getActivity(), "", "");
    }

    @Override
    public void onFineNumberFailure() {
        System.out.println("BuyPLate , onFineNumberFailure  . . . ");
        progressDialog.dismiss();
        // A failed lookup clears data_loaded and the stage flags, so the next spinner click or Next
        // press restarts the whole chain.
        data_loaded = false;
        first = true;
        second = false;
        third = false;
        // The session ID read here is the one incremented and stored in onCreateView.
        try {
            Integer sessionID = CashUtils.getsessionID();
            TraceManager.newInstance(RTA.getContext()).UpdateServiceStausToFailure(sessionID);
        } catch (Exception eerr) {
            eerr.printStackTrace();
        }
        PopUp.uiShowError_Portraite(getActivity(), "", "");
    }


    /**
     * Saves the traffic file number under the "trafficNo" preference with commit, which writes
     * synchronously, and also publishes it through RTA.TFN_found.
     */
    private void cashthis_userTFN(String trafficFileNumber) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        preferences.edit().putString("trafficNo", trafficFileNumber).commit();
        RTA.TFN_found = trafficFileNumber;
    }

    /**
     * Validation passed: passes 1, the three lookup lists and the traffic number captured in
     * nextStep to the host through ChangeViewWithLookups.
     */
    @Override
    public void OnPlate_Validate_SUCCESS() {
        progressDialog.dismiss();
        System.out.println("BuyPLate , OnPlate_Validate_SUCCESS  . . . ");
        ((ChangeNewPlateView) getActivity()).ChangeViewWithLookups(1, licenseSources,
                plateCodes, plateCategories, TrafficFileNumber);
    }

    /**
     * Picks the message by substrings of the error text, checked in order. Any text containing "n"
     * takes the first branch even if it also contains "c", so "nc" gives the traffic-check
     * message. Text with "c" but no "n" gives the general check message, and anything else gives
     * the empty popup. Every branch first marks the session failed.
     */
    @Override
    public void OnPlate_Validate_FAILLER(String error) {
        progressDialog.dismiss();
        System.out.println("BuyPLate , OnPlate_Validate_FAILLER  . . . ");
        if (error.contains("n")) {
            try {
                Integer sessionID = CashUtils.getsessionID();
                TraceManager.newInstance(RTA.getContext()).UpdateServiceStausToFailure(sessionID);
            } catch (Exception eerr) {
                eerr.printStackTrace();
            }
            PopUp.uiShowError_Portraite(getActivity(),
                    getResources().getString(R.string.error),
                    getResources().getString(R.string.please_check_traffic));
        } else if (error.contains("c")) {
            try {
                Integer sessionID = CashUtils.getsessionID();
                TraceManager.newInstance(RTA.getContext()).UpdateServiceStausToFailure(sessionID);
            } catch (Exception eerr) {
                eerr.printStackTrace();
            }
            PopUp.uiShowError_Portraite(getActivity(),
                    getResources().getString(R.string.error),
                    getResources().getString(R.string.please_check));
        } else {
            try {
                Integer sessionID = CashUtils.getsessionID();
                TraceManager.newInstance(RTA.getContext()).UpdateServiceStausToFailure(sessionID);
            } catch (Exception eerr) {
                eerr.printStackTrace();
            }
            PopUp.uiShowError_Portraite(getActivity(), "", "");
        }
    }
}
