/*
 * Runs the first screen of a replace-vehicle-registration flow. It loads emirate, plate-code and
 * plate-category lookups on demand, offers cached traffic-file and plate numbers as suggestions,
 * checks the form, and runs a chain of backend requests before asking the host activity to show
 * the result screen. Lookups arrive through onFineNumberSucces, whose first, second and third
 * flags step through the three lists in order and set data_loaded once the plate-code dropdown is
 * filled. A submit calls the plate model, whose success starts the vehicle lookup, then the
 * test-certificate expiry check, then the pending-transactions request, each reached only through
 * the previous callback. Every failure callback dismisses the shared progress dialog, marks the
 * current trace session as failed and shows an error pop-up.
 */
package com.cysaria.rtadubai.serviceDashboard.Vehicles.ReplaceVehicleRegisteration.Screens;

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
import com.cysaria.rtadubai.Interfaces.ChangeReplaceVehicleView;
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
import com.cysaria.rtadubai.backend.Model.R_V_getPendding;
import com.cysaria.rtadubai.backend.Model.R_Vehicle_Model1;
import com.cysaria.rtadubai.projectUtils.GoogleAnalytics.GTM;
import com.cysaria.rtadubai.projectUtils.Utils.CustomProgressDialog;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;
import com.cysaria.rtadubai.projectUtils.pop_ups.PopUp;
import com.cysaria.rtadubai.serviceDashboard.Vehicles.ReplaceVehicleRegisteration.Replace_registeration;
import com.weiwangcn.betterspinner.library.BetterSpinner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * Implements four delegate interfaces so the lookup, plate, vehicle and pending-transaction models
 * all report back to this one fragment. The callbacks share its fields rather than passing results
 * along, so values captured at submit time, such as TrafficFileNumber and CurrentplateNumber, are
 * read again by later callbacks.
 */
public class RV_validate_fra extends Fragment implements FineNumberDelegate , BuyPLateModel.BuyPlate_Validate_Delegate , R_Vehicle_Model1.R_VehicleDelegate ,R_V_getPendding.GetPendingTranssactions_Delegate {

    /**
     * Both fields end up pointing at the same ImageView, chosen by locale in findViews, and each
     * gets the same click listener.
     */
    private ImageView image1 , image1_ar;
    private TextView saveTraffic;
    private BetterSpinner PlateCode;
    private View contentView;
    private TextView plateSource , plateType , plateCode_text , plateNumber;
    private BetterSpinner  plateTypeSpinner;
    private AutoCompleteTextView trafficFileNumber , plateNumberAuto ;

