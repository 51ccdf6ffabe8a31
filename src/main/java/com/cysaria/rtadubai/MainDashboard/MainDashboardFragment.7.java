package com.cysaria.rtadubai.MainDashboard;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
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
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.SalikItem;
import com.cysaria.rtadubai.backend.Model.DrivingLicenseInfoService;
import com.cysaria.rtadubai.backend.Model.FindParkingModel;
import com.cysaria.rtadubai.backend.Model.GetActiveTickets_Model;
import com.cysaria.rtadubai.backend.Model.GetLicenseInfoModel;
import com.cysaria.rtadubai.backend.Model.GetVehicle_model;
import com.cysaria.rtadubai.backend.Model.PayForParkingModel;
import com.cysaria.rtadubai.backend.Model.RTA_messageVersionInfo;
import com.cysaria.rtadubai.backend.Model.SalikBalanceOperationsModel;
import com.cysaria.rtadubai.backend.Model.VehicleRegisterationModel;
import com.cysaria.rtadubai.backend.Model.ViewSalikBalanceModel;
import com.cysaria.rtadubai.projectUtils.Utils.InteractiveScrollView;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;
import java.util.ArrayList;
import java.util.List;

public class MainDashboardFragment extends Fragment implements View.OnClickListener, NearbyStationDelegate, ConnectionDelegate, GetLicenseInfoModel.GetlicenseInfoDelegate, VehicleRegisterationModel.VehicleRegiterationDelegate, getProfile_finesDelegate, SalikBalanceDelegate,GetVehicle_model.ParkingVehicles_Delegate,GetActiveTickets_Model.GetActiveTickets,DrivingLicenseInfoService.DrivingLicenseInfoDelegate,FineNumberDelegate,FindParkingModel.FindParking_Delegate,RegisteredCardsDelegate, RTA_messageVersionInfo.Version_Delegate,FragmentSelected,endanimation, PayForParkingModel.GetBalance_delegate,  PayForParkingDelegate,CallbackItemTouch
{
    boolean Cards_finish=false;
    boolean Fines_finish=false;
    boolean nearest_Finish=false;
    public static boolean Salik_Finish;
    public static boolean parking_finished = false;
    public static boolean parking_vehicles_finished = false;
    public static boolean parking_Tickets_finished = false;

    public static boolean License_finish = false;
    public static boolean vehicle_finish = false;
    public static boolean isTablet = false;

    // ==========////////////////// the notification container view //////////==========
    private RelativeLayout notifiaction_container;
    private ValueAnimator NotificationValueAnimator;
    private boolean NotificationExpanded = false;
    private boolean NotificationEnabled = false;

    private Tile salikTile;



    private int cards=0;
    private int total_cards=0;
    private ViewSalikBalanceModel ViewSalikModel;
    SalikBalanceOperationsModel salikBalanceOperationsModel;


    public InteractiveScrollView scrollView;

    /**
     * Holds one refresh entry per service request sent during a pull-to-refresh.
     */
    private ArrayList<RefreshEntity> _allRefreshEntities;

