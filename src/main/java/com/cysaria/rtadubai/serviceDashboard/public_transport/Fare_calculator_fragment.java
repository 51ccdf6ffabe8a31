/*
 * A fare-calculator screen that lets the user pick a start station, a destination station and a
 * card type, then asks a model for the trip cost and opens a result screen. On creation it starts
 * a nearby-station lookup through one FareCalculatorModel. That lookup's success callback attaches
 * the stations to both autocomplete fields and wires item clicks that store the chosen coordinates
 * and names in static fields of Fare_calculator. Typing in a field clears the stored latitude
 * through a text watcher, so a cost request is sent only when both fields and the type are filled,
 * both stored latitudes are set and a network is connected. A second FareCalculatorModel sends
 * that request, and its success callback passes the station names, currency and cost to get_fare,
 * while the marker buttons hand off to another fragment whose picked name comes back in
 * onActivityResult.
 */
package com.cysaria.rtadubai.serviceDashboard.public_transport;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysaria.rtadubai.Interfaces.ChangeFragment;
import com.cysaria.rtadubai.Interfaces.FareCalculaterDelegate;
import com.cysaria.rtadubai.Interfaces.NearbyStationDelegate;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.NearbyStationItem;
import com.cysaria.rtadubai.backend.Model.FareCalculatorModel;
import com.cysaria.rtadubai.projectUtils.Utils.CustomProgressDialog;
import com.cysaria.rtadubai.projectUtils.Utils.Fonts;
import com.cysaria.rtadubai.projectUtils.pop_ups.PopUp;
import com.cysaria.rtadubai.serviceDashboard.Driver.renew_fra1_guest;
import com.weiwangcn.betterspinner.library.BetterSpinner;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Implements both model delegates; the host activity must also implement ChangeFragment, since
 * onCreateView casts it to that type.
 */
public class Fare_calculator_fragment extends Fragment implements FareCalculaterDelegate, NearbyStationDelegate {

    /**
     * Request code used when get_fare is opened after a successful cost lookup; onActivityResult
     * does not test for it, but hides the shadow view on any result.
     */
    public final static  int REQUEST_GET_FARE=8;
    /**
     * Request code that onActivityResult checks before copying the returned "select" extra into a
     * station field.
     */
    public final static int REQUEST_GET_MARKER=9;

    TextView faretop_ar;
    ImageView Close_image_ar;
    TextView faretop;
    ImageView Close_image;
    TextView select_text_start;
    public RelativeLayout focus_here;
    TextView select_text_dist;
    BetterSpinner fare_type;
    ImageView first_marker_ar;
    ImageView second_marker_ar;
    TextView warningg;
    TextView fare_type_label;
    public static Location location;

    public  AutoCompleteTextView select_text_result_start;
    public  AutoCompleteTextView select_text_result_dist;
    ImageView first_marker;
    ImageView second_marker;

    TextView Calculate;
    /**
     * Static, so it is shared by every instance: 1 means the start marker was tapped last and 2
     * the destination marker; onActivityResult uses it to choose the field that gets the picked
     * name.
     */
    public static int text_view_number;

    View shadow_view;

    /**
     * _load runs the nearby-station lookup and reports to the NearbyStationDelegate methods; _cost
     * runs the trip-cost request and reports to the FareCalculaterDelegate methods.
     */
    public FareCalculatorModel fareCalculatorModel_cost , fareCalculatorModel_load;
    public String fromlong , fromlat , tolat, tolong;
    /**
     * Index into the fare type arrays; it stays -1 until the spinner reports an item click or the
     * Calculate handler resolves it from the shown text.
     */
    int typePostion=-1;
    /**
     * progressDialog covers the cost request and progressDialog2 the station lookup; both failure
     * callbacks dismiss whichever of the two is showing.
     */
    ProgressDialog progressDialog;
    ProgressDialog progressDialog2;


