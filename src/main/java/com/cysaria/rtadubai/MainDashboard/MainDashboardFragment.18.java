package com.cysaria.rtadubai.MainDashboard;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import com.google.gson.reflect.TypeToken;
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
import com.cysaria.rtadubai.MainDashboard.Tiles_package.adapter.tiles.TilesAdapter;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.Watch_utils.WatchAPIConnector;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Plate;
import com.cysaria.rtadubai.backend.Model.DrivingLicenseInfoService;
import com.cysaria.rtadubai.backend.Model.FindParkingModel;
import com.cysaria.rtadubai.backend.Model.GetActiveTickets_Model;
import com.cysaria.rtadubai.backend.Model.GetLicenseInfoModel;
import com.cysaria.rtadubai.backend.Model.GetVehicle_model;
import com.cysaria.rtadubai.backend.Model.PayForParkingModel;
import com.cysaria.rtadubai.backend.Model.RTA_messageVersionInfo;
import com.cysaria.rtadubai.backend.Model.VehicleRegisterationModel;
import com.cysaria.rtadubai.loginAndRegistration.login.Login_IAM;
import com.cysaria.rtadubai.loginAndRegistration.registration.RegistrationActivity;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;
import com.cysaria.rtadubai.serviceDashboard.Vehicles.Plate_fines;
import java.util.ArrayList;
import java.util.List;

public class MainDashboardFragment extends Fragment implements View.OnClickListener, NearbyStationDelegate,
        ConnectionDelegate, GetLicenseInfoModel.GetlicenseInfoDelegate,
        VehicleRegisterationModel.VehicleRegiterationDelegate, getProfile_finesDelegate, SalikBalanceDelegate,
        GetVehicle_model.ParkingVehicles_Delegate, GetActiveTickets_Model.GetActiveTickets,
        DrivingLicenseInfoService.DrivingLicenseInfoDelegate, FineNumberDelegate, FindParkingModel.FindParking_Delegate,
        RegisteredCardsDelegate, RTA_messageVersionInfo.Version_Delegate, FragmentSelected, endanimation,
        PayForParkingModel.GetBalance_delegate, PayForParkingDelegate, CallbackItemTouch {
    static public boolean parking_finished = false;
    public static boolean parking_vehicles_finished = false;
    public static boolean parking_Tickets_finished = false;
    public static boolean refresh_Failure = false;
    public static boolean License_finish = false;
    public static boolean vehicle_finish = false;
    private ArrayList<RefreshEntity> _allRefreshEntities;
    View main_shadow;
    public TilesAdapter tilesAdapter;
    boolean Cards_finish = false;
    boolean Fines_finish = false;
    boolean nearest_Finish = false;
    ArrayList<ReloadTile> ReloadRelative_Array = new ArrayList<>();
    private Dashboard_fra.OnFragmentInteractionListener mListener;
    private int cards = 0;
    private int total_cards = 0;
    private boolean _failure_parking = false;
    private ArrayList<Plate_fines> plates_fines;
    private ArrayList<Plate> plates = new ArrayList<>();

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

    public static boolean Salik_Finish;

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
                    startActivityForResult(i, 777);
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
        }

    }
}
