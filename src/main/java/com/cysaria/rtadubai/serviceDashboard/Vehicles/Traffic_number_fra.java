/*
 * Runs a fines lookup by traffic file number inside a parent fragment. The view-fines button
 * checks the length of the entered number, shows a blocking progress dialog and asks
 * CustomerValidationModel to validate it. The validation success callback then asks FineModel for
 * the fine item. The fines callbacks dismiss the dialog, remember the number in a cached list, and
 * either pass a FineItem with tickets to the parent or show a congratulations pop-up. The field
 * can be prefilled from the last cached license, from RTA.vehicle_Fines_list when RTA.go_2_fine is
 * set, or from a constructor argument; the last two also press the button for the user.
 */
package com.cysaria.rtadubai.serviceDashboard.Vehicles;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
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
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.lifeofcoding.cacheutlislibrary.CacheUtils;
import com.cysaria.rtadubai.Interfaces.FineNumberDelegate;
import com.cysaria.rtadubai.Interfaces.ValidationDelegate;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.FineItem;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.traffics;
import com.cysaria.rtadubai.backend.Entity.renew_driver_lisence.DriverDetialsByTrafficNoEntity;
import com.cysaria.rtadubai.backend.Model.CustomerValidationModel;
import com.cysaria.rtadubai.backend.Model.FineModel;
import com.cysaria.rtadubai.projectUtils.GoogleAnalytics.GTM;
import com.cysaria.rtadubai.projectUtils.Utils.CustomFontTextView;
import com.cysaria.rtadubai.projectUtils.Utils.CustomProgressDialog;
import com.cysaria.rtadubai.projectUtils.Utils.Fonts;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;
import com.cysaria.rtadubai.projectUtils.pop_ups.PopUp;
import com.cysaria.rtadubai.sharedModels.parking_vehicle;

import java.util.ArrayList;
import java.util.List;

public class Traffic_number_fra extends Fragment implements FineNumberDelegate, ValidationDelegate {
    public static final String CACHE_FILE_FINES = "cache_file_fines";
    private static final String CACHE_FILE_VEHILCES = "cache_file_vehicles";
    private static final String CACHE_FILE_TRAFFIC = "cache_file_traffic";
    /**
     * Cache file of traffic numbers already looked up, kept free of case-insensitive duplicates by
     * cash_this.
     */
    private static final String CACHE_FILE_TRAFFIC_NUMBERS = "cache_file_traffics_number";
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String TAG = "Traffic_number_fra";
    /**
     * Static, so every instance shares one flag, and it reflects whichever instance last had
     * setMenuVisibility called.
     */
    public static boolean shown = false;
    CustomFontTextView traffic_number;
    CustomFontTextView warning;
    CustomFontTextView warning2;
    /**
     * The parent fragment, cast in onCreate. It receives an empty string when help is tapped and
     * the FineItem once fines are found.
     */
    public FragmentAddClicked FragmentAddClicked1;
    /**
     * Starts as an empty item and is replaced in onValidationSuccess by FineModel's result;
     * onRetrieveFinesSuccess reads its tickets list.
     */
    FineItem fineItem = new FineItem();
    boolean trafficNoValid;
    CustomFontTextView view_fines;
    CustomerValidationModel cvm;
    FineModel fm;
    private String mParam1;
    private String mParam2;
    AutoCompleteTextView edit_text1;
    /**
     * Per-instance dialog, created with this fragment's view and dismissed by its own callbacks.
     */
    private ProgressDialog progressDialog;
    /**
     * Number from the constructor; onCreateView fills it in and submits it once, then clears it so
     * a later view creation does not submit it again.
     */
    private String trafficsFileNumber;

    public Traffic_number_fra() {
    }

    @SuppressLint("ValidFragment")
    public Traffic_number_fra(String trafficFileStr) {
        this.trafficsFileNumber = trafficFileStr;
    }

