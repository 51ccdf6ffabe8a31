package com.cysaria.rtadubai.MainDashboard;

import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationSet;
import com.google.gson.reflect.TypeToken;
import com.lifeofcoding.cacheutlislibrary.CacheUtils;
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
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.FineItem;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.SalikItem;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.traffics;
import com.cysaria.rtadubai.backend.Model.DrivingLicenseInfoService;
import com.cysaria.rtadubai.backend.Model.FindParkingModel;
import com.cysaria.rtadubai.backend.Model.FineModel;
import com.cysaria.rtadubai.backend.Model.GetActiveTickets_Model;
import com.cysaria.rtadubai.backend.Model.GetLicenseInfoModel;
import com.cysaria.rtadubai.backend.Model.GetVehicle_model;
import com.cysaria.rtadubai.backend.Model.PayForParkingModel;
import com.cysaria.rtadubai.backend.Model.RTA_messageVersionInfo;
import com.cysaria.rtadubai.backend.Model.VehicleRegisterationModel;
import com.cysaria.rtadubai.projectUtils.Utils.CustomFontTextView;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;
import com.cysaria.rtadubai.projectUtils.local_Notifications_Utils.L_NotificationUtils;
import com.cysaria.rtadubai.projectUtils.pop_ups.ComingSoon;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MainDashboardFragment extends Fragment implements  View.OnClickListener ,NearbyStationDelegate ,
        ConnectionDelegate, GetLicenseInfoModel.GetlicenseInfoDelegate, VehicleRegisterationModel.VehicleRegiterationDelegate, getProfile_finesDelegate,
        SalikBalanceDelegate, GetVehicle_model.ParkingVehicles_Delegate, GetActiveTickets_Model.GetActiveTickets, DrivingLicenseInfoService.DrivingLicenseInfoDelegate,
        FineNumberDelegate, FindParkingModel.FindParking_Delegate, RegisteredCardsDelegate, RTA_messageVersionInfo.Version_Delegate, FragmentSelected , endanimation ,PayForParkingModel.GetBalance_delegate , PayForParkingDelegate , CallbackItemTouch {

    public static boolean Salik_Finish;
    public static boolean parking_finished = false, parking_vehicles_finished = false, parking_Tickets_finished = false;
    public static boolean refresh_Failure = false;
    public static boolean License_finish = false, vehicle_finish = false;
    public static ProgressDialog progressDialog;
    public static boolean vehicel_guest_finish;
    public static boolean license_guest_finish;
    public static CustomFontTextView hello;
    static FineModel fineModel;
    static FineItem fineItem = new FineItem();
    private AnimationSet set4;
    private GetLicenseInfoModel getLicenseInfoModel;
    private VehicleRegisterationModel userVehicles;
    private DashboardShadow DashboardShadow1;
    private ArrayList<RefreshEntity> _allRefreshEntities;
    private Tile salikTile,vehiclesFinesTile;
    private boolean isGettingSalikOnly;
    boolean TFN_finish = false;
    boolean Cards_finish = false;
    boolean Fines_finish = false;
    boolean nearest_Finish = false;
    private int cards = 0;
    private int total_cards = 0;
    private int plate_num = 0;
    private int total_plate_number = 0;
    private String TFN = "";
    private int salik_num = 0;
    private int salik_total = 0;
    private boolean _failure_salik = false;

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

}
