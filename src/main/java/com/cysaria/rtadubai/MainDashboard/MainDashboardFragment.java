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

public class MainDashboardFragment extends Fragment implements View.OnClickListener, NearbyStationDelegate, ConnectionDelegate, GetLicenseInfoModel.GetlicenseInfoDelegate, VehicleRegisterationModel.VehicleRegiterationDelegate, getProfile_finesDelegate, SalikBalanceDelegate, GetVehicle_model.ParkingVehicles_Delegate, GetActiveTickets_Model.GetActiveTickets, DrivingLicenseInfoService.DrivingLicenseInfoDelegate, FineNumberDelegate, FindParkingModel.FindParking_Delegate, RegisteredCardsDelegate, RTA_messageVersionInfo.Version_Delegate, FragmentSelected, endanimation, PayForParkingModel.GetBalance_delegate, PayForParkingDelegate, CallbackItemTouch {
    /**
     * Request code 777 identifies the login result; any other request started from this fragment
     * must use a different code to avoid being mistaken for it.
     */
    static final int LOGIN_REQUEST = 777;
    public static boolean parking_finished = false;
    public static boolean parking_vehicles_finished = false;
    public static boolean parking_Tickets_finished = false;
    public static boolean refresh_Failure = false;
    public static CustomFontTextView hello;
    public static boolean License_finish = false;
    public static boolean vehicle_finish = false;
    public static boolean isTablet = false;
    public static ProgressDialog progressDialog;
    public static ArrayList<Tile> tiles;
    public static boolean isUserTuchScreen = false;
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    public static final String CASH_FILE_PLATES_NUMBERS = "cache_file_plates_numbers";
    private static final String CACHE_FILE_NOLS = "cache_file_nol";
    private static final String CACHE_FILE_SALIKS = "cash_file_saliks";
    private static final String TAG = "MainDashboardFragment:";
    public static boolean Salik_Finish = false;
    private static final String CACHE_FILE_FINES_BY_PLATE = "cache_file_fines_by_plate";
    private static final String CACHE_FILE_TRAFFIC_NUMBERS = "cache_file_traffics_number";
    public static boolean vehicel_guest_finish = false, license_guest_finish = false;
    static FineModel fineModel;
    static FineItem fineItem = new FineItem();
    GreenPointsModel greenPointsModel;
    KitModel kitModel;
    SalikBalanceOperationsModel salikBalanceOperationsModel;
    public JellyRefreshLayout jellyLayout;
    public Animation Loading_animation;
    boolean TFN_finish = false;
    boolean Cards_finish = false;
    boolean Fines_finish = false;
    boolean guest_refresh = true;
    boolean nearest_Finish = false;
    boolean Popup_enabled = false;
    ArrayList<ReloadTile> ReloadRelative_Array = new ArrayList<ReloadTile>();
    int addedIndexForRTA_index = 1;
    public InteractiveScrollView scrollView;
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
    private ArrayList<RefreshEntity> _allRefreshEntities;
    private boolean firstCall = true;
    private RTA_messageVersionInfo rta_messageVersionInfo_model;
    private Notification_item currentitem;
    private boolean showServay = false;
    private int numberOfDocs;
    private SharedPreferences preferences;
    private View rootView;
    private int width;
    private int cards = 0;
    private int total_cards = 0;
    private int plate_num = 0;
    private int total_plate_number = 0;
    private ArrayList<Plate_fines> plates_fines;
    public CustomFontTextView sectionName;
    private ArrayList<Temp_cash> temp_cashs = new ArrayList<Temp_cash>();
    private boolean layoutBuilt = false;
    private boolean _failure_transport = false;
    private boolean _failure_driver = false;
    private boolean _failure_taxi = false;
    private boolean _failure_vehicle = false;
    private String TFN = "";
    private int salik_num = 0;
    private int salik_total = 0;
    private boolean _failure_salik = false;
    private boolean _failure_parking = false;
    private User user;
    private boolean isGettingSalikOnly;
    private ArrayList<Plate> plates = new ArrayList<Plate>();
    private ArrayList<Integer> index = new ArrayList<Integer>();
    private ArrayList<Ticket> Payable = new ArrayList<>();
    private Dashboard_fra.OnFragmentInteractionListener mListener;
    //Notification pop up
    private RelativeLayout notifiaction_container;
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

    /**
     * Holds one plate entry as three strings: plate number, emirate value and plate code id. Every
     * field can be overwritten through its setter after construction.
     */
    class Temp_cash {
        String plateno;
        String emi;
        String platecodeid;

        public Temp_cash(String plateno, String emi, String platecodeid) {
            this.plateno = plateno;
            this.emi = emi;
            this.platecodeid = platecodeid;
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

}
