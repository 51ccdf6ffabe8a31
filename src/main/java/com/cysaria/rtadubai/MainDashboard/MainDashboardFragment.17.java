package com.cysaria.rtadubai.MainDashboard;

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
import com.cysaria.rtadubai.MainDashboard.Tiles_package.Tile;
import com.cysaria.rtadubai.MainDashboard.Tiles_package.adapter.interfaces.CallbackItemTouch;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.CardKey;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.NOLItem;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Notification_item;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.RegisteredNotification;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.parking_response;
import com.cysaria.rtadubai.backend.Model.DrivingLicenseInfoService;
import com.cysaria.rtadubai.backend.Model.FindParkingModel;
import com.cysaria.rtadubai.backend.Model.GetActiveTickets_Model;
import com.cysaria.rtadubai.backend.Model.GetLicenseInfoModel;
import com.cysaria.rtadubai.backend.Model.GetVehicle_model;
import com.cysaria.rtadubai.backend.Model.PayForParkingModel;
import com.cysaria.rtadubai.backend.Model.RTA_messageVersionInfo;
import com.cysaria.rtadubai.backend.Model.VehicleRegisterationModel;
import com.cysaria.rtadubai.projectUtils.Utils.CleanRes;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;
import com.cysaria.rtadubai.projectUtils.local_Notifications_Utils.L_NotificationUtils;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Dashboard fragment that handles the callbacks of the pull-to-refresh requests. Each callback
 * marks its service in _allRefreshEntities. The refresh spinner is dismissed only by the callback
 * that finds every other service's finish flag already set, so any callback added here must set
 * its own flag before testing the others.
 */
