/*
 * Shows service locations from a web service as an expandable list beside a map, with the list
 * filtered by a search box and a tapped row focused on the map. The view is built in onCreateView,
 * the map fragment is attached in onActivityCreated, and setupMap in onResume takes the GoogleMap
 * and zooms to the device. Each time setMenuVisibility(true) runs, RTALocationsTask fetches the
 * data in the background. Its onPostExecute then fills rtaLocationItems, the list adapter and the
 * markers. The search watcher rebuilds searchedItems, the list and the markers from
 * rtaLocationItems. onLocationSuccess reads whichever of the two lists is active to move the
 * camera.
 */
package com.cysaria.rtadubai.landscapeScreens.RTA_Locations;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.android.m4b.maps.CameraUpdateFactory;
import com.google.android.m4b.maps.GoogleMap;
import com.google.android.m4b.maps.SupportMapFragment;
import com.google.android.m4b.maps.model.CameraPosition;
import com.google.android.m4b.maps.model.LatLng;
import com.google.android.m4b.maps.model.MarkerOptions;
import com.cysaria.rtadubai.Interfaces.RTALocationDelegate;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.RTALocationItem;
import com.cysaria.rtadubai.projectUtils.Utils.CaclulateDistance;
import com.cysaria.rtadubai.projectUtils.Utils.CustomProgressDialog;
import com.cysaria.rtadubai.projectUtils.Utils.Fonts;
import com.cysaria.rtadubai.projectUtils.pop_ups.PopUp;

