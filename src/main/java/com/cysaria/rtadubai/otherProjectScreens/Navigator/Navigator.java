package com.cysaria.rtadubai.otherProjectScreens.Navigator;

import android.app.Activity;
import android.app.ProgressDialog;
import android.support.v4.app.FragmentTransaction;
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

public class Navigator extends Dashboard1 implements OnMapReadyCallback ,
        Navigation_view_delegate , loadRoutes , Change_Navigator_Fragment  ,GetMetroStationDelegate{


    //This function hide key board
    public static void hideSoftKeyboard(Activity activity) {
        // getCurrentFocus() returns null when no view has focus, so the token lookup throws; the
        // empty catch turns that into a no-op instead of a crash.
        try {
            InputMethodManager inputMethodManager = (InputMethodManager)
                    activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            // Flag 0 hides the keyboard whether it was opened implicitly or explicitly.
            inputMethodManager.hideSoftInputFromWindow(
                    activity.getCurrentFocus().getWindowToken(), 0);
        }catch (Exception e){}
    }

    //Find the RTA centers footer views in the activity layout
    private void findViews_rta_centers() {
        // These lookups use the activity's own content view, while the other findViews methods
        // search the inflated view v. The ids must exist in the layout each method searches, or
        // the fields end up null.
        centers_footer_layout = (RelativeLayout) findViewById(R.id_2.centers_footer_layout);
        transport_footer_layout = (RelativeLayout) findViewById(R.id_2.transport_footer_layout);
        main_container_main = (RelativeLayout) findViewById(R.id_2.main_container_main);
        image_main = (ImageView) findViewById(R.id_2.image_main);
        item_text_main = (CustomFontTextView) findViewById(R.id_2.item_text_main);
        item_background_main = findViewById(R.id_2.item_background_main);
        main_container_customer = (RelativeLayout) findViewById(R.id_2.main_container_customer);
        image_customer = (ImageView) findViewById(R.id_2.image_customer);
        item_text_customer = (CustomFontTextView) findViewById(R.id_2.item_text_customer);
        item_background_customer = findViewById(R.id_2.item_background_customer);
        main_container_kiosk = (RelativeLayout) findViewById(R.id_2.main_container_kiosk);
        image_kiosk = (ImageView) findViewById(R.id_2.image_kiosk);
        item_text_kiosk = (CustomFontTextView) findViewById(R.id_2.item_text_kiosk);
        item_background_kiosk = findViewById(R.id_2.item_background_kiosk);
        main_container_acess = (RelativeLayout) findViewById(R.id_2.main_container_acess);
        image_access = (ImageView) findViewById(R.id_2.image_access);
        item_text_access = (CustomFontTextView) findViewById(R.id_2.item_text_access);
        item_background_access = findViewById(R.id_2.item_background_access);
        switch_list_view = (RelativeLayout) findViewById(R.id_2.switch_list_view);
    }

    //Find the header menu views in the inflated layout
    private void findViews_header() {
        // Reads from v, so v must be inflated before this runs. A NullPointerException follows
        // otherwise.
        footer_scroller = (HorizontalScrollView) v.findViewById(R.id_2.footer_scroller);
        main_container_nav = (RelativeLayout) v.findViewById(R.id_2.main_container_nav);
        image_nav = (ImageView) v.findViewById(R.id_2.image_nav);
        image_nav_shadow = v.findViewById(R.id_2.image_nav_shadow);
        item_text_nav = (TextView) v.findViewById(R.id_2.item_text_nav);
        item_background_nav = v.findViewById(R.id_2.item_background_nav);
        item_background_nav_items = v.findViewById(R.id_2.item_background_nav_items);
        main_container_centers = (RelativeLayout) v.findViewById(R.id_2.main_container_centers);
        image_centers = (ImageView) v.findViewById(R.id_2.image_centers);
        image_centers_shadow = v.findViewById(R.id_2.image_centers_shadow);
        item_text_centers = (TextView) v.findViewById(R.id_2.item_text_centers);
        item_background_centers = v.findViewById(R.id_2.item_background_centers);
        item_background_centers_items = v.findViewById(R.id_2.item_background_centers_items);
        main_container_transport = (RelativeLayout) v.findViewById(R.id_2.main_container_transport);
        main_container_poi = (RelativeLayout) v.findViewById(R.id_2.main_container_poi);
        image_transport = (ImageView) v.findViewById(R.id_2.image_transport);
        image_transport_shadow = v.findViewById(R.id_2.image_transport_shadow);
        item_text_transport = (TextView) v.findViewById(R.id_2.item_text_transport);
        item_background_transport = v.findViewById(R.id_2.item_background_transport);
        item_background_transport_items = v.findViewById(R.id_2.item_background_transport_items);
        image_poi = (ImageView) v.findViewById(R.id_2.image_poi);
        image_poi_shadow = v.findViewById(R.id_2.image_poi_shadow);
        item_text_poi = (TextView) v.findViewById(R.id_2.item_text_poi);
        item_background_poi = v.findViewById(R.id_2.item_background_poi);
        small_border = (RelativeLayout) v.findViewById(R.id_2.small_border);
        item_background_poi_items = v.findViewById(R.id_2.item_background_poi_items);
        leftView = v.findViewById(R.id_2.leftView);
        rightView = v.findViewById(R.id_2.rightView);
        // switch_list_view is also assigned in findViews_rta_centers from the activity layout;
        // whichever method runs last decides which view the field holds.
        switch_list_view = (RelativeLayout) v.findViewById(R.id_2.switch_list_view);
        recorder = (ImageView) v.findViewById(R.id_2.recorder);
    }

    //Find the map, search, weather and route views in the inflated layout
    private void findViews() {
        // Like findViews_header, this depends on v already being inflated.
        map_container_relative = (RelativeLayout) v.findViewById(R.id_2.map_container_relative);
        container = (FrameLayout) v.findViewById(R.id_2.container);
        shadow = (RelativeLayout) v.findViewById(R.id_2.shadow);
        inner_shadow = (RelativeLayout) v.findViewById(R.id_2.inner_shadow);
        search_view = (TextView) v.findViewById(R.id_2.search_view);
        search_view_ar = (TextView) v.findViewById(R.id_2.search_view_ar);
        traffic_Switch = (Switch) v.findViewById(R.id_2.switchVisitAgain);
        direction = (ImageView) v.findViewById(R.id_2.direction);
        progress = (ProgressBar) v.findViewById(R.id_2.progress);
        weather = (FrameLayout) v.findViewById(R.id_2.weather_tile);
        searchLayout = (RelativeLayout) v.findViewById(R.id_2.searchlayout);
        weather_img = (ImageView) v.findViewById(R.id_2.weather_img);
        desc_weather = (CustomFontTextView) v.findViewById(R.id_2.weather_desc);
        weather_value = (CustomFontTextView) v.findViewById(R.id_2.weather_value);
        start_bottom = (RelativeLayout) v.findViewById(R.id_2.start_bottom);
        traffic_lay = (RelativeLayout) v.findViewById(R.id_2.traffic_lay);
        routes_details = (LinearLayout) v.findViewById(R.id_2.route_details);
        title_lay = (RelativeLayout) v.findViewById(R.id_2.title_lay);
        location_name = (CustomFontTextView) v.findViewById(R.id_2.locationname);
        close = (ImageView) v.findViewById(R.id_2.close);
        // driver_lay and drive_mode (below) are looked up by the same id, so both fields point to
        // one view.
        driver_lay = (RelativeLayout) v.findViewById(R.id_2.driving_mode);
        drive_time = (CustomFontTextView) v.findViewById(R.id_2.drive_time);
        drive_time_b = (CustomFontTextView) v.findViewById(R.id_2.drive_time_bottom);
        drive_traffic = (CustomFontTextView) v.findViewById(R.id_2.drive_time_traffic);
        drive_traffic_b = (CustomFontTextView) v.findViewById(R.id_2.drive_time_traffic_bottom);
        salik_gates = (CustomFontTextView) v.findViewById(R.id_2.salik_gates);
        salik_gates_b = (CustomFontTextView) v.findViewById(R.id_2.salik_gates_bottom);
        start_lay = (RelativeLayout) v.findViewById(R.id_2.start_lay);
        drive_mode = (RelativeLayout) v.findViewById(R.id_2.driving_mode);
        // pb_mode is the public-transport route panel; green, change and pb_time below are its
        // text fields.
        pb_mode = (RelativeLayout) v.findViewById(R.id_2.transport_mode);
        green = (CustomFontTextView) v.findViewById(R.id_2.green);
        change = (CustomFontTextView) v.findViewById(R.id_2.pb_charge);
        pb_time = (CustomFontTextView) v.findViewById(R.id_2.pb_time);
        search_lay = (RelativeLayout) v.findViewById(R.id_2.searchView);
        salik_recharge_lay = (RelativeLayout) v.findViewById(R.id_2.salik_recharge_lay);
        recharge = (CustomFontTextView) v.findViewById(R.id_2.recharge);
        salik_alert = (RelativeLayout) v.findViewById(R.id_2.salik_alert);
        num = (CustomFontTextView) v.findViewById(R.id_2.num);
        later = (CustomFontTextView) v.findViewById(R.id_2.later);
        recharge_now = (CustomFontTextView) v.findViewById(R.id_2.recharge_now);
        account = (CustomFontTextView) v.findViewById(R.id_2.account);
        // the inner shadow consumes all touches so they don't reach the views behind it
        inner_shadow.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning true consumes every touch, so while the shadow is shown the map and
                // footer under it get no input.
                return true;
            }
        });
        // Asks the parents not to intercept this view's touch stream, so a scrolling parent cannot
        // take the gesture away from the shadow.
        inner_shadow.requestDisallowInterceptTouchEvent(true);
        map_lay = (RelativeLayout) v.findViewById(R.id_2.map_lay);
        Single_map_lay = (RelativeLayout) v.findViewById(R.id_2.Single_map_lay);
        switch_map_view = (RelativeLayout) v.findViewById(R.id_2.switch_map_view);
        searchViewEn = (RelativeLayout) v.findViewById(R.id_2.searchViewEn);
    }

    //Set on touch event to hide keyboard for all views except edittexts
    @Override
    public void setupUI(View view) {
        // Set up touch listener for non-text box views to hide keyboard.
        if (!(view instanceof EditText)) {
            // A view keeps only one touch listener, so this replaces any listener set earlier.
            // Views that need their own listener, such as inner_shadow, must get it after this
            // pass runs over them.
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    hideSoftKeyboard(Navigator.this);
                    // Returning false leaves the event unconsumed, so clicks, scrolls and other
                    // handling on the view still work after the keyboard is hidden.
                    return false;
                }
            });
        }
        //If a layout container, iterate over children and seed recursion.
        if (view instanceof ViewGroup) {
            // Recurses into every child, so one call on the root covers the whole tree. EditText
            // children are still visited if they are containers, but never get the hiding
            // listener, so tapping into a field does not close its own keyboard.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupUI(innerView);
            }
        }
    }

    /**
     * Log tag prefix; the trailing ", " is part of each message.
     */
    public static String TAG="Navigator , ";
    /**
     * Name of the cache file used for Salik data.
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
    Marker m;
    Polyline polyline ;
    boolean main;
    private FrameLayout container;
    private RelativeLayout shadow , transport_footer_layout, switch_map_view , inner_shadow;
    private RecyclerView footer ;
    private Footer_adapter mAdapter ;
    private GoogleMap map ;
    private TextView search_view  ,search_view_ar , numberofnotifications;
    private Switch traffic_Switch;
    private ImageView direction , close  ;
    private CustomFontTextView desc_weather ,location_name ;
    private ProgressBar progress;
    private String Navigation_Name;
    private SupportMapFragment NavigationMap ;
    private FrameLayout weather , sub_notifmenu;
    private CustomFontTextView weather_value;
    private ImageView weather_img, notifbubble;
    private WeatherTask nav_weather_task;
    private Navigator_search navigator_search ;
    private Navigator_list_fragment list_fragment ;
    private GetPOItask getPOItask ;
    private LinearLayout routes_details;
    RelativeLayout map_lay;
    private RelativeLayout Single_map_lay;
    private RelativeLayout searchLayout ,searchViewEn;
    private ServiceCall serviceCall;


    private Navigator_Screen navigator_screen_old;
    private RelativeLayout Personal_menu , more_info_menu , main_menu2 ;
    private ImageView icon_personal , icon_setting , icon_info , icon_mainMenu ;
    private RelativeLayout sub_menu , sub_close_noti ;
    private LayoutInflater inflater ;
    private View v ;
    private TextView notification_counter  ;
    private ArrayList<Notification_item> notification_entities;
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
     * Starts as "Airport", so the first point-of-interest load uses that category until the user
     * picks another.
     */
    String last_category = "Airport" ;
    private ArrayList<kiosk_center> Kiosk_centers ;
    private ArrayList<test_center> test_centers ;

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
    /**
     * POI_ex_center and POI_ex_centre are separate lists; items filed under one spelling do not
     * show up in the other.
     */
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
     * poi_items is separate from the per-category lists above and can hold items from any of them.
     */
    ArrayList<POI_item> poi_items = new ArrayList<POI_item>();
    ArrayList<RTALocationItem> rtaLocationItems = new ArrayList<RTALocationItem> () ;


    //Traffic
    ArrayList<Route> routes ;
    /**
     * selected_drive indexes routes, so it has to stay below routes.size(). 0 picks the first
     * route, and an empty or null list has no valid index.
     */
    int selected_drive = 0;
    ArrayList<pb_Route> pb_routes ;
    /**
     * selected_pb is the same kind of index into pb_routes, starting at the first route.
     */
    int selected_pb = 0;
    /**
     * These four flags start false and track separately whether the driving request, the
     * public-transport request, the timer and the drawing have finished.
     */
    boolean drive_finished = false;
    boolean pb_finished = false;
    boolean timer_finished = false;
    boolean done_drawing = false;

    //Metro

    private List<Transportation> transportationList;

    private GPSTracker gpsTracker ;

    /**
     * lat and lon start at 0.0, which is a real point on the map. Until a location is set they do
     * not mean "unknown".
     */
    private double lat = 0.0;
    private double lon = 0.0;
    private  int position = 0 ;
    /**
     * selected_view_list starts false, so the screen opens in map view, not list view.
     */
    private boolean  selected_view_list =false;
    private boolean poi_location = false ;
    private boolean rta_locations = false ;
    /**
     * Places are the only location layer turned on at start; points of interest and RTA locations
     * start off.
     */
    private boolean places_locations = true ;
    private int current_pos = 0 ;
    private int salik_count = 0;
    private String KiosksCenters = "";
    private boolean PointOfInterestWanted =false ;
    private boolean RTA_Locations_Wanted= false ;
    /**
     * Boxed Doubles set to 0.0 rather than null, so reading them before a route is set gives 0.0
     * instead of throwing.
     */
    private Double start_latitude = 0.0 , start_longitude = 0.0 , distination_latitude = 0.0 , distination_longitude = 0.0 ;
    /**
     * Starts false, so the screen behaves as a normal open until a navigation request sets it.
     */
    private boolean NavigationIntent = false;




}
