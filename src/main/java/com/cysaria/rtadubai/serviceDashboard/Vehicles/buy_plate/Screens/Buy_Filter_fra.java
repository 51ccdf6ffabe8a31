/*
 * Search filter for buying a plate: the user picks a plate category, plate code, plate number,
 * template and price margin, then BuyPLateModel is asked for matching plates for sale. The lookup
 * lists (emirates, plate codes and categories) and TFN come in through setters and are read during
 * onCreateView, so they must be set first. onCreateView builds the adapters, calls fillLookups to
 * fill the category and code spinners, and starts the template request through BuyPlateTemplate.
 * The spinner listeners keep selected_type and the sel* fields current, and the save button turns
 * the widget values into one search request. Both models answer through the delegate callbacks at
 * the end, which dismiss the shared progress dialog; a non-empty result goes to the host activity,
 * which must implement ChangeNewPlateView.
 */
package com.cysaria.rtadubai.serviceDashboard.Vehicles.buy_plate.Screens;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysaria.rtadubai.Interfaces.ChangeNewPlateView;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.EmirateItem;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.PlateCategoryItem;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.PlateCodeItem;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.PlateForSale;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.TemplateItem;
import com.cysaria.rtadubai.backend.Model.BuyPLateModel;
import com.cysaria.rtadubai.backend.Model.BuyPlateTemplate;
import com.cysaria.rtadubai.projectUtils.Utils.CustomProgressDialog;
import com.cysaria.rtadubai.projectUtils.pop_ups.PopUp;
import com.weiwangcn.betterspinner.library.BetterSpinner;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Acts as the delegate for both models: template lists arrive in OnTemplateSuccess or
 * OnTemplateFailler, and search results in OnBuyPlateGetResult_SUCCESS or
 * OnBuyPlateGetResult_FAILLER.
 */
public class Buy_Filter_fra extends Fragment implements BuyPlateTemplate.OnTemplateDelegate, BuyPLateModel.BuyPlateGetResult_Delegate {
    /**
     * Set through setTFN and passed to the search model during onCreateView, again with every
     * search, and to the result screen, so it must be set before the view is created.
     */
    private String TFN;

    public void setTFN(String TFN) {
        this.TFN = TFN;
    }

    private TextView infoREl;
    private TextView platetype_text;
    private BetterSpinner plate_type_spinner;
    private TextView SearchAnyof;
    private LinearLayout codeLinear;
    private TextView platecodeText;
    private TextView plateNumberText;
    private LinearLayout codeLinearValues;
    private BetterSpinner platecode;
    private AutoCompleteTextView plateNumber;
    private LinearLayout TempLinear;
    private TextView templateText;
    private TextView priceText;
    private LinearLayout TempLinear_values;
    private BetterSpinner templateTextValue;
    private BetterSpinner priceTextValue;
    private TextView save_traffic;


    /**
     * Shared by the template request and the search; each shows it, and every delegate callback
     * dismisses it.
     */
    private ProgressDialog progressDialog;
    private BuyPlateTemplate buyPlateTemplatemodel;
    /**
     * Template last picked from templateTextValue; the save button reads it only when the template
     * text is neither empty nor the all_s entry.
     */
    private TemplateItem SelectedTemplate;
    private BuyPLateModel buyPLateModel;
    /**
     * Static and public, and rebuilt on each onCreateView. Its entries are all_s, the first margin
     * and the second margin, which Getpricemargin turns into 0, 1 and 2 by comparing text.
     */
    public static String[] Prices;

    private View contentView;
    /**
     * Code descriptions in filtered, unsorted order; when filled by fillLookups they run parallel
     * to platecodesID, so index i of both names the same code.
     */
    private String[] platecodes;
    private String[] platecodesID;

    /**
     * Lookup lists replaced through the setters; fillLookups and the category listener treat entry
     * 1 of licenseSources as the emirate whose categories are offered.
     */
    private ArrayList<EmirateItem> licenseSources = new ArrayList<EmirateItem>();
    private ArrayList<PlateCodeItem> plateCodes = new ArrayList<PlateCodeItem>();
    private ArrayList<PlateCategoryItem> plateCategories = new ArrayList<PlateCategoryItem>();

    /**
     * Last chosen source, type and code; for each pair the listeners keep only the field for the
     * current language and set the other to empty.
     */
    private String selSource = "Dubai";
    private String selType = "Private";
    private String selCode = "Select";
    private String selSourceAr = "دبي";
    private String selTypeAr = "خصوصي";
    private String selCodeAr = "اختر";

