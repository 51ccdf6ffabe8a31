/*
 * onCreate stores the instance that getContext, isTablet and setLocale depend on. It then converts
 * the popover sizes from dp to pixels, reads the staging flag from the manifest metadata, and
 * applies the saved language. The language choice lives in a private preferences file, and
 * setLocale pushes it into both the given context's resources and the application's. clear resets
 * the signed-in user's fields on log out. Static fields last as long as the process, so any screen
 * reading one sees the last value another screen wrote.
 */
package com.cysaria.rtadubai;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;

import com.cysaria.rtadubai.backend.Entity.otherEntitiies.GreenPointsItem;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.KitItem;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.MadinatiForm;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.NOLItem;
import com.cysaria.rtadubai.Adapters.NOLES__dash_pager_adapter;
import com.cysaria.rtadubai.Adapters.Vehical_pager_adapter;
import com.cysaria.rtadubai.MainDashboard.Tiles_package.Salik_service_adapter;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.SalikItem;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.UserVehicleItem;
import com.cysaria.rtadubai.backend.Entity.renew_driver_lisence.DriverDetialsByTrafficNoEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The older phone app's Application. It holds the app-wide state that its screens share through static fields
 * (login state, the dashboard's pages and tiles, the user's cached items) and the chosen language.
 */
public class RTA extends Application {

    /**
     * Name of the private preferences file holding the chosen language under KEY_LOCALE; it is
     * separate from the default preferences that getRegistered reads.
     */
    private static final String PREFS = "RTA_Settings";
    private static final String KEY_LOCALE = "locale";

    /**
     * Set in onCreate. Before that, getContext returns null and isTablet throws.
     */
    private static RTA instance;
    /**
     * Read once in onCreate from the "IAM_Staging" metadata entry; false when the entry or the
     * whole metadata bundle is absent.
     */
    private static boolean iamStaging;

    // App state
    public static boolean Inforeground = false;
    /**
     * Both login flags are set false together in clear.
     */
    public static boolean loggedin = false;
    public static boolean Loged_in = false;
    public static boolean is_Connected = false;
    public static boolean start_login = false;
    public static boolean edited = false;
    public static boolean dataClear = false;
    public static boolean refresh_data = false;
    public static boolean progressIsShowing = false;
    public static boolean InternetPopUpShown = false;
    public static boolean MessageEnabled = false;
    public static boolean ramadanEnabled = false;
    public static boolean backfromweb = false;
    public static boolean setting_intent = false;
    public static boolean linkMyid = false;
    public static boolean tiles_animation = true;
    public static boolean anim1 = true;
    public static boolean isMobileBehavior = true;
    /**
     * 1 for Arabic, 0 otherwise, kept in step with my_language by setLocale; both start as English
     * until onCreate applies the saved choice.
     */
    public static int lang = 0;
    public static String my_language = "en";
    public static String userId;
    public static String TFN;
    public static String TFN_found;
    public static String DeviceDetails;
    public static String RTA_mesage_en;
    public static String RTA_mesage_ar;
    public static String RTA_mesage_url;
    public static Context Dashboard_Context;
    public static Activity dashboard1Activity;
    /** The running dashboard, for the notification receivers that pass messages on to it. */
    public com.cysaria.rtadubai.MainDashboard.Dashboard1 Dashboard1_activity;
    public static DrawerLayout drawerLayout;
    public static com.cysaria.rtadubai.Interfaces.onMenuOpen onMenuOpen;

    // Dashboard pages (indexes into Dashboard1's pager) and tiles
    public static int index_Dashboard_fra = 0;
    public static int index_favorate_fra = 0;
    public static int index_parking_fra = 1;
    public static int index_salic_fra = 2;
    public static int index_vehicle_fra = 3;
    public static int index_driver_fra = 4;
    public static int index_public_fra = 5;
    public static int index_taxi_fra = 6;
    public static int index_vehicle_link = 0;
    public static int index_driver_link = 0;
    /**
     * Starts at -1, and clear sets it back to -1.
     */
    public static int pager_index = -1;
    /**
     * Tile positions run from 0 to 5 in an order that differs from the pager indexes above: Salik
     * is tile 0 but page 2.
     */
    public static int grid_index_Salik = 0;
    public static int grid_index_parking = 1;
    public static int grid_index_driver = 2;
    public static int grid_index_vehicle = 3;
    public static int grid_index_public = 4;
    public static int grid_index_taxi = 5;
    public static ArrayList<Integer> tilesOrder = new ArrayList<>();
    public static int index_walk0 = 0;
    public static int index_walk1 = 1;
    public static int index_walk2 = 2;
    public static int index_walk3 = 3;
    public static int index_walk4 = 4;
    public static int index_walk5 = 5;
    public static int index_walk6 = 6;
    public static int index_walk7 = 7;
    public static int Hares_newreport = 0;
    public static int Hares_about = 1;
    public static int madinati_new_report = 0;
    public static int madinati_draft = 1;
    public static int madinati_history = 2;
    public static int madinati_about = 3;

