/*
 * Runs a map screen with four header sections: free navigation, RTA centres, public transport
 * stations and points of interest. Most tabs load their places from a web service, an asset or a
 * bundled list, draw them as markers, and can pass them to a list fragment or to a single-marker
 * view. The field navigator_screen_old records the current section or tab, and the search bar, the
 * list/map switch, loadRoutes and the list callbacks read it to choose data and marker icons.
 * Picking a destination calls loadRoutes, which starts a driving request, a transit directions
 * request and a six-second timer; drawRoutes runs once the flags those three set line up, fills
 * the route panel and draws the route line, and showRouteViews, hideRouteViews and cancelRequest
 * animate that panel in and out. Points-of-interest downloads are kept per category in the POI_*
 * lists, so a later tap on the same category reuses them, and the map field stays null until
 * onMapReady stores it.
 */
package com.cysaria.rtadubai.otherProjectScreens.Navigator;

import android.app.Activity;
import android.app.ProgressDialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import com.cysaria.rtadubai.otherProjectScreens.Navigator.map_utils.InfoWindowAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import com.google.android.m4b.maps.GoogleMap;
import com.google.android.m4b.maps.OnMapReadyCallback;
import com.google.android.m4b.maps.SupportMapFragment;
import com.google.android.m4b.maps.model.Marker;
import com.google.android.m4b.maps.model.Polyline;
import com.cysaria.rtadubai.Interfaces.Change_Navigator_Fragment;
import com.cysaria.rtadubai.Interfaces.Navigation_view_delegate;
import com.cysaria.rtadubai.Interfaces.loadRoutes;
import com.cysaria.rtadubai.MainDashboard.Dashboard1;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Notification_item;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.RTALocationItem;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.kiosk_center;
import com.cysaria.rtadubai.otherProjectScreens.Navigator.list_utils.Navigator_list_fragment;
import com.cysaria.rtadubai.otherProjectScreens.Navigator.transport.interfaces.GetMetroStationDelegate;
import com.cysaria.rtadubai.otherProjectScreens.Navigator.transport.models.Transportation;
import com.cysaria.rtadubai.otherProjectScreens.Point_of_Interest.Footer_adapter;
import com.cysaria.rtadubai.otherProjectScreens.Point_of_Interest.POI_item;
import com.cysaria.rtadubai.projectUtils.Utils.CustomFontTextView;
import com.cysaria.rtadubai.projectUtils.Utils.GPSTracker;
import com.cysaria.rtadubai.projectUtils.Utils.ServiceCall;
import com.cysaria.rtadubai.serviceDashboard.Vehicles.Test_center.test_center;
import java.util.ArrayList;
import java.util.List;
import android.graphics.Color;
import android.graphics.Point;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.projectUtils.PopOver_Utils.PopoverView;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.CompoundButton;
import com.cysaria.rtadubai.projectUtils.GoogleAnalytics.GTM;
import com.cysaria.rtadubai.projectUtils.Utils.Fonts;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;
import com.cysaria.rtadubai.projectUtils.footerUtils.FooterController;
import com.cysaria.rtadubai.projectUtils.pop_ups.ComingSoon;
import com.cysaria.rtadubai.projectUtils.pop_ups.PopUp;
import android.support.v7.widget.LinearLayoutManager;
import com.cysaria.rtadubai.projectUtils.Utils.RecyclerItemClickListener;
import com.google.android.m4b.maps.CameraUpdate;
import com.google.android.m4b.maps.CameraUpdateFactory;
import com.google.android.m4b.maps.model.BitmapDescriptorFactory;
import com.google.android.m4b.maps.model.LatLng;
import com.google.android.m4b.maps.model.MarkerOptions;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import org.json.JSONObject;
import android.animation.ValueAnimator;
import android.content.ActivityNotFoundException;
import android.net.Uri;
import android.widget.Toast;
import com.google.android.m4b.maps.model.LatLngBounds;
import com.google.android.m4b.maps.model.PolylineOptions;
import com.google.gson.reflect.TypeToken;
import com.lifeofcoding.cacheutlislibrary.CacheUtils;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.SalikItem;
import com.cysaria.rtadubai.serviceDashboard.salik.Top_up_salik;
import java.lang.reflect.Type;
import java.util.HashMap;
import org.json.JSONArray;
import com.cysaria.rtadubai.otherProjectScreens.Navigator.list_utils.HeadOffice_item;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import com.cysaria.rtadubai.otherProjectScreens.Navigator.transport.GetNearbyPlacesData;
import com.cysaria.rtadubai.otherProjectScreens.Navigator.transport.TransportUtils;
import com.cysaria.rtadubai.otherProjectScreens.Navigator.transport.enums.TransportationType;
import com.cysaria.rtadubai.projectUtils.Utils.CaclulateDistance;
import android.location.LocationManager;
import android.os.AsyncTask;
import com.bumptech.glide.Glide;
import com.cysaria.rtadubai.serviceDashboard.Vehicles.Test_center.Vehicle_comparator;
import java.io.BufferedInputStream;
import java.net.HttpURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import org.apache.commons.io.IOUtils;
import org.json.JSONException;
import com.cysaria.rtadubai.projectUtils.Utils.CustomProgressDialog;
import java.net.URLEncoder;
import android.text.Html;
import java.io.UnsupportedEncodingException;

/**
 * Map screen that shows RTA centers and points of interest, and switches between
 * the list view and a single-map view.
 */
/**
 * Activity to open Google Map for getting nearby rta center
 */