    /**
     * Hides the keyboard for the activity's focused view. When nothing has focus, getCurrentFocus
     * returns null; that exception and any other are swallowed, so the call simply does nothing.
     */
    public static void hideSoftKeyboard(Activity activity) {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.
                    getSystemService(Activity.INPUT_METHOD_SERVICE);

            inputMethodManager.hideSoftInputFromWindow(
                    activity.getCurrentFocus().getWindowToken(), 0);

        } catch (Exception ex) {
        }
    }

    public static Traffic_number_fra newInstance(String param1, String param2) {
        Traffic_number_fra fragment = new Traffic_number_fra();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Walks the view tree depth first and gives every view that is not an EditText a touch
     * listener that hides the keyboard, so tapping outside the field closes it. The listener
     * returns false, so the touch still reaches the view's own handling. The AutoCompleteTextView
     * is an EditText, so it is skipped and keeps the listener set below.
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
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {

                View innerView = ((ViewGroup) view).getChildAt(i);

                setupUI(innerView);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A parent that does not implement FragmentAddClicked makes this cast throw.
        FragmentAddClicked1 = (FragmentAddClicked) getParentFragment();
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View root_view = inflater.inflate(R.layout.fragment_traffic_number_fra, container, false);

        setupUI(root_view.findViewById(R.id.relative_full));

        warning = (CustomFontTextView) root_view.findViewById(R.id.warning_view);
        warning2 = (CustomFontTextView) root_view.findViewById(R.id.warning_view2);


        edit_text1 = (AutoCompleteTextView) root_view.findViewById(R.id.traffic_number_text);
        edit_text1.setTypeface(Fonts.getTypeFace(getActivity(),"metanormal"));

        RelativeLayout help_ar = (RelativeLayout) root_view.findViewById(R.id.help_ar);
        RelativeLayout help = (RelativeLayout) root_view.findViewById(R.id.help);



        // en, ru and hi show the left help button with left-aligned input, and ar shows the right
        // one. Any other locale leaves the layout's default visibility and gravity.
        if(RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
            help.setVisibility(View.VISIBLE);
            help_ar.setVisibility(View.GONE);
            edit_text1.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
        }
        else if(RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("ar")) {
            help.setVisibility(View.GONE);
            help_ar.setVisibility(View.VISIBLE);
            edit_text1.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
        }

        help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentAddClicked1.onAddClicked("");
            }
        });

        help_ar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentAddClicked1.onAddClicked("");
            }
        });



        List<String> the_traffic_list = new ArrayList<String>();
        the_traffic_list = CashUtils.GetTrafficNumbers();

        // The suggestion adapter is attached only when the cache returns at least one number;
        // otherwise the field works as a plain text box.
        if (the_traffic_list != null && the_traffic_list.size() > 0) {
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_dropdown_item_1line, the_traffic_list);
            edit_text1.setAdapter(adapter);
         }


        // Works on focus element
        edit_text1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

               // Opens the suggestion list on each touch; returning false lets the field still
               // handle the touch for focus and cursor.
               edit_text1.showDropDown();
                return false;
            }
        });
        // Works on press "Enter" button
        edit_text1.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
              // Either a hardware Enter key event or the IME Done action hides the keyboard;
              // returning false keeps the default editor action.
              if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                    hideSoftKeyboard(getActivity());
                }
                return false;
            }
        });


        traffic_number = (CustomFontTextView) root_view.findViewById(R.id.plate_source);
        traffic_number.setTypeface(Fonts.getTypeFace(getActivity(), "metanormal"));

        // The user cannot cancel the dialog, so each path after show() must dismiss it; the
        // retrieve-success callback and all three failure callbacks do.
        progressDialog = CustomProgressDialog.ctor(getActivity());
        progressDialog.setCancelable(false);
        // Both models report back through this fragment's delegate methods, so they are wired up
        // before the first click can start a request.
        fm = new FineModel(getActivity());
        fm.setFineDelegate(this);
        cvm = new CustomerValidationModel(getActivity());
        cvm.setValidationDelegate(this);

        view_fines = (CustomFontTextView) root_view.findViewById(R.id.pay__pay);

        view_fines.setTypeface(Fonts.getTypeFace(getActivity(), "metanormal"));

        view_fines.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty field and one shorter than 8 characters get the same red label, red
                // border and validation analytics event. For example, 1234567 is rejected and
                // 12345678 goes on to the request. No upper limit or digit check is made here.
                if (edit_text1.getText().length() == 0) {
                    traffic_number.setTextColor(Color.RED);
                    GTM manager = GTM.newInstance(RTA.getContext());
                    manager.FormValidation(getResources().getString(R.string.GA_invalid_input), getResources().getString(R.string.GA_traffic_file_number));
                    traffic_number.setText(getResources().getString(R.string.traffic_digits_warning));
                    edit_text1.setBackgroundResource(R.drawable.roundedallsides_hares_red);
                } else if (edit_text1.getText().length() < 8) {
                    GTM manager = GTM.newInstance(RTA.getContext());
                    manager.FormValidation(getResources().getString(R.string.GA_invalid_input), getResources().getString(R.string.GA_traffic_file_number));
                    traffic_number.setTextColor(Color.RED);
                    traffic_number.setText(getResources().getString(R.string.traffic_digits_warning));
                    edit_text1.setBackgroundResource(R.drawable.roundedallsides_hares_red);
                } else {
                    // Resets the label and border left from an earlier failed attempt before the
                    // request starts.
                    traffic_number.setTextColor(Color.BLACK);
                    traffic_number.setText(getResources().getString(R.string.traffic_num));

                    edit_text1.setBackgroundResource(R.drawable.roundedallsides_hares);
                    progressDialog.show();
                    // The outcome arrives through onValidationSuccess or onValidationFailure; the
                    // returned flag is kept in trafficNoValid.
                    trafficNoValid = cvm.isValidTrafficNo(edit_text1.getText().toString());




                }
            }
        });
        // Check if user is logged in
        if (RTA.loggedin) {
            // Fill with last entered details
            DriverDetialsByTrafficNoEntity CurrentUser = CashUtils.GetUserLastLicense();
            // For logged-in users, prefills the traffic number of the last cached license; the
            // steps below may replace it.
            if (CurrentUser != null)
                edit_text1.setText(CurrentUser.getTrafficNo());
        }

        // Uses the first entry's plate number as the traffic number and presses the button.
        // onCreateView runs on the UI thread, so runOnUiThread runs the click at once. If the list
        // is null or empty, the exception is caught, the dialog is dismissed, and go_2_fine stays
        // true, because the reset only runs after the click.
        if (RTA.go_2_fine) {
            try {
                String tfn = RTA.vehicle_Fines_list.get(0).getPlateNo().toString();
                edit_text1.setText(tfn);

                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        System.out.println("the code is here perform click .");
                        view_fines.performClick();
                        RTA.go_2_fine = false;
                    }
                });
             } catch (Exception ex) {
                progressDialog.dismiss();
            }
        }

        // Runs after the prefill steps above, so a constructor number replaces any text they set.
        if(trafficsFileNumber != null){

            System.out.println("traffic file about to set data .... ");
            setData(trafficsFileNumber);
            trafficsFileNumber = null;
        }else{
            System.out.println("traffic file is null . . . ");
        }

        return root_view;
    }



    @Override
    public void onFineNumberSucces() {
      Log.d(TAG, "onFineNumberSucces: ");
    }

    @Override
    public void setMenuVisibility(final boolean visible) {
        super.setMenuVisibility(visible);
        if (visible) {
            shown = true;
        }
        else if (!visible) {
            shown = false;
        }
    }

    /**
     * Dismisses the dialog, records the analytics view and adds the current field text to the
     * traffic-number cache before branching on the ticket count. With tickets, the item is cached
     * and handed to the parent. With zero tickets, the congratulations pop-up is shown, and any
     * exception it raises is swallowed.
     */
    @Override
    public void onRetrieveFinesSuccess() {
     Log.d(TAG, "onRetrieveFinesSuccess: ");

        System.out.println("fine list" + fineItem.getTicketsList().size());
        Log.i("SUCCESS", "HOORAY!");
        progressDialog.dismiss();
        GTM manager = GTM.newInstance(getActivity());
        manager.TrackViewFines("Traffic Number");
        String new_traffic = String.valueOf(edit_text1.getText());
        System.out.println("traffic , the new traffic " + new_traffic);
        cash_this(new_traffic);
        if (fineItem.getTicketsList().size() != 0) {
            CacheUtils.configureCache(RTA.getContext());
            List<FineItem> myClassList333 = (List<FineItem>) CacheUtils.readObjectFile(
                    CACHE_FILE_FINES, new TypeToken<List<parking_vehicle>>() {
                    }.getType());
            List<FineItem> myFineItem = new ArrayList<>();
            if (fineItem != null)
                myFineItem.add(fineItem);

            // Overwrites the fines file with a one-element list holding the current fineItem, so
            // it keeps only the latest lookup.
            CacheUtils.writeObjectFile(CACHE_FILE_FINES, myFineItem);
            CacheUtils.configureCache(RTA.getContext());
            FragmentAddClicked1.onAddClicked(fineItem);


        } else {
            try {
                PopUp.uiShowError_Portraite(getActivity(),getResources().getString(R.string.Congratulations), getResources().getString(R.string.congrade_text));
            }catch (Exception ex){}

        }
    }

    /**
     * Adds a number to the cached traffic-number list unless an entry equal to it, ignoring case,
     * is already there; a missing file starts an empty list. For example, with "50012345" cached,
     * entering "50012345" writes the list back unchanged, while "50012346" is appended and the
     * list grows to 2.
     */
    private void cash_this(String new_traffic) {

        CacheUtils.configureCache(RTA.getContext());

        List<traffics> myClassList33 = (List<traffics>) CacheUtils.readObjectFile(
                CACHE_FILE_TRAFFIC_NUMBERS, new TypeToken<List<traffics>>() {
                }.getType());
        if (myClassList33 == null) {
            System.out.println("traffic , the array is null ");
            myClassList33 = new ArrayList<>();
        }

        boolean found = false;
        for (int i = 0; i < myClassList33.size(); i++) {
            if (myClassList33.get(i).getTraffic_number().equalsIgnoreCase(new_traffic))
                found = true;
        }
        if (!found)
            myClassList33.add(new traffics(new_traffic));
        System.out.println("traffic , the cashed array is " + myClassList33.size());
        System.out.println("traffic , the cashed array is " + myClassList33.toString());
        CacheUtils.writeObjectFile(CACHE_FILE_TRAFFIC_NUMBERS, myClassList33);
        CacheUtils.configureCache(RTA.getContext());
    }

    /**
     * Like onFineNumberFailure and onValidationFailure, dismisses the non-cancellable dialog
     * before the error pop-up so the screen becomes usable again.
     */
    @Override
    public void onRetrieveFinesFailure() {
        Log.d(TAG, "onRetrieveFinesFailure: ");
        progressDialog.dismiss();
        PopUp.uiShowError_Portraite(getActivity(), "","");
    }

    @Override
    public void onFineNumberFailure() {
        Log.d(TAG, "onFineNumberFailure: ");
        progressDialog.dismiss();
        PopUp.uiShowError_Portraite(getActivity(), "","");
    }

    /**
     * Validation passed, so the fine lookup starts for the same field text; its outcome comes back
     * through the FineNumberDelegate callbacks.
     */
    @Override
    public void onValidationSuccess() {
        Log.d(TAG, "onValidationSuccess: ");

        fineItem = fm.getFineItemByTrafficNo(edit_text1.getText().toString());
    }

    @Override
    public void onValidationFailure() {
        Log.d(TAG, "onValidationFailure: ");
        Log.i("FAILURE", "INVALID TRAFFIC NO");
        progressDialog.dismiss();
        PopUp.uiShowError_Portraite(getActivity(), "","");
    }

    public interface OnFragmentInteractionListener {
        public void onFragmentInteraction(Uri uri);
    }

    /**
     * Fills the field and presses the view-fines button as the user would. If it is called before
     * onCreateView, edit_text1 is still null, so the exception is caught and printed and nothing
     * else happens.
     */
    public void setData(String data) {
        try {
            edit_text1.setText(data);

            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    System.out.println("the code is here perform click .");
                    view_fines.performClick();
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