    // Popover sizes (tablets), in pixels; set in onCreate from dp
    public static Integer popover_mainMenu_width;
    public static Integer popover_mainMenu_height;
    public static Integer popover_settings_width;
    public static Integer popover_settings_height;
    public static Integer popover_more_info_width;
    public static Integer popover_more_info_height;
    public static Integer popover_personal_width;
    public static Integer popover_personal_height_guest;
    public static Integer popover_personal_height_loggedin;

    // The user's items, as last read from the backend or the cache
    public static com.cysaria.rtadubai.backend.Entity.otherEntitiies.parking_loc remember_location_detail;
    public static ArrayList<com.cysaria.rtadubai.sharedModels.parking_vehicle> my_parking_vehicle;
    public static com.cysaria.rtadubai.backend.Entity.otherEntitiies.NearbyStationItem nearest_station;
    public static ArrayList<com.cysaria.rtadubai.backend.Entity.otherEntitiies.NearbyStationItem> nearest_station_list = new ArrayList<>();
    public static com.cysaria.rtadubai.backend.Entity.otherEntitiies.NearbyZone Lowaest_distance_Nearby;
    public static ArrayList<NOLItem> my_nols_cards = new ArrayList<>();
    public static boolean nol_card_found = false;
    public static boolean nearest_found = false;
    public static ArrayList<UserVehicleItem> User_vehicles = new ArrayList<>();
    public static boolean User_Vehicles_Found = false;
    public static ArrayList<com.cysaria.rtadubai.serviceDashboard.Vehicles.Plate_fines> vehicle_Fines_list = new ArrayList<>();
    /** The collection centres of the service the user is paying for (read by the collection map). */
    public static ArrayList<com.cysaria.rtadubai.backend.Entity.otherEntitiies.CollectionMethod> collectionMethods = new ArrayList<>();
    // The dashboard pages' pagers, kept so that a refresh can rebuild or read them
    public static com.cysaria.rtadubai.MainDashboard.Tiles_package.Public_transport_mixed_adapter mixed_adapter;
    public static com.cysaria.rtadubai.MainDashboard.Tiles_package.nearestPagerAdapter my_nearest_adpater;
    public static NOLES__dash_pager_adapter nols_dashboard_pager_adapter;
    public static Salik_service_adapter salik_service_pager;
    public static Vehical_pager_adapter app_vehicle_fines_adapter;
    public static com.cysaria.rtadubai.serviceDashboard.Parking.Service_Dashboard_Utils.Parking_Dashboard_PagerAdapter app_parking_adapter;
    /**
     * Null until setFra is called.
     */
    private static com.cysaria.rtadubai.MainDashboard.MainDashboardFragment fra;

    /** The dashboard page (Dashboard1 sets it when it makes it). */
    public static com.cysaria.rtadubai.MainDashboard.MainDashboardFragment getFra() {
        return fra;
    }

    public static void setFra(com.cysaria.rtadubai.MainDashboard.MainDashboardFragment dashboard) {
        fra = dashboard;
    }

    /** Whether a user is signed in (the saved profile has a name), as the settings screens ask it. */
    public static boolean getRegistered() {
        // Reads the default preferences, not the PREFS file. A missing or empty "userName_en"
        // counts as not signed in. getContext must already be non-null, so this only works after
        // onCreate.
        return !android.preference.PreferenceManager.getDefaultSharedPreferences(getContext()).getString("userName_en", "").isEmpty();
    }
    public static boolean vehicle_Fines_found = false;
    public static int wanted_fines_view = 0;
    /** The cars picked on the registered vehicles' fines list. */
    public static ArrayList<com.cysaria.rtadubai.serviceDashboard.Vehicles.car> cars = new ArrayList<>();
    public static boolean go_2_fine = false;
    public static ArrayList<DriverDetialsByTrafficNoEntity> blackPoints = new ArrayList<>();
    public static boolean Driver_blackpoints = false;
    public static boolean driver_license_expire = false;
    public static boolean driver_license_expire_future = false;
    public static int driver_license_expire_days = 0;
    public static GreenPointsItem user_green_point;
    public static String View_green_by;
    public static String green_calc_wanted;
    public static List<SalikItem> salik_items_list = new ArrayList<>();
    public static SalikItem salik_item;
    public static boolean salik_balanse_found = false;
    public static boolean salik_balanse_response_arrived = false;
    public static String parking_balance = "";
    public static boolean parking_balance_available = false;
    public static boolean Nearest_Parking_available = false;
    public static double Nearest_Zone_Distance = 0.0;
    public static boolean vehicle_parked = false;
    public static boolean remember_location = false;
    public static String parking_last = "";
    public static boolean taxi_booked = false;
    public static List<KitItem> list_blogs = new ArrayList<>();
    public static ArrayList<KitItem> list_videos = new ArrayList<>();
    public static MadinatiForm madinatiForm;

