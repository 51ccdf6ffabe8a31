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
import com.cysaria.rtadubai.backend.ConnectionListener.MyInvokeListener;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.CardKey;
import com.cysaria.rtadubai.backend.Entity.renew_driver_lisence.DriverDetialsByTrafficNoEntity;
import com.cysaria.rtadubai.backend.Model.DrivingLicenseInfoService;
import com.cysaria.rtadubai.backend.Model.FindParkingModel;
import com.cysaria.rtadubai.backend.Model.GetActiveTickets_Model;
import com.cysaria.rtadubai.backend.Model.GetLicenseInfoModel;
import com.cysaria.rtadubai.backend.Model.GetVehicle_model;
import com.cysaria.rtadubai.backend.Model.PayForParkingModel;
import com.cysaria.rtadubai.backend.Model.RTA_messageVersionInfo;
import com.cysaria.rtadubai.backend.Model.RegisteredCardsModel;
import com.cysaria.rtadubai.backend.Model.VehicleRegisterationModel;
import com.cysaria.rtadubai.projectUtils.Utils.CleanRes;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;
import com.cysaria.rtadubai.projectUtils.local_Notifications_Utils.L_NotificationUtils;
import com.cysaria.rtadubai.projectUtils.pop_ups.ComingSoon;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainDashboardFragment extends Fragment implements View.OnClickListener, NearbyStationDelegate,
        ConnectionDelegate, GetLicenseInfoModel.GetlicenseInfoDelegate,
        VehicleRegisterationModel.VehicleRegiterationDelegate, getProfile_finesDelegate, SalikBalanceDelegate,
        GetVehicle_model.ParkingVehicles_Delegate, GetActiveTickets_Model.GetActiveTickets,
        DrivingLicenseInfoService.DrivingLicenseInfoDelegate, FineNumberDelegate, FindParkingModel.FindParking_Delegate,
        RegisteredCardsDelegate, RTA_messageVersionInfo.Version_Delegate, FragmentSelected, endanimation,
        PayForParkingModel.GetBalance_delegate, PayForParkingDelegate, CallbackItemTouch {

    public static boolean Salik_Finish = false;
    private DriverDetialsByTrafficNoEntity driverDetialsByTrafficNoEntity;
    private Tile driverLicensingTile;
    private Tile publicTransportTile;
    private RegisteredCardsModel cardsModel;
    boolean TFN_finish = false;
    boolean Cards_finish = false ;
    boolean Fines_finish = false ;
    boolean nearest_Finish = false ;
    private int cards = 0 ;
    private int total_cards = 0 ;
    private int plate_num = 0 ;
    private int total_plate_number = 0 ;
    private boolean _failure_transport = false;
    private boolean _failure_driver = false;
    public static boolean vehicel_guest_finish  = false ;
    public static boolean license_guest_finish = false ;

    public static boolean parking_finished = false;
    public static boolean parking_vehicles_finished = false;
    public static boolean parking_Tickets_finished = false;

    public static boolean refresh_Failure = false;

    private ArrayList<RefreshEntity> _allRefreshEntities;
    private GetLicenseInfoModel getLicenseInfoModel;
    public static boolean License_finish = false;
    public static boolean vehicle_finish = false;


    @Override
    public void OnSuccess() throws JSONException, IOException {
        Log.d("MainDashboardFragment:", " PTT OnSuccess: ");
        String response = MyInvokeListener.successResponse;
        System.out.println("Send , Nol Success registered card ");
        System.out.println("cards success response" + response);
        Cards_finish = true ;

        // A response containing "-secure-" is passed through CleanRes.cleanRespone before parsing;
        // a raw one is parsed as is.
        if (response.contains("-secure-")) {
            response = CleanRes.cleanRespone(response);
        }
        ArrayList<CardKey> cardKeys = new ArrayList<>();
        ArrayList<String> tags = new ArrayList<>();

        // Parsing throws JSONException out of OnSuccess when the text is not a JSON object, so
        // Cards_finish is already true but nothing below runs, including the status update.
        JSONObject jsonObject = new JSONObject(response);
        if (jsonObject.optJSONObject("getRegisteredCardsResponse") != null) {
            JSONObject cards = jsonObject.getJSONObject("getRegisteredCardsResponse");
            System.out.println("hiii there1");
            Log.d("MainDashboardFragment:", " PTT OnSuccess: jsonObject.optJSONObject(\"getRegisteredCardsResponse\") != null");

            if (cards.optJSONObject("return") != null) {
                Log.d("MainDashboardFragment:", " PTT OnSuccess: cards.optJSONObject(\"return\") != null");
                JSONObject ret = cards.getJSONObject("return");
                if (ret.has("registeredCards")) {
                    Log.d("MainDashboardFragment:", " PTTOnSuccess: ret.has(\"registeredCards\") ");
                    Object resp = ret.get("registeredCards");
                    // "registeredCards" is an array for several cards and a single object for one card
                    if (resp instanceof JSONArray) {
                        Log.d("MainDashboardFragment:", " PTT OnSuccess: JSONArray ");
                        // The optJSONArray check repeats the instanceof test above; both must
                        // agree for the loop to run.
                        if (ret.optJSONArray("registeredCards") != null) {
                            Log.d("MainDashboardFragment:", " PTT OnSuccess: ret.optJSONArray(\"registeredCards\") != null ");
                            JSONArray reg_cards = ret.getJSONArray("registeredCards");
                            // tags and cardKeys are filled in the same order, one entry each per
                            // card, so index i in both lists refers to the same card in the
                            // request loop below.
                            for (int i = 0; i < reg_cards.length(); i++) {
                                // A card element missing "tagId", "cardKey", "cardId" or
                                // "cardGenNumber" throws JSONException and stops the whole parse,
                                // dropping any cards already read.
                                String tag = reg_cards.getJSONObject(i).getString("tagId");
                                tags.add(tag);
                                JSONObject object = reg_cards.getJSONObject(i).getJSONObject("cardKey");
                                CardKey cardKey = new CardKey(object.getString("cardId"), object.getString("cardGenNumber"));
                                cardKeys.add(cardKey);
                                System.out.println("card id" + cardKey.getCardId());
                            }
                        }
                    } else if (resp instanceof JSONObject) {
                        Log.d("MainDashboardFragment:", " PTT OnSuccess: resp instanceof JSONObject");
                        if (ret.optJSONObject("registeredCards") != null) {
                            Log.d("MainDashboardFragment:", " PTT OnSuccess: ret.optJSONObject(\"registeredCards\") != null ");
                            JSONObject reg_card = ret.getJSONObject("registeredCards");
                            String tag = reg_card.getString("tagId");
                            tags.add(tag);
                            JSONObject object = reg_card.getJSONObject("cardKey");
                            CardKey cardKey = new CardKey(object.getString("cardId"), object.getString("cardGenNumber"));
                            cardKeys.add(cardKey);
                            System.out.println("card id" + cardKey.getCardId());
                        }
                    }
                }
            }
        }
        System.out.println(cardKeys.size() + " all cards");
        // total_cards is the target that the cards counter must reach before the logged-in
        // completion checks elsewhere can pass; an empty or missing list sets it to 0.
        total_cards = cardKeys.size() ;

        // These two checks only log; they do not gate anything.
        if (TFN_finish) {
            System.out.println("hiiiii");
        }
        if (Fines_finish) {
            System.out.println("helllooo");
        }


        // Ends the pull-to-refresh from the cards callback only when the cards response held zero
        // cards; with one or more cards, the per-card getCardInfo calls started below report back
        // later and the refresh stays open here.
        if (TFN_finish && total_cards == 0 && nearest_Finish
                && Salik_Finish && License_finish && vehicle_finish) {

            Log.i("FinishPulltoRefresh", "OnSuccess:Not Loggedin");
            CashUtils.CheckAllNolCards(RTA.my_nols_cards);
            if (getActivity() != null) {
                ((Dashboard1) getActivity()).refreshing = false;
            }
            Log.d("MainDashboardFragment:", " PTT OnSuccess: I think here i should notify the tiles adapter");

            DismissRefreshLayout();
        }

        // Without an attached activity no card details are requested, yet total_cards stays at the
        // parsed count.
        if (getActivity() != null) {

            for (int i = 0; i < cardKeys.size(); i++) {

                // A new model is created for each card, and cardsModel keeps only the last one;
                // each model gets its own tag so its callback can be matched to a card.
                cardsModel = new RegisteredCardsModel(getActivity());
                cardsModel.setTagid(tags.get(i));
                cardsModel.setCardsDelegate(MainDashboardFragment.this);
                cardsModel.getCardInfo(cardKeys.get(i).getCardId(), cardKeys.get(i).getCardGenNumber());
            }
        }

        // Marks the registered-cards entry done and not failed; every entry for that service is
        // updated if more than one exists.
        if (_allRefreshEntities != null && _allRefreshEntities.size() > 0) {
            for (int i = 0; i < _allRefreshEntities.size(); i++) {

                if (_allRefreshEntities.get(i).getSelected_service().equals(RTA_Services.GET_USER_REGISTERED_CARDS)) {
                    _allRefreshEntities.get(i).setFinished(true);
                    _allRefreshEntities.get(i).setFailure_status(false);
                    _allRefreshEntities.get(i).setCurrent_status(1);
                    Log.d("MainDashboardFragment:", " PTT OnSuccess: Notify TilesAdapter");
                }

            }

        }
        else {
            Log.d("MainDashboardFragment:", " PTT OnSuccess: else ");
        }
        // Reports success for the cards service even when no cards were found.
        updateMeWithStatus("OnSuccess ,may cards", RTA_Services.GET_USER_REGISTERED_CARDS, true);
    }


    @Override
    public void OnFailure(String error) {
        System.out.println("Send , cards failler  ");
        System.out.println("g_refresh cards fail failer" + error);
        Cards_finish = true ;
        _failure_transport = true ;
        refresh_Failure = true ;
        System.out.println("fail 6");

        // The failure path also needs both guest flags, unlike the success path, so a logged-in
        // refresh that never sets them is not dismissed here.
        if (TFN_finish && Fines_finish
                && nearest_Finish && Salik_Finish && License_finish && vehicle_finish
                && license_guest_finish && vehicel_guest_finish) {

            Log.i("FinishPulltoRefresh", "OnFailure:Not Loggedin");
            CashUtils.CheckAllNolCards(RTA.my_nols_cards);
            if (getActivity() != null) {
                ((Dashboard1) getActivity()).refreshing = false;
            }

            DismissRefreshLayout();
        }

        if (_allRefreshEntities != null && _allRefreshEntities.size() > 0) {
            for (int i = 0; i < _allRefreshEntities.size(); i++) {

                if (_allRefreshEntities.get(i).getSelected_service().equals(RTA_Services.GET_USER_REGISTERED_CARDS)) {
                    _allRefreshEntities.get(i).setFinished(true);
                    _allRefreshEntities.get(i).setFailure_status(true);
                    _allRefreshEntities.get(i).setCurrent_status(1);
                }

            }

        }

        // _failure_transport is already set above; this second assignment has no further effect.
        _failure_transport = true;
        // Besides the cards service, this failure is also reported under PARKING_ACTIVE_TICKETS as
        // failed.
        updateMeWithStatus("On_GetActiveTicket_Failler", RTA_Services.PARKING_ACTIVE_TICKETS, false);

        // publicTransportTile can be null if the tiles were not built yet; the catch keeps the
        // failure report below from being skipped.
        try {
            publicTransportTile.setFailure(true);
            updateTilesListForFailure(publicTransportTile);
            System.out.println("Dashboard_fra.  check here please 6112");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        updateMeWithStatus("OnFailure ,may cards", RTA_Services.GET_USER_REGISTERED_CARDS, false);
    }

    @Override
    public void GetlicenseInfoOnSUCCESS() {
        Log.i("REF_REF", "GetlicenseInfoOnSUCCESS(): " + total_cards);
        System.out.println("Send , License  Success ");
        License_finish = true ;

        // The whole success handler does nothing when no user is logged in, so the guest branch
        // further down is only reached while logged in.
        if (RTA.loggedin) {

            System.out.println("g_refresh , GetlicenseInfoOnSUCCESS license ");
            try {
                Log.d("MainDashboardFragment:", "GetlicenseInfoOnSUCCESS: 1");
                driverDetialsByTrafficNoEntity = getLicenseInfoModel.getDriverDetialsByTrafficNoEntity();

                // This dismissal runs only when no driver details came back and every logged-in
                // service, including the three parking flags, has finished and all card details
                // are counted.
                if (driverDetialsByTrafficNoEntity == null && cards ==total_cards && Cards_finish &&Fines_finish&& nearest_Finish && Salik_Finish &&License_finish && vehicle_finish
                        && parking_finished && parking_vehicles_finished &&parking_Tickets_finished) {
                    Log.d("MainDashboardFragment:", "GetlicenseInfoOnSUCCESS: 1-1");
                    if (getActivity() != null) {
                        ((Dashboard1) getActivity()).refreshing = false;
                    }

                    DismissRefreshLayout();

                }



                // A missing entity or a missing license number counts as a failure for the
                // driver-licence refresh entry even though the call itself succeeded.
                if (driverDetialsByTrafficNoEntity == null || driverDetialsByTrafficNoEntity.getLicenseNo() == null) {
                    if (_allRefreshEntities != null && _allRefreshEntities.size() > 0) {
                        for (int j = 0; j < _allRefreshEntities.size(); j++) {

                            if (_allRefreshEntities.get(j).getSelected_service().equals(RTA_Services.DRIVER_LICENCE)) {
                                _allRefreshEntities.get(j).setFinished(true);
                                _allRefreshEntities.get(j).setFailure_status(true);
                                _allRefreshEntities.get(j).setCurrent_status(1);
                                Log.d("MainDashboardFragment:", "GetlicenseInfoOnSUCCESS: 13");
                            }

                        }
                    }
                } else {
                    Log.d("MainDashboardFragment:", "GetlicenseInfoOnSUCCESS: 2");
                    System.out.println("Lic , Response and it's not deleted");

                    // A license the user deleted earlier is matched case-insensitively by license
                    // number and is then neither cached nor checked for the popup.
                    ArrayList<DriverDetialsByTrafficNoEntity> DeletedItems = CashUtils.GetDeletedLicense();
                    boolean addLic = true;
                    // The loop does not stop at the first match; any match clears addLic.
                    for (int j = 0; j < DeletedItems.size(); j++) {
                        if (driverDetialsByTrafficNoEntity.getLicenseNo().equalsIgnoreCase(DeletedItems.get(j).getLicenseNo())) {
                            addLic = false;
                        }
                    }
                    Log.d("MainDashboardFragment:", "GetlicenseInfoOnSUCCESS: 3");
                    if (addLic) {
                        Log.d("MainDashboardFragment:", "GetlicenseInfoOnSUCCESS: 4");
                        // CachLicenseInfo returns true when a popup is needed for this license;
                        // only then is ComingSoon opened with link "183".
                        boolean popup = CashUtils.CachLicenseInfo(driverDetialsByTrafficNoEntity, true, true);
                        // here we check if we need to show popup for this new added driver license
                        if (popup) {
                            Log.d("MainDashboardFragment:", "GetlicenseInfoOnSUCCESS: 5");
                            if (getActivity() != null) {
                                System.out.println("DeviceCal , here to show popup for License  ...");
                                Intent intent = new Intent(getActivity(), ComingSoon.class);
                                intent.putExtra("link", "183");
                                // The menu change is posted to the UI thread because this callback
                                // may run off it, while the activity launch below runs on the
                                // calling thread.
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ((Dashboard1) getActivity()).onMenuChange(true);
                                    }
                                });
                                // Request code 183 matches the "link" extra so the activity result
                                // can be tied to this popup.
                                getActivity().startActivityForResult(intent, 183);
                                getActivity().overridePendingTransition(R.anim.bottom_in,
                                        R.anim.defff);
                            } else {
                                System.out.println("DeviceCal , activity is null");
                            }
                        } else {
                            Log.d("MainDashboardFragment:", "GetlicenseInfoOnSUCCESS: 6");
                            System.out.println("DeviceCal , no need for popup");
                        }


                        CashUtils.CacheTraffic(driverDetialsByTrafficNoEntity, true, true);
                        Log.d("MainDashboardFragment:", "GetlicenseInfoOnSUCCESS: 7");
                        System.out.println("Lic , added Guest ");
                    } else {
                        Log.d("MainDashboardFragment:", "GetlicenseInfoOnSUCCESS: 8");
                        System.out.println("Lic , it's deleted No need to cash , Guest ");
                    }

                    // schedule the local notifications for this license
                    if (RTA.loggedin) {
                        Log.d("MainDashboardFragment:", "GetlicenseInfoOnSUCCESS: 9");
                        L_NotificationUtils.Scheduale_LoggedIn_UserLicense(driverDetialsByTrafficNoEntity);
                    } else
                        L_NotificationUtils.Scheduale_Guest_License(driverDetialsByTrafficNoEntity);

                    try {
                        if (getActivity() != null) {
                            // Tile updates and the RTA.edited and tiles_animation flags are set on
                            // the UI thread, after the caching above.
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    Log.d("MainDashboardFragment:", "tiles_Adapter run: 2");
                                    Log.d("MainDashboardFragment:", "GetlicenseInfoOnSUCCESS: 10");
                                    updateTiles();
                                    RTA.edited = true;
                                    RTA.tiles_animation = false;
                                }
                            });
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    if (_allRefreshEntities != null && _allRefreshEntities.size() > 0) {
                        for (int j = 0; j < _allRefreshEntities.size(); j++) {

                            if (_allRefreshEntities.get(j).getSelected_service().equals(RTA_Services.DRIVER_LICENCE)) {
                                _allRefreshEntities.get(j).setFinished(true);
                                _allRefreshEntities.get(j).setFailure_status(false);
                                _allRefreshEntities.get(j).setCurrent_status(1);
                                Log.d("MainDashboardFragment:", "GetlicenseInfoOnSUCCESS: 11");
                            }

                        }

                    } else {
                        Log.d("MainDashboardFragment:", "GetlicenseInfoOnSUCCESS: 12");
                    }
                }

                // Here the logged-in completion needs every service flag plus cards ==
                // total_cards, so the last service to finish is the one that closes the refresh.
                if (RTA.loggedin) {
                    System.out.println("refresh_success , license fail : " + String.valueOf(parking_finished));
                    System.out.println("refresh_success , license fail v : " + String.valueOf(parking_vehicles_finished));
                    System.out.println("Parking Tickets value 10: " + Boolean.valueOf(parking_Tickets_finished));
                    Log.d("MainDashboardFragment:", "GetlicenseInfoOnSUCCESS: 14");
                    if (cards == total_cards && Cards_finish && Fines_finish && nearest_Finish && Salik_Finish
                            && License_finish && vehicle_finish && parking_finished && parking_vehicles_finished
                            && parking_Tickets_finished) {
                        Log.d("MainDashboardFragment:", "GetlicenseInfoOnSUCCESS: 15");
                        Log.i("FinishPulltoRefresh", "GetlicenseInfoOnSUCCESS:Loggedin");
                        CashUtils.CheckAllNolCards(RTA.my_nols_cards);
                        if (getActivity() != null) {
                            ((Dashboard1) getActivity()).refreshing = false;
                        }
                        DismissRefreshLayout();
                        Log.i("REF_REF", "GetlicenseInfoOnSUCCESS() DismissRefreshLayout");
                    }
                } else if (cards == total_cards && plate_num == total_plate_number && nearest_Finish && Salik_Finish
                        && license_guest_finish && vehicel_guest_finish) {
                    Log.d("MainDashboardFragment:", "GetlicenseInfoOnSUCCESS: 16");
                    Log.i("FinishPulltoRefresh", "GetlicenseInfoOnSUCCESS:Not Loggedin");
                    CashUtils.CheckAllNolCards(RTA.my_nols_cards);
                    if (getActivity() != null) {
                        ((Dashboard1) getActivity()).refreshing = false;
                    }
                    DismissRefreshLayout();
                    Log.i("REF_REF", "GetlicenseInfoOnSUCCESS() DismissRefreshLayout");
                }


            } catch (Exception ex) {
                Log.d("MainDashboardFragment:", "GetlicenseInfoOnSUCCESS: 17");

                if (cards == total_cards && Cards_finish && Fines_finish
                        && nearest_Finish && Salik_Finish && License_finish && vehicle_finish &&
                        parking_finished && parking_vehicles_finished &&parking_Tickets_finished) {

                    Log.d("MainDashboardFragment:", "GetlicenseInfoOnSUCCESS: 1-7");
                    if (getActivity() != null) {
                        ((Dashboard1) getActivity()).refreshing = false;
                    }
                    DismissRefreshLayout();

                }
                ex.printStackTrace();
            }

            Log.d("MainDashboardFragment:", "GetlicenseInfoOnSUCCESS: 18");
            // The driver-licence status is reported as successful even when the entity was null
            // and the refresh entry was marked failed.
            updateMeWithStatus("GetlicenseInfoOnSUCCESS", RTA_Services.DRIVER_LICENCE, true);
            Log.d("MainDashboardFragment:", "GetlicenseInfoOnSUCCESS: 19");
            // Runs after the status update so the tile shows the latest value of _failure_driver.
            Check_reload_Scenario_license();
            Log.d("MainDashboardFragment:", "GetlicenseInfoOnSUCCESS: 20");

        }
    }

    /**
     * Resets or sets the driver licensing tile's failure mark from _failure_driver, only for a
     * logged-in user.
     */
    private void Check_reload_Scenario_license() {
        if (RTA.loggedin) {
            // driverLicensingTile may be null before the tiles exist; the catch keeps that from
            // escaping the success callback.
            try {
                System.out.println("Dashboard_fra.  check here please 6118");
                if (_failure_driver) {
                    driverLicensingTile.setFailure(true);
                    updateTilesListForFailure(driverLicensingTile);

                } else {
                    driverLicensingTile.setFailure(false);
                    updateTilesListForFailure(driverLicensingTile);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

    }


}
