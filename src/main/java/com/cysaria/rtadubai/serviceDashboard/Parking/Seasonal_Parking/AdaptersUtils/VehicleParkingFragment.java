/*
 * Collects one vehicle's plate details (source emirate, plate type, plate code and plate number)
 * through three drop-down spinners and an autocomplete field, then verifies the plate through a
 * remote service and hands the result to the parent step fragment. Lookup lists load lazily on the
 * first spinner click: getData asks a lookups model for emirates, and each success callback to
 * onFineNumberSucces advances the first/second/third flags to fetch plate codes and then plate
 * categories. The last stage fills the adapters on the UI thread and preselects defaults. Choosing
 * a source filters categories into modCats, choosing a type filters codes into modPlates, and
 * choosing a code with a typed number highlights save. Save validates every field, resolves the
 * emirate and code IDs and calls generalPlateService; the success callback checks registration
 * expiry and writes the vehicle into slot 1, 2 or 3 of the parent, depending on the pager page.
 */
package com.cysaria.rtadubai.serviceDashboard.Parking.Seasonal_Parking.AdaptersUtils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.lifeofcoding.cacheutlislibrary.CacheUtils;
import com.cysaria.rtadubai.Interfaces.FineNumberDelegate;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.EmirateItem;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Plate;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.PlateCategoryItem;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.PlateCodeItem;
import com.cysaria.rtadubai.backend.Model.LookupsModel;
import com.cysaria.rtadubai.backend.Model.SeasonalParkingModel;
import com.cysaria.rtadubai.projectUtils.GoogleAnalytics.GTM;
import com.cysaria.rtadubai.projectUtils.Utils.CustomProgressDialog;
import com.cysaria.rtadubai.projectUtils.Utils.Fonts;
import com.cysaria.rtadubai.projectUtils.pop_ups.PopUp;
import com.cysaria.rtadubai.serviceDashboard.Parking.Seasonal_Parking.Screens.Seasonal_Step1;
import com.weiwangcn.betterspinner.library.BetterSpinner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class VehicleParkingFragment extends Fragment implements FineNumberDelegate, SeasonalParkingModel.SeasonalParking_generalPlateService {
    /**
     * Cache file name from which onCreateView reads a list of Plate objects, so previously used
     * plate numbers can be offered as autocomplete suggestions.
     */
    public static final String CASH_FILE_PLATES_NUMBERS = "cache_file_plates_numbers";

    private AutoCompleteTextView myAutoComplete;
    /**
     * textView is the plate source spinner, textView2 the plate type spinner and textView3 the
     * plate code spinner; findViews binds them and onCreateView binds them again to the same ids.
     */
    private BetterSpinner textView, textView2,textView3;
    /**
     * Loaded adapters are kept in fields so a recreated view can reattach them: adapter111 holds
     * source labels, adapter22 type labels and adapter3 code labels.
     */
    private ArrayAdapter<String> adapter111,adapter22,adapter3;
    private TextView plate_source,plate_type,plate_code,plate_number;
    private RelativeLayout relative;
    private TextView save;
    private ProgressDialog progressDialog;
    /**
     * Becomes true only when the third lookup stage finishes; while it is false every spinner
     * click calls getData, and onFineNumberFailure sets it back to false.
     */
    boolean data_loaded = false;
    boolean sourceSelectClicked = false;
    /**
     * At most one of these is true at a time and names which lookup the next onFineNumberSucces
     * call answers: first for emirates, second for plate codes, third for categories. All are
     * false once loading ends.
     */
    boolean first = true;
    boolean second = false;
    boolean third = false;
    /**
     * Each flag is set once its adapter field holds loaded data; onCreateView uses them to choose
     * between the saved adapter and an empty placeholder.
     */
    boolean platetype_adapter_set = false;
    boolean platesource_adapter_set = false;
    boolean platecode_adapter_set = false;
    private SeasonalParkingModel seasonalParkingModel;
    private ArrayList<EmirateItem> licenseSources = new ArrayList<>();
    private ArrayList<PlateCodeItem> plateCodes = new ArrayList<>();
    private ArrayList<PlateCategoryItem> plateCategories = new ArrayList<>();
    /**
     * Current selections in English; "Select" means nothing is chosen yet. Source and type start
     * with defaults, so only the code starts unselected and blocks submission until picked.
     */
    private String selSource = "Dubai", selType = "Private", selCode = "Select";
    /**
     * Arabic counterparts of the selections; the selection listeners clear whichever language is
     * not active to "", so the two-language placeholder test in save stops matching once a value
     * is chosen.
     */
    private String selSourceAr = "دبي", selTypeAr = "خصوصي", selCodeAr = "اختر";
    /**
     * selSourceID starts as "0" and is later replaced by a category code; selCodeID is set when a
     * code is picked. Both are handed to the parent as the category and code IDs of the vehicle.
     */
    private String selSourceID = "0", selCodeID = "0";
    /**
     * modPlates holds the plate codes of the chosen category and modCats the categories of the
     * chosen source; save matches the code label against modPlates.
     */
    private ArrayList<PlateCodeItem> modPlates = new ArrayList<>();
    private ArrayList<PlateCategoryItem> modCats = new ArrayList<>();
    /**
     * Code ID resolved in save, first from the platecodes/platecodesID pair and then from
     * modPlates.
     */
    private String platecodeid = null;
    private View v;
    /**
     * platecodes holds the code labels in their pre-sort order and platecodesID the matching IDs
     * at the same index; both are created in the third load stage, so they are null until loading
     * has finished.
     */
    private  String[]platecodes;
    private  String[]platecodesID;
    private Integer num;
    private  String emicode;
    /**
     * set_code becomes true when a code is picked and set_number tracks whether the number field
     * has text; save is shown orange only when both hold, checked by whichever listener fires
     * last.
     */
    private Boolean set_code = false;
    private Boolean set_number = false;


    /**
     * Stores num; the no-argument constructor below is the one the framework uses when it
     * recreates a fragment, and that path leaves num null.
     */
    @SuppressLint("ValidFragment")
    public VehicleParkingFragment (Integer num) {
        this.num = num;
    }

    public VehicleParkingFragment() {
    }

    /**
     * getCurrentFocus returns null when nothing in the activity has focus; the resulting exception
     * is swallowed, so the call then does nothing.
     */
    public static void hideSoftKeyboard(Activity activity) {
	    try {
	        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
	        inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {

        }
    }


    /**
     * Builds the whole form. It can run again for the same fragment instance when the view is
     * recreated, which is why the *_adapter_set flags decide below whether to reattach previously
     * loaded lists.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        v = inflater.inflate(R.layout.fragment_vehicle_parking, container, false);
        // myAutoComplete is bound only in findViews, so this must run before any of its listeners
        // are attached below.
        findViews();

        progressDialog = CustomProgressDialog.ctor(getActivity());
        save = (TextView) v.findViewById(R.id.save_);
        textView = (BetterSpinner)  v.findViewById(R.id.plate_number_select_222);
        textView2= (BetterSpinner)  v.findViewById(R.id.plate_type_select_22);
        textView3= (BetterSpinner)  v.findViewById(R.id.plate_number_select_222_33);
        // Walks the layout recursively so touching any non-text view hides the keyboard.
        setupUI(v.findViewById(R.id.relative));

        // Initial source label: English text for the en, ru and hi locales, Arabic text for any
        // other locale.
        if(RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en")||RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")||RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
            textView.setText(selSource);
        }else {
            textView.setText(selSourceAr);
        }

        // Default emirate code, kept until save resolves it again from the source label.
        emicode="DXB";

        // Arabic layouts put the drop-down icon on the left and right-align the code text; all
        // other locales put it on the right and left-align.
        if (RTA.getSharePrefrenceLocale(getActivity())
                .toLowerCase().equalsIgnoreCase("ar")) {
            textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.m, 0, 0, 0);
            textView2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.m, 0, 0, 0);
            textView3.setCompoundDrawablesWithIntrinsicBounds(R.drawable.m, 0, 0, 0);
            textView3.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        } else {
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.m, 0);
            textView2.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.m, 0);
            textView3.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.m, 0);
            textView3.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        }

        // Registers this fragment so the model reports plate verification back through
        // On_generalPlateService_Success or On_generalPlateService_Failler.
        seasonalParkingModel = new SeasonalParkingModel(getActivity());
        seasonalParkingModel.set_GeneratePlate_delegate(this);

        // Empty placeholder adapters so the spinners work before any lookup data exists; they are
        // replaced below when data was loaded before.
        textView.setAdapter(new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_dropdown_item_1line));

        textView3.setAdapter(new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_dropdown_item_1line));

        textView2.setAdapter(new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_dropdown_item_1line));

        // Clicking any of the three spinners starts loading until data_loaded is true; getData
        // repeats the check itself.
        textView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!data_loaded) {
                    getData();
                }
            }
        });


        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!data_loaded) {
                    getData();
                }
            }
        });

        textView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!data_loaded) {
                    getData();
                }
            }
        });


        myAutoComplete.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {

                // Returning false lets the default handling of the done action continue after the
                // keyboard is hidden.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    hideSoftKeyboard(getActivity());
                }
                return false;
            }
        });




        // On a recreated view this reattaches the lists loaded earlier instead of empty ones; the
        // null checks cover a flag being set without its adapter.
        if (platesource_adapter_set) {
            if (adapter111 != null) {
                textView.setAdapter(adapter111);
            }
        }
        else {
            textView.setAdapter(new ArrayAdapter<String>(getActivity(),
                    android.R.layout.simple_dropdown_item_1line));
        }

        if (!platecode_adapter_set) {
            textView3.setAdapter(new ArrayAdapter<String>(getActivity(),
                    android.R.layout.simple_dropdown_item_1line));
        }

        else {
            if (adapter3 != null) {
                textView3.setAdapter(adapter3);
            }
        }

        if (!platetype_adapter_set) {
            textView2.setAdapter(new ArrayAdapter<String>(getActivity(),
                    android.R.layout.simple_dropdown_item_1line));
        }
        else {
            if (adapter22 != null) {
                textView2.setAdapter(adapter22);
            }
        }

        // Source selection: records the chosen label, maps it to an emirate code, and rebuilds the
        // type list for that emirate while clearing the type and code fields.
        textView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if(RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("en")||RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")||RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
                    // In en, ru and hi locales the label goes to selSource and selSourceAr is
                    // cleared; otherwise the reverse.
                    selSource = parent.getItemAtPosition(position).toString();
                    selSourceAr = "";
                }else {
                    selSourceAr = parent.getItemAtPosition(position).toString();
                    selSource = "";
                }

                // The label is compared with both the English and Arabic description; on a match
                // selSource is overwritten with the emirate code, so afterwards it holds a code
                // rather than text. With no match it keeps the label.
                for (int i = 0; i < licenseSources.size(); i++) {
                    System.out.println("here , array item : " + licenseSources.get(i).getDescriptionE());
                    System.out.println("-- compare to  : " + parent.getItemAtPosition(position).toString());
                    if (licenseSources.get(i).getDescriptionE().equalsIgnoreCase(parent.getItemAtPosition(position).toString())) {
                        selSource = licenseSources.get(i).getCode();
                        System.out.println("here");
                        break;
                    } else if (licenseSources.get(i).getDescriptionA().equalsIgnoreCase(parent.getItemAtPosition(position).toString())) {
                        selSource = licenseSources.get(i).getCode();
                        System.out.println("here1");
                        break;
                    }
                }

                if (modCats.size() > 0) {
                    modCats.clear();
                }

                // licenseSources.get(position) relies on the drop-down rows being in
                // licenseSources order, which holds because adapter111 is built from that list in
                // the same order without sorting.
                for (int i = 0; i < plateCategories.size(); i++) {
                    if (plateCategories.get(i).getEmiCode().equals(licenseSources.get(position).getCode())) {
                        modCats.add(plateCategories.get(i));
                    }
                }

                // Type labels in the active language, in plateCategories order.
                String plCa[] = new String[modCats.size()];

                if (RTA.getSharePrefrenceLocale(getActivity())
                        .toLowerCase().contains("ar")) {
                    for (int i = 0; i < modCats.size(); i++) {
                        plCa[i] = modCats.get(i).getDescriptionA();
                    }

                } else {
                    for (int i = 0; i < modCats.size(); i++) {
                        plCa[i] = modCats.get(i).getDescription();
                    }

                }
                // Creates a looper only for a thread that has none.
                if (Looper.myLooper() == null)
                    Looper.prepare();
                // Clearing type and code forces a fresh choice that fits the new source.
                textView2.setText("");
                textView3.setText("");
                ArrayAdapter adapter2222 = new ArrayAdapter<String>(getActivity(),
                        android.R.layout.simple_dropdown_item_1line, plCa);

                adapter2222.notifyDataSetChanged();
                textView2.setAdapter(adapter2222);
            }
        });


        // Type selection: maps the chosen row to a category in modCats, stores its code and
        // description, and builds the sorted code list for that category.
        textView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("en")||RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")||RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
                    selType = parent.getItemAtPosition(position).toString();
                    selTypeAr = "";
                }else {
                    selTypeAr = parent.getItemAtPosition(position).toString();
                    selType = "";
                }
                // While selSourceID still holds its initial "0", it takes the code of the emirate
                // at index 1 of licenseSources.
                if (selSourceID == "0") {
                    selSourceID = licenseSources.get(1).getCode();
                }
                // Categories whose emirate code equals selSourceID are appended to modCats, which
                // is not cleared here; an exception on one entry skips only that entry.
                for (int i = 0; i < plateCategories.size(); i++) {
                    try { if (plateCategories.get(i).getEmiCode().equals(selSourceID)) {
                        modCats.add(plateCategories.get(i));
                    }} catch (Exception e) {}
                }

                // The chosen row's category code becomes selSourceID and its English description
                // becomes selType; if position is outside modCats both keep their previous values.
                try { selSourceID = modCats.get(position).getCode();} catch (Exception e) {}
                try { selType = modCats.get(position).getDescription();} catch (Exception e) {}

                if (modPlates.size() > 0) {
                    modPlates.clear();
                }

                // A plate code belongs to the chosen category when its emirate code and its
                // getPlateCategoryCfiCode value match the category's; an exception stops the loop,
                // leaving modPlates partly filled.
                try {
                    for (int i = 0; i < plateCodes.size(); i++) {

                        if (plateCodes.get(i).getPlcEmiCode().equals(modCats.get(position).getEmiCode())) {
                            if (plateCodes.get(i).getPlateCategoryCfiCode().equalsIgnoreCase(modCats.get(position).getCFIPlateCategory())) {
                                if (plateCodes.get(i).getPlcEmiCode().equalsIgnoreCase(modCats.get(position).getEmiCode())) {
                                    modPlates.add(plateCodes.get(i));
                                }
                            }
                        }
                    }
                } catch (Exception e){e.printStackTrace();}

                // Code labels in the active language, in plateCodes order.
                String plCd[] = new String[modPlates.size()];

                if (RTA.getSharePrefrenceLocale(getActivity())
                        .toLowerCase().contains("ar")) {
                    for (int i = 0; i < modPlates.size(); i++) {
                        plCd[i] = modPlates.get(i).getDescriptionA();
                    }

                } else {
                    for (int i = 0; i < modPlates.size(); i++) {
                        plCd[i] = modPlates.get(i).getDescriptionE();
                    }

                }
                // Unsorted labels are copied into platecodes before sorting, writing into the
                // array the third load stage allocated, so its index keeps matching platecodesID.
                for (int q=0;q<plCd.length;q++) {
                    platecodes[q] = plCd[q];
                }

                // Only the displayed array is sorted; the chosen code is later resolved by its
                // text, not its position.
                Arrays.sort(plCd);

                textView3.setText("");
                ArrayAdapter adapter = new ArrayAdapter<String>(getActivity(),
                        android.R.layout.simple_dropdown_item_1line, plCd);

                adapter.notifyDataSetChanged();
                textView3.setAdapter(adapter);
            }
        });


        // Code selection: stores the label in both language variants so save's placeholder checks
        // pass, looks up the code ID, and refreshes the save button.
        textView3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("en")||RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")||RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
                    textView3.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                    selCodeAr = parent.getItemAtPosition(position).toString();
                    selCode = parent.getItemAtPosition(position).toString();
                  }
                else{
                    textView3.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                    selCode = parent.getItemAtPosition(position).toString();
                    selCodeAr = parent.getItemAtPosition(position).toString();
                }
                // The first entry whose English or Arabic description equals the label wins; with
                // no match selCodeID keeps its previous value, "0" at first.
                for (int i = 0; i < plateCodes.size(); i++) {
                    System.out.println("Code : array is : " + plateCodes.get(i).getDescriptionE());
                    System.out.println("---- compare to : " + parent.getItemAtPosition(position).toString());

                    System.out.println("---- array item is code: " + plateCodes.get(i).getCode());
                    System.out.println("---- array item is CFI :" + plateCodes.get(i).getCfiPlateCode());
                    System.out.println("---- array item is PLC :" + plateCodes.get(i).getPlcCode());
                    if (plateCodes.get(i).getDescriptionE().equalsIgnoreCase(parent.getItemAtPosition(position).toString())) {
                        selCodeID = plateCodes.get(i).getCode();
                        break;
                    } else if (plateCodes.get(i).getDescriptionA().equalsIgnoreCase(parent.getItemAtPosition(position).toString())) {
                        selCodeID = plateCodes.get(i).getCode();
                        break;
                    }
                }
                // Save turns orange only if a number was typed as well; otherwise it stays grey
                // with grey text.
                set_code=true;
                if (set_number) {
                    save.setBackgroundResource(R.drawable.roundedallsides_orange);
                    save.setTextColor(Color.WHITE);
                }

                else {
                    save.setBackgroundResource(R.drawable.roundedallsides_to_add);
                    save.setTextColor(Color.parseColor("#666666"));
                }

            }
        });


        try {
            // Tracks whether the number field has text; emptying it always greys out save,
            // whatever the code selection.
            myAutoComplete.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {}

                @Override
                public void afterTextChanged(Editable s) {
                    try {
                        if (s.length() > 0) {
                            set_number = true;
                            if (set_code) {
                                save.setBackgroundResource(R.drawable.roundedallsides_orange);
                                save.setTextColor(Color.WHITE);
                            } else {
                                save.setBackgroundResource(R.drawable.roundedallsides_to_add);
                                save.setTextColor(Color.parseColor("#666666"));
                            }
                        } else {
                            set_number = false;
                            save.setBackgroundResource(R.drawable.roundedallsides_to_add);
                            save.setTextColor(Color.parseColor("#666666"));
                        }
                    } catch (Exception e) { e.printStackTrace(); }
                }
            });
        } catch (Exception e) { e.printStackTrace(); }


        plate_source = (TextView) v.findViewById(R.id.plate_source);
        plate_type = (TextView) v.findViewById(R.id.plate_type);
        plate_code = (TextView) v.findViewById(R.id.plate_code);
        plate_number = (TextView) v.findViewById(R.id.plate_number);

        plate_source.setTypeface(Fonts.getTypeFace(getActivity(), "metanormal"));
        plate_type.setTypeface(Fonts.getTypeFace(getActivity(), "metanormal"));
        plate_code.setTypeface(Fonts.getTypeFace(getActivity(), "metanormal"));
        plate_number.setTypeface(Fonts.getTypeFace(getActivity(), "metanormal"));
        save.setTypeface(Fonts.getTypeFace(getActivity(), "metanormal"));

        // Number text aligns left for en, ru and hi and right for ar; any other locale keeps the
        // layout's own gravity.
        if (RTA.getSharePrefrenceLocale(getActivity())
                .equalsIgnoreCase("en")|| RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")|| RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
            myAutoComplete.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        } else if (RTA.getSharePrefrenceLocale(getActivity())
                .equalsIgnoreCase("ar")) {
            myAutoComplete.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        }


        // When the cache read returns null, an empty list is used, so the autocomplete simply has
        // no suggestions.
        CacheUtils.configureCache(getActivity());
        List<Plate> myClassList = (List<Plate>) CacheUtils.readObjectFile(CASH_FILE_PLATES_NUMBERS, new TypeToken<List<Plate>>() {
        }.getType());
        if (myClassList == null) {
            System.out.println("BuyPLate plate_cash , the array is null");
            myClassList = new ArrayList<>();
        }

        ArrayList<String> plates = new ArrayList<String>();
        // Each cached plate number is converted to text with String.valueOf for the suggestion
        // list.
        for (int i = 0; i < myClassList.size(); i++) plates.add(String.valueOf(myClassList.get(i).getPlateNo()));

        System.out.println("BuyPLate plate_cash , the plates " + plates.size());
        System.out.println("BuyPLate plate_cash , the plates " + plates.toString());

        myAutoComplete.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_dropdown_item_1line, plates));


        // Any touch opens the suggestion list; returning false lets the field still take focus and
        // place the cursor.
        myAutoComplete.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                try {   myAutoComplete.showDropDown(); } catch (Exception e) {}
                return false;
            }
        });

        // Save first resets all fields to normal styling, then marks each invalid field red and
        // logs a validation event, and calls the service only when every check passes.
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textView.setBackgroundResource(R.drawable.roundedallsides_hares);
                textView2.setBackgroundResource(R.drawable.roundedallsides_hares);
                textView3.setBackgroundResource(R.drawable.roundedallsides_hares);
                myAutoComplete.setBackgroundResource(R.drawable.roundedallsides_hares);
                plate_code.setTextColor(Color.BLACK);
                plate_number.setTextColor(Color.BLACK);
                plate_number.setText(getResources().getString(R.string.plate_number));

                GTM manager = GTM.newInstance(getActivity());

                // A field is invalid when its text is empty or when both its English and Arabic
                // values still equal the placeholders; since selection clears the other language,
                // a chosen value never matches both.
                if (textView.getText().length() == 0 || (selSource.equalsIgnoreCase("Select") && selSourceAr.equalsIgnoreCase("اختر"))) {
                    manager.FormValidation(getResources().getString(R.string.GA_invalid_input),
                            getResources().getString(R.string.GA_plate_source));
                    textView.setBackgroundResource(R.drawable.roundedallsides_hares_red);
                }

                if (textView2.getText().length() == 0 || (selType.equalsIgnoreCase("Select")&& selTypeAr.equalsIgnoreCase("اختر"))) {
                    manager.FormValidation(getResources().getString(R.string.GA_invalid_input),
                            getResources().getString(R.string.GA_plate_type));
                    textView2.setBackgroundResource(R.drawable.roundedallsides_hares_red);
                }

                if (textView3.getText().length() == 0 || (selCode.equalsIgnoreCase("Select")&& selCodeAr.equalsIgnoreCase("اختر"))) {
                    manager.FormValidation(getResources().getString(R.string.GA_invalid_input),
                            getResources().getString(R.string.GA_plate_code));
                    plate_code.setTextColor(Color.RED);
                    textView3.setBackgroundResource(R.drawable.roundedallsides_hares_red);
                }
                // The number is also invalid when it equals the localized "Select" string.
                if (myAutoComplete.getText().length() == 0 || myAutoComplete.getText().toString().equals(getResources().getString(R.string.Select))) {
                    manager.FormValidation(getResources().getString(R.string.GA_invalid_input),
                            getResources().getString(R.string.GA_plate_number));
                    plate_number.setTextColor(Color.RED);
                    plate_number.setText(getResources().getString(R.string.plate_number_warning));
                    myAutoComplete.setBackgroundResource(R.drawable.roundedallsides_hares_red);
                }

                // Example: picking a source and a type but no code leaves selCode "Select" and
                // selCodeAr "اختر", so this test fails and nothing is sent; the code listener
                // replaces both with the chosen label.
                if (!selSource.equalsIgnoreCase("Select") && !selSourceAr.equalsIgnoreCase("اختر") && !selType.equalsIgnoreCase("Select") && !selTypeAr.equalsIgnoreCase("اختر") &&
                        !selCode.equalsIgnoreCase("Select") && !selCodeAr.equalsIgnoreCase("اختر") && myAutoComplete.getText().length() != 0) {
                    try{progressDialog.show();}
                    catch(Exception ex){ex.printStackTrace();}
                    // emicode is cleared and looked up again from the source label in the active
                    // language; with no match it stays null and is sent as null.
                    emicode = null;
                    if ((RTA.getSharePrefrenceLocale(getActivity().getApplicationContext()).equalsIgnoreCase("en")||RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")|| RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi"))) {
                        for (int i = 0; i < licenseSources.size(); i++) {
                            if (textView.getText().toString().equalsIgnoreCase(licenseSources.get(i).getDescriptionE())) {
                                emicode = licenseSources.get(i).getCode();
                                break;
                            }
                        }
                    } else {
                        for (int i = 0; i < licenseSources.size(); i++) {
                            if (textView.getText().toString().equalsIgnoreCase(licenseSources.get(i).getDescriptionA())) {
                                emicode = licenseSources.get(i).getCode();
                                break;
                            }
                        }
                    }


                    // Resolves a code ID by exact label from the parallel arrays; the modPlates
                    // loop below, when it matches, overrides it and also sets selCode to the
                    // English description.
                    for (int i = 0 ; i< platecodes.length; i++){
                        if(platecodes[i].equalsIgnoreCase(textView3.getText().toString())){
                            platecodeid= ""+platecodesID[i];
                        }
                    }


                    for (int i = 0; i < modPlates.size(); i++) {
                        if (textView3.getText().toString().equalsIgnoreCase(modPlates.get(i).getDescriptionE())) {
                            platecodeid = modPlates.get(i).getCode();
                            selCode = modPlates.get(i).getDescriptionE();
                            break;
                        } else if (textView3.getText().toString().equalsIgnoreCase(modPlates.get(i).getDescriptionA())) {
                            platecodeid = modPlates.get(i).getCode();
                            selCode = modPlates.get(i).getDescriptionE();
                            break;
                        }
                    }

                    // selCode at this point is the English description when modPlates matched,
                    // otherwise the label chosen in the spinner.
                    System.out.println("Seasonal-2 , PLate Code is : "+selCode);
                    System.out.println("Seasonal-2 , Some Params :  "+emicode+" "+myAutoComplete.getText().toString()+" "+selType+" "+textView3.getText().toString());

                    // The model keeps this code so the success callback can read it back with
                    // getPlateCode.
                    seasonalParkingModel.setPlateCode(selCode);
                    // Sends emirate code, typed plate number, category description and code label;
                    // the outcome arrives through the delegate callbacks further down.
                    seasonalParkingModel.generalPlateService(emicode,myAutoComplete.getText().toString(),selType,textView3.getText().toString());

                }
            }
        });

        return v;
    }

    /**
     * Binds the form views from v, so v must already be inflated.
     */
    private void findViews(){
        myAutoComplete = (AutoCompleteTextView) v.findViewById(R.id.myautocomplete);
        save = (TextView) v.findViewById(R.id.save_);
        textView = (BetterSpinner)  v.findViewById(R.id.plate_number_select_222);
        textView2= (BetterSpinner)  v.findViewById(R.id.plate_type_select_22);
        textView3= (BetterSpinner)  v.findViewById(R.id.plate_number_select_222_33);
    }

    /**
     * Starts the three-stage lookup chain: shows the progress dialog, registers this fragment for
     * the lookup callbacks, and stores what getEmiratesList returns in licenseSources, which the
     * first callback stage reads.
     */
    private final void getData() {
        if (!data_loaded) {

            try{progressDialog.show();}
            catch(Exception ex){ex.printStackTrace();}

            LookupsModel lm = new LookupsModel(getActivity());
            lm.setFineDelegate(this);
            licenseSources = lm.getEmiratesList();
        }
    }

    // Lookups are loaded in sequence: emirates, then plate codes, then plate categories.
    @Override
    public void onFineNumberSucces() {
        // Stage one: builds source labels from licenseSources in the active language, attaches
        // them, then requests plate codes.
        if (first) {
            String licSou[] = new String[licenseSources.size()];

            if (RTA.getSharePrefrenceLocale(getActivity())
                    .toLowerCase().contains("ar")) {
                for (int i = 0; i < licenseSources.size(); i++) {
                    licSou[i] = licenseSources.get(i).getDescriptionA();
                }

            } else {
                for (int i = 0; i < licenseSources.size(); i++) {
                    licSou[i] = licenseSources.get(i).getDescriptionE();
                }

            }
            if (Looper.myLooper() == null)
                Looper.prepare();

            try{ if (Looper.myLooper() == null)
                Looper.prepare();}
            catch (Exception e){}
            adapter111 = new ArrayAdapter<String>(getActivity(),
                    android.R.layout.simple_dropdown_item_1line, licSou);
            adapter111.notifyDataSetChanged();
            // The adapter is also kept in adapter111 with platesource_adapter_set, so a recreated
            // view reattaches it in onCreateView instead of an empty list.
            // the callback comes on the client's thread; the drop-down (maybe showing) is the main thread's
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    textView.setAdapter(adapter111);
                }
            });
            // Flags advance before the next request so its callback lands in the second branch.
            platesource_adapter_set = true;
            first = false;
            second = true;
            LookupsModel lm = new LookupsModel(getActivity());
            lm.setFineDelegate(this);
            plateCodes = lm.getPlateCodeList();
        } else if (second) {

            // Stage two: builds labels for all plate codes, advances the flags, then requests
            // plate categories.
            String plCd[] = new String[plateCodes.size()];

            if (RTA.getSharePrefrenceLocale(getActivity())
                    .toLowerCase().contains("ar")) {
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

            ArrayAdapter adapterr = new ArrayAdapter<String>(getActivity(),
                    android.R.layout.simple_dropdown_item_1line, plCd);
            adapterr.notifyDataSetChanged();

            second = false;
            third = true;
            LookupsModel lm = new LookupsModel(getActivity());
            lm.setFineDelegate(this);
            plateCategories = lm.getPlateCategoriesList();
        } else if (third) {
            // Stage three: sets up the default form state (source text, type list and code list
            // for a preselected emirate), then hides the progress dialog and marks the data
            // loaded.
            String plCa[] = new String[plateCategories.size()];

            if (RTA.getSharePrefrenceLocale(getActivity())
                    .toLowerCase().contains("ar")) {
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

            ArrayAdapter adapterrr = new ArrayAdapter<String>(getActivity(),
                    android.R.layout.simple_dropdown_item_1line, plCa);
            adapterrr.notifyDataSetChanged();
            third = false;

            ArrayList<PlateCategoryItem> temp = new ArrayList<>();

            // temp collects the categories of the emirate at index 1 of licenseSources; that needs
            // at least two emirates, otherwise get(1) throws.
            if (licenseSources != null) {
                if (licenseSources.size() > 0) {
                    for (int i = 0; i < plateCategories.size(); i++) {
                        if (plateCategories.get(i).getEmiCode().equals(licenseSources.get(1).getCode())) {
                            temp.add(plateCategories.get(i));
                        }
                    }
                }
            }

            // Adds categories matching the current selSourceID to modCats before selSourceID is
            // set to "2" below.
            for (int i = 0; i < plateCategories.size(); i++) {
                if (plateCategories.get(i).getEmiCode().equals(selSourceID)) {
                    modCats.add(plateCategories.get(i));
                }
            }

            selSourceID = "2";
            // Type labels for the preselected emirate, in plateCategories order; the source
            // spinner shows that emirate's name, and a failure to read it is ignored.
            String plCa22[] = new String[temp.size()];

            if (RTA.getSharePrefrenceLocale(getActivity())
                    .toLowerCase().contains("ar")) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try{textView.setText(licenseSources.get(1).getDescriptionA());}
                        catch(Exception ex){}
                    }
                });
                for (int i = 0; i < temp.size(); i++) {
                    plCa22[i] = temp.get(i).getDescriptionA();
                }

            } else {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try{textView.setText(licenseSources.get(1).getDescriptionE());}
                        catch(Exception ex){}
                    }
                });
                for (int i = 0; i < temp.size(); i++) {
                    plCa22[i] = temp.get(i).getDescription();
                }

            }
            try{ if (Looper.myLooper() == null)
                Looper.prepare();}
            catch (Exception e){}
            // adapter22 is kept for reattachment on a recreated view, as adapter111 is.
            adapter22 = new ArrayAdapter<String>(getActivity(),
                    android.R.layout.simple_dropdown_item_1line, plCa22);
            adapter22.notifyDataSetChanged();
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    textView2.setAdapter(adapter22);
                }
            });
            platetype_adapter_set = true;

            // Preselects the fifth type label; with fewer than five the index exception is printed
            // and the type field stays empty.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                        try{textView2.setText(plCa22[4]);}
                        catch(Exception ex){ex.printStackTrace();}
                }
            });




            // tempCodes holds the codes of that fifth category, matched the same way as in the
            // type listener; with four or fewer categories it stays empty.
            ArrayList<PlateCodeItem> tempCodes = new ArrayList<>();
            if (temp != null) {
                try {
                    if (temp.size() > 4) {
                        for (int i = 0; i < plateCodes.size(); i++) {
                            if (plateCodes.get(i).getPlcEmiCode().equals(temp.get(4).getEmiCode())) {
                                if (plateCodes.get(i).getPlateCategoryCfiCode().equalsIgnoreCase(temp.get(4).getCFIPlateCategory())) {
                                    if (plateCodes.get(i).getPlcEmiCode().equalsIgnoreCase(temp.get(4).getEmiCode())) {
                                        tempCodes.add(plateCodes.get(i));
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {e.printStackTrace();}

            }

            // platecodes and platecodesID are filled index for index before plCd33 is sorted, so
            // save can map a displayed label back to its code ID.
            String plCd33[] = new String[tempCodes.size()];
            platecodes= new String[tempCodes.size()];
            platecodesID= new String[tempCodes.size()];
            if (RTA.getSharePrefrenceLocale(getActivity())
                    .toLowerCase().contains("ar")) {
                for (int i = 0; i < tempCodes.size(); i++) {
                    plCd33[i] = tempCodes.get(i).getDescriptionA();
                    platecodesID[i]=tempCodes.get(i).getCode();
                    platecodes[i]= plCd33[i];
                }

            } else {
                for (int i = 0; i < tempCodes.size(); i++) {
                    plCd33[i] = tempCodes.get(i).getDescriptionE();
                    platecodesID[i]=tempCodes.get(i).getCode();
                    platecodes[i]= plCd33[i];
                }

            }

            try{ if (Looper.myLooper() == null)
                Looper.prepare();}
            catch (Exception e){}


            // Only the displayed copy is sorted; platecodes keeps the unsorted order.
            Arrays.sort(plCd33);


            adapter3 = new ArrayAdapter<String>(getActivity(),
                    android.R.layout.simple_dropdown_item_1line, plCd33);

            adapter3.notifyDataSetChanged();

            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    textView3.setAdapter(adapter3);
                }
            });


            platecode_adapter_set = true;

            // Loading ends here; data_loaded now stops spinner clicks from requesting again.
            progressDialog.dismiss();
            data_loaded = true;
        }
    }



    /**
     * Required by the delegate interface; this form never retrieves fines, so both fine callbacks
     * do nothing.
     */
    @Override
    public void onRetrieveFinesSuccess() {

    }

    @Override
    public void onRetrieveFinesFailure() {

    }

    /**
     * Any lookup failure resets data_loaded and the stage flags so the next spinner click restarts
     * loading, and clears the code spinner when the failure happened in the category stage.
     */
    @Override
    public void onFineNumberFailure() {
        // Shows an error popup with an empty title and message.
        progressDialog.dismiss();
        PopUp.uiShowError_Portraite(getActivity(), "", "");
        try{ if (Looper.myLooper() == null)
            Looper.prepare();}
        catch (Exception e){}
        data_loaded = false;
        // third still being true means the failure came from the categories request, so the code
        // spinner gets an empty list.
        if (third) {
            textView3.setAdapter(new ArrayAdapter<String>(getActivity(),
                    android.R.layout.simple_dropdown_item_1line));
        }
        first = true;
        second = false;
        third = false;
    }



    /**
     * Recursive: every non-text view gets a touch listener that hides the keyboard, and each
     * ViewGroup passes its children to the same method. Text fields, including the autocomplete,
     * are skipped so their own touch handling stays in place.
     */
    public void setupUI(View view) {

        //Set up touch listener for non-text box views to hide keyboard.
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
     * Verification result: the vehicle is stored only if its registration expires after the
     * current time; otherwise an expired message is shown. Any exception is printed and the popup
     * is skipped.
     */
    @Override
    public void On_generalPlateService_Success(String trafficFileNo, Date vehicleRegExpiryDate,String trafficFileId,String TrafficFileOwner) {
try{
        // Both calendars start at the current time; expiry is then moved to the returned date, so
        // a date equal to now counts as expired.
        Calendar expiry = Calendar. getInstance();
        Calendar now = Calendar. getInstance();
        expiry.setTime(vehicleRegExpiryDate);

        if (expiry.after(now))
        {

            progressDialog.dismiss();
            System.out.println("Seasonal-2 ,  on View Success");

            // The parent pager's current page decides which vehicle slot this result fills: page 0
            // the first, 1 the second, 2 the third. The parent must be a Seasonal_Step1, otherwise
            // the cast throws and the outer catch prints it.
            Integer MyIndex = ((Seasonal_Step1) getParentFragment()).Step1_vehicle_pager.getCurrentItem();
            try {
                System.out.println("Seasonal-2 ,  my index is : " + MyIndex.toString());
            } catch (Exception e) { e.printStackTrace(); }

            // The first vehicle sets the traffic file and owner on the parent (the owner is also
            // the applicant name), which later vehicles must match.
            if (MyIndex == 0) {
                (( Seasonal_Step1) getParentFragment()).trafficFileId = trafficFileId;
                (( Seasonal_Step1) getParentFragment()).trafficFilesNumber = trafficFileNo;
                (( Seasonal_Step1) getParentFragment()).trafficFileOwner = TrafficFileOwner;

                (( Seasonal_Step1) getParentFragment()).applicantName = TrafficFileOwner;
                (( Seasonal_Step1) getParentFragment()).V1_plateNUMBER = myAutoComplete.getText().toString();
                (( Seasonal_Step1) getParentFragment()).V1_plateCODE = seasonalParkingModel.getPlateCode();
                (( Seasonal_Step1) getParentFragment()).V1_plateCAT = selSource;
                (( Seasonal_Step1) getParentFragment()).V1_plateTYPE = selType;
                (( Seasonal_Step1) getParentFragment()).V1_expiryDate = vehicleRegExpiryDate;
                (( Seasonal_Step1) getParentFragment()).V1_emirate = emicode;

                (( Seasonal_Step1) getParentFragment()).V1_plateCategoryId = selSourceID;
                (( Seasonal_Step1) getParentFragment()).V1_plateCodeId = selCodeID;

                (( Seasonal_Step1) getParentFragment()).ChangeView(1);


            } else if (MyIndex == 1) {
                // A second vehicle must belong to the same traffic file as the first and must not
                // repeat its plate number (compared trimmed and ignoring case).
                String Current_TrafficFile = ((Seasonal_Step1) getParentFragment()).trafficFilesNumber;

                if (trafficFileNo.equalsIgnoreCase(Current_TrafficFile)) {
                    String firstplate = ((Seasonal_Step1) getParentFragment()).V1_plateNUMBER;
                    if (myAutoComplete.getText().toString().trim().equalsIgnoreCase(firstplate)) {
                        PopUp.uiShowError_Portraite(getActivity(), getResources().getString(R.string.sorry),
                                getResources().getString(R.string.you_alreadyAdd));

                    } else {

                        (( Seasonal_Step1) getParentFragment()).V2_plateNUMBER = myAutoComplete.getText().toString();
                        (( Seasonal_Step1) getParentFragment()).V2_plateCODE = seasonalParkingModel.getPlateCode();
                        (( Seasonal_Step1) getParentFragment()).V2_plateCAT = selSource;
                        (( Seasonal_Step1) getParentFragment()).V2_plateTYPE = selType;
                        (( Seasonal_Step1) getParentFragment()).V2_emirate = emicode;

                        (( Seasonal_Step1) getParentFragment()).V2_plateCategoryId = selSourceID;
                        (( Seasonal_Step1) getParentFragment()).V2_plateCodeId = selCodeID;
                        (( Seasonal_Step1) getParentFragment()).ChangeView(2);

                    }
                } else {
                    PopUp.uiShowError_Portraite(getActivity(), getResources().getString(R.string.sorry),
                            getResources().getString(R.string.please_insertfor_thesame));
                }

            } else if (MyIndex == 2) {
                // A third vehicle must be on the same traffic file and differ from both earlier
                // plate numbers.
                String Current_TrafficFile = ((Seasonal_Step1) getParentFragment()).trafficFilesNumber;

                if (trafficFileNo.equalsIgnoreCase(Current_TrafficFile)) {
                    String firstplate = ((Seasonal_Step1) getParentFragment()).V1_plateNUMBER;
                    if (myAutoComplete.getText().toString().trim().equalsIgnoreCase(firstplate)) {
                        PopUp.uiShowError_Portraite(getActivity(), getResources().getString(R.string.sorry),
                                getResources().getString(R.string.you_alreadyAdd));

                    } else {
                        String secondplate = ((Seasonal_Step1) getParentFragment()).V2_plateNUMBER;
                        if(myAutoComplete.getText().toString().trim().equalsIgnoreCase(secondplate)){
                            PopUp.uiShowError_Portraite(getActivity(), getResources().getString(R.string.sorry),
                                    getResources().getString(R.string.you_alreadyAdd));

                        } else {
                            (( Seasonal_Step1) getParentFragment()).V3_plateNUMBER = myAutoComplete.getText().toString();
                            (( Seasonal_Step1) getParentFragment()).V3_plateCODE = seasonalParkingModel.getPlateCode();
                            (( Seasonal_Step1) getParentFragment()).V3_plateCAT = selSource;
                            (( Seasonal_Step1) getParentFragment()).V3_plateTYPE = selType;
                            (( Seasonal_Step1) getParentFragment()).V3_emirate = emicode;

                            (( Seasonal_Step1) getParentFragment()).V3_plateCategoryId = selSourceID;
                            (( Seasonal_Step1) getParentFragment()).V3_plateCodeId = selCodeID;
                            (( Seasonal_Step1) getParentFragment()).ChangeView(3);
                        }
                    }

                } else {
                    PopUp.uiShowError_Portraite(getActivity(), getResources().getString(R.string.sorry),
                            getResources().getString(R.string.please_insertfor_thesame));
                }
            }
        }

        else {
            // Expired registration: hides the dialog and shows the expired message; no slot is
            // written.
            progressDialog.dismiss();
            PopUp.uiShowError_Portraite(getActivity(), getResources().getString(R.string.sorry),
                    getResources().getString(R.string.you_vehicle_expired));
        }



    }catch (Exception ex){ex.printStackTrace();}

    }

    /**
     * Verification failure: the error value "data" gets a specific message; any other value gets a
     * popup with an empty title and message. A null error throws here.
     */
    @Override
    public void On_generalPlateService_Failler(String error) {
        progressDialog.dismiss();
        System.out.println("Seasonal-2 ,  on View failler ");

        if (error.equals("data")){
            PopUp.uiShowError_Portraite(getActivity(),  getResources().getString(R.string.sorry),
                    getResources().getString(R.string.please_check2));
        }
        else {
            PopUp.uiShowError_Portraite(getActivity(), "", "");
        }

    }
}
