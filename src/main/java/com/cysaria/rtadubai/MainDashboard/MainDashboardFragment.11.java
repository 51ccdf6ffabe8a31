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
import com.cysaria.rtadubai.MainDashboard.Tiles_package.adapter.tiles.TilesAdapter;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.UserVehicleItem;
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
import java.util.ArrayList;

/**
 * Dashboard fragment that acts as the callback target for many service models. Each callback sets
 * its completion flag, marks the matching refresh entity and checks whether every required flag is
 * now set; the last callback to finish ends pull-to-refresh.
 */
public class MainDashboardFragment extends Fragment implements View.OnClickListener,
        NearbyStationDelegate, ConnectionDelegate, GetLicenseInfoModel.GetlicenseInfoDelegate,
        VehicleRegisterationModel.VehicleRegiterationDelegate, getProfile_finesDelegate, SalikBalanceDelegate,
        GetVehicle_model.ParkingVehicles_Delegate, GetActiveTickets_Model.GetActiveTickets,
        DrivingLicenseInfoService.DrivingLicenseInfoDelegate, FineNumberDelegate, FindParkingModel.FindParking_Delegate,
        RegisteredCardsDelegate, RTA_messageVersionInfo.Version_Delegate, FragmentSelected, endanimation,
        PayForParkingModel.GetBalance_delegate, PayForParkingDelegate, CallbackItemTouch {

    /**
     * These completion flags are static, so every instance shares them and they persist across
     * fragment instances until something resets them.
     */
    public static boolean Salik_Finish = false;
    public static boolean parking_Tickets_finished = false;
    private ArrayList<RefreshEntity> _allRefreshEntities;
    public static boolean refresh_Failure = false;
    public static boolean vehicel_guest_finish = false;
    public static boolean license_guest_finish = false;
    public static boolean parking_vehicles_finished = false;
    public static boolean parking_finished = false;
    public static boolean License_finish = false;
    public static boolean vehicle_finish = false;
    private UserVehicleItem CurrentVehicle;
    boolean Cards_finish = false;
    boolean Fines_finish = false;
    boolean nearest_Finish = false;
    private int cards = 0;
    private int total_cards = 0;
    private int plate_num = 0;
    private int total_plate_number = 0;
    private Tile vehiclesFinesTile;
    private boolean _failure_driver = false;
    private boolean _failure_vehicle = false;
    public TilesAdapter tilesAdapter;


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

}
