package com.cysaria.rtadubai.MainDashboard;

import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import com.cysaria.rtadubai.Interfaces.ConnectionDelegate;
import com.cysaria.rtadubai.Interfaces.DashboardShadow;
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
import com.cysaria.rtadubai.backend.Model.DrivingLicenseInfoService;
import com.cysaria.rtadubai.backend.Model.FindParkingModel;
import com.cysaria.rtadubai.backend.Model.GetActiveTickets_Model;
import com.cysaria.rtadubai.backend.Model.GetLicenseInfoModel;
import com.cysaria.rtadubai.backend.Model.GetVehicle_model;
import com.cysaria.rtadubai.backend.Model.PayForParkingModel;
import com.cysaria.rtadubai.backend.Model.RTA_messageVersionInfo;
import com.cysaria.rtadubai.backend.Model.VehicleRegisterationModel;
import com.cysaria.rtadubai.otherProjectScreens.Kit.Kit_corner;
import com.cysaria.rtadubai.otherProjectScreens.Navigator.Navigator;
import com.cysaria.rtadubai.otherProjectScreens.alharesPortait.HaresPortrait;
import com.cysaria.rtadubai.otherProjectScreens.madinatiPortrait.MadinatiPortrait;
import com.cysaria.rtadubai.projectUtils.Utils.CustomFontTextView;
import com.cysaria.rtadubai.projectUtils.Utils.InteractiveScrollView;
import com.cysaria.rtadubai.projectUtils.footerUtils.FooterController;
import com.cysaria.rtadubai.projectUtils.pop_ups.ComingSoon;
import com.cysaria.rtadubai.projectUtils.pop_ups.NotExpired;
import com.cysaria.rtadubai.projectUtils.pop_ups.PopupsUtils;
import com.cysaria.rtadubai.rightMenu.infoMenu.All_RTA_Apps;
import com.cysaria.rtadubai.rightMenu.infoMenu.Feedback;
import com.cysaria.rtadubai.serviceDashboard.Vehicles.GreenPoint.green_point_calc;
import com.cysaria.rtadubai.serviceDashboard.Vehicles.GreenPoint.green_points_view;
import com.cysaria.rtadubai.serviceDashboard.Vehicles.mStore.mStore;
import java.util.ArrayList;
import java.util.List;

/**
 * Dashboard tab fragment: the contact and service tiles open their screens, and it takes the
 * callbacks of many backend models. The static progressDialog and tiles are shared by every
 * instance and must be set before the code that reads them runs.
 */
