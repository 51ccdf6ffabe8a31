package com.cysaria.rtadubai.MainDashboard;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.ConnectionListener.WLCallProcedure;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.User;
import com.cysaria.rtadubai.backend.Model.DrivingLicenseInfoService;
import com.cysaria.rtadubai.backend.Model.FindParkingModel;
import com.cysaria.rtadubai.backend.Model.GetActiveTickets_Model;
import com.cysaria.rtadubai.backend.Model.GetLicenseInfoModel;
import com.cysaria.rtadubai.backend.Model.GetVehicle_model;
import com.cysaria.rtadubai.backend.Model.PayForParkingModel;
import com.cysaria.rtadubai.backend.Model.RTA_messageVersionInfo;
import com.cysaria.rtadubai.backend.Model.VehicleRegisterationModel;
import com.cysaria.rtadubai.backend.Model.getProfile_finesModel;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;
import java.util.ArrayList;
import java.util.List;

import uk.co.imallan.jellyrefresh.JellyRefreshLayout;

public class MainDashboardFragment extends Fragment implements View.OnClickListener,NearbyStationDelegate,ConnectionDelegate,
        GetLicenseInfoModel.GetlicenseInfoDelegate,VehicleRegisterationModel.VehicleRegiterationDelegate, getProfile_finesDelegate, SalikBalanceDelegate,GetVehicle_model.ParkingVehicles_Delegate,GetActiveTickets_Model.GetActiveTickets,DrivingLicenseInfoService.DrivingLicenseInfoDelegate,
        FineNumberDelegate, FindParkingModel.FindParking_Delegate , RegisteredCardsDelegate, RTA_messageVersionInfo.Version_Delegate, FragmentSelected, endanimation, PayForParkingModel.GetBalance_delegate, PayForParkingDelegate, CallbackItemTouch{


    /**
     * These flags are static, so their value is shared by every instance of this fragment and is
     * read outside it.
     */
    public static boolean Salik_Finish ;
    public static  boolean parking_finished = false;

    public static boolean parking_Tickets_finished = false;

    /**
     * Per-refresh completion flags for the traffic file, registered cards and fines. They are
     * reset to false at the start of each logged-in refresh.
     */
    boolean TFN_finish = false, Cards_finish = false, Fines_finish = false;
    /**
     * Reset to false when a logged-in refresh begins.
     */
    boolean guest_refresh = true;
    ArrayList<ReloadTile> ReloadRelative_Array = new ArrayList<>();
    public Animation Loading_animation;

    private GetActiveTickets_Model ParkingActiveTickets_model;


    private void InitReloadListener() {
        System.out.println("Dashboard_fra.InitReloadListener . . . ");
        // Each of the six tiles gets the same handler on both its full view and its reload image.
        // This assumes ReloadRelative_Array already holds at least six entries; otherwise get()
        // throws. A tap is ignored while jellyLayout is refreshing, so a tile reload cannot
        // overlap a pull-to-refresh.
        ReloadRelative_Array.get(0).getFullView().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                System.out.println("Dashboard_fra.onClick , 0");
                if (!jellyLayout.isRefreshing()) {
                    if (RTA.loggedin) {
                        Send_loggedin_Request_forTile(0);
                    } else {
                        Send_Guest_Request_forTile(0);
                    }


                    // A new animation is loaded on every tap and stored in the shared
                    // Loading_animation field. Only the most recently started one stays reachable
                    // from the field.
                    Loading_animation = AnimationUtils.loadAnimation(getActivity(),
                            R.anim.loader_anim_reverse);
                    ReloadRelative_Array.get(0).getReloadImage().startAnimation(Loading_animation);
                }
            }
        });

        ReloadRelative_Array.get(0).getReloadImage().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                System.out.println("Dashboard_fra.onClick ,image 0");
                if (!jellyLayout.isRefreshing()) {
                    if (RTA.loggedin) {
                        Send_loggedin_Request_forTile(0);
                    } else {
                        Send_Guest_Request_forTile(0);
                    }

                    Loading_animation = AnimationUtils.loadAnimation(getActivity(),
                            R.anim.loader_anim_reverse);
                    ReloadRelative_Array.get(0).getReloadImage().startAnimation(Loading_animation);
                }
            }
        });

        ReloadRelative_Array.get(1).getFullView().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                System.out.println("Dashboard_fra.onClick , 1");

                if (!jellyLayout.isRefreshing()) {
                    if (RTA.loggedin) {
                        Send_loggedin_Request_forTile(1);
                    } else {
                        Send_Guest_Request_forTile(1);
                    }

                    Loading_animation = AnimationUtils.loadAnimation(getActivity(),
                            R.anim.loader_anim_reverse);
                    ReloadRelative_Array.get(1).getReloadImage().startAnimation(Loading_animation);
                }
            }
        });

        ReloadRelative_Array.get(1).getReloadImage().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                System.out.println("Dashboard_fra.onClick , 1");

                if (!jellyLayout.isRefreshing()) {
                    if (RTA.loggedin) {
                        Send_loggedin_Request_forTile(1);
                    } else {
                        Send_Guest_Request_forTile(1);
                    }

                    Loading_animation = AnimationUtils.loadAnimation(getActivity(), R.anim.loader_anim_reverse);
                    ReloadRelative_Array.get(1).getReloadImage().startAnimation(Loading_animation);
                }
            }
        });

        ReloadRelative_Array.get(2).getFullView().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                System.out.println("Dashboard_fra.onClick , 2");

                if (!jellyLayout.isRefreshing()) {
                    if (RTA.loggedin) {
                        Send_loggedin_Request_forTile(2);
                    } else {
                        Send_Guest_Request_forTile(2);
                    }

                    Loading_animation = AnimationUtils.loadAnimation(getActivity(), R.anim.loader_anim_reverse);
                    ReloadRelative_Array.get(2).getReloadImage().startAnimation(Loading_animation);
                }
            }
        });

        ReloadRelative_Array.get(2).getReloadImage().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                System.out.println("Dashboard_fra.onClick , 2");

                if (!jellyLayout.isRefreshing()) {
                    if (RTA.loggedin) {
                        Send_loggedin_Request_forTile(2);
                    } else {
                        Send_Guest_Request_forTile(2);
                    }

                    Loading_animation = AnimationUtils.loadAnimation(getActivity(), R.anim.loader_anim_reverse);
                    ReloadRelative_Array.get(2).getReloadImage().startAnimation(Loading_animation);
                }
            }
        });

        ReloadRelative_Array.get(3).getFullView().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                System.out.println("Dashboard_fra.onClick , 3");

                if (!jellyLayout.isRefreshing()) {
                    if (RTA.loggedin) {
                        Send_loggedin_Request_forTile(3);
                    } else {
                        Send_Guest_Request_forTile(3);
                    }

                    Loading_animation = AnimationUtils.loadAnimation(getActivity(), R.anim.loader_anim_reverse);
                    ReloadRelative_Array.get(3).getReloadImage().startAnimation(Loading_animation);
                }
            }
        });

        ReloadRelative_Array.get(3).getReloadImage().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                System.out.println("Dashboard_fra.onClick , 3");

                if (!jellyLayout.isRefreshing()) {
                    if (RTA.loggedin) {
                        Send_loggedin_Request_forTile(3);
                    } else {
                        Send_Guest_Request_forTile(3);
                    }

                    Loading_animation = AnimationUtils.loadAnimation(getActivity(), R.anim.loader_anim_reverse);
                    ReloadRelative_Array.get(3).getReloadImage().startAnimation(Loading_animation);
                }
            }
        });

        ReloadRelative_Array.get(4).getFullView().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                System.out.println("Dashboard_fra.onClick , 4");

                if (!jellyLayout.isRefreshing()) {
                    if (RTA.loggedin) {
                        Send_loggedin_Request_forTile(4);
                    } else {
                        Send_Guest_Request_forTile(4);
                    }

                    Loading_animation = AnimationUtils.loadAnimation(getActivity(), R.anim.loader_anim_reverse);
                    ReloadRelative_Array.get(4).getReloadImage().startAnimation(Loading_animation);
                }
            }
        });

        ReloadRelative_Array.get(4).getReloadImage().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                System.out.println("Dashboard_fra.onClick , 4");

                if (!jellyLayout.isRefreshing()) {
                    if (RTA.loggedin) {
                        Send_loggedin_Request_forTile(4);
                    } else {
                        Send_Guest_Request_forTile(4);
                    }

                    Loading_animation = AnimationUtils.loadAnimation(getActivity(), R.anim.loader_anim_reverse);
                    ReloadRelative_Array.get(4).getReloadImage().startAnimation(Loading_animation);
                }
            }
        });

        ReloadRelative_Array.get(5).getFullView().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                System.out.println("Dashboard_fra.onClick , 5");

                if (!jellyLayout.isRefreshing()) {
                    if (RTA.loggedin) {
                        Send_loggedin_Request_forTile(5);
                    } else {
                        Send_Guest_Request_forTile(5);
                    }

                    Loading_animation = AnimationUtils.loadAnimation(getActivity(), R.anim.loader_anim_reverse);
                    ReloadRelative_Array.get(5).getReloadImage().startAnimation(Loading_animation);
                }
            }
        });

        ReloadRelative_Array.get(5).getReloadImage().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                System.out.println("Dashboard_fra.onClick , 5");

                if (!jellyLayout.isRefreshing()) {
                    if (RTA.loggedin) {
                        Send_loggedin_Request_forTile(5);
                    } else {
                        Send_Guest_Request_forTile(5);
                    }

                    Loading_animation = AnimationUtils.loadAnimation(getActivity(), R.anim.loader_anim_reverse);
                    ReloadRelative_Array.get(5).getReloadImage().startAnimation(Loading_animation);
                }
            }
        });
    }

    public JellyRefreshLayout jellyLayout;

    private int cards = 0, total_cards = 0;
    private User user;
    private PayForParkingModel payForParkingModel;
    private SharedPreferences preferences;

    private GetLicenseInfoModel getLicenseInfoModel;
    private VehicleRegisterationModel userVehicles;
    private ArrayList<RefreshEntity> _allRefreshEntities;
    private WLCallProcedure callProcedure;

    /**
     * One failure flag per dashboard section. All are cleared at the start of each tile request.
     */
    private boolean _failure_transport = false, _failure_driver = false, _failure_taxi = false, _failure_vehicle = false, _failure_salik = false,
            _failure_parking = false;


    /**
     * Starts the data requests for one dashboard tile of a logged-in user. wantedSection is the
     * on-screen tile position (0 to 5). It is converted to a section index that depends on locale,
     * and only the service matching that index is called. Every other section's finish flag is set
     * to true so it does not count as pending.
     */
    public void Send_loggedin_Request_forTile(int wantedSection) {
        Log.d("MainDashboardFragment:"," PTT Send_loggedin_Request_forTile: ");

        int wanted_inx;
        // Created lazily, so entries from earlier calls stay in the list; it is not cleared here.
        if (_allRefreshEntities == null) {
            _allRefreshEntities = new ArrayList<>();
        }
        // the Arabic layout shows the tiles in mirrored order
        if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ar")) {
            // With six tiles (0 to 5), English maps tile n to index n + 2, and Arabic maps it to 5
            // - n. For example, tile 0 becomes 2 in English and 5 in Arabic, and tile 5 becomes 7
            // in English and 0 in Arabic. The RTA.index_*_fra values are compared against this
            // shifted index, not against the raw tile number.
            wanted_inx = 7 - wantedSection - 2;
        } else {
            wanted_inx = wantedSection + 2;
        }
        System.out.println("MainDashboardFragment.Send_loggedin_Request_forTile ..... " + " , wanted index : " + wanted_inx);

        // The failure flags are reset before the activity check, so a previous error state is
        // cleared on every call.
        _failure_transport =false;
        _failure_parking=false;
        _failure_driver=false;
        _failure_salik=false;
        _failure_taxi=false;
        _failure_vehicle=false;
        System.out.println("dashboard , Refresh data . . . "   );

        // The failure flags above are already cleared even when the fragment is detached and this
        // returns early. Keep the null check before any getActivity() use below.
        if (getActivity() == null) {
            return;
        }

        ActivityManager mngr = (ActivityManager) getActivity().getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskList = mngr.getRunningTasks(Integer.MAX_VALUE);
            // && binds tighter than ||, so RTA.refresh_data being true starts the refresh on its
            // own. In that case no stored user name is needed and the top activity is not checked.
            if (!preferences.getString("userName_en", "").equalsIgnoreCase("")
                    && "com.cysaria.rtadubai.MainDashboard.Dashboard1".equalsIgnoreCase(taskList.get(0).topActivity.getClassName().toString())
                    || RTA.refresh_data) {
                System.out.println("dashboard1 refresh data imlement .....");
                // The card counters and per-section finish flags restart from zero and false for
                // this refresh. Each request below either leaves its flag false until its callback
                // runs, or sets it true at once when the tile was not chosen.
                cards = 0;
                total_cards = 0;
                TFN_finish = false;
                Cards_finish = false;
                Fines_finish = false;
                // Marks the refresh as a logged-in one rather than a guest one.
                guest_refresh = false;
                ((Dashboard1) getActivity()).refreshing = true;

                if (wanted_inx == RTA.index_public_fra) { // tab to get Registrered cards !
                    Log.d("MainDashboardFragment:","Send_loggedin_Request_forTile: RTA.index_public_fra");
                    Log.d("MainDashboardFragment:"," PTT Send_loggedin_Request_forTile: RTA.index_public_fra ");
                    System.out.println("MainDashboardFragment.Send_loggedin_Request_forTile ..... 2 , here to get Registered card .... ");

                    callProcedure = new WLCallProcedure(getActivity());
                    callProcedure.setAdapterName("nolCardEnquiryv2Service");
                    callProcedure.setProcedureName("getRegisteredCards");
                    callProcedure.setConnectionDelegate(this);
                    // The first parameter is a fixed "en", whatever the app locale is. The user id
                    // falls back to an empty string when nothing is stored.
                    callProcedure.setInputParams(new Object[] {
                            "en",
                            preferences.getString("user_id", "")
                    });

                    RefreshEntity _RefreshEntity = new RefreshEntity();
                    _RefreshEntity.setCurrent_status(0);
                    _RefreshEntity.setDetailsData(null);
                    _RefreshEntity.setSercie_quick_data_value("");
                    _RefreshEntity.setFailure_status(false);
                    _RefreshEntity.setFull_status(1);
                    _RefreshEntity.setFinished(false);
                    _RefreshEntity.setId(1);
                    _RefreshEntity.setUserStatus(true);
                    _RefreshEntity.setSelected_service(RTA_Services.GET_USER_REGISTERED_CARDS);
                    callProcedure.callProcedure();
                } else {
                    // The cards section was not requested, so it is treated as finished right
                    // away.
                    Cards_finish = true;
                }

                // The vehicle and driver tiles share the traffic file request, so either index
                // triggers getTFN.
                if (wanted_inx == RTA.index_vehicle_fra || wanted_inx == RTA.index_driver_fra) {
                    Log.d("MainDashboardFragment:","Send_loggedin_Request_forTile: wantedSection == RTA.index_vehicle_fra || wantedSection == RTA.index_driver_fra");
                    // The model is kept in a static field on Dashboard1, replacing any earlier
                    // instance and its delegate.
                    Dashboard1.profile_finesModel1 = new getProfile_finesModel(getActivity());
                    Dashboard1.profile_finesModel1.setGetProfile_finesDelegate(this);

                    System.out.println("user id" + preferences.getString("user_id", ""));

                    RefreshEntity _RefreshEntity = new RefreshEntity();
                    _RefreshEntity.setCurrent_status(0);
                    _RefreshEntity.setDetailsData(null);
                    _RefreshEntity.setSercie_quick_data_value("");
                    _RefreshEntity.setFailure_status(false);
                    _RefreshEntity.setFull_status(1);
                    _RefreshEntity.setFinished(false);
                    _RefreshEntity.setId(1);
                    _RefreshEntity.setUserStatus(true);
                    _RefreshEntity.setSelected_service(RTA_Services.GET_USER_TRAFFIC_FILE);
                    _allRefreshEntities.add(_RefreshEntity);
                    Dashboard1.profile_finesModel1.getTFN(preferences.getString("user_id", ""));

                } else {
                    // The traffic file was not needed for this tile, so it is marked finished.
                    TFN_finish = true;
                }

                // The license and vehicle models are rebuilt and given their delegates on every
                // refresh, whichever tile was chosen. No request is sent from them here.
                getLicenseInfoModel = new GetLicenseInfoModel(getActivity());
                getLicenseInfoModel.setUserid(preferences.getString("user_id", ""));
                getLicenseInfoModel.setGetlicenseInfoDelegate(this);

                userVehicles = new VehicleRegisterationModel(getActivity());
                userVehicles.setVehicleRegiterationDelegate(this);

                // Only the Salik tile calls getSalik. For any other tile, the static Salik_Finish
                // is set true at once.
                if (wanted_inx == RTA.index_salic_fra) {
                    Log.d("MainDashboardFragment:","Send_loggedin_Request_forTile: RTA.index_salic_fra");
                    getSalik();
                } else {
                    Salik_Finish = true;
                }

                // The parking balance needs a login and a non-empty linkage ID. If either is
                // missing, parking_finished is set true so the section is not left pending.
                if (wanted_inx == RTA.index_parking_fra) {
                    Log.d("MainDashboardFragment:","Send_loggedin_Request_forTile: RTA.index_parking_fra");
                    if (isLogin(RTA.getContext())) {
                        // This assumes the user field is not null once isLogin returns true.
                        if (user.getLinkageID() != null && user.getLinkageID().length() > 0) {
                            payForParkingModel.setUser(user);
                            parking_finished = false;
                            RefreshEntity _RefreshEntity = new RefreshEntity();
                            _RefreshEntity.setSelected_service(RTA_Services.PARKING_BALANCE);
                            _failure_parking = false;
                            payForParkingModel.CheckBalance(user.getLinkageID());
                            System.out.println("refresh ,parking balance Request sended ...");

                        } else {
                            parking_finished = true;
                            System.out.println("refresh ,parking balance Cannot get balance because there is no Linkage");
                        }
                    } else {
                        parking_finished = true;
                        System.out.println("refresh ,parking balance Cannot get balance because not logged in");
                    }
                } else {
                    parking_finished = true;
                }
                // Active tickets use a separate check from the balance block above. Here the login
                // comes from RTA.loggedin and the user comes from CashUtils.GetUser() rather than
                // the user field. A null cached user or an empty linkage ID counts as finished.
                if (wanted_inx == RTA.index_parking_fra) {
                    Log.d("MainDashboardFragment:","Send_loggedin_Request_forTile: RTA.index_parking_fra ");
                    if (RTA.loggedin) {
                        User mUser = CashUtils.GetUser();
                        if (mUser != null && mUser.getLinkageID() != null && mUser.getLinkageID().length() > 0) {
                            ParkingActiveTickets_model = new GetActiveTickets_Model(getActivity());
                            ParkingActiveTickets_model.set_GetActiveTickets(this);
                            parking_Tickets_finished = false;
                            RefreshEntity _RefreshEntity = new RefreshEntity();
                            _RefreshEntity.setCurrent_status(0);
                            _RefreshEntity.setDetailsData(null);
                            _RefreshEntity.setSercie_quick_data_value("");
                            _RefreshEntity.setFailure_status(false);
                            _RefreshEntity.setFull_status(1);
                            _RefreshEntity.setFinished(false);
                            // Active parking tickets are recorded with id 18, while the card and
                            // traffic file entries use id 1.
                            _RefreshEntity.setId(18);
                            _RefreshEntity.setUserStatus(true);
                            _RefreshEntity.setSelected_service(RTA_Services.PARKING_ACTIVE_TICKETS);
                            _allRefreshEntities.add(_RefreshEntity);
                            ParkingActiveTickets_model.GetActiveTickets(mUser.getLinkageID());
                            System.out.println("Parking Tickets refresh : user ");

                        } else {

                            parking_Tickets_finished = true;
                        }
                    } else {
                        parking_Tickets_finished = true;
                    }
                } else {
                    parking_Tickets_finished = true;
                }
            }

            }


}
