/*
 * Drives the app's main screen: a horizontal pager holding a favorites page, the home dashboard
 * and one page per service tile, together with a notification drawer, a menu drawer on phones and
 * popover menus on tablets. onCreate builds the fragments once and keeps them in fields for the
 * activity's life. It also seeds many static flags on RTA from cache files and shared preferences,
 * which the page listener, the lifecycle callbacks and two AsyncTasks later reread and push into
 * the fragments. The page order follows a cached tile order, mirrored for Arabic, and each page's
 * position is published in RTA index fields that the home button, back handling and menu selection
 * all read. While this activity is on top of its task it stops and restarts the connectivity,
 * taxi-booking and report-sync services, whose callbacks come back through the interface methods
 * here and reach the UI through the static RTA.dashboard1Activity and the static banner views.
 */
package com.cysaria.rtadubai.MainDashboard;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.google.gson.reflect.TypeToken;
import com.lifeofcoding.cacheutlislibrary.CacheUtils;
import com.cysaria.rtadubai.Adapters.Notification_list_adapter;
import com.cysaria.rtadubai.Interfaces.ClickAndParkDelegate;
import com.cysaria.rtadubai.Interfaces.DashboardShadow;
import com.cysaria.rtadubai.Interfaces.FragmentSelected;
import com.cysaria.rtadubai.Interfaces.NearbyStationDelegate;
import com.cysaria.rtadubai.Interfaces.endanimation;
import com.cysaria.rtadubai.Interfaces.onMenuOpen;
import com.cysaria.rtadubai.Interfaces.onMenuSelected;
import com.cysaria.rtadubai.MainDashboard.Tiles_package.TileId;
import com.cysaria.rtadubai.MainDashboard.Tiles_package.adapter.tiles.TilesAdapter;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.Watch_utils.WatchAPIConnector;
import com.cysaria.rtadubai.alphaTrace.syncReports.SyncReports;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.FineItem;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.NOLItem;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.NearbyStationItem;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Nearest_Comparotor;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Notification_formData;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Notification_item;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.ParkingZoneItem;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Plate;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.SalikItem;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Ticket;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.parking_loc;
import com.cysaria.rtadubai.backend.Entity.renew_driver_lisence.DriverDetialsByTrafficNoEntity;
import com.cysaria.rtadubai.backend.Entity.taxiEntities.Taxi_Booking;
import com.cysaria.rtadubai.backend.Model.ClickAndParkModel;
import com.cysaria.rtadubai.backend.Model.FareCalculatorModel;
import com.cysaria.rtadubai.backend.Model.FineModel;
import com.cysaria.rtadubai.backend.Model.RegisteredCardsModel;
import com.cysaria.rtadubai.backend.Model.getProfile_finesModel;
import com.cysaria.rtadubai.landscapeScreens.ALHares.test_fra;
import com.cysaria.rtadubai.otherProjectScreens.chat.RTA_Chating;
import com.cysaria.rtadubai.projectUtils.GoogleAnalytics.GTM;
import com.cysaria.rtadubai.projectUtils.PopOver_Utils.Menu_screens.Tablet_Profile_menu;
import com.cysaria.rtadubai.projectUtils.PopOver_Utils.Menu_screens.Tablet_language_menu;
import com.cysaria.rtadubai.projectUtils.PopOver_Utils.Menu_screens.Tablet_profile_language_menu;
import com.cysaria.rtadubai.projectUtils.PopOver_Utils.Menu_screens.Tablet_setting_fra;
import com.cysaria.rtadubai.projectUtils.PopOver_Utils.PopoverView;
import com.cysaria.rtadubai.projectUtils.Services.OrientationService;
import com.cysaria.rtadubai.projectUtils.Utils.CustomProgressDialog;
import com.cysaria.rtadubai.projectUtils.Utils.Fonts;
import com.cysaria.rtadubai.projectUtils.Utils.GPSTracker;
import com.cysaria.rtadubai.projectUtils.Utils.MySwipeRefreshLayout;
import com.cysaria.rtadubai.projectUtils.Utils.NonSwipeableViewPager;
import com.cysaria.rtadubai.projectUtils.Utils.internetUtils.ConnectionServiceWifi;
import com.cysaria.rtadubai.projectUtils.Utils.internetUtils.ConnectionUtils;
import com.cysaria.rtadubai.projectUtils.animationUtils.AnimationUtils;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;
import com.cysaria.rtadubai.projectUtils.footerUtils.FooterController;
import com.cysaria.rtadubai.projectUtils.local_Notifications_Utils.NotificationJsonUtils;
import com.cysaria.rtadubai.projectUtils.pop_ups.HappinessMeterActivity;
import com.cysaria.rtadubai.projectUtils.pop_ups.PopUp;
import com.cysaria.rtadubai.rightMenu.mainMenu.main_menu_fra;
import com.cysaria.rtadubai.rightMenu.mainMenu.mydashboard_fra;
import com.cysaria.rtadubai.rightMenu.mainMenu.other_services_fra;
import com.cysaria.rtadubai.serviceDashboard.Driver.Driver_licensing_fra;
import com.cysaria.rtadubai.serviceDashboard.Driver.Renew_license;
import com.cysaria.rtadubai.serviceDashboard.Parking.click_add;
import com.cysaria.rtadubai.serviceDashboard.Parking.parking_fra;
import com.cysaria.rtadubai.serviceDashboard.Taxi.serviceDashboard.UpdateTaxiBookingService;
import com.cysaria.rtadubai.serviceDashboard.Taxi.taxi_fra;
import com.cysaria.rtadubai.serviceDashboard.Vehicles.Plate_fines;
import com.cysaria.rtadubai.serviceDashboard.Vehicles.RenewVehicleRegisteration.Renew_registration;
import com.cysaria.rtadubai.serviceDashboard.Vehicles.View_fines_pay;
import com.cysaria.rtadubai.serviceDashboard.Vehicles.vehiacle_fra;
import com.cysaria.rtadubai.serviceDashboard.favorite.Favorate_fragment;
import com.cysaria.rtadubai.serviceDashboard.public_transport.Public_fra;
import com.cysaria.rtadubai.serviceDashboard.public_transport.Public_nearest_inner_fra;
import com.cysaria.rtadubai.serviceDashboard.public_transport.TopUpNol;
import com.cysaria.rtadubai.serviceDashboard.salik.Salik_fra;
import com.cysaria.rtadubai.serviceDashboard.salik.Top_up_salik;
import com.cysaria.rtadubai.sharedModels.parking_vehicle;
import com.tune.Tune;
import com.viewpagerindicator.CirclePageIndicator;
import com.worklight.wlclient.api.challengehandler.ChallengeHandler;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.Days;

/**
 * Implements the fragment, popover, service and model callback interfaces so all of them can
 * report to this one activity. Many of those callbacks are empty or only log; the real work sits
 * in onCreate, the pager's page listener and the lifecycle methods.
 */