    private void getSalik() {
        // The reply counter restarts on every refresh so it can be compared with salik_total
        // again.
        salik_num=0;
        if (RTA.loggedin) {
            Log.i("Salik_Job", "login");
            salikBalanceOperationsModel = new SalikBalanceOperationsModel(RTA.getContext());
            salikBalanceOperationsModel.set_OperationsConnection_delegate(new SalikBalanceOperationsModel.SalikOperationsConnection_Delegate() {
                @Override
                public void OnSalikOperation_success(String balance, String account_number, String pincode) {
                    //user has no Salik Account
                    if (account_number == null || pincode == null) {
                        Log.i("Salik_Job", "OnSalikOperation_success: account_number and pincode is null because user not have salik ");
                        Salik_Finish=true;
                        try{
                            // salikTile may not exist yet if the tiles have not been built, so the
                            // failure state is applied only when it does.
                            if (salikTile != null){
                                // No Salik account counts as a finished load, not an error, so the
                                // tile is updated with failure false.
                                salikTile.setFailure(false);
                                updateTilesListForFailure(salikTile);
                            }
                        }catch (Exception e){e.printStackTrace();}
                        // The dashboard refresh ends only when every loader flag is set and the
                        // Nol card count matches its total; whichever callback finishes last runs
                        // this block, so each loader must set its own flag before repeating the
                        // check.
                        if(cards==total_cards&&Cards_finish&&Fines_finish&&nearest_Finish&&Salik_Finish&&License_finish&&vehicle_finish&&parking_finished&&parking_vehicles_finished&&parking_Tickets_finished){
                            {
                                CashUtils.CheckAllNolCards(RTA.my_nols_cards);
                                // getActivity() can be null or not a Dashboard1 once the fragment
                                // is detached; the catch lets the refresh layout still be
                                // dismissed in that case.
                                try{   ((Dashboard1) getActivity()).refreshing = false;}catch (Exception e){e.printStackTrace();}
                                DismissRefreshLayout();
                            }
                        }
                    } else {
                        Log.i("Salik_Job", "OnSalikOperation_success: account_number: " + account_number + " balance" + balance);
                        List<SalikItem> myClassList = new ArrayList<>();
                        SalikItem salikItem = new SalikItem();
                        salikItem.setSalik_number(account_number);
                        salikItem.setSalik_pin(pincode);
                        myClassList.add(salikItem);
                        // A logged-in user has at most one Salik account, so exactly one balance
                        // request is expected.
                        salik_total = 1;
                        System.out.println("Send , salik_total initial:" + salik_total);
                        getSalikItemsValues((ArrayList<SalikItem>) myClassList);
                    }
                }

                @Override
                public void OnSalikOperation_failure(String error) {
                    Log.i("Salik_Job", "OnSalikOperation_failure");
                    Salik_Finish=true;
                    try{
                        if (salikTile != null){
                            salikTile.setFailure(true);
                            updateTilesListForFailure(salikTile);
                        }
                    }catch (Exception e){e.printStackTrace();}
                    // Same completion check as on success; a failed Salik load still counts as
                    // finished so it cannot hold the refresh spinner open.
                    if(cards==total_cards&&Cards_finish&&Fines_finish&&nearest_Finish&&Salik_Finish&&License_finish&&vehicle_finish&&parking_finished&&parking_vehicles_finished&&parking_Tickets_finished){
                        {
                            CashUtils.CheckAllNolCards(RTA.my_nols_cards);
                            try{((Dashboard1) getActivity()).refreshing = false;
                            }catch (Exception e){e.printStackTrace();}
                            DismissRefreshLayout();
                        }
                    }

                }
            });
            salikBalanceOperationsModel.getSalikAccount();
        } else {
            // A guest must not get callbacks from a model created while logged in, so its delegate
            // is cleared before cached accounts are used.
            if (salikBalanceOperationsModel != null) {
                salikBalanceOperationsModel.set_OperationsConnection_delegate(null);
            }
            Log.i("Salik_Job", "guest");
            // Guest Salik accounts come from the local cache file; a null result means none were
            // saved, and Salik is marked finished at once.
            List<SalikItem> myClassList = (List<SalikItem>) CacheUtils.readObjectFile("cash_file_saliks", new TypeToken<List<SalikItem>>() {
            }.getType());
            if (myClassList == null) {
                myClassList = new ArrayList<>();
                Salik_Finish=true;
            } else {
                // salik_total is the number of balance replies to wait for, e.g. three cached
                // accounts give 3.
                this.salik_total = myClassList.size();
            }
            // The cast to ArrayList relies on the cached list being one; any failure is only
            // logged.
            try {
                System.out.println("Send , salik_total initial:" + this.salik_total);
                getSalikItemsValues((ArrayList<SalikItem>) myClassList);
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }
    /**
     * Sends one balance request per account and marks Salik unfinished until replies arrive; an
     * empty list marks it finished right away.
     */
    private void getSalikItemsValues(ArrayList<SalikItem> myClassList) {
        boolean added=false;
        if (myClassList.size() > 0) {
            for (int i = 0; i < myClassList.size(); i++) {

                // Set inside the loop so that any account leads to waiting for its reply.
                Salik_Finish = false;
                // A new model is made per account, so the field keeps only the last one, while
                // each request reports back to this fragment.
                ViewSalikModel = new ViewSalikBalanceModel();
                ViewSalikModel.setSalikDelegate(this);
                ViewSalikModel.setPulltorefresh(true);
                ViewSalikModel.setContext(RTA.Dashboard_Context);
                RefreshEntity service_get_salik_balance = new RefreshEntity();
                service_get_salik_balance.setCurrent_status(0);
                service_get_salik_balance.setDetailsData(null);
                service_get_salik_balance.setSercie_quick_data_value("");
                service_get_salik_balance.setFailure_status(false);
                // Every entity records the full account count, e.g. 2 for two accounts, so
                // progress can be measured against it.
                service_get_salik_balance.setFull_status(myClassList.size());
                service_get_salik_balance.setFinished(false);
                service_get_salik_balance.setId(i);
                service_get_salik_balance.setUserStatus(true);
                service_get_salik_balance.setSelected_service(RTA_Services.SALIK_BALANCE);
                Log.d("MainDashboardFragment:", "Refresh_data: send " + service_get_salik_balance.getSelected_service());
                // added is never set to true here, so an entity is added for every account, not
                // just the first.
                if(!added) {
                    _allRefreshEntities.add(service_get_salik_balance);
                    Log.i("REF_REF","get_salik_balance added");
                }
                ViewSalikModel.GetSalikBalance(myClassList.get(i).getSalik_number(), myClassList.get(i).getSalik_pin());
            }


        } else {
            Salik_Finish = true;
        }
    }

    // -- salik operation .

    private int salik_num = 0;
    private int salik_total = 0;

    /**
     * Animates the notification bar height from 0 to 66dp on phones or 120dp on tablets; 198 px is
     * used only if there is no activity to convert dp.
     */
    private void expandNotificationContainer() {
        int fromValue = 0, toValue = 198;
        System.out.println("MainDashboardFragment.expandNotificationContainer, here to expand the Notifcation view ...");
        if (getActivity() != null) {
            if (!isTablet) {
                toValue = (int) pxFromDp(getActivity(), 66);
            }
            else {
                toValue = (int) pxFromDp(getActivity(), 120);
            }
        }
        // Runs only when notifications are on and the bar is not already open, so repeated calls
        // do not restart the animation.
        if (!NotificationExpanded && NotificationEnabled) {
            try {
                System.out.println("Notifications : about to Expand the notificatoins  ");
                NotificationValueAnimator = ValueAnimator.ofInt(fromValue, toValue);
                NotificationValueAnimator.setDuration(600);
                //--- scroll to top first
                scrollView.scrollTo(0, 0);
                System.out.println("animation 1");
                NotificationValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        Integer value = (Integer) animation.getAnimatedValue();
                        // Each frame writes the height into the layout params and asks for a new
                        // layout, since changing the params alone does not redraw the view.
                        notifiaction_container.getLayoutParams().height = value;
                        notifiaction_container.requestLayout();
                    }
                });
                NotificationValueAnimator.start();
                // The listener is added after start(); it still gets the end event, which sets
                // NotificationExpanded and stops a second expansion.
                NotificationValueAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        NotificationExpanded = true;
                        // Scrolls to the top again because the layout grew during the animation.
                        scrollView.scrollTo(0, 0);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                System.out.println("MainDashboardFragment.expandNotificationContainer: Exception 1");
                // If the animation cannot be set up, the bar jumps straight to its full height so
                // it still shows.
                notifiaction_container.getLayoutParams().height = toValue;
                notifiaction_container.requestLayout();
            }
        }
    }

}