    ArrayList<NearbyStationItem> nearbyStationItems;
    ArrayList<String> stations_ar;
    /**
     * Hides the keyboard for the window of the focused view. getCurrentFocus returns null when
     * nothing has focus, and the exception that follows is swallowed, so the call then does
     * nothing.
     */
    public static void hideSoftKeyboard(Activity activity) {
        try {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(
                    activity.getCurrentFocus().getWindowToken(), 0);
        }catch (Exception e){

        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {

        View contentView=inflater.inflate(R.layout.fragment_fare_calculator, container, false);

        progressDialog =  CustomProgressDialog.ctor(getActivity());

        progressDialog2 =  CustomProgressDialog.ctor(getActivity());

        fareCalculatorModel_cost = new FareCalculatorModel(getActivity());
        fareCalculatorModel_cost.setFareCalculaterDelegate(this);

        faretop=(TextView)contentView.findViewById(R.id.top_text);
        Close_image=(ImageView)contentView.findViewById(R.id.exit_buttom_44);
        faretop_ar=(TextView)contentView.findViewById(R.id.top_text_ar);
        Close_image_ar=(ImageView)contentView.findViewById(R.id.exit_buttom_44_ar);

        Close_image_ar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });


        select_text_start=(TextView)contentView.findViewById(R.id.fare_start);
        warningg=(TextView)contentView.findViewById(R.id.warningg);

        fare_type=(BetterSpinner)contentView.findViewById(R.id.fare_type_txt);


        // Places the arrow drawable on the right for English, Russian and Hindi and on the left
        // for every other locale. The first test reads the locale through the activity, the other
        // two through RTA.getContext().
        if(RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("en")|| RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")|| RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi"))
            fare_type.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.m, 0);
        else
            fare_type.setCompoundDrawablesWithIntrinsicBounds(R.drawable.m, 0, 0, 0);

        // The two arrays must keep the same order and length. The spinner shows one of them, but
        // the picked position always indexes types, so the English value is what the cost request
        // sends.
        final String types[]={"SILVER","GOLD","BLUE","RED"};
        final String types_ar[]={"فضي","ذهبي","أزرق","أحمر"};


        ArrayAdapter<String> adapter;
        // Any locale string containing "ar" selects the Arabic labels; the same test drives the
        // layout switch below and the name choice in the item click listeners.
        if(RTA.getSharePrefrenceLocale(getActivity()).toLowerCase().contains("ar"))
        {

            adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_dropdown_item_1line, types_ar);
        }
        else
        {


            adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_dropdown_item_1line, types);

        }
        fare_type.setAdapter(adapter);

        focus_here=(RelativeLayout)contentView.findViewById(R.id.focus_here);


        first_marker_ar=(ImageView)contentView.findViewById(R.id.first_marker_ar);
        second_marker_ar=(ImageView)contentView.findViewById(R.id.second_marker_ar);

        first_marker=(ImageView)contentView.findViewById(R.id.first_marker);
        second_marker=(ImageView)contentView.findViewById(R.id.second_marker);

        select_text_result_dist=(AutoCompleteTextView)contentView.findViewById(R.id.dist_point_textView);
        select_text_result_start=(AutoCompleteTextView)contentView.findViewById(R.id.start_point_textView);

        // Arabic locales show the _ar markers, title and close button, hide the others and
        // right-align the input text; other locales do the reverse with left alignment.
        if(RTA.getSharePrefrenceLocale(getActivity()).toLowerCase().contains("ar"))
        {
            first_marker_ar.setVisibility(View.VISIBLE);
            second_marker_ar.setVisibility(View.VISIBLE);
            first_marker.setVisibility(View.GONE);
            second_marker.setVisibility(View.GONE);

            select_text_result_dist.setGravity(Gravity.RIGHT);
            select_text_result_start.setGravity(Gravity.RIGHT);

            // Reassigning these fields to the Arabic markers makes the click listeners set further
            // down attach to the markers that are visible in this layout.
            first_marker=(ImageView)contentView.findViewById(R.id.first_marker_ar);
            second_marker=(ImageView)contentView.findViewById(R.id.second_marker_ar);


            faretop.setVisibility(View.GONE);
            Close_image.setVisibility(View.GONE);

            faretop_ar.setVisibility(View.VISIBLE);
            Close_image_ar.setVisibility(View.VISIBLE);
        }else {

            first_marker_ar.setVisibility(View.GONE);
            second_marker_ar.setVisibility(View.GONE);

            first_marker.setVisibility(View.VISIBLE);
            second_marker.setVisibility(View.VISIBLE);

            select_text_result_dist.setGravity(Gravity.LEFT);
            select_text_result_start.setGravity(Gravity.LEFT);

                                faretop.setVisibility(View.VISIBLE);
            Close_image.setVisibility(View.VISIBLE);

            faretop_ar.setVisibility(View.GONE);
            Close_image_ar.setVisibility(View.GONE);
        }


           select_text_result_start.setHintTextColor(Color.parseColor("#a3a3a3"));

        select_text_dist=(TextView)contentView.findViewById(R.id.fare_distination);
        select_text_result_dist.setHintTextColor(Color.parseColor("#a3a3a3"));

        Calculate=(TextView)contentView.findViewById(R.id.tag_id_button);

        faretop.setTypeface(Fonts.getTypeFace(getActivity(),"metanormal"));
        select_text_start.setTypeface(Fonts.getTypeFace(getActivity(),"metanormal"));
        select_text_result_start.setTypeface(Fonts.getTypeFace(getActivity(),"metanormal"));
        select_text_dist.setTypeface(Fonts.getTypeFace(getActivity(),"metanormal"));
        select_text_result_dist.setTypeface(Fonts.getTypeFace(getActivity(),"metanormal"));

        Calculate.setTypeface(Fonts.getTypeFace(getActivity(),"metanormal"));

        //*@ for Nearby Station
        fareCalculatorModel_load= new FareCalculatorModel(getActivity());
        fareCalculatorModel_load.setNearbyStationDelegate(this);
        ConnectivityManager connManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mWifi = connManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, which takes the error
        // branch.
        if (mWifi != null && mWifi.isConnected()) {

            // The station lookup only starts when a network is connected. Without one the error
            // popup is shown and the fields get no adapter at all.
            fareCalculatorModel_load.getNearbyStations("24.911522", "55.115095", "600000");
            // Not cancelable, so the dialog stays up until nearbyStationSuccess or
            // nearbyStationFailler dismisses it.
            progressDialog2.setCancelable(false);
            progressDialog2.show();

        } else {
            PopUp.uiShowError_Portraite(getActivity(), "", "");
        }

        // The cast happens here rather than inside the listeners, so a host activity that does not
        // implement ChangeFragment fails as soon as the view is created.
        final ChangeFragment changeFragment = (ChangeFragment) getActivity();

        first_marker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                hideSoftKeyboard(getActivity());
                // Marks the start field as the target of the result that onActivityResult will
                // receive; the destination marker below stores 2 for the other field.
                text_view_number=1;
                warningg.setVisibility(View.GONE);
                Fare_calculator.selected_text="first";
                // Both markers request the same replacement, index 1; which field the result
                // belongs to is told apart only by text_view_number and
                // Fare_calculator.selected_text.
                changeFragment.Replace(1, true);
            }
        });

        second_marker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                hideSoftKeyboard(getActivity());
                text_view_number=2;
                warningg.setVisibility(View.GONE);
                Fare_calculator.selected_text="second";

                changeFragment.Replace(1, true);
            }
        });

        RelativeLayout full_relative=(RelativeLayout)contentView.findViewById(R.id.full_relative);
        full_relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("clickeddddddddddddddddddd");
            }
        });

        fare_type_label=(TextView)contentView.findViewById(R.id.fare_type);

        shadow_view=contentView.findViewById(R.id.shadow_fare);
        shadow_view.setVisibility(View.GONE);

        Calculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every tap first restores labels, texts, backgrounds and gravity to their normal
                // look, so red marks left by an earlier failed check are cleared before the new
                // check.
                warningg.setVisibility(View.GONE);


                select_text_start.setTextColor(Color.parseColor("black"));
                select_text_dist.setTextColor(Color.parseColor("black"));
                fare_type_label.setTextColor(Color.parseColor("black"));


                select_text_start.setText(getString(R.string.fare_start));
                select_text_dist.setText(getString(R.string.fare_dist));
                fare_type_label.setText(getString(R.string.Select_Type));

                select_text_result_dist.setBackgroundResource(R.drawable.roundedallsides_hares);
                select_text_result_start.setBackgroundResource(R.drawable.roundedallsides_hares);
                fare_type.setBackgroundResource(R.drawable.roundedallsides_hares);

                select_text_result_start.setGravity(Gravity.CENTER_VERTICAL);
                select_text_result_dist.setGravity(Gravity.CENTER_VERTICAL);
                fare_type.setGravity(Gravity.CENTER_VERTICAL);

                // If any of the three inputs is empty, each empty one gets a red label and a red
                // background and nothing is sent; for example, with only the type missing, just
                // fare_type_label and fare_type turn red.
                if( select_text_result_dist.getText().toString().isEmpty() || select_text_result_start.getText().toString().isEmpty() || fare_type.getText().toString().isEmpty())
                {

                    if( select_text_result_start.getText().toString().isEmpty())
                    {

                        select_text_start.setTextColor(Color.parseColor("#ee0000"));
                        select_text_result_start.setBackgroundResource(R.drawable.roundedallsides_hares_red);
                        select_text_result_start.setGravity(Gravity.CENTER_VERTICAL);

                    }

                    if( select_text_result_dist.getText().toString().isEmpty())
                    {
                        select_text_dist.setTextColor(Color.parseColor("#ee0000"));
                        select_text_result_dist.setBackgroundResource(R.drawable.roundedallsides_hares_red);
                        select_text_result_dist.setGravity(Gravity.CENTER_VERTICAL);

                    }

                    if( fare_type.getText().toString().isEmpty())
                    {
                        fare_type_label.setTextColor(Color.parseColor("#ee0000"));
                        fare_type.setBackgroundResource(R.drawable.roundedallsides_hares_red);
                        fare_type.setGravity(Gravity.CENTER_VERTICAL);

                    }

                }
                else
                {
                    if( !select_text_result_start.getText().toString().isEmpty() && !select_text_result_dist.getText().toString().isEmpty() && !fare_type.getText().toString().isEmpty() && !select_text_result_dist.getText().toString().isEmpty())
                    {
                    //Network
                    fareCalculatorModel_cost.setFareCalculaterDelegate(Fare_calculator_fragment.this);
                    // The network is checked again at tap time; with no active connection the
                    // error popup is shown and no request is made.
                    ConnectivityManager connManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo mWifi = connManager.getActiveNetworkInfo();
                    if (mWifi != null && mWifi.isConnected()) {

                        boolean continue1 = false, continue2= false;;
                        // Fare_calculator.fromlat and tolat hold the coordinates stored when a
                        // list item was picked. The text watchers set them to "" when a field is
                        // edited, so text that was typed but not picked leaves the label red and
                        // stops the request here.
                        if (Fare_calculator.fromlat == "") {
                            select_text_start.setTextColor(Color.parseColor("#ee0000"));
                        }
                        else continue1 = true;
                 //Distination Checking
                        if (Fare_calculator.tolat == "") {
                            select_text_dist.setTextColor(Color.parseColor("#ee0000"));
                        }
                        else continue2 = true;

                        // Both coordinates must be present; if either is missing, only its label
                        // turns red and no dialog or shadow is shown.
                        if(continue1 && continue2 )

                        {
                            if (!progressDialog.isShowing()) {
                                progressDialog.show();
                            }
                            // The shadow stays visible until onActivityResult hides it when the
                            // get_fare screen returns.
                            shadow_view.setVisibility(View.VISIBLE);
                            System.out.println("fare , the model requested");
                            // types[typePostion] reads the position last clicked in the spinner.
                            // types and types_ar hold the same order, so an Arabic pick at
                            // position 2 still sends "BLUE". typePostion starts at -1; if no item
                            // click set it, it is looked up from the shown text.
                            if (typePostion < 0) {
                                String typeText = fare_type.getText().toString();
                                typePostion = Arrays.asList(types).indexOf(typeText);
                                if (typePostion < 0) typePostion = Arrays.asList(types_ar).indexOf(typeText);
                            }
                            // The coordinates come from the static Fare_calculator fields, not
                            // from this fragment's own fromlat/tolat fields; the answer arrives in
                            // fareCalculaterSuccess or fareCalculaterFailure.
                            fareCalculatorModel_cost.getTripCostAndCurrency(Fare_calculator.fromlat, Fare_calculator.fromlong, Fare_calculator.tolat, Fare_calculator.tolong, types[typePostion]);
                        }

                    } else {
                        PopUp.uiShowError_Portraite(getActivity(), "", "");
                    }
                    }


                }
            }
        });

        Close_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                getActivity().onBackPressed();

            }
        });
        renew_fra1_guest.setupUI(contentView, getActivity());

        // Storing the clicked position lets Calculate index types directly; the position is the
        // same whether the English or the Arabic list is shown.
        fare_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                typePostion=i;
            }
        });


        return contentView;


    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Runs for every request code, so it also clears the shadow shown during the cost request
        // once get_fare returns.
        shadow_view.setVisibility(View.GONE);
        // A null Intent, as when the picker returns without data, leaves both fields as they are.
        if (requestCode == REQUEST_GET_MARKER && data!=null)
        {
            String ss=data.getStringExtra("select");

            System.out.println("the resutl at the final ============"+ss);

            // Any other value of text_view_number, such as the initial 0, drops the result.
            if(text_view_number==1)
            {
                // setText fires this field's text watcher, whose branches depend on
                // Fare_calculator.came_from_map and locked at that moment.
                select_text_result_start.setText(ss);
                // The watcher may have opened the suggestion list, so it is closed here and the
                // returned name shows on its own.
                select_text_result_start.dismissDropDown();
            }
            else if(text_view_number==2)
            {
                select_text_result_dist.setText(ss);
                select_text_result_dist.dismissDropDown();
            }



        }


    }





    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        System.out.println("fare calculator fragmnet . . . . onViewCreated . . . . ");

    }
    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        System.out.println("fare calculator fragmnet . . . . onViewStateRestored . . . . ");
    }
    @Override
    public void onStart() {
        super.onStart();
        System.out.println("fare calculator fragmnet . . . . start . . . . ");

    }

    /**
     * Called by fareCalculatorModel_cost after getTripCostAndCurrency; the result is not passed in
     * but read back through getFareCalculatorItem().
     */
    @Override
    public void fareCalculaterSuccess() {
        System.out.println("fare , the model success");

        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        Intent i = new Intent(getActivity(), get_fare.class);

        // The station names come from the Fare_calculator statics set by the item click listeners,
        // in Arabic or English according to the locale at click time.
        i.putExtra("from", Fare_calculator.start_station);
        i.putExtra("to", Fare_calculator.Distination_station);
        i.putExtra("currency", fareCalculatorModel_cost.getFareCalculatorItem().getCurrency());
        i.putExtra("trip_cost", fareCalculatorModel_cost.getFareCalculatorItem().getTrip_cost());


        System.out.println("fare , the value  " + fareCalculatorModel_cost.getFareCalculatorItem().getCurrency());
        fareCalculatorModel_cost.getFareCalculatorItem().getTrip_cost();

        System.out.println("fare , the value  " + fareCalculatorModel_cost.getFareCalculatorItem().getTrip_cost());

        // The return from get_fare comes back through onActivityResult with REQUEST_GET_FARE,
        // which hides the shadow view.
        startActivityForResult(i, REQUEST_GET_FARE);
        getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.defff);
    }

    @Override
    public void fareCalculaterFailure() {

        // The dismissal is posted with runOnUiThread. Both dialogs are checked, so the same code
        // covers a failed cost request and a failed lookup that is still showing.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run()
            {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (progressDialog2.isShowing()) {
                    progressDialog2.dismiss();
                }
            }
        });

        PopUp.uiShowError_Portraite(getActivity(), "", "");

    }

    @Override
    public void onResume() {
        super.onResume();
        System.out.println("fare calculator fragmnet . . . . Resume . . . . ");
    }


    /**
     * Called by fareCalculatorModel_load once the station list is ready; only from here on do the
     * fields get suggestions and the item click listeners that store coordinates.
     */
    @Override
    public void nearbyStationSuccess() {

        if (progressDialog2.isShowing()) {
            progressDialog2.dismiss();
        }

        nearbyStationItems = fareCalculatorModel_load.getNearbyStationItemList();
        System.out.println("Nearby Stations = "+nearbyStationItems.size());

        // stations_ar is rebuilt on each call and filled with Arabic names only in an Arabic
        // locale with at least one station; the adapters below take the NearbyStationItem list
        // itself.
        stations_ar= new ArrayList<String>();

        if(RTA.getSharePrefrenceLocale(getActivity()).toLowerCase().contains("ar") && nearbyStationItems.size()>0) {

            for(int i=0;i<nearbyStationItems.size();i++)
            {
                stations_ar.add(nearbyStationItems.get(i).getAr_name());
            }
        }


        // An ArrayAdapter of NearbyStationItem shows and filters each item by its toString()
        // result; both fields share the same list but get separate adapters.
        select_text_result_start.setAdapter(new ArrayAdapter<NearbyStationItem>(getActivity(), android.R.layout.simple_dropdown_item_1line, nearbyStationItems));
        select_text_result_dist.setAdapter(new ArrayAdapter<NearbyStationItem>(getActivity(), android.R.layout.simple_dropdown_item_1line, nearbyStationItems));

        // came_from_map works as a one-shot skip. When it has been set false, beforeTextChanged of
        // the next edit sets it back to true, so onTextChanged and afterTextChanged of that same
        // edit already take their else branches.
        select_text_result_start.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                System.out.println("here 10");

                if(!Fare_calculator.came_from_map)
                {   System.out.println("here 101");
                    Fare_calculator.came_from_map=true; }
                else
                {
                    System.out.println("here 102");
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                System.out.println("here 11");
                if(!Fare_calculator.came_from_map)
                {   System.out.println("here 111");
                    Fare_calculator.came_from_map=true; }
                else
                {
                    // Unless locked is set, any edit clears fromlat, so Calculate rejects the
                    // start point until an item is picked again; locked is reset to false after
                    // one edit either way.
                    if(!Fare_calculator.locked) {
                        System.out.println("here 112");
                        Fare_calculator.fromlat = "";
                        select_text_result_start.showDropDown();
                    }
                    else select_text_result_start.dismissDropDown();
                    Fare_calculator.locked=false;

                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                System.out.println("here 12");
                if(!Fare_calculator.came_from_map)
                {   System.out.println("here 121");
                    Fare_calculator.came_from_map=true; }
                else
                {
                    System.out.println("here 122");
                    // afterTextChanged runs last, so with came_from_map true the list ends up open
                    // after each edit, even when onTextChanged has just dismissed it.
                    select_text_result_start.showDropDown();

                }

            }
        });
        // The item is read from the adapter because position i counts within the filtered list;
        // with one match left after filtering, i is 0 whatever that station's place in
        // nearbyStationItems.
        select_text_result_start.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Both item listeners clear locked, the flag that the start field's watcher reads.
                Fare_calculator.locked=false;
                NearbyStationItem item= (NearbyStationItem)adapterView.getAdapter().getItem(i);

                // Sets the coordinates that Calculate checks and then sends with the cost request.
                Fare_calculator.fromlat = item.getLat();
                Fare_calculator.fromlong = item.getLongt();

                // The stored name follows the locale at click time and is what get_fare receives
                // as "from".
                if(RTA.getSharePrefrenceLocale(getActivity()).toLowerCase().contains("ar"))
                {
                    Fare_calculator.start_station = item.getAr_name();
                }
                else
                    Fare_calculator.start_station = item.getName();


                System.out.println("FARE from long and lat is setted ");
            }
        });


        select_text_result_dist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
            {
                Fare_calculator.locked=false;
                NearbyStationItem item= (NearbyStationItem)adapterView.getAdapter().getItem(i);

                    Fare_calculator.tolat = item.getLat();
                    Fare_calculator.tolong = item.getLongt();
                if(RTA.getSharePrefrenceLocale(getActivity()).toLowerCase().contains("ar"))
                {
                    Fare_calculator.Distination_station = item.getAr_name();
                }
                else
                    Fare_calculator.Distination_station = item.getName();
                System.out.println("FARE to long and lat is setted ");
            }
        });

        // Works like the start watcher but uses came_from_map2 and locked1, and clears tolat
        // instead of fromlat.
        select_text_result_dist.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                System.out.println("here 20");

                if(!Fare_calculator.came_from_map2)
                {   System.out.println("here 201");
                    Fare_calculator.came_from_map2=true; }
                else
                {
                    System.out.println("here 202");
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                System.out.println("here 21");
                if(!Fare_calculator.came_from_map2)
                {   System.out.println("here 211");
                    Fare_calculator.came_from_map2=true; }
                else
                {
                    if(!Fare_calculator.locked1) {
                        System.out.println("here 212");
                        Fare_calculator.tolat = "";
                        select_text_result_dist.showDropDown();
                    }
                    else select_text_result_dist.dismissDropDown();
                    // locked1 is cleared after a single edit, so it can suppress the clearing of
                    // tolat for at most one change.
                    Fare_calculator.locked1=false;

                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                System.out.println("here 22");
                if(!Fare_calculator.came_from_map2)
                {   System.out.println("here 221");
                    Fare_calculator.came_from_map2=true; }
                else
                {
                    System.out.println("here 222");
                    select_text_result_dist.showDropDown();

                }

            }
        });

    }

    /**
     * Same cleanup as fareCalculaterFailure: dialogs are dismissed on the UI thread, then the
     * error popup is shown; the fields keep no adapter, so no suggestions appear.
     */
    @Override
    public void nearbyStationFailler() {

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (progressDialog2.isShowing()) {
                    progressDialog2.dismiss();
                }
            }
        });

        PopUp.uiShowError_Portraite(getActivity(), "", "");


    }

    /**
     * Adapter that fills R.id.text1 of the given row layout with each station's English name.
     */
    private class AutocompleteCustomArrayAdapter extends ArrayAdapter<NearbyStationItem> {

        Context context;
        int layout_resourse_id;
        ArrayList<NearbyStationItem> stations;

        public AutocompleteCustomArrayAdapter(Context context, int layoutResourceId, ArrayList<NearbyStationItem> stations_1) {
            super(context, layoutResourceId, stations_1);

            this.context = context;
            this.layout_resourse_id = layoutResourceId;
            this.stations = stations_1;
        }

        /**
         * A row is inflated only when no recycled view is given, using the inflater of context
         * cast to Fare_calculator. Any exception, including a failed cast, is printed and the view
         * is returned as it stands, which is null if there was no recycled view and inflation did
         * not complete.
         */
        public View getView(int position, View convertView, ViewGroup parent) {

            try {

                if (convertView == null) {
                    LayoutInflater inflater = ((Fare_calculator) context).getLayoutInflater();
                    convertView = inflater.inflate(layout_resourse_id, parent, false);
                }

                final NearbyStationItem objectItem = stations.get(position);

                final TextView textViewItem = (TextView) convertView.findViewById(R.id.text1);

                textViewItem.setText(objectItem.getName());


            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return convertView;
        }
    }


}
