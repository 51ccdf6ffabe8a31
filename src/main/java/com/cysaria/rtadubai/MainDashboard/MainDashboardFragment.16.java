package com.cysaria.rtadubai.MainDashboard;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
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
import com.cysaria.rtadubai.MainDashboard.Tiles_package.Tile;
import com.cysaria.rtadubai.MainDashboard.Tiles_package.adapter.interfaces.CallbackItemTouch;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.FineItem;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Plate;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Ticket;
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
import com.cysaria.rtadubai.serviceDashboard.Vehicles.Plate_fines;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class MainDashboardFragment extends Fragment implements View.OnClickListener, NearbyStationDelegate, ConnectionDelegate, GetLicenseInfoModel.GetlicenseInfoDelegate, VehicleRegisterationModel.VehicleRegiterationDelegate, getProfile_finesDelegate, SalikBalanceDelegate, GetVehicle_model.ParkingVehicles_Delegate, GetActiveTickets_Model.GetActiveTickets, DrivingLicenseInfoService.DrivingLicenseInfoDelegate, FineNumberDelegate, FindParkingModel.FindParking_Delegate, RegisteredCardsDelegate, RTA_messageVersionInfo.Version_Delegate, FragmentSelected, endanimation, PayForParkingModel.GetBalance_delegate, PayForParkingDelegate, CallbackItemTouch {

    //region > Variables + instances
    public static boolean parking_finished = false;
    public static boolean parking_vehicles_finished = false;
    public static boolean parking_Tickets_finished = false;
    public static boolean License_finish = false;
    public static boolean vehicle_finish = false;
    public static boolean Salik_Finish;
    boolean Cards_finish = false;
    boolean Fines_finish = false;
    boolean guest_refresh = true;
    boolean nearest_Finish = false;
    private ArrayList<RefreshEntity> _allRefreshEntities;
    public static boolean vehicel_guest_finish;
    public static boolean license_guest_finish;
    static FineItem fineItem = new FineItem();
    private int cards = 0;
    private int total_cards = 0;
    private int plate_num = 0;
    private int total_plate_number = 0;
    private ArrayList<Plate_fines> plates_fines;
    private ArrayList<Temp_cash> temp_cashs = new ArrayList<>();
    private String TFN = "";
    private ArrayList<Plate> plates = new ArrayList<>();
    private ArrayList<Integer> index = new ArrayList<>();
    private ArrayList<Ticket> Payable = new ArrayList<>();
    private Tile vehiclesFinesTile;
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
    //endregion

}