    /**
     * Returns the Application stored in onCreate, or null before it runs.
     */
    public static Context getContext() {
        return instance;
    }

    public static boolean isIAM_Staging() {
        return iamStaging;
    }

    /** The app's language as the user chose it ("en", "ar" or "hi"); English until a choice is saved. */
    public static String getSharePrefrenceLocale(Context context) {
        // Returns whatever string was saved, without checking that it is one of the three expected
        // languages.
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        return prefs.getString(KEY_LOCALE, "en");
    }

    public static void setSharePrefrenceLocale(Context context, String locale) {
        // Saving does not change the displayed language; setLocale must be called as well. apply
        // writes to disk in the background, but the new value is visible to
        // getSharePrefrenceLocale at once.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_LOCALE, locale).apply();
    }

    /** Applies the language to the app's resources, and keeps lang (0 English, 1 Arabic) and my_language in step. */
    @SuppressWarnings("deprecation")
    public static void setLocale(Context context, String language) {
        // For example, "ar" gives an Arabic locale with no country. Locale.setDefault also changes
        // the process-wide default used by formatting outside these resources.
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Resources res = context.getResources();
        // A copy of the current configuration is edited and passed to updateConfiguration, so the
        // resources' own configuration object is not changed in place.
        Configuration config = new Configuration(res.getConfiguration());
        config.setLocale(locale);
        res.updateConfiguration(config, res.getDisplayMetrics());
        // Called with an activity's context, this also updates the application's resources, so
        // strings loaded through getContext come out in the same language. When the context is the
        // Application itself, the first update already covered it. Before onCreate sets instance,
        // only the given context changes.
        if (instance != null && context != instance) {
            Resources appRes = instance.getResources();
            Configuration appConfig = new Configuration(appRes.getConfiguration());
            appConfig.setLocale(locale);
            appRes.updateConfiguration(appConfig, appRes.getDisplayMetrics());
        }
        my_language = language;
        // "ar" or "AR" gives lang 1, while "hi" and "en" both give 0; my_language keeps the exact
        // string passed in.
        lang = "ar".equalsIgnoreCase(language) ? 1 : 0;
    }

    public static boolean isTablet() {
        // Masks out the size bits of screenLayout: large and xlarge count as a tablet, small and
        // normal do not. It reads instance, so it throws if called before onCreate.
        int size = instance.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size == Configuration.SCREENLAYOUT_SIZE_LARGE || size == Configuration.SCREENLAYOUT_SIZE_XLARGE;
    }

    /** Forgets the user's session and items (on log out). */
    public static void clear() {
        // Lists are replaced with new empty lists rather than emptied, so a pager or screen still
        // holding an old list keeps its items. Fields not reset here persist across log out,
        // including the cached pagers, nearest_station_list, vehicle_Fines_list, cars, tilesOrder,
        // the language and the popover sizes.
        loggedin = false;
        Loged_in = false;
        userId = null;
        TFN = null;
        TFN_found = null;
        my_nols_cards = new ArrayList<>();
        nol_card_found = false;
        nearest_found = false;
        User_vehicles = new ArrayList<>();
        User_Vehicles_Found = false;
        vehicle_Fines_found = false;
        blackPoints = new ArrayList<>();
        Driver_blackpoints = false;
        driver_license_expire = false;
        driver_license_expire_future = false;
        driver_license_expire_days = 0;
        user_green_point = null;
        salik_items_list = new ArrayList<>();
        salik_item = null;
        salik_balanse_found = false;
        salik_balanse_response_arrived = false;
        parking_balance = "";
        parking_balance_available = false;
        vehicle_parked = false;
        taxi_booked = false;
        madinatiForm = null;
        pager_index = -1;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before setLocale runs below, so setLocale's context-versus-instance check sees the
        // Application as itself and updates its resources only once.
        instance = this;
        float density = getResources().getDisplayMetrics().density;
        // The int cast truncates: at density 2.0 the main menu is 640 by 1040 pixels, and at 1.5
        // it is 480 by 780, but any fractional product loses its fraction.
        popover_mainMenu_width = (int) (320 * density);
        popover_mainMenu_height = (int) (520 * density);
        popover_settings_width = (int) (320 * density);
        popover_settings_height = (int) (420 * density);
        popover_more_info_width = (int) (320 * density);
        popover_more_info_height = (int) (420 * density);
        popover_personal_width = (int) (320 * density);
        popover_personal_height_guest = (int) (200 * density);
        popover_personal_height_loggedin = (int) (360 * density);
        try {
            ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            // The meta != null check covers an app whose manifest declares no meta-data, in which
            // case metaData is null and staging stays off.
            iamStaging = meta != null && meta.getBoolean("IAM_Staging", false);
        } catch (PackageManager.NameNotFoundException e) {
            iamStaging = false;
        }
        // Applies the saved language, or English if none is saved, to the Application's resources
        // at process start, so lang and my_language match it before any screen reads them.
        setLocale(this, getSharePrefrenceLocale(this));
    }
}
