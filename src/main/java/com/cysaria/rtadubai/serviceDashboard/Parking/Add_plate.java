/*
 * Lets the user add a vehicle plate by typing its number and choosing a source, a type and a code
 * from three dropdowns whose choices arrive through Parking_Lookups_model callbacks. onCreateView
 * wires the views and presets a Dubai source and a Private type. It then starts either a full
 * lookup (logged in with a linkage ID) or a code-only lookup. Each later source or type pick
 * starts the next lookup, and the delegate callbacks refill the dropdowns and dismiss the shared
 * progress dialog. The add button checks the form and rejects plates already stored locally. It
 * then either sends the plate through Add_Parking_Vehicle and waits for its callback, or writes it
 * to two local cache files, hands it to the NewPlateDelegate and pops back.
 */
package com.cysaria.rtadubai.serviceDashboard.Parking;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.lifeofcoding.cacheutlislibrary.CacheUtils;
import com.cysaria.rtadubai.Interfaces.NewPlateDelegate;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.EmirateItem;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.ParkingPlateCode;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.ParkingPlateSource;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.ParkingPlateType;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.ParkingPlatesComerator;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Plate;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.PlateCategoryItem;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.PlateCodeItem;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.User;
import com.cysaria.rtadubai.backend.Model.Add_Parking_Vehicle;
import com.cysaria.rtadubai.backend.Model.Parking_Lookups_model;
import com.cysaria.rtadubai.projectUtils.Utils.CustomProgressDialog;
import com.cysaria.rtadubai.projectUtils.Utils.Fonts;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;
import com.cysaria.rtadubai.projectUtils.pop_ups.PopUp;
import com.weiwangcn.betterspinner.library.BetterSpinner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Acts as the delegate for both backend models, so every lookup and add-vehicle result comes back
 * through the overridden callbacks at the end of the class. Those callbacks call getActivity()
 * directly, so they rely on the fragment still being attached when a response lands.
 */
