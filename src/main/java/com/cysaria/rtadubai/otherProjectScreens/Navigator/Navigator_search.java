/*
 * Shows a search box whose text filters one of several sources, then passes the chosen place to a
 * loadRoutes callback as coordinates, a display name and a category tag. Type 1 sends typed text
 * to a Google Places autocomplete adapter. Type 2 queries a remote point-of-interest service
 * through GetPOItask. Type 3 filters the rtaLocationItems list in memory. The Navigator_Screen
 * constructor sets Type 100, so only Track_ListView_updates and Update_List_Data run, filtering
 * the list passed in as user_data_object. Text watchers registered in onCreateView drive the
 * searches, and the click handlers index by row position into the same filtered lists those
 * watchers build. The GoogleApiClient is built in onCreateView, connected in onResume and
 * disconnected in onPause, and the voice button fills the search box through onActivityResult,
 * which fires the same watchers.
 */
package com.cysaria.rtadubai.otherProjectScreens.Navigator;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.cysaria.rtadubai.Interfaces.loadRoutes;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.RTALocationItem;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.kiosk_center;
import com.cysaria.rtadubai.otherProjectScreens.Point_of_Interest.POI_item;
import com.cysaria.rtadubai.otherProjectScreens.Point_of_Interest.search_adapter;
import com.cysaria.rtadubai.projectUtils.Utils.CustomFontTextView;
import com.cysaria.rtadubai.projectUtils.Utils.RecyclerItemClickListener;
import com.cysaria.rtadubai.projectUtils.Utils.ServiceCall;
import com.cysaria.rtadubai.projectUtils.pop_ups.PopUp;
import com.cysaria.rtadubai.serviceDashboard.Vehicles.Test_center.test_center;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Navigator_search extends Fragment implements GoogleApiClient.OnConnectionFailedListener,
        GoogleApiClient.ConnectionCallbacks {

    /**
     * Southwest and northeast corners, passed as the bounds argument to PlacesAutoCompleteAdapter
     * in the Type 1 branch.
     */
    private static final LatLngBounds BOUNDS = new LatLngBounds(new LatLng(22.009692, 54.833981), new LatLng(26.219932, 55.405270));
    /**
     * RecyclerView used by Types 1 and 3; Type 2 and the screen mode show their rows in the
     * ListView search_list instead.
     */
    private RecyclerView SearchList;
    private ImageView back;
    private View contentView;
    private CustomFontTextView text;
    private LinearLayoutManager mLinearLayoutManager;
    private PlacesAutoCompleteAdapter mAutoCompleteAdapter;
    private GoogleApiClient mGoogleApiClient;
    private EditText search;
    /**
     * Latest POI results, replaced in GetPOItask.onPostExecute and read by the POI click handlers,
     * whose row index must match the adapter built from this same list.
     */
    private ArrayList<POI_item> search_data;
    private search_adapter searchAdapter;
    private ListView search_list;
    /**
     * Most recent POI request, kept so that a new query and onDetach can cancel it; a cancelled
     * task does not reach onPostExecute, so an older response cannot replace search_data after a
     * newer query has started.
     */
    private GetPOItask getPOItask;
    private ProgressBar progressBar;
    private ImageView recorder;
    private ImageView search_image;
    /**
     * Request code for the speech recognizer; onActivityResult only acts on results carrying this
     * value.
     */
    private final int REQ_CODE_SPEECH_INPUT = 100;
    /**
     * Selects the search source in onCreateView: 1, 2 and 3 each have a branch, and any other
     * value, such as the 100 set by the screen constructor or the 0 left by the empty constructor,
     * runs none of them.
     */
    public int Type;
    private loadRoutes loadRoutes;
    /**
     * Non-null only through the screen constructor; it decides which list Update_List_Data filters
     * and which list the click handler in Track_ListView_updates reads.
     */
    private Navigator_Screen SelectedScreen;

    /**
     * Filtered results for the screen mode. Update_List_Data replaces all three on each text
     * change and fills only the one matching SelectedScreen, so a clicked row position maps to the
     * same index in that list.
     */
    ArrayList<test_center> vehicle_test_center_list_updated = new ArrayList<>();
    ArrayList<kiosk_center> kiosks_centers_updated = new ArrayList<>();
    ArrayList<RTALocationItem> RTA_locations_items_updated = new ArrayList<>();

    /**
     * Full list for Type 3, read on each keystroke to build the filtered rows; this class never
     * modifies it.
     */
    private ArrayList<RTALocationItem> rtaLocationItems = new ArrayList<>();

    /**
     * List supplied with the screen constructor; Update_List_Data casts it to the list type
     * implied by SelectedScreen, so the caller must pass kiosk_center, RTALocationItem or
     * test_center items to match.
     */
    private Object user_data_object;

    //Constructor
    public Navigator_search() {
        // Required empty public constructor
    }

    /**
     * Sets up the Type-driven search. When the framework recreates a fragment it uses the empty
     * constructor, and then Type stays 0 and loadRoutes stays null.
     */
    @SuppressLint("ValidFragment")
    public Navigator_search(int Type, ArrayList<RTALocationItem> rtaLocationItems, com.cysaria.rtadubai.Interfaces.loadRoutes loadRoutes) {
        this.Type = Type;
        this.rtaLocationItems = rtaLocationItems;
        this.loadRoutes = loadRoutes;
        // A null SelectedScreen makes onCreateView skip Track_ListView_updates and hide search_list
        // unless it lists points of interest (Type 2).
        SelectedScreen  = null;

    }

    /**
     * Sets up the screen mode. Type 100 skips all three Type branches, so onCreateView only wires
     * search_list through Track_ListView_updates.
     */
    @SuppressLint("ValidFragment")
    public Navigator_search(Navigator_Screen user_selection, com.cysaria.rtadubai.Interfaces.loadRoutes loadRoutes, Object user_data_object) {
        this.SelectedScreen = user_selection;
        this.loadRoutes = loadRoutes;
        this.Type = 100;
        this.user_data_object = user_data_object;
    }

    //Methode to hide the key pad
    public static void hideSoftKeyboard(Activity activity) {

        // If no view has focus, getCurrentFocus returns null; the resulting exception is caught
        // and printed, so the call just returns without hiding anything.
        if (activity != null) {
            try {
                InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);

            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
    }

    /**
     * @return nothing
     * @inputs: nothing
     * @Objective : initializing the UI
     */
    private void findViews() {
        // Must run after contentView is inflated. Both the English and Arabic layouts have to
        // supply every id looked up here, because each result is used without a null check.
        SearchList = (RecyclerView) contentView.findViewById(R.id.searchlist);
        search = (EditText) contentView.findViewById(R.id.searchEdit);
        back = (ImageView) contentView.findViewById(R.id.backimage);
        text = (CustomFontTextView) contentView.findViewById(R.id.click_text);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow delegates to the activity's normal back handling.
                getActivity().onBackPressed();
            }
        });
        recorder = (ImageView) contentView.findViewById(R.id.recorder);
        search_image = (ImageView) contentView.findViewById(R.id.search);
        // Tapping the label clicks the back image, so both share one back action.
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back.performClick();
            }
        });
        progressBar = (ProgressBar) contentView.findViewById(R.id.search_progress);
    }

    /**
     * Called when the fragment is detached from its current activity.
     * This is called after {@link #onDestroy()}.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        // Cancelling the pending POI request keeps its onPostExecute from running and touching
        // views after the fragment has left its activity.
        if (getPOItask != null) {
            getPOItask.cancel(true);
        }
    }

    /**
     * @return nothing
     * @inputs: initializing the screen setup
     * @Objective : dynamac UI setup
     */
    //Setting up the user UI
    public void setupUI(View view) {
        // Set up touch listener for non-text box views to hide keyboard.
        if (!(view instanceof EditText)) {
            // Returning false leaves the touch unconsumed, so buttons and lists still receive it
            // after the keyboard is hidden. EditText views are skipped, so touching the search box
            // does not dismiss the keyboard.
            view.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    hideSoftKeyboard(getActivity());
                    return false;
                }
            });
        }

        //If a layout container, iterate over children and seed recursion.
        if (view instanceof ViewGroup) {
            // Walks the whole view tree depth first. For a root with a back image and the search
            // box as children, the root and the image get the listener and the EditText does not.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {

                View innerView = ((ViewGroup) view).getChildAt(i);
                setupUI(innerView);
            }
        }
    }

    /**
     * @return The View for the fragment's UI, or null.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        buildGoogleApiClient();

        // The Google client is built above because the Type 1 adapter takes it at construction.
        // RTA.lang 0 picks the English layout, and any other value picks the Arabic one.
        if (RTA.lang == 0) {
            contentView = inflater.inflate(R.layout.fragment_navigator_search, container, false);
        } else {
            contentView = inflater.inflate(R.layout.fragment_navigator_search_ar, container, false);
        }

        // Applied to the freshly inflated tree so that every non-text view hides the keyboard on
        // touch.
        setupUI(contentView);

        findViews();

        // Tints the spinner that GetPOItask shows while a query runs; this relies on findViews
        // having set progressBar.
        progressBar.getIndeterminateDrawable().setColorFilter(0xFFEE3C41, PorterDuff.Mode.MULTIPLY);

        // Hides the keyboard, then starts speech recognition; onActivityResult writes the first
        // recognized result into the search box.
        recorder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSoftKeyboard(getActivity());
                promptSpeechInput();
            }
        });


        // Type 1: rows come from PlacesAutoCompleteAdapter, which receives the Google client, the
        // bounds and loadRoutes, and gets its data through its own filter, called from the text
        // watcher below.
        if (Type == 1) {
            List<Integer> FilterList = new ArrayList<Integer>();
            FilterList.add(1005);
            AutocompleteFilter filter = new AutocompleteFilter.Builder().setTypeFilter(0).build();

            System.out.println("her1");
            System.out.println("Navigator_search.onCreateView  , Places search");
            mAutoCompleteAdapter = new PlacesAutoCompleteAdapter(getActivity(),
                    R.layout.search_list_item,
                    mGoogleApiClient,
                    BOUNDS,
                    null,
                    loadRoutes);


            mLinearLayoutManager = new LinearLayoutManager(getActivity());
            SearchList.setLayoutManager(mLinearLayoutManager);
            SearchList.setAdapter(mAutoCompleteAdapter);

            search.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Empty text is not sent to the filter, so clearing the box leaves the last
                    // suggestions in place; in that case a toast appears only when the client is
                    // not connected.
                    if (!s.toString().equals("")) {
                        System.out.println("here 2");
                        mAutoCompleteAdapter.getFilter().filter(s.toString());
                    } else if (!mGoogleApiClient.isConnected()) {
                        Toast.makeText(getActivity(), "Google API not connected", Toast.LENGTH_SHORT).show();
                        Log.e(Constants.PlacesTag, "Google API not connected");
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

        } else if (Type == 2) {
            // Type 2: results come from GetPOItask and appear in search_list, which is made
            // visible here; the block at the end of onCreateView leaves it visible because Type is
            // 2.
            System.out.println("Navigator_search.onCreateView , POI search");
            search_list = (ListView) contentView.findViewById(R.id.search_list);

            search_list.setVisibility(View.VISIBLE);
            search_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Row i indexes search_data, the list the current adapter was built from. The
                    // Y coordinate fills the second argument and X the fourth, the name follows
                    // RTA.lang, and a parse failure in Double.valueOf is caught and printed.
                    if (RTA.lang == 0) {
                        try {
                            loadRoutes.loadRoutes(0.0, Double.valueOf(search_data.get(i).getY_coordination()), 0.0,
                                    Double.valueOf(search_data.get(i).getX_coordination()), search_data.get(i).getName(), search_data.get(i).getCategory());
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } else {
                        try {
                            loadRoutes.loadRoutes(0.0, Double.valueOf(search_data.get(i).getY_coordination()), 0.0,
                                    Double.valueOf(search_data.get(i).getX_coordination()), search_data.get(i).getAr_name(), search_data.get(i).getCategory());
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                }
            });

            search.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Queries start at three characters. Typing "mal" sends a request for "mal",
                    // while deleting back to "ma" cancels any pending request and puts the search
                    // icon back in place of the spinner.
                    if (s.toString().length() > 2) {
                        // The earlier request is cancelled before the new one starts, so only the
                        // latest text can fill search_data.
                        if (getPOItask != null) {
                            getPOItask.cancel(true);
                        }
                        if (search.getText().toString().length() > 0) {
                            try {
                                // Action 0 selects the name search in GetPOItask, using the
                                // current text as the query.
                                getPOItask = new GetPOItask(0, search.getText().toString());
                                getPOItask.execute();
                            } catch (Exception ex) {

                            }
                        }else if(search.getText().toString().equalsIgnoreCase("")) {
                            System.out.println("clear search");
                            search_data = new ArrayList<POI_item>();

                        }
                    } else {
                        if (getPOItask != null) {
                            getPOItask.cancel(true);
                        }

                        progressBar.setVisibility(View.GONE);
                        search_image.setVisibility(View.VISIBLE);

                    }
                }
            });

        } else if (Type == 3) {
            // Type 3: the adapter starts with an empty list, so no rows show until text is typed.
            // Each change then filters rtaLocationItems by a case-insensitive substring of the
            // centre name in the current language.
            System.out.println("Navigator_search.onCreateView , locations search");

            mLinearLayoutManager = new LinearLayoutManager(getActivity());

            SearchList.setLayoutManager(mLinearLayoutManager);
            final rtaLocationAdapter rtaLocationAdapter = new rtaLocationAdapter(getActivity(), new ArrayList<RTALocationItem>());

            SearchList.setAdapter(rtaLocationAdapter);

            search.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Empty text leaves the last filtered rows showing. For items named "North
                    // Centre" and "South Centre", typing "centre" keeps both and "nor" keeps only
                    // the first.
                    if (!s.toString().equals("")) {
                        ArrayList<RTALocationItem> temp = new ArrayList<>();
                        if (RTA.lang == 0) {
                            for (int i = 0; i < rtaLocationItems.size(); i++) {
                                if (rtaLocationItems.get(i).getCenterName().toLowerCase().contains(s.toString().toLowerCase())) {
                                    temp.add(rtaLocationItems.get(i));
                                }
                            }
                        } else {
                            for (int i = 0; i < rtaLocationItems.size(); i++) {
                                if (rtaLocationItems.get(i).getCenterNameAr().toLowerCase().contains(s.toString().toLowerCase())) {
                                    temp.add(rtaLocationItems.get(i));
                                }
                            }
                        }

                        rtaLocationAdapter.setRtaLocationItems(temp);
                        rtaLocationAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            // The click handlers read the adapter's current list rather than rtaLocationItems, so
            // position refers to the filtered rows on screen. Latitude fills the second argument
            // and longitude the fourth, the category is empty, and any failure is ignored; the two
            // handlers differ only in which name they pass.
            if (RTA.lang == 0) {
                SearchList.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {

                        try {
                            loadRoutes.loadRoutes(0.0, Double.valueOf(rtaLocationAdapter.getRtaLocationItems().get(position).getLatitude()), 0.0,
                                    Double.valueOf(rtaLocationAdapter.getRtaLocationItems().get(position).getLongitude()), rtaLocationAdapter.getRtaLocationItems().get(position).getCenterName(), "");
                        } catch (Exception ex) {

                        }
                    }
                }));

            } else {
                SearchList.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        try {

                            loadRoutes.loadRoutes(0.0, Double.valueOf(rtaLocationAdapter.getRtaLocationItems().get(position).getLatitude()), 0.0,
                                    Double.valueOf(rtaLocationAdapter.getRtaLocationItems().get(position).getLongitude()), rtaLocationAdapter.getRtaLocationItems().get(position).getCenterNameAr(), "");
                        } catch (Exception ex) {
                        }
                    }
                }));
            }
        }

        // The list is only made visible here. Rows appear once the first text change calls
        // Update_List_Data, because no adapter is set before then.
        if (SelectedScreen!=null) {
            System.out.println("Navigator_search.onCreateView , list seacrh and the selected screen is : "+SelectedScreen.toString());
            search_list = (ListView) contentView.findViewById(R.id.search_list);
            search_list.setVisibility(View.VISIBLE);

            Track_ListView_updates();

        }
        else {
            search_list = (ListView) contentView.findViewById(R.id.search_list);
            if (Type != 2)
                search_list.setVisibility(View.GONE);
            System.out.println("Navigator_search.onCreateView , the selected screen is null ...");
        }

        return contentView;
    }



    /**
     * Connects search_list clicks and search text changes for the screen mode. Every text change
     * rebuilds the filtered list through Update_List_Data, and a click on row i reads index i of
     * the list that matches SelectedScreen.
     */
    private void Track_ListView_updates() {

        search_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The name passed follows RTA.lang. The last argument tags the source: "_kiosk",
                // "_location" or "_centers" for the centre lists, and the item's own category for
                // POI.
                if (RTA.lang == 0) {
                    try {

                        // For kiosks, locations and test centres, getLatitude() fills the second
                        // argument and getLongitude() the fourth, the same order Type 3 uses, and
                        // loadRoutes receives exactly what is passed here.
                        if(SelectedScreen.equals(Navigator_Screen.CENTERS_KIOSK)) {
                            loadRoutes.loadRoutes(0.0, Double.valueOf(kiosks_centers_updated.get(i).getLatitude()), 0.0,
                                    Double.valueOf(kiosks_centers_updated.get(i).getLongitude()), kiosks_centers_updated.get(i).getCenter_name(), "_kiosk");

                        }
                        else if (SelectedScreen.equals(Navigator_Screen.CENTERS_LOCATIONS)) {
                            System.out.println("Navigator_search.onItemClick kiosk done");

                            loadRoutes.loadRoutes(0.0, Double.valueOf(RTA_locations_items_updated.get(i).getLatitude()), 0.0,
                                    Double.valueOf(RTA_locations_items_updated.get(i).getLongitude()), RTA_locations_items_updated.get(i).getCenterName(), "_location");
                        }
                        else if (SelectedScreen.equals(Navigator_Screen.CENTERS_TEST_CENTERS)) {
                            System.out.println("Navigator_search.onItemClick locations done");
                            loadRoutes.loadRoutes(0.0, Double.valueOf(vehicle_test_center_list_updated.get(i).getLatitude()), 0.0,
                                    Double.valueOf(vehicle_test_center_list_updated.get(i).getLongitude()), vehicle_test_center_list_updated.get(i).getCenter_name(), "_centers");

                            System.out.println("Navigator_search.onItemClick test done");

                        }
                        else if (SelectedScreen.equals(Navigator_Screen.POI)) {
                            // POI rows read search_data, the list stored by
                            // GetPOItask.onPostExecute, with Y in the second argument and X in the
                            // fourth, as in Type 2.
                            loadRoutes.loadRoutes(0.0, Double.valueOf(search_data.get(i).getY_coordination()), 0.0,
                                    Double.valueOf(search_data.get(i).getX_coordination()), search_data.get(i).getName(), search_data.get(i).getCategory());

                            System.out.println("Navigator_search.onItemClick poi done");

                        }
                        else if (SelectedScreen.equals(Navigator_Screen.NAVIGATOR)) {
                            // NAVIGATOR is only logged; no route is requested for it.
                            System.out.println("Navigator_search.onItemClick , thte selected is navigaore");
                        }

                    } catch (Exception ex) {
                        // An out-of-range row, an unparsable coordinate and a null loadRoutes all
                        // end up here and are printed.
                        ex.printStackTrace();
                    }
                } else {



                    try {

                        // Same dispatch as the English branch, but passing the Arabic names.
                        if(SelectedScreen.equals(Navigator_Screen.CENTERS_KIOSK)) {
                            loadRoutes.loadRoutes(0.0, Double.valueOf(kiosks_centers_updated.get(i).getLatitude()), 0.0,
                                    Double.valueOf(kiosks_centers_updated.get(i).getLongitude()), kiosks_centers_updated.get(i).getCenter_name_ar(), "_kiosk");
                            System.out.println("Navigator_search.onItemClick kiosk done");
                        }
                        else if (SelectedScreen.equals(Navigator_Screen.CENTERS_LOCATIONS)) {
                            loadRoutes.loadRoutes(0.0, Double.valueOf(RTA_locations_items_updated.get(i).getLatitude()), 0.0,
                                    Double.valueOf(RTA_locations_items_updated.get(i).getLongitude()), RTA_locations_items_updated.get(i).getCenterNameAr(), "_location");
                            System.out.println("Navigator_search.onItemClick locations done");

                        }
                        else if (SelectedScreen.equals(Navigator_Screen.CENTERS_TEST_CENTERS)) {
                            loadRoutes.loadRoutes(0.0, Double.valueOf(vehicle_test_center_list_updated.get(i).getLatitude()), 0.0,
                                    Double.valueOf(vehicle_test_center_list_updated.get(i).getLongitude()), vehicle_test_center_list_updated.get(i).getCenter_name_ar(), "_centers");

                            System.out.println("Navigator_search.onItemClick test done");

                        }
                        else if (SelectedScreen.equals(Navigator_Screen.POI)) {
                            loadRoutes.loadRoutes(0.0, Double.valueOf(search_data.get(i).getY_coordination()), 0.0,
                                    Double.valueOf(search_data.get(i).getX_coordination()), search_data.get(i).getAr_name(), search_data.get(i).getCategory());

                            System.out.println("Navigator_search.onItemClick poi done");

                        }
                        else if (SelectedScreen.equals(Navigator_Screen.NAVIGATOR)) {
                            System.out.println("Navigator_search.onItemClick , thte selected is navigaore ar");
                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }
            }
        });

        // The watcher runs after every edit, deletions included, so clearing the box calls
        // Update_List_Data with an empty string.
        search.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                Update_List_Data(s);

            }
        });

    }

    /**
     * Rebuilds the filtered list for SelectedScreen from user_data_object and attaches a new
     * adapter on each call. Matching is a case-insensitive substring test on the name in the
     * current language. An empty query matches every item because every string contains the empty
     * string, so clearing the box lists everything, while "kio" keeps only names containing those
     * letters in any case.
     */
    private void Update_List_Data(Editable s) {
        // All three lists are reset first, so a click reads only the matches for the latest text.
        vehicle_test_center_list_updated = new ArrayList<>();
        kiosks_centers_updated = new ArrayList<>();
        RTA_locations_items_updated = new ArrayList<>();
        ArrayList<test_center> vehicle_test_center_list_main;
        ArrayList<RTALocationItem> RTA_locations_items_main ;
        ArrayList<kiosk_center> kiosks_centers_main ;

        if (SelectedScreen.equals(Navigator_Screen.CENTERS_KIOSK)) {
            // The object must be an ArrayList of kiosk_center items here; a null object is treated
            // as an empty list, so nothing is listed.
            kiosks_centers_main = (ArrayList<kiosk_center>) user_data_object;
            if (kiosks_centers_main == null) {
                kiosks_centers_main = new ArrayList<>(); //it is not expected to be null , but incase
            }
            for (int i = 0; i < kiosks_centers_main.size(); i++) {
                if (RTA.lang == 0) {
                    if (kiosks_centers_main.get(i).getCenter_name().toLowerCase().contains(s.toString().toLowerCase())) {
                        kiosks_centers_updated.add(kiosks_centers_main.get(i));
                    }
                } else {
                    if (kiosks_centers_main.get(i).getCenter_name_ar().toLowerCase().contains(s.toString().toLowerCase())) {
                        kiosks_centers_updated.add(kiosks_centers_main.get(i));
                    }
                }
            }

            // The adapter is built over kiosks_centers_updated itself, so row positions line up
            // with the indexes the click handler uses; the other two branches follow the same
            // rule.
            searchAdapter = new search_adapter(getActivity(), kiosks_centers_updated, SelectedScreen);

        } else if (SelectedScreen.equals(Navigator_Screen.CENTERS_LOCATIONS)) {
            RTA_locations_items_main = (ArrayList<RTALocationItem>) user_data_object;
            if (RTA_locations_items_main == null) {
                RTA_locations_items_main = new ArrayList<>(); //it is not expected to be null , but incase
            }
            for (int i = 0; i < RTA_locations_items_main.size(); i++) {
                if (RTA.lang == 0) {
                    if (RTA_locations_items_main.get(i).getCenterName().toLowerCase().contains(s.toString().toLowerCase())) {
                        RTA_locations_items_updated.add(RTA_locations_items_main.get(i));
                    }
                } else {
                    if (RTA_locations_items_main.get(i).getCenterNameAr().toLowerCase().contains(s.toString().toLowerCase())) {
                        RTA_locations_items_updated.add(RTA_locations_items_main.get(i));
                    }
                }
            }
            searchAdapter = new search_adapter(getActivity(), RTA_locations_items_updated, SelectedScreen);

        } else if (SelectedScreen.equals(Navigator_Screen.CENTERS_TEST_CENTERS)) {

            vehicle_test_center_list_main = (ArrayList<test_center>) user_data_object;
            if (vehicle_test_center_list_main == null) {
                vehicle_test_center_list_main = new ArrayList<>(); //it is not expected to be null , but incase
            }
            for (int i = 0; i < vehicle_test_center_list_main.size(); i++) {
                if (RTA.lang == 0) {
                    if (vehicle_test_center_list_main.get(i).getCenter_name().toLowerCase().contains(s.toString().toLowerCase())) {
                        vehicle_test_center_list_updated.add(vehicle_test_center_list_main.get(i));
                    }
                } else {
                    if (vehicle_test_center_list_main.get(i).getCenter_name_ar().toLowerCase().contains(s.toString().toLowerCase())) {
                        vehicle_test_center_list_updated.add(vehicle_test_center_list_main.get(i));
                    }
                }
            }

            searchAdapter = new search_adapter(getActivity(), vehicle_test_center_list_updated, SelectedScreen);

        }

        // For POI and NAVIGATOR no branch builds an adapter, so whatever searchAdapter already
        // holds, possibly null, is attached again.
        search_list.setAdapter(searchAdapter);

        if (searchAdapter != null) {
            searchAdapter.notifyDataSetChanged();
        }
    }

    /**
     * @return nothing
     * @inputs: if connection failed with the Google API client
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // Failures are only logged, and nothing retries here; the next connect attempt happens in
        // onResume.
        Log.v("Google API", "notConnected" + connectionResult.getErrorMessage());
    }

    /**
     * @return nothing
     * @inputs: if connection suceeded with the Google API client
     */
    @Override
    public void onConnected(Bundle bundle) {
        Log.v("Google API", "Connected");
    }

    /**
     * @return nothing
     * @inputs: if connection suspended with the Google API client
     */
    @Override
    public void onConnectionSuspended(int i) {

    }

    /**
     * @return nothing
     * @inputs: Builds the Google API client (location and places)
     */
    protected synchronized void buildGoogleApiClient() {
        // Registers this fragment for connection callbacks and adds the location, geo data and
        // place detection APIs; the client is only built here and is connected later in onResume.
        mGoogleApiClient = new GoogleApiClient.Builder(getActivity())
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .addApi(Places.GEO_DATA_API)
                .addApi(Places.PLACE_DETECTION_API)
                .build();
    }

    /**
     * Called when the fragment is visible to the user and actively running.
     * This is generally tied to {@link Activity#onResume() Activity.onResume} of the containing
     * Activity's lifecycle.
     */
    @Override
    public void onResume() {
        // A failure in the superclass call is printed instead of stopping the rest of this method.
        try {
            super.onResume();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            // After 800 ms the search box takes focus and asks for the keyboard. If that fails,
            // for example because the fragment has no activity by then, the fragment tries to go
            // back, and a failure there is ignored.
            search.postDelayed(new Runnable() {
                @Override
                public void run() {

                    search.requestFocus();

                    try {
                        InputMethodManager imgr = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imgr.showSoftInput(search, InputMethodManager.SHOW_IMPLICIT);
                    } catch (Exception ex2) {
                        try {
                            getActivity().onBackPressed();
                        } catch (Exception ex3) {

                        }
                    }

                }
            }, 800);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            // Connecting only when the client is neither connected nor connecting avoids a second
            // connect call while one is already in progress.
            if (!mGoogleApiClient.isConnected() && !mGoogleApiClient.isConnecting()) {
                Log.v("Google API", "Connecting");
                mGoogleApiClient.connect();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Called when the Fragment is no longer resumed.  This is generally
     * tied to {@link Activity#onPause() Activity.onPause} of the containing
     * Activity's lifecycle.
     */
    @Override
    public void onPause() {
        super.onPause();
        // The client is disconnected here, and onResume connects it again.
        if (mGoogleApiClient.isConnected()) {
            Log.v("Google API", "Dis-Connecting");
            mGoogleApiClient.disconnect();
        }
    }

    /**
     * @return nothing
     * @inputs: the result of the speech recognition, put into the search field
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Received recognized speech from user and
        // put it into the search field
        switch (requestCode) {
            // Only results for the speech request are handled. The first recognized candidate
            // replaces the text, which fires the text watchers and so starts the search for the
            // active Type, and the cursor is placed after its last character.
            case REQ_CODE_SPEECH_INPUT: {
                if (resultCode == Activity.RESULT_OK && null != data) {
                    ArrayList<String> result = data
                            .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    search.setText(result.get(0));
                    search.setSelection(result.get(0).length());

                    try {
                        hideSoftKeyboard(getActivity());

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                break;
            }

        }
    }

    /**
     * @return nothing
     * @inputs: the user is speaking now, popup to take and validate the speech
     */
    private void promptSpeechInput() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        // The recognition language is "en" when the saved locale is en, ru or hi, and "ar_AE"
        // otherwise; a saved "ru" gives "en", and a saved "ar" gives "ar_AE".
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, (!RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("en") && !RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") && !RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) ? "ar_AE" : "en");
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
                getString(R.string.speech_prompt));
        // A device with no activity that handles speech recognition raises
        // ActivityNotFoundException, which is reported with a short toast.
        try {
            startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
        } catch (ActivityNotFoundException a) {
            Toast.makeText(getActivity(),
                    getString(R.string.speech_not_supported),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * @return the result list of POI items from the POI service
     * @inputs: category name and the action that should be taken
     */
    private class GetPOItask extends AsyncTask<String, Void, String> {
        /**
         * This initializer runs before the constructor body, which then either appends the encoded
         * category or replaces the url with a name search.
         */
        private String url = getResources().getString(R.string.base_url) + "poi_api/v1/poi?limit=1000&category=";
        ArrayList<POI_item> POI_list = new ArrayList<>();
        int action;
        String Category;

        /**
         * Action 1 builds a category query with limit 1000. Any other action builds a name query
         * with limit 600, using name_contains for the en, ru and hi locales and ar_name_contains
         * otherwise. URLEncoder turns spaces into "+", so "city mall" is sent as "city+mall".
         */
        public GetPOItask(int action, String Category) {
            this.action = action;
            if (action == 1) {
                this.Category = Category;

                // This category is matched in its HTML-escaped form, and its percent-encoded query
                // value is written out directly instead of going through URLEncoder.
                if (Category.equalsIgnoreCase("Exhibition &amp; Convention Center")) {
                    url = getResources().getString(R.string.base_url) + "poi_api/v1/poi?limit=1000&category=" + "Exhibition%20%26%20Convention%20Center";
                } else {
                    try {
                        // If encoding throws, the url keeps its base with no category value.
                        url = url + URLEncoder.encode(Category, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi"))
                    url = getResources().getString(R.string.base_url) + "poi_api/v1/poi?limit=600&name_contains=";
                else
                    url = getResources().getString(R.string.base_url) + "poi_api/v1/poi?limit=600&ar_name_contains=";
                try {
                    url = url + URLEncoder.encode(Category, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // A task cancelled before it starts skips the spinner. If the views cannot be reached,
            // the fragment goes back.
            if (!isCancelled()) {
                try {
                    progressBar.setVisibility(View.VISIBLE);
                    search_image.setVisibility(View.GONE);
                } catch (Exception ex) {
                    getActivity().onBackPressed();
                }
            }
        }

        @Override
        protected String doInBackground(String... params) {

            // Cancellation is checked before the request and again before parsing, so a superseded
            // query stops early and leaves POI_list empty.
            if (!isCancelled()) {

                System.out.println("Navigator , Search background . . . ");
                ServiceCall serviceCall = new ServiceCall();
                String jsonStr = serviceCall.getJSONString(url);


                if (jsonStr != null && jsonStr.length() != 0) {

                    if (!isCancelled()) {
                        System.out.println("Navigator , Search background . . . 2 ");

                        try {
                            // The response must be a JSON array of objects, each with name,
                            // ar_name, locname, x_coord, y_coord and category. A missing key
                            // throws JSONException, which ends the loop but keeps the items
                            // already added.
                            JSONArray poi_list = new JSONArray(jsonStr);
                            System.out.println("parking poi_list   = " + poi_list);
                            System.out.println("parking poi_list size = " + poi_list.length());


                            for (int i = 0; i < poi_list.length(); i++) {

                                JSONObject item2 = poi_list.getJSONObject(i);
                                System.out.println("parking the item is " + item2);

                                // Html.fromHtml turns entities in the names into plain text, so "A
                                // &amp; B" becomes "A & B" both on screen and in the name passed
                                // to loadRoutes.
                                String name = Html.fromHtml(item2.getString("name")).toString();
                                String ar_name = Html.fromHtml(item2.getString("ar_name")).toString();
                                String Loc_name = item2.getString("locname");
                                String x_coordination = item2.getString("x_coord");
                                String y_coordination = item2.getString("y_coord");
                                String category = item2.getString("category");


                                POI_item item_to_add = new POI_item();

                                item_to_add.setName(name);
                                item_to_add.setAr_name(ar_name);
                                item_to_add.setCategory(category);

                                System.out.println("cat " + category);
                                item_to_add.setX_coordination(x_coordination);
                                item_to_add.setY_coordination(y_coordination);
                                item_to_add.setLoc_name(Loc_name);
                                System.out.println("parking the item sfter parsing is " + item_to_add.toString());

                                POI_list.add(item_to_add);


                            }

                            System.out.println("parking the resulted array is " + POI_list.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();

                            // Parse errors show the error popup; any items parsed before the
                            // failure are still shown by onPostExecute.
                            PopUp.uiShowError_Portraite(getActivity(), "", "");

                        }

                    }

                } else {
                    // The spinner is set visible on the UI thread before the error popup;
                    // onPostExecute hides it again afterwards if the task was not cancelled.
                    if (!isCancelled()) {
                        System.out.println("Navigator , Search background . . . 1 ");
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressBar.setVisibility(View.VISIBLE);
                                search_image.setVisibility(View.GONE);
                            }
                        });
                        PopUp.uiShowError_Portraite(getActivity(), "", "");
                    }
                }
            }
            // Always returns "search", so onPostExecute binds POI_list whether it is full, partial
            // or empty.
            return "search";
        }


        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The spinner is hidden and the search icon restored before binding, reversing
            // onPreExecute.
            if (!isCancelled()) {
                progressBar.setVisibility(View.GONE);
                search_image.setVisibility(View.VISIBLE);


                if (result.equalsIgnoreCase("search")) {
                    search_data = new ArrayList<POI_item>();
                    // search_data now refers to this task's own POI_list, which the Type 2 and POI
                    // click handlers index by row.
                    search_data = POI_list;
                    // An empty result attaches an adapter over the empty list, so the rows from
                    // the previous query are cleared along with search_data.
                    if (search_data.size() > 0) {
                        searchAdapter = new search_adapter(getActivity(), search_data);

                        search_list.setAdapter(searchAdapter);
                    } else {
                        search_data = new ArrayList<POI_item>();
                        searchAdapter = new search_adapter(getActivity(), search_data);
                        search_list.setAdapter(searchAdapter);
                    }

                }


            }
        }

    }

}