public class Dashboard1 extends FragmentActivity implements MainDashboardFragment.OnFragmentInteractionListener,
        test_fra.OnFragmentInteractionListener,
        main_menu_fra.OnFragmentInteractionListener, info_fra.OnFragmentInteractionListener,
        Public_fra.OnFragmentInteractionListener, Driver_licensing_fra.OnFragmentInteractionListener,
        mydashboard_fra.OnFragmentInteractionListener, other_services_fra.OnFragmentInteractionListener,
        vehiacle_fra.OnFragmentInteractionListener, taxi_fra.OnFragmentInteractionListener,
        onMenuSelected, Salik_fra.OnFragmentInteractionListener, parking_fra.OnFragmentInteractionListener,
        Public_nearest_inner_fra.OnFragmentInteractionListener, DashboardShadow, NearbyStationDelegate
        ,ClickAndParkDelegate, PopoverView.PopoverViewDelegate, MySwipeRefreshLayout.GustureDetector
        , ConnectionServiceWifi.ConnectionServiceCallback, UpdateTaxiBookingService.OnBookingUpdateResult {

    static int NUM_PAGES = 7;
    /**
     * Static so the service callbacks can reach the connectivity banner through the class.
     * onCreate assigns it, together with noInternetConnection, only when this activity is the top
     * of its task; otherwise both keep whatever an earlier assignment left, which may be null.
     */
    public static LinearLayout Internetlinear;
    /**
     * Holds the pages in serviceDashboard order. Page positions are read from the RTA index fields
     * or chosen by locale, because the Arabic layout mirrors every position.
     */
    public ViewPager pager;
    public MyPagerAdapter dash_pager_adapter;
    public static TextView noInternetConnection;
    protected TextView empty_notif;
    private TextView empty_notif_text;
    public static Tablet_setting_fra settingfra;
    /**
     * Each FragmentSelected field aliases the fragment object stored in the matching fragment
     * field. The page listener calls onSelect(true) on the page that became current and
     * onSelect(false) on the others.
     */
    protected FragmentSelected salik_fragmentSelected;
    protected FragmentSelected fragmentSelected;
    protected FragmentSelected dash_selected;
    protected FragmentSelected taxi_fragment_selected;
    protected FragmentSelected public_fragmentSelected;
    protected RelativeLayout settings, info, personal_menu, main_menu, righ_menu, left_menu, main_view;
    protected Salik_fra salik_fra;
    protected Public_fra public_fra;
    protected Driver_licensing_fra driver_fra;
    protected Favorate_fragment favorate_fragment;
    protected FragmentSelected favorate_fragment_selected;
    private Notification_list_adapter adapter;
    private ListView dash_list;
    public DrawerLayout mDrawerLayout;
    private ArrayList<Notification_item> notification_entities;
    private parking_fra parking_fra_instance;
    protected FragmentSelected parking_fragment_selected;
    private taxi_fra taxi_fra_2;
    private MainDashboardFragment dash_fra;
    private SwipeMenuListView noti_listview;
    /**
     * Cache file names passed to CacheUtils. Each file holds a list that is read back with a Gson
     * TypeToken of its element type; the callers here treat a null result as an empty list.
     */
    public static final String CACHE_FILE_PARKING_VEHICLES = "cash_file_parking_vehicle";
    private static final String CACHE_FILE_FINES_BY_PLATE = "cache_file_fines_by_plate";
    private static final String CACHE_FILE_SALIKS = "cash_file_saliks";
    private static final String CACHE_FILE_NOLS = "cache_file_nol";
    private static final String CACHE_FILE_TRAFFIC = "cache_file_traffic";
    public static final String CASH_FILE_PLATES_NUMBERS = "cache_file_plates_numbers";
    private static FineModel fineModel;
    private static FineItem fineItem = new FineItem();

    private RelativeLayout more_info_menu;
    private RelativeLayout setting_menu;
    private RelativeLayout Personal_menu;
    private RelativeLayout main_menu_tab;
    private ImageView icon_info;
    private ImageView icon_setting;
    private ImageView icon_personal;
    private ImageView icon_mainMenu;
    private ImageView image_happy;


    private ImageView notifbubble;
    private TextView notification_counter;
    private TextView numberofnotifications;
    private FareCalculatorModel nearby;
    private ScrollView scrollView;
    private RelativeLayout top_bar;

    private RelativeLayout menu, happy, home;
    private FrameLayout notifmenu;
    public View all_shadow;
    public View shadow;
    protected View shadowwww;
    private RelativeLayout garbage;
    private RelativeLayout taptoretry;
    private RelativeLayout hello_part;
    /**
     * Shown while the notification drawer is open. Tapping it closes that drawer, and closing
     * either drawer hides it again.
     */
    public RelativeLayout close_noti;

    private ImageView ring;
    /**
     * Phone-only pager of the four menu tabs inside the menu drawer. It is not assigned on
     * tablets, where the same menus open as popovers.
     */
    protected NonSwipeableViewPager menu_pager;
    private Fragment main_menu_fr;
    private endanimation endanim;
    protected onMenuOpen onMenuOpen;
    public CirclePageIndicator indicator;
    public Double latitude;
    public Double longitude;
    private ProgressDialog progressDialog;
    private ScaleAnimation scalerefesh;
    public MySwipeRefreshLayout refreshLayout;
    private FragmentTransaction fragmentTransaction;
    private ArrayList<Plate_fines> plates_fines;
    private int prevstate;

    public static getProfile_finesModel profile_finesModel1;
    public static ChallengeHandler challengeHandler;
    private vehiacle_fra vehicale_fra;

    private RegisteredCardsModel cardsModel;
    /**
     * Set when updateClickParkTile cannot schedule its tile rebuild; UpdateMainDashboard then
     * calls updateTiles itself. It is reset to false only in onCreate.
     */
    private Boolean updateFailledTry;

    public static Tablet_Profile_menu static_profile_menu;
    public static Tablet_language_menu static_language_menu;
    public Tablet_profile_language_menu tablet_profile_language_menu;
    public Tablet_setting_fra tablet_setting_fra;
    public static Tablet_profile_language_menu settings_fra_static;
    /**
     * Read only by isMobile_orientation_behavior. Layout and behaviour choices elsewhere in this
     * class go through RTA.isTablet() instead.
     */
    public boolean isTablet = false;
    public View sshadow;
    /**
     * Cleared by the retry paths, onStart, the page listener and onStop. It is set to true only by
     * the back-from-web reload in onResume.
     */
    public boolean refreshing = false;
    private GestureDetector gestureDetector;
    /**
     * Page list handed to MyPagerAdapter: index 0 is favorites, 1 is the dashboard, then one
     * fragment per entry of RTA.tilesOrder. For Arabic it is reversed in place before the adapter
     * is built.
     */
    public ArrayList<Fragment> serviceDashboard = new ArrayList<>();
    int savePosition = 1;
    private ArrayList<Ticket> Payable = new ArrayList<>();
    private ArrayList<Plate> plates = new ArrayList<>();
    private ArrayList<Integer> index = new ArrayList<>();
    /**
     * Last scroll state reported by the main pager's listener.
     */
    private int Pager_State = 0;




    /**
     * Wraps a Date in a Calendar in the default time zone and locale; the license expiry check
     * uses it.
     */
    public static Calendar DateToCalendar(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal;
    }


    /**
     * Drops the time of day by building a midnight DateTime from the calendar's year, month and
     * day, so Days.daysBetween counts whole calendar days. Calendar months start at 0 and Joda
     * months at 1, hence the +1: a Calendar with MONTH 2 (March) becomes a DateTime in month 3 at
     * 00:00.
     */
    public static DateTime CalendarToTime(Calendar calendar) {
        DateTime date = new DateTime(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);

        return date;
    }

    /**
     * Returns the magnitude of value: -7 gives 7, 0 gives 0 and 5 gives 5. Integer.MIN_VALUE has
     * no positive int counterpart, so 0 - value wraps around and returns it unchanged.
     */
    public static int AbsoluteValue(int value) {
        if (value <= 0) {
            return 0 - value;
        } else {
            return value;
        }

    }



    /**
     * Stops the three services that onCreate starts. Each stop has its own try, so a failure on
     * one still lets the others be stopped.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            stopService(new Intent(Dashboard1.this, ConnectionServiceWifi.class));
        }
        catch (Exception e){
            e.printStackTrace();
        }
        try {
            stopService(new Intent(Dashboard1.this, UpdateTaxiBookingService.class));
        }
        catch (Exception ex){
            ex.printStackTrace();
        }

        try{
            stopService(new Intent(Dashboard1.this, SyncReports.class));
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Wires the four tablet top-bar buttons to popover menus; on phones it only looks up
     * main_menu_tab and leaves the other tablet fields unassigned. Each tap builds a new
     * PopoverView keyed by a menu name, sized from RTA constants and anchored to the tapped view's
     * frame inside the drawer layout. It reports to this activity as its delegate, so the dismiss
     * callback can restore the icon tints. It must run after setContentView, since every view
     * comes from findViewById.
     */
    private void Apply_tablet_View() {
        if(RTA.isTablet()){
            System.out.println("WayToTopUpYouSalik.Apply_tablet_View :  used is tablet ");
            more_info_menu  = (RelativeLayout) findViewById(R.id.menu_tab);
            setting_menu  = (RelativeLayout) findViewById(R.id.settings_tab);
            Personal_menu  = (RelativeLayout) findViewById(R.id.personal_menu);
            main_menu_tab  = (RelativeLayout) findViewById(R.id.main_menu_tab);
            icon_info   = (ImageView)findViewById(R.id.icon_info);
            icon_personal  = (ImageView)findViewById(R.id.icon_personal);
            icon_setting  = (ImageView)findViewById(R.id.icon_setting);
            icon_mainMenu = (ImageView)findViewById(R.id.icon_mainMenu);
            more_info_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DrawerLayout rootView = (DrawerLayout) findViewById(R.id.drawer_layout);
                    PopoverView popoverView = new PopoverView("info",getSupportFragmentManager(),Dashboard1.this,RTA.getContext(),R.layout.popover_moreinfo);

                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_more_info_width,RTA.popover_more_info_height));

                    // Tints the tapped button's icon #9f9f9f while its popover is open.
                    // popoverViewDidDismiss resets all four icons to white, whichever one was
                    // tinted.
                    icon_info.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.setDelegate(Dashboard1.this);
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);
                }
            });
            setting_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DrawerLayout rootView = (DrawerLayout) findViewById(R.id.drawer_layout);

                    PopoverView popoverView = new PopoverView("setting",getSupportFragmentManager(),Dashboard1.this,RTA.getContext(),R.layout.popover_moreinfo);
                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_settings_width,RTA.popover_settings_height));
                    icon_setting.setColorFilter(Color.parseColor("#9f9f9f" ));
                    popoverView.setDelegate(Dashboard1.this);
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);
                }
            });
            Personal_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DrawerLayout rootView = (DrawerLayout) findViewById(R.id.drawer_layout);

                    PopoverView popoverView = new PopoverView("personal",getSupportFragmentManager(),Dashboard1.this,RTA.getContext(),R.layout.popover_moreinfo);

                    // The personal popover uses a different height for a logged-in user than for a
                    // guest. RTA.loggedin is set in onCreate from the stored user name.
                    if(RTA.loggedin){
                        popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_personal_width,RTA.popover_personal_height_loggedin));
                    }
                    else{
                        popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_personal_width,RTA.popover_personal_height_guest));

                    }
                    icon_personal.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.setDelegate(Dashboard1.this);
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);
                }
            });
            main_menu_tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DrawerLayout rootView = (DrawerLayout) findViewById(R.id.drawer_layout);
                    PopoverView popoverView = new PopoverView("mainMenu",getSupportFragmentManager(),Dashboard1.this,RTA.getContext(),R.layout.popover_moreinfo);
                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_mainMenu_width,RTA.popover_mainMenu_height));
                    popoverView.setDelegate(Dashboard1.this);
                    icon_mainMenu.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);
                }
            });

        }
        else{
            // Used on mobile
            main_menu_tab  = (RelativeLayout) findViewById(R.id.main_menu_tab);
            System.out.println("WayToTopUpYouSalik.Apply_tablet_View :  used is Mobile ");
        }
    }

    /**
     * Shows the shared shadow overlay behind any popover; popoverViewDidDismiss hides it again.
     */
    @Override
    public void popoverViewWillShow(PopoverView view) {
        System.out.println("WayToTopUpYouSalik.popoverViewWillShow");
        shadow.setVisibility(View.VISIBLE);
    }
    @Override
    public void popoverViewDidShow(PopoverView view) {
        System.out.println("WayToTopUpYouSalik.popoverViewDidShow");
    }
    @Override
    public void popoverViewWillDismiss(PopoverView view) {
        System.out.println("WayToTopUpYouSalik.popoverViewWillDismiss");
    }
    /**
     * Resets all four icon tints rather than only the one that opened this popover, then hides the
     * shadow shown in popoverViewWillShow. Popovers are created only on tablets, where all four
     * icon fields are assigned.
     */
    @Override
    public void popoverViewDidDismiss(PopoverView view) {
        System.out.println("WayToTopUpYouSalik.popoverViewDidDismiss");
        icon_info.setColorFilter(Color.parseColor("#ffffff"));
        icon_mainMenu.setColorFilter(Color.parseColor("#ffffff"));
        icon_personal.setColorFilter(Color.parseColor("#ffffff"));
        icon_setting.setColorFilter(Color.parseColor("#ffffff"));
        shadow.setVisibility(View.GONE);
    }

    /**
     * Hides the soft keyboard from whichever view has focus. With no focused view there is no
     * window token to pass, so nothing happens.
     */
    void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // check if a view has focus:
        View focusedView = getCurrentFocus();
        if (focusedView != null) {
            inputManager.hideSoftInputFromWindow(focusedView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    /**
     * Rebuilds the dashboard's parking state after a Click and Park change. Finished parkings are
     * purged from the cache first, so GetParkedVehicle counts only active ones. The saved location
     * and the parked-vehicle count then set the RTA parking flags, and a fresh TilesAdapter is
     * installed on the dashboard fragment. If that rebuild cannot be scheduled, updateFailledTry
     * is set, which makes the next UpdateMainDashboard run call updateTiles.
     */
    public void updateClickParkTile() {
        try {
            System.out.println("ClickPark , about to update Dashboard Parking Tile ");
            CashUtils.RemoveAllFinishedParking();
            ArrayList<parking_vehicle> Parkedvehicle = CashUtils.GetParkedVehicle();
            System.out.println("ClickPark , Parkedvehicle size : " + Parkedvehicle.size() );
            // The Parking_Location preferences hold the remembered spot, with each key defaulting
            // to the string 0. Only the floor value is tested to decide whether a location is
            // remembered.
            SharedPreferences settings_pref2 = getSharedPreferences("Parking_Location", MODE_PRIVATE);
            String lat2 = settings_pref2.getString("latitude", "0");
            String lng2 = settings_pref2.getString("longitude", "0");
            String locationName2 = settings_pref2.getString("locationName", "0");
            String note2 = settings_pref2.getString("note", "0");
            String floor2 = settings_pref2.getString("floor", "0");
            if (floor2 != "0") {
                System.out.println("here 0");
                parking_loc location = new parking_loc(note2, floor2);
                RTA.remember_location_detail = location;
                RTA.parking_last = "remember";
                RTA.edited = false;
                RTA.remember_location = true;
            } else {
                System.out.println("here 1");
                RTA.remember_location_detail = null;
                RTA.remember_location = false;
            }
            // Any parked vehicle makes park the last parking action. With none, the parked flag is
            // cleared and parking_last keeps its previous value.
            if (Parkedvehicle.size() > 0) {
                System.out.println("here 2");
                RTA.vehicle_parked = true;
                RTA.edited = false;
                RTA.parking_last = "park";
            } else {
                System.out.println("here 3");
                RTA.vehicle_parked = false;
                RTA.edited = true;
            }
            try {


                // new Handler() binds to the calling thread's Looper and throws on a thread
                // without one; that throw lands in the catch below and sets updateFailledTry.
                // Posting with delay 0 still defers the adapter swap until the current main-thread
                // message, such as the caller's click handling, has finished.
                Handler handler = new Handler();
                if (handler != null) {
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            System.out.println("ClickPark , about to notifyDataSetChanged");
                            try {
                                ((Dashboard1) RTA.dashboard1Activity).dash_fra.tilesAdapter = new TilesAdapter(Dashboard1.this,
                                        MainDashboardFragment.tiles, dash_fra);
                                // Sets RTA.edited and clears RTA.tiles_animation after the swap. A
                                // failure inside this runnable is swallowed and leaves both flags
                                // as they were.
                                RTA.edited = true;
                                RTA.tiles_animation = false;
                            } catch (Exception e) {
                            }
                        }
                    }, 0);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                updateFailledTry = true;
                System.out.println("ClickPark ,inner adapter Exception happen during updating tile ... ");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            System.out.println("ClickPark , Exception happen during updating tile ... ");
        }
    }
    /**
     * Every returning activity first clears the shadowwww overlay that onMenuChange(true) shows
     * when a child screen is launched, as the tablet happiness meter is with request 56.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        shadowwww.setVisibility(View.GONE);
        onMenuChange(false);
        System.out.println("dashboard  , onActivityResult : request code  " + requestCode);
        // Request 1120 reloads the dashboard data only when RTA.refresh_data is set, hiding the
        // retry button first.
        if (requestCode == 1120) {
            System.out.println("dashboard code is 1120  ");
            if (RTA.refresh_data) {
                taptoretry.setVisibility(View.GONE);
                refreshing = false;
                System.out.println("dashboard1 refresh data called .....");
                dash_fra.Refresh_data();
                System.out.println("login user refresh data . . .");
            }
        }
        else if(requestCode == 103){
            try {
                // A null data Intent throws here and is swallowed by the catch. Only an ok extra
                // whose value is ok, ignoring case, opens the chat screen with the bottom-in
                // transition.
                String result = data.getStringExtra("ok");
                if(result != null && result.length() > 0){
                    if(result.equalsIgnoreCase("ok")){
                        Intent intent = new Intent(Dashboard1.this, RTA_Chating.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.bottom_in, R.anim.defff);
                    }
                }
            }
            catch (Exception x){
                x.printStackTrace();
            }
        }

    }



    /**
     * Walks the view tree depth-first and gives every view that is not an EditText a touch
     * listener that hides the keyboard. The listener returns false, so the touch still reaches the
     * view's own handling. setOnTouchListener replaces any earlier listener, and listeners set
     * later replace this one. onCreate calls this before installing the right-drawer, shadow and
     * close_menu_lay touch listeners, so those views do not hide the keyboard.
     */
    public void setupUI(View view) {
        //Set up touch listener for non-text box views to hide keyboard.
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    hideKeyboard();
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
    /**
     * Returns true for phone behaviour and false for tablet behaviour. When the isTablet field is
     * false the answer is always true. On a tablet, width and height are swapped at 90 and 270
     * degrees to recover the unrotated size. For example, a display reporting 800 x 1280 at
     * ROTATION_90 becomes width 1280 and height 800; width exceeds height, so the result is false.
     * A device whose unrotated shape is portrait gets true.
     */
    public Boolean isMobile_orientation_behavior(Activity actividad) {
        int i = android.os.Build.VERSION.SDK_INT;
        System.out.println("Rotate : inside isMobile_orientation_behavior");
        WindowManager windowManager = (WindowManager) (actividad.getSystemService(Context.WINDOW_SERVICE));
        Display display = windowManager.getDefaultDisplay();
        int displayRotation = 0;
        Boolean displayOrientation = true;
        int width = 0;
        int height = 0;

        // Display.getRotation needs API level 8 (FROYO). Below that level the rotation stays 0 and
        // the reported size is used as it is.
        if (i >= android.os.Build.VERSION_CODES.FROYO)
            displayRotation = display.getRotation();

        if (!isTablet) {
            System.out.println("Rotate : it's Mobile ");
            displayOrientation = true;
        }
        else {
            switch (displayRotation) {
                case Surface.ROTATION_0:
                case Surface.ROTATION_180:
                    width = display.getWidth();
                    height = display.getHeight();
                    break;

                case Surface.ROTATION_90:
                case Surface.ROTATION_270:
                    width = display.getHeight();
                    height = display.getWidth();
                    break;
            }
            //we assume that it is a tablet
            if (width > height) {
                System.out.println("Rotate : Tablet behavior");
                displayOrientation = false;
            } else {
                System.out.println("Rotate : Mobile behavior");
                displayOrientation = true;
            }
        }
        return displayOrientation;
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Reports a tablet when the screen-size bits of the configuration's screenLayout equal 4 or
     * SCREENLAYOUT_SIZE_LARGE. Any other size value gives false.
     */
    public boolean isTablet(Context context) {
        boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == 4);
        boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
        return (xlarge || large);
    }

    @Override
    public void onSwipeRight() {
        System.out.println("Swiping onSwipeRight");

        if (!RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en")
                && !RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")
                && RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")) {
        }

    }

    @Override
    public void onSwipeDown() {
        System.out.println("Swiping onSwipeDown");
    }

    @Override
    public void onHandOVer() {
        System.out.println("swiping onHandOver . . .");
    }


    @Override
    public void onSwipeLeft() {
        if (RTA.lang == 0) {

        }
    }

    @Override
    public void onSwipeUp() {
        System.out.println("Swiping onSwipeUp");

    }

    /**
     * Service callback for a connection that came back. It acts only while Dashboard1 is the top
     * activity of the front task, found through getRunningTasks. If the offline banner is open
     * (non-zero measured height), it switches the text to the connected string in #00cc00 and, 200
     * ms later, animates the banner's height to 0 over 350 ms. If the banner is already collapsed,
     * it only pins the layout height to 0. The UI work goes through runOnUiThread, so the callback
     * may arrive on any thread.
     */
    @Override
    public void hasInternetConnection() {
        if ("com.cysaria.rtadubai.MainDashboard.Dashboard1".equalsIgnoreCase(((ActivityManager) RTA.dashboard1Activity.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(Integer.MAX_VALUE).get(0).topActivity.getClassName().toString())) {
            if(Internetlinear != null) {
                try {
                    if (Internetlinear.getMeasuredHeight() != 0) {
                        RTA.dashboard1Activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                noInternetConnection.setText(RTA.getContext().getResources().getString(R.string.connected));
                                noInternetConnection.setTextColor(Color.parseColor("#00cc00"));
                                Handler h = new Handler();
                                h.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if(!RTA.isTablet()){
                                            // Phones and tablets collapse from different heights,
                                            // given by AnimationUtils.pxFromDp with 44 and 88 on
                                            // phones and 64 and 120 on tablets.
                                            // hasNoInternetConnection opens the banner to the same
                                            // heights.
                                            AnimationUtils.newInstance().AnimateLayoutHeight(AnimationUtils.pxFromDp(44,88),0, Internetlinear,350);
                                        }
                                        else{
                                            AnimationUtils.newInstance().AnimateLayoutHeight(AnimationUtils.pxFromDp(64,120),0, Internetlinear,350);

                                        }
                                    }
                                } , 200);
                            }
                        });
                    } else {
                        Internetlinear.getLayoutParams().height = 0;
                    }
                } catch (Exception x) {

                }
            }
        }
    }

    /**
     * Opens the offline banner when connectivity is lost, again only while Dashboard1 is top. From
     * a collapsed banner (measured height 0) it sets the no-connection text in white and animates
     * the height from 0 up to the device-type height over 350 ms. If the banner is already open it
     * only resets the text and colour, so repeated failures do not replay the animation. The outer
     * try absorbs failures of the task lookup itself.
     */
    @Override
    public void hasNoInternetConnection() {
        try {
            if ("com.cysaria.rtadubai.MainDashboard.Dashboard1".equalsIgnoreCase(((ActivityManager) RTA.dashboard1Activity.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(Integer.MAX_VALUE).get(0).topActivity.getClassName().toString())) {
                System.out.println("internet : service failure");
                try {
                    if (Internetlinear.getMeasuredHeight() == 0) {
                        System.out.println("internet : getMeasuredHeight = zero");
                        RTA.dashboard1Activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                noInternetConnection.setText(RTA.getContext().getResources().getString(R.string.NoInternetConnection));
                                noInternetConnection.setTextColor(Color.parseColor("#ffffff"));
                                if (!RTA.isTablet()) {
                                    AnimationUtils.newInstance().AnimateLayoutHeight(0, AnimationUtils.pxFromDp(44, 88), Internetlinear, 350);
                                } else {
                                    System.out.println("internet : lines 11");
                                    // tablet behavior
                                    AnimationUtils.newInstance().AnimateLayoutHeight(0, AnimationUtils.pxFromDp(64, 120), Internetlinear, 350);
                                }
                            }
                        });
                    } else {
                        RTA.dashboard1Activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                System.out.println("internet : lines 12");
                                noInternetConnection.setText(RTA.getContext().getResources().getString(R.string.NoInternetConnection));
                                noInternetConnection.setTextColor(Color.parseColor("#ffffff"));
                            }
                        });
                    }
                } catch (Exception x) {
                    System.out.println("internet : lines 13");
                    x.printStackTrace();
                }
            }

        }catch (Exception x){
            System.out.println("internet : lines 14");
            x.printStackTrace();
        }
    }

    /**
     * Restarts UpdateTaxiBookingService with interval 60 and this class's name, but only when
     * Dashboard1 is top. Stopping first means the service starts over with these extras, which are
     * keyed with ConnectionServiceWifi's constants.
     */
    public void CheckSeriveAndActivateit(){
        if ("com.cysaria.rtadubai.MainDashboard.Dashboard1".equalsIgnoreCase(((ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(Integer.MAX_VALUE).get(0).topActivity.getClassName().toString())) {
            System.out.println("Taxi status  , Dashboard1.CheckSeriveAndActivateit , Activate the service updating ");
            try{
                stopService(new Intent(Dashboard1.this, UpdateTaxiBookingService.class));
            }
            catch (Exception ex){
                ex.printStackTrace();
            }
            try {
                System.out.println("taxi_status , it's Dashboard1 , here to activate service . . . ");
                Intent intent = new Intent(Dashboard1.this, UpdateTaxiBookingService.class);
                intent.putExtra(ConnectionServiceWifi.TAG_INTERVAL , 60);
                intent.putExtra(ConnectionServiceWifi.TAG_ACTIVITY_NAME , getClass().getName());
                startService(intent);
            }
            catch (Exception ex){
                ex.printStackTrace();
            }
        }
    }

    /**
     * Hands an updated booking to the taxi page through the static activity reference, only while
     * Dashboard1 is top; otherwise the update is only logged. Any exception on the way is caught
     * and logged.
     */
    @Override
    public void OnBookingUpdateSuccess(Taxi_Booking taxi_booking) {
        System.out.println("Taxi_status on  Dashboard1.OnBookingUpdateSuccess");
        try {
            if ("com.cysaria.rtadubai.MainDashboard.Dashboard1".equalsIgnoreCase(((ActivityManager) RTA.dashboard1Activity.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(Integer.MAX_VALUE).get(0).topActivity.getClassName().toString())) {
                System.out.println("Taxi_status on  Dashboard1.OnBookingUpdateSuccess , here to track the Taxi booking longlat... ");
                ((Dashboard1) RTA.dashboard1Activity).taxi_fra_2.updateServieDashboardDataForThisBooking(taxi_booking);
            }
            else{
                System.out.println("Taxi_status on  Dashboard1.OnBookingUpdateSuccess , it's not the top activity....");
            }
        }
        catch (Exception ex){
            ex.printStackTrace();
            System.out.println("Taxi_status on  Dashboard1.OnBookingUpdateSuccess , Exception happened here ... ");
        }
    }

    @Override
    public void OnBookingUpdateFailure(Taxi_Booking taxi_booking, String error) {
        System.out.println("Taxi_status on  Dashboard1.OnBookingUpdateFailure");
    }

    /**
     * Feeds the phone menu drawer's four tabs: 0 is tablet_profile_language_menu, 1 main_menu_fr,
     * 2 tablet_setting_fra and 3 an info_fra. Any other position also returns the info fragment.
     * Tabs 0 to 2 hand back the instances created in onCreate, which are assigned before this
     * adapter is built.
     */
    private class menuPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Created once per adapter with true passed to its constructor; tab 3 and any out-of-range
         * position share it.
         */
        info_fra info_fragment = new info_fra(true);

        public menuPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int pos) {
            Fragment fragment;
            switch (pos) {
                case 0:
                    fragment = tablet_profile_language_menu;
                    break;
                case 1:
                    fragment = main_menu_fr;
                    break;
                case 2:
                    fragment = tablet_setting_fra;
                    break;
                case 3:
                    fragment = info_fragment;
                    break;
                default:
                    fragment = info_fragment;
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return 4;
        }
    }

    /**
     * Builds the screen in a fixed order. Locale and layout come first, then the stored login and
     * traffic-number state, the connection banner and background services, and the cached parking,
     * fines, license, Salik and nol state. After that come the fragments and drawers, the
     * notification list, the pager pages in tile order, the entry animations and the footer. Later
     * steps need earlier ones: the pages need the fragments, the index fields need RTA.tilesOrder,
     * and the footer needs the adapter. The Intent extras epay and homeReload trigger a refresh or
     * a jump to the dashboard.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A failure inside super.onCreate is swallowed so the rest of the setup still runs.
        try {
            super.onCreate(savedInstanceState);
        }
        catch (Exception ex){

        }
        // Locks the activity to portrait on phones and tablets alike; onConfigurationChanged only
        // reapplies the locale.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Published globally: service callbacks and other classes reach this instance through
        // RTA.dashboard1Activity, and onResume sets it again whenever this activity returns to the
        // front.
        RTA.dashboard1Activity = this;
        // The stored locale is applied before setContentView, so the inflated views use that
        // language's resources.
        RTA.setLocale(getApplicationContext(), RTA.getSharePrefrenceLocale(getApplicationContext()));
        RTA myApplication = (RTA) getApplicationContext();
        myApplication.Dashboard1_activity = this;
        updateFailledTry = false;
        // Tablets inflate a separate layout, and each findViewById below must find its id in
        // whichever layout was chosen. Ids such as main_menu_pager, menu, settings and
        // other_services are looked up only on phones.
        if(RTA.isTablet()){
            setContentView(R.layout.activity_dashboard1_tab);

        }
        else{
            setContentView(R.layout.activity_dashboard1);

        }
        CashUtils.CheckTaxiStatus();
        ApplyConnectionStatus();
        // Must follow setContentView because it looks up the tablet toolbar views.
        Apply_tablet_View();
        sshadow = findViewById(R.id.sshadow);
        static_profile_menu = Tablet_Profile_menu.newInstance();
        static_language_menu = Tablet_language_menu.newInstance();
        // A single holder combining the two static menus. It is page 0 of the phone menu pager,
        // and its profile_pager is switched by locale whenever the menu opens or the menu pager
        // scrolls.
        tablet_profile_language_menu = new Tablet_profile_language_menu(static_language_menu,static_profile_menu);
        tablet_setting_fra = new Tablet_setting_fra();
        settings_fra_static  = tablet_profile_language_menu;
        // The coordinates read once here are kept in latitude and longitude and reused by
        // UpdateMainDashboard each time the dashboard page is selected; nothing in this class
        // reads them again from the tracker.
        GPSTracker gps = new GPSTracker(this);


        latitude =  gps.getLatitude();
        longitude =  gps.getLongitude();
        try {
            System.out.println("latitude : " + latitude);
            System.out.println("longitude : " + longitude);
        } catch (Exception e) {
            e.printStackTrace();
        }


        CashUtils.Update_Parking_Balance();
        CashUtils.CheckNearestZone(latitude,longitude);

        // en, ru and hi count as RTA.lang 0 and every other locale as 1, whereas the page
        // mirroring further down checks for ar exactly.
        if(RTA.getSharePrefrenceLocale(getApplicationContext()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")){
            // English langauge
            RTA.lang = 0;
        }
        else {
            // Arabic language
            RTA.lang = 1;
        }
        RTA.Dashboard_Context = this;

        // Only logs the current time formatted with a +02:00 suffix; nothing else reads
        // TimeStumpStr.
        Date TimeStump = new Date();
        System.out.println("Stump , Time now is " + TimeStump.toString());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'hh:mm:s" , Locale.US);
        String TimeStumpStr = simpleDateFormat.format(TimeStump);
        System.out.println("Stump , the result data is : " + TimeStumpStr +"+02:00");

        // A user counts as logged in when the default preferences hold a non-empty userName_en.
        // The same test picks Refresh_data over Refresh_data_guest in the retry, epay and
        // back-from-web paths.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        if (preferences.getString("userName_en", "").equalsIgnoreCase("")) {
            RTA.loggedin = false;
        } else {
            RTA.loggedin = true;
        }
        // getRunningTasks(...).get(0) is the front task, and its top activity's class name tells
        // whether Dashboard1 itself is showing. That check gates the watch update here and the
        // services and footer further down.
        ActivityManager activityManagers = ((ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningTaskInfo> servicess = activityManagers.getRunningTasks(Integer.MAX_VALUE);
        if ("com.cysaria.rtadubai.MainDashboard.Dashboard1".equalsIgnoreCase(servicess.get(0).topActivity.getClassName().toString())) {
            WatchAPIConnector.init();
            WatchAPIConnector.send_userState();

        }
        // A missing trafficNo preference is written once as u and mirrored into RTA.TFN_found, so
        // later reads find a value.
        SharedPreferences.Editor editor = preferences.edit();
        if (preferences.contains("trafficNo")) {
            RTA.TFN_found = preferences.getString("trafficNo", "u");
            System.out.println("ttt , traffic file number : " + RTA.TFN_found);
        } else {
            System.out.println("ttt , trafficNo not found , init it to : u ");
            editor.putString("trafficNo", "u").commit();
            RTA.TFN_found = "u";
        }
        if (!RTA.isTablet()) {

        }
        taptoretry = (RelativeLayout) findViewById(R.id.taptoretry);
        // Scales from nothing to full size about its own centre over 300 ms. Its listener hides
        // the retry button while it plays and shows it when it ends.
        scalerefesh = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scalerefesh.setDuration(300);
        scalerefesh.setFillAfter(true);
        scalerefesh.setFillBefore(true);
        scalerefesh.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                taptoretry.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                taptoretry.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // Hide the keyboard when touching outside of text fields.
        setupUI(findViewById(R.id.drawer_layout));
        WindowManager wm = getWindowManager();
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;

        final SharedPreferences preferences1 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Retry hides itself and reloads the dashboard as a member or a guest, depending on the
        // stored user name.
        taptoretry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                taptoretry.setVisibility(View.GONE);
                refreshing = false;
                if (!preferences1.getString("userName_en", "").equalsIgnoreCase("")) {
                    dash_fra.Refresh_data();
                } else {
                    dash_fra.Refresh_data_guest();
                }
            }
        });
        Intent Payintent = getIntent();
        // Coming back from a payment with the "epay" extra forces a refresh once the screen has
        // laid out its pages (the home page's view among them), just as tapping retry would.
        if (Payintent.getBooleanExtra("epay", false)) {
            if (taptoretry != null) {
                taptoretry.setVisibility(View.GONE);
            }
            refreshing = false;
            getWindow().getDecorView().post(new Runnable() {
                @Override
                public void run() {
                    if (!preferences1.getString("userName_en", "").equalsIgnoreCase("")) {
                        dash_fra.Refresh_data();
                    } else {
                        dash_fra.Refresh_data_guest();
                    }
                }
            });
        }
        // The service block runs only while Dashboard1 is the front activity. Each service is
        // stopped before it is started, so it starts over with the extras given here.
        ActivityManager activityManager = ((ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningTaskInfo> services = activityManager.getRunningTasks(Integer.MAX_VALUE);
        if ("com.cysaria.rtadubai.MainDashboard.Dashboard1".equalsIgnoreCase(services.get(0).topActivity.getClassName().toString())) {

            // Assigned only in this top-activity branch; the try blocks in hasNoInternetConnection
            // absorb an unassigned banner.
            Internetlinear = (LinearLayout) findViewById(R.id.Internetlinear);

            noInternetConnection = (TextView) findViewById(R.id.noInternetConnection);
            try{
                Internetlinear.setGravity(Gravity.CENTER);
            }
            catch (Exception e){
                e.printStackTrace();
            }
            try{
                noInternetConnection.setTypeface(Fonts.getTypeFace(RTA.getContext(), "metanormal"));
            }
            catch (Exception e){
                e.printStackTrace();
            }

            try{
                stopService(new Intent(Dashboard1.this, ConnectionServiceWifi.class));
            }
            catch (Exception e){
                e.printStackTrace();
            }
            try {
                System.out.println("it's Dashboard1");
                Intent intent = new Intent(Dashboard1.this, ConnectionServiceWifi.class);
                // ConnectionServiceWifi starts here with interval 3. onResume, which follows
                // onCreate, restarts it with interval 6 whichever activity is on top.
                intent.putExtra(ConnectionServiceWifi.TAG_INTERVAL , 3);
                intent.putExtra(ConnectionServiceWifi.TAG_ACTIVITY_NAME , getClass().getName());
                startService(intent);
            }
            catch (Exception e){
                e.printStackTrace();
            }

            try{
                stopService(new Intent(Dashboard1.this, UpdateTaxiBookingService.class));
            }
            catch (Exception e){
                e.printStackTrace();
            }
            try {
                System.out.println("taxi_status , it's Dashboard1 , here to activate service . . . ");
                Intent intent = new Intent(Dashboard1.this, UpdateTaxiBookingService.class);
                // Same start as CheckSeriveAndActivateit: interval 60 and this class's name, keyed
                // with ConnectionServiceWifi's extra names.
                intent.putExtra(ConnectionServiceWifi.TAG_INTERVAL , 60);
                intent.putExtra(ConnectionServiceWifi.TAG_ACTIVITY_NAME , getClass().getName());
                startService(intent);
            }
            catch (Exception e){
                e.printStackTrace();
            }

            try{
                stopService(new Intent(Dashboard1.this, SyncReports.class));
            }
            catch (Exception e){
                e.printStackTrace();
            }
            try {
                System.out.println("taxi_status , it's Dashboard1 , here to activate service . . . ");
                Intent intent = new Intent(Dashboard1.this, SyncReports.class);
                // SyncReports receives 4000 under its own TAG_INTERVAL key, along with this
                // class's name.
                intent.putExtra(SyncReports.TAG_INTERVAL  , 4000);
                intent.putExtra(SyncReports.TAG_ACTIVITY_NAME , getClass().getName());
                startService(intent);
            }
            catch (Exception e){
                e.printStackTrace();
            }





        }
        main_view = (RelativeLayout) findViewById(R.id.main_view);
        // A screen built on this template adds its page, inflated with no parent, to main_view: the page fills
        // main_view over the home page, in the theme's background, and takes the taps meant for it.
        TypedArray theme = obtainStyledAttributes(new int[]{android.R.attr.colorBackground});
        // Falls back to white when the theme has no colorBackground, and the TypedArray is
        // recycled right after it is read.
        final int pageBackground = theme.getColor(0, Color.WHITE);
        theme.recycle();
        main_view.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                // Replacing the layout params discards whatever params the child was added with,
                // so a page always fills main_view whatever size its own root declared.
                child.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                child.setBackgroundColor(pageBackground);
                child.setClickable(true);
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });

        Intent Orientationintent = new Intent(getApplicationContext(),OrientationService.class);
        all_shadow = findViewById(R.id.menu_inner_shadow);
        // Finished parkings are purged before counting, in the same order updateClickParkTile
        // uses, so ended sessions do not mark a vehicle as parked.
        CashUtils.RemoveAllFinishedParking();
        ArrayList<parking_vehicle> Parkedvehicle = CashUtils.GetParkedVehicle();
        SharedPreferences settings_pref = getSharedPreferences("Parking_Location", Context.MODE_PRIVATE);
        String lat = settings_pref.getString("latitude", "0");
        String lng = settings_pref.getString("longitude", "0");
        String locationName = settings_pref.getString("locationName", "0");
        String note = settings_pref.getString("note", "0");
        String floor = settings_pref.getString("floor", "0");
        // A remembered spot makes remember the last parking action. When a vehicle is also parked,
        // the next block overrides parking_last with park, so park wins when both exist.
        if (floor != "0") {
            parking_loc location = new parking_loc(note, floor);
            RTA.remember_location_detail = location;
            RTA.parking_last = "remember";
            RTA.edited = false;
            RTA.remember_location = true;
            RTA.remember_location_detail = location;
        }
        if (Parkedvehicle.size() > 0) {
            RTA.vehicle_parked = true;
            RTA.edited = false;
            RTA.parking_last = "park";
        }
        // Fetches parking zones asynchronously. The result arrives in
        // onRetrieveParkingZonesSuccess, which caches the list, or in
        // onRetrieveParkingZonesFailure, which only logs.
        ClickAndParkModel cap = new ClickAndParkModel(this);
        cap.setClickAndParkDelegate(this);
        System.out.println("parking about to get Parking zones . . .");
        cap.getParkingZones();



        // The home button returns to the dashboard page unless RTA.pager_index already equals the
        // dashboard index. Every page selection sets pager_index to -1, so after a swipe the jump
        // happens. On tablets this listener is replaced further down by the happiness-meter
        // listener.
        home = (RelativeLayout) main_view.findViewById(R.id.home);
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (RTA.pager_index != RTA.index_Dashboard_fra) {
                    pager.setCurrentItem(RTA.index_Dashboard_fra, true);
                    System.out.println("Dashboard1.onCreate,pager select 6");
                }
            }
        });
        // Hidden from the start, and every page selection sets it GONE again.
        home.setVisibility(View.GONE);

        CacheUtils.configureCache(this);
        // Cached fines by plate decide the vehicle page's starting screen. A non-empty list sets
        // vehicle_Fines_found and publishes the list; a missing or empty file leaves the flag
        // false.
        List<Plate_fines> myClassList_fine = (List<Plate_fines>) CacheUtils.readObjectFile(CACHE_FILE_FINES_BY_PLATE, new TypeToken<List<Plate_fines>>() {
        }.getType());
        if (myClassList_fine == null) {
            myClassList_fine = new ArrayList<>();
        }
        CacheUtils.configureCache(this);
        if (myClassList_fine != null) {
            if (myClassList_fine.size() > 0) {
                RTA.vehicle_Fines_found = true;
                RTA.vehicle_Fines_list = (ArrayList<Plate_fines>) myClassList_fine;
            } else {
                RTA.vehicle_Fines_found = false;
            }
        } else {
            RTA.vehicle_Fines_found = false;
        }
        // Passed to the vehicle fragment as its second parameter: 2 when cached fines exist and 0
        // otherwise, matching the screen_number values the page listener sets when the vehicle
        // page is selected.
        final String wanted_vehicle_fragment;
        if (RTA.vehicle_Fines_found) {
            wanted_vehicle_fragment = "2";
        } else {
            wanted_vehicle_fragment = "0";
        }
        // A non-cancellable progress dialog. menuSelected shows it while a jump to fines is
        // pending; it is dismissed when the vehicle page reports done, or in onResume.
        progressDialog = CustomProgressDialog.ctor(this);
        progressDialog.setCancelable(false);
        parking_fra_instance = parking_fra.newInstance("the parking", "");

        // Every page fragment is created once here and kept in a field. The pager, the
        // FragmentSelected aliases, ResetAllHeaders and the service callbacks all work on these
        // same instances.
        dash_fra = MainDashboardFragment.newInstance("FirstFragment, Instance 1", "");
        dash_fra.change_green_title();
        taxi_fra_2 = taxi_fra.newInstance("FourthFragment, Instance 1", "");
        vehicale_fra = vehiacle_fra.newInstance("the fifth_fragment, instance 1", wanted_vehicle_fragment);
        main_menu_fr = new main_menu_fra(true);
        // main_menu_fra must implement onMenuOpen or this cast throws. The same object is shared
        // through RTA.onMenuOpen.
        onMenuOpen = (onMenuOpen) main_menu_fr;
        RTA.onMenuOpen = onMenuOpen;
        driver_fra = Driver_licensing_fra.newInstance("guest", "");
        public_fra = Public_fra.newInstance("guest", "");
        fragmentSelected = driver_fra;
        public_fragmentSelected = public_fra;
        salik_fra = Salik_fra.newInstance("guest", "");
        salik_fragmentSelected = salik_fra;
        favorate_fragment = Favorate_fragment.newInstance();
        favorate_fragment_selected = favorate_fragment;
        RTA.setFra(dash_fra);
        top_bar = (RelativeLayout) findViewById(R.id.top_bar);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // A transparent scrim leaves the content undimmed while a drawer is open; the menu button
        // shows the separate shadow view instead.
        mDrawerLayout.setScrimColor(getResources().getColor(android.R.color.transparent));
        RTA.drawerLayout = mDrawerLayout;

        close_noti = (RelativeLayout) findViewById(R.id.closenotimenu);
        close_noti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close_noti.setVisibility(View.GONE);
                // Drawer gravity 3 is the one notifmenu opens; 5 is the one the menu button opens.
                mDrawerLayout.closeDrawer(3);
            }
        });

        shadowwww = findViewById(R.id.shadowwww);
        empty_notif = (TextView) findViewById(R.id.empty_notif_fake);
        empty_notif_text = (TextView) findViewById(R.id.empty_notif);
        empty_notif_text.setTypeface(Fonts.getTypeFace(getApplicationContext(), "metanormal"));


        parking_fragment_selected = parking_fra_instance;
        taxi_fragment_selected = taxi_fra_2;
        dash_selected = dash_fra;

        // Phone only: the menu drawer carries a four-tab strip over menu_pager. Each tab
        // highlights itself in #f75459, sets the other three to #ee0000 and moves the pager to its
        // page: personal 0, main menu 1, settings 2 and info 3.
        if (!RTA.isTablet()) {
            menu_pager = (NonSwipeableViewPager) findViewById(R.id.main_menu_pager);
            menu_pager.setAdapter(new menuPagerAdapter(getSupportFragmentManager()));
            // An offscreen limit of 3 keeps all four menu pages alive at once, so switching tabs
            // does not recreate them.
            menu_pager.setOffscreenPageLimit(3);
            main_menu = (RelativeLayout) findViewById(R.id.main_menu);
            personal_menu = (RelativeLayout) findViewById(R.id.personal_menu);
            settings = (RelativeLayout) findViewById(R.id.settings);
            info = (RelativeLayout) findViewById(R.id.other_services);
            personal_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    personal_menu.setBackgroundColor(Color.parseColor("#f75459"));
                    main_menu.setBackgroundColor(Color.parseColor("#ee0000"));
                    info.setBackgroundColor(Color.parseColor("#ee0000"));
                    settings.setBackgroundColor(Color.parseColor("#ee0000"));
                    menu_pager.setCurrentItem(0);
                }
            });
            main_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    personal_menu.setBackgroundColor(Color.parseColor("#ee0000"));
                    main_menu.setBackgroundColor(Color.parseColor("#f75459"));
                    info.setBackgroundColor(Color.parseColor("#ee0000"));
                    settings.setBackgroundColor(Color.parseColor("#ee0000"));
                    menu_pager.setCurrentItem(1);
                }
            });
            settings.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    personal_menu.setBackgroundColor(Color.parseColor("#ee0000"));
                    main_menu.setBackgroundColor(Color.parseColor("#ee0000"));
                    info.setBackgroundColor(Color.parseColor("#ee0000"));
                    settings.setBackgroundColor(Color.parseColor("#f75459"));
                    menu_pager.setCurrentItem(2);
                }
            });
            info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    personal_menu.setBackgroundColor(Color.parseColor("#ee0000"));
                    main_menu.setBackgroundColor(Color.parseColor("#ee0000"));
                    info.setBackgroundColor(Color.parseColor("#f75459"));
                    settings.setBackgroundColor(Color.parseColor("#ee0000"));

                    menu_pager.setCurrentItem(3);
                }
            });

            // While the menu pager scrolls, the profile pager is kept on page 0 for en, ru and hi
            // and on page 1 for any other locale. The menu button and the drawer-open callback
            // make the same choice.
            menu_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    try{
                        if(RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")){
                            // English langauge
                            tablet_profile_language_menu.profile_pager.setCurrentItem(0);

                        }
                        else {
                            // Arabic language
                            tablet_profile_language_menu.profile_pager.setCurrentItem(1);
                        }
                    }
                    catch(Exception ex){
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onPageSelected(int position) {
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }
        /*================== Driver's License ===================*/
        CashUtils.CheckVehicles();
        // CheckVehicles runs before the cached licenses are read. The last entry of the license
        // list is the one whose expiry is tracked, and an empty list clears driver_license_expire.
        ArrayList<DriverDetialsByTrafficNoEntity> Licnse = CashUtils.GetLicenses();
        if (Licnse.size() > 0) {
            String getExpiryDate = Licnse.get(Licnse.size() - 1).getExpiryDate().toString();

            RTA.driver_license_expire = true;
            Calendar expire = DateToCalendar(Licnse.get(Licnse.size() - 1).getExpiryDate());

            Calendar todayy = Calendar.getInstance();
            // Both dates are compared at midnight. For today the 10th and expiry the 3rd,
            // daysBetween gives -7; today is after expiry, so driver_license_expire_future is
            // false and driver_license_expire_days stores 7. An expiry later this week gives a
            // positive count and true. driver_license_expire is set for any non-empty list,
            // expired or not.
            Days days = Days.daysBetween(CalendarToTime(todayy), CalendarToTime(expire));
            if (todayy.after(expire)) {
                RTA.driver_license_expire_future = false;
            } else {
                RTA.driver_license_expire_future = true;
            }
            RTA.driver_license_expire_days = AbsoluteValue(days.getDays());
        } else {
            RTA.driver_license_expire = false;
        }

        /*================== Salik ===================*/
        CacheUtils.configureCache(this);
        List<SalikItem> myClassList = (List<SalikItem>) CacheUtils.readObjectFile(CACHE_FILE_SALIKS, new TypeToken<List<SalikItem>>() {
        }.getType());
        // The Salik state is set only when the cache has items, and the latest item is the last
        // one. A missing or empty file leaves the flags as they were here, while the page
        // listener's reread clears them when it finds an empty list.
        if (myClassList != null && myClassList.size() > 0) {
            CacheUtils.configureCache(this);
            RTA.salik_balanse_found = true;
            RTA.salik_items_list = myClassList;
            RTA.salik_item = myClassList.get(myClassList.size() - 1);
            RTA.edited = false;
        }
        /*================== Salik loaded from Cash ===================*/
        /*================== Nol Card ===================*/
        CacheUtils.configureCache(this);
        List<NOLItem> list = (List<NOLItem>) CacheUtils.readObjectFile(CACHE_FILE_NOLS, new TypeToken<List<NOLItem>>() {
        }.getType());
        if (list == null) {
            list = new ArrayList<>();
        }
        // A non-empty nol cache replaces the contents of RTA.my_nols_cards. A known nearest
        // station also sets nol_card_found, even without cards.
        if (list.size() > 0) {
            RTA.my_nols_cards.clear();
            RTA.my_nols_cards.addAll(list);
            RTA.nol_card_found = true;
        } else {
            RTA.nol_card_found = false;
        }
        if (RTA.nearest_station != null) {
            RTA.nol_card_found = true;
        }
        // Two reads: GetNotificatios gives the new ones counted on the badge, and
        // GetNotificatios_main gives the full list shown. The full list is reversed from cache
        // order, and each later reread reverses it the same way, so positions in the click and
        // delete handlers match what is shown.
        noti_listview = (SwipeMenuListView) findViewById(R.id.notification_listView);
        ArrayList<Notification_item> NewNotification = CashUtils.GetNotificatios();
        notification_entities = CashUtils.GetNotificatios_main();
        Collections.reverse(notification_entities);
        if (notification_entities.size()>0) {
            empty_notif_text.setVisibility(View.GONE);
        } else {
            empty_notif_text.setVisibility(View.VISIBLE);
        }
        final RelativeLayout close_menu_lay = (RelativeLayout) findViewById(R.id.menu_complete);
        // Touching the menu_complete area closes the menu drawer; returning false lets the touch
        // continue to the views beneath.
        close_menu_lay.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mDrawerLayout.closeDrawer(5);
                return false;
            }
        });
        adapter = new Notification_list_adapter(getApplicationContext(), notification_entities);
        noti_listview.setAdapter(adapter);
        // Every row gets one swipe action, a delete button 108 dp wide, which reaches the
        // menu-item listener as index 0.
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem openItem = new SwipeMenuItem(
                        getApplicationContext());
                openItem.setBackground(new ColorDrawable(Color.parseColor("#ff565e")));
                openItem.setWidth((int) pxFromDp(Dashboard1.this, 108));
                openItem.setTitle(getResources().getString(R.string.delete));
                openItem.setFont("metanormal");
                openItem.setTitleSize(18);
                openItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(openItem);
            }
        };
        notifbubble = (ImageView) findViewById(R.id.notifbubble);
        notification_counter = (TextView) findViewById(R.id.notification_counter);
        numberofnotifications = (TextView) findViewById(R.id.numofnotification);
        // numofnotification shows the total stored, while notification_counter and the bubble show
        // only the new ones. The counter stays hidden when there are none.
        if (notification_entities.size() > 0) {
            numberofnotifications.setVisibility(View.VISIBLE);
        } else {
            numberofnotifications.setVisibility(View.INVISIBLE);
        }
        if (NewNotification.size() > 0) {
            notification_counter.setVisibility(View.VISIBLE);
            notification_counter.setText("" + NewNotification.size());
            notification_counter.setVisibility(View.VISIBLE);
            notifbubble.setVisibility(View.VISIBLE);
        } else {
            notification_counter.setVisibility(View.INVISIBLE);
        }
        numberofnotifications.setTypeface(Fonts.getTypeFace(getApplicationContext(), "rcr"));
        numberofnotifications.setText("" + notification_entities.size());
        noti_listview.setMenuCreator(creator);