    /**
     * Working lists rebuilt on each category pick: modCats holds the categories of licenseSources
     * entry 1, and modPlates holds the codes of the chosen category.
     */
    private ArrayList<PlateCodeItem> modPlates = new ArrayList<PlateCodeItem>();
    private ArrayList<PlateCategoryItem> modCats = new ArrayList<PlateCategoryItem>();
    /**
     * English descriptions parallel to the plate_type_spinner items, so a spinner position maps to
     * the English category name whatever the display language.
     */
    private String[] plCa22_en;
    private ArrayAdapter<String> adapter22;

    /**
     * Must run after contentView is inflated; every id is looked up in whichever of the two
     * layouts was chosen.
     */
    private void findViews() {
        infoREl = (TextView) contentView.findViewById(R.id.infoREl);
        platetype_text = (TextView) contentView.findViewById(R.id.platetype_text);
        plate_type_spinner = (BetterSpinner) contentView.findViewById(R.id.plate_type_spinner);
        SearchAnyof = (TextView) contentView.findViewById(R.id.SearchAnyof);
        codeLinear = (LinearLayout) contentView.findViewById(R.id.codeLinear);
        platecodeText = (TextView) contentView.findViewById(R.id.platecodeText);
        plateNumberText = (TextView) contentView.findViewById(R.id.plateNumberText);
        codeLinearValues = (LinearLayout) contentView.findViewById(R.id.codeLinearValues);
        platecode = (BetterSpinner) contentView.findViewById(R.id.platecode);
        plateNumber = (AutoCompleteTextView) contentView.findViewById(R.id.plateNumber);
        TempLinear = (LinearLayout) contentView.findViewById(R.id.TempLinear);
        templateText = (TextView) contentView.findViewById(R.id.templateText);
        priceText = (TextView) contentView.findViewById(R.id.priceText);
        TempLinear_values = (LinearLayout) contentView.findViewById(R.id.TempLinear_values);
        templateTextValue = (BetterSpinner) contentView.findViewById(R.id.templateTextValue);
        priceTextValue = (BetterSpinner) contentView.findViewById(R.id.priceTextValue);
        save_traffic = (TextView) contentView.findViewById(R.id.save_traffic);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // en, ru and hi get the left-to-right layout and any other locale gets the _ar layout; the
        // same three-way test picks spinner_english or spinner_arabic for every adapter below.
        if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi"))
            contentView = inflater.inflate(R.layout.fragment_buy__filter_fra, container,
                    false);
        else
            contentView = inflater.inflate(R.layout.fragment_buy__filter_fra_ar, container,
                    false);

        findViews();


        // The dialog is shown before the template request, so it stays up until OnTemplateSuccess
        // or OnTemplateFailler dismisses it.
        progressDialog = CustomProgressDialog.ctor(getActivity());
        buyPlateTemplatemodel = new BuyPlateTemplate(getActivity());
        buyPlateTemplatemodel.set_OnTemplateDelegate(this);
        progressDialog.show();
        buyPlateTemplatemodel.GetTemplateArray();

        // The search model receives TFN here, so setTFN must already have been called; its results
        // come back to the OnBuyPlateGetResult callbacks.
        buyPLateModel = new BuyPLateModel(getActivity());
        buyPLateModel.setTFN(TFN);
        buyPLateModel.set_BuyPlateGetResult_delegate(this);


        Prices = new String[]{getResources().getString(R.string.all_s), getResources().getString(R.string.firstpricemargin), getResources().getString(R.string.secondpricemargin)};


        // The category, code and template adapters start empty, and fillLookups and
        // OnTemplateSuccess replace them; only the price adapter is filled at this point.
        ArrayAdapter<String> adapter2;
        ArrayAdapter<String> adapter3;
        ArrayAdapter<String> adapter4;
        ArrayAdapter<String> adapter5;

        if (!RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en") && !RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") && !RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
            adapter2 = new ArrayAdapter<String>(getActivity(), R.layout.spinner_arabic);
            adapter3 = new ArrayAdapter<String>(getActivity(), R.layout.spinner_arabic);
            adapter4 = new ArrayAdapter<String>(getActivity(), R.layout.spinner_arabic, Prices);
            adapter5 = new ArrayAdapter<String>(getActivity(), R.layout.spinner_arabic);

            templateTextValue.setAdapter(adapter5);
            plate_type_spinner.setAdapter(adapter2);
            platecode.setAdapter(adapter3);
            priceTextValue.setAdapter(adapter4);
        } else {
            adapter2 = new ArrayAdapter<String>(getActivity(), R.layout.spinner_english);
            adapter3 = new ArrayAdapter<String>(getActivity(), R.layout.spinner_english);
            adapter4 = new ArrayAdapter<String>(getActivity(), R.layout.spinner_english, Prices);
            adapter5 = new ArrayAdapter<String>(getActivity(), R.layout.spinner_english);
            templateTextValue.setAdapter(adapter5);
            plate_type_spinner.setAdapter(adapter2);
            platecode.setAdapter(adapter3);
            priceTextValue.setAdapter(adapter4);
        }


