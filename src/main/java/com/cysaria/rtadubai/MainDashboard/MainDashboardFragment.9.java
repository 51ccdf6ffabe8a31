package com.cysaria.rtadubai.MainDashboard;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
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
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.NearbyStationItem;
import com.cysaria.rtadubai.backend.Model.DrivingLicenseInfoService;
import com.cysaria.rtadubai.backend.Model.FareCalculatorModel;
import com.cysaria.rtadubai.backend.Model.FindParkingModel;
import com.cysaria.rtadubai.backend.Model.GetActiveTickets_Model;
import com.cysaria.rtadubai.backend.Model.GetLicenseInfoModel;
import com.cysaria.rtadubai.backend.Model.GetVehicle_model;
import com.cysaria.rtadubai.backend.Model.PayForParkingModel;
import com.cysaria.rtadubai.backend.Model.RTA_messageVersionInfo;
import com.cysaria.rtadubai.backend.Model.VehicleRegisterationModel;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import uk.co.imallan.jellyrefresh.JellyRefreshLayout;

public class MainDashboardFragment extends Fragment implements View.OnClickListener,
        NearbyStationDelegate, ConnectionDelegate, GetLicenseInfoModel.GetlicenseInfoDelegate,
        VehicleRegisterationModel.VehicleRegiterationDelegate, getProfile_finesDelegate, SalikBalanceDelegate,
        GetVehicle_model.ParkingVehicles_Delegate, GetActiveTickets_Model.GetActiveTickets,
        DrivingLicenseInfoService.DrivingLicenseInfoDelegate,
        FineNumberDelegate, FindParkingModel.FindParking_Delegate, RegisteredCardsDelegate,
        RTA_messageVersionInfo.Version_Delegate,
        FragmentSelected, endanimation, PayForParkingModel.GetBalance_delegate, PayForParkingDelegate,
        CallbackItemTouch {
    private FareCalculatorModel nearby;
    public JellyRefreshLayout jellyLayout;
    boolean Cards_finish = false, Fines_finish = false, nearest_Finish = false;
    private int cards = 0;
    private int total_cards = 0, plate_num = 0, total_plate_number = 0;

    private RelativeLayout more_new;
    private RelativeLayout more;

    /**
     * These flags are static, so they persist across fragment instances and must be reset before
     * each new refresh for the completion checks to wait again.
     */
    public static boolean Salik_Finish, license_guest_finish, vehicel_guest_finish;
    private ArrayList<RefreshEntity> _allRefreshEntities;

    public static boolean parking_finished = false, parking_vehicles_finished = false, parking_Tickets_finished = false;

    public static boolean refresh_Failure = false;
    public static boolean License_finish = false, vehicle_finish = false;
    private boolean layoutBuilt = false;
    private Tile parkingTile;
    private Tile salikTile;
    private Tile driverLicensingTile;
    private Tile vehiclesFinesTile;
    private Tile publicTransportTile;
    public static boolean isTablet = false;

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

}