// listener item click event
        noti_listview.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                switch (index) {
                    case 0:
                        // delete
                        try {
                            // Deletes the stored item by object first, then the same position from
                            // the local list. The adapter is then refilled from a fresh, reversed
                            // read of the cache, so the local list and the display agree.
                            CashUtils.DeleteNotificationItem(notification_entities.get(position));
                            notification_entities.remove(position);
                            System.out.println("push , the list items is position " + position);
                            // The badge and bubble are hidden after any delete, whether or not new
                            // notifications remain.
                            notification_counter.setVisibility(View.INVISIBLE);
                            notifbubble.setVisibility(View.GONE);
                            if(notification_entities.size()>0){
                                empty_notif_text.setVisibility(View.GONE);
                                numberofnotifications.setVisibility(View.VISIBLE);

                            }
                            else{
                                empty_notif_text.setVisibility(View.VISIBLE);
                                numberofnotifications.setVisibility(View.INVISIBLE);
                            }

                            numberofnotifications.setText("" + notification_entities.size() + "");

                            ArrayList<Notification_item> items = CashUtils.GetNotificatios_main();
                            Collections.reverse(items);
                            adapter.setNotifications(items);
                            adapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
                // Returning false lets the swipe menu close after the action.
                return false;
            }
        });

        noti_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> a, View v, int position, long id) {
                // Reads and reverses the cache again instead of using notification_entities, so
                // position refers to the same order the adapter shows.
                ArrayList<Notification_item> items = CashUtils.GetNotificatios_main();
                Collections.reverse(items);
                Notification_item current_Notification = items.get(position);
                // The stored form data names a notification type and carries an inner object whose
                // string form is passed on. nol opens TopUpNol, salik Top_up_salik, fines_guest
                // and loggedin_fines open View_fines_pay with plate true and false, and
                // uservehicle and guestvehicle open Renew_registration. license opens
                // Renew_license and parking opens click_add. Other types do nothing, and null form
                // data is only logged.
                Notification_formData data = NotificationJsonUtils.GetNotificationFormData(current_Notification.getFormData());


                if (data != null) {
                    System.out.println("Notification , the notification type " + data.getNotificationType() + " , data is : " + data.getInnerObject());
                    if (data.getNotificationType().equalsIgnoreCase("nol")) {
                        Intent i = new Intent(Dashboard1.this, TopUpNol.class);
                        i.putExtra("notificationForm", data.getInnerObjectString());
                        startActivity(i);
                        overridePendingTransition(R.anim.bottom_in, R.anim.slide_up);
                    } else if (data.getNotificationType().equalsIgnoreCase("salik")) {
                        Intent i = new Intent(Dashboard1.this, Top_up_salik.class);
                        i.putExtra("salik_form", data.getInnerObjectString());
                        startActivity(i);
                        overridePendingTransition(R.anim.bottom_in, R.anim.slide_up);
                    } else if (data.getNotificationType().equalsIgnoreCase("fines_guest")) {
                        Intent i = new Intent(Dashboard1.this, View_fines_pay.class);
                        i.putExtra("notificationForm", data.getInnerObjectString());
                        i.putExtra("plate", true);
                        startActivity(i);
                        overridePendingTransition(R.anim.bottom_in, R.anim.slide_up);
                    } else if (data.getNotificationType().equalsIgnoreCase("loggedin_fines")) {
                        Intent i = new Intent(Dashboard1.this, View_fines_pay.class);
                        i.putExtra("notificationForm", data.getInnerObjectString());
                        i.putExtra("plate", false);
                        startActivity(i);
                        overridePendingTransition(R.anim.bottom_in, R.anim.slide_up);
                    } else if (data.getNotificationType().equalsIgnoreCase("uservehicle")) {
                        Intent i = new Intent(Dashboard1.this, Renew_registration.class);
                        i.putExtra("notificationForm", data.getInnerObjectString());
                        startActivity(i);
                        overridePendingTransition(R.anim.bottom_in, R.anim.slide_up);
                    } else if (data.getNotificationType().equalsIgnoreCase("guestvehicle")) {
                        Intent i = new Intent(Dashboard1.this, Renew_registration.class);
                        i.putExtra("notificationForm", data.getInnerObjectString());
                        startActivity(i);
                        overridePendingTransition(R.anim.bottom_in, R.anim.slide_up);
                    } else if (data.getNotificationType().equalsIgnoreCase("license")) {
                        Intent i = new Intent(Dashboard1.this, Renew_license.class);
                        i.putExtra("notificationForm", data.getInnerObjectString());
                        startActivity(i);
                        overridePendingTransition(R.anim.bottom_in, R.anim.slide_up);
                    } else if (data.getNotificationType().equalsIgnoreCase("parking")) {
                        // A parking notification opens the extend flow only when the vehicle still
                        // has available zones. Otherwise a selected zone containing C, D or F gets
                        // the noMoreExtension message and any other zone gets
                        // noMoreExtension_forThis. A null zone throws into the catch, which falls
                        // back to noMoreExtension.
                        parking_vehicle vehicle = NotificationJsonUtils.GetParkng(data.getInnerObjectString());
                        if (vehicle.getAvailableZones() != null && vehicle.getAvailableZones().size() != 0) {
                            System.out.println("SD_nearest , here 5");
                            Intent i = new Intent(Dashboard1.this, click_add.class);
                            System.out.println("CLick add , palte is " + vehicle.getPlate_number());
                            i.putExtra("extend", vehicle.getPlate_number());
                            i.putExtra("extend_source", vehicle.getPLateSourceid());
                            startActivity(i);
                            overridePendingTransition(R.anim.bottom_in, R.anim.slide_up);
                        } else{
                            try {
                                if (vehicle.getZone_selected().contains("C") || vehicle.getZone_selected().contains("D") || vehicle.getZone_selected().contains("F")) {
                                    PopUp.uiShowError_Portraite(Dashboard1.this, getResources().getString(R.string.sorry), getResources().getString(R.string.noMoreExtension));
                                } else {
                                    PopUp.uiShowError_Portraite(Dashboard1.this, getResources().getString(R.string.sorry), getResources().getString(R.string.noMoreExtension_forThis));
                                }
                            }
                            catch (Exception e){
                                PopUp.uiShowError_Portraite(Dashboard1.this, getResources().getString(R.string.sorry), getResources().getString(R.string.noMoreExtension));
                            }
                        }
                    }

                } else {
                    System.out.println("notification item form data is null ");
                }
            }
        });
        garbage = (RelativeLayout) findViewById(R.id.garbage);

        // Clear-all deletes every stored notification and empties the local list. It then refills
        // the adapter from the now empty cache and resets the total count, the new-count badge,
        // the bubble and the empty-list message.
        garbage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                CashUtils.DeleteAllNotificationItem();
                notification_entities.removeAll(notification_entities);
                numberofnotifications.setText("0");
                numberofnotifications.setVisibility(View.INVISIBLE);
                ArrayList<Notification_item> items = CashUtils.GetNotificatios_main();
                Collections.reverse(items);
                adapter.setNotifications(items);
                adapter.notifyDataSetChanged();

                // Setting the same adapter again makes the list rebuild its rows after the change
                // above.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        noti_listview.setAdapter(adapter);
                    }
                });
                empty_notif_text.setVisibility(View.VISIBLE);
                notification_counter.setVisibility(View.INVISIBLE);
                notifbubble.setVisibility(View.GONE);


            }
        });
        final AlphaAnimation closealpha = new AlphaAnimation(0, 1);
        closealpha.setFillAfter(true);
        closealpha.setDuration(370);
        closealpha.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // On tablets the home button opens the happiness meter with request 56 when online,
        // replacing the page-jump listener set earlier. onMenuChange(true) shows the overlay until
        // onActivityResult clears it. Offline it shows an error popup with an empty title and
        // message.
        if(RTA.isTablet()){
            home.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ConnectionUtils.isOnline()) {
                        // here tablet happiness meter
                        Intent intent = new Intent(Dashboard1.this, HappinessMeterActivity.class);
                        startActivityForResult(intent, 56);
                        overridePendingTransition(R.anim.bottom_in, R.anim.defff);
                        onMenuChange(true);
                    } else {
                        PopUp.uiShowError_Portraite(Dashboard1.this, "", "");
                    }
                }
            });

        }
        left_menu = (RelativeLayout) findViewById(R.id.left_drawer);


        righ_menu = (RelativeLayout) findViewById(R.id.right_drawer);
        // Touches on the right drawer are consumed, and its parent is asked not to intercept them,
        // so they neither reach the page behind nor get taken by the drawer layout as a drag.
        righ_menu.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                righ_menu.getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            }
        });
        shadow = findViewById(R.id.shadow);
        // The shadow overlay consumes every touch, so nothing behind it reacts while a menu or
        // popover is open.
        shadow.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //TO disable scrolling a ScrollView
                v.getParent().getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            }
        });

        // Locked closed: users cannot swipe a drawer open, and drawers open only through the
        // openDrawer calls from notifmenu and the menu button.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        final LayoutInflater systemService = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {


            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // The listener tells the drawers apart by view id: left_drawer is the notification
                // drawer, and any other drawer is treated as the menu drawer.
                int i = drawerView.getId();

                if (i == left_menu.getId()) {
                    GTM manager = GTM.newInstance(Dashboard1.this);
                    System.out.println("Opennnnnnnnnnnnnnnnned "   );
                    manager.Push_Notification_Navigator("Notification");
//    add the old notifications
                    CashUtils.setOldNotifications();
                    // here update notification
                    try {
                        ArrayList<Notification_item> NewNotifications = CashUtils.GetNotificatios_main();

                        if (NewNotifications.size() > 0) {
                            empty_notif_text.setVisibility(View.GONE);
                        } else {
                            empty_notif_text.setVisibility(View.VISIBLE);

                        }
                    }
                    catch (Exception ex){
                        ex.printStackTrace();
                    }

                } else {
                    // here setting langauge profile menu
                    try{
                        if(RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")){
                            // English langauge
                            tablet_profile_language_menu.profile_pager.setCurrentItem(0);

                        }
                        else {
                            // Arabic language
                            tablet_profile_language_menu.profile_pager.setCurrentItem(1);
                        }
                    }
                    catch(Exception ex){
                        ex.printStackTrace();
                    }
                }
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                // Closing either drawer hides close_noti, and closing the notification drawer also
                // hides the new-count badge. Closing the menu drawer updates the tiles once if
                // RTA.dataClear was set, tells the menu it closed, resets the tab strip to the
                // main-menu tab and hides the shadow the menu button showed.
                close_noti.setVisibility(View.GONE);
                System.out.println("Opennnnnnnnnnnnnnnnned closed"   );
                int i = drawerView.getId();
                if (i == left_menu.getId()) {
                    // here update notification
                    try {
                        notifbubble.setVisibility(View.GONE);
                        notification_counter.setVisibility(View.GONE);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    if (RTA.dataClear) {
                        RTA.dataClear = false;
                        try {
                            Log.d("Dashboard1", "for MainDashboardFragment onDrawerClosed: ");
                            dash_fra.updateTiles();
                            RTA.nol_card_found = false;
                            RTA.tiles_animation = false;
                        } catch (Exception e) {
                        }
                    }
                    onMenuOpen.menuOpen(false);
                    main_menu.performClick();
                    shadow.setVisibility(View.GONE);

                }
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

        // Page 0 is favorites and page 1 the dashboard; the tile loop appends one page per tile at
        // index j + 2.
        pager = (ViewPager) findViewById(R.id.pager);
        RTA.index_favorate_fra = 0;
        RTA.index_Dashboard_fra = 1;


        serviceDashboard.add(favorate_fragment);
        serviceDashboard.add(dash_fra);
        // Uses the cached tile order when there is one, else the default SALIK, PARKING, DRIVER,
        // VEHICLES, PUBLIC_TRANSPORT, TAXI. With the default order the pages are salik 2, parking
        // 3, driver 4, vehicles 5, public transport 6 and taxi 7.
        ArrayList<Integer> tilesObject = CashUtils.getTilesOrder2();
        if (tilesObject != null && tilesObject.size() > 0) {
            RTA.tilesOrder = tilesObject;
        } else {
            RTA.tilesOrder = new ArrayList<>();
            RTA.tilesOrder.add(TileId.SALIK);
            RTA.tilesOrder.add(TileId.PARKING);
            RTA.tilesOrder.add(TileId.DRIVER);
            RTA.tilesOrder.add(TileId.VEHICLES);
            RTA.tilesOrder.add(TileId.PUBLIC_TRANSPORT);
            RTA.tilesOrder.add(TileId.TAXI);
        }
        for (int j = 0; j < RTA.tilesOrder.size(); j++) {
            if (RTA.tilesOrder.get(j) == TileId.SALIK) {
                RTA.index_salic_fra = j + 2;
                serviceDashboard.add(salik_fra);
            } else if (RTA.tilesOrder.get(j) == TileId.PARKING) {
                RTA.index_parking_fra = j + 2;
                serviceDashboard.add(parking_fra_instance);
            } else if (RTA.tilesOrder.get(j) == TileId.DRIVER) {
                RTA.index_driver_fra = j + 2;
                serviceDashboard.add(driver_fra);
            } else if (RTA.tilesOrder.get(j) == TileId.VEHICLES) {
                RTA.index_vehicle_fra = j + 2;
                serviceDashboard.add(vehicale_fra);
            } else if (RTA.tilesOrder.get(j) == TileId.PUBLIC_TRANSPORT) {
                RTA.index_public_fra = j + 2;
                serviceDashboard.add(public_fra);
            } else if (RTA.tilesOrder.get(j) == TileId.TAXI) {
                RTA.index_taxi_fra = j + 2;
                serviceDashboard.add(taxi_fra_2);
            }
        }

        // Arabic layout shows the pages in reverse order
        if (RTA.getSharePrefrenceLocale(this).equalsIgnoreCase("ar")) {
            Collections.reverse(serviceDashboard);
            // Reversing an eight-page list moves page k to 7 - k, so a tile first placed at j + 2
            // ends at 7 - j - 2, with favorites at 7 and the dashboard at 6. With the default
            // order salik lands on 5 and taxi on 0. The formula holds when the list has exactly
            // eight pages: the two fixed pages plus six tiles.
            for (int j = 0; j < RTA.tilesOrder.size(); j++) {
                if (RTA.tilesOrder.get(j) == TileId.SALIK) {
                    RTA.index_salic_fra = 7 - j - 2;
                } else if (RTA.tilesOrder.get(j) == TileId.PARKING) {
                    RTA.index_parking_fra = 7 - j - 2;
                } else if (RTA.tilesOrder.get(j) == TileId.DRIVER) {
                    RTA.index_driver_fra = 7 - j - 2;
                } else if (RTA.tilesOrder.get(j) == TileId.VEHICLES) {
                    RTA.index_vehicle_fra = 7 - j - 2;
                } else if (RTA.tilesOrder.get(j) == TileId.PUBLIC_TRANSPORT) {
                    RTA.index_public_fra = 7 - j - 2;
                } else if (RTA.tilesOrder.get(j) == TileId.TAXI) {
                    RTA.index_taxi_fra = 7 - j - 2;
                }
                // Set inside the loop, so these two indices take their mirrored values only when
                // tilesOrder has at least one entry.
                RTA.index_favorate_fra = 7;
                RTA.index_Dashboard_fra = 6;

            }
        }

        // The six tiles' grid positions on the dashboard are fixed at 0 to 5 on phones and tablets
        // alike, whatever RTA.tilesOrder says.
        if(RTA.isTablet()){
            RTA.grid_index_Salik = 0;
            RTA.grid_index_parking = 1;
            RTA.grid_index_driver = 2;
            RTA.grid_index_vehicle = 3;
            RTA.grid_index_public = 4;
            RTA.grid_index_taxi  = 5;

        }
        else{
            RTA.grid_index_Salik = 0;
            RTA.grid_index_parking = 1;
            RTA.grid_index_driver = 2;
            RTA.grid_index_vehicle = 3;
            RTA.grid_index_public = 4;
            RTA.grid_index_taxi  = 5;
        }

        dash_pager_adapter = new MyPagerAdapter(getSupportFragmentManager(), serviceDashboard);

        pager.setAdapter(dash_pager_adapter);
        indicator = (CirclePageIndicator) findViewById(R.id.indicator);
        indicator.setViewPager(pager);

        RTA application = (RTA) getApplication();
        // With the default six tiles there are eight pages, so a limit of 7 keeps every page's
        // fragment alive. ResetAllHeaders and the page listener touch the views of pages that are
        // not current.
        pager.setOffscreenPageLimit(7);
        // Starts on the dashboard: page 6 in the mirrored Arabic order and page 1 otherwise.
        if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ar")) {
            pager.setCurrentItem(6);
            System.out.println("Dashboard1.onCreate,pager select 0");
        } else {
            pager.setCurrentItem(1);
            System.out.println("Dashboard1.onCreate,pager select 1");
        }

        dash_fra.change_green_title();
        // Runs on every page change. It rebuilds the footer for the new position, consumes a
        // pending RTA.refresh_data, sets pager_index to -1 and rereads the Salik cache. For each
        // service page it calls onSelect(true) on the current page and onSelect(false) on the
        // rest, choosing the current page's view from the RTA flags. On the dashboard page it
        // starts UpdateMainDashboard, whose onPostExecute calls dash_selected.onSelect(true).
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                try{
                    System.out.println("track , init footer : 5 selected is " + position);
                    FooterController.newInstance(Dashboard1.this, findViewById(R.id.drawer_layout), dash_pager_adapter, position).SetUpView_pager();
                }
                catch (Exception ex){
                    ex.printStackTrace();
                }
                try {
                    // While the dashboard's jelly refresh is running on the dashboard page, the
                    // indicator stays hidden. In any other case it is shown and faded to full
                    // opacity over 200 ms.
                    if (dash_fra.jellyLayout.isRefreshing() && position == RTA.index_Dashboard_fra) {
                        indicator.setVisibility(View.GONE);
                    } else {
                        indicator.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                indicator.animate().alpha(1).setDuration(200);
                System.out.println("dashboard page selected : " + position);
                System.out.println("dashboard refresh  : " + RTA.refresh_data);
                // A pending refresh request reloads the dashboard data whichever page was
                // selected, and is cleared so it runs once.
                if (RTA.refresh_data) {
                    taptoretry.setVisibility(View.GONE);
                    refreshing = false;
                    System.out.println("dashboard1 refresh data called .....");
                    dash_fra.Refresh_data();
                    System.out.println("login user refresh data . . .");
                    RTA.refresh_data = false;
                }

                // -1 stops onStart from restoring a remembered page and makes the home button's
                // test pass on any page.
                RTA.pager_index = -1;

                // Driver page: a non-null black-points list picks license_expired_without when it
                // has entries and guest when it is empty. A null list leaves the view as it is.
                if (position == RTA.index_driver_fra) {
                    if (RTA.blackPoints != null) {
                        if (RTA.blackPoints.size() > 0) {
                            driver_fra.changeView("license_expired_without");
                        } else {
                            driver_fra.changeView("guest");
                        }
                    }
                    fragmentSelected.onSelect(true);
                } else {
                    fragmentSelected.onSelect(false);
                }
                if (position == RTA.index_favorate_fra) {
                    //        for Favorate fragment
                    favorate_fragment_selected.onSelect(true);

                } else {
                    favorate_fragment_selected.onSelect(false);
                }

                // Public transport page: it shows the mixes view when there are nol cards or
                // nearby stations and guest otherwise, and mParam1 records the choice.
                if (position == RTA.index_public_fra) {
                    public_fragmentSelected.onSelect(true);
                    if (RTA.my_nols_cards.size() > 0) {
                        public_fra.changeView("mixes");
                        public_fra.mParam1 = "mixes";
                    } else if (RTA.nearest_station_list.size() > 0) {
                        public_fra.changeView("mixes");
                        public_fra.mParam1 = "mixes";
                    } else {
                        public_fra.changeView("guest");
                        public_fra.mParam1 = "guest";
                    }
                } else {
                    public_fragmentSelected.onSelect(false);
                }
                // The Salik cache is reread on every page change. A non-empty list refreshes the
                // latest item, an empty list clears the Salik state and a missing file changes
                // nothing.
                CacheUtils.configureCache(Dashboard1.this);
                List<SalikItem> myClassList = (List<SalikItem>) CacheUtils.readObjectFile(CACHE_FILE_SALIKS, new TypeToken<List<SalikItem>>() {
                }.getType());
                if (myClassList != null) {
                    if (myClassList.size() > 0) {
                        CacheUtils.configureCache(Dashboard1.this);
                        RTA.salik_balanse_found = true;
                        RTA.salik_items_list = myClassList;
                        RTA.salik_item = myClassList.get(myClassList.size() - 1);
                        RTA.edited = false;
                    } else {
                        RTA.salik_balanse_found = false;
                        RTA.salik_items_list = null;
                        RTA.edited = true;
                    }

                }




                if (position == RTA.index_salic_fra) {
                    if (RTA.salik_balanse_found) {
                        salik_fra.ChangeView("salik_charged");
                    } else {
                        salik_fra.ChangeView("guest");
                    }
                    salik_fragmentSelected.onSelect(true);
                } else {
                    salik_fragmentSelected.onSelect(false);
                }
                // Parking page: its view is chosen 750 ms after the task's post-execute by
                // UpdateParkingDashboard.
                if (position == RTA.index_parking_fra) {
                    //            for Parking fragment
                    parking_fra_instance.onSelect(true);
                    new UpdateParkingDashboard().execute();
                } else {
                    parking_fra_instance.onSelect(false);

                }
                if (position == RTA.index_taxi_fra) {
                    //        for taxi fragment
                    taxi_fragment_selected.onSelect(true);
                    taxi_fra_2.CheckAndUpdateServiceDashboard();
                } else {
                    taxi_fragment_selected.onSelect(false);

                }
                // Vehicle page: go_to_fines returns whether a pending jump to fines completed, and
                // a true result dismisses the progress dialog menuSelected showed. Found fines or
                // user vehicles pick the fines view with screen_number 2; otherwise the guest view
                // with 0.
                if (position == RTA.index_vehicle_fra) {
                    GTM.newInstance(Dashboard1.this).TrackScreen("Vehicles & Fines");
                    boolean done = vehicale_fra.go_to_fines();
                    if (done && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    if (RTA.vehicle_Fines_found || RTA.User_Vehicles_Found) {
                        vehicale_fra.changeView("fines");
                        vehiacle_fra.screen_number = 2;
                    } else {
                        vehicale_fra.changeView("guest");
                        vehiacle_fra.screen_number = 0;
                    }
                    vehicale_fra.onSelect(true);
                } else {
                    vehicale_fra.onSelect(false);
                }

                // Dashboard page: the tiles update at once, then UpdateMainDashboard refreshes the
                // cached parking and nol state off the main thread.
                if (position == RTA.index_Dashboard_fra) {
                    home.setVisibility(View.GONE);
                    try {
                        Log.d("Dashboard1", "for MainDashboardFragment onPageSelected: ");
                        dash_fra.updateTiles();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    new UpdateMainDashboard().execute();
                } else {
                    home.setVisibility(View.GONE);
                    dash_selected.onSelect(false);
                }
                if (position == RTA.index_favorate_fra) {
                    //        for Favorate fragment

                    favorate_fragment_selected.onSelect(true);

                } else {

                    favorate_fragment_selected.onSelect(false);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                Pager_State = state;

                // When scrolling settles, ResetAllHeaders shows every page's title and next-page
                // labels again.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    ResetAllHeaders();

                }
            }
        });
        // The entry animations run as a chain. The top bar slides down from 54 dp above over 800
        // ms. When it ends, the notification button slides in from 40 dp to the left and, on
        // phones, the menu button from 43 dp to the right, each over 370 ms. The pager is revealed
        // and dash_fra is told the entry finished when the menu animation ends on phones, or when
        // the top-bar animation ends on tablets.
        final TranslateAnimation anim1 = new TranslateAnimation(0, 0, -pxFromDp(this, 54), pxFromDp(this, 0));
        anim1.setFillAfter(true);
        anim1.setDuration(800);
        anim1.setInterpolator(new AccelerateInterpolator());
        // The listener set further down still fires, because the animation starts only when the
        // view next draws, after onCreate has returned.
        top_bar.startAnimation(anim1);
        notifmenu = (FrameLayout) findViewById(R.id.notifmenu);
        ring = (ImageView) findViewById(R.id.notifring);

        final TranslateAnimation anim2 = new TranslateAnimation(pxFromDp(this, -40), 0, 0, 0);
        anim2.setFillAfter(true);
        anim2.setDuration(370);
        anim2.setInterpolator(new AccelerateInterpolator());

        // Phone-only menu button. It opens menu drawer 5, tells the menu it is open, puts the main
        // menu's own pager on 0 and the profile pager on its locale page, shows the shadow and
        // selects the personal tab, page 0 of menu_pager.
        if (!RTA.isTablet()) {
            menu = (RelativeLayout) findViewById(R.id.menu);
            menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    System.out.println("drawar , right open  nnnnn");
                    mDrawerLayout.openDrawer(5);
                    onMenuOpen.menuOpen(true);

                    if (main_menu_fr != null) {
                        if (((main_menu_fra) main_menu_fr).pager != null) {
                            ((main_menu_fra) main_menu_fr).pager.setCurrentItem(0);
                        }
                    }
                    shadow.setVisibility(View.VISIBLE);
                    // here setting langauge profile menu
                    try{
                        if(RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")){
                            // English langauge
                            tablet_profile_language_menu.profile_pager.setCurrentItem(0);

                        }
                        else {
                            // Arabic language
                            tablet_profile_language_menu.profile_pager.setCurrentItem(1);
                        }
                    }
                    catch(Exception ex){
                        ex.printStackTrace();
                    }
                    personal_menu.setBackgroundColor(Color.parseColor("#f75459"));
                    main_menu.setBackgroundColor(Color.parseColor("#ee0000"));
                    info.setBackgroundColor(Color.parseColor("#ee0000"));
                    settings.setBackgroundColor(Color.parseColor("#ee0000"));
                    menu_pager.setCurrentItem(0);
                }
            });
        }
        // Opens notification drawer 3 and shows close_noti, whose tap closes it again.
        notifmenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("drawar , left open  nnnnn");
                mDrawerLayout.openDrawer(3);
                close_noti.setVisibility(View.VISIBLE);
            }
        });

        final TranslateAnimation anim3 = new TranslateAnimation(pxFromDp(this, 43), 0, 0, 0);
        anim3.setFillAfter(true);
        anim3.setDuration(370);
        anim3.setInterpolator(new AccelerateInterpolator());

        anim3.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (!RTA.isTablet()) {
                    menu.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                pager.setVisibility(View.VISIBLE);
                // MainDashboardFragment must implement endanimation or this cast throws.
                endanim = (endanimation) dash_fra;
                endanim.onAnimationEnd(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        anim2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                ring.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        anim1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                top_bar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                notifmenu.startAnimation(anim2);
                if (!RTA.isTablet()) {
                    menu.startAnimation(anim3);
                }
                else{
                    pager.setVisibility(View.VISIBLE);
                    endanim = (endanimation) dash_fra;
                    endanim.onAnimationEnd(true);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // Reuses the task list read in the service block. The footer is set up here only when
        // Dashboard1 is top, and Footersetupdone stops onResume from repeating it. In Arabic the
        // footer uses the current page, otherwise page 1.
        if ("com.cysaria.rtadubai.MainDashboard.Dashboard1".equalsIgnoreCase(services.get(0).topActivity.getClassName().toString())) {
            try {
                Footersetupdone = true;
                if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ar")) {
                    System.out.println("track , init footer : 3");
                    FooterController.newInstance(this, findViewById(R.id.drawer_layout), dash_pager_adapter, pager.getCurrentItem()).SetUpView_pager_main();
                } else {
                    System.out.println("track , init footer : 4");
                    FooterController.newInstance(this, findViewById(R.id.drawer_layout), dash_pager_adapter, 1).SetUpView_pager_main();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            // A homeReload extra moves to the dashboard, page 6 for locales other than en, ru and
            // hi and page 1 for those three, and marks it selected.
            boolean homeReload = getIntent().getBooleanExtra("homeReload", false);
            if (homeReload) {
                System.out.println("Home pressed true");
                if (!RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en") && !RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") && !RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
                    pager.setCurrentItem(6);
                    dash_selected.onSelect(true);
                    System.out.println("Dashboard1.onCreate,pager select 3");
                } else {
                    pager.setCurrentItem(1);
                    dash_selected.onSelect(true);
                    System.out.println("Dashboard1.onCreate,pager select 2");
                }
            } else {
                System.out.println("Home pressed false");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Runs when an existing Dashboard1 is brought back with a new Intent; it returns to the
     * dashboard page and marks it selected. After a password reset it waits 1000 ms, then asks
     * dash_fra to show its login button. When that reports failure, or scheduling throws, a
     * congratulation popup announces the updated password instead.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        Log.i("onNewIntent","onNewIntent");
        super.onNewIntent(intent);
        Boolean loginAfterForgetPassword = false;
        if(intent != null){
            loginAfterForgetPassword = intent.getBooleanExtra("loginAfterForgetPassword",false);
        }

        if (!RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en") && !RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") && !RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
            pager.setCurrentItem(6);
            dash_selected.onSelect(true);
            System.out.println("Dashboard1.onCreate,pager select 3");
        } else {
            pager.setCurrentItem(1);
            dash_selected.onSelect(true);
            System.out.println("Dashboard1.onCreate,pager select 2");
        }
        if(loginAfterForgetPassword){
            try {
                Handler h = new Handler();
                h.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        System.out.println("_login_here_ , Dashboard1.onNewIntent it's login ");
                        boolean Showsuccess = dash_fra.SHowLoginButtonAfterForgetPassword();
                        if(!Showsuccess){
                            PopUp.uiShowError_Portraite(Dashboard1.this, getResources().getString(R.string.congratulations), getResources().getString(R.string.password_updates));
                        }
                    }
                } , 1000);
            }
            catch(Exception ex){
                System.out.println("_login_here_ , Dashboard1.onNewIntent it's login 1");
                ex.printStackTrace();
                PopUp.uiShowError_Portraite(Dashboard1.this, getResources().getString(R.string.congratulations), getResources().getString(R.string.password_updates));
            }

        }
        else{
            System.out.println("_login_here_ , Dashboard1.onNewIntent it's not login");
        }
    }

    private void ApplyConnectionStatus(){
    }

    /**
     * Makes every page's title and next-page labels visible again. For locales other than en, hi
     * and ru it uses the Arabic views; for those three it uses the hello and next views. It
     * touches views on every page, so an exception from any of them stops the rest of that branch
     * and is only logged.
     */
    private void ResetAllHeaders() {
        if (!RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en") && !RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi") && !RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")) {
            try {
                dash_fra.sectionName.setVisibility(View.VISIBLE);
                salik_fra.salik_ar_txt.setVisibility(View.VISIBLE);
                parking_fra_instance.section_name_ar.setVisibility(View.VISIBLE);
                public_fra.public_word.setVisibility(View.VISIBLE);
                taxi_fra_2.section_name_ar.setVisibility(View.VISIBLE);
                vehicale_fra.section_name_ar.setVisibility(View.VISIBLE);
                driver_fra.section_name_ar.setVisibility(View.VISIBLE);
                salik_fra.next_ar_txt.setVisibility(View.VISIBLE);
                parking_fra_instance.parking_next.setVisibility(View.VISIBLE);
                public_fra.public_next.setVisibility(View.VISIBLE);
                taxi_fra_2.taxi_ar_next.setVisibility(View.VISIBLE);
                vehicale_fra.vehicle_next.setVisibility(View.VISIBLE);
                driver_fra.driver_next.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                dash_fra.sectionName.setVisibility(View.VISIBLE);
                salik_fra.hello.setVisibility(View.VISIBLE);
                salik_fra.next.setVisibility(View.VISIBLE);
                parking_fra_instance.hello.setVisibility(View.VISIBLE);
                parking_fra_instance.next.setVisibility(View.VISIBLE);
                public_fra.hello.setVisibility(View.VISIBLE);
                public_fra.next.setVisibility(View.VISIBLE);
                taxi_fra_2.next.setVisibility(View.VISIBLE);
                taxi_fra_2.hello.setVisibility(View.VISIBLE);
                vehicale_fra.hello.setVisibility(View.VISIBLE);
                vehicale_fra.next.setVisibility(View.VISIBLE);
                driver_fra.next.setVisibility(View.VISIBLE);
                driver_fra.hello_part.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sets pager_index to the dashboard and calls RTA.clear(). It then relaunches the app from its
     * launcher Intent with FLAG_ACTIVITY_CLEAR_TOP and FLAG_ACTIVITY_CLEAR_TASK, dropping the
     * whole task, and finishes the given activity.
     */
    private void Restart_app(Activity context) {

        RTA.pager_index = RTA.index_Dashboard_fra;
        RTA.clear();
        Intent refresh = context.getBaseContext().getPackageManager().getLaunchIntentForPackage(context.getBaseContext().getPackageName());
        refresh.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(refresh);
        context.finish();
    }
    
    /**
     * Removes one parked vehicle from the parking cache file and writes the list back. Matching is
     * by equals through contains and remove, so the first entry equal to the argument is removed.
     * A missing file is written back as an empty list.
     */
    private void delete_from_cash(parking_vehicle parking_vehicle){
        // remove the vehicle from the cached list
        CacheUtils.configureCache(Dashboard1.this);
        List<parking_vehicle> myClassList = (List<parking_vehicle>) CacheUtils.readObjectFile(CACHE_FILE_PARKING_VEHICLES, new TypeToken<List<parking_vehicle>>() {
        }.getType());
        if (myClassList == null) {
            myClassList = new ArrayList<>();
        }
        CacheUtils.configureCache(Dashboard1.this);
        if (myClassList.contains(parking_vehicle)) {
            myClassList.remove(parking_vehicle);
        }
        CacheUtils.writeObjectFile(CACHE_FILE_PARKING_VEHICLES, myClassList);
        CacheUtils.configureCache(Dashboard1.this);
    }
    /**
     * Converts pixels to density-independent pixels: at density 2.0, 108 px become 54 dp.
     */
    public float dpFromPx(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().density;
    }

    /**
     * Inverse of dpFromPx: at density 2.0 the 108 dp delete button becomes 216 px and the 54 dp
     * top-bar offset becomes 108 px.
     */
    public float pxFromDp(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }


    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    /**
     * Menu callback whose position is either a command or a page. 7 shows the menu's inner shadow,
     * 8 hides it, and 9 closes the menu drawer on the next main-thread turn. 77 closes the drawer
     * and jumps to the last service page: index 7 left to right or 0 in Arabic, since 7 itself is
     * taken by the shadow command. Any other value closes the drawer and jumps straight to that
     * page. After a jump, a pending RTA.go_2_fine shows the progress dialog, which the vehicle
     * page dismisses when its fines are ready.
     */
    @Override
    public void menuSelected(int position, Boolean smooth) {
        if (position == 7) {
            all_shadow.setVisibility(View.VISIBLE);
        } else if (position == 8) {
            all_shadow.setVisibility(View.GONE);
        } else if (position == 9) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mDrawerLayout.closeDrawer(5);
                }
            }, 0);

        } else {
            if (position == 77) {
                mDrawerLayout.closeDrawer(5);
                int index;
                if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ar")) {
                    index = 0;
                } else {
                    index = 7;
                }
                pager.setCurrentItem(index, true);
                if (RTA.go_2_fine) {
                    if (!progressDialog.isShowing()) {
                        progressDialog.show();
                    }
                }
            } else {
                mDrawerLayout.closeDrawer(5);
                pager.setCurrentItem(position, true);
                if (RTA.go_2_fine) {
                    if (!progressDialog.isShowing()) {
                        progressDialog.show();
                    }
                }
            }
        }
    }

    /**
     * Does no background work. Its onPostExecute waits a further 750 ms on the main thread, then
     * switches the parking page to mixed when any parking detail is known and to guest otherwise.
     * The details it checks are cached vehicles, the parked flag, a remembered location, a balance
     * and a nearest zone. Exceptions in the switch are swallowed.
     */
    public class UpdateParkingDashboard extends AsyncTask<String, Void, String> {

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
            Handler handler = new Handler();
            if(handler != null){
                handler.postDelayed(new Runnable() {
                    public void run() {
                        System.out.println("ClickPark , about to notifyDataSetChanged");
                        try {
                            if(RTA.my_parking_vehicle.size() > 0 || RTA.vehicle_parked || RTA.remember_location || RTA.parking_balance_available || RTA.Nearest_Parking_available){
                                System.out.println("PPP ,Dashboard1 Selection At least one detail found we neede to use Pager");
                                parking_fra_instance.change_view("mixed");
                            }
                            else{
                                System.out.println("PPP ,Dashboard1 Selection No one used --> Guest selected  .... ");
                                parking_fra_instance.change_view("guest");
                            }
                        }
                        catch (Exception e){
                        }
                    }
                }, 750);
            }
        }
    }

    // refreshes the cached dashboard state in the background, then updates the tiles
    class UpdateMainDashboard extends AsyncTask<String, Void, String> {
        File my_File;
        int wantedScreen;

        public UpdateMainDashboard() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Refreshes the parking balance, nearest zone, parked vehicle and nol state through
         * CashUtils off the main thread, with the coordinates read in onCreate. The result string
         * is always empty.
         */
        @Override
        protected String doInBackground(String... params) {
            String response = "";
            if (RTA.vehicle_Fines_found && RTA.app_vehicle_fines_adapter != null && RTA.app_vehicle_fines_adapter.getCount() > 0) {
                // here we are good we have the list and this list has items
            }
            CashUtils.Update_Parking_Balance();
            CashUtils.CheckNearestZone(latitude, longitude);
            CashUtils.CheckParkedVehicle();
            CashUtils.CheckNolCard();

            return response;
        }

        /**
         * Back on the main thread, it acts only if the dashboard fragment and its tiles adapter
         * exist. It tracks the screen, marks the dashboard selected, refreshes the Salik tile and
         * the title, and rebuilds the tiles if updateClickParkTile failed earlier. It then rereads
         * the remembered parking location. Whichever branch runs, it ends with RTA.edited true and
         * RTA.tiles_animation false.
         */
        @Override
        protected void onPostExecute(String result) {
            if (dash_fra != null) {
                if (dash_fra.tilesAdapter != null) {

                    GTM.newInstance(Dashboard1.this).TrackScreen("Dashboard");

                    dash_selected.onSelect(true);
                    dash_fra.activate_salik();
                    dash_fra.change_green_title();
                    if (updateFailledTry) {
                        System.out.println("bad here2");
                        Log.d("Dashboard1", "for MainDashboardFragment onPostExecute: ");
                        dash_fra.updateTiles();
                        RTA.edited = true;
                        RTA.tiles_animation = false;
                    }
                    SharedPreferences settings_pref = getSharedPreferences("Parking_Location", MODE_PRIVATE);
                    String lat = settings_pref.getString("latitude", "0");
                    String lng = settings_pref.getString("longitude", "0");
                    String locationName = settings_pref.getString("locationName", "0");
                    String note = settings_pref.getString("note", "0");
                    String floor = settings_pref.getString("floor", "0");
                    // With a remembered spot, remember_location is true only when the dashboard is
                    // the current page; on any other page it is cleared.
                    if (floor != "0") {
                        parking_loc location = new parking_loc(note, floor);
                        RTA.remember_location_detail = location;
                        RTA.parking_last = "remember";
                        if (pager.getCurrentItem() == RTA.index_Dashboard_fra) {
                            RTA.edited = false;
                            RTA.tiles_animation = false;
                            RTA.remember_location = true;
                        } else {
                            RTA.remember_location = false;
                            RTA.edited = false;
                            RTA.tiles_animation = false;
                        }
                    } else {
                        // Without a remembered spot, the parked flag is cleared when there is no
                        // parking adapter or the adapter is empty.
                        if (RTA.app_parking_adapter != null) {
                            if (RTA.app_parking_adapter.getCount() == 0) {
                                RTA.vehicle_parked = false;
                                RTA.edited = false;
                                RTA.tiles_animation = false;
                            }
                        } else {
                            RTA.vehicle_parked = false;
                            RTA.edited = false;
                            RTA.tiles_animation = false;
                        }
                        RTA.remember_location = false;
                        RTA.edited = false;
                        RTA.tiles_animation = false;

                        if (dash_fra != null && dash_fra.tilesAdapter != null) {
                            RTA.edited = false;
                            RTA.tiles_animation = false;
                        } else {
                            // RestartApp
                            Restart_app(Dashboard1.this);
                        }
                        RTA.edited = true;
                        RTA.tiles_animation = false;
                    }
                    RTA.edited = true;
                    RTA.tiles_animation = false;
                    System.out.println("bad here12");

                }
            }


        }
    }

    /**
     * Handles an incoming push while this screen exists. It strips a fixed set of phrases from the
     * ticker text, vibrates for 500 ms and shows the text in a popup. It then rebuilds the
     * notification list, the badge counts and the swipe menu from the cache. The popup is shown on
     * both sides of the pager check, but only the first is wrapped in a try. Views are changed
     * directly, so callers must be on the main thread.
     */
    public void notifyDashboardNotification(final String tickerText) {
        System.out.println("Dashboard1.notifyDashboardNotification _NOTIFICATION_ tickerText: " + tickerText);

        // The replacements run in order, so the comma form , would you like to goes before the
        // plain form, and each replace removes every occurrence. For example, Your balance is low,
        // would you like to top up? becomes Your balance is low top up?. The remaining phrases, in
        // other scripts, are removed the same way.
        String trimmedTickerText = tickerText.replace(", would you like to", "").
                replace("would you like to", "").
                replace("क्या आप चाहते हैं?ै", "").replace("क्या आप चाहते हैं\u00a0?", "").
                replace("Вы хотели бы", "").replace("هل تود", "");
        System.out.println("Dashboard1.notifyDashboardNotification _NOTIFICATION_ after trim tickerText: " + trimmedTickerText);

        try {
            Log.d("notify", "notifyDashboardNotification: 1");
            // A failure getting the vibrator or vibrating is caught and only logged.
            Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            v.vibrate(500);
        } catch (Exception ex) {
            Log.d("notify", "notifyDashboardNotification: 2");
            ex.printStackTrace();
        }
        if (pager != null && pager.getAdapter() != null && dash_pager_adapter != null && dash_fra != null) {
            Log.d("notify", "notifyDashboardNotification: 3");
            try {
                Log.d("notify", "notifyDashboardNotification: 4");
                PopUp.uiShowError_Portraite(Dashboard1.this, getResources().getString(R.string.notificationfromparse), trimmedTickerText);
            } catch (Exception ex) {
                Log.d("notify", "notifyDashboardNotification: 5");
                ex.printStackTrace();
            }
        } else {
            PopUp.uiShowError_Portraite(Dashboard1.this, getResources().getString(R.string.notificationfromparse), trimmedTickerText);
            Log.d("notify", "notifyDashboardNotification: 6");
        }
        try {
            System.out.println("push , refresh notification start . . .");
            notification_entities = CashUtils.GetNotificatios_main();
            Collections.reverse(notification_entities);
            ArrayList<Notification_item> NewNotification = CashUtils.GetNotificatios();
            if (notification_entities.size() > 0) {
                numberofnotifications.setVisibility(View.VISIBLE);
            } else {
                numberofnotifications.setVisibility(View.INVISIBLE);
            }
            if (NewNotification.size() > 0) {
                notification_counter.setVisibility(View.VISIBLE);
                notification_counter.setText("" + NewNotification.size());
                notification_counter.setVisibility(View.VISIBLE);
                notifbubble.setVisibility(View.VISIBLE);
            } else {
                notification_counter.setVisibility(View.INVISIBLE);
            }

            numberofnotifications.setText("" + notification_entities.size());
            if (notification_entities.size() > 0) {
                empty_notif_text.setVisibility(View.GONE);
            } else {
                empty_notif_text.setVisibility(View.VISIBLE);

            }

            // A new adapter and swipe-menu creator replace the ones set in onCreate. The delete
            // and click listeners read the adapter and notification_entities fields when they run,
            // so they act on these new objects.
            adapter = new Notification_list_adapter(getApplicationContext(), notification_entities);
            noti_listview.setAdapter(adapter);
            // step 1. create a MenuCreator

            SwipeMenuCreator creator = new SwipeMenuCreator() {

                @Override
                public void create(SwipeMenu menu) {
                    SwipeMenuItem openItem = new SwipeMenuItem(
                            getApplicationContext());
                    openItem.setBackground(new ColorDrawable(Color.parseColor("#ff565e")));
                    openItem.setWidth((int) pxFromDp(Dashboard1.this, 108));
                    openItem.setTitle(RTA.getContext().getResources().getString(R.string.delete));
                    openItem.setFont("metanormal");
                    openItem.setTitleSize(18);
                    openItem.setTitleColor(Color.WHITE);
                    menu.addMenuItem(openItem);
                }
            };
            noti_listview.setMenuCreator(creator);
        } catch (Exception ex) {
            System.out.println("push , refresh notification exception . . .");
            ex.printStackTrace();
        }

    }

    @Override
    public void rebuild_tiles() {
    }

    /**
     * Shows or hides the shadowwww overlay; onActivityResult hides it each time a launched screen
     * returns.
     */
    @Override
    public void onMenuChange(Boolean status) {
        if (status) {
            shadowwww.setVisibility(View.VISIBLE);
        } else {
            shadowwww.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps the nearest station found by the nearby-station request. Stations are sorted with
     * Nearest_Comparotor, capped at the first 15, then scanned for the smallest distance; with 20
     * results, items 0 to 14 are scanned. That station becomes RTA.nearest_station, and
     * RTA.nearest_station_list is replaced by a one-item list holding it. The dashboard tiles
     * update at once only when the dashboard page is current. A null list does nothing, and an
     * empty one only re-sorts the existing list.
     */
    @Override
    public void nearbyStationSuccess() {
        ArrayList<NearbyStationItem> nearestStation = new ArrayList<>();
        ArrayList<NearbyStationItem> near_List = nearby.getNearbyStationItemList();
        if (near_List != null) {
            if (near_List.size() > 0) {
                Collections.sort(near_List, new Nearest_Comparotor());
                RTA.nearest_station_list = new ArrayList<NearbyStationItem>();
                if (near_List.size() > 15) {
                    for (int i = 0; i < 15; i++) {
                        RTA.nearest_station_list.add(near_List.get(i));
                    }
                } else {
                    RTA.nearest_station_list = near_List;
                }
                // find the station with the shortest distance
                NearbyStationItem temp = RTA.nearest_station_list.get(0);
                for (int i = 0; i < RTA.nearest_station_list.size(); i++) {
                    // Distances are compared as floats parsed from their strings, so a value that
                    // does not parse throws NumberFormatException out of this callback.
                    if (Float.valueOf(RTA.nearest_station_list.get(i).getDistence().toString()) < Float.valueOf(temp.getDistence())) {
                        temp = RTA.nearest_station_list.get(i);

                    }
                }

                RTA.nearest_found = true;
                RTA.nol_card_found = true;
                RTA.edited = false;
                if (pager.getCurrentItem() == RTA.index_Dashboard_fra) {
                    Log.d("Dashboard1", "for MainDashboardFragment nearbyStationSuccess: ");
                    dash_fra.updateTiles();
                    RTA.edited = true;
                    RTA.nearest_station = temp;
                } else {
                    RTA.nearest_station = temp;
                }

                RTA.nearest_station_list = new ArrayList<>();
                RTA.nearest_station_list.add(RTA.nearest_station);
            }
            Collections.sort(RTA.nearest_station_list, new Nearest_Comparotor());

        }
    }

    @Override
    public void nearbyStationFailler() {
    }

    //click And Park Delegate
    @Override
    public void onRetrieveParkingZonesSuccess(ArrayList<ParkingZoneItem> parkingZoneItems) {
        // Stores the retrieved zones through CashUtils.CashParkingZones; the failure and
        // nearest-zone callbacks below only log.
        System.out.println("parking , in the onRetrieveParkingZonesSuccess and the list : " + parkingZoneItems.size());
        CashUtils.CashParkingZones(parkingZoneItems);

    }

    @Override
    public void onRetrieveParkingZonesFailure() {
        System.out.println("parking , in the onRetrieveParkingZonesFailure ");
    }

    @Override
    public void onRetrieveNearestZonesSuccess(ArrayList<ParkingZoneItem> nearestZones, ArrayList<ParkingZoneItem> parkingZoneItems) {
        System.out.println("parking , nearesr onRetrieveNearestZonesSuccess");
    }

    @Override
    public void onRetrieveNearestZonesFailure() {
        System.out.println("parking , nearest onRetrieveNearestZonesFailure");
    }

    //end of click and park delegation


    public void UpdateNotifications() {
        // Refreshes the notification drawer from the cache with the same steps onResume uses. It
        // reverses the full list into the adapter and notification_entities, then sets the empty
        // message, total count, new-count badge and bubble. Unlike notifyDashboardNotification it
        // keeps the existing adapter. Any exception is logged.
        try {
            ArrayList<Notification_item> items = CashUtils.GetNotificatios_main();
            Collections.reverse(items);
            adapter.setNotifications(items);
            adapter.notifyDataSetChanged();

            notification_entities = items;
            ArrayList<Notification_item> NewNotification = CashUtils.GetNotificatios();
            if (notification_entities.size() > 0) {
                empty_notif_text.setVisibility(View.GONE);
            } else {
                empty_notif_text.setVisibility(View.VISIBLE);
            }
            if (notification_entities.size() > 0) {
                numberofnotifications.setVisibility(View.VISIBLE);
            } else {
                numberofnotifications.setVisibility(View.INVISIBLE);
            }
            if (NewNotification.size() > 0) {
                notification_counter.setVisibility(View.VISIBLE);
                notification_counter.setText("" + NewNotification.size());
                notification_counter.setVisibility(View.VISIBLE);
                notifbubble.setVisibility(View.VISIBLE);
            } else {
                notification_counter.setVisibility(View.INVISIBLE);
                notifbubble.setVisibility(View.GONE);
            }
            numberofnotifications.setText("" + notification_entities.size());

        } catch (Exception ex) {
            System.out.println("push , exception ...");
            ex.printStackTrace();
        }

    }

    /**
     * Clears RTA.Inforeground whenever the activity pauses; onResume sets it again.
     */
    @Override
    protected void onPause() {
        try{
            super.onPause();
        }
        catch(Exception ex){
            ex.printStackTrace();
        }
        try{
            System.out.println("dashboard onpause .....");
            RTA.Inforeground = false;
        }
        catch(Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Consumes a pending RTA.refresh_data and restores a remembered page. When pager_index is not
     * -1 the pager jumps there without animation, except in Arabic, where it always goes to the
     * dashboard at 6. If the jump changes the page, the page listener then resets pager_index to
     * -1.
     */
    @Override
    protected void onStart() {
        try {
            super.onStart();
        } catch (Exception e) {

        }
        if (RTA.refresh_data) {
            taptoretry.setVisibility(View.GONE);
            refreshing = false;
            System.out.println("dashboard1 refresh data called .....");
            dash_fra.Refresh_data();
            System.out.println("login user refresh data . . .");
            RTA.refresh_data = false;
        }
        if (RTA.pager_index != -1) {
            if (pager != null) {
                if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ar")) {
                    pager.setCurrentItem(6, false);
                    System.out.println("Dashboard1.onCreate,pager select 4");
                } else {
                    pager.setCurrentItem(RTA.pager_index, false);
                    System.out.println("Dashboard1.onCreate,pager select 4");
                }
            }
        }

    }

    /**
     * Set in onCreate once the footer is built, and onResume builds the footer only while this is
     * false. As a field initializer, it is already false before onCreate runs.
     */
    Boolean Footersetupdone = false;

    /**
     * Runs each time the activity returns to the front. It builds the footer if onCreate did not,
     * reports a session to Tune, restarts ConnectionServiceWifi with interval 6 whether or not
     * Dashboard1 is top, and republishes this instance and the foreground flag. It then refreshes
     * the notification drawer, dismisses a leftover progress dialog and reloads the dashboard once
     * after a return from a web screen.
     */
    @Override
    protected void onResume() {
        try {
            super.onResume();
        } catch (Exception e) {

        }


        if (Footersetupdone != null) {
            if (Footersetupdone == false) {
                try {
                    if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ar")) {
                        System.out.println("track , init footer : 1");
                        // In Arabic the dashboard is page 6, so the footer starts there; otherwise
                        // it starts at page 1.
                        FooterController.newInstance(this, findViewById(R.id.drawer_layout), dash_pager_adapter, 6).SetUpView_pager();
                    } else {
                        System.out.println("track , init footer : 2");
                        FooterController.newInstance(this, findViewById(R.id.drawer_layout), dash_pager_adapter, 1).SetUpView_pager();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

        try {
            Tune.getInstance().setReferralSources(this);
            Tune.getInstance().measureSession();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }


        try {
            System.out.println("internet ,  here to update ...");
            stopService(new Intent(Dashboard1.this, ConnectionServiceWifi.class));
            System.out.println("it's Dashboard1");
            Intent intent = new Intent(Dashboard1.this, ConnectionServiceWifi.class);
            intent.putExtra(ConnectionServiceWifi.TAG_INTERVAL , 6);
            intent.putExtra(ConnectionServiceWifi.TAG_ACTIVITY_NAME , getClass().getName());
            startService(intent);
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
        RTA.dashboard1Activity = this;
        RTA.Inforeground = true;
        System.out.println("push ,dashboard  not onResume true");
        try {
            ArrayList<Notification_item> items = CashUtils.GetNotificatios_main();
            Collections.reverse(items);
            adapter.setNotifications(items);
            adapter.notifyDataSetChanged();

            notification_entities = items;
            ArrayList<Notification_item> NewNotification = CashUtils.GetNotificatios();
            if (notification_entities.size() > 0) {
                empty_notif_text.setVisibility(View.GONE);
            } else {
                empty_notif_text.setVisibility(View.VISIBLE);
            }
            if (notification_entities.size() > 0) {
                numberofnotifications.setVisibility(View.VISIBLE);
            } else {
                numberofnotifications.setVisibility(View.INVISIBLE);
            }
            if (NewNotification.size() > 0) {
                notification_counter.setVisibility(View.VISIBLE);
                notification_counter.setText("" + NewNotification.size());
                notification_counter.setVisibility(View.VISIBLE);
                notifbubble.setVisibility(View.VISIBLE);
            } else {
                notification_counter.setVisibility(View.INVISIBLE);
                notifbubble.setVisibility(View.GONE);
            }
            numberofnotifications.setText("" + notification_entities.size());

        } catch (Exception ex) {
            System.out.println("push , exception ...");
            ex.printStackTrace();
        }
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();

        }

        // here handle the on back from web
        if (RTA.backfromweb) {
            // RTA.backfromweb is cleared first so the reload happens once. The reload is a member
            // or guest reload according to the stored user name, as with the retry button.
            RTA.backfromweb = false;
            final SharedPreferences preferences1 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            //here update profile
            refreshing = true;
            taptoretry.setVisibility(View.GONE);
            if (!preferences1.getString("userName_en", "").equalsIgnoreCase("")) {
                dash_fra.Refresh_data();
            } else {
                dash_fra.Refresh_data_guest();
            }
        }
    }



    /**
     * Clears Inforeground only if Dashboard1 is still the top activity when it stops; otherwise
     * Inforeground is left unchanged. Drawers are closed and refreshing is cleared in either case,
     * unless the task lookup throws first.
     */
    @Override
    protected void onStop() {
        try {
            super.onStop();
        } catch (Exception e) {

        }

        try{
            ActivityManager activityManager = ((ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE));
            List<ActivityManager.RunningTaskInfo> services = activityManager.getRunningTasks(Integer.MAX_VALUE);
            if ("com.cysaria.rtadubai.MainDashboard.Dashboard1".equalsIgnoreCase(services.get(0).topActivity.getClassName().toString())) {
                System.out.println("push ,dashboard  not onStop false");
                RTA.Inforeground = false;
            }
            else{
                System.out.println("push ,dashboard  not onStop  Not change because it's not the top ");
            }
            mDrawerLayout.closeDrawers();
            refreshing = false;

        }
        catch (Exception ex){
            ex.printStackTrace();
        }

    }

    @Override
    public void onBackPressed() {
        try {
            // Back from the dashboard ends the app: the activity finishes, then the process exits
            // after 400 ms. From any other page, back returns to the dashboard. The home page asks
            // its pager; a screen built on it (its pager stays on the dashboard under the screen's
            // own page) goes by pager_index.
            if (getClass() == Dashboard1.class ? pager.getCurrentItem() == RTA.index_Dashboard_fra : RTA.pager_index == RTA.index_Dashboard_fra) {
                super.onBackPressed();
                finish();
                RTA.Inforeground = false;
                System.out.println("push ,dashboard  not onBackPressed false");
                new android.os.Handler().postDelayed(
                        new Runnable() {
                            public void run() {
                                System.exit(0);
                            }
                        }, 400);
            } else {
                pager.setCurrentItem(RTA.index_Dashboard_fra, true);
                System.out.println("Dashboard1.onCreate,pager select 5");
                // Recording the dashboard index means a screen that decides by pager_index treats
                // the next back press as coming from the dashboard.
                RTA.pager_index = RTA.index_Dashboard_fra;
            }
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * The orientation is fixed, but for any configuration change delivered here the stored app
     * locale is applied again, so resources stay in the chosen language.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        RTA.setLocale(getApplicationContext(), RTA.getSharePrefrenceLocale(getApplicationContext()));
    }

    /**
     * Applies the stored locale again when saving state, as the restore hook below does.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        RTA.setLocale(getApplicationContext(), RTA.getSharePrefrenceLocale(getApplicationContext()));
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onRestoreInstanceState(savedInstanceState, persistentState);
        RTA.setLocale(getApplicationContext(), RTA.getSharePrefrenceLocale(getApplicationContext()));
    }

    /**
     * Shows the retry button for 10 seconds; a tap within that time reloads the dashboard. The
     * delayed hide still runs even if a tap has already hidden the button.
     */
    public void showFailure() {
        taptoretry.setVisibility(View.VISIBLE);
        taptoretry.postDelayed(new Runnable() {
            public void run() {
                taptoretry.setVisibility(View.GONE);
            }
        }, 10000);
    }



}
