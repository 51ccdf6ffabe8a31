/*
 * Collects a plate type, plate code, plate number and traffic file number, checks them, and then
 * calls getTrafficFileByPlate on GetNewDubai_Model1. The model's callbacks either show an error
 * popup or hand the matching vehicle to the host through ChangeFragment.Replace. The type and code
 * dropdowns are filled lazily: the first tap starts UiDataTask, which loads the license sources,
 * and onFineNumberSucces then steps through plate codes and plate categories using the first,
 * second and third flags until data_loaded is set. Selections are held per locale, but requests
 * use the English names kept in plCa22_en and returned by plateCodeEn. Cached traffic file and
 * plate numbers feed the autocomplete suggestions.
 */
package com.cysaria.rtadubai.serviceDashboard.Vehicles.NewDubaiPlate;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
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
import com.cysaria.rtadubai.Interfaces.ChangeFragment;
import com.cysaria.rtadubai.Interfaces.FineNumberDelegate;
import com.cysaria.rtadubai.Interfaces.LinkAddViewDelegate;
import com.cysaria.rtadubai.Interfaces.NewDubaiViewDelegate;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.EmirateItem;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Plate;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.PlateCategoryItem;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.PlateCodeItem;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.PlateLogoCategory;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.UserVehicleItem;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.traffics;
import com.cysaria.rtadubai.backend.Entity.renew_driver_lisence.DriverDetialsByTrafficNoEntity;
import com.cysaria.rtadubai.backend.Model.LookupsModel;
import com.cysaria.rtadubai.backend.Model.VehicleDetailModel;
import com.cysaria.rtadubai.loginAndRegistration.registration.registrationUtilities.StaticUtilities;
import com.cysaria.rtadubai.projectUtils.GoogleAnalytics.GTM;
import com.cysaria.rtadubai.projectUtils.Utils.CustomProgressDialog;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;
import com.cysaria.rtadubai.projectUtils.pop_ups.PopUp;
import com.weiwangcn.betterspinner.library.BetterSpinner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link Plate_number_form1#newInstance} factory method to
 * create an instance of this fragment.
 */

public class Plate_number_form1 extends Fragment implements FineNumberDelegate, GetNewDubai_Model1.GetTrafficServiceDelegate, GetNewDubai_Model1.GetUsersVehiacle, GetNewDubai_Model1.GetPendingTransaction, GetNewDubai_Model1.GetplateLogoService_delegate {
    /**
     * Cache file name under which a list of Plate objects is read to build the plate number
     * suggestions; it is public, so other classes can use the same file.
     */
    public static final String CASH_FILE_PLATES_NUMBERS = "cache_file_plates_numbers";
    /**
     * Cache file name for the list of traffics entries whose numbers become the traffic file
     * suggestions.
     */
    private static final String CACHE_FILE_TRAFFIC_NUMBERS = "cache_file_traffics_number";


    private AutoCompleteTextView trafficFileNumber;
    private BetterSpinner plateTypeSpinner;
    private BetterSpinner PlateCode;
    private TextView saveTraffic, plateNumber, plateCode_text, plateType, plateSource;
    private AutoCompleteTextView plateNumberAuto;
    private LinearLayout lineaaar;
    private ImageView image1_ar, image1;
    /**
     * Lookup lists filled by the loading chain: license sources from UiDataTask, then plate codes
     * and plate categories from the later stages of onFineNumberSucces.
     */
    ArrayList<EmirateItem> licenseSources = new ArrayList<>();
    ArrayList<PlateCodeItem> plateCodes = new ArrayList<>();
    ArrayList<PlateCategoryItem> plateCategories = new ArrayList<>();
    private ScrollView mainScroller;
    /**
     * Current selections, each held in one language. Whenever a selection is made, the field for
     * the other language is set to an empty string.
     */
    String selSource = "Dubai", selType = "Private", selCode = "Select", selSourceAr = "دبي", selTypeAr = "خصوصي", selCodeAr = "اختر";
    /**
     * Subsets of plateCodes and plateCategories rebuilt each time a plate type is chosen; modCats
     * uses the same filter as the category list shown in the type dropdown, so a dropdown position
     * indexes it directly.
     */
    ArrayList<PlateCodeItem> modPlates = new ArrayList<>();
    ArrayList<PlateCategoryItem> modCats = new ArrayList<>();
    private ArrayList<Plate> plates = new ArrayList<>();
    /**
     * Stage flags for the lookup chain in onFineNumberSucces. Exactly one is true while loading is
     * in progress, and all three are false once the categories have been processed.
     */
    private boolean first = true, second = false, third = false;
    /**
     * Parallel arrays in unsorted lookup order: platecodes holds the shown code names and
     * platecodesID the codes at the same index. The dropdown itself shows a sorted copy.
     */
    String[] platecodes, platecodesID;