public class MainDashboardFragment extends Fragment implements View.OnClickListener,
        NearbyStationDelegate,
        ConnectionDelegate,
        GetLicenseInfoModel.GetlicenseInfoDelegate,
        VehicleRegisterationModel.VehicleRegiterationDelegate,
        getProfile_finesDelegate, SalikBalanceDelegate, GetVehicle_model.ParkingVehicles_Delegate, GetActiveTickets_Model.GetActiveTickets, DrivingLicenseInfoService.DrivingLicenseInfoDelegate, FineNumberDelegate,
        FindParkingModel.FindParking_Delegate,
        RegisteredCardsDelegate,
        RTA_messageVersionInfo.Version_Delegate, FragmentSelected, endanimation, PayForParkingModel.GetBalance_delegate, PayForParkingDelegate, CallbackItemTouch {

    // UI elements
    public InteractiveScrollView scrollView;
    private RelativeLayout rtaContainer, greenpointsContainer,
            greenpoints_loggedin_container,
            mstoreContainer, mstoreLoggedinContainer,
            policeAmbulanceContainer,
            fireDepartmentContainer,
            roadServicesContainer,
            rtaNavigatorContainer,
            innovationCornerContainer,
            madinatiContainer,
            alharesContainer,
            feedbackSuggestionsContainer;

    private CustomFontTextView more_txt;
    View main_shadow;
    // variables
    private SharedPreferences preferences;

    private View rootView;

    private boolean thisVisible;
    public static ProgressDialog progressDialog;
    public static ArrayList<Tile> tiles;
    private DashboardShadow DashboardShadow1 = null;

    @Override
    public void onClick(View v) {
        if (v == policeAmbulanceContainer) {
            PopupsUtils.showAlertDialog(getContext(), getString(R.string.police_num), getString(R.string.call), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    Intent callIntent = new Intent(Intent.ACTION_CALL);
                    // Each call tile shows a confirmation dialog first. Only the positive button
                    // starts ACTION_CALL with that service's number, and this needs the phone call
                    // permission.
                    callIntent.setData(Uri.parse("tel:" + "999"));
                    startActivity(callIntent);
                }
            }, getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    PopupsUtils.hideAlertDialog();
                }
            });
        } else if (v == fireDepartmentContainer) {
            PopupsUtils.showAlertDialog(getContext(), getString(R.string.fire_num), getString(R.string.call), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    Intent callIntent = new Intent(Intent.ACTION_CALL);
                    callIntent.setData(Uri.parse("tel:" + "997"));
                    startActivity(callIntent);
                }
            }, getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    PopupsUtils.hideAlertDialog();
                }
            });
        } else if (v == rtaContainer) {
            PopupsUtils.showAlertDialog(getContext(), getString(R.string.rta_num), getString(R.string.call_me), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    Intent callIntent = new Intent(Intent.ACTION_CALL);
                    callIntent.setData(Uri.parse("tel:" + "8009090"));
                    startActivity(callIntent);
                }
            }, getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    PopupsUtils.hideAlertDialog();
                }
            });
        } else if (v == roadServicesContainer) {
            PopupsUtils.showAlertDialog(getContext(), getString(R.string.road_num), getString(R.string.call), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    Intent callIntent = new Intent(Intent.ACTION_CALL);
                    callIntent.setData(Uri.parse("tel:" + "8004430"));
                    startActivity(callIntent);
                }
            }, getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    PopupsUtils.hideAlertDialog();
                }
            });
        } else if (v == greenpointsContainer || v == greenpoints_loggedin_container) {
            // A non-empty "userName_en" counts as logged in here, not RTA.loggedin. With a name
            // the user sees their own green points, and without one the calculator opens. Both set
            // the same RTA fields before the activity starts.
            if (!preferences.getString("userName_en", "").equalsIgnoreCase("")) {
                //make green
                RTA.View_green_by = "Dashboard";
                Intent i = new Intent(getActivity(), green_points_view.class);
                RTA.green_calc_wanted = "main";
                i.putExtra("main", true);
                startActivity(i);
                getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.defff);

            } else {
                // make calc
                RTA.View_green_by = "Dashboard";
                RTA.green_calc_wanted = "main";
                Intent i = new Intent(getActivity(), green_point_calc.class);
                i.putExtra("main", true);
                startActivity(i);
                getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.defff);
            }
        } else if (v == mstoreContainer || v == mstoreLoggedinContainer) {
            if (RTA.loggedin) {
                SharedPreferences sh = PreferenceManager.getDefaultSharedPreferences(getActivity());
                // "u" is the default here, so a missing key prints the same as an unknown traffic
                // file number.
                System.out.println("the user id  : " + (sh.getString("trafficNo", "u")));
                // When "trafficNo" is missing, the state is the same as the stored value "u":
                // nothing is known yet, so the number is fetched from the server below.
                if (sh.contains("trafficNo")) {
                    // this is the traffic number
                    String TrafficFile = sh.getString("trafficNo", "u");
                    if (TrafficFile.equalsIgnoreCase("u")) {
                        RTA.TFN_found = "u";
                    } else if (TrafficFile.equalsIgnoreCase("n")) {
                        RTA.TFN_found = "n";
                    } else {
                        RTA.TFN_found = TrafficFile;
                    }

                } else {
                    RTA.TFN_found = "u";
                }


                // TFN_found holds either the one-letter marker "u" or "n", or a real traffic file
                // number. Any value longer than one character is taken as a real number, so this
                // check must come before the "n" and "u" checks.
                if (RTA.TFN_found.length() > 1) {
                    // user have a traffic file number
                    System.out.println("the traffic file number : " + RTA.TFN_found);
                    Intent i = new Intent(getActivity(), mStore.class);
                    i.putExtra("main", true);
                    getActivity().startActivity(i);
                    getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.defff);
                } else if (RTA.TFN_found.equalsIgnoreCase("n")) {
                    // user have no traffic file number

                    Intent intent1 = new Intent(getActivity(), ComingSoon.class);
                    intent1.putExtra("link", "10");
                    // Request code 44 marks the no-traffic-file popup. Request code 15 below marks
                    // the login prompt from the mStore tile, and 99 marks the login prompt from
                    // the feedback tile. The result handling can tell these apart only while the
                    // codes stay different.
                    startActivityForResult(intent1, 44);
                    getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.defff);
                    // DashboardShadow1 starts as null and nothing shown here assigns it. This
                    // call, and the one in the login branch, throw if it was never set.
                    DashboardShadow1.onMenuChange(true);
                } else if (RTA.TFN_found.equalsIgnoreCase("u")) {
                    // we have no data about anythng
                    try {
                        System.out.println("ttt , here to send new request .......");
                        // When the traffic file number is unknown, a request is sent through the
                        // activity's profile_finesModel1 and the progress dialog is shown. If
                        // getTFN or show throws, the error is only printed, so the tap then does
                        // nothing that the user can see.
                        Dashboard1.profile_finesModel1.getTFN(sh.getString("user_id", ""));
                        progressDialog.show();

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            } else {
                // show login screen
                System.out.println("you are in pop up . . . ");
                Intent intent1 = new Intent(getActivity(), NotExpired.class);
                intent1.putExtra("isForLogin", true);
                intent1.putExtra("title", getResources().getString(R.string.login_required));
                intent1.putExtra("msg", getResources().getString(R.string.please_login));
                startActivityForResult(intent1, 15);
                getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.defff);
                DashboardShadow1.onMenuChange(true);
            }

        } else if (v == rtaNavigatorContainer) {
            Intent intent = new Intent(getActivity(), Navigator.class);
            intent.putExtra("main", true);
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.defff);
        } else if (v == innovationCornerContainer) {
            Intent intent = new Intent(getActivity(), Kit_corner.class);
            intent.putExtra("main", true);
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.defff);

        } else if (v == alharesContainer) {
            Intent i = new Intent(getActivity(), HaresPortrait.class);
            startActivity(i);
            getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.defff);
        } else if (v == madinatiContainer) {
            Intent i = new Intent(getActivity(), MadinatiPortrait.class);
            startActivity(i);
            getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.defff);
        } else if (v == feedbackSuggestionsContainer) {
            if (RTA.loggedin) {
                Intent intent = new Intent(getActivity(), Feedback.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.defff);
            } else {
                // Only the feedback login path turns on main_shadow directly. The mStore login
                // path uses DashboardShadow1 instead.
                main_shadow.setVisibility(View.VISIBLE);

                Intent intent = new Intent(getActivity(), NotExpired.class);
                intent.putExtra("isForLogin", true);
                intent.putExtra("title", getResources().getString(R.string.login_required));
                intent.putExtra("msg", getResources().getString(R.string.please_login));
                startActivityForResult(intent, 99);
                getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.defff);
            }
        } else if (v == more_txt) {
            Intent intent = new Intent(getActivity().getApplicationContext(), All_RTA_Apps.class);
            intent.putExtra("main", true);
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.defff);
        }
    }

    // copies the failure flag of the given tile onto the matching tile in the list
    void updateTilesListForFailure(Tile t) {
        Log.d("MainDashboardFragment:", "updateTilesListForFailure: " + t.getTitle());
        for (int i = 0; i < tiles.size(); i++) {
            if (tiles.get(i).getTileId() == t.getTileId()) {
                Log.d("MainDashboardFragment:", "updateTilesListForFailure:inside for: " + t.getTitle());
                tiles.get(i).setFailure(t.isFailure());
                Log.d("MainDashboardFragment:", "updateTilesListForFailure: " + tiles.get(i).isFailure());
                break;
            }
        }

        // The tiles are redrawn even when nothing in the list changed.
        updateTiles();

    }

    @Override
    public void onResume() {
        Log.d("MainDashboardFragment:", "onResume: ");
        System.out.println("MainDashboardFragment.onResume , Notification should update here ...");
        // super.onResume() sits inside the try. An exception from the footer setup is printed and
        // does not stop the notification refresh below.
        try {
            super.onResume();
            // The footer is only wired while this page is the visible one. English, Russian and
            // Hindi locales attach it to rootView with index 1. Every other locale attaches it to
            // scrollView with index 6. The cast assumes the host activity is Dashboard1.
            if (thisVisible) {
                if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
                    FooterController.newInstance(getActivity(), getActivity().findViewById(R.id.drawer_layout), ((Dashboard1) getActivity()).dash_pager_adapter, 1).SetUpView_pager_dashbaord(rootView);
                } else {
                    FooterController.newInstance(getActivity(), getActivity().findViewById(R.id.drawer_layout), ((Dashboard1) getActivity()).dash_pager_adapter, 6).SetUpView_pager_dashbaord(scrollView);
                }

            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // The notification refresh has its own try, so a failure there does not stop the rest of
        // onResume.
        try {
            GetLastNotification();


        } catch (Exception ex) {
            ex.printStackTrace();

        }

        if (getActivity() != null) {
            ActivityManager activityManager = (ActivityManager) getActivity().getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
            // getRunningTasks is asked for every task, and only the first entry, the foreground
            // task, is read. This throws if the list comes back empty.
            List<ActivityManager.RunningTaskInfo> taskInfo = activityManager.getRunningTasks(Integer.MAX_VALUE);
            String runningActivity = taskInfo.get(0).topActivity.getClassName();
            if ("com.cysaria.rtadubai.MainDashboard.Dashboard1".equalsIgnoreCase(runningActivity)) {

            }
        } else {
            Log.d("MainDashboardFragment:", "onGlobalLayout: no need");
        }


    }

    /**
     * This overload passes false to updateTiles(boolean).
     */
    public void updateTiles() {
        updateTiles(false);

    }

}