import java.io.BufferedInputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.io.IOUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class RTA_location_fra extends Fragment implements
        RTALocationDelegate {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    /**
     * Collapsed row height in pixels, passed to every ExpandableListItem; set in onCreateView from
     * 57dp on phones or 70dp on tablets.
     */
    private int CELL_DEFAULT_HEIGHT;
    private final int NUM_OF_CELLS = 30;
    SupportMapFragment smap;
    /**
     * Full location list as parsed and sorted by the last successful fetch; it is cleared and
     * refilled on each fetch, so it never holds duplicates across reloads.
     */
    ArrayList<RTALocationItem> rtaLocationItems = new ArrayList<>();
    private GoogleMap map;
    SupportMapFragment fragment;
    ProgressDialog progressDialog;

    View v;

    boolean gps_enabled, network_enabled;
    LocationManager lm;
    /**
     * Rows matching the current search text. It stays empty until the user types, and
     * onLocationSuccess treats an empty list as meaning rtaLocationItems is what the list shows.
     */
    ArrayList<RTALocationItem> searchedItems = new ArrayList<>();
    EditText search;
    private ExpandingListView mListView;
    /**
     * Becomes true only after a fetch parses fully, so the blocking progress dialog is shown only
     * until the first successful load.
     */
    boolean data_loaded = false;
    /**
     * Position of the last row passed to onLocationSuccess; starting at -1 makes the first tap
     * always count as a new selection.
     */
    int currentClickedPosition = -1;


    private OnFragmentInteractionListener mListener;
    Animation animation;
    ImageView la;

    /**
     * Factory that stores both strings in the argument bundle so onCreate can read them back after
     * the fragment is recreated.
     */
    public static RTA_location_fra newInstance(String param1, String param2){
        RTA_location_fra fragment = new RTA_location_fra();
            Bundle args = new Bundle();
            args.putString(ARG_PARAM1, param1);
            args.putString(ARG_PARAM2, param2);
            fragment.setArguments(args);
            return fragment;
    }

    public RTA_location_fra() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built here rather than in onCreateView because setMenuVisibility can show it, and it is
        // not cancelable so the user waits for the fetch to finish.
        progressDialog = CustomProgressDialog.ctor(getActivity());
        progressDialog.setCancelable(false);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void setMenuVisibility(boolean visible) {
        // When the page becomes visible, a new fetch starts every time, even after data_loaded is
        // set; only the dialog is limited to the first load.
        if(visible){
            if(data_loaded == false) {
                progressDialog.show();
            }
            new RTALocationsTask().execute();
        }
        super.setMenuVisibility(visible);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        v = inflater.inflate(R.layout.fragment_rta_location_fra, container, false);

        la = (ImageView) v.findViewById(R.id.animation);
        animation = AnimationUtils.loadAnimation(getActivity(), R.anim.loader_anim);

        search = (EditText) v.findViewById(R.id.search);
        search.setTypeface(Fonts.getTypeFace(getActivity(), "metanormal"));
        // pxFromDp converts density-independent units to pixels, e.g. 57dp at density 2.0 gives
        // 114 px; the int cast truncates any fraction.
        if(RTA.isTablet() == false) {
            CELL_DEFAULT_HEIGHT = (int) pxFromDp(getActivity(), 57);
        }
        else{
            CELL_DEFAULT_HEIGHT = (int) pxFromDp(getActivity(), 70);
        }

        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {


                // Each edit rebuilds searchedItems from scratch so earlier matches never linger.
                if(searchedItems.size() > 0 ){
                    searchedItems.clear();
                }

                // Before the first load finishes there is nothing to filter, so edits are ignored
                // and the map and list are left untouched.
                if(rtaLocationItems.size() != 0 ){

                    // An empty query matches everything, so all loaded items are copied in their
                    // sorted order.
                    if(search.getText().toString().equals("")){
                        searchedItems.addAll(rtaLocationItems);
                    }
                    else{

                        for (int i = 0; i < rtaLocationItems.size() ; i++) {
                            {

                                // Locales en, ru and hi match against the English center name, and
                                // every other locale uses the Arabic name; the match is a
                                // case-insensitive substring test, so "dei" matches "Deira
                                // Centre".
                                if(RTA.getSharePrefrenceLocale(getActivity().getApplicationContext()).equalsIgnoreCase("en") ||
                                   RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") ||
                                   RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi") ) {

                                    if (rtaLocationItems.get(i).getCenterName().toLowerCase().contains(search.getText().toString().toLowerCase())) {
                                        searchedItems.add(rtaLocationItems.get(i));
                                    }
                                   
                                }
                                else{
                                    if (rtaLocationItems.get(i).getCenterNameAr().toLowerCase().contains(search.getText().toString().toLowerCase())) {
                                        searchedItems.add(rtaLocationItems.get(i));
                                    }


                                }
                            }
                        }
                    }


                    List<ExpandableListItem> mData = new ArrayList<ExpandableListItem>();

                    mData.clear();

                    // Markers are redrawn only for the filtered items. When nothing matches, the
                    // map is cleared and the list is emptied.
                    map.clear();

                    if(searchedItems.size() > 0 ){


                        for (int i = 0; i < searchedItems.size(); i++) {



                            if(RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("en") ||
                               RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") ||
                               RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi") ) {

                                // A distance of exactly 0 is the marker set when no device
                                // location was known at load time, so it shows a not-available
                                // label instead of a number.
                                if (searchedItems.get(i).getDistance() != 0) {

                                    // DecimalFormat(".#") keeps at most one decimal and drops a
                                    // leading zero, so 2.3456 gives "2.3 Kilometers away", 12.0
                                    // gives "12" and 0.46 gives ".5".
                                    mData.add(new ExpandableListItem(searchedItems.get(i).getCenterName(), R.drawable.arrow_hares, CELL_DEFAULT_HEIGHT, "Working Time: \n" + searchedItems.get(i).getOperatingHours() + "\nTel: " + searchedItems.get(i).getTelephoneNbr(),
                                            new DecimalFormat(".#").format(searchedItems.get(i).getDistance()) + " Kilometers away"));

                                } else {
                                    mData.add(new ExpandableListItem(searchedItems.get(i).getCenterName(), R.drawable.arrow_hares, CELL_DEFAULT_HEIGHT, "Working Time: \n" + searchedItems.get(i).getOperatingHours() + "\nTel: " + searchedItems.get(i).getTelephoneNbr(),
                                            "N/A"));

                                }
                            }
                            else{
                                if (searchedItems.get(i).getDistance() != 0) {


                                    // Non-English rows use the Arabic center name and a fixed
                                    // non-English suffix, but the detail text still uses the
                                    // English operating hours and the "Working Time" label.
                                    mData.add(new ExpandableListItem(searchedItems.get(i).getCenterNameAr(), R.drawable.arrow_hares, CELL_DEFAULT_HEIGHT, "Working Time: \n" + searchedItems.get(i).getOperatingHours() + "\nTel: " + searchedItems.get(i).getTelephoneNbr(),
                                            new DecimalFormat(".#").format(searchedItems.get(i).getDistance()) + " \u0643\u0644\u0645 \u0628\u0639\u064a\u062f\u0627\u064b"));



                                } else {
                                    mData.add(new ExpandableListItem(searchedItems.get(i).getCenterNameAr(), R.drawable.arrow_hares, CELL_DEFAULT_HEIGHT, "Working Time: \n" + searchedItems.get(i).getOperatingHours() + "\nTel: " + searchedItems.get(i).getTelephoneNbr(),
                                            "\u063a\u064a\u0631 \u0645\u062d\u062f\u062f"));


                                }




                            }

                            // Marker titles here always use the English center name, whatever the
                            // locale.
                            map.addMarker(new MarkerOptions()
                                    .position(new LatLng(Double.parseDouble(searchedItems.get(i).getLatitude()),Double.parseDouble(searchedItems.get(i).getLongitude())))
                                    .title(searchedItems.get(i).getCenterName()));
                        }
                    }

                    // A new adapter is built on each keystroke, which also collapses any row that
                    // was expanded.
                    CustomArrayAdapter adapter = new CustomArrayAdapter(getActivity(), R.layout.locations_list_view_item, mData);
                    adapter.notifyDataSetChanged();
                    mListView.setAdapter(adapter);
                    mListView.setDivider(null);
                }
            }
        });


        // The list reports row taps back through setLocDelegate, which drives onLocationSuccess
        // and onLocationFailure below.
        mListView = (ExpandingListView) v.findViewById(R.id.main_list_view);
        mListView.setChoiceMode(ExpandingListView.CHOICE_MODE_SINGLE);
        mListView.setLocDelegate(this);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        try {

            // The map fragment lives in the child fragment manager, so it is looked up first and
            // only created and committed when none exists; any failure is printed and leaves
            // fragment unchanged.
            FragmentManager fm = getChildFragmentManager();
            fragment = (SupportMapFragment) fm.findFragmentById(R.id.taxi_map_container);


            if (fragment == null) {
                fragment = SupportMapFragment.newInstance();
                fm.beginTransaction().replace(R.id.taxi_map_container, fragment).commit();
            }
        }
        catch(Exception  ex){
            ex.printStackTrace();
        }

    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    /**
     * The host activity must implement OnFragmentInteractionListener, or attaching fails with a
     * ClassCastException that names the activity.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mListener = (OnFragmentInteractionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;

        // Sets the Fragment class's private mChildFragmentManager field to null through reflection
        // when detaching; a missing field or denied access is rethrown as RuntimeException.
        try {
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Takes the GoogleMap only once. If getMap returns null the map stays null and the next
     * onResume tries again, and the camera is zoomed only when a map is obtained.
     */
    private void setupMap() {
        if (map == null) {
            map = fragment.getMap();
            if (map != null) {
                map.getUiSettings().setRotateGesturesEnabled(true);
                doZoom();
            }
        }
    }

    /**
     * Called by the list when a row is tapped, with position indexing searchedItems when it has
     * items and rtaLocationItems otherwise. A new position clears the map, leaves one marker and
     * zooms to it at level 13.
     */
    @Override
    public void onLocationSuccess(int position ) {
        if(position != currentClickedPosition) {
            currentClickedPosition = position;

            // Unlike the search path, the single marker's title follows the locale and uses the
            // Arabic name outside en, ru and hi.
            if(searchedItems.size() > 0) {

                map.clear();

                if(RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("en") ||
                   RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") ||
                   RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi") ) {
                    map.addMarker(new MarkerOptions()
                            .position(new LatLng(Double.parseDouble(searchedItems.get(position).getLatitude()), Double.parseDouble(searchedItems.get(position).getLongitude())))
                            .title(searchedItems.get(position).getCenterName()));
                }
                else{
                    map.addMarker(new MarkerOptions()
                            .position(new LatLng(Double.parseDouble(searchedItems.get(position).getLatitude()), Double.parseDouble(searchedItems.get(position).getLongitude())))
                            .title(searchedItems.get(position).getCenterNameAr()));

                }

                map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.parseDouble(searchedItems.get(position).getLatitude()), Double.parseDouble(searchedItems.get(position).getLongitude())), 13));
            }
            else{
                map.clear();

                if(RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("en") ||
                   RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") ||
                   RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi") ) {
                    map.addMarker(new MarkerOptions()
                            .position(new LatLng(Double.parseDouble(rtaLocationItems.get(position).getLatitude()), Double.parseDouble(rtaLocationItems.get(position).getLongitude())))
                            .title(rtaLocationItems.get(position).getCenterName()));
                }
                else{
                    map.addMarker(new MarkerOptions()
                            .position(new LatLng(Double.parseDouble(rtaLocationItems.get(position).getLatitude()), Double.parseDouble(rtaLocationItems.get(position).getLongitude())))
                            .title(rtaLocationItems.get(position).getCenterNameAr()));

                }

                map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.parseDouble(rtaLocationItems.get(position).getLatitude()), Double.parseDouble(rtaLocationItems.get(position).getLongitude())), 13));
            }
        } else{
            // Tapping the same row again does not clear the map, so all markers of the active list
            // are added on top of the single one, with English titles.
            if(searchedItems.size() > 0){
                for (int i = 0; i <searchedItems.size() ; i++) {
                    map.addMarker(new MarkerOptions()
                            .position(new LatLng(Double.parseDouble(searchedItems.get(i).getLatitude()), Double.parseDouble(searchedItems.get(i).getLongitude())))
                            .title(searchedItems.get(i).getCenterName()));
                }
            }
            else{
                for (int i = 0; i <rtaLocationItems.size() ; i++) {
                    map.addMarker(new MarkerOptions()
                            .position(new LatLng(Double.parseDouble(rtaLocationItems.get(i).getLatitude()), Double.parseDouble(rtaLocationItems.get(i).getLongitude())))
                            .title(rtaLocationItems.get(i).getCenterName()));
                }
            }

        }

    }


    @Override
    public void onLocationFailure() {
    }

    public interface OnFragmentInteractionListener {
        public void onFragmentInteraction(Uri uri);
    }

    /**
     * Multiplies by the screen density; e.g. 70dp at density 1.5 gives 105.0.
     */
    public float pxFromDp(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * Fetches the location layer on a worker thread and builds the list and markers on the UI
     * thread in onPostExecute.
     */
    private class RTALocationsTask extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        /**
         * Returns the raw response body, or null when opening, connecting or reading throws, since
         * the exception is only printed.
         */
        @Override
        protected String doInBackground(String... params) {

            HttpURLConnection urlConnection = null;
            String result = null;

            try {

                // Fixed value sent URL-encoded as the "_" query parameter of every request.
                String randomNbr = "1442155492793";
                String input = URLEncoder.encode(randomNbr, "utf-8");

                String url = "https://www.rta.ae/eservices/rtagismap/rest/mapservice/getrtalocation?_=" + input;

                URL requestUrl = new URL(url);
                urlConnection = (HttpURLConnection) requestUrl.openConnection();
                urlConnection.setRequestMethod("GET");
                urlConnection.setUseCaches(false);
                // Connect and read each time out after 25 seconds, after which the catch yields a
                // null result.
                urlConnection.setConnectTimeout(25000);
                urlConnection.setReadTimeout(25000);
                urlConnection.setDoInput(true);

                // Reads the whole response stream into one UTF-8 string.
                result = IOUtils.toString(new BufferedInputStream(urlConnection.getInputStream()), "UTF-8");

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                urlConnection.disconnect();
            }
            return result;
        }

        /**
         * Runs on the UI thread. It dismisses the dialog first, then shows an error pop-up for a
         * null result or a parse failure, or else rebuilds rtaLocationItems, the list and the
         * markers.
         */
        @Override
        protected void onPostExecute(String result) {

            try {

                // If dismissing throws, an error pop-up matching the activity's requested
                // landscape or reverse-landscape orientation is shown. Any other orientation shows
                // nothing, and processing of the result continues either way.
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();

            } catch (IllegalArgumentException e) {

                try {

                    if (getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                        PopUp.uiShowError_Landscape(getActivity(), "", "");
                    } else if (getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                        PopUp.uiShowError_LandscapeReverse(getActivity(), "", "");
                    }


                } catch (Exception ex) {
                }


            } catch (Exception e) {

                try {

                    if (getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                        PopUp.uiShowError_Landscape(getActivity(), "", "");
                    } else if (getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                        PopUp.uiShowError_LandscapeReverse(getActivity(), "", "");
                    }


                } catch (Exception ex) {
                }


            }


            // A failed download leaves rtaLocationItems and the list as they were, and data_loaded
            // stays unchanged.
            if (result == null) {

                try {
                    if (getActivity() != null) {
                        if (getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                            PopUp.uiShowError_Landscape(getActivity(), "", "");
                        } else if (getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                            PopUp.uiShowError_LandscapeReverse(getActivity(), "", "");
                        }


                    }
                } catch (Exception ex) {
                }


            } else {
                try {
                    // Expected shape: an outer array whose first element has a "layerInfo" array
                    // whose first element holds "layerGeoJson" as a string. That string is parsed
                    // again as a GeoJSON object with a "features" array.
                    JSONArray jsonArray = new JSONArray(result);
                    JSONObject obj = jsonArray.getJSONObject(0);
                    JSONArray jsonArray_lay = obj.getJSONArray("layerInfo");
                    JSONObject obj_lay = jsonArray_lay.getJSONObject(0);
                    String layerGeoJson = obj_lay.getString("layerGeoJson");

                    JSONObject json_obj = new JSONObject(layerGeoJson);
                    JSONArray layerGeoJsonArray = json_obj.getJSONArray("features");

                    // Read once per load, so every distance in this batch is measured from the
                    // same point.
                    Location currentLocation = getLastKnownLocation();

                    // Cleared only after the outer JSON parsed, but a failure inside the loop
                    // below can leave the list partly filled.
                    rtaLocationItems.clear();
                    for (int i = 0; i < layerGeoJsonArray.length(); i++) {
                        JSONObject innerObj = layerGeoJsonArray.getJSONObject(i);
                        RTALocationItem rtaLocationItem = new RTALocationItem();
                        rtaLocationItem.setCenterName(innerObj.getJSONObject("properties").getString("CENTER_NAME"));
                        rtaLocationItem.setCenterNameAr(innerObj.getJSONObject("properties").getString("CENTER_NAME_AR"));
                        rtaLocationItem.setOperatingHours(innerObj.getJSONObject("properties").getString("OPERATING_HOURS"));
                        rtaLocationItem.setOperatingHoursAr(innerObj.getJSONObject("properties").getString("OPERATING_HOURS_AR"));
                        rtaLocationItem.setTelephoneNbr(innerObj.getJSONObject("properties").getString("TELEPHONE_NBR"));
                        // GeoJSON coordinates are ordered longitude then latitude, so index 1 is
                        // latitude and index 0 is longitude; both are kept as strings and parsed
                        // to double wherever a LatLng is built.
                        rtaLocationItem.setLatitude(innerObj.getJSONObject("geometry").getJSONArray("coordinates").getString(1));
                        rtaLocationItem.setLongitude(innerObj.getJSONObject("geometry").getJSONArray("coordinates").getString(0));

                        // The distance helper's result is divided by 1000.0 to give the figure
                        // shown in kilometers, e.g. 2345.6 becomes 2.3456 and is displayed as
                        // "2.3". With no known location it is set to 0.0, which the list shows as
                        // not available.
                        if(currentLocation != null) {
                            rtaLocationItem.setDistance(CaclulateDistance.getDistanceBetweenTwoPoints(currentLocation.getLatitude(),currentLocation.getLongitude(),Double.parseDouble(rtaLocationItem.getLatitude()),Double.parseDouble(rtaLocationItem.getLongitude()))/1000.0);
                        }
                        else{
                            rtaLocationItem.setDistance(0.0);
                        }
                        rtaLocationItems.add(rtaLocationItem);
                    }

                    List<ExpandableListItem> mData = new ArrayList<ExpandableListItem>();
                    // Sized before sorting but filled after it, so values[i] matches the sorted
                    // rtaLocationItems.get(i).
                    ExpandableListItem values[] = new ExpandableListItem[rtaLocationItems.size()];

                    // Orders items by RTALocationItem's own natural order; the list rows, the
                    // marker order and the positions used by onLocationSuccess all follow this
                    // order.
                    Collections.sort(rtaLocationItems);
                    System.out.println();

                    mData.clear();
                    for (int i = 0; i < rtaLocationItems.size(); i++) {

                        // Same locale rule as the search filter: en, ru and hi get English names
                        // with a kilometers label, and all others get Arabic names and suffixes.
                        if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("en") ||
                            RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") ||
                            RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi") ) {


                            if (rtaLocationItems.get(i).getDistance() == 0) {
                                values[i] = new ExpandableListItem(rtaLocationItems.get(i).getCenterName(), R.drawable.arrow_hares, CELL_DEFAULT_HEIGHT, "Working Time: \n" + rtaLocationItems.get(i).getOperatingHours() + "\nTel: " + rtaLocationItems.get(i).getTelephoneNbr(),
                                        "N/A");


                            } else {
                                values[i] = new ExpandableListItem(rtaLocationItems.get(i).getCenterName(), R.drawable.arrow_hares, CELL_DEFAULT_HEIGHT, "Working Time: \n" + rtaLocationItems.get(i).getOperatingHours() + "\nTel: " + rtaLocationItems.get(i).getTelephoneNbr(),
                                        new DecimalFormat(".#").format(rtaLocationItems.get(i).getDistance()) + " Kilometers away");


                            }
                        }
                        else{
                            if (rtaLocationItems.get(i).getDistance() == 0) {

                                values[i] = new ExpandableListItem(rtaLocationItems.get(i).getCenterNameAr(), R.drawable.arrow_hares, CELL_DEFAULT_HEIGHT, "Working Time: \n" + rtaLocationItems.get(i).getOperatingHours() + "\nTel: " + rtaLocationItems.get(i).getTelephoneNbr(),
                                        "\u063a\u064a\u0631 \u0645\u062d\u062f\u062f");


                            } else {

                                values[i] = new ExpandableListItem(rtaLocationItems.get(i).getCenterNameAr(), R.drawable.arrow_hares, CELL_DEFAULT_HEIGHT, "Working Time: \n" + rtaLocationItems.get(i).getOperatingHours() + "\nTel: " + rtaLocationItems.get(i).getTelephoneNbr(),
                                        new DecimalFormat(".#").format(rtaLocationItems.get(i).getDistance()) + " \u0643\u0644\u0645 \u0628\u0639\u064a\u062f\u0627\u064b");

                            }


                        }

                        // Relies on map having been set by setupMap, and adds one marker per
                        // location with the English name as title.
                        map.addMarker(new MarkerOptions()
                                .position(new LatLng(Double.parseDouble(rtaLocationItems.get(i).getLatitude()),Double.parseDouble(rtaLocationItems.get(i).getLongitude())))
                                .title(rtaLocationItems.get(i).getCenterName()));
                    }



                    // Fill one cell per location
                    for (int i = 0; i < values.length; i++) {
                        // One row is built for each entry of values, in sorted order. An empty
                        // feature list leaves the list empty.
                        ExpandableListItem item = values[i];
                        mData.add(new ExpandableListItem(item.getTitle(), item.getImgResource(), item.getCollapsedHeight(), item.getText(),
                                item.getMdistance()));
                    }


                    // Replaces the adapter so a reload fully replaces the rows rather than
                    // appending to them.
                    CustomArrayAdapter adapter = new CustomArrayAdapter(getActivity(), R.layout.locations_list_view_item, mData);
                    mListView.setAdapter(adapter);
                    mListView.setDivider(null);

                    // Set only after the list is shown, so a parse failure keeps the dialog
                    // showing on the next visible page.
                    data_loaded = true;
                } catch (Exception e) {

                    // Any parse or build error shows the orientation-specific error pop-up. The
                    // list keeps its previous adapter, although rtaLocationItems may already be
                    // cleared or partly rebuilt.
                    try {
                        if (getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                            PopUp.uiShowError_Landscape(getActivity(), "", "");
                        } else if (getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                            PopUp.uiShowError_LandscapeReverse(getActivity(), "", "");
                        }


                    } catch (Exception ex) {
                    }
                    e.printStackTrace();


                }


            }
        }
    }

    /**
     * The map is obtained here rather than in onActivityCreated, because the child map fragment is
     * committed there and may not yet provide a GoogleMap.
     */
    @Override
    public void onResume() {
        super.onResume();
        setupMap();
    }

    /**
     * Centers the camera on the device's best last known location, or on a fixed fallback
     * coordinate at zoom 13 when there is none. With a location it also adds a "my location"
     * marker.
     */
    private void doZoom() {
        if (map != null) {


            LocationManager locationManager = (LocationManager) getActivity().getSystemService(
                    Context.LOCATION_SERVICE);

            Criteria criteria = new Criteria();
            Location location = getLastKnownLocation();

            if (location != null) {
                // A first animation to zoom 13 is followed at once by one to a zoom 17 position
                // facing east with a 40-degree tilt, and the later camera position is where the
                // map ends.
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 13));


                CameraPosition cameraPosition = new CameraPosition.Builder()
                        .target(new LatLng(location.getLatitude(), location.getLongitude()))      // Sets the center of the map to the current location
                        .zoom(17)                   // Sets the zoom
                        .bearing(90)                // Sets the orientation of the camera to east
                        .tilt(40)                   // Sets the tilt of the camera to 40 degrees
                        .build();

                map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
            } else {

                map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(25.2048, 55.2708), 13));
            }




            String myLocation = "موقعي";

            if (map != null) {
                // Turns on the map's own current-location layer in addition to the marker added
                // below.
                map.setMyLocationEnabled(true);
            }

            if (map != null) {

                if (location != null) {

                    // RTA.lang 0 selects the English title. Any other value uses the other title
                    // prefixed with the U+200E mark.
                    if (RTA.lang == 0) {
                        map.addMarker(new MarkerOptions().position(new LatLng(location.getLatitude(), location.getLongitude())).title("My Location"));
                    } else {
                        map.addMarker(new MarkerOptions().position(new LatLng(location.getLatitude(), location.getLongitude())).title("\u200E" + myLocation));

                    }
                }

            }
        }

    }


    @Override
    public void onPause() {
        super.onPause();


    }

    @Override
    public void onStop() {

        super.onStop();

    }

    /**
     * Asks every enabled provider for its cached fix, skips providers with none, and keeps the fix
     * with the smallest accuracy value. It returns null when no provider has a fix.
     */
    private Location getLastKnownLocation() {
        LocationManager mLocationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        List<String> providers = mLocationManager.getProviders(true);
        Location bestLocation = null;
        for (String provider : providers) {
            Location l = mLocationManager.getLastKnownLocation(provider);
            if (l == null) {
                continue;
            }
            // Accuracy is a radius in meters, so smaller is better: given fixes of 30 m and 12 m,
            // the 12 m fix is kept.
            if (bestLocation == null || l.getAccuracy() < bestLocation.getAccuracy()) {
                bestLocation = l;
            }
        }
        if (bestLocation == null) {
            return null;
        }
        return bestLocation;
    }


}
