/*
 * Lets the user look up a fine by its number, year and issuing source, then hands the result to
 * the parent fragment. The source list is fetched on the first tap of the drop-down through
 * LookupsModel, and its delegate callback fills the adapter in the user's language. The chosen
 * name is later mapped back to its beneficiaries code. Tapping the view-fines button validates all
 * three inputs, marks the failing ones in red and, when all pass, starts a ticket lookup through
 * FineModel. The FineNumberDelegate callbacks close the shared progress dialog and then cache and
 * forward the found FineItem, open a no-fines screen, or show an error pop-up.
 */
package com.cysaria.rtadubai.serviceDashboard.Vehicles;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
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
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.lifeofcoding.cacheutlislibrary.CacheUtils;
import com.cysaria.rtadubai.Interfaces.FineNumberDelegate;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.FineItem;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.FineSourceItem;
import com.cysaria.rtadubai.backend.Model.FineModel;
import com.cysaria.rtadubai.backend.Model.LookupsModel;
import com.cysaria.rtadubai.projectUtils.GoogleAnalytics.GTM;
import com.cysaria.rtadubai.projectUtils.Utils.CustomFontTextView;
import com.cysaria.rtadubai.projectUtils.Utils.CustomProgressDialog;
import com.cysaria.rtadubai.projectUtils.Utils.Fonts;
import com.cysaria.rtadubai.projectUtils.pop_ups.NotExpired;
import com.cysaria.rtadubai.projectUtils.pop_ups.PopUp;
import com.cysaria.rtadubai.sharedModels.parking_vehicle;
import com.weiwangcn.betterspinner.library.BetterSpinner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class Fine_number_fra extends Fragment implements FineNumberDelegate {
    /**
     * Argument keys that onCreate reads back into mParam1 and mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * One dialog per instance; each onCreateView replaces it with one bound to the current
     * activity.
     */
    private ProgressDialog progressDialog;
    private static final String[] COUNTRIES = new String[] {
            "Dubai", "AbuDhabi", "Sharjah","Alain"
    };
    BetterSpinner sourceSpinner;
    /**
     * Name of the cache file that onRetrieveFinesSuccess overwrites with a one-element list
     * holding the latest FineItem found.
     */
    public static final String CACHE_FILE_FINES = "cache_file_fines";
    /**
     * Parent fragment that receives the FineItem once a lookup finds tickets; set in onCreate.
     */
    public FragmentAddClicked FragmentAddClicked1;
    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment Fine_number_fra.
     */
    public static Fine_number_fra newInstance(String param1, String param2) {
        Fine_number_fra fragment = new Fine_number_fra();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        // Arguments go through the Bundle so they are restored with the fragment and can be read
        // in onCreate.
        fragment.setArguments(args);
        return fragment;
    }

    public Fine_number_fra() {
        // Required empty public constructor
    }
    CustomFontTextView plate_source, plate_year, plate_type;
    /**
     * Drop-down adapter built from fineSources after a successful load; kept so a recreated view
     * can reuse it instead of fetching again.
     */
    ArrayAdapter<String> adapter1;
    /**
     * True once adapter1 holds loaded sources; onCreateView uses it to decide which adapter the
     * spinner gets.
     */
    boolean platesource_adapter_set=false;
    EditText fine_num;
    EditText fine_year;
    CustomFontTextView viewFinesBtn,warning, warning2;
    /**
     * Sources in the order they were returned; adapter1 lists their names in the same order, so a
     * drop-down position indexes straight into this list.
     */
    ArrayList<FineSourceItem> fineSources= new ArrayList<FineSourceItem>();
    /**
     * Code of the last picked source, set on item click; the view-fines button looks the code up
     * again from the spinner text instead.
     */
    String fineSourceId;
    /**
     * Holds the object returned by the ticket lookup; onRetrieveFinesSuccess reads its ticket list
     * when the delegate fires.
     */
    FineItem fineItem = new FineItem();
    /**
     * Hides the keyboard for the focused view; any exception, such as the one caused by
     * getCurrentFocus returning null when nothing has focus, is swallowed, so callers need no
     * checks.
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
     * Walks the view tree depth first and gives every non-EditText view a touch listener that
     * hides the keyboard, so tapping outside a field closes it; returning false leaves the touch
     * to the view's own handling.
     */
    public void setupUI(View view) {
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
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be nested in a parent fragment that implements FragmentAddClicked,
        // because found fines are passed to it.
        FragmentAddClicked1 = (FragmentAddClicked) getParentFragment();
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }

    }
    /**
     * Sentinels meaning no source picked yet: item click sets one to the chosen name and blanks
     * the other, and the view-fines check passes only when neither holds its sentinel. For
     * example, an English user picking a source gives selSource = that name and selSourceAr = "".
     */
    String selSource="Select";
    String selSourceAr="اختر";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        View root_view = inflater.inflate(R.layout.fragment_fine_number_fra, container, false);
        // Not cancelable, so the user cannot dismiss it while a request is open; each delegate
        // callback dismisses it.
        progressDialog= CustomProgressDialog.ctor(getActivity());
        progressDialog.setCancelable(false);
        sourceSpinner=(BetterSpinner) root_view.findViewById(R.id.select_source);
        sourceSpinner.setTypeface(Fonts.getTypeFace(getActivity(),"metanormal"));
        // Arabic puts the drop-down arrow on the left, and all other locales put it on the right.
        if(RTA.getSharePrefrenceLocale(getActivity()).toLowerCase().equalsIgnoreCase("ar")) {
            sourceSpinner.setCompoundDrawablesWithIntrinsicBounds(R.drawable.m, 0, 0,0);
        } else
        {
            sourceSpinner.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.m,0);
        }
        setupUI(root_view.findViewById(R.id.rootview));
        warning=(CustomFontTextView)root_view.findViewById(R.id.warning_view);
        warning2=(CustomFontTextView)root_view.findViewById(R.id.warning_view2);
        sourceSpinner= (BetterSpinner) root_view.findViewById(R.id.select_source);
        // A recreated view gets the already loaded sources; before the first load the adapter is
        // empty and the first tap fetches the sources instead.
        if (!platesource_adapter_set) {
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_dropdown_item_1line);
            sourceSpinner.setAdapter(adapter);
        }
        else
        {

            if(adapter1!=null) {
                sourceSpinner.setAdapter(adapter1);
            }

        }
        sourceSpinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sources are loaded on the first click only
                if(!clicked) {
                    getFineSources();
                }
                else sourceSpinner.showDropDown();
            }
        });
        sourceSpinner.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Any locale other than en, ru or hi is treated as Arabic here, matching the check
                // in getFineSourceId.
                if(!RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("en") && !RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") &&
                        !RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi"))
                {
                    selSourceAr= parent.getItemAtPosition(position).toString();
                    selSource ="";
                }
                else
                {
                    selSource= parent.getItemAtPosition(position).toString();
                    selSourceAr="";
                }
                // The position indexes fineSources because adapter1 was built from that list in
                // the same order.
                fineSourceId=   fineSources.get(position).getBeneficiariesCode();
            }
        });
        // The FineModel reports lookup results back through this fragment's FineNumberDelegate
        // methods.
        final FineModel fm = new FineModel(getActivity());
        fm.setFineDelegate(this);
        plate_year=(CustomFontTextView)root_view.findViewById(R.id.plate_year);

        viewFinesBtn=(CustomFontTextView)root_view.findViewById(R.id.view_fines);
        viewFinesBtn.setTypeface(Fonts.getTypeFace(getActivity(), "metanormal"));
        // These labels above the fields double as error messages; they are the same views as
        // plate_source, plate_type and plate_year.
        final CustomFontTextView fineNumberTV=(CustomFontTextView)root_view.findViewById(R.id.plate_source);
        final CustomFontTextView fineSourceTV=(CustomFontTextView)root_view.findViewById(R.id.plate_type);
        final CustomFontTextView fineYearTV=(CustomFontTextView)root_view.findViewById(R.id.plate_year);
        viewFinesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GTM manger = GTM.newInstance(getActivity());
                // Empty text or the localized Select placeholder counts as no source chosen.
                if(sourceSpinner.getText().toString().equals(getResources().getString(R.string.Select)) || sourceSpinner.getText().toString().isEmpty())
                {
                    sourceSpinner.setBackgroundResource(R.drawable.roundedallsides_hares_red);
                    fineSourceTV.setTextColor(Color.RED);
                    manger.FormValidation(getResources().getString(R.string.GA_invalid_input),getResources().getString(R.string.GA_fine_source));
                }
                else {
                    sourceSpinner.setBackgroundResource(R.drawable.roundedallsides_hares);
                    fineSourceTV.setTextColor(Color.BLACK);
                }
                if(fine_num.getText().length() == 0)
                {
                    fineNumberTV.setTextColor(Color.RED);
                    fineNumberTV.setText(getResources().getString(R.string.fine_number_warning));
                    manger.FormValidation(getResources().getString(R.string.GA_invalid_input),getResources().getString(R.string.GA_fine_number));
                    fine_num.setBackgroundResource(R.drawable.roundedallsides_hares_red);
                }
                else {
                    fineNumberTV.setTextColor(Color.BLACK);
                    fineNumberTV.setText(getResources().getString(R.string.fine_num));
                    fine_num.setBackgroundResource(R.drawable.roundedallsides_hares);
                }
                Calendar c = Calendar.getInstance();
                // Fewer than four digits fails; a longer number cannot stay in the field, since
                // the text watcher clamps larger numbers to the current year.
                if(fine_year.getText().length() == 0 || fine_year.getText().length() < 4 )
                {
                    fineYearTV.setTextColor(Color.RED);
                    manger.FormValidation(getResources().getString(R.string.GA_invalid_input),getResources().getString(R.string.GA_fine_year));
                    fineYearTV.setText(getResources().getString(R.string.fine_year_warning));
                    fine_year.setBackgroundResource(R.drawable.roundedallsides_hares_red);
                }
                else
                {
                    if(Integer.parseInt(fine_year.getText().toString()) > c.get(Calendar.YEAR)) {
                        fineYearTV.setTextColor(Color.RED);
                        manger.FormValidation(getResources().getString(R.string.GA_invalid_input),getResources().getString(R.string.GA_fine_year));
                        fineYearTV.setText(getResources().getString(R.string.fine_invalid_year));
                        fine_year.setBackgroundResource(R.drawable.roundedallsides_hares_red);
                    }
                    else
                    {
                        fineYearTV.setTextColor(Color.BLACK);
                        fineYearTV.setText(getResources().getString(R.string.fine_year));
                        fine_year.setBackgroundResource(R.drawable.roundedallsides_hares);
                    }
                }
                // Repeats the checks as one condition because the blocks above only style the
                // form; the request starts only when the source, the number and a four-digit,
                // not-future year all pass.
                if (!selSource.equalsIgnoreCase("Select") && !selSourceAr.equalsIgnoreCase("اختر") && fine_num.getText().length() != 0 && fine_year.getText().length() == 4 && Integer.parseInt(fine_year.getText().toString()) <= c.get(Calendar.YEAR)) {
                    // Shown before the call; onRetrieveFinesSuccess or onRetrieveFinesFailure
                    // dismisses it.
                    progressDialog.show();
                    final String fineNumber = fine_num.getText().toString();
                    final String fineYear = fine_year.getText().toString();
                    // Maps the displayed name back to its code through fineSources, using the
                    // current locale.
                    final String fineSourceId = getFineSourceId(sourceSpinner.getText().toString());
                    // onRetrieveFinesSuccess later reads the ticket list of this same object.
                    fineItem=fm.getFineItemByTicketNo(fineNumber,fineYear,fineSourceId);


                }
            }
        });

        warning=(CustomFontTextView)root_view.findViewById(R.id.warning_view);
        plate_source=(CustomFontTextView)root_view.findViewById(R.id.plate_source);
        plate_type=(CustomFontTextView)root_view.findViewById(R.id.plate_type);

        plate_source.setTypeface(Fonts.getTypeFace(getActivity(), "metanormal"));
        plate_year.setTypeface(Fonts.getTypeFace(getActivity(), "metanormal"));
        plate_type.setTypeface(Fonts.getTypeFace(getActivity(), "metanormal"));
        fine_num=(EditText)root_view.findViewById(R.id.fine_nummm);
        fine_num.setTypeface(Fonts.getTypeFace(getActivity(), "metanormal"));
        fine_year=(EditText)root_view.findViewById(R.id.fine_year);
        fine_year.setTypeface(Fonts.getTypeFace(getActivity(), "metanormal"));
        // Left alignment for en, ru and hi, right alignment for Arabic; any other locale keeps the
        // layout's gravity.
        if(RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") ||
                RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi"))
        {
            fine_num.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
            fine_year.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
        }
        else if(RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("ar"))
        {
            fine_num.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
            fine_year.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
        }



        fine_num.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Hides the keyboard on a hardware Enter or the IME Done action; returning false
                // keeps the default action handling.
                if((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE))
                    hideSoftKeyboard(getActivity());
                return false;
            }
        });

        fine_year.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Same keyboard handling as for the fine number.
                if((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE))
                    hideSoftKeyboard(getActivity());
                return false;
            }
        });
        fine_year.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                // A focus change on any input hides the first warning; INVISIBLE keeps its space,
                // so the layout does not shift.
                warning.setVisibility(View.INVISIBLE);
            }
        });
        fine_year.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Years after the current one are replaced by the current year
                Calendar c = Calendar.getInstance();
                int y = c.get(Calendar.YEAR);
                if(fine_year.getText().length() > 0) {
                    if (Integer.parseInt(fine_year.getText().toString()) > y) {
                        // Setting the text fires this watcher again, but the new value equals the
                        // year, so it stops there. With a current year Y, typing any number above
                        // Y, such as a five-digit one, leaves Y in the field.
                        fine_year.setText("" + y);
                    }
                }
            }
        });


        fine_num.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                warning.setVisibility(View.INVISIBLE);
            }
        });
        sourceSpinner.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                warning.setVisibility(View.INVISIBLE);
            }
        });




        return root_view;
    }


    /**
     * Each warning helper shows one warning view and removes the other with GONE, so at most one
     * of them is visible.
     */
    void showWarning() {
        warning2.setVisibility(View.GONE);
        warning.setVisibility(View.VISIBLE);
    }

    void showWarning2() {
        warning.setVisibility(View.GONE);
        warning2.setVisibility(View.VISIBLE);
    }

    /**
     * Set to true only by onFineNumberSucces, so a failed load leaves it false and the next tap
     * fetches again.
     */
    boolean clicked=false;
    /**
     * Shows the dialog and requests the sources; the returned list becomes fineSources, which
     * onFineNumberSucces turns into drop-down names.
     */
    private final void getFineSources()
    {
        progressDialog.show();
        LookupsModel lm = new LookupsModel(getActivity());
        lm.setFineDelegate(this);
        fineSources = lm.getFineSourceList();

    }
    /**
     * Linear scan that matches the Arabic name for locales other than en, ru and hi and the
     * English name otherwise; the last match wins, and "" comes back when nothing matches.
     */
    private String getFineSourceId(String fineSourceName)
    {
        String id = "";
        for(int i =0;i<fineSources.size();i++)
        {
            if(!RTA.getSharePrefrenceLocale(getActivity().getApplicationContext()).equalsIgnoreCase("en") && !RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") &&
                    !RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi"))
            {
                if(fineSourceName.equals(fineSources.get(i).getBeneficiariesNameA()))
                {
                    id = fineSources.get(i).getBeneficiariesCode();
                }
            }
            else if(fineSourceName.equals(fineSources.get(i).getBeneficiariesNameE()))
            {
                id = fineSources.get(i).getBeneficiariesCode();
            }
        }
        return id;
    }

    /**
     * Runs when the source list has loaded: it builds the names in the user's language, installs
     * them on the spinner and opens the drop-down.
     */
    @Override
    public void onFineNumberSucces() {
        Log.i("Fine Sources",""+ fineSources.size());
        // Names in the same order as fineSources, so drop-down positions line up with list
        // indexes.
        final String[] fineSou = new String[fineSources.size()];
        // Locales containing "ar" get the Arabic names, and all others get the English ones.
        if(RTA.getSharePrefrenceLocale(getActivity()).toLowerCase().contains("ar"))
        {
            for(int i=0;i<fineSources.size();i++) {
                fineSou[i] = fineSources.get(i).getBeneficiariesNameA();
                Log.i("Fine Sources Name",fineSou[i]);
            }
        }
        else
        {
            for(int i=0;i<fineSources.size();i++) {
                fineSou[i] = fineSources.get(i).getBeneficiariesNameE();
                Log.i("Fine Sources Name",fineSou[i]);
            }
        }
        if (Looper.myLooper() == null)
            Looper.prepare();
        adapter1 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_dropdown_item_1line,fineSou);
        adapter1.notifyDataSetChanged();
        // The callback comes on the client's thread; the drop-down (showing after the first click) is the UI thread's.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                sourceSpinner.setAdapter(adapter1);
            }
        });
        // These flags mark the sources as loaded, so later taps and recreated views reuse
        // adapter1.
        platesource_adapter_set=true;
        clicked=true;
        progressDialog.dismiss();
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                sourceSpinner.showDropDown();
            }
        });


    }

    /**
     * Dismisses the dialog, records the lookup through GTM, and then branches on whether any
     * tickets came back.
     */
    @Override
    public void onRetrieveFinesSuccess() {
        Log.i("fine list",fineItem.getTicketsList().size()+"");
        Log.i("SUCCESS","HOORAY!");
        progressDialog.dismiss();
        GTM.newInstance(getActivity()).TrackViewFines("Fine Number");
        if(fineItem.getTicketsList().size()!=0)
        {
            // Overwrites the cache file with a one-element list holding this result before handing
            // it to the parent.
            CacheUtils.configureCache(getActivity());
            List<FineItem> myFineItem = (List) CacheUtils.readObjectFile(CACHE_FILE_FINES, new TypeToken<List<parking_vehicle>>(){}.getType());
            List<FineItem> myFineItem1 = new ArrayList<FineItem>();
            if(fineItem!=null) {
                myFineItem1.add(fineItem);

            }
            CacheUtils.writeObjectFile(CACHE_FILE_FINES, myFineItem1);
            CacheUtils.configureCache(getActivity());
            FragmentAddClicked1.onAddClicked(fineItem);
        }
        else
        {

            // With no tickets, opens the NotExpired screen with a message under the "fine" extra
            // and request code 20, sliding it in from the bottom.
            Intent intent = new Intent(getActivity(), NotExpired.class);
            intent.putExtra("fine", "You have no fines");
            startActivityForResult(intent,20);
            getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.defff);

        }
    }

    /**
     * Closes the dialog and shows the generic error pop-up, leaving the form as it was so the user
     * can try again.
     */
    @Override
    public void onRetrieveFinesFailure() {
        progressDialog.dismiss();
        PopUp.uiShowError_Portraite(getActivity(), "","");


    }

    /**
     * The source list failed to load: clicked stays false, so the next tap on the spinner fetches
     * again.
     */
    @Override
    public void onFineNumberFailure() {
        progressDialog.dismiss();
        PopUp.uiShowError_Portraite(getActivity(), "","");


    }

    public interface OnFragmentInteractionListener {
        public void onFragmentInteraction(Uri uri);
    }


}
