package com.cysaria.rtadubai.MainDashboard;
import android.animation.ValueAnimator;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.cysaria.rtadubai.Interfaces.ConnectionDelegate;
import com.cysaria.rtadubai.Interfaces.DashboardShadow;
import com.cysaria.rtadubai.Interfaces.FineNumberDelegate;
import com.cysaria.rtadubai.Interfaces.FragmentSelected;
import com.cysaria.rtadubai.Interfaces.NearbyStationDelegate;
import com.cysaria.rtadubai.Interfaces.PayForParkingDelegate;
import com.cysaria.rtadubai.Interfaces.RegisteredCardsDelegate;
import com.cysaria.rtadubai.Interfaces.SalikBalanceDelegate;
import com.cysaria.rtadubai.Interfaces.endanimation;
import com.cysaria.rtadubai.Interfaces.getProfile_finesDelegate;
import com.cysaria.rtadubai.MainDashboard.Tiles_package.Tile;
import com.cysaria.rtadubai.MainDashboard.Tiles_package.adapter.interfaces.CallbackItemTouch;
import com.cysaria.rtadubai.MainDashboard.Tiles_package.adapter.tiles.TilesAdapter;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.backend.ConnectionListener.WLCallProcedure;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.FineItem;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Master_Parking;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Notification_item;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Parking_Available;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Plate;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Ticket;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.User;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.UserVehicleItem;
import com.cysaria.rtadubai.backend.Entity.renew_driver_lisence.DriverDetialsByTrafficNoEntity;
import com.cysaria.rtadubai.backend.Model.DrivingLicenseInfoService;
import com.cysaria.rtadubai.backend.Model.FareCalculatorModel;
import com.cysaria.rtadubai.backend.Model.FindParkingModel;
import com.cysaria.rtadubai.backend.Model.FineModel;
import com.cysaria.rtadubai.backend.Model.GetActiveTickets_Model;
import com.cysaria.rtadubai.backend.Model.GetLicenseInfoModel;
import com.cysaria.rtadubai.backend.Model.GetVehicle_model;
import com.cysaria.rtadubai.backend.Model.GreenPointsModel;
import com.cysaria.rtadubai.backend.Model.KitModel;
import com.cysaria.rtadubai.backend.Model.PayForParkingModel;
import com.cysaria.rtadubai.backend.Model.RTA_messageVersionInfo;
import com.cysaria.rtadubai.backend.Model.RegisteredCardsModel;
import com.cysaria.rtadubai.backend.Model.SalikBalanceOperationsModel;
import com.cysaria.rtadubai.backend.Model.VehicleRegisterationModel;
import com.cysaria.rtadubai.backend.Model.ViewSalikBalanceModel;
import com.cysaria.rtadubai.backend.Model.mStore_Model;
import com.cysaria.rtadubai.projectUtils.Utils.CustomFontTextView;
import com.cysaria.rtadubai.projectUtils.Utils.InteractiveScrollView;
import com.cysaria.rtadubai.projectUtils.pop_ups.PopUp;
import com.cysaria.rtadubai.serviceDashboard.Parking.FindParking.Find_Parking;
import com.cysaria.rtadubai.serviceDashboard.Parking.ParkingArrays;
import com.cysaria.rtadubai.serviceDashboard.Parking.parking_fra;
import com.cysaria.rtadubai.serviceDashboard.Vehicles.Plate_fines;
import java.util.ArrayList;
import java.util.Calendar;

import pl.droidsonroids.gif.GifImageView;

import uk.co.imallan.jellyrefresh.JellyRefreshLayout;
import android.graphics.Color;
import android.content.ActivityNotFoundException;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import com.google.gson.Gson;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.loginAndRegistration.editProfile.UserModel;
import com.cysaria.rtadubai.loginAndRegistration.login.EditProfile_Activity;
import com.cysaria.rtadubai.projectUtils.Utils.CustomProgressDialog;
import com.cysaria.rtadubai.projectUtils.Utils.internetUtils.ConnectionUtils;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;
import com.cysaria.rtadubai.projectUtils.footerUtils.FooterController;
import com.cysaria.rtadubai.projectUtils.local_Notifications_Utils.L_NotificationUtils;
import com.cysaria.rtadubai.projectUtils.pop_ups.ComingSoon;
import android.animation.Animator;
import android.content.Context;
import android.content.res.Configuration;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import com.cysaria.rtadubai.Interfaces.GreenPointsModelDelegate;
import com.cysaria.rtadubai.Interfaces.mStoreDelegate;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.GreenPointsItem;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.SalikItem;
import com.cysaria.rtadubai.otherProjectScreens.Navigator.Navigator;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Notification_formData;
import com.cysaria.rtadubai.projectUtils.Utils.CustomTypefaceSpan;
import com.cysaria.rtadubai.projectUtils.Utils.Fonts;
import com.cysaria.rtadubai.projectUtils.local_Notifications_Utils.NotificationJsonUtils;
import com.cysaria.rtadubai.serviceDashboard.Driver.Renew_license;
import com.cysaria.rtadubai.serviceDashboard.Parking.click_add;
import com.cysaria.rtadubai.serviceDashboard.Vehicles.RenewVehicleRegisteration.Renew_registration;
import com.cysaria.rtadubai.serviceDashboard.Vehicles.View_fines_pay;
import com.cysaria.rtadubai.serviceDashboard.public_transport.TopUpNol;
import com.cysaria.rtadubai.serviceDashboard.salik.Top_up_salik;
import com.cysaria.rtadubai.sharedModels.parking_vehicle;
import android.app.ActivityManager;
import android.os.Looper;
import com.lifeofcoding.cacheutlislibrary.CacheUtils;
import com.cysaria.rtadubai.backend.Model.FavoriteConnection_model;
import com.cysaria.rtadubai.backend.Model.GetUserProfile_CS;
import com.cysaria.rtadubai.backend.Model.getProfile_finesModel;
import com.cysaria.rtadubai.serviceDashboard.favorite.ServicesTypes;
import com.cysaria.rtadubai.serviceDashboard.favorite.TilesTypes;
import com.cysaria.rtadubai.serviceDashboard.favorite.models.FavoriteModel;
import com.google.gson.reflect.TypeToken;
import java.util.List;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.NOLItem;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.NearbyStationItem;
import java.util.Collections;
import java.util.Comparator;
import com.cysaria.rtadubai.backend.ConnectionListener.MyInvokeListener;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.CardKey;
import com.cysaria.rtadubai.projectUtils.Utils.CleanRes;
import java.io.IOException;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.traffics;
import java.lang.reflect.Type;
import android.view.animation.AnimationUtils;
import android.content.ComponentName;
import com.cysaria.rtadubai.MainDashboard.Tiles_package.TileId;
import java.io.StringReader;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.RegisteredNotification;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.parking_response;
import com.cysaria.rtadubai.Watch_utils.WatchAPIConnector;
import com.cysaria.rtadubai.loginAndRegistration.login.Login_IAM;
import com.cysaria.rtadubai.loginAndRegistration.registration.RegistrationActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.helper.ItemTouchHelper;
import com.cysaria.rtadubai.MainDashboard.Tiles_package.Services;
import com.cysaria.rtadubai.MainDashboard.Tiles_package.adapter.tiles.MyItemTouchHelperCallback;
import com.cysaria.rtadubai.projectUtils.customLayoutManager.CustomGridLayoutManager;
import com.cysaria.rtadubai.projectUtils.customLayoutManager.CustomLinearLayoutManager;
import jp.wasabeef.recyclerview.animators.OvershootInRightAnimator;
import android.content.DialogInterface;
import com.cysaria.rtadubai.otherProjectScreens.Kit.Kit_corner;
import com.cysaria.rtadubai.otherProjectScreens.alharesPortait.HaresPortrait;
import com.cysaria.rtadubai.otherProjectScreens.madinatiPortrait.MadinatiPortrait;
import com.cysaria.rtadubai.projectUtils.pop_ups.NotExpired;
import com.cysaria.rtadubai.projectUtils.pop_ups.PopupsUtils;
import com.cysaria.rtadubai.rightMenu.infoMenu.All_RTA_Apps;
import com.cysaria.rtadubai.rightMenu.infoMenu.Feedback;
import com.cysaria.rtadubai.serviceDashboard.Vehicles.GreenPoint.green_point_calc;
import com.cysaria.rtadubai.serviceDashboard.Vehicles.GreenPoint.green_points_view;
import com.cysaria.rtadubai.serviceDashboard.Vehicles.mStore.mStore;
import com.bumptech.glide.Glide;
import com.cysaria.rtadubai.Interfaces.ViewDelegate;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.KitItem;
import com.cysaria.rtadubai.serviceDashboard.Driver.Driver_licensing_fra;
import com.cysaria.rtadubai.serviceDashboard.Taxi.taxi_fra;
import com.cysaria.rtadubai.serviceDashboard.Vehicles.vehiacle_fra;
import com.cysaria.rtadubai.serviceDashboard.public_transport.Public_fra;
import com.cysaria.rtadubai.serviceDashboard.salik.Salik_fra;

/**
 * Main dashboard fragment. findViews binds the layout's widgets to fields,
 * tints the icons and attaches the click listeners.
 */
/**
 * Dashboard fragment that runs the refresh requests for its tiles. It implements each model's
 * delegate so the results come back here. A refresh ends only when every *_finish flag is true and
 * cards equals total_cards.
 */
/**
 * Dashboard fragment that acts as the callback target for many service models. Each callback sets
 * its completion flag, marks the matching refresh entity and checks whether every required flag is
 * now set; the last callback to finish ends pull-to-refresh.
 */
/**
 * Dashboard fragment that receives the result callbacks of every service the pull-to-refresh
 * triggers. Each callback marks its service finished in the static and instance flags and in the
 * matching RefreshEntity, and the last one to finish dismisses the refresh layout.
 */
/**
 * Dashboard fragment that handles the callbacks of the pull-to-refresh requests. Each callback
 * marks its service in _allRefreshEntities. The refresh spinner is dismissed only by the callback
 * that finds every other service's finish flag already set, so any callback added here must set
 * its own flag before testing the others.
 */
/**
 * Dashboard tab fragment: the contact and service tiles open their screens, and it takes the
 * callbacks of many backend models. The static progressDialog and tiles are shared by every
 * instance and must be set before the code that reads them runs.
 */
/**
 * Dashboard screen holding the service tiles and the two-post innovation corner. It also
 * implements the delegate interfaces named in its declaration below.
 */
public class MainDashboardFragment extends Fragment implements View.OnClickListener, NearbyStationDelegate, ConnectionDelegate, GetLicenseInfoModel.GetlicenseInfoDelegate, VehicleRegisterationModel.VehicleRegiterationDelegate, getProfile_finesDelegate, SalikBalanceDelegate, GetVehicle_model.ParkingVehicles_Delegate, GetActiveTickets_Model.GetActiveTickets, DrivingLicenseInfoService.DrivingLicenseInfoDelegate, FineNumberDelegate, FindParkingModel.FindParking_Delegate, RegisteredCardsDelegate, RTA_messageVersionInfo.Version_Delegate, FragmentSelected, endanimation, PayForParkingModel.GetBalance_delegate, PayForParkingDelegate, CallbackItemTouch {
    /**
     * Request code 777 identifies the login result; any other request started from this fragment
     * must use a different code to avoid being mistaken for it.
     */
    static final int LOGIN_REQUEST = 777;
    //region > Variables + instances
    public static boolean parking_finished = false;
    public static boolean parking_vehicles_finished = false;
    public static boolean parking_Tickets_finished = false;
    /**
     * Cleared whenever a guest license or vehicle request is sent.
     */
    /**
     * Set by any failed service during a refresh.
     */
    public static boolean refresh_Failure = false;
    /**
     * Static, so the reference survives the fragment instance and is shared by every instance.
     * Each call to findViews overwrites it with the latest inflated view.
     */
    public static CustomFontTextView hello;
    public static boolean License_finish = false;
    public static boolean vehicle_finish = false;
    /**
     * Static flag shared by all instances. Layout choice below uses RTA.isTablet() instead.
     */
    public static boolean isTablet = false;
    public static ProgressDialog progressDialog;
    /**
     * This list is static, so it is shared by every instance of the fragment. It is also the same
     * list object the adapter displays.
     */
    /**
     * This list is static and so is shared by every instance of the fragment. A rebuild here
     * replaces the list that other readers see.
     */
    /**
     * This list is static, so it is shared by every instance of this fragment. Its order must
     * match RTA.tilesOrder position for position.
     */
    public static ArrayList<Tile> tiles;
    public static boolean isUserTuchScreen = false;
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    public static final String CASH_FILE_PLATES_NUMBERS = "cache_file_plates_numbers";
    private static final String CACHE_FILE_NOLS = "cache_file_nol";
    private static final String CACHE_FILE_SALIKS = "cash_file_saliks";
    private static final String TAG = "MainDashboardFragment:";
    /**
     * Static, so these flags are shared by every instance of the fragment. A request that is
     * skipped must still set its flag to true, or the refresh layout never closes.
     */
    /**
     * Public and static. True when no Salik request is pending for the guest refresh.
     */
    /**
     * These flags are static, so they persist across fragment instances and must be reset before
     * each new refresh for the completion checks to wait again.
     */
    /**
     * These completion flags are static, so every instance shares them and they persist across
     * fragment instances until something resets them.
     */
    /**
     * These flags are static, so their value is shared by every instance of this fragment and is
     * read outside it.
     */
    /**
     * These completion flags are static, so every instance of the fragment shares them. Whoever
     * starts a refresh has to reset them, or a later refresh will count as already finished.
     */
    public static boolean Salik_Finish = false;
    private static final String CACHE_FILE_FINES_BY_PLATE = "cache_file_fines_by_plate";
    private static final String CACHE_FILE_TRAFFIC_NUMBERS = "cache_file_traffics_number";
    /**
     * Public static flags are read outside this fragment. They are true once the guest license or
     * vehicle step needs no further answer.
     */
    public static boolean vehicel_guest_finish = false, license_guest_finish = false;
    /**
     * Static, so it is shared by all instances of this fragment. Each plate in a refresh replaces
     * it.
     */
    static FineModel fineModel;
    /**
     * Static and shared. Each plate request replaces it with the FineItem returned by the model.
     */
    static FineItem fineItem = new FineItem();
    GreenPointsModel greenPointsModel;
    /**
     * Field model, separate from the local model created in getInnovationCorner.
     */
    KitModel kitModel;
    SalikBalanceOperationsModel salikBalanceOperationsModel;
    public JellyRefreshLayout jellyLayout;
    public Animation Loading_animation;
    /**
     * Per-refresh completion flags for the traffic file, registered cards and fines. They are
     * reset to false at the start of each logged-in refresh.
     */
    /**
     * Per-fragment completion flags for the logged-in refresh. The static flags below are shared
     * across instances and can be set from other classes.
     */
    boolean TFN_finish = false;
    boolean Cards_finish = false;
    boolean Fines_finish = false;
    //TODO : Guest , Set this to false after you compleat the refresh .
    /**
     * Reset to false when a logged-in refresh begins.
     */
    boolean guest_refresh = true;
    boolean nearest_Finish = false;
    boolean Popup_enabled = false;
    ArrayList<ReloadTile> ReloadRelative_Array = new ArrayList<ReloadTile>();
    //to swap fragment on dragging item on Arabic and English management
    int addedIndexForRTA_index = 1;
    // UI elements
    public InteractiveScrollView scrollView;
    // object
    private DashboardShadow DashboardShadow1;
    private GetVehicle_model ParkingVehicle_model;
    private GetActiveTickets_Model ParkingActiveTickets_model;
    private DrivingLicenseInfoService guestDrivingInfo;
    private GetLicenseInfoModel getLicenseInfoModel;
    private FareCalculatorModel nearby;
    private RegisteredCardsModel cardsModel;
    private ViewSalikBalanceModel ViewSalikModel;
    private PayForParkingModel payForParkingModel;
    private mStore_Model mStoreModel;
    /**
     * Holds one refresh entry per service request sent during a pull-to-refresh.
     */
    /**
     * One entry per request sent in the current refresh. The list is replaced at the start of each
     * refresh.
     */
    private ArrayList<RefreshEntity> _allRefreshEntities;
    private boolean firstCall = true;
    private RTA_messageVersionInfo rta_messageVersionInfo_model;
    private Notification_item currentitem;
    private boolean showServay = false;
    private int numberOfDocs;
    // variables
    private SharedPreferences preferences;
    private View rootView;
    private int width;
    /**
     * cards and plate_num count results; total_cards and total_plate_number hold how many requests
     * were sent.
     */
    /**
     * The refresh is complete only when cards equals total_cards. If both stay 0, the card count
     * never holds the refresh open.
     */
    /**
     * cards counts NOL balance replies, successes and failures alike, against total_cards. The NOL
     * part of the refresh counts as done only when the two are equal, so a reply counted twice or
     * lost keeps that check from ever matching.
     */
    private int cards = 0;
    private int total_cards = 0;
    /**
     * plate_num counts fine failures for guest users against total_plate_number, in the same way
     * as cards.
     */
    private int plate_num = 0;
    private int total_plate_number = 0;
    private ArrayList<Plate_fines> plates_fines;
    public CustomFontTextView sectionName;
    private ArrayList<Temp_cash> temp_cashs = new ArrayList<Temp_cash>();
    /**
     * Guards the simulated pull in ShowRefreshLayout. The gesture is injected only while this is
     * false.
     */
    private boolean layoutBuilt = false;
    /**
     * One failure flag per dashboard section. All are cleared at the start of each tile request.
     */
    private boolean _failure_transport = false;
    private boolean _failure_driver = false;
    private boolean _failure_taxi = false;
    private boolean _failure_vehicle = false;
    private String TFN = "";
    // -- salik operation .
    private int salik_num = 0;
    private int salik_total = 0;
    private boolean _failure_salik = false;
    private boolean _failure_parking = false;
    // User info
    private User user;
    private boolean isGettingSalikOnly;
    private ArrayList<Plate> plates = new ArrayList<Plate>();
    private ArrayList<Integer> index = new ArrayList<Integer>();
    private ArrayList<Ticket> Payable = new ArrayList<>();
    private OnFragmentInteractionListener mListener;
    //Notification pop up
    // ==========////////////////// the notification container view //////////==========
    private RelativeLayout notifiaction_container;
    ///////NOTIFICATION_STUFF////////
    private ImageView notification_icon;
    private RelativeLayout notification_close;
    private CustomFontTextView notification_text;
    private boolean NotificationExpanded = false;
    private ValueAnimator NotificationValueAnimator;
    private boolean NotificationEnabled = false;
    private CustomFontTextView roadServicesTextView;
    private UserVehicleItem CurrentVehicle;
    private Tile salikTile;
    private Tile driverLicensingTile;
    private Tile taxiTile;
    private Tile vehiclesFinesTile;
    private Tile publicTransportTile;
    private Tile parkingTile;
    private RelativeLayout rootContainer;
    private RelativeLayout helloLayout;
    private RelativeLayout listContainer;
    private RecyclerView tilesListView;
    private LinearLayout rl;
    private RelativeLayout more;
    private RelativeLayout reload_view;
    // notification views
    private RelativeLayout more_new;
    private RelativeLayout loaderRel;
    private CustomFontTextView more_txt;
    private GifImageView loader;
    private RelativeLayout rtaContainer;
    private RelativeLayout rtaNavigatorContainer;
    private RelativeLayout fireDepartmentContainer;
    private RelativeLayout roadServicesContainer;
    private RelativeLayout policeAmbulanceContainer;
    private RelativeLayout mstoreContainer;
    private RelativeLayout mstoreLoggedinContainer;
    private CustomFontTextView mstoreLoggedinValueTextView;
    private RelativeLayout greenpointsContainer;
    private RelativeLayout madinatiContainer;
    private RelativeLayout innovationCornerContainer;
    private RelativeLayout feedbackSuggestionsContainer;
    private RelativeLayout alharesContainer;
    private RelativeLayout reportIssueSection;
    private CustomFontTextView rtaNumber;
    private CustomFontTextView fireDepartmentNumber;
    private CustomFontTextView roadServicesNumber;
    private CustomFontTextView policeAmbulanceNumber;
    private CustomFontTextView mStoreTextView;
    private CustomFontTextView greenPointsTextView;
    private CustomFontTextView reportAnIssueTextView;
    private ImageView rtaNavMap;
    private ImageView userIconImage;
    private ImageView rtaPhone;
    private ImageView fireDepartmentPhone;
    private ImageView roadServicesPhone;
    private ImageView policeAmbulancePhone;
    private ImageView mstoreIcon;
    private ImageView madinatiIcon;
    private ImageView innovationCornerIcon;
    private ImageView feedbackSuggestionsIcon;
    private ImageView alharesIcon;
    private AnimationSet set4;
    private CustomFontTextView green_points_loggedin_value_text_view;
    /**
     * Holds the last value passed to setUserVisibleHint.
     */
    private boolean thisVisible;
    private HorizontalScrollView horizontalScrollView;
    private VehicleRegisterationModel userVehicles;
    public TilesAdapter tilesAdapter;
    private ImageView greenPointsIcon;
    private DriverDetialsByTrafficNoEntity driverDetialsByTrafficNoEntity;
    private RelativeLayout innovationCornerTitleContainer;
    private RelativeLayout innovationCornerFirstContainer;
    private RelativeLayout innovationCornerSecondContainer;
    private LinearLayout innovationCornerLinearLayout;
    private ImageView innovationCornerImageFirst;
    private CustomFontTextView innovationCornerTextViewFirst;
    private ImageView innovationCornerImageSecond;
    private CustomFontTextView innovationCornerTextViewSecond;
    private ImageView navigatorIcon;
    private CustomFontTextView navigatorTitleTextView;
    private CustomFontTextView navigatorDescriptionTextView;
    private CustomFontTextView madinatiDescriptionTextView;
    private CustomFontTextView feedbackSuggestionsDescriptionTextView;
    private CustomFontTextView alhareDescriptionTextView;
    private RelativeLayout rtaNavigatorTitleContainer;
    private CustomFontTextView innovationCornerTitleTextView;
    private CustomFontTextView innovationCornerDescriptionTextView;
    private CustomFontTextView madinatiTitleTextView;
    private CustomFontTextView feedbackSuggestionsTitleTextView;
    private CustomFontTextView alharesTitleTextView;
    private CustomFontTextView fireDepartmentTextView;
    private CustomFontTextView policeAmbulanceTextView;
    private TranslateAnimation footer_animation;
    private LinearLayout callFirstRow;
    private LinearLayout callSecondRow;
    private CustomFontTextView rtaTextView;
    //2 blogs
    private LinearLayout innovation_corner_linear_layout;
    private ImageView innovation_corner_image_first;
    private CustomFontTextView innovation_corner_text_view_first;
    private CustomFontTextView innovation_service_not_working;
    private ImageView innovation_corner_image_second;
    View main_shadow;
    private CustomFontTextView innovation_corner_text_view_second;
    private LinearLayout greenpointsMstoreContainer;
    private RelativeLayout greenpoints_loggedin_container;
    private WLCallProcedure callProcedure;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment MainDashboardFragment.
     */
    public static MainDashboardFragment newInstance(String param1, String param2) {
        // The two values are stored in the argument bundle instead of fields, so they survive when
        // the system recreates the fragment.
        MainDashboardFragment fragment = new MainDashboardFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }
    //For Representing the temp Cash fine at the RTA object and the dashboard object
    class Temp_cash {
        String plateno , platecodeid  , emi ;

        public Temp_cash (String plateno, String emi , String platecodeid) {
            this.plateno = plateno;
            this.emi = emi;
            this.platecodeid = platecodeid ;
        }

        public String getPlateno() {
            return plateno;
        }

        public void setPlateno(String plateno) {
            this.plateno = plateno;
        }

        public String getEmi() {
            return emi;
        }

        public void setEmi(String emi) {
            this.emi = emi;
        }
        public String getPlatecodeid() {
            return platecodeid;
        }

        public void setPlatecodeid(String platecodeid) {
            this.platecodeid = platecodeid;
        }

    }

    @Override
    public void OnFindParking_Success(ArrayList<Parking_Available> arrayList, ArrayList<Master_Parking> masterParking, Calendar Lastupdate) {
        // Replaces the shared parking set on every success, so Find_Parking always reads the lists
        // from this response and never merges them with an earlier call's.
        parking_fra.parkings = new ParkingArrays();
// progressDialog is static and is not created in this method, so it must already have been
// assigned before a find-parking request succeeds; isShowing() keeps dismiss from running on a
// dialog that is already gone.
if(progressDialog.isShowing()){
    progressDialog.dismiss();
}
        System.out.println("FindParking , OnFindParking_Success " + arrayList.size());
        System.out.println("FindParking , OnFindParking_Success " + arrayList.toString());

        System.out.println("FindParking , masterParking " + masterParking.size());
        System.out.println("FindParking , masterParking " + masterParking.toString());

        // One master list is split into three; a station can land in more than one list, so the
        // summed sizes may exceed masterParking.size(). For example, 2 ON_STREET, 3 OFF_STREET and
        // 1 DUBAI_MALL give sizes of 6, 3 and 1.
        ArrayList<Master_Parking> parkings_Public_Area = new ArrayList<Master_Parking>();
        ArrayList<Master_Parking> parkings_Multi_Story = new ArrayList<Master_Parking>();
        ArrayList<Master_Parking> parkings_Dibai_mall = new ArrayList<Master_Parking>();
        // off-street and Dubai Mall parkings are also listed under the public area
        for (int i = 0; i < masterParking.size(); i++) {
            // The location type is read without a null check, so an entry whose getLocationType()
            // returns null throws here. Matching ignores case, so "on_street" counts the same as
            // "ON_STREET".
            if (masterParking.get(i).getLocationType().equalsIgnoreCase("ON_STREET")) {
                parkings_Public_Area.add(masterParking.get(i));
            } else if (masterParking.get(i).getLocationType().equalsIgnoreCase("OFF_STREET")) {
                parkings_Multi_Story.add(masterParking.get(i));
                parkings_Public_Area.add(masterParking.get(i));
            } else if (masterParking.get(i).getLocationType().equalsIgnoreCase("DUBAI_MALL")) {
                parkings_Dibai_mall.add(masterParking.get(i));
                parkings_Public_Area.add(masterParking.get(i));
            }
        }
        System.out.println("FindParking , Public_Area Array Size : " + parkings_Public_Area.size());
        System.out.println("FindParking , Multi_Story Array Size : " + parkings_Multi_Story.size());
        System.out.println("FindParking , Dubai_Mall Array Size : " + parkings_Dibai_mall.size());
        // The lists must be stored on parking_fra.parkings before Find_Parking starts, because
        // that activity reads them from this static field and receives nothing through the intent.
        parking_fra.parkings.setPA(parkings_Public_Area);
        parking_fra.parkings.setMultiStory(parkings_Multi_Story);
        parking_fra.parkings.setDubaiMall(parkings_Dibai_mall);
        // The callback can arrive after the fragment has been detached; getActivity() is then
        // null. The parking lists are still stored, but no screen opens.
        if (getActivity() != null) {
            Intent i = new Intent(getActivity(), Find_Parking.class);
            getActivity().startActivity(i);
            // Must follow startActivity so the bottom-in transition applies to the launch that was
            // just made.
            getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.defff);
        }
    }

    @Override
    public void OnFindParking_Failler(String error) {
        // Same static-dialog rule as the success path: the dialog is dismissed only if it is still
        // showing.
        if(progressDialog.isShowing()){
            progressDialog.dismiss();
        }
        System.out.println("FindParking , OnFindParking_Failler");
        // The error popup needs a live activity, so when the fragment is detached the failure is
        // only logged and nothing is shown. The error text passed in is not forwarded to the
        // popup.
        if (getActivity() != null) {
            PopUp.uiShowError_Portraite(getActivity(), "", "");
        }
    }

    private void findViews(View itemView) {

        // Every lookup below casts to a concrete widget type, so each id must exist in the
        // inflated layout with a matching view class. A missing id returns null, which only fails
        // later when a listener or colour filter is set. A mismatched type throws
        // ClassCastException right here.
        scrollView=(InteractiveScrollView) itemView.findViewById(R.id.scroll);
       
        jellyLayout=(JellyRefreshLayout) itemView.findViewById(R.id.jelly_refresh);

        rootContainer=(RelativeLayout) itemView.findViewById(R.id.rootContainer);
        helloLayout=(RelativeLayout)itemView.findViewById(R.id.hello_layout);
        // This assigns the static field. Creating a second dashboard fragment repoints it away
        // from the first one's layout.
        hello=(CustomFontTextView) itemView.findViewById(R.id.hello);
     
      
        more_txt = (CustomFontTextView) itemView.findViewById(R.id.more_txt);
        sectionName= (CustomFontTextView) itemView.findViewById(R.id.section_name);
        userIconImage=(ImageView) itemView.findViewById(R.id.user_icon_image);
        more_new = (RelativeLayout) itemView.findViewById(R.id.more_new);
        greenpoints_loggedin_container = (RelativeLayout) itemView.findViewById(R.id.greenpoints_loggedin_container);
        notification_close = (RelativeLayout) itemView.findViewById(R.id.notification_close);
        reload_view =(RelativeLayout) itemView.findViewById(R.id.reload_view);
        more = (RelativeLayout) itemView.findViewById(R.id.more);
        loaderRel = (RelativeLayout) itemView.findViewById(R.id.loaderRel);
        loader = (GifImageView) itemView.findViewById(R.id.loader);
        main_shadow = itemView.findViewById(R.id.main_shadow);


        // The same R.id.innovation_corner_linear_layout is bound again further down to
        // innovationCornerLinearLayout, so both fields point to one view. Changing the layout id
        // means updating both lookups.
        innovation_corner_linear_layout =(LinearLayout)itemView.findViewById(R.id.innovation_corner_linear_layout);

        // The first and second innovation-corner image and text ids are each bound twice, here and
        // in the camel-case block below. Both fields hold the same view, so visibility or content
        // set through either shows up on one widget.
        innovation_corner_image_first=(ImageView)itemView.findViewById(R.id.innovation_corner_image_first);
        innovation_corner_text_view_first=(CustomFontTextView)itemView.findViewById(R.id.innovation_corner_text_view_first);
        innovation_corner_image_second=(ImageView)itemView.findViewById(R.id.innovation_corner_image_second);
        innovation_corner_text_view_second=(CustomFontTextView)itemView.findViewById(R.id.innovation_corner_text_view_second);
        innovation_service_not_working=(CustomFontTextView)itemView.findViewById(R.id.innovation_service_not_working);

        notifiaction_container =(RelativeLayout)itemView.findViewById(R.id.notifiaction_container);
        notification_icon =(ImageView)itemView.findViewById(R.id.notification_icon);
        notification_text =(CustomFontTextView)itemView.findViewById(R.id.notification_text);
        // The tiles RecyclerView sits inside list_container. Only the reference is taken here; no
        // adapter or layout manager is attached in this method.
        listContainer=(RelativeLayout)itemView.findViewById(R.id.list_container);
        tilesListView=(RecyclerView)itemView.findViewById(R.id.tiles_list_view);




        // greenpoints_mstore_container is cast to LinearLayout while its children are cast to
        // RelativeLayout. The XML must keep those view types.
        greenpointsMstoreContainer = (LinearLayout) itemView.findViewById(R.id.greenpoints_mstore_container);
        greenpointsContainer = (RelativeLayout) itemView.findViewById(R.id.greenpoints_container);
        greenPointsIcon = (ImageView) itemView.findViewById(R.id.green_points_icon);
        greenPointsTextView = (CustomFontTextView) itemView.findViewById(R.id.green_points_text_view);
        green_points_loggedin_value_text_view = (CustomFontTextView) itemView.findViewById(R.id.green_points_loggedin_value_text_view);
        mstoreContainer = (RelativeLayout) itemView.findViewById(R.id.mstore_container);
        // The logged-in green points and mstore containers are separate views from the logged-out
        // ones. Both sets receive this fragment as their click listener below, so onClick must
        // tell them apart by view id.
        mstoreLoggedinContainer = (RelativeLayout) itemView.findViewById(R.id.mstore_loggedin_container);
        mstoreLoggedinValueTextView = (CustomFontTextView) itemView.findViewById(R.id.m_store_loggedin_value_text_view);
        mStoreTextView = (CustomFontTextView) itemView.findViewById(R.id.m_store_text_view);
        mstoreIcon = (ImageView) itemView.findViewById(R.id.mstore_icon);

        rtaNavigatorContainer = (RelativeLayout) itemView.findViewById(R.id.rta_navigator_container);
        rtaNavigatorTitleContainer = (RelativeLayout) itemView.findViewById(R.id.rta_navigator_title_container);
        navigatorIcon = (ImageView) itemView.findViewById(R.id.navigator_icon);
        navigatorTitleTextView = (CustomFontTextView) itemView.findViewById(R.id.navigator_title_text_view);
        navigatorDescriptionTextView = (CustomFontTextView) itemView.findViewById(R.id.navigator_description_text_view);
        rtaNavMap =(ImageView) itemView.findViewById (R.id.rta_nav_map);


        innovationCornerContainer = (RelativeLayout) itemView.findViewById(R.id.innovation_corner_container);
        innovationCornerTitleContainer = (RelativeLayout) itemView.findViewById(R.id.innovation_corner_title_container);
        innovationCornerIcon = (ImageView) itemView.findViewById(R.id.innovation_corner_icon);
        innovationCornerTitleTextView = (CustomFontTextView) itemView.findViewById(R.id.innovation_corner_title_text_view);
        innovationCornerDescriptionTextView = (CustomFontTextView) itemView.findViewById(R.id.innovation_corner_description_text_view);
        innovationCornerLinearLayout = (LinearLayout) itemView.findViewById(R.id.innovation_corner_linear_layout);
        innovationCornerFirstContainer = (RelativeLayout) itemView.findViewById(R.id.innovation_corner_first_container);
        innovationCornerImageFirst = (ImageView) itemView.findViewById(R.id.innovation_corner_image_first);
        innovationCornerTextViewFirst = (CustomFontTextView) itemView.findViewById(R.id.innovation_corner_text_view_first);
        innovationCornerSecondContainer = (RelativeLayout) itemView.findViewById(R.id.innovation_corner_second_container);
        innovationCornerImageSecond = (ImageView) itemView.findViewById(R.id.innovation_corner_image_second);
        innovationCornerTextViewSecond = (CustomFontTextView) itemView.findViewById(R.id.innovation_corner_text_view_second);

        reportIssueSection = (RelativeLayout) itemView.findViewById(R.id.report_issue_section);
        reportAnIssueTextView = (CustomFontTextView) itemView.findViewById(R.id.report_an_issue_text_view);


        alharesContainer = (RelativeLayout) itemView.findViewById(R.id.alhares_container);
        alharesTitleTextView = (CustomFontTextView) itemView.findViewById(R.id.alhares_title_text_view);
        alhareDescriptionTextView = (CustomFontTextView) itemView.findViewById(R.id.alhare_description_text_view);
        alharesIcon = (ImageView) itemView.findViewById(R.id.alhares_icon);

        madinatiContainer = (RelativeLayout) itemView.findViewById(R.id.madinati_container);
        madinatiTitleTextView = (CustomFontTextView) itemView.findViewById(R.id.madinati_title_text_view);
        madinatiDescriptionTextView = (CustomFontTextView) itemView.findViewById(R.id.madinati_description_text_view);
        madinatiIcon = (ImageView) itemView.findViewById(R.id.madinati_icon);

        feedbackSuggestionsContainer = (RelativeLayout) itemView.findViewById(R.id.feedback_suggestions_container);
        feedbackSuggestionsTitleTextView = (CustomFontTextView) itemView.findViewById(R.id.feedback_suggestions_title_text_view);
        feedbackSuggestionsDescriptionTextView = (CustomFontTextView) itemView.findViewById(R.id.feedback_suggestions_description_text_view);
        feedbackSuggestionsIcon = (ImageView) itemView.findViewById(R.id.feedback_suggestions_icon);

        callFirstRow = (LinearLayout) itemView.findViewById(R.id.call_first_row);
        policeAmbulanceContainer = (RelativeLayout) itemView.findViewById(R.id.police_ambulance_container);
        policeAmbulanceTextView = (CustomFontTextView) itemView.findViewById(R.id.police_ambulance_text_view);
        policeAmbulancePhone = (ImageView) itemView.findViewById(R.id.police_ambulance_phone);
        policeAmbulanceNumber = (CustomFontTextView) itemView.findViewById(R.id.police_ambulance_number);

        fireDepartmentContainer = (RelativeLayout) itemView.findViewById(R.id.fire_department_container);
        fireDepartmentTextView = (CustomFontTextView) itemView.findViewById(R.id.fire_department_text_view);
        fireDepartmentPhone = (ImageView) itemView.findViewById(R.id.fire_department_phone);
        fireDepartmentNumber = (CustomFontTextView) itemView.findViewById(R.id.fire_department_number);

        callSecondRow = (LinearLayout) itemView.findViewById(R.id.call_second_row);
        rtaContainer = (RelativeLayout) itemView.findViewById(R.id.rta_container);
        rtaTextView = (CustomFontTextView) itemView.findViewById(R.id.rta_text_view);
        rtaPhone = (ImageView) itemView.findViewById(R.id.rta_phone);
        rtaNumber = (CustomFontTextView) itemView.findViewById(R.id.rta_number);

        roadServicesContainer = (RelativeLayout) itemView.findViewById(R.id.road_services_container);
        roadServicesTextView = (CustomFontTextView) itemView.findViewById(R.id.road_services_text_view);
        roadServicesPhone = (ImageView) itemView.findViewById(R.id.road_services_phone);
        roadServicesNumber = (CustomFontTextView) itemView.findViewById(R.id.road_services_number);


        // Colour parsing happens on each call; "#ee0000" is a valid #RRGGBB string, so
        // Color.parseColor will not throw. SRC_ATOP keeps each icon's alpha shape and replaces its
        // colour. The tint is applied only to these four icons. The green points, feedback,
        // innovation and phone icons keep their drawable colours.
        mstoreIcon.setColorFilter(Color.parseColor("#ee0000"), android.graphics.PorterDuff.Mode.SRC_ATOP);
        navigatorIcon.setColorFilter(Color.parseColor("#ee0000"), android.graphics.PorterDuff.Mode.SRC_ATOP);
        alharesIcon.setColorFilter(Color.parseColor("#ee0000"), android.graphics.PorterDuff.Mode.SRC_ATOP);
        madinatiIcon.setColorFilter(Color.parseColor("#ee0000"), android.graphics.PorterDuff.Mode.SRC_ATOP);

        // Every listener is this fragment, routed through one onClick(View). Adding a clickable
        // view here needs a matching branch there, or the tap does nothing. Any id that failed to
        // resolve above would throw NullPointerException on these calls.
        policeAmbulanceContainer.setOnClickListener(this);
        fireDepartmentContainer.setOnClickListener(this);
        rtaContainer.setOnClickListener(this);
        roadServicesContainer.setOnClickListener(this);
        greenpointsContainer.setOnClickListener(this);
        mstoreContainer.setOnClickListener(this);

        rtaNavigatorContainer.setOnClickListener(this);
        innovationCornerContainer.setOnClickListener(this);
        alharesContainer.setOnClickListener(this);
        madinatiContainer.setOnClickListener(this);
        feedbackSuggestionsContainer.setOnClickListener(this);

        // The text more_txt is clickable, not its parent containers more or more_new. Taps on the
        // container area outside the text are not delivered to this fragment.
        more_txt.setOnClickListener(this);
        mstoreLoggedinContainer.setOnClickListener(this);
        // The logged-in containers get listeners whether or not they are currently visible. A view
        // set to GONE or INVISIBLE receives no taps, so visibility alone decides which variant the
        // user can press.
        greenpoints_loggedin_container.setOnClickListener(this);

    }

    /**
     * Chooses one of four layouts by device type and saved locale. Only "en", "ru" and "hi" get
     * the left-to-right layouts, and any other locale, including "ar", gets the "_ar" variant. The
     * repeated "ru" and "hi" checks do not change the result.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        /*inflate layout*/
        if (RTA.isTablet())
            if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en") ||
                    RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") ||
                    RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi") ||
                    RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") ||
                    RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi"))
                rootView = inflater.inflate(R.layout.fragment_main_dashboard_tablet, container, false);
            else
                rootView = inflater.inflate(R.layout.fragment_main_dashboard_tablet_ar, container, false);
        else if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en") ||
                RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") ||
                RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi") ||
                RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") ||
                RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")
                )
            rootView = inflater.inflate(R.layout.fragment_main_dashboard, container, false);
        else
            rootView = inflater.inflate(R.layout.fragment_main_dashboard_ar, container, false);

        Log.d("MainDashboardFragment:", "onCreateView: ");
        findViews(rootView);
        // In Arabic, addedIndexForRTA_index becomes -1 and the next-section name is read from
        // serviceDashboard entry 5. Other locales use +1 and entry 2. The title is written into
        // the fragment at RTA.index_Dashboard_fra, which must be a MainDashboardFragment, or the
        // cast throws.
        if (RTA.getSharePrefrenceLocale(getContext()).equalsIgnoreCase("ar")) {
            addedIndexForRTA_index = -1;

            String name = getNextServiceName(((Dashboard1) getActivity()).serviceDashboard.get(5));
            try {
                // Any cast or index failure here is caught and only printed, so the view still
                // finishes building.
                if (getActivity() != null && ((MainDashboardFragment) ((Dashboard1) getActivity()).serviceDashboard.get(RTA.index_Dashboard_fra)).sectionName != null)
                    ((MainDashboardFragment) ((Dashboard1) getActivity()).serviceDashboard.get(RTA.index_Dashboard_fra)).sectionName.setText(name);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else{
            if (getActivity() != null) {
                addedIndexForRTA_index = 1;
                String name = getNextServiceName(((Dashboard1) getActivity()).serviceDashboard.get(2));
                // Here the cast and null check sit outside the try. A ClassCastException from them
                // is not caught.
                if (((Dashboard1) getActivity()).serviceDashboard!=null && ((MainDashboardFragment) ((Dashboard1) getActivity()).serviceDashboard.get(RTA.index_Dashboard_fra)).sectionName != null) {
                    try {
                        ((MainDashboardFragment) ((Dashboard1) getActivity()).serviceDashboard.get(RTA.index_Dashboard_fra)).sectionName.setText(name);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        initTilesListView();

        // A logged-in user taps the greeting to fetch the profile first, then opens profile
        // editing. A guest gets the ComingSoon screen with link "13" under request code 182, and
        // the dashboard shadow is switched on.
        hello.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (RTA.loggedin && getActivity() != null) {
                    Log.d("MainDashboardFragment:", "onClick : hello logged in");

                    // progressDialog is static and is only assigned further down. It is set by the
                    // time a tap can arrive, but it is shared with any other instance of this
                    // fragment.
                    progressDialog.show();
                    System.out.println("Tablet_Profile_menu.onClick getting user profile");
                    final User user = CashUtils.GetUser();
                    UserModel userModel = new UserModel(getContext());
                    userModel.setGetUserDelegate(new UserModel.GetUserDelegate() {
                        @Override
                        public void OnGetUserSuccess(User user) {
                            progressDialog.dismiss();
                            try {
                                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
                                SharedPreferences.Editor editor = preferences.edit();
                                editor.putString("mail", user.getMail());
                                editor.putString("userName_en", user.getFirst_name_en());
                                editor.putString("first_name_ar", user.getFirst_name_ar());
                                editor.putString("last_name_ar", user.getLast_name_ar());
                                editor.putString("lastName_en", user.getLast_name_en());
                                editor.putString("nationality_en", user.getNationality_en());
                                editor.putString("nationality_id", user.getNationality_id());
                                editor.putString("preferred_language", user.getPreferred_language());
                                editor.putString("preferred_communication", user.getPreferred_communication());
                                editor.putString("title_id", user.getTitle_id());
                                editor.putString("user_id", user.getUser_id());
                                editor.putString("mobile", user.getMobile());
                                // commit() writes the profile fields synchronously, so they are
                                // stored before the edit screen starts.
                                editor.commit();
                                Gson gson = new Gson();
                                // The fetched user goes to the edit screen as JSON under "user".
                                // On failure the screen opens with no extra.
                                String userGson = gson.toJson(user, User.class);
                                Intent i = new Intent(getActivity(), EditProfile_Activity.class);
                                i.putExtra("user", userGson);
                                startActivity(i);
                                getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.defff);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        @Override
                        public void OnGetUserFailure() {
                            System.out.println("Tablet_Profile_menu.OnGetUserFailure");
                            progressDialog.dismiss();
                            Intent i = new Intent(getActivity(), EditProfile_Activity.class);
                            startActivity(i);
                            getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.defff);
                        }
                    });
                    // The profile request uses the cached user's id, not the fields of this
                    // fragment.
                    userModel.getUserProfile(user.getUser_id());
                } else if (getActivity() != null) {
                    Log.d("MainDashboardFragment:", "onClick : hello Guest");

                    Intent intent = new Intent(getActivity(), ComingSoon.class);
                    intent.putExtra("link", "13");
                    startActivityForResult(intent, 182);
                    getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.defff);
                    DashboardShadow1.onMenuChange(true);
                }
            }
        });

        handleClickOnRtaNavigator(getString(R.string.rta_center), getString(R.string.rout_planner), getString(R.string.poi_navigator));

        NotificationEnabled = true;

        if (getActivity() != null) {
            preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());

            CheckAndFill_RestUserData();

            // A stored English first name marks a known user, and the greeting is localised.
            // Arabic puts the name before the word. With no name, the icon width is set to 0 to
            // hide it while keeping its place in the layout, and the padding is cleared.
            if (!preferences.getString("userName_en", "").equalsIgnoreCase("")) {
                hello.setTextColor(Color.parseColor("#ee0000"));
               if(RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("en"))
                   hello.setText("Hi, " + preferences.getString("userName_en", ""));
               else if(RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru"))
                   hello.setText("Привет, " + preferences.getString("userName_en", ""));
               else if(RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi"))
                   hello.setText("नमस्ते, " + preferences.getString("userName_en", ""));
                else {
                   hello.setText(preferences.getString("userName_en", "") + " اهلاً");
               }
            } else {
                userIconImage.getLayoutParams().width = 0;
                hello.setTextColor(Color.parseColor("#ee0000"));
                hello.setPadding(0,0,0,0);
            }
        }

        /************************* configure animations  **********************************************/
        if (getActivity() != null) {
            // The screen width in pixels is the start offset of the slide-in animations. It also
            // centres the footer arrow.
            Display display = getActivity().getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            width = size.x;

            AlphaAnimation alpha4 = new AlphaAnimation(0.2f, 1f);
            TranslateAnimation anim4 = new TranslateAnimation(width, 0, 0, 0);
            // Passing true makes both child animations share one interpolator. fillAfter keeps the
            // final position and alpha after the animation ends.
            set4 = new AnimationSet(true);
            set4.setFillAfter(true);
            set4.addAnimation(anim4);
            set4.addAnimation(alpha4);

            rta_messageVersionInfo_model = new RTA_messageVersionInfo(getActivity());
            rta_messageVersionInfo_model.set_Version_delegate(this);

            // initiate progress bar
            progressDialog = CustomProgressDialog.ctor(MainDashboardFragment.this.getActivity());

            // The hosting activity must implement DashboardShadow. Otherwise this cast throws.
            DashboardShadow1 = (DashboardShadow) MainDashboardFragment.this.getActivity();
            change_green_title();
            isTablet = isTablet(getActivity());
            getInnovationCorner();

            payForParkingModel = new PayForParkingModel(getActivity(),this);
            payForParkingModel.set_GetBalance_delegate(this);
        }
        // Before "isWelcomedIn" is set, the welcome screen opens 4000 ms after the view is
        // created, under request code 999. Popup_enabled is set so the offline error below is
        // skipped, and the two dialogs never open together.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
        if (!sharedPreferences.getBoolean("isWelcomedIn", false)) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The view may be gone after the 4-second delay, so the activity is
                        // checked again before launching.
                        if (getActivity() != null) {
                            Intent intent = new Intent(getActivity(), dashboard_hello_activity.class);
                            startActivityForResult(intent, 999);
                            DashboardShadow1.onMenuChange(true);
                            getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.defff);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }, 4000);
            showServay = true;
            Popup_enabled = true;
        }else{
            Popup_enabled = false;
        }
        // RTA.InternetPopUpShown is set before the error is shown. That limits the offline popup
        // to one showing for as long as that flag stays true, across every fragment that reads it.
        if (!Popup_enabled) {
            try {
                if (!ConnectionUtils.isOnline() && !RTA.InternetPopUpShown)
                {
                    RTA.InternetPopUpShown = true;
                    try {
                        if (!ConnectionUtils.isOnline() && getActivity() != null)
                            PopUp.uiShowError_Portraite(getActivity(), getResources().getString(R.string.nointernetPopuphearder),
                                    getResources().getString(R.string.no_connection_detaitls));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {e.printStackTrace();}
        }
        // The rate prompt reuses the welcome activity with the "rate" extra, the same 4000 ms
        // delay and the same request code 999. When both conditions hold, both launches are
        // scheduled at the same moment.
        if(L_NotificationUtils.canShowRatePopUp()){
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (getActivity() != null) {
                            System.out.println("Local , we need to show RTA app");
                            Intent intent = new Intent(getActivity(), dashboard_hello_activity.class);
                            intent.putExtra("rate",true);
                            startActivityForResult(intent, 999);
                            DashboardShadow1.onMenuChange(true);
                            getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.defff);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 4000);
        }else{
            System.out.println("Local ,Not now to show Rate my app ....");
        }

        // The page indicator is shown only while the greeting is on screen and fades out over 200
        // ms once it scrolls away.
        scrollView.setOnUpListener(new InteractiveScrollView.OnupReachedListener() {
            @Override
            public void onupReached() {
                try {
                    Rect scrollBounds = new Rect();
                    scrollView.getHitRect(scrollBounds);
                    if (hello.getLocalVisibleRect(scrollBounds)) {
                        ((Dashboard1) getActivity()).indicator.animate().alpha(1).setDuration(200);
                    } else {
                        ((Dashboard1) getActivity()).indicator.animate().alpha(0).setDuration(200);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // For a logged-in user, this feeds the refresh layout a synthetic ACTION_MOVE and then an
        // ACTION_CANCEL. The events use down and event time 50, x 0, y 1000 and meta state 3. The
        // cancel ends the fake gesture so no drag stays in progress. It runs on every global
        // layout pass while layoutBuilt is false.
        if(RTA.loggedin) {
            final ViewTreeObserver vto = jellyLayout.getViewTreeObserver();
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (!layoutBuilt) {
                        MotionEvent motionEvent = MotionEvent.obtain(50, 50, MotionEvent.ACTION_MOVE, 0, 1000, 3);
                        jellyLayout.onTouchEvent(motionEvent);

                        MotionEvent motionEvent1 = MotionEvent.obtain(50, 50, MotionEvent.ACTION_CANCEL, 0, 1000, 3);
                        jellyLayout.onTouchEvent(motionEvent1);
                    }
                }
            });
        }

        assert jellyLayout != null;
        // A refresh reloads either the user's data or the guest data. It then hides the six reload
        // overlays at indices 0 to 5 and returns to the top.
        jellyLayout.setRefreshListener(new JellyRefreshLayout.JellyRefreshListener() {
            @Override
            public void onRefresh(final JellyRefreshLayout jellyRefreshLayout) {
                if (RTA.loggedin) {
                    System.out.println("MainDashboardFragment.onRefresh : refresh loggeed in user ....");
                    Refresh_data();
                } else {
                    System.out.println("MainDashboardFragment.onRefresh : refresh the guest data ");
                    Refresh_data_guest();
                }
                // If fewer than six reload tiles exist, the first missing index stops the
                // remaining hides. The scroll to the top still runs.
                try {
                    ReloadRelative_Array.get(0).getFullView().setVisibility(View.GONE);
                    ReloadRelative_Array.get(0).getReloadImage().clearAnimation();


                    ReloadRelative_Array.get(1).getFullView().setVisibility(View.GONE);
                    ReloadRelative_Array.get(1).getReloadImage().clearAnimation();

                    ReloadRelative_Array.get(2).getFullView().setVisibility(View.GONE);
                    ReloadRelative_Array.get(2).getReloadImage().clearAnimation();

                    ReloadRelative_Array.get(3).getFullView().setVisibility(View.GONE);
                    ReloadRelative_Array.get(3).getReloadImage().clearAnimation();

                    ReloadRelative_Array.get(4).getFullView().setVisibility(View.GONE);
                    ReloadRelative_Array.get(4).getReloadImage().clearAnimation();

                    ReloadRelative_Array.get(5).getFullView().setVisibility(View.GONE);
                    ReloadRelative_Array.get(5).getReloadImage().clearAnimation();

                } catch (Exception e) {
                    System.out.println("MainDashboardFragment.onRefresh : Execption 1");
                }
                scrollView.scrollTo(0, 0);

                System.out.println("Jelly.MainDashboardFragment.OnRefresh , here to add height to the footer ");
            }
        });

        // The arrow is 15 by 8 dp. Its left margin is width/2 minus half its width (7.5 dp). For
        // example, with width 1080 and 7.5 dp equal to 22 px, the margin is 540 - 22 = 518 px.
        ImageView arrow = new ImageView(getActivity().getApplicationContext());
        arrow.setBackground(getResources().getDrawable(R.drawable.arrowtobottom));
        final LinearLayout.LayoutParams arrow_params = new LinearLayout.LayoutParams((int) pxFromDp(getActivity(), 15f), (int) pxFromDp(getActivity(), 8f));
        arrow_params.setMargins(width / 2 - (int) pxFromDp(getActivity(), 7.5f), 0, 0, 0);
        arrow.setLayoutParams(arrow_params);
        rl = new LinearLayout(getActivity());
        rl.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout.LayoutParams params2;

        // The footer container is 320 dp tall on tablets and 70 dp on phones. The height is set in
        // the constructor and again on the field.
        if (RTA.isTablet()) {
            params2 = new RelativeLayout.LayoutParams(-1, (int) pxFromDp(getActivity(), 320f));
            params2.height = (int) pxFromDp(getActivity(), 320f);
        }else {
            params2 = new RelativeLayout.LayoutParams(-1, (int) pxFromDp(getActivity(), 70f));
            params2.height = (int) pxFromDp(getActivity(), 70f);
        }



        // The separator is 1 dp taller than the footer in each case.
        View sep = new View(getActivity().getApplicationContext());
        LinearLayout.LayoutParams lr;
        if (RTA.isTablet()){
            lr = new LinearLayout.LayoutParams((int) pxFromDp(getActivity(), 1f), (int) pxFromDp(getActivity(), 321f));
        }else
            lr = new LinearLayout.LayoutParams((int) pxFromDp(getActivity(), 1f), (int) pxFromDp(getActivity(), 71f));


        sep.setLayoutParams(lr);
        rl.setLayoutParams(params2);

        rl.addView(arrow);
        ImageView imageView = new ImageView(getActivity());
        if (RTA.isTablet())
        imageView.setImageResource(R.drawable.smart_hd);
        else imageView.setImageResource(R.drawable.smart_drive_footer);
        LinearLayout.LayoutParams image_param;
        if (RTA.isTablet())
            image_param= new LinearLayout.LayoutParams(-2,(int)pxFromDp(getActivity(),90f));
        else
            image_param= new LinearLayout.LayoutParams(-2,(int)pxFromDp(getActivity(),40f));

        image_param.gravity = Gravity.CENTER;
        // These margins apply to the horizontal scroller that takes image_param: 8 dp above and 15
        // dp below, centred.
        image_param.setMargins((int) pxFromDp(getActivity(), 0f), (int) pxFromDp(getActivity(), 8f), 0, (int) pxFromDp(getActivity(), 15f));

        LinearLayout.LayoutParams driverParam;
        if (RTA.isTablet())
            driverParam = new LinearLayout.LayoutParams((int) pxFromDp(getActivity(), 90f), (int) pxFromDp(getActivity(), 90f));
        else
            driverParam = new LinearLayout.LayoutParams((int) pxFromDp(getActivity(), 40f), (int) pxFromDp(getActivity(), 40f));

        driverParam.setMargins((int) pxFromDp(getActivity(), 12f), 0,0, 0);

        imageView.setLayoutParams(driverParam);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Each footer icon tries the store app's market: URI first. If no app can
                    // handle it, it falls back to the Play Store web page, which any browser can
                    // open.
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=com.mireo.rtasmartdrive&hl=en")));
                } catch (ActivityNotFoundException ex) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=com.mireo.rtasmartdrive&hl=en")));
                }
            }
        });

        ImageView driver = new ImageView(getActivity());
        if (RTA.isTablet())
            driver.setImageResource(R.drawable.driver_hd);
        else
        driver.setImageResource(R.drawable.drivers_footer);

        LinearLayout.LayoutParams driverparam;
        if (RTA.isTablet())
            driverparam = new LinearLayout.LayoutParams((int) pxFromDp(getActivity(), 90), (int) pxFromDp(getActivity(), 90));
        else
            driverparam = new LinearLayout.LayoutParams((int) pxFromDp(getActivity(), 40), (int) pxFromDp(getActivity(), 40));

        driverparam.setMargins((int) pxFromDp(getActivity(), 8), 0, 0, 0);
        driver.setLayoutParams(driverparam);
        driver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=com.cysaria.driversandvehicles")));
                } catch (ActivityNotFoundException ex) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=com.cysaria.driversandvehicles")));
                }
            }
        });


        // The taxi icon uses the same image on tablets and phones.
        ImageView taxi = new ImageView(getActivity());
        if (RTA.isTablet())
            taxi.setImageResource(R.drawable.smart_taxi_footer);
        else
            taxi.setImageResource(R.drawable.smart_taxi_footer);

        LinearLayout.LayoutParams taxiparam;
        if (RTA.isTablet())
            taxiparam = new LinearLayout.LayoutParams((int) pxFromDp(getActivity(), 90), (int) pxFromDp(getActivity(), 90));
        else
            taxiparam = new LinearLayout.LayoutParams((int) pxFromDp(getActivity(), 40), (int) pxFromDp(getActivity(), 40));

        taxiparam.setMargins((int) pxFromDp(getActivity(), 8), 0, 0, 0);
        taxi.setLayoutParams(taxiparam);

        taxi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=com.cysaria.mobile.smarttaxi&hl=en")));
                } catch (ActivityNotFoundException ex) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=com.cysaria.mobile.smarttaxi&hl=en")));
                }
            }
        });

        ImageView public_tran = new ImageView(getActivity());
        LinearLayout.LayoutParams publicparam;
        if (RTA.isTablet())
            publicparam = new LinearLayout.LayoutParams((int) pxFromDp(getActivity(), 90), (int) pxFromDp(getActivity(), 90));
        else
            publicparam = new LinearLayout.LayoutParams((int) pxFromDp(getActivity(), 40), (int) pxFromDp(getActivity(), 40));

        publicparam.setMargins((int) pxFromDp(getActivity(), 8), 0, 0, 0);
        public_tran.setLayoutParams(publicparam);
        if (RTA.isTablet())
            public_tran.setImageResource(R.drawable.public_hd);
        else
            public_tran.setImageResource(R.drawable.public_transport_footer);

                public_tran.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=com.cysaria.publictransportation")));
                } catch (ActivityNotFoundException ex) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=com.cysaria.publictransportation")));
                }
            }
        });

        ImageView sharkni = new ImageView(getActivity());
        if (RTA.isTablet())
            sharkni.setImageResource(R.drawable.sharkni_hd);
        else
            sharkni.setImageResource(R.drawable.sharkni_footer);


        LinearLayout.LayoutParams sharkniparam;
        if (RTA.isTablet())
            sharkniparam = new LinearLayout.LayoutParams((int) pxFromDp(getActivity(), 90), (int) pxFromDp(getActivity(), 90));
        else
            sharkniparam = new LinearLayout.LayoutParams((int) pxFromDp(getActivity(), 40), (int) pxFromDp(getActivity(), 40));

        sharkniparam.setMargins((int) pxFromDp(getActivity(), 8), 0, 0, 0);
        sharkni.setLayoutParams(sharkniparam);
        sharkni.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=rta.ae.sharekni&hl=en")));
                } catch (ActivityNotFoundException ex) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=rta.ae.sharekni&hl=en")));
                }

            }
        });

        ImageView salik = new ImageView(getActivity());
        if (RTA.isTablet())
            salik.setImageResource(R.drawable.salik_hd);
        else
           salik.setImageResource(R.drawable.salik_footer);


        LinearLayout.LayoutParams salikparam;
        if (RTA.isTablet())
            salikparam = new LinearLayout.LayoutParams((int) pxFromDp(getActivity(), 90), (int) pxFromDp(getActivity(), 90));
        else
            salikparam = new LinearLayout.LayoutParams((int) pxFromDp(getActivity(), 40), (int) pxFromDp(getActivity(), 40));

        salikparam.setMargins((int) pxFromDp(getActivity(), 8), 0, 0, 0);
        salik.setLayoutParams(salikparam);
        salik.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=com.salik.smartsalik")));
                } catch (ActivityNotFoundException ex) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=com.salik.smartsalik")));
                }

            }
        });


        // The corporate icon uses one image on every device; only its size changes.
        ImageView corporate = new ImageView(getActivity());
        corporate.setImageResource(R.drawable.corporate_services);

        LinearLayout.LayoutParams corporateparam;
        if (RTA.isTablet())
            corporateparam = new LinearLayout.LayoutParams((int) pxFromDp(getActivity(), 90), (int) pxFromDp(getActivity(), 90));
        else
            corporateparam = new LinearLayout.LayoutParams((int) pxFromDp(getActivity(), 40), (int) pxFromDp(getActivity(), 40));

        corporateparam.setMargins((int) pxFromDp(getActivity(), 8), 0, 0, 0);
        corporate.setLayoutParams(corporateparam);
        corporate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=com.cysaria.corporates")));
                } catch (ActivityNotFoundException ex) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=com.cysaria.corporates")));
                }
            }
        });

        ImageView wojhati = new ImageView(getActivity());
        if (RTA.isTablet())
            wojhati.setImageResource(R.drawable.weghati_hd);
        else
            wojhati.setImageResource(R.drawable.wojhati_app_footer);



        LinearLayout.LayoutParams wojhatiparam;
        if (RTA.isTablet())
            wojhatiparam = new LinearLayout.LayoutParams((int) pxFromDp(getActivity(), 90), (int) pxFromDp(getActivity(), 90));
        else
            wojhatiparam = new LinearLayout.LayoutParams((int) pxFromDp(getActivity(), 40), (int) pxFromDp(getActivity(), 40));

        // Only the last icon gets a 12 dp end margin, matching the 12 dp start margin on the
        // first.
        wojhatiparam.setMargins((int) pxFromDp(getActivity(), 8), 0, (int) pxFromDp(getActivity(), 12), 0);
        wojhati.setLayoutParams(wojhatiparam);

        wojhati.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=com.mdv.DubaiCompanion&hl=en")));
                } catch (ActivityNotFoundException ex) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=com.mdv.DubaiCompanion&hl=en")));
                }
            }
        });

        horizontalScrollView = new HorizontalScrollView(getActivity());
        horizontalScrollView.setClickable(true);
        horizontalScrollView.setLayoutParams(image_param);
        horizontalScrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        horizontalScrollView.setHorizontalScrollBarEnabled(false);
        LinearLayout scroll_view = new LinearLayout(getActivity());


        LinearLayout.LayoutParams inner_param;
        inner_param = new LinearLayout.LayoutParams(-1, -1);
        inner_param.gravity = Gravity.CENTER;

        // Both touch listeners return false for every event, so touches still reach scrolling and
        // the icon click handlers.
        horizontalScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    default:
                        return false;
                }
            }
        });

        rl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    default:
                        return false;
                }
            }
        });


        scroll_view.setOrientation(LinearLayout.HORIZONTAL);




        // Each icon's position comes from its explicit index, so the order here is the order shown
        // in the footer.
        scroll_view.addView(imageView,0);
        scroll_view.addView(driver,1);
        scroll_view.addView(taxi,2);
        scroll_view.addView(public_tran,3);
        scroll_view.addView(sharkni,4);
        scroll_view.addView(salik,5);
        scroll_view.addView(corporate,6);
        scroll_view.addView(wojhati,7);

        horizontalScrollView.addView(scroll_view);

        horizontalScrollView.setVisibility(View.VISIBLE);

        // The footer slides in from the right edge over 370 ms. Its listener callbacks do nothing.
        footer_animation = new TranslateAnimation(width, 0, 0, 0);

        footer_animation.setDuration(370);
        footer_animation.setAnimationListener(new TranslateAnimation.AnimationListener() {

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

        rl.addView(horizontalScrollView);

        // The arrow and the icon scroller are stacked vertically inside the notification area
        // container.
        more_new.addView(rl);
        /** Create the  View Pager dashboard */
        if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en") ||
                RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") ||
                RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi") ||
                RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") ||
                RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi"))

            FooterController.newInstance(getActivity(), getActivity().findViewById(R.id.drawer_layout),
                    ((Dashboard1) getActivity()).dash_pager_adapter, 1).SetUpView_pager_dashbaord(rootView);
        else
            FooterController.newInstance(getActivity(), getActivity().findViewById(R.id.drawer_layout),
                    ((Dashboard1) getActivity()).dash_pager_adapter, 6).SetUpView_pager_dashbaord(scrollView);

        // Closing a notification marks it closed, stores that, and loads the next one. It then
        // refreshes the activity's notification list. With no current item nothing happens, and
        // any failure is only printed.
        notification_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /**here to close the notification from CashUtils */
                if (currentitem != null) {
                    try {
                        currentitem.setClosed(true);
                        CashUtils.setNotificationAsClosed(currentitem);
                        GetLastNotification();
                        /** here to Update Notification in Activity */
                        ((Dashboard1) MainDashboardFragment.this.getActivity()).UpdateNotifications();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        return rootView;
    }

    private void CheckAndFill_RestUserData() {
        System.out.println("MainDashboardFragment.CheckAndFill_RestUserData, here to check the cached data and fill rest data ...");

        //check number of docs in mstore
        numberOfDocs = CashUtils.GetmStoreDocs();

        //check number of docs in green points
        String GreenPointStore = CashUtils.GetGreenPoints();

        // The cache is read on the calling thread, which may be a network callback; only the view
        // changes are posted to the UI thread, and nothing is done when the fragment is detached.
        if (getActivity() != null) {

            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // Show data on mStore - - -

                    if (numberOfDocs != -1) {

                        System.out.println("MainDashboardFragment.run , here ... ");

                        mstoreContainer.setVisibility(View.GONE);
                        mstoreLoggedinContainer.setVisibility(View.VISIBLE);
                        mstoreLoggedinValueTextView.setText("" + numberOfDocs);

                    } else {

                        mstoreContainer.setVisibility(View.VISIBLE);
                        mstoreLoggedinContainer.setVisibility(View.GONE);
                        mstoreLoggedinValueTextView.setText("-");

                    }

                }
            });

        }

        // The green points string is read but nothing is done with it here; the score shown comes
        // from the green points service callback.
        if (GreenPointStore != null && !GreenPointStore.equalsIgnoreCase("")) {
        }
    }

    /**
     * Green points and mStore data are requested only for a logged-in user with an attached
     * activity; otherwise nothing is requested and the containers keep their current state.
     */
    private void Get_RestUserData() {

        if (RTA.loggedin) {

            //logged in user ...

            //get the green points data from service ...

            if (getActivity() != null) {
                greenPointsModel = new GreenPointsModel(getActivity());
                greenPointsModel.setGreenPointsModelDelegate(new GreenPointsModelDelegate() {
                    @Override
                    public void onGreenPointsModelDelegateSuccess() {

                        System.out.println("MainDashboardFragment.onGreen.PointsModelDelegateSuccess ");


                        try {
                            //successed
                            System.out.println("MainDashboardFragment.onGreen.successed dell");

                            // Only the first item of the list is used; an empty list throws here
                            // and lands in the catch block, which shows "-".
                            RTA.user_green_point = greenPointsModel.getGreenPointsItemsList().get(0);

                            System.out.println("MainDashboardFragment.onGreen.the user green points " + RTA.user_green_point.getRank());

                            // A present item with a null score is shown as "0" rather than "-", so
                            // only exceptions and non-"A" failures produce "-".
                            if (RTA.user_green_point != null && RTA.user_green_point.getScore() != null) {

                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The score is cached on the UI thread just before it is
                                        // shown, so the cached value and the text always agree.
                                        CashUtils.cashGreenPointsScore(RTA.user_green_point.getScore());
                                        greenpointsContainer.setVisibility(View.GONE);
                                        greenpoints_loggedin_container.setVisibility(View.VISIBLE);
                                        green_points_loggedin_value_text_view.setText(RTA.user_green_point.getScore());
                                    }
                                });
                            } else {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        greenpointsContainer.setVisibility(View.GONE);
                                        greenpoints_loggedin_container.setVisibility(View.VISIBLE);
                                        green_points_loggedin_value_text_view.setText("0");
                                    }
                                });

                            }


                            GreenPointsItem item = greenPointsModel.getGreenPointsItemsList().get(0);

                        } catch (Exception ex) {
                            ex.printStackTrace();

                            // With assertions disabled, which is the Android runtime default, this
                            // line has no effect; the following null check is what prevents a post
                            // after detach.
                            assert getActivity() != null;
                            if (getActivity() != null) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        greenpointsContainer.setVisibility(View.GONE);
                                        greenpoints_loggedin_container.setVisibility(View.VISIBLE);
                                        green_points_loggedin_value_text_view.setText("-");
                                    }
                                });

                            }
                        }
                    }

                    @Override
                    public void onGreenPointsModelDelegateFail(String error) {
                        System.out.println("MainDashboardFragment.onGreenPointsModelDelegateFail : " + error);

                        //failed
                        if (error.equalsIgnoreCase("A")) {

                            if (getActivity() != null) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        //success but no score yet
                                        //show in the dash board ...

                                        greenpointsContainer.setVisibility(View.GONE);
                                        greenpoints_loggedin_container.setVisibility(View.VISIBLE);
                                        green_points_loggedin_value_text_view.setText("0");
                                    }
                                });


                            }

                        } else {


                            if (getActivity() != null) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {


                                        greenpointsContainer.setVisibility(View.GONE);
                                        greenpoints_loggedin_container.setVisibility(View.VISIBLE);
                                        green_points_loggedin_value_text_view.setText("-");

                                    }
                                });
                            }


                        }
                    }
                });


                // Both requests key on the "user_id" preference; an empty string is passed when it
                // is missing.
                SharedPreferences sh = PreferenceManager.getDefaultSharedPreferences(RTA.getContext());

                System.out.println("the user id  : " + sh.getString("user_id", " not found"));
                greenPointsModel.getGreenPoints(sh.getString("user_id", ""));

                System.out.println("MainDashboardFragment.onGreen.Get_RestUserData");


                //get mstore data

                mStoreModel = new mStore_Model(getActivity());
                mStoreModel.setmStoreDelegate(new mStoreDelegate() {
                    @Override
                    public void Success_store(String response) {
                        System.out.println("MainDashboardFragment.Success_store");
                        parseResponse(response);

                    }

                    @Override
                    public void Failure_store(String error) {
                        System.out.println("MainDashboardFragment.Success_store");


                    }
                });
                // This reads the fragment's own preferences field, while the green points request
                // above reads the default shared preferences directly; the field must be set
                // before this method runs.
                mStoreModel.getmStoreData(preferences.getString("user_id", ""));

            } else {
                System.out.println("MainDashboardFragment.onGreen.Get_RestUserData . get activity is null ");

            }

        } else {

            System.out.println("MainDashboardFragment.onGreen.Get_RestUserData : not logged in user ....");
        }

    }

    private void parseResponse(String response) {
        System.out.println("mStore Success" + response);

        try {

            System.out.println("ttt 0");
            //try to parse
            JSONObject responseJSON = new JSONObject(response);
            System.out.println("ttt 1");
            // A missing or JSON-null resultSet is cached as -1, which the display step treats as
            // "no mStore data" and shows the logged-out container instead of a count.
            if (responseJSON.isNull("resultSet")) {
                CashUtils.CashmStoreDocs(-1);
                System.out.println("MainDashboardFragment.parseResponse : null 2");
                return;
            } else {
                System.out.println("ttt 2");
                JSONArray resultSet = responseJSON.optJSONArray("resultSet");
                System.out.println("ttt 03");
                if (resultSet != null) {
                    System.out.println("ttt 4");
                    // An empty array is cached as 0, not -1, so a logged-in user with no documents
                    // still sees the logged-in container with the value 0.
                    if (resultSet.length() > 0) {
                        System.out.println("ttt 5");
                        System.out.println("MainDashboardFragment.parseResponse : " + resultSet.length());

                        //cash the number
                        CashUtils.CashmStoreDocs(resultSet.length());
                        // The count is cached before the display step runs, because that step
                        // reads it back from the cache rather than taking it as an argument.
                        CheckAndFill_RestUserData();
                    } else {

                        System.out.println("herr 3 ");
                        CashUtils.CashmStoreDocs(0);
                        CheckAndFill_RestUserData();

                    }

                } else {
                    //null data
                    CashUtils.CashmStoreDocs(-1);
                    System.out.println("MainDashboardFragment.parseResponse : null");
                    return;

                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
            CashUtils.CashmStoreDocs(-1);
            System.out.println("MainDashboardFragment.parseResponse : null  3 exception ...");
        }

    }

    /**
     * Each argument must occur verbatim in the description string resource; indexOf returns -1
     * when it does not, setSpan then throws for the negative start, and the catch leaves the text
     * view unchanged.
     */
    private void handleClickOnRtaNavigator(String rtaCenters, String RoutePlanner, String POI) {

        try {
            String navigatorDiscription = getResources().getString(R.string.helps_you_find_navigate_to_rta_centres_route_planner_transport_links_points_of_interest_and_you_can_discover_the_city);
            int rtaCentersIndex = navigatorDiscription.indexOf(rtaCenters);
            int routPlannerIndex = navigatorDiscription.indexOf(RoutePlanner);
            int poiIndex = navigatorDiscription.indexOf(POI);
            Log.d("MainDashboardFragment:", "handleClickOnRtaNavigator: rtaCentersIndex : " + rtaCentersIndex);
            Log.d("MainDashboardFragment:", "handleClickOnRtaNavigator: routPlannerIndex : " + routPlannerIndex);
            Log.d("MainDashboardFragment:", "handleClickOnRtaNavigator: poiIndex : " + poiIndex);

            SpannableString ss = new SpannableString(navigatorDiscription);

            Log.d("MainDashboardFragment:", "handleClickOnRtaNavigator: ss : " + ss);

            // All three spans open the same Navigator activity and differ only in the boolean
            // extra ("centers", "main" or "poi") that selects its starting screen.
            ClickableSpan RtaCentresClickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View textView) {

                    Intent intent = new Intent(getActivity(), Navigator.class);
                    intent.putExtra("centers", true);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.defff);

                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // The default link colour is kept from the superclass; only the underline is
                    // removed.
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }
            };

            ClickableSpan RoutePlannerClickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View textView) {

                    Intent intent = new Intent(getActivity(), Navigator.class);
                    intent.putExtra("main", true);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.defff);

                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }
            };

            ClickableSpan PoiClickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View textView) {

                    Intent intent = new Intent(getActivity(), Navigator.class);
                    intent.putExtra("poi", true);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.defff);

                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }
            };
            ss.setSpan(RtaCentresClickableSpan, rtaCentersIndex, rtaCentersIndex + rtaCenters.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(RoutePlannerClickableSpan, routPlannerIndex, routPlannerIndex + RoutePlanner.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(PoiClickableSpan, poiIndex, poiIndex + POI.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            navigatorDescriptionTextView.setText(ss);
            // LinkMovementMethod is required for the ClickableSpans to receive touches; without it
            // the text renders but does not respond.
            navigatorDescriptionTextView.setMovementMethod(LinkMovementMethod.getInstance());
            navigatorDescriptionTextView.setHighlightColor(Color.DKGRAY);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public void onSelect(Boolean selected) {
        if (selected) {
            Log.d("MainDashboardFragment:", "onSelect1: ");
            // Tiles are updated on every selection, before the Salik check, so they show current
            // cached data even when no request is made.
            updateTiles(true);
            Log.d("MainDashboardFragment:", "onSelect2: ");

            // Salik is fetched on its own only when the first cached item has no balance yet and
            // the host activity is not already refreshing; the refreshing flag is set before the
            // request so a second selection does not start a duplicate fetch.
            if (CashUtils.GetSalikList() != null && CashUtils.GetSalikList().size() > 0 &&
                    CashUtils.GetSalikList().get(0).getSalic_balance() == null && ! ((Dashboard1) getActivity()).refreshing) {
                Log.i("Salik_job", "getting salik only in onSelect ");
                ((Dashboard1) getActivity()).refreshing = true;
                ShowRefreshLayout();
                // Marks this fetch as Salik-only so the shared callbacks can tell it apart from a
                // full dashboard refresh.
                isGettingSalikOnly = true;
                getSalik();
            }

        }
    }

    public void GetLastNotification() {

        // Cleared first so that an open notification found on a previous call is not shown again
        // once every cached entry has been closed.
        currentitem = null;

        //check if there is notification then show the last one in the notification view area ...
        ArrayList<Notification_item> all_links = CashUtils.GetNotificatios_main();

        //check notifications ..
        if (all_links != null && all_links.size() > 0) {
            //all_links not null

            for (int i = 0; i < all_links.size(); i++) {

                // The last entry in the cached list that is not closed wins, because the loop
                // keeps overwriting currentitem; an entry counts as open when isClosed() is null
                // or false, and null entries are skipped.
                if (all_links.get(i) != null && all_links.get(i).isClosed() == null || (all_links.get(i) != null && all_links.get(i).isClosed() == false)) {
                    currentitem = all_links.get(i);
                }

            }

        }

        // With no open entry the area is collapsed only when it is currently expanded, so repeated
        // calls with an empty cache start no animation.
        if (all_links != null && all_links.size() > 0 && currentitem != null) {
            Show_Notification(currentitem);
        } else {
            // no open notification: collapse the notification area if it is expanded


            if (NotificationExpanded) {
                System.out.println("notification , here about to collapse the notification");
                //collapse notifications
                collapseNotification();
            }
        }
    }

    public boolean isTablet(Context context) {

        // The value 4 is compared against the masked screen layout size alongside the LARGE
        // constant, so both size classes count as a tablet.
        boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == 4);

        boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);

        return (xlarge || large);

    }

    private void collapseNotification() {


        if (getActivity() != null) {

            // The collapse always animates from the expanded height, 66dp on phones or 120dp on
            // tablets, down to 0, regardless of the container's current height.
            int toValue = (int) pxFromDp(getActivity(), (float) 0);

            int fromValue;
            // This reads the static isTablet flag, not the isTablet(Context) method, so the flag
            // must be set before a collapse for the right start height to be used.
            if (!isTablet) {
                fromValue = (int) pxFromDp(getActivity(), (float) 66);
            } else {
                fromValue = (int) pxFromDp(getActivity(), (float) 120);
            }

            try {

                System.out.println("Notifications : about to collapse the notifications ");

                // A new animator replaces the field on every call; an earlier one that is still
                // running is not cancelled here.
                NotificationValueAnimator = ValueAnimator.ofInt(fromValue, toValue);
                //set its duration to 600 ms
                NotificationValueAnimator.setDuration(600L);
                System.out.println("animation 1");
                // apply the animated values to the notification container height
                NotificationValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        Integer value = (Integer) animation.getAnimatedValue();
                        // The height is written into the existing layout params and requestLayout
                        // is needed for the change to take effect on each frame.
                        notifiaction_container.getLayoutParams().height = value;
                        notifiaction_container.requestLayout();
                    }
                });

                //set NotificationValueAnimator listener
                NotificationValueAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        // The flag is cleared when the animation starts, not when it ends, so a
                        // check made during the 600 ms already sees the area as collapsed.
                        NotificationExpanded = false;
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {


                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });

                //make animation start
                NotificationValueAnimator.start();

            } catch (Exception ex) {
                ex.printStackTrace();

                // If the animator cannot be set up, the height is set straight to 0 so the area
                // still ends up collapsed, though the expanded flag stays unchanged.
                notifiaction_container.getLayoutParams().height = toValue;
                notifiaction_container.requestLayout();


            }

        }
    }


    // Shows the notification's localized text and icon, bolds the appended action text,
    // expands the container and opens the matching screen when the text is tapped.
    public void Show_Notification(final Notification_item current_Notification) {
        try {
            // A notification that is already open is collapsed first, and the new content is
            // filled in only after a 600 ms delay. This keeps the old text and icon visible while
            // the container closes, instead of swapping them mid-animation.
            if(NotificationExpanded) {
                System.out.println("notification , notification is expanded and we will collapse then expand");
                collapseNotification();
                // The Handler is created on the calling thread, so this must be called from the
                // main thread for the Runnable to touch the views.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The locale is read again inside the delayed Runnable, so a locale change
                        // during the 600 ms delay is picked up. Any locale other than the listed
                        // ones falls through to the Arabic message.
                        if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en")) {
                            notification_text.setText(current_Notification.getMessageEn());
                        } else if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
                            notification_text.setText(current_Notification.getMessageHi());
                        } else if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("Ru")) {
                            notification_text.setText(current_Notification.getMessageRu());
                        } else {
                            notification_text.setText(current_Notification.getMessageAr());
                        }

                        // This records where the appended action text will start, before any
                        // append. The bold span covers the text from here to the end. For example,
                        // a 20-character message plus " " and a 7-character action gives a span
                        // start of 20.
                        int index = notification_text.getText().length();

                        // A null type skips the switch entirely. The message is still shown and
                        // expanded with no icon change and no action text.
                        if (current_Notification.getType() != null) {

                            switch (current_Notification.getType()) {
                                case 0:
                                    try {
                                        notification_icon.setImageResource(R.drawable.alert_icon);
                                        // Only the alert icon gets a white tint. The other icons
                                        // keep whatever colour filter the view already has,
                                        // including a white one left by an earlier alert.
                                        notification_icon.setColorFilter(Color.parseColor("#ffffff"));
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }

                                    break;
                                case 1:
                                    try {
                                        notification_icon.setImageResource(R.drawable.ic_public_transport);
                                        notification_text.append(" " + getResources().getString(R.string.noti_topup_now));

                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }

                                    break;
                                case 2:

                                    try {
                                        notification_icon.setImageResource(R.drawable.ic_vehicles_fines);
                                        // For type 2, vehicle_type 1 adds the pay action and
                                        // vehicle_type 2 adds the renew action. Any other value
                                        // adds no action text, so the bold span starts at the end
                                        // of the text.
                                        if (current_Notification.getVehicle_type() == 1) {
                                            notification_text.append(" " + getResources().getString(R.string.noti_pay_now));
                                        } else {
                                            if (current_Notification.getVehicle_type() == 2) {
                                                notification_text.append(" " + getResources().getString(R.string.noti_renew_now));
                                            }

                                        }
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }

                                    break;
                                case 3:
                                    try {
                                        notification_icon.setImageResource(R.drawable.ic_driver_licensing);
                                        notification_text.append(" " + getResources().getString(R.string.noti_renew_now));

                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }

                                    break;
                                case 4:
                                    try {
                                        notification_icon.setImageResource(R.drawable.ic_salik);
                                        notification_text.append(" " + getResources().getString(R.string.noti_recharg_now));

                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }

                                    break;
                                case 5:
                                    try {
                                        Log.d("MainDashboardFragment:", "run: R.drawable.ic_parking 222222");
                                        notification_icon.setImageResource(R.drawable.ic_parking);
                                        // The form data is parsed here only to decide whether the
                                        // extend action applies. A parse failure or a null result
                                        // throws and is caught below, which leaves the parking
                                        // icon set with no action text.
                                        Notification_formData data = NotificationJsonUtils.GetNotificationFormData(current_Notification.getFormData());
                                        parking_vehicle vehicle=NotificationJsonUtils.GetParkng(data.getInnerObjectString());
                                        // The extend action is offered only when the vehicle has
                                        // at least one available zone. The tap handler below uses
                                        // the same test to decide whether to open the parking
                                        // screen.
                                        if(vehicle.getAvailableZones()!=null && vehicle.getAvailableZones().size()!=0) {
                                            notification_text.append(" " + getResources().getString(R.string.noti_extend_now));

                                        }

                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }

                                    break;
                                default:
                                    break;
                            }
                        }

                        try {
                            // The text is rebuilt as a plain SpannableString so that the span
                            // covers exactly the appended action. If nothing was appended, the
                            // span is empty and the text stays unstyled.
                            Spannable wordtoSpan = new SpannableString(notification_text.getText().toString());
                            // The end is the text's length with SPAN_EXCLUSIVE_EXCLUSIVE. For
                            // example, for text of length 28 with the action starting at 20,
                            // characters 20 through 27 are styled.
                            wordtoSpan.setSpan(new CustomTypefaceSpan("", Fonts.getTypeFace(getActivity(), "metabold")), index, notification_text.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            notification_text.setText(wordtoSpan);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        expandNotificationContainer();
                    }
                }, 600);
            }
            else {
                // This is the immediate path for when nothing is expanded. It is the same content
                // logic as the delayed path, run without a collapse first.
                if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en")) {
                    notification_text.setText(current_Notification.getMessageEn());
                } else if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
                    notification_text.setText(current_Notification.getMessageHi());
                } else if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")) {
                    notification_text.setText(current_Notification.getMessageRu());
                } else {
                    notification_text.setText(current_Notification.getMessageAr());
                }

                // This is the start offset of the action text, taken before the switch appends
                // anything. It is the start of the bold span below.
                int index = notification_text.getText().length();

                if (current_Notification.getType() != null) {

                    switch (current_Notification.getType()) {
                        case 0:
                            try {
                                notification_icon.setImageResource(R.drawable.alert_icon);
                                notification_icon.setColorFilter(Color.parseColor("#ffffff"));
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                            break;
                        case 1:
                            try {
                                notification_icon.setImageResource(R.drawable.ic_public_transport);
                                notification_text.append(" " + getResources().getString(R.string.noti_topup_now));

                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                            break;
                        case 2:

                            try {
                                notification_icon.setImageResource(R.drawable.ic_vehicles_fines);
                                if (current_Notification.getVehicle_type() == 1) {
                                    notification_text.append(" " + getResources().getString(R.string.noti_pay_now));
                                } else {
                                    if (current_Notification.getVehicle_type() == 2) {
                                        notification_text.append(" " + getResources().getString(R.string.noti_renew_now));
                                    }

                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                            break;
                        case 3:
                            try {
                                notification_icon.setImageResource(R.drawable.ic_driver_licensing);
                                notification_text.append(" " + getResources().getString(R.string.noti_renew_now));

                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                            break;
                        case 4:
                            try {
                                notification_icon.setImageResource(R.drawable.ic_salik);
                                notification_text.append(" " + getResources().getString(R.string.noti_recharg_now));

                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                            break;
                        case 5:
                            try {
                                // On this path the parking icon is set only when zones are
                                // available. With no zones, the icon keeps whatever the previous
                                // notification left.
                                Notification_formData data = NotificationJsonUtils.GetNotificationFormData(current_Notification.getFormData());
                                parking_vehicle vehicle=NotificationJsonUtils.GetParkng(data.getInnerObjectString());
                                if(vehicle.getAvailableZones()!=null && vehicle.getAvailableZones().size()!=0) {
                                    Log.d("MainDashboardFragment:", "Show_Notification: R.drawable.ic_parking 11111");
                                    notification_icon.setImageResource(R.drawable.ic_parking);
                                    notification_text.append(" " + getResources().getString(R.string.noti_extend_now));

                                }

                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                            break;
                        default:
                            break;
                    }


                }

                // Styling failures are caught separately so that the container still expands with
                // the plain text.
                try {
                    Spannable wordtoSpan = new SpannableString(notification_text.getText().toString());
                    wordtoSpan.setSpan(new CustomTypefaceSpan("", Fonts.getTypeFace(getActivity(), "metabold")), index, notification_text.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    notification_text.setText(wordtoSpan);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                expandNotificationContainer();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // The listener is attached on every call and replaces the previous one. A tap always acts
        // on the most recently shown notification, even while the delayed fill-in on the expanded
        // path is still pending.
        notification_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on notifications with null or empty form data do nothing except log.
                if (current_Notification.getFormData() != null && !current_Notification.getFormData().isEmpty()) {
                    Notification_formData data = NotificationJsonUtils.GetNotificationFormData(current_Notification.getFormData());
                    if (data != null) {
                        System.out.println("Notification , the notification type " + data.getNotificationType() + " , data is : " + data.getInnerObject());
                        // The notificationType string picks the target screen. Each screen
                        // receives the inner object as a JSON string under its own extra key, so
                        // the key names here must match what each screen reads.
                        if (data.getNotificationType().equalsIgnoreCase("nol")) {
                            //public transport
                            Intent i = new Intent(getActivity(), TopUpNol.class);
                            // TopUpNol reads its form from "notificationForm", while Top_up_salik
                            // below reads "salik_form".
                            i.putExtra("notificationForm", data.getInnerObjectString());
                            startActivity(i);

                            getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.defff);
                        } else if (data.getNotificationType().equalsIgnoreCase("salik")) {
                            //salik
                            Intent i = new Intent(getActivity(), Top_up_salik.class);
                            i.putExtra("salik_form", data.getInnerObjectString());
                            startActivity(i);

                            getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.defff);
                        } else if (data.getNotificationType().equalsIgnoreCase("fines_guest")) {
                            Intent i = new Intent(getActivity(), View_fines_pay.class);
                            i.putExtra("notificationForm", data.getInnerObjectString());
                            // The "plate" flag tells View_fines_pay which kind of fines lookup
                            // this is. It is true for guest fines and false for logged-in fines.
                            i.putExtra("plate", true);
                            startActivity(i);

                            getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.defff);
                        } else if (data.getNotificationType().equalsIgnoreCase("loggedin_fines")) {
                            Intent i = new Intent(getActivity(), View_fines_pay.class);
                            i.putExtra("notificationForm", data.getInnerObjectString());
                            i.putExtra("plate", false);
                            startActivity(i);

                            getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.defff);
                        } else if (data.getNotificationType().equalsIgnoreCase("uservehicle")) {
                            // User and guest vehicle notifications open the same renewal screen
                            // with the same extra. Any difference between them lies in the inner
                            // object.
                            Intent i = new Intent(getActivity(), Renew_registration.class);
                            i.putExtra("notificationForm", data.getInnerObjectString());
                            startActivity(i);

                            getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.defff);
                        } else if (data.getNotificationType().equalsIgnoreCase("guestvehicle")) {
                            Intent i = new Intent(getActivity(), Renew_registration.class);
                            i.putExtra("notificationForm", data.getInnerObjectString());
                            startActivity(i);

                            getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.defff);
                        } else if (data.getNotificationType().equalsIgnoreCase("license")) {
                            Intent i = new Intent(getActivity(), Renew_license.class);
                            i.putExtra("notificationForm", data.getInnerObjectString());
                            startActivity(i);

                            getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.defff);
                        } else if (data.getNotificationType().equalsIgnoreCase("parking")) {
                            // This is the same zone test used when the text was built. With zones
                            // available, the parking screen opens in extend mode using the plate
                            // number and plate source.
                            parking_vehicle vehicle=NotificationJsonUtils.GetParkng(data.getInnerObjectString());
                            if(vehicle.getAvailableZones()!=null && vehicle.getAvailableZones().size()!=0) {

                                System.out.println("SD_nearest , here 5");

                                Intent i = new Intent(getActivity(), click_add.class);
                                System.out.println("CLick add , palte is "+ vehicle.getPlate_number());
                                i.putExtra("extend", vehicle.getPlate_number());
                                i.putExtra("extend_source", vehicle.getPLateSourceid());
                                startActivity(i);

                                getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.defff);


                            }   else{
                                if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en")) {
                                    notification_text.setText(current_Notification.getMessageEn());
                                } else if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
                                    notification_text.setText(current_Notification.getMessageHi());
                                } else if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")) {
                                    notification_text.setText(current_Notification.getMessageRu());
                                } else {
                                    notification_text.setText(current_Notification.getMessageAr());
                                }
                            }
                        }

                        // Every tap that parses valid form data marks the notification closed,
                        // even when the type matches no branch and nothing opens.
                        if(current_Notification!=null){
                            CashUtils.setNotificationAsClosed(current_Notification);
                        }
                    } else {
                        System.out.println("notification item form data is null ");
                    }

                } else {
                    System.out.println("notification item , intent data is null ");
                }
            }
        });


    }
    /**
     * This method has no body; calling it has no effect.
     */
    public void change_green_title()
    {

    }

    /**
     * Starts one full refresh. It resets the counters and flags, sends each request the user
     * qualifies for, and records each one as a RefreshEntity. Flags for skipped requests are set
     * to true straight away so the completion check cannot stall on them.
     */
    public void Refresh_data() {

        salik_num =0;

        // Favorites are fetched only for a logged-in user. A guest only gets the log line below.
        if(RTA.loggedin){
            FavoriteConnection_model _model = new FavoriteConnection_model(RTA.getContext());
            _model.set_favoriteConnection_delegate(new FavoriteConnection_model.FavoriteConnection_Delegate() {
                @Override
                public void OnFavorite_success(final String response) {

                    Log.i("MainDashboardFragment:", "OnSalikOperation_success: "+response);

                    // The response is handled on the main looper so the favorite cache and the
                    // request state change on the UI thread.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            FavoriteConnection_model.FavoriteRequestState = true;

                            try {
                                // The cache is cleared before parsing, so the server list replaces
                                // the stored favorites instead of adding to them. If parsing fails
                                // partway, the cache keeps only the entries saved before the
                                // failure.
                                CashUtils.ClearFavourite();
                                JSONObject _data = new JSONObject(response);
                                JSONArray objects =  _data.getJSONArray("resultSet");
                                for (int list_i = 0; list_i < objects.length() ; list_i++) {

                                    JSONObject current = objects.getJSONObject(list_i);
                                    String ID = current.getString("id");
                                    // The same "id" code gives both the sub-service type and the
                                    // tile type for one favorite.
                                    ServicesTypes type = ServicesTypes.getServiceTypeByCodeNumber(ID);
                                    TilesTypes tile = ServicesTypes.getTileTypeByCodeNumber(ID);

                                    FavoriteModel model = new FavoriteModel();
                                    model.setServicesType(tile);
                                    model.setSubServicesType(type);
                                    CashUtils.SaveFavoriteToCash(model);

                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }





                        }
                    });
                }

                @Override
                public void OnFavorite_failure(String error) {
                    Log.i("MainDashboardFragment:", "OnSalikOperation_failure: "+error);
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            FavoriteConnection_model.FavoriteRequestState = false;
                        }
                    });


                }
            });
            _model.getUserFavorite();

        }else{
            Log.d("MainDashboardFragment:", "Refresh_data: user not loggeding ,, no fav request !");
        }
        // A new list each refresh, so entities from an earlier refresh are not mixed with this
        // one.
        _allRefreshEntities =  new ArrayList<>();

        try {
            ((Dashboard1)getActivity()).indicator.setVisibility(View.GONE);
            if (getActivity() != null) {

                // The height is added only while more_new is at or below the threshold (130dp on
                // phones, 184dp on tablets). This stops repeated refreshes from growing it again.
                // Example on a phone: 120dp grows to 165dp, and the next refresh skips the
                // addition because 165 > 130.
                boolean add_value = true;
                if (!RTA.isTablet()) {
                    if (more_new.getLayoutParams().height > pxFromDp(getActivity(), 130)) {
                        add_value = false;
                    } else add_value = true;

                } else {
                    if (more_new.getLayoutParams().height > pxFromDp(getActivity(), 184)) {
                        add_value = false;
                    } else add_value = true;
                }


                if (add_value) {
                    if (!RTA.isTablet()) {
                        more_new.getLayoutParams().height = more_new.getLayoutParams().height + (int) pxFromDp(getActivity(), 45);
                        more.getLayoutParams().height = more.getLayoutParams().height + (int) pxFromDp(getActivity(), 45);
                    } else {
                        // Arabic locale on tablets gets a larger addition, 85dp and 95dp, and the
                        // two views grow by different amounts.
                        if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ar")) {
                            more_new.getLayoutParams().height = more_new.getLayoutParams().height + (int) pxFromDp(getActivity(), 85);
                            more.getLayoutParams().height = more.getLayoutParams().height + (int) pxFromDp(getActivity(), 95);
                        } else {
                            more_new.getLayoutParams().height = more_new.getLayoutParams().height + (int) pxFromDp(getActivity(), 45);
                            more.getLayoutParams().height = more.getLayoutParams().height + (int) pxFromDp(getActivity(), 45);
                        }

                    }
                    // Changing LayoutParams height in place has no effect until a layout pass is
                    // requested.
                    more.requestLayout();
                    more_new.requestLayout();
                    System.out.println("MainDashboardFragment.Refresh_data : margin is added. . . : "+more_new.getLayoutParams().height);
                } else {
                    System.out.println("MainDashboardFragment.Refresh_data : margin no need to add value  . . "+ more_new.getLayoutParams().height);
                }

            }
        }catch (Exception ex){
            ex.printStackTrace();
        }

        Get_RestUserData();
        System.out.println("MainDashboardFragment.Refresh_data : inside refresh data ....");
        if (getActivity() != null) {
            ActivityManager activityManager = (ActivityManager) getActivity().getApplicationContext().getSystemService("activity");
            activityManager.getRunningTasks(Integer.MAX_VALUE);
            System.out.println("dashboard1 refresh data imlement .....");
            // The counters and flags are reset before any request is sent, so a callback from this
            // refresh never sees values left over from the previous one.
            cards = 0;
            total_cards =0;
            TFN_finish = false;
            Cards_finish = false;
            Fines_finish = false;
            guest_refresh = false;

            ((Dashboard1) getActivity()).refreshing = true;
            ShowRefreshLayout();

            /**
             * NearestStation
             */
            if(((Dashboard1)getActivity()).latitude > 0) {
                nearby = new FareCalculatorModel(getActivity());
                nearby.setNearbyStationDelegate(this);
                RefreshEntity nearest_call = new RefreshEntity();
                nearest_call.setCurrent_status(0);
                nearest_call.setDetailsData(null);
                nearest_call.setSercie_quick_data_value("");
                nearest_call.setFailure_status(false);
                nearest_call.setFull_status(1);
                nearest_call.setFinished(false);
                nearest_call.setId(0);
                nearest_call.setUserStatus(true);

                nearest_call.setSelected_service(RTA_Services.NOL_NEAREST);
                Log.d("MainDashboardFragment:", "Refresh_data: send "+nearest_call.getSelected_service());
                _allRefreshEntities.add(nearest_call);
                Log.i("REF_REF" , "nearest_station added");
                // The radius is sent as the string "5000", alongside the coordinates.
                nearby.getNearbyStations(((Dashboard1)getActivity()).latitude.toString(),((Dashboard1)getActivity()).longitude.toString(),"5000");
            }else{
                Log.i("REF_REF" , "nearest_station not added");
                Log.d("MainDashboardFragment:", "Refresh_data: send, "+" no nees to send nearby station requests");
                nearest_Finish = true;

            }

            /**
             * Get User Cards request
             */
            callProcedure = new WLCallProcedure(getActivity());
            callProcedure.setAdapterName("nolCardEnquiryv2Service");
            callProcedure.setProcedureName("getRegisteredCards");
            callProcedure.setConnectionDelegate(MainDashboardFragment.this);
            callProcedure.setInputParams(new Object[]{
                    "en",
                    preferences.getString("user_id", "")});
            RefreshEntity nol_cards = new RefreshEntity();
            nol_cards.setCurrent_status(0);
            nol_cards.setDetailsData(null);
            nol_cards.setSercie_quick_data_value("");
            nol_cards.setFailure_status(false);
            nol_cards.setFull_status(1);
            nol_cards.setFinished(false);
            // This id is 1, the same id the traffic-file entity below uses.
            nol_cards.setId(1);
            nol_cards.setUserStatus(true);

            nol_cards.setSelected_service(RTA_Services.GET_USER_REGISTERED_CARDS);
            Log.d("MainDashboardFragment:", "Refresh_data: send "+nol_cards.getSelected_service());
            _allRefreshEntities.add(nol_cards);
            Log.i("REF_REF" , "nol_cards added");
            callProcedure.callProcedure();



            /**
             * User traffic file
             */
            Dashboard1.profile_finesModel1 = new getProfile_finesModel(getActivity());
            Dashboard1.profile_finesModel1.setGetProfile_finesDelegate(this);
            System.out.println("user id" + preferences.getString("user_id", ""));

            RefreshEntity user_traffic = new RefreshEntity();
            user_traffic.setCurrent_status(0);
            user_traffic.setDetailsData(null);
            user_traffic.setSercie_quick_data_value("");
            user_traffic.setFailure_status(false);
            user_traffic.setFull_status(1);
            user_traffic.setFinished(false);
            user_traffic.setId(1);
            user_traffic.setUserStatus(true);

            user_traffic.setSelected_service(RTA_Services.GET_USER_TRAFFIC_FILE);
            Log.d("MainDashboardFragment:", "Refresh_data: send "+user_traffic.getSelected_service());
            _allRefreshEntities.add(user_traffic);
            Log.i("REF_REF" , "user_traffic added");

            // The user id comes from preferences here, while the parking requests take their user
            // from CashUtils.
            Dashboard1.profile_finesModel1.getTFN(preferences.getString("user_id", ""));


            /**
             * User driving license information
             */
            getLicenseInfoModel = new GetLicenseInfoModel(getActivity());
            getLicenseInfoModel.setUserid(preferences.getString("user_id", ""));
            getLicenseInfoModel.setGetlicenseInfoDelegate(MainDashboardFragment.this);

            /**
             * User Vehicles List
             */
            userVehicles = new VehicleRegisterationModel(getActivity());
            userVehicles.setVehicleRegiterationDelegate(MainDashboardFragment.this);


            /*
             * General initializing of the cache
             */
            CacheUtils.configureCache(RTA.Dashboard_Context);





            Log.i("Salik_Job" ,"start");
            getSalik();

            // Parking vehicles need a logged-in user with a non-empty mobile number. In every
            // other branch the flag is set to true so the refresh can still end.
            if(RTA.loggedin){
                User user = CashUtils.GetUser();
                String user_mobile = user != null ? user.getMobile() : null;
                if (user_mobile != null  && user_mobile.length() > 0){

                    /**
                     * Parking Vehicles
                     */
                    ParkingVehicle_model = new GetVehicle_model(getActivity());
                    ParkingVehicle_model.setParkingVehicles_delegate(MainDashboardFragment.this);
                    // This flag is set to false before the request is sent, so the completion
                    // check waits for its reply.
                    parking_vehicles_finished = false;

                    RefreshEntity parking_vehicles = new RefreshEntity();
                    parking_vehicles.setCurrent_status(0);
                    parking_vehicles.setDetailsData(null);
                    parking_vehicles.setSercie_quick_data_value("");
                    parking_vehicles.setFailure_status(false);
                    parking_vehicles.setFull_status(1);
                    parking_vehicles.setFinished(false);
                    parking_vehicles.setId(17);
                    parking_vehicles.setUserStatus(true);

                    parking_vehicles.setSelected_service(RTA_Services.PARKING_VEHICLES);
                    Log.d("MainDashboardFragment:", "Refresh_data: send "+parking_vehicles.getSelected_service());
                    _allRefreshEntities.add(parking_vehicles);
                    Log.i("REF_REF" , "parking_vehicles added");

                    ParkingVehicle_model.GetUserParkingVehicle(user_mobile);
                    System.out.println("Parking vehicle refresh : user ");

                }else{

                    parking_vehicles_finished = true;

                }

            }else{
                parking_vehicles_finished = true;
            }
            if (isLogin(getActivity())) {
                // With a cached linkage ID, the parking requests go out at once. Without one, the
                // ID is fetched first and the parking requests wait on that reply.
                if (user.getLinkageID() != null && user.getLinkageID().length() > 0) {
                    sendRequestDependedOnLinkageID();
                } else {
                    GetUserProfile_CS model = new GetUserProfile_CS(getActivity());
                    model.set_GetUserProfile_delegate(new GetUserProfile_CS.GetUserProfile_delegate() {
                        @Override
                        public void On_GetUserProfile_delegate_success(String LinkageID) {
                            // A non-empty ID is cached before sendRequestDependedOnLinkageID runs,
                            // because that method reads the ID back from CashUtils.
                            if (LinkageID  != null && LinkageID.length() > 0){
                                parking_finished = false;
                                parking_Tickets_finished = false;
                                System.out.println("_LinkageID_ MainDashboardFragment.On_GetUserProfile_delegate_success 1 linkage ID : " + LinkageID);
                                CashUtils.AddLinkageId(LinkageID);

                                sendRequestDependedOnLinkageID();
                            }else{
                                System.out.println("_LinkageID_ MainDashboardFragment.On_GetUserProfile_delegate_success 2");
                                // No linkage ID means no parking request will report back. Both
                                // parking flags are set to true here, and completion is checked in
                                // this callback, since it may be the last reply of the refresh.
                                parking_finished = true;
                                parking_Tickets_finished = true;

                                if (cards == total_cards && Cards_finish &&
                                        Fines_finish && nearest_Finish && Salik_Finish &&
                                        License_finish && vehicle_finish
                                        && parking_finished && parking_vehicles_finished && parking_Tickets_finished) {
                                    // every request has finished, so the refresh can end
                                    Log.d("MainDashboardFragment:", "_LinkageID_ MainDashboardFragment.On_GetUserProfile_delegate_success 3");

                                    if (getActivity() != null) {
                                        ((Dashboard1) getActivity()).refreshing = false;
                                    }

                                    DismissRefreshLayout();

                                }

                            }
                        }

                        @Override
                        public void On_GetUserProfile_delegate_failure(String violation, String ErrorCode) {
                            System.out.println("_LinkageID_ MainDashboardFragment.On_GetUserProfile_delegate_failure 1");
                            System.out.println("MainDashboardFragment.On_GetUserProfile_delegate_failure vio : " + violation);
                            System.out.println("MainDashboardFragment.On_GetUserProfile_delegate_failure errorCode : " + ErrorCode);
                            // Failure is treated like an empty ID: both parking flags are set to
                            // true and the refresh is closed if everything else has finished.
                            parking_finished = true;
                            parking_Tickets_finished = true;

                            if (cards == total_cards && Cards_finish &&
                                    Fines_finish && nearest_Finish && Salik_Finish &&
                                    License_finish && vehicle_finish
                                    && parking_finished && parking_vehicles_finished  && parking_Tickets_finished) {
                                // every request has finished, so the refresh can end

                                 System.out.println("_LinkageID_ MainDashboardFragment.On_GetUserProfile_delegate_failure 2");

                                if (getActivity() != null) {
                                    ((Dashboard1) getActivity()).refreshing = false;
                                }



                                DismissRefreshLayout();
                            }
                        }
                    });
                    // These flags are set to false before GetLinkageID is called, so the
                    // completion check in another callback cannot end the refresh while the
                    // profile lookup is still pending.
                    parking_finished = false;
                    parking_Tickets_finished = false;
                    System.out.println("_LinkageID_ MainDashboardFragment.Refresh_data");
                    User currentUSer = CashUtils.GetUser();
                    model.GetLinkageID(currentUSer);
                }
            }else{
                // A user who is not logged in sends no parking requests, so both flags are marked
                // finished.
                parking_finished = true;
                System.out.println("refresh ,parking balance Cannot get balance because not logged in");
                parking_Tickets_finished = true;
            }
            rta_messageVersionInfo_model.GetVerisonDetails();


        }else {
            System.out.println("MainDashboardFragment.Refresh_data , 122");
        }








    }





    /**
     * Sends the active-tickets and parking-balance requests. The linkage ID is read from the
     * cached user, so callers must store it first. With a null or empty ID, nothing is sent and no
     * flag is changed.
     */
    void sendRequestDependedOnLinkageID() {
        User user = CashUtils.GetUser();
        String LinkageID = user != null ? user.getLinkageID() : null;
        if (LinkageID != null && LinkageID.length() > 0) {
            /**
             * Active parking Tickets
             */
            ParkingActiveTickets_model = new GetActiveTickets_Model(getActivity());
            ParkingActiveTickets_model.set_GetActiveTickets(this);
            // Each flag is set to false just before its request is sent, so the refresh waits for
            // that reply.
            parking_Tickets_finished = false;
            RefreshEntity parking_tickets = new RefreshEntity();
            parking_tickets.setCurrent_status(0);
            parking_tickets.setDetailsData(null);
            parking_tickets.setSercie_quick_data_value("");
            parking_tickets.setFailure_status(false);
            parking_tickets.setFull_status(1);
            parking_tickets.setFinished(false);
            parking_tickets.setId(18);
            parking_tickets.setUserStatus(true);

            parking_tickets.setSelected_service(RTA_Services.PARKING_ACTIVE_TICKETS);
            Log.d("MainDashboardFragment:", "Refresh_data: send " + parking_tickets.getSelected_service());
            _allRefreshEntities.add(parking_tickets);
            Log.i("REF_REF", "parking_active_tickets added");
            ParkingActiveTickets_model.GetActiveTickets(LinkageID);
            System.out.println("Parking Tickets refresh : user ");
            /**
             * Parking Balance
             */
            payForParkingModel.setUser(user);
            parking_finished = false;
            RefreshEntity parking_balance = new RefreshEntity();

            parking_balance.setCurrent_status(0);
            parking_balance.setDetailsData(null);
            parking_balance.setSercie_quick_data_value("");
            parking_balance.setFailure_status(false);
            parking_balance.setFull_status(1);
            parking_balance.setFinished(false);
            parking_balance.setId(15);
            parking_balance.setUserStatus(true);

            parking_balance.setSelected_service(RTA_Services.PARKING_BALANCE);
            Log.d("MainDashboardFragment:", "Refresh_data: send " + parking_balance.getSelected_service());
            _allRefreshEntities.add(parking_balance);
            // The balance flag is set before CheckBalance is called.
            payForParkingModel.setGetbalanceflag(true);
            payForParkingModel.CheckBalance(LinkageID);
            System.out.println("refresh ,parking balance Request sended ...");
        }
    }

    private void getSalik() {
        // The reply counter restarts on every refresh so it can be compared with salik_total
        // again.
        salik_num=0;
        if (RTA.loggedin) {
            Log.i("Salik_Job", "login");
            salikBalanceOperationsModel = new SalikBalanceOperationsModel(RTA.getContext());
            salikBalanceOperationsModel.set_OperationsConnection_delegate(new SalikBalanceOperationsModel.SalikOperationsConnection_Delegate() {
                @Override
                public void OnSalikOperation_success(String balance, String account_number, String pincode) {
                    //user has no Salik Account
                    if (account_number == null || pincode == null) {
                        Log.i("Salik_Job", "OnSalikOperation_success: account_number and pincode is null because user not have salik ");
                        Salik_Finish=true;
                        try{
                            // salikTile may not exist yet if the tiles have not been built, so the
                            // failure state is applied only when it does.
                            if (salikTile != null){
                                // No Salik account counts as a finished load, not an error, so the
                                // tile is updated with failure false.
                                salikTile.setFailure(false);
                                updateTilesListForFailure(salikTile);
                            }
                        }catch (Exception e){e.printStackTrace();}
                        // The dashboard refresh ends only when every loader flag is set and the
                        // Nol card count matches its total; whichever callback finishes last runs
                        // this block, so each loader must set its own flag before repeating the
                        // check.
                        if(cards==total_cards&&Cards_finish&&Fines_finish&&nearest_Finish&&Salik_Finish&&License_finish&&vehicle_finish&&parking_finished&&parking_vehicles_finished&&parking_Tickets_finished){
                            {
                                CashUtils.CheckAllNolCards(RTA.my_nols_cards);
                                // getActivity() can be null or not a Dashboard1 once the fragment
                                // is detached; the catch lets the refresh layout still be
                                // dismissed in that case.
                                try{   ((Dashboard1) getActivity()).refreshing = false;}catch (Exception e){e.printStackTrace();}
                                DismissRefreshLayout();
                            }
                        }
                    } else {
                        Log.i("Salik_Job", "OnSalikOperation_success: account_number: " + account_number + " balance" + balance);
                        List<SalikItem> myClassList = new ArrayList<>();
                        SalikItem salikItem = new SalikItem();
                        salikItem.setSalik_number(account_number);
                        salikItem.setSalik_pin(pincode);
                        myClassList.add(salikItem);
                        // A logged-in user has at most one Salik account, so exactly one balance
                        // request is expected.
                        salik_total = 1;
                        System.out.println("Send , salik_total initial:" + salik_total);
                        getSalikItemsValues((ArrayList<SalikItem>) myClassList);
                    }
                }

                @Override
                public void OnSalikOperation_failure(String error) {
                    Log.i("Salik_Job", "OnSalikOperation_failure");
                    Salik_Finish=true;
                    try{
                        if (salikTile != null){
                            salikTile.setFailure(true);
                            updateTilesListForFailure(salikTile);
                        }
                    }catch (Exception e){e.printStackTrace();}
                    // Same completion check as on success; a failed Salik load still counts as
                    // finished so it cannot hold the refresh spinner open.
                    if(cards==total_cards&&Cards_finish&&Fines_finish&&nearest_Finish&&Salik_Finish&&License_finish&&vehicle_finish&&parking_finished&&parking_vehicles_finished&&parking_Tickets_finished){
                        {
                            CashUtils.CheckAllNolCards(RTA.my_nols_cards);
                            try{((Dashboard1) getActivity()).refreshing = false;
                            }catch (Exception e){e.printStackTrace();}
                            DismissRefreshLayout();
                        }
                    }

                }
            });
            salikBalanceOperationsModel.getSalikAccount();
        } else {
            // A guest must not get callbacks from a model created while logged in, so its delegate
            // is cleared before cached accounts are used.
            if (salikBalanceOperationsModel != null) {
                salikBalanceOperationsModel.set_OperationsConnection_delegate(null);
            }
            Log.i("Salik_Job", "guest");
            // Guest Salik accounts come from the local cache file; a null result means none were
            // saved, and Salik is marked finished at once.
            List<SalikItem> myClassList = (List<SalikItem>) CacheUtils.readObjectFile("cash_file_saliks", new TypeToken<List<SalikItem>>() {
            }.getType());
            if (myClassList == null) {
                myClassList = new ArrayList<>();
                Salik_Finish=true;
            } else {
                // salik_total is the number of balance replies to wait for, e.g. three cached
                // accounts give 3.
                this.salik_total = myClassList.size();
            }
            // The cast to ArrayList relies on the cached list being one; any failure is only
            // logged.
            try {
                System.out.println("Send , salik_total initial:" + this.salik_total);
                getSalikItemsValues((ArrayList<SalikItem>) myClassList);
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }
    /**
     * Sends one balance request per account and marks Salik unfinished until replies arrive; an
     * empty list marks it finished right away.
     */
    private void getSalikItemsValues(ArrayList<SalikItem> myClassList) {
        boolean added=false;
        if (myClassList.size() > 0) {
            for (int i = 0; i < myClassList.size(); i++) {

                // Set inside the loop so that any account leads to waiting for its reply.
                Salik_Finish = false;
                // A new model is made per account, so the field keeps only the last one, while
                // each request reports back to this fragment.
                ViewSalikModel = new ViewSalikBalanceModel();
                ViewSalikModel.setSalikDelegate(this);
                ViewSalikModel.setPulltorefresh(true);
                ViewSalikModel.setContext(RTA.Dashboard_Context);
                RefreshEntity service_get_salik_balance = new RefreshEntity();
                service_get_salik_balance.setCurrent_status(0);
                service_get_salik_balance.setDetailsData(null);
                service_get_salik_balance.setSercie_quick_data_value("");
                service_get_salik_balance.setFailure_status(false);
                // Every entity records the full account count, e.g. 2 for two accounts, so
                // progress can be measured against it.
                service_get_salik_balance.setFull_status(myClassList.size());
                service_get_salik_balance.setFinished(false);
                service_get_salik_balance.setId(i);
                service_get_salik_balance.setUserStatus(true);
                service_get_salik_balance.setSelected_service(RTA_Services.SALIK_BALANCE);
                Log.d("MainDashboardFragment:", "Refresh_data: send " + service_get_salik_balance.getSelected_service());
                // added is never set to true here, so an entity is added for every account, not
                // just the first.
                if(!added) {
                    _allRefreshEntities.add(service_get_salik_balance);
                    Log.i("REF_REF","get_salik_balance added");
                }
                ViewSalikModel.GetSalikBalance(myClassList.get(i).getSalik_number(), myClassList.get(i).getSalik_pin());
            }


        } else {
            Salik_Finish = true;
        }
    }

    /**
     * Animates the notification bar height from 0 to 66dp on phones or 120dp on tablets; 198 px is
     * used only if there is no activity to convert dp.
     */
    private void expandNotificationContainer() {
        int fromValue = 0, toValue = 198;
        System.out.println("MainDashboardFragment.expandNotificationContainer, here to expand the Notifcation view ...");
        if (getActivity() != null) {
            if (!isTablet) {
                toValue = (int) pxFromDp(getActivity(), 66);
            }
            else {
                toValue = (int) pxFromDp(getActivity(), 120);
            }
        }
        // Runs only when notifications are on and the bar is not already open, so repeated calls
        // do not restart the animation.
        if (!NotificationExpanded && NotificationEnabled) {
            try {
                System.out.println("Notifications : about to Expand the notificatoins  ");
                NotificationValueAnimator = ValueAnimator.ofInt(fromValue, toValue);
                NotificationValueAnimator.setDuration(600);
                //--- scroll to top first
                scrollView.scrollTo(0, 0);
                System.out.println("animation 1");
                NotificationValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        Integer value = (Integer) animation.getAnimatedValue();
                        // Each frame writes the height into the layout params and asks for a new
                        // layout, since changing the params alone does not redraw the view.
                        notifiaction_container.getLayoutParams().height = value;
                        notifiaction_container.requestLayout();
                    }
                });
                NotificationValueAnimator.start();
                // The listener is added after start(); it still gets the end event, which sets
                // NotificationExpanded and stops a second expansion.
                NotificationValueAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        NotificationExpanded = true;
                        // Scrolls to the top again because the layout grew during the animation.
                        scrollView.scrollTo(0, 0);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                System.out.println("MainDashboardFragment.expandNotificationContainer: Exception 1");
                // If the animation cannot be set up, the bar jumps straight to its full height so
                // it still shows.
                notifiaction_container.getLayoutParams().height = toValue;
                notifiaction_container.requestLayout();
            }
        }
    }

    /**
     * Guest pull-to-refresh. It reads the cached license, vehicle, NOL cards, plate fines and
     * Salik accounts and sends one request per item. Each request gets a RefreshEntity in
     * _allRefreshEntities. If any request is sent, the refresh layout is shown; otherwise it is
     * finished at once.
     */
    public void Refresh_data_guest() {
        _allRefreshEntities = new ArrayList<>();
        // Becomes true as soon as any request is queued. At the end it chooses between showing the
        // refresh layout and finishing it.
        boolean sent = false;



        if (getActivity() != null) {
            ActivityManager am = (ActivityManager) getActivity().getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
            // Refresh only when the dashboard activity is the top task. This keeps pull-to-refresh
            // from starting while the headers are still loading. get(0) is the most recent task.
            String runningActivity = am.getRunningTasks(Integer.MAX_VALUE).get(0).topActivity.getClassName().toString();
            String dashboardname = "com.cysaria.rtadubai.MainDashboard.Dashboard1";

            //to avoid pull to refresh while loading headers
            if (dashboardname.equalsIgnoreCase(runningActivity)) {
                guest_refresh = true;


                // No location fix yet (latitude 0 or less), so the nearest-station lookup is
                // skipped and counted as finished.
                if (((Dashboard1) getActivity()).latitude > 0) {
                    nearby = new FareCalculatorModel(getActivity());
                    nearby.setNearbyStationDelegate(this);

                    nearby = new FareCalculatorModel(getActivity());
                    nearby.setNearbyStationDelegate(this);

                    // Entry for the nearest-station request: id 0, full status 1, not finished and
                    // no failure.
                    RefreshEntity service_nearest_station = new RefreshEntity();
                    service_nearest_station.setCurrent_status(0);
                    service_nearest_station.setDetailsData(null);
                    service_nearest_station.setSercie_quick_data_value("");
                    service_nearest_station.setFailure_status(false);
                    service_nearest_station.setFull_status(1);
                    service_nearest_station.setFinished(false);
                    service_nearest_station.setId(0);
                    service_nearest_station.setUserStatus(false);
                    service_nearest_station.setSelected_service(RTA_Services.NOL_NEAREST);
                    _allRefreshEntities.add(service_nearest_station);
                    // The search radius is passed as the string "5000", with the coordinates
                    // converted to strings as well.
                    nearby.getNearbyStations(((Dashboard1) getActivity()).latitude.toString(), ((Dashboard1) getActivity()).longitude.toString(), "5000");
                } else {
                    System.out.println("Send , guest , nearest not sended ... ");
                    nearest_Finish = true;
                }


                // The cache must be configured with a context before reading the NOL and
                // plate-fines files.
                CacheUtils.configureCache(getActivity());
                List<NOLItem> Nol_cards = CacheUtils.readObjectFile("cache_file_nol", new TypeToken<List<NOLItem>>() {
                }.getType());

                // A missing NOL cache counts as no cards.
                if (Nol_cards == null) {
                    Nol_cards = new ArrayList<>();
                }
                List<Plate_fines> plates_fines = CacheUtils.readObjectFile("cache_file_fines_by_plate", new TypeToken<List<Plate_fines>>() {
                }.getType());


                // Counters start at zero on every refresh so results from an earlier pull are not
                // counted again.
                cards = 0;
                total_cards = 0;
                plate_num = 0;
                total_plate_number = 0;
                guest_refresh = true;

                ArrayList<DriverDetialsByTrafficNoEntity> guest_Licesnes = CashUtils.Get_Caced_License();
                if (guest_Licesnes != null) {
                    if (guest_Licesnes.size() > 0) {
                        // The most recently cached license is the one refreshed; it is the last
                        // element of the list.
                        DriverDetialsByTrafficNoEntity foundLicense = guest_Licesnes.get(guest_Licesnes.size() - 1);
                        System.out.println("g_refresh , the user licence : "+foundLicense.toString());
                        System.out.println("g_refresh , traffic : "+foundLicense.getTrafficNo());
                        // An empty traffic number means there is nothing to look up, so the
                        // license step counts as finished.
                        if (foundLicense.getTrafficNo().length() > 0) {
                            //license
                            guestDrivingInfo = new DrivingLicenseInfoService(RTA.getContext());
                            guestDrivingInfo.set_DrivingLicenseInfoDelegate(this);
                            license_guest_finish = false;
                            refresh_Failure = false;

                            System.out.println("Send , guest , License sended ... ");
                            // Entry for the single license request: id 1, full status 1.
                            RefreshEntity service_get_license_info = new RefreshEntity();
                            service_get_license_info.setCurrent_status(0);
                            service_get_license_info.setDetailsData(null);
                            service_get_license_info.setSercie_quick_data_value("");
                            service_get_license_info.setFailure_status(false);
                            service_get_license_info.setFull_status(1);
                            service_get_license_info.setFinished(false);
                            service_get_license_info.setId(1);
                            service_get_license_info.setUserStatus(false);
                            service_get_license_info.setSelected_service(RTA_Services.DRIVER_LICENCE);
                            _allRefreshEntities.add(service_get_license_info);
                            sent = true;
                            guestDrivingInfo.getByTrafficFileNumber(foundLicense.getTrafficNo());
                        } else {
                            license_guest_finish = true;
                            System.out.println("Send , guest , License not sended ... ");
                            System.out.println("g_refresh , no  traffic detected ...  ");
                        }


                    } else {
                        license_guest_finish = true;

                        System.out.println("Send , guest , License not sended ... ");
                        System.out.println("g_refresh , no  licence  ");
                    }

                } else {
                    System.out.println("Send , guest , License not sended ... ");
                    license_guest_finish = true;
                    System.out.println("g_refresh , no  _licence  ");
                }



                //vehicle
                ArrayList<UserVehicleItem> guestVehicles = CashUtils.GetUserVehice();
                if (guestVehicles != null) {
                    if (guestVehicles.size() > 0) {
                        // Only the first cached vehicle is refreshed.
                        UserVehicleItem first_item = guestVehicles.get(0);
                        // This local TFN hides the field of the same name, so the field keeps its
                        // value "".
                        String TFN = first_item.getTNF();
                        // An empty TFN skips the vehicle request and marks the vehicle step
                        // finished.
                        if (TFN.length() > 0) {
                            CurrentVehicle = first_item;
                            System.out.println("g_refresh , the vehicle TFN : "+TFN);
                            userVehicles = new VehicleRegisterationModel(getActivity());
                            userVehicles.setVehicleRegiterationDelegate(this);
                            vehicel_guest_finish = false;
                            refresh_Failure = false;

                            System.out.println("Send , guest , Vehicle sended ...1651 ");
                            // Entry for the single vehicle request: id 14, full status 1.
                            RefreshEntity service_get_vehicles_registeration = new RefreshEntity();
                            service_get_vehicles_registeration.setCurrent_status(0);
                            service_get_vehicles_registeration.setDetailsData(null);
                            service_get_vehicles_registeration.setSercie_quick_data_value("");
                            service_get_vehicles_registeration.setFailure_status(false);
                            service_get_vehicles_registeration.setFull_status(1);
                            service_get_vehicles_registeration.setFinished(false);
                            service_get_vehicles_registeration.setId(14);
                            service_get_vehicles_registeration.setUserStatus(false);
                            service_get_vehicles_registeration.setSelected_service(RTA_Services.VEHICLE_REGISTERATION);
                            _allRefreshEntities.add(service_get_vehicles_registeration);
                            sent = true;
                            userVehicles.usersVehiclesService(TFN);
                        } else {
                            vehicel_guest_finish = true;
                            refresh_Failure = false;
                            System.out.println("Send , guest , Vehicle not sended .0.. ");
                        }
                    } else {
                        vehicel_guest_finish = true;
                        System.out.println("Send , guest , Vehicle not sended .1.. ");
                        System.out.println("g_refresh , the vehicle no vehice l");
                    }
                } else {
                    vehicel_guest_finish = true;
                    System.out.println("Send , guest , Vehicle not sended .2.. ");
                    System.out.println("g_refresh , the vehicle vehicles is null ");
                }


                // A missing plate-fines cache counts as no plates, so the size checks below do not
                // hit null.
                if (plates_fines == null) {
                    plates_fines = new ArrayList<>();
                }
                // With no NOL cards, no plate fines, and license and vehicle both already
                // finished, there is nothing to wait for. The activity's refreshing flag is
                // cleared and the layout dismissed here. The cast sits in a try because the
                // activity may not be a Dashboard1.
                if (Nol_cards.size() == 0 && plates_fines.size() == 0 && license_guest_finish && vehicel_guest_finish) {
                    try {
                        ((Dashboard1) getActivity()).refreshing = false;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    DismissRefreshLayout();
                } else {


                    //Nol cards
                    if (Nol_cards.size() > 0) {
                        // total_cards is set to the number of cards sent, one request per card.
                        // For example, 3 cached cards give total_cards 3 and three NOL_BALANCE
                        // entries, each with full status 3.
                        total_cards = Nol_cards.size();
                        for (int i = 0; i < Nol_cards.size(); i++) {
                            // A new model is made for each card, so each request carries its own
                            // tag id and delegate.
                            cardsModel = new RegisteredCardsModel(getActivity());
                            cardsModel.setTagid(Nol_cards.get(i).getCard_id());
                            cardsModel.setCardsDelegate(this);

                            System.out.println("Send , guest , Nol sended : "+i);
                            RefreshEntity service_get_user_nol_cards = new RefreshEntity();
                            service_get_user_nol_cards.setCurrent_status(0);
                            service_get_user_nol_cards.setDetailsData(null);
                            service_get_user_nol_cards.setSercie_quick_data_value("");
                            service_get_user_nol_cards.setFailure_status(false);
                            service_get_user_nol_cards.setFull_status(Nol_cards.size());
                            service_get_user_nol_cards.setFinished(false);
                            service_get_user_nol_cards.setId(1);
                            service_get_user_nol_cards.setUserStatus(false);
                            service_get_user_nol_cards.setSelected_service(RTA_Services.NOL_BALANCE);
                            _allRefreshEntities.add(service_get_user_nol_cards);
                            sent = true;
                            cardsModel.getCardInfo(Nol_cards.get(i).getCardkey().getCardId(), Nol_cards.get(i).getCardkey().getCardGenNumber());


                        }


                    }
                    //Fines by plate
                    if (plates_fines.size() > 0) {
                        // temp_cashs is rebuilt on every refresh. Its order matches plates_fines,
                        // one entry per plate holding plate number, IME code and plate code id.
                        temp_cashs = new ArrayList<>();
                        total_plate_number = plates_fines.size();

                        for (int i = 0; i < plates_fines.size(); i++) {
                            // The plate number is turned into a String by concatenating with "".
                            temp_cashs.add(new Temp_cash(plates_fines.get(i).getPlateNo() + "", plates_fines.get(i).getIme_code(), plates_fines.get(i).getPlateCodeId()));

                            fineModel = new FineModel(getActivity());
                            fineModel.setFineDelegate(this);

                            System.out.println("eee-----" + plates_fines.get(i).getIme_code() + plates_fines.get(i).getPlateNo() + "" + plates_fines.get(i).getPLate_type() + plates_fines.get(i).getPlateCodeId());
                            fineItem = new FineItem();
                            System.out.println("Send , guest , Fines sended : "+i);
                            RefreshEntity service_vehile_fines = new RefreshEntity();
                            service_vehile_fines.setCurrent_status(0);
                            service_vehile_fines.setDetailsData(null);
                            service_vehile_fines.setSercie_quick_data_value("");
                            service_vehile_fines.setFailure_status(false);
                            // Full status holds the number of plates in this refresh, the same for
                            // every fines entry.
                            service_vehile_fines.setFull_status(plates_fines.size());
                            service_vehile_fines.setFinished(false);
                            service_vehile_fines.setId(0);
                            service_vehile_fines.setUserStatus(false);
                            service_vehile_fines.setSelected_service(RTA_Services.VEHICLE_FINES);
                            _allRefreshEntities.add(service_vehile_fines);
                            sent = true;
                            fineItem = fineModel.getFineItemByPlateDetailes(plates_fines.get(i).getIme_code(), plates_fines.get(i).getPlateNo() + "", plates_fines.get(i).getPLate_type(), plates_fines.get(i).getPlateCodeId());


                        }

                    }
                }


                // The Salik cache is read through the dashboard context held on RTA rather than
                // through getActivity().
                CacheUtils.configureCache(RTA.Dashboard_Context);
                List<SalikItem> myClassList = CacheUtils.readObjectFile("cash_file_saliks", new TypeToken<List<SalikItem>>() {
                }.getType());


                // A missing Salik cache is treated as an empty list and the Salik step is marked
                // finished.
                if (myClassList == null) {
                    myClassList = new ArrayList<>();
                    Salik_Finish = true;
                    System.out.println("Send , guest , Salik not sended : ");
                    System.out.println("g_refresh , Salik Finished = true");
                }

                if (myClassList.size() > 0) {

                    for (int i = 0; i < myClassList.size(); i++) {
                        System.out.println("g_refresh , salik is set to false .");
                        System.out.println("g_refresh , Salik Finished = false");
                        // Salik_Finish is cleared before each Salik request, so it stays false
                        // while any account is pending.
                        Salik_Finish = false;
                        ViewSalikModel = new ViewSalikBalanceModel();
                        ViewSalikModel.setSalikDelegate(this);
                        // These requests are flagged as coming from pull-to-refresh.
                        ViewSalikModel.setPulltorefresh(true);
                        ViewSalikModel.setContext(RTA.Dashboard_Context);

                        System.out.println("Send , guest , Salik sended : "+i);
                        RefreshEntity service_get_salik_balance = new RefreshEntity();
                        service_get_salik_balance.setCurrent_status(0);
                        service_get_salik_balance.setDetailsData(null);
                        service_get_salik_balance.setSercie_quick_data_value("");
                        service_get_salik_balance.setFailure_status(false);
                        service_get_salik_balance.setFull_status(myClassList.size());
                        service_get_salik_balance.setFinished(false);
                        // Salik entries take their position in the cached list as id, so 0, 1, 2
                        // for three accounts.
                        service_get_salik_balance.setId(i);
                        service_get_salik_balance.setUserStatus(false);
                        service_get_salik_balance.setSelected_service(RTA_Services.SALIK_BALANCE);
                        _allRefreshEntities.add(service_get_salik_balance);
                        sent = true;
                        ViewSalikModel.GetSalikBalance(myClassList.get(i).getSalik_number(), myClassList.get(i).getSalik_pin());


                    }

                } else {
                    //nothing found
                    Salik_Finish = true;
                    System.out.println("Send , guest , Salik not sended  ");
                    System.out.println("g_refresh , Salik Finished = true");
                }
            }
            // The version check runs whenever the fragment has an activity, even if the dashboard
            // is not on top.
            rta_messageVersionInfo_model.GetVerisonDetails();
        }

        // The refresh layout is shown only if at least one request went out; otherwise the jelly
        // layout stops refreshing right away.
        if (sent) {
            {
                try {
                    ((Dashboard1) getActivity()).refreshing = true;
                    ShowRefreshLayout();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else
        {
            try {
                jellyLayout.finishRefreshing();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Makes the jelly layout show its refreshing state without a real user pull.
     */
    private void ShowRefreshLayout() {
        // Reset so the listener below injects the gesture on the next layout pass.
        layoutBuilt = false;

        // Simulate a pull gesture so the jelly layout shows its refreshing state
        ViewTreeObserver vto = jellyLayout.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (!layoutBuilt) {
                    // A MotionEvent with downTime and eventTime 50, x 0, y 1000 and metaState 3. A
                    // move 1000 pixels down stands in for a pull.
                    MotionEvent event = MotionEvent.obtain(50, 50, MotionEvent.ACTION_MOVE, 0, 1000, 3);
                    jellyLayout.onTouchEvent(event);
                    // The cancel ends the simulated gesture at the same position, so the layout
                    // does not go on tracking a touch.
                    MotionEvent event2 = MotionEvent.obtain(50, 50, MotionEvent.ACTION_CANCEL, 0, 1000, 3);
                    jellyLayout.onTouchEvent(event2);
                }
            }
        });

    }

    private void DismissRefreshLayout() {
        System.out.println("jelly.MainDashboardFragment.DismissRefreshLayout, dismiss here ");
        try {
            // The indicator is shown on the UI thread because service callbacks may arrive on
            // other threads; the try/catch keeps a failure there from stopping the dismiss logic
            // below.
            if (getActivity() != null)
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() != null) {
                            // Casting assumes the host activity is always Dashboard1.
                            if (((Dashboard1) getActivity()).indicator != null)
                                ((Dashboard1) getActivity()).indicator.setVisibility(View.VISIBLE);
                            if (getActivity() != null) {
                            }
                        }
                    }
                });
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The success decision needs every entry in _allRefreshEntities to be free of failure; a
        // null or empty list counts as failure, so the header is dismissed without the success
        // layout or cached success.
        if (getActivity() != null) {
            boolean RefreshSuccess = true;
            if (_allRefreshEntities != null && _allRefreshEntities.size() > 0) {
                for (int i = 0; i < _allRefreshEntities.size(); i++) {
                    if (_allRefreshEntities.get(i).isFailure_status())
                        RefreshSuccess = false;
                }
            } else
                RefreshSuccess = false;

            updateTiles();
            if (RefreshSuccess) {
                System.out.println("MainActivity.run ccc , here to stop the header ");
                // On success the header shows its success layout at once and is closed only after
                // a 5000 ms delay, giving the user time to see it; on failure it closes on the
                // next frame.
                jellyLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // layoutBuilt is set only when the header actually closes, not when the
                        // refresh finishes.
                        layoutBuilt = true;
                        jellyLayout.finishRefreshing();
                        jellyLayout.headerUtils.Apply_preparation_layout();

                        // Phone and tablet use 130 dp and 184 dp for the two "more" views; both
                        // branches must change together.
                        if (!RTA.isTablet()) {
                            // getActivity() is not re-checked inside the delayed runnable, so the
                            // fragment detaching during the 5000 ms wait would pass null to
                            // pxFromDp.
                            more_new.getLayoutParams().height = (int) pxFromDp(getActivity(), 130);
                            more.getLayoutParams().height = (int) pxFromDp(getActivity(), 130);
                        } else {
                            more_new.getLayoutParams().height = (int) pxFromDp(getActivity(), 184);
                            more.getLayoutParams().height = (int) pxFromDp(getActivity(), 184);
                        }
                        more.requestLayout();
                        more_new.requestLayout();

                        System.out.println("MainDashboardFragment.Refresh_data :remove margin is added. . . : " + more_new.getLayoutParams().height);
                    }
                }, 5000);
                jellyLayout.headerUtils.Apply_succedded_layout();
                CashUtils.CashSuccessRefrsh();
            } else {
                jellyLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        jellyLayout.finishRefreshing();
                        layoutBuilt = true;
                        if (!RTA.isTablet()) {
                            more_new.getLayoutParams().height = (int) pxFromDp(getActivity(), 130);
                            more.getLayoutParams().height = (int) pxFromDp(getActivity(), 130);
                        } else {
                            more_new.getLayoutParams().height = (int) pxFromDp(getActivity(), 184);
                            more.getLayoutParams().height = (int) pxFromDp(getActivity(), 184);
                        }
                        more.requestLayout();
                        more_new.requestLayout();

                        System.out.println("MainDashboardFragment.Refresh_data :remove margin is added. . . : " + more_new.getLayoutParams().height);
                    }
                });
            }
        }
    }

    @Override
    public void nearbyStationSuccess() {
        Log.i("REF_REF", "nearbyStationSuccess() :" + total_cards);
        System.out.println("Send , Nearby Success  ");
        System.out.println("g_refresh ,  Success Nearest");
        ArrayList<NearbyStationItem> temp_List = new ArrayList<>();
        temp_List = nearby.getNearbyStationItemList();
        // Set before the completion check below so that, if this is the last service to finish,
        // the check passes in this same call.
        nearest_Finish = true;
        if (RTA.loggedin == true) {
            System.out.println("refresh_success , station success : "
                    + String.valueOf(parking_finished));
            System.out.println("refresh_success , station success v : "
                    + String.valueOf(parking_vehicles_finished));
            System.out.println("Parking Tickets value : 6"
                    + parking_Tickets_finished);
            // The logged-in refresh is dismissed only when every service flag is true and the card
            // counter has caught up; whichever callback arrives last triggers the dismiss, so each
            // service callback must repeat this same check.
            if (cards == total_cards && Cards_finish == true
                    && Fines_finish == true && nearest_Finish == true
                    && Salik_Finish == true && License_finish == true
                    && vehicle_finish == true && parking_finished == true
                    && parking_vehicles_finished == true
                    && parking_Tickets_finished == true) {
                Log.i("FinishPulltoRefresh", "nearbyStationSuccess:Not Loggedin");
                CashUtils.CheckAllNolCards(RTA.my_nols_cards);
                if (getActivity() != null)
                    ((Dashboard1) getActivity()).refreshing = false;
                DismissRefreshLayout();
                Log.i("REF_REF", "nearbyStationSuccess():DismissRefreshLayout");
            }
        } else {
            System.out.println("g_refresh , nearest_Finish : "
                    + String.valueOf(nearest_Finish) + " Salik_Finish : "
                    + String.valueOf(Salik_Finish)
                    + " license_guest_finish : "
                    + String.valueOf(license_guest_finish)
                    + " vehicel_guest_finish : "
                    + String.valueOf(vehicel_guest_finish));
            // Guest mode waits on a smaller set: cards and plate counters, nearest station, Salik,
            // and the guest license and vehicle flags.
            if (cards == total_cards && plate_num == total_plate_number
                    && nearest_Finish == true && Salik_Finish == true
                    && license_guest_finish == true
                    && vehicel_guest_finish == true) {
                Log.i("FinishPulltoRefresh", "nearbyStationSuccess:Loggedin");
                CashUtils.CheckAllNolCards(RTA.my_nols_cards);
                if (getActivity() != null)
                    ((Dashboard1) getActivity()).refreshing = false;
                DismissRefreshLayout();
                Log.i("REF_REF", "nearbyStationSuccess():DismissRefreshLayout");
            }
        }
        if (temp_List != null) {
            if (temp_List.size() > 0) {
                // Distances are parsed with Float.valueOf on each comparison, so a null or
                // non-numeric distance throws here and aborts the rest of this callback, including
                // the refresh-entity update below.
                Collections.sort(temp_List, new Comparator<NearbyStationItem>() {

                    @Override
                    public int compare(NearbyStationItem o1,
                                       NearbyStationItem o2) {
                        return Float.valueOf(o1.getDistence()).compareTo(Float.valueOf(o2.getDistence()));
                    }

                });

                for (int i = 0; i < temp_List.size(); i++) {
                    Log.d("MainDashboardFragment:", "nearbyStationSuccess: name: " + temp_List.get(i).getName().toString());
                    Log.d("MainDashboardFragment:", "nearbyStationSuccess: Distence: " + temp_List.get(i).getDistence().toString());
                }

                // keep at most the 15 nearest stations
                RTA.nearest_station_list = new ArrayList<>();
                // Copying only the first 15 gives a new list, while the else branch shares
                // temp_List itself, so RTA.nearest_station_list aliases the model's list when it
                // has 15 or fewer items.
                if (temp_List.size() > 15) {
                    for (int i = 0; i < 15; i++)
                        RTA.nearest_station_list.add(temp_List.get(i));
                } else
                    RTA.nearest_station_list = temp_List;

                // The minimum search starts from element 0 and scans the same list; since the list
                // was sorted ascending just above, temp always ends as element 0. A non-empty list
                // is guaranteed here because the branch requires size > 0 and the copy keeps up to
                // 15 items.
                NearbyStationItem temp = RTA.nearest_station_list.get(0);
                for (int i = 0; i < RTA.nearest_station_list.size(); i++)
                    if (Float.valueOf(RTA.nearest_station_list.get(i).getDistence().toString()) < Float.valueOf(temp.getDistence())) {
                        temp = RTA.nearest_station_list.get(i);
                    }


                Log.d("MainDashboardFragment:", "nearbyStationSuccess:temp : " + temp);
                RTA.nearest_found = true;
                RTA.edited = false;
                CashUtils.CheckNearestStation(RTA.nearest_station);
                // The tiles are redrawn at once only while the dashboard page is showing;
                // otherwise only the nearest station is stored.
                if (getActivity() != null)
                    if (((Dashboard1) getActivity()).pager.getCurrentItem() == RTA.index_Dashboard_fra) {
                        Log.d("MainDashboardFragment:", "tiles_Adapter nearbyStationSuccess: 1");

                        updateTiles();
                        RTA.edited = false;
                        RTA.tiles_animation = false;
                        RTA.nearest_station = temp;

                    } else {
                        RTA.nearest_station = temp;

                    }
            } else {
                // An empty result is still cached, as null, so a stale nearest station from before
                // is replaced.
                CashUtils.CheckNearestStation(null);
                System.out.println("there is no nearby stations . . . .");
            }
        }
        if (_allRefreshEntities != null && _allRefreshEntities.size() > 0) {
            for (int i = 0; i < _allRefreshEntities.size(); i++) {
                if (_allRefreshEntities.get(i).getSelected_service().equals(RTA_Services.NOL_NEAREST)) {
                    _allRefreshEntities.get(i).setFinished(true);
                    _allRefreshEntities.get(i).setFailure_status(false);
                    _allRefreshEntities.get(i).setCurrent_status(1);
                }
            }
        }
        // This second sort runs even when temp_List was null or empty; in that case
        // RTA.nearest_station_list keeps whatever the previous refresh left, and if it was never
        // set the sort throws on null.
        Collections.sort(RTA.nearest_station_list, new Comparator<NearbyStationItem>() {

            @Override
            public int compare(NearbyStationItem o1,
                               NearbyStationItem o2) {
                return Float.valueOf(o1.getDistence()).compareTo(Float.valueOf(o2.getDistence()));
            }

        });
        updateMeWithStatus("nearbyStationSuccess", RTA_Services.NOL_NEAREST, true);
    }

    @Override
    public void nearbyStationFailler() {
        Log.i("REF_REF", "nearbyStationFailler()");
        System.out.println("Send , Nearby FAiller");
        System.out.println("g_refresh , Fail Nearest");
        // A failure still counts as finished, so the refresh can complete and dismiss even when
        // this service failed; refresh_Failure records that at least one service failed.
        nearest_Finish = true;
        refresh_Failure = true;
        System.out.println("fail 5");
        if (RTA.loggedin == true) {
            System.out.println("refresh_fail , station fail : "
                    + String.valueOf(parking_finished));
            System.out.println("refresh_fail , station fail v : "
                    + String.valueOf(parking_vehicles_finished));
            System.out.println("Parking Tickets value 7: "
                    + parking_Tickets_finished);

            if (cards == total_cards && Cards_finish == true
                    && Fines_finish == true && nearest_Finish == true
                    && Salik_Finish == true && License_finish == true
                    && vehicle_finish == true && parking_finished == true
                    && parking_vehicles_finished == true
                    && parking_Tickets_finished == true) {
                Log.i("FinishPulltoRefresh", "nearbyStationFailler:Loggedin");
                CashUtils.CheckAllNolCards(RTA.my_nols_cards);
                if (getActivity() != null)
                    ((Dashboard1) getActivity()).refreshing = false;
                DismissRefreshLayout();
            }
        } else {
            System.out.println("g_refresh , nearest_Finish : "
                    + String.valueOf(nearest_Finish) + " Salik_Finish : "
                    + String.valueOf(Salik_Finish)
                    + " license_guest_finish : "
                    + String.valueOf(license_guest_finish)
                    + " vehicel_guest_finish : "
                    + String.valueOf(vehicel_guest_finish));
            if (cards == total_cards && plate_num == total_plate_number
                    && nearest_Finish == true && Salik_Finish == true
                    && license_guest_finish == true
                    && vehicel_guest_finish == true) {
                Log.i("FinishPulltoRefresh", "nearbyStationFailler:Not Loggedin");
                CashUtils.CheckAllNolCards(RTA.my_nols_cards);
                if (getActivity() != null)
                    ((Dashboard1) getActivity()).refreshing = false;
                DismissRefreshLayout();
            }
        }
        if (_allRefreshEntities != null && _allRefreshEntities.size() > 0) {
            for (int i = 0; i < _allRefreshEntities.size(); i++) {
                if (_allRefreshEntities.get(i).getSelected_service().equals(RTA_Services.NOL_NEAREST)) {
                    _allRefreshEntities.get(i).setFinished(true);
                    // Marking the entry finished with failure lets UpdateTileReloadView flag the
                    // matching tile; NOL_NEAREST is not mapped to any tile there, so it only
                    // affects the overall success test in DismissRefreshLayout.
                    _allRefreshEntities.get(i).setFailure_status(true);
                    _allRefreshEntities.get(i).setCurrent_status(1);
                }
            }
        }
        updateMeWithStatus("nearbyStationFailler", RTA_Services.NOL_NEAREST, true);
    }


    /**
     * Only the entry list is logged; the tile update always runs, and the status argument is
     * passed on.
     */
    private void updateMeWithStatus(String screenName, RTA_Services selectedFunctionality, boolean status) {
        if (_allRefreshEntities != null) {
            if (_allRefreshEntities.size() > 0) {
                for (int i = 0; i < _allRefreshEntities.size(); i++)
                    System.out.println("TAG#3--> " + _allRefreshEntities.get(i).getSelected_service() + " : finished  --> " + _allRefreshEntities.get(i).isFinished() + " , status : " + _allRefreshEntities.get(i).isFailure_status());
            }
        }
        UpdateTileReloadView(selectedFunctionality, status);
    }

    /**
     * A tile is marked failed only when one of its services is both finished and failed;
     * unfinished or successful entries leave the tile unchanged, so a failure flag is never
     * cleared here.
     */
    private void UpdateTileReloadView(RTA_Services selectedFunctionality, boolean status) {
        if (_allRefreshEntities == null)
            return;
        for (int i = 0; i < _allRefreshEntities.size(); i++) {
            try {
                // Fines, traffic file and vehicle registration all feed the single
                // vehicles-and-fines tile, so any one of them failing marks that tile.
                if (_allRefreshEntities.get(i).getSelected_service().equals(RTA_Services.VEHICLE_FINES) ||
                        _allRefreshEntities.get(i).getSelected_service().equals(RTA_Services.GET_USER_TRAFFIC_FILE)
                        || _allRefreshEntities.get(i).getSelected_service().equals(RTA_Services.VEHICLE_REGISTERATION)) {
                    if (_allRefreshEntities.get(i).isFinished() && _allRefreshEntities.get(i).isFailure_status()) {
                        vehiclesFinesTile.setFailure(true);
                        updateTilesListForFailure(vehiclesFinesTile);
                    }

                } else if (_allRefreshEntities.get(i).getSelected_service().equals(RTA_Services.NOL_BALANCE)
                        || _allRefreshEntities.get(i).getSelected_service().equals(RTA_Services.GET_USER_REGISTERED_CARDS)) {
                    if (_allRefreshEntities.get(i).isFinished() && _allRefreshEntities.get(i).isFailure_status()) {
                        publicTransportTile.setFailure(true);
                        updateTilesListForFailure(publicTransportTile);
                    }
                } else if (_allRefreshEntities.get(i).getSelected_service().equals(RTA_Services.PARKING_BALANCE)
                        || _allRefreshEntities.get(i).getSelected_service().equals(RTA_Services.PARKING_ACTIVE_TICKETS)) {
                    if (_allRefreshEntities.get(i).isFinished() && _allRefreshEntities.get(i).isFailure_status()) {
                        parkingTile.setFailure(true);
                        updateTilesListForFailure(parkingTile);
                    }
                } else if (_allRefreshEntities.get(i).getSelected_service().equals(RTA_Services.SALIK_BALANCE)) {
                    if (_allRefreshEntities.get(i).isFinished() && _allRefreshEntities.get(i).isFailure_status()) {
                        salikTile.setFailure(true);
                        updateTilesListForFailure(salikTile);
                    }
                } else if (_allRefreshEntities.get(i).getSelected_service().equals(RTA_Services.DRIVER_LICENCE)) {
                    if (_allRefreshEntities.get(i).isFinished() && _allRefreshEntities.get(i).isFailure_status()) {
                        driverLicensingTile.setFailure(true);
                        updateTilesListForFailure(driverLicensingTile);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }


    @Override
    public void OnSuccess() throws JSONException, IOException {
        Log.d("MainDashboardFragment:", " PTT OnSuccess: ");
        String response = MyInvokeListener.successResponse;
        System.out.println("Send , Nol Success registered card ");
        System.out.println("cards success response" + response);
        Cards_finish = true ;

        // A response containing "-secure-" is passed through CleanRes.cleanRespone before parsing;
        // a raw one is parsed as is.
        if (response.contains("-secure-")) {
            response = CleanRes.cleanRespone(response);
        }
        ArrayList<CardKey> cardKeys = new ArrayList<>();
        ArrayList<String> tags = new ArrayList<>();

        // Parsing throws JSONException out of OnSuccess when the text is not a JSON object, so
        // Cards_finish is already true but nothing below runs, including the status update.
        JSONObject jsonObject = new JSONObject(response);
        if (jsonObject.optJSONObject("getRegisteredCardsResponse") != null) {
            JSONObject cards = jsonObject.getJSONObject("getRegisteredCardsResponse");
            System.out.println("hiii there1");
            Log.d("MainDashboardFragment:", " PTT OnSuccess: jsonObject.optJSONObject(\"getRegisteredCardsResponse\") != null");

            if (cards.optJSONObject("return") != null) {
                Log.d("MainDashboardFragment:", " PTT OnSuccess: cards.optJSONObject(\"return\") != null");
                JSONObject ret = cards.getJSONObject("return");
                if (ret.has("registeredCards")) {
                    Log.d("MainDashboardFragment:", " PTTOnSuccess: ret.has(\"registeredCards\") ");
                    Object resp = ret.get("registeredCards");
                    // "registeredCards" is an array for several cards and a single object for one card
                    if (resp instanceof JSONArray) {
                        Log.d("MainDashboardFragment:", " PTT OnSuccess: JSONArray ");
                        // The optJSONArray check repeats the instanceof test above; both must
                        // agree for the loop to run.
                        if (ret.optJSONArray("registeredCards") != null) {
                            Log.d("MainDashboardFragment:", " PTT OnSuccess: ret.optJSONArray(\"registeredCards\") != null ");
                            JSONArray reg_cards = ret.getJSONArray("registeredCards");
                            // tags and cardKeys are filled in the same order, one entry each per
                            // card, so index i in both lists refers to the same card in the
                            // request loop below.
                            for (int i = 0; i < reg_cards.length(); i++) {
                                // A card element missing "tagId", "cardKey", "cardId" or
                                // "cardGenNumber" throws JSONException and stops the whole parse,
                                // dropping any cards already read.
                                String tag = reg_cards.getJSONObject(i).getString("tagId");
                                tags.add(tag);
                                JSONObject object = reg_cards.getJSONObject(i).getJSONObject("cardKey");
                                CardKey cardKey = new CardKey(object.getString("cardId"), object.getString("cardGenNumber"));
                                cardKeys.add(cardKey);
                                System.out.println("card id" + cardKey.getCardId());
                            }
                        }
                    } else if (resp instanceof JSONObject) {
                        Log.d("MainDashboardFragment:", " PTT OnSuccess: resp instanceof JSONObject");
                        if (ret.optJSONObject("registeredCards") != null) {
                            Log.d("MainDashboardFragment:", " PTT OnSuccess: ret.optJSONObject(\"registeredCards\") != null ");
                            JSONObject reg_card = ret.getJSONObject("registeredCards");
                            String tag = reg_card.getString("tagId");
                            tags.add(tag);
                            JSONObject object = reg_card.getJSONObject("cardKey");
                            CardKey cardKey = new CardKey(object.getString("cardId"), object.getString("cardGenNumber"));
                            cardKeys.add(cardKey);
                            System.out.println("card id" + cardKey.getCardId());
                        }
                    }
                }
            }
        }
        System.out.println(cardKeys.size() + " all cards");
        // total_cards is the target that the cards counter must reach before the logged-in
        // completion checks elsewhere can pass; an empty or missing list sets it to 0.
        total_cards = cardKeys.size() ;

        // These two checks only log; they do not gate anything.
        if (TFN_finish) {
            System.out.println("hiiiii");
        }
        if (Fines_finish) {
            System.out.println("helllooo");
        }


        // Ends the pull-to-refresh from the cards callback only when the cards response held zero
        // cards; with one or more cards, the per-card getCardInfo calls started below report back
        // later and the refresh stays open here.
        if (TFN_finish && total_cards == 0 && nearest_Finish
                && Salik_Finish && License_finish && vehicle_finish) {

            Log.i("FinishPulltoRefresh", "OnSuccess:Not Loggedin");
            CashUtils.CheckAllNolCards(RTA.my_nols_cards);
            if (getActivity() != null) {
                ((Dashboard1) getActivity()).refreshing = false;
            }
            Log.d("MainDashboardFragment:", " PTT OnSuccess: I think here i should notify the tiles adapter");

            DismissRefreshLayout();
        }

        // Without an attached activity no card details are requested, yet total_cards stays at the
        // parsed count.
        if (getActivity() != null) {

            for (int i = 0; i < cardKeys.size(); i++) {

                // A new model is created for each card, and cardsModel keeps only the last one;
                // each model gets its own tag so its callback can be matched to a card.
                cardsModel = new RegisteredCardsModel(getActivity());
                cardsModel.setTagid(tags.get(i));
                cardsModel.setCardsDelegate(MainDashboardFragment.this);
                cardsModel.getCardInfo(cardKeys.get(i).getCardId(), cardKeys.get(i).getCardGenNumber());
            }
        }

        // Marks the registered-cards entry done and not failed; every entry for that service is
        // updated if more than one exists.
        if (_allRefreshEntities != null && _allRefreshEntities.size() > 0) {
            for (int i = 0; i < _allRefreshEntities.size(); i++) {

                if (_allRefreshEntities.get(i).getSelected_service().equals(RTA_Services.GET_USER_REGISTERED_CARDS)) {
                    _allRefreshEntities.get(i).setFinished(true);
                    _allRefreshEntities.get(i).setFailure_status(false);
                    _allRefreshEntities.get(i).setCurrent_status(1);
                    Log.d("MainDashboardFragment:", " PTT OnSuccess: Notify TilesAdapter");
                }

            }

        }
        else {
            Log.d("MainDashboardFragment:", " PTT OnSuccess: else ");
        }
        // Reports success for the cards service even when no cards were found.
        updateMeWithStatus("OnSuccess ,may cards", RTA_Services.GET_USER_REGISTERED_CARDS, true);
    }


    @Override
    public void OnFailure(String error) {
        System.out.println("Send , cards failler  ");
        System.out.println("g_refresh cards fail failer" + error);
        Cards_finish = true ;
        _failure_transport = true ;
        refresh_Failure = true ;
        System.out.println("fail 6");

        // The failure path also needs both guest flags, unlike the success path, so a logged-in
        // refresh that never sets them is not dismissed here.
        if (TFN_finish && Fines_finish
                && nearest_Finish && Salik_Finish && License_finish && vehicle_finish
                && license_guest_finish && vehicel_guest_finish) {

            Log.i("FinishPulltoRefresh", "OnFailure:Not Loggedin");
            CashUtils.CheckAllNolCards(RTA.my_nols_cards);
            if (getActivity() != null) {
                ((Dashboard1) getActivity()).refreshing = false;
            }

            DismissRefreshLayout();
        }

        if (_allRefreshEntities != null && _allRefreshEntities.size() > 0) {
            for (int i = 0; i < _allRefreshEntities.size(); i++) {

                if (_allRefreshEntities.get(i).getSelected_service().equals(RTA_Services.GET_USER_REGISTERED_CARDS)) {
                    _allRefreshEntities.get(i).setFinished(true);
                    _allRefreshEntities.get(i).setFailure_status(true);
                    _allRefreshEntities.get(i).setCurrent_status(1);
                }

            }

        }

        // _failure_transport is already set above; this second assignment has no further effect.
        _failure_transport = true;
        // Besides the cards service, this failure is also reported under PARKING_ACTIVE_TICKETS as
        // failed.
        updateMeWithStatus("On_GetActiveTicket_Failler", RTA_Services.PARKING_ACTIVE_TICKETS, false);

        // publicTransportTile can be null if the tiles were not built yet; the catch keeps the
        // failure report below from being skipped.
        try {
            publicTransportTile.setFailure(true);
            updateTilesListForFailure(publicTransportTile);
            System.out.println("Dashboard_fra.  check here please 6112");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        updateMeWithStatus("OnFailure ,may cards", RTA_Services.GET_USER_REGISTERED_CARDS, false);
    }

    @Override
    public void GetlicenseInfoOnSUCCESS() {
        Log.i("REF_REF", "GetlicenseInfoOnSUCCESS(): " + total_cards);
        System.out.println("Send , License  Success ");
        License_finish = true ;

        // The whole success handler does nothing when no user is logged in, so the guest branch
        // further down is only reached while logged in.
        if (RTA.loggedin) {

            System.out.println("g_refresh , GetlicenseInfoOnSUCCESS license ");
            try {
                Log.d("MainDashboardFragment:", "GetlicenseInfoOnSUCCESS: 1");
                driverDetialsByTrafficNoEntity = getLicenseInfoModel.getDriverDetialsByTrafficNoEntity();

                // This dismissal runs only when no driver details came back and every logged-in
                // service, including the three parking flags, has finished and all card details
                // are counted.
                if (driverDetialsByTrafficNoEntity == null && cards ==total_cards && Cards_finish &&Fines_finish&& nearest_Finish && Salik_Finish &&License_finish && vehicle_finish
                        && parking_finished && parking_vehicles_finished &&parking_Tickets_finished) {
                    Log.d("MainDashboardFragment:", "GetlicenseInfoOnSUCCESS: 1-1");
                    if (getActivity() != null) {
                        ((Dashboard1) getActivity()).refreshing = false;
                    }

                    DismissRefreshLayout();

                }



                // A missing entity or a missing license number counts as a failure for the
                // driver-licence refresh entry even though the call itself succeeded.
                if (driverDetialsByTrafficNoEntity == null || driverDetialsByTrafficNoEntity.getLicenseNo() == null) {
                    if (_allRefreshEntities != null && _allRefreshEntities.size() > 0) {
                        for (int j = 0; j < _allRefreshEntities.size(); j++) {

                            if (_allRefreshEntities.get(j).getSelected_service().equals(RTA_Services.DRIVER_LICENCE)) {
                                _allRefreshEntities.get(j).setFinished(true);
                                _allRefreshEntities.get(j).setFailure_status(true);
                                _allRefreshEntities.get(j).setCurrent_status(1);
                                Log.d("MainDashboardFragment:", "GetlicenseInfoOnSUCCESS: 13");
                            }

                        }
                    }
                } else {
                    Log.d("MainDashboardFragment:", "GetlicenseInfoOnSUCCESS: 2");
                    System.out.println("Lic , Response and it's not deleted");

                    // A license the user deleted earlier is matched case-insensitively by license
                    // number and is then neither cached nor checked for the popup.
                    ArrayList<DriverDetialsByTrafficNoEntity> DeletedItems = CashUtils.GetDeletedLicense();
                    boolean addLic = true;
                    // The loop does not stop at the first match; any match clears addLic.
                    for (int j = 0; j < DeletedItems.size(); j++) {
                        if (driverDetialsByTrafficNoEntity.getLicenseNo().equalsIgnoreCase(DeletedItems.get(j).getLicenseNo())) {
                            addLic = false;
                        }
                    }
                    Log.d("MainDashboardFragment:", "GetlicenseInfoOnSUCCESS: 3");
                    if (addLic) {
                        Log.d("MainDashboardFragment:", "GetlicenseInfoOnSUCCESS: 4");
                        // CachLicenseInfo returns true when a popup is needed for this license;
                        // only then is ComingSoon opened with link "183".
                        boolean popup = CashUtils.CachLicenseInfo(driverDetialsByTrafficNoEntity, true, true);
                        // here we check if we need to show popup for this new added driver license
                        if (popup) {
                            Log.d("MainDashboardFragment:", "GetlicenseInfoOnSUCCESS: 5");
                            if (getActivity() != null) {
                                System.out.println("DeviceCal , here to show popup for License  ...");
                                Intent intent = new Intent(getActivity(), ComingSoon.class);
                                intent.putExtra("link", "183");
                                // The menu change is posted to the UI thread because this callback
                                // may run off it, while the activity launch below runs on the
                                // calling thread.
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ((Dashboard1) getActivity()).onMenuChange(true);
                                    }
                                });
                                // Request code 183 matches the "link" extra so the activity result
                                // can be tied to this popup.
                                getActivity().startActivityForResult(intent, 183);
                                getActivity().overridePendingTransition(R.anim.bottom_in,
                                        R.anim.defff);
                            } else {
                                System.out.println("DeviceCal , activity is null");
                            }
                        } else {
                            Log.d("MainDashboardFragment:", "GetlicenseInfoOnSUCCESS: 6");
                            System.out.println("DeviceCal , no need for popup");
                        }


                        CashUtils.CacheTraffic(driverDetialsByTrafficNoEntity, true, true);
                        Log.d("MainDashboardFragment:", "GetlicenseInfoOnSUCCESS: 7");
                        System.out.println("Lic , added Guest ");
                    } else {
                        Log.d("MainDashboardFragment:", "GetlicenseInfoOnSUCCESS: 8");
                        System.out.println("Lic , it's deleted No need to cash , Guest ");
                    }

                    // schedule the local notifications for this license
                    if (RTA.loggedin) {
                        Log.d("MainDashboardFragment:", "GetlicenseInfoOnSUCCESS: 9");
                        L_NotificationUtils.Scheduale_LoggedIn_UserLicense(driverDetialsByTrafficNoEntity);
                    } else
                        L_NotificationUtils.Scheduale_Guest_License(driverDetialsByTrafficNoEntity);

                    try {
                        if (getActivity() != null) {
                            // Tile updates and the RTA.edited and tiles_animation flags are set on
                            // the UI thread, after the caching above.
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    Log.d("MainDashboardFragment:", "tiles_Adapter run: 2");
                                    Log.d("MainDashboardFragment:", "GetlicenseInfoOnSUCCESS: 10");
                                    updateTiles();
                                    RTA.edited = true;
                                    RTA.tiles_animation = false;
                                }
                            });
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    if (_allRefreshEntities != null && _allRefreshEntities.size() > 0) {
                        for (int j = 0; j < _allRefreshEntities.size(); j++) {

                            if (_allRefreshEntities.get(j).getSelected_service().equals(RTA_Services.DRIVER_LICENCE)) {
                                _allRefreshEntities.get(j).setFinished(true);
                                _allRefreshEntities.get(j).setFailure_status(false);
                                _allRefreshEntities.get(j).setCurrent_status(1);
                                Log.d("MainDashboardFragment:", "GetlicenseInfoOnSUCCESS: 11");
                            }

                        }

                    } else {
                        Log.d("MainDashboardFragment:", "GetlicenseInfoOnSUCCESS: 12");
                    }
                }

                // Here the logged-in completion needs every service flag plus cards ==
                // total_cards, so the last service to finish is the one that closes the refresh.
                if (RTA.loggedin) {
                    System.out.println("refresh_success , license fail : " + String.valueOf(parking_finished));
                    System.out.println("refresh_success , license fail v : " + String.valueOf(parking_vehicles_finished));
                    System.out.println("Parking Tickets value 10: " + Boolean.valueOf(parking_Tickets_finished));
                    Log.d("MainDashboardFragment:", "GetlicenseInfoOnSUCCESS: 14");
                    if (cards == total_cards && Cards_finish && Fines_finish && nearest_Finish && Salik_Finish
                            && License_finish && vehicle_finish && parking_finished && parking_vehicles_finished
                            && parking_Tickets_finished) {
                        Log.d("MainDashboardFragment:", "GetlicenseInfoOnSUCCESS: 15");
                        Log.i("FinishPulltoRefresh", "GetlicenseInfoOnSUCCESS:Loggedin");
                        CashUtils.CheckAllNolCards(RTA.my_nols_cards);
                        if (getActivity() != null) {
                            ((Dashboard1) getActivity()).refreshing = false;
                        }
                        DismissRefreshLayout();
                        Log.i("REF_REF", "GetlicenseInfoOnSUCCESS() DismissRefreshLayout");
                    }
                } else if (cards == total_cards && plate_num == total_plate_number && nearest_Finish && Salik_Finish
                        && license_guest_finish && vehicel_guest_finish) {
                    Log.d("MainDashboardFragment:", "GetlicenseInfoOnSUCCESS: 16");
                    Log.i("FinishPulltoRefresh", "GetlicenseInfoOnSUCCESS:Not Loggedin");
                    CashUtils.CheckAllNolCards(RTA.my_nols_cards);
                    if (getActivity() != null) {
                        ((Dashboard1) getActivity()).refreshing = false;
                    }
                    DismissRefreshLayout();
                    Log.i("REF_REF", "GetlicenseInfoOnSUCCESS() DismissRefreshLayout");
                }


            } catch (Exception ex) {
                Log.d("MainDashboardFragment:", "GetlicenseInfoOnSUCCESS: 17");

                if (cards == total_cards && Cards_finish && Fines_finish
                        && nearest_Finish && Salik_Finish && License_finish && vehicle_finish &&
                        parking_finished && parking_vehicles_finished &&parking_Tickets_finished) {

                    Log.d("MainDashboardFragment:", "GetlicenseInfoOnSUCCESS: 1-7");
                    if (getActivity() != null) {
                        ((Dashboard1) getActivity()).refreshing = false;
                    }
                    DismissRefreshLayout();

                }
                ex.printStackTrace();
            }

            Log.d("MainDashboardFragment:", "GetlicenseInfoOnSUCCESS: 18");
            // The driver-licence status is reported as successful even when the entity was null
            // and the refresh entry was marked failed.
            updateMeWithStatus("GetlicenseInfoOnSUCCESS", RTA_Services.DRIVER_LICENCE, true);
            Log.d("MainDashboardFragment:", "GetlicenseInfoOnSUCCESS: 19");
            // Runs after the status update so the tile shows the latest value of _failure_driver.
            Check_reload_Scenario_license();
            Log.d("MainDashboardFragment:", "GetlicenseInfoOnSUCCESS: 20");

        }
    }

    /**
     * Resets or sets the driver licensing tile's failure mark from _failure_driver, only for a
     * logged-in user.
     */
    private void Check_reload_Scenario_license() {
        if (RTA.loggedin) {
            // driverLicensingTile may be null before the tiles exist; the catch keeps that from
            // escaping the success callback.
            try {
                System.out.println("Dashboard_fra.  check here please 6118");
                if (_failure_driver) {
                    driverLicensingTile.setFailure(true);
                    updateTilesListForFailure(driverLicensingTile);

                } else {
                    driverLicensingTile.setFailure(false);
                    updateTilesListForFailure(driverLicensingTile);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

    }


    @Override
    public void GetlicenseInfoOnFAILLER(String methodInvocation) {
        Log.i("REF_REF", "GetlicenseInfoOnFAILLER");
        System.out.println("Send , License FAiller");
        License_finish = true;
        System.out.println("g_refresh , GetlicenseInfoOnFAILLER license_loggedin  ");

        if (RTA.loggedin) {
            System.out.println("refresh_fail , license fail : " + String.valueOf(parking_finished));
            System.out.println("refresh_fail , license fail v : " + String.valueOf(parking_vehicles_finished));
            System.out.println("Parking Tickets value 11: " + parking_Tickets_finished);
            if (_allRefreshEntities != null && _allRefreshEntities.size() > 0) {
                for (int i = 0; i < _allRefreshEntities.size(); i++) {
                    if (_allRefreshEntities.get(i).getSelected_service().equals(RTA_Services.DRIVER_LICENCE)) {
                        _allRefreshEntities.get(i).setFinished(true);
                        _allRefreshEntities.get(i).setFailure_status(true);
                        _allRefreshEntities.get(i).setCurrent_status(1);
                    }
                }
            }
            // Logged-in completion gate: the refresh stops only when the card counter equals its
            // total and every logged-in service flag is true. If a flag is added to this
            // condition, it must also be added to every other callback's copy of it, or the
            // refresh layout may never be dismissed.
            if (cards == total_cards && Cards_finish && Fines_finish && nearest_Finish && Salik_Finish && License_finish
                    && vehicle_finish && parking_finished && parking_vehicles_finished && parking_Tickets_finished) {
                Log.i("FinishPulltoRefresh", "GetlicenseInfoOnFAILLER:Loggedin");
                CashUtils.CheckAllNolCards(RTA.my_nols_cards);
                if (getActivity() != null) {
                    ((Dashboard1) getActivity()).refreshing = false;
                }
                DismissRefreshLayout();
            }
        } else {
            // Guest completion gate: it checks the plate counter and the guest flags instead of
            // the parking and fines flags.
            if (cards == total_cards && plate_num == total_plate_number && nearest_Finish && Salik_Finish && license_guest_finish
                    && vehicel_guest_finish) {
                Log.i("FinishPulltoRefresh", "GetlicenseInfoOnFAILLER:Not Loggedin");
                if (getActivity() != null) {
                    ((Dashboard1) getActivity()).refreshing = false;
                }
                DismissRefreshLayout();
            }
            // In the guest branch the entity is marked only after the completion check, the
            // reverse of the logged-in branch. Anything that reads the entities inside
            // DismissRefreshLayout therefore still sees the licence entry as unfinished.
            if (_allRefreshEntities != null && _allRefreshEntities.size() > 0) {
                for (int i = 0; i < _allRefreshEntities.size(); i++) {
                    if (_allRefreshEntities.get(i).getSelected_service().equals(RTA_Services.DRIVER_LICENCE)) {
                        _allRefreshEntities.get(i).setFinished(true);
                        _allRefreshEntities.get(i).setFailure_status(true);
                        _allRefreshEntities.get(i).setCurrent_status(1);
                    }
                }
            }
        }
        System.out.println("get , the get the licsense number failler info : " + methodInvocation);
        // The status update and the reload check run in both branches, after the flags have been
        // set.
        updateMeWithStatus("GetlicenseInfoOnFAILLER", RTA_Services.DRIVER_LICENCE, false);
        _failure_driver = true;
        Check_reload_Scenario_license();
    }

    @Override
    public void VehicleRegisterationOnSUCCESS(ArrayList<UserVehicleItem> all_vehicles) {
        Log.i("REF_REF", "VehicleRegisterationOnSUCCESS: " + total_cards);
        System.out.println("Send , Vehicle  Success ");
        System.out.println("g_refresh , vehicle , dash_fra on success . . .");
        vehicle_finish = true;
        vehicel_guest_finish = true;
        if (RTA.loggedin) {
            // The boolean result decides whether the popup activity is launched; request code 182
            // matches the "link" extra.
            boolean show_Popup = CashUtils.CashVehiclesArray(all_vehicles);
            if (show_Popup) {
                if (getActivity() != null) {
                    System.out.println("DeviceCal , here to show popup vehicle");
                    Intent scan = new Intent(getActivity(), ComingSoon.class);
                    scan.putExtra("link", "182");
                    // onMenuChange is posted to the UI thread, but startActivityForResult runs
                    // straight away on the calling thread. The two steps are therefore not ordered
                    // with respect to each other.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ((Dashboard1) getActivity()).onMenuChange(true);
                        }
                    });
                    getActivity().startActivityForResult(scan, 182);
                    getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.defff);
                } else {
                    System.out.println("DeviceCal , activity is null");
                }
            } else {
                System.out.println("DeviceCal , no need for popup");
            }


            CashUtils.CheckVehicles();
            L_NotificationUtils.Scheduale_LoggedIn_Vehicles(all_vehicles);
            System.out.println("refresh_success , vehicle fail : " + String.valueOf(parking_finished));
            System.out.println("refresh_success , vehicle fail v : " + String.valueOf(parking_vehicles_finished));
            System.out.println("Parking Tickets value 12: " + parking_Tickets_finished);
            if (_allRefreshEntities != null && _allRefreshEntities.size() > 0) {
                for (int i = 0; i < _allRefreshEntities.size(); i++) {
                    if (_allRefreshEntities.get(i).getSelected_service().equals(RTA_Services.VEHICLE_REGISTERATION)) {
                        _allRefreshEntities.get(i).setFinished(true);
                        _allRefreshEntities.get(i).setFailure_status(false);
                        _allRefreshEntities.get(i).setCurrent_status(1);
                    }
                }
            }
            // This is the same logged-in gate as in the licence failure callback; the vehicle
            // success callback can be the one that ends the refresh.
            if (cards == total_cards && Cards_finish && Fines_finish && nearest_Finish && Salik_Finish && License_finish
                    && vehicle_finish && parking_finished && parking_vehicles_finished && parking_Tickets_finished) {
                Log.i("FinishPulltoRefresh", "VehicleRegisterationOnSUCCESS:Loggedin");
                CashUtils.CheckAllNolCards(RTA.my_nols_cards);
                if (getActivity() != null) {
                    ((Dashboard1) getActivity()).refreshing = false;
                }
                DismissRefreshLayout();
                Log.i("REF_REF", "VehicleRegisterationOnSUCCESS() DismissRefreshLayout");

            }
        } else {
            // Device is not logged in :
            UserVehicleItem RefreshedSelectedVehilce = GetRefreshedSelectedVehicle(all_vehicles);
            if (RefreshedSelectedVehilce != null) {
                System.out.println("g_refresh , the Refreshed selected : " + RefreshedSelectedVehilce.toString());
                try {
                    // The guest path runs inside try so that a failure while caching or scheduling
                    // does not stop the entity update or the completion check below.
                    ArrayList<UserVehicleItem> guest_array = new ArrayList();
                    guest_array.add(RefreshedSelectedVehilce);
                    boolean show_Popup = CashUtils.CashVehiclesArray(guest_array);
                    if (show_Popup) {
                        if (getActivity() != null) {
                            System.out.println("DeviceCal , here to show popup");
                            Intent scan = new Intent(getActivity(), ComingSoon.class);
                            scan.putExtra("link", "182");
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ((Dashboard1) getActivity()).onMenuChange(true);
                                }
                            });
                            getActivity().startActivityForResult(scan, 182);
                            getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.defff);
                        } else {
                            System.out.println("DeviceCal , activity is null");
                        }
                    } else {
                        System.out.println("DeviceCal , no need for popup");
                    }
                    L_NotificationUtils.Scheduale_Guest_Vehicles(guest_array);
                    CashUtils.CheckVehicles();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (_allRefreshEntities != null && _allRefreshEntities.size() > 0) {
                    for (int i = 0; i < _allRefreshEntities.size(); i++) {
                        if (_allRefreshEntities.get(i).getSelected_service().equals(RTA_Services.VEHICLE_REGISTERATION)) {
                            _allRefreshEntities.get(i).setFinished(true);
                            _allRefreshEntities.get(i).setFailure_status(false);
                            _allRefreshEntities.get(i).setCurrent_status(1);
                        }
                    }
                }
            } else {
                // If the shown vehicle is no longer in the response, the refresh is recorded as
                // failed even though the call itself succeeded.
                System.out.println("g_refresh , the Refreshed selected is null ");
                if (_allRefreshEntities != null && _allRefreshEntities.size() > 0) {
                    for (int i = 0; i < _allRefreshEntities.size(); i++) {
                        if (_allRefreshEntities.get(i).getSelected_service().equals(RTA_Services.VEHICLE_REGISTERATION)) {
                            _allRefreshEntities.get(i).setFinished(true);
                            _allRefreshEntities.get(i).setFailure_status(true);
                            _allRefreshEntities.get(i).setCurrent_status(1);
                        }
                    }
                }
                refresh_Failure = true;
            }
            // The guest gate requires vehicel_guest_finish, which this method has just set to
            // true, so whether the refresh ends here depends only on the other services.
            if (cards == total_cards && plate_num == total_plate_number && nearest_Finish
                    && Salik_Finish && license_guest_finish && vehicel_guest_finish) {
                Log.i("FinishPulltoRefresh", "VehicleRegisterationOnSUCCESS:Not Loggedin");
                CashUtils.CheckAllNolCards(RTA.my_nols_cards);
                if (getActivity() != null) {
                    ((Dashboard1) getActivity()).refreshing = false;
                }
                DismissRefreshLayout();
                Log.i("REF_REF", "VehicleRegisterationOnSUCCESS() DismissRefreshLayout");

            }

            /*hide the 5th tile in case the user is not logged in*/
            try {
                System.out.println("Dashboard_fra.  check here please 61345");
                System.out.println("Dashboard_fra.OnDriverLicenseInfoSUCCESS , hide the fifth tile . . . ");
                vehiclesFinesTile.setFailure(false);
                updateTilesListForFailure(vehiclesFinesTile);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Tile refresh runs on the UI thread. RTA.edited and RTA.tiles_animation are set only
        // after updateTiles returns without throwing.
        if (RTA.getFra() != null) {
            try {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (RTA.getFra() != null && RTA.getFra().tilesAdapter != null) {
                                    Log.d("MainDashboardFragment:", "tiles_Adapter run: 3");
                                }
                                updateTiles();
                                RTA.edited = true;
                                RTA.tiles_animation = false;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            } catch (Exception e) {
                System.out.println("Exception , during parsing...");
                e.printStackTrace();
            }
        }
        updateMeWithStatus("VehicleRegisterationOnSUCCESS", RTA_Services.VEHICLE_REGISTERATION, true);
    }

    /**
     * Returns the first vehicle whose plate number matches CurrentVehicle's, ignoring case, or
     * null if none matches. If CurrentVehicle or a plate is null, the exception is caught for each
     * item, so the result is null rather than a crash.
     */
    private UserVehicleItem GetRefreshedSelectedVehicle(ArrayList<UserVehicleItem> all_vehicles) {
        for (int i = 0; i < all_vehicles.size(); i++) {
            try {
                if (all_vehicles.get(i).getPlateNumber().equalsIgnoreCase(CurrentVehicle.getPlateNumber())) {
                    return all_vehicles.get(i);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public void VehicleRegisterationOnFAILLER(String methodInvocation) {
        System.out.println("Send , Vehicle FAiller");
        System.out.println("g_refresh ,  vehicle , dash_fra on failler . . .");
        // Both the guest flag and the logged-in flag are set whatever the mode, so a later mode
        // switch during the same refresh still counts this service as done.
        vehicel_guest_finish = true;
        // refresh_Failure is static and is only ever set to true in this file, so it records that
        // at least one service failed.
        refresh_Failure = true;
        vehicle_finish = true;
        if (RTA.loggedin) {
            System.out.println("refresh_fail , vehicle fail : " + String.valueOf(parking_finished));
            System.out.println("refresh_fail , vehicle fail v : " + String.valueOf(parking_vehicles_finished));
            System.out.println("Parking Tickets value 13: " + parking_Tickets_finished);
            if (_allRefreshEntities != null && _allRefreshEntities.size() > 0) {
                for (int i = 0; i < _allRefreshEntities.size(); i++) {
                    if (_allRefreshEntities.get(i).getSelected_service().equals(RTA_Services.VEHICLE_REGISTERATION)) {
                        _allRefreshEntities.get(i).setFinished(true);
                        _allRefreshEntities.get(i).setFailure_status(true);
                        _allRefreshEntities.get(i).setCurrent_status(1);
                    }
                }
            }
            if (cards == total_cards && Cards_finish && Fines_finish && nearest_Finish && Salik_Finish && License_finish
                    && vehicle_finish && parking_finished && parking_vehicles_finished && parking_Tickets_finished) {
                CashUtils.CheckAllNolCards(RTA.my_nols_cards);
                if (getActivity() != null) {
                    ((Dashboard1) getActivity()).refreshing = false;
                }
                DismissRefreshLayout();
            }
        } else {
            System.out.println("g_refresh , the vehicle failler , nearest_Finish : " + String.valueOf(nearest_Finish)
                    + " Salik_Finish : " + String.valueOf(Salik_Finish) + " license_guest_finish : "
                    + String.valueOf(license_guest_finish) + String.valueOf(vehicel_guest_finish));
            if (_allRefreshEntities != null && _allRefreshEntities.size() > 0) {
                for (int i = 0; i < _allRefreshEntities.size(); i++) {
                    if (_allRefreshEntities.get(i).getSelected_service().equals(RTA_Services.VEHICLE_REGISTERATION)) {
                        _allRefreshEntities.get(i).setFinished(true);
                        _allRefreshEntities.get(i).setFailure_status(true);
                        _allRefreshEntities.get(i).setCurrent_status(1);
                    }
                }
            }

            // This guest gate leaves out vehicel_guest_finish; it is already true by this point,
            // so the result is the same as in the other guest gates.
            if (cards == total_cards && plate_num == total_plate_number && nearest_Finish && Salik_Finish && license_guest_finish) {
                Log.i("FinishPulltoRefresh", "VehicleRegisterationOnFAILLER:Not Loggedin");
                CashUtils.CheckAllNolCards(RTA.my_nols_cards);
                if (getActivity() != null) {
                    ((Dashboard1) getActivity()).refreshing = false;
                }
                DismissRefreshLayout();
            }
        }

        updateMeWithStatus("VehicleRegisterationOnFAILLER", RTA_Services.VEHICLE_REGISTERATION, false);
        // _failure_vehicle is set before Check_reload_Scenario, which reads it to choose the
        // tile's failure state.
        _failure_vehicle = true;
        Check_reload_Scenario();
    }

    // Once fines and vehicles have both finished, mark the vehicles/fines tile as failed or not.
    private void Check_reload_Scenario() {
        if (RTA.loggedin) {
            if (Fines_finish && vehicle_finish) {
                try {
                    if (_failure_vehicle) {
                        vehiclesFinesTile.setFailure(true);
                        updateTilesListForFailure(vehiclesFinesTile);
                    } else {
                        vehiclesFinesTile.setFailure(false);
                        updateTilesListForFailure(vehiclesFinesTile);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            try {
                if (Fines_finish && vehicel_guest_finish) {
                    if (_failure_vehicle) {
                        vehiclesFinesTile.setFailure(true);
                        updateTilesListForFailure(vehiclesFinesTile);
                    } else {
                        vehiclesFinesTile.setFailure(false);
                        updateTilesListForFailure(vehiclesFinesTile);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Called once the traffic file number lookup succeeds. It queues three follow-up requests
     * (fines, vehicles, license) and then checks whether the whole pull-to-refresh has finished.
     */
    @Override
    public void Success_TFN(String TFN) {
        System.out.println("Send , TFN  Success : ");
        // Results can arrive after the fragment has been detached. With no activity there is no
        // context for the models or the cache, so the callback is dropped.
        if (null == getActivity()) {
            return;
        }
        if (progressDialog.isShowing())
            progressDialog.dismiss();

        System.out.println("get , about to get license info for the traffic file number : " + TFN);
        System.out.println("success tfn");

        System.out.println("dashboard , about to get fines ... for : " + TFN);
        fineModel = new FineModel(getActivity());
        fineModel.setFineDelegate(this);
        // Each follow-up request gets a RefreshEntity that starts unfinished (current status 0,
        // not failed). Its own callback later flips it to finished. The list is searched by
        // selected service, not by id, so all three entries share id 1.
        RefreshEntity service_get_user_fines = new RefreshEntity();
        service_get_user_fines.setCurrent_status(0);
        service_get_user_fines.setDetailsData(null);
        service_get_user_fines.setSercie_quick_data_value("");
        service_get_user_fines.setFailure_status(false);
        service_get_user_fines.setFull_status(1);
        service_get_user_fines.setFinished(false);
        service_get_user_fines.setId(1);
        service_get_user_fines.setUserStatus(true);
        service_get_user_fines.setSelected_service(RTA_Services.VEHICLE_FINES);
        this._allRefreshEntities.add(service_get_user_fines);
        // The fines request is started only after its entity is in the list. That way its callback
        // can always find an entry to update, and the same holds for vehicles and license below.
        fineItem = fineModel.getFineItemByTrafficNo(TFN);

        RefreshEntity service_get_user_vehicle = new RefreshEntity();
        service_get_user_vehicle.setCurrent_status(0);
        service_get_user_vehicle.setDetailsData(null);
        service_get_user_vehicle.setSercie_quick_data_value("");
        service_get_user_vehicle.setFailure_status(false);
        service_get_user_vehicle.setFull_status(1);
        service_get_user_vehicle.setFinished(false);
        service_get_user_vehicle.setId(1);
        service_get_user_vehicle.setUserStatus(true);
        service_get_user_vehicle.setSelected_service(RTA_Services.VEHICLE_REGISTERATION);
        this._allRefreshEntities.add(service_get_user_vehicle);
        this.userVehicles.usersVehiclesService(TFN);


        RefreshEntity service_get_license_info = new RefreshEntity();
        service_get_license_info.setCurrent_status(0);
        service_get_license_info.setDetailsData(null);
        service_get_license_info.setSercie_quick_data_value("");
        service_get_license_info.setFailure_status(false);
        service_get_license_info.setFull_status(1);
        service_get_license_info.setFinished(false);
        service_get_license_info.setId(1);
        service_get_license_info.setUserStatus(true);
        service_get_license_info.setSelected_service(RTA_Services.DRIVER_LICENCE);
        this._allRefreshEntities.add(service_get_license_info);
        this.getLicenseInfoModel.getByTrafficFileNumber(TFN);

        this.TFN = TFN;
        // The number is stored on the shared RTA object as well, so other screens can read it
        // without going through this fragment.
        RTA.TFN = TFN;
        this.TFN = TFN;
        // From this point the traffic file step counts as done for the completion checks.
        TFN_finish = true;

        if (RTA.loggedin) {

            // Logged-in refresh ends only when every logged-in source has reported, either by
            // success or by failure. The nol card count must also match the total, so with 3
            // cards, cards must reach 3. If any flag is still false, the last callback to arrive
            // repeats this same check.
            if (cards == total_cards && Cards_finish && Fines_finish && nearest_Finish && Salik_Finish && License_finish && vehicle_finish && parking_finished && parking_vehicles_finished && parking_Tickets_finished) {
                Log.i("FinishPulltoRefresh", "Success_TFN:Loggedin");
                CashUtils.CheckAllNolCards(RTA.my_nols_cards);
                // The activity is cast to Dashboard1 to clear its refreshing flag. A failed cast
                // or a null activity is caught so the refresh layout is still dismissed.
                try {
                    ((Dashboard1) getActivity()).refreshing = false;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                DismissRefreshLayout();
            }
        } else {
            // Guests have no fines or parking data. Their refresh ends instead on card and plate
            // counts plus the guest license and vehicle flags.
            if (cards == total_cards && plate_num == total_plate_number && nearest_Finish && Salik_Finish && license_guest_finish && vehicel_guest_finish) {
                Log.i("FinishPulltoRefresh", "Success_TFN:Not Loggedin");
                CashUtils.CheckAllNolCards(RTA.my_nols_cards);
                try {
                    ((Dashboard1) getActivity()).refreshing = false;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                DismissRefreshLayout();
            }
        }

        // Only a non-empty number is added to the local history of traffic numbers.
        if (TFN.length() > 0) {
            cash_this(TFN);
        }

        // Marks the traffic file entry as finished and successful, so the tile update below shows
        // a success state.
        if (this._allRefreshEntities != null && this._allRefreshEntities.size() > 0) {
            for (int i = 0; i < this._allRefreshEntities.size(); i++) {
                if (this._allRefreshEntities.get(i).getSelected_service().equals(RTA_Services.GET_USER_TRAFFIC_FILE)) {
                    this._allRefreshEntities.get(i).setFinished(true);
                    this._allRefreshEntities.get(i).setFailure_status(false);
                    this._allRefreshEntities.get(i).setCurrent_status(1);
                }
            }


        }
        //update the tiles me
        updateMeWithStatus("Success_TFN", RTA_Services.GET_USER_TRAFFIC_FILE, true);

    }


    @Override
    public void onAnimationEnd(Boolean status) {
        if (hello != null && set4 != null) {
            if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("en")
                    || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")
                    || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {

                hello.startAnimation(set4);
            }else if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("ar")) {
                hello.startAnimation(set4);
            }
        }
    }

    /**
     * Appends the traffic number to the cached list if it is not already there. The match ignores
     * case, so "abc" and "ABC" count as one entry. A missing or unreadable cache file starts a new
     * empty list.
     */
    private void cash_this(String new_traffic) {


        CacheUtils.configureCache(getActivity());

        Type collectionType3 = new TypeToken<List<traffics>>() {
        }.getType();
        List<traffics> myClassList33 = (List<traffics>) CacheUtils.readObjectFile("cache_file_traffics_number", collectionType3);

        if (myClassList33 == null) {
            System.out.println("traffic LI, the array is null ");
            myClassList33 = new ArrayList<>();
        }
        boolean found = false;
        for (int i = 0; i < myClassList33.size(); i++) {
            if (myClassList33.get(i).getTraffic_number().equalsIgnoreCase(new_traffic)) {
                found = true;
            }

        }
        if (!found) {
            myClassList33.add(new traffics(new_traffic));
        }
        System.out.println("traffic LI, the cashed array is " + myClassList33.size());
        System.out.println("traffic LI, the cashed array is " + myClassList33.toString());
        // The whole list is written back each time. The cache always holds the full set, not just
        // the newest number.
        CacheUtils.writeObjectFile("cache_file_traffics_number", myClassList33);
        CacheUtils.configureCache(getActivity());

    }

    @Override
    public void Failure_TFN(String error) {
        if (null == getActivity()) {
            return;
        }
        System.out.println("Send , TFN failler  ");
        if (progressDialog.isShowing())
            progressDialog.dismiss();


        License_finish = true;
        TFN_finish = true;
        Fines_finish = true;
        refresh_Failure = true;
        System.out.println("fail 1");
        License_finish = true;
        vehicle_finish = true;
        System.out.println("refresh_fail , TFN fail : " + String.valueOf(parking_finished));
        System.out.println("refresh_fail , TFN fail v : " + String.valueOf(parking_vehicles_finished));
        System.out.println("Parking Tickets value 4: " + parking_Tickets_finished);
        if (Cards_finish && total_cards == cards && nearest_Finish && Salik_Finish && License_finish && parking_finished && parking_vehicles_finished && parking_Tickets_finished) {
            Log.i("FinishPulltoRefresh", "Failure_TFN:Not Loggedin");
            CashUtils.CheckAllNolCards(RTA.my_nols_cards);
            try {
                ((Dashboard1) getActivity()).refreshing = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
            DismissRefreshLayout();
        }


        // "NO_TFN" means the user simply has no traffic file. It is recorded as finished without
        // failure, so the tile is not shown in an error state.
        if (error.equalsIgnoreCase("NO_TFN")) {
            if (this._allRefreshEntities != null && this._allRefreshEntities.size() > 0) {
                for (int i = 0; i < this._allRefreshEntities.size(); i++) {
                    if (this._allRefreshEntities.get(i).getSelected_service().equals(RTA_Services.GET_USER_TRAFFIC_FILE)) {
                        this._allRefreshEntities.get(i).setFinished(true);
                        this._allRefreshEntities.get(i).setFailure_status(false);
                        this._allRefreshEntities.get(i).setCurrent_status(1);


                    }
                }
            }
        } else {
            if (this._allRefreshEntities != null && this._allRefreshEntities.size() > 0) {
                for (int i = 0; i < this._allRefreshEntities.size(); i++) {
                    if (this._allRefreshEntities.get(i).getSelected_service().equals(RTA_Services.GET_USER_TRAFFIC_FILE)) {
                        this._allRefreshEntities.get(i).setFinished(true);
                        this._allRefreshEntities.get(i).setFailure_status(true);
                        this._allRefreshEntities.get(i).setCurrent_status(1);
                    }
                }
            }
        }
        //update the tiles me
        updateMeWithStatus("Failure_TFN", RTA_Services.GET_USER_TRAFFIC_FILE, false);
        try {
            System.out.println("Dashboard_fra.  check here please 6");
            // The fines tile is marked as failed only for real errors, not for a missing traffic
            // file.
            if (!error.equalsIgnoreCase("NO_TFN")) {
                Log.d("MainDashboardFragment:", "UpdateTileReloadView: vehiclesFinesTile F 7");
                vehiclesFinesTile.setFailure(true);
                updateTilesListForFailure(vehiclesFinesTile);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void Success_balanse(String response) {
        System.out.println("license balance...");
        System.out.println("Send , Balance Success ");
    }

    @Override
    public void Success_balanse(String response, String account_number, String Pin_number) {
        Log.i("Salik_Job", "Success_balanse response: " + response);


        System.out.println("Success Salik");
        System.out.println("Send , Salik  Success ");


        System.out.println("Send , salik_total:" + salik_total);
        salik_num++;
        System.out.println("Send , salik_num:" + salik_num);
        if (salik_num == salik_total) {
            Salik_Finish = true;
        }


        if (RTA.loggedin) {
            System.out.println("refresh_success , salik fail : " + String.valueOf(parking_finished));
            System.out.println("refresh_success , salik fail v: " + String.valueOf(parking_vehicles_finished));
            System.out.println("Parking Tickets value 8: " + parking_Tickets_finished);

            // A Salik-only refresh ends as soon as any Salik reply arrives. It does not wait for
            // the full set of flags.
            if(isGettingSalikOnly){
                Log.i("Salik_Job", "Success_balanse only salik");
                isGettingSalikOnly = false;
                ((Dashboard1)getActivity()).refreshing = false;
                DismissRefreshLayout();
            }

            if (cards == total_cards && Cards_finish && Fines_finish && nearest_Finish && Salik_Finish && License_finish && parking_finished && parking_vehicles_finished && parking_Tickets_finished) {
                Log.i("FinishPulltoRefresh", "Success_balanse:Loggedin");
                CashUtils.CheckAllNolCards(RTA.my_nols_cards);
                if(getActivity() != null)
                ((Dashboard1) getActivity()).refreshing = false;
                DismissRefreshLayout();
            }

        } else {
            if (cards == total_cards && plate_num == total_plate_number && nearest_Finish && Salik_Finish && license_guest_finish && vehicel_guest_finish) {
                Log.i("FinishPulltoRefresh", "Success_balanse:Not Loggedin");
                CashUtils.CheckAllNolCards(RTA.my_nols_cards);
                if(getActivity() != null)
                ((Dashboard1) getActivity()).refreshing = false;
                DismissRefreshLayout();
            }
        }

        String xml2 = parse_data(response);

        System.out.println("xml2  = " + xml2);

        boolean response_status;
        // "none" from the first parse means no usable balance in the response. That is treated as
        // a failed lookup.
        if (xml2.equalsIgnoreCase("none")) {
            System.out.println("xml2 the return is none . . . .");

            response_status = false;

        } else {

            System.out.println("response befor second parsing . . . ");
            SalikItem response_item = parse_data2(xml2);

            // A balance of "000" is also treated as a failed lookup, and such a card is not
            // cached.
            if (response_item.getSalic_balance().equalsIgnoreCase("000")) {
                System.out.println("response is balanse : " + response_item.getSalic_balance());
                response_status = false;
            } else {
                System.out.println("the success of the main view .. . . ");
                // The account and PIN come from the request, not the response. They are attached
                // here before caching so the cached card can be identified later.
                response_item.setSalik_pin(Pin_number);
                response_item.setSalik_number(account_number);

                response_status = true;
                CashUtils.cash_this_Salik_card(response_item);
                //cache it, and if the balance is low send an alert
                try {
                    // An empty balance string stays at 0. That falls below the threshold, so a
                    // reminder is scheduled. A non-numeric balance throws and is caught, so it
                    // schedules nothing.
                    Float balance = 0.0f;

                    if (!response_item.getSalic_balance().equalsIgnoreCase("")) {
                        balance = Float.parseFloat(response_item.getSalic_balance());
                    }

                    // A balance under 30, for example 25.5, schedules a local low-balance reminder
                    // for this card.
                    if (balance < 30) {
                        //send local notification reminder...
                        L_NotificationUtils.Scheduale_SalikCard(response_item);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }


        if (response_status) {
            if (this._allRefreshEntities != null && this._allRefreshEntities.size() > 0) {
                for (int i = 0; i < this._allRefreshEntities.size(); i++) {
                    if (this._allRefreshEntities.get(i).getSelected_service().equals(RTA_Services.SALIK_BALANCE)) {
                        this._allRefreshEntities.get(i).setFinished(true);
                        this._allRefreshEntities.get(i).setFailure_status(false);
                        this._allRefreshEntities.get(i).setCurrent_status(1);
                    }
                }

            }
        } else {
            if (this._allRefreshEntities != null && this._allRefreshEntities.size() > 0) {
                for (int i = 0; i < this._allRefreshEntities.size(); i++) {
                    if (this._allRefreshEntities.get(i).getSelected_service().equals(RTA_Services.SALIK_BALANCE)) {
                        this._allRefreshEntities.get(i).setFinished(true);
                        this._allRefreshEntities.get(i).setFailure_status(true);
                        this._allRefreshEntities.get(i).setCurrent_status(1);
                    }

                }
            }
        }
        //update the tiles me
        updateMeWithStatus("Success_balanse", RTA_Services.NOL_BALANCE, true);

        // The Salik tile is updated only after the last account has replied. If any earlier reply
        // failed, _failure_salik keeps the tile in a failed state, even when this reply succeeded.
        if (salik_num == salik_total) {
            try {
                System.out.println("Dashboard_fra.  check here please 6113");
                if (_failure_salik) {
                    salikTile.setFailure(true);
                    updateTilesListForFailure(salikTile);
                } else {
                    RTA.salik_balanse_response_arrived = true;
                    salikTile.setFailure(false);
                    updateTilesListForFailure(salikTile);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


    /**
     * Opens the ComingSoon screen in login-only mode (link "13", request code 182) and updates the
     * menu shadow. Returns false if any step throws.
     */
    public boolean SHowLoginButtonAfterForgetPassword() {

        boolean status = false;

        System.out.println("_login_here_ , Dashboard1.onNewIntent it's login here to show the popoup");
        try {
            Log.d("MainDashboardFragment:", "onClick : hello Guest");
            Intent comingSoon = new Intent(getActivity(), ComingSoon.class);
            comingSoon.putExtra("link", "13");
            comingSoon.putExtra("just_login", true);
            startActivityForResult(comingSoon, 182);
            getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.defff);
            DashboardShadow1.onMenuChange(true);
            status = true;
        } catch (Exception e) {
            e.fillInStackTrace();
            status = false;
        }


        return status;
    }

    @Override
    public void Failure_balanse() {
        Log.i("Salik_Job", "Failure_balanse");
        System.out.println("Send , SAlik FAiller");
        System.out.println("g_refresh , the Salik failler ....");
        System.out.println("Fail Salik");
        System.out.println("Send , salik_total_failler:" + salik_total);

        salik_num++;
        System.out.println("Send , salik_num_failler::" + salik_num);
        if (salik_num == salik_total) {
            Salik_Finish = true;
        }
        // The refresh as a whole is flagged as partly failed. Unlike _failure_salik, this flag is
        // shared across the dashboard.
        refresh_Failure = true;
        System.out.println("fail 4");
        if (RTA.loggedin) {
            System.out.println("refresh_fail , salik fail : " + String.valueOf(parking_finished));
            System.out.println("refresh_fail , salik fail v : " + String.valueOf(parking_vehicles_finished));
            System.out.println("Parking Tickets value 9: " + parking_Tickets_finished);
            if (this._allRefreshEntities != null && this._allRefreshEntities.size() > 0) {
                for (int i = 0; i < this._allRefreshEntities.size(); i++) {
                    if (this._allRefreshEntities.get(i).getSelected_service().equals(RTA_Services.SALIK_BALANCE)) {
                        this._allRefreshEntities.get(i).setFinished(true);
                        this._allRefreshEntities.get(i).setFailure_status(true);
                        this._allRefreshEntities.get(i).setCurrent_status(1);
                    }
                }


            }

           // As in the success path, a Salik-only refresh ends on the first Salik reply.
           if(isGettingSalikOnly){
                Log.i("Salik_Job", "Success_balanse only salik");
                isGettingSalikOnly = false;
               ((Dashboard1)getActivity()).refreshing = false;
                DismissRefreshLayout();
            }
            if (cards == total_cards && Cards_finish && Fines_finish && nearest_Finish && Salik_Finish && License_finish && vehicle_finish && parking_finished && parking_vehicles_finished && parking_Tickets_finished) {
                Log.i("FinishPulltoRefresh", "Failure_balanse:Loggedin");
                CashUtils.CheckAllNolCards(RTA.my_nols_cards);
                try {
                    ((Dashboard1) getActivity()).refreshing = false;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                DismissRefreshLayout();
            }

        } else {
            System.out.println("g_refresh , the salik failler , Salik_Finish : " + String.valueOf(Salik_Finish) + " license_guest_finish : " + license_guest_finish + " vehicel_guest_finish : " + vehicel_guest_finish);
            if (this._allRefreshEntities != null && this._allRefreshEntities.size() > 0) {
                for (int i = 0; i < this._allRefreshEntities.size(); i++) {
                    if (this._allRefreshEntities.get(i).getSelected_service().equals(RTA_Services.SALIK_BALANCE)) {
                        this._allRefreshEntities.get(i).setFinished(true);
                        this._allRefreshEntities.get(i).setFailure_status(true);
                        this._allRefreshEntities.get(i).setCurrent_status(1);
                    }
                }


            }

            if (cards == total_cards && plate_num == total_plate_number && nearest_Finish && Salik_Finish && license_guest_finish && vehicel_guest_finish) {
                Log.i("FinishPulltoRefresh", "Failure_balanse:Not Loggedin");
                CashUtils.CheckAllNolCards(RTA.my_nols_cards);
                try {
                    ((Dashboard1) getActivity()).refreshing = false;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                DismissRefreshLayout();
            }
        }
        //update the tiles me
        updateMeWithStatus("Failure_balanse", RTA_Services.NOL_BALANCE, false);
        {
            // This flag is never cleared in this class. After one account fails, the tile stays
            // failed for the rest of the batch. For example, if the first of 3 accounts fails, the
            // tile shows failure after the third reply.
            _failure_salik = true;
            if (salik_num == salik_total) {
                System.out.println("Dashboard_fra.  check here please 6115");
                try {
                    salikTile.setFailure(true);
                    updateTilesListForFailure(salikTile);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }


    private void InitReloadListener() {
        System.out.println("Dashboard_fra.InitReloadListener . . . ");
        // Each of the six tiles gets the same handler on both its full view and its reload image.
        // This assumes ReloadRelative_Array already holds at least six entries; otherwise get()
        // throws. A tap is ignored while jellyLayout is refreshing, so a tile reload cannot
        // overlap a pull-to-refresh.
        ReloadRelative_Array.get(0).getFullView().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                System.out.println("Dashboard_fra.onClick , 0");
                if (!jellyLayout.isRefreshing()) {
                    if (RTA.loggedin) {
                        Send_loggedin_Request_forTile(0);
                    } else {
                        Send_Guest_Request_forTile(0);
                    }


                    // A new animation is loaded on every tap and stored in the shared
                    // Loading_animation field. Only the most recently started one stays reachable
                    // from the field.
                    Loading_animation = AnimationUtils.loadAnimation(getActivity(),
                            R.anim.loader_anim_reverse);
                    ReloadRelative_Array.get(0).getReloadImage().startAnimation(Loading_animation);
                }
            }
        });

        ReloadRelative_Array.get(0).getReloadImage().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                System.out.println("Dashboard_fra.onClick ,image 0");
                if (!jellyLayout.isRefreshing()) {
                    if (RTA.loggedin) {
                        Send_loggedin_Request_forTile(0);
                    } else {
                        Send_Guest_Request_forTile(0);
                    }

                    Loading_animation = AnimationUtils.loadAnimation(getActivity(),
                            R.anim.loader_anim_reverse);
                    ReloadRelative_Array.get(0).getReloadImage().startAnimation(Loading_animation);
                }
            }
        });

        ReloadRelative_Array.get(1).getFullView().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                System.out.println("Dashboard_fra.onClick , 1");

                if (!jellyLayout.isRefreshing()) {
                    if (RTA.loggedin) {
                        Send_loggedin_Request_forTile(1);
                    } else {
                        Send_Guest_Request_forTile(1);
                    }

                    Loading_animation = AnimationUtils.loadAnimation(getActivity(),
                            R.anim.loader_anim_reverse);
                    ReloadRelative_Array.get(1).getReloadImage().startAnimation(Loading_animation);
                }
            }
        });

        ReloadRelative_Array.get(1).getReloadImage().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                System.out.println("Dashboard_fra.onClick , 1");

                if (!jellyLayout.isRefreshing()) {
                    if (RTA.loggedin) {
                        Send_loggedin_Request_forTile(1);
                    } else {
                        Send_Guest_Request_forTile(1);
                    }

                    Loading_animation = AnimationUtils.loadAnimation(getActivity(), R.anim.loader_anim_reverse);
                    ReloadRelative_Array.get(1).getReloadImage().startAnimation(Loading_animation);
                }
            }
        });

        ReloadRelative_Array.get(2).getFullView().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                System.out.println("Dashboard_fra.onClick , 2");

                if (!jellyLayout.isRefreshing()) {
                    if (RTA.loggedin) {
                        Send_loggedin_Request_forTile(2);
                    } else {
                        Send_Guest_Request_forTile(2);
                    }

                    Loading_animation = AnimationUtils.loadAnimation(getActivity(), R.anim.loader_anim_reverse);
                    ReloadRelative_Array.get(2).getReloadImage().startAnimation(Loading_animation);
                }
            }
        });

        ReloadRelative_Array.get(2).getReloadImage().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                System.out.println("Dashboard_fra.onClick , 2");

                if (!jellyLayout.isRefreshing()) {
                    if (RTA.loggedin) {
                        Send_loggedin_Request_forTile(2);
                    } else {
                        Send_Guest_Request_forTile(2);
                    }

                    Loading_animation = AnimationUtils.loadAnimation(getActivity(), R.anim.loader_anim_reverse);
                    ReloadRelative_Array.get(2).getReloadImage().startAnimation(Loading_animation);
                }
            }
        });

        ReloadRelative_Array.get(3).getFullView().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                System.out.println("Dashboard_fra.onClick , 3");

                if (!jellyLayout.isRefreshing()) {
                    if (RTA.loggedin) {
                        Send_loggedin_Request_forTile(3);
                    } else {
                        Send_Guest_Request_forTile(3);
                    }

                    Loading_animation = AnimationUtils.loadAnimation(getActivity(), R.anim.loader_anim_reverse);
                    ReloadRelative_Array.get(3).getReloadImage().startAnimation(Loading_animation);
                }
            }
        });

        ReloadRelative_Array.get(3).getReloadImage().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                System.out.println("Dashboard_fra.onClick , 3");

                if (!jellyLayout.isRefreshing()) {
                    if (RTA.loggedin) {
                        Send_loggedin_Request_forTile(3);
                    } else {
                        Send_Guest_Request_forTile(3);
                    }

                    Loading_animation = AnimationUtils.loadAnimation(getActivity(), R.anim.loader_anim_reverse);
                    ReloadRelative_Array.get(3).getReloadImage().startAnimation(Loading_animation);
                }
            }
        });

        ReloadRelative_Array.get(4).getFullView().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                System.out.println("Dashboard_fra.onClick , 4");

                if (!jellyLayout.isRefreshing()) {
                    if (RTA.loggedin) {
                        Send_loggedin_Request_forTile(4);
                    } else {
                        Send_Guest_Request_forTile(4);
                    }

                    Loading_animation = AnimationUtils.loadAnimation(getActivity(), R.anim.loader_anim_reverse);
                    ReloadRelative_Array.get(4).getReloadImage().startAnimation(Loading_animation);
                }
            }
        });

        ReloadRelative_Array.get(4).getReloadImage().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                System.out.println("Dashboard_fra.onClick , 4");

                if (!jellyLayout.isRefreshing()) {
                    if (RTA.loggedin) {
                        Send_loggedin_Request_forTile(4);
                    } else {
                        Send_Guest_Request_forTile(4);
                    }

                    Loading_animation = AnimationUtils.loadAnimation(getActivity(), R.anim.loader_anim_reverse);
                    ReloadRelative_Array.get(4).getReloadImage().startAnimation(Loading_animation);
                }
            }
        });

        ReloadRelative_Array.get(5).getFullView().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                System.out.println("Dashboard_fra.onClick , 5");

                if (!jellyLayout.isRefreshing()) {
                    if (RTA.loggedin) {
                        Send_loggedin_Request_forTile(5);
                    } else {
                        Send_Guest_Request_forTile(5);
                    }

                    Loading_animation = AnimationUtils.loadAnimation(getActivity(), R.anim.loader_anim_reverse);
                    ReloadRelative_Array.get(5).getReloadImage().startAnimation(Loading_animation);
                }
            }
        });

        ReloadRelative_Array.get(5).getReloadImage().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                System.out.println("Dashboard_fra.onClick , 5");

                if (!jellyLayout.isRefreshing()) {
                    if (RTA.loggedin) {
                        Send_loggedin_Request_forTile(5);
                    } else {
                        Send_Guest_Request_forTile(5);
                    }

                    Loading_animation = AnimationUtils.loadAnimation(getActivity(), R.anim.loader_anim_reverse);
                    ReloadRelative_Array.get(5).getReloadImage().startAnimation(Loading_animation);
                }
            }
        });
    }


    /**
     * Starts the data requests for one dashboard tile of a logged-in user. wantedSection is the
     * on-screen tile position (0 to 5). It is converted to a section index that depends on locale,
     * and only the service matching that index is called. Every other section's finish flag is set
     * to true so it does not count as pending.
     */
    public void Send_loggedin_Request_forTile(int wantedSection) {
        Log.d("MainDashboardFragment:"," PTT Send_loggedin_Request_forTile: ");

        int wanted_inx;
        // Created lazily, so entries from earlier calls stay in the list; it is not cleared here.
        if (_allRefreshEntities == null) {
            _allRefreshEntities = new ArrayList<>();
        }
        // the Arabic layout shows the tiles in mirrored order
        if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ar")) {
            // With six tiles (0 to 5), English maps tile n to index n + 2, and Arabic maps it to 5
            // - n. For example, tile 0 becomes 2 in English and 5 in Arabic, and tile 5 becomes 7
            // in English and 0 in Arabic. The RTA.index_*_fra values are compared against this
            // shifted index, not against the raw tile number.
            wanted_inx = 7 - wantedSection - 2;
        } else {
            wanted_inx = wantedSection + 2;
        }
        System.out.println("MainDashboardFragment.Send_loggedin_Request_forTile ..... " + " , wanted index : " + wanted_inx);

        // The failure flags are reset before the activity check, so a previous error state is
        // cleared on every call.
        _failure_transport =false;
        _failure_parking=false;
        _failure_driver=false;
        _failure_salik=false;
        _failure_taxi=false;
        _failure_vehicle=false;
        System.out.println("dashboard , Refresh data . . . "   );

        // The failure flags above are already cleared even when the fragment is detached and this
        // returns early. Keep the null check before any getActivity() use below.
        if (getActivity() == null) {
            return;
        }

        ActivityManager mngr = (ActivityManager) getActivity().getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskList = mngr.getRunningTasks(Integer.MAX_VALUE);
            // && binds tighter than ||, so RTA.refresh_data being true starts the refresh on its
            // own. In that case no stored user name is needed and the top activity is not checked.
            if (!preferences.getString("userName_en", "").equalsIgnoreCase("")
                    && "com.cysaria.rtadubai.MainDashboard.Dashboard1".equalsIgnoreCase(taskList.get(0).topActivity.getClassName().toString())
                    || RTA.refresh_data) {
                System.out.println("dashboard1 refresh data imlement .....");
                // The card counters and per-section finish flags restart from zero and false for
                // this refresh. Each request below either leaves its flag false until its callback
                // runs, or sets it true at once when the tile was not chosen.
                cards = 0;
                total_cards = 0;
                TFN_finish = false;
                Cards_finish = false;
                Fines_finish = false;
                // Marks the refresh as a logged-in one rather than a guest one.
                guest_refresh = false;
                ((Dashboard1) getActivity()).refreshing = true;

                if (wanted_inx == RTA.index_public_fra) { // tab to get Registrered cards !
                    Log.d("MainDashboardFragment:","Send_loggedin_Request_forTile: RTA.index_public_fra");
                    Log.d("MainDashboardFragment:"," PTT Send_loggedin_Request_forTile: RTA.index_public_fra ");
                    System.out.println("MainDashboardFragment.Send_loggedin_Request_forTile ..... 2 , here to get Registered card .... ");

                    callProcedure = new WLCallProcedure(getActivity());
                    callProcedure.setAdapterName("nolCardEnquiryv2Service");
                    callProcedure.setProcedureName("getRegisteredCards");
                    callProcedure.setConnectionDelegate(this);
                    // The first parameter is a fixed "en", whatever the app locale is. The user id
                    // falls back to an empty string when nothing is stored.
                    callProcedure.setInputParams(new Object[] {
                            "en",
                            preferences.getString("user_id", "")
                    });

                    RefreshEntity _RefreshEntity = new RefreshEntity();
                    _RefreshEntity.setCurrent_status(0);
                    _RefreshEntity.setDetailsData(null);
                    _RefreshEntity.setSercie_quick_data_value("");
                    _RefreshEntity.setFailure_status(false);
                    _RefreshEntity.setFull_status(1);
                    _RefreshEntity.setFinished(false);
                    _RefreshEntity.setId(1);
                    _RefreshEntity.setUserStatus(true);
                    _RefreshEntity.setSelected_service(RTA_Services.GET_USER_REGISTERED_CARDS);
                    callProcedure.callProcedure();
                } else {
                    // The cards section was not requested, so it is treated as finished right
                    // away.
                    Cards_finish = true;
                }

                // The vehicle and driver tiles share the traffic file request, so either index
                // triggers getTFN.
                if (wanted_inx == RTA.index_vehicle_fra || wanted_inx == RTA.index_driver_fra) {
                    Log.d("MainDashboardFragment:","Send_loggedin_Request_forTile: wantedSection == RTA.index_vehicle_fra || wantedSection == RTA.index_driver_fra");
                    // The model is kept in a static field on Dashboard1, replacing any earlier
                    // instance and its delegate.
                    Dashboard1.profile_finesModel1 = new getProfile_finesModel(getActivity());
                    Dashboard1.profile_finesModel1.setGetProfile_finesDelegate(this);

                    System.out.println("user id" + preferences.getString("user_id", ""));

                    RefreshEntity _RefreshEntity = new RefreshEntity();
                    _RefreshEntity.setCurrent_status(0);
                    _RefreshEntity.setDetailsData(null);
                    _RefreshEntity.setSercie_quick_data_value("");
                    _RefreshEntity.setFailure_status(false);
                    _RefreshEntity.setFull_status(1);
                    _RefreshEntity.setFinished(false);
                    _RefreshEntity.setId(1);
                    _RefreshEntity.setUserStatus(true);
                    _RefreshEntity.setSelected_service(RTA_Services.GET_USER_TRAFFIC_FILE);
                    _allRefreshEntities.add(_RefreshEntity);
                    Dashboard1.profile_finesModel1.getTFN(preferences.getString("user_id", ""));

                } else {
                    // The traffic file was not needed for this tile, so it is marked finished.
                    TFN_finish = true;
                }

                // The license and vehicle models are rebuilt and given their delegates on every
                // refresh, whichever tile was chosen. No request is sent from them here.
                getLicenseInfoModel = new GetLicenseInfoModel(getActivity());
                getLicenseInfoModel.setUserid(preferences.getString("user_id", ""));
                getLicenseInfoModel.setGetlicenseInfoDelegate(this);

                userVehicles = new VehicleRegisterationModel(getActivity());
                userVehicles.setVehicleRegiterationDelegate(this);

                // Only the Salik tile calls getSalik. For any other tile, the static Salik_Finish
                // is set true at once.
                if (wanted_inx == RTA.index_salic_fra) {
                    Log.d("MainDashboardFragment:","Send_loggedin_Request_forTile: RTA.index_salic_fra");
                    getSalik();
                } else {
                    Salik_Finish = true;
                }

                // The parking balance needs a login and a non-empty linkage ID. If either is
                // missing, parking_finished is set true so the section is not left pending.
                if (wanted_inx == RTA.index_parking_fra) {
                    Log.d("MainDashboardFragment:","Send_loggedin_Request_forTile: RTA.index_parking_fra");
                    if (isLogin(RTA.getContext())) {
                        // This assumes the user field is not null once isLogin returns true.
                        if (user.getLinkageID() != null && user.getLinkageID().length() > 0) {
                            payForParkingModel.setUser(user);
                            parking_finished = false;
                            RefreshEntity _RefreshEntity = new RefreshEntity();
                            _RefreshEntity.setSelected_service(RTA_Services.PARKING_BALANCE);
                            _failure_parking = false;
                            payForParkingModel.CheckBalance(user.getLinkageID());
                            System.out.println("refresh ,parking balance Request sended ...");

                        } else {
                            parking_finished = true;
                            System.out.println("refresh ,parking balance Cannot get balance because there is no Linkage");
                        }
                    } else {
                        parking_finished = true;
                        System.out.println("refresh ,parking balance Cannot get balance because not logged in");
                    }
                } else {
                    parking_finished = true;
                }
                // Active tickets use a separate check from the balance block above. Here the login
                // comes from RTA.loggedin and the user comes from CashUtils.GetUser() rather than
                // the user field. A null cached user or an empty linkage ID counts as finished.
                if (wanted_inx == RTA.index_parking_fra) {
                    Log.d("MainDashboardFragment:","Send_loggedin_Request_forTile: RTA.index_parking_fra ");
                    if (RTA.loggedin) {
                        User mUser = CashUtils.GetUser();
                        if (mUser != null && mUser.getLinkageID() != null && mUser.getLinkageID().length() > 0) {
                            ParkingActiveTickets_model = new GetActiveTickets_Model(getActivity());
                            ParkingActiveTickets_model.set_GetActiveTickets(this);
                            parking_Tickets_finished = false;
                            RefreshEntity _RefreshEntity = new RefreshEntity();
                            _RefreshEntity.setCurrent_status(0);
                            _RefreshEntity.setDetailsData(null);
                            _RefreshEntity.setSercie_quick_data_value("");
                            _RefreshEntity.setFailure_status(false);
                            _RefreshEntity.setFull_status(1);
                            _RefreshEntity.setFinished(false);
                            // Active parking tickets are recorded with id 18, while the card and
                            // traffic file entries use id 1.
                            _RefreshEntity.setId(18);
                            _RefreshEntity.setUserStatus(true);
                            _RefreshEntity.setSelected_service(RTA_Services.PARKING_ACTIVE_TICKETS);
                            _allRefreshEntities.add(_RefreshEntity);
                            ParkingActiveTickets_model.GetActiveTickets(mUser.getLinkageID());
                            System.out.println("Parking Tickets refresh : user ");

                        } else {

                            parking_Tickets_finished = true;
                        }
                    } else {
                        parking_Tickets_finished = true;
                    }
                } else {
                    parking_Tickets_finished = true;
                }
            }

            }
    /**
     * Starts a guest refresh for a single dashboard tile, using only data cached on the device.
     * wantedSection is the tile's on-screen position. The refresh runs only when the fragment is
     * attached and Dashboard1 is the top activity of the first task returned by
     * ActivityManager.getRunningTasks; otherwise nothing is sent and no flags change.
     */
    public void Send_Guest_Request_forTile(int wantedSection) {
        String lang = RTA.getSharePrefrenceLocale(RTA.getContext());
        // map the tile position to a TileId, mirrored for Arabic
        int selected_section = 0 ;
        if (lang.equalsIgnoreCase("ar")){
            // Arabic layouts mirror the tile order, so position is read from the other end. For
            // example, wantedSection 1 gives 7 - 1 - 2 = 4 in Arabic, and 1 + 2 = 3 in any other
            // locale. The result is compared against TileId constants below.
            selected_section = 7 - wantedSection  - 2  ;
        }else{
            selected_section = wantedSection + 2 ;
        }
        System.out.println("MainDashboardFragment.Send_Guest_Request_forTile , trigger the reload request ...");
            _allRefreshEntities = new ArrayList<>();
            if (getActivity() != null) {
                ActivityManager mActivityManager = (ActivityManager) getActivity().getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
                // Index 0 is the first task in the returned list. Its topActivity is the only
                // thing checked against Dashboard1.
                ComponentName componentInfo = mActivityManager.getRunningTasks(Integer.MAX_VALUE).get(0).topActivity;
                if ("com.cysaria.rtadubai.MainDashboard.Dashboard1".equalsIgnoreCase(componentInfo.getClassName().toString())) {
                    guest_refresh = true ;
                    ((Dashboard1)getActivity()).refreshing = true ;
                    System.out.println("MainDashboardFragment.Send_Guest_Request_forTile , trigger the reload request ... 1 ");
                    _failure_driver = false ;
                    _failure_vehicle = false ;
                    _failure_salik = false ;
                    _failure_parking = false ;
                    _failure_taxi = false ;
                    _failure_transport = false ;
                    // The cache must be configured against a context before readObjectFile is
                    // used. The NOL and fines-by-plate lists are read here for every tile, not
                    // only their own.
                    CacheUtils.configureCache(getActivity());
                    List<NOLItem> Nol_cards = (List<NOLItem>) CacheUtils.readObjectFile("cache_file_nol", new TypeToken<List<NOLItem>>() {}.getType());
                    // A missing NOL cache file is treated as an empty list so the size checks
                    // below never see null.
                    if (Nol_cards == null) {
                        Nol_cards = new ArrayList<>();
                    }
                    List<Plate_fines> plates_fines = (List<Plate_fines>) CacheUtils.readObjectFile("cache_file_fines_by_plate", new TypeToken<List<Plate_fines>>() {}.getType());
                    // Per-refresh counters restart at zero. The loops below set total_cards and
                    // total_plate_number to the number of requests they send.
                    cards = 0 ; total_cards = 0 ;
                    plate_num = 0 ; total_plate_number = 0 ;
                    guest_refresh = true ;
                    if (selected_section == TileId.DRIVER) {
                        ArrayList<DriverDetialsByTrafficNoEntity> guest_Licesnes = CashUtils.Get_Caced_License();
                        if (guest_Licesnes != null) {
                            if (guest_Licesnes.size() > 0) {
                                // Of the cached licences, only the last one in the list is
                                // refreshed.
                                DriverDetialsByTrafficNoEntity foundLicense = guest_Licesnes.get(guest_Licesnes.size() - 1);
                                System.out.println("g_refresh , the user licence : " + foundLicense.toString());
                                System.out.println("g_refresh , traffic : " + foundLicense.getTrafficNo());
                                // An empty traffic number sends no request and counts the licence
                                // step as finished.
                                if (foundLicense.getTrafficNo().length() > 0) {
                                    guestDrivingInfo = new DrivingLicenseInfoService(RTA.getContext());
                                    guestDrivingInfo.set_DrivingLicenseInfoDelegate(MainDashboardFragment.this);
                                    // Cleared before the asynchronous request, so the finished
                                    // flag stays false until the delegate reports back.
                                    license_guest_finish = false ;
                                    refresh_Failure = false ;
                                    System.out.println("Send , guest , License sended ... ");
                                    RefreshEntity service_get_license_info = new RefreshEntity() ;
                                    service_get_license_info.setCurrent_status(0);
                                    service_get_license_info.setDetailsData(null);
                                    service_get_license_info.setSercie_quick_data_value("");
                                    service_get_license_info.setFailure_status(false);
                                    service_get_license_info.setFull_status(1);
                                    service_get_license_info.setFinished(false);
                                    service_get_license_info.setId(1);
                                    service_get_license_info.setUserStatus(false);
                                    service_get_license_info.setSelected_service(RTA_Services.DRIVER_LICENCE);
                                    guestDrivingInfo.getByTrafficFileNumber(foundLicense . getTrafficNo());
                                } else {
                                    // Every branch that sends no licence request sets
                                    // license_guest_finish to true. The empty-cache check further
                                    // down relies on this.
                                    license_guest_finish = true ;
                                    System.out.println("Send , guest , License not sended ... ");
                                    System.out.println("g_refresh , no  traffic detected ...  ");
                                }
                            } else {
                                license_guest_finish = true ;
                                System.out.println("Send , guest , License not sended ... ");
                                System.out.println("g_refresh , no  licence  ");
                            }
                        } else {
                            System.out.println("Send , guest , License not sended ... ");
                            license_guest_finish = true ;
                            System.out.println("g_refresh , no  _licence  ");
                        }
                    }
                    // Only the first cached vehicle is refreshed, and its TNF value is used as the
                    // traffic file number.
                    if (selected_section == TileId.VEHICLES) {
                        ArrayList<UserVehicleItem> guestVehicles = CashUtils.GetUserVehice();
                        if (guestVehicles != null) {
                            if (guestVehicles.size() > 0) {
                                UserVehicleItem first_item = guestVehicles.get(0);
                                String TFN = first_item.getTNF();
                                if (TFN.length() > 0) {
                                    // Remembered so the registration callback can tie the response
                                    // to this vehicle.
                                    CurrentVehicle = first_item;
                                    System.out.println("g_refresh , the vehicle TFN : " + TFN);
                                    userVehicles = new VehicleRegisterationModel(getActivity());
                                    userVehicles.setVehicleRegiterationDelegate(MainDashboardFragment.this);
                                    vehicel_guest_finish = false ;
                                    refresh_Failure = false ;
                                    System.out.println("Send , guest , Vehicle sended ...1651 ");
                                    RefreshEntity service_get_vehicles_registeration = new RefreshEntity();
                                    service_get_vehicles_registeration.setCurrent_status(0);
                                    service_get_vehicles_registeration.setDetailsData(null);
                                    service_get_vehicles_registeration.setSercie_quick_data_value("");
                                    service_get_vehicles_registeration.setFailure_status(false);
                                    service_get_vehicles_registeration.setFull_status(1);
                                    service_get_vehicles_registeration.setFinished(false);
                                    service_get_vehicles_registeration.setId(14);
                                    service_get_vehicles_registeration.setUserStatus(false);
                                    service_get_vehicles_registeration.setSelected_service(RTA_Services.VEHICLE_REGISTERATION);
                                    userVehicles.usersVehiclesService(TFN);
                                }  else {
                                    // As with the licence, any branch that sends no vehicle
                                    // request marks the vehicle step finished.
                                    vehicel_guest_finish = true ;
                                    refresh_Failure = false ;
                                    System.out.println("Send , guest , Vehicle not sended .0.. ");
                                }
                            } else {
                                vehicel_guest_finish = true ;
                                System.out.println("Send , guest , Vehicle not sended .1.. ");
                                System.out.println("g_refresh , the vehicle no vehice l");
                            }
                        } else {
                            vehicel_guest_finish = true ;
                            System.out.println("Send , guest , Vehicle not sended .2.. ");
                            System.out.println("g_refresh , the vehicle vehicles is null ");
                        }
                    }
                    // Nulls from the fines cache become an empty list before the combined size
                    // check.
                    if (plates_fines == null) {
                        plates_fines = new ArrayList<>();
                    }
                    // The spinner closes right away only when there are no cached NOL cards, no
                    // cached plates, and both finished flags are true. These flags are static and
                    // set only inside their own tile's branch, so for other tiles they keep
                    // whatever value an earlier call or callback left.
                    if (Nol_cards.size() == 0 && plates_fines.size() == 0 && license_guest_finish && vehicel_guest_finish) {
                        try {
                            ((Dashboard1)getActivity()).refreshing = false ;
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        DismissRefreshLayout();
                    } else {
                        if (selected_section == TileId.PUBLIC_TRANSPORT) {
                            if (Nol_cards.size() > 0) {
                                // total_cards equals the number of balance requests sent, one per
                                // cached card. Each request gets a fresh RegisteredCardsModel, and
                                // cardsModel ends up referring to the last one.
                                total_cards = Nol_cards.size();
                                for (int index = 0; index < Nol_cards.size(); index++) {
                                    cardsModel = new RegisteredCardsModel(getActivity());
                                    cardsModel.setTagid(Nol_cards.get(index).getCard_id());
                                    cardsModel.setCardsDelegate(MainDashboardFragment.this);
                                    System.out.println("Send , guest , Nol sended : " + index);
                                    RefreshEntity service_get_user_nol_cards = new RefreshEntity();
                                    service_get_user_nol_cards.setCurrent_status(0);
                                    service_get_user_nol_cards.setDetailsData(null);
                                    service_get_user_nol_cards.setSercie_quick_data_value("");
                                    service_get_user_nol_cards.setFailure_status(false);
                                    service_get_user_nol_cards.setFull_status(Nol_cards.size());
                                    service_get_user_nol_cards.setFinished(false);
                                    service_get_user_nol_cards.setId(1);
                                    service_get_user_nol_cards.setUserStatus(false);
                                    service_get_user_nol_cards.setSelected_service(RTA_Services.NOL_BALANCE);
                                    cardsModel.getCardInfo(Nol_cards.get(index).getCardkey().getCardId(), Nol_cards.get(index).getCardkey().getCardGenNumber());
                                }
                            }
                        }
                        if (selected_section == TileId.VEHICLES) {
                            if (plates_fines.size() > 0) {
                                // Rebuilt in the same order as the fine requests below. There is
                                // one Temp_cash per cached plate, holding the plate number, IME
                                // code and plate code id.
                                temp_cashs = new ArrayList<>();
                                total_plate_number = plates_fines.size();
                                for (int index = 0; index < plates_fines.size(); index++) {
                                    // The plate number is joined with an empty string to turn it
                                    // into a String, whatever its declared type.
                                    temp_cashs.add(new Temp_cash ( plates_fines.get(index).getPlateNo() + "" ,
                                            plates_fines.get(index).getIme_code() ,  plates_fines.get(index).getPlateCodeId()));
                                    // fineModel and fineItem are static, so each loop pass, and
                                    // every instance of this fragment, overwrites them. After the
                                    // loop they refer to the last plate.
                                    fineModel = new FineModel(getActivity());
                                    fineModel.setFineDelegate(MainDashboardFragment.this);
                                    System.out.println("eee-----" + plates_fines.get(index).getIme_code() + plates_fines.get(index).getPlateNo() + "" + plates_fines.get(index).getPLate_type() + plates_fines.get(index).getPlateCodeId());
                                    fineItem = new FineItem();
                                    System.out.println("Send , guest , Fines sended : " + index);
                                    RefreshEntity service_vehile_fines = new RefreshEntity();
                                    service_vehile_fines.setCurrent_status(0);
                                    service_vehile_fines.setDetailsData(null);
                                    service_vehile_fines.setSercie_quick_data_value("");
                                    service_vehile_fines.setFailure_status(false);
                                    service_vehile_fines.setFull_status(plates_fines.size());
                                    service_vehile_fines.setFinished(false);
                                    service_vehile_fines.setId(0);
                                    service_vehile_fines.setUserStatus(false);
                                    service_vehile_fines.setSelected_service(RTA_Services.VEHICLE_FINES);
                                    // The value returned here replaces the empty FineItem created
                                    // just above.
                                    fineItem = fineModel.getFineItemByPlateDetailes(plates_fines.get(index).getIme_code(), plates_fines.get(index).getPlateNo() + "", plates_fines.get(index).getPLate_type(), plates_fines.get(index).getPlateCodeId());
                                }
                            }
                        }
                    }
                    if (selected_section == TileId.SALIK) {
                        // The Salik cache is read through RTA.Dashboard_Context, not through
                        // getActivity() like the other caches.
                        CacheUtils.configureCache(RTA.Dashboard_Context);
                        List<SalikItem> myClassList = (List<SalikItem>) CacheUtils.readObjectFile("cash_file_saliks", new TypeToken<List<SalikItem>>() {}.getType());
                        // A missing Salik cache file counts as finished with nothing to send. The
                        // list is then emptied, so the size check below takes its else branch as
                        // well.
                        if (myClassList == null) {
                            myClassList = new ArrayList<>();
                            Salik_Finish = true ;
                            System.out.println("Send , guest , Salik not sended : " );
                            System.out.println("g_refresh , Salik Finished = true");
                        }
                        if (myClassList.size() > 0) {
                            for (int index = 0; index < myClassList.size(); index++) {
                                System.out.println("g_refresh , salik is set to false .");
                                System.out.println("g_refresh , Salik Finished = false");
                                // Reset before each request, so Salik_Finish stays false until a
                                // balance callback sets it.
                                Salik_Finish = false ;
                                ViewSalikModel = new ViewSalikBalanceModel();
                                ViewSalikModel.setSalikDelegate(MainDashboardFragment.this);
                                ViewSalikModel.setPulltorefresh(true);
                                ViewSalikModel.setContext(RTA.Dashboard_Context);
                                System.out.println("Send , guest , Salik sended : " + index);
                                RefreshEntity service_get_salik_balance = new RefreshEntity();
                                service_get_salik_balance.setCurrent_status(0);
                                service_get_salik_balance.setDetailsData(null);
                                service_get_salik_balance.setSercie_quick_data_value("");
                                service_get_salik_balance.setFailure_status(false);
                                service_get_salik_balance.setFull_status(myClassList.size());
                                service_get_salik_balance.setFinished(false);
                                // For Salik, the entity id is the card's index in the cached list.
                                service_get_salik_balance.setId(index);
                                service_get_salik_balance.setUserStatus(false);
                                service_get_salik_balance.setSelected_service(RTA_Services.SALIK_BALANCE);
                                // This Salik entity is added to _allRefreshEntities, which was
                                // recreated empty at the start of this call.
                                _allRefreshEntities.add(service_get_salik_balance);
                                ViewSalikModel.GetSalikBalance(myClassList.get(index).getSalik_number(), myClassList.get(index).getSalik_pin());
                            }
                        } else {
                                Salik_Finish = true ;
                                System.out.println("Send , guest , Salik not sended  " );
                                System.out.println("g_refresh , Salik Finished = true");
                        }
                    }
                }
            }
    }
    /**
     * The user counts as logged in exactly when the preference "user_id" is non-empty. Only then
     * is the user field rebuilt from stored preferences; otherwise it is left as it was.
     */
    public Boolean isLogin(Context context) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        String id = sharedPref.getString("user_id", "");
        Boolean islogin = false;
        if (id.isEmpty()) {
        } else {
            islogin = true;
            String systemuser_id = "";
            // email is read from the same "user_id" key. It is passed to User in two argument
            // positions, and systemuser_id and password are always empty strings.
            String email = sharedPref.getString("user_id", "");
            String password = "";
            String lastname_en = sharedPref.getString("last_name_en", "");
            String firstName_en = sharedPref.getString("userName_en", "");
            String middlename_ar = sharedPref.getString("middlename_ar", "");
            String firstname_ar = sharedPref.getString("first_name_ar", "");
            String lastname_ar = sharedPref.getString("last_name_ar", "");
            String nationality_ar = sharedPref.getString("nationality_ar", "");
            String nationalit_en = sharedPref.getString("nationality_en", "");
            String mobileNum = sharedPref.getString("mobile", "");
            String ID_linkageID = sharedPref.getString("linkageID", "");
            user = new User(systemuser_id, email, lastname_en, password, firstName_en, middlename_ar, firstname_ar, lastname_ar, nationality_ar, email, nationalit_en, mobileNum, ID_linkageID);
        }
        return islogin;
    }
    /**
     * Extracts the text of the ns:EnquireCustomerBalanceResult element. The XML is expected inside
     * the string field "response" of a JSON object. The method returns "none" if the JSON or XML
     * cannot be parsed or the element is missing. If the element appears more than once, the last
     * one wins.
     */
    private String parse_data(String response) {
        SAXParserFactory factory = SAXParserFactory.newInstance();
        try {
            // Rejecting any DOCTYPE declaration stops the parser from loading DTDs or expanding
            // entities declared in the input.
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (Exception ignored) {
            // the platform parser may not support this feature
        }
        System.out.println("response: " + response);
        // A one-element array lets the anonymous handler write a result that the enclosing method
        // can read after parsing.
        String result [] ={"none"};
        try {
            SAXParser saxParser = factory.newSAXParser();
            DefaultHandler handler = new DefaultHandler() {
                String EnuireResult;
                StringBuffer sbuffer;

                @Override
                public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
                    super.startElement(uri, localName, qName, attributes);
                    // The buffer is reset at every element start. After an element ends, it
                    // therefore holds only the text read since the most recent start tag.
                    sbuffer = new StringBuffer();
                }

                @Override
                public void endElement(String uri, String localName, String qName) throws SAXException {
                    super.endElement(uri, localName, qName);

                    if (qName != null)
                        Log.i("qName", qName);
                    if (localName != null)
                        Log.i("localName", localName);
                    String InputDate = sbuffer.toString();
                    // The comparison uses the literal prefixed name. The same element with a
                    // different namespace prefix will not match.
                    if (qName.equalsIgnoreCase("ns:EnquireCustomerBalanceResult")) {
                        EnuireResult = sbuffer.toString();
                        System.out.println("the substring is : " + EnuireResult);
                        result [0] = EnuireResult ;
                    }
                }

                @Override
                public void characters(char[] ch, int start, int length) throws SAXException {
                    super.characters(ch, start, length);
                    sbuffer.append(new String(ch, start, length));
                }
            };
            JSONObject jsonObject = new JSONObject(response);
            // getString throws if the key is absent. The catch below then leaves the result as
            // "none".
            String res = jsonObject.getString("response");
            InputSource inputSource = new InputSource(new StringReader(res));
            saxParser.parse(inputSource, handler);
        } catch (Exception e) {
            System.out.println(e.toString());
            Log.i("ParsingExp", e.toString());
        }
        return result [0];
    }
    /**
     * Builds a SalikItem from a SOAP-style XML reply. It returns null if no Response element
     * closes, or if the reply cannot be parsed. Unless the StatusDescription text contains
     * "Successful", the balance is set to "000".
     */
    private SalikItem parse_data2(String xml2) {
        SAXParserFactory factory = SAXParserFactory.newInstance();
        try {
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (Exception ignored) {
            // the platform parser may not support this feature
        }
        System.out.println("in the hotel list of the soap = = = =");
        // This array is never read. status and item are one-element arrays so that the handler can
        // pass values back out.
        final String InputDate[] = {"none"};
        final String status[] = new String[1];
        final SalikItem item [] = new SalikItem[1] ;
        try {
            SAXParser saxParser = factory.newSAXParser();
            DefaultHandler handler = new DefaultHandler() {
                String EnuireResult;
                StringBuffer sbuffer;
                SalikItem salik_item ;
                @Override
                public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
                    super.startElement(uri, localName, qName, attributes);
                    sbuffer = new StringBuffer();
                    if (qName.equalsIgnoreCase("StatusDescription")) {
                        // A StatusDescription start tag creates the item and gives it "000" as its
                        // default balance. A CurrentBalance that ends before any StatusDescription
                        // start tag would hit a null salik_item; that exception is caught, and any
                        // item already published is kept.
                        salik_item= new SalikItem ( );
                        salik_item.setSalic_balance("000");
                    }
                }
                 @Override
                public void endElement (String uri , String localName , String qName) throws SAXException{
                    super.endElement (uri , localName , qName);

                    if (qName.equalsIgnoreCase("StatusDescription")) {
                        status [0] = sbuffer.toString();
                    }else if (qName.equalsIgnoreCase("CurrentBalance")) {
                        salik_item. setSalic_balance (sbuffer.toString());
                    }else if (qName.equalsIgnoreCase("Response")){
                        // The item is published only when Response closes, so fields that end
                        // after Response are not included.
                        item [0] = salik_item ;
                    }
                }
                @Override
                public void characters (char[] ch , int start , int length) throws SAXException{
                    super.characters (ch , start , length);
                    sbuffer.append(new String(ch , start , length));
                }
            };
            InputSource inputSource = new InputSource(new StringReader(xml2));
            saxParser.parse(inputSource, handler);
        } catch (Exception e) {
            System.out.println(e.toString());
        }
        // status[0] stays null when no StatusDescription element ended. That is treated as a
        // failure.
        if (status[0] != null && status[0].contains("Successful")) {
        System.out.println ("the status parsed is " + status [0]);
        System.out.println ("status code Successful");
        }else {
        System.out.println ("the status parsed is " + status [0]);
        System.out.println ("status code failed");
        // On failure, an item that was already published has its balance forced back to "000",
        // replacing any parsed CurrentBalance.
        if (item [0] != null) {
        item [0]. setSalic_balance ("000");
        }
        }
    return item [ 0 ] ;
    }

    @Override
    public void On_ParkingVehicles_Success(ArrayList<Plate> p) {
        // The flag is set before the completion check below, so this callback can be the one that
        // closes the refresh.
        parking_vehicles_finished = true;
        if (RTA.loggedin) {
            System.out.println("userrrrrrrr");
            System.out.println("refresh_success , fine success : " + String.valueOf(parking_finished));
            System.out.println("refresh_success , fine success v : " + String.valueOf(parking_vehicles_finished));
            System.out.println("Parking Tickets value 16: " + parking_Tickets_finished);
            // Every RefreshEntity whose service is PARKING_VEHICLES is marked, not just the first
            // one. current_status 1 means the service has answered.
            if (_allRefreshEntities != null && _allRefreshEntities.size() > 0) {
                for (int l=0;l<_allRefreshEntities.size();l++) {
                    if (_allRefreshEntities.get(l).getSelected_service().equals(RTA_Services.PARKING_VEHICLES)) {
                        _allRefreshEntities.get(l).setFinished(true);
                        _allRefreshEntities.get(l).setFailure_status(false);
                        _allRefreshEntities.get(l).setCurrent_status(1);
                    }
                }
            }
            // The signed-in refresh closes only when all nine conditions hold. Whichever callback
            // arrives last triggers the dismiss, so every logged-in callback must repeat this same
            // check.
            if (Cards_finish && (cards == total_cards) && nearest_Finish && Salik_Finish && License_finish && vehicle_finish && parking_finished && parking_vehicles_finished && parking_Tickets_finished) {
                Log.i("FinishPulltoRefresh", "onRetrieveFinesSuccess: Loggedin");
                if (getActivity() != null) {
                    ((Dashboard1)getActivity()).refreshing = false;
                }
                DismissRefreshLayout();

            }
            // Vehicles are cached only for a signed-in user. Guests get the status update below
            // but nothing is written to the cache.
            CashUtils.Cash_Parking_vehicles(p);
        }
        // Runs whether or not the user is signed in. The boolean reports success to
        // updateMeWithStatus.
        updateMeWithStatus("On_ParkingVehicles_Success",RTA_Services.PARKING_VEHICLES,true);
    }

    @Override
    public void On_ParkingVehicles_Failler(String e) {
        // Failure still counts as finished, so a failed service does not leave the refresh spinner
        // running.
        parking_vehicles_finished = true;
        if (RTA.loggedin) {
            System.out.println("userrrrrrrr");
            System.out.println("refresh_success , fine success : " + String.valueOf(parking_finished));
            System.out.println("refresh_success , fine success v : " + String.valueOf(parking_vehicles_finished));
            System.out.println("Parking Tickets value 17: " + parking_Tickets_finished);
            if (_allRefreshEntities != null && _allRefreshEntities.size() > 0) {
                for (int l=0;l<_allRefreshEntities.size();l++) {
                    if (_allRefreshEntities.get(l).getSelected_service().equals(RTA_Services.PARKING_VEHICLES)) {
                        _allRefreshEntities.get(l).setFinished(true);
                        // This entity is marked finished but failed, which differs from the
                        // success path.
                        _allRefreshEntities.get(l).setFailure_status(true);
                        _allRefreshEntities.get(l).setCurrent_status(1);
                    }
                }
            }
            if (Cards_finish && (cards == total_cards) && nearest_Finish && Salik_Finish && License_finish && vehicle_finish && parking_finished&& parking_vehicles_finished && parking_Tickets_finished) {
                Log.i("FinishPulltoRefresh", "onRetrieveFinesSuccess: Loggedin");
                if (getActivity() != null) {
                    ((Dashboard1)getActivity()).refreshing = false;
                }
                DismissRefreshLayout();

            }

        }
        updateMeWithStatus("On_ParkingVehicles_Failler",RTA_Services.PARKING_VEHICLES,false);
    }

    @Override
    public void On_GetActiveTicket_Success(ArrayList<parking_vehicle> p) {
        System.out.println("Parking Tickets Onsuccess: ");
        parking_Tickets_finished = true;
        // Becomes true only if a PARKING_ACTIVE_TICKETS entity exists. Without one, the parking
        // tile below is never updated.
        boolean dismiss = false;
        if (RTA.loggedin) {
            System.out.println("userrrrrrrr");
            System.out.println("parking_not refresh_success , fine success : " + String.valueOf(parking_finished));
            System.out.println("parking_not refresh_success , fine success v : " + String.valueOf(parking_vehicles_finished));
            System.out.println("parking_not Parking Tickets value 20: " + parking_Tickets_finished);
            if (_allRefreshEntities != null && _allRefreshEntities.size() > 0) {
                for (int l=0;l<_allRefreshEntities.size();l++) {
                    if (_allRefreshEntities.get(l).getSelected_service().equals(RTA_Services.PARKING_ACTIVE_TICKETS)) {
                        _allRefreshEntities.get(l).setFinished(true);
                        _allRefreshEntities.get(l).setFailure_status(false);
                        _allRefreshEntities.get(l).setCurrent_status(1);
                        dismiss = true;
                    }
                }
            }
            if (Cards_finish && (cards == total_cards) && nearest_Finish && Salik_Finish && License_finish && vehicle_finish && parking_finished&& parking_vehicles_finished && parking_Tickets_finished) {
                Log.i("FinishPulltoRefresh", "onRetrieveFinesSuccess: Loggedin");
                // getActivity() may be null or may not be a Dashboard1. The exception is swallowed
                // so DismissRefreshLayout still runs.
                try {
                    ((Dashboard1) getActivity()).refreshing = false;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                DismissRefreshLayout();

            }
            try {
                // The fresh tickets are cached first and then finished parkings are removed. Both
                // are skipped for guests.
                CashUtils.Cash_ActiveTickets(p, true);
                CashUtils.RemoveAllFinishedParking();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        updateMeWithStatus("On_GetActiveTicket_Success",RTA_Services.PARKING_ACTIVE_TICKETS,true);
        // The parking tile waits for both the parking and the active-tickets results. Its failure
        // state comes from _failure_parking, which an earlier ticket failure may have set.
        if (parking_finished && parking_Tickets_finished && dismiss){
            try {
                System.out.println("Dashboard_fra.  check here please 1");
                if(_failure_parking) {
                    parkingTile.setFailure(true);
                    updateTilesListForFailure(parkingTile);
                }else{
                    parkingTile.setFailure(false);
                    updateTilesListForFailure(parkingTile);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void On_GetActiveTicket_Failler(String error) {
        // Setting this flag here lets a ticket failure complete the refresh just as a success
        // would.
        parking_Tickets_finished = true;
        boolean dismess = false;
        if (RTA.loggedin) {
            System.out.println("userrrrrrrr");
            System.out.println("refresh_success , fine success : " + String.valueOf(parking_finished));
            System.out.println("refresh_success , fine success v : " + String.valueOf(parking_vehicles_finished));
            System.out.println("Parking Tickets value 20: " + parking_Tickets_finished);
            if (_allRefreshEntities != null && _allRefreshEntities.size() > 0) {
                for (int l=0;l<_allRefreshEntities.size();l++) {
                    if (_allRefreshEntities.get(l).getSelected_service().equals(RTA_Services.PARKING_ACTIVE_TICKETS)) {
                        _allRefreshEntities.get(l).setFinished(true);
                        _allRefreshEntities.get(l).setFailure_status(true);
                        _allRefreshEntities.get(l).setCurrent_status(1);
                        dismess = true;
                    }
                }
            }
            if (Cards_finish && (cards == total_cards) && nearest_Finish && Salik_Finish && License_finish && vehicle_finish && parking_finished && parking_vehicles_finished && parking_Tickets_finished) {
                Log.i("FinishPulltoRefresh", "onRetrieveFinesSuccess: Loggedin");
                try{
                ((Dashboard1)getActivity()).refreshing = false;}catch (Exception re){re.printStackTrace();}
                DismissRefreshLayout();

            }
        }
        // Set even when the user is not signed in. It stays true for later success callbacks.
        _failure_parking = true;
        updateMeWithStatus("On_GetActiveTicket_Failler",RTA_Services.PARKING_ACTIVE_TICKETS,false);
        // The tile is marked failed only when a matching refresh entity was found.
        if (parking_finished && parking_Tickets_finished && dismess) {
            try {
                System.out.println("Dashboard_fra.  check here please 6");
                parkingTile.setFailure(true);
                updateTilesListForFailure(parkingTile);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void OnDriverLicenseInfoSUCCESS() {
        // Guest-mode completion flag. Signed-in users bypass all the work below.
        license_guest_finish = true;
        System.out.println("Send , License  Success ");
        if (!RTA.loggedin) {
            // A guest license counts only when the service holds a driver entity. Otherwise the
            // entity is marked as failed.
            if (guestDrivingInfo != null && guestDrivingInfo.getDriverDetialsByTrafficNoEntity() != null) {
                System.out.println("g_refresh , OnDriverLicenseInfoSUCCESS : " + guestDrivingInfo.getDriverDetialsByTrafficNoEntity());
                try {
                    driverDetialsByTrafficNoEntity = guestDrivingInfo.getDriverDetialsByTrafficNoEntity();
                    if(driverDetialsByTrafficNoEntity!=null || driverDetialsByTrafficNoEntity.getLicenseNo() != null) {
                        ArrayList<DriverDetialsByTrafficNoEntity> DeletedItems = CashUtils.GetDeletedLicense();
                        boolean addLic = true;
                        // A license the user deleted is matched case-insensitively by number and
                        // is not re-cached. Its entity is still marked finished and successful.
                        for (int i = 0; i < DeletedItems.size(); i++) {
                            if (driverDetialsByTrafficNoEntity.getLicenseNo().equalsIgnoreCase(DeletedItems.get(i).getLicenseNo())) {
                                addLic = false;
                            }
                        }
                        if (addLic) {
                            // The returned boolean decides whether to open the ComingSoon popup
                            // with link "183". The same value, 183, is used as the activity
                            // request code.
                            boolean popup = CashUtils.CachLicenseInfo(driverDetialsByTrafficNoEntity, true, true);
                            if (popup) {
                                if (getActivity() != null) {
                                    System.out.println("DeviceCal , here to show popup for License  ...");
                                    Intent greenPage = new Intent(getActivity(), ComingSoon.class);
                                    greenPage.putExtra("link", "183");
                                    // onMenuChange is posted to the UI thread, because this
                                    // callback may arrive on a background thread.
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ((Dashboard1) getActivity()).onMenuChange(true);
                                        }
                                    });
                                    getActivity().startActivityForResult(greenPage, 183);
                                    getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.defff);
                                } else {
                                    System.out.println("DeviceCal , activity is null");
                                }
                            } else {
                                System.out.println("DeviceCal , no need for popup");
                            }
                            CashUtils.CacheTraffic(driverDetialsByTrafficNoEntity, true, true);

                            if (_allRefreshEntities != null && _allRefreshEntities.size() > 0) {
                                for (int l=0;l<_allRefreshEntities.size();l++) {
                                    if (_allRefreshEntities.get(l).getSelected_service().equals(RTA_Services.DRIVER_LICENCE)) {
                                        _allRefreshEntities.get(l).setFinished(true);
                                        _allRefreshEntities.get(l).setFailure_status(false);
                                        _allRefreshEntities.get(l).setCurrent_status(1);
                                    }
                                }
                            }

                            System.out.println("Lic , added Guest ");
                        } else {
                            if (_allRefreshEntities != null && _allRefreshEntities.size() > 0) {
                                for (int l=0;l<_allRefreshEntities.size();l++) {
                                    if (_allRefreshEntities.get(l).getSelected_service().equals(RTA_Services.DRIVER_LICENCE)) {
                                        _allRefreshEntities.get(l).setFinished(true);
                                        _allRefreshEntities.get(l).setFailure_status(false);
                                        _allRefreshEntities.get(l).setCurrent_status(1);
                                    }
                                }
                            }
                            System.out.println("Lic , it's deleted No need to cash , Guest ");
                        }
                        // Scheduling runs whether or not the license was added or skipped as
                        // deleted.
                        L_NotificationUtils.Scheduale_Guest_License(driverDetialsByTrafficNoEntity);
                    }
                } catch (Exception e) {
                    System.out.println("g_refresh , exception during parsing license response ....");
                    e.printStackTrace();
                }

            } else {
                if (_allRefreshEntities != null && _allRefreshEntities.size() > 0) {
                    for (int l=0;l<_allRefreshEntities.size();l++) {
                        if (_allRefreshEntities.get(l).getSelected_service().equals(RTA_Services.DRIVER_LICENCE)) {
                            _allRefreshEntities.get(l).setFinished(true);
                            _allRefreshEntities.get(l).setFailure_status(true);
                            _allRefreshEntities.get(l).setCurrent_status(1);
                        }
                    }
                }

                System.out.println("g_refresh , OnDriverLicenseInfoSUCCESS but null object  ");
            }

            System.out.println("g_refresh ,inLicenseSuccess nearest_Finish : " + nearest_Finish + " Salik_Finish : " + Salik_Finish + " license_guest_finish : " + license_guest_finish + " vehicel_guest_finish : " + vehicel_guest_finish);
            // Guest refresh completion uses a separate set of flags from the signed-in check. Nol
            // cards are validated before the dismiss.
            if ((cards == total_cards) && nearest_Finish && Salik_Finish && license_guest_finish && vehicel_guest_finish) {
                Log.i("FinishPulltoRefresh", "OnDriverLicenseInfoSUCCESS:");
                CashUtils.CheckAllNolCards(RTA.my_nols_cards);

                if (getActivity() != null) {
                    ((Dashboard1) getActivity()).refreshing = false;
                }
                DismissRefreshLayout();
            }

            // Tile animation is turned off before the tiles are rebuilt on the UI thread.
            RTA.tiles_animation = false;
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Log.d("MainDashboardFragment:", "tiles_Adapter run: 4");
                            updateTiles();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
            updateMeWithStatus("OnDriverLicenseInfoSUCCESS",RTA_Services.DRIVER_LICENCE,true);

            // Runs after the status update. It appears only on the guest path.
            Check_reload_Scenario_license();
            try {
                System.out.println("Dashboard_fra.  check here please 6131111");
                System.out.println("Dashboard_fra.OnDriverLicenseInfoSUCCESS , hide the fifth tile . . . ");
                // driverLicensingTile may be null; the surrounding catch absorbs that.
                driverLicensingTile.setFailure(false);
                updateTilesListForFailure(driverLicensingTile);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void activate_salik() {

    }

    @Override
    public void OnDriverLicenseInfoFAILLER(String error) {
        System.out.println("Send , License FAiller");
        license_guest_finish = true;
        System.out.println("g_refresh , on failler ....");
        // A global failure marker. It is set here and is not reset in this class.
        refresh_Failure = true;
        System.out.println("g_refresh ,license failler nearest_Finish  : " + nearest_Finish + " Salik_Finish : " + String.valueOf(Salik_Finish) + " vehicel_guest_finish : " + String.valueOf(vehicel_guest_finish));
        if (_allRefreshEntities != null && _allRefreshEntities.size() > 0) {
            for (int l=0;l<_allRefreshEntities.size();l++) {
                if (_allRefreshEntities.get(l).getSelected_service().equals(RTA_Services.DRIVER_LICENCE)) {
                    _allRefreshEntities.get(l).setFinished(true);
                    _allRefreshEntities.get(l).setFailure_status(true);
                    _allRefreshEntities.get(l).setCurrent_status(1);
                }
            }
        }
        // Unlike the success path, this check also needs plate_num to equal total_plate_number. It
        // does not check license_guest_finish, because that flag was just set above.
        if ((cards == total_cards) && (plate_num == total_plate_number) && nearest_Finish && Salik_Finish && vehicel_guest_finish) {
            Log.i("FinishPulltoRefresh", "OnDriverLicenseInfoFAILLER:");
            CashUtils.CheckAllNolCards(RTA.my_nols_cards);
            if (getActivity() != null) {
                ((Dashboard1) getActivity()).refreshing = false;
            }
            DismissRefreshLayout();
        }


        // This repeats the marking loop above. Running it again leaves the same state.
        if (_allRefreshEntities != null && _allRefreshEntities.size() > 0) {
            for (int l=0;l<_allRefreshEntities.size();l++) {
                if (_allRefreshEntities.get(l).getSelected_service().equals(RTA_Services.DRIVER_LICENCE)) {
                    _allRefreshEntities.get(l).setFinished(true);
                    _allRefreshEntities.get(l).setFailure_status(true);
                    _allRefreshEntities.get(l).setCurrent_status(1);
                }
            }
        }
        updateMeWithStatus("OnDriverLicenseInfoFAILLER",RTA_Services.DRIVER_LICENCE,false);
        try {
            System.out.println("Dashboard_fra.  check here please 613113456");
            System.out.println("Dashboard_fra.OnDriverLicenseInfoSUCCESS , hide the fifth tile . . . ");
            driverLicensingTile.setFailure(true);
            updateTilesListForFailure(driverLicensingTile);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

/**
 * Maps an emirate name to its three-letter code, ignoring case. For example, "sharjah" gives
 * "SHJ". An unknown name returns "". A null em throws NullPointerException.
 */
public String getemi(String em) {
        String testemirate = "";
        if (em.equalsIgnoreCase("Dubai")) {
            testemirate = "DXB";
        } else if (em.equalsIgnoreCase("Abu Dhabi")) {
            testemirate = "AUH";
        } else if (em.equalsIgnoreCase("Sharjah")) {
            testemirate = "SHJ";
        } else if (em.equalsIgnoreCase("Ajman")) {
            testemirate = "AJM";
        } else if (em.equalsIgnoreCase("Um Al Quewain")) {
            testemirate = "UMQ";
        } else if (em.equalsIgnoreCase("Ras Al Khaymah")) {
            testemirate = "RAS";
        } else if (em.equalsIgnoreCase("Fujairah")) {
            testemirate = "FUJ";
        }
        return testemirate;
    }
    //endregion

    //region > Refresh Vehicle Fines Services
    @Override
    public void onRetrieveFinesSuccess() {
        System.out.println("Send , Fines Success  ");

        Fines_finish = true;
        if (fineItem.getTicketsList() == null) {
            System.out.println("ticket list is null");
        }
        if (getActivity() == null) {
            System.out.println("getact is null");
        }

        if (RTA.loggedin) {
            System.out.println("userrrrrrrr");
            System.out.println("refresh_success , fine success : " + parking_finished);
            System.out.println("refresh_success , fine success v : " + parking_vehicles_finished);
            System.out.println("Parking Tickets value 5: " + parking_Tickets_finished);

            // In logged-in mode this callback may arrive before the other services finish. Only
            // the last finisher sees every flag set, so only that one ends the pull-to-refresh.
            // Each service callback has to repeat this check.
            if (Cards_finish && cards == total_cards && nearest_Finish && Salik_Finish && License_finish && vehicle_finish) {
                if (parking_finished && parking_vehicles_finished && parking_Tickets_finished){
                    Log.i("FinishPulltoRefresh", "onRetrieveFinesSuccess: Loggedin");
                    CashUtils.CheckAllNolCards(RTA.my_nols_cards);
                    if (getActivity() != null) {
                        ((Dashboard1) getActivity()).refreshing = false;
                    }

                    DismissRefreshLayout();
                }
            }
        } else {
            System.out.println("g_refresh ,  guessttttttt fines ");
            // In guest mode a fines lookup runs once per plate, so this counts callbacks. The
            // refresh is dismissed only when plate_num reaches total_plate_number, for example on
            // the 3rd callback out of 3 plates, and every other guest service has also finished.
            plate_num++;
            System.out.println("on finish fines platenum=" + plate_num + "totalplate=" + total_plate_number);
            if (plate_num == total_plate_number && (cards == total_cards && nearest_Finish && Salik_Finish && license_guest_finish && vehicel_guest_finish)) {
                Log.i("FinishPulltoRefresh", "onRetrieveFinesSuccess:Not Loggedin");
                CashUtils.CheckAllNolCards(RTA.my_nols_cards);
                if (getActivity() != null) {
                    ((Dashboard1) getActivity()).refreshing = false;
                }

                DismissRefreshLayout();
            }
        }

        System.out.println("hereeee1111");
        if (guest_refresh) {
            System.out.println("guest refresh ");
        } else {
            System.out.println("user refresh ");

        }
        // This is the guest path. It groups tickets by plate, then builds one Plate_fines entry
        // per plate that has payable fines.
        if (fineItem.getTicketsList() != null && getActivity() != null && RTA.loggedin != true) {
            System.out.println("hereeee2222");


            for (int i = 0; i < fineItem.getTicketsList().size(); i++) {

                // The first ticket always seeds the plate list. index holds the ticket position
                // where each distinct plate was first seen.
                if (i == 0) {
                    plates.add(new Plate(fineItem.getTicketsList().get(0).getPlateCategoryDescE(), fineItem.getTicketsList().get(0).getPlateColorDescE(), fineItem.getTicketsList().get(0).getPlateNo()));
                    // The emirate code is taken from the first non-null source, in this order:
                    // plate category emirate code, then the plate source description through
                    // getemi, then the license source description through getemi. If all three are
                    // null, the plate keeps no code.
                    if (fineItem.getTicketsList().get(0).getPlateCategoryEmirateCode() != null) {
                        plates.get(0).setIme_code(fineItem.getTicketsList().get(0).getPlateCategoryEmirateCode());
                    } else if (fineItem.getTicketsList().get(0).getPlateSourceDescE() != null) {
                        plates.get(0).setIme_code(getemi(fineItem.getTicketsList().get(0).getPlateSourceDescE()));

                    } else if (fineItem.getTicketsList().get(0).getLicenseSourceDescE() != null) {
                        plates.get(0).setIme_code(getemi(fineItem.getTicketsList().get(0).getLicenseSourceDescE()));

                    }

                    index.add(0);
                } else {
                    Plate newPlate = new Plate(fineItem.getTicketsList().get(i).getPlateCategoryDescE(), fineItem.getTicketsList().get(i).getPlateColorDescE(), fineItem.getTicketsList().get(i).getPlateNo());
                    if (fineItem.getTicketsList().get(i).getPlateCategoryEmirateCode() != null) {
                        newPlate.setIme_code(fineItem.getTicketsList().get(i).getPlateCategoryEmirateCode());
                    } else if (fineItem.getTicketsList().get(i).getPlateSourceDescE() != null) {
                        newPlate.setIme_code(getemi(fineItem.getTicketsList().get(i).getPlateSourceDescE()));

                    } else if (fineItem.getTicketsList().get(i).getLicenseSourceDescE() != null) {
                        newPlate.setIme_code(getemi(fineItem.getTicketsList().get(i).getLicenseSourceDescE()));

                    }
                    // a plate is new only if it differs from every plate collected so far
                    int k = 0;
                    for (int j = 0; j < plates.size(); j++) {
                        if (newPlate.compareTo(plates.get(j)) == -1) {
                            k += 1;

                        }
                    }
                    if (k == plates.size()) {
                        plates.add(newPlate);
                        index.add(i);
                    }

                }


            }
            // Payable is rebuilt on each callback. It keeps only tickets whose payable description
            // equals "YES", ignoring case.
            Payable = new ArrayList<>();
            for (int i = 0; i < fineItem.getTicketsList().size(); i++) {
                if (fineItem.getTicketsList().get(i).getIsPayableDescE().equalsIgnoreCase("YES")) {
                    Payable.add(fineItem.getTicketsList().get(i));
                }
            }
            if (Payable.size() > 0) {

                plates_fines = new ArrayList<>();
                if (getActivity() != null) {
                    CacheUtils.configureCache(getActivity());

                }
                List<Plate_fines> myClassList22 = new ArrayList<>();
                // The cached per-plate list is overwritten with an empty list before recomputing.
                // This way no stale entries survive, even when no plate ends up with fines.
                CacheUtils.writeObjectFile("cache_file_fines_by_plate", myClassList22);

                RTA.vehicle_Fines_found = false;

                if (plates != null && plates.size() > 0) {
                    cash_plates(plates);
                }
                for (int i = 0; i < plates.size(); i++) {
                    System.out.println("===plate fines  , the plate is " + plates.get(i).getPlateNo());
                    Integer Total = 0;
                    try {
                        // latest starts as the first payable ticket, whatever its plate. cal
                        // starts 30 years before that ticket's date, so the first matching ticket
                        // always replaces it. For example, 15/03/2020 gives 15/03/1990. If the
                        // date cannot be parsed, cal stays at the current time.
                        Ticket latest = Payable.get(0);
                        Calendar cal = null;
                        try {
                            cal = Calendar.getInstance();
                            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);// the format of your date
                            cal.setTime(sdf.parse(latest.getTicketDate()));
                            // start far in the past so any ticket of this plate counts as later
                            cal.add(Calendar.YEAR, -30);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        for (int j = 0; j < Payable.size(); j++) {
                            Calendar temp = null;
                            try {
                                temp = Calendar.getInstance();
                                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.US); // the format of your date
                                // temp starts from latest's date. It is replaced by the current
                                // ticket's own date only when the plate numbers match.
                                temp.setTime(sdf.parse(latest.getTicketDate()));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            if ((plates.get(i).getPlateNo() == Payable.get(j).getPlateNo())) {

                                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                                try {
                                    temp.setTime(sdf.parse(Payable.get(j).getTicketDate()));
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                Total += Payable.get(j).getTicketTotalFine();
                                if (cal != null) {
                                    if (temp != null) {

                                        // Only a strictly later date replaces latest. When two
                                        // tickets share a date, the one met first is kept.
                                        if (cal.getTimeInMillis() < temp.getTimeInMillis()) {

                                            latest = Payable.get(j);
                                            cal = temp;
                                        }

                                    }
                                }

                            }

                        }

                        // If no ticket matched this plate, Total stays 0 and the entry is dropped
                        // below.
                        Plate_fines item = new Plate_fines();
                        item.setPlateNo(plates.get(i).getPlateNo());
                        item.setLatest_ticket(latest.getTicketTotalFine());
                        item.setLatest_time(cal);
                        item.setPlate_total_fines(Total);
                        item.setPLate_type(plates.get(i).getCategory());
                        item.setIme_code(plates.get(i).getIme_code());

                        // During a guest refresh, the cached plate details override the emirate
                        // code and supply the plate code id. The match is made on the plate number
                        // as text. If several entries match, the last one wins.
                        if (guest_refresh) {

                            for (int x = 0; x < temp_cashs.size(); x++) {
                                if (temp_cashs.get(x).getPlateno().equalsIgnoreCase(plates.get(i).getPlateNo() + "")) {
                                    item.setIme_code(temp_cashs.get(x).getEmi());
                                    item.setPlateCodeId(temp_cashs.get(x).getPlatecodeid());

                                }


                            }

                        }
                        item.setPlateColorDescE(latest.getPlateColorDescE());

                        System.out.println("ttttttt , item is " + item.toString());

                        System.out.println("fines item is " + item.toString());
                        // Only plates with a positive total fine are kept, cached and notified.
                        if (item.getPlate_total_fines() > 0) {
                            plates_fines.add(item);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                try {
                    System.out.println("fines all items is " + plates_fines.size());
                    CashThis_PlateArray(plates_fines);

                    // Guest notifications are scheduled once, for the whole list.
                    L_NotificationUtils.Scheduale_Guest_UserFines(plates_fines);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } else if (fineItem.getTicketsList() != null && getActivity() != null && !TFN.equalsIgnoreCase("")) {
            plates = new ArrayList<>();
            int wantedumber = 0;
            try {
                // If TFN is not a valid integer, the plate number stays 0.
                wantedumber = Integer.valueOf(TFN);
            } catch (Exception e) {
                e.printStackTrace();
            }
            plates.add(new Plate("", "", wantedumber));
            Payable = new ArrayList<>();
            for (int i = 0; i < fineItem.getTicketsList().size(); i++) {
                if (fineItem.getTicketsList().get(i).getIsPayableDescE().equalsIgnoreCase("YES")) {
                    Payable.add(fineItem.getTicketsList().get(i));
                }
            }


            for (int i = 0; i < Payable.size(); i++) {

                // This relabels the Ticket objects held in fineItem's list. The plate-number
                // comparison below therefore matches every payable ticket, and category and color
                // are cleared.
                Payable.get(i).setPlateNo(wantedumber);
                Payable.get(i).setPlateCategoryDescE("");
                Payable.get(i).setPlateColorDescE("");
                Payable.get(i).setPlateCategoryDesc("");
                Payable.get(i).setPlateColorDescA("");

            }
            if (Payable.size() > 0) {

                plates_fines = new ArrayList<>();
                CacheUtils.configureCache(getActivity());


                List<Plate_fines> myClassList22 = new ArrayList<>();
                CacheUtils.writeObjectFile("cache_file_fines_by_plate", myClassList22);

                RTA.vehicle_Fines_found = false;

                if (plates != null && plates.size() > 0) {
                    cash_plates(plates);
                }
                for (int i = 0; i < plates.size(); i++) {
                    System.out.println("===plate fines  , the plate is " + plates.get(i).getPlateNo());
                    Integer Total = 0;
                    // latest starts as the first payable ticket. cal starts 30 years before its
                    // date, so any later ticket replaces it.
                    Ticket latest = Payable.get(0);
                    Calendar cal = null;
                    try {
                        cal = Calendar.getInstance();
                        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.US); // the format of your date
                        cal.setTime(sdf.parse(latest.getTicketDate()));
                        // start far in the past so any ticket of this plate counts as later
                        cal.add(Calendar.YEAR, -30);
                        System.out.println("    ===    plate fines  , the latest calendar " + cal.getTimeInMillis());

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    for (int j = 0; j < Payable.size(); j++) {
                        Calendar temp = null;
                        try {
                            temp = Calendar.getInstance();
                            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.US); // the format of your date
                            temp.setTime(sdf.parse(latest.getTicketDate()));
                            System.out.println("    ===    plate fines  , the temp calendar " + temp.getTimeInMillis());

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        if (plates.get(i).getPlateNo() == Payable.get(j).getPlateNo()) {
                            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                            try {
                                temp.setTime(sdf.parse(Payable.get(j).getTicketDate()));
                                System.out.println(" the ticket item time - - - -  -" + Payable.get(j).getTicketDate());

                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            System.out.println("===-----plate fines , fine for this plate is added " + Payable.get(j).getTicketTotalFine() + " for the plate " + Payable.get(j).getPlateNo());

                            Total += Payable.get(j).getTicketTotalFine();
                            System.out.println("===----------- total be " + Total);


                            if (cal != null) {
                                if (temp != null) {

                                    System.out.println("cccccccccc the times is calendar =  " + cal.getTimeInMillis() + " and temp =  " + temp.getTimeInMillis());
                                    // Only a strictly later date replaces latest.
                                    if (cal.getTimeInMillis() < temp.getTimeInMillis()) {
                                        System.out.println("    ===    plate fines , the temp is after latest ....  ");
                                        latest = Payable.get(j);
                                        cal = temp;
                                    }

                                } else System.out.println("===----------- temp is null");
                            } else System.out.println("===----------- calendar is null");
                        }

                    }
                    System.out.println("===plate fines  , the plate is " + plates.get(i).getPlateNo());
                    System.out.println("===plate fines  , the plate is " + plates.get(i).getPlateNo() + " total = " + Total + " latest = " + cal + " the latest number  " + latest.getTicketTotalFine() + " the plate code  = " + latest.getPlateCategoryDescE());

                    Plate_fines item = new Plate_fines();
                    item.setPlateNo(plates.get(i).getPlateNo());
                    item.setLatest_ticket(latest.getTicketTotalFine());
                    item.setLatest_time(cal);
                    item.setPlate_total_fines(Total);
                    item.setPLate_type(plates.get(i).getCategory());
                    item.setIme_code(plates.get(i).getIme_code());
                    System.out.println("=== wanted item : " + item.toString());
                    if (guest_refresh) {
                        for (int x = 0; x < temp_cashs.size(); x++) {
                            if (temp_cashs.get(x).getPlateno().equalsIgnoreCase(plates.get(i).getPlateNo() + "")) {
                                item.setIme_code(temp_cashs.get(x).getEmi());
                                item.setPlateCodeId(temp_cashs.get(x).getPlatecodeid());
                            }


                        }

                    }
                    item.setPlateColorDescE(latest.getPlateColorDescE());

                    System.out.println("ttttttt , item is " + item.toString());

                    System.out.println("fines item is " + item.toString());
                    // In this path a notification is scheduled per plate with fines, not once for
                    // the list.
                    if (item.getPlate_total_fines() > 0) {
                        plates_fines.add(item);
                        L_NotificationUtils.Scheduale_LoggedIn_UserFines(item);
                    }
                }
                System.out.println("fines all items is " + plates_fines.size());
                CashThis_PlateArray(plates_fines);
            }
        }
        //region > Update Tile For Vehicle Fines
        if (_allRefreshEntities != null && _allRefreshEntities.size() > 0) {
            for (int i = 0; i < _allRefreshEntities.size(); i++) {
                if (_allRefreshEntities.get(i).getSelected_service().equals(RTA_Services.VEHICLE_FINES)) {
                    _allRefreshEntities.get(i).setFinished(true);
                    _allRefreshEntities.get(i).setFailure_status(false);
                    _allRefreshEntities.get(i).setCurrent_status(1);
                    try {
                        vehiclesFinesTile.setFailure(false);
                        updateTilesListForFailure(vehiclesFinesTile);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }
        // This reports success to the status tracker after the tile update, and before the reload
        // scenario is checked.
        updateMeWithStatus("onRetrieveFinesSuccess", RTA_Services.VEHICLE_FINES, true);
        //endregion
        Check_reload_Scenario();


    }

    @Override
    public void onFineNumberSucces() {

    }

    @Override
    public void onRetrieveFinesFailure() {
        if(getActivity() !=null) {
            refresh_Failure = true;
            System.out.println("fail 3");
            _failure_vehicle = true;
            if (RTA.loggedin) {


                // Fines_finish is set even on failure, so a failed fines call does not block the
                // logged-in completion check.
                Fines_finish = true;
                System.out.println("refresh_fail , fine fail : " + String.valueOf(parking_finished));
                if (_allRefreshEntities != null && _allRefreshEntities.size() > 0) {
                    for (int i = 0; i < _allRefreshEntities.size(); i++) {
                        if (_allRefreshEntities.get(i).getSelected_service().equals(RTA_Services.VEHICLE_FINES)) {
                            _allRefreshEntities.get(i).setFinished(true);
                            _allRefreshEntities.get(i).setFailure_status(true);
                            _allRefreshEntities.get(i).setCurrent_status(1);
                        }
                        try {
                            // Index 4 of ReloadRelative_Array is taken to be the fines reload
                            // icon. The call sits inside the loop, so it runs once per refresh
                            // entity. A missing index is caught and only printed.
                            ReloadRelative_Array.get(4).getReloadImage().clearAnimation();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
                // Unlike the other logged-in checks, this one does not test TFN_finish.
                if (Cards_finish && (cards == total_cards) && nearest_Finish && Salik_Finish && License_finish && vehicle_finish && parking_finished && parking_vehicles_finished && parking_Tickets_finished) {
                    System.out.println("Parking Tickets value : " + parking_Tickets_finished);
                    Log.i("FinishPulltoRefresh", "onRetrieveFinesFailure:Loggedin");
                    CashUtils.CheckAllNolCards(RTA.my_nols_cards);
                    if (getActivity() != null) {
                        ((Dashboard1) getActivity()).refreshing = false;
                    }
                    DismissRefreshLayout();
                }

            } else {
                // Guests may send one fines request per plate. The fines entity is marked failed
                // only when the last of them has failed.
                plate_num = plate_num + 1;
                System.out.println("fines fail " + plate_num + "  " + total_plate_number);
                if (plate_num == total_plate_number) {
                    if (_allRefreshEntities != null && _allRefreshEntities.size() > 0) {
                        for (int i = 0; i < _allRefreshEntities.size(); i++) {
                            if (_allRefreshEntities.get(i).getSelected_service().equals(RTA_Services.VEHICLE_FINES)) {
                                _allRefreshEntities.get(i).setFinished(true);
                                _allRefreshEntities.get(i).setFailure_status(true);
                                _allRefreshEntities.get(i).setCurrent_status(1);
                            }
                        }
                    }
                    // Guest completion uses the guest license and vehicle flags in place of the
                    // logged-in ones.
                    if (cards == total_cards && nearest_Finish && Salik_Finish && license_guest_finish && vehicel_guest_finish) {
                        Log.i("FinishPulltoRefresh", "onRetrieveFinesFailure:Not Loggedin");
                        CashUtils.CheckAllNolCards(RTA.my_nols_cards);

                        // The cast throws if the host activity is not Dashboard1. The exception is
                        // caught here so the refresh layout is still dismissed.
                        try {
                            ((Dashboard1) getActivity()).refreshing = false;
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        DismissRefreshLayout();
                    }
                }
            }
            _failure_vehicle = true;
            // Runs on every failure, including ones that did not finish the refresh, so the status
            // view always records the fines failure.
            updateMeWithStatus("onRetrieveFinesFailure", RTA_Services.VEHICLE_FINES, false);
            Check_reload_Scenario();
        }

    }

    @Override
    public void onFineNumberFailure() {
        updateMeWithStatus("onFineNumberFailure", RTA_Services.VEHICLE_FINES, false);
    }

    @Override
    public void Success_cards(String response, String tagid) {
        if (getActivity() != null) {
            System.out.println("Send , Nol Success : " + cards);

            // Counted before parsing, so a reply that later fails to parse still counts toward
            // total_cards.
            cards = cards + 1;
            if (cards == total_cards) {
                if (getActivity() != null) {
                    if (RTA.loggedin) {
                        System.out.println("refresh_success , nol success : " + parking_finished);
                        System.out.println("refresh_success , nol success v  : " + parking_vehicles_finished);
                        System.out.println("Parking Tickets value 1: " + parking_Tickets_finished);
                        if (_allRefreshEntities != null && _allRefreshEntities.size() > 0) {
                            for (int i = 0; i < _allRefreshEntities.size(); i++) {
                                if (_allRefreshEntities.get(i).getSelected_service().equals(RTA_Services.NOL_BALANCE)) {
                                    _allRefreshEntities.get(i).setFinished(true);
                                    _allRefreshEntities.get(i).setFailure_status(false);
                                    _allRefreshEntities.get(i).setCurrent_status(1);
                                }
                            }
                        }

                        if (TFN_finish && Cards_finish && Fines_finish && nearest_Finish && Salik_Finish && License_finish && vehicle_finish && parking_finished && parking_vehicles_finished && parking_Tickets_finished) {
                            Log.i("FinishPulltoRefresh", "Success_cards: Loggedin");
                            CashUtils.CheckAllNolCards(RTA.my_nols_cards);

                            if (getActivity() != null) {
                                ((Dashboard1) getActivity()).refreshing = false;
                            }
                            DismissRefreshLayout();
                        }
                    } else {
                        if (_allRefreshEntities != null && _allRefreshEntities.size() > 0) {
                            for (int i = 0; i < _allRefreshEntities.size(); i++) {
                                if (_allRefreshEntities.get(i).getSelected_service().equals(RTA_Services.NOL_BALANCE)) {
                                    _allRefreshEntities.get(i).setFinished(true);
                                    _allRefreshEntities.get(i).setFailure_status(false);
                                    _allRefreshEntities.get(i).setCurrent_status(1);
                                }
                            }
                        }
                        if ((plate_num == total_plate_number) && nearest_Finish && Salik_Finish && license_guest_finish && vehicel_guest_finish) {
                            Log.i("FinishPulltoRefresh", "Success_cards:Not Loggedin");
                            CashUtils.CheckAllNolCards(RTA.my_nols_cards);
                            if (getActivity() != null) {
                                ((Dashboard1) getActivity()).refreshing = false;
                            }
                            DismissRefreshLayout();
                        }
                    }
                }
            }
            if (getActivity() != null) {
            System.out.println("success first key" + response);
            // Replies that contain the "-secure-" marker are passed through CleanRes.cleanRespone
            // before JSON parsing.
            if (response.contains("-secure-")) {
                response = CleanRes.cleanRespone(response);
            }

            JSONObject balance;
            try {
                balance = new JSONObject(response);

                NOLItem card = new NOLItem();
                if (balance.optJSONObject("cardInfo") != null) {
                    JSONObject cardinfo = balance.getJSONObject("cardInfo");
                    // optString returns "" for a missing key, not null, so this branch always
                    // runs. A missing key then makes getString throw JSONException, and the rest
                    // of the parse is skipped.
                    if(cardinfo.optString("balanceProtectionStatus")!=null)
                    {
                        if(cardinfo.getString("balanceProtectionStatus").equalsIgnoreCase("true")) {
                            card.setBalanceProtectionStatus(true);
                        }else
                        {
                            card.setBalanceProtectionStatus(false);

                        }
                    }
                    JSONObject cardkey = cardinfo.getJSONObject("cardKey");
                    CardKey cardKey = new CardKey(cardkey.getString("cardId"),
                            cardkey.getString("cardGenNumber"));

                    card.setCard_id(tagid);
                    card.setCardkey(cardKey);
                    card.setCardStatus(cardinfo.getString("cardStatus"));
                    // Float.parseFloat throws NumberFormatException, which the JSONException catch
                    // below does not handle.
                    card.setBalance(Float.parseFloat(cardinfo.getString("balance")));
                    card.setCardExpireDate(cardinfo.getString("cardExpireDate"));
                    card.setCardType(cardinfo.getString("cardType"));
                    card.setPendingAmount(Float.parseFloat(cardinfo.getString("pendingAmount")));
                    // Balances under 30.00 schedule a reminder. At 30.00 or above, any reminder
                    // already registered for this card id is cancelled, but only if its
                    // Notification_item still exists.
                    if (card.getBalance() < 30.00) {
                        L_NotificationUtils.Scheduale_NolCard(card);
                        System.out.println("Nol Refresh  , Nol card is less than 30 ");
                    } else {
                        if (CashUtils.GetThisRegisteredNotification(card.getCard_id()) != null) {
                            RegisteredNotification nolreg = CashUtils.GetThisRegisteredNotification(card.getCard_id());
                            Notification_item item = CashUtils.GETNotificationItem(card.getCard_id());
                            if (item != null) {
                                L_NotificationUtils.CancelThisContent(nolreg.getRequestCode(), item);
                            }
                        }
                        System.out.println("Nol Refresh  , Nol card is more than 30 , no nedd to schedual  ");

                    }
                    CashUtils.CacheNOL(card, false, false);
                    CacheUtils.configureCache(getActivity());
                    // The cached list is read again after CacheNOL, and a missing file is treated
                    // as an empty list.
                    List<NOLItem> myClassList = (List<NOLItem>) CacheUtils.readObjectFile("cache_file_nol", new TypeToken<List<NOLItem>>() {
                    }.getType());
                    if (myClassList == null) {
                        System.out.println("Nol Refresh  there is no data cashed here =-=-=-=-=-=-=-=-=-=-=- ");
                        myClassList = new ArrayList<NOLItem>();
                    }
                    System.out.println("Nol Refresh  1 the cashed array is " + myClassList.toString());
                    System.out.println("Nol Refresh  1 the nol card is " + card);
                    System.out.println("Nol Refresh  1 array size is " + myClassList.size());


                    boolean addthis = true;
                    // Logged-in users never get back a card they deleted. Card ids are compared
                    // ignoring case.
                    if (RTA.loggedin == true) {
                        ArrayList<NOLItem> DeletedItems = CashUtils.GetDeletedNOL();
                        if (DeletedItems.size() > 0) {
                            for (int j = 0; j < DeletedItems.size(); j++) {
                                if (card.getCard_id().equalsIgnoreCase(DeletedItems.get(j).getCard_id()))
                                    addthis = false;
                            }
                        }
                        // a card found in the list of deleted cards should not be added
                    }

                    boolean found = false;
                    for (int i = 0; i < myClassList.size(); i++) {
                        System.out.println("Nol Refresh  i is " + i);
                        // If an existing entry with the same id is not on the deleted list, it is
                        // removed. Because found is then true, the new card is not added and the
                        // file is not rewritten, so the card drops out of the in-memory list built
                        // below.
                        if (myClassList.get(i).getCard_id().toString().equals(card.getCard_id().toString())) {
                            System.out.println("Nol Refresh  2 the item is founded . . . no need to cash it ");
                            found = true;
                            if (addthis == true) {
                                myClassList.remove(i);
                                break;
                            }
                        }
                    }
                    System.out.println("Nol Refresh  is 3" + found);
                    if (found) {
                        System.out.println("Nol Refresh  4 the item is founded . . . no need to cash it ");
                    } else {
                        // Only a card not already in the cache and not deleted is appended, and
                        // the cache file is rewritten.
                        if (addthis == true) {

                            System.out.println("Nol Refresh  4 the item is not founded . . . we need to cash it ");
                            System.out.println("Nol Refresh  4 nnooll array befor add is " + myClassList.toString());
                            myClassList.add(card);
                            CacheUtils.writeObjectFile("cache_file_nol", myClassList);
                            System.out.println("Nol Refresh 4 nnooll array after add is " + myClassList.toString());

                        } else {
                            System.out.println("NOL Refresh , we should not add this card...");
                        }
                    }
                    // The global card list is replaced only when the merged list is not empty, so
                    // an empty result leaves the old RTA.my_nols_cards in place.
                    if (myClassList.size() > 0) {
                        CacheUtils.configureCache(getActivity());
                        RTA.nol_card_found = true;
                        RTA.edited = false;
                        RTA.my_nols_cards.clear();
                        RTA.my_nols_cards.addAll(myClassList);
                        System.out.println("nols new item added and app value notified . . ." );
                        RTA.tiles_animation = false;
                    }
                    if (getActivity() != null) {
                        // Tiles are changed on the UI thread because this callback may come from a
                        // network thread.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.d("MainDashboardFragment:", "tiles_Adapter run: 5");

                                updateTiles();
                            }
                        });
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            }
            // Runs whether or not the fragment is still attached. Only the parsing above is
            // guarded.
            updateMeWithStatus("Success_cards", RTA_Services.NOL_BALANCE, true);


            // The public transport tile's failure state is decided once, on the last card reply.
            // _failure_transport is never reset in this file, so one earlier failure keeps the
            // tile marked failed.
            if (cards == total_cards) {
                try {
                    if (_failure_transport) {
                        try {

                            System.out.println("Dashboard_fra.  check here please dwewdew");
                            publicTransportTile.setFailure(true);
                            updateTilesListForFailure(publicTransportTile);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } else {
                        try {
                            System.out.println("Dashboard_fra.  check here please 6221");
                            publicTransportTile.setFailure(false);
                            updateTilesListForFailure(publicTransportTile);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

        }
    }


    @Override
    public void Failure_cards(String error) {
        System.out.println("Send , Nol failler  ");
        System.out.println("fail first key" + error);
        refresh_Failure = true;
        System.out.println("fail 2");
        cards++;
        if (RTA.loggedin) {
        if (getActivity() != null) {
            if (cards == total_cards) {
                if (_allRefreshEntities != null && _allRefreshEntities.size() > 0) {
                    for (int i = 0; i < _allRefreshEntities.size(); i++) {
                        if (_allRefreshEntities.get(i).getSelected_service().equals(RTA_Services.NOL_BALANCE)) {
                            _allRefreshEntities.get(i).setFinished(true);
                            _allRefreshEntities.get(i).setFailure_status(true);
                            _allRefreshEntities.get(i).setCurrent_status(1);

                        }
                    }
                }
                System.out.println("refresh_fail , nol fail : " + parking_finished);
                System.out.println("refresh_fail , nol fail v: " + parking_vehicles_finished);
                System.out.println("Parking Tickets value 2: " + parking_Tickets_finished);
                // Cards_finish is not tested here, unlike in the other logged-in checks.
                if (TFN_finish && Fines_finish  && nearest_Finish && Salik_Finish && License_finish && vehicle_finish && parking_finished && parking_vehicles_finished && parking_Tickets_finished) {
                    Log.i("FinishPulltoRefresh", "Failure_cards:Loggedin");
                    CashUtils.CheckAllNolCards(RTA.my_nols_cards);
                    try {
                        ((Dashboard1) getActivity()).refreshing = false;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    DismissRefreshLayout();
                }
            }
        }
        }else{
            // For guests, the NOL entity is marked failed on every failure, not just the last one.
            // Unlike the other paths, CheckAllNolCards is not called here.
            if (getActivity() != null) {
                if (_allRefreshEntities != null && _allRefreshEntities.size() > 0) {
                    for (int i = 0; i < _allRefreshEntities.size(); i++) {
                        if (_allRefreshEntities.get(i).getSelected_service().equals(RTA_Services.NOL_BALANCE)) {
                            _allRefreshEntities.get(i).setFinished(true);
                            _allRefreshEntities.get(i).setFailure_status(true);
                            _allRefreshEntities.get(i).setCurrent_status(1);

                        }
                    }
                }
                if (cards == total_cards && nearest_Finish && Salik_Finish && license_guest_finish && vehicel_guest_finish) {
                    Log.i("FinishPulltoRefresh", "Failure_cards:Not Loggedin");
                    if (getActivity() != null) {
                        ((Dashboard1) getActivity()).refreshing = false;
                    }
                    DismissRefreshLayout();

                }
            }
        }

        if(getActivity() !=null) {
            updateMeWithStatus("Failure_cards", RTA_Services.NOL_BALANCE, false);
            // Set before the check below, so the tile is always marked failed once all card
            // replies are in.
            _failure_transport = true;
            if (cards == total_cards) {
                try {

                    if (_failure_transport) {
                        try {
                            System.out.println("Dashboard_fra.  check here please 6");

                            publicTransportTile.setFailure(true);
                            updateTilesListForFailure(publicTransportTile);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

    }

    @Override
    public void PaySuccess(String ConfirmationMessage,
                           String ExpiryTime, parking_response response_detail) {


        System.out.println("refresh , Balance success ");


    }

    @Override
    public void PayFailure(String Error) {
        System.out.println("refresh , Balance failler ");

    }

    @Override
    public void OnGetBalance_SUCCESS(Double Balance) {
        System.out.println("Send , Parking balance  Success ");
        // The balance call counts as finished whether or not a value came back, so a null balance
        // still lets the refresh-completion check and the reload tile below proceed.
        parking_finished = true;
        if (Balance != null) {
            System.out.println("refresh ,parking balance OnGetBalance_SUCCESS : " + Balance);
            RTA.parking_balance_available = true;
            // The balance arrives in hundredths of the display unit and intValue() truncates
            // toward zero, so 1999.0 becomes 19.99 and is stored and cached as "19".
            Double inOtherDollar = Balance / 100.0;
            // RTA.parking_balance holds the truncated whole-unit string; the null branch sets it
            // to "" and clears the cache.
            RTA.parking_balance = String.valueOf(inOtherDollar.intValue());
            CashUtils.Cash_Parking_Balance(String.valueOf(inOtherDollar.intValue()));
            System.out.println("parking , parking balance value : " + String.valueOf(inOtherDollar.intValue()));
            if (_allRefreshEntities != null) {
                if (_allRefreshEntities.size() > 0) {
                    for (int i = 0; i < _allRefreshEntities.size(); i++) {
                        if (_allRefreshEntities.get(i).getSelected_service().equals(RTA_Services.PARKING_BALANCE)) {
                            _allRefreshEntities.get(i).setFinished(true);
                            _allRefreshEntities.get(i).setFailure_status(false);
                            _allRefreshEntities.get(i).setCurrent_status(1);
                        }
                    }
                }
            }
        } else {
            System.out.println("refresh ,parking balance OnGetBalance_SUCCESS : null ");
            RTA.parking_balance_available = false;
            RTA.parking_balance = "";
            CashUtils.Clear_Parking_balance();
            if (_allRefreshEntities != null) {
                if (_allRefreshEntities.size() > 0) {
                    for (int i = 0; i < _allRefreshEntities.size(); i++) {
                        if (_allRefreshEntities.get(i).getSelected_service().equals(RTA_Services.PARKING_BALANCE)) {

                            _allRefreshEntities.get(i).setFinished(true);
                            _allRefreshEntities.get(i).setFailure_status(true);
                            _allRefreshEntities.get(i).setCurrent_status(1);
                        }
                    }
                }
            }
            // A null balance is handled like a failure, so the reload tile at index 1 keeps its
            // view and only its animation stops.
            _failure_parking = true;
        }
        System.out.println("parking vegicle v : " + Boolean.toString(parking_vehicles_finished));
        System.out.println("Parking Tickets value 14: " + parking_Tickets_finished);
        // Pull-to-refresh ends only once every tracked service flag is set and the count of
        // processed nol cards equals total_cards. Unlike the failure path, Fines_finish is not
        // part of this check.
        if (Cards_finish && cards == total_cards && nearest_Finish && Salik_Finish && License_finish && vehicle_finish && parking_vehicles_finished && parking_Tickets_finished) {

            Log.i("FinishPulltoRefresh", "OnGetBalance_SUCCESS:");
            CashUtils.CheckAllNolCards(RTA.my_nols_cards);
            if (getActivity() != null) {
                ((Dashboard1) getActivity()).refreshing = false;
            }
            DismissRefreshLayout();
        }
        updateMeWithStatus("OnGetBalance_SUCCESS", RTA_Services.PARKING_BALANCE, true);
        // The reload tile at index 1 changes only after both the balance and the active-tickets
        // calls have reported, so whichever of the two finishes last decides.
        if (parking_finished && parking_Tickets_finished) {
            if (_failure_parking) {
                try {
                    System.out.println("Dashboard_fra.  check here please 112");
                    System.out.println("Dashboard_fra.  check here please 3");
                    // Nothing checks that index 1 exists before this call; if the list is shorter,
                    // get(1) throws and the catch only prints the stack trace.
                    ReloadRelative_Array.get(1).getReloadImage().post(new Runnable() {
                        @Override
                        public void run() {
                            //Method to clear the animation
                            ReloadRelative_Array.get(1).getReloadImage().clearAnimation();
                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                try {
                    System.out.println("Dashboard_fra.  check here please 2212");
                    System.out.println("Dashboard_fra.  check here please 4");
                    // The size check covers only this branch; the failure branch above calls
                    // get(1) without it.
                    if (ReloadRelative_Array.size() >= 2) {
                        // The view change is posted to the image's own view so that it runs on the
                        // UI thread, since the balance callback may arrive on another thread.
                        ReloadRelative_Array.get(1).getReloadImage().post(new Runnable() {
                            @Override
                            public void run() {
                                ReloadRelative_Array.get(1).getReloadImage().clearAnimation();
                                // On success the whole reload tile is hidden and flagged
                                // invisible, not just its animation stopped.
                                ReloadRelative_Array.get(1).getFullView().setVisibility(View.GONE);
                                ReloadRelative_Array.get(1).setVisibility(false);
                            }
                        });
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    @Override
    public void OnGetBalance_FAILLER(String error) {
        // A failed balance call still counts as finished, so one failing service does not block
        // the end of pull-to-refresh.
        parking_finished = true;
        System.out.println("Send , parking balance  FAiller");
        System.out.println("refresh ,parking balance OnGetBalance_FAILLER : " + error);
        refresh_Failure = true;
        System.out.println("refresh ,parking balance OnGetBalance_FAILLER v : " + Boolean.valueOf(parking_vehicles_finished));
        System.out.println("Parking Tickets value 15: " + parking_Tickets_finished);
        // This check also requires Fines_finish and parking_finished; parking_finished is always
        // true at this point because it is set on entry.
        if (cards == total_cards && Cards_finish && Fines_finish && nearest_Finish && Salik_Finish && License_finish && vehicle_finish && parking_finished && parking_vehicles_finished && parking_Tickets_finished) {

            Log.i("FinishPulltoRefresh", "OnGetBalance_FAILLER:");
            CashUtils.CheckAllNolCards(RTA.my_nols_cards);
            if (getActivity() != null) {
                ((Dashboard1) getActivity()).refreshing = false;
            }
            DismissRefreshLayout();
        }
        if (_allRefreshEntities != null) {
            if (_allRefreshEntities.size() > 0) {
                for (int i = 0; i < _allRefreshEntities.size(); i++) {
                    if (_allRefreshEntities.get(i).getSelected_service().equals(RTA_Services.PARKING_BALANCE)) {
                        _allRefreshEntities.get(i).setFinished(true);
                        _allRefreshEntities.get(i).setFailure_status(true);
                        _allRefreshEntities.get(i).setCurrent_status(1);
                    }
                }
            }
        }
        updateMeWithStatus("OnGetBalance_FAILLER", RTA_Services.PARKING_BALANCE, false);
        // This is set just before the check below, so in this callback the failure branch always
        // runs and the else branch that hides the tile is never reached.
        _failure_parking = true;
        if (parking_finished && parking_Tickets_finished) {
            if (_failure_parking) {
                try {
                    System.out.println("Dashboard_fra.  check here please ssw");
                    ReloadRelative_Array.get(1).getReloadImage().post(new Runnable() {
                        @Override
                        public void run() {
                            //Method to clear the animation
                            ReloadRelative_Array.get(1).getReloadImage().clearAnimation();
                        }
                    });

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                try {
                    System.out.println("Dashboard_fra.  check here please sffs");
                    ReloadRelative_Array.get(1).getReloadImage().post(new Runnable() {
                        @Override
                        public void run() {
                            ReloadRelative_Array.get(1).getReloadImage().clearAnimation();
                            ReloadRelative_Array.get(1).getFullView().setVisibility(View.GONE);
                            ReloadRelative_Array.get(1).setVisibility(false);
                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    private void CashThis_PlateArray(ArrayList<Plate_fines> plates_fines) {
        if (getActivity() != null) {
            CacheUtils.configureCache(getActivity());
            List<Plate_fines> myClassList = (List<Plate_fines>) CacheUtils.readObjectFile(
                    "cache_file_fines_by_plate", new TypeToken<List<Plate_fines>>() {
                    }.getType());
            // the cached list is not merged; start from an empty one
            myClassList = new ArrayList<Plate_fines>();
            if (myClassList == null) {
                System.out.println("fines ,  there is no data cashed here =-=-=-=-=-=-=-=-=-=-=- ");
                myClassList = new ArrayList<Plate_fines>();
            }
            ArrayList<Plate_fines> wantet_array = new ArrayList<Plate_fines>();
            if (myClassList.size() > 0) {
                // Plates are matched by plate number, ignoring case. When both lists hold a plate,
                // the entry with the higher total fines is kept, and the cached one wins a tie.
                for (int i = 0; i < plates_fines.size(); i++) {
                    for (int j = 0; j < myClassList.size(); j++) {
                        if (plates_fines.get(i).getPlateNo().toString().equalsIgnoreCase(myClassList.get(j).getPlateNo().toString())) {
                            if (plates_fines.get(i).getPlate_total_fines().intValue() > myClassList.get(j).getPlate_total_fines().intValue()) {
                                if (!wantet_array.contains(plates_fines.get(i))) {
                                    // The list is searched for a total-fines value rather than a
                                    // Plate_fines entry, so this test and the remove on the next
                                    // line only match if equals treats the two types alike.
                                    if (wantet_array.contains(myClassList.get(j).getPlate_total_fines())) {
                                        wantet_array.remove(myClassList.get(j).getPlate_total_fines());
                                        wantet_array.add(plates_fines.get(i));
                                    } else {
                                        wantet_array.remove(plates_fines.get(i));
                                        wantet_array.add(plates_fines.get(i));
                                    }
                                }
                            } else {
                                if (!wantet_array.contains(myClassList.get(j))) {
                                    wantet_array.remove(myClassList.get(j));
                                    wantet_array.add(myClassList.get(j));
                                }
                            }
                        } else {
                            if (!wantet_array.contains(plates_fines.get(i))) {
                                wantet_array.add(plates_fines.get(i));
                            }
                            if (!wantet_array.contains(myClassList.get(j))) {
                                wantet_array.add(myClassList.get(j));
                            }
                        }
                    }
                }
            } else if (myClassList.size() == 0) {
                wantet_array.clear();
                wantet_array.addAll(plates_fines);
            }
            ArrayList<Plate_fines> wanted_array_last = new ArrayList<>();
            // REMOVE DUPPLICATE PLATE
            for (int i = 0; i < wantet_array.size(); i++) {
                boolean found = false;
                for (int ii = 0; ii < wanted_array_last.size(); ii++) {
                    if (wanted_array_last.get(ii).getPlateNo().equals(wantet_array.get(i).getPlateNo())) {
                        found = true;
                    }
                }
                if (!found) {
                    wanted_array_last.add(wantet_array.get(i));
                }
            }
            // The list is written to cache only while the fragment is still attached, since
            // getActivity() returns null once it is detached.
            if (getActivity() != null) {
                CacheUtils.writeObjectFile("cache_file_fines_by_plate", wanted_array_last);
                CacheUtils.configureCache(getActivity());
            }
            // The watch gets the same de-duplicated list that is stored in the cache.
            WatchAPIConnector.init();
            WatchAPIConnector.sendFine(wanted_array_last);


            // RTA.edited stays false until the tiles have been rebuilt on the UI thread, then the
            // posted runnable sets it true.
            RTA.vehicle_Fines_found = true;
            RTA.edited = false;


            RTA.vehicle_Fines_list = wanted_array_last;
            if (RTA.getFra() != null) {
                if (RTA.getFra().tilesAdapter != null) {
                    // Tiles are refreshed only if the shared dashboard fragment has an adapter.
                    // getActivity() is read again here without a null check.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Log.d("MainDashboardFragment:", "tiles_Adapter run: 6");
                                updateTiles();
                                RTA.edited = true;
                                RTA.tiles_animation = false;
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    });
                }
            }
        }
    }

    private void cash_plates(ArrayList<Plate> plates) {
        System.out.println("ff , cash_plates");
        // Plates are cached only when the user is not logged in.
        if (!RTA.loggedin) {
            System.out.println("MainDashboardFragment.cash_plates plates : " + plates.size());
            System.out.println("track 3 ");
            if (getActivity() != null) {
                CacheUtils.configureCache(this.getActivity());
                List<Plate> myClassList = (List<Plate>) CacheUtils.readObjectFile("cache_file_plates_numbers", new TypeToken<List<Plate>>() {
                }.getType());
                if (myClassList == null) {
                    System.out.println("plate_cash , the array is null");
                    myClassList = new ArrayList<Plate>();
                }
                ArrayList<Plate> new_plates = new ArrayList<Plate>();
                for (int i = 0; i < plates.size(); i++) {
                    System.out.println("plate_cash , the plate is " + plates.get(i));
                    boolean founded = false;
                    for (int j = 0; j < myClassList.size(); j++) {
                        System.out.println("plate_cash , compare " + plates.get(i).getPlateNo() + " and  " + myClassList.get(j).getPlateNo());
                        // Plate numbers are compared with ==, which checks identity for objects
                        // and value only for primitives, so how duplicates are found depends on
                        // the type of getPlateNo().
                        if (myClassList.get(j).getPlateNo() == plates.get(i).getPlateNo()) {
                            System.out.println("plate_cash , the plate is " + plates.get(i) + "is founded");
                            founded = true;
                            break;
                        }
                    }
                    if (!founded) {
                        new_plates.add(plates.get(i));
                        System.out.println("plate_cash , the wanted plates  is " + new_plates.size());
                    }
                }
                System.out.println("plate_cash  , the final size of the wanted array " + new_plates.size());
                // New plates are appended after the cached ones, so the cache keeps earlier plates
                // in their original order.
                myClassList.addAll(new_plates);
                System.out.println("plate_cash  , the  cashed array is  " + myClassList.toString());
                CacheUtils.writeObjectFile("cache_file_plates_numbers", myClassList);
                CacheUtils.configureCache(this.getActivity());
            }
        }
    }

    @Override
    public void On_VersionSuccess(boolean status, String result) {
        // A false status means this app version is not accepted: the update screen opens and the
        // dashboard activity finishes.
        if (!status) {
            if (getActivity() != null) {
                startActivity(new Intent(getActivity(), updateSceen.class));
                getActivity().finish();
            }
        }
    }

    @Override
    public void On_VersionFaillure(String error) {
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    /**
     * The context argument is not used. Density comes from the app-wide context, and when that is
     * null the dp value is returned as is, scale 1.
     */
    public float pxFromDp(final Context context, final float dp) {
        if (RTA.getContext() != null) {
            return dp * RTA.getContext().getResources().getDisplayMetrics().density;
        } else {
            return dp;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("MainDashboardFragment:", "onActivityResult: " + requestCode + "  " + resultCode);
        // Request 182 returns a choice in the "ok" extra. "link" opens Login_IAM for result 777,
        // "register" opens registration, and "exit" hides the shadow overlay.
        if (requestCode == 182) {
            if (data != null) {
                // getStringExtra returns null when "ok" is missing, and this call would then
                // throw, so the resultCode fallback below is only reached when "ok" holds some
                // other value.
                if (data.getStringExtra("ok").equalsIgnoreCase("link")) {
                    System.out.println("id , data to be linked ...");
                    Intent i = new Intent(getActivity(), Login_IAM.class);
                    System.out.println("Tablet Or mobile here Handle success 1");
                    startActivityForResult(i, LOGIN_REQUEST);
                    System.out.println("here inside : 4");
                    getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.defff);
                } else if (data.getStringExtra("ok").equalsIgnoreCase("register")) {
                    System.out.println("id , data to be for register ...");
                    Intent intent = new Intent(getActivity(), RegistrationActivity.class);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.right_in, R.anim.defff);
                } else if (data.getStringExtra("ok").equalsIgnoreCase("exit")) {
                    System.out.println("login ,scenario exit ");
                    main_shadow.setVisibility(View.GONE);
                } else if (resultCode == 0) {
                    System.out.println("login ,scenario exit ");
                    main_shadow.setVisibility(View.GONE);
                }
            }
        } else if (requestCode == 99) {
            main_shadow.setVisibility(View.GONE);
        } else if (requestCode == LOGIN_REQUEST && resultCode == android.app.Activity.RESULT_OK && getActivity() != null) {
            // Signed in: the dashboard is made again, as after a registration, and greets the user (onCreateView sets
            // the greeting from the saved profile).
            startActivity(new Intent(getActivity(), Dashboard1.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        }

    }

    /**
     * Builds the dashboard tiles and their services, resolves the tiles order,
     * and attaches the tiles list view with its adapter and drag-and-drop touch helper.
     */
    private void initTilesListView() {
        // A new list replaces the static field on every call. An adapter created earlier keeps its
        // reference to the list it was given.
        tiles = new ArrayList<>();
        // The saved order is read before the tiles are built. It is only applied to RTA.tilesOrder
        // at the branch further down.
        ArrayList<Integer> tilesObject = CashUtils.getTilesOrder2();
        //salik
        salikTile = new Tile();
        salikTile.setTileId(TileId.SALIK);
        salikTile.setTitle(getString(R.string.salik_small));
        salikTile.setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_salik));
        salikTile.setIconWidth(39);
        salikTile.setIconHeight(35);
        salikTile.setColor("#ee0000");


        // Service order in this list is the order shown on the tile. Balance check comes before
        // top-up.
        ArrayList<Services> salikTile_services = new ArrayList<>();
        Services salikTile_service2 = new Services(R.string.check_salik_balance, TilesTypes.SALIK, ServicesTypes.CHECK_SALIK_BALANCE);
        Services salikTile_service1 = new Services(R.string.salik_topup, TilesTypes.SALIK, ServicesTypes.TOP_UP_SALIK);
        salikTile_services.add(salikTile_service2);
        salikTile_services.add(salikTile_service1);


        salikTile.setServices(salikTile_services);

        //parking
        parkingTile = new Tile();
        parkingTile.setTileId(TileId.PARKING);
        parkingTile.setTitle(getString(R.string.parking_small));
        parkingTile.setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_parking));
        parkingTile.setIconWidth(37);
        parkingTile.setIconHeight(43);
        parkingTile.setColor("#ee0000");


        // The five parking services are always present, whatever the login state.
        ArrayList<Services> parkingTile_services = new ArrayList<>();
        Services parkingTile_service1 = new Services(R.string.click_and_park, TilesTypes.PARKING, ServicesTypes.CLICK_AND_PARK);
        Services parkingTile_service2 = new Services(R.string.remember_location, TilesTypes.PARKING, ServicesTypes.REMEMBER_MY_LOCATION);
        Services parkingTile_service3 = new Services(R.string.top_parking_location, TilesTypes.PARKING, ServicesTypes.TOP_UP_PARKING_ACCOUNT);
        Services parkingTile_service4 = new Services(R.string.find_parking, TilesTypes.PARKING, ServicesTypes.FIND_PRKING);
        Services parkingTile_service5 = new Services(R.string.apply_renew, TilesTypes.PARKING, ServicesTypes.APPLAY_FOR_SEASONAL_PARKING_PERMIT);

        parkingTile_services.add(parkingTile_service1);
        parkingTile_services.add(parkingTile_service2);
        parkingTile_services.add(parkingTile_service3);
        parkingTile_services.add(parkingTile_service4);
        parkingTile_services.add(parkingTile_service5);


        parkingTile.setServices(parkingTile_services);

        //Driver and Licensing
        driverLicensingTile = new Tile();
        driverLicensingTile.setTileId(TileId.DRIVER);
        driverLicensingTile.setTitle(getString(R.string.driving_two_lines));
        driverLicensingTile.setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_driver_licensing));
        driverLicensingTile.setIconWidth(32);
        driverLicensingTile.setIconHeight(42);
        driverLicensingTile.setColor("#ee0000");


        ArrayList<Services> driverLicensingTile_services = new ArrayList<>();
        Services driverLicensingTile_services0 = new Services(R.string.your_green_point, TilesTypes.DRIVER_AND_LICENSING, ServicesTypes.YOUR_GREEN_POINTS);

        Services driverLicensingTile_services1 = new Services(R.string.theory_large, TilesTypes.DRIVER_AND_LICENSING, ServicesTypes.PRACTICE_THEORY_TEST);
        Services driverLicensingTile_services2 = new Services(R.string.renew_driver_large, TilesTypes.DRIVER_AND_LICENSING, ServicesTypes.RENEW_DRIVERS_LICENSE);
        Services driverLicensingTile_services3 = new Services(R.string.driving_replace, TilesTypes.DRIVER_AND_LICENSING, ServicesTypes.REPLACE_DRIVERS_LICENSE);

        // Green points is offered only to logged-in users. When present it is the first service of
        // the Driver and Licensing tile.
        if (RTA.loggedin) {
            driverLicensingTile_services.add(driverLicensingTile_services0);
        }
        driverLicensingTile_services.add(driverLicensingTile_services1);
        driverLicensingTile_services.add(driverLicensingTile_services2);
        driverLicensingTile_services.add(driverLicensingTile_services3);

        driverLicensingTile.setServices(driverLicensingTile_services);

        //Vehicles and Fines
        vehiclesFinesTile = new Tile();
        vehiclesFinesTile.setTileId(TileId.VEHICLES);
        vehiclesFinesTile.setTitle(getString(R.string.vehicles_fines_two_line));
        vehiclesFinesTile.setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_vehicles_fines));
        vehiclesFinesTile.setIconWidth(42);
        vehiclesFinesTile.setIconHeight(31);
        vehiclesFinesTile.setColor("#ee0000");


        ArrayList<Services> vehiclesFinesTile_services = new ArrayList<>();
        Services vehiclesFinesTile_services0 = new Services(R.string.your_green_point, TilesTypes.VEHICLES_AND_FINES, ServicesTypes.YOUR_GREEN_POINTS);
        Services vehiclesFinesTile_services1 = new Services(R.string.vehicle_view_fines, TilesTypes.VEHICLES_AND_FINES, ServicesTypes.VIEW_FINES_AND_PAY);
        Services vehiclesFinesTile_services2 = new Services(R.string.vehicle_get_new_logo, TilesTypes.VEHICLES_AND_FINES, ServicesTypes.GET_NEW_DUBAI_LOGO_PLATE_NUMBER);
        Services vehiclesFinesTile_services3 = new Services(R.string.vehicale_renew_sentenc, TilesTypes.VEHICLES_AND_FINES, ServicesTypes.RENEW_VEHICLE_REGISTRATION);
        Services vehiclesFinesTile_services4 = new Services(R.string.vehicle_replace_vehicle_card, TilesTypes.VEHICLES_AND_FINES, ServicesTypes.REPLACE_VEHICLE_REGISTRATION_CARD);
        Services vehiclesFinesTile_services5 = new Services(R.string.vehicle_buy, TilesTypes.VEHICLES_AND_FINES, ServicesTypes.BUY_DISTINGUISHED_PLATE_NUMBER);


        // As with the driver tile, logged-in users get Green points as the first vehicles service.
        // Guests see five services instead of six.
        if (RTA.loggedin) {
            vehiclesFinesTile_services.add(vehiclesFinesTile_services0);
        }
        vehiclesFinesTile_services.add(vehiclesFinesTile_services1);
        vehiclesFinesTile_services.add(vehiclesFinesTile_services2);
        vehiclesFinesTile_services.add(vehiclesFinesTile_services3);
        vehiclesFinesTile_services.add(vehiclesFinesTile_services4);
        vehiclesFinesTile_services.add(vehiclesFinesTile_services5);


        vehiclesFinesTile.setServices(vehiclesFinesTile_services);


        //public transport
        publicTransportTile = new Tile();
        publicTransportTile.setTileId(TileId.PUBLIC_TRANSPORT);
        publicTransportTile.setTitle(getString(R.string.public_transport_two_line));
        publicTransportTile.setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_public_transport));
        publicTransportTile.setIconWidth(31);
        publicTransportTile.setIconHeight(34);
        publicTransportTile.setColor("#171c8f");

        ArrayList<Services> publicTransport_services = new ArrayList<>();
        Services publicTransport_services1 = new Services(R.string.check_nol, TilesTypes.PUBLIC_TRANSPORT, ServicesTypes.CHECK_YOUR_NOL_BALANCE);
        Services publicTransport_services2 = new Services(R.string.top_up_card, TilesTypes.PUBLIC_TRANSPORT, ServicesTypes.TOP_UP_NOL_CARD);

        Services publicTransport_services3;
        // This slot always holds one service, so the public transport tile has six services in
        // both states. Logged-in users get their Green points here, and guests get the calculator.
        if (RTA.loggedin) {
            publicTransport_services3 = new Services(R.string.your_green_point, TilesTypes.PUBLIC_TRANSPORT, ServicesTypes.YOUR_GREEN_POINTS);
        } else {
            publicTransport_services3 = new Services(R.string.green_calc, TilesTypes.PUBLIC_TRANSPORT, ServicesTypes.GREEN_POINTS_CALCULATOR);
        }

        Services publicTransport_services4 = new Services(R.string.past_trans, TilesTypes.PUBLIC_TRANSPORT, ServicesTypes.VIEW_PAST_TRANSACTIONS_ANDTRIPS);
        Services publicTransport_services5 = new Services(R.string.person_nol, TilesTypes.PUBLIC_TRANSPORT, ServicesTypes.PERSONALISE_NOL_CARD);
        Services publicTransport_services6 = new Services(R.string.wojhati_large, TilesTypes.PUBLIC_TRANSPORT, ServicesTypes.WOJHAT_JOURNEY_PLANNER);

        publicTransport_services.add(publicTransport_services1);
        publicTransport_services.add(publicTransport_services2);
        publicTransport_services.add(publicTransport_services3);
        publicTransport_services.add(publicTransport_services4);
        publicTransport_services.add(publicTransport_services5);
        publicTransport_services.add(publicTransport_services6);


        publicTransportTile.setServices(publicTransport_services);


        //taxi
        taxiTile = new Tile();
        taxiTile.setTileId(TileId.TAXI);
        taxiTile.setTitle(getString(R.string.taxi_small_trim));

        taxiTile.setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_taxi));
        taxiTile.setIconWidth(44);
        taxiTile.setIconHeight(44);
        taxiTile.setColor("#171c8f");

        ArrayList<Services> text_services = new ArrayList<>();
        // Logged-in users get booking plus past bookings. Guests get a single call-to-book entry
        // that uses the same CALL_TO_BOOK_A_TAXI type but a different label.
        if (RTA.loggedin) {
            Services text_services1 = new Services(R.string.book_taxi, TilesTypes.TAXI, ServicesTypes.CALL_TO_BOOK_A_TAXI);
            Services text_services2 = new Services(R.string.view_past_booking, TilesTypes.TAXI, ServicesTypes.VIEW_PAST_BOOKING);
            text_services.add(text_services1);
            text_services.add(text_services2);
        } else {
            Services text_services1 = new Services(R.string.call_to_book, TilesTypes.TAXI, ServicesTypes.CALL_TO_BOOK_A_TAXI);
            text_services.add(text_services1);
        }

        taxiTile.setServices(text_services);

        // A saved order is used only if it is non-null and has at least one entry. A null or empty
        // result falls back to the fixed default order of Salik, Parking, Driver, Vehicles, Public
        // transport, Taxi.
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
        Log.d("MainDashboardFragment:", "tiles_Adapter initTilesListView:");
        // The adapter is built at most once per fragment instance. Later calls rebuild the Tile
        // objects and the order, but they do not reattach or refill the list.
        if (tilesAdapter == null && tilesListView != null) {
            ActivityManager am = (ActivityManager) getActivity().getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(Integer.MAX_VALUE);
            // The adapter is only created when the top activity of the first running task is
            // Dashboard1. Otherwise the list is left without an adapter and only the touch helper
            // below is attached.
            if ("com.cysaria.rtadubai.MainDashboard.Dashboard1".equalsIgnoreCase(taskInfo.get(0).topActivity.getClassName().toString())) {

                // The adapter receives the static tiles list while it is still empty. The delayed
                // runnable fills it later.
                tilesAdapter = new TilesAdapter(getContext(), tiles, this);

                RecyclerView.LayoutManager mLayoutManager;
                // Tablets show the tiles in a two-column grid. Phones show them in a single
                // vertical list.
                if (RTA.isTablet()) {
                    mLayoutManager = new CustomGridLayoutManager(getContext(), 2);
                } else {
                    mLayoutManager = new CustomLinearLayoutManager(getContext());
                }

                tilesListView.setLayoutManager(mLayoutManager);
                tilesListView.setItemAnimator(new OvershootInRightAnimator());
                // The 600 ms add duration applies to each notifyItemInserted call made by the
                // delayed fill.
                tilesListView.getItemAnimator().setAddDuration(600);// add animation duration
                tilesListView.setAdapter(tilesAdapter);
                System.out.println("onGlobalLayout" + " 1 here to set adapter ");
                // The scroll view is brought back to the top before the tiles animate in.
                scrollView.smoothScrollTo(0,0);
                // firstCall is set to false only on the branch where the adapter was actually
                // attached.
                firstCall = false;
                Log.d("MainDashboardFragment:", "onGlobalLayout: ");
                Handler h = new Handler();
                // The tiles are filled 1700 ms after the adapter is set, starting from an empty
                // list. Each tile is announced with notifyItemInserted, so it slides in with the
                // overshoot animation instead of appearing all at once.
                h.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // Clearing first keeps the list from holding duplicates if this runnable
                        // runs again, and lets the loop index i match each new tile's adapter
                        // position. Tiles that a refresh's updateTiles already showed are taken
                        // out of the adapter as they leave the list. The list filled is the one
                        // this adapter shows: another dashboard's fragment (ResetPassword_Activity
                        // is a Dashboard1) may have put a new list in the static field since.
                        tiles = tilesAdapter.getTiles();
                        if(tiles != null) {
                        tilesAdapter.notifyItemRangeRemoved(0, tiles.size());
                        tiles.clear();
                        }
                        // Ids in RTA.tilesOrder that match none of the six tiles add nothing. The
                        // saved order therefore decides both which tiles show and in what
                        // sequence.
                        for (int i = 0; i < RTA.tilesOrder.size(); i++) {
                            if (RTA.tilesOrder.get(i) == TileId.SALIK) {
                                tiles.add(salikTile);
                                tilesAdapter.notifyItemInserted(i);
                            } else if (RTA.tilesOrder.get(i) == TileId.PARKING) {
                                tiles.add(parkingTile);
                                tilesAdapter.notifyItemInserted(i);
                            } else if (RTA.tilesOrder.get(i) == TileId.DRIVER) {
                                tiles.add(driverLicensingTile);
                                tilesAdapter.notifyItemInserted(i);
                            } else if (RTA.tilesOrder.get(i) == TileId.VEHICLES) {
                                tiles.add(vehiclesFinesTile);
                                tilesAdapter.notifyItemInserted(i);
                            } else if (RTA.tilesOrder.get(i) == TileId.PUBLIC_TRANSPORT) {
                                tiles.add(publicTransportTile);
                                tilesAdapter.notifyItemInserted(i);
                            } else if (RTA.tilesOrder.get(i) == TileId.TAXI) {
                                tiles.add(taxiTile);
                                tilesAdapter.notifyItemInserted(i);
                            }
                        }
                    }
                }, 1700);

            } else {
                System.out.println("onGlobalLayout" + " 1 no need ");

            }

        }

        // Nested scrolling is turned off so the RecyclerView scrolls together with the surrounding
        // InteractiveScrollView rather than on its own.
        tilesListView.setNestedScrollingEnabled(false);
        // Drag-and-drop reordering is reported back to this fragment through CallbackItemTouch. A
        // new ItemTouchHelper is attached on every call.
        ItemTouchHelper.Callback callback = new MyItemTouchHelperCallback(this);
        ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(tilesListView);
    }

    @Override
    public void onClick(View v) {
        if (v == policeAmbulanceContainer) {
            PopupsUtils.showAlertDialog(getContext(), getString(R.string.police_num), getString(R.string.call), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    Intent callIntent = new Intent(Intent.ACTION_DIAL);
                    // Each call tile shows a confirmation dialog first. Only the positive button
                    // opens the dialler (ACTION_DIAL, no permission needed) with that service's
                    // number.
                    callIntent.setData(Uri.parse("tel:" + "999"));
                    startActivity(callIntent);
                }
            }, getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    PopupsUtils.hideAlertDialog();
                }
            });
        } else if (v == fireDepartmentContainer) {
            PopupsUtils.showAlertDialog(getContext(), getString(R.string.fire_num), getString(R.string.call), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    Intent callIntent = new Intent(Intent.ACTION_DIAL);
                    callIntent.setData(Uri.parse("tel:" + "997"));
                    startActivity(callIntent);
                }
            }, getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    PopupsUtils.hideAlertDialog();
                }
            });
        } else if (v == rtaContainer) {
            PopupsUtils.showAlertDialog(getContext(), getString(R.string.rta_num), getString(R.string.call_me), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    Intent callIntent = new Intent(Intent.ACTION_DIAL);
                    callIntent.setData(Uri.parse("tel:" + "8009090"));
                    startActivity(callIntent);
                }
            }, getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    PopupsUtils.hideAlertDialog();
                }
            });
        } else if (v == roadServicesContainer) {
            PopupsUtils.showAlertDialog(getContext(), getString(R.string.road_num), getString(R.string.call), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    Intent callIntent = new Intent(Intent.ACTION_DIAL);
                    callIntent.setData(Uri.parse("tel:" + "8004430"));
                    startActivity(callIntent);
                }
            }, getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    PopupsUtils.hideAlertDialog();
                }
            });
        } else if (v == greenpointsContainer || v == greenpoints_loggedin_container) {
            // A non-empty "userName_en" counts as logged in here, not RTA.loggedin. With a name
            // the user sees their own green points, and without one the calculator opens. Both set
            // the same RTA fields before the activity starts.
            if (!preferences.getString("userName_en", "").equalsIgnoreCase("")) {
                //make green
                RTA.View_green_by = "Dashboard";
                Intent i = new Intent(getActivity(), green_points_view.class);
                RTA.green_calc_wanted = "main";
                i.putExtra("main", true);
                startActivity(i);
                getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.defff);

            } else {
                // make calc
                RTA.View_green_by = "Dashboard";
                RTA.green_calc_wanted = "main";
                Intent i = new Intent(getActivity(), green_point_calc.class);
                i.putExtra("main", true);
                startActivity(i);
                getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.defff);
            }
        } else if (v == mstoreContainer || v == mstoreLoggedinContainer) {
            if (RTA.loggedin) {
                SharedPreferences sh = PreferenceManager.getDefaultSharedPreferences(getActivity());
                // "u" is the default here, so a missing key prints the same as an unknown traffic
                // file number.
                System.out.println("the user id  : " + (sh.getString("trafficNo", "u")));
                // When "trafficNo" is missing, the state is the same as the stored value "u":
                // nothing is known yet, so the number is fetched from the server below.
                if (sh.contains("trafficNo")) {
                    // this is the traffic number
                    String TrafficFile = sh.getString("trafficNo", "u");
                    if (TrafficFile.equalsIgnoreCase("u")) {
                        RTA.TFN_found = "u";
                    } else if (TrafficFile.equalsIgnoreCase("n")) {
                        RTA.TFN_found = "n";
                    } else {
                        RTA.TFN_found = TrafficFile;
                    }

                } else {
                    RTA.TFN_found = "u";
                }


                // TFN_found holds either the one-letter marker "u" or "n", or a real traffic file
                // number. Any value longer than one character is taken as a real number, so this
                // check must come before the "n" and "u" checks.
                if (RTA.TFN_found.length() > 1) {
                    // user have a traffic file number
                    System.out.println("the traffic file number : " + RTA.TFN_found);
                    Intent i = new Intent(getActivity(), mStore.class);
                    i.putExtra("main", true);
                    getActivity().startActivity(i);
                    getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.defff);
                } else if (RTA.TFN_found.equalsIgnoreCase("n")) {
                    // user have no traffic file number

                    Intent intent1 = new Intent(getActivity(), ComingSoon.class);
                    intent1.putExtra("link", "10");
                    // Request code 44 marks the no-traffic-file popup. Request code 15 below marks
                    // the login prompt from the mStore tile, and 99 marks the login prompt from
                    // the feedback tile. The result handling can tell these apart only while the
                    // codes stay different.
                    startActivityForResult(intent1, 44);
                    getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.defff);
                    // DashboardShadow1 starts as null and nothing shown here assigns it. This
                    // call, and the one in the login branch, throw if it was never set.
                    DashboardShadow1.onMenuChange(true);
                } else if (RTA.TFN_found.equalsIgnoreCase("u")) {
                    // we have no data about anythng
                    try {
                        System.out.println("ttt , here to send new request .......");
                        // When the traffic file number is unknown, a request is sent through the
                        // activity's profile_finesModel1 and the progress dialog is shown. If
                        // getTFN or show throws, the error is only printed, so the tap then does
                        // nothing that the user can see.
                        Dashboard1.profile_finesModel1.getTFN(sh.getString("user_id", ""));
                        progressDialog.show();

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            } else {
                // show login screen
                System.out.println("you are in pop up . . . ");
                Intent intent1 = new Intent(getActivity(), NotExpired.class);
                intent1.putExtra("isForLogin", true);
                intent1.putExtra("title", getResources().getString(R.string.login_required));
                intent1.putExtra("msg", getResources().getString(R.string.please_login));
                startActivityForResult(intent1, 15);
                getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.defff);
                DashboardShadow1.onMenuChange(true);
            }

        } else if (v == rtaNavigatorContainer) {
            Intent intent = new Intent(getActivity(), Navigator.class);
            intent.putExtra("main", true);
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.defff);
        } else if (v == innovationCornerContainer) {
            Intent intent = new Intent(getActivity(), Kit_corner.class);
            intent.putExtra("main", true);
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.defff);

        } else if (v == alharesContainer) {
            Intent i = new Intent(getActivity(), HaresPortrait.class);
            startActivity(i);
            getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.defff);
        } else if (v == madinatiContainer) {
            Intent i = new Intent(getActivity(), MadinatiPortrait.class);
            startActivity(i);
            getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.defff);
        } else if (v == feedbackSuggestionsContainer) {
            if (RTA.loggedin) {
                Intent intent = new Intent(getActivity(), Feedback.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.defff);
            } else {
                // Only the feedback login path turns on main_shadow directly. The mStore login
                // path uses DashboardShadow1 instead.
                main_shadow.setVisibility(View.VISIBLE);

                Intent intent = new Intent(getActivity(), NotExpired.class);
                intent.putExtra("isForLogin", true);
                intent.putExtra("title", getResources().getString(R.string.login_required));
                intent.putExtra("msg", getResources().getString(R.string.please_login));
                startActivityForResult(intent, 99);
                getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.defff);
            }
        } else if (v == more_txt) {
            Intent intent = new Intent(getActivity().getApplicationContext(), All_RTA_Apps.class);
            intent.putExtra("main", true);
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.defff);
        }
    }

    // copies the failure flag of the given tile onto the matching tile in the list
    void updateTilesListForFailure(Tile t) {
        Log.d("MainDashboardFragment:", "updateTilesListForFailure: " + t.getTitle());
        for (int i = 0; i < tiles.size(); i++) {
            if (tiles.get(i).getTileId() == t.getTileId()) {
                Log.d("MainDashboardFragment:", "updateTilesListForFailure:inside for: " + t.getTitle());
                tiles.get(i).setFailure(t.isFailure());
                Log.d("MainDashboardFragment:", "updateTilesListForFailure: " + tiles.get(i).isFailure());
                break;
            }
        }

        // The tiles are redrawn even when nothing in the list changed.
        updateTiles();

    }

    @Override
    public void onResume() {
        Log.d("MainDashboardFragment:", "onResume: ");
        System.out.println("MainDashboardFragment.onResume , Notification should update here ...");
        // super.onResume() sits inside the try. An exception from the footer setup is printed and
        // does not stop the notification refresh below.
        try {
            super.onResume();
            // The footer is only wired while this page is the visible one. English, Russian and
            // Hindi locales attach it to rootView with index 1. Every other locale attaches it to
            // scrollView with index 6. The cast assumes the host activity is Dashboard1.
            if (thisVisible) {
                if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
                    FooterController.newInstance(getActivity(), getActivity().findViewById(R.id.drawer_layout), ((Dashboard1) getActivity()).dash_pager_adapter, 1).SetUpView_pager_dashbaord(rootView);
                } else {
                    FooterController.newInstance(getActivity(), getActivity().findViewById(R.id.drawer_layout), ((Dashboard1) getActivity()).dash_pager_adapter, 6).SetUpView_pager_dashbaord(scrollView);
                }

            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // The notification refresh has its own try, so a failure there does not stop the rest of
        // onResume.
        try {
            GetLastNotification();


        } catch (Exception ex) {
            ex.printStackTrace();

        }

        if (getActivity() != null) {
            ActivityManager activityManager = (ActivityManager) getActivity().getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
            // getRunningTasks is asked for every task, and only the first entry, the foreground
            // task, is read. This throws if the list comes back empty.
            List<ActivityManager.RunningTaskInfo> taskInfo = activityManager.getRunningTasks(Integer.MAX_VALUE);
            String runningActivity = taskInfo.get(0).topActivity.getClassName();
            if ("com.cysaria.rtadubai.MainDashboard.Dashboard1".equalsIgnoreCase(runningActivity)) {

            }
        } else {
            Log.d("MainDashboardFragment:", "onGlobalLayout: no need");
        }


    }

    /**
     * This overload passes false to updateTiles(boolean).
     */
    public void updateTiles() {
        updateTiles(false);

    }


    /**
     * Rebuilds or refreshes the dashboard tiles from RTA.tilesOrder, choosing a two-column grid on
     * tablets and a single column otherwise. It does nothing while the fragment is not attached to
     * an activity.
     */
    public void updateTiles(final boolean flagComeFromKit) {

        Log.d("MainDashboardFragment:", "updateTiles flag is: "+flagComeFromKit);
        if(getActivity()!=null) {
            Log.d("MainDashboardFragment:", "getActivity() != null");
            ActivityManager am = (ActivityManager) getActivity().getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
            // Index 0 of this list is read below as the activity currently in front, so the top
            // activity's class name decides whether tiles are refreshed.
            List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(Integer.MAX_VALUE);

            // Rebuilding the tiles only runs when the call comes from the kit screen or when the
            // dashboard activity is at the top of the current task. Otherwise the adapter is left
            // as it is until a later call.
            if (flagComeFromKit || "com.cysaria.rtadubai.MainDashboard.Dashboard1".equalsIgnoreCase(taskInfo.get(0).topActivity.getClassName().toString())) {
                Log.d("MainDashboardFragment:", "com.cysaria.rtadubai.MainDashboard.Dashboard1");
                // The rebuild touches the RecyclerView and its adapter, so it is posted to the UI
                // thread. Callers may reach this method from other threads.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        System.out.println("MainDashboardFragment.updateTiles, NotifyDatasetChanged ....");

                        if (tiles != null && tilesAdapter != null) {
                            Log.i("updateTiles", "tiles != null && tilesAdapter!=null " + tiles.size());

                            // An empty shared list, or one holding more than the six known tiles,
                            // is rebuilt from RTA.tilesOrder. A list of one to six entries is
                            // passed to the adapter unchanged, keeping whatever order it already
                            // has.
                            if (tiles.size() == 0) {
                                Log.i("updateTiles", "" + tiles.size());
                                tiles = new ArrayList<>();
                                // Each TileId in RTA.tilesOrder maps to one of the six tile
                                // fields. An id matching none of them adds nothing, so an order of
                                // four ids yields four tiles.
                                for (int i = 0; i < RTA.tilesOrder.size(); i++) {
                                    if (RTA.tilesOrder.get(i) == TileId.SALIK) {
                                        tiles.add(salikTile);
                                    } else if (RTA.tilesOrder.get(i) == TileId.PARKING) {
                                        tiles.add(parkingTile);
                                    } else if (RTA.tilesOrder.get(i) == TileId.DRIVER) {
                                        tiles.add(driverLicensingTile);
                                    } else if (RTA.tilesOrder.get(i) == TileId.VEHICLES) {
                                        tiles.add(vehiclesFinesTile);
                                    } else if (RTA.tilesOrder.get(i) == TileId.PUBLIC_TRANSPORT) {
                                        tiles.add(publicTransportTile);
                                    } else if (RTA.tilesOrder.get(i) == TileId.TAXI) {
                                        tiles.add(taxiTile);
                                    }
                                }
                                Log.i("updateTiles", "now: " + tiles.size());
                            } else if (tiles.size() > 6) {
                                Log.i("updateTiles", "" + tiles.size());
                                tiles = new ArrayList<>();
                                for (int i = 0; i < RTA.tilesOrder.size(); i++) {
                                    if (RTA.tilesOrder.get(i) == TileId.SALIK) {
                                        tiles.add(salikTile);
                                    } else if (RTA.tilesOrder.get(i) == TileId.PARKING) {
                                        tiles.add(parkingTile);
                                    } else if (RTA.tilesOrder.get(i) == TileId.DRIVER) {
                                        tiles.add(driverLicensingTile);
                                    } else if (RTA.tilesOrder.get(i) == TileId.VEHICLES) {
                                        tiles.add(vehiclesFinesTile);
                                    } else if (RTA.tilesOrder.get(i) == TileId.PUBLIC_TRANSPORT) {
                                        tiles.add(publicTransportTile);
                                    } else if (RTA.tilesOrder.get(i) == TileId.TAXI) {
                                        tiles.add(taxiTile);
                                    }
                                }
                            }


                            RecyclerView.LayoutManager mLayoutManager;
                            // The layout manager is created and set again on every refresh, so a
                            // change in RTA.isTablet() takes effect on the next update.
                            if (RTA.isTablet()) {
                                mLayoutManager = new CustomGridLayoutManager(getContext(), 2);
                            } else {
                                mLayoutManager = new CustomLinearLayoutManager(getContext());
                            }
                            tilesListView.setLayoutManager(mLayoutManager);
                            // The adapter is handed the current list reference, which may be the
                            // new list built just above.
                            tilesAdapter.notifyData(tiles);
                        } else {
                            Log.i("updateTiles", "tiles == null || tilesAdapter==null");
                            // Reached when either the list or the adapter is missing. The list is
                            // always rebuilt here, even if it already held entries.
                            tiles = new ArrayList<>();
                            for (int i = 0; i < RTA.tilesOrder.size(); i++) {
                                if (RTA.tilesOrder.get(i) == TileId.SALIK) {
                                    tiles.add(salikTile);
                                } else if (RTA.tilesOrder.get(i) == TileId.PARKING) {
                                    tiles.add(parkingTile);
                                } else if (RTA.tilesOrder.get(i) == TileId.DRIVER) {
                                    tiles.add(driverLicensingTile);
                                } else if (RTA.tilesOrder.get(i) == TileId.VEHICLES) {
                                    tiles.add(vehiclesFinesTile);
                                } else if (RTA.tilesOrder.get(i) == TileId.PUBLIC_TRANSPORT) {
                                    tiles.add(publicTransportTile);
                                } else if (RTA.tilesOrder.get(i) == TileId.TAXI) {
                                    tiles.add(taxiTile);
                                }
                            }
                            RecyclerView.LayoutManager mLayoutManager;
                            if (RTA.isTablet()) {
                                mLayoutManager = new CustomGridLayoutManager(getContext(), 2);
                            } else {
                                mLayoutManager = new CustomLinearLayoutManager(getContext());
                            }
                            tilesListView.setLayoutManager(mLayoutManager);
                            // The first time through, an adapter is created and attached. This
                            // fragment is passed in as the item-touch callback.
                            if (tilesAdapter == null) {
                                Log.i("updateTiles", "tilesAdapter!=null");

                                tilesAdapter = new TilesAdapter(getContext(), tiles, MainDashboardFragment.this);
                                tilesListView.setAdapter(tilesAdapter);
                            } else {
                                Log.i("updateTiles", "tilesAdapter==null");

                                tilesAdapter.notifyData(tiles);
                            }
                        }
                        System.out.println("onGlobalLayout 2 , here to set the adadpter ");


                    }
                });

            } else {
                System.out.println("onGlobalLayout 2 , no need it's not dashboard1");
                Log.d("MainDashboardFragment:", "class name: " + taskInfo.get(0).topActivity.getClassName().toString());
            }
        } else {
            Log.d("MainDashboardFragment:", "getActivity() == null");
            System.out.println("onGlobalLayout 2 , no need ");
        }
    }



    /**
     * Loads the innovation corner posts. It hides the content and error views and shows the loader
     * until the request answers. Without an attached activity, nothing happens.
     */
    private void getInnovationCorner() {
        if (getActivity() != null) {
            innovation_corner_linear_layout.setVisibility(View.GONE);
            innovation_service_not_working.setVisibility(View.GONE);
            reload_view.setVisibility(View.VISIBLE);
            loaderRel.setVisibility(View.VISIBLE);

            // A new model is built on each call, including retries. This local shadows the
            // kitModel field, which stays unchanged.
            final KitModel kitModel = new KitModel(getActivity());
            kitModel.setViewDelegate(new ViewDelegate() {


                @Override
                public void onSuccess() throws JSONException {
                    // The fragment may have been detached, or its views not yet bound, by the time
                    // the response arrives. If so, nothing is touched.
                    if (getActivity() != null && reload_view != null && innovation_service_not_working != null && innovation_corner_linear_layout != null) {

                        final List<KitItem> kit = kitModel.getPostsList();
                        // The dashboard shows exactly two posts. With fewer than two, the views
                        // stay hidden and the loader stays visible.
                        if (kit != null && kit.size() >= 2) {
                            // The fetched posts are kept in the shared RTA.list_blogs so other
                            // screens can read them.
                            RTA.list_blogs = kit;
                            System.out.println("MainDashboardFragment.onSuccess , the kit corner ... success "+" " + kit.get(0).getVideo_url() +","+kit.get(1).getVideo_url());
                            reload_view.setVisibility(View.GONE);
                            loaderRel.setVisibility(View.GONE);
                            innovation_service_not_working.setVisibility(View.GONE);
                            innovation_corner_linear_layout.setVisibility(View.VISIBLE);

                            // set first container attributes
                            try {
                                // The image field holds a JSON array of URLs, and only the first
                                // URL is loaded. A parse failure is caught and skips the title as
                                // well.
                                JSONArray image_array = new JSONArray(kit.get(0).getImage());
                                if (image_array.length() > 0) {
                                    Glide.with(MainDashboardFragment.this.getActivity()).load(image_array.getString(0)).placeholder(R.drawable.kit_default_img).into(innovation_corner_image_first);
                                }
                                innovation_corner_text_view_first.setText(kit.get(0).getTitle());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // set second container attributes
                            try {
                                // The second post's image and title are set the same way as the
                                // first. A JSON failure leaves that container with its previous
                                // contents.
                                JSONArray imag_array = new JSONArray(kit.get(1).getImage());
                                Glide.with(MainDashboardFragment.this.getActivity()).load(imag_array.getString(0)).placeholder(R.drawable.kit_default_img).into(innovation_corner_image_second);
                                innovation_corner_text_view_second.setText(kit.get(1).getTitle());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            // Clears any retry listener left from an earlier failure, so the error
                            // view no longer reloads once posts have loaded.
                            innovation_service_not_working.setOnClickListener(null);

                            // navigate to first blog row details
                            innovationCornerFirstContainer.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The post is captured when the listener is set, not re-read
                                    // from RTA.list_blogs.
                                    KitItem kitItem = kit.get(0);
                                    Intent intent = new Intent(getActivity(), Kit_corner.class);
                                    Gson gson = new Gson();
                                    // The post is passed to the detail screen as a Gson JSON
                                    // string under "kitItemString". The detail screen must
                                    // deserialize it as KitItem.
                                    String kitItemString = gson.toJson(kitItem, KitItem.class);
                                    intent.putExtra("kitItemString", kitItemString);
                                    // Tells the detail screen it was opened from the dashboard.
                                    intent.putExtra("FromMainDashboard", true);
                                    startActivity(intent);
                                    getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.defff);
                                }
                            });

                            // navigate to second blog row details
                            innovationCornerSecondContainer.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    KitItem kitItem = kit.get(1);
                                    Intent intent = new Intent(getActivity(), Kit_corner.class);
                                    Gson gson = new Gson();
                                    String kitItemString = gson.toJson(kitItem, KitItem.class);
                                    intent.putExtra("kitItemString", kitItemString);
                                    intent.putExtra("FromMainDashboard", true);
                                    startActivity(intent);
                                    getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.defff);
                                }
                            });
                        } else {
                            System.out.println("MainDashboardFragment.onSuccess , ");
                        }


                    } else {
                        System.out.println("MainDashboardFragment.onSuccess , the kit is null or with zero size ...");
                    }
                }


                // On failure, the loader is hidden and the error view is shown. The reload view is
                // left visible.
                @Override
                public void onFailure(String message) {
                    innovation_corner_linear_layout.setVisibility(View.GONE);
                    loaderRel.setVisibility(View.GONE);
                    reload_view.setVisibility(View.VISIBLE);
                    innovation_service_not_working.setVisibility(View.VISIBLE);
                    System.out.println("MainDashboardFragment.onFailure : " + message);
                    // Tapping the error view repeats the whole request through
                    // getInnovationCorner.
                    innovation_service_not_working.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            getInnovationCorner();
                        }
                    });
                }
            });

            // The request asks for page 1 of the posts. The delegate set above must be in place
            // before this call.
            kitModel.getPosts_Dashboard(1);
        }

    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The current visibility is recorded for later checks.
        thisVisible = isVisibleToUser;
        if (isVisibleToUser) {
            if(scrollView != null) {
                // Each time the fragment becomes visible to the user, the scroll view returns to
                // the top, provided it has been bound.
                scrollView.smoothScrollTo(0, 0);
            }
            Log.d("MainDashboardFragment:","setUserVisibleHint: true");
        }
        else{
            Log.d("MainDashboardFragment:","setUserVisibleHint: false");

        }
    }


    @Override
    public void itemTouchOnMove(int oldPosition, final int newPosition) {


        Log.d("MainDashboardFragment:", "itemTouchOnMove: ");

        try {
            Log.i("itemTouchOnMove", oldPosition + " , " + newPosition);
            // The tile list, the persisted order and the pager fragment list must be swapped with
            // the same positions, or the tiles and pages would point at different services.
            Collections.swap(tiles, oldPosition, newPosition);
            Collections.swap(RTA.tilesOrder, oldPosition, newPosition);
            // The new order is saved on every move step, not only on drop, so a drag that ends
            // abruptly still keeps each swap already made.
            CashUtils.saveTilesOrder2(RTA.tilesOrder);
            tilesAdapter.notifyItemMoved(oldPosition, newPosition);



            // serviceDashboard has the favourite and main dashboard fragments before the service
            // fragments, so tile positions are shifted by 2 to match the fragment indexes

            int valueOld = oldPosition + 2;
            int valueNew = newPosition + 2;

            if (RTA.getSharePrefrenceLocale(getContext()).equalsIgnoreCase("ar")) {
                // the pager order is reversed for Arabic

                valueOld = 7 - oldPosition - 2;
                // With six tiles the Arabic pager index is 5 minus the tile position, so tile 0
                // maps to 5 and tile 5 maps to 0, mirroring the English i + 2 mapping.
                valueNew = 7 - newPosition - 2;

            }
            // This swaps the fragments in the pager list to match the tile swap, using the
            // locale-specific pager indexes computed above.
            Collections.swap(((Dashboard1) getActivity()).serviceDashboard, valueOld, valueNew);


            Log.d("MainDashboardFragment:", "itemTouchOnMove: old: " + oldPosition + " new : " + newPosition);

            // Every service page's index is recomputed from the whole tilesOrder rather than only
            // the two moved entries. Each page then gets the label of the service that now follows
            // it.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    if (RTA.getSharePrefrenceLocale(getContext()).equalsIgnoreCase("ar")) {
                        /////////////////// Arabic

                        RTA.index_Dashboard_fra = 6;
                        RTA.index_favorate_fra = 7;

                        for (int i = 0; i < RTA.tilesOrder.size(); i++) {

                if(RTA.tilesOrder.get(i)==TileId.SALIK) {
                    // Same mirrored mapping as above: a tile at position i sits at pager index 5 -
                    // i, so the first tile is just left of the dashboard page at 6.
                    RTA.index_salic_fra= ((7-i)-2);

                    Log.d("MainDashboardFragment:", "itemTouchOnMove: RTA.index_salic_fra " +RTA.index_salic_fra);

                } else     if(RTA.tilesOrder.get(i)==TileId.PARKING){
                    RTA.index_parking_fra=((7-i)-2);
                    Log.d("MainDashboardFragment:", "itemTouchOnMove: RTA.index_parking_fra " +RTA.index_parking_fra);
                } else     if(RTA.tilesOrder.get(i)==TileId.DRIVER){
                    RTA.index_driver_fra=((7-i)-2);
                    Log.d("MainDashboardFragment:", "itemTouchOnMove: RTA.index_driver_fra " +RTA.index_driver_fra);
                } else    if(RTA.tilesOrder.get(i)==TileId.VEHICLES){
                    RTA.index_vehicle_fra=((7-i)-2);
                } else     if(RTA.tilesOrder.get(i)==TileId.PUBLIC_TRANSPORT){
                    RTA.index_public_fra=((7-i)-2);
                } else if(RTA.tilesOrder.get(i)==TileId.TAXI){
                    RTA.index_taxi_fra=((7-i)-2);
                }
                        }
                        // Pager index 5 holds the service on the first tile in Arabic, which
                        // becomes the label shown on the main dashboard page.
                        String mainServiceName = getNextServiceName(((Dashboard1)getActivity()).serviceDashboard.get(5));


                        Log.d("MainDashboardFragment:", "itemTouchOnMove: RTA.index_Dashboard_fra " +RTA.index_Dashboard_fra);
                        ((MainDashboardFragment) ((Dashboard1) getActivity()).serviceDashboard.get(RTA.index_Dashboard_fra)).sectionName.setText(mainServiceName);


                        ((Salik_fra) ((Dashboard1) getActivity()).serviceDashboard.get(RTA.index_salic_fra)).next_ar_txt.setText(getNextSalik());
                        ((parking_fra) ((Dashboard1) getActivity()).serviceDashboard.get(RTA.index_parking_fra)).parking_next.setText(getNextParking());
                        ((Driver_licensing_fra) ((Dashboard1) getActivity()).serviceDashboard.get(RTA.index_driver_fra)).driver_next.setText(getNextDriver());
                        ((vehiacle_fra) ((Dashboard1) getActivity()).serviceDashboard.get(RTA.index_vehicle_fra)).vehicle_next.setText(getNextVeh());
                        ((Public_fra) ((Dashboard1) getActivity()).serviceDashboard.get(RTA.index_public_fra)).public_next.setText(getNextPublic());
                        ((taxi_fra) ((Dashboard1) getActivity()).serviceDashboard.get(RTA.index_taxi_fra)).taxi_ar_next.setText(getNextTaxi());

                    } else {

                        ////////////////English
                        RTA.index_favorate_fra = 0;
                        RTA.index_Dashboard_fra = 1;
                        for (int i = 0; i < RTA.tilesOrder.size(); i++) {
                            if(RTA.tilesOrder.get(i)==TileId.SALIK)
                                RTA.index_salic_fra= i + 2;
                            else     if(RTA.tilesOrder.get(i)==TileId.PARKING)
                                RTA.index_parking_fra=i + 2;
                            else     if(RTA.tilesOrder.get(i)==TileId.DRIVER)
                                RTA.index_driver_fra=i + 2;

                            else    if(RTA.tilesOrder.get(i)==TileId.VEHICLES)
                                RTA.index_vehicle_fra=i + 2;
                            else     if(RTA.tilesOrder.get(i)==TileId.PUBLIC_TRANSPORT)
                                RTA.index_public_fra=i + 2;

                            else if(RTA.tilesOrder.get(i)==TileId.TAXI)
                                RTA.index_taxi_fra= i + 2;
                        }

                        // Pager index 2 holds the service on the first tile in English, which
                        // becomes the label shown on the main dashboard page.
                        String mainServiceName = getNextServiceName(((Dashboard1)getActivity()).serviceDashboard.get(2));


                        Log.d("MainDashboardFragment:", "itemTouchOnMove: RTA.index_Dashboard_fra " +RTA.index_Dashboard_fra);
                        ((MainDashboardFragment) ((Dashboard1) getActivity()).serviceDashboard.get(RTA.index_Dashboard_fra)).sectionName.setText(mainServiceName);


                        ((Salik_fra) ((Dashboard1) getActivity()).serviceDashboard.get(RTA.index_salic_fra)).next.setText(getNextSalik());
                        ((parking_fra) ((Dashboard1) getActivity()).serviceDashboard.get(RTA.index_parking_fra)).next.setText(getNextParking());
                        ((Driver_licensing_fra) ((Dashboard1) getActivity()).serviceDashboard.get(RTA.index_driver_fra)).next.setText(getNextDriver());
                        ((vehiacle_fra) ((Dashboard1) getActivity()).serviceDashboard.get(RTA.index_vehicle_fra)).next.setText(getNextVeh());
                        ((Public_fra) ((Dashboard1) getActivity()).serviceDashboard.get(RTA.index_public_fra)).next.setText(getNextPublic());
                        ((taxi_fra) ((Dashboard1) getActivity()).serviceDashboard.get(RTA.index_taxi_fra)).next.setText(getNextTaxi());
                    }


                    // The activity can be gone by the time this runnable runs. In that case the
                    // pager is not told about the new fragment order.
                    if (getActivity() != null) {
                        ((MyPagerAdapter) ((Dashboard1) getActivity()).pager.getAdapter()).notifyTilesReorder(((Dashboard1) getActivity()).serviceDashboard);
                    }

                }
            });



        }catch (Exception e){
            e.printStackTrace();
            updateTiles();
        }
    }

    @Override
    public void itemIsDropped() {
        // Rebinding the whole list after the drop refreshes every tile once the move animations
        // are done.
        tilesAdapter.notifyData(tiles);
    }


    /**
     * Returns the label of the service whose pager index is one past Salik's, or an empty string
     * when no service page follows it. Because addedIndexForRTA_index is 1, the page checked is
     * always the next one.
     */
    private String getNextSalik() {
        String nextLabel = RTA.index_salic_fra == (RTA.index_salic_fra + addedIndexForRTA_index) ? getResources().getString(R.string.salik_small_trim) :
                RTA.index_public_fra == (RTA.index_salic_fra + addedIndexForRTA_index) ? getResources().getString(R.string.public_small_trim) :
                        RTA.index_vehicle_fra == (RTA.index_salic_fra + addedIndexForRTA_index) ? getResources().getString(R.string.vehicles_small_trim) :
                                RTA.index_taxi_fra == (RTA.index_salic_fra + addedIndexForRTA_index) ? getResources().getString(R.string.taxi_small_trim) :
                                        RTA.index_driver_fra == (RTA.index_salic_fra + addedIndexForRTA_index) ? getResources().getString(R.string.driver_small_trim) :
                                                RTA.index_parking_fra == (RTA.index_salic_fra + addedIndexForRTA_index) ? getResources().getString(R.string.parking_small_trim) : "";
        return nextLabel;

    }

    /**
     * Returns the label of the service on the page after public transport, or an empty string when
     * none follows.
     */
    private String getNextPublic() {
        String nextLabel = RTA.index_salic_fra == (RTA.index_public_fra + addedIndexForRTA_index) ? getResources().getString(R.string.salik_small_trim) :
                RTA.index_public_fra == (RTA.index_public_fra + addedIndexForRTA_index) ? getResources().getString(R.string.public_small_trim) :
                        RTA.index_vehicle_fra == (RTA.index_public_fra + addedIndexForRTA_index) ? getResources().getString(R.string.vehicles_small_trim) :
                                RTA.index_taxi_fra == (RTA.index_public_fra + addedIndexForRTA_index) ? getResources().getString(R.string.taxi_small_trim) :
                                        RTA.index_driver_fra == (RTA.index_public_fra + addedIndexForRTA_index) ? getResources().getString(R.string.driver_small_trim) :
                                                RTA.index_parking_fra == (RTA.index_public_fra + addedIndexForRTA_index) ? getResources().getString(R.string.parking_small_trim) : "";
        return nextLabel;

    }

    /**
     * Returns the label of the service on the page after parking, or an empty string when none
     * follows.
     */
    private String getNextParking() {
        String nextLabel = RTA.index_salic_fra == (RTA.index_parking_fra + addedIndexForRTA_index) ? getResources().getString(R.string.salik_small_trim) :
                RTA.index_public_fra == (RTA.index_parking_fra + addedIndexForRTA_index) ? getResources().getString(R.string.public_small_trim) :
                        RTA.index_vehicle_fra == (RTA.index_parking_fra + addedIndexForRTA_index) ? getResources().getString(R.string.vehicles_small_trim) :
                                RTA.index_taxi_fra == (RTA.index_parking_fra + addedIndexForRTA_index) ? getResources().getString(R.string.taxi_small_trim) :
                                        RTA.index_driver_fra == (RTA.index_parking_fra + addedIndexForRTA_index) ? getResources().getString(R.string.driver_small_trim) :
                                                RTA.index_parking_fra == (RTA.index_parking_fra + addedIndexForRTA_index) ? getResources().getString(R.string.parking_small_trim) : "";
        return nextLabel;

    }

    /**
     * Returns the label of the service on the page after driver licensing, or an empty string when
     * none follows.
     */
    private String getNextDriver() {
        String nextLabel = RTA.index_salic_fra == (RTA.index_driver_fra + addedIndexForRTA_index) ? getResources().getString(R.string.salik_small_trim) :
                RTA.index_public_fra == (RTA.index_driver_fra + addedIndexForRTA_index) ? getResources().getString(R.string.public_small_trim) :
                        RTA.index_vehicle_fra == (RTA.index_driver_fra + addedIndexForRTA_index) ? getResources().getString(R.string.vehicles_small_trim) :
                                RTA.index_taxi_fra == (RTA.index_driver_fra + addedIndexForRTA_index) ? getResources().getString(R.string.taxi_small_trim) :
                                        RTA.index_driver_fra == (RTA.index_driver_fra + addedIndexForRTA_index) ? getResources().getString(R.string.driver_small_trim) :
                                                RTA.index_parking_fra == (RTA.index_driver_fra + addedIndexForRTA_index) ? getResources().getString(R.string.parking_small_trim) : "";
        return nextLabel;
    }

    /**
     * Returns the label of the service on the page after vehicles, or an empty string when none
     * follows.
     */
    private String getNextVeh() {
        String nextLabel = RTA.index_salic_fra == (RTA.index_vehicle_fra + addedIndexForRTA_index) ? getResources().getString(R.string.salik_small_trim) :
                RTA.index_public_fra == (RTA.index_vehicle_fra + addedIndexForRTA_index) ? getResources().getString(R.string.public_small_trim) :
                        RTA.index_vehicle_fra == (RTA.index_vehicle_fra + addedIndexForRTA_index) ? getResources().getString(R.string.vehicles_small_trim) :
                                RTA.index_taxi_fra == (RTA.index_vehicle_fra + addedIndexForRTA_index) ? getResources().getString(R.string.taxi_small_trim) :
                                        RTA.index_driver_fra == (RTA.index_vehicle_fra + addedIndexForRTA_index) ? getResources().getString(R.string.driver_small_trim) :
                                                RTA.index_parking_fra == (RTA.index_vehicle_fra + addedIndexForRTA_index) ? getResources().getString(R.string.parking_small_trim) : "";
        return nextLabel;
    }

    /**
     * Returns the label of the service on the page after taxi, or an empty string when none
     * follows.
     */
    private String getNextTaxi() {
        String nextLabel = RTA.index_salic_fra == (RTA.index_taxi_fra + addedIndexForRTA_index) ? getResources().getString(R.string.salik_small_trim) :
                RTA.index_public_fra == (RTA.index_taxi_fra + addedIndexForRTA_index) ? getResources().getString(R.string.public_small_trim) :
                        RTA.index_vehicle_fra == (RTA.index_taxi_fra + addedIndexForRTA_index) ? getResources().getString(R.string.vehicles_small_trim) :
                                RTA.index_taxi_fra == (RTA.index_taxi_fra + addedIndexForRTA_index) ? getResources().getString(R.string.taxi_small_trim) :
                                        RTA.index_driver_fra == (RTA.index_taxi_fra + addedIndexForRTA_index) ? getResources().getString(R.string.driver_small_trim) :
                                                RTA.index_parking_fra == (RTA.index_taxi_fra + addedIndexForRTA_index) ? getResources().getString(R.string.parking_small_trim) : "";
        return nextLabel;
    }


    /**
     * Maps a service fragment to its short label by type. Any other fragment, including null,
     * gives an empty string.
     */
    private String getNextServiceName(Fragment fragmentChanged){

        String nextServiceName = fragmentChanged instanceof Salik_fra ? getResources().getString(R.string.salik_small_trim) :
                fragmentChanged instanceof Public_fra ? getResources().getString(R.string.public_small_trim) :
                        fragmentChanged instanceof vehiacle_fra ? getResources().getString(R.string.vehicles_small_trim) :
                                fragmentChanged instanceof taxi_fra ? getResources().getString(R.string.taxi_small_trim) :
                                        fragmentChanged instanceof Driver_licensing_fra ? getResources().getString(R.string.driver_small_trim) :
                                                fragmentChanged instanceof parking_fra ? getResources().getString(R.string.parking_small_trim) : "";
        return nextServiceName;

    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

}