public class MainDashboardFragment extends Fragment implements

        View.OnClickListener, NearbyStationDelegate, ConnectionDelegate, GetLicenseInfoModel.GetlicenseInfoDelegate,
        VehicleRegisterationModel.VehicleRegiterationDelegate, getProfile_finesDelegate , SalikBalanceDelegate,
        GetVehicle_model.ParkingVehicles_Delegate , DrivingLicenseInfoService.DrivingLicenseInfoDelegate, FineNumberDelegate, FindParkingModel.FindParking_Delegate , RegisteredCardsDelegate , RTA_messageVersionInfo.Version_Delegate, FragmentSelected, PayForParkingDelegate, GetActiveTickets_Model.GetActiveTickets, CallbackItemTouch, endanimation, PayForParkingModel.GetBalance_delegate {
    /**
     * Per-fragment completion flags for the logged-in refresh. The static flags below are shared
     * across instances and can be set from other classes.
     */
    boolean TFN_finish = false;
    boolean Cards_finish = false;
    boolean Fines_finish = false;
    boolean nearest_Finish = false;

    public static boolean Salik_Finish;
    public static boolean license_guest_finish;
    public static boolean vehicel_guest_finish;
    public static boolean parking_finished = false;
    public static boolean parking_vehicles_finished = false;
    public static boolean parking_Tickets_finished = false;
    /**
     * Set by any failed service during a refresh; nothing in this file clears it.
     */
    public static boolean refresh_Failure = false;

    public static boolean License_finish = false;
    public static boolean vehicle_finish = false;


    private ArrayList<RefreshEntity> _allRefreshEntities;

    private Tile publicTransportTile;

    ArrayList<ReloadTile> ReloadRelative_Array = new ArrayList<>();

    /**
     * cards counts NOL balance replies, successes and failures alike, against total_cards. The NOL
     * part of the refresh counts as done only when the two are equal, so a reply counted twice or
     * lost keeps that check from ever matching.
     */
    private int cards = 0;
    private int total_cards = 0;
    /**
     * plate_num counts fine failures for guest users against total_plate_number, in the same way
     * as cards.
     */
    private int plate_num = 0;
    private int total_plate_number = 0;

    @Override
    public void onRetrieveFinesFailure() {
        if(getActivity() !=null) {
            refresh_Failure = true;
            System.out.println("fail 3");
            _failure_vehicle = true;
            if (RTA.loggedin) {


                // Fines_finish is set even on failure, so a failed fines call does not block the
                // logged-in completion check.
                Fines_finish = true;
                System.out.println("refresh_fail , fine fail : " + String.valueOf(parking_finished));
                if (_allRefreshEntities != null && _allRefreshEntities.size() > 0) {
                    for (int i = 0; i < _allRefreshEntities.size(); i++) {
                        if (_allRefreshEntities.get(i).getSelected_service().equals(RTA_Services.VEHICLE_FINES)) {
                            _allRefreshEntities.get(i).setFinished(true);
                            _allRefreshEntities.get(i).setFailure_status(true);
                            _allRefreshEntities.get(i).setCurrent_status(1);
                        }
                        try {
                            // Index 4 of ReloadRelative_Array is taken to be the fines reload
                            // icon. The call sits inside the loop, so it runs once per refresh
                            // entity. A missing index is caught and only printed.
                            ReloadRelative_Array.get(4).getReloadImage().clearAnimation();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
                // Unlike the other logged-in checks, this one does not test TFN_finish.
                if (Cards_finish && (cards == total_cards) && nearest_Finish && Salik_Finish && License_finish && vehicle_finish && parking_finished && parking_vehicles_finished && parking_Tickets_finished) {
                    System.out.println("Parking Tickets value : " + parking_Tickets_finished);
                    Log.i("FinishPulltoRefresh", "onRetrieveFinesFailure:Loggedin");
                    CashUtils.CheckAllNolCards(RTA.my_nols_cards);
                    if (getActivity() != null) {
                        ((Dashboard1) getActivity()).refreshing = false;
                    }
                    DismissRefreshLayout();
                }

            } else {
                // Guests may send one fines request per plate. The fines entity is marked failed
                // only when the last of them has failed.
                plate_num = plate_num + 1;
                System.out.println("fines fail " + plate_num + "  " + total_plate_number);
                if (plate_num == total_plate_number) {
                    if (_allRefreshEntities != null && _allRefreshEntities.size() > 0) {
                        for (int i = 0; i < _allRefreshEntities.size(); i++) {
                            if (_allRefreshEntities.get(i).getSelected_service().equals(RTA_Services.VEHICLE_FINES)) {
                                _allRefreshEntities.get(i).setFinished(true);
                                _allRefreshEntities.get(i).setFailure_status(true);
                                _allRefreshEntities.get(i).setCurrent_status(1);
                            }
                        }
                    }
                    // Guest completion uses the guest license and vehicle flags in place of the
                    // logged-in ones.
                    if (cards == total_cards && nearest_Finish && Salik_Finish && license_guest_finish && vehicel_guest_finish) {
                        Log.i("FinishPulltoRefresh", "onRetrieveFinesFailure:Not Loggedin");
                        CashUtils.CheckAllNolCards(RTA.my_nols_cards);

                        // The cast throws if the host activity is not Dashboard1. The exception is
                        // caught here so the refresh layout is still dismissed.
                        try {
                            ((Dashboard1) getActivity()).refreshing = false;
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        DismissRefreshLayout();
                    }
                }
            }
            _failure_vehicle = true;
            // Runs on every failure, including ones that did not finish the refresh, so the status
            // view always records the fines failure.
            updateMeWithStatus("onRetrieveFinesFailure", RTA_Services.VEHICLE_FINES, false);
            Check_reload_Scenario();
        }

    }

    @Override
    public void onFineNumberFailure() {
        updateMeWithStatus("onFineNumberFailure", RTA_Services.VEHICLE_FINES, false);
    }

    private boolean _failure_transport = false;
    private boolean _failure_vehicle = false;

    @Override
    public void Success_cards(String response, String tagid) {
        if (getActivity() != null) {
            System.out.println("Send , Nol Success : " + cards);

            // Counted before parsing, so a reply that later fails to parse still counts toward
            // total_cards.
            cards = cards + 1;
            if (cards == total_cards) {
                if (getActivity() != null) {
                    if (RTA.loggedin) {
                        System.out.println("refresh_success , nol success : " + parking_finished);
                        System.out.println("refresh_success , nol success v  : " + parking_vehicles_finished);
                        System.out.println("Parking Tickets value 1: " + parking_Tickets_finished);
                        if (_allRefreshEntities != null && _allRefreshEntities.size() > 0) {
                            for (int i = 0; i < _allRefreshEntities.size(); i++) {
                                if (_allRefreshEntities.get(i).getSelected_service().equals(RTA_Services.NOL_BALANCE)) {
                                    _allRefreshEntities.get(i).setFinished(true);
                                    _allRefreshEntities.get(i).setFailure_status(false);
                                    _allRefreshEntities.get(i).setCurrent_status(1);
                                }
                            }
                        }

                        if (TFN_finish && Cards_finish && Fines_finish && nearest_Finish && Salik_Finish && License_finish && vehicle_finish && parking_finished && parking_vehicles_finished && parking_Tickets_finished) {
                            Log.i("FinishPulltoRefresh", "Success_cards: Loggedin");
                            CashUtils.CheckAllNolCards(RTA.my_nols_cards);

                            if (getActivity() != null) {
                                ((Dashboard1) getActivity()).refreshing = false;
                            }
                            DismissRefreshLayout();
                        }
                    } else {
                        if (_allRefreshEntities != null && _allRefreshEntities.size() > 0) {
                            for (int i = 0; i < _allRefreshEntities.size(); i++) {
                                if (_allRefreshEntities.get(i).getSelected_service().equals(RTA_Services.NOL_BALANCE)) {
                                    _allRefreshEntities.get(i).setFinished(true);
                                    _allRefreshEntities.get(i).setFailure_status(false);
                                    _allRefreshEntities.get(i).setCurrent_status(1);
                                }
                            }
                        }
                        if ((plate_num == total_plate_number) && nearest_Finish && Salik_Finish && license_guest_finish && vehicel_guest_finish) {
                            Log.i("FinishPulltoRefresh", "Success_cards:Not Loggedin");
                            CashUtils.CheckAllNolCards(RTA.my_nols_cards);
                            if (getActivity() != null) {
                                ((Dashboard1) getActivity()).refreshing = false;
                            }
                            DismissRefreshLayout();
                        }
                    }
                }
            }
            if (getActivity() != null) {
            System.out.println("success first key" + response);
            // Replies that contain the "-secure-" marker are passed through CleanRes.cleanRespone
            // before JSON parsing.
            if (response.contains("-secure-")) {
                response = CleanRes.cleanRespone(response);
            }

            JSONObject balance;
            try {
                balance = new JSONObject(response);

                NOLItem card = new NOLItem();
                if (balance.optJSONObject("cardInfo") != null) {
                    JSONObject cardinfo = balance.getJSONObject("cardInfo");
                    // optString returns "" for a missing key, not null, so this branch always
                    // runs. A missing key then makes getString throw JSONException, and the rest
                    // of the parse is skipped.
                    if(cardinfo.optString("balanceProtectionStatus")!=null)
                    {
                        if(cardinfo.getString("balanceProtectionStatus").equalsIgnoreCase("true")) {
                            card.setBalanceProtectionStatus(true);
                        }else
                        {
                            card.setBalanceProtectionStatus(false);

                        }
                    }
                    JSONObject cardkey = cardinfo.getJSONObject("cardKey");
                    CardKey cardKey = new CardKey(cardkey.getString("cardId"),
                            cardkey.getString("cardGenNumber"));

                    card.setCard_id(tagid);
                    card.setCardkey(cardKey);
                    card.setCardStatus(cardinfo.getString("cardStatus"));
                    // Float.parseFloat throws NumberFormatException, which the JSONException catch
                    // below does not handle.
                    card.setBalance(Float.parseFloat(cardinfo.getString("balance")));
                    card.setCardExpireDate(cardinfo.getString("cardExpireDate"));
                    card.setCardType(cardinfo.getString("cardType"));
                    card.setPendingAmount(Float.parseFloat(cardinfo.getString("pendingAmount")));
                    // Balances under 30.00 schedule a reminder. At 30.00 or above, any reminder
                    // already registered for this card id is cancelled, but only if its
                    // Notification_item still exists.
                    if (card.getBalance() < 30.00) {
                        L_NotificationUtils.Scheduale_NolCard(card);
                        System.out.println("Nol Refresh  , Nol card is less than 30 ");
                    } else {
                        if (CashUtils.GetThisRegisteredNotification(card.getCard_id()) != null) {
                            RegisteredNotification nolreg = CashUtils.GetThisRegisteredNotification(card.getCard_id());
                            Notification_item item = CashUtils.GETNotificationItem(card.getCard_id());
                            if (item != null) {
                                L_NotificationUtils.CancelThisContent(nolreg.getRequestCode(), item);
                            }
                        }
                        System.out.println("Nol Refresh  , Nol card is more than 30 , no nedd to schedual  ");

                    }
                    CashUtils.CacheNOL(card, false, false);
                    CacheUtils.configureCache(getActivity());
                    // The cached list is read again after CacheNOL, and a missing file is treated
                    // as an empty list.
                    List<NOLItem> myClassList = (List<NOLItem>) CacheUtils.readObjectFile("cache_file_nol", new TypeToken<List<NOLItem>>() {
                    }.getType());
                    if (myClassList == null) {
                        System.out.println("Nol Refresh  there is no data cashed here =-=-=-=-=-=-=-=-=-=-=- ");
                        myClassList = new ArrayList<NOLItem>();
                    }
                    System.out.println("Nol Refresh  1 the cashed array is " + myClassList.toString());
                    System.out.println("Nol Refresh  1 the nol card is " + card);
                    System.out.println("Nol Refresh  1 array size is " + myClassList.size());


                    boolean addthis = true;
                    // Logged-in users never get back a card they deleted. Card ids are compared
                    // ignoring case.
                    if (RTA.loggedin == true) {
                        ArrayList<NOLItem> DeletedItems = CashUtils.GetDeletedNOL();
                        if (DeletedItems.size() > 0) {
                            for (int j = 0; j < DeletedItems.size(); j++) {
                                if (card.getCard_id().equalsIgnoreCase(DeletedItems.get(j).getCard_id()))
                                    addthis = false;
                            }
                        }
                        // a card found in the list of deleted cards should not be added
                    }

                    boolean found = false;
                    for (int i = 0; i < myClassList.size(); i++) {
                        System.out.println("Nol Refresh  i is " + i);
                        // If an existing entry with the same id is not on the deleted list, it is
                        // removed. Because found is then true, the new card is not added and the
                        // file is not rewritten, so the card drops out of the in-memory list built
                        // below.
                        if (myClassList.get(i).getCard_id().toString().equals(card.getCard_id().toString())) {
                            System.out.println("Nol Refresh  2 the item is founded . . . no need to cash it ");
                            found = true;
                            if (addthis == true) {
                                myClassList.remove(i);
                                break;
                            }
                        }
                    }
                    System.out.println("Nol Refresh  is 3" + found);
                    if (found) {
                        System.out.println("Nol Refresh  4 the item is founded . . . no need to cash it ");
                    } else {
                        // Only a card not already in the cache and not deleted is appended, and
                        // the cache file is rewritten.
                        if (addthis == true) {

                            System.out.println("Nol Refresh  4 the item is not founded . . . we need to cash it ");
                            System.out.println("Nol Refresh  4 nnooll array befor add is " + myClassList.toString());
                            myClassList.add(card);
                            CacheUtils.writeObjectFile("cache_file_nol", myClassList);
                            System.out.println("Nol Refresh 4 nnooll array after add is " + myClassList.toString());

                        } else {
                            System.out.println("NOL Refresh , we should not add this card...");
                        }
                    }
                    // The global card list is replaced only when the merged list is not empty, so
                    // an empty result leaves the old RTA.my_nols_cards in place.
                    if (myClassList.size() > 0) {
                        CacheUtils.configureCache(getActivity());
                        RTA.nol_card_found = true;
                        RTA.edited = false;
                        RTA.my_nols_cards.clear();
                        RTA.my_nols_cards.addAll(myClassList);
                        System.out.println("nols new item added and app value notified . . ." );
                        RTA.tiles_animation = false;
                    }
                    if (getActivity() != null) {
                        // Tiles are changed on the UI thread because this callback may come from a
                        // network thread.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.d("MainDashboardFragment:", "tiles_Adapter run: 5");

                                updateTiles();
                            }
                        });
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            }
            // Runs whether or not the fragment is still attached. Only the parsing above is
            // guarded.
            updateMeWithStatus("Success_cards", RTA_Services.NOL_BALANCE, true);


            // The public transport tile's failure state is decided once, on the last card reply.
            // _failure_transport is never reset in this file, so one earlier failure keeps the
            // tile marked failed.
            if (cards == total_cards) {
                try {
                    if (_failure_transport) {
                        try {

                            System.out.println("Dashboard_fra.  check here please dwewdew");
                            publicTransportTile.setFailure(true);
                            updateTilesListForFailure(publicTransportTile);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } else {
                        try {
                            System.out.println("Dashboard_fra.  check here please 6221");
                            publicTransportTile.setFailure(false);
                            updateTilesListForFailure(publicTransportTile);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

        }
    }


    @Override
    public void Failure_cards(String error) {
        System.out.println("Send , Nol failler  ");
        System.out.println("fail first key" + error);
        refresh_Failure = true;
        System.out.println("fail 2");
        cards++;
        if (RTA.loggedin) {
        if (getActivity() != null) {
            if (cards == total_cards) {
                if (_allRefreshEntities != null && _allRefreshEntities.size() > 0) {
                    for (int i = 0; i < _allRefreshEntities.size(); i++) {
                        if (_allRefreshEntities.get(i).getSelected_service().equals(RTA_Services.NOL_BALANCE)) {
                            _allRefreshEntities.get(i).setFinished(true);
                            _allRefreshEntities.get(i).setFailure_status(true);
                            _allRefreshEntities.get(i).setCurrent_status(1);

                        }
                    }
                }
                System.out.println("refresh_fail , nol fail : " + parking_finished);
                System.out.println("refresh_fail , nol fail v: " + parking_vehicles_finished);
                System.out.println("Parking Tickets value 2: " + parking_Tickets_finished);
                // Cards_finish is not tested here, unlike in the other logged-in checks.
                if (TFN_finish && Fines_finish  && nearest_Finish && Salik_Finish && License_finish && vehicle_finish && parking_finished && parking_vehicles_finished && parking_Tickets_finished) {
                    Log.i("FinishPulltoRefresh", "Failure_cards:Loggedin");
                    CashUtils.CheckAllNolCards(RTA.my_nols_cards);
                    try {
                        ((Dashboard1) getActivity()).refreshing = false;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    DismissRefreshLayout();
                }
            }
        }
        }else{
            // For guests, the NOL entity is marked failed on every failure, not just the last one.
            // Unlike the other paths, CheckAllNolCards is not called here.
            if (getActivity() != null) {
                if (_allRefreshEntities != null && _allRefreshEntities.size() > 0) {
                    for (int i = 0; i < _allRefreshEntities.size(); i++) {
                        if (_allRefreshEntities.get(i).getSelected_service().equals(RTA_Services.NOL_BALANCE)) {
                            _allRefreshEntities.get(i).setFinished(true);
                            _allRefreshEntities.get(i).setFailure_status(true);
                            _allRefreshEntities.get(i).setCurrent_status(1);

                        }
                    }
                }
                if (cards == total_cards && nearest_Finish && Salik_Finish && license_guest_finish && vehicel_guest_finish) {
                    Log.i("FinishPulltoRefresh", "Failure_cards:Not Loggedin");
                    if (getActivity() != null) {
                        ((Dashboard1) getActivity()).refreshing = false;
                    }
                    DismissRefreshLayout();

                }
            }
        }

        if(getActivity() !=null) {
            updateMeWithStatus("Failure_cards", RTA_Services.NOL_BALANCE, false);
            // Set before the check below, so the tile is always marked failed once all card
            // replies are in.
            _failure_transport = true;
            if (cards == total_cards) {
                try {

                    if (_failure_transport) {
                        try {
                            System.out.println("Dashboard_fra.  check here please 6");

                            publicTransportTile.setFailure(true);
                            updateTilesListForFailure(publicTransportTile);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

    }

    @Override
    public void PaySuccess(String ConfirmationMessage,
                           String ExpiryTime, parking_response response_detail) {


        System.out.println("refresh , Balance success ");


    }

    @Override
    public void PayFailure(String Error) {
        System.out.println("refresh , Balance failler ");

    }
}