public class Navigator extends Dashboard1 implements OnMapReadyCallback ,
        Navigation_view_delegate , loadRoutes , Change_Navigator_Fragment  ,GetMetroStationDelegate{


    //This function hide key board
    public static void hideSoftKeyboard(Activity activity) {
        // Any failure is swallowed, including the NullPointerException raised when no view has
        // focus and getCurrentFocus() returns null. Hiding the keyboard is therefore best-effort,
        // and the touch handler that called it carries on either way.
        try {
            InputMethodManager inputMethodManager = (InputMethodManager)
                    activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(
                    activity.getCurrentFocus().getWindowToken(), 0);
        }catch (Exception e){}
    }

    //Find the RTA centers footer views in the activity layout
    private void findViews_rta_centers() {
        // Unlike findViews and findViews_header, which search the inflated view v, these lookups
        // go through the activity, so they only find views that are already part of its window.
        // onCreate calls this method after main_view.addView(v), once the inflated layout is
        // attached.
        centers_footer_layout = (RelativeLayout) findViewById(R.id.centers_footer_layout);
        transport_footer_layout = (RelativeLayout) findViewById(R.id.transport_footer_layout);
        main_container_main = (RelativeLayout) findViewById(R.id.main_container_main);
        image_main = (ImageView) findViewById(R.id.image_main);
        item_text_main = (CustomFontTextView) findViewById(R.id.item_text_main);
        item_background_main = findViewById(R.id.item_background_main);
        main_container_customer = (RelativeLayout) findViewById(R.id.main_container_customer);
        image_customer = (ImageView) findViewById(R.id.image_customer);
        item_text_customer = (CustomFontTextView) findViewById(R.id.item_text_customer);
        item_background_customer = findViewById(R.id.item_background_customer);
        main_container_kiosk = (RelativeLayout) findViewById(R.id.main_container_kiosk);
        image_kiosk = (ImageView) findViewById(R.id.image_kiosk);
        item_text_kiosk = (CustomFontTextView) findViewById(R.id.item_text_kiosk);
        item_background_kiosk = findViewById(R.id.item_background_kiosk);
        main_container_acess = (RelativeLayout) findViewById(R.id.main_container_acess);
        image_access = (ImageView) findViewById(R.id.image_access);
        item_text_access = (CustomFontTextView) findViewById(R.id.item_text_access);
        item_background_access = findViewById(R.id.item_background_access);
        // switch_list_view is also assigned in findViews_header. onCreate runs that method first
        // and this one later, so the reference kept is the one found here, and track_list_bahavior
        // attaches its click listener to that view.
        switch_list_view = (RelativeLayout) findViewById(R.id.switch_list_view);
    }

    //Find the header menu views in the inflated layout
    private void findViews_header() {
        // Everything here is read from v, so onCreate must inflate and assign v before calling
        // this. Until it runs the header fields are null, and init__header_switcher and
        // select_header_tab both dereference them when they attach listeners or restyle the tabs.
        footer_scroller = (HorizontalScrollView) v.findViewById(R.id.footer_scroller);
        main_container_nav = (RelativeLayout) v.findViewById(R.id.main_container_nav);
        image_nav = (ImageView) v.findViewById(R.id.image_nav);
        image_nav_shadow = v.findViewById(R.id.image_nav_shadow);
        item_text_nav = (TextView) v.findViewById(R.id.item_text_nav);
        item_background_nav = v.findViewById(R.id.item_background_nav);
        item_background_nav_items = v.findViewById(R.id.item_background_nav_items);
        main_container_centers = (RelativeLayout) v.findViewById(R.id.main_container_centers);
        image_centers = (ImageView) v.findViewById(R.id.image_centers);
        image_centers_shadow = v.findViewById(R.id.image_centers_shadow);
        item_text_centers = (TextView) v.findViewById(R.id.item_text_centers);
        item_background_centers = v.findViewById(R.id.item_background_centers);
        item_background_centers_items = v.findViewById(R.id.item_background_centers_items);
        main_container_transport = (RelativeLayout) v.findViewById(R.id.main_container_transport);
        main_container_poi = (RelativeLayout) v.findViewById(R.id.main_container_poi);
        image_transport = (ImageView) v.findViewById(R.id.image_transport);
        image_transport_shadow = v.findViewById(R.id.image_transport_shadow);
        item_text_transport = (TextView) v.findViewById(R.id.item_text_transport);
        item_background_transport = v.findViewById(R.id.item_background_transport);
        item_background_transport_items = v.findViewById(R.id.item_background_transport_items);
        image_poi = (ImageView) v.findViewById(R.id.image_poi);
        image_poi_shadow = v.findViewById(R.id.image_poi_shadow);
        item_text_poi = (TextView) v.findViewById(R.id.item_text_poi);
        item_background_poi = v.findViewById(R.id.item_background_poi);
        small_border = (RelativeLayout) v.findViewById(R.id.small_border);
        item_background_poi_items = v.findViewById(R.id.item_background_poi_items);
        leftView = v.findViewById(R.id.leftView);
        rightView = v.findViewById(R.id.rightView);
        switch_list_view = (RelativeLayout) v.findViewById(R.id.switch_list_view);
        recorder = (ImageView) v.findViewById(R.id.recorder);
    }

    //Find the map, search, weather and route views in the inflated layout
    private void findViews() {
        // Called first among the lookups in onCreate, right after the layout is inflated and
        // attached. Each field found here is used later by the route panel, weather tile, salik
        // alert and search code, so every layout variant chosen in onCreate has to contain these
        // ids.
        map_container_relative = (RelativeLayout) v.findViewById(R.id.map_container_relative);
        container = (FrameLayout) v.findViewById(R.id.container);
        shadow = (RelativeLayout) v.findViewById(R.id.shadow);
        inner_shadow = (RelativeLayout) v.findViewById(R.id.inner_shadow);
        search_view = (TextView) v.findViewById(R.id.search_view);
        search_view_ar = (TextView) v.findViewById(R.id.search_view_ar);
        // The traffic switch is the view with id switchVisitAgain. Its change listener in onCreate
        // and the setup in onMapReady both read its checked state to turn the map's traffic layer
        // on or off.
        traffic_Switch = (Switch) v.findViewById(R.id.switchVisitAgain);
        direction = (ImageView) v.findViewById(R.id.direction);
        progress = (ProgressBar) v.findViewById(R.id.progress);
        weather = (FrameLayout) v.findViewById(R.id.weather_tile);
        searchLayout = (RelativeLayout) v.findViewById(R.id.searchlayout);
        weather_img = (ImageView) v.findViewById(R.id.weather_img);
        desc_weather = (CustomFontTextView) v.findViewById(R.id.weather_desc);
        weather_value = (CustomFontTextView) v.findViewById(R.id.weather_value);
        start_bottom = (RelativeLayout) v.findViewById(R.id.start_bottom);
        traffic_lay = (RelativeLayout) v.findViewById(R.id.traffic_lay);
        routes_details = (LinearLayout) v.findViewById(R.id.route_details);
        title_lay = (RelativeLayout) v.findViewById(R.id.title_lay);
        location_name = (CustomFontTextView) v.findViewById(R.id.locationname);
        close = (ImageView) v.findViewById(R.id.close);
        // driver_lay here and drive_mode further down hold the same driving_mode view;
        // showRouteViews attaches the driving button's click listener through drive_mode.
        driver_lay = (RelativeLayout) v.findViewById(R.id.driving_mode);
        drive_time = (CustomFontTextView) v.findViewById(R.id.drive_time);
        drive_time_b = (CustomFontTextView) v.findViewById(R.id.drive_time_bottom);
        drive_traffic = (CustomFontTextView) v.findViewById(R.id.drive_time_traffic);
        drive_traffic_b = (CustomFontTextView) v.findViewById(R.id.drive_time_traffic_bottom);
        salik_gates = (CustomFontTextView) v.findViewById(R.id.salik_gates);
        salik_gates_b = (CustomFontTextView) v.findViewById(R.id.salik_gates_bottom);
        start_lay = (RelativeLayout) v.findViewById(R.id.start_lay);
        drive_mode = (RelativeLayout) v.findViewById(R.id.driving_mode);
        pb_mode = (RelativeLayout) v.findViewById(R.id.transport_mode);
        green = (CustomFontTextView) v.findViewById(R.id.green);
        change = (CustomFontTextView) v.findViewById(R.id.pb_charge);
        pb_time = (CustomFontTextView) v.findViewById(R.id.pb_time);
        search_lay = (RelativeLayout) v.findViewById(R.id.searchView);
        salik_recharge_lay = (RelativeLayout) v.findViewById(R.id.salik_recharge_lay);
        recharge = (CustomFontTextView) v.findViewById(R.id.recharge);
        salik_alert = (RelativeLayout) v.findViewById(R.id.salik_alert);
        num = (CustomFontTextView) v.findViewById(R.id.num);
        later = (CustomFontTextView) v.findViewById(R.id.later);
        recharge_now = (CustomFontTextView) v.findViewById(R.id.recharge_now);
        account = (CustomFontTextView) v.findViewById(R.id.account);
        // the inner shadow consumes all touches so they don't reach the views behind it
        inner_shadow.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning true consumes every touch, so while inner_shadow is VISIBLE (during a
                // route load, under the salik alert, or after the no-location screen is opened)
                // nothing beneath it reacts. This listener replaces the keyboard-hiding one that
                // setupUI put on the same view, because onCreate calls setupUI(v) before
                // findViews.
                return true;
            }
        });
        // Asks the parent views not to take over this view's touch events, so the blocking
        // listener above receives the gesture instead of a scrolling parent.
        inner_shadow.requestDisallowInterceptTouchEvent(true);
        map_lay = (RelativeLayout) v.findViewById(R.id.map_lay);
        Single_map_lay = (RelativeLayout) v.findViewById(R.id.Single_map_lay);
        switch_map_view = (RelativeLayout) v.findViewById(R.id.switch_map_view);
        searchViewEn = (RelativeLayout) v.findViewById(R.id.searchViewEn);
    }

    //Set on touch event to hide keyboard for all views except edittexts
    @Override
    public void setupUI(View view) {
        // Set up touch listener for non-text box views to hide keyboard.
        if (!(view instanceof EditText)) {
            // Returning false leaves the event unconsumed, so the view still handles its tap after
            // the keyboard is hidden. A view keeps a single touch listener, so this one replaces
            // any set earlier and is itself replaced by any set later, as happens to inner_shadow
            // in findViews.
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    hideSoftKeyboard(Navigator.this);
                    return false;
                }
            });
        }
        //If a layout container, iterate over children and seed recursion.
        if (view instanceof ViewGroup) {
            // The recursion reaches every descendant. An EditText gets no listener of its own, so
            // touching a text field keeps the keyboard open, while touching any other view inside
            // the same container closes it.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupUI(innerView);
            }
        }
    }

    public static String TAG="Navigator , ";
    /**
     * Name of the cache file holding saved salik accounts. drawRoutes reads a file with this same
     * name, written there as a literal, and takes the last saved entry to decide the low-balance
     * alert.
     */
    private static final String CACHE_FILE_SALIKS = "cash_file_saliks";
    CustomFontTextView salik_gates_b , drive_traffic_b , drive_time_b ,salik_gates , drive_traffic , drive_time , later , account;

    //Bus Stop
    CustomFontTextView item_text_bus,item_text_metro,item_text_tram,item_text_marine ;
    RelativeLayout main_container_marine , main_container_bus , main_container_tram , main_container_metro;
    ImageView image_bus , image_metro , image_tram , image_marine;

    RelativeLayout start_lay;
    RelativeLayout driver_lay;
    private RelativeLayout start_bottom , traffic_lay , title_lay , setting_menu , map_container_relative;
    /**
     * Destination marker from the latest loadRoutes call. The next call hides its info window
     * before clearing the map and placing a new marker.
     */
    Marker m;
    /**
     * Current route line. drawRoutes removes it before adding the next one, so redrawing a route
     * leaves a single line on the map.
     */
    Polyline polyline ;
    /**
     * Taken from the "main" intent extra. The home button uses it to pick its exit animation:
     * slide down when true, slide sideways otherwise.
     */
    boolean main;
    private FrameLayout container;
    private RelativeLayout shadow , transport_footer_layout, switch_map_view , inner_shadow;
    private RecyclerView footer ;
    private RecyclerView.OnItemTouchListener footerTouchListener ;
    private Footer_adapter mAdapter ;
    private GoogleMap map ;
    private TextView search_view  ,search_view_ar , numberofnotifications;
    private Switch traffic_Switch;
    private ImageView direction , close  ;
    private CustomFontTextView desc_weather ,location_name ;
    private ProgressBar progress;
    private String Navigation_Name;
    //Navigator
    private SupportMapFragment NavigationMap ;
    private FrameLayout weather , sub_notifmenu;
    private CustomFontTextView weather_value;
    private ImageView weather_img, notifbubble;
    /**
     * Started once in onCreate. Its result fills the weather tile, which loadRoutes slides into
     * view while routes are loading.
     */
    private WeatherTask nav_weather_task;
    private Navigator_search navigator_search ;
    private Navigator_list_fragment list_fragment ;
    /**
     * Latest points-of-interest request. Each new request replaces this reference, but an older
     * task still finishes and calls update with its own list, so the map shows whichever download
     * finishes last.
     */
    private GetPOItask getPOItask ;
    private LinearLayout routes_details;
    RelativeLayout map_lay;
    private RelativeLayout Single_map_lay;
    private RelativeLayout searchLayout ,searchViewEn;
    private ServiceCall serviceCall;


    /**
     * Current section or tab. The header, centres and transport handlers set it; the search bar,
     * the list switch, the list callbacks and loadRoutes read it to pick data and marker icons. It
     * starts as NAVIGATOR, and the "locations" and "poi" extras may change it in onCreate.
     */
    private Navigator_Screen navigator_screen_old;
    private RelativeLayout Personal_menu , more_info_menu , main_menu2 ;
    private ImageView icon_personal , icon_setting , icon_info , icon_mainMenu ;
    private RelativeLayout sub_menu , sub_close_noti ;
    private LayoutInflater inflater ;
    private View v ;
    private TextView notification_counter  ;
    private ArrayList<Notification_item> notification_entities;
    /**
     * Blocking progress dialog created on first use by RTALocationsTask or GetPOItask and reused
     * afterwards; those tasks and VehicleTask dismiss it. progressDialog below is a separate
     * dialog, built in onCreate, that the metro and bus station fetches show.
     */
    private ProgressDialog pdia;
    private ProgressDialog progressDialog;

    // footer bottom menu items
    private RelativeLayout main_container_nav , main_container_centers ,main_container_transport   ,main_container_poi  ;
    private RelativeLayout main_container_main , main_container_customer ,main_container_kiosk   ,main_container_acess  , centers_footer_layout,switch_list_view  ;
    private RelativeLayout small_border;
    private ImageView image_nav , image_centers , image_transport ,
            image_poi , image_main ,image_customer , image_kiosk , image_access;
    private View image_nav_shadow , image_centers_shadow , image_transport_shadow , image_poi_shadow;
    private ImageView recorder ;
    private View right_scroll_to ;
    private TextView item_text_nav , item_text_centers , item_text_transport , item_text_poi;
    private CustomFontTextView item_text_main , item_text_customer, item_text_kiosk , item_text_access ;
    private View item_background_nav, item_background_centers , item_background_transport, item_background_poi ,
            item_background_main , item_background_customer, item_background_kiosk , item_background_access,
            item_background_nav_items,item_background_centers_items , item_background_transport_items , item_background_poi_items ;
    private HorizontalScrollView footer_scroller ;
    // end  footer bottom menu items

    //header top menu
    private View leftView , rightView;

    //Traffic
    RelativeLayout drive_mode;
    RelativeLayout pb_mode;
    RelativeLayout salik_recharge_lay;
    RelativeLayout salik_alert ;
    RelativeLayout search_lay;
    CustomFontTextView green;
    CustomFontTextView change;
    CustomFontTextView recharge , recharge_now;
    CustomFontTextView num;
    CustomFontTextView pb_time;


    private FragmentTransaction fragmentTransaction;
    /**
     * Category most recently passed to update, starting as Airport. The POI header tab downloads
     * it again each time the tab opens, and hideRouteViews, cancelRequest and the list switch
     * reuse it so that the same category comes back.
     */
    String last_category = "Airport" ;
    /**
     * Refilled by Parse_Kiosks each time the kiosk tab opens. The search bar and the list switch
     * pass it on while the kiosk tab is current.
     */
    private ArrayList<kiosk_center> Kiosk_centers ;
    /**
     * Assigned by VehicleTask.onPostExecute when the download succeeds. The search bar and the
     * list switch pass it on while the test-centre tab is current.
     */
    private ArrayList<test_center> test_centers ;

    /**
     * Per-category caches of points of interest. GetPOItask replaces one of these lists with its
     * download. The footer handler and CheckPOIType treat an empty list as not loaded, so a
     * category whose download came back empty is requested again on every tap.
     */
    ArrayList<POI_item> POI_airport = new ArrayList<POI_item>();
    ArrayList<POI_item> POI_park = new ArrayList<POI_item>();
    ArrayList<POI_item> POI_dealer = new ArrayList<POI_item>();
    ArrayList<POI_item> POI_bank = new ArrayList<POI_item>();
    ArrayList<POI_item> POI_cafe = new ArrayList<POI_item>();
    ArrayList<POI_item> POI_cinema = new ArrayList<POI_item>();
    ArrayList<POI_item> POI_college = new ArrayList<POI_item>();
    ArrayList<POI_item> POI_company = new ArrayList<POI_item>();
    ArrayList<POI_item> POI_department = new ArrayList<POI_item>();
    ArrayList<POI_item> POI_embassy = new ArrayList<POI_item>();
    ArrayList<POI_item> POI_ex_center = new ArrayList<POI_item>();
    ArrayList<POI_item> POI_ex_centre = new ArrayList<POI_item>();
    ArrayList<POI_item> POI_exhibition = new ArrayList<POI_item>();
    ArrayList<POI_item> POI_fire = new ArrayList<POI_item>();
    ArrayList<POI_item> POI_golf = new ArrayList<POI_item>();
    ArrayList<POI_item> POI_gov = new ArrayList<POI_item>();
    ArrayList<POI_item> POI_gov_office = new ArrayList<POI_item>();
    ArrayList<POI_item> POI_Holiday = new ArrayList<POI_item>();
    ArrayList<POI_item> POI_Hospital = new ArrayList<POI_item>();
    ArrayList<POI_item> POI_Hotel = new ArrayList<POI_item>();
    ArrayList<POI_item> POI_Library = new ArrayList<POI_item>();
    ArrayList<POI_item> POI_Marina = new ArrayList<POI_item>();
    ArrayList<POI_item> POI_Market = new ArrayList<POI_item>();
    ArrayList<POI_item> POI_Petrol = new ArrayList<POI_item>();
    ArrayList<POI_item> POI_Worship = new ArrayList<POI_item>();
    ArrayList<POI_item> POI_Police = new ArrayList<POI_item>();
    ArrayList<POI_item> POI_Post = new ArrayList<POI_item>();
    ArrayList<POI_item> POI_Amenities = new ArrayList<POI_item>();
    ArrayList<POI_item> POI_Rent = new ArrayList<POI_item>();
    ArrayList<POI_item> POI_Repair = new ArrayList<POI_item>();
    ArrayList<POI_item> POI_Residential = new ArrayList<POI_item>();
    ArrayList<POI_item> POI_Restaurant = new ArrayList<POI_item>();
    ArrayList<POI_item> POI_School = new ArrayList<POI_item>();
    ArrayList<POI_item> POI_Shop  = new ArrayList<POI_item>();
    ArrayList<POI_item> POI_Shopping = new ArrayList<POI_item>();
    ArrayList<POI_item> POI_Sports = new ArrayList<POI_item>();
    ArrayList<POI_item> POI_Stadium = new ArrayList<POI_item>();
    /**
     * Items last passed to update, that is, the points of interest drawn on the map. It is the
     * same list object as the category cache it came from, and hideRouteViews and cancelRequest
     * redraw from it.
     */
    ArrayList<POI_item> poi_items = new ArrayList<POI_item>();
    /**
     * Service centres parsed by RTALocationsTask. Each successful run clears and refills this same
     * list object, which the list fragment and the search page may also be holding.
     */
    ArrayList<RTALocationItem> rtaLocationItems = new ArrayList<RTALocationItem> () ;


    //Traffic
    ArrayList<Route> routes ;
    int selected_drive = 0;
    /**
     * Transit routes parsed by GetRouteTask_pb. An empty list makes drawRoutes blank the transit
     * summary and darken the transit button.
     */
    ArrayList<pb_Route> pb_routes ;
    int selected_pb = 0;
    /**
     * Route-load flags. GetRouteTask sets drive_finished, GetRouteTask_pb sets pb_finished and the
     * timer in loadRoutes sets timer_finished. drawRoutes and cancelRequest reset these three, so
     * the next load waits for its own results.
     */
    boolean drive_finished = false;
    boolean pb_finished = false;
    boolean timer_finished = false;
    boolean done_drawing = false;

    //Metro

    private List<Transportation> transportationList = new ArrayList<>();

    // current location
    private GPSTracker gpsTracker ;

    /**
     * User position, read once in onCreate. A value of 0.0 stands for unknown: onMapReady,
     * loadRoutes, VehicleTask and GetPOItask compare lat (and loadRoutes also lon) with 0 to
     * decide what to do.
     */
    private double lat = 0.0;
    private double lon = 0.0;
    /**
     * Shared index. The POI footer stores the tapped category's English index here (an Arabic tap
     * at i is stored as 34 - i). The search bar and the Navigation buttons set it to 1, and
     * Load_Points_of_interest_scenarios_from_list uses it to pick one item.
     */
    private  int position = 0 ;
    /**
     * Becomes true once the list screen has been opened. From then on the centres, test-centre and
     * POI loaders refresh the list fragment, or add a new one when theirs is no longer attached.
     */
    private boolean  selected_view_list =false;
    /**
     * True while the POI section is active. hideRouteViews and cancelRequest then bring the
     * category footer back and redraw poi_items.
     */
    private boolean poi_location = false ;
    /**
     * True while the customer service centres tab is active. The route closers then redraw
     * rtaLocationItems instead of points of interest.
     */
    private boolean rta_locations = false ;
    /**
     * Read first by loadRoutes. While it is true the destination gets a plain marker, and the
     * per-section icon branches after it are not reached.
     */
    private boolean places_locations = true ;
    /**
     * Adapter position of the last footer tap exactly as tapped, before any Arabic mapping.
     */
    private int current_pos = 0 ;
    /**
     * Number of steps with a salik gate on the last drawn driving route. drawRoutes recounts it
     * from 0 each time it draws.
     */
    private int salik_count = 0;
    private String KiosksCenters = "";
    /**
     * From the "poi" and "locations" intent extras. The screen opens in that section, and the
     * centre and POI loaders then keep the search bar slid out of view after each load.
     */
    private boolean PointOfInterestWanted =false ;
    private boolean RTA_Locations_Wanted= false ;
    /**
     * Start and destination taken from the "markers" intent extra, parsed in onCreate.
     */
    private Double start_latitude = 0.0 , start_longitude = 0.0 , distination_latitude = 0.0 , distination_longitude = 0.0 ;
    /**
     * True when the "markers" extra is present and false otherwise; set in onCreate.
     */
    private boolean NavigationIntent = false;

    /**
     * Only tablets get the four top buttons wired here. Each opens a PopoverView whose key string
     * ("info", "setting", "personal" or "mainMenu") selects its content, sized from RTA's stored
     * popover dimensions, and tints its own icon grey. On phones these views are not looked up
     * here.
     */
    private void Apply_tablet_View() {


        if (RTA.isTablet()) {

            System.out.println("Navigator.Apply_tablet_View :  used is tablet ");

            more_info_menu = (RelativeLayout) v.findViewById(R.id.menu);
            setting_menu = (RelativeLayout) v.findViewById(R.id.settings);
            Personal_menu = (RelativeLayout) v.findViewById(R.id.personal_menu);
            main_menu = (RelativeLayout) v.findViewById(R.id.main_menu);


            icon_info = (ImageView) v.findViewById(R.id.icon_info);
            icon_personal = (ImageView) v.findViewById(R.id.icon_personal);
            icon_setting = (ImageView) v.findViewById(R.id.icon_setting);
            icon_mainMenu = (ImageView) v.findViewById(R.id.icon_mainMenu);


            more_info_menu.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    final RelativeLayout rel = (RelativeLayout) findViewById(R.id.rel);
                    // The popover is anchored to the tapped view's frame inside rel. With this
                    // activity as its delegate, popoverViewWillShow and popoverViewDidDismiss show
                    // the dim layer and restore the icon colours.
                    PopoverView view = new PopoverView("info", getSupportFragmentManager(), Navigator.this, RTA.getContext(), R.layout.popover_moreinfo);
                    view.setContentSizeForViewInPopover(new Point(RTA.popover_more_info_width.intValue(), RTA.popover_more_info_height.intValue()));

                    icon_info.setColorFilter(Color.parseColor("#9f9f9f"));
                    view.setDelegate(Navigator.this);

                    view.showPopoverFromRectInViewGroup(rel, PopoverView.getFrameForView(v),
                            1, true);
                }
            });

            setting_menu.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    final RelativeLayout rel = (RelativeLayout) findViewById(R.id.rel);
                    PopoverView view = new PopoverView("setting", getSupportFragmentManager(), Navigator.this, RTA.getContext(), R.layout.popover_moreinfo);
                    view.setContentSizeForViewInPopover(new Point(RTA.popover_settings_width.intValue(), RTA.popover_settings_height.intValue()));

                    icon_setting.setColorFilter(Color.parseColor("#9f9f9f"));
                    view.setDelegate(Navigator.this);
                    view.showPopoverFromRectInViewGroup(rel, PopoverView.getFrameForView(v),
                            1, true);
                }
            });

            Personal_menu.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    final RelativeLayout rel = (RelativeLayout) findViewById(R.id.rel);
                    PopoverView view = new PopoverView("personal", getSupportFragmentManager(), Navigator.this, RTA.getContext(), R.layout.popover_moreinfo);

                    // Popover height depends on whether the user is logged in
                    if (RTA.loggedin == true) {
                        view.setContentSizeForViewInPopover(new Point(RTA.popover_personal_width.intValue(), RTA.popover_personal_height_loggedin.intValue()));
                    } else {
                        view.setContentSizeForViewInPopover(new Point(RTA.popover_personal_width.intValue(), RTA.popover_personal_height_guest.intValue()));
                    }

                    icon_personal.setColorFilter(Color.parseColor("#9f9f9f"));
                    view.setDelegate(Navigator.this);
                    view.showPopoverFromRectInViewGroup(rel, PopoverView.getFrameForView(v),
                            1, true);
                }
            });

            main_menu.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {


                    final RelativeLayout rel = (RelativeLayout) findViewById(R.id.rel);

                    PopoverView view = new PopoverView("mainMenu", getSupportFragmentManager(), Navigator.this, RTA.getContext(), R.layout.popover_moreinfo);

                    view.setContentSizeForViewInPopover(new Point(RTA.popover_mainMenu_width.intValue(), RTA.popover_mainMenu_height.intValue()));
                    view.setDelegate(Navigator.this);
                    icon_mainMenu.setColorFilter(Color.parseColor("#9f9f9f"));
                    view.showPopoverFromRectInViewGroup(rel, PopoverView.getFrameForView(v),
                            1, true);

                }
            });


        } else {
            System.out.println("Navigator.Apply_tablet_View :  used is Mobile ");
        }
    }


    @Override
    public void popoverViewWillShow(PopoverView view) {
        System.out.println("Navigator.popoverViewWillShow");
        // By now shadow refers to the shadow_menu view. findViews first pointed it at the shadow
        // view and onCreate later reassigned it, so popovers and the right-hand drawer share one
        // dim layer.
        shadow.setVisibility(View.VISIBLE);

    }

    @Override
    public void popoverViewDidShow(PopoverView view) {
        System.out.println("Navigator.popoverViewDidShow");
    }

    @Override
    public void popoverViewWillDismiss(PopoverView view) {
        System.out.println("Navigator.popoverViewWillDismiss");
    }

    @Override
    public void popoverViewDidDismiss(PopoverView view) {
        System.out.println("Navigator.popoverViewDidDismiss");

        // All four icons return to white whichever popover closed, since only the one that opened
        // had been tinted grey.
        icon_info.setColorFilter(Color.parseColor("#ffffff"));
        icon_mainMenu.setColorFilter(Color.parseColor("#ffffff"));
        icon_personal.setColorFilter(Color.parseColor("#ffffff"));
        icon_setting.setColorFilter(Color.parseColor("#ffffff"));

        shadow.setVisibility(View.GONE);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);



        // The layout is inflated by hand and then added to main_view, instead of being set as the
        // content view.
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Four layouts are possible. RTA.lang 0 selects the left-to-right pair and any other value
        // the Arabic pair, and within each pair tablets get their own file. All four must carry
        // the ids looked up below.
        if (RTA.lang == 0)
        {
            if(RTA.isTablet())
                v = inflater.inflate(R.layout.activity_navigator_new_tab, null, false);
            else
                v = inflater.inflate(R.layout.activity_navigator, null, false);
        }
        else
        {
            if(RTA.isTablet())
                v = inflater.inflate(R.layout.activity_navigator_ar_tab, null, false);
            else
                v = inflater.inflate(R.layout.activity_navigator_new_ar, null, false);
        }
        // v is attached to main_view before any lookup, so views reached through the activity,
        // such as the centres footer and the footer RecyclerView, exist by the time they are
        // searched for.
        main_view.addView(v);
        // setupUI runs before the views are looked up, so listeners set afterwards
        // (inner_shadow's, in findViews) replace the keyboard-hiding ones on those views.
        setupUI(v);
        // A first, empty list fragment. Chagnge_to_List_screen and the loaders replace it with one
        // built around real data.
        list_fragment = new Navigator_list_fragment();
        progressDialog = CustomProgressDialog.ctor(this);

        // Both extras default to false. When set, they decide which section the screen opens in;
        // the blocks further down handle that.
        PointOfInterestWanted = getIntent().getBooleanExtra("poi", false);
        RTA_Locations_Wanted = getIntent().getBooleanExtra("locations", false);

        //Get Views references
        findViews();

        findViews_header();

        // Transport footer tabs. handleTransportFooterClick and resetTransportFooterColor style
        // them and attach their listeners when the transport header tab is opened.
        main_container_metro = (RelativeLayout) v.findViewById(R.id.main_container_metro);
        image_metro = (ImageView) v.findViewById(R.id.image_metro);
        item_text_metro = (CustomFontTextView) v.findViewById(R.id.item_text_metro);

        main_container_tram = (RelativeLayout) v.findViewById(R.id.main_container_tram);
        image_tram = (ImageView) v.findViewById(R.id.image_tram);
        item_text_tram = (CustomFontTextView) v.findViewById(R.id.item_text_tram);


        main_container_bus = (RelativeLayout) v.findViewById(R.id.main_container_bus);
        image_bus = (ImageView) v.findViewById(R.id.image_bus);
        item_text_bus = (CustomFontTextView) v.findViewById(R.id.item_text_bus);

        main_container_marine = (RelativeLayout) v.findViewById(R.id.main_container_marine);
        image_marine = (ImageView) v.findViewById(R.id.image_marine);
        item_text_marine = (CustomFontTextView) v.findViewById(R.id.item_text_marine);

        // Order matters here. findViews_rta_centers must run before inti__center_footer_listener
        // and track_list_bahavior, because those two attach listeners to the views it finds.
        init__header_switcher();
        findViews_rta_centers();
        inti__center_footer_listener();
        track_list_bahavior();

        // Starting section; the "locations" and "poi" blocks below may overwrite it.
        navigator_screen_old = Navigator_Screen.NAVIGATOR;

        main = getIntent().getBooleanExtra("main", false);


        //Weather Call

        serviceCall = new ServiceCall();


        // WeatherTask stores the two constructor strings, but its request URL is fixed inside
        // doInBackground.
        nav_weather_task = new WeatherTask("", "");
        nav_weather_task.execute();


        //Setup Map
        NavigationMap = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.navigation_map);

        // getMapAsync delivers the map later through onMapReady. Until then map is null, and the
        // handlers that test map for null simply skip their drawing.
        NavigationMap.getMapAsync(this);


        // The position is read only once. With no fix, lat and lon stay at 0.0, which later code
        // treats as unknown.
        gpsTracker = new GPSTracker(getApplicationContext());
        if (gpsTracker.canGetLocation()) {
            lat = gpsTracker.getLatitude();
            lon = gpsTracker.getLongitude();
        } else {

            // Without a location, 3 seconds later the ComingSoon screen is opened with extra link
            // "2" for request code 15, and inner_shadow blocks the map. onActivityResult hides the
            // shadow when that screen returns.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(Navigator.this, ComingSoon.class);
                    intent.putExtra("link", "2");
                    startActivityForResult(intent, 15);
                    overridePendingTransition(R.anim.bottom_in, R.anim.defff);
                    inner_shadow.setVisibility(View.VISIBLE);
                }
            },3000);

        }

        progress.getIndeterminateDrawable().setColorFilter(Color.parseColor("#FFFFFF"), android.graphics.PorterDuff.Mode.SRC_ATOP);

        // The salik alert is parked 5000 px down in the same way as the weather tile. drawRoutes
        // slides it to 0 only when the route has salik gates and the cached balance is under 30,
        // and its Later button sends it back down.
        weather.setTranslationY(5000);
        salik_alert.setTranslationY(5000);

        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
        rotate.setDuration(4000);

        // The direction button starts 40 dp to the right of its place; Clear and loadRoutes
        // animate it back to this same offset.
        direction.setTranslationX(pxFromDp(getApplicationContext(), 40f));


        // Home sets RTA.pager_index to the dashboard index, starts Dashboard1 and finishes this
        // screen. The "main" extra picks either a slide-down or a sideways exit animation.
        RelativeLayout home = (RelativeLayout) v.findViewById(R.id.home);
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RTA.pager_index = RTA.index_Dashboard_fra;
                Intent i = new Intent(Navigator.this, Dashboard1.class);
                startActivity(i);
                if (main) {
                    overridePendingTransition(R.anim.slide_down, R.anim.bottom_out);
                } else {
                    overridePendingTransition(R.anim.left_in, R.anim.right_out);
                }
                finish();

            }
        });


        // shadow is reassigned here to the menu's dim layer, replacing the view findViews stored.
        // The same lookup is repeated two lines down.
        shadow = (RelativeLayout) v.findViewById(R.id.shadow_menu);
        sub_notifmenu = (FrameLayout) v.findViewById(R.id.notifmenu);
        shadow = (RelativeLayout) v.findViewById(R.id.shadow_menu);
        sub_close_noti = (RelativeLayout) v.findViewById(R.id.closenotimenu);

        // The close overlay is visible only while the left drawer is open. Tapping it hides the
        // overlay and closes that drawer.
        sub_close_noti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sub_close_noti.setVisibility(View.GONE);
                mDrawerLayout.closeDrawer(Gravity.LEFT);
            }
        });


        sub_menu = (RelativeLayout) v.findViewById(R.id.menu);

        // Opening the left drawer also shows sub_close_noti, so that a tap outside the drawer
        // closes it.
        sub_notifmenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sub_close_noti.setVisibility(View.VISIBLE);
                mDrawerLayout.openDrawer(Gravity.LEFT);
            }
        });
        // The right drawer opens with the dim layer and tells RTA.onMenuOpen that the menu is
        // open; onDrawerClosed reverses both.
        sub_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDrawerLayout.openDrawer(Gravity.RIGHT);
                shadow.setVisibility(View.VISIBLE);
                RTA.onMenuOpen.menuOpen(true);
            }
        });

        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // The drawers are told apart by comparing ids with left_menu. The left one reports
                // a notification view to analytics, and any other drawer reports a dashboards menu
                // view.
                if (drawerView.getId() == left_menu.getId()) {
                    GTM.newInstance(RTA.getContext()).Push_Notification_Navigator("Notification");
                } else {
                    GTM.newInstance(RTA.getContext()).Push_Humburger_MainNavigator("My Dashboards");
                }
            }

            @Override
            public void onDrawerClosed(View drawerView) {

                sub_close_noti.setVisibility(View.GONE);
                if (drawerView.getId() == left_menu.getId()) {
                    System.out.println("push , not in the notification closed   .....");
                    try {


                        // The notification cache is read again each time the left drawer closes,
                        // so the counter and bubble match the cache as it stands then. With 0
                        // entries both are hidden and the empty-state view is shown.
                        notification_entities = CashUtils.GetNotificatios();

                        if (notification_entities.size() > 0) {
                            empty_notif.setVisibility(View.GONE);
                        } else {
                            empty_notif.setVisibility(View.VISIBLE);
                        }


                        if (notification_entities.size() > 0) {
                            notification_counter.setText("" + notification_entities.size());
                            notification_counter.setVisibility(View.VISIBLE);
                            notifbubble.setVisibility(View.VISIBLE);
                        } else {
                            notifbubble.setVisibility(View.GONE);
                            notification_counter.setVisibility(View.GONE);
                        }

                    } catch (Exception ex) {
                        System.out.println("push , exception ...");
                        ex.printStackTrace();
                    }
                } else {
                    // Closing the right drawer reports the menu as closed, hides the dim layer and
                    // clicks main_menu.
                    onMenuOpen.menuOpen(false);
                    shadow.setVisibility(View.GONE);
                    main_menu.performClick();
                }
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });



        // The tablet-only buttons are wired after the drawers, once shadow points at shadow_menu.
        Apply_tablet_View();

        // notifbubble and notification_counter are looked up inside this try, after the cache
        // read. The drawer-closed handler above uses them later.
        try {
            notification_entities = CashUtils.GetNotificatios();
            System.out.println("push , not and size : " + notification_entities.size());

            if (notification_entities.size() > 0) {
                empty_notif.setVisibility(View.GONE);
            } else {
                empty_notif.setVisibility(View.VISIBLE);
            }


            notifbubble = (ImageView) v.findViewById(R.id.notifbubble);
            notification_counter = (TextView) v.findViewById(R.id.notification_counter);
            // With no notifications, the counter and bubble keep whatever visibility the layout
            // gives them.
            if (notification_entities.size() > 0) {
                System.out.println("push , not and size 1: " + notification_entities.size());
                notification_counter.setText("" + notification_entities.size());
                notification_counter.setVisibility(View.VISIBLE);
                notifbubble.setVisibility(View.VISIBLE);
            } else {
                System.out.println("push , not and size 2: " + notification_entities.size());
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }


        // The search bar opens a Navigator_search page chosen by the current section: mode 1 for
        // the navigator, mode 2 for points of interest, mode 3 with the centres list (downloaded
        // first when empty), or the kiosk or test-centre list. Head office and the transport tabs
        // do nothing.
        search_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is set to 1 before any search page opens.
                position = 1;
                if (navigator_screen_old.equals(Navigator_Screen.NAVIGATOR)) {
                    System.out.println("Navigator.onClick , Navigator");
                    navigator_search = new Navigator_search(1, null, Navigator.this);
                    addFragment(navigator_search);
                }

                else if (navigator_screen_old.equals(Navigator_Screen.POI)) {
                    System.out.println("Navigator.onClick , POI");
                    // The POI footer slides off screen by the same 80 dp (phone) or 100 dp
                    // (tablet) that hide_section_footers uses, so it does not sit over the search
                    // page.
                    if(!RTA.isTablet())
                    footer.animate().translationY(pxFromDp(getApplicationContext(), 80)).setDuration(270);
                    else
                        footer.animate().translationY(pxFromDp(getApplicationContext(), 100)).setDuration(270);
                    System.out.println("her 7");
                    navigator_search = new Navigator_search(2, null, Navigator.this);
                    addFragment(navigator_search);
                }
                else if (navigator_screen_old.equals(Navigator_Screen.CENTERS_LOCATIONS)) {
                    System.out.println("Navigator.onClick , locations");
                    if(rtaLocationItems.size() > 0){
                        navigator_search = new Navigator_search(3, rtaLocationItems, Navigator.this);
                        addFragment(navigator_search);
                    }
                    else {
                        // RTALocationsTask(true) opens the same mode-3 search 100 ms after the
                        // centres have been parsed and drawn.
                        new RTALocationsTask(true).execute();
                    }
                }
                else if (navigator_screen_old.equals(Navigator_Screen.CENTERS_KIOSK)) {
                    if(!RTA.isTablet())
                    footer.animate().translationY(pxFromDp(getApplicationContext(), 80)).setDuration(270);
                    else
                     footer.animate().translationY(pxFromDp(getApplicationContext(), 100)).setDuration(270);
                    System.out.println("Navigator.onClick , kiosks");
                    // Kiosk_centers holds whatever Load_Center_Kiosk parsed when the kiosk tab was
                    // opened.
                    navigator_search = new Navigator_search(navigator_screen_old, Navigator.this,Kiosk_centers);
                    addFragment(navigator_search);
                }
                else if (navigator_screen_old.equals(Navigator_Screen.CENTERS_TEST_CENTERS)) {
                    if(!RTA.isTablet())
                    footer.animate().translationY(pxFromDp(getApplicationContext(), 80)).setDuration(270);
                    else
                        footer.animate().translationY(pxFromDp(getApplicationContext(), 100)).setDuration(270);
                    System.out.println("Navigator.onClick : test centers");
                    navigator_search = new Navigator_search(navigator_screen_old, Navigator.this,test_centers);
                    addFragment(navigator_search);
                }
                else if (navigator_screen_old.equals(Navigator_Screen.CENTERS_HEAD_OFFICE)) {

                }
                else if (navigator_screen_old.equals(Navigator_Screen.TRANSPORT_BUS)) {

                }
                else if (navigator_screen_old.equals(Navigator_Screen.TRANSPORT_METRO)) {

                }
                else if (navigator_screen_old.equals(Navigator_Screen.TRANSPORT_MARINE)) {

                }
                else if (navigator_screen_old.equals(Navigator_Screen.TRANSPORT_TRAM)) {

                }
            }
        });


        // The category RecyclerView is found through the activity. PrepareFooterView(true) gives
        // it its labels and parks it below the screen until the POI section opens.
        footer = (RecyclerView) findViewById(R.id.footer_recycler);
        PrepareFooterView(true);

        // For the Arabic locale the header scroller jumps to its right-hand end.
        if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ar")) {
            System.out.println("Scroll to the right . . . . ");
            footer_scroller.fullScroll(footer_scroller.FOCUS_RIGHT);
            System.out.println("scroll nav to the :  . . . 15");
        }

        // Opened with the "locations" extra, the centres header tab and the customer-service
        // footer tab are styled here by hand, using the same colours as select_header_tab and
        // select_center_tab. The centres are then downloaded.
        if (RTA_Locations_Wanted) {
            navigator_screen_old = Navigator_Screen.CENTERS_LOCATIONS;
            search_lay.setVisibility(View.VISIBLE);
            item_text_centers.setTextColor(Color.parseColor("#000000"));
            image_nav_shadow.setVisibility(View.GONE);
            item_background_centers.setBackgroundColor(Color.parseColor("#ee0000"));
            item_text_nav.setTextColor(Color.parseColor("#a3a3a3"));
            image_nav_shadow.setVisibility(View.VISIBLE);
            item_background_nav.setBackgroundColor(Color.parseColor("#c1c1c1"));
            item_text_transport.setTextColor(Color.parseColor("#a3a3a3"));
            image_transport_shadow.setVisibility(View.VISIBLE);
            item_background_transport.setBackgroundColor(Color.parseColor("#c1c1c1"));
            item_text_poi.setTextColor(Color.parseColor("#a3a3a3"));
            image_poi_shadow.setVisibility(View.VISIBLE);
            item_background_poi.setBackgroundColor(Color.parseColor("#c1c1c1"));
            AnimateSearch(false);



            main_container_customer.setBackgroundColor(Color.parseColor("#ec9001"));
            image_customer.setBackgroundResource(R.drawable.center_footer_customer_selected);
            item_text_customer.setTextColor(Color.parseColor("#ffffff"));
            item_text_customer.setTypeface(Fonts.getTypeFace(RTA.getContext(), "metabold"));

            main_container_main.setBackgroundColor(Color.parseColor("#ffffff"));
            image_main.setBackgroundResource(R.drawable.center_footer_main);
            item_text_main.setTextColor(Color.parseColor("#000000"));
            item_text_main.setTypeface(Fonts.getTypeFace(RTA.getContext(), "metanormal"));

            main_container_kiosk.setBackgroundColor(Color.parseColor("#ffffff"));
            // The kiosk icon is tinted rather than given a background drawable like the other
            // three tabs.
            image_kiosk.setColorFilter(Color.parseColor("#00b9e2"));
            item_text_kiosk.setTextColor(Color.parseColor("#000000"));
            item_text_kiosk.setTypeface(Fonts.getTypeFace(RTA.getContext(), "metanormal"));

            main_container_acess.setBackgroundColor(Color.parseColor("#ffffff"));
            image_access.setBackgroundResource(R.drawable.center_footer_test);
            item_text_access.setTextColor(Color.parseColor("#000000"));
            item_text_access.setTypeface(Fonts.getTypeFace(RTA.getContext(), "metanormal"));

            new RTALocationsTask().execute();
        }
        else {
            // Otherwise the centres footer starts below the screen, 80 dp down on phones and 100
            // dp on tablets.
            if(!RTA.isTablet())
                centers_footer_layout.setTranslationY(pxFromDp(getApplicationContext(), 80));
            else
                centers_footer_layout.setTranslationY(pxFromDp(getApplicationContext(), 100));

        }
        // Opened with the "poi" extra, the POI tab is styled, the category footer is rebuilt
        // without resetting its offset and shown at 0, and Airport (the starting value of
        // last_category) is downloaded.
        if (PointOfInterestWanted) {
            navigator_screen_old = Navigator_Screen.POI;
            search_lay.setVisibility(View.VISIBLE);
            item_text_poi.setTextColor(Color.parseColor("#000000"));
            image_poi_shadow.setVisibility(View.GONE);
            item_background_poi.setBackgroundColor(Color.parseColor("#ee0000"));
            item_text_nav.setTextColor(Color.parseColor("#a3a3a3"));
            image_nav_shadow.setVisibility(View.VISIBLE);
            item_background_nav.setBackgroundColor(Color.parseColor("#c1c1c1"));
            item_text_centers.setTextColor(Color.parseColor("#a3a3a3"));
            image_centers_shadow.setVisibility(View.VISIBLE);
            item_background_centers.setBackgroundColor(Color.parseColor("#c1c1c1"));
            item_text_transport.setTextColor(Color.parseColor("#a3a3a3"));
            image_transport_shadow.setVisibility(View.VISIBLE);
            item_background_transport.setBackgroundColor(Color.parseColor("#c1c1c1"));
            search_lay.setVisibility(View.VISIBLE);
            AnimateSearch(false);
            PrepareFooterView(false);
            footer.setTranslationY(pxFromDp(getApplicationContext(), 0));
            getPOItask = new GetPOItask(1, "Airport");
            getPOItask.execute();

            // For en, ru and hi the scroller stays where it is; any other locale scrolls it to its
            // left edge.
            if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")|| RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
                System.out.println("scroll nav to the :  . . . 14");
            } else {
                footer_scroller.scrollTo(0, 0);
                System.out.println("scroll nav to the :  . . . 13");
            }


        }
        // The "centers" extra clicks the centres header tab 100 ms later, after onCreate has
        // returned, so that tab's whole handler runs, including the customer-service download.
        boolean centers = getIntent().getBooleanExtra("centers", false);
        if (centers) {
            Handler h = new Handler();
            h.postDelayed(new Runnable() {
                @Override
                public void run() {
                    main_container_centers.performClick();
                }
            }, 100);
        }

        if(!RTA.isTablet())
            transport_footer_layout.setTranslationY(pxFromDp(getApplicationContext(), 80));
        else
            transport_footer_layout.setTranslationY(pxFromDp(getApplicationContext(), 100));


        // The switch only reaches the map once the map exists. onMapReady reads the switch state,
        // so a toggle made earlier still takes effect.
        traffic_Switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    if (map != null)
                        map.setTrafficEnabled(true);

                } else {
                    if (map != null)
                        map.setTrafficEnabled(false);
                }

            }
        });

        // The route panel's close button undoes showRouteViews and redraws the markers of the
        // active section.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideRouteViews();
            }
        });

        // A failure while setting up the shared footer is logged, and the screen carries on
        // without it.
        try {
            FooterController con = FooterController.newInstance(this, v);
            con.SetUpView_StaticFooter(v);
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }



        // "markers" holds "startLat,startLon" or "startLat,startLon,destLat,destLon"
        Intent intent = getIntent();
        // Worked example: "25.1,55.2,25.3,55.4" splits into 4 parts, giving start (25.1, 55.2) and
        // destination (25.3, 55.4). "25.1,55.2" has 2 parts, so it becomes the start and the
        // user's lat/lon the destination. A single part shows the select-destination error.
        String markers_locations = intent.getStringExtra("markers");
        Navigation_Name = intent.getStringExtra("name");
        if(markers_locations != null){
            NavigationIntent = true;
            String[] lat_lon_locations = markers_locations.split( "," );

            if(lat_lon_locations != null && lat_lon_locations.length > 3)
            {
                NavigationIntent = true;
                    // Double.parseDouble throws NumberFormatException for a part that is not a
                    // number, and nothing in onCreate catches it.
                    start_latitude = Double.parseDouble(lat_lon_locations[0]);
                    start_longitude = Double.parseDouble(lat_lon_locations[1]);
                    distination_latitude = Double.parseDouble(lat_lon_locations[2]);
                    distination_longitude = Double.parseDouble(lat_lon_locations[3]);


                    if(start_latitude == null)
                        start_latitude = 0.0;
                    if(start_longitude == null)
                        start_longitude = 0.0;
                    if(distination_latitude == null)
                        distination_latitude = 0.0;
                    if(distination_longitude == null)
                        distination_longitude = 0.0;

                    System.out.println("Navigator.onCreate , navigation ... here 00");

            }
            else if(lat_lon_locations != null && lat_lon_locations.length > 1){
                NavigationIntent = true;
                System.out.println("Navigator.onCreate , navigation ... here 11");
                start_latitude = Double.parseDouble(lat_lon_locations[0]);
                start_longitude = Double.parseDouble(lat_lon_locations[1]);
                // The destination is the user's position, which is 0.0/0.0 when unknown.
                distination_latitude = lat;
                distination_longitude = lon;
                if(start_latitude == null)
                    start_latitude = 0.0;
                if(start_longitude == null)
                    start_longitude = 0.0;
                if(distination_latitude == null)
                    distination_latitude = 0.0;
                if(distination_longitude == null)
                    distination_longitude = 0.0;
            }
            else {
                System.out.println("Navigator.onCreate , navigation ... not some value is null ");
                // The popup uses the sorry and please_select_distination strings, and
                // NavigationIntent stays true from the assignment above.
                PopUp.uiShowError_Portraite(this, getResources().getString(R.string.sorry), getResources().getString(R.string.please_select_distination));
            }
        }
        else {
            System.out.println("Navigator.onCreate , navigation ... not false");
            NavigationIntent = false;
        }


    }

    /**
     * Sets up the horizontal category footer with localized labels, its starting offset and its
     * tap handling. Each call replaces the touch listener added by the previous call, so a tap
     * runs the handler once.
     */
    private void PrepareFooterView(final boolean shouldResetFooterTranslation) {
        footer.setHasFixedSize(true);

        // A new horizontal layout manager is set on every call, so a rebuilt footer starts from
        // the beginning of its list.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(Navigator.this, LinearLayoutManager.HORIZONTAL, false);
        footer.setLayoutManager(mLayoutManager);

        // 35 labels, from index 0 (airport) to 34 (stadium). The click handler below maps each
        // index to an English category name and a cache list, so reordering this array changes
        // which category a label opens.
        String[] Data = {getString(R.string.airport),
                getString(R.string.ampusement_park),
                getString(R.string.automotive_dealer),
                getString(R.string.bank),
                getString(R.string.cafe),
                getString(R.string.restaurant),
                getString(R.string.cinema),
                getString(R.string.college),
                getString(R.string.company),
                getString(R.string.embassy),
                getString(R.string.EXCHANGE_CENTER),
                getString(R.string.EXHIBITION_CONVENTION_CENTER),
                getString(R.string.FIRE_STATION),
                getString(R.string.GOLF_COURSE),
                getString(R.string.GOVERNMENT_OFFICE),
                getString(R.string.HOLIDAY_RENTAL),
                getString(R.string.HOSPITAL),
                getString(R.string.HOTEL),
                getString(R.string.LIBRARY),
                getString(R.string.MARINA),
                getString(R.string.PETROL_STATION),
                getString(R.string.MOSQUE),
                getString(R.string.POLICE_STATION),
                getString(R.string.POST_OFFICE),
                getString(R.string.PUBLIC_AMENITIES),
                getString(R.string.RENT_CAR_FACILITY),
                getString(R.string.REPAIR_FACILITY),
                getString(R.string.RESIDENTIAL_ACCOMODATION),
                getString(R.string.SCHOOL),
                getString(R.string.MARKET),
                getString(R.string.DEPARTMENT_STORES),
                getString(R.string.SHOP),
                getString(R.string.SHOPPING_CENTER),
                getString(R.string.SPORTS_CENTER),
                getString(R.string.STADIUM)};

        // For Arabic the labels are 35 fixed strings in reverse order of the English list, so
        // Arabic index i stands for English index 34 - i. The list is scrolled to its last
        // position, 34.
        if(RTA.getSharePrefrenceLocale(getApplicationContext()).equalsIgnoreCase("ar")){
            // arabic
            footer.getLayoutManager().scrollToPosition(34);
            Data =  new String[] {"ملعب رياضي",
                    "مركز رياضي",
                    "مركز تسوق",
                    "متجر",
                    "متاجر أقسام",
                    "أسواق",
                    "مدرسة",
                    "مجمع سكني",
                    "تصليح",
                    "استئجار سيارة",
                    "مرافق عامة",
                    "مكتب بريد",
                    "مركز شرطة",
                    "مسجد",
                    "محطة وقود",
                    "مرسى بحري",
                    "مكتبة",
                    "فنادق ",
                    "مستشفيات وعيادات",
                    "مكاتب العطلات",
                    "مكتب حكومي",
                    "جولف",
                    "محطة إطفاء الحريق",
                    "مركز معارض ومؤتمرات",
                    "محل صرافة",
                    "سفارة",
                    "شركة",
                    "معاهد وجامعات",
                    "سينما",
                    "مطعم",
                    "مقاهي",
                    "بنك",
                    "وكالات سيارات",
                    "حديقة ملاهي",
                    "مطار"};
        }

        // The adapter gets the label array. An item view cache of 34 keeps nearly every one of the
        // 35 label views alive off screen.
        mAdapter = new Footer_adapter(Data, getApplicationContext());
        footer.setAdapter(mAdapter);
        footer.setItemViewCacheSize(34);

        // true (from onCreate) parks the footer 80 dp (phone) or 100 dp (tablet) below the screen.
        // false keeps its current offset, so the caller can slide it into view.
        if(shouldResetFooterTranslation) {
            if (!RTA.isTablet()) {
                footer.setTranslationY(pxFromDp(getApplicationContext(), 80));
            } else {
                footer.setTranslationY(pxFromDp(getApplicationContext(), 100));
            }
        }

        if (footerTouchListener != null) {
            footer.removeOnItemTouchListener(footerTouchListener);
        }
        footer.addOnItemTouchListener(footerTouchListener =
                new RecyclerItemClickListener(Navigator.this, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        System.out.println("item clicked "+position);
                        // The map is cleared and the direction button moved aside before the
                        // category's markers are drawn.
                        Clear();
                        // current_pos keeps the adapter position as tapped, while the field
                        // position stores the English index.
                        current_pos = position;

                        // The field mapping uses the locale setting, while the local variable
                        // further down uses RTA.lang. Both turn an Arabic tap at i into 34 - i,
                        // for example 2 into 32.
                        if(RTA.getSharePrefrenceLocale(RTA.getContext()).equals("ar")){
                            Navigator.this.position = 34 - position;
                        } else {
                            Navigator.this.position = position;
                        }

                        // The tap is also passed on as a click on the item view, so any click
                        // handling the adapter put there runs as well.
                        footer.findViewHolderForAdapterPosition(position).itemView.performClick();

                        // Worked example with RTA.lang 1: a tap at adapter position 2 becomes 34 -
                        // 2 = 32 and runs the Shopping Center branch.
                        if(RTA.lang==1){
                            position = 34-position;
                        }

                        // Each branch draws its category from the cache when that list is
                        // non-empty. Otherwise it starts GetPOItask, which fills the cache in the
                        // background and draws the result when done.
                        if (position == 0) {
                            if (POI_airport.size() != 0) {
                                update(POI_airport,"Airport");
                            } else {
                                getPOItask = new GetPOItask(1, "Airport");
                                getPOItask.execute();
                            }
                        } else if (position == 1) {
                            if (POI_park.size() != 0) {
                                update(POI_park,"Amusement Park");
                            } else {
                                getPOItask = new GetPOItask(1, "Amusement Park");
                                getPOItask.execute();
                            }
                        } else if (position == 2) {
                            if (POI_dealer.size() != 0) {
                                update(POI_dealer,"Automotive Dealer");
                            } else {
                                getPOItask = new GetPOItask(1, "Automotive Dealer");
                                getPOItask.execute();
                            }
                        } else if (position == 3) {
                            if (POI_bank.size() != 0) {
                                update(POI_bank,"Bank");
                            } else {
                                getPOItask = new GetPOItask(1, "Bank");
                                getPOItask.execute();
                            }
                        } else if (position == 4) {
                            if (POI_cafe.size() != 0) {
                                update(POI_cafe,"Café/Pub");
                            } else {
                                getPOItask = new GetPOItask(1, "Café/Pub");
                                getPOItask.execute();
                            }
                        } else if (position == 5) {
                            if (POI_Restaurant.size() != 0) {
                                update(POI_Restaurant,"Restaurant");
                            } else {
                                getPOItask = new GetPOItask(1, "Restaurant");
                                getPOItask.execute();
                            }
                        } else if (position == 6) {
                            if (POI_cinema.size() != 0) {
                                update(POI_cinema,"Cinema");
                            } else {
                                getPOItask = new GetPOItask(1, "Cinema");
                                getPOItask.execute();
                            }
                        } else if (position == 7) {
                            if (POI_college.size() != 0) {
                                update(POI_college,"College/University");
                            } else {
                                getPOItask = new GetPOItask(1, "College/University");
                                getPOItask.execute();
                            }
                        } else if (position == 8) {
                            if (POI_company.size() != 0) {
                                update(POI_company,"Company");
                            } else {
                                getPOItask = new GetPOItask(1, "Company");
                                getPOItask.execute();
                            }
                        } else if (position == 9) {
                            if (POI_embassy.size() != 0) {
                                update(POI_embassy,"Embassy");
                            } else {
                                getPOItask = new GetPOItask(1, "Embassy");
                                getPOItask.execute();
                            }
                        } else if (position == 10) {
                            if (POI_ex_center.size() != 0) {
                                update(POI_ex_center,"Exchange Center");
                            } else {
                                getPOItask = new GetPOItask(1, "Exchange Center");
                                getPOItask.execute();
                            }
                        } else if (position == 11) {
                            if (POI_exhibition.size() != 0) {
                                // The name passed here contains "&amp;" literally, not "&". The
                                // cache lookup and the fetch both use this exact text.
                                update(POI_exhibition,"Exhibition &amp; Convention Center");
                            } else {
                                getPOItask = new GetPOItask(1, "Exhibition &amp; Convention Center");
                                getPOItask.execute();
                            }
                        } else if (position == 12) {
                            if (POI_fire.size() != 0) {
                                update(POI_fire,"Fire Station");
                            } else {
                                getPOItask = new GetPOItask(1, "Fire Station");
                                getPOItask.execute();
                            }
                        } else if (position == 13) {
                            if (POI_golf.size() != 0) {
                                update(POI_golf,"Golf Course");
                            } else {
                                getPOItask = new GetPOItask(1, "Golf Course");
                                getPOItask.execute();
                            }
                        } else if (position == 14) {
                            if (POI_gov_office.size() != 0) {
                                update(POI_gov_office,"Government Office");
                            } else {
                                getPOItask = new GetPOItask(1, "Government Office");
                                getPOItask.execute();
                            }
                        } else if (position == 15) {
                            if (POI_Holiday.size() != 0) {
                                update(POI_Holiday,"Holiday Rental");
                            } else {
                                getPOItask = new GetPOItask(1, "Holiday Rental");
                                getPOItask.execute();
                            }
                        } else if (position == 16) {
                            if (POI_Hospital.size() != 0) {
                                update(POI_Hospital,"Hospital/Polyclinic");
                            } else {
                                getPOItask = new GetPOItask(1, "Hospital/Polyclinic");
                                getPOItask.execute();
                            }
                        } else if (position == 17) {
                            if (POI_Hotel.size() != 0) {
                                update(POI_Hotel,"Hotel/Motel");
                            } else {
                                getPOItask = new GetPOItask(1, "Hotel/Motel");
                                getPOItask.execute();
                            }
                        } else if (position == 18) {
                            if (POI_Library.size() != 0) {
                                update(POI_Library,"Library");
                            } else {
                                getPOItask = new GetPOItask(1, "Library");
                                getPOItask.execute();
                            }
                        } else if (position == 19) {
                            if (POI_Marina.size() != 0) {
                                update(POI_Marina,"Marina");
                            } else {
                                getPOItask = new GetPOItask(1, "Marina");
                                getPOItask.execute();
                            }
                        } else if (position == 20) {
                            if (POI_Petrol.size() != 0) {
                                update(POI_Petrol,"Petrol Station");
                            } else {
                                getPOItask = new GetPOItask(1, "Petrol Station");
                                getPOItask.execute();
                            }
                        } else if (position == 21) {
                            if (POI_Worship.size() != 0) {
                                update(POI_Worship,"Place of Worship");
                            } else {
                                getPOItask = new GetPOItask(1, "Place of Worship");
                                getPOItask.execute();
                            }
                        } else if (position == 22) {
                            if (POI_Police.size() != 0) {
                                update(POI_Police,"Police Station");
                            } else {
                                getPOItask = new GetPOItask(1, "Police Station");
                                getPOItask.execute();
                            }
                        } else if (position == 23) {
                            if (POI_Post.size() != 0) {
                                update(POI_Post,"Post Office");
                            } else {
                                getPOItask = new GetPOItask(1, "Post Office");
                                getPOItask.execute();
                            }
                        } else if (position == 24) {
                            if (POI_Amenities.size() != 0) {
                                update(POI_Amenities,"Public Amenities");
                            } else {
                                getPOItask = new GetPOItask(1, "Public Amenities");
                                getPOItask.execute();
                            }
                        } else if (position == 25) {
                            if (POI_Rent.size() != 0) {
                                update(POI_Rent,"Rent-a-Car Facility");
                            } else {
                                getPOItask = new GetPOItask(1, "Rent-a-Car Facility");
                                getPOItask.execute();
                            }
                        } else if (position == 26) {
                            if (POI_Repair.size() != 0) {
                                update(POI_Repair,"Repair Facility");
                            } else {
                                getPOItask = new GetPOItask(1, "Repair Facility");
                                getPOItask.execute();
                            }
                        } else if (position == 27) {
                            if (POI_Residential.size() != 0) {
                                update(POI_Residential,"Residential Accomodation");
                            } else {
                                getPOItask = new GetPOItask(1, "Residential Accomodation");
                                getPOItask.execute();
                            }
                        } else if (position == 28) {
                            if (POI_School.size() != 0) {
                                update(POI_School,"School");
                            } else {
                                getPOItask = new GetPOItask(1, "School");
                                getPOItask.execute();
                            }
                        } else if (position == 29) {
                            if (POI_Market.size() != 0) {
                                update(POI_Market,"Market");
                            } else {
                                getPOItask = new GetPOItask(1, "Market");
                                getPOItask.execute();
                            }
                        } else if (position == 30) {
                            if (POI_department.size() != 0) {
                                update(POI_department,"Department Stores");
                            } else {
                                getPOItask = new GetPOItask(1, "Department Stores");
                                getPOItask.execute();
                            }
                        } else if (position == 31) {
                            if (POI_Shop.size() != 0) {
                                update(POI_Shop,"Shop");
                            } else {
                                getPOItask = new GetPOItask(1, "Shop");
                                getPOItask.execute();
                            }
                        } else if (position == 32) {
                            if (POI_Shopping.size() != 0) {
                                update(POI_Shopping,"Shopping Center");
                            } else {
                                getPOItask = new GetPOItask(1, "Shopping Center");
                                getPOItask.execute();
                            }
                        } else if (position == 33) {
                            if (POI_Sports.size() != 0) {
                                update(POI_Sports,"Sports Center");
                            } else {
                                getPOItask = new GetPOItask(1, "Sports Center");
                                getPOItask.execute();
                            }
                        } else if (position == 34) {
                            if (POI_Stadium.size() != 0) {
                                update(POI_Stadium,"Stadium");
                            } else {
                                getPOItask = new GetPOItask(1, "Stadium");
                                getPOItask.execute();
                            }
                        }

                    }
                })
        );

    }

    public void update(final ArrayList<POI_item> items, final String category) {
        // The list is kept by reference, so poi_items becomes the same object as the category
        // cache. poi_items and last_category change before the drawing runs, so they already name
        // the new category when this method returns.
        poi_items = items;

        System.out.println("_AIRPORT_ Navigator.update items Size is : " + items.size());
        last_category = category;

        // runOnUiThread runs the block at once when called on the main thread, which is where the
        // callers in this class call from, and posts it otherwise.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Clear();

                // Nothing is drawn while the map is not ready, but poi_items and last_category
                // have already been updated.
                if (map != null) {
                    // The camera goes to the default point 25.2048, 55.2708 at zoom 9, rather than
                    // fitting the markers.
                    CameraUpdate cu = CameraUpdateFactory.newLatLngZoom(new LatLng(25.2048, 55.2708), 9);
                    map.animateCamera(cu);

                    for (int i = 0; i < items.size(); i++) {
                        MarkerOptions markerOptions = new MarkerOptions();
                        // Points of interest carry coordinates as strings, with y as latitude and
                        // x as longitude, so y goes first in LatLng.
                        markerOptions.position(new LatLng(Double.parseDouble(items.get(i).getY_coordination()), Double.parseDouble(items.get(i).getX_coordination())));


                        // Locales other than en, ru and hi use the Arabic name, prefixed with
                        // U+200E (the left-to-right mark). The snippet is a JSON object {"title":
                        // name} next to the plain title, the same form loadRoutes,
                        // RTALocationsTask and VehicleTask use.
                        if (!RTA.getSharePrefrenceLocale(getApplicationContext()).equalsIgnoreCase("en") && !RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") && !RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
                            System.out.println("nav the info windows data here ar ");

                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("title", "\u200e" + items.get(i).getAr_name());
                                markerOptions.snippet(jsonObject.toString());
                                markerOptions.title("\u200e" + items.get(i).getAr_name());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {
                            System.out.println("nav the info windows data here ");

                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("title", items.get(i).getName());
                                markerOptions.snippet(jsonObject.toString());
                                markerOptions.title(items.get(i).getName());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }


                        // The icon follows the category name, compared ignoring case. A name no
                        // branch matches, such as the "search" string GetPOItask passes for name
                        // searches, keeps the default marker.
                        if (category.equalsIgnoreCase("Airport")) {
                            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.airports_pin));
                        } else if (category.equalsIgnoreCase("Amusement Park")) {
                            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.park_pin));
                        } else if (category.equalsIgnoreCase("Automotive Dealer")) {
                            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.automotive_pin));
                        } else if (category.equalsIgnoreCase("Bank")) {
                            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.bank_pin));
                        } else if (category.equalsIgnoreCase("Café/Pub") || category.equalsIgnoreCase("Restaurant")) {
                            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.resturant_pin));
                        } else if (category.equalsIgnoreCase("Cinema")) {
                            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.cinema_pin));
                        } else if (category.equalsIgnoreCase("College/University")) {
                            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.college_pin));
                        } else if (category.equalsIgnoreCase("Company")) {
                            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.company_pin));
                        } else if (category.equalsIgnoreCase("Department Stores") || category.equalsIgnoreCase("Market") || category.equalsIgnoreCase("Shop") || category.equalsIgnoreCase("Shopping Center")) {
                            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.store_pin));
                        } else if (category.equalsIgnoreCase("Embassy")) {
                            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.embassy_pin));
                        } else if (category.equalsIgnoreCase("Exchange Center")) {
                            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.exchange_center_pin));
                        } else if (category.equalsIgnoreCase("Exchange Centre")) {
                            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.exchange_center_pin));
                        } else if (category.equalsIgnoreCase("Exhibition &amp; Convention Center")) {
                            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.exhibition_pin));
                        } else if (category.equalsIgnoreCase("Fire Station")) {
                            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.fire_station_pin));
                        } else if (category.equalsIgnoreCase("Golf Course")) {
                            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.golf_course_pin));
                        } else if (category.equalsIgnoreCase("Government")) {
                            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.government_pin));
                        } else if (category.equalsIgnoreCase("Government Office")) {
                            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.government_pin));
                        } else if (category.equalsIgnoreCase("Holiday Rental")) {
                            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.holiday_rental_pin));
                        } else if (category.equalsIgnoreCase("Hospital/Polyclinic")) {
                            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.hospital_pin));
                        } else if (category.equalsIgnoreCase("Hotel/Motel")) {
                            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.hotel_pin));
                        } else if (category.equalsIgnoreCase("Library")) {
                            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.library_pin));
                        } else if (category.equalsIgnoreCase("Marina")) {
                            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.marina_pin));
                        } else if (category.equalsIgnoreCase("Petrol Station")) {
                            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.petrol_station_pin));
                        } else if (category.equalsIgnoreCase("Place of Worship")) {
                            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.mosque_pin));
                        } else if (category.equalsIgnoreCase("Police Station")) {
                            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.police_station_pin));
                        } else if (category.equalsIgnoreCase("Post Office")) {
                            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.post_office_pin));
                        } else if (category.equalsIgnoreCase("Public Amenities")) {
                            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.public_animities_pin));
                        } else if (category.equalsIgnoreCase("Rent-a-Car Facility")) {
                            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.rent_a_car_pin));
                        } else if (category.equalsIgnoreCase("Repair Facility")) {
                            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.repair_facility_pin));
                        } else if (category.equalsIgnoreCase("Residential Accomodation")) {
                            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.residintial_pin));
                        } else if (category.equalsIgnoreCase("Restaurant")) {
                            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.resturant_pin));
                        } else if (category.equalsIgnoreCase("School")) {
                            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.school_pin));
                        } else if (category.equalsIgnoreCase("Sports Center")) {
                            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.sport_center_pin));
                        } else if (category.equalsIgnoreCase("Stadium")) {
                            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.stadium_pin));
                        }

                        map.addMarker(markerOptions);
                    }
                    // In list mode the list follows the map: an attached list fragment is updated,
                    // otherwise a new one is added over the map.
                    try {
                        if (selected_view_list) {
                            if (list_fragment != null && list_fragment.isAdded()) {
                                list_fragment.update(items, navigator_screen_old, category);
                            } else {
                                list_fragment = new Navigator_list_fragment(items, navigator_screen_old, "");
                                addFragment_small(list_fragment);
                            }
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });
    }


    public void Clear() {
        // Clearing removes every marker and any route line together.
        if (map != null) {
            map.clear();
        }

        // The direction button slides back to its 40 dp offset over 200 ms.
        direction.animate().translationX(pxFromDp(getApplicationContext(), 40)).setDuration(200).start();

    }

    private void writeToFile(String data) {
        // Writes data followed by the text "Salik Error" to SAlik.txt, in a directory RTA under
        // the relative path "sdcard", creating the directory if it is missing. A FileWriter opened
        // this way replaces any earlier contents, and write failures are only logged.
        String FILENAME = "SAlik.txt";
        String FILEPATH = "RTA";
        String string = data;

        File dir = new File("sdcard", FILEPATH);
        if (!dir.exists()) {
            dir.mkdirs();

        }

        File file = new File(dir, FILENAME);

        try {
            FileWriter fw = new FileWriter(file);
            fw.append(string);
            fw.append("Salik Error");
            fw.flush();
            fw.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }



    // Subtracts 273.15 from the given value (Kelvin to Celsius) and truncates to an int.
    private Integer convertFahrenheitToCelcius(Double tempF) {
        // Worked example: 303.0 gives (10 * 29.85) / 10 = 29.85, and intValue() truncates that to
        // 29. 272.5 gives -0.65, which truncates toward zero to 0.
        Double tempC = (10 * (tempF - 273.15)) / 10;
        return tempC.intValue();
    }

    public void loadRoutes(double start_lat, double end_lat, double start_long,
                          double end_long, String full_name, String cat) {
        // The search lists give no start (0, 0): the routes start where the user is.
        if (start_lat == 0 && start_long == 0 && (lat != 0 || lon != 0)) {
            // The recursive call has a non-zero start, so it does not recurse again. When lat and
            // lon are both 0, the route keeps (0, 0) as its start.
            loadRoutes(lat, end_lat, lon, end_long, full_name, cat);
            return;
        }
        // The search that the place was chosen in closes, so that the route shows on the map.
        getSupportFragmentManager().popBackStack();

        // Timer for the route load: 6 seconds after the request it sets timer_finished and, if
        // both directions results are already in, draws driving route 0.
        Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                timer_finished = true;
                if (pb_finished && drive_finished){
                    drawRoutes(true,0);
                }
            }
        };


        handler.postAtTime(runnable, System.currentTimeMillis()+6000);
        handler.postDelayed(runnable, 6000);

        // The previous destination's info window is closed before the map is cleared.
        if (m != null){
            m.hideInfoWindow();
        }

        // Clearing removes every marker and the old route line, so only the new destination marker
        // is on the map while the routes load.
        map.clear();


        // The destination marker: places_locations is checked first; after it, the section decides
        // the icon (centres, kiosks, test centres, head office), or, for points of interest, the
        // category passed in cat does.
        if (places_locations) {

            JSONObject j_ = new JSONObject();

            try {
                j_.put("title", full_name);
            }catch (Exception ex){
                ex.printStackTrace();
            }

            m = map.addMarker(new MarkerOptions()
                    .position(new LatLng(end_lat, end_long)).snippet(j_.toString()).title(full_name));

        }else if (navigator_screen_old.equals(Navigator_Screen.CENTERS_LOCATIONS)){

            JSONObject j_ = new JSONObject();

            try {
                j_.put("title", full_name);
            }catch (Exception ex){
                ex.printStackTrace();
            }

            m = map.addMarker(new MarkerOptions()
                    .position(new LatLng(end_lat, end_long)).snippet(j_.toString()).title(full_name));
            m.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.nav_m_locations));

        }else if (navigator_screen_old.equals(Navigator_Screen.CENTERS_KIOSK)){

            JSONObject j_ = new JSONObject();

            try {
                j_.put("title", full_name);
            }catch (Exception ex){
                ex.printStackTrace();
            }

            m = map.addMarker(new MarkerOptions()
                    .position(new LatLng(end_lat, end_long)).snippet(j_.toString()).title(full_name));


            m.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.nav_m_kiosks));


        }else if (navigator_screen_old.equals(Navigator_Screen.CENTERS_TEST_CENTERS)){

            JSONObject j_ = new JSONObject();

            try {
                j_.put("title", full_name);
            }catch (Exception ex){
                ex.printStackTrace();
            }
            m = map.addMarker(new MarkerOptions()
                    .position(new LatLng(end_lat, end_long)).snippet(j_.toString()).title(full_name));


            m.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.nav_m_testcenters));


        }else if (navigator_screen_old.equals(Navigator_Screen.CENTERS_HEAD_OFFICE)){

            JSONObject j_ = new JSONObject();

            try {
                j_.put("title", full_name);
            }catch (Exception ex){
                ex.printStackTrace();
            }
            m = map.addMarker(new MarkerOptions()
                    .position(new LatLng(end_lat, end_long)).snippet(j_.toString()).title(full_name));


            m.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.nav_m_headoffice));


        }else if (navigator_screen_old.equals(Navigator_Screen.POI)){

            MarkerOptions options = new MarkerOptions();
            options.position(new LatLng(end_lat, end_long));
            options.title(full_name);

            JSONObject j_ = new JSONObject();

            try {
                j_.put("title", full_name);
            }catch (Exception ex){
                ex.printStackTrace();
            }

            options.snippet(j_.toString());

            // Same category-to-icon mapping as update and Add_POI_marker; a category with no
            // branch keeps the default marker.
            if (cat.equalsIgnoreCase("Airport")) {
                options.icon(BitmapDescriptorFactory.fromResource(R.drawable.airports_pin));
            } else if (cat.equalsIgnoreCase("Amusement Park")) {
                options.icon(BitmapDescriptorFactory.fromResource(R.drawable.park_pin));
            } else if (cat.equalsIgnoreCase("Automotive Dealer")) {
                options.icon(BitmapDescriptorFactory.fromResource(R.drawable.automotive_pin));
            } else if (cat.equalsIgnoreCase("Bank")) {
                options.icon(BitmapDescriptorFactory.fromResource(R.drawable.bank_pin));
            } else if (cat.equalsIgnoreCase("Caf\u00e9/Pub") || cat.equalsIgnoreCase("Restaurant")) {
                options.icon(BitmapDescriptorFactory.fromResource(R.drawable.resturant_pin));
            } else if (cat.equalsIgnoreCase("Cinema")) {
                options.icon(BitmapDescriptorFactory.fromResource(R.drawable.cinema_pin));
            } else if (cat.equalsIgnoreCase("College/University")) {
                options.icon(BitmapDescriptorFactory.fromResource(R.drawable.college_pin));
            } else if (cat.equalsIgnoreCase("Company")) {
                options.icon(BitmapDescriptorFactory.fromResource(R.drawable.company_pin));
            } else if (cat.equalsIgnoreCase("Department Stores") || cat.equalsIgnoreCase("Market") || cat.equalsIgnoreCase("Shop") || cat.equalsIgnoreCase("Shopping Center")) {
                options.icon(BitmapDescriptorFactory.fromResource(R.drawable.store_pin));
            } else if (cat.equalsIgnoreCase("Embassy")) {
                options.icon(BitmapDescriptorFactory.fromResource(R.drawable.embassy_pin));
            } else if (cat.equalsIgnoreCase("Exchange Center")) {
                options.icon(BitmapDescriptorFactory.fromResource(R.drawable.exchange_center_pin));
            }else if (cat.equalsIgnoreCase("Exchange Centre")) {
                options.icon(BitmapDescriptorFactory.fromResource(R.drawable.exchange_center_pin));
            } else if (cat.equalsIgnoreCase("Exhibition &amp; Convention Center")) {
                options.icon(BitmapDescriptorFactory.fromResource(R.drawable.exhibition_pin));
            } else if (cat.equalsIgnoreCase("Fire Station")) {
                options.icon(BitmapDescriptorFactory.fromResource(R.drawable.fire_station_pin));
            } else if (cat.equalsIgnoreCase("Golf Course")) {
                options.icon(BitmapDescriptorFactory.fromResource(R.drawable.golf_course_pin));
            } else if (cat.equalsIgnoreCase("Government")) {
                options.icon(BitmapDescriptorFactory.fromResource(R.drawable.government_pin));
            } else if (cat.equalsIgnoreCase("Government Office")) {
                options.icon(BitmapDescriptorFactory.fromResource(R.drawable.government_pin));
            } else if (cat.equalsIgnoreCase("Holiday Rental")) {
                options.icon(BitmapDescriptorFactory.fromResource(R.drawable.holiday_rental_pin));
            } else if (cat.equalsIgnoreCase("Hospital/Polyclinic")) {
                options.icon(BitmapDescriptorFactory.fromResource(R.drawable.hospital_pin));
            } else if (cat.equalsIgnoreCase("Hotel/Motel")) {
                options.icon(BitmapDescriptorFactory.fromResource(R.drawable.hotel_pin));
            } else if (cat.equalsIgnoreCase("Library")) {
                options.icon(BitmapDescriptorFactory.fromResource(R.drawable.library_pin));
            } else if (cat.equalsIgnoreCase("Marina")) {
                options.icon(BitmapDescriptorFactory.fromResource(R.drawable.marina_pin));
            } else if (cat.equalsIgnoreCase("Petrol Station")) {
                options.icon(BitmapDescriptorFactory.fromResource(R.drawable.petrol_station_pin));
            } else if (cat.equalsIgnoreCase("Place of Worship")) {
                options.icon(BitmapDescriptorFactory.fromResource(R.drawable.mosque_pin));
            } else if (cat.equalsIgnoreCase("Police Station")) {
                options.icon(BitmapDescriptorFactory.fromResource(R.drawable.police_station_pin));
            } else if (cat.equalsIgnoreCase("Post Office")) {
                options.icon(BitmapDescriptorFactory.fromResource(R.drawable.post_office_pin));
            } else if (cat.equalsIgnoreCase("Public Amenities")) {
                options.icon(BitmapDescriptorFactory.fromResource(R.drawable.public_animities_pin));
            } else if (cat.equalsIgnoreCase("Rent-a-Car Facility")) {
                options.icon(BitmapDescriptorFactory.fromResource(R.drawable.rent_a_car_pin));
            } else if (cat.equalsIgnoreCase("Repair Facility")) {
                options.icon(BitmapDescriptorFactory.fromResource(R.drawable.repair_facility_pin));
            } else if (cat.equalsIgnoreCase("Residential Accomodation")) {
                options.icon(BitmapDescriptorFactory.fromResource(R.drawable.residintial_pin));
            } else if (cat.equalsIgnoreCase("Restaurant")) {
                options.icon(BitmapDescriptorFactory.fromResource(R.drawable.resturant_pin));
            } else if (cat.equalsIgnoreCase("School")) {
                options.icon(BitmapDescriptorFactory.fromResource(R.drawable.school_pin));
            } else if (cat.equalsIgnoreCase("Sports Center")) {
                options.icon(BitmapDescriptorFactory.fromResource(R.drawable.sport_center_pin));
            } else if (cat.equalsIgnoreCase("Stadium")) {
                options.icon(BitmapDescriptorFactory.fromResource(R.drawable.stadium_pin));
            }
                m = map.addMarker(options);
        }

        // In the POI section the category footer slides down out of the way of the route panel.
        if (poi_location) {
            if (!RTA.isTablet()) {
                footer.animate().translationY(pxFromDp(getApplicationContext(), 80)).setDuration(270);
            } else {
                footer.animate().translationY(pxFromDp(getApplicationContext(), 100)).setDuration(270);
            }
        }

        direction.animate().translationX(pxFromDp(getApplicationContext(), 40)).setDuration(200).start();


        // Worked example: start (25.20, 55.30) and end (25.10, 55.10) give bounds from (25.10,
        // 55.10) to (25.20, 55.30), shown with 100 dp of padding on each side.
        LatLngBounds.Builder b = new LatLngBounds.Builder();

        LatLng first = new LatLng(start_lat,start_long);
        LatLng scnd = new LatLng(end_lat,end_long);

        b.include(first);
        b.include(scnd);

        LatLngBounds bounds = b.build();

        int padding = (int) pxFromDp(getApplicationContext(),100); // offset from edges of the map in pixels
        CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, padding);

       // Any exception from moving the camera is logged, and the route load continues.
       try {
           map.animateCamera(cu);
       }catch (Exception ex){
           ex.printStackTrace();
       }


        try {

            // inner_shadow blocks touches on the map until the routes are drawn or the request
            // fails.
            inner_shadow.setVisibility(View.VISIBLE);
            final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) map_lay.getLayoutParams();

            // The map's top margin shrinks to 0 in 260 ms; showRouteViews and cancelRequest
            // animate it back to 45 dp.
            ValueAnimator animator = ValueAnimator.ofInt(params.topMargin, 0);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    params.topMargin = (Integer) valueAnimator.getAnimatedValue();
                    map_lay.requestLayout();
                }
            });
            animator.setDuration(260);
            animator.start();

            weather.animate().translationY(0).setDuration(600);

            // The search bar is made invisible; hideRouteViews and cancelRequest show it again.
            searchLayout.setVisibility(View.INVISIBLE);


            // Get Routes request

            GetRouteTask getDrive = new GetRouteTask(start_lat,end_lat,start_long,end_long);
            // Both requests go through execute(), which queues them on AsyncTask's default
            // executor, so the driving request runs before the transit one.
            GetRouteTask_pb getPB = new GetRouteTask_pb(start_lat,end_lat,start_long,end_long);

            getDrive.execute();
            getPB.execute();

            // The shown destination name is also what the Navigation page receives when a route
            // button is tapped.
            location_name.setText(full_name);

            // The start button hands the trip to an external maps app through a view intent. Its
            // URL carries the start as source address and the end as destination address, and
            // without such an app a toast asks the user to install one.
            start_lay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                            Uri.parse("http://maps.google.com/maps?saddr=" + start_lat + "," + start_long + "&daddr=" + end_lat + ","
                                    + end_long));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(Navigator.this,
                                "Please install a maps application", Toast.LENGTH_LONG).show();
                    }
                }
            });
        }catch (Exception ex){
            ex.printStackTrace();
        }

    }

    /**
     * Called from drawRoutes. It lifts the touch blocker, parks the weather tile again and, over
     * 260 ms, grows the start bar to 50 dp (70 on tablets), the title to 38 (58) and the route
     * details to 109 (120), while the traffic bar slides 50 dp up.
     */
    public void showRouteViews(){

        inner_shadow.setVisibility(View.GONE);

        // A 5000px offset pushes the weather view well below the screen instead of hiding it.
        // loadRoutes brings it back to 0.
        weather.animate().translationY(5000).setDuration(600);

        ValueAnimator va ;

        if (!RTA.isTablet()){
             va = ValueAnimator.ofInt(0, (int)pxFromDp(getApplicationContext(),50));
        }else {
             va = ValueAnimator.ofInt(0, (int)pxFromDp(getApplicationContext(),70));
        }

        va.setDuration(260);


        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Integer value = (Integer) animation.getAnimatedValue();
                start_bottom.getLayoutParams().height = value;
                start_bottom.requestLayout();
            }
        });
        va.start();

        // The map's top margin grows from 0 to 45dp, reversing the collapse done in loadRoutes.
        final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) map_lay.getLayoutParams();

        // Top margin change

        ValueAnimator animator2 = ValueAnimator.ofInt(0, (int)pxFromDp(getApplicationContext(),45));
        animator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                params.topMargin = (Integer) valueAnimator.getAnimatedValue();
                map_lay.requestLayout();
            }
        });
        animator2.setDuration(260);
        animator2.start();

        // hide traffic

        traffic_lay.animate().translationY(-pxFromDp(getApplicationContext(),50)).setDuration(260).start();

        ValueAnimator title_va ;

        if (!RTA.isTablet()){
            title_va = ValueAnimator.ofInt(0, (int)pxFromDp(getApplicationContext(),38));
        }else {
            title_va = ValueAnimator.ofInt(0, (int)pxFromDp(getApplicationContext(),58));
        }

        title_va.setDuration(260);

        title_va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Integer value = (Integer) animation.getAnimatedValue();
                title_lay.getLayoutParams().height = value;
                title_lay.requestLayout();
            }
        });
        title_va.start();

        ValueAnimator route_va ;

        if (!RTA.isTablet()){
            route_va = ValueAnimator.ofInt(0, (int)pxFromDp(getApplicationContext(),109));
        }else {
            route_va = ValueAnimator.ofInt(0, (int)pxFromDp(getApplicationContext(),120));
        }

        route_va.setDuration(260);

        route_va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Integer value = (Integer) animation.getAnimatedValue();
                routes_details.getLayoutParams().height = value;
                routes_details.requestLayout();
            }
        });
        route_va.start();

        // The driving button opens the Navigation page with both route lists, the destination name
        // shown in the title, the selected indices, and true for driving.
        drive_mode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the shown destination name, which loadRoutes set from full_name.
                Navigation nav = new Navigation(routes,pb_routes,location_name.getText().toString(),
                        selected_drive,selected_pb,true);
                position = 1;
                addFragment(nav);
            }
        });

        // The transit button gets its listener only when transit routes came back.
        if (pb_routes.size() > 0){
            pb_mode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Navigation nav = new Navigation(routes,pb_routes,location_name.getText().toString(),selected_drive,selected_pb,false);
                    position = 1;
                    addFragment(nav);
                }
            });
        }

    }

    /**
     * Reverses showRouteViews: the search bars return, the panel parts shrink back to 0 in 260 ms,
     * and the map is cleared and refilled for the active section.
     */
    public void hideRouteViews() {
        search_lay.setVisibility(View.VISIBLE);
        searchLayout.setVisibility(View.VISIBLE);
        // With neither POI nor centres active, the screen returns to the plain navigator section.
        if (!poi_location && !rta_locations) Load_Navigator_behavior();
        // The start bar shrinks from 50 dp on every device, the title and salik bars from 38 dp
        // (58 on tablets), and the route details from 109 dp.
        final ValueAnimator va2 = ValueAnimator.ofInt(((int) pxFromDp(getApplicationContext(), 50)), 0);
        va2.setDuration(260);
        va2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Integer value = (Integer) animation.getAnimatedValue();
                start_bottom.getLayoutParams().height = value;
                start_bottom.requestLayout();
            }
        });
        va2.start();
        traffic_lay.animate().translationY(0).setDuration(260).start();
        final ValueAnimator va;
        if (!RTA.isTablet()) {
            va = ValueAnimator.ofInt(((int) pxFromDp(getApplicationContext(), 38)), 0);
        } else {
            va = ValueAnimator.ofInt(((int) pxFromDp(getApplicationContext(), 58)), 0);
        }
        va.setDuration(260);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Integer value = (Integer) animation.getAnimatedValue();
                title_lay.getLayoutParams().height = value;
                title_lay.requestLayout();
            }
        });
        va.start();
        final ValueAnimator va3 = ValueAnimator.ofInt(((int) pxFromDp(getApplicationContext(), 109)), 0);
        va3.setDuration(260);
        va3.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Integer value = (Integer) animation.getAnimatedValue();
                routes_details.getLayoutParams().height = value;
                routes_details.requestLayout();
            }
        });
        va3.start();
        final ValueAnimator va4;
        if (!RTA.isTablet()) {
            va4 = ValueAnimator.ofInt(((int) pxFromDp(getApplicationContext(), 38)), 0);
        } else {
            va4 = ValueAnimator.ofInt(((int) pxFromDp(getApplicationContext(), 58)), 0);
        }
        va4.setDuration(260);
        va4.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Integer value = (Integer) animation.getAnimatedValue();
                salik_recharge_lay.getLayoutParams().height = value;
                salik_recharge_lay.requestLayout();
            }
        });
        va4.start();

        map.clear();
        // Points of interest come back through update with the saved list and category. Centres
        // are redrawn here, with the camera on the first one at zoom 8.
        if (poi_location) {
            footer.animate().translationY(0).setDuration(270);

            update(poi_items, last_category);
        } else if (rta_locations) {
            // show markers here to all locations in that service
            for (int i = 0; i < rtaLocationItems.size(); i++) {
                if (i == 0) {
                    CameraUpdate yourLocation = CameraUpdateFactory.newLatLngZoom(
                            new LatLng(Double.parseDouble(rtaLocationItems.get(i).getLatitude()), Double.parseDouble(rtaLocationItems.get(i).getLongitude())), 8);
                    map.animateCamera(yourLocation);
                }
                JSONObject markerInfo = new JSONObject();
                try {
                    markerInfo.put("title", rtaLocationItems.get(i).getCenterName());

                } catch (Exception e) {
                    e.printStackTrace();
                }

                map.addMarker(new MarkerOptions()
                        .snippet(markerInfo.toString())
                        .position(new LatLng(Double.parseDouble(rtaLocationItems.get(i).getLatitude()), Double.parseDouble(rtaLocationItems.get(i).getLongitude())))
                        .title(rtaLocationItems.get(i).getCenterName())).setIcon(BitmapDescriptorFactory.fromResource(R.drawable.nav_m_locations));
            }
        }
    }

    /**
     * Fills the transit summary from pb_routes[0] and shows the route panel. For drive true it
     * fills the driving texts and salik information from routes[route_position] and draws that
     * line; for drive false it draws pb_routes[route_position]. Callers in this class pass true
     * and 0.
     */
    public void drawRoutes(boolean drive, int route_position) {
        done_drawing = true;
        if (polyline != null)
            polyline.remove();
        if (pb_routes.size() > 0) {
            // Worked example: a distance value of 850 gives at most 1 after dividing by 1000, so 1
            // is shown; larger values show the quotient.
            if (pb_routes.get(0).getDistance_value() / 1000 <= 1) {
                green.setText(1 + getString(R.string.green_nav));
            } else {
                green.setText((pb_routes.get(0).getDistance_value() / 1000) + getString(R.string.green_nav));
            }
            int change_over = 0;
            // Change-overs count the TRANSIT steps of the first transit route; walk, transit,
            // walk, transit gives 2.
            for (int i = 0; i < pb_routes.get(0).getSteps().size(); i++) {
                if (pb_routes.get(0).getSteps().get(i).getTravel_mode().equalsIgnoreCase("TRANSIT"))
                    change_over++;
            }

            change.setText(getString(R.string.with_nav) + change_over + getString(R.string.change_over));
            pb_time.setText(pb_routes.get(0).getDuration() + " (" + pb_routes.get(0).getDistance() + ")");
        } else {
            green.setText("");
            change.setText("");
            pb_time.setText("");
            // Without transit routes the summary is blank and the transit button is darkened.
            pb_mode.setBackgroundColor(Color.parseColor("#3d3a4b"));
        }
        // The panel is shown before the line is drawn, so it appears even if drawing the line
        // fails.
        showRouteViews();


        ArrayList<LatLng> points = new ArrayList<>();
        com.google.android.m4b.maps.model.PolylineOptions lineOptions = new com.google.android.m4b.maps.model.PolylineOptions();

        // Drawing polyline in the Google Map for the selected route
        if (drive) {
            MarkerOptions markerOptions = new MarkerOptions();
            try {
                // Both the top and bottom copy of each text are set: the in-traffic duration with
                // the distance, and the plain duration with the without-traffic suffix.
                drive_time.setText(routes.get(route_position).getDuration_in_traffic() + " (" + routes.get(route_position).getDistance() + ")");
                drive_time_b.setText(routes.get(route_position).getDuration_in_traffic() + " (" + routes.get(route_position).getDistance() + ")");
                drive_traffic.setText(routes.get(route_position).getDuration() + getString(R.string.without_traffic));
                drive_traffic_b.setText(routes.get(route_position).getDuration() + getString(R.string.without_traffic));
                // Counted afresh for each drawing: a route whose steps are flagged yes, no, yes
                // has 2 salik gates.
                salik_count = 0;
                for (int i = 0; i < routes.get(route_position).getSteps().size(); i++) {
                    if (routes.get(route_position).getSteps().get(i).isContain_salik()) {
                        salik_count++;
                    }
                }

                if (salik_count > 0) {
                    if (RTA.lang == 0) {
                        salik_gates_b.setText(salik_count + " SALIK Gate");
                        salik_gates.setText(salik_count + " SALIK Gate");
                    } else {
                        salik_gates.setText(salik_count + " بوابات سالك");
                        salik_gates_b.setText(salik_count + " بوابات سالك");
                    }
                    // With gates, the salik bar grows to 38 dp and the traffic bar moves 88 dp up
                    // to make room for it.
                    final ValueAnimator va2 = ValueAnimator.ofInt(0, ((int) pxFromDp(getApplicationContext(), 38)));
                    va2.setDuration(260);
                    va2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            Integer value = (Integer) animation.getAnimatedValue();
                            salik_recharge_lay.getLayoutParams().height = value;
                            salik_recharge_lay.requestLayout();
                        }
                    });
                    va2.start();
                    traffic_lay.animate().translationY(-pxFromDp(getApplicationContext(), 88)).setDuration(260).start();
                    recharge.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent i = new Intent(Navigator.this, Top_up_salik.class);
                            startActivity(i);
                            overridePendingTransition(R.anim.right_in, R.anim.defff);
                        }
                    });
                    // The last saved salik account decides the alert. A balance under 30 shows its
                    // account number and balance, so "25.5" raises the alert and "30" does not.
                    CacheUtils.configureCache(this);
                    Type type = new TypeToken<List<SalikItem>>() {
                    }.getType();
                    List<SalikItem> myClassList = CacheUtils.readObjectFile("cash_file_saliks", type);
                    if (myClassList != null && myClassList.size() > 0) {
                        CacheUtils.configureCache(this);
                        SalikItem top_up_item = myClassList.get(myClassList.size() - 1);
                        if (Float.parseFloat(top_up_item.getSalic_balance()) < 30) {
                            if (RTA.lang == 0)
                                account.setText("Account. " + top_up_item.getSalik_pin());
                            else
                                account.setText("رقم الحساب. " + top_up_item.getSalik_pin());
                            num.setText(top_up_item.getSalic_balance());
                            // Recharge now reuses the recharge button's handler, which opens
                            // Top_up_salik.
                            recharge_now.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    recharge.performClick();
                                }
                            });

                            // Later hides the dim layer and parks the alert 5000 px down again.
                            later.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    shadow.setVisibility(View.GONE);
                                    salik_alert.animate().translationY(5000).setDuration(260).start();
                                }
                            });

                            // inner_shadow blocks the map while the alert is up.
                            inner_shadow.setVisibility(View.VISIBLE);
                            salik_alert.animate().translationY(0).setDuration(260).start();

                        }
                    }
                } else {
                    if (RTA.lang == 0) {
                        salik_gates_b.setText( "No SALIK Gate");
                        salik_gates.setText("No SALIK Gate");
                    } else {
                        salik_gates.setText("لايوجد بوابات سالك");
                        salik_gates_b.setText("لايوجد بوابات سالك");
                    }
                    // Without gates, the traffic bar moves 50 dp up and the salik bar height is
                    // set to 0.
                    traffic_lay.animate().translationY(-pxFromDp(getApplicationContext(), 50)).setDuration(50).start();
                    salik_recharge_lay.getLayoutParams().height = 0;
                }


                // Each path point is a map holding "lat" and "lng" strings. An exception anywhere
                // in this try, for example from a salik balance that is not a number, ends the
                // block before the line is added.
                List<HashMap<String, String>> path = routes.get(route_position).getPath();

                // Fetching all the points in the selected route
                for (int j = 0; j < path.size(); j++) {
                    HashMap<String, String> point = path.get(j);

                    double lat = Double.parseDouble(point.get("lat"));
                    double lng = Double.parseDouble(point.get("lng"));
                    LatLng position = new LatLng(lat, lng);

                    points.add(position);
                }

                // Adding all the points in the route to LineOptions
                lineOptions.addAll(points);
                // Route lines are 10 px wide and use the same colour for driving and transit.
                lineOptions.width(10);
                lineOptions.color(Color.parseColor("#00b3fd"));

                polyline = map.addPolyline(lineOptions);
            } catch (Exception e) {

            }
        } else {
            try {
                ArrayList<LatLng> points2 = new ArrayList<>();
                PolylineOptions lineOptions2 = new PolylineOptions();

                List<HashMap<String, String>> path2 = pb_routes.get(route_position).getPath();

                // Fetching all the points in the selected route
                for (int j = 0; j < path2.size(); j++) {
                    HashMap<String, String> point2 = path2.get(j);

                    double lat = Double.parseDouble(point2.get("lat"));
                    double lng = Double.parseDouble(point2.get("lng"));
                    LatLng position = new LatLng(lat, lng);

                    points2.add(position);
                }

                // Adding all the points in the route to LineOptions
                lineOptions2.addAll(points2);
                lineOptions2.width(10);
                lineOptions2.color(Color.parseColor("#00b3fd"));

                polyline = map.addPolyline(lineOptions2);

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // The three flags are cleared after drawing, so the next load waits for its own results.
        timer_finished = false;
        pb_finished = false;
        drive_finished = false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Whichever screen returns, the touch blocker raised before opening the no-location screen
        // comes down.
        inner_shadow.setVisibility(View.GONE);
    }

    /**
     * Called when a directions request returns nothing. It resets the flags and undoes the layout
     * changes loadRoutes made (weather parked, map margin back to 45 dp, search bar shown),
     * redraws the section's markers, and shows an error popup 200 ms later.
     */
    public void cancelRequest() {
        timer_finished = false;
        pb_finished = false;
        drive_finished = false;
        inner_shadow.setVisibility(View.GONE);
        weather.animate().translationY(5000).setDuration(600);
        final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) map_lay.getLayoutParams();
        ValueAnimator animator1 = ValueAnimator.ofInt(0, (int) pxFromDp(getApplicationContext(), 45));
        animator1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {

                params.topMargin = (Integer) valueAnimator.getAnimatedValue();
                map_lay.requestLayout();
            }
        });
        animator1.setDuration(260);
        animator1.start();
        map.clear();
        if (poi_location) {
            footer.animate().translationY(0).setDuration(270);

            update(poi_items, last_category);
        } else if (rta_locations) {
            // Centres are redrawn with the camera on the default point at zoom 9, whereas
            // hideRouteViews centres on the first centre at zoom 8.
            CameraUpdate yourLocation = CameraUpdateFactory.newLatLngZoom(
                    new LatLng(25.2048, 55.2708), 9);
            map.animateCamera(yourLocation);

            for (int i = 0; i < rtaLocationItems.size(); i++) {
                JSONObject markerInfo = new JSONObject();
                try {
                    markerInfo.put("title", rtaLocationItems.get(i).getCenterName());

                } catch (Exception e) {
                    e.printStackTrace();
                }

                map.addMarker(new MarkerOptions()
                        .snippet(markerInfo.toString())
                        .position(new LatLng(Double.parseDouble(rtaLocationItems.get(i).getLatitude()), Double.parseDouble(rtaLocationItems.get(i).getLongitude())))
                        .title(rtaLocationItems.get(i).getCenterName())).setIcon(BitmapDescriptorFactory.fromResource(R.drawable.nav_m_locations));
            }
        }
        searchLayout.setVisibility(View.VISIBLE);
        // Posting through inner_shadow delays the popup by 200 ms, until after the layout changes
        // above have started.
        inner_shadow.postDelayed(new Runnable() {
            @Override
            public void run() {

                PopUp.uiShowError_Portraite(Navigator.this, "", "");
            }
        }, 200);

    }
    /**
     * Each entry needs CENTER_NAME, CENTER_NAME_AR, LATITUDE, LONGITUDE, LOCATION and LOCATION_AR.
     * On any failure the method returns a new empty list, while Kiosk_centers keeps the entries
     * parsed before the failure; with a bad third entry the field holds 2 kiosks and the caller
     * draws none.
     */
    private ArrayList<kiosk_center> Parse_Kiosks(String kiosks_centers) {
        Kiosk_centers = new ArrayList<>();
        try {
            JSONArray All_centers = new JSONArray(kiosks_centers);

            for (int i = 0; i < All_centers.length(); i++) {

                kiosk_center item = new kiosk_center();
                item.setCenter_name(All_centers.getJSONObject(i).getString("CENTER_NAME"));
                item.setCenter_name_ar(All_centers.getJSONObject(i).getString("CENTER_NAME_AR"));
                item.setLatitude(All_centers.getJSONObject(i).getDouble("LATITUDE"));
                item.setLongitude(All_centers.getJSONObject(i).getDouble("LONGITUDE"));
                item.setLocation(All_centers.getJSONObject(i).getString("LOCATION"));
                item.setLocation_ar(All_centers.getJSONObject(i).getString("LOCATION_AR"));

                Kiosk_centers.add(item);
                System.out.println("kiosk : item add at " + i + " = " + item.toString());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return new ArrayList<>();
        }
        return Kiosk_centers;
    }

    @Override
    public void Chagnge_to_List_screen(Object user_data, Navigator_Screen
            selected_screen, String Category_for_POI_if_found) {
        if (list_fragment == null)
            list_fragment = new Navigator_list_fragment();

        // A new fragment is built around the given data every time and added over the map.
        // selected_view_list then makes the loaders keep it current.
        list_fragment = new Navigator_list_fragment(user_data, selected_screen, Category_for_POI_if_found);
        addFragment_small(list_fragment);
        selected_view_list = true;
    }

    @Override
    public void Chagnge_to_map_screen(Object user_data, Navigator_Screen selected_screen, String Category_for_POI_if_found) {
        // onBackPressed pops the list fragment first. The centre tabs and the navigator then
        // reload their section, the transport tabs only return to the map, and POI shows a single
        // item.
        if (selected_screen.equals(Navigator_Screen.CENTERS_HEAD_OFFICE)) {
            onBackPressed();
            Load_Center_Head_Office();
        } else if (selected_screen.equals(Navigator_Screen.CENTERS_KIOSK)) {
            onBackPressed();
            Load_Center_Kiosk();
        } else if (selected_screen.equals(Navigator_Screen.CENTERS_TEST_CENTERS)) {
            onBackPressed();
            Load_Center_Vevicle_tests();
        } else if (selected_screen.equals(Navigator_Screen.CENTERS_LOCATIONS)) {
            onBackPressed();
            Load_Center_customer_Services();
        } else if (selected_screen.equals(Navigator_Screen.NAVIGATOR)) {
            onBackPressed();
            Close_All_Sections();
        } else if (selected_screen.equals(Navigator_Screen.TRANSPORT_BUS)) {
            onBackPressed();
        } else if (selected_screen.equals(Navigator_Screen.TRANSPORT_TRAM)) {
            onBackPressed();
        } else if (selected_screen.equals(Navigator_Screen.TRANSPORT_METRO)) {
            onBackPressed();
        } else if (selected_screen.equals(Navigator_Screen.TRANSPORT_MARINE)) {
            onBackPressed();
        } else if (selected_screen.equals(Navigator_Screen.POI)) {
            onBackPressed();
            Load_Points_of_interest_scenarios_from_list(user_data, selected_screen, Category_for_POI_if_found);
        }

    }

    /**
     * Only the POI branch draws anything: it shows the item at the field position (the last footer
     * index, or 1 after a search or navigation) as a single marker. The other branches only point
     * switch_map_view at their section's loader.
     */
    private void Load_Points_of_interest_scenarios_from_list(Object user_data, Navigator_Screen selected_screen, String Category_for_POI_if_found){

        if (selected_screen.equals(Navigator_Screen.CENTERS_LOCATIONS))
        {
            // The casts are unchecked, so a list of another type fails only when one of its
            // elements is read.
            ArrayList<RTALocationItem> data_locations_centers = (ArrayList<RTALocationItem>)user_data;
            try
            {
                switch_map_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        map.clear();
                        Single_map_lay.setVisibility(View.GONE);
                        search_lay.setVisibility(View.VISIBLE);
                        Load_Center_customer_Services ();
                    }
                });
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        else if (selected_screen.equals(Navigator_Screen.CENTERS_TEST_CENTERS))
        {
            ArrayList<test_center> data_test_centers = (ArrayList<test_center>)user_data;
            try
            {
                switch_map_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        map.clear();
                        Single_map_lay.setVisibility(View.GONE);
                        search_lay.setVisibility(View.VISIBLE);
                        Load_Center_Vevicle_tests ();
                    }
                });
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        else if (selected_screen.equals(Navigator_Screen.CENTERS_KIOSK))
        {
            ArrayList<kiosk_center> data_kiosks_centes = (ArrayList<kiosk_center>)user_data;
            try
            {
                switch_map_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        map.clear();
                        Single_map_lay.setVisibility(View.GONE);
                        search_lay.setVisibility(View.VISIBLE);
                        Load_Center_Kiosk ();
                    }
                });
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        else if (selected_screen.equals(Navigator_Screen.CENTERS_HEAD_OFFICE))
        {
            ArrayList<HeadOffice_item> data_headOffice_items = (ArrayList<HeadOffice_item>)user_data;
            try
            {
                switch_map_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        map.clear();
                        Single_map_lay.setVisibility(View.GONE);
                        search_lay.setVisibility(View.VISIBLE);
                        Load_Center_Head_Office ();
                    }
                });
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        else if (selected_screen.equals(Navigator_Screen.POI))
        {
            ArrayList<POI_item> data_poi_items = (ArrayList<POI_item>)user_data;
            // An index out of range (null list, or position not below the size) is logged, and the
            // method returns without drawing.
            if (data_poi_items== null || data_poi_items.size()<=position)
            {
                System.out.println("Navigator.Chagnge_to_single_map_screen , POI  array null or size less than position ");
                return;
            }


            try
            {
                POI_item item = data_poi_items.get(position);
                Add_POI_marker(item,Category_for_POI_if_found);

            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }


    /**
     * Pops the list, clears the map, hides the search bar and shows the single-map bar. It then
     * draws only the item at the position parameter, which hides the field of the same name, at
     * zoom 9, and switch_map_view restores the full section. Without a map nothing happens.
     */
    @Override
    public void Chagnge_to_single_map_screen(Object user_data, Navigator_Screen selected_screen, String Category_for_POI_if_found,boolean single_marker,int position) {
        if (map!=null)
        {
            onBackPressed();
            System.out.println("Navigator.Chagnge_to_single_map_screen");
            map.clear();
            search_lay.setVisibility(View.GONE);
            Single_map_lay.setVisibility(View.VISIBLE);
            if (selected_screen.equals(Navigator_Screen.CENTERS_LOCATIONS))
            {
                ArrayList<RTALocationItem> data_locations_centers = (ArrayList<RTALocationItem>)user_data;
                // A null list or an index not below the size is only logged; a negative index
                // reaches get(), and its exception is caught below.
                if (data_locations_centers== null || data_locations_centers.size()<=position)
                {
                    System.out.println("Navigator.Chagnge_to_single_map_screen , locations array null or size less than position ");
                }
                else
                    try
                    {
                        RTALocationItem item = data_locations_centers.get(position);
                        // Centres carry their coordinates as strings and are parsed here, whereas
                        // kiosks further down hold them as numbers.
                        if (item.getLatitude()!=null&&item.getLongitude()!=null) {
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("title", item.getCenterName());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            map.addMarker(new MarkerOptions().snippet(jsonObject.toString()).
                                    position(new LatLng(Double.parseDouble(item.getLatitude()), Double.parseDouble(item.getLongitude()))).
                                    title(item.getCenterName())).setIcon(BitmapDescriptorFactory.fromResource(R.drawable.nav_m_locations));
                            CameraUpdate center = CameraUpdateFactory.newLatLngZoom(new LatLng(Double.parseDouble(item.getLatitude()), Double.parseDouble(item.getLongitude())), 9);
                            map.animateCamera(center);
                        }
                        else
                        {
                            System.out.println("Navigator.Chagnge_to_single_map_screen , locations lat_lon is null");
                        }

                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }


                try
                {
                    switch_map_view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            map.clear();
                            Single_map_lay.setVisibility(View.GONE);
                            search_lay.setVisibility(View.VISIBLE);
                            Load_Center_customer_Services ();
                        }
                    });
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            else if (selected_screen.equals(Navigator_Screen.CENTERS_TEST_CENTERS))
            {

                ArrayList<test_center> data_test_centers = (ArrayList<test_center>)user_data;
                if (data_test_centers== null||data_test_centers.size()<=position)
                {
                    System.out.println("Navigator.Chagnge_to_single_map_screen , test center array null or size less than position ");
                }

                else
                    try
                    {
                        test_center item = data_test_centers.get(position);
                        if (item.getLatitude()!=null&&item.getLongitude()!=null) {
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("title", item.getCenter_name());

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            map.addMarker(new MarkerOptions().snippet(jsonObject.toString()).position(new LatLng(Double.parseDouble(item.getLatitude()), Double.parseDouble(item.getLongitude()))).title(item.getCenter_name())).setIcon(BitmapDescriptorFactory.fromResource(R.drawable.nav_m_testcenters));
                            CameraUpdate center = CameraUpdateFactory.newLatLngZoom(new LatLng(Double.parseDouble(item.getLatitude()), Double.parseDouble(item.getLongitude())), 9);
                            map.animateCamera(center);
                        }
                        else
                        {
                            System.out.println("Navigator.Chagnge_to_single_map_screen , locations lat_lon is null");
                        }

                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }


                try
                {
                    switch_map_view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            map.clear();
                            Single_map_lay.setVisibility(View.GONE);
                            search_lay.setVisibility(View.VISIBLE);
                            Load_Center_Vevicle_tests ();
                        }
                    });
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            else if (selected_screen.equals(Navigator_Screen.CENTERS_KIOSK))
            {

                ArrayList<kiosk_center> data_kiosks_centes = (ArrayList<kiosk_center>)user_data;
                if (data_kiosks_centes== null||data_kiosks_centes.size()<=position)
                {
                    System.out.println("Navigator.Chagnge_to_single_map_screen , kiosks array null or size less than position ");
                }

                else
                    try
                    {
                        kiosk_center item = data_kiosks_centes.get(position);
                        if (item.getLatitude()!=null&&item.getLongitude()!=null) {
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("title", item.getCenter_name());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            map.addMarker(new MarkerOptions().snippet(jsonObject.toString()).position(new LatLng(item.getLatitude(),item.getLongitude())).title(item.getCenter_name())).setIcon(BitmapDescriptorFactory.fromResource(R.drawable.nav_m_kiosks));
                            CameraUpdate center = CameraUpdateFactory.newLatLngZoom(new LatLng(item.getLatitude(), item.getLongitude()), 9);
                            map.animateCamera(center);
                        }
                        else
                        {
                            System.out.println("Navigator.Chagnge_to_single_map_screen , locations lat_lon is null");
                        }

                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }


                try
                {
                    switch_map_view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            map.clear();
                            Single_map_lay.setVisibility(View.GONE);
                            search_lay.setVisibility(View.VISIBLE);
                            Load_Center_Kiosk ();
                        }
                    });
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            else if (selected_screen.equals(Navigator_Screen.CENTERS_HEAD_OFFICE))
            {

                ArrayList<HeadOffice_item> data_headOffice_items = (ArrayList<HeadOffice_item>)user_data;
                if (data_headOffice_items== null||data_headOffice_items.size()<=position)
                {
                    System.out.println("Navigator.Chagnge_to_single_map_screen , head office array null or size less than position ");
                }

                else
                    try
                    {
                        HeadOffice_item item = data_headOffice_items.get(position);
                        if (item.getLatitude()!=null&&item.getLongitude()!=null) {
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("title", item.getCenter_name());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Head offices use the marker_starting icon.
                            map.addMarker(new MarkerOptions().snippet(jsonObject.toString()).
                                    position(new LatLng(Double.parseDouble(item.getLatitude()), Double.parseDouble(item.getLongitude()))).
                                    title(item.getCenter_name())).setIcon(BitmapDescriptorFactory.fromResource(R.drawable.marker_starting));
                            CameraUpdate center = CameraUpdateFactory.newLatLngZoom(new LatLng(Double.parseDouble(item.getLatitude()), Double.parseDouble(item.getLongitude())), 9);
                            map.animateCamera(center);
                        }
                        else
                        {
                            System.out.println("Navigator.Chagnge_to_single_map_screen , locations lat_lon is null");
                        }

                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }


                try
                {
                    switch_map_view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            map.clear();
                            Single_map_lay.setVisibility(View.GONE);
                            search_lay.setVisibility(View.VISIBLE);
                            Load_Center_Head_Office ();
                        }
                    });
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            else if (selected_screen.equals(Navigator_Screen.POI))
            {
                ArrayList<POI_item> data_poi_items = (ArrayList<POI_item>)user_data;
                if (data_poi_items== null || data_poi_items.size()<=position)
                {
                    System.out.println("Navigator.Chagnge_to_single_map_screen , POI  array null or size less than position ");
                    return;
                }


                try
                {
                    POI_item item = data_poi_items.get(position);
                    Add_POI_marker(item,Category_for_POI_if_found);

                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
        else
        {
            System.out.println("Navigator.Chagnge_to_single_map_screen, the map is null");
        }
    }

    /**
     * Draws one point of interest with its category icon and the camera on the default point at
     * zoom 9. It then points switch_map_view at CheckPOIType so the whole category can be brought
     * back.
     */
    private void Add_POI_marker (POI_item item, String category)
    {

        if (map!=null)
        {
            CameraUpdate center = CameraUpdateFactory.newLatLngZoom(new LatLng(25.2048, 55.2708),9);
            map.animateCamera(center);

            MarkerOptions markerOptions = new MarkerOptions ();
            markerOptions.position(new LatLng (Double.parseDouble(item.getY_coordination()),Double.parseDouble(item.getX_coordination())));

            // en, ru and hi get the English name; every other locale gets the Arabic name with a
            // left-to-right mark, the same split that update uses.
            if (RTA.getSharePrefrenceLocale(getApplicationContext()).equalsIgnoreCase("en")||RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")||RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi"))
            {
                markerOptions.title(item.getName());
                JSONObject jsonObject = new JSONObject();
                try
                {
                    jsonObject.put("title",item.getName());
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                markerOptions.snippet(jsonObject.toString());
            }
            else
            {
                markerOptions.title("\u200E"+item.getAr_name());
                JSONObject jsonObject = new JSONObject();
                try
                {
                    jsonObject.put("title","\u200E"+item.getAr_name());
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                markerOptions.snippet(jsonObject.toString());
            }


            if (category.equalsIgnoreCase("Airport"))
            {
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.airports_pin));
            }
            else if (category.equalsIgnoreCase("Amusement Park"))
            {
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.park_pin));
            }
            else if (category.equalsIgnoreCase("Automotive Dealer"))
            {
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.automotive_pin));
            }
            else if (category.equalsIgnoreCase("Bank"))
            {
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.bank_pin));
            }
            else if (category.equalsIgnoreCase("Caf\u00e9/Pub")||category.equalsIgnoreCase("Restaurant"))
            {
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.resturant_pin));
            }
            else if (category.equalsIgnoreCase("Cinema"))
            {
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.cinema_pin));
            }
            else if (category.equalsIgnoreCase("College/University"))
            {
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.college_pin));
            }
            else if (category.equalsIgnoreCase("Company"))
            {
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.company_pin));
            }
            else if (category.equalsIgnoreCase("Department Stores")||category.equalsIgnoreCase("Market")||category.equalsIgnoreCase("Shop")||category.equalsIgnoreCase("Shopping Center"))
            {
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.store_pin));
            }
            else if (category.equalsIgnoreCase("Embassy"))
            {
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.embassy_pin));
            }
            else if (category.equalsIgnoreCase("Exchange Center"))
            {
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.exchange_center_pin));
            }
            else if (category.equalsIgnoreCase("Exchange Centre"))
            {
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.exchange_center_pin));
            }
            else if (category.equalsIgnoreCase("Exhibition &amp; Convention Center"))
            {
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.exhibition_pin));
            }
            else if (category.equalsIgnoreCase("Fire Station"))
            {
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.fire_station_pin));
            }
            else if (category.equalsIgnoreCase("Golf Course"))
            {
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.golf_course_pin));
            }
            else if (category.equalsIgnoreCase("Government"))
            {
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.government_pin));
            }
            else if (category.equalsIgnoreCase("Government Office"))
            {
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.government_pin));
            }
            else if (category.equalsIgnoreCase("Holiday Rental"))
            {
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.holiday_rental_pin));
            }
            else if (category.equalsIgnoreCase("Hospital/Polyclinic"))
            {
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.hospital_pin));
            }
            else if (category.equalsIgnoreCase("Hotel/Motel"))
            {
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.hotel_pin));
            }
            else if (category.equalsIgnoreCase("Library"))
            {
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.library_pin));
            }
            else if (category.equalsIgnoreCase("Marina"))
            {
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.marina_pin));
            }
            else if (category.equalsIgnoreCase("Petrol Station"))
            {
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.petrol_station_pin));
            }
            else if (category.equalsIgnoreCase("Place of Worship"))
            {
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.mosque_pin));
            }
            else if (category.equalsIgnoreCase("Police Station"))
            {
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.police_station_pin));
            }
            else if (category.equalsIgnoreCase("Post Office"))
            {
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.post_office_pin));
            }
            else if (category.equalsIgnoreCase("Public Amenities"))
            {
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.public_animities_pin));
            }
            else if (category.equalsIgnoreCase("Rent-a-Car Facility"))
            {
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.rent_a_car_pin));
            }
            else if (category.equalsIgnoreCase("Repair Facility"))
            {
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.repair_facility_pin));
            }
            else if (category.equalsIgnoreCase("Residential Accomodation"))
            {
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.residintial_pin));
            }
            else if (category.equalsIgnoreCase("Restaurant"))
            {
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.resturant_pin));
            }
            else if (category.equalsIgnoreCase("School"))
            {
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.school_pin));
            }
            else if (category.equalsIgnoreCase("Sports Center"))
            {
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.sport_center_pin));
            }
            else if (category.equalsIgnoreCase("Stadium"))
            {
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.stadium_pin));
            }

            map.addMarker(markerOptions);

            try
            {
                switch_map_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        map.clear();
                        Single_map_lay.setVisibility(View.GONE);
                        search_lay.setVisibility(View.VISIBLE);
                        CheckPOIType(category);
                    }
                });
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

        }
    }



    // Shows the cached list for the category, or starts a download when it is still empty
    private void CheckPOIType(String category){

        // Names must match the footer handler's English names apart from case; a name that matches
        // nothing does nothing.
        if (category.equalsIgnoreCase("Airport") ){
            if ( POI_airport.size() != 0){
                update(POI_airport,"Airport");
            }else {
                getPOItask = new GetPOItask(1,"Airport");
                getPOItask.execute();
            }
        }else
        if (category.equalsIgnoreCase("Amusement Park") ){
            if ( POI_park.size() != 0){
                update(POI_park,"Amusement Park");
            }else {
                getPOItask = new GetPOItask(1,"Amusement Park");
                getPOItask.execute();
            }
        }else
        if (category.equalsIgnoreCase("Automotive Dealer") ){
            if ( POI_dealer.size() != 0){
                update(POI_dealer,"Automotive Dealer");
            }else {
                getPOItask = new GetPOItask(1,"Automotive Dealer");
                getPOItask.execute();
            }
        }else
        if (category.equalsIgnoreCase("Bank") ){
            if ( POI_bank.size() != 0){
                update(POI_bank,"Bank");
            }else {
                getPOItask = new GetPOItask(1,"Bank");
                getPOItask.execute();
            }
        }else
        if (category.equalsIgnoreCase("Café/Pub") ){
            if ( POI_cafe.size() != 0){
                update(POI_cafe,"Café/Pub");
            }else {
                getPOItask = new GetPOItask(1,"Café/Pub");
                getPOItask.execute();
            }
        }else
        if (category.equalsIgnoreCase("Restaurant") ){
            if ( POI_Restaurant.size() != 0){
                update(POI_Restaurant,"Restaurant");
            }else {
                getPOItask = new GetPOItask(1,"Restaurant");
                getPOItask.execute();
            }
        }else
        if (category.equalsIgnoreCase("Cinema") ){
            if ( POI_cinema.size() != 0){
                update(POI_cinema,"Cinema");
            }else {
                getPOItask = new GetPOItask(1,"Cinema");
                getPOItask.execute();
            }
        }else
        if (category.equalsIgnoreCase("College/University") ){
            if ( POI_college.size() != 0){
                update(POI_college,"College/University");
            }else {
                getPOItask = new GetPOItask(1,"College/University");
                getPOItask.execute();
            }
        }else
        if (category.equalsIgnoreCase("Company") ){
            if ( POI_company.size() != 0){
                update(POI_company,"Company");
            }else {
                getPOItask = new GetPOItask(1,"Company");
                getPOItask.execute();
            }
        } else
        if (category.equalsIgnoreCase("Embassy") ){
            if ( POI_embassy.size() != 0){
                update(POI_embassy,"Embassy");
            }else {
                getPOItask = new GetPOItask(1,"Embassy");
                getPOItask.execute();
            }
        }else
        if (category.equalsIgnoreCase("Exchange Center") ){
            if ( POI_ex_center.size() != 0){
                update(POI_ex_center,"Exchange Center");
            }else {
                getPOItask = new GetPOItask(1,"Exchange Center");
                getPOItask.execute();
            }
        }else
        if (category.equalsIgnoreCase("Exhibition &amp; Convention Center") ){
            // This name is compared with the entity "&amp;" written literally. A plain "&" in the
            // incoming category would not match this branch.
            if ( POI_exhibition.size() != 0){
                update(POI_exhibition,"Exhibition &amp; Convention Center");
            }else {
                getPOItask = new GetPOItask(1,"Exhibition &amp; Convention Center");
                getPOItask.execute();
            }
        }else
        if (category.equalsIgnoreCase("Fire Station") ){
            if ( POI_fire.size() != 0){
                update(POI_fire,"Fire Station");
            }else {
                getPOItask = new GetPOItask(1,"Fire Station");
                getPOItask.execute();
            }
        }else
        if (category.equalsIgnoreCase("Golf Course") ){
            if ( POI_golf.size() != 0){
                update(POI_golf,"Golf Course");
            }else {
                getPOItask = new GetPOItask(1,"Golf Course");
                getPOItask.execute();
            }
        }else
        if (category.equalsIgnoreCase("Government Office") ){
            if ( POI_gov_office.size() != 0){
                update(POI_gov_office,"Government Office");
            }else {
                getPOItask = new GetPOItask(1,"Government Office");
                getPOItask.execute();
            }
        }else
        if (category.equalsIgnoreCase("Holiday Rental") ){
            if ( POI_Holiday.size() != 0){
                update(POI_Holiday,"Holiday Rental");
            }else {
                getPOItask = new GetPOItask(1,"Holiday Rental");
                getPOItask.execute();
            }
        }else
        if (category.equalsIgnoreCase("Hospital/Polyclinic") ){
            if ( POI_Hospital.size() != 0){
                update(POI_Hospital,"Hospital/Polyclinic");
            }else {
                getPOItask = new GetPOItask(1,"Hospital/Polyclinic");
                getPOItask.execute();
            }
        }else
        if (category.equalsIgnoreCase("Hotel/Motel") ){
            if ( POI_Hotel.size() != 0){
                update(POI_Hotel,"Hotel/Motel");
            }else {
                getPOItask = new GetPOItask(1,"Hotel/Motel");
                getPOItask.execute();
            }
        }else
        if (category.equalsIgnoreCase("Library") ){
            if ( POI_Library.size() != 0){
                update(POI_Library,"Library");
            }else {
                getPOItask = new GetPOItask(1,"Library");
                getPOItask.execute();
            }
        }else
        if (category.equalsIgnoreCase("Marina") ){
            if ( POI_Marina.size() != 0){
                update(POI_Marina,"Marina");
            }else {
                getPOItask = new GetPOItask(1,"Marina");
                getPOItask.execute();
            }
        }else
        if (category.equalsIgnoreCase("Petrol Station") ){
            if ( POI_Petrol.size() != 0){
                update(POI_Petrol,"Petrol Station");
            }else {
                getPOItask = new GetPOItask(1,"Petrol Station");
                getPOItask.execute();
            }
        }else
        if (category.equalsIgnoreCase("Place of Worship") ){
            if ( POI_Worship.size() != 0){
                update(POI_Worship,"Place of Worship");
            }else {
                getPOItask = new GetPOItask(1,"Place of Worship");
                getPOItask.execute();
            }
        }else
        if (category.equalsIgnoreCase("Police Station") ){
            if ( POI_Police.size() != 0){
                update(POI_Police,"Police Station");
            }else {
                getPOItask = new GetPOItask(1,"Police Station");
                getPOItask.execute();
            }
        }else
        if (category.equalsIgnoreCase("Post Office") ){
            if ( POI_Post.size() != 0){
                update(POI_Post,"Post Office");
            }else {
                getPOItask = new GetPOItask(1,"Post Office");
                getPOItask.execute();
            }
        }else
        if (category.equalsIgnoreCase("Public Amenities") ){
            if ( POI_Amenities.size() != 0){
                update(POI_Amenities,"Public Amenities");
            }else {
                getPOItask = new GetPOItask(1,"Public Amenities");
                getPOItask.execute();
            }
        }else
        if (category.equalsIgnoreCase("Rent-a-Car Facility") ){
            if ( POI_Rent.size() != 0){
                update(POI_Rent,"Rent-a-Car Facility");
            }else {
                getPOItask = new GetPOItask(1,"Rent-a-Car Facility");
                getPOItask.execute();
            }
        }else
        if (category.equalsIgnoreCase("Repair Facility") ){
            if ( POI_Repair.size() != 0){
                update(POI_Repair,"Repair Facility");
            }else {
                getPOItask = new GetPOItask(1,"Repair Facility");
                getPOItask.execute();
            }
        }else
        if (category.equalsIgnoreCase("Residential Accomodation") ){
            if ( POI_Residential.size() != 0){
                update(POI_Residential,"Residential Accomodation");
            }else {
                getPOItask = new GetPOItask(1,"Residential Accomodation");
                getPOItask.execute();
            }
        }else
        if (category.equalsIgnoreCase("School") ){
            if ( POI_School.size() != 0){
                update(POI_School,"School");
            }else {
                getPOItask = new GetPOItask(1,"School");
                getPOItask.execute();
            }
        }else
        if (category.equalsIgnoreCase("Market") ){
            if ( POI_Market.size() != 0){
                update(POI_Market,"Market");
            }else {
                getPOItask = new GetPOItask(1,"Market");
                getPOItask.execute();
            }
        }else
        if (category.equalsIgnoreCase("Department Stores") ){
            if ( POI_department.size() != 0){
                update(POI_department,"Department Stores");
            }else {
                getPOItask = new GetPOItask(1,"Department Stores");
                getPOItask.execute();
            }
        }else
        if (category.equalsIgnoreCase("Shop") ){
            if ( POI_Shop.size() != 0){
                update(POI_Shop,"Shop");
            }else {
                getPOItask = new GetPOItask(1,"Shop");
                getPOItask.execute();
            }
        }else
        if (category.equalsIgnoreCase("Shopping Center") ){
            if ( POI_Shopping.size() != 0){
                update(POI_Shopping,"Shopping Center");
            }else {
                getPOItask = new GetPOItask(1,"Shopping Center");
                getPOItask.execute();
            }
        }else
        if (category.equalsIgnoreCase("Sports Center") ){
            if ( POI_Sports.size() != 0){
                update(POI_Sports,"Sports Center");
            }else {
                getPOItask = new GetPOItask(1,"Sports Center");
                getPOItask.execute();
            }
        }else
        if (category.equalsIgnoreCase("Stadium") ){
            if ( POI_Stadium.size() != 0){
                update(POI_Stadium,"Stadium");
            }else {
                getPOItask = new GetPOItask(1,"Stadium");
                getPOItask.execute();
            }
        }

    }

    /** The marker whose info window was opened last: "navigate" in that window asks for the routes to it. */
    private Marker selectedMarker;

    /**
     * The map is ready: markers show their info window (with its "navigate" button), the traffic layer follows the
     * switch, and the camera starts on the user, or on Dubai when the position is not known.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        map.setInfoWindowAdapter(new InfoWindowAdapter(this));
        // Applies any toggle of the traffic switch made before the map existed.
        map.setTrafficEnabled(traffic_Switch != null && traffic_Switch.isChecked());
        map.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                selectedMarker = marker;
                // Returning false keeps the map's default handling, which opens the info window;
                // the marker is only remembered here.
                return false;
            }
        });
        // The info window is drawn as an image, so a tap on it (its "navigate" text) comes to the map.
        map.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
                GetRouts();
            }
        });
        // Worked example: lat 25.1 centres on the user at zoom 14, while lat 0 centres on 25.2048,
        // 55.2708 at zoom 9. Only lat is tested.
        LatLng start = lat != 0 ? new LatLng(lat, lon) : new LatLng(25.2048, 55.2708);
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(start, lat != 0 ? 14 : 9));
    }

    /** Routes from the user to the marker whose info window was opened, under its title and the current category. */
    public void GetRouts() {
        if (selectedMarker == null) return;
        // The arguments follow the order loadRoutes expects, both latitudes and then both
        // longitudes, and last_category picks the POI icon.
        loadRoutes(lat, selectedMarker.getPosition().latitude, lon, selectedMarker.getPosition().longitude,
                selectedMarker.getTitle(), last_category);
    }

    /**
     * Shows (true) or hides (false) the search bar over the map, sliding it down into view or up out of it.
     */
    private void AnimateSearch(boolean show) {
        if (show) {
            searchLayout.setVisibility(View.VISIBLE);
            searchLayout.animate().translationY(0).setDuration(270);
        } else {
            // Hiding leaves the bar VISIBLE but moved 80 dp up. Showing also sets it VISIBLE, in
            // case loadRoutes had made it invisible.
            searchLayout.animate().translationY(-pxFromDp(getApplicationContext(), 80)).setDuration(270);
        }
    }

    /** Puts a page (the search, a route's navigation) over the map, sliding in from the reading side; Back removes it. */
    protected void addFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ar")) {
            transaction.setCustomAnimations(R.anim.left_in, R.anim.defff, R.anim.defff, R.anim.left_out);
        } else {
            transaction.setCustomAnimations(R.anim.right_in, R.anim.defff, R.anim.defff, R.anim.right_out);
        }
        // add rather than replace, so the map stays underneath, and Back pops this page through
        // the "frag2" entry. commitAllowingStateLoss lets the commit go through even after the
        // activity has saved its state.
        transaction.add(R.id.container, fragment);
        transaction.addToBackStack("frag2");
        transaction.commitAllowingStateLoss();
    }

    /** Puts the list view of the current section over the map, rising from the bottom; Back (or the map switch) removes it. */
    protected void addFragment_small(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Same pattern as addFragment, with its own "list" back-stack entry and a bottom slide
        // animation.
        transaction.setCustomAnimations(R.anim.bottom_in, R.anim.defff, R.anim.defff, R.anim.bottom_out);
        transaction.add(R.id.container, fragment);
        transaction.addToBackStack("list");
        transaction.commitAllowingStateLoss();
    }

    /**
     * The four header tabs (navigator, RTA centres, public transport, points of interest): the chosen tab is drawn
     * selected (red background, black text, no shadow), the others greyed out, and its section is loaded: its
     * footer slides in and its markers are put on the map.
     */
    private void init__header_switcher() {
        main_container_nav.setOnClickListener(view -> Close_All_Sections());
        main_container_centers.setOnClickListener(view -> {
            select_header_tab(item_background_centers, item_text_centers, image_centers_shadow);
            hide_section_footers();
            centers_footer_layout.animate().translationY(0).setDuration(270);
            AnimateSearch(false);
            Load_Center_customer_Services();
        });
        // The transport tab installs the transport tab listeners through
        // handleTransportFooterClick before clicking metro, so the click reaches the metro
        // handler.
        main_container_transport.setOnClickListener(view -> {
            select_header_tab(item_background_transport, item_text_transport, image_transport_shadow);
            hide_section_footers();
            transport_footer_layout.animate().translationY(0).setDuration(270);
            if (map != null) map.clear();
            poi_location = false;
            rta_locations = false;
            navigator_screen_old = Navigator_Screen.TRANSPORT_METRO;
            handleTransportFooterClick();
            main_container_metro.performClick();
        });
        // The POI tab downloads last_category again on each open instead of using its cache.
        main_container_poi.setOnClickListener(view -> {
            select_header_tab(item_background_poi, item_text_poi, image_poi_shadow);
            hide_section_footers();
            AnimateSearch(false);
            PrepareFooterView(false);
            footer.animate().translationY(0).setDuration(270);
            if (map != null) map.clear();
            navigator_screen_old = Navigator_Screen.POI;
            poi_location = true;
            rta_locations = false;
            getPOItask = new GetPOItask(1, last_category);
            getPOItask.execute();
        });
    }

    /**
     * Navigates by screen ID alone: the header section of that index (0 navigator, 1 RTA centres, 2 public
     * transport, 3 points of interest) opens as its tab does.
     */
    @Override
    public void changeViewTo(int ID) {
        View[] sections = {main_container_nav, main_container_centers, main_container_transport, main_container_poi};
        // Only IDs 0 to 3 are valid; any other index throws ArrayIndexOutOfBoundsException.
        sections[ID].performClick();
    }

    private void select_header_tab(View background, TextView text, View shadow) {
        View[] backgrounds = {item_background_nav, item_background_centers, item_background_transport, item_background_poi};
        TextView[] texts = {item_text_nav, item_text_centers, item_text_transport, item_text_poi};
        View[] shadows = {image_nav_shadow, image_centers_shadow, image_transport_shadow, image_poi_shadow};
        for (int i = 0; i < backgrounds.length; i++) {
            // Tabs are compared by reference, so passing a view that is not one of the four
            // backgrounds greys out all of them.
            boolean selected = backgrounds[i] == background;
            backgrounds[i].setBackgroundColor(Color.parseColor(selected ? "#ee0000" : "#c1c1c1"));
            texts[i].setTextColor(Color.parseColor(selected ? "#000000" : "#a3a3a3"));
            shadows[i].setVisibility(selected ? View.GONE : View.VISIBLE);
        }
    }

    /** The centres, transport and POI footers go off-screen: 80 dp down on phones, 100 dp on tablets. */
    private void hide_section_footers() {
        float down = pxFromDp(getApplicationContext(), RTA.isTablet() ? 100 : 80);
        centers_footer_layout.animate().translationY(down).setDuration(270);
        transport_footer_layout.animate().translationY(down).setDuration(270);
        footer.animate().translationY(down).setDuration(270);
    }

    /**
     * The centres footer's four tabs: head office, customer service centres, kiosks and vehicle test centres.
     */
    private void inti__center_footer_listener() {
        main_container_main.setOnClickListener(view -> Load_Center_Head_Office());
        main_container_customer.setOnClickListener(view -> Load_Center_customer_Services());
        main_container_kiosk.setOnClickListener(view -> Load_Center_Kiosk());
        main_container_acess.setOnClickListener(view -> Load_Center_Vevicle_tests());
    }

    /**
     * The list/map switch: it opens the list of what the current section shows (centres, kiosks, test centres,
     * points of interest of the last category, the chosen transport tab's stations).
     */
    private void track_list_bahavior() {
        switch_list_view.setOnClickListener(view -> {
            Object data;
            // Worked example: "TRANSPORT_METRO".substring(10) is "METRO", the TransportationType
            // whose stations get listed. The navigator and head office sections open no list.
            if (navigator_screen_old.equals(Navigator_Screen.CENTERS_LOCATIONS)) data = rtaLocationItems;
            else if (navigator_screen_old.equals(Navigator_Screen.CENTERS_KIOSK)) data = Kiosk_centers;
            else if (navigator_screen_old.equals(Navigator_Screen.CENTERS_TEST_CENTERS)) data = test_centers;
            else if (navigator_screen_old.equals(Navigator_Screen.POI)) data = poi_items;
            else if (navigator_screen_old.name().startsWith("TRANSPORT_")) data = TransportUtils.filterTransportationByType(transportationList, TransportationType.valueOf(navigator_screen_old.name().substring(10)));
            else return;
            Chagnge_to_List_screen(data, navigator_screen_old, last_category);
        });
    }

    /**
     * Back to the plain navigator: its header tab selected, the section footers hidden, no section markers.
     */
    private void Load_Navigator_behavior() {
        navigator_screen_old = Navigator_Screen.NAVIGATOR;
        poi_location = false;
        rta_locations = false;
        select_header_tab(item_background_nav, item_text_nav, image_nav_shadow);
        hide_section_footers();
        // The navigator section is the one where the search bar slides back into view.
        AnimateSearch(true);
        if (map != null) map.clear();
    }

    /** Draws the chosen centres-footer tab selected (orange, white bold text), the others plain. */
    private void select_center_tab(RelativeLayout container, CustomFontTextView text) {
        RelativeLayout[] containers = {main_container_main, main_container_customer, main_container_kiosk, main_container_acess};
        CustomFontTextView[] texts = {item_text_main, item_text_customer, item_text_kiosk, item_text_access};
        for (int i = 0; i < containers.length; i++) {
            boolean selected = containers[i] == container;
            containers[i].setBackgroundColor(Color.parseColor(selected ? "#ec9001" : "#ffffff"));
            texts[i].setTextColor(Color.parseColor(selected ? "#ffffff" : "#000000"));
            texts[i].setTypeface(Fonts.getTypeFace(RTA.getContext(), selected ? "metabold" : "metanormal"));
        }
        // This also ends POI mode and clears the map, so each caller's loader draws on an empty
        // map.
        if (map != null) map.clear();
        poi_location = false;
    }

    private void Load_Center_customer_Services() {
        select_center_tab(main_container_customer, item_text_customer);
        navigator_screen_old = Navigator_Screen.CENTERS_LOCATIONS;
        // rta_locations makes route closing redraw these centres; the markers appear when
        // RTALocationsTask finishes.
        rta_locations = true;
        new RTALocationsTask().execute();
    }

    private void Load_Center_Vevicle_tests() {
        select_center_tab(main_container_acess, item_text_access);
        navigator_screen_old = Navigator_Screen.CENTERS_TEST_CENTERS;
        rta_locations = false;
        // Test centres are drawn when VehicleTask finishes.
        new VehicleTask().execute();
    }

    /** Kiosks come from the kiosk list asset (CashUtils.load_KiosksFromAsset). */
    private void Load_Center_Kiosk() {
        select_center_tab(main_container_kiosk, item_text_kiosk);
        navigator_screen_old = Navigator_Screen.CENTERS_KIOSK;
        rta_locations = false;
        String kiosks = CashUtils.load_KiosksFromAsset();
        // A missing asset is treated as an empty array, which gives no markers. Titles use the
        // Arabic name unless RTA.lang is 0.
        for (kiosk_center item : Parse_Kiosks(kiosks != null ? kiosks : "[]")) {
            map.addMarker(new MarkerOptions().position(new LatLng(item.getLatitude(), item.getLongitude()))
                    .title(RTA.lang == 0 ? item.getCenter_name() : item.getCenter_name_ar()))
                    .setIcon(BitmapDescriptorFactory.fromResource(R.drawable.nav_m_kiosks));
        }
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(25.2048, 55.2708), 9));
    }

    /** No list of head offices is held anywhere, so the tab only selects the section. */
    private void Load_Center_Head_Office() {
        select_center_tab(main_container_main, item_text_main);
        navigator_screen_old = Navigator_Screen.CENTERS_HEAD_OFFICE;
        rta_locations = false;
    }

    private void Close_All_Sections(){
        Load_Navigator_behavior();
    }


    @Override
    public void onGetMetroStationSuccess(List<Transportation> nearbyPlacesList) {
        progressDialog.dismiss();
        System.out.println("Navigator.onGetMetroStationSuccess: "+nearbyPlacesList.size());
        for (Transportation m : nearbyPlacesList){
            Double mLat = Double.parseDouble(m.getLatitude());
            Double mLong = Double.parseDouble(m.getLongitude());
            // The distance is the helper's result divided by 1000 and stored on each station, so
            // 2500 becomes 2.5.
            Double far = (CaclulateDistance.getDistanceBetweenTwoPoints(lat,lon,mLat,mLong))/1000.0;
            m.setFarFromMe(far);
        }
        // The stations are appended to transportationList. The metro and bus tabs fetch only while
        // no entry of their type is stored, and later taps show the stored entries.
        transportationList.addAll(nearbyPlacesList);

        if (list_fragment!=null&&list_fragment.isAdded()){
            // Only entries of the shown transport tab, metro or bus, reach the fragment.
            List<Transportation> buses = TransportUtils.filterTransportationByType(transportationList, navigator_screen_old == Navigator_Screen.TRANSPORT_METRO ? TransportationType.METRO : TransportationType.BUS);
            list_fragment.update(buses,navigator_screen_old,"");
        }



    }

    @Override
    public void onGetMetroStationFailure() {
        // The loading dialog closes and a generic error popup appears. transportationList is
        // unchanged, so the next tap fetches again.
        progressDialog.dismiss();
        PopUp.uiShowError_Portraite(this, "", "");
    }


    /**
     * Shows the transport dialog, clears the map, and asks GetNearbyPlacesData for the
     * "subway_station" place type. The array carries the map, the URL, this delegate and METRO,
     * and the delegate callbacks above close the dialog.
     */
    private void getMetroStation() {
        progressDialog.show();
        Log.d("onClick", "Button is Clicked");
        map.clear();
        String type = "subway_station";


        String url = TransportUtils.getUrl(type);
        Object[] DataTransfer = {map, url, this, TransportationType.METRO};
        Log.d("onClick", url);
        GetNearbyPlacesData getNearbyPlacesData = new GetNearbyPlacesData();
        getNearbyPlacesData.execute(DataTransfer);
    }

    /**
     * Same as getMetroStation, but for the "bus_station" place type and BUS.
     */
    private void getBusStation() {
        progressDialog.show();
        Log.d("onClick", "Button is Clicked");
        map.clear();
        String type = "bus_station";


        String url = TransportUtils.getUrl(type);
        Object[] DataTransfer = {map, url, this, TransportationType.BUS};
        Log.d("onClick", url);
        GetNearbyPlacesData getNearbyPlacesData = new GetNearbyPlacesData();
        getNearbyPlacesData.execute(DataTransfer);
    }


    /**
     * All four transport tabs return to white with their default icons and no tint; each tab
     * handler calls this before styling itself.
     */
    private void resetTransportFooterColor(){
        main_container_metro.setBackgroundColor(Color.parseColor("#ffffff"));
        image_metro.setColorFilter(null);
        image_metro.setImageDrawable(ContextCompat.getDrawable(Navigator.this,R.drawable.transport_metro_icon));
        item_text_metro.setTextColor(Color.parseColor("#000000"));

        main_container_tram.setBackgroundColor(Color.parseColor("#ffffff"));
        image_tram.setColorFilter(null);
        image_tram.setImageDrawable(ContextCompat.getDrawable(Navigator.this,R.drawable.transport_tram_icon_new));
        item_text_tram.setTextColor(Color.parseColor("#000000"));

        main_container_bus.setBackgroundColor(Color.parseColor("#ffffff"));
        image_bus.setColorFilter(null);
        image_bus.setImageDrawable(ContextCompat.getDrawable(Navigator.this,R.drawable.transport_bus_icon));
        item_text_bus.setTextColor(Color.parseColor("#000000"));

        main_container_marine.setBackgroundColor(Color.parseColor("#ffffff"));
        image_marine.setColorFilter(null);
        image_marine.setImageDrawable(ContextCompat.getDrawable(Navigator.this,R.drawable.transport_marine_icon));
        item_text_marine.setTextColor(Color.parseColor("#000000"));
    }

    /**
     * Styles metro as selected and attaches the four tab listeners. The transport header tab calls
     * this and then clicks metro.
     */
    private void handleTransportFooterClick() {

        resetTransportFooterColor();
        main_container_metro.setBackgroundColor(Color.parseColor("#221C4B"));
        image_metro.setImageDrawable(ContextCompat.getDrawable(Navigator.this, R.drawable.transport_metro_icon_selected));
        item_text_metro.setTextColor(Color.parseColor("#ffffff"));

        main_container_metro.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Metro stations are fetched once, and later taps draw the stored ones. The list
                // is updated here with the stored metros, which is empty before the first fetch,
                // and onGetMetroStationSuccess updates it again when the fetch ends.
                List<Transportation> metros = TransportUtils.filterTransportationByType(transportationList, TransportationType.METRO);
                if(metros!= null && metros.size() == 0){
                    System.out.println("Navigator.onClick get metro station");
                    getMetroStation();
                } else {
                    System.out.println("Navigator.onClick mertos count: " + metros.size());
                    GetNearbyPlacesData.ShowNearbyPlaces(metros);
                }
                if (list_fragment != null && list_fragment.isAdded()) {
                    list_fragment.update(metros, navigator_screen_old, "");
                }
                navigator_screen_old = Navigator_Screen.TRANSPORT_METRO;
                resetTransportFooterColor();
                main_container_metro.setBackgroundColor(Color.parseColor("#221C4B"));
                image_metro.setImageDrawable(ContextCompat.getDrawable(Navigator.this, R.drawable.transport_metro_icon_selected));
                item_text_metro.setTextColor(Color.parseColor("#ffffff"));

            }
        });
        main_container_tram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Tram stops come from the bundled list and are added to transportationList on the
                // first tap only. Their distances are recomputed on every tap from the current
                // lat/lon.
                List<Transportation> trams = TransportUtils.getTramStations();
                List<Transportation> nearbyPlacesList = TransportUtils.filterTransportationByType(transportationList, TransportationType.TRAM);
                if(nearbyPlacesList.size() == 0){
                    transportationList.addAll(trams);
                }
                for (Transportation m : trams) {
                    Double far = CaclulateDistance.getDistanceBetweenTwoPoints(lat, lon, Double.parseDouble(m.getLatitude()), Double.parseDouble(m.getLongitude())) / 1000;
                    m.setFarFromMe(far);
                }
                if (list_fragment != null && list_fragment.isAdded()) {
                    list_fragment.update(trams, navigator_screen_old, "");

                }
                navigator_screen_old = Navigator_Screen.TRANSPORT_TRAM;
                GetNearbyPlacesData.ShowNearbyPlaces(trams);
                resetTransportFooterColor();
                main_container_tram.setBackgroundColor(Color.parseColor("#EA8F01"));
                image_tram.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
                item_text_tram.setTextColor(Color.parseColor("#ffffff"));
            }
        });
        main_container_bus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Bus stations are fetched once, like metro; when buses are already stored, the
                // map and list show them at once.
                List<Transportation> buses = TransportUtils.filterTransportationByType(transportationList, TransportationType.BUS);

                if(buses!= null && buses.size() == 0){
                    System.out.println("Navigator.onClick get buses station");
                    getBusStation();
                } else {
                    System.out.println("Navigator.onClick buses count: " + buses.size());
                    GetNearbyPlacesData.ShowNearbyPlaces(buses);
                    if (list_fragment != null && list_fragment.isAdded()) {
                        list_fragment.update(buses, navigator_screen_old, "");
                    }
                }

                navigator_screen_old = Navigator_Screen.TRANSPORT_BUS;
                resetTransportFooterColor();
                main_container_bus.setBackgroundColor(Color.parseColor("#00B8E1"));
                image_bus.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
                item_text_bus.setTextColor(Color.WHITE);
            }
        });
        main_container_marine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marine stations follow the tram pattern, using the bundled marine list.
                List<Transportation> marines = TransportUtils.getMarineStations();
                List<Transportation> nearbyPlacesList = TransportUtils.filterTransportationByType(transportationList, TransportationType.MARINE);
                if(nearbyPlacesList.size() == 0){
                    transportationList.addAll(marines);
                }
                System.out.println("Navigator.onClick lat :" + lat);
                System.out.println("Navigator.onClick lon :" + lon);
                for (Transportation m : marines) {
                    Double far = CaclulateDistance.getDistanceBetweenTwoPoints(lat, lon, Double.parseDouble(m.getLatitude()), Double.parseDouble(m.getLongitude())) / 1000;
                    m.setFarFromMe(far);
                }
                if (list_fragment != null && list_fragment.isAdded()) {
                    list_fragment.update(marines, navigator_screen_old, "");

                }
                navigator_screen_old = Navigator_Screen.TRANSPORT_MARINE;
                GetNearbyPlacesData.ShowNearbyPlaces(marines);
                resetTransportFooterColor();
                main_container_marine.setBackgroundColor(Color.parseColor("#8CD902"));
                image_marine.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
                item_text_marine.setTextColor(Color.WHITE);

            }
        });
    }

    /**
     * Downloads vehicle test centres as a JSON array and builds test_center items with a distance
     * label. On the main thread it then stores them, draws their markers and refreshes the list.
     */
    public class VehicleTask extends AsyncTask<String, String, ArrayList<test_center>> {
        @Override
        protected ArrayList<test_center> doInBackground(String... params) {
            String myUri = "http://api.example/vtc_api/v1/vehicle-test-centers";
            ServiceCall sh = new ServiceCall();
            // The local list hides the field of the same name until onPostExecute assigns it.
            String jsonStr = sh.getJSONString(myUri);
            JSONArray jsonArray;
            ArrayList<test_center> test_centers;
            test_centers = new ArrayList<>();
            try {
                jsonArray = new JSONArray(jsonStr);
                for (int i = 0; i < jsonArray.length(); i++) {
                    double latitude2 = Double.valueOf(jsonArray.getJSONObject(i).getString("latitude"));
                    double longitude2 = Double.valueOf(jsonArray.getJSONObject(i).getString("longitude"));
                    // Worked example: a distance of 12345.6 becomes "12.3456" km, and the
                    // substring up to one digit after the point gives "12.3".
                    String locTemp = String.valueOf(CaclulateDistance.getDistanceBetweenTwoPoints(Double.valueOf(lat), Double.valueOf(lon), Double.valueOf(latitude2), Double.valueOf(longitude2)).doubleValue() / 1000);
                    String loc = locTemp.substring(0, locTemp.lastIndexOf(".") + 2);
                    LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                    // The label becomes the not-available text when the GPS provider is off or lat
                    // is 0.
                    if (!lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                        loc = Navigator.this.getResources().getString(R.string.na_location);
                    }
                    if (lat == 0) {
                        loc = Navigator.this.getResources().getString(R.string.na_location);
                    }
                    test_centers.add(new test_center(jsonArray.getJSONObject(i).getString("center"), jsonArray.getJSONObject(i).getString("center_ar"), jsonArray.getJSONObject(i).getString("location_ar"), jsonArray.getJSONObject(i).getString("location"), loc, jsonArray.getJSONObject(i).getString("timings"), jsonArray.getJSONObject(i).getString("timings_ar"), String.valueOf(latitude2), String.valueOf(longitude2)));
                }
                System.out.println("the vehicles ,  " + test_centers.toString());
            } catch (Exception e) {
                // On any failure the error popup is raised and null is returned, which
                // onPostExecute turns into an empty list.
                PopUp.uiShowError_Portraite(Navigator.this, "", "");
                test_centers = null;
            }
            return test_centers;
        }


        @Override
        protected void onPostExecute(final ArrayList<test_center> test_centersIN) {
            if (test_centersIN != null) {
                test_centers = test_centersIN;
                LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                // The list is sorted with Vehicle_comparator only when GPS is on and a position is
                // known.
                if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER) && lat != 0) {
                    Collections.sort(test_centers, new Vehicle_comparator());
                }
                try {
                    if (test_centers != null && test_centers.size() > 0) {
                        for (int i = 0; i < test_centers.size(); i++) {
                            JSONObject allobj = new JSONObject();
                            // Titles are English for RTA.lang 0 and the Arabic names otherwise.
                            if (RTA.lang == 0) {
                                try {
                                    allobj.put("title", test_centers.get(i).getCenter_name());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                map.addMarker(new MarkerOptions().snippet(allobj.toString()).position(new LatLng(Double.parseDouble(test_centers.get(i).getLatitude()), Double.parseDouble(test_centers.get(i).getLongitude()))).title(test_centers.get(i).getCenter_name())).setIcon(BitmapDescriptorFactory.fromResource(R.drawable.nav_m_testcenters));
                            } else {
                                try {
                                    allobj.put("title", test_centers.get(i).getCenter_name_ar());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                map.addMarker(new MarkerOptions().snippet(allobj.toString()).position(new LatLng(Double.parseDouble(test_centers.get(i).getLatitude()), Double.parseDouble(test_centers.get(i).getLongitude()))).title(test_centers.get(i).getCenter_name_ar())).setIcon(BitmapDescriptorFactory.fromResource(R.drawable.nav_m_testcenters));
                            }
                        }
                        CameraUpdate yourLocation = CameraUpdateFactory.newLatLngZoom(new LatLng(25.2048, 55.2708), 9);
                        map.animateCamera(yourLocation);
                        try {
                            Navigator.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    if (selected_view_list) {
                                        if (list_fragment != null && list_fragment.isAdded()) {
                                            list_fragment.update(test_centers, navigator_screen_old, "");

                                        } else {
                                            list_fragment = new Navigator_list_fragment(test_centers, navigator_screen_old, "");
                                            addFragment_small(list_fragment);
                                        }
                                    }
                                }
                            });

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }


                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // pdia is dismissed after the markers are drawn.
                pdia.dismiss();

            } else {
                // After a failed download, an open list is given an empty list.
                Navigator.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (selected_view_list) {
                            if (list_fragment != null && list_fragment.isAdded()) {
                                list_fragment.update(new ArrayList<>(), navigator_screen_old, "");

                            } else {
                                list_fragment = new Navigator_list_fragment(new ArrayList<>(), navigator_screen_old, "");
                                addFragment_small(list_fragment);
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Fetches the current weather once and fills the weather tile with the condition, its icon and
     * the temperature.
     */
    class WeatherTask extends AsyncTask<String, Void, String> {
        String response;
        private String url;
        private String header;

        public WeatherTask(String url, String header) {
            this.url = url;
            this.header = header;
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            // The request URL is fixed, with the city chosen by an id parameter; the url and
            // header from the constructor are not part of it.
            return serviceCall.getJSONString("http://api.openweathermap.org/data/2.5/weather?id=292223&appid=YOUR_OPENWEATHERMAP_APP_ID");
        }


        @Override
        protected void onPostExecute(final String result) {
            super.onPostExecute(result);
            response = result;

            if (response != null && !response.equals("")) {
                try {
                    // converting response to JSON object
                    JSONObject jObj = new JSONObject(response);
                    JSONArray weatherJson = jObj.getJSONArray("weather");
                    // Reads weather[0].main (upper-cased for display), main.temp_max and
                    // weather[0].icon; the icon code names a png, which Glide loads into
                    // weather_img.
                    String Stat = weatherJson.getJSONObject(0).getString("main").toUpperCase();
                    String Temperature = jObj.getJSONObject("main").getString("temp_max");
                    String image_code = weatherJson.getJSONObject(0).getString("icon");

                    String image_ = "http://openweathermap.org/img/w/" + image_code + ".png";
                    Glide.with(getApplicationContext()).load(image_).into(weather_img);
                    desc_weather.setText(Stat);
                    // Worked example: "303.15" is cut to "303", which convertFahrenheitToCelcius
                    // turns into 29, shown as 29°.
                    Temperature = Temperature.substring(0, 3);
                    weather_value.setText(String.valueOf(convertFahrenheitToCelcius(Double.valueOf(Temperature))) + "°");


                } catch (JSONException e) {
                    // Parse errors are only logged, and the tile keeps the values from its layout.
                    System.out.println(e.toString());
                }
            }
        }
    }

    private class ParserTask extends AsyncTask<String, Integer, List<Route>> {

        // Parsing the data in non-ui thread
        @Override
        protected List<Route> doInBackground(String... jsonData) {

            // Parses a directions response off the main thread, returning null when parsing
            // throws.
            JSONObject jObject;
            List<Route> routes = null;

            try {
                jObject = new JSONObject(jsonData[0]);
                DirectionsJSONParser parser = new DirectionsJSONParser();


                // Starts parsing data
                routes = parser.parse(jObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return routes;
        }

        @Override
        protected void onPostExecute(List<Route> result) {
        }
    }

    // Fetches driving directions between two points
    private class GetRouteTask extends AsyncTask<String, Void, String> {
        double toLat;
        double fromLat;
        double toLong;
        double fromLong;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // A null or empty body cancels the whole route load, including the transit half.
            if (result == null || result.length() == 0) {
                cancelRequest();
            } else {
                try {
                    JSONObject jObject;
                    DirectionsJSONParser parser;

                    jObject = new JSONObject(result);
                    parser = new DirectionsJSONParser();
                    // A parse failure is logged, and routes keeps its previous value.
                    routes = (ArrayList<Route>) parser.parse(jObject);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The driving result draws only once both the timer and the transit result are in,
                // and it marks itself finished afterwards.
                if (timer_finished && pb_finished) {
                    drawRoutes(true, 0);
                }
                drive_finished = true;
            }
        }

        public GetRouteTask(double fromLat, double toLat, double fromLong, double toLong) {
            this.fromLat = fromLat;
            this.toLat = toLat;
            this.fromLong = fromLong;
            this.toLong = toLong;
        }

        @Override
        protected String doInBackground(String... strings) {
            // Route texts come in English for RTA.lang 0 and in Arabic otherwise.
            String args = "en";

            if (RTA.lang != 0) {
                args = "ar";
            }
            HttpURLConnection connection = null;
            String result = null;

            try {

                // Query: origin and destination as lat,lng, driving mode with best-guess traffic
                // at the current time, alternatives so several routes can come back, and the
                // display language.
                String urlCall = "https://maps.googleapis.com/maps/api/directions/json?origin="
                        + fromLat
                        + ","
                        + fromLong
                        + "&destination="
                        + toLat
                        + ","
                        + toLong
                        + "&mode=driving&traffic_model=best_guess&departure_time=now"
                        + "&client=YOUR_MAPS_CLIENT_ID"
                        + "&alternatives=true"
                        + "&language=" + args;

                // Sign the request for the Maps client; on failure the unsigned URL is used
                try {
                    urlCall = UrlSigner.getSingedUrl(urlCall);
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (InvalidKeyException e) {
                    e.printStackTrace();
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }

                // 25-second connect and read timeouts; the body is read whole as UTF-8, and any
                // failure leaves result null.
                URL url = new URL(urlCall);
                connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("GET");
                connection.setUseCaches(false);
                connection.setConnectTimeout(25 * 1000);
                connection.setReadTimeout(25 * 1000);
                connection.setDoInput(true);

                result = IOUtils.toString(new BufferedInputStream(connection.getInputStream()), "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                connection.disconnect();
            }
            return result;
        }
    }

    /**
     * Fetches transit routes with alternatives from the Google Directions API between two points.
     * On success it stores the parsed routes in pb_routes and draws the first one once the driving
     * result is in; on an empty or missing response it cancels the request.
     */
    private class GetRouteTask_pb extends AsyncTask<String, Void, String> {


        double fromLat, toLat, fromLong, toLong;
        public GetRouteTask_pb(double fromLat, double toLat, double fromLong, double toLong) {
            this.fromLat = fromLat;
            this.toLat = toLat;
            this.fromLong = fromLong;
            this.toLong = toLong;
        }
        @Override
        protected String doInBackground(String... strings) {
            String response = null;
            HttpURLConnection urlConnection = null;
            try {
                String lang = "en";
                if (RTA.lang != 0) {
                    lang = "ar";
                }
                // Same query as the driving one, but in transit mode and without a traffic model.
                String strUrl = "https://maps.googleapis.com/maps/api/directions/json?origin="+fromLat+","+fromLong+"&destination="+toLat+","+toLong+"&mode=transit&departure_time=now&client=YOUR_CLIENT_ID&alternatives=true&language="+lang;

                try
                {
                    // A failed signing is logged and the unsigned URL is used, as for driving.
                    strUrl = UrlSigner.getSingedUrl(strUrl);
                }
                catch (IOException e) {
                    e.printStackTrace();
                } catch (InvalidKeyException e) {
                    e.printStackTrace();
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }

                URL url = new URL(strUrl);
                urlConnection = (HttpURLConnection) url.openConnection();

                urlConnection.setRequestMethod("GET");
                urlConnection.setUseCaches(false);
                urlConnection.setConnectTimeout(25000);
                urlConnection.setReadTimeout(25000);
                urlConnection.setDoInput(true);


                response = IOUtils.toString(new BufferedInputStream(urlConnection.getInputStream()), "UTF-8");

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                urlConnection.disconnect();
            }

            return response;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            if(s != null && s.length()>0)
            {
                DirectionsJSONParser_pb directionsJSONParser_pb = new DirectionsJSONParser_pb();
                try {
                    // Transit results draw as soon as the driving result is in, without waiting
                    // for the timer; a JSON error leaves pb_finished false.
                    pb_routes = (ArrayList) directionsJSONParser_pb.parse(new JSONObject(s));
                    pb_finished = true;
                    if (drive_finished) {
                        drawRoutes(true,0);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            else
            {
                cancelRequest();
            }
        }
    }

    /**
     * Downloads the service centres, refills rtaLocationItems, draws them and refreshes the list;
     * with movetosearch it then opens the centres search.
     */
    private class RTALocationsTask extends AsyncTask<String, Void, String> {

        boolean movetosearch = false;

        public RTALocationsTask(){

        }

        public RTALocationsTask(boolean movetosearch) {
            this.movetosearch = movetosearch;
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The shared dialog is created on first use and cannot be cancelled while loading.
            if (pdia == null) {
                pdia = CustomProgressDialog.ctor(Navigator.this);
            }
            pdia.setCancelable(false);
            pdia.show();

        }

        @Override
        protected String doInBackground(String... params) {

            String response = null;
            HttpURLConnection urlConnection = null;
            try {
                // The query carries a fixed _ value.
                String rand = URLEncoder.encode("1442155492793", "utf-8");

                URL url = new URL("https://www.transit-authority.example/eservices/gismap/rest/mapservice/getlocation?_=" + rand);
                urlConnection = (HttpURLConnection) url.openConnection();

                urlConnection.setRequestMethod("GET");
                urlConnection.setUseCaches(false);
                urlConnection.setConnectTimeout(25000);
                urlConnection.setReadTimeout(25000);
                urlConnection.setDoInput(true);


                response = IOUtils.toString(new BufferedInputStream(urlConnection.getInputStream()), "UTF-8");

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }

            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            // The dialog closes first, whatever the result.
            try {
                if (pdia != null && pdia.isShowing())
                    pdia.dismiss();
            } catch (Exception e) {
                if (Navigator.this != null)
                    PopUp.uiShowError_Portraite(Navigator.this, "", "");
            }
            if (result == null)
            {
                if (Navigator.this != null)
                    PopUp.uiShowError_Portraite(Navigator.this, "", "");
            }
            else
            {
                try
                {
                    JSONArray jsonArray = new JSONArray(result);
                    // Path: the first array element, its layerInfo[0], whose layerGeoJson field is
                    // itself a JSON string that is parsed again into a feature collection.
                    JSONObject obj = jsonArray.getJSONObject(0).getJSONArray("layerInfo").getJSONObject(0);
                    String layerGeoJson = obj.getString("layerGeoJson");
                    JSONObject layerGeoJsonObject = new JSONObject(layerGeoJson);
                    JSONArray layerGeoJsonArray = layerGeoJsonObject.getJSONArray("features");
                    rtaLocationItems.clear();
                    for (int i = 0; i < layerGeoJsonArray.length(); i++) {
                        JSONObject innerObj = layerGeoJsonArray.getJSONObject(i);
                        RTALocationItem rtaLocationItem = new RTALocationItem();
                        rtaLocationItem.setCenterName(innerObj.getJSONObject("properties").getString("CENTER_NAME"));
                        rtaLocationItem.setCenterNameAr(innerObj.getJSONObject("properties").getString("CENTER_NAME_AR"));
                        rtaLocationItem.setOperatingHours(innerObj.getJSONObject("properties").getString("OPERATING_HOURS"));
                        rtaLocationItem.setOperatingHoursAr(innerObj.getJSONObject("properties").getString("OPERATING_HOURS_AR"));
                        rtaLocationItem.setTelephoneNbr(innerObj.getJSONObject("properties").getString("TELEPHONE_NBR"));
                        // GeoJSON lists coordinates as longitude, latitude, so index 1 is the
                        // latitude and index 0 the longitude.
                        rtaLocationItem.setLatitude(innerObj.getJSONObject("geometry").getJSONArray("coordinates").getString(1));
                        rtaLocationItem.setLongitude(innerObj.getJSONObject("geometry").getJSONArray("coordinates").getString(0));
                        // Distance in km from the tracker's position at parse time; without a
                        // tracker it is 0.
                        if (gpsTracker != null)
                            rtaLocationItem.setDistance(CaclulateDistance.getDistanceBetweenTwoPoints(gpsTracker.getLatitude(), gpsTracker.getLongitude(), Double.parseDouble(rtaLocationItem.getLatitude()), Double.parseDouble(rtaLocationItem.getLongitude())) / 1000.0);
                        else
                            rtaLocationItem.setDistance(0);

                        // The list is emptied before this loop, so running this task again
                        // replaces the centers rather than adding them a second time.
                        rtaLocationItems.add(rtaLocationItem);
                    }

                    // Camera on the default point at zoom 9, then one marker per centre, titled in
                    // English for RTA.lang 0 and in Arabic otherwise.
                    LatLng coordinate = new LatLng(25.2048, 55.2708);
                    CameraUpdate yourLocation = CameraUpdateFactory.newLatLngZoom(coordinate, 9);
                    map.animateCamera(yourLocation);

                    for (int i = 0; i < rtaLocationItems.size(); i++) {
                        if (RTA.lang == 0) {
                            JSONObject markerInfo = new JSONObject();
                            try {
                                markerInfo.put("title", rtaLocationItems.get(i).getCenterName());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            map.addMarker(new MarkerOptions().snippet(markerInfo.toString()).position(new LatLng(
                                    Double.parseDouble(rtaLocationItems.get(i) .getLatitude()),
                                    Double.parseDouble(rtaLocationItems.get(i) .getLongitude()))).title(rtaLocationItems.get(i).getCenterName())).setIcon(BitmapDescriptorFactory.fromResource(R.drawable.nav_m_locations));
                        } else {
                            JSONObject markerInfo = new JSONObject();
                            try {
                                markerInfo.put("title", rtaLocationItems.get(i) .getCenterNameAr());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            map.addMarker(new MarkerOptions().snippet(markerInfo.toString()).position(new LatLng(
                                    Double.parseDouble(rtaLocationItems.get(i) .getLatitude()),
                                    Double.parseDouble(rtaLocationItems.get(i) .getLongitude()))).title(rtaLocationItems.get(i).getCenterNameAr())).setIcon(BitmapDescriptorFactory.fromResource(R.drawable.nav_m_locations));
                        }
                    }
                    // Screens opened through the intent extras keep the search bar hidden after
                    // loading.
                    if(RTA_Locations_Wanted || PointOfInterestWanted)
                    {
                        try
                        {
                            AnimateSearch(false);
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }

                    try
                    {
                        Navigator.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run()
                            {
                                if(selected_view_list)
                                {
                                    // update list
                                    if(list_fragment != null && list_fragment.isAdded())
                                    {
                                        // update
                                        list_fragment.update(rtaLocationItems , navigator_screen_old , "");
                                    }
                                    else
                                    {
                                        list_fragment = new Navigator_list_fragment(rtaLocationItems, navigator_screen_old, "");
                                        // add
                                        addFragment_small(list_fragment);
                                    }
                                }

                            }
                        });
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }


                    // The search opens 100 ms later, after this method has returned.
                    if(movetosearch) {
                        search_lay.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                navigator_search = new Navigator_search(3, rtaLocationItems, Navigator.this);
                                addFragment(navigator_search);
                            }
                        }, 100);
                    }
                }
                catch (Exception e)
                {
                    // A parse failure shows the error popup and gives an open list an empty list;
                    // markers already drawn stay on the map.
                    try
                    {
                        PopUp.uiShowError_Portraite(Navigator.this, "", "");
                    }
                    catch (Exception e1)
                    {
                        e.printStackTrace();
                    }

                    Navigator.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run()
                        {
                            if(selected_view_list)
                            {
                                // update list
                                if(list_fragment != null && list_fragment.isAdded())
                                {
                                    // update
                                    list_fragment.update(new ArrayList<>() , navigator_screen_old , "");
                                }
                                else
                                {
                                    list_fragment = new Navigator_list_fragment(new ArrayList(), navigator_screen_old, "");
                                    // add
                                    addFragment_small(list_fragment);
                                }
                            }

                        }
                    });
                }

            }
        }
    }

	/**
	 * Fetches points of interest either for a category (action 1), filling that category's cache,
	 * or by name (any other action). onPostExecute draws the result through update.
	 */
	private class GetPOItask extends AsyncTask<String, Void, String>
	{
		String Category;
		ArrayList<POI_item> POI_list = new ArrayList<>();

		/**
		 * The field initialiser reads resources, so the task must be created while the activity is
		 * alive; category requests ask for up to 1000 items.
		 */
		private String url = getResources().getString(R.string.base_url) + "poi_api/v1/poi?limit=1000&category=";

		int action; // 1: category, otherwise search

		public GetPOItask (int action , String Category)
		{
			this.action = action;
			if (action == 1) // if get the point of interest
			{
				this.Category = Category;
				// The category text carries the entity "&amp;" literally, so encoding it would
				// send "Exhibition+%26amp%3B+Convention+Center". This fixed query sends a plain &
				// instead, as %26.
				if (Category.equalsIgnoreCase("Exhibition &amp; Convention Center"))
				{
					url = getResources().getString(R.string.base_url) + "poi_api/v1/poi?limit=1000&category=Exhibition%20%26%20Convention%20Center";
				}
				else
				{

					try {
						// Worked example: "Café/Pub" encodes to "Caf%C3%A9%2FPub", and "Rent-a-Car
						// Facility" to "Rent-a-Car+Facility".
						url = url + URLEncoder.encode(Category , "UTF-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				}
			}

			else // if search
			{

				// Name searches ask for up to 600 items and match English names for en, ru and hi,
				// Arabic names otherwise.
				if (RTA.getSharePrefrenceLocale(getApplicationContext()).equalsIgnoreCase("en") ||
				RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") ||
				RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi"))
				{
					url = getResources().getString(R.string.base_url) + "poi_api/v1/poi?limit=600&name_contains=";
				}
				else
				{
					url = getResources().getString(R.string.base_url) + "poi_api/v1/poi?limit=600&ar_name_contains=";
				}

				try {
					url = url + URLEncoder.encode(Category , "UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			if (pdia == null)
			{
				pdia = CustomProgressDialog.ctor(Navigator.this);
			}

			pdia.setCancelable(false);

			// Only category loads show the dialog; if showing it fails, the screen goes back.
			if (action == 1)
			{
				try {
					pdia.show();
				}catch (Exception e){
					onBackPressed();
				}
			}
		}

		@Override
		protected String doInBackground(String... params) {
			ServiceCall serviceCall = new ServiceCall();

				String jsonString = serviceCall.getJSONString(url);

			if (jsonString != null && jsonString.length() != 0)
			{
				try {
					JSONArray poi_list = new JSONArray(jsonString);
					System.out.println("parking poi_list   = " + poi_list);
					System.out.println("parking poi_list size = " + poi_list.length());

					for (int i = 0; i < poi_list.length(); i++ )
					{
						JSONObject item = poi_list.getJSONObject(i);
						System.out.println("parking the item is " + item);
						// Html.fromHtml turns entities in names into text, so "&amp;" becomes "&".
						String name = 		Html.fromHtml(item.getString("name")).toString();
						String ar_name = 	Html.fromHtml(item.getString("ar_name")).toString();
						String Loc_name = 	item.getString("locname");
						String x_coordination = item.getString("x_coord");
						String y_coordination = item.getString("y_coord");
						String category = item.getString("category");

						POI_item item_to_add = new POI_item();
						item_to_add.setName(name);
						item_to_add.setAr_name(ar_name);
						item_to_add.setCategory(category);
						item_to_add.setX_coordination(x_coordination);
						item_to_add.setY_coordination(y_coordination);
						item_to_add.setLoc_name(Loc_name);

						// Distance in km from the user, or null when the position is unknown.
						if (lat != 0)
							item_to_add.setFarFromMe(CaclulateDistance.getDistanceBetweenTwoPoints(lat, lon, Double.parseDouble(y_coordination), Double.parseDouble(x_coordination)) / 1000);
						else
							item_to_add.setFarFromMe(null);

						System.out.println("parking the item sfter parsing is " + item_to_add.toString());

						POI_list.add(item_to_add);
					}

					System.out.println("parking the resulted array is " + POI_list.toString());

					// Name searches return "search" and leave the caches alone; update then finds
					// no icon for that name.
					if (action != 1) // if SEARCH
					{
						return "search";
					}

					if (Category.equalsIgnoreCase("Airport")) {
						POI_airport = POI_list;
					} else if (Category.equalsIgnoreCase("Amusement Park")) {
						POI_park = POI_list;
					} else if (Category.equalsIgnoreCase("Automotive Dealer")) {
						POI_dealer = POI_list;
					} else if (Category.equalsIgnoreCase("Bank")) {
						POI_bank = POI_list;
					} else if (Category.equalsIgnoreCase("Caf\u00e9/Pub")) {
						POI_cafe = POI_list;
					} else if (Category.equalsIgnoreCase("Cinema")) {
						POI_cinema = POI_list;
					} else if (Category.equalsIgnoreCase("College/University")) {
						POI_college = POI_list;
					} else if (Category.equalsIgnoreCase("Company")) {
						POI_company = POI_list;
					} else if (Category.equalsIgnoreCase("Department Stores")) {
						POI_department = POI_list;
					} else if (Category.equalsIgnoreCase("Embassy")) {
						POI_embassy = POI_list;
					} else if (Category.equalsIgnoreCase("Exchange Center")) {
						POI_ex_center = POI_list;
					} else if (Category.equalsIgnoreCase("Exchange Centre")) {
						POI_ex_centre = POI_list;
					} else if (Category.equalsIgnoreCase("Exhibition &amp; Convention Center")) {
						POI_exhibition = POI_list;
					} else if (Category.equalsIgnoreCase("Fire Station")) {
						POI_fire = POI_list;
					} else if (Category.equalsIgnoreCase("Golf Course")) {
						POI_golf = POI_list;
					} else if (Category.equalsIgnoreCase("Government")) {
						POI_gov = POI_list;
					} else if (Category.equalsIgnoreCase("Government Office")) {
						POI_gov_office = POI_list;
					} else if (Category.equalsIgnoreCase("Holiday Rental")) {
						POI_Holiday = POI_list;
					} else if (Category.equalsIgnoreCase("Hospital/Polyclinic")) {
						POI_Hospital = POI_list;
					} else if (Category.equalsIgnoreCase("Hotel/Motel")) {
						POI_Hotel = POI_list;
					} else if (Category.equalsIgnoreCase("Library")) {
						POI_Library = POI_list;
					} else if (Category.equalsIgnoreCase("Marina")) {
						POI_Marina = POI_list;
					} else if (Category.equalsIgnoreCase("Market")) {
						POI_Market = POI_list;
					} else if (Category.equalsIgnoreCase("Petrol Station")) {
						POI_Petrol = POI_list;
					} else if (Category.equalsIgnoreCase("Place of Worship")) {
						POI_Worship = POI_list;
					} else if (Category.equalsIgnoreCase("Police Station")) {
						POI_Police = POI_list;
					} else if (Category.equalsIgnoreCase("Post Office")) {
						POI_Post = POI_list;
					} else if (Category.equalsIgnoreCase("Public Amenities")) {
						POI_Amenities = POI_list;
					} else if (Category.equalsIgnoreCase("Rent-a-Car Facility")) {
						POI_Rent = POI_list;
					} else if (Category.equalsIgnoreCase("Repair Facility")) {
						POI_Repair = POI_list;
					} else if (Category.equalsIgnoreCase("Residential Accomodation")) {
						POI_Residential = POI_list;
					} else if (Category.equalsIgnoreCase("Restaurant")) {
						POI_Restaurant = POI_list;
					} else if (Category.equalsIgnoreCase("School")) {
						POI_School = POI_list;
					} else if (Category.equalsIgnoreCase("Shop")) {
						POI_Shop = POI_list;
					} else if (Category.equalsIgnoreCase("Shopping Center")) {
						POI_Shopping = POI_list;
					} else if (Category.equalsIgnoreCase("Sports Center")) {
						POI_Sports = POI_list;
					} else if (Category.equalsIgnoreCase("Stadium")) {
						POI_Stadium = POI_list;
					}
				}
				catch (JSONException e)
				{
					// A JSON error closes the dialog and shows the popup. The items parsed so far
					// stay in POI_list and are still drawn.
					e.printStackTrace();
					pdia.dismiss();
					PopUp.uiShowError_Portraite(Navigator.this , "" , "");
				}
			}
			else
			{
				if (action == 1)
					pdia.dismiss();
				PopUp.uiShowError_Portraite(Navigator.this , "" , "");
			}
			// Category loads return the category name, which onPostExecute passes to update to
			// choose the icons.
			return Category;
		}

		@Override
		protected void onPostExecute(String s) {
			super.onPostExecute(s);
			pdia.dismiss();

			System.out.println("_AIRPORT_ GetPOItask.onPostExecute the response is : "+ s);
			// POI_list is drawn whatever happened, so an empty list after a failed download leaves
			// a cleared map.
			update(POI_list, s);
			if (RTA_Locations_Wanted || PointOfInterestWanted) {

				try {
					AnimateSearch(false);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}

		}
	}




}