    ChangeFragment changeFragment;

    private LinkAddViewDelegate addViewDelegate;

    private View contentView;

    private VehicleDetailModel vehicleDetailModel;

    private GetNewDubai_Model1 getNewDubai_model1;
    private ProgressDialog progressDialog;
    /**
     * Trimmed traffic file number captured when the form passes validation.
     */
    private String Traffic_file_number;
    private String selected_type;
    private ArrayList<PlateCodeItem> modCodes = new ArrayList<>();
    private ArrayList<UserVehicleItem> userVehicleItems = new ArrayList<>();
    /**
     * Hides the keyboard for whatever view currently has focus. If nothing has focus,
     * getCurrentFocus returns null and the resulting exception is swallowed, so the call does
     * nothing.
     */
    public static void hideSoftKeyboard(Activity activity) {
        try {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) activity.getSystemService(
                            Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(
                    activity.getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
        }
    }

    /**
     * Walks the view tree recursively and attaches a keyboard-hiding touch listener to every view
     * that is not an EditText, including the containers themselves. Text boxes, including the
     * AutoCompleteTextView fields, keep their own touch handling, so tapping them still brings up
     * the keyboard.
     */
    public void setupUI(View view) {
        //Set up touch listener for non-text box views to hide keyboard.
        if (!(view instanceof EditText)) {

            view.setOnTouchListener(new View.OnTouchListener() {

                public boolean onTouch(View v, MotionEvent event) {
                    hideSoftKeyboard(getActivity());
                    // Returning false leaves the touch unconsumed, so buttons, spinners and
                    // scrolling still receive it after the keyboard is hidden.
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
     * Binds every widget field from contentView. It must run after the layout is inflated and
     * before any listener or adapter is set on these fields.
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
     * Trimmed plate number captured by the save handler. getCurrentItem later compares it against
     * the returned vehicles.
     */
    private String CurrentplateNumber;

    public Plate_number_form1() {
        // Required empty public constructor
    }

    /**
     * Creates a new instance of this fragment. The parameters are ignored.
     *
     * @return A new instance of fragment fragment_plate_number_form1.
     */
    public static Plate_number_form1 newInstance(String param1, String param2) {
        return new Plate_number_form1();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Inflates the layout for the stored locale, binds the widgets and the model delegates, fills
     * the autocomplete fields from the cache, and wires every listener. When the user is logged
     * in, it also pre-fills the form.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
            contentView = inflater.inflate(R.layout.fragment_plate_number_form1, container, false);
        } else if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("ar")) {
            contentView = inflater.inflate(R.layout.fragment_plate_number_form1_ar, container, false);
        }


        setupUI(contentView.findViewById(R.id.rel));
        findViews();
        // The host activity must implement ChangeFragment; otherwise this cast throws a
        // ClassCastException.
        changeFragment = (ChangeFragment) getActivity();
        progressDialog = CustomProgressDialog.ctor(getActivity());
        // One model instance serves all four callback interfaces this fragment implements, so
        // every response from it comes back to the methods below.
        getNewDubai_model1 = new GetNewDubai_Model1(getActivity());
        getNewDubai_model1.set_getUsersVehiacle(this);
        getNewDubai_model1.set_getTrafficServiceDelegate(this);
        getNewDubai_model1.set_getPendingTransaction(this);
        getNewDubai_model1.set_getplateLogoService_delegate(this);
        // Both dropdowns start with empty adapters. The real lists are set once the lookup chain
        // finishes in onFineNumberSucces.
        final ArrayAdapter<String> adapter2 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_dropdown_item_1line);
        plateTypeSpinner.setAdapter(adapter2);

        ArrayAdapter<String> adapter3 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_dropdown_item_1line);
        PlateCode.setAdapter(adapter3);
        // Defaults to the English "Private" type name until a category is chosen or preselected.
        selected_type = "Private";
        plateTypeSpinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Until the lookups have loaded, a tap starts the loading chain and shows the
                // progress dialog instead of opening the dropdown.
                if (!data_loaded) {
                    new UiDataTask().execute();
                    progressDialog.show();
                    System.out.println("ttt ,plateTypeSpinner about to send lookups here . . . " );
                }
            }
        });
        PlateCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!data_loaded) {
                    new UiDataTask().execute();
                    progressDialog.show();
                    System.out.println("ttt ,PlateCode about to send lookups here . . . " );
                } else if (PlateCode.getAdapter().getCount() > 0) {
                    PlateCode.showDropDown();
                }
            }
        });

        ArrayList<String> tag_ids2 = new ArrayList<>();
        CacheUtils.configureCache(getActivity());
        // Reads the cached traffic numbers back as a List of traffics using a Gson TypeToken. When
        // the file is absent the result is null, and the field then gets neither an adapter nor a
        // touch listener.
        List<traffics> myClassList33 = (List<traffics>) CacheUtils.readObjectFile(CACHE_FILE_TRAFFIC_NUMBERS,new TypeToken<List<traffics>>(){}.getType());
        if(myClassList33 != null){
            for(int i = 0 ; i <myClassList33.size() ; i++){
                tag_ids2.add(myClassList33.get(i).getTraffic_number());
                System.out.println("traffic cashed 2  the card added is "+myClassList33.toString());
            }
            System.out.println("traffic cashed  2 all cashed tags "+tag_ids2.toString());
            ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_dropdown_item_1line, tag_ids2);
            trafficFileNumber.setAdapter(adapter);
            trafficFileNumber.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    try {
                        // Opens the suggestion list on any touch, even before anything is typed.
                        // Any exception from showing the dropdown is ignored, and returning false
                        // keeps the normal cursor and keyboard handling.
                        trafficFileNumber.showDropDown();
                    }catch (Exception e){

                    }
                    return false;
                }
            });
        }

        CacheUtils.configureCache(getActivity());
        List<Plate> myClassList = (List<Plate>) CacheUtils.readObjectFile(CASH_FILE_PLATES_NUMBERS,new TypeToken<List<Plate>>(){}.getType());
        // A missing plate cache is treated as an empty list, so an adapter with no entries is
        // still attached below.
        if(myClassList == null){
            System.out.println("plate_cash , the array is null");
            myClassList = new ArrayList<>();
        }
        ArrayList<String> plates = new ArrayList<>();
        for(int i =0 ; i < myClassList.size();i++){
            // Plate numbers are turned into strings with String.valueOf, so each suggestion is the
            // textual form of getPlateNo.
            plates.add(String.valueOf(myClassList.get(i).getPlateNo()));
        }

        System.out.println("plate_cash , the plates "+plates.size());
        System.out.println("plate_cash , the plates "+plates.toString());

        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(),android.R.layout.simple_dropdown_item_1line,plates);
        plateNumberAuto.setAdapter(adapter);

        RTA.refresh_data = true;
        plateNumberAuto.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                try {
                    plateNumberAuto.showDropDown();
                }catch (Exception e){

                }
                return false;
            }
        });

        // The dropdown arrow drawable goes on the left edge for Arabic and on the right edge
        // otherwise. Only the matching one of the two image views is shown.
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
        image1_ar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes a two-slot array whose first slot is "44", with the second left null,
                // together with view id 10 to the host. The host must implement
                // NewDubaiViewDelegate or the cast throws.
                Object[] o = new Object[2];
                o[0] = "44";
                ((NewDubaiViewDelegate) getActivity()).ChangeDubaiView(10, true, o);
            }
        });
        image1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object[] o = new Object[2];
                o[0] = "44";
                ((NewDubaiViewDelegate) getActivity()).ChangeDubaiView(10, true, o);
            }
        });
        saveTraffic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Tracks whether the scroll has already moved to an invalid field, so only the
                // first failing field, in the order type, code, number, traffic file, is scrolled
                // into view.
                boolean focus = false;

                // Resets all four fields and their labels to the normal style before checking, so
                // error markings from an earlier attempt do not remain on fields that are now
                // valid.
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

                // The form is valid when the type and code are not empty, the plate number has at
                // least one character (spaces count, since it is not trimmed), and the traffic
                // file number is at least 8 characters long. For example, "1234567" fails and
                // "12345678" passes.
                if (!plateTypeSpinner.getText().toString().isEmpty() && !PlateCode.getText().toString().isEmpty() && plateNumberAuto.getText().toString().length() != 0 && trafficFileNumber.getText().toString().length() >= 8) {
                    TrafficFileNumber = trafficFileNumber.getText().toString();
                    System.out.println("ttt , about to send : "+plateNumberAuto.getText().toString()+" "+selected_type+" "+PlateCode.getText().toString());
                    System.out.println("ttt , getTraffic file number here . . . " );
                    // The trimmed plate number is kept for matching in getCurrentItem, while the
                    // request below sends the untrimmed text.
                    CurrentplateNumber = plateNumberAuto.getText().toString().trim();
                    System.out.println("current plateNumber : " + CurrentplateNumber);
                    // The same traffic file number is written to the model, to the static field on
                    // Platenumber and to this fragment, so later steps that read any of these see
                    // the same value.
                    getNewDubai_model1.setUserTFN(trafficFileNumber.getText().toString());
                    Platenumber.UserTrafficFileNumber = trafficFileNumber.getText().toString();
                    getNewDubai_model1.setPlateNumber(plateNumberAuto.getText().toString());
                    Traffic_file_number = trafficFileNumber.getText().toString().trim();
                    // The type is sent as its English category name in selected_type, and the
                    // shown code is converted to its English name, so the request does not depend
                    // on the display language.
                    getNewDubai_model1.getTrafficFileByPlate(plateNumberAuto.getText().toString(),selected_type,plateCodeEn(PlateCode.getText().toString()));
                    // The dialog stays up until one of the model callbacks dismisses it.
                    progressDialog.show();

                } else {


                    // Each failing field is checked on its own, so several fields can be marked
                    // red in one pass. Each failure also sends a form validation event through
                    // GTM.
                    if (plateTypeSpinner.getText().toString().isEmpty()) {

                        plateType.setText(getString(R.string.plate_type));
                        manager.FormValidation(getResources().getString(R.string.GA_invalid_input),getResources().getString(R.string.GA_plate_type));
                        plateType.setTextColor(Color.parseColor("#ee0000"));
                        plateTypeSpinner.setBackgroundResource(R.drawable.roundedallsides_hares_red);
                        plateTypeSpinner.setHintTextColor(Color.parseColor("#ee0000"));
                        if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
                            plateTypeSpinner.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                        } else if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("ar")) {
                            plateTypeSpinner.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                        }
                        if (!focus) {
                            StaticUtilities.focusOnView(mainScroller, plateType, plateTypeSpinner);
                            focus = true;
                        }
                    }

                    if (PlateCode.getText().toString().isEmpty()) {
                        plateCode_text.setText(getString(R.string.plate_code));
                        plateCode_text.setTextColor(Color.parseColor("#ee0000"));
                        manager.FormValidation(getResources().getString(R.string.GA_invalid_input),getResources().getString(R.string.GA_plate_code));
                        PlateCode.setBackgroundResource(R.drawable.roundedallsides_hares_red);
                        PlateCode.setHintTextColor(Color.parseColor("#ee0000"));
                        if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
                            PlateCode.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                        } else if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("ar")) {
                            PlateCode.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                        }if (!focus) {
                            StaticUtilities.focusOnView(mainScroller, plateCode_text, PlateCode);
                            focus = true;
                        }
                    }

                    if (plateNumberAuto.getText().toString().length() == 0) {
                        plateNumber.setText(getString(R.string.plate_number_warning));
                        plateNumber.setTextColor(Color.parseColor("#ee0000"));
                        manager.FormValidation(getResources().getString(R.string.GA_invalid_input),getResources().getString(R.string.GA_plate_number));
                        plateNumberAuto.setBackgroundResource(R.drawable.roundedallsides_hares_red);
                        plateNumberAuto.setHintTextColor(Color.parseColor("#ee0000"));
                        if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
                            plateNumberAuto.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                        } else if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("ar")) {
                            plateNumberAuto.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                        }if (!focus) {
                            StaticUtilities.focusOnView(mainScroller, plateNumber, plateNumberAuto);
                            focus = true;
                        }
                    }

                    if (trafficFileNumber.getText().toString().length() < 8) {
                        plateSource.setText(getString(R.string.traffic_digits_warning));
                        plateSource.setTextColor(Color.parseColor("#ee0000"));
                        manager.FormValidation(getResources().getString(R.string.GA_invalid_input),getResources().getString(R.string.GA_traffic_file_number));
                        trafficFileNumber.setBackgroundResource(R.drawable.roundedallsides_hares_red);
                        trafficFileNumber.setHintTextColor(Color.parseColor("#ee0000"));
                        if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
                            trafficFileNumber.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                        } else if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("ar")) {
                            trafficFileNumber.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                        }
                        // As the last check, this branch does not need to set focus to true.
                        if (!focus) {
                            StaticUtilities.focusOnView(mainScroller, plateSource, trafficFileNumber);
                        }
                    }
                }

            }
        });
        // Rebuilds the plate code dropdown for the chosen plate type. Position 4 reuses the code
        // list prepared in onFineNumberSucces for the preselected fifth category; every other
        // position filters the codes again.
        plateTypeSpinner.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position != 4) {
                    if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
                        try {
                            selSource = parent.getItemAtPosition(1).toString();
                            selSourceAr = "";
                        } catch (Exception e) {
                        }
                    } else {
                        try {
                            selSourceAr = parent.getItemAtPosition(1).toString();
                            selSource = "";
                        } catch (Exception e) {
                        }

                    }


                    // modCats is rebuilt with the same filter used to build plCa22_en, the second
                    // license source's emirate code, so its index lines up with the type dropdown
                    // position used just below.
                    if (modCats.size() > 0) {
                        modCats.clear();
                    }
                    if (licenseSources != null && licenseSources.size() > 0) {
                        for (int i = 0; i < plateCategories.size(); i++) {
                            if (plateCategories.get(i).getEmiCode().equals(licenseSources.get(1).getCode())) {
                                modCats.add(plateCategories.get(i));
                            }
                        }
                    }


                    final String[] plCa = new String[modCats.size()];

                    if (RTA.getSharePrefrenceLocale(getActivity()).toLowerCase().contains("ar")) {
                        for (int i = 0; i < modCats.size(); i++) {
                            plCa[i] = modCats.get(i).getDescriptionA();
                        }
                    } else {
                        for (int i = 0; i < modCats.size(); i++) {
                            plCa[i] = modCats.get(i).getDescription();
                        }
                    }
                    // The chosen type is stored in the field for the current language, and the
                    // field for the other language is set to an empty string.
                    if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
                        selType = parent.getItemAtPosition(position).toString();
                        selTypeAr = "";
                    } else {
                        selTypeAr = parent.getItemAtPosition(position).toString();
                        selType = "";
                    }
                    if (modPlates.size() > 0) {
                        modPlates.clear();
                    }
                    // Keeps only the codes whose CFI plate category matches the chosen category,
                    // and only when that category's emirate code is "DXB"; for any other emirate
                    // modPlates stays empty.
                    for (int i = 0; i < plateCodes.size(); i++) {
                        if ("DXB".equals(modCats.get(position).getEmiCode())) {
                            if (plateCodes.get(i).getPlateCategoryCfiCode().equalsIgnoreCase(modCats.get(position).getCFIPlateCategory()) && "DXB".equalsIgnoreCase(modCats.get(position).getEmiCode())) {
                                modPlates.add(plateCodes.get(i));
                            }
                        }
                    }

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
                    // Copies the names into platecodes before sorting, keeping the order that
                    // matches platecodesID; platecodes is first sized to match plCd.
                    platecodes = new String[plCd.length];
                    for (int i = 0; i < plCd.length; i++) {
                        platecodes[i] = plCd[i];
                    }
                    // Only the display copy is sorted. For example, the codes B and A give
                    // platecodes [B, A] but the dropdown shows [A, B].
                    Arrays.sort(plCd);

                    // Clears any code chosen for the previous type so that it cannot be submitted
                    // with the new type.
                    PlateCode.setText("");
                    ArrayAdapter<String> adapter2 = new ArrayAdapter<>(getActivity(), android.R.layout.
                            simple_dropdown_item_1line, plCd);
                    adapter2.notifyDataSetChanged();
                    PlateCode.setAdapter(adapter2);

                    // selected_type always takes the English category name at this position,
                    // whatever the display language.
                    selected_type = plCa22_en[position];
                } else {

                    PlateCode.setText("");
                    ArrayAdapter<String> adapter2 = new ArrayAdapter<>(getActivity(), android.R.layout.
                            simple_dropdown_item_1line, privateList);
                    adapter2.notifyDataSetChanged();
                    PlateCode.setAdapter(adapter2);
                    selected_type = plCa22_en[position];
                    if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
                        selType = parent.getItemAtPosition(position).toString();
                        selTypeAr = "";
                    } else {
                        selTypeAr = parent.getItemAtPosition(position).toString();
                        selType = "";
                    }

                }
            }

        });

        // Stores the chosen code in the field for the current language and aligns the text to the
        // reading direction.
        PlateCode.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
                    PlateCode.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                    selCode = parent.getItemAtPosition(position).toString();
                    selCodeAr = "";
                } else {
                    PlateCode.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

                    selCodeAr = parent.getItemAtPosition(position).toString();
                    selCode = "";
                }
            }
        });


        // When the user is logged in, the traffic file number comes from the cached last license.
        // The vehicle fields are filled only when the shared vehicle list holds exactly one
        // vehicle; with none or several, they are left for the user.
        if (RTA.loggedin) {
            DriverDetialsByTrafficNoEntity CurrentUser = CashUtils.GetUserLastLicense();
            if (CurrentUser != null) {
                trafficFileNumber.setText(CurrentUser.getTrafficNo());

            }
            if (RTA.User_vehicles != null && RTA.User_vehicles.size() == 1) {
                plateTypeSpinner.setText(RTA.User_vehicles.get(0).getPlateType());
                // selected_type takes the English category description, so the request does not
                // depend on the language of the shown plate type.
                selected_type = RTA.User_vehicles.get(0).getCategoryDescriptionEn();
                PlateCode.setText(RTA.User_vehicles.get(0).getPlate_code());
                plateNumberAuto.setText(RTA.User_vehicles.get(0).getPlateNumber());
            }
        }
        return contentView;
    }


    /**
     * Advances the three-stage lookup chain. Each stage registers this fragment as the delegate of
     * a new LookupsModel before making its request, and the flags decide which stage runs on the
     * next call. The first stage requests plate codes, the second requests plate categories, and
     * the third builds both dropdowns, preselects the fifth category and sets data_loaded.
     */
    @Override
    public void onFineNumberSucces() {
        if (first) {

            String[] licSou = null;
            licSou = new String[licenseSources.size()];
            if (RTA.getSharePrefrenceLocale(getActivity()).toLowerCase().contains("ar")) {
                for (int i = 0; i < licenseSources.size(); i++) {
                    licSou[i] = licenseSources.get(i).getDescriptionA();
                }
            } else {
                for (int i = 0; i < licenseSources.size(); i++) {
                    licSou[i] = licenseSources.get(i).getDescriptionE();
                }
            }
            // When this callback runs on a thread without a Looper, such as an AsyncTask worker,
            // one is prepared for it. On the main thread myLooper is already set and this is
            // skipped.
            if (Looper.myLooper() == null) {
                Looper.prepare();
            }

            // The flags move on before the next request is made, so the next call to this method
            // runs the second stage.
            first = false;
            second = true;
            LookupsModel lm = new LookupsModel(getActivity());
            lm.setFineDelegate(this);
            // The returned list becomes plateCodes, which the second stage reads.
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
            if (Looper.myLooper() == null) {
                Looper.prepare();
            }
            ArrayAdapter<String> adapter2 = new ArrayAdapter<>(getActivity(), android.R.layout.
                    simple_dropdown_item_1line, plCd);
            adapter2.notifyDataSetChanged();


            // Moves the chain to its last stage and requests the plate categories.
            second = false;
            third = true;
            LookupsModel lm = new LookupsModel(getActivity());
            lm.setFineDelegate(this);
            plateCategories = lm.getPlateCategoriesList();
        } else if (third) {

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
            if (Looper.myLooper() == null) {
                Looper.prepare();
            }
            ArrayAdapter<String> adapter2 = new ArrayAdapter<>(getActivity(), android.R.layout.
                    simple_dropdown_item_1line, plCa);

            adapter2.notifyDataSetChanged();


            // Clearing the last flag ends the chain, so later calls to this method match no
            // branch.
            third = false;


            // Keeps only the categories whose emirate code equals the second license source's
            // code. The same filter is used in the plate type listener, so the indexes of both
            // lists agree.
            ArrayList<PlateCategoryItem> temp = new ArrayList<>();
            if (licenseSources != null && licenseSources.size() > 0) {
                for (int i = 0; i < plateCategories.size(); i++) {
                    if (plateCategories.get(i).getEmiCode().equals(licenseSources.get(1).getCode())) {
                        temp.add(plateCategories.get(i));
                    }
                }
            }

            // plCa22_en holds the English names and plCa22 the shown names at the same indexes, so
            // a dropdown position always maps to an English name for requests.
            plCa22_en = new String[temp.size()];
            for (int i = 0; i < temp.size(); i++) {
                plCa22_en[i] = temp.get(i).getDescription();
            }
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
            adapter22 = new ArrayAdapter<>(getActivity(), android.R.layout.
                    simple_dropdown_item_1line, plCa22);

            adapter22.notifyDataSetChanged();
            plateTypeSpinner.setAdapter(adapter22);
            // The preselection is posted to the UI thread because this callback can arrive off the
            // main thread. It needs at least five categories; with fewer, the default "Private"
            // type stays in selected_type.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The fifth category is preselected as the default plate type
                    if (plCa22 != null && plCa22.length > 4 && plCa22[4] != null) {
                        plateTypeSpinner.setText(plCa22[4]);
                        selected_type = plCa22_en[4];
                    }
                }
            });

            // Collects the codes that belong to the fifth category, matching both its emirate code
            // and its CFI category. With five or fewer filtered categories the list stays empty.
            ArrayList<PlateCodeItem> tempCodes = new ArrayList<>();
            if (temp != null && temp.size() > 4) {
                for (int i = 0; i < plateCodes.size(); i++) {
                    if (plateCodes.get(i).getPlcEmiCode().equals(temp.get(4).getEmiCode())) {
                        if (plateCodes.get(i).getPlateCategoryCfiCode().equalsIgnoreCase(temp.get(4).getCFIPlateCategory()) && plateCodes.get(i).getPlcEmiCode().equalsIgnoreCase(temp.get(4).getEmiCode())) {
                            tempCodes.add(plateCodes.get(i));
                        }
                    }
                }


            }


            // platecodes and platecodesID are filled in the same unsorted order. Only plCd33, the
            // display copy, is sorted, and it is kept as privateList for when the fifth type is
            // chosen again.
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

            Arrays.sort(plCd33);
            privateList = plCd33;
            adapter3 = new ArrayAdapter<>(getActivity(), android.R.layout.
                    simple_dropdown_item_1line, plCd33);
            adapter3.notifyDataSetChanged();
            PlateCode.setAdapter(adapter3);

            progressDialog.dismiss();
            // Set after the adapters are in place, so later taps on either dropdown open it
            // instead of starting another load.
            data_loaded = true;
        }
    }

    /**
     * Adapters built in the third lookup stage. plCa22_en holds the English category names indexed
     * like the type dropdown, privateList holds the sorted codes of the fifth category, and
     * data_loaded switches the dropdown taps from loading to opening.
     */
    ArrayAdapter<String> adapter22 , adapter3;
