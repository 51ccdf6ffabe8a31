/*
 * Lets the user look up traffic fines by a licence number and the emirate that issued it. Tapping
 * the source spinner loads the emirate list once through LookupsModel, and its callback
 * onFineNumberSucces fills the spinner. Tapping the view-fines button checks both inputs, turns
 * the chosen name into its code and asks FineModel for the fines. The fragment is the delegate for
 * both models, so results come back through the FineNumberDelegate callbacks, which dismiss the
 * shared progress dialog. On success the number joins a cached list that feeds the autocomplete,
 * and a non-empty result is cached and passed to the parent fragment; otherwise a no-fines screen
 * opens.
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
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.lifeofcoding.cacheutlislibrary.CacheUtils;
import com.cysaria.rtadubai.Interfaces.FineNumberDelegate;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.EmirateItem;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.FineItem;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.license;
import com.cysaria.rtadubai.backend.Entity.renew_driver_lisence.DriverDetialsByTrafficNoEntity;
import com.cysaria.rtadubai.backend.Model.FineModel;
import com.cysaria.rtadubai.backend.Model.LookupsModel;
import com.cysaria.rtadubai.projectUtils.GoogleAnalytics.GTM;
import com.cysaria.rtadubai.projectUtils.Utils.CustomFontTextView;
import com.cysaria.rtadubai.projectUtils.Utils.CustomProgressDialog;
import com.cysaria.rtadubai.projectUtils.Utils.Fonts;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;
import com.cysaria.rtadubai.projectUtils.pop_ups.NotExpired;
import com.cysaria.rtadubai.projectUtils.pop_ups.PopUp;
import com.cysaria.rtadubai.sharedModels.parking_vehicle;
import com.weiwangcn.betterspinner.library.BetterSpinner;

import java.util.ArrayList;
import java.util.List;

public class Licence_number_fra extends Fragment implements FineNumberDelegate {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    public static final String CACHE_FILE_FINES = "cache_file_fines";
    /**
     * Cache file holding the list of previously searched licence numbers; read in onCreateView for
     * the autocomplete and updated in cash_this_license.
     */
    private static final String CASH_FILE_LICENSE_NUMBERS = "cache_file_license_number";
    /**
     * Each instance has its own dialog. It is recreated with each onCreateView.
     */
    private ProgressDialog progressDialog;
    /**
     * Placeholder values meaning no source is chosen yet; picking an item stores its name in the
     * field for the current language and sets the other to an empty string, which the request
     * check in the view-fines click relies on.
     */
    String selSource = "Select";
    String selSourceAr = "اختر";
    /**
     * Set once the sources adapter has been built, so a recreated view reuses adapter1 instead of
     * an empty adapter.
     */
    boolean licensesource_adapter_set = false;
    ArrayAdapter<String> adapter1;
    /**
     * Set after the sources load, so later taps on the spinner do not start another lookup.
     */
    boolean clicked = false;
    /**
     * Replaced by the value FineModel returns when a search starts; onRetrieveFinesSuccess reads
     * its ticket list.
     */
    FineItem fineItem = new FineItem();
    TextView licence_num,licence_source,warning,warning2;

    AutoCompleteTextView fine_num, fine_year;
    BetterSpinner textView;
    LookupsModel lm;
    /**
     * Filled from LookupsModel.getEmiratesList and read both to build the spinner items and to map
     * a chosen name back to its code.
     */
    ArrayList<EmirateItem> licenseSources = new ArrayList<>();
    FineModel fm;
    /**
     * Parent fragment set in onCreate; receives the fine result when tickets were found.
     */
    public FragmentAddClicked FragmentAddClicked1;
    private String mParam1;
    private String mParam2;
    /**
     * Static, so it is shared by every instance and shows whether the most recently toggled
     * instance has its menu visible.
     */
    public static boolean license_show = false;

    /**
     * Stores the two strings as arguments; onCreate reads them back into mParam1 and mParam2.
     */
    public static Licence_number_fra newInstance(String param1, String param2) {
        Licence_number_fra fragment = new Licence_number_fra();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }    public static void hideSoftKeyboard(Activity activity) {

        // Does nothing for a null activity; if no view has focus, getCurrentFocus returns null and
        // the exception that follows is swallowed by the empty catch.
        if (activity != null) {
            try {
                InputMethodManager inputMethodManager =
                        (InputMethodManager) activity.getSystemService(
                                Activity.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(
                        activity.getCurrentFocus().getWindowToken(), 0);
            } catch (Exception e) {
            }
        }
    }

    public Licence_number_fra() {
        // Required empty public constructor
    }

    @Override
    public void setMenuVisibility(boolean visible) {
        super.setMenuVisibility(visible);
        // Mirrors the visibility flag into the static license_show each time the host toggles this
        // fragment's menu.
        if (visible) {
            license_show = true;
        } else if (!visible) {
            license_show = false;
        }
    }
    public void setupUI(View view) {
        // Walks the view tree from the given view and gives each view that is not an EditText a
        // touch listener that hides the keyboard; returning false leaves the touch unconsumed, so
        // buttons and spinners still get it.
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
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The parent must implement FragmentAddClicked or this cast throws; with no parent the
        // field is null, and onRetrieveFinesSuccess later calls it.
        FragmentAddClicked1 = (FragmentAddClicked) this.getParentFragment();
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root_view = inflater.inflate(R.layout.fragment_licence_number_fra, container, false);

        textView = (BetterSpinner) root_view.findViewById(R.id.select_source);
        textView.setTypeface(Fonts.getTypeFace(getActivity(), "metanormal"));
        // In Arabic the dropdown icon goes on the left side, and otherwise on the right.
        if (RTA.getSharePrefrenceLocale(getActivity()).toLowerCase().equalsIgnoreCase("ar")) {
            textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.m, 0, 0, 0);
        } else {
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.m, 0);
        }

        // After the sources have loaded, a rebuilt view gets the filled adapter; before that it
        // gets an empty one until the first tap loads the list.
        if (licensesource_adapter_set) {
            if (adapter1 != null)
                textView.setAdapter(adapter1);
        } else {
            ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(),
                    android.R.layout.simple_dropdown_item_1line);
            textView.setAdapter(adapter);
        }

        setupUI(root_view.findViewById(R.id.rootview));
        warning= (TextView)root_view.findViewById(R.id.warning_view);
        warning2= (TextView)root_view.findViewById(R.id.warning_view2);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The lookup runs only until the first success sets clicked, and the list is then
                // kept in adapter1.
                if (!clicked)
                    getLicenseSources();
            }
        });
        fm = new FineModel(getActivity());
        fm.setFineDelegate(this);
        // Created here for each new view, so getLicenseSources and the callbacks always use the
        // dialog of the current view.
        progressDialog = CustomProgressDialog.ctor(getActivity());
        progressDialog.setCancelable(false);
        fine_num = (AutoCompleteTextView) root_view.findViewById(R.id.licence_numm);
        fine_num.setTypeface(Fonts.getTypeFace(getActivity().getApplicationContext(), "metanormal"));
        // Left-aligns input for English, Russian and Hindi and right-aligns it for Arabic; other
        // locales keep the layout's gravity.
        if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("en") ||
                RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
            fine_num.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        } else if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("ar")) {
            fine_num.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        }
        // Same view id as fine_num, so licence_num is the input field itself; the search and the
        // cache both read the typed number through it.
        licence_num = (TextView) root_view.findViewById(R.id.licence_numm);
        licence_source = (TextView) root_view.findViewById(R.id.licence_source);
        licence_source.setTypeface(Fonts.getTypeFace(getActivity(), "metanormal"));

        final CustomFontTextView view_fines = (CustomFontTextView) root_view.findViewById(R.id.pay__pay);
        fine_num.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A hardware Enter key or the Done or Next IME action hides the keyboard;
                // returning false lets the default action still run.
                if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE) || (actionId == EditorInfo.IME_ACTION_NEXT)) {
                    hideSoftKeyboard(getActivity());
                }
                return false;
            }
        });

        view_fines.setTypeface(Fonts.getTypeFace(getActivity(), "metanormal"));
        final CustomFontTextView licenceNum, licenceSource;
        licenceNum = (CustomFontTextView) root_view.findViewById(R.id.licence_num);
        licenceSource = (CustomFontTextView) root_view.findViewById(R.id.licence_source);

        textView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Example: in English, choosing an emirate sets selSource to its name and
                // selSourceAr to an empty string, so neither field equals its placeholder anymore.
                if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("en") ||
                        RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
                    selSource = parent.getItemAtPosition(position).toString();
                    selSourceAr = "";
                } else {
                    selSourceAr = parent.getItemAtPosition(position).toString();
                    selSource = "";
                }
            }
        });
        view_fines.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GTM manager = GTM.newInstance(getActivity());
                // This check only marks the source field red or black; whether a request is sent
                // is decided further down.
                if (textView.getText().length() == 0 || textView.getText().toString().equals(getResources().getString(R.string.Select))) {
                    licenceSource.setTextColor(Color.RED);
                    manager.FormValidation(getResources().getString(R.string.GA_invalid_input), getResources().getString(R.string.GA_license_source));
                    textView.setBackgroundResource(R.drawable.roundedallsides_hares_red);
                } else {
                    licenceSource.setTextColor(Color.BLACK);
                    textView.setBackgroundResource(R.drawable.roundedallsides_hares);
                }
                if (fine_num.getText().length() == 0) {
                    licenceNum.setTextColor(Color.RED);
                    manager.FormValidation(getResources().getString(R.string.GA_invalid_input), getResources().getString(R.string.GA_license_number));
                    licenceNum.setText(getResources().getString(R.string.license_num_warning));
                    fine_num.setBackgroundResource(R.drawable.roundedallsides_hares_red);
                } else {
                    licenceNum.setTextColor(Color.BLACK);
                    licenceNum.setText(getResources().getString(R.string.Licence_num));
                    fine_num.setBackgroundResource(R.drawable.roundedallsides_hares);
                }

                // A request goes out only after an item was picked and the number is not empty;
                // before any pick both fields hold their placeholders and the first test fails.
                if (!selSource.equalsIgnoreCase("Select") && !selSourceAr.equalsIgnoreCase("اختر")) {
                    if (fine_num.getText().length() != 0) {
                        progressDialog.show();
                        String licenseNo = licence_num.getText().toString();
                        // Returns an empty code when the shown text matches no loaded source name.
                        String licenseSourceCode = getLicenseSourceCode(textView.getText().toString());
                        // FineModel calls back through onRetrieveFinesSuccess or
                        // onRetrieveFinesFailure, and both dismiss the dialog shown above.
                        fineItem = fm.getFineItemByLicenseNo(licenseNo, licenseSourceCode);
                    }
                }
            }
        });


        CacheUtils.configureCache(getActivity());
        // Builds the autocomplete from the cached licence list; a missing cache file gives null,
        // which becomes an empty list.
        List<license> myClassListt = (List<license>) CacheUtils.readObjectFile(CASH_FILE_LICENSE_NUMBERS, new TypeToken<List<license>>() {
        }.getType());
        if (myClassListt == null)
            myClassListt = new ArrayList<>();

        ArrayList<String> licesnse = new ArrayList<>();

        for (int i = 0; i < myClassListt.size(); i++) {
            licesnse.add(myClassListt.get(i).getLicense_number());
        }

        fine_num.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_dropdown_item_1line, licesnse));
        fine_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fine_num.showDropDown();
            }
        });
        fine_num.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Hides the first warning on any focus change, whether the field gains or loses
                // focus.
                warning.setVisibility(View.INVISIBLE);
            }
        });
        textView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                warning.setVisibility(View.INVISIBLE);
            }
        });

        // For a signed-in user, the number of the last licence stored by CashUtils is filled into
        // the input when one exists.
        if (RTA.loggedin) {
            DriverDetialsByTrafficNoEntity CurrentUserLicense = CashUtils.GetUserLastLicense();
            if (CurrentUserLicense != null)
                licence_num.setText(CurrentUserLicense.getLicenseNo().toString());
        }

        return root_view;
    }
    private final void getLicenseSources() {
        // The dialog stays up until onFineNumberSucces or onFineNumberFailure dismisses it.
        progressDialog.show();
        LookupsModel lm = new LookupsModel(getActivity());
        lm.setFineDelegate(this);
        // The callback builds the spinner from licenseSources, so the list assigned here is the
        // one shown.
        licenseSources = lm.getEmiratesList();
    }

    //receiving the unique code of the entered source.
    private String getLicenseSourceCode(String licenseSourceName) {
        // The loop has no break, so if two sources share a name the last match wins; an empty list
        // or no match returns the empty string.
        String code = "";
        //trying to find the selected source code by matching its name in the current language
        for (int i = 0; i < licenseSources.size(); i++) {
            // In English, Russian and Hindi the name is matched against the English description,
            // and in any other locale against the Arabic one.
            if (RTA.getSharePrefrenceLocale(getActivity().getApplicationContext()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
                if (licenseSourceName.equals(licenseSources.get(i).getDescriptionE())) {
                    code = licenseSources.get(i).getCode();
                }
            } else {
                if (licenseSourceName.equals(licenseSources.get(i).getDescriptionA())) {
                    code = licenseSources.get(i).getCode();
                }
            }
        }
        return code;
    }

    /**
     * The two warnings are shown one at a time: showing one hides the other with GONE.
     */
    void showWarning(){
        warning2.setVisibility(View.GONE);
        warning.setVisibility(View.VISIBLE);
    }
    void showWarning2(){
        warning.setVisibility(View.GONE);
        warning2.setVisibility(View.VISIBLE);
    }




    //populating the spinner once the list of license sources has been received
    @Override
    public void onFineNumberSucces() {
        Log.i("Fine Sources", "" + licenseSources.size());
        //receiving the list of source names
        String[] licSou = new String[licenseSources.size()];
        // Any locale tag that contains "ar" shows the Arabic descriptions, and every other locale
        // shows the English ones, in the same order as licenseSources.
        if (RTA.getSharePrefrenceLocale(getActivity()).toLowerCase().contains("ar")) {
            //converting list of license sources from arraylist object to array of string
            for (int i = 0; i < licenseSources.size(); i++) {
                licSou[i] = licenseSources.get(i).getDescriptionA();
                Log.i("License Sources Name", licSou[i]);
            }
        } else {
            for (int i = 0; i < licenseSources.size(); i++) {
                licSou[i] = licenseSources.get(i).getDescriptionE();
                Log.i("License Sources Name", licSou[i]);
            }
        }

        // Looper.prepare throws if the thread already has a looper, so it runs only when the
        // current thread has none.
        if (Looper.myLooper() == null) { Looper.prepare(); }
        //updating the spinner adapter; falls back to the UI thread if setting it here fails
        adapter1 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_dropdown_item_1line, licSou);
        adapter1.notifyDataSetChanged();
        // If setting the adapter on this thread throws, the same call is retried on the UI thread,
        // and a second failure is ignored.
        try {
            textView.setAdapter(adapter1);
        } catch (Exception e) {
if (getActivity()!=null)
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        textView.setAdapter(adapter1);
                    } catch (Exception e) {}

                }
            });
        }
        // Marks the sources as loaded, so rebuilt views reuse adapter1 and later spinner taps skip
        // the lookup.
        licensesource_adapter_set = true;
        clicked = true;
        progressDialog.dismiss();

