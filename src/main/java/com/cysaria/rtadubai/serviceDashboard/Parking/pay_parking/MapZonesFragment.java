/*
 * Shows a map on which the user taps a point, finds the one or two parking zones nearest that
 * point within 1000 metres, and lists them in two rows; tapping a row records that zone in a cache
 * file and hands it to a DoneParkingDelegate before going back. The zone list arrives through a
 * constructor and is refreshed by CashUtils.UpdateParkingZone in a UITask callback or in
 * onRetrieveParkingZonesSuccess. The map is requested in onActivityCreated, and onMapReady then
 * runs setupMap, which adds the KML layer, positions the camera and registers the tap listener. A
 * tap runs SetTheNearestParkingZones, which starts the GetNearest2Zones task; that task reads the
 * shared parking_items list on a worker thread and fills the rows on the main thread. The host
 * activity must be a click_add, and the delegate must be set before a row is tapped.
 */
package com.cysaria.rtadubai.serviceDashboard.Parking.pay_parking;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.m4b.maps.CameraUpdate;
import com.google.android.m4b.maps.CameraUpdateFactory;
import com.google.android.m4b.maps.GoogleMap;
import com.google.android.m4b.maps.OnMapReadyCallback;
import com.google.android.m4b.maps.SupportMapFragment;
import com.google.android.m4b.maps.model.BitmapDescriptorFactory;
import com.google.android.m4b.maps.model.CameraPosition;
import com.google.android.m4b.maps.model.LatLng;
import com.google.android.m4b.maps.model.LatLngBounds;
import com.google.android.m4b.maps.model.Marker;
import com.google.android.m4b.maps.model.MarkerOptions;
import com.google.gson.reflect.TypeToken;
import com.google.maps.android.kml.KmlLayer;
import com.lifeofcoding.cacheutlislibrary.CacheUtils;
import com.cysaria.rtadubai.Interfaces.ClickAndParkDelegate;
import com.cysaria.rtadubai.Interfaces.DoneParkingDelegate;
import com.cysaria.rtadubai.Interfaces.RefreshZones;
import com.cysaria.rtadubai.Interfaces.ZonesDelegate;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.ParkingZoneItem;
import com.cysaria.rtadubai.projectUtils.Utils.CaclulateDistance;
import com.cysaria.rtadubai.projectUtils.Utils.CustomFontTextView;
import com.cysaria.rtadubai.projectUtils.Utils.CustomProgressDialog;
import com.cysaria.rtadubai.projectUtils.Utils.GPSTracker;
import com.cysaria.rtadubai.projectUtils.Utils.GoogleMapUtils;
import com.cysaria.rtadubai.projectUtils.animationUtils.AnimationUtils;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;
import com.cysaria.rtadubai.projectUtils.pop_ups.PopUp;
import com.cysaria.rtadubai.serviceDashboard.Parking.All_zones_fra;
import com.cysaria.rtadubai.serviceDashboard.Parking.Location_zones_fra;
import com.cysaria.rtadubai.serviceDashboard.Parking.Recent_zones_fra;
import com.cysaria.rtadubai.serviceDashboard.Parking.Zones_comparator;
import com.cysaria.rtadubai.serviceDashboard.Parking.click_add;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Fragment that acts as the listener for the zone list fragments, the map callback and the zone
 * retrieval callbacks; onActivityCreated casts the host to click_add, so any other host activity
 * throws ClassCastException there.
 */
