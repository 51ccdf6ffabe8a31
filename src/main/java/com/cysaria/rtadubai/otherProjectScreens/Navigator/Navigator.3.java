package com.cysaria.rtadubai.otherProjectScreens.Navigator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import com.google.android.m4b.maps.GoogleMap;
import com.google.android.m4b.maps.OnMapReadyCallback;
import com.google.android.m4b.maps.SupportMapFragment;
import com.cysaria.rtadubai.Interfaces.Change_Navigator_Fragment;
import com.cysaria.rtadubai.Interfaces.Navigation_view_delegate;
import com.cysaria.rtadubai.Interfaces.loadRoutes;
import com.cysaria.rtadubai.MainDashboard.Dashboard1;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Notification_item;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.RTALocationItem;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.kiosk_center;
import com.cysaria.rtadubai.otherProjectScreens.Navigator.list_utils.Navigator_list_fragment;
import com.cysaria.rtadubai.otherProjectScreens.Navigator.transport.interfaces.GetMetroStationDelegate;
import com.cysaria.rtadubai.projectUtils.GoogleAnalytics.GTM;
import com.cysaria.rtadubai.projectUtils.Utils.CustomFontTextView;
import com.cysaria.rtadubai.projectUtils.Utils.Fonts;
import com.cysaria.rtadubai.projectUtils.Utils.GPSTracker;
import com.cysaria.rtadubai.projectUtils.Utils.ServiceCall;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;
import com.cysaria.rtadubai.projectUtils.footerUtils.FooterController;
import com.cysaria.rtadubai.projectUtils.pop_ups.ComingSoon;
import com.cysaria.rtadubai.projectUtils.pop_ups.PopUp;
import com.cysaria.rtadubai.serviceDashboard.Vehicles.Test_center.test_center;
import java.util.ArrayList;

public class Navigator extends Dashboard1 implements OnMapReadyCallback , Navigation_view_delegate , loadRoutes , Change_Navigator_Fragment, GetMetroStationDelegate {



    private ImageView image_access, image_kiosk, image_customer, image_main, direction;
    private LayoutInflater inflater;
    private CustomFontTextView item_text_customer, item_text_main, item_text_access, item_text_kiosk;
    private RelativeLayout main_container_customer, main_container_main, main_container_acess, main_container_kiosk;


    //Navigator
    private SupportMapFragment NavigationMap;
    private GoogleMap map;
    private FrameLayout weather;

    private double lat = 0, lon = 0;
    private GPSTracker gpsTracker;


    private WeatherTask nav_weather_task;
    private ServiceCall serviceCall;
    private ProgressBar progress;
    private Navigator_Screen navigator_screen_old;


    private View item_background_nav;
    private View item_background_centers;
    private View item_background_transport;
    private View item_background_poi;
    private View image_nav_shadow;
    private View image_centers_shadow;
    private View image_transport_shadow;
    private View image_poi_shadow;
    private Navigator_list_fragment list_fragment;
    private boolean PointOfInterestWanted = false;
    private boolean RTA_Locations_Wanted = false;
    private boolean NavigationIntent;
    private Double start_latitude = 0.0 ,start_longitude = 0.0 , distination_latitude = 0.0,distination_longitude = 0.0;
    private RelativeLayout centers_footer_layout, transport_footer_layout, shadow;
    private FrameLayout sub_notifmenu;
    private  RelativeLayout sub_close_noti;
    private Switch traffic_Switch;
    ArrayList<RTALocationItem> rtaLocationItems = new ArrayList<RTALocationItem>();
    private RelativeLayout inner_shadow;
    private RecyclerView footer;
    private HorizontalScrollView footer_scroller;
    private Navigator_search navigator_search;
    private ArrayList<Notification_item> notification_entities;
    private TextView notification_counter;
    private ImageView notifbubble;