if (getActivity()!=null)
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Opens the list at once on the UI thread, so the tap that started the load also
                // shows the choices.
                textView.showDropDown();
            }
        });

    }


    @Override
    public void onRetrieveFinesSuccess() {
        Log.i("fine list", "" + fineItem.getTicketsList().size());
        Log.i("SUCCESS", "HOORAY!");
        GTM.newInstance(getActivity()).TrackViewFines("License Number");

        // The searched number is cached even when no tickets come back, so it appears in the
        // autocomplete next time.
        cash_this_license(licence_num.getText().toString());
        System.out.println("license , the new license is  " + licence_num.getText().toString());

        progressDialog.dismiss();
        // Tickets found: the cache file is rewritten with a list holding only this result, and the
        // result goes to the parent fragment. No tickets: the no-fines activity opens with request
        // code 20 and a bottom slide-in animation.
        if (fineItem.getTicketsList().size() != 0) {
            CacheUtils.configureCache(getActivity());
            List<FineItem> myFineItem = (List<FineItem>) CacheUtils.readObjectFile(CACHE_FILE_FINES, new TypeToken<List<parking_vehicle>>() {
            }.getType());
            List<FineItem> myFineItem1 = new ArrayList<>();

            if (fineItem != null) {

                myFineItem1.add(fineItem);
            }
            CacheUtils.writeObjectFile(CACHE_FILE_FINES, myFineItem1);
            CacheUtils.configureCache(getActivity());
            FragmentAddClicked1.onAddClicked(fineItem);
        } else {
            Intent intent = new Intent(getActivity(), NotExpired.class);
            intent.putExtra("fine", "You have no fines");
            startActivityForResult(intent, 20);
if (getActivity()!=null)
            getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.defff);
        }
    }private void cash_this_license(String s) {
        // Reads the cached list, or starts a new one when the file is missing, and compares
        // numbers without regard to case. Example: with "ab123" cached, searching "AB123" adds
        // nothing, but the list is still written back.
        if (getActivity() != null)
            CacheUtils.configureCache(getActivity());
        List<license> myClassList = (List<license>) CacheUtils.readObjectFile(CASH_FILE_LICENSE_NUMBERS, new TypeToken<List<license>>() {
        }.getType());
        if (myClassList == null) {
            System.out.println("license , the new license to cash is  " + s);
            myClassList = new ArrayList<>();
        }
        boolean found = false;
        for (int i = 0; i < myClassList.size(); i++) {
            if (myClassList.get(i).getLicense_number().equalsIgnoreCase(s.toString())) {
                found = true;
            }
        }


        if (found == false) {
            System.out.println("license , the new licesnse not found is not found ");
            myClassList.add(new license(s));
        }
        System.out.println("license , the new cash file  " + myClassList);
        CacheUtils.writeObjectFile(CASH_FILE_LICENSE_NUMBERS, myClassList);
        CacheUtils.configureCache(getActivity());

    }


    @Override
    public void onRetrieveFinesFailure() {
        // Closes the dialog that the search opened and shows the portrait error pop-up;
        // onFineNumberFailure below does the same for the sources lookup, so the spinner can be
        // tapped again, because clicked stays false.
        progressDialog.dismiss();
        PopUp.uiShowError_Portraite(getActivity(), "", "");
    }

    @Override
    public void onFineNumberFailure() {
        progressDialog.dismiss();
        PopUp.uiShowError_Portraite(getActivity(), "", "");
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

}
