package com.cysaria.rtadubai.MainDashboard;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import com.cysaria.rtadubai.Interfaces.ConnectionDelegate;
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
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Plate;
import com.cysaria.rtadubai.backend.Entity.renew_driver_lisence.DriverDetialsByTrafficNoEntity;
import com.cysaria.rtadubai.backend.Model.DrivingLicenseInfoService;
import com.cysaria.rtadubai.backend.Model.FindParkingModel;
import com.cysaria.rtadubai.backend.Model.GetActiveTickets_Model;
import com.cysaria.rtadubai.backend.Model.GetLicenseInfoModel;
import com.cysaria.rtadubai.backend.Model.GetVehicle_model;
import com.cysaria.rtadubai.backend.Model.PayForParkingModel;
import com.cysaria.rtadubai.backend.Model.RTA_messageVersionInfo;
import com.cysaria.rtadubai.backend.Model.VehicleRegisterationModel;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;
import com.cysaria.rtadubai.projectUtils.local_Notifications_Utils.L_NotificationUtils;
import com.cysaria.rtadubai.projectUtils.pop_ups.ComingSoon;
import com.cysaria.rtadubai.sharedModels.parking_vehicle;
import java.util.ArrayList;

/**
 * Dashboard fragment that receives the result callbacks of every service the pull-to-refresh
 * triggers. Each callback marks its service finished in the static and instance flags and in the
 * matching RefreshEntity, and the last one to finish dismisses the refresh layout.
 */
public class MainDashboardFragment extends Fragment implements View.OnClickListener, NearbyStationDelegate, ConnectionDelegate,
GetLicenseInfoModel.GetlicenseInfoDelegate, VehicleRegisterationModel.VehicleRegiterationDelegate, getProfile_finesDelegate, SalikBalanceDelegate,
        GetVehicle_model.ParkingVehicles_Delegate, GetActiveTickets_Model.GetActiveTickets, DrivingLicenseInfoService.DrivingLicenseInfoDelegate, FineNumberDelegate,
        FindParkingModel.FindParking_Delegate, RegisteredCardsDelegate, RTA_messageVersionInfo.Version_Delegate,
        FragmentSelected , endanimation, PayForParkingModel.GetBalance_delegate , PayForParkingDelegate, CallbackItemTouch {

     /**
      * These completion flags are static, so every instance of the fragment shares them. Whoever
      * starts a refresh has to reset them, or a later refresh will count as already finished.
      */
     public static boolean Salik_Finish = false;
     public static boolean license_guest_finish = false;
     public static boolean vehicel_guest_finish = false;
     boolean Cards_finish = false;
     boolean nearest_Finish = false;
     /**
      * The refresh is complete only when cards equals total_cards. If both stay 0, the card count
      * never holds the refresh open.
      */
     private int cards = 0;
     private int total_cards = 0;
     private int plate_num = 0;
     private int total_plate_number = 0;
     public static boolean parking_finished = false;
     public static boolean parking_vehicles_finished = false;
     public static boolean parking_Tickets_finished = false;
     public static boolean refresh_Failure = false;
     public static boolean License_finish = false;
     public static boolean vehicle_finish = false;

    private ArrayList<RefreshEntity> _allRefreshEntities;
    private DriverDetialsByTrafficNoEntity driverDetialsByTrafficNoEntity;
    private Tile parkingTile;
    private Tile driverLicensingTile;
    /**
     * Set only by the active-tickets failure callback and never cleared here. Once set, later
     * ticket successes still mark the parking tile as failed.
     */
    private boolean _failure_parking = false;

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

    private DrivingLicenseInfoService guestDrivingInfo;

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
}
