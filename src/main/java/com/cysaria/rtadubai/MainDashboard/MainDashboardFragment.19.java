package com.cysaria.rtadubai.MainDashboard;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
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
import com.cysaria.rtadubai.MainDashboard.Tiles_package.Services;
import com.cysaria.rtadubai.MainDashboard.Tiles_package.Tile;
import com.cysaria.rtadubai.MainDashboard.Tiles_package.TileId;
import com.cysaria.rtadubai.MainDashboard.Tiles_package.adapter.interfaces.CallbackItemTouch;
import com.cysaria.rtadubai.MainDashboard.Tiles_package.adapter.tiles.MyItemTouchHelperCallback;
import com.cysaria.rtadubai.MainDashboard.Tiles_package.adapter.tiles.TilesAdapter;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Model.DrivingLicenseInfoService;
import com.cysaria.rtadubai.backend.Model.FindParkingModel;
import com.cysaria.rtadubai.backend.Model.GetActiveTickets_Model;
import com.cysaria.rtadubai.backend.Model.GetLicenseInfoModel;
import com.cysaria.rtadubai.backend.Model.GetVehicle_model;
import com.cysaria.rtadubai.backend.Model.PayForParkingModel;
import com.cysaria.rtadubai.backend.Model.RTA_messageVersionInfo;
import com.cysaria.rtadubai.backend.Model.VehicleRegisterationModel;
import com.cysaria.rtadubai.projectUtils.Utils.InteractiveScrollView;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;
import com.cysaria.rtadubai.projectUtils.customLayoutManager.CustomGridLayoutManager;
import com.cysaria.rtadubai.projectUtils.customLayoutManager.CustomLinearLayoutManager;
import com.cysaria.rtadubai.serviceDashboard.favorite.ServicesTypes;
import com.cysaria.rtadubai.serviceDashboard.favorite.TilesTypes;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.animators.OvershootInRightAnimator;

public class MainDashboardFragment extends Fragment implements View.OnClickListener, NearbyStationDelegate, ConnectionDelegate, GetLicenseInfoModel.GetlicenseInfoDelegate, VehicleRegisterationModel.VehicleRegiterationDelegate, getProfile_finesDelegate, SalikBalanceDelegate, GetVehicle_model.ParkingVehicles_Delegate, GetActiveTickets_Model.GetActiveTickets, DrivingLicenseInfoService.DrivingLicenseInfoDelegate, FineNumberDelegate, FindParkingModel.FindParking_Delegate, RegisteredCardsDelegate, RTA_messageVersionInfo.Version_Delegate, FragmentSelected, endanimation, PayForParkingModel.GetBalance_delegate, PayForParkingDelegate, CallbackItemTouch {

    public static boolean isTablet = false;
    private boolean firstCall = true;
    /**
     * This list is static, so it is shared by every instance of the fragment. It is also the same
     * list object the adapter displays.
     */
    public static ArrayList<Tile> tiles;
    public TilesAdapter tilesAdapter;
    public InteractiveScrollView scrollView;
    private Tile driverLicensingTile, salikTile, parkingTile, taxiTile, vehiclesFinesTile, publicTransportTile;
    private RecyclerView tilesListView;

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
                        // position.
                        if(tiles != null)
                        tiles.clear();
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
}
