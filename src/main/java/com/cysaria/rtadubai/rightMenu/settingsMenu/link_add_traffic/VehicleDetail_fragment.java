/*
 * Shows a form where the user picks a plate type and plate code, enters a plate number and a
 * traffic file number of at least eight characters, and sends them to VehicleDetailModel. The
 * lookup lists load only on demand: the first tap on either spinner runs UiDataTask for the
 * emirates, and onFineNumberSucces then moves through the first, second and third flags, fetching
 * plate codes, then plate categories, and finally filling both spinners. Picking a plate type
 * filters the plate codes offered in the code spinner again. Model callbacks dismiss the progress
 * dialog and show pop-ups, and a successful link stores the traffic file number in shared
 * preferences and on RTA. Cached plate numbers and traffic file numbers supply suggestions to the
 * two auto-complete fields.
 */
package com.cysaria.rtadubai.rightMenu.settingsMenu.link_add_traffic;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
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
import com.cysaria.rtadubai.Interfaces.FineNumberDelegate;
import com.cysaria.rtadubai.Interfaces.LinkAddViewDelegate;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.EmirateItem;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Plate;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.PlateCategoryItem;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.PlateCodeItem;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.UserVehicleItem;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.traffics;
import com.cysaria.rtadubai.backend.Model.LookupsModel;
import com.cysaria.rtadubai.backend.Model.VehicleDetailModel;
import com.cysaria.rtadubai.projectUtils.GoogleAnalytics.GTM;
import com.cysaria.rtadubai.projectUtils.Utils.CustomProgressDialog;
import com.cysaria.rtadubai.projectUtils.pop_ups.PopUp;
import com.weiwangcn.betterspinner.library.BetterSpinner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Receives three kinds of callback: lookup progress through FineNumberDelegate (onFineNumberSucces
 * and its failure), the traffic file result through GetTrafficServiceDelegate, and the link result
 * through LinkTrafficNumberDelegate. onCreateView registers it with the model for the last two.
 */
public class VehicleDetail_fragment extends Fragment implements FineNumberDelegate, VehicleDetailModel.GetTrafficServiceDelegate, VehicleDetailModel.LinkTrafficNumberDelegate {

    /**
     * Root of the inflated layout. findViews and setupUI both read from it, so it must be assigned
     * before either runs.
     */
    private View contentView;
    private ScrollView mainScroller;
    private TextView plateSource, plateType, plateCode_text, plateNumber, saveTraffic;
    private ImageView image1, image1_ar;
    private AutoCompleteTextView plateNumberAuto, trafficFileNumber;
    private BetterSpinner PlateCode, plateTypeSpinner;
    /**
     * Sorted plate code descriptions for the category that the third lookup stage preselects at
     * position 4. The plate type listener reuses this list when position 4 is picked again,
     * instead of filtering the codes again.
     */
    private String[] privateList;
    /**
     * Shown while the lookups or the save request are running; the model and lookup callbacks
     * dismiss it.
     */
    private ProgressDialog progressDialog;
    private LinkAddViewDelegate addViewDelegate;
    private VehicleDetailModel vehicleDetailModel;
    /**
     * selected_type holds the English description of the chosen plate type and is passed to
     * getTrafficFileByPlate; it starts as "Private" before any lookup loads. TrafficFileNumber
     * keeps the number submitted on save, so onLinkTrafficNoSuccess can store it and show it.
     */
    private String selected_type, TrafficFileNumber;
    private LinearLayout lineaaar;
    /**
     * Emirate lookups. UiDataTask replaces this list from a background thread. Index 1 is the
     * emirate whose plate categories fill the plate type spinner, so the list needs at least two
     * entries before the third stage or a plate type pick.
     */
    ArrayList<EmirateItem> licenseSources = new ArrayList<>();
    ArrayList<PlateCodeItem> plateCodes = new ArrayList<>();
    ArrayList<PlateCategoryItem> plateCategories = new ArrayList<>();
    /**
     * Last chosen source, type and code in English. The Arabic fields below hold the same choice
     * when the locale is not en, ru or hi. Each selection handler fills one field of a pair and
     * sets its partner to "".
     */
    String selSource = "Dubai";
    String selType = "Private";
    String selCode = "Select";
    //for arabic
    String selSourceAr = "دبي";
    String selTypeAr = "خصوصي";
    String selCodeAr = "اختر";
    /**
     * Scratch lists rebuilt on each plate type pick: modCats holds the categories of the emirate
     * at licenseSources index 1, and modPlates holds the codes of the picked category.
     */
    ArrayList<PlateCodeItem> modPlates = new ArrayList<>();
    ArrayList<PlateCategoryItem> modCats = new ArrayList<>();
    private ArrayList<Plate> plates = new ArrayList<>();
    /**
     * Stage flags for onFineNumberSucces. At most one is true at a time. Each successful stage
     * hands over to the next, the third stage clears all of them, and onFineNumberFailure resets
     * them to first.
     */
    private boolean first = true;
    private boolean second = false;
    private boolean third = false;
    private ArrayList<PlateCodeItem> modCodes = new ArrayList<>();
    private ArrayList<UserVehicleItem> userVehicleItems = new ArrayList<>();
    /**
     * Set to true only at the end of the third lookup stage. While it is false, each tap on either
     * spinner starts another lookup load.
     */
    private boolean data_loaded = false;
    /**
     * CacheUtils file names. The plate file is only read here, to suggest plate numbers. The
     * traffic file is read in onCreateView and appended to by cash_this.
     */
    public final static String CASH_FILE_PLATES_NUMBERS = "cache_file_plates_numbers";
    private final static String CACHE_FILE_TRAFFIC_NUMBERS = "cache_file_traffics_number";