    private RelativeLayout sub_menu;
    private int position = 0;
    private ArrayList<kiosk_center> Kiosk_centers;
    private GetPOItask getPOItask;
    private ArrayList<test_center> test_centers;
    private ImageView close;
    private TextView item_text_centers , item_text_nav,item_text_transport,item_text_poi ;
    RelativeLayout main_container_marine, main_container_metro, main_container_bus,main_container_tram,salik_alert,search_lay;
    ImageView image_marine, image_metro, image_bus,image_tram;
    CustomFontTextView item_text_marine, item_text_metro, item_text_bus,item_text_tram;
    private RelativeLayout main_container_centers;
    boolean main;
    private String Navigation_Name;
    private View v;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);



        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // RTA.lang == 0 picks the non-Arabic layouts. Any other value picks the Arabic ones, and
        // tablets get their own layout in each case.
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
        // The inflated view must be added and passed to setupUI before any findViewById on v
        // below, or those lookups return views from an unattached tree.
        main_view.addView(v);
        setupUI(v);
        list_fragment = new Navigator_list_fragment();

        // The intent flags "poi", "locations" and "centers" each choose a starting tab. If more
        // than one is set, the POI block runs after the locations block and overrides
        // navigator_screen_old.
        PointOfInterestWanted = getIntent().getBooleanExtra("poi", false);
        RTA_Locations_Wanted = getIntent().getBooleanExtra("locations", false);

        //Get Views references
        findViews();

        findViews_header();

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

        init__header_switcher();
        findViews_rta_centers();
        inti__center_footer_listener();
        track_list_bahavior();

        // Default tab. The search click handler branches on this value, and the intent flags below
        // may replace it.
        navigator_screen_old = Navigator_Screen.NAVIGATOR;

        main = getIntent().getBooleanExtra("main", false);


        //Weather Call

        serviceCall = new ServiceCall();


        // Empty arguments go to WeatherTask. The weather panel is moved off-screen below until it
        // has something to show.
        nav_weather_task = new WeatherTask("", "");
        nav_weather_task.execute();


        //Setup Map
        NavigationMap = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.navigation_map);

        // The map arrives asynchronously in onMapReady, so map may still be null here. The traffic
        // switch handler therefore checks for null before each use.
        NavigationMap.getMapAsync(this);


        // lat and lon stay 0 unless the tracker can get a location. They are read again below when
        // "markers" has only a start point.
        gpsTracker = new GPSTracker(getApplicationContext());
        if (gpsTracker.canGetLocation()) {
            lat = gpsTracker.getLatitude();
            lon = gpsTracker.getLongitude();
        } else {

            // With no location, the ComingSoon prompt opens after 3000 ms with request code 15.
            // The delay lets the layout and map finish setting up before another activity covers
            // them. inner_shadow is shown behind the prompt.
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

        // Tints the progress spinner white. SRC_ATOP keeps the drawable's shape and replaces its
        // colour.
        progress.getIndeterminateDrawable().setColorFilter(Color.parseColor("#FFFFFF"), android.graphics.PorterDuff.Mode.SRC_ATOP);

        // A 5000 px translation is used as "hidden below the screen". These views are slid back in
        // by animation later, not by changing their visibility.
        weather.setTranslationY(5000);
        salik_alert.setTranslationY(5000);

        // This rotation is configured but never started or attached to a view here.
        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
        rotate.setDuration(4000);

        // Starts the direction arrow 40 dp to the side. pxFromDp scales for density, so on a 3x
        // screen this is 120 px.
        direction.setTranslationX(pxFromDp(getApplicationContext(), 40f));


        RelativeLayout home = (RelativeLayout) v.findViewById(R.id.home);
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets which dashboard page is shown before launching Dashboard1. finish() removes
                // this screen from the back stack. The exit animation depends on how the screen
                // was opened: sliding down if "main" was set, sideways otherwise.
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


        shadow = (RelativeLayout) v.findViewById(R.id.shadow_menu);
        sub_notifmenu = (FrameLayout) v.findViewById(R.id.notifmenu);
        shadow = (RelativeLayout) v.findViewById(R.id.shadow_menu);
        sub_close_noti = (RelativeLayout) v.findViewById(R.id.closenotimenu);

        sub_close_noti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sub_close_noti.setVisibility(View.GONE);
                mDrawerLayout.closeDrawer(Gravity.LEFT);
            }
        });


        sub_menu = (RelativeLayout) v.findViewById(R.id.menu);

        sub_notifmenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sub_close_noti.setVisibility(View.VISIBLE);
                mDrawerLayout.openDrawer(Gravity.LEFT);
            }
        });
        sub_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDrawerLayout.openDrawer(Gravity.RIGHT);
                shadow.setVisibility(View.VISIBLE);
                RTA.onMenuOpen.menuOpen(true);
            }
        });

        // Left drawer is the notification list and right drawer is the main menu. Both the open
        // and close handlers tell them apart by comparing ids with left_menu.
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                if (drawerView.getId() == left_menu.getId()) {
                    GTM.newInstance(RTA.getContext()).Push_Notification_Navigator("Notification");
                } else {
                    GTM.newInstance(RTA.getContext()).Push_Humburger_MainNavigator("My Dashboards");
                }
            }

            @Override
            public void onDrawerClosed(View drawerView) {

                sub_close_noti.setVisibility(View.GONE);
                // After the notification drawer closes, the cached notifications are read again so
                // the badge and the empty-state view show the current count. An empty list hides
                // the badge.
                if (drawerView.getId() == left_menu.getId()) {
                    System.out.println("push , not in the notification closed   .....");
                    try {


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
                    // When the right menu closes, the menu-open flag is cleared, the shadow is
                    // hidden, and main_menu is clicked to reset its state.
                    onMenuOpen.menuOpen(false);
                    shadow.setVisibility(View.GONE);
                    main_menu.performClick();
                }
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });



        Apply_tablet_View();

        // Initial badge setup. notifbubble and notification_counter are first looked up here, so
        // the drawer-close handler depends on this block having run. If the cache read throws
        // before these lookups, they stay null.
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


        // The search button acts according to the current tab. position 1 is set before branching.
        // On the POI, kiosk and test-centre tabs, the footer first slides down 80 dp on phones or
        // 100 dp on tablets so the search fragment is not covered. Head office and the transport
        // tabs do nothing.
        search_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                position = 1;
                if (navigator_screen_old.equals(Navigator_Screen.NAVIGATOR)) {
                    System.out.println("Navigator.onClick , Navigator");
                    navigator_search = new Navigator_search(1, null, Navigator.this);
                    addFragment(navigator_search);
                }

                else if (navigator_screen_old.equals(Navigator_Screen.POI)) {
                    System.out.println("Navigator.onClick , POI");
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
                    // The locations search needs data. If the list is still empty, the locations
                    // are fetched first, and the true argument makes that task open search when it
                    // finishes.
                    if(rtaLocationItems.size() > 0){
                        navigator_search = new Navigator_search(3, rtaLocationItems, Navigator.this);
                        addFragment(navigator_search);
                    }
                    else {
                        new RTALocationsTask(true).execute();
                    }
                }
                else if (navigator_screen_old.equals(Navigator_Screen.CENTERS_KIOSK)) {
                    if(!RTA.isTablet())
                    footer.animate().translationY(pxFromDp(getApplicationContext(), 80)).setDuration(270);
                    else
                     footer.animate().translationY(pxFromDp(getApplicationContext(), 100)).setDuration(270);
                    System.out.println("Navigator.onClick , kiosks");
                    // Kiosk_centers and test_centers are passed as they are and may still be null
                    // if no data has loaded yet.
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


        // footer must be looked up before PrepareFooterView and before the POI branch below
        // animates it.
        footer = (RecyclerView) findViewById(R.id.footer_recycler);
        PrepareFooterView(true);

        // In Arabic, the tab strip is scrolled to its right end so the first tab in reading order
        // is visible.
        if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ar")) {
            System.out.println("Scroll to the right . . . . ");
            footer_scroller.fullScroll(footer_scroller.FOCUS_RIGHT);
            System.out.println("scroll nav to the :  . . . 15");
        }

        // Opening on the locations tab: the centres tab is drawn as selected in red, the other
        // tabs are greyed out, and the customer sub-tab is highlighted in orange before its data
        // is fetched.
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
            // When the centres tab is not the starting tab, its footer is parked off-screen at 80
            // dp on phones or 100 dp on tablets, the same offsets the search handler uses.
            if(!RTA.isTablet())
                centers_footer_layout.setTranslationY(pxFromDp(getApplicationContext(), 80));
            else
                centers_footer_layout.setTranslationY(pxFromDp(getApplicationContext(), 100));

        }
        // Opening on the POI tab: the footer is rebuilt for POI and shown at offset 0, and the
        // "Airport" category is loaded first, with index 1.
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

            // Only locales other than en, ru and hi reset the strip to the start.
            if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")|| RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
                System.out.println("scroll nav to the :  . . . 14");
            } else {
                footer_scroller.scrollTo(0, 0);
                System.out.println("scroll nav to the :  . . . 13");
            }


        }
        // "centers" opens the centres tab by simulating a click after 100 ms, once the views have
        // been laid out.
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

        // The transport footer always starts off-screen and is slid in only when the transport tab
        // is chosen.
        if(!RTA.isTablet())
            transport_footer_layout.setTranslationY(pxFromDp(getApplicationContext(), 80));
        else
            transport_footer_layout.setTranslationY(pxFromDp(getApplicationContext(), 100));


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

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideRouteViews();
            }
        });

        // Failures in the footer setup are only logged, so the map screen still opens.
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
        String markers_locations = intent.getStringExtra("markers");
        Navigation_Name = intent.getStringExtra("name");
        if(markers_locations != null){
            NavigationIntent = true;
            // String.split never returns null, so the null checks below always pass.
            String[] lat_lon_locations = markers_locations.split( "," );

            // With four or more comma-separated parts, the first four are read as start lat, start
            // lon, destination lat, destination lon, and any further parts are ignored.
            // Double.parseDouble throws NumberFormatException on a non-numeric part, and nothing
            // here catches it, so onCreate fails on a malformed extra.
            if(lat_lon_locations != null && lat_lon_locations.length > 3)
            {
                NavigationIntent = true;
                    start_latitude = Double.parseDouble(lat_lon_locations[0]);
                    start_longitude = Double.parseDouble(lat_lon_locations[1]);
                    distination_latitude = Double.parseDouble(lat_lon_locations[2]);
                    distination_longitude = Double.parseDouble(lat_lon_locations[3]);


                    // Double.parseDouble returns a primitive that is boxed, so these fields are
                    // never null at this point; the checks never change a value.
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
                PopUp.uiShowError_Portraite(this, getResources().getString(R.string.sorry), getResources().getString(R.string.please_select_distination));
            }
        }
        else {
            System.out.println("Navigator.onCreate , navigation ... not false");
            NavigationIntent = false;
        }


    }

}