        // fillLookups needs the three lookup lists already set, and it makes category index 4 the
        // starting selection.
        fillLookups();
        // Category sent with a search if the user never picks a plate type.
        selected_type = "Private";

        // Only the ar locale puts the arrow drawable on the left; every other locale puts it on
        // the right.
        if (RTA.getSharePrefrenceLocale(getActivity()).toLowerCase().equalsIgnoreCase("ar")) {
            plate_type_spinner.setCompoundDrawablesWithIntrinsicBounds(R.drawable.m, 0, 0, 0);
            platecode.setCompoundDrawablesWithIntrinsicBounds(R.drawable.m, 0, 0, 0);
            templateTextValue.setCompoundDrawablesWithIntrinsicBounds(R.drawable.m, 0, 0, 0);
            priceTextValue.setCompoundDrawablesWithIntrinsicBounds(R.drawable.m, 0, 0, 0);
        } else {
            plate_type_spinner.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.m, 0);
            platecode.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.m, 0);
            templateTextValue.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.m, 0);
            priceTextValue.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.m, 0);
        }

        plate_type_spinner.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    final int position, long id) {
                // Index 4 is the category whose code list fillLookups already built into
                // privateList, so that list is reused; any other position rebuilds the code list
                // here.
                if (position != 4) {
                    if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
                        selSource = parent.getItemAtPosition(1).toString();
                        selSourceAr = "";
                    } else {
                        selSourceAr = parent.getItemAtPosition(1).toString();
                        selSource = "";
                    }

                    // modCats is rebuilt with the same emirate filter as temp in fillLookups, so
                    // its order matches the spinner items and position indexes it directly.
                    if (modCats.size() > 0)
                        modCats.clear();

                    for (int i = 0; i < plateCategories.size(); i++) {
                        if (plateCategories.get(i).getEmiCode().equals(licenseSources.get(1).getCode()))
                            modCats.add(plateCategories.get(i));
                    }

                    String[] plCa = new String[modCats.size()];
                    if (RTA.getSharePrefrenceLocale(getActivity()).toLowerCase().contains("ar")) {
                        for (int i = 0; i < modCats.size(); i++)
                            plCa[i] = modCats.get(i).getDescriptionA();
                    } else {
                        for (int i = 0; i < modCats.size(); i++)
                            plCa[i] = modCats.get(i).getDescription();
                    }


                    if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
                        selType = parent.getItemAtPosition(position).toString();
                        selTypeAr = "";
                    } else {
                        selTypeAr = parent.getItemAtPosition(position).toString();
                        selType = "";
                    }

                    if (modPlates.size() > 0)
                        modPlates.clear();

                    for (int i = 0; i < plateCodes.size(); i++) {
                        // Keeps the codes whose category CFI code matches the picked category, and
                        // only when that category's emirate code is DXB; for any other emirate
                        // modPlates stays empty and the code spinner gets no items.
                        if ("DXB".equals(modCats.get(position).getEmiCode())) {
                            if (plateCodes.get(i).getPlateCategoryCfiCode().equalsIgnoreCase(modCats.get(position).getCFIPlateCategory())) {
                                if ("DXB".equalsIgnoreCase(modCats.get(position).getEmiCode()))
                                    modPlates.add(plateCodes.get(i));
                            }
                        }

                    }

                    String[] plCd = new String[modPlates.size()];
                    if (RTA.getSharePrefrenceLocale(getActivity()).toLowerCase().contains("ar")) {
                        for (int i = 0; i < modPlates.size(); i++)
                            plCd[i] = modPlates.get(i).getDescriptionA();
                    } else {
                        for (int i = 0; i < modPlates.size(); i++)
                            plCd[i] = modPlates.get(i).getDescriptionE();
                    }

                    // This copy runs before sorting, so platecodes keeps the unsorted order. It
                    // is first sized to match plCd.
                    platecodes = new String[plCd.length];
                    for (int i = 0; i < plCd.length; i++)
                        platecodes[i] = plCd[i];


                    // Only the displayed copy is sorted, and this list has no all_s entry, so a
                    // code left unpicked is sent as an empty code.
                    Arrays.sort(plCd);

                    // Clears a code chosen under the previous category before the new list is
                    // attached.
                    platecode.setText("");
                    ArrayAdapter<String> adapter;
                    if (!RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en") && !RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") && !RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
                        adapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_arabic, plCd);
                    } else {
                        adapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_english, plCd);
                    }

                    adapter.notifyDataSetChanged();
                    platecode.setAdapter(adapter);
                    // selected_type always gets the English name, even when the display is Arabic,
                    // because plCa22_en holds only English descriptions.
                    selected_type = plCa22_en[position];
                } else {
                    // Attaches privateList (all_s followed by the sorted codes) with the platform
                    // dropdown layout instead of the locale layout.
                    platecode.setText("");
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_dropdown_item_1line, privateList);
                    adapter.notifyDataSetChanged();
                    platecode.setAdapter(adapter);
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

        platecode.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    final int position, long id) {

                // Text gravity follows reading direction: left for en, ru and hi, and right
                // otherwise.
                if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
                    platecode.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                    selCode = parent.getItemAtPosition(position).toString();
                    selCodeAr = "";
                } else {
                    platecode.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                    selCodeAr = parent.getItemAtPosition(position).toString();
                    selCode = "";
                }


            }

        });
        platecode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the list only when it has entries, so a tap on an empty spinner does
                // nothing.
                if (platecode.getAdapter().getCount() > 0) {
                    platecode.showDropDown();
                }
            }
        });


        plate_type_spinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (plate_type_spinner.getAdapter().getCount() > 0) {
                    plate_type_spinner.showDropDown();
                }
            }
        });
        templateTextValue.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    final int position, long id) {

                // The adapter here is the TemplateItem adapter from OnTemplateSuccess, so items
                // cast directly; position 0 is the all_s item with id 0.
                SelectedTemplate = (TemplateItem) templateTextValue.getAdapter().getItem(position);


                System.out.println("BuyPLate , the selected item : " + SelectedTemplate.toString());


            }

        });
        save_traffic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Category is the English description held in selected_type.
                String Category = selected_type;
                String PLateCode = "";
                String PLateNumber = "";
                String TemplateID = "";
                Integer PriceMargin = 0;

                // An all_s pick sends an empty code, meaning no code filter; otherwise the shown
                // description text is sent, not the id in platecodesID.
                if (platecode.getText().toString() == "" || platecode.getText().toString().equalsIgnoreCase(getResources().getString(R.string.all_s))) {
                    PLateCode = "";
                } else {
                    PLateCode = platecode.getText().toString();
                }

                PLateNumber = plateNumber.getText().toString();

                // Empty or all_s text sends an empty id rather than the all_s item's id 0. For
                // example, picking all_s gives an empty TemplateID, and picking a real template
                // sends its getTemplateId().
                if (templateTextValue.getText().toString().equalsIgnoreCase("")||templateTextValue.getText().toString().equalsIgnoreCase(getResources().getString(R.string.all_s))) {
                    TemplateID = "";
                } else {
                    TemplateID = SelectedTemplate.getTemplateId();
                }

                PriceMargin = Getpricemargin();


                // The search runs through the model, and the dialog shown next is dismissed by
                // either search callback.
                buyPLateModel.GetSearchREsult(TFN, Category, PLateCode, PLateNumber, TemplateID, PriceMargin);
                progressDialog.show();
            }
        });


        return contentView;
    }

    /**
     * Maps the price spinner text to 0, 1 or 2 by comparing it with the strings used in Prices;
     * empty text, all_s or any unmatched text gives 0. For example, choosing the secondpricemargin
     * string returns 2, and any exception while reading also leaves 0.
     */
    private int Getpricemargin() {

        int ReturnPricemargin = 0;

        try {
            String StringPriceMargin = priceTextValue.getText().toString();
            if (StringPriceMargin.equalsIgnoreCase("")) {
                ReturnPricemargin = 0;
            } else {
                if (StringPriceMargin.equalsIgnoreCase(getResources().getString(R.string.firstpricemargin))) {
                    ReturnPricemargin = 1;
                } else if (StringPriceMargin.equalsIgnoreCase(getResources().getString(R.string.secondpricemargin))) {
                    ReturnPricemargin = 2;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            System.out.println("BuyPLate , exception During Price margin Selection . . . ");
        }
        return ReturnPricemargin;


    }

    /**
     * English category name sent as the search Category.
     */
    private String selected_type;
    /**
     * Code list for category index 4 with all_s first, kept so that picking that index again
     * restores it.
     */
    private String[] privateList;
    private ArrayAdapter<String> adapter3;


    /**
     * Builds the category list from the plateCategories entries whose emirate code equals
     * licenseSources entry 1, shows entry 4 of that list as the first pick, and fills the code
     * spinner with that category's codes behind an all_s entry. It needs at least two license
     * sources and five matching categories, or get() throws IndexOutOfBoundsException.
     */
    private void fillLookups() {

        //Source
        String[] licSou = new String[licenseSources.size()];
        if (RTA.getSharePrefrenceLocale(getActivity()).toLowerCase().contains("ar")) {
            for (int i = 0; i < licenseSources.size(); i++)
                licSou[i] = licenseSources.get(i).getDescriptionA();
        } else {
            for (int i = 0; i < licenseSources.size(); i++)
                licSou[i] = licenseSources.get(i).getDescriptionE();
        }

        // Prepares a Looper only when the calling thread has none; the later checks then find one
        // and skip, because preparing twice on one thread would throw.
        if (Looper.myLooper() == null)
            Looper.prepare();


        //Plate Code
        String[] plCd = new String[plateCodes.size()];
        if (RTA.getSharePrefrenceLocale(getActivity()).toLowerCase().contains("ar")) {
            for (int i = 0; i < plateCodes.size(); i++)
                plCd[i] = plateCodes.get(i).getDescriptionA();
        } else {
            for (int i = 0; i < plateCodes.size(); i++)
                plCd[i] = plateCodes.get(i).getDescriptionE();
        }

        if (Looper.myLooper() == null)
            Looper.prepare();


        //Categories
        String[] plCa = new String[plateCategories.size()];
        if (RTA.getSharePrefrenceLocale(getActivity()).toLowerCase().contains("ar")) {
            for (int i = 0; i < plateCategories.size(); i++)
                plCa[i] = plateCategories.get(i).getDescriptionA();
        } else {
            for (int i = 0; i < plateCategories.size(); i++)
                plCa[i] = plateCategories.get(i).getDescription();
        }

        if (Looper.myLooper() == null)
            Looper.prepare();


        // Uses the same filter as the category listener uses for modCats, so spinner positions
        // line up with plCa22_en and modCats.
        ArrayList<PlateCategoryItem> temp = new ArrayList<PlateCategoryItem>();


        for (int i = 0; i < plateCategories.size(); i++) {
            if (plateCategories.get(i).getEmiCode().equals(licenseSources.get(1).getCode()))
                temp.add(plateCategories.get(i));
        }

        plCa22_en = new String[temp.size()];
        for (int i = 0; i < temp.size(); i++) {
            plCa22_en[i] = temp.get(i).getDescription();
        }

        String[] plCa22 = new String[temp.size()];
        if (RTA.getSharePrefrenceLocale(getActivity()).toLowerCase().contains("ar")) {
            for (int i = 0; i < temp.size(); i++)
                plCa22[i] = temp.get(i).getDescriptionA();
        } else {
            for (int i = 0; i < temp.size(); i++)
                plCa22[i] = temp.get(i).getDescription();
        }
        System.out.println("BuyPlate , the size of plate_type_spinner items : " + plCa22.length);
        if (!RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en") && !RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") && !RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi"))
            adapter22 = new ArrayAdapter<String>(getActivity(), R.layout.spinner_arabic, plCa22);
        else
            adapter22 = new ArrayAdapter<String>(getActivity(), R.layout.spinner_english, plCa22);

        adapter22.notifyDataSetChanged();

        // runOnUiThread runs at once on the UI thread and posts otherwise; either way the adapter
        // is set before the next runnable sets the text from plCa22[4].
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                plate_type_spinner.setAdapter(adapter22);
            }
        });


        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                plate_type_spinner.setText(plCa22[4]);
            }
        });





        // Codes of category 4: the emirate code must match and the CFI category must match,
        // ignoring case.
        ArrayList<PlateCodeItem> tempCodes = new ArrayList<PlateCodeItem>();


        for (int i = 0; i < plateCodes.size(); i++) {
            if (plateCodes.get(i).getPlcEmiCode().equals(temp.get(4).getEmiCode()))
                if (plateCodes.get(i).getPlateCategoryCfiCode().equalsIgnoreCase(temp.get(4).getCFIPlateCategory()))
                    if (plateCodes.get(i).getPlcEmiCode().equalsIgnoreCase(temp.get(4).getEmiCode()))
                        tempCodes.add(plateCodes.get(i));
        }

        // platecodes and platecodesID are filled in filtered, unsorted order, so index i of each
        // refers to the same code; only plCd33 is sorted afterwards.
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

        // For example, filtered codes B and A become the list all_s, A, B, while platecodes stays
        // B, A.
        ArrayList<String> all = new ArrayList<String>();
         Arrays.sort(plCd33);

        all.add(getResources().getString(R.string.all_s));

        if (plCd33 != null && plCd33.length > 0) {
            for (int i = 0; i < plCd33.length; i++) {
                all.add(plCd33[i]);
            }
        }

        plCd33 = new String[all.size()];
        for (int i = 0; i < all.size(); i++) {
            plCd33[i] = all.get(i);
        }


        privateList = plCd33;
        System.out.println("BuyPlate , the size of platecode items : " + plCd33.length);
        if (!RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en") && !RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") && !RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi"))
            adapter3 = new ArrayAdapter<String>(getActivity(), R.layout.spinner_arabic, plCd33);
        else
            adapter3 = new ArrayAdapter<String>(getActivity(), R.layout.spinner_english, plCd33);

        adapter3.notifyDataSetChanged();


        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                platecode.setAdapter(adapter3);
            }
        });
    }

    /**
     * The three setters replace the lookup lists that fillLookups reads, so they must be called
     * before onCreateView.
     */
    public void setLicenseSources(ArrayList<EmirateItem> licenseSources) {
        this.licenseSources = licenseSources;
    }

    public void setPlateCodes(ArrayList<PlateCodeItem> plateCodes) {
        this.plateCodes = plateCodes;
    }

    public void setPlateCategories(ArrayList<PlateCategoryItem> plateCategories) {
        this.plateCategories = plateCategories;
    }

    @Override
    public void OnTemplateSuccess(ArrayList<TemplateItem> items) {
        progressDialog.dismiss();
        System.out.println("BuyPlate Filter , OnTemplateSuccess : " + items.size());
        try {
            TemplateItem item = new TemplateItem();
            item.setDescriptionAr(getResources().getString(R.string.all_s));
            item.setDescriptionEn(getResources().getString(R.string.all_s));
            item.setTemplateId("0");
            items.add(0, item);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        ArrayAdapter<TemplateItem> tempaAdapter ;
        if (!RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en") && !RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") && !RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi"))
            tempaAdapter = new ArrayAdapter<TemplateItem>(getActivity(), R.layout.spinner_arabic, items);
        else
            tempaAdapter= new ArrayAdapter<TemplateItem>(getActivity(), R.layout.spinner_english, items);

        ArrayAdapter<TemplateItem> adapter = tempaAdapter;

        // The adapter swap runs on the UI thread because this callback may arrive on another
        // thread.
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                System.out.println("BuyPlate Filter , here to notify  ");
                templateTextValue.setAdapter(adapter);
            }
        });
    }

    @Override
    public void OnTemplateFailler(String error) {
        progressDialog.dismiss();
        System.out.println("BuyPlate Filter , OnTemplateFailler : ");
    }

    @Override
    public void OnBuyPlateGetResult_SUCCESS(ArrayList<PlateForSale> PlatesForSale) {
        progressDialog.dismiss();
        System.out.println("BuyPLate OnBuyPlateGetResult_SUCCESS : " + PlatesForSale.size());

        if (PlatesForSale.size() > 0) {
            ((ChangeNewPlateView) getActivity()).ChangeViewToResultScreen(2, PlatesForSale, TFN);
        } else {

            PopUp.uiShowError_Portraite(getActivity(), getResources().getString(R.string.sorry), getResources().getString(R.string.no_result));
        }

    }

    @Override
    public void OnBuyPlateGetResult_FAILLER(String error) {
        progressDialog.dismiss();
        System.out.println("BuyPLate OnBuyPlateGetResult_FAILLER : ");

        // The failure pop-up shows the error text under the standard title.
        PopUp.uiShowError_Portraite(getActivity(), getResources().getString(R.string.sorry), error);

    }
}