    /**
     * Hides the soft keyboard for whichever view has focus. Any exception is swallowed, for
     * example when getCurrentFocus returns null because nothing has focus, so a touch never fails
     * here.
     */
    public static void hideSoftKeyboard(Activity activity) {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
        }
    }

    /**
     * Binds the widgets from contentView, so the layout must already be inflated. Both the English
     * and the Arabic layouts must define every id looked up here, otherwise the matching field is
     * null.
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
        image1_ar = (ImageView) contentView.findViewById(R.id.image1_ar);
        image1 = (ImageView) contentView.findViewById(R.id.image1);
    }

    /**
     * Walks the view tree depth first and gives every view that is not an EditText a touch
     * listener that hides the keyboard. The two AutoCompleteTextView fields are EditText
     * subclasses, so they are skipped here and get their own listeners later.
     */
    public void setupUI(View view) {
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    hideSoftKeyboard(getActivity());
                    // Returning false leaves the touch unconsumed, so the touched view still
                    // receives its normal click and scroll handling.
                    return false;
                }
            });
        }
        // Recurses into containers, so nested children also get the listener, not just the direct
        // children of the scroller.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupUI(innerView);
            }
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Chooses the layout by the stored locale: en, ru and hi use the English layout, and ar
        // uses the Arabic one. Any other locale leaves contentView unassigned.
        if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {

            contentView = inflater.inflate(R.layout.fragment_vehicle_detail_fragment, container, false);

        } else if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("ar")) {
            contentView = inflater.inflate(R.layout.fragment_vehicle_detail_fragment_ar, container, false);
        }
        // The hosting activity must implement LinkAddViewDelegate; otherwise this cast throws
        // ClassCastException.
        addViewDelegate = (LinkAddViewDelegate) getActivity();
        findViews();
        setupUI(contentView.findViewById(R.id.main_scroller));
        // The model reports back to this fragment through both delegates registered below, so they
        // must be set before saveTraffic can send a request.
        vehicleDetailModel = new VehicleDetailModel(getActivity());
        vehicleDetailModel.setContext(getActivity().getApplicationContext());
        vehicleDetailModel.setGetTrafficServiceDelegate(this);
        vehicleDetailModel.setLinkTrafficNumber(this);
        //get user id
        SharedPreferences sh = PreferenceManager.getDefaultSharedPreferences(getActivity());
        System.out.println("the user id  : " + sh.getString("user_id", " mail not found"));
        // Passes the stored user id to the model, or "" when none is saved.
        vehicleDetailModel.setUserId(sh.getString("user_id", ""));
        progressDialog = CustomProgressDialog.ctor(getActivity());
        // Both spinners start with empty adapters; they are only filled once the three lookup
        // stages have finished.
        ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_dropdown_item_1line);
        plateTypeSpinner.setAdapter(adapter2);
        ArrayAdapter<String> adapter3 = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_dropdown_item_1line);
        PlateCode.setAdapter(adapter3);
        selected_type = "Private";
        // The first tap on either spinner starts the lookup load and shows the dialog;
        // onFineNumberSucces or onFineNumberFailure dismisses it later.
        plateTypeSpinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // data_loaded becomes true only at the end of stage three, so taps made during
                // loading each start another UiDataTask.
                if (!data_loaded) {
                    new UiDataTask().execute();
                    progressDialog.show();
                    System.out.println("ttt ,plateTypeSpinner about to send lookups here . . . ");
                }
            }
        });
        PlateCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!data_loaded) {
                    new UiDataTask().execute();
                    progressDialog.show();
                    System.out.println("ttt ,PlateCode about to send lookups here . . . ");
                }
            }
        });

        // suggest previously cached traffic file numbers
        ArrayList<String> tag_ids2 = new ArrayList<>();
        // Reads the cached traffic file numbers as a list of traffics and turns them into strings
        // for the drop-down.
        CacheUtils.configureCache(getActivity());
        List<traffics> myClassList33 = CacheUtils.readObjectFile(CACHE_FILE_TRAFFIC_NUMBERS, new TypeToken<List<traffics>>() {
        }.getType());
        // When no cache file exists, the field gets no adapter and no touch listener, so it
        // behaves as a plain text field.
        if (myClassList33 != null) {
            for (int i = 0; i < myClassList33.size(); i++) {
                tag_ids2.add(myClassList33.get(i).getTraffic_number());
                System.out.println("traffic cashed 2  the card added is " + myClassList33.toString());
            }
            System.out.println("traffic cashed  2 all cashed tags " + tag_ids2.toString());
            trafficFileNumber.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_dropdown_item_1line, tag_ids2));
            // Opens the suggestion list on any touch, even before anything is typed. Returning
            // false lets the field still take focus and place the cursor.
            trafficFileNumber.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    try {
                        trafficFileNumber.showDropDown();
                    } catch (Exception e) {
                    }
                    return false;
                }
            });
        }
        CacheUtils.configureCache(getActivity());
        List<Plate> myClassList = CacheUtils.readObjectFile(CASH_FILE_PLATES_NUMBERS, new TypeToken<List<Plate>>() {
        }.getType());
        // Unlike the traffic cache, a missing plate cache is replaced with an empty list, so the
        // plate field always gets an adapter, possibly with no entries.
        if (myClassList == null) {
            System.out.println("plate_cash , the array is null");
            myClassList = new ArrayList<>();
        }
        ArrayList<String> plates = new ArrayList<>();
        for (int i = 0; i < myClassList.size(); i++) {
            // Converts each cached plate number with String.valueOf, so the suggestions are the
            // text form of getPlateNo.
            plates.add(String.valueOf(myClassList.get(i).getPlateNo()));
        }
        System.out.println("plate_cash , the plates " + plates.size());
        System.out.println("plate_cash , the plates " + plates.toString());
        plateNumberAuto.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_dropdown_item_1line, plates));
        plateNumberAuto.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                try {
                    plateNumberAuto.showDropDown();
                } catch (Exception e) {
                }
                return false;
            }
        });

        RTA.refresh_data = true;
        // In Arabic the drop-down icon goes on the left of both spinners and the Arabic header
        // image is shown. Every other locale puts the icon on the right and shows the other image.
        if (RTA.getSharePrefrenceLocale(getActivity()).toLowerCase().equalsIgnoreCase("ar")) {
            plateTypeSpinner.setCompoundDrawablesWithIntrinsicBounds(R.drawable.m, 0, 0, 0);
            PlateCode.setCompoundDrawablesWithIntrinsicBounds(R.drawable.m, 0, 0, 0);
            image1_ar.setVisibility(View.VISIBLE);
            image1.setVisibility(View.GONE);
        } else {
            plateTypeSpinner.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.m, 0);
            PlateCode.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.m, 0);
            image1_ar.setVisibility(View.GONE);
            image1.setVisibility(View.VISIBLE);
        }
        // Both header images make the same AddView call; only the one that matches the locale is
        // visible.
        image1_ar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                addViewDelegate.AddView(1, false, getResources().getString(R.string.vehicle_detail));
            }
        });
        image1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addViewDelegate.AddView(1, false, getResources().getString(R.string.vehicle_detail));
            }
        });

        // On save, all four fields are validated together and either the lookup request is sent or
        // every invalid field is marked in red.
        saveTraffic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restores the normal backgrounds, label colours and label texts first, so a field
                // fixed since the last attempt loses its red error style.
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
                GTM manager = GTM.newInstance(getActivity());

                // Type, code and plate number must be non-empty, and the traffic file number must
                // have at least 8 characters. For example, "1234567" (7 characters) fails and
                // "12345678" passes.
                if (!plateTypeSpinner.getText().toString().isEmpty() && !PlateCode.getText().toString().isEmpty() && plateNumberAuto.getText().toString().length() != 0 && trafficFileNumber.getText().toString().length() >= 8) {

                    // Hands the traffic file number to the model, then starts the plate lookup.
                    // TrafficFileNumber keeps a copy for onLinkTrafficNoSuccess.
                    vehicleDetailModel.setUserTFN(trafficFileNumber.getText().toString());
                    TrafficFileNumber = trafficFileNumber.getText().toString();
                    System.out.println("ttt , about to send : " + plateNumberAuto.getText().toString() + " " + selected_type + " " + PlateCode.getText().toString());
                    System.out.println("ttt , getTraffic file number here . . . ");
                    // Sends the displayed plate code text, which is the localized description,
                    // together with the English type description in selected_type.
                    vehicleDetailModel.getTrafficFileByPlate(plateNumberAuto.getText().toString(), selected_type, PlateCode.getText().toString());
                    progressDialog.show();
                } else {
                    // The four checks below are independent, so several fields can be flagged in
                    // one attempt, and each one logs its own analytics validation event.
                    if (plateTypeSpinner.getText().toString().isEmpty()) {
                        plateType.setText(getString(R.string.plate_type));
                        manager.FormValidation(getResources().getString(R.string.GA_invalid_input), getResources().getString(R.string.GA_plate_type));
                        plateType.setTextColor(Color.parseColor("#ee0000"));
                        plateTypeSpinner.setBackgroundResource(R.drawable.roundedallsides_hares_red);
                        plateTypeSpinner.setHintTextColor(Color.parseColor("#ee0000"));
                        // Aligns the text to the left for en, ru and hi and to the right for ar.
                        // The same locale check is repeated for each flagged field below.
                        if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
                            plateTypeSpinner.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                        } else if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("ar")) {
                            plateTypeSpinner.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                        }
                    }
                    if (PlateCode.getText().toString().isEmpty()) {
                        plateCode_text.setText(getString(R.string.plate_code));
                        plateCode_text.setTextColor(Color.parseColor("#ee0000"));
                        manager.FormValidation(getResources().getString(R.string.GA_invalid_input), getResources().getString(R.string.GA_plate_code));
                        PlateCode.setBackgroundResource(R.drawable.roundedallsides_hares_red);
                        PlateCode.setHintTextColor(Color.parseColor("#ee0000"));
                        if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
                            PlateCode.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                        } else if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("ar")) {
                            PlateCode.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                        }
                    }
                    if (plateNumberAuto.getText().toString().length() == 0) {
                        // An empty plate number replaces the label with a warning text, while the
                        // type and code checks keep their normal label and only recolour it.
                        plateNumber.setText(getString(R.string.plate_number_warning));
                        plateNumber.setTextColor(Color.parseColor("#ee0000"));
                        manager.FormValidation(getResources().getString(R.string.GA_invalid_input), getResources().getString(R.string.GA_plate_number));
                        plateNumberAuto.setBackgroundResource(R.drawable.roundedallsides_hares_red);
                        plateNumberAuto.setHintTextColor(Color.parseColor("#ee0000"));
                        if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
                            plateNumberAuto.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                        } else if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("ar")) {
                            plateNumberAuto.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                        }
                    }
                    // The traffic file error is shown on the plateSource label, which
                    // onCreateView's reset sets to the traffic file text.
                    if (trafficFileNumber.getText().toString().length() < 8) {
                        plateSource.setText(getString(R.string.traffic_digits_warning));
                        plateSource.setTextColor(Color.parseColor("#ee0000"));
                        manager.FormValidation(getResources().getString(R.string.GA_invalid_input), getResources().getString(R.string.GA_traffic_file_number));
                        trafficFileNumber.setBackgroundResource(R.drawable.roundedallsides_hares_red);
                        trafficFileNumber.setHintTextColor(Color.parseColor("#ee0000"));
                        if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
                            trafficFileNumber.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                        } else if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("ar")) {
                            trafficFileNumber.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                        }
                    }
                }
            }
        });

        // When a plate type is picked, the code list is rebuilt for the chosen category and
        // selected_type is updated. Positions match the modCats and plCa22_en indexes, because all
        // three come from categories filtered by licenseSources index 1, in lookup order.
        plateTypeSpinner.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapter, View v, int position, long arg3) {
                // Position 4 is the entry that stage three preselected, and its codes are already
                // in privateList. Every other position filters plateCodes again below.
                if (position != 4) {
                    if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
                        selSource = adapter.getItemAtPosition(1).toString();
                        selSourceAr = "";
                    } else {
                        selSourceAr = adapter.getItemAtPosition(1).toString();
                        selSource = "";
                    }

                    // Empties modCats before refilling it, so repeated picks do not pile up
                    // duplicate categories.
                    if (modCats.size() > 0) {
                        modCats.clear();
                    }
                    // Keeps only the categories whose emirate code equals the code of
                    // licenseSources index 1, which is the same filter stage three uses to build
                    // the spinner.
                    for (int i = 0; i < plateCategories.size(); i++) {
                        if (plateCategories.get(i).getEmiCode().equals(licenseSources.get(1).getCode())) {
                            modCats.add(plateCategories.get(i));
                        }
                    }
                    String[] plCa = new String[modCats.size()];
                    if (RTA.getSharePrefrenceLocale(getActivity()).toLowerCase().contains("ar")) {
                        for (int i = 0; i < modCats.size(); i++) {
                            plCa[i] = modCats.get(i).getDescriptionA();
                        }
                    } else {
                        for (int i = 0; i < modCats.size(); i++) {
                            plCa[i] = modCats.get(i).getDescription();
                        }
                    }
                    if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
                        selType = adapter.getItemAtPosition(position).toString();
                        selTypeAr = "";
                    } else {
                        selTypeAr = adapter.getItemAtPosition(position).toString();
                        selType = "";

                    }
                    if (modPlates.size() > 0) {
                        modPlates.clear();
                    }
                    // Adds a code only when the picked category's emirate code is exactly "DXB"
                    // and the code's CFI category matches the category's, ignoring case. For any
                    // other emirate code, modPlates stays empty and the code spinner shows no
                    // entries.
                    for (int i = 0; i < plateCodes.size(); i++) {
                        if ("DXB".equals(modCats.get(position).getEmiCode())) {
                            if (plateCodes.get(i).getPlateCategoryCfiCode().equalsIgnoreCase(modCats.get(position).getCFIPlateCategory())) {
                                if ("DXB".equalsIgnoreCase(modCats.get(position).getEmiCode())) {
                                    modPlates.add(plateCodes.get(i));
                                }
                            }
                        }
                    }
                    // Builds the code descriptions in Arabic when the locale contains "ar", and in
                    // English otherwise.
                    String[] plCd = new String[modPlates.size()];
                    if (RTA.getSharePrefrenceLocale(getActivity()).toLowerCase().contains("ar")) {
                        for (int i = 0; i < modPlates.size(); i++) {
                            plCd[i] = modPlates.get(i).getDescriptionA();
                        }
                    } else {
                        for (int i = 0; i < modPlates.size(); i++) {
                            plCd[i] = modPlates.get(i).getDescriptionE();
                        }
                    }
                    // Copies the unsorted descriptions into platecodes before the sort below, so
                    // platecodes keeps the same order as platecodesID. platecodes is first sized
                    // to match plCd.
                    platecodes = new String[plCd.length];
                    for (int i = 0; i < plCd.length; i++) {
                        platecodes[i] = plCd[i];
                    }
                    // Sorts only the displayed copy; platecodes keeps the lookup order.
                    Arrays.sort(plCd);
                    // Clears any previously chosen code, since it may not belong to the newly
                    // picked type.
                    PlateCode.setText("");
                    ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(getActivity(),
                            android.R.layout.simple_dropdown_item_1line, plCd);
                    adapter2.notifyDataSetChanged();
                    PlateCode.setAdapter(adapter2);
                    // Stores the English description even in Arabic, because plCa22_en is always
                    // filled from getDescription.
                    selected_type = plCa22_en[position];
                } else {
                    // Reuses the sorted codes cached by stage three for the preselected type,
                    // instead of filtering them again.
                    PlateCode.setText("");
                    ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(getActivity(),
                            android.R.layout.simple_dropdown_item_1line, privateList);
                    adapter2.notifyDataSetChanged();
                    PlateCode.setAdapter(adapter2);
                    selected_type = plCa22_en[position];
                    if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
                        selType = adapter.getItemAtPosition(position).toString();
                        selTypeAr = "";
                    } else {
                        selTypeAr = adapter.getItemAtPosition(position).toString();
                        selType = "";
                    }
                }
            }

        });
        // When a code is picked, records its displayed text in the field for the current language,
        // clears the other language's field and aligns the text for the locale.
        PlateCode.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapter, View v, int position, long arg3) {
                // Same locale split as elsewhere: en, ru and hi align left and fill selCode, and
                // every other locale aligns right and fills selCodeAr.
                if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
                    PlateCode.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                    selCode = adapter.getItemAtPosition(position).toString();
                    selCodeAr = "";
                } else {
                    PlateCode.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                    selCodeAr = adapter.getItemAtPosition(position).toString();
                    selCode = "";
                }
            }
        });

        return contentView;
    }

    /**
     * A stage machine driven by the lookup delegate. Each call handles the list loaded by the
     * previous step, flips the flags to the next stage and asks LookupsModel for the next list.
     * The order is emirates, then plate codes, then plate categories, and the spinners are filled
     * in the last stage.
     */
    @Override
    public void onFineNumberSucces() {
        // Stage one runs after the emirates load from UiDataTask. It reads licenseSources, then
        // requests the plate code list.
        if (first) {
            String[] licSou = new String[licenseSources.size()];
            if (RTA.getSharePrefrenceLocale(getActivity()).toLowerCase().contains("ar")) {
                for (int i = 0; i < licenseSources.size(); i++) {
                    licSou[i] = licenseSources.get(i).getDescriptionA();
                }
            } else {
                for (int i = 0; i < licenseSources.size(); i++) {
                    licSou[i] = licenseSources.get(i).getDescriptionE();
                }
            }
            // Looper.prepare throws if a thread already has a Looper, so it is called only when
            // the current thread has none.
            if (Looper.myLooper() == null)
                Looper.prepare();
            // The flags are switched before the next request, so the callback that follows is
            // handled as stage two.
            first = false;
            second = true;
            LookupsModel lm = new LookupsModel(getActivity());
            lm.setFineDelegate(this);
            plateCodes = lm.getPlateCodeList();
        } else if (second) {
            String[] plCd = new String[plateCodes.size()];
            if (RTA.getSharePrefrenceLocale(getActivity()).toLowerCase().contains("ar")) {
                for (int i = 0; i < plateCodes.size(); i++) {
                    plCd[i] = plateCodes.get(i).getDescriptionA();
                }
            } else {
                for (int i = 0; i < plateCodes.size(); i++) {
                    plCd[i] = plateCodes.get(i).getDescriptionE();
                }
            }
            if (Looper.myLooper() == null)
                Looper.prepare();
            // If the fragment is detached, the flags stay on second and no categories are
            // requested, so loading stops at this stage.
            if (getActivity() != null) {
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
                        android.R.layout.simple_dropdown_item_1line, plCd);
                adapter.notifyDataSetChanged();
                second = false;
                third = true;
                LookupsModel lm = new LookupsModel(getActivity());
                lm.setFineDelegate(this);
                plateCategories = lm.getPlateCategoriesList();
            }
        } else if (third) {
            // Stops if the fragment is detached, leaving third set and data_loaded false.
            if (getActivity() == null)
                return;
            String[] plCa = new String[plateCategories.size()];
            if (RTA.getSharePrefrenceLocale(getActivity()).toLowerCase().contains("ar")) {
                for (int i = 0; i < plateCategories.size(); i++) {
                    plCa[i] = plateCategories.get(i).getDescriptionA();
                }
            } else {
                for (int i = 0; i < plateCategories.size(); i++) {
                    plCa[i] = plateCategories.get(i).getDescription();
                }
            }
            if (Looper.myLooper() == null)
                Looper.prepare();
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
                    android.R.layout.simple_dropdown_item_1line, plCa);
            adapter.notifyDataSetChanged();
            third = false;
            //set default values in arrylist
            ArrayList<PlateCategoryItem> temp = new ArrayList<>();
            for (int i = 0; i < plateCategories.size(); i++) {
                if (plateCategories.get(i).getEmiCode().equals(licenseSources.get(1).getCode())) {
                    temp.add(plateCategories.get(i));

                }
            }
            // plCa22_en always holds the English descriptions, in the same order as the spinner
            // entries, so a spinner position can be turned into the English type name that the
            // save request sends.
            plCa22_en = new String[temp.size()];
            for (int i = 0; i < temp.size(); i++) {
                plCa22_en[i] = temp.get(i).getDescription();
            }
            // Displayed category names, in Arabic when the locale contains "ar" and in English
            // otherwise, in the same order as plCa22_en.
            String[] plCa22 = new String[temp.size()];
            if (RTA.getSharePrefrenceLocale(getActivity()).toLowerCase().contains("ar")) {
                for (int i = 0; i < temp.size(); i++) {
                    plCa22[i] = temp.get(i).getDescriptionA();
                }
            } else {
                for (int i = 0; i < temp.size(); i++) {
                    plCa22[i] = temp.get(i).getDescription();
                }
            }
            adapter22 = new ArrayAdapter<String>(getActivity(),
                    android.R.layout.simple_dropdown_item_1line, plCa22);
            adapter22.notifyDataSetChanged();
            plateTypeSpinner.setAdapter(adapter22);
            // The default text is set through runOnUiThread, so it reaches the spinner on the main
            // thread even when this callback arrives on another thread.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    plateTypeSpinner.setText(plCa22[4]);
                }
            });

            //set default values in arraylist
            ArrayList<PlateCodeItem> tempCodes = new ArrayList<>();
            for (int i = 0; i < plateCodes.size(); i++) {
                if (plateCodes.get(i).getPlcEmiCode().equals(temp.get(4).getEmiCode()) &&
                        plateCodes.get(i).getPlateCategoryCfiCode().equalsIgnoreCase(temp.get(4).getCFIPlateCategory()) &&
                        plateCodes.get(i).getPlcEmiCode().equalsIgnoreCase(temp.get(4).getEmiCode())) {

                    tempCodes.add(plateCodes.get(i));
                }
            }

            // platecodes and platecodesID are filled in parallel: index i holds the description
            // and the id of the same code, in lookup order.
            String[] plCd33 = new String[tempCodes.size()];
            platecodes = new String[tempCodes.size()];
            platecodesID = new String[tempCodes.size()];
            if (RTA.getSharePrefrenceLocale(getActivity()).toLowerCase().contains("ar")) {
                for (int i = 0; i < tempCodes.size(); i++) {
                    plCd33[i] = tempCodes.get(i).getDescriptionA();
                    platecodesID[i] = tempCodes.get(i).getCode();
                    platecodes[i] = plCd33[i];
                }
            } else {
                for (int i = 0; i < tempCodes.size(); i++) {
                    plCd33[i] = tempCodes.get(i).getDescriptionE();
                    platecodesID[i] = tempCodes.get(i).getCode();
                    platecodes[i] = plCd33[i];
                }
            }
            // end set default values in arraylist
            Arrays.sort(plCd33);
            privateList = plCd33;
            adapter3 = new ArrayAdapter<String>(getActivity(),
                    android.R.layout.simple_dropdown_item_1line, plCd33);
            adapter3.notifyDataSetChanged();
            PlateCode.setAdapter(adapter3);
            // The dialog opened by the first spinner tap is dismissed here, and data_loaded stops
            // further taps from reloading.
            progressDialog.dismiss();
            data_loaded = true;

        }
    }

    /**
     * Adapters that stage three builds for the plate type and plate code spinners.
     */
    ArrayAdapter<String> adapter22;
    ArrayAdapter<String> adapter3;
    /**
     * platecodes holds code descriptions in lookup order, parallel to platecodesID after stage
     * three. plCa22_en holds English category names indexed by plate type spinner position.
     */
    String[] platecodes, plCa22_en, platecodesID;

    @Override
    public void onRetrieveFinesSuccess() {
        progressDialog.dismiss();
        System.out.println("ttt , onRetrieveFinesSuccess  . . . ");
    }

    /**
     * Adds a traffic file number to the cached list unless an entry already equals it, ignoring
     * case, and writes the list back. For example, a cache holding "12345678" stays at one entry
     * when "12345678" is added again.
     */
    private void cash_this(String new_traffic) {
        CacheUtils.configureCache(getActivity());
        List<traffics> myClassList33 = CacheUtils.readObjectFile(CACHE_FILE_TRAFFIC_NUMBERS, new TypeToken<List<traffics>>() {
        }.getType());
        // A missing cache file starts a new list, so the first number creates the file.
        if (myClassList33 == null) {
            System.out.println("traffic , the array is null ");
            myClassList33 = new ArrayList<>();
        }
        boolean found = false;
        // The scan continues after a match; found only records whether any entry matched.
        for (int i = 0; i < myClassList33.size(); i++) {
            if (myClassList33.get(i).getTraffic_number().equalsIgnoreCase(new_traffic)) {
                found = true;
            }
        }
        if (!found) {
            myClassList33.add(new traffics(new_traffic));
        }
        System.out.println("traffic , the cashed array is " + myClassList33.size());
        System.out.println("traffic , the cashed array is " + myClassList33.toString());
        CacheUtils.writeObjectFile(CACHE_FILE_TRAFFIC_NUMBERS, myClassList33);
        CacheUtils.configureCache(getActivity());

    }

    @Override
    public void onRetrieveFinesFailure() {
        progressDialog.dismiss();
        System.out.println("ttt , onRetrieveFinesFailure  . . . ");
        PopUp.uiShowError_Portraite(getActivity(), "", "");
    }

    @Override
    public void onFineNumberFailure() {
        System.out.println("ttt , onFineNumberFailure  . . . ");
        progressDialog.dismiss();
        // Resets the loaded and stage flags so the next spinner tap retries the lookups.
        data_loaded = false;
        first = true;
        second = false;
        third = false;
        PopUp.uiShowError_Portraite(getActivity(), "", "");
    }

    @Override
    public void OnTrafficServiceSUCCESS() {
        progressDialog.dismiss();
        System.out.println("ttt , OnTrafficServiceSUCCESS  . . . ");
    }

    @Override
    public void OnTrafficServiceFAILER(String error) {
        progressDialog.dismiss();
        System.out.println("ttt , OnTrafficServiceFAILER  . . . ");
        if (error.contains("n")) {
            PopUp.uiShowError_Portraite(getActivity(), getResources().getString(R.string.error), getResources().getString(R.string.please_check_traffic));
        } else if (error.contains("c")) {
            PopUp.uiShowError_Portraite(getActivity(), getResources().getString(R.string.error), getResources().getString(R.string.please_check));
        } else {
            PopUp.uiShowError_Portraite(getActivity(), "", "");
        }
    }

    @Override
    public void onLinkTrafficNoSuccess() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        System.out.println("ttt , onLinkTrafficNoSuccess  . . . ");
        // Uses TrafficFileNumber saved by the save button, which holds the number from the request
        // just sent.
        cashthis_userTFN(TrafficFileNumber);
        RTA.refresh_data = true;
        // The message is traffic_added1, then the number, then traffic_added2, joined with single
        // spaces.
        PopUp.uiShowError_Portraite(getActivity(), getResources().getString(R.string.confirmation_nol), getResources().getString(R.string.traffic_added1) + " " + TrafficFileNumber + " " + getResources().getString(R.string.traffic_added2));

    }

    @Override
    public void onLinkTrafficNoFail(String error) {
        progressDialog.dismiss();
        System.out.println("ttt , onLinkTrafficNoFail  . . . ");
        PopUp.uiShowError_Portraite(getActivity(), "", "");
    }

    /**
     * Saves the number under "trafficNo" in the default shared preferences and copies it to
     * RTA.TFN_found. commit writes synchronously on the calling thread.
     */
    private void cashthis_userTFN(String trafficFileNumber) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        preferences.edit().putString("trafficNo", trafficFileNumber).commit();
        RTA.TFN_found = trafficFileNumber;

    }

    /**
     * Loads the emirates lookup list in the background into licenseSources.
     */
    public class UiDataTask extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            // Registers the fragment as the lookup delegate, so onFineNumberSucces stage one,
            // which reads licenseSources, can follow this load.
            LookupsModel lm = new LookupsModel(getActivity());
            lm.setFineDelegate(VehicleDetail_fragment.this);
            // Replaces licenseSources on the background thread. The returned "" is not used by
            // onPostExecute.
            licenseSources = lm.getEmiratesList();
            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
        }

    }
}
