package com.cysaria.rtadubai.MainDashboard;
import android.app.ActivityManager;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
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
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.FineItem;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.NOLItem;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.SalikItem;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.UserVehicleItem;
import com.cysaria.rtadubai.backend.Entity.renew_driver_lisence.DriverDetialsByTrafficNoEntity;
import com.cysaria.rtadubai.backend.Model.DrivingLicenseInfoService;
import com.cysaria.rtadubai.backend.Model.FareCalculatorModel;
import com.cysaria.rtadubai.backend.Model.FindParkingModel;
import com.cysaria.rtadubai.backend.Model.FineModel;
import com.cysaria.rtadubai.backend.Model.GetActiveTickets_Model;
import com.cysaria.rtadubai.backend.Model.GetLicenseInfoModel;
import com.cysaria.rtadubai.backend.Model.GetVehicle_model;
import com.cysaria.rtadubai.backend.Model.PayForParkingModel;
import com.cysaria.rtadubai.backend.Model.RTA_messageVersionInfo;
import com.cysaria.rtadubai.backend.Model.RegisteredCardsModel;
import com.cysaria.rtadubai.backend.Model.VehicleRegisterationModel;
import com.cysaria.rtadubai.backend.Model.ViewSalikBalanceModel;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;
import com.cysaria.rtadubai.serviceDashboard.Vehicles.Plate_fines;
import java.util.ArrayList;
import java.util.List;

import uk.co.imallan.jellyrefresh.JellyRefreshLayout;

public class MainDashboardFragment extends Fragment implements View.OnClickListener, NearbyStationDelegate, ConnectionDelegate,
        GetLicenseInfoModel.GetlicenseInfoDelegate, VehicleRegisterationModel.VehicleRegiterationDelegate, getProfile_finesDelegate,
        SalikBalanceDelegate, GetVehicle_model.ParkingVehicles_Delegate, GetActiveTickets_Model.GetActiveTickets,
        DrivingLicenseInfoService.DrivingLicenseInfoDelegate, FineNumberDelegate, FindParkingModel.FindParking_Delegate,
        RegisteredCardsDelegate, RTA_messageVersionInfo.Version_Delegate, FragmentSelected, endanimation,
        PayForParkingModel.GetBalance_delegate, PayForParkingDelegate, CallbackItemTouch {

    /**
     * Static, so it is shared by all instances of this fragment. Each plate in a refresh replaces
     * it.
     */
    static FineModel fineModel;

    private DrivingLicenseInfoService guestDrivingInfo;

    //TODO : Guest , Set this to false after you compleat the refresh .
    boolean guest_refresh = true;

    boolean nearest_Finish = false;
    /**
     * Public static flags are read outside this fragment. They are true once the guest license or
     * vehicle step needs no further answer.
     */
    public static boolean license_guest_finish = false;
    public static boolean vehicel_guest_finish = false;
    /**
     * Cleared whenever a guest license or vehicle request is sent.
     */
    public static boolean refresh_Failure = false;


    /**
     * cards and plate_num count results; total_cards and total_plate_number hold how many requests
     * were sent.
     */
    private int cards = 0;
    private int total_cards = 0;
    private int plate_num = 0;
    private int total_plate_number = 0;
    /**
     * Static and shared. Each plate request replaces it with the FineItem returned by the model.
     */
    static FineItem fineItem = new FineItem();
    private ArrayList<Plate_fines> plates_fines;

    /**
     * Guards the simulated pull in ShowRefreshLayout. The gesture is injected only while this is
     * false.
     */
    private boolean layoutBuilt = false;

    //For Representing the temp Cash fine at the RTA object and the dashboard object
    class Temp_cash {
        String plateno, emi, platecodeid;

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


    private ArrayList<Temp_cash> temp_cashs = new ArrayList<>();

    private FareCalculatorModel nearby;

    private UserVehicleItem CurrentVehicle;
    private ViewSalikBalanceModel ViewSalikModel;
    private RegisteredCardsModel cardsModel;
    public JellyRefreshLayout jellyLayout;


    /**
     * One entry per request sent in the current refresh. The list is replaced at the start of each
     * refresh.
     */
    private ArrayList<RefreshEntity> _allRefreshEntities;
    private RTA_messageVersionInfo rta_messageVersionInfo_model;
    private VehicleRegisterationModel userVehicles;

    private String TFN = "";

    /**
     * Public and static. True when no Salik request is pending for the guest refresh.
     */
    public static boolean Salik_Finish = false;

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
                        UserVehicleItem first_item = (UserVehicleItem) guestVehicles.get(0);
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

}