public class Add_plate extends Fragment
implements Parking_Lookups_model.Parking_lookups_Delegate, Add_Parking_Vehicle.Add_Vehicle_Delegate
{
    private AutoCompleteTextView plate_number_edit;
    private String code;
    private EmirateItem emirateItem;
    private PlateCategoryItem plateCategoryItem;
    private RelativeLayout close_add_plate;
    private TextView add_plate;

    private  TextView add_plate_ar;
    private TextView click_text;
    private TextView click_text_ar;
    private ImageView backimage;
    private ImageView backimage_ar;

    private TextView fill_text;
    private TextView plate_number;
    private TextView plate_source;
    private TextView plate_type;
    private TextView plate_code;
    private TextView add_plate_button;
    private TextView warning;
    private ScrollView main_scroller;
    /**
     * Placeholder pair meaning no code has been picked; the add button will not save while either
     * field still holds its placeholder. A code click replaces one with the item text and blanks
     * the other: in English, picking a code shown as "A" turns the pair into ("A", ""), so both
     * placeholder checks pass. Source and type clicks put both placeholders back.
     */
    private String selectedCode = "select";
    private String selectedCodeAr = "اختر";
    private ArrayList<EmirateItem> licenseSources  = new ArrayList<>();
    private BetterSpinner spinner_Source;
    private BetterSpinner spinner_Type;
    private BetterSpinner spinner_Code;
    private ArrayList<PlateCodeItem> plateCodes  = new ArrayList<>();
    private ArrayList<PlateCategoryItem> plateCategories  = new ArrayList<>();
    /**
     * modCats is cleared on every source pick and scanned by the add button for a category whose
     * emirate code equals code and whose description equals the type text.
     */
    private ArrayList<PlateCodeItem> modPlates = new ArrayList<>() ;
    private ArrayList<PlateCategoryItem> modCats = new  ArrayList<>();
    private NewPlateDelegate newPlateDelegate;
    private RelativeLayout parentLayout ;
    private boolean first = true , second =false , third = false;
    private ParkingPlateSource selected_source;
    private ParkingPlateType selected_type;
    private ParkingPlateCode selected_code;
    /**
     * The lists last delivered by the lookup callbacks. The dropdown click handlers index them by
     * the clicked position, so each must be the same list, in the same order, as the adapter on
     * its spinner.
     */
    private ArrayList<ParkingPlateType> view_plateTypes;
    private ArrayList<ParkingPlateCode>view_plateCodes;
    private ArrayList<ParkingPlateSource> view_plateSources;
    private int plateSourceId= -1 , platetypeId = -1;
    private ArrayList<ParkingPlateCode> plateCodesList_array;
    /**
     * A field rather than a local because On_AddVehicle_Success runs after the remote add returns,
     * and it must mark, cache and deliver the same Plate the add button built.
     */
    Plate newPlate;
    private Parking_Lookups_model parking_lookups_model;
    /**
     * True while a full lookup through parking_lookups_model.initViews is still wanted. The
     * logged-in path sets it when it starts one, and OninitSucccess clears it on usable lists.
     * OninitSucccess sets it again on incomplete lists, and so does lookup failure type 4. While
     * it is true, touching the code dropdown starts the full lookup again.
     */
    private boolean flag_intiViews;
    /**
     * The picked code object whose colour and English description go into the saved Plate. Source
     * and type clicks reset it to null together with the placeholder pair, so a save only proceeds
     * after a code click under the current source and type.
     */
    private ParkingPlateCode SelectedPlateCode;
    /**
     * Two separate cache files. Cash_this_plate fills CACHE_PLATE and removes repeats by number
     * plus code text. cash_plates fills CASH_FILE_PLATES_NUMBERS, removes repeats by number alone,
     * and supplies the plate-number suggestions built in initViews.
     */
    public static final String CACHE_PLATE = "cash_file_plate";
    private android.app.ProgressDialog progressDialog;
    public static final String CASH_FILE_PLATES_NUMBERS = "cache_file_plates_numbers";

    private View contentView;

    /**
     * Binds the layout's views, so it must run after contentView is inflated and before any
     * listener in onCreateView uses them. add_plate and click_text are both looked up from
     * R.id.click_text, so they refer to the same TextView.
     */
    private void initViews ()
    {

        add_plate = (TextView) contentView.findViewById(R.id.click_text);
        add_plate_ar = (TextView) contentView.findViewById(R.id.click_text_ar);
        backimage = (ImageView) contentView.findViewById(R.id.backimage);
        backimage_ar = (ImageView) contentView.findViewById(R.id.backimage_ar);
        plate_number_edit = (AutoCompleteTextView) contentView.findViewById(R.id.plate_id_edit);
        fill_text = (TextView) contentView.findViewById(R.id.fill_in_the);
        plate_number = (TextView) contentView.findViewById(R.id.plate_number);
        plate_source =(TextView) contentView.findViewById(R.id.plate_source);
        plate_type  = (TextView) contentView.findViewById(R.id.plate_type);
        plate_code = (TextView) contentView.findViewById(R.id.plate_code);
        add_plate_button = (TextView) contentView.findViewById(R.id.add_plate_button);
        warning = (TextView) contentView.findViewById(R.id.warning_view);
        main_scroller = (ScrollView) contentView.findViewById(R.id.scroll_view);
        close_add_plate = (RelativeLayout) contentView.findViewById(R.id.rel_111);
        spinner_Source = (BetterSpinner) this.contentView.findViewById(R.id.plate_number_select);
        spinner_Type = (BetterSpinner) this.contentView.findViewById(R.id.plate_type_select);
        spinner_Code = (BetterSpinner) this.contentView.findViewById(R.id.plate_code_select);
        parentLayout = (RelativeLayout) contentView.findViewById(R.id.parent_layout);
        click_text = (TextView) contentView.findViewById(R.id.click_text);
        click_text_ar = (TextView) contentView.findViewById(R.id.click_text_ar);

        // For Arabic, drawable m goes in the left compound slot and the dropdown text is
        // right-aligned. Every other locale puts drawable m in the right slot and left-aligns the
        // text.
        if (RTA.getSharePrefrenceLocale(getActivity()).toLowerCase().equalsIgnoreCase("ar"))
        {
            spinner_Source.setCompoundDrawablesWithIntrinsicBounds(R.drawable.m,0,0,0);
            spinner_Type.setCompoundDrawablesWithIntrinsicBounds(R.drawable.m,0,0,0);
            spinner_Code.setCompoundDrawablesWithIntrinsicBounds(R.drawable.m,0,0,0);
            spinner_Type.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
            spinner_Code.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
            spinner_Source.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);

        }
        else {
            spinner_Source.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.m,0);
            spinner_Type.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.m,0);
            spinner_Code.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.m,0);
            spinner_Type.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
            spinner_Code.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
            spinner_Source.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);

        }
        // Reads the list that cash_plates writes. A missing or unreadable file comes back as null
        // and is treated as empty, so on first use the number field offers no suggestions.
        CacheUtils.configureCache(getActivity());
        List<Plate> myClassList = (List) CacheUtils.readObjectFile(CASH_FILE_PLATES_NUMBERS, new TypeToken<List<Plate>>() {}.getType());

        if( myClassList == null  ) {
            System.out.println("plate_cash , the array is null");
            myClassList = new ArrayList<Plate>();

        }

        // Each cached Plate contributes its number as text; a stored plate numbered 12345 appears
        // as "12345" in the suggestion dropdown.
        ArrayList <String> plates = new ArrayList<>();
        for (int i = 0; i< myClassList.size() ; i++)
        {
            plates.add(String.valueOf(myClassList.get(i).getPlateNo()));
        }
        System.out.println("plate_cash , the plates " +plates.size());
        System.out.println("plate_cash , the plates " +plates.toString());
        plate_number_edit.setAdapter(new ArrayAdapter<String>(getActivity(),android.R.layout.simple_dropdown_item_1line,plates));

        // Opening the dropdown on every touch lists all cached numbers before anything is typed.
        // Any exception from showDropDown is ignored. Returning false lets the same touch still
        // place the cursor and bring up the keyboard.
        plate_number_edit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                try {
                    plate_number_edit.showDropDown();
                }
                catch (Exception e)
                {

                }
                return false;
            }
        });

        // The en, ru and hi locales all get the English title and back image, and ar gets the
        // Arabic ones. The shared my_language value is set to en or ar to match. Any other locale
        // matches neither branch and keeps the layout's default visibility.
        if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {

            RTA.my_language = "en";
            add_plate.setVisibility(View.VISIBLE);
            add_plate_ar.setVisibility(View.GONE);
            backimage.setVisibility(View.VISIBLE);
            backimage_ar.setVisibility(View.GONE);
            plate_number_edit.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);



        }
        else if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("ar"))
        {
            RTA.my_language = "ar";
            add_plate.setVisibility(View.GONE);
            add_plate_ar.setVisibility(View.VISIBLE);
            backimage.setVisibility(View.GONE);
            backimage_ar.setVisibility(View.VISIBLE);
            plate_number_edit.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);



        }
        add_plate.setTypeface(Fonts.getTypeFace(getActivity(),"metanormal"));
        fill_text.setTypeface(Fonts.getTypeFace(getActivity(),"metanormal"));
        plate_number.setTypeface(Fonts.getTypeFace(getActivity(),"metanormal"));
        plate_source.setTypeface(Fonts.getTypeFace(getActivity(),"metanormal"));
        plate_type.setTypeface(Fonts.getTypeFace(getActivity(),"metanormal"));
        plate_code.setTypeface(Fonts.getTypeFace(getActivity(),"metanormal"));
        add_plate_button.setTypeface(Fonts.getTypeFace(getActivity(),"metanormal"));
        warning.setTypeface(Fonts.getTypeFace(getActivity(),"metanormal"));

    }

    /**
     * The dialog is built here, before onCreateView, because the lookups started there show it at
     * once. Making it non-cancelable keeps the form blocked until a callback dismisses it.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressDialog = CustomProgressDialog.ctor(getActivity());
        progressDialog.setCancelable(false);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the container's layout params are not applied. initViews
        // must follow immediately because it reads every view from contentView.
        this.contentView = inflater.inflate(R.layout.activity_add_plate,null,false);
        initViews();
        // The model reports back through this fragment's Parking_lookups_Delegate methods. The
        // delegate has to be set before any request below is made, or the results would have
        // nowhere to go.
        parking_lookups_model = new Parking_Lookups_model(getActivity());
        parking_lookups_model.set_Parking_lookups_delegate(this);
        // Both back images clear focus and hide the soft keyboard before popping, so the keyboard
        // does not stay open over the previous screen.
        backimage.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) {
            plate_number_edit.clearFocus();
            InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(getActivity().INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            getActivity().onBackPressed();

        } });
        backimage_ar.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) {
            plate_number_edit.clearFocus();
            InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(getActivity().INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            getActivity().onBackPressed();
        } });
        // The cursor is shown on tap and hidden again on Done, so it is only visible while the
        // user is editing.
        plate_number_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                plate_number_edit.setCursorVisible(true);


            }
        });
        // hide the keyboard on the Done action
        plate_number_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {

                    plate_number_edit.clearFocus();
                    plate_number_edit.setCursorVisible(false);
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    handled = true;

                }

                return handled;

            }

        });
        //========================= set action to RelativeLayout
        parentLayout.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                // Only a press outside the focused number field ends editing. The field's
                // on-screen bounds are compared with the raw touch point, so a tap inside the
                // number box keeps the keyboard up. Returning false lets the touch reach child
                // views as usual.
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                {


                    if (plate_number_edit.isFocused())
                    {
                        Rect outRect = new Rect();
                        plate_number_edit.getGlobalVisibleRect(outRect);
                        if(!outRect.contains((int)event.getRawX(), (int)event.getRawY()))
                        {
                            plate_number_edit.clearFocus();
                            InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                        }
                    }


                }
                return false;
            }
        });

        // One empty adapter is shared by all three dropdowns, so each has an adapter until the
        // lookup callbacks replace it with real choices.
        ArrayAdapter<String> adapter2 = new ArrayAdapter<>(getActivity(),android.R.layout.simple_dropdown_item_1line);

        spinner_Source.setAdapter(adapter2);
        spinner_Type.setAdapter(adapter2);
        spinner_Code.setAdapter(adapter2);
        // Logged in with a non-empty linkage ID takes the full-lookup path, and anything else
        // takes the guest path. Both preset the same source (id 2, code DXB) and type (id 1), so
        // the form shows values before any lookup returns.
        User user = CashUtils.GetUser();


        if (RTA.loggedin && user.getLinkageID() != null && user.getLinkageID().length()> 0)
        {

            selected_source = new ParkingPlateSource();
            selected_source.setDescEng("Dubai");
            selected_source.setDescNat("دبي");
            selected_source.setSource_code("DXB");
            selected_source.setSource_id("2");

            selected_type = new ParkingPlateType();
            selected_type.setIsRequireSmartApp("Y");
            selected_type.setDescNat("خصوصي");
            selected_type.setDescEng("Private");
            selected_type.setShortDescNat("خصوصي");
            selected_type.setShortDescEng("Private");
            selected_type.setPlateSource_id("2");
            selected_type.setPlateType_id("1");


            // Labels follow the same en/ru/hi versus other-locale split as the rest of the form,
            // so any non-English locale, not only ar, gets the native description.
            if (RTA.getSharePrefrenceLocale(getActivity()).toLowerCase().equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi"))
            {

                spinner_Source.setText(selected_source.getDescEng());



            }
            else {
                spinner_Source.setText(selected_source.getDescNat());

            }

            if (RTA.getSharePrefrenceLocale(getActivity()).toLowerCase().equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi"))
            {

                spinner_Type.setText(selected_type.getDescEng());

            }
            else {
                spinner_Type.setText(selected_type.getDescNat());
            }

            // The full lookup answers in OninitSucccess with sources, types and codes together.
            // flag_intiViews stays true until that succeeds, so a touch on the code dropdown can
            // retry it.
            flag_intiViews = true ;
            parking_lookups_model.initViews();
            progressDialog.show();
        }
        else {


            // Guest path: all three dropdowns are made non-clickable, leaving only the preset
            // source and type. The code dropdown becomes clickable again when
            // On_Lookup_fetching_SUCCESS_code runs.
            spinner_Type.setClickable(false);
            spinner_Code.setClickable(false);
            spinner_Source.setClickable(false);
             selected_source = new ParkingPlateSource();
            selected_source.setDescEng("Dubai");
            selected_source.setDescNat("دبي");
            selected_source.setSource_code("DXB");
            selected_source.setSource_id("2");

             selected_type = new ParkingPlateType();
            selected_type.setIsRequireSmartApp("Y");
            selected_type.setDescNat("خصوصي");
            selected_type.setDescEng("Private");
            selected_type.setShortDescNat("خصوصي");
            selected_type.setShortDescEng("Private");
            selected_type.setPlateSource_id("2");
            selected_type.setPlateType_id("1");

            // No full lookup is wanted on this path, so touching the code dropdown will not start
            // one.
            flag_intiViews = false ;
            if (RTA.getSharePrefrenceLocale(getActivity()).toLowerCase().equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi"))
            {
                spinner_Source.setText(selected_source.getDescEng());

            }
            else {
                spinner_Source.setText(selected_source.getDescNat());

            }

            if (RTA.getSharePrefrenceLocale(getActivity()).toLowerCase().equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi"))
            {
                spinner_Type.setText(selected_type.getDescEng());


            }
            else {
                spinner_Type.setText(selected_type.getDescNat());
            }

            // The argument order is type id then source id, the same order the type listener uses.
            // ("1", "2") therefore asks for the codes of the preset Private type under the preset
            // source.
            parking_lookups_model.GetPLateCode(  "1",  "2");
            progressDialog.show();

        }



        // Hosts that are not a click_add get the red button and the add-new-parking texts. Any
        // exception here is printed and view setup continues.
        try {
            if (!(getActivity() instanceof click_add))
            {
                add_plate_button.setBackgroundResource(R.drawable.roundedallsides_red);
                add_plate_button.setText(getResources().getString(R.string.add_new_parking));
                click_text.setText(getResources().getString(R.string.add_new_parking_small));
                click_text_ar.setText(getResources().getString(R.string.add_new_parking_small));
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        // Changing the source clears everything below it. The placeholder pair and
        // SelectedPlateCode are reset, and the type and code dropdowns are emptied and disabled
        // until new types arrive in On_Lookup_fetching_SUCCESS_type. The clicked position indexes
        // view_plateSources, which only OninitSucccess and On_Lookup_fetching_SUCCESS_source fill.
        spinner_Source.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                if(modCats.size()>0) {
                    modCats.clear();
                }
                selected_source = view_plateSources.get(position);
                selectedCode = "select";
                selectedCodeAr = "اختر";
                SelectedPlateCode = null;
                System.out.println("CLickPArk , the source selected : "+selected_source.getSource_id());
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        spinner_Type.setAdapter(new ArrayAdapter<ParkingPlateType>(getActivity(), R.layout.spinner_english));
                        spinner_Code.setAdapter(new ArrayAdapter<ParkingPlateCode>(getActivity(), R.layout.spinner_english));

                        spinner_Type.setText(getResources().getString(R.string.select));
                        spinner_Code.setText(getResources().getString(R.string.select));

                        spinner_Type.setClickable(false);
                        spinner_Code.setClickable(false);
                    }
                });

                // The request is keyed by the new source's id. Its reply replaces view_plateTypes,
                // so type positions match the new list.
                parking_lookups_model.GetPLateType(selected_source.getSource_id());
                progressDialog.show();
            }
        });

        // view_plateTypes is indexed by position, so it must be the list currently shown on
        // spinner_Type. A picked type fetches its codes with (type id, source id) and empties the
        // code dropdown, clearing selected_code, until On_Lookup_fetching_SUCCESS_code refills it.
        spinner_Type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                selectedCode = "select";
                selectedCodeAr = "اختر";
                SelectedPlateCode = null;
                if (view_plateTypes != null && view_plateTypes.size()>0) {
                    selected_type = view_plateTypes.get(position);
                    if (selected_type != null)
                    {
                        parking_lookups_model.GetPLateCode(selected_type.getPlateType_id(), selected_source.getSource_id());
                        progressDialog.show();
                        selected_code =null ;
                        spinner_Code.setText("");
                        spinner_Code.setHint(getResources().getString(R.string.select));
                        spinner_Code.setAdapter(new ArrayAdapter<ParkingPlateCode>(getActivity(), R.layout.spinner_english));
                    }
                }

                else if(selected_source!= null)
                {
                    parking_lookups_model.GetPLateType(selected_source.getSource_id());
                    selected_code =null ;
                    spinner_Code.setText("");
                    spinner_Code.setHint(getResources().getString(R.string.select));
                    spinner_Code.setAdapter(new ArrayAdapter<ParkingPlateCode>(getActivity(), R.layout.spinner_english));

                }

                else {

                    spinner_Source.setText(getResources().getString(R.string.dubai_source));
                    parking_lookups_model.GetPLateType("2");
                    progressDialog.show();
                    selected_code =null ;
                    spinner_Code.setText("");
                    spinner_Code.setHint(getResources().getString(R.string.select));
                    spinner_Code.setAdapter(new ArrayAdapter<ParkingPlateCode>(getActivity(), R.layout.spinner_english));


                }

            }
        });

        spinner_Code.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // selected_code comes from view_plateCodes by position, while SelectedPlateCode
                // comes from the adapter. They point at the same item when the adapter was built
                // on view_plateCodes. On_Lookup_fetching_SUCCESS_code sorts that list in place
                // before wrapping it.
                selected_code = view_plateCodes.get(position);

                // The item's toString goes into the field for the current language, and the other
                // field is blanked so both placeholder checks in the add button pass. Under ar,
                // for example, selectedCodeAr takes the item text and selectedCode becomes empty.
                if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi"))
                {
                    selectedCode = parent.getItemAtPosition(position).toString();
                    selectedCodeAr = "";


                    SelectedPlateCode = (ParkingPlateCode) parent.getItemAtPosition(position);
                    System.out.println("ClickPark , selected code : "+SelectedPlateCode.getPlateColor());
                    spinner_Code.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);

                }
                else {

                    selectedCodeAr = parent.getItemAtPosition(position).toString();

                    selectedCode = "";
                    SelectedPlateCode = (ParkingPlateCode) parent.getItemAtPosition(position);
                    System.out.println("ClickPark , selected code : "+SelectedPlateCode.getPlateColor());
                    spinner_Code.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
                }


            }
        });




        add_plate_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("main_scroller", "onClick");
                // focus records whether the view has already scrolled to an invalid field. Only
                // the first invalid field found, in the order number, type, code, is passed to
                // focusOnView; an empty source is marked red but not scrolled to.
                boolean focus = false;
                // Every field goes back to its normal background, black label and locale alignment
                // first, so marks left by an earlier failed attempt disappear once the field is
                // fixed.
                plate_number_edit.setBackgroundResource(R.drawable.roundedallsides_hares);
                spinner_Source.setBackgroundResource(R.drawable.roundedallsides_hares);
                spinner_Type.setBackgroundResource(R.drawable.roundedallsides_hares);
                spinner_Code.setBackgroundResource(R.drawable.roundedallsides_hares);

                plate_number.setTextColor(Color.parseColor("black"));
                plate_source.setTextColor(Color.parseColor("black"));
                plate_type.setTextColor(Color.parseColor("black"));
                plate_code.setTextColor(Color.parseColor("black"));

                plate_number.setText(R.string.plate_no);
                plate_number_edit.setBackgroundResource(R.drawable.roundedallsides_hares);
                plate_number_edit.setGravity(Gravity.CENTER_VERTICAL);
                if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("en")  || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi"))
                {
                    spinner_Source.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
                    spinner_Type.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
                    spinner_Code.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);


                }
                else if(RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("ar")){

                    spinner_Source.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
                    spinner_Type.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
                    spinner_Code.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);


                }

                // Decides which fields to mark red: an empty number, empty source or type text, or
                // a code placeholder still in place. This block only marks fields; whether to save
                // is decided separately by the condition that follows it.
                if (plate_number_edit.getText().toString().isEmpty() || spinner_Source.getText().length() == 0 || spinner_Type.getText().length() == 0 || selectedCode.equalsIgnoreCase("select") ||  selectedCodeAr.equalsIgnoreCase("اختر"))
                {
                    if (plate_number_edit.getText().toString().isEmpty()) {
                        plate_number.setTextColor(Color.parseColor("#ee0000"));
                        plate_number.setText(getString(R.string.plate_no)+getString(R.string.digits_5));
                        plate_number_edit.setBackgroundResource(R.drawable.roundedallsides_hares_red);
                        plate_number_edit.setGravity(Gravity.CENTER_VERTICAL);
                        if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("en")  || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi"))
                        {
                            plate_number_edit.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);

                        }
                        else if(RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("ar")){

                            plate_number_edit.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);


                        }
                        if (!focus) {
                            focusOnView(plate_number, plate_number_edit);
                            focus = true;
                        }
                    }

                    if (plate_number_edit.getText().toString().isEmpty()) {
                        plate_number.setTextColor(Color.parseColor("#ee0000"));
                        plate_number.setText(getString(R.string.plate_no)+getString(R.string.digits_5));
                        plate_number_edit.setBackgroundResource(R.drawable.roundedallsides_hares_red);
                        plate_number_edit.setGravity(Gravity.CENTER_VERTICAL);
                        if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("en")  || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi"))
                        {
                            plate_number_edit.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);


                        }
                        else if(RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("ar")){

                            plate_number_edit.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);


                        }
                        if (!focus) {
                            focusOnView(plate_number, plate_number_edit);
                            focus = true;
                        }
                    }


                    // An empty source only turns its box red; its label colour and the scroll
                    // position are left unchanged.
                    if (spinner_Source.getText().length() == 0) {
                        spinner_Source.setBackgroundResource(R.drawable.roundedallsides_hares_red);
                        spinner_Source.setGravity(Gravity.CENTER_VERTICAL);
                    }

                    if (spinner_Type.getText().length() == 0) {
                        plate_type.setTextColor(Color.parseColor("#ee0000"));
                        spinner_Type.setBackgroundResource(R.drawable.roundedallsides_hares_red);
                        spinner_Type.setGravity(Gravity.CENTER_VERTICAL);
                        if (!focus) {
                            focusOnView(plate_type, spinner_Type);
                            focus = true;
                        }
                    }

                    if (selectedCode.equalsIgnoreCase("select") ||  selectedCodeAr.equalsIgnoreCase("اختر")) {
                        plate_code.setTextColor(Color.parseColor("#ee0000"));
                        spinner_Code.setBackgroundResource(R.drawable.roundedallsides_hares_red);
                        spinner_Code.setGravity(Gravity.CENTER_VERTICAL);

                        if (!focus) {
                            focusOnView(plate_code, spinner_Code);
                        }
                    }



                }


                // Saving needs a non-empty number of at most six characters and a picked code.
                // Source and type are not checked again because they keep their preset or chosen
                // text. "12345" passes the length test, while "1234567" fails it and nothing is
                // saved.
                if ((plate_number_edit.getText() != null && plate_number_edit.getText().length()>0 && plate_number_edit.getText().toString().length()<= 6 && !selectedCode.equalsIgnoreCase("select") &&  !selectedCodeAr.equalsIgnoreCase("اختر")))
                {

                    // The Plate takes its source and code text from the visible dropdowns, and its
                    // ids from the selected objects set just below. Text and ids agree only when
                    // both come from the same picks.
                    newPlate= new Plate(spinner_Source.getText().toString(), spinner_Code.getText().toString() , Integer.parseInt(plate_number_edit.getText().toString()));

                    String str_plate_code= plate_number_edit.getText().toString();
                    String desc3 = spinner_Source.getText().toString();
                    String desc2 = spinner_Type.getText().toString();
                    String desc = spinner_Code.getText().toString();




                    // Scans modCats for an entry matching both code and the type text. When
                    // several entries match, the last one sets platetypeId and CFIPlateCategory.
                    String CFIPlateCategory = "";

                    for (int i = 0; i < modCats.size(); i++) {
                        if ( (modCats.get(i).getEmiCode()).equalsIgnoreCase(code) && (modCats.get(i).getDescription()).equalsIgnoreCase(spinner_Type.getText().toString())) {
                            platetypeId = Integer.valueOf((modCats.get(i).getCode()));
                            CFIPlateCategory = modCats.get(i).getCFIPlateCategory();

                        }
                    }


                    for (int i = 0; i < plateCodes.size(); i++) {
                        if (plateCodes.get(i).getDescriptionE().equals(CFIPlateCategory) && plateCodes.get(i).getPlcEmiCode().equalsIgnoreCase(code) ) {
                            plateCodes.get(i).getCode();

                        }
                    }


                    // SelectedPlateCode is non-null here because the placeholder check above
                    // passes only after a code click, and that click also sets it.
                    newPlate.setPlateSourceId(selected_source.getSource_id());
                    System.out.println("selected Source : "+selected_source.getSource_id());
                    newPlate.setPlateTypeId(selected_type.getPlateType_id());
                    System.out.println("selected type : "+selected_type.getPlateType_id());

                    newPlate.setPlateColorId(SelectedPlateCode.getPlateColor());
                    newPlate.setType(SelectedPlateCode.getDescEng());
                    newPlate.setTypeDesc(selected_type.getDescEng());
                    // ime_code takes the code dropdown's text; Cash_this_plate compares it,
                    // together with the number, to detect repeats.
                    newPlate.setIme_code(spinner_Code.getText().toString());




                    // Duplicates are matched by number, source id and colour id against both local
                    // stores. Plate 12345 from source 2 with a colour already stored is rejected
                    // even when entered under a different type.
                    boolean found = check_Plate(newPlate);
                    if (found)
                    {
                        System.out.println("plate Cashing : 4");
                        PopUp.uiShowError_Portraite(getActivity(), getResources().getString(R.string.sorry), getResources().getString(R.string.Sorry_this_plate));
                    }
                    else
                    {
                        User user = CashUtils.GetUser();

                        // A logged-in user with both a mobile number and a linkage ID has the
                        // plate sent through AddUserVehicle, and the result arrives in
                        // On_AddVehicle_Success or On_AddVehicle_Failler. If that call throws, the
                        // plate is stored locally as not user-owned, the same as on the guest
                        // paths.
                        if (RTA.loggedin)
                        {
                            if (user != null && user.getMobile()!= null && user.getMobile().length()>0 && user.getLinkageID()!=null && user.getLinkageID().length()> 0 )
                            {
                                Add_Parking_Vehicle model = new Add_Parking_Vehicle(getActivity());
                                try {
                                    model.set_Add_vehicle_delegate(Add_plate.this);
                                    // The plate number is passed as text through string
                                    // concatenation. Source and type are passed as their English
                                    // descriptions along with their ids, and the colour id comes
                                    // from the picked code.
                                    model.AddUserVehicle(selected_source.getDescEng(),newPlate.getPlateNo()+"",
                                            selected_type.getDescEng(), newPlate.getType(), newPlate.getPlateSourceId(), newPlate.getPlateTypeId(), newPlate.getPlateColorId(), user.getMobile(),user.getLinkageID());
                                    progressDialog.show();
                                    System.out.println("plate Cashing : 0");
                                } catch (Exception e) {
                                    e.printStackTrace();

                                    System.out.println("plate Cashing : 1");

                                    Cash_this_plate(newPlate);
                                    cash_plates(newPlate);
                                    newPlate.setUser_Owned(false);
                                    newPlateDelegate.onRetrieveNewPlate(newPlate);
                                    getActivity().onBackPressed();

                                }

                            }
                            else {

                                // Local-only save: the plate is written to both cache files,
                                // marked not user-owned, handed to the delegate, and then the
                                // fragment pops. setNewPlateDelegate must have been called before
                                // this point.
                                Cash_this_plate(newPlate);
                                cash_plates(newPlate);
                                System.out.println("plate Cashing : 2");
                                newPlate.setUser_Owned(false);
                                newPlateDelegate.onRetrieveNewPlate(newPlate);
                                getActivity().onBackPressed();
                            }
                        }
                        else
                            {
                                Cash_this_plate(newPlate);
                                cash_plates(newPlate);
                                System.out.println("plate Cashing : 3");
                                newPlate.setUser_Owned(false);
                                newPlateDelegate.onRetrieveNewPlate(newPlate);
                            getActivity().onBackPressed();

                            }

                    }

                }


            }
        });


        // Returning false lets the dropdown still open. While a full lookup is still wanted, each
        // touch starts one and shows the blocking dialog again.
        spinner_Code.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (flag_intiViews)
                {
                    parking_lookups_model.initViews();
                    progressDialog.show();
                }
                return false;
            }
        });


        return this.contentView ;
    }


    /**
     * Returns true when any plate in CashUtils.GetLocalPlates or CashUtils.Get_Parking_vehicle has
     * the same number and, ignoring case, the same source id and colour id. In the first list, an
     * entry whose comparison throws is printed and skipped instead of failing the check.
     */
    private boolean check_Plate(Plate newPlate) {
        CacheUtils.configureCache(getActivity());
        ArrayList<Plate> myClassList = CashUtils.GetLocalPlates();

        for (int j = 0 ; j < myClassList.size() ; j++)
        {

            System.out.println("plate_cash , compare "+newPlate.getPlateNo()+ " and  "+ myClassList.get(j).getPlateNo());
            try {
                if( myClassList.get(j).getPlateNo() == newPlate.getPlateNo() && myClassList.get(j).getPlateSourceId().equalsIgnoreCase(newPlate.getPlateSourceId())  && myClassList.get(j).getPlateColorId().equalsIgnoreCase(newPlate.getPlateColorId()))
                {
                    System.out.println("plate_cash , the plate is " + newPlate + "is founded");
                    System.out.println("plate Cashing , found 1 ");
                    return true;
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }

        // The second store is checked with the same three fields; when it is empty, the method
        // returns false straight after the first scan.
        ArrayList<Plate> ParkingVehicle =CashUtils.Get_Parking_vehicle() ;

        if(ParkingVehicle.size()>0)
        {
            for (int i = 0; i<ParkingVehicle.size() ; i++)
            {
                if( ParkingVehicle.get(i).getPlateNo() == newPlate.getPlateNo()&& ParkingVehicle.get(i).getPlateSourceId().equalsIgnoreCase(newPlate.getPlateSourceId())  && ParkingVehicle.get(i).getPlateColorId().equalsIgnoreCase(newPlate.getPlateColorId())  )
                {
                    System.out.println("plate_cash , the plate is " + newPlate + "is founded");
                    System.out.println("plate Cashing , found 2 ");
                    return true;
                }
            }
            System.out.println("plate Cashing , !found 4 ");
            return false ;
        }

        System.out.println("plate Cashing , !found 3 ");

        return false ;
    }

    /**
     * Appends the plate to the CASH_FILE_PLATES_NUMBERS list unless a stored plate has the same
     * number, then rewrites the file either way. Matching uses the number only, so plate 12345
     * from another source or colour is not added again, and initViews offers 12345 once.
     */
    private void cash_plates(Plate plates) {
        boolean founded = false ;
        CacheUtils.configureCache(getActivity());
        List<Plate> myClassList = (List) CacheUtils.readObjectFile(CASH_FILE_PLATES_NUMBERS, new TypeToken<List<Plate>>() {}.getType());

        if( myClassList == null  ) {
            System.out.println("plate_cash , the array is null");
            myClassList = new ArrayList<Plate>();

        }

        for (int j = 0 ; j < myClassList.size() ; j++)
        {
            System.out.println("plate_cash , compare "+plates.getPlateNo()+ " and  "+ myClassList.get(j).getPlateNo());
            if( myClassList.get(j).getPlateNo() == plates.getPlateNo())
            {
                System.out.println("plate_cash , the plate is " + plates + "is founded");
                founded = true;
                break;
            }
        }

        if( !founded ) {
            myClassList.add(plates);
        }

        System.out.println("plate_cash  , the " +
                " cashed array is  "+myClassList.toString());
        CacheUtils.writeObjectFile(CASH_FILE_PLATES_NUMBERS, myClassList);

        CacheUtils.configureCache(getActivity());

    }

    /**
     * Scrolls main_scroller so the label's top edge lines up with the top of the scroll view.
     * Posting the scroll runs it after the work already queued on the UI thread, so getTop
     * reflects the refreshed layout.
     */
    private void focusOnView(final View textView , final View editView){
        Log.i("main_scroller" , "focusOnView");
        try {
            main_scroller.post(new Runnable() {
                @Override
                public void run() {
                    main_scroller.scrollTo(0, textView.getTop());
                    Log.i("main_scroller", "run()");

                }
            });

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }


    /**
     * Must be called before any save completes, because every save path calls onRetrieveNewPlate
     * on this delegate.
     */
    public void setNewPlateDelegate(NewPlateDelegate newPlateDelegate) {
        this.newPlateDelegate = newPlateDelegate;
    }


    /**
     * Adds the plate to the CACHE_PLATE list when no stored entry has both the same number and,
     * ignoring case, the same code text. The file is written only in that case, so 12345 with code
     * A and 12345 with code B are both kept.
     */
    private void Cash_this_plate(Plate plateItem) {

        CacheUtils.configureCache(getActivity());
        List<Plate> myClassList = (List) CacheUtils.readObjectFile(CACHE_PLATE, new TypeToken<List<Plate>>() {}.getType());

        if( myClassList == null  )
            myClassList = new ArrayList<Plate>();


        boolean found = false ;

        for (int i = 0 ; i< myClassList.size(); i++)
        {

            Plate temp = myClassList.get(i);
            System.out.println("Code : temp = "+temp.getIme_code());
            System.out.println("Code : plateItem = "+plateItem.getIme_code());
            try {
                if (temp.getPlateNo()==plateItem.getPlateNo() &&  temp.getIme_code().equalsIgnoreCase(plateItem.getIme_code()) )
                {

                    found = true ;

                }
            }
            catch (Exception e)
            {
                found = false;
            }

        }


        if (!found ){

            myClassList.add(plateItem);
            CacheUtils.writeObjectFile(CACHE_PLATE, myClassList);
        }

        CacheUtils.configureCache(getActivity());

    }


    /**
     * Dismisses the dialog, then sorts the list and swaps the adapter on the UI thread.
     * Collections.sort reorders the same list held in view_plateCodes and plateCodesList_array, so
     * the positions read by the code click listener follow the sorted order shown. The dropdown is
     * also made clickable again, after the guest-path disable.
     */
    @Override
    public void On_Lookup_fetching_SUCCESS_code(final ArrayList<ParkingPlateCode> plateCodelist)
    {
        progressDialog.dismiss();

        System.out.println("ClickPark , view on success : " + plateCodelist.size());
        System.out.println("ClickPark , view on success detail: " + plateCodelist.toString());


        view_plateCodes = plateCodelist;

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        spinner_Code.setClickable(true);
                        if (plateCodelist!=null)
                        {
                            if (plateCodelist.size()>0)
                            {
                                try {
                                    System.out.println("ClickPark , code : "+plateCodelist.get(0).getDescEng());
                                    System.out.println("ClickPark , code : "+plateCodelist.get(0).getDescNat());
                                    System.out.println("ClickPark , code : "+plateCodelist.get(0).getIsRequireSmartApp());
                                    System.out.println("ClickPark , code : "+plateCodelist.get(0).getPlateColor());
                                    System.out.println("ClickPark , code : "+plateCodelist.get(0).getPlateSource());
                                    System.out.println("ClickPark , code : "+plateCodelist.get(0).getPlateType());
                                    System.out.println("ClickPark , code : "+plateCodelist.get(0).getType());
                                    System.out.println("ClickPark , code : "+plateCodelist.get(0).getShortDescNat());
                                    System.out.println("ClickPark , code : "+plateCodelist.get(0).getShortDescEng());
                                }
                                catch (Exception ex)
                                {
                                    ex.printStackTrace();
                                }
                            }



                            // ParkingPlatesComerator sets the display order, and because the sort
                            // works in place, every reference to this list sees that order.
                            Collections.sort(plateCodelist, new ParkingPlatesComerator());

                            plateCodesList_array = plateCodelist;

                            ArrayAdapter<ParkingPlateCode> adapter22 = new ArrayAdapter<ParkingPlateCode>(getActivity(),
                                    android.R.layout.simple_dropdown_item_1line, plateCodesList_array);

                            adapter22.notifyDataSetChanged();
                            spinner_Code.setAdapter(adapter22);


                        }
                    }
                });
            }
        });
    }

    /**
     * Installs the returned types as the type spinner's choices and keeps them in view_plateTypes,
     * so type clicks index the same list the spinner shows.
     */
    @Override
    public void On_Lookup_fetching_SUCCESS_type(final ArrayList<ParkingPlateType> platetypes) {
        System.out.println("ClickPark , plate success size : "+platetypes.size());
        view_plateTypes = platetypes;
        progressDialog.dismiss();
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // en, ru and hi get spinner_english rows; every other locale, including ar, gets
                // spinner_arabic. The adapter wraps platetypes itself, the same list stored in
                // view_plateTypes, so click positions line up.
                if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi"))
                {
                    ArrayAdapter<ParkingPlateType> adapter = new ArrayAdapter<ParkingPlateType>(getContext(), R.layout.spinner_english, platetypes);
                    spinner_Type.setAdapter(adapter);
                }
                else {
                    ArrayAdapter<ParkingPlateType> adapter = new ArrayAdapter<ParkingPlateType>(getContext(), R.layout.spinner_arabic, platetypes);
                    spinner_Type.setAdapter(adapter);

                }

            }
        });



        }

    @Override
    public void On_Lookup_fetching_SUCCESS_source(final ArrayList<ParkingPlateSource> plateSources) {
        progressDialog.dismiss();
        System.out.println("ClickPArk , on the success Source ");

        // Stored before the adapter is swapped, and the adapter wraps this same list, so a later
        // source click indexes exactly what the dropdown shows.
        view_plateSources = plateSources;


        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi"))
                {
                    ArrayAdapter<ParkingPlateSource> adapter = new ArrayAdapter<ParkingPlateSource>(getActivity(), R.layout.spinner_english, plateSources);
                    spinner_Source.setAdapter(adapter);
                }
                else {
                    ArrayAdapter<ParkingPlateSource> adapter = new ArrayAdapter<ParkingPlateSource>(getActivity(), R.layout.spinner_arabic, plateSources);
                    spinner_Source.setAdapter(adapter);

                }


               }
        });



    }

    /**
     * Accepts the result only when there is at least one source and both the type and code lists
     * exist. The full lookup is then marked done and all three dropdowns get adapters built
     * directly on the stored lists, so click positions index them. Codes are not sorted on this
     * path. Otherwise flag_intiViews stays set, so the next touch on the code dropdown retries.
     */
    @Override
    public void OninitSucccess(final ArrayList<ParkingPlateSource> plateSources,
                               final ArrayList<ParkingPlateType> plateTypes,
                               final ArrayList<ParkingPlateCode> plateCodes)
    {
        try
        {
            // Any exception from dismiss is ignored, so the lists below are still applied.
            progressDialog.dismiss();
        }
        catch (Exception e)
        {

        }

        if (plateSources != null && plateSources.size()>0 && plateTypes != null && plateCodes!=null)
        {
            flag_intiViews = false ;

            view_plateSources = plateSources;

            view_plateTypes = plateTypes;

            view_plateCodes = plateCodes;

            final ArrayAdapter<ParkingPlateSource> SourceAdapter  ;
            final ArrayAdapter<ParkingPlateType> TypeAdapter ;
            final ArrayAdapter<ParkingPlateCode> CodeAdapter  ;

            // The locale only picks the row layout, spinner_english for en, ru and hi and
            // spinner_arabic otherwise; the three lists and the UI-thread adapter swap are the
            // same in both branches.
            if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi"))
            {
                SourceAdapter = new ArrayAdapter<ParkingPlateSource>(getActivity(), R.layout.spinner_english, view_plateSources);
                TypeAdapter  = new ArrayAdapter<ParkingPlateType>(getActivity()  , R.layout.spinner_english, view_plateTypes);
                CodeAdapter = new ArrayAdapter<ParkingPlateCode>(getActivity() , R.layout.spinner_english, view_plateCodes);

                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        spinner_Source.setAdapter(SourceAdapter);
                        spinner_Type.setAdapter(TypeAdapter);
                        spinner_Code.setAdapter(CodeAdapter);
                    }
                });
            }
        else {
                SourceAdapter = new ArrayAdapter<ParkingPlateSource>(getActivity(), R.layout.spinner_arabic, view_plateSources);
                TypeAdapter  = new ArrayAdapter<ParkingPlateType>(getActivity()  , R.layout.spinner_arabic, view_plateTypes);
                CodeAdapter = new ArrayAdapter<ParkingPlateCode>(getActivity() , R.layout.spinner_arabic, view_plateCodes);
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        spinner_Source.setAdapter(SourceAdapter);
                        spinner_Type.setAdapter(TypeAdapter);
                        spinner_Code.setAdapter(CodeAdapter);
                    }
                });


            }

        }
        else {
            flag_intiViews = true;

        }



    }

    /**
     * Every failure type dismisses the progress dialog and shows an error pop-up. Only type 4 also
     * sets flag_intiViews, so the next touch on the code dropdown retries the full lookup.
     */
    @Override
    public void On_Lookup_fetching_Failler(int type , String error) {

        if (type== 0)
        {
            progressDialog.dismiss();
            System.out.println("ClickPark , view on failler 0 ");
            PopUp.uiShowError_Portraite(getActivity(), "", "");


        }
        else if(type == 1){
            progressDialog.dismiss();

            System.out.println("ClickPark ,Source view on failler  1");
            PopUp.uiShowError_Portraite(getActivity(), "", "");

        }
        else if(type == 2){
            progressDialog.dismiss();
            System.out.println("ClickPark ,type view on failler 2 ");
            PopUp.uiShowError_Portraite(getActivity(), "", "");
        }
        else if(type == 3){
            progressDialog.dismiss();

            System.out.println("ClickPark ,code view on failler "+" 3");
            PopUp.uiShowError_Portraite(getActivity(), "", "");

        }
        else if(type == 4){

            progressDialog.dismiss();
            flag_intiViews = true;

            System.out.println("ClickPark ,code view on failler "+" 4");
            PopUp.uiShowError_Portraite(getActivity(), "", "");

        }

    }

    /**
     * Last step of the remote path. The plate is marked user-owned and cached through
     * CashUtils.Cash_this_Parking_vehicles instead of the two local files. It is then delivered to
     * the delegate on the UI thread, and the fragment pops.
     */
    @Override
    public void On_AddVehicle_Success()
    {
        progressDialog.dismiss();
        System.out.println("plate Cashing : 7");
        System.out.println("parking vehicale add , success");
        newPlate.setUser_Owned(true);
        CashUtils.Cash_this_Parking_vehicles(newPlate);
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                newPlateDelegate.onRetrieveNewPlate(newPlate);
            }
        });
        getActivity().onBackPressed();

    }

    /**
     * Leaves the form open with the entered values so the user can try again; nothing is cached
     * and the delegate is not called.
     */
    @Override
    public void On_AddVehicle_Failler(String error) {
        System.out.println("parking vehicale add , success");

        progressDialog.dismiss();
        System.out.println("plate Cashing : 9");
        PopUp.uiShowError_Portraite(getActivity(), "", "");

    }
}