String[] plCa22_en;
    private String[] privateList;
    private boolean data_loaded = false;
    @Override
    public void onRetrieveFinesSuccess() {
        progressDialog.dismiss();
        System.out.println("ttt , onRetrieveFinesSuccess  . . . " );

    }

    @Override
    public void onRetrieveFinesFailure() {
        progressDialog.dismiss();
        System.out.println("ttt , onRetrieveFinesFailure  . . . " );
        PopUp.uiShowError_Portraite(getActivity(), "", "");

    }

    /**
     * Resets the chain to its first stage, so the next tap on a dropdown reloads everything from
     * the license sources, and shows a generic error popup with an empty title and message.
     */
    @Override
    public void onFineNumberFailure() {
        progressDialog.dismiss();
        System.out.println("ttt , onFineNumberFailure  . . . " );
        first = true;
        second = false;
        third = false;
        PopUp.uiShowError_Portraite(getActivity(), "", "");
    }


    @Override
    public void OnTrafficServiceSUCCESS() {
        System.out.println(" in OnTrafficServiceSUCCESS ");
        progressDialog.dismiss();

    }

    /**
     * Picks the message by substring. "n" is checked first, so an error containing both "n" and
     * "c" gets the traffic file message; anything else gets a generic popup with no title or
     * message.
     */
    @Override
    public void OnTrafficServiceFAILER(String error) {
        System.out.println(" in OnTrafficServiceFAILER ");
        if(progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        System.out.println("OnTrafficServiceFAILER , failler : " + error);
        if (error.contains("n")) {
            PopUp.uiShowError_Portraite(getActivity(), getResources().getString(R.string.error), getResources().getString(R.string.please_check_traffic));

        } else if (error.contains("c")) {
            PopUp.uiShowError_Portraite(getActivity(), getResources().getString(R.string.error), getResources().getString(R.string.please_check));

        } else {
            PopUp.uiShowError_Portraite(getActivity(), "", "");
        }

    }


    /**
     * On a non-empty list, the vehicle matching the entered plate, or else the first vehicle, is
     * handed to the host with Replace(2, true, ...). An empty list shows a generic error.
     */
    @Override
    public void OnUserVehicleSuccess(ArrayList<UserVehicleItem> vehicleItems) {
        System.out.println(" in OnUserVehicleSuccess  : "+vehicleItems.size());
        if(progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        System.out.println("the user vehicles is : " + vehicleItems.toString());
        if (vehicleItems.size() > 0) {
            UserVehicleItem currentItem = getCurrentItem(vehicleItems);
            System.out.println("current item : " + currentItem.toString());

            changeFragment.Replace(2,true,currentItem);
        } else {
            System.out.println("there is no cars ......");
            PopUp.uiShowError_Portraite(getActivity(), "", "");
        }
    }

    @Override
    public void OnUserVehicleFailler(String error) {
        System.out.println(" in OnUserVehicleFailler : "+error);
        if(progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        System.out.println("OnUserVehicleFailler , failler : " + error);
        PopUp.uiShowError_Portraite(getActivity(), "", "");

    }


    /**
     * Returns the first vehicle whose plate number equals CurrentplateNumber, ignoring case, and
     * falls back to the first vehicle when none matches. An empty list yields a new empty
     * UserVehicleItem. For example, with CurrentplateNumber "123" and plates ["555", "123"], the
     * second vehicle is returned. It relies on the save handler having set CurrentplateNumber
     * first.
     */
    private UserVehicleItem getCurrentItem(ArrayList<UserVehicleItem> vehicleItems) {
        UserVehicleItem item;
        if(vehicleItems.size() > 0 ){
            item = vehicleItems.get(0);
        }else {
            item = new UserVehicleItem();
        }

        for (int i = 0; i < vehicleItems.size(); i++) {

                System.out.println("selected  plate : " + CurrentplateNumber);
                System.out.println("array     plate : " + vehicleItems.get(i).getPlateNumber());

                if (CurrentplateNumber.equalsIgnoreCase(vehicleItems.get(i).getPlateNumber())) {

                    System.out.println("the current vehicle is : "+vehicleItems.get(i).toString());
                    item = vehicleItems.get(i);
                    break;
                }
        }
        return item;
    }

    private String TrafficFileNumber;

    // A plate code shown in Arabic is sent by its English name, as selected_type is.
    private String plateCodeEn(String shown) {
        // Checks only codes with the "DXB" emirate code. An English name finds no Arabic match and
        // is returned unchanged, as is any name not in plateCodes.
        for (PlateCodeItem code : plateCodes) {
            if ("DXB".equalsIgnoreCase(code.getPlcEmiCode()) && shown.equals(code.getDescriptionA())) {
                return code.getDescriptionE();
            }
        }
        return shown;
    }
    @Override
    public void OnGetPendingTransactionSUCCESS() {
        progressDialog.dismiss();
        System.out.println("OnGetPendingTransactionSUCCESS");
    }

    @Override
    public void OnGetPendingTransactionFALLER(String error) {
        progressDialog.dismiss();
        System.out.println("OnGetPendingTransactionFALLER");
        PopUp.uiShowError_Portraite(getActivity(), "", "");
    }

    /**
     * Stores the logo categories in the static field on Platenumber before switching fragments,
     * then passes the vehicle that matches the entered plate, chosen the same way as in
     * OnUserVehicleSuccess.
     */
    @Override
    public void OnGetplateLogoServiceSUCCESS(ArrayList<UserVehicleItem> userVehicleItems,ArrayList<PlateLogoCategory> PlateCetegories) {
        progressDialog.dismiss();
        System.out.println("OnGetplateLogoServiceSUCCESS");

        UserVehicleItem currentItem = getCurrentItem(userVehicleItems);
        System.out.println("current vehicle is :  " + currentItem);
        Platenumber.logos = PlateCetegories;
        changeFragment.Replace(2,true,currentItem);
    }

    @Override
    public void OnGetplateLogoServiceFAILLER(String error) {
        progressDialog.dismiss();
        System.out.println("OnGetplateLogoServiceFAILLER");
        PopUp.uiShowError_Portraite(getActivity(), "", "");
    }

    /**
     * Loads the license sources on a background thread and registers this fragment as the
     * delegate, so onFineNumberSucces, in its first stage, continues the chain from there. The
     * pre- and post-execute hooks only call the superclass.
     */
    public class UiDataTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            LookupsModel lm = new LookupsModel(getActivity());
            lm.setFineDelegate(Plate_number_form1.this);
            // licenseSources is replaced from the worker thread. The first and third stages of
            // onFineNumberSucces and the plate type listener read this list afterwards.
            licenseSources = lm.getEmiratesList();
            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
        }
    }
}