public class MapZonesFragment extends Fragment  implements All_zones_fra.OnFragmentInteractionListener,
        Recent_zones_fra.OnFragmentInteractionListener,
        OnMapReadyCallback,ClickAndParkDelegate, ZonesDelegate,Location_zones_fra.Update_map_delegate{


    public All_zones_fra all_zones_fra_;
    private Location_zones_fra locations_zone_fragment;
    /**
     * Receives the zone the user picks; onRetrieveSelectedZone calls it without a null check, so
     * setDoneParkingDelegate must run before a result row can be tapped.
     */
    private DoneParkingDelegate doneParkingDelegate;
    private ParkingZoneItem firstItem;
    private ParkingZoneItem secondItem;

    private SupportMapFragment fragment;
    private GoogleMap map;
    private TextView click_text;
    private TextView click_text_ar;
    private ImageView backimage;
    private ImageView backimage_ar;
    /**
     * Name of the cache file in which Cash_this_zone keeps the list of picked zones, with each
     * zone number stored at most once.
     */
    public static final String CACHE_FILE_ZONES = "cash_file_zones";
    /**
     * Built non-cancelable in onCreate, shown when a map tap starts a lookup and dismissed at the
     * end of GetNearest2Zones.onPostExecute or by the retrieval callbacks.
     */
    private ProgressDialog progressDialog;

    private CustomFontTextView place_code;
    private CustomFontTextView place_name;
    private CustomFontTextView place_farfrom;
    private ImageView invalidateView;


    private RelativeLayout firstNearZone;
    private RelativeLayout secondNearZone;
    private RelativeLayout nearestitems;
    private RelativeLayout preparing_popup;
    private RelativeLayout map_relative;

    private CustomFontTextView _secondplace_code;
    private CustomFontTextView _secondplace_name;
    private CustomFontTextView _secondplace_farfrom;
    private ParkingZoneItem selectedParkZone;
    private View first_separate;
    private RelativeLayout zones_header;

    private int width = AnimationUtils.pxFromDp(130, 390);

    private RelativeLayout parentLayout;
    private View contentView;
    /**
     * Set only by the two-argument constructor.
     */
    private boolean toMap = false;
    private Handler handler;
    private RefreshZones refreshZones;
    /**
     * Zone list searched on every map tap. It is replaced by the UITask callback and by
     * onRetrieveParkingZonesSuccess, and read on a worker thread by GetNearest2Zones.
     */
    private ArrayList<ParkingZoneItem> parking_items;
    /**
     * Last GPS fix; a latitude of exactly 0 is treated as no fix, and the fixed default coordinate
     * is used instead.
     */
    private double lat = 0;
    private double lon = 0;
    private GPSTracker gpsTracker;
    private KmlLayer kmllayer;

    /**
     * The single marker for the tapped point; SetTheNearestParkingZones removes it before adding
     * the next one, so only one tap marker shows at a time.
     */
    private Marker m;


    /**
     * Leaves parking_items null, so the size() call in the UITask callback throws and is caught,
     * while setupMap and GetNearest2Zones check for null before using the list.
     */
    public MapZonesFragment() {
        // Required empty public constructor
    }

    /**
     * Copies the list into a new ArrayList, so later adds or removes on the caller's list do not
     * change this fragment's list; the zone objects themselves are shared. A null or empty
     * argument gives an empty list, so parking_items is never null after this constructor.
     */
    @SuppressLint("ValidFragment")
    public MapZonesFragment(ArrayList<ParkingZoneItem> parkingZones) {

        /// copy the given parking zones into a new list
        ArrayList<ParkingZoneItem> updated_zone = new ArrayList<ParkingZoneItem>();
        if (parkingZones != null && parkingZones.size() > 0) {
            for (int i = 0; i < parkingZones.size(); i++) {
                updated_zone.add(parkingZones.get(i));
            }
        }
        parking_items = updated_zone;
    }

    /**
     * Builds the same copied list as the one-argument constructor and also stores the toMap flag.
     */
    @SuppressLint("ValidFragment")
    public MapZonesFragment(ArrayList<ParkingZoneItem> parkingZones, boolean toMap) {

        System.out.println("click_add_fragment.onClick 11,11,3");

        ArrayList<ParkingZoneItem> updated_zone = new ArrayList<ParkingZoneItem>();
        if (parkingZones != null && parkingZones.size() > 0) {
            for (int i = 0; i < parkingZones.size(); i++) {
                updated_zone.add(parkingZones.get(i));
            }
        }
        parking_items = updated_zone;

        this.toMap = toMap;

    }


    /**
     * Hides the soft keyboard for the activity's focused view. Any failure is swallowed, including
     * the NullPointerException thrown when no view has focus, so the call never throws.
     */
    public static void hideSoftKeyboard(Activity activity) {
        try {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) activity.getSystemService(
                            Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(
                    activity.getCurrentFocus().getWindowToken(), 0);
        } catch (Exception ex) {
        }
    }


    /**
     * Binds the result rows and hides both rows and their container, so nothing shows until a tap
     * returns results; this needs contentView to be inflated first.
     */
    private void findViews_mapZone() {

        first_separate = contentView.findViewById(R.id.first_separate);

        place_code = (CustomFontTextView) contentView.findViewById(R.id.place_code);
        place_name = (CustomFontTextView) contentView.findViewById(R.id.place_name);
        place_farfrom = (CustomFontTextView) contentView.findViewById(R.id.place_farfrom);
        nearestitems = (RelativeLayout) contentView.findViewById(R.id.nearestitems);
        firstNearZone = (RelativeLayout) contentView.findViewById(R.id.firstNearZone);
        secondNearZone = (RelativeLayout) contentView.findViewById(R.id.secondNearZone);
        preparing_popup = (RelativeLayout) contentView.findViewById(R.id.preparing_popup);
        _secondplace_code = (CustomFontTextView) contentView.findViewById(R.id._secondplace_code);
        _secondplace_name = (CustomFontTextView) contentView.findViewById(R.id._secondplace_name);
        _secondplace_farfrom = (CustomFontTextView) contentView.findViewById(R.id._secondplace_farfrom);

        firstNearZone.setVisibility(View.GONE);
        secondNearZone.setVisibility(View.GONE);
        nearestitems.setVisibility(View.GONE);

    }

    /**
     * Binds the header and chooses the back arrow and label for the locale. Locales en, ru and hi
     * show the left-to-right pair and set RTA.my_language to "en", ar shows the _ar pair, and any
     * other locale leaves the layout's own visibility. All four controls do the same back
     * navigation.
     */
    private void findViews() {
        map_relative = (RelativeLayout) contentView.findViewById(R.id.map_relative);
        backimage = (ImageView) contentView.findViewById(R.id.backimage);
        backimage_ar = (ImageView) contentView.findViewById(R.id.backimage_ar);
        click_text = (TextView) contentView.findViewById(R.id.click_text);
        click_text_ar = (TextView) contentView.findViewById(R.id.click_text_ar);
        invalidateView = (ImageView) contentView.findViewById(R.id.invalidateView);
        zones_header = (RelativeLayout) contentView.findViewById(R.id.zones_header);

        if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("en")||
                RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")||
                RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
            RTA.my_language = "en";
            backimage.setVisibility(View.VISIBLE);
            backimage_ar.setVisibility(View.GONE);
            click_text.setVisibility(View.VISIBLE);
            click_text_ar.setVisibility(View.GONE);
        } else if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("ar")) {
            RTA.my_language = "ar";
            backimage.setVisibility(View.GONE);
            backimage_ar.setVisibility(View.VISIBLE);
            click_text.setVisibility(View.GONE);
            click_text_ar.setVisibility(View.VISIBLE);
        }
        click_text_ar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        backimage_ar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        backimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        click_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        parentLayout = (RelativeLayout) contentView.findViewById(R.id.parent_layout);
    }


    /**
     * Inflates the layout, binds views and starts the GPS tracker. It then runs a UITask whose
     * empty background step only defers OnDone to the main thread, so the list refresh happens
     * after this method has returned.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        contentView = inflater.inflate(R.layout.map_zone_fra, null, false);
        findViews();
        findViews_mapZone();
        map_relative.setVisibility(View.VISIBLE);
        gpsTracker = new GPSTracker(RTA.getContext());

        UiInterface uiInterface = new UiInterface() {
            @Override
            public void OnDone(Boolean done) {
                try {
                    // Runs the list through CashUtils.UpdateParkingZone and copies the result into
                    // a fresh list; a null result gives an empty list. An empty list is left as it
                    // is, and a null list throws here and is caught below.
                    if (parking_items.size() > 0) {
                        ArrayList<ParkingZoneItem> updated_items = CashUtils.UpdateParkingZone(parking_items);

                        ArrayList<ParkingZoneItem> updated_zone = new ArrayList<ParkingZoneItem>();
                        if (updated_items != null && updated_items.size() > 0) {
                            for (int i = 0; i < updated_items.size(); i++) {
                                updated_zone.add(updated_items.get(i));
                            }
                        }
                        parking_items = updated_zone;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
        };
        new UITask(uiInterface).execute();
        preparing_popup.setVisibility(View.INVISIBLE);

        return contentView;
    }

    /**
     * Builds the progress dialog before any view exists, so the retrieval callbacks and the tap
     * handler can show or dismiss it. Because it is non-cancelable, the user cannot close it while
     * a lookup is running.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressDialog = CustomProgressDialog.ctor(getActivity());
        progressDialog.setCancelable(false);
    }

    @Override
    public void onFragmentInteraction(Uri uri) {
    }

    ////////This here, we get the parking zones general

    @Override
    public void onRetrieveParkingZonesSuccess(ArrayList<ParkingZoneItem> parkingZoneItems) {
        progressDialog.dismiss();
        parking_items = parkingZoneItems;
        ArrayList<ParkingZoneItem> updated_items = CashUtils.UpdateParkingZone(parking_items);
        parking_items = updated_items;
    }

    @Override
    public void onRetrieveParkingZonesFailure() {
        progressDialog.dismiss();
        PopUp.uiShowError_Portraite(getActivity(), "", "");
    }

    /**
     * Nearest-zone retrieval is not handled here; the map tap path computes nearest zones itself
     * in GetNearest2Zones.
     */
    @Override
    public void onRetrieveNearestZonesSuccess(ArrayList<ParkingZoneItem> nearestZones, ArrayList<ParkingZoneItem> parkingZoneItems) {
    }

    @Override
    public void onRetrieveNearestZonesFailure() {
    }

    @Override
    public void onRetrieveSelectedZone(ParkingZoneItem parkingZoneItem) {

        selectedParkZone = parkingZoneItem;
        if (selectedParkZone != null) {
            doneParkingDelegate.onDone(selectedParkZone);
        }
        getActivity().onBackPressed();
    }


    public DoneParkingDelegate getDoneParkingDelegate() {
        return doneParkingDelegate;
    }

    public void setDoneParkingDelegate(DoneParkingDelegate doneParkingDelegate) {
        this.doneParkingDelegate = doneParkingDelegate;
    }

    /**
     * Checks whether the whole string matches the pattern, because matches() needs a full match.
     * For example, "A12" against "[A-Z]\\d+" is true, but "xA12" is false. The pattern is compiled
     * on each call, and an invalid pattern throws PatternSyntaxException.
     */
    boolean isMatch(String STRING_YOU_WANT_TO_MATCH, String pattern) {
        Pattern patt = Pattern.compile(pattern);
        Matcher matcher = patt.matcher(STRING_YOU_WANT_TO_MATCH);
        return matcher.matches();
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (((click_add) getActivity()).Loader != null) {
            try {
                Handler h = new Handler();
                h.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() == null) {
                            return;
                        }
                        ((click_add) getActivity()).selectZoneAdded = false;
                        try {
                            ((click_add) getActivity()).Loader.setVisibility(View.GONE);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }, 500);
            } catch (Exception ec) {
                ec.printStackTrace();
            }
        }

        ((click_add) getActivity()).selectZoneAdded = false;

        // The map fragment must be declared in the map_zone_fra layout under the map_select_zone
        // id; getMapAsync is called on the result without a null check.
        fragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map_select_zone);

        fragment.getMapAsync(this);
    }

    /**
     * Configures the map only when no map is stored yet, so a second onMapReady does nothing but
     * log. The order is UI settings, then a camera move 500 ms later, then the KML overlay, then
     * the tap listener.
     */
    private void setupMap(GoogleMap googleMap) {
        if (map != null) {
            System.out.println("MapZonesFragment.onMapReady: 1");
        } else {
            map = googleMap;
            if (map == null) {
                System.out.println("MapZonesFragment.onMapReady: 2");
            } else {

                map.getUiSettings().setRotateGesturesEnabled(true);
                map.getUiSettings().setAllGesturesEnabled(true);
                map.getUiSettings().setMyLocationButtonEnabled(true);
                map.getUiSettings().setCompassEnabled(true);
                map.getUiSettings().setMapToolbarEnabled(false);
                map.getUiSettings().setIndoorLevelPickerEnabled(true);
                map.getUiSettings().setZoomControlsEnabled(true);
                map.setMyLocationEnabled(true);


                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        LatLngBounds.Builder builder = new LatLngBounds.Builder();
                        // Icon size depends on the device class: 12×16 dp on tablets and 8×12 dp
                        // otherwise, converted by pxFromDp. At density 2.0, 8×12 dp becomes 16×24
                        // px.
                        if (parking_items != null && parking_items.size() > 0) {
                            try {

                                if (RTA.isTablet()) {
                                    Bitmap markerBitmap = GoogleMapUtils.resizeMapIcons("marker_click_park_zone",
                                            (int) pxFromDp(RTA.getContext(), 12),
                                            (int) pxFromDp(RTA.getContext(), 16));
                                } else {
                                    Bitmap markerBitmap = GoogleMapUtils.resizeMapIcons("marker_click_park_zone",
                                            (int) pxFromDp(RTA.getContext(), 8),
                                            (int) pxFromDp(RTA.getContext(), 12));
                                }

                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }

                        // The camera starts on a fixed default coordinate, replaced by the GPS fix
                        // when the tracker can get a location and the latitude is non-zero. The
                        // view uses zoom 12 and a 40 degree tilt. Any exception is printed, and
                        // the camera stays where it was.
                        LatLng currentLocation = new LatLng(25.204800, 55.270800);
                        try {
                            if (gpsTracker.canGetLocation()) {

                                lat = gpsTracker.getLatitude();
                                lon = gpsTracker.getLongitude();
                                if (lat != 0) {
                                    currentLocation = new LatLng(lat, lon);
                                }

                            }
                            System.out.println("select_zone.run ccc 55");
                            CameraPosition cameraPosition = new CameraPosition.Builder()
                                    .target(currentLocation)
                                    .zoom(12)
                                    .tilt(40)
                                    .build();
                            map.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

                        } catch (Exception eex) {
                            System.out.println("click park : error during animate camera");
                            eex.printStackTrace();
                        }
                    }
                }, 500);


                if (map != null) {
                    try {
                        // The first time, builds the KML layer from the raw resource and adds it
                        // to the map; an existing layer is re-bound to the current map and added
                        // again. IO and XML parse errors are printed, and the map then shows
                        // without the overlay.
                        if (kmllayer == null) {
                            System.out.println("MapZonesFragment.setupMap : the map kml is null and we need to create it");
                            kmllayer = new KmlLayer(map, R.raw.traiff170217, RTA.getContext());
                            try {
                                kmllayer.addLayerToMap();
                            } catch (IOException e) {
                                e.printStackTrace();
                            } catch (XmlPullParserException e) {
                                e.printStackTrace();
                            }
                        } else {
                            kmllayer.setMap(map);
                            try {
                                kmllayer.addLayerToMap();
                            } catch (IOException e) {
                                e.printStackTrace();
                            } catch (XmlPullParserException e) {
                                e.printStackTrace();
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                /// a tap on the map looks up the zones nearest to the tapped point
                if (map != null) {
                    // A tap hides the previous results at once and starts the lookup 100 ms later
                    // on the main thread.
                    map.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                        @Override
                        public void onMapClick(final LatLng latLng) {

                            firstNearZone.setVisibility(View.GONE);
                            secondNearZone.setVisibility(View.GONE);
                            nearestitems.setVisibility(View.GONE);

                            Handler h = new Handler();
                            h.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    SetTheNearestParkingZones(latLng);
                                }
                            }, 100);
                        }
                    });
                }
            }
        }
    }


    /**
     * Shows the progress dialog, building a new one if none exists. It replaces the previous tap
     * marker, starts the nearest-zone task and places a new marker with the full-size drawable. A
     * null map only logs.
     */
    private void SetTheNearestParkingZones(LatLng MarkerLatlng) {

        if (map != null) {
            System.out.println("kml : the map is not null");
            if (progressDialog == null) {
                progressDialog = CustomProgressDialog.ctor(getActivity());
            }
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }

            if (m != null) {
                m.remove();
            }

            // Starting the task before adding the marker is harmless, because onPostExecute is
            // posted to the main thread and cannot run before this method returns.
            GetNearestItems(MarkerLatlng);
            m = map.addMarker(new MarkerOptions().position(MarkerLatlng)
                    .title(""));
            m.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.marker_click_park_zone));

        } else {
            System.out.println("kml : the map is null here....");
        }

    }

    private void GetNearestItems(LatLng markerLatlng) {
        new GetNearest2Zones(markerLatlng).execute();
    }


    /**
     * Finds up to two zones near the tapped point. doInBackground reads the shared parking_items
     * on a worker thread, recomputes distances from the point with CashUtils.update_distance,
     * sorts them with Zones_comparator and keeps the first two entries under 1000 metres.
     * onPostExecute fills the result rows on the main thread.
     */
    class GetNearest2Zones extends AsyncTask<String, Void, ArrayList<ParkingZoneItem>> {

        public GetNearest2Zones(LatLng latLng) {

            System.out.println("GetNearest2Zones.GetNearest2Zones : Lat = " + latLng.latitude);
            System.out.println("GetNearest2Zones.GetNearest2Zones : Lon = " + latLng.longitude);

            markerLatlng = latLng;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        LatLng markerLatlng;

        /**
         * These fields hide the fragment's fields of the same names, so each tap's row handlers
         * refer to the items found by that tap's task.
         */
        ParkingZoneItem firstItem;

        ParkingZoneItem secondItem;

        Double firstItemDistance;
        Double secondItemDistance;

        @Override
        protected ArrayList<ParkingZoneItem> doInBackground(String... params) {

            ArrayList<ParkingZoneItem> allZones = parking_items;
            ArrayList<ParkingZoneItem> nearestToMarker;

            firstItem = null;
            secondItem = null;

            // Starting distance for both picks, the same large value getDistance returns on
            // failure; these two fields are only written here and logged.
            firstItemDistance = 10000000.0;
            secondItemDistance = 10000000.0;

            if (allZones != null) {

                /// /// Here we update the parking items with the new distances.
                ArrayList<ParkingZoneItem> alldistance = CashUtils.update_distance(markerLatlng.latitude,
                        markerLatlng.longitude, allZones);

                try {
                    Collections.sort(alldistance, new Zones_comparator());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                // A null list leaves both picks null, and an empty list matches no branch, so both
                // also stay null. One entry sets only the first pick, and two or more set both.
                // Each pick copies its distance into farFramMarker and is flagged with
                // setMapLocation(true).
                if (alldistance == null) {
                    System.out.println("GetNearest2Zones.doInBackground : 0");
                    firstItem = null;
                    secondItem = null;
                } else if (alldistance.size() == 1) {
                    firstItem = alldistance.get(0);
                    firstItem.setFarFramMarker(alldistance.get(0).getDistance());
                    firstItem.setMapLocation(true);
                    System.out.println("GetNearest2Zones.doInBackground :1 " + firstItem.toString());
                    secondItem = null;
                } else if (alldistance.size() == 2) {
                    firstItem = alldistance.get(0);
                    firstItem.setFarFramMarker(alldistance.get(0).getDistance());
                    firstItem.setMapLocation(true);
                    System.out.println("GetNearest2Zones.doInBackground :2 " + firstItem.toString());

                    secondItem = alldistance.get(1);
                    secondItem.setFarFramMarker(alldistance.get(1).getDistance());
                    secondItem.setMapLocation(true);

                    System.out.println("GetNearest2Zones.doInBackground :3 " + secondItem.toString());

                } else if (alldistance.size() > 2) {
                    firstItem = alldistance.get(0);
                    firstItem.setFarFramMarker(alldistance.get(0).getDistance());
                    firstItem.setMapLocation(true);

                    System.out.println("GetNearest2Zones.doInBackground :4 " + firstItem.toString());

                    secondItem = alldistance.get(1);
                    secondItem.setFarFramMarker(alldistance.get(1).getDistance());
                    secondItem.setMapLocation(true);
                }

            }
            nearestToMarker = new ArrayList<ParkingZoneItem>();

            // Each pick is kept only under 1000 metres, checked on its own with order preserved;
            // for example, 640.0 is kept and 1000.0 is dropped. A kept pick gets its distance set
            // back from farFramMarker.
            if (firstItem != null && firstItem.getFarFramMarker() != null) {
                if (firstItem.getFarFramMarker() < 1000.0) {
                    firstItem.setDistance(firstItem.getFarFramMarker());
                    nearestToMarker.add(firstItem);
                }
            }

            if (secondItem != null && secondItem.getFarFramMarker() != null) {
                if (secondItem.getFarFramMarker() < 1000.0) {
                    secondItem.setDistance(secondItem.getFarFramMarker());
                    nearestToMarker.add(secondItem);
                }
            }

            System.out.println("GetNearest2Zones.doInBackground the returned list : " + nearestToMarker.toString());
            return nearestToMarker;

        }

        @Override
        protected void onPostExecute(final ArrayList<ParkingZoneItem> result) {

            if (result == null) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                return;
            }

            System.out.println("GetNearest2Zones.onPostExecute : the size = " + result.size());

            // Maps the result size to the picks. Size 1 gives first = result[0] and second = null,
            // because the size is not 2. Size 2 first clears the first pick in the else branch,
            // then sets both. Size 0 leaves both null.
            if (result.size() == 1) {
                firstItem = result.get(0);
            } else {
                firstItem = null;
            }
            if (result.size() == 2) {
                firstItem = result.get(0);
                secondItem = result.get(1);
            } else {
                secondItem = null;
            }
            if (result.size() == 3) {
                firstItem = result.get(0);
                secondItem = result.get(1);
            }

            // Two results show both rows and the separator. Names come from the Nat field for the
            // ar locale and the Eng field otherwise. The distance is truncated by intValue, so
            // 734.9 shows as "734" followed by the meter_away string.
            if (firstItem != null && secondItem != null) {

                System.out.println("select_zone.GetNearestItems : 2");

                System.out.println("select_zone.GetNearestItems first = " + firstItem.getZoneName() + "---> " + firstItemDistance);

                firstNearZone.setVisibility(View.VISIBLE);
                secondNearZone.setVisibility(View.VISIBLE);
                nearestitems.setVisibility(View.VISIBLE);

                first_separate.setVisibility(View.VISIBLE);

                place_code.setText(firstItem.getZoneName());
                if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ar")) {
                    place_name.setText(firstItem.getZoneDescNat());
                } else {
                    place_name.setText(firstItem.getZoneDescEng());
                }

                place_farfrom.setText(String.valueOf(firstItem.getFarFramMarker().intValue()) + " " + getResources().getString(R.string.meter_away));

                _secondplace_code.setText(secondItem.getZoneName());
                if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ar")) {
                    _secondplace_name.setText(secondItem.getZoneDescNat());
                } else {
                    _secondplace_name.setText(secondItem.getZoneDescEng());
                }

                _secondplace_farfrom.setText(String.valueOf(secondItem.getFarFramMarker().intValue()) + " " + getResources().getString(R.string.meter_away));


            } else if (firstItem != null && secondItem == null) {
                // One result shows only the first row, hides the separator and clears the second
                // row's text.
                System.out.println("select_zone.GetNearestItems : 3");
                System.out.println("select_zone.GetNearestItems first = " + firstItem.getZoneName() + "---> " + firstItemDistance);

                firstNearZone.setVisibility(View.VISIBLE);
                secondNearZone.setVisibility(View.GONE);
                nearestitems.setVisibility(View.VISIBLE);
                first_separate.setVisibility(View.GONE);

                place_code.setText(firstItem.getZoneName());
                if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ar")) {
                    place_name.setText(firstItem.getZoneDescNat());
                } else {
                    place_name.setText(firstItem.getZoneDescEng());
                }
                place_farfrom.setText(String.valueOf(firstItem.getFarFramMarker().intValue()) + " " + getResources().getString(R.string.meter_away));


                _secondplace_code.setText("");
                _secondplace_name.setText("");
                _secondplace_farfrom.setText("");


            } else {
                // No result hides both rows and clears all their text.
                System.out.println("select_zone.GetNearestItems : 4");
                firstNearZone.setVisibility(View.GONE);
                secondNearZone.setVisibility(View.GONE);
                nearestitems.setVisibility(View.GONE);

                place_code.setText("");
                place_name.setText("");

                place_farfrom.setText("");

                _secondplace_code.setText("");
                _secondplace_name.setText("");

                _secondplace_name.setText("");
                _secondplace_farfrom.setText("");


                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
            // Dismisses the dialog on every path that reaches this point, including the two-result
            // and one-result branches.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            // The listeners are set again after each lookup. A tap writes the zone to the cache
            // before the delegate and back navigation run, so the zone is stored even if the
            // fragment is then left.
            firstNearZone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (firstItem != null) {

                        Cash_this_zone(firstItem);
                        onRetrieveSelectedZone(firstItem);

                    } else {
                        System.out.println("select_zone.onClick : first null ");
                    }
                }
            });

            secondNearZone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (secondItem != null) {
                        Cash_this_zone(secondItem);
                        onRetrieveSelectedZone(secondItem);


                    } else {
                        System.out.println("select_zone.onClick : second is null ");
                    }
                }
            });

        }

    }

    /**
     * Wraps CaclulateDistance so that a null result or any exception becomes the 10000000.0
     * sentinel instead of failing.
     */
    public Double getDistance(LatLng first, LatLng second) {
        Double distanceBetweenTwoPoints;
        try {
            distanceBetweenTwoPoints = CaclulateDistance.
                    getDistanceBetweenTwoPoints(first.latitude,
                            first.longitude,
                            second.latitude,
                            second.longitude);
            if (distanceBetweenTwoPoints == null) {
                distanceBetweenTwoPoints = 10000000.0;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            distanceBetweenTwoPoints = 10000000.0;
        }
        return distanceBetweenTwoPoints;
    }


    /**
     * Reads the picked-zone list from the cache file, using a Gson TypeToken for the element type,
     * and starts from an empty list when nothing is stored. Zone numbers are compared as strings,
     * and the file is written only when the number is new. For example, with 312 and 318 stored,
     * picking 312 changes nothing, while 320 appends it and rewrites the file with three zones.
     */
    private void Cash_this_zone(ParkingZoneItem parkingZoneItem) {

        CacheUtils.configureCache(getActivity());
        List<ParkingZoneItem> myClassList = (List<ParkingZoneItem>) CacheUtils.readObjectFile(CACHE_FILE_ZONES, new TypeToken<List<ParkingZoneItem>>() {
        }.getType());
        if (myClassList == null) {
            myClassList = new ArrayList<ParkingZoneItem>();
        }

        /// here we cash and we assure that there is no duplication
        boolean found = false;

        for (int i = 0; i < myClassList.size(); i++) {
            ParkingZoneItem temp = myClassList.get(i);
            if (temp.getZoneNo().toString().equals(parkingZoneItem.getZoneNo().toString())) {
                found = true;
            }
        }
        if (!found) {
            myClassList.add(parkingZoneItem);
            CacheUtils.writeObjectFile(CACHE_FILE_ZONES, myClassList);
        }
        CacheUtils.configureCache(getActivity());
    }


    /**
     * Background step does nothing, so the task only moves the UiInterface callback onto the main
     * thread after one worker round trip; OnDone always receives true.
     */
    class UITask extends AsyncTask<String, Void, String> {
        UiInterface _UiInterface;

        public UITask(UiInterface _UiInterface_) {
            _UiInterface = _UiInterface_;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            _UiInterface.OnDone(true);
        }
    }


    @Override
    public void On_refresh_map_details(final ArrayList<ParkingZoneItem> refreshedItems,
                                       final boolean Reset_Camera_zooming) {

        System.out.println("select_zone.On_refresh_map_details");

        ArrayList<ParkingZoneItem> items = refreshedItems;

        if (items == null) {
            items = new ArrayList<ParkingZoneItem>();
        }

        map = fragment.getMap();
        if (map != null) {

            System.out.println("select_zone.On_refresh_map_details 2");

            map.getUiSettings().setRotateGesturesEnabled(true);
            map.getUiSettings().setAllGesturesEnabled(true);
            map.getUiSettings().setMyLocationButtonEnabled(true);
            map.getUiSettings().setCompassEnabled(true);
            map.setMyLocationEnabled(true);
            map.getUiSettings().setMapToolbarEnabled(false);

            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            if (items != null && items.size() > 0) {
                try {

                    System.out.println("select_zone.On_refresh_map_details 2");

                    Bitmap markerBitmap = null;
                    if (RTA.isTablet()) {
                        markerBitmap = GoogleMapUtils.resizeMapIcons("marker_click_park_zone",
                                (int) pxFromDp(RTA.getContext(), 12),
                                (int) pxFromDp(RTA.getContext(), 16));
                    } else {
                        markerBitmap = GoogleMapUtils.resizeMapIcons("marker_click_park_zone",
                                (int) pxFromDp(RTA.getContext(), 8),
                                (int) pxFromDp(RTA.getContext(), 12));
                    }
                    if (markerBitmap != null) {

                        System.out.println("select_zone.On_refresh_map_details , the new marker");
                        // Adds the centre of each zone flagged as updated to the bounds, skipping
                        // any with a centre latitude of exactly 0.0 as having no position.
                        for (int i = 0; i < items.size(); i++) {
                            if (items.get(i).isUpdated()) {
                                if (items.get(i).getCenter_latitude() != 0.0) {
                                    builder.include(new LatLng(items.get(i).getCenter_latitude(), items.get(i).getCenter_longitude()));
                                }
                            }
                        }

                    } else {

                        System.out.println("select_zone.On_refresh_map_details , the old marker");
                        for (int i = 0; i < items.size(); i++) {
                            if (items.get(i).isUpdated()) {
                                if (items.get(i).getCenter_latitude() != 0.0) {
                                    builder.include(new LatLng(items.get(i).getCenter_latitude(), items.get(i).getCenter_longitude()));
                                }
                            }
                        }

                    }


                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            if (Reset_Camera_zooming) {

                System.out.println("select_zone.On_refresh_map_details  ccc");

                try {
                    LatLng currentLocation = new LatLng(25.204800, 55.270800);
                    if (gpsTracker.canGetLocation()) {

                        lat = gpsTracker.getLatitude();
                        lon = gpsTracker.getLongitude();
                        if (lat != 0) {
                            currentLocation = new LatLng(lat, lon);
                        }
                    }
                    System.out.println("select_zone.run ccc 55");
                    CameraPosition cameraPosition = new CameraPosition.Builder()
                            .target(currentLocation)
                            .zoom(12)
                            .tilt(40)
                            .build();
                    map.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

                } catch (Exception eex) {
                    System.out.println("click park : error during animate camera");
                    eex.printStackTrace();
                }
            } else {

                System.out.println("select_zone.On_refresh_map_details  ccc 2");

                try {
                    // If no centre was added, build() throws IllegalStateException, and the catch
                    // then falls back to the GPS or default camera position. With points present,
                    // the bounds are fitted with 100 px of padding on each side.
                    LatLngBounds bounds = builder.build();
                    int padding = 100; // offset from edges of the map in pixels
                    CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, padding);
                    map.moveCamera(cu);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    try {
                        LatLng currentLocation = new LatLng(25.204800, 55.270800);
                        if (gpsTracker.canGetLocation()) {

                            lat = gpsTracker.getLatitude();
                            lon = gpsTracker.getLongitude();
                            if (lat != 0) {
                                currentLocation = new LatLng(lat, lon);
                            }

                        }
                        System.out.println("select_zone.run ccc 55");
                        CameraPosition cameraPosition = new CameraPosition.Builder()
                                .target(currentLocation)
                                .zoom(12)
                                .tilt(40)
                                .build();
                        map.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

                    } catch (Exception eex) {
                        System.out.println("click park : error during animate camera");
                        eex.printStackTrace();
                    }
                }


            }
        }
    }


    @Override
    public void onMapReady(GoogleMap googleMap) {
        System.out.println("MapZonesFragment.onMapReady");

        if (googleMap != null) {
            setupMap(googleMap);
        }
    }


    /**
     * Converts dp to pixels using the density from RTA.getContext() rather than the context
     * argument. At density 3.0, 8 dp gives 24 px; with no app context, the dp value is returned
     * unchanged.
     */
    public float pxFromDp(final Context context, final float dp) {
        return RTA.getContext() != null ?
                ((dp) * RTA.getContext().getResources().getDisplayMetrics().density) : (dp);
    }


    class DrawMap extends AsyncTask<String, Void, String> {

        public DrawMap() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            return "";
        }

        @Override
        protected void onPostExecute(String result) {


        }
    }


    /**
     * Callback that UITask calls on the main thread once its background step finishes.
     */
    public interface UiInterface {
        void OnDone(Boolean done);
    }

}
