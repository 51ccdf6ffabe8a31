package com.cysaria.rtadubai.MainDashboard;

import android.app.ActivityManager;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import com.lifeofcoding.cacheutlislibrary.CacheUtils;
import com.cysaria.rtadubai.Interfaces.ConnectionDelegate;
import com.cysaria.rtadubai.Interfaces.FineNumberDelegate;
import com.cysaria.rtadubai.Interfaces.FragmentSelected;
import com.cysaria.rtadubai.Interfaces.NearbyStationDelegate;
import com.cysaria.rtadubai.Interfaces.PayForParkingDelegate;
import com.cysaria.rtadubai.Interfaces.RegisteredCardsDelegate;
import com.cysaria.rtadubai.Interfaces.SalikBalanceDelegate;
import com.cysaria.rtadubai.Interfaces.endanimation;
import com.cysaria.rtadubai.Interfaces.getProfile_finesDelegate;
import com.cysaria.rtadubai.MainDashboard.Tiles_package.adapter.interfaces.CallbackItemTouch;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.ConnectionListener.WLCallProcedure;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.User;
import com.cysaria.rtadubai.backend.Model.DrivingLicenseInfoService;
import com.cysaria.rtadubai.backend.Model.FareCalculatorModel;
import com.cysaria.rtadubai.backend.Model.FavoriteConnection_model;
import com.cysaria.rtadubai.backend.Model.FindParkingModel;
import com.cysaria.rtadubai.backend.Model.GetActiveTickets_Model;
import com.cysaria.rtadubai.backend.Model.GetLicenseInfoModel;
import com.cysaria.rtadubai.backend.Model.GetUserProfile_CS;
import com.cysaria.rtadubai.backend.Model.GetVehicle_model;
import com.cysaria.rtadubai.backend.Model.PayForParkingModel;
import com.cysaria.rtadubai.backend.Model.RTA_messageVersionInfo;
import com.cysaria.rtadubai.backend.Model.VehicleRegisterationModel;
import com.cysaria.rtadubai.backend.Model.getProfile_finesModel;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;
import com.cysaria.rtadubai.serviceDashboard.favorite.ServicesTypes;
import com.cysaria.rtadubai.serviceDashboard.favorite.TilesTypes;
import com.cysaria.rtadubai.serviceDashboard.favorite.models.FavoriteModel;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Dashboard fragment that runs the refresh requests for its tiles. It implements each model's
 * delegate so the results come back here. A refresh ends only when every *_finish flag is true and
 * cards equals total_cards.
 */
public class MainDashboardFragment extends Fragment  implements View.OnClickListener,
        NearbyStationDelegate, ConnectionDelegate, GetLicenseInfoModel.GetlicenseInfoDelegate, VehicleRegisterationModel.VehicleRegiterationDelegate, getProfile_finesDelegate,
        SalikBalanceDelegate, GetVehicle_model.ParkingVehicles_Delegate, GetActiveTickets_Model.GetActiveTickets, DrivingLicenseInfoService.DrivingLicenseInfoDelegate, FineNumberDelegate, FindParkingModel.FindParking_Delegate, RegisteredCardsDelegate,
        RTA_messageVersionInfo.Version_Delegate, FragmentSelected, endanimation, PayForParkingModel.GetBalance_delegate, PayForParkingDelegate, CallbackItemTouch {
 
    private VehicleRegisterationModel userVehicles;
    private FareCalculatorModel nearby;
    private GetLicenseInfoModel getLicenseInfoModel;


    boolean TFN_finish = false;
    boolean Cards_finish = false;
    boolean Fines_finish = false;
    boolean guest_refresh = true;
    boolean nearest_Finish = false;
    /**
     * Static, so these flags are shared by every instance of the fragment. A request that is
     * skipped must still set its flag to true, or the refresh layout never closes.
     */
    public static boolean Salik_Finish = false;

    public static boolean parking_finished = false;
    public static boolean parking_vehicles_finished = false;
    public static boolean parking_Tickets_finished = false;
    public static boolean License_finish = false;
    public static boolean vehicle_finish = false;

    public static boolean isTablet = false;

    private int cards = 0;
    private int total_cards = 0;
    private  int salik_num = 0;
    private User user;
    private SharedPreferences preferences ;
    private RTA_messageVersionInfo rta_messageVersionInfo_model;
    private RelativeLayout more;
    private RelativeLayout more_new ;
    private WLCallProcedure callProcedure;
    private ArrayList<RefreshEntity> _allRefreshEntities;
    private PayForParkingModel payForParkingModel;
    private GetVehicle_model ParkingVehicle_model;
    private GetActiveTickets_Model ParkingActiveTickets_model;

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




}