    private ChangeReplaceVehicleView addViewDelegate ;
    private ScrollView mainScroller;
    private LinearLayout lineaaar ;
    private ProgressDialog progressDialog;
    /**
     * Requests the traffic-file check for a plate. onCreateView gives it the user id, session id
     * and service name before any request is made.
     */
    private BuyPLateModel buyPLateModel ;
    private String TFN;
    private ArrayList<Plate> plates = new ArrayList<>();
    /**
     * Stage flags for onFineNumberSucces: at most one is true at a time. After the third stage
     * completes all three are false, so further success callbacks do nothing until
     * onFineNumberFailure sets first again.
     */
    private boolean first = true , second = false , third = false;
    private ArrayList<PlateCodeItem> modCodes = new ArrayList<>();
    private ArrayList<UserVehicleItem> userVehicleItems = new ArrayList<>();
    private R_V_getPendding R_V_getPending_model ;
    /**
     * Set only when the third lookup stage has filled the plate-code dropdown. While it is false,
     * a click on either spinner starts another lookup task.
     */
    private boolean data_loaded = false ;
    /**
     * Hides the keyboard through the window token of the focused view. Any exception is swallowed,
     * including the one raised when no view has focus and getCurrentFocus returns null.
     */
    public static void hideSoftKeyboard(Activity activity) {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
        }
    }

    /**
     * Must run after contentView has been inflated, because every lookup goes through it.
     */
    private void findViews() {

        mainScroller = (ScrollView) contentView .findViewById( R.id.main_scroller );
        plateSource = (TextView) contentView.findViewById( R.id.plate_source );
        trafficFileNumber = (AutoCompleteTextView) contentView.findViewById( R.id.traffic_file_number );
        plateType = (TextView) contentView.findViewById( R.id.plate_type );
        plateTypeSpinner = (BetterSpinner) contentView.findViewById( R.id.plate_type_spinner );
        lineaaar = (LinearLayout) contentView.findViewById(R.id.lineaaar);
        plateCode_text = (TextView) contentView.findViewById( R.id.plate_code );
        PlateCode = (BetterSpinner) contentView.findViewById( R.id.Plate_code );
        plateNumber = (TextView) contentView.findViewById( R.id.plate_number );
        plateNumberAuto = (AutoCompleteTextView) contentView.findViewById( R.id.plate_number_auto );
        saveTraffic = (TextView) contentView.findViewById( R.id.save_traffic );
        // For en, ru and hi both image fields bind to image1. For any other locale, Arabic
        // included, both bind to image1_ar, matching the layout chosen in onCreateView.
        if(RTA.getSharePrefrenceLocale( RTA.getContext()).equalsIgnoreCase( "en" ) || RTA.getSharePrefrenceLocale( RTA.getContext()).equalsIgnoreCase( "ru" ) || RTA.getSharePrefrenceLocale( RTA.getContext()).equalsIgnoreCase( "hi" ) ){
            image1_ar = (ImageView) contentView.findViewById( R.id.image1 );
            image1 = (ImageView) contentView.findViewById( R.id.image1 );
        }else{
            image1_ar = (ImageView) contentView.findViewById( R.id.image1_ar );
            image1 = (ImageView) contentView.findViewById( R.id.image1_ar );
        }
    }

    /**
     * Wires the whole screen: the models and their delegates, spinner triggers for lazy lookups,
     * cached suggestions, the submit handler and the prefill from the logged-in user. No lookup is
     * fetched here; the lookups start only when a spinner is clicked.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {


        // English, Russian and Hindi share the left-to-right layout, and every other locale gets
        // the Arabic layout. findViews relies on the same split to choose the image id.
        if(RTA.getSharePrefrenceLocale( getActivity() ).equalsIgnoreCase( "en" ) || RTA.getSharePrefrenceLocale( RTA.getContext()).equalsIgnoreCase( "ru" ) || RTA.getSharePrefrenceLocale( RTA.getContext()).equalsIgnoreCase( "hi" ) )
        {
            contentView = inflater.inflate(R.layout.fragment_buy_validate_fra, container, false);
        }else{
            contentView = inflater.inflate(R.layout.fragment_buy_validate_fra_ar, container, false);

        }
        findViews();
        // This model handles the last request of the submit chain. Registering its delegate now
        // lets On_RVehicleSuccess call it directly.
        R_V_getPending_model = new R_V_getPendding(getActivity());
        R_V_getPending_model.set_GetPendingTranssactions_delegate( this );
        // Every non-text view under the scroller gets a touch listener that hides the keyboard.
        setupUI( contentView.findViewById( R.id.main_scroller ));
        progressDialog = CustomProgressDialog.ctor(getActivity());
        addViewDelegate = (ChangeReplaceVehicleView) getActivity();
        SharedPreferences sh
                = PreferenceManager.getDefaultSharedPreferences(getActivity());
        System.out.println("the user id  : " +  sh.getString("user_id", " mail not found"));
        buyPLateModel = new BuyPLateModel( getActivity() );
        buyPLateModel.set_BuyPlate_validate_delegate( this );
        // An empty user id is sent when none is stored in the preferences.
        buyPLateModel.setUserID(  sh.getString("user_id", "")  );
        try
        {   Integer SessionID = CashUtils.getsessionID();
            // Each opening of this screen starts a new trace session. The stored id is incremented
            // and saved back, so 5 becomes 6. Both models then use 6, and the failure handlers
            // read it back through CashUtils.getsessionID.
            SessionID  ++;
            CashUtils.setsessionID(SessionID);
            buyPLateModel.setSessionID(SessionID);
            buyPLateModel.setService(TraceServices.REPLACE_VEHICLE_REGISTRATIONS);
        }catch (Exception ex)
        {
            ex.printStackTrace();
        }
        vehicle_model1 = new R_Vehicle_Model1( getActivity() );
        vehicle_model1.set_R_vehicleDelegate( this );
        try
        {   Integer SessionID = CashUtils.getsessionID();
            // Reads the id already incremented above, so the vehicle model shares the plate
            // model's session without a second increment.
            vehicle_model1.setSessionID(SessionID);
            vehicle_model1.setService(TraceServices.REPLACE_VEHICLE_REGISTRATIONS);
        }catch (Exception ex)
        {
            ex.printStackTrace();
        }
        // Both spinners start with empty adapters. The third lookup stage gives each of them a new
        // adapter.
        ArrayAdapter<String> adapter2 = new ArrayAdapter<String>( getActivity()
                , android.R.layout.simple_dropdown_item_1line);

        plateTypeSpinner.setAdapter(adapter2);

        ArrayAdapter<String> adapter3 = new ArrayAdapter<String>( getActivity()
                , android.R.layout.simple_dropdown_item_1line);
        PlateCode.setAdapter(adapter3);
        // Nothing in this class reassigns selected_type, so every plate validation request and
        // every copy to the host activity carries Private.
        selected_type = "Private";

        plateTypeSpinner.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Lookups are lazy: a click while data_loaded is false starts UiDataTask and shows
                // the progress dialog. The dialog is dismissed at the end of the third lookup
                // stage or by onFineNumberFailure.
                if ( !data_loaded )
                {
                    UiDataTask task = new UiDataTask();
                    task.execute();
                    progressDialog.show();
                    System.out.println("BuyPLate ,plateTypeSpinner about to send lookups here . . . ");
                }
            }
        } );
        // Uses the same trigger as the type spinner, so whichever spinner is clicked first starts
        // the load.
        PlateCode.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ( !data_loaded )
                {
                    UiDataTask task = new UiDataTask();
                    task.execute();
                    progressDialog.show();
                    System.out.println("BuyPLate ,PlateCode about to send lookups here . . . ");
                }
            }
        } );


        //traffic number array
        ArrayList<String> tag_ids2 = new ArrayList<String>( );

        CacheUtils.configureCache(getActivity());
        // Traffic file numbers written by cash_this are offered as suggestions. When the read
        // returns null, the field gets neither an adapter nor the touch listener below.
        List<traffics> myClassList33 = (List<traffics>)
                CacheUtils.readObjectFile(CACHE_FILE_TRAFFIC_NUMBERS,
                        new TypeToken<List<traffics>>(){}.getType());
        if (myClassList33 != null)
        {   for (int i =0 ;i <  myClassList33.size() ;i ++ )
        {
            tag_ids2.add( myClassList33.get(i).getTraffic_number());
        }




            if(RTA.getSharePrefrenceLocale( RTA.getContext()).equalsIgnoreCase( "en" ) || RTA.getSharePrefrenceLocale( RTA.getContext()).equalsIgnoreCase( "ru" ) || RTA.getSharePrefrenceLocale( RTA.getContext()).equalsIgnoreCase( "hi" ) ){
                ArrayAdapter<String> CODE_cats_ADA = new ArrayAdapter<String>( getActivity()
                        , R.layout.spinner_english , tag_ids2 );
                trafficFileNumber .setAdapter( CODE_cats_ADA );
            }else{
                ArrayAdapter<String> CODE_cats_ADA = new ArrayAdapter<String>( getActivity()
                        , R.layout.spinner_arabic , tag_ids2 );
                trafficFileNumber.setAdapter( CODE_cats_ADA );
            }


            // Opens the suggestion list on any touch. Returning false lets the field still take
            // focus and place the cursor as usual.
            trafficFileNumber.setOnTouchListener(   new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    try {

                        trafficFileNumber.showDropDown();
                    }catch (Exception ex)
                    {

                    }
                    return false;
                }
            } );



        }
        //plate number

        CacheUtils.configureCache(getActivity());
        List<Plate> myClassList = (List<Plate>)
                CacheUtils.readObjectFile(CASH_FILE_PLATES_NUMBERS,
                        new TypeToken<List<Plate>>(){}.getType());

        // A missing plates cache is treated as an empty list, so an adapter with no suggestions is
        // still attached.
        if(myClassList == null )
        {
            System.out.println("BuyPLate plate_cash , the array is null");
            myClassList = new ArrayList<Plate>();
        }

        // This local list shadows the plates field and holds plate numbers as strings; a cached
        // plate number 12345 becomes "12345".
        ArrayList<String> plates = new ArrayList<String>( );
        for (int i =0 ;i <  myClassList.size() ;i ++ )
        {
            plates.add( String.valueOf(myClassList.get(i).getPlateNo()) );
        }


        System.out.println("BuyPLate plate_cash , the plates " + plates.size());
        System.out.println("BuyPLate plate_cash , the plates " + plates.toString());

        if(RTA.getSharePrefrenceLocale( RTA.getContext()).equalsIgnoreCase( "en" ) || RTA.getSharePrefrenceLocale( RTA.getContext()).equalsIgnoreCase( "ru" ) || RTA.getSharePrefrenceLocale( RTA.getContext()).equalsIgnoreCase( "hi" ) ){
            ArrayAdapter<String> CODE_cats_ADA = new ArrayAdapter<String>( getActivity()
                    , R.layout.spinner_english , plates );
            plateNumberAuto .setAdapter( CODE_cats_ADA );
        }else{
            ArrayAdapter<String> CODE_cats_ADA = new ArrayAdapter<String>( getActivity()
                    , R.layout.spinner_arabic , plates );
            plateNumberAuto.setAdapter( CODE_cats_ADA );
        }



        plateNumberAuto.setOnTouchListener(   new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                try {

                    plateNumberAuto.showDropDown();
                }catch (Exception ex)
                {

                }
                return false;
            }
        } );


        RTA.refresh_data = true;
        //set the drawable side of the plate code spinner
        if (RTA.getSharePrefrenceLocale( getActivity()).toLowerCase().equalsIgnoreCase("ar")) {
            PlateCode.setCompoundDrawablesWithIntrinsicBounds( R.drawable.m, 0, 0, 0 );
        }else{
            PlateCode.setCompoundDrawablesWithIntrinsicBounds( 0, 0, R.drawable.m, 0 );
        }

        // Both image listeners send the host activity the same view change, with a two-slot array
        // whose second slot stays null.
        image1_ar.setOnClickListener(   new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object[] o = new Object[2];
                o[0] = "44";
                ((ChangeReplaceVehicleView)getActivity()).ChangeViewTo( 10 ,true , o );
            }
        } );
        image1.setOnClickListener(   new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object[] o = new Object[2];
                o[0] = "44";
                ((ChangeReplaceVehicleView)getActivity()).ChangeViewTo( 10 ,true , o );
            }
        } );

        // Each submit first resets all four inputs and their labels to the neutral look and text.
        // This clears warnings from an earlier attempt before the fields are checked again.
        saveTraffic.setOnClickListener(   new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                plateTypeSpinner.setBackgroundResource( R.drawable.edit_texttttt );
                PlateCode.setBackgroundResource( R.drawable.edit_texttttt );
                plateNumberAuto .setBackgroundResource( R.drawable.edit_texttttt );
                trafficFileNumber.setBackgroundResource( R.drawable.edit_texttttt );

                plateType.setTextColor( Color.parseColor("#000000"));
                plateCode_text.setTextColor( Color.parseColor("#000000"));
                plateNumber.setTextColor( Color.parseColor("#000000"));
                plateSource.setTextColor( Color.parseColor("#000000"));

                plateType.setText(getString( R.string.plate_type ));
                plateCode_text.setText(getString( R.string.plate_code ));
                plateNumber.setText(getString( R.string.plate_number));
                plateSource.setText(getString( R.string.traffic_file ));

                GTM manager = GTM.newInstance(getActivity());

                // A submit needs a plate type, a plate code, a plate number and a traffic file
                // number of at least 8 characters. "1234567" fails with the digits warning and
                // "12345678" passes. The check counts characters, not digits.
                if ( !plateTypeSpinner.getText().toString().isEmpty()
                        && !PlateCode.getText().toString().isEmpty()
                        && plateNumberAuto.getText().toString().length() != 0
                        &&  trafficFileNumber.getText().toString().length() >= 8 ) {

                    try {


                        // Looks for a plate code whose English description equals the shown text,
                        // even in Arabic, and copies its code, the type and the plate number to
                        // the host activity. The loop stops at the first match; with no match
                        // nothing is copied.
                        for (int i = 0; i < modPlates.size(); i++) {

                            if ( PlateCode.getText().toString().equalsIgnoreCase( modPlates.get(i).getDescriptionE() ) ) {
                                ((Replace_registeration) getActivity()).platecodeid = modPlates.get(i).getCode();
                                ((Replace_registeration) getActivity()).selected_type = selected_type;
                                ((Replace_registeration) getActivity()).plateNumberAuto = plateNumberAuto.getText().toString();
                                System.out.println("Check , validate : plateNumberAuto " + plateNumberAuto.getText().toString());
                                System.out.println("Check , validate : selected_type " + selected_type);
                                System.out.println("Check , validate : PlateCode " + String.valueOf(PlateCode));
                                System.out.println("Check , validate : platecodeid " + modPlates.get(i).getCode());

                                break;
                            }else {
                                System.out.println("Not found ...");
                            }
                        }



                    } catch (Exception ex) {
                        // A failure here, such as a host activity that is not
                        // Replace_registeration, is printed and the submit carries on.
                        ex.printStackTrace();
                    }
                    // The type is copied again outside the loop, so the host activity gets it even
                    // when no plate code matched or the loop threw.
                    try {

                        ((Replace_registeration) getActivity()).selected_type = selected_type;
                    } catch (Exception ex) {
                        ex.printStackTrace();

                    }

                    // The two fields keep the submitted values for later callbacks.
                    // OnPlate_Validate_SUCCESS sends TrafficFileNumber, getCurrentItem matches
                    // vehicles against CurrentplateNumber, and the result screen receives
                    // TrafficFileNumber.
                    buyPLateModel .setUserTFN(trafficFileNumber.getText().toString());
                    TrafficFileNumber = trafficFileNumber.getText().toString();
                    CurrentplateNumber = plateNumberAuto.getText().toString();

                    System.out.println("BuyPLate , about to send : "+plateNumberAuto.getText().toString()
                            + " " + selected_type + " " + PlateCode.getText().toString() );
                    System.out.println("BuyPLate , getTraffic file number here . . . ");
                    // Starts the request chain. The dialog shown next stays up until a callback
                    // that ends the chain dismisses it.
                    buyPLateModel.getTrafficFileByPlate( plateNumberAuto.getText().toString() , selected_type , PlateCode.getText().toString() );
                    progressDialog.show();
                } else {
                    // Each failing field is flagged independently, so several can turn red at
                    // once. Each failure is reported to analytics as invalid input, together with
                    // the field's name.
                    if (plateTypeSpinner.getText().toString().isEmpty()) {
                        plateType.setText(getString(R.string.plate_type));
                        manager.FormValidation(getResources().getString(R.string.GA_invalid_input),
                                getResources().getString(R.string.GA_plate_type));
                        plateType.setTextColor(Color.parseColor("#ee0000"));
                        plateTypeSpinner.setBackgroundResource(R.drawable.roundedallsides_hares_red);
                        plateTypeSpinner.setHintTextColor(Color.parseColor("#ee0000"));
                        // Gravity follows the locale: left for en, ru and hi, right only for ar.
                        // Any other locale keeps the current gravity.
                        if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
                            plateTypeSpinner.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                        } else {
                            if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("ar")) {
                                plateTypeSpinner.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                            }
                        }
                    }

                    if (PlateCode.getText().toString().isEmpty()) {
                        plateCode_text.setText(getString(R.string.plate_code));
                        plateCode_text.setTextColor(Color.parseColor("#ee0000"));
                        manager.FormValidation(getResources().getString(R.string.GA_invalid_input),
                                getResources().getString(R.string.GA_plate_code));


                        PlateCode.setBackgroundResource(R.drawable.roundedallsides_hares_red);
                        PlateCode.setHintTextColor(Color.parseColor("#ee0000"));
                        if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi") ) {
                            PlateCode.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                        } else {
                            if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("ar")) {
                                PlateCode.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                            }
                        }

                    }

                    if (plateNumberAuto.getText().toString().length() == 0) {
                        plateNumber.setText(getString(R.string.plate_number_warning));
                        plateNumber.setTextColor(Color.parseColor("#ee0000"));
                        manager.FormValidation(getResources().getString(R.string.GA_invalid_input),
                                getResources().getString(R.string.GA_plate_number));
                        plateNumberAuto.setBackgroundResource(R.drawable.roundedallsides_hares_red);
                        plateNumberAuto.setHintTextColor(Color.parseColor("#ee0000"));
                        if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi") ) {
                            plateNumberAuto.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                        } else {
                            if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("ar")) {
                                plateNumberAuto.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                            }
                        }

                    }


                    // Uses the same rule as the submit check: fewer than 8 characters replaces the
                    // label with the digits warning.
                    if (trafficFileNumber.getText().toString().length() < 8 ) {
                        plateSource.setText(getString(R.string.traffic_digits_warning));
                        plateSource.setTextColor(Color.parseColor("#ee0000"));
                        manager.FormValidation(getResources().getString(R.string.GA_invalid_input),
                                getResources().getString(R.string.GA_traffic_file_number));

                        trafficFileNumber.setBackgroundResource(R.drawable.roundedallsides_hares_red);
                        trafficFileNumber.setHintTextColor(Color.parseColor("#ee0000"));
                        if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi") ) {
                            trafficFileNumber.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                        } else {
                            if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("ar")) {
                                trafficFileNumber.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                            }
                        }

                    }


                }

            }
        } );

        // Records the chosen plate code as selCode or selCodeAr, depending on the locale, and
        // clears the other one. It then resolves the code for the host activity.
        PlateCode.setOnItemClickListener(   new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi") ) {
                    PlateCode.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                    selCode = parent.getItemAtPosition(position).toString();
                    selCodeAr = "";
                } else {
                    PlateCode.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                    selCodeAr = parent.getItemAtPosition(position).toString();
                    selCode = "";
                }


                for ( int i = 0 ; i < plateCodes.size() ; i++ )
                {
                }
                try{

                    System.out.println("check 1 : " + String.valueOf( plateCodes.get(position).getCode() ));
                    System.out.println("check 2 : " + String.valueOf( plateCodes.get(position).getCfiPlateCode() ));
                    System.out.println("check 3 : " + String.valueOf( plateCodes.get(position).getDescriptionA() ));
                    System.out.println("check 4 : " + String.valueOf( plateCodes.get(position).getPlateCategoryCfiCode() ));
                    System.out.println("check 5 : " + String.valueOf( plateCodes.get(position).getPlcCode() ));
                    System.out.println("check 6 : " + String.valueOf( plateCodes.get(position).getPrivatePlateCode() ));
                    System.out.println("check 7 : " + String.valueOf( plateCodes.get(position).getPlcEmiCode() ));
                    if(RTA.getSharePrefrenceLocale( RTA.getContext()).equalsIgnoreCase( "en" ) || RTA.getSharePrefrenceLocale( RTA.getContext()).equalsIgnoreCase( "ru" ) || RTA.getSharePrefrenceLocale( RTA.getContext()).equalsIgnoreCase( "hi" ) ) {
                        // Matches the field text against the English or the Arabic description,
                        // depending on the locale, and keeps only entries whose emirate code is
                        // DXB. The loop does not stop, so when several entries match, the host
                        // activity keeps the last one's code.
                        for( int i  = 0 ; i < plateCodes.size() ; i ++ ){
                            if(plateCodes.get(i).getDescriptionE().equalsIgnoreCase( PlateCode.getText().toString() ) && plateCodes.get(i).getPlcEmiCode().equalsIgnoreCase("DXB") ){
                                System.out.println("Check 9 : " + String.valueOf( plateCodes.get(i).getCode() ));
                                System.out.println("Check 9_detail : " + String.valueOf( plateCodes.get(i).getDescriptionE() ));

                                ( (Replace_registeration)getActivity() ).platecodeid =plateCodes.get(i).getCode() ;
                            }
                        }
                    }else {
                        for( int i  = 0 ; i < plateCodes.size() ; i ++ ){
                            if(plateCodes.get(i).getDescriptionA().equalsIgnoreCase( PlateCode.getText().toString() ) && plateCodes.get(i).getPlcEmiCode().equalsIgnoreCase("DXB") ){
                                System.out.println("Check 9_0 : " + String.valueOf( plateCodes.get(i).getCode() ));

                                ( (Replace_registeration)getActivity() ).platecodeid =plateCodes.get(i).getCode() ;
                            }
                        }

                    }
                }catch (Exception ex ){
                    // Any exception in the lookup is only printed; the chosen text stays in the
                    // field.
                    ex.printStackTrace();
                }

            }
        } );

        //prefill the form from the logged-in user's data
        if (RTA.loggedin) {

            // For a logged-in user, the traffic file number is taken from the last cached licence
            // when that licence has a non-empty traffic number.
            DriverDetialsByTrafficNoEntity CurrentUser = CashUtils.GetUserLastLicense();
            if( CurrentUser != null ){
                if( CurrentUser.getTrafficNo() != null && CurrentUser.getTrafficNo().length() > 0 ){
                    trafficFileNumber.setText( CurrentUser.getTrafficNo() );
                }
            }

            // Vehicle fields are prefilled only when the user has exactly one vehicle. With none
            // or several, the fields stay as they are.
            if ( RTA.User_vehicles == null || RTA.User_vehicles.size() != 1 ) {

            } else {

                plateTypeSpinner.setText( RTA.User_vehicles.get(0).getPlateType() );

                PlateCode.setText( RTA.User_vehicles.get(0).getPlate_code() );

                plateNumberAuto.setText( RTA.User_vehicles.get(0).getPlateNumber() );

            }
        }


        return contentView;
    }


    /**
     * Walks the view tree depth-first. Each view that is not an EditText gets a listener that
     * hides the keyboard and returns false, so the touch is still handled normally. For a
     * ScrollView holding a LinearLayout with an EditText, the first two get the listener. The
     * EditText and subclasses such as AutoCompleteTextView do not.
     */
    public void setupUI(View view) {

        //Set up touch listener for non-text box views to hide keyboard.
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    hideSoftKeyboard(getActivity());
                    return false;
                }
            });
        }
        //If a layout container, iterate over children and seed recursion.
        if (view instanceof ViewGroup) {

            for (int i = 0; i < ( (ViewGroup)view).getChildCount(); i++) {

                View innerView = ( (ViewGroup)view).getChildAt(i);
                setupUI(innerView);
            }
        }
    }

    /**
     * Plate number captured at submit time. getCurrentItem compares returned vehicles against it.
     */
    private String CurrentplateNumber;

    /**
     * Lookup results. UiDataTask writes licenseSources, the first stage of onFineNumberSucces
     * writes plateCodes and the second writes plateCategories. Each later stage reads the earlier
     * ones.
     */
    private ArrayList<EmirateItem> licenseSources = new ArrayList<EmirateItem>();
    private ArrayList<PlateCodeItem> plateCodes = new ArrayList<PlateCodeItem>();
    private ArrayList<PlateCategoryItem> plateCategories = new ArrayList<PlateCategoryItem>();

    /**
     * English descriptions of the emirate-filtered categories, built in the third stage whatever
     * the locale.
     */
    private String[] plCa22_en;
    private String TrafficFileNumber;
    private ArrayAdapter<String> adapter3;
    private ArrayAdapter<String> adapter22;

    /**
     * Runs the first lookup off the main thread. It registers this fragment as the lookup delegate
     * and stores the emirates list in licenseSources; the rest of the chain continues in
     * onFineNumberSucces. Its result string is always empty, and onPostExecute adds nothing.
     */
    public class UiDataTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {

            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {

            LookupsModel lm = new LookupsModel(getActivity());

            lm.setFineDelegate(RV_validate_fra.this);
            licenseSources = lm.getEmiratesList();

            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
        }
    }

    /**
     * Each success advances one stage. With first set, it requests plate codes. With second set,
     * it requests categories. With third set, it builds the type and code dropdowns. With no flag
     * set, it does nothing.
     */
    @Override
    public void onFineNumberSucces() {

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
            // A thread with no Looper is not the main thread, so one is prepared for it. The same
            // guard repeats in each stage.
            if (Looper.myLooper() == null) {
                Looper.prepare();
            }
            // The flags move before the next request, so the following success callback lands in
            // the second branch.
            first = false;
            second = true;

            LookupsModel lm = new LookupsModel(getActivity());

            lm.setFineDelegate(RV_validate_fra.this);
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

            if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
                ArrayAdapter<String> CODE_cats_ADA = new ArrayAdapter<String>(getActivity()
                        , R.layout.spinner_english, plCd);
                try {
                    CODE_cats_ADA.notifyDataSetChanged();

                } catch (Exception ex) {

                }

            } else {

                ArrayAdapter<String> CODE_cats_ADA = new ArrayAdapter<String>(getActivity()
                        , R.layout.spinner_arabic, plCd);
                try {
                    CODE_cats_ADA.notifyDataSetChanged();

                } catch (Exception ex) {

                }

            }

            // Moving to third before the category request sends the next success callback to the
            // branch that builds the dropdowns.
            second = false;
            third = true;
            LookupsModel lm = new LookupsModel(getActivity());
            lm.setFineDelegate(RV_validate_fra.this);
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

            if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
                ArrayAdapter<String> CODE_cats_ADA = new ArrayAdapter<String>(getActivity()
                        , R.layout.spinner_english, plCa);
                try {
                    CODE_cats_ADA.notifyDataSetChanged();

                } catch (Exception ex) {

                }
            } else {

                ArrayAdapter<String> CODE_cats_ADA = new ArrayAdapter<String>(getActivity()
                        , R.layout.spinner_arabic, plCa);
                try {
                    CODE_cats_ADA.notifyDataSetChanged();

                } catch (Exception ex) {

                }
            }

            third = false;

            ArrayList<PlateCategoryItem> temp = new ArrayList<PlateCategoryItem>();
            if (plateCategories != null && plateCategories.size() > 0) {
                for (int i = 0; i < plateCategories.size(); i++) {
                    // Keeps only categories whose emirate code equals that of the second entry in
                    // licenseSources, which must hold at least two entries. With 7 categories of
                    // which 5 share that code, temp holds those 5 in list order.
                    if (plateCategories.get(i).getEmiCode().equals(licenseSources.get(1).getCode())) {
                        temp.add(plateCategories.get(i));
                    }
                }
            }


            plCa22_en = new String[temp.size()];
            for (int i = 0; i < temp.size(); i++) {
                plCa22_en[i] = temp.get(i).getDescription();
            }


            final String[] plCa22 = new String[temp.size()];
            if (RTA.getSharePrefrenceLocale(getActivity()).toLowerCase().contains("ar")) {
                for (int i = 0; i < temp.size(); i++) {
                    plCa22[i] = temp.get(i).getDescriptionA();
                }
            } else {
                for (int i = 0; i < temp.size(); i++) {
                    plCa22[i] = temp.get(i).getDescription();
                }
            }

            // The type spinner gets a new adapter built without items.
            adapter22 = new ArrayAdapter<String>(getActivity()
                    , android.R.layout.simple_dropdown_item_1line);
            adapter22.notifyDataSetChanged();

            plateTypeSpinner.setAdapter(adapter22);
            if (plCa22 != null) {
                // With more than four filtered categories, the fifth one (index 4) is preselected
                // on the UI thread. With 5 categories the field shows plCa22[4]; with 4 or fewer
                // it is left as it was.
                if (plCa22.length > 4){
                    getActivity().runOnUiThread(
                            new Runnable() {
                                @Override
                                public void run() {
                                    plateTypeSpinner.setText(plCa22[4]);
                                }
                            }
                    );

                }
            }


            final ArrayList<PlateCodeItem> temp_2 = new ArrayList<PlateCodeItem>();
            // Plate codes are narrowed to the preselected category: a code is kept when its
            // emirate code and CFI category match those of temp.get(4). With four or fewer
            // categories, temp_2 stays empty and so does the code dropdown.
            if (plateCodes != null && plateCodes.size() > 0 && temp != null && temp.size() > 4){
                for( int i  = 0 ; i < plateCodes.size() ; i ++ ){
                    if(     plateCodes.get(i).getPlcEmiCode().equals( temp.get(4).getEmiCode() )
                            && plateCodes.get(i).getPlateCategoryCfiCode().equalsIgnoreCase(temp.get(4).getCFIPlateCategory())
                            && plateCodes.get(i).getPlcEmiCode().equalsIgnoreCase( temp.get(4).getEmiCode())){
                        temp_2.add(plateCodes.get(i));
                    }
                }
            }



            String[] plCd33 = new String[temp_2.size()];
            platecodes = new String[temp_2.size()];
            platecodesID = new String[temp_2.size()];
            if (RTA.getSharePrefrenceLocale(getActivity()).toLowerCase().contains("ar")) {
                for (int i = 0; i < temp_2.size(); i++) {
                    plCd33[i] = temp_2.get(i).getDescriptionA();
                    platecodesID[i] = temp_2.get(i).getCode();
                    platecodes[i] = plCd33[i];
                }
            } else {
                for (int i = 0; i < temp_2.size(); i++) {
                    plCd33[i] = temp_2.get(i).getDescriptionE();
                    platecodesID[i] = temp_2.get(i).getCode() ;
                    platecodes[i] = plCd33[i];
                }
            }

            // platecodes and platecodesID are filled in list order and stay aligned with each
            // other. plCd33 is sorted afterwards, so privateList and the dropdown are
            // alphabetical. For codes B (id 2) then A (id 1), platecodes is [B, A] while
            // privateList is [A, B].
            Arrays.sort(plCd33);
            privateList = plCd33;


            if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
                adapter3 = new ArrayAdapter<String>(getActivity()
                        , R.layout.spinner_english, plCd33);
                adapter3.notifyDataSetChanged();
                PlateCode.setAdapter(adapter3);



                }
         else {

            adapter3 = new ArrayAdapter<String>(getActivity()
                    , R.layout.spinner_arabic, plCd33);
            adapter3.notifyDataSetChanged();
            PlateCode.setAdapter(adapter3);

        }

                // Ends the load: the dialog closes and data_loaded turns true, so later spinner
                // clicks no longer start UiDataTask.
                progressDialog.dismiss();
                data_loaded = true;

    }

}

    /**
     * Dropdown arrays built in the third stage; only privateList is sorted.
     */
    private String[] privateList ;
    private String[] platecodes ;
    private String[] platecodesID ;
    private String selSource = "Dubai";
    private String selType = "Private";

    /**
     * Defaults in English and Arabic. The plate code item listener overwrites selCode and
     * selCodeAr.
     */
    private String selCode = "Select";

    private String selSourceAr = "دبي";
    private String selTypeAr = "خصوصي";
    private String selCodeAr = "اختر";
    private String selected_type  ;


    /**
     * Cache file names. onCreateView reads both; cash_plates writes the plates file and cash_this
     * writes the traffic file.
     */
    public static final String CASH_FILE_PLATES_NUMBERS = "cache_file_plates_numbers";
    private static final String CACHE_FILE_TRAFFIC_NUMBERS = "cache_file_traffics_number";

    /**
     * Searched by the submit handler to turn the chosen code's English description into its code.
     */
    private ArrayList<PlateCodeItem> modPlates = new ArrayList<PlateCodeItem>();
    private ArrayList<PlateCategoryItem> modCats = new ArrayList<PlateCategoryItem>();
    private UserVehicleItem currentItem;
    /**
     * Any failing lookup stage lands here, whichever list was being fetched. The trace session is
     * marked failed and an error pop-up is shown.
     */
    @Override
    public void onFineNumberFailure() {
        System.out.println("BuyPLate , onFineNumberFailure  . . . ");
        progressDialog.dismiss();
        // Clearing the flags lets the next spinner click start the lookups again.
        data_loaded = false ;
        first = true ;
        second = false ;
        third = false ;
        try {
            Integer sessionID = CashUtils.getsessionID();
            TraceManager.newInstance(RTA.getContext()).UpdateServiceStausToFailure(sessionID);
        } catch (Exception eerr) {
            eerr.printStackTrace();
        }
        PopUp.uiShowError_Portraite(getActivity(),"","");
    }

    /**
     * Adds a traffic file number to the suggestion cache unless an existing entry matches it when
     * case is ignored. With "ABC12345" cached, "abc12345" is not added. A null read starts a new
     * list, and the whole list is written back each time.
     */
    private void cash_this (String new_traffic ){


        CacheUtils.configureCache(getActivity());
        List<traffics> myClassList33 = (List<traffics>)
                CacheUtils.readObjectFile(CACHE_FILE_TRAFFIC_NUMBERS,
                        new TypeToken<List<traffics>>(){}.getType());
        if( myClassList33 == null ){
            System.out.println("BuyPLate , the array is null ");
            myClassList33 = new ArrayList<traffics>( );
        }



        boolean found = false ;

        for (int i =0 ;i <  myClassList33.size() ;i ++ )
        {

            if(    myClassList33.get(i).getTraffic_number().equalsIgnoreCase(new_traffic)){
                found = true;

            }
        }

        if (!found )
        {
            myClassList33.add(new traffics(new_traffic));
        }




        System.out.println("BuyPLate , the cashed array is "  + myClassList33.size() );
        System.out.println("BuyPLate , the cashed array is " + myClassList33.toString());
        CacheUtils.writeObjectFile(CACHE_FILE_TRAFFIC_NUMBERS, myClassList33);
        CacheUtils.configureCache(getActivity());

    }

    @Override
    public void onRetrieveFinesSuccess() {

        progressDialog.dismiss();
        System.out.println("BuyPLate , onRetrieveFinesSuccess  . . . ");
    }

    /**
     * Dismisses the dialog, marks the trace session as failed and shows the error pop-up with an
     * empty title and message.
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


    /**
     * Stores the number under trafficNo in the default shared preferences, using a synchronous
     * commit, and also in RTA.TFN_found.
     */
    private void cashthis_userTFN (String trafficFileNumber )
    {



        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        preferences.edit().putString("trafficNo", trafficFileNumber).commit();
        RTA.TFN_found = trafficFileNumber;

    }

    /**
     * Second step: the plate check passed, so the user's vehicles are requested for the number
     * captured at submit time. The progress dialog stays up.
     */
    @Override
    public void OnPlate_Validate_SUCCESS() {
        System.out.println("BuyPLate , OnPlate_Validate_SUCCESS  . . . ");
        vehicle_model1.usersVehiclesService( TrafficFileNumber );
    }

    /**
     * The error text picks the message. "n" anywhere is checked before "c", so an error containing
     * both gets the traffic-file message. Any other text gets a pop-up with an empty title and
     * message. Every branch marks the trace session as failed.
     */
    @Override
    public void OnPlate_Validate_FAILLER(String error) {
        progressDialog.dismiss();
        System.out.println( "BuyPLate , OnPlate_Validate_FAILLER  . . . " );
        if ( error.contains( "n" )) {
            try {
                Integer sessionID = CashUtils.getsessionID();
                TraceManager.newInstance(RTA.getContext()).UpdateServiceStausToFailure(sessionID);
            } catch (Exception eerr) {
                eerr.printStackTrace();
            }
            PopUp.uiShowError_Portraite( getActivity(),getResources().getString(R.string.error), getResources().getString(R.string.please_check_traffic) );
        }else if( error.contains( "c" ) )
        {
            try {
                Integer sessionID = CashUtils.getsessionID();
                TraceManager.newInstance(RTA.getContext()).UpdateServiceStausToFailure(sessionID);
            } catch (Exception eerr) {
                eerr.printStackTrace();
            }
            PopUp.uiShowError_Portraite( getActivity(),getResources().getString(R.string.error), getResources().getString(R.string.please_check) );
        }

        else {
            try {
                Integer sessionID = CashUtils.getsessionID();
                TraceManager.newInstance(RTA.getContext()).UpdateServiceStausToFailure(sessionID);
            } catch (Exception eerr) {
                eerr.printStackTrace();
            }
            PopUp.uiShowError_Portraite(getActivity(),"","");
        }


    }

    private R_Vehicle_Model1 vehicle_model1 ;



    /**
     * Returns the vehicle whose plate number equals CurrentplateNumber, ignoring case, and stops
     * at the first match. With no match it returns the first vehicle, and for an empty list a new
     * UserVehicleItem. For plates "123" and "456", "456" returns the second and "789" the first.
     */
    private UserVehicleItem getCurrentItem( ArrayList<UserVehicleItem> vehicleItems )
    {
        UserVehicleItem item ;
        if(  vehicleItems.size() > 0 )
        {
            item = vehicleItems.get(0);
        }else {
            item= new UserVehicleItem();
        }

        for (int i =0 ; i < vehicleItems.size() ; i ++ )
        {

            if( CurrentplateNumber.equalsIgnoreCase( vehicleItems.get(i).getPlateNumber() ))
            {
                System.out.println("the current vehicle is : " + vehicleItems.get(i).toString() );
                item = vehicleItems.get(i);
                break;
            }
        }

        return item ;
    }
    /**
     * Third step: picks the vehicle that matches the submitted plate, caches it, and continues to
     * the pending-transactions request only when its test certificate is still valid. Any
     * exception in this step ends the chain with a generic pop-up.
     */
    @Override
    public void On_RVehicleSuccess( ArrayList<UserVehicleItem> vehicleItems , String TrafficFileNumber ) {


        try {
            System.out.println("Replace Vehicle : " + vehicleItems.size());

            if( vehicleItems.size() > 0 )
            {
                currentItem = getCurrentItem( vehicleItems );

                try {
                    // Only the matched vehicle is cached, as a one-item list. A caching error is
                    // printed and does not stop the flow.
                    ArrayList<UserVehicleItem> SelectedItem = new ArrayList<UserVehicleItem>();
                    SelectedItem.add(  currentItem )  ;
                    CashUtils.CashVehiclesArray( SelectedItem );
                    CashUtils.CheckVehicles();
                }catch (Exception ex)
                {
                    ex.printStackTrace();
                    System.out.println("exception . vehicles" );
                }


                // An expired or missing test certificate stops the chain here with the
                // expired-vehicle message.
                boolean testvalid = ValidateTestCetificate( currentItem );

                if ( testvalid ) {
                    // Uses the text field's current content rather than the TrafficFileNumber
                    // parameter. That parameter shadows the field of the same name and is not used
                    // here.
                    R_V_getPending_model.getPandingTransition( trafficFileNumber.getText().toString() );
                } else {

                    try {
                        Integer sessionID = CashUtils.getsessionID();
                        TraceManager.newInstance(RTA.getContext()).UpdateServiceStausToFailure(sessionID);
                    } catch (Exception eerr) {
                        eerr.printStackTrace();
                    }
                    progressDialog.dismiss();
                    PopUp.uiShowError_Portraite( getActivity(),getResources().getString(R.string.sorry)
                            , getResources().getString(R.string.yourVehicle_expired)
                    );
                }
            }else
            {
                // An empty vehicle list ends the chain with a generic pop-up.
                try {
                    Integer sessionID = CashUtils.getsessionID();
                    TraceManager.newInstance(RTA.getContext()).UpdateServiceStausToFailure(sessionID);
                } catch (Exception eerr) {
                    eerr.printStackTrace();
                }
                System.out.println("there is no cars ......");
                progressDialog.dismiss();
                PopUp.uiShowError_Portraite(getActivity(),"","");
            }
        }catch (Exception e)
        {
            try {
                // The dismiss is wrapped separately, so a failure there cannot skip the trace
                // update and the pop-up.
                progressDialog.dismiss();
            }catch (Exception ev)
            {

            }
            try {
                Integer sessionID = CashUtils.getsessionID();
                TraceManager.newInstance(RTA.getContext()).UpdateServiceStausToFailure(sessionID);
            } catch (Exception eerr) {
                eerr.printStackTrace();
            }
            PopUp.uiShowError_Portraite(getActivity(),"","");
        }
    }

    /**
     * True only when the vehicle and its expiry date are present and the date is strictly after
     * the current time. An expiry of yesterday gives false and tomorrow gives true; a null item or
     * date gives false.
     */
    private boolean ValidateTestCetificate(UserVehicleItem currentItem) {
        boolean z = false;
        Calendar _VehicleExpriryDate  = Calendar.getInstance();
        Calendar _Today  = Calendar.getInstance();

        if( currentItem != null )
        {
            if( currentItem.getExpiryDate() != null )
            {
                _VehicleExpriryDate.setTime( currentItem.getExpiryDate() );
                if(_VehicleExpriryDate.after( _Today ))
                {
                    z = true ;
                }
            }
        }

        return  z;
    }


    @Override
    public void On_RVehicleFailler(String error) {
        // Ends the chain: the dialog is dismissed, the trace session is marked failed and a
        // generic pop-up is shown.
        progressDialog.dismiss();
        System.out.println("Replace Vehicle . onFailler : " + error);

        try {
            Integer sessionID = CashUtils.getsessionID();
            TraceManager.newInstance(RTA.getContext()).UpdateServiceStausToFailure(sessionID);
        } catch (Exception eerr) {
            eerr.printStackTrace();
        }

        PopUp.uiShowError_Portraite(getActivity(),"","");
    }

    /**
     * Appends to the plates cache each incoming plate whose plate number is not already cached,
     * then writes the whole list back. Cached [101] and incoming [101, 202] give [101, 202].
     * Incoming plates are compared only with the cache, not with each other, so [202, 202] adds
     * both.
     */
    private void cash_plates(ArrayList<Plate> plates) {
        CacheUtils.configureCache(RTA.getContext());
        List<Plate> myClassList = (List<Plate>)
                CacheUtils.readObjectFile( CASH_FILE_PLATES_NUMBERS,
                        new TypeToken<List<Plate>>(){}.getType());
        if(myClassList == null )
        {
            System.out.println("plate_cash , the array is null");
            myClassList = new ArrayList<Plate>();
        }

        ArrayList<Plate> new_plates = new ArrayList<Plate>( );

        for ( int i = 0 ; i < plates.size() ; i ++)
        {
            System.out.println("plate_cash , the plate is " + String.valueOf( plates.get(i) ) );
            boolean founded = false ;
            for ( int j = 0 ; j < myClassList.size() ; j ++ )
            {

                System.out.println("plate_cash , compare " + plates.get(i).getPlateNo() + " and  " + myClassList.get(j).getPlateNo());
                if ( myClassList.get(j).getPlateNo() == plates.get(i).getPlateNo() ){
                    System.out.println("plate_cash , the plate is " + String.valueOf( plates.get(i) ) +"is founded" );
                    founded = true;
                    break;
                }
            }
            if( !founded )
            {
                new_plates.add(plates.get(i));
                System.out.println("plate_cash , the wanted plates  is " + new_plates.size());
            }
        }
        System.out.println("plate_cash  , the final size of the wanted array " + new_plates.size() );
        myClassList .addAll( new_plates );
        System.out.println("plate_cash  , the  cashed array is  " + myClassList.toString() );
        CacheUtils.writeObjectFile(CASH_FILE_PLATES_NUMBERS, myClassList);
        CacheUtils.configureCache(RTA.getContext());

    }

    @Override
    public void ON_GetPendingTranssactions_Success() {
        // Last step of the chain: the host activity switches to the result screen, receiving the
        // traffic file number captured at submit time and the matched vehicle.
        progressDialog.dismiss();
        System.out.println("R_V_getPendding , View Success " );
        ((ChangeReplaceVehicleView)getActivity()).ChangeViewToResultScsreen( 1, TrafficFileNumber,"", currentItem );
    }

    @Override
    public void ON_GetPendingTranssactions_Failler(String error) {
        // The pending-transactions request failed, so the chain ends with the trace session marked
        // failed and a generic pop-up.
        progressDialog.dismiss();
        System.out.println("R_V_getPendding , View Failure " );
        try {
            Integer sessionID = CashUtils.getsessionID();
            TraceManager.newInstance(RTA.getContext()).UpdateServiceStausToFailure(sessionID);
        } catch (Exception eerr) {
            eerr.printStackTrace();
        }
        PopUp.uiShowError_Portraite(getActivity(),"","");
    }


}
