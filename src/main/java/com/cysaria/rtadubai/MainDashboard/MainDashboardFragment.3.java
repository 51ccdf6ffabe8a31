package com.cysaria.rtadubai.MainDashboard;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.google.gson.Gson;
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
import com.cysaria.rtadubai.MainDashboard.Tiles_package.adapter.interfaces.CallbackItemTouch;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Notification_item;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.User;
import com.cysaria.rtadubai.backend.Model.DrivingLicenseInfoService;
import com.cysaria.rtadubai.backend.Model.FindParkingModel;
import com.cysaria.rtadubai.backend.Model.GetActiveTickets_Model;
import com.cysaria.rtadubai.backend.Model.GetLicenseInfoModel;
import com.cysaria.rtadubai.backend.Model.GetVehicle_model;
import com.cysaria.rtadubai.backend.Model.PayForParkingModel;
import com.cysaria.rtadubai.backend.Model.RTA_messageVersionInfo;
import com.cysaria.rtadubai.backend.Model.VehicleRegisterationModel;
import com.cysaria.rtadubai.loginAndRegistration.editProfile.UserModel;
import com.cysaria.rtadubai.loginAndRegistration.login.EditProfile_Activity;
import com.cysaria.rtadubai.projectUtils.Utils.CustomFontTextView;
import com.cysaria.rtadubai.projectUtils.Utils.CustomProgressDialog;
import com.cysaria.rtadubai.projectUtils.Utils.InteractiveScrollView;
import com.cysaria.rtadubai.projectUtils.Utils.internetUtils.ConnectionUtils;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;
import com.cysaria.rtadubai.projectUtils.footerUtils.FooterController;
import com.cysaria.rtadubai.projectUtils.local_Notifications_Utils.L_NotificationUtils;
import com.cysaria.rtadubai.projectUtils.pop_ups.ComingSoon;
import com.cysaria.rtadubai.projectUtils.pop_ups.PopUp;
import java.util.ArrayList;

import uk.co.imallan.jellyrefresh.JellyRefreshLayout;

public class MainDashboardFragment extends Fragment implements View.OnClickListener, NearbyStationDelegate, ConnectionDelegate, GetLicenseInfoModel.GetlicenseInfoDelegate,
        VehicleRegisterationModel.VehicleRegiterationDelegate, getProfile_finesDelegate ,
        SalikBalanceDelegate,GetVehicle_model.ParkingVehicles_Delegate ,
        GetActiveTickets_Model.GetActiveTickets, DrivingLicenseInfoService.DrivingLicenseInfoDelegate
        ,FineNumberDelegate, FindParkingModel.FindParking_Delegate, RegisteredCardsDelegate  ,
        RTA_messageVersionInfo.Version_Delegate , FragmentSelected, endanimation,
         PayForParkingModel.GetBalance_delegate,PayForParkingDelegate, CallbackItemTouch {

    boolean Popup_enabled = false;

    public JellyRefreshLayout jellyLayout;
    public InteractiveScrollView scrollView;

    public CustomFontTextView sectionName;

    public static CustomFontTextView hello ;

    public static boolean isTablet = false;

    private TranslateAnimation footer_animation;

    private View rootView;

    private int width;
    public static ProgressDialog progressDialog;
    private LinearLayout rl;
    private HorizontalScrollView horizontalScrollView;
    private RTA_messageVersionInfo rta_messageVersionInfo_model;
    ArrayList<ReloadTile> ReloadRelative_Array = new ArrayList<>();

    // User info
    private User user;
    private ImageView userIconImage;
    private SharedPreferences preferences;
    int addedIndexForRTA_index = 1;

    private AnimationSet set4;
    // object
    private DashboardShadow DashboardShadow1;

    // notification views
    private RelativeLayout more_new;
    private Notification_item currentitem;
    private RelativeLayout notification_close;
    private PayForParkingModel payForParkingModel;

    private boolean showServay =false;
    private boolean layoutBuilt = false;
    private boolean NotificationEnabled = false;

    /**
     * Chooses one of four layouts by device type and saved locale. Only "en", "ru" and "hi" get
     * the left-to-right layouts, and any other locale, including "ar", gets the "_ar" variant. The
     * repeated "ru" and "hi" checks do not change the result.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        /*inflate layout*/
        if (RTA.isTablet())
            if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en") ||
                    RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") ||
                    RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi") ||
                    RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") ||
                    RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi"))
                rootView = inflater.inflate(R.layout.fragment_main_dashboard_tablet, container, false);
            else
                rootView = inflater.inflate(R.layout.fragment_main_dashboard_tablet_ar, container, false);
        else if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en") ||
                RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") ||
                RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi") ||
                RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") ||
                RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")
                )
            rootView = inflater.inflate(R.layout.fragment_main_dashboard, container, false);
        else
            rootView = inflater.inflate(R.layout.fragment_main_dashboard_ar, container, false);

        Log.d("MainDashboardFragment:", "onCreateView: ");
        findViews(rootView);
        // In Arabic, addedIndexForRTA_index becomes -1 and the next-section name is read from
        // serviceDashboard entry 5. Other locales use +1 and entry 2. The title is written into
        // the fragment at RTA.index_Dashboard_fra, which must be a MainDashboardFragment, or the
        // cast throws.
        if (RTA.getSharePrefrenceLocale(getContext()).equalsIgnoreCase("ar")) {
            addedIndexForRTA_index = -1;

            String name = getNextServiceName(((Dashboard1) getActivity()).serviceDashboard.get(5));
            try {
                // Any cast or index failure here is caught and only printed, so the view still
                // finishes building.
                if (getActivity() != null && ((MainDashboardFragment) ((Dashboard1) getActivity()).serviceDashboard.get(RTA.index_Dashboard_fra)).sectionName != null)
                    ((MainDashboardFragment) ((Dashboard1) getActivity()).serviceDashboard.get(RTA.index_Dashboard_fra)).sectionName.setText(name);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else{
            if (getActivity() != null) {
                addedIndexForRTA_index = 1;
                String name = getNextServiceName(((Dashboard1) getActivity()).serviceDashboard.get(2));
                // Here the cast and null check sit outside the try. A ClassCastException from them
                // is not caught.
                if (((Dashboard1) getActivity()).serviceDashboard!=null && ((MainDashboardFragment) ((Dashboard1) getActivity()).serviceDashboard.get(RTA.index_Dashboard_fra)).sectionName != null) {
                    try {
                        ((MainDashboardFragment) ((Dashboard1) getActivity()).serviceDashboard.get(RTA.index_Dashboard_fra)).sectionName.setText(name);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        initTilesListView();

        // A logged-in user taps the greeting to fetch the profile first, then opens profile
        // editing. A guest gets the ComingSoon screen with link "13" under request code 182, and
        // the dashboard shadow is switched on.
        hello.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (RTA.loggedin && getActivity() != null) {
                    Log.d("MainDashboardFragment:", "onClick : hello logged in");

                    // progressDialog is static and is only assigned further down. It is set by the
                    // time a tap can arrive, but it is shared with any other instance of this
                    // fragment.
                    progressDialog.show();
                    System.out.println("Tablet_Profile_menu.onClick getting user profile");
                    final User user = CashUtils.GetUser();
                    UserModel userModel = new UserModel(getContext());
                    userModel.setGetUserDelegate(new UserModel.GetUserDelegate() {
                        @Override
                        public void OnGetUserSuccess(User user) {
                            progressDialog.dismiss();
                            try {
                                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
                                SharedPreferences.Editor editor = preferences.edit();
                                editor.putString("mail", user.getMail());
                                editor.putString("userName_en", user.getFirst_name_en());
                                editor.putString("first_name_ar", user.getFirst_name_ar());
                                editor.putString("last_name_ar", user.getLast_name_ar());
                                editor.putString("lastName_en", user.getLast_name_en());
                                editor.putString("nationality_en", user.getNationality_en());
                                editor.putString("nationality_id", user.getNationality_id());
                                editor.putString("preferred_language", user.getPreferred_language());
                                editor.putString("preferred_communication", user.getPreferred_communication());
                                editor.putString("title_id", user.getTitle_id());
                                editor.putString("user_id", user.getUser_id());
                                editor.putString("mobile", user.getMobile());
                                // commit() writes the profile fields synchronously, so they are
                                // stored before the edit screen starts.
                                editor.commit();
                                Gson gson = new Gson();
                                // The fetched user goes to the edit screen as JSON under "user".
                                // On failure the screen opens with no extra.
                                String userGson = gson.toJson(user, User.class);
                                Intent i = new Intent(getActivity(), EditProfile_Activity.class);
                                i.putExtra("user", userGson);
                                startActivity(i);
                                getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.defff);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        @Override
                        public void OnGetUserFailure() {
                            System.out.println("Tablet_Profile_menu.OnGetUserFailure");
                            progressDialog.dismiss();
                            Intent i = new Intent(getActivity(), EditProfile_Activity.class);
                            startActivity(i);
                            getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.defff);
                        }
                    });
                    // The profile request uses the cached user's id, not the fields of this
                    // fragment.
                    userModel.getUserProfile(user.getUser_id());
                } else if (getActivity() != null) {
                    Log.d("MainDashboardFragment:", "onClick : hello Guest");

                    Intent intent = new Intent(getActivity(), ComingSoon.class);
                    intent.putExtra("link", "13");
                    startActivityForResult(intent, 182);
                    getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.defff);
                    DashboardShadow1.onMenuChange(true);
                }
            }
        });

        handleClickOnRtaNavigator(getString(R.string.rta_center), getString(R.string.rout_planner), getString(R.string.poi_navigator));

        NotificationEnabled = true;

        if (getActivity() != null) {
            preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());

            CheckAndFill_RestUserData();

            // A stored English first name marks a known user, and the greeting is localised.
            // Arabic puts the name before the word. With no name, the icon width is set to 0 to
            // hide it while keeping its place in the layout, and the padding is cleared.
            if (!preferences.getString("userName_en", "").equalsIgnoreCase("")) {
                hello.setTextColor(Color.parseColor("#ee0000"));
               if(RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("en"))
                   hello.setText("Hi, " + preferences.getString("userName_en", ""));
               else if(RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru"))
                   hello.setText("Привет, " + preferences.getString("userName_en", ""));
               else if(RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi"))
                   hello.setText("नमस्ते, " + preferences.getString("userName_en", ""));
                else {
                   hello.setText(preferences.getString("userName_en", "") + " اهلاً");
               }
            } else {
                userIconImage.getLayoutParams().width = 0;
                hello.setTextColor(Color.parseColor("#ee0000"));
                hello.setPadding(0,0,0,0);
            }
        }

        /************************* configure animations  **********************************************/
        if (getActivity() != null) {
            // The screen width in pixels is the start offset of the slide-in animations. It also
            // centres the footer arrow.
            Display display = getActivity().getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            width = size.x;

            AlphaAnimation alpha4 = new AlphaAnimation(0.2f, 1f);
            TranslateAnimation anim4 = new TranslateAnimation(width, 0, 0, 0);
            // Passing true makes both child animations share one interpolator. fillAfter keeps the
            // final position and alpha after the animation ends.
            set4 = new AnimationSet(true);
            set4.setFillAfter(true);
            set4.addAnimation(anim4);
            set4.addAnimation(alpha4);

            rta_messageVersionInfo_model = new RTA_messageVersionInfo(getActivity());
            rta_messageVersionInfo_model.set_Version_delegate(this);

            // initiate progress bar
            progressDialog = CustomProgressDialog.ctor(MainDashboardFragment.this.getActivity());

            // The hosting activity must implement DashboardShadow. Otherwise this cast throws.
            DashboardShadow1 = (DashboardShadow) MainDashboardFragment.this.getActivity();
            change_green_title();
            isTablet = isTablet(getActivity());
            getInnovationCorner();

            payForParkingModel = new PayForParkingModel(getActivity(),this);
            payForParkingModel.set_GetBalance_delegate(this);
        }
        // Before "isWelcomedIn" is set, the welcome screen opens 4000 ms after the view is
        // created, under request code 999. Popup_enabled is set so the offline error below is
        // skipped, and the two dialogs never open together.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
        if (!sharedPreferences.getBoolean("isWelcomedIn", false)) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The view may be gone after the 4-second delay, so the activity is
                        // checked again before launching.
                        if (getActivity() != null) {
                            Intent intent = new Intent(getActivity(), dashboard_hello_activity.class);
                            startActivityForResult(intent, 999);
                            DashboardShadow1.onMenuChange(true);
                            getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.defff);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }, 4000);
            showServay = true;
            Popup_enabled = true;
        }else{
            Popup_enabled = false;
        }
        // RTA.InternetPopUpShown is set before the error is shown. That limits the offline popup
        // to one showing for as long as that flag stays true, across every fragment that reads it.
        if (!Popup_enabled) {
            try {
                if (!ConnectionUtils.isOnline() && !RTA.InternetPopUpShown)
                {
                    RTA.InternetPopUpShown = true;
                    try {
                        if (!ConnectionUtils.isOnline() && getActivity() != null)
                            PopUp.uiShowError_Portraite(getActivity(), getResources().getString(R.string.nointernetPopuphearder),
                                    getResources().getString(R.string.no_connection_detaitls));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {e.printStackTrace();}
        }
        // The rate prompt reuses the welcome activity with the "rate" extra, the same 4000 ms
        // delay and the same request code 999. When both conditions hold, both launches are
        // scheduled at the same moment.
        if(L_NotificationUtils.canShowRatePopUp()){
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (getActivity() != null) {
                            System.out.println("Local , we need to show RTA app");
                            Intent intent = new Intent(getActivity(), dashboard_hello_activity.class);
                            intent.putExtra("rate",true);
                            startActivityForResult(intent, 999);
                            DashboardShadow1.onMenuChange(true);
                            getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.defff);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 4000);
        }else{
            System.out.println("Local ,Not now to show Rate my app ....");
        }

        // The page indicator is shown only while the greeting is on screen and fades out over 200
        // ms once it scrolls away.
        scrollView.setOnUpListener(new InteractiveScrollView.OnupReachedListener() {
            @Override
            public void onupReached() {
                try {
                    Rect scrollBounds = new Rect();
                    scrollView.getHitRect(scrollBounds);
                    if (hello.getLocalVisibleRect(scrollBounds)) {
                        ((Dashboard1) getActivity()).indicator.animate().alpha(1).setDuration(200);
                    } else {
                        ((Dashboard1) getActivity()).indicator.animate().alpha(0).setDuration(200);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // For a logged-in user, this feeds the refresh layout a synthetic ACTION_MOVE and then an
        // ACTION_CANCEL. The events use down and event time 50, x 0, y 1000 and meta state 3. The
        // cancel ends the fake gesture so no drag stays in progress. It runs on every global
        // layout pass while layoutBuilt is false.
        if(RTA.loggedin) {
            final ViewTreeObserver vto = jellyLayout.getViewTreeObserver();
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (!layoutBuilt) {
                        MotionEvent motionEvent = MotionEvent.obtain(50, 50, MotionEvent.ACTION_MOVE, 0, 1000, 3);
                        jellyLayout.onTouchEvent(motionEvent);

                        MotionEvent motionEvent1 = MotionEvent.obtain(50, 50, MotionEvent.ACTION_CANCEL, 0, 1000, 3);
                        jellyLayout.onTouchEvent(motionEvent1);
                    }
                }
            });
        }

        assert jellyLayout != null;
        // A refresh reloads either the user's data or the guest data. It then hides the six reload
        // overlays at indices 0 to 5 and returns to the top.
        jellyLayout.setRefreshListener(new JellyRefreshLayout.JellyRefreshListener() {
            @Override
            public void onRefresh(final JellyRefreshLayout jellyRefreshLayout) {
                if (RTA.loggedin) {
                    System.out.println("MainDashboardFragment.onRefresh : refresh loggeed in user ....");
                    Refresh_data();
                } else {
                    System.out.println("MainDashboardFragment.onRefresh : refresh the guest data ");
                    Refresh_data_guest();
                }
                // If fewer than six reload tiles exist, the first missing index stops the
                // remaining hides. The scroll to the top still runs.
                try {
                    ReloadRelative_Array.get(0).getFullView().setVisibility(View.GONE);
                    ReloadRelative_Array.get(0).getReloadImage().clearAnimation();


                    ReloadRelative_Array.get(1).getFullView().setVisibility(View.GONE);
                    ReloadRelative_Array.get(1).getReloadImage().clearAnimation();

                    ReloadRelative_Array.get(2).getFullView().setVisibility(View.GONE);
                    ReloadRelative_Array.get(2).getReloadImage().clearAnimation();

                    ReloadRelative_Array.get(3).getFullView().setVisibility(View.GONE);
                    ReloadRelative_Array.get(3).getReloadImage().clearAnimation();

                    ReloadRelative_Array.get(4).getFullView().setVisibility(View.GONE);
                    ReloadRelative_Array.get(4).getReloadImage().clearAnimation();

                    ReloadRelative_Array.get(5).getFullView().setVisibility(View.GONE);
                    ReloadRelative_Array.get(5).getReloadImage().clearAnimation();

                } catch (Exception e) {
                    System.out.println("MainDashboardFragment.onRefresh : Execption 1");
                }
                scrollView.scrollTo(0, 0);

                System.out.println("Jelly.MainDashboardFragment.OnRefresh , here to add height to the footer ");
            }
        });

        // The arrow is 15 by 8 dp. Its left margin is width/2 minus half its width (7.5 dp). For
        // example, with width 1080 and 7.5 dp equal to 22 px, the margin is 540 - 22 = 518 px.
        ImageView arrow = new ImageView(getActivity().getApplicationContext());
        arrow.setBackground(getResources().getDrawable(R.drawable.arrowtobottom));
        final LinearLayout.LayoutParams arrow_params = new LinearLayout.LayoutParams((int) pxFromDp(getActivity(), 15f), (int) pxFromDp(getActivity(), 8f));
        arrow_params.setMargins((int) width / 2 - (int) pxFromDp(getActivity(), 7.5f), 0, 0, 0);
        arrow.setLayoutParams(arrow_params);
        rl = new LinearLayout(getActivity());
        rl.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout.LayoutParams params2;

        // The footer container is 320 dp tall on tablets and 70 dp on phones. The height is set in
        // the constructor and again on the field.
        if (RTA.isTablet()) {
            params2 = new RelativeLayout.LayoutParams(-1, (int) pxFromDp(getActivity(), 320f));
            params2.height = (int) pxFromDp(getActivity(), 320f);
        }else {
            params2 = new RelativeLayout.LayoutParams(-1, (int) pxFromDp(getActivity(), 70f));
            params2.height = (int) pxFromDp(getActivity(), 70f);
        }



        // The separator is 1 dp taller than the footer in each case.
        View sep = new View(getActivity().getApplicationContext());
        LinearLayout.LayoutParams lr;
        if (RTA.isTablet()){
            lr = new LinearLayout.LayoutParams((int) pxFromDp(getActivity(), 1f), (int) pxFromDp(getActivity(), 321f));
        }else
            lr = new LinearLayout.LayoutParams((int) pxFromDp(getActivity(), 1f), (int) pxFromDp(getActivity(), 71f));


        sep.setLayoutParams(lr);
        rl.setLayoutParams(params2);

        rl.addView(arrow);
        ImageView imageView = new ImageView(getActivity());
        if (RTA.isTablet())
        imageView.setImageResource(R.drawable.smart_hd);
        else imageView.setImageResource(R.drawable.smart_drive_footer);
        LinearLayout.LayoutParams image_param;
        if (RTA.isTablet())
            image_param= new LinearLayout.LayoutParams(-2,(int)pxFromDp(getActivity(),90f));
        else
            image_param= new LinearLayout.LayoutParams(-2,(int)pxFromDp(getActivity(),40f));

        image_param.gravity = Gravity.CENTER;
        // These margins apply to the horizontal scroller that takes image_param: 8 dp above and 15
        // dp below, centred.
        image_param.setMargins((int) pxFromDp(getActivity(), 0f), (int) pxFromDp(getActivity(), 8f), 0, (int) pxFromDp(getActivity(), 15f));

        LinearLayout.LayoutParams driverParam;
        if (RTA.isTablet())
            driverParam = new LinearLayout.LayoutParams((int) pxFromDp(getActivity(), 90f), (int) pxFromDp(getActivity(), 90f));
        else
            driverParam = new LinearLayout.LayoutParams((int) pxFromDp(getActivity(), 40f), (int) pxFromDp(getActivity(), 40f));

        driverParam.setMargins((int) pxFromDp(getActivity(), 12f), 0,0, 0);

        imageView.setLayoutParams(driverParam);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Each footer icon tries the store app's market: URI first. If no app can
                    // handle it, it falls back to the Play Store web page, which any browser can
                    // open.
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=com.mireo.rtasmartdrive&hl=en")));
                } catch (ActivityNotFoundException ex) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=com.mireo.rtasmartdrive&hl=en")));
                }
            }
        });

        ImageView driver = new ImageView(getActivity());
        if (RTA.isTablet())
            driver.setImageResource(R.drawable.driver_hd);
        else
        driver.setImageResource(R.drawable.drivers_footer);

        LinearLayout.LayoutParams driverparam;
        if (RTA.isTablet())
            driverparam = new LinearLayout.LayoutParams((int) pxFromDp(getActivity(), 90), (int) pxFromDp(getActivity(), 90));
        else
            driverparam = new LinearLayout.LayoutParams((int) pxFromDp(getActivity(), 40), (int) pxFromDp(getActivity(), 40));

        driverparam.setMargins((int) pxFromDp(getActivity(), 8), 0, 0, 0);
        driver.setLayoutParams(driverparam);
        driver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=com.cysaria.driversandvehicles")));
                } catch (ActivityNotFoundException ex) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=com.cysaria.driversandvehicles")));
                }
            }
        });


        // The taxi icon uses the same image on tablets and phones.
        ImageView taxi = new ImageView(getActivity());
        if (RTA.isTablet())
            taxi.setImageResource(R.drawable.smart_taxi_footer);
        else
            taxi.setImageResource(R.drawable.smart_taxi_footer);

        LinearLayout.LayoutParams taxiparam;
        if (RTA.isTablet())
            taxiparam = new LinearLayout.LayoutParams((int) pxFromDp(getActivity(), 90), (int) pxFromDp(getActivity(), 90));
        else
            taxiparam = new LinearLayout.LayoutParams((int) pxFromDp(getActivity(), 40), (int) pxFromDp(getActivity(), 40));

        taxiparam.setMargins((int) pxFromDp(getActivity(), 8), 0, 0, 0);
        taxi.setLayoutParams(taxiparam);

        taxi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=com.cysaria.mobile.smarttaxi&hl=en")));
                } catch (ActivityNotFoundException ex) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=com.cysaria.mobile.smarttaxi&hl=en")));
                }
            }
        });

        ImageView public_tran = new ImageView(getActivity());
        LinearLayout.LayoutParams publicparam;
        if (RTA.isTablet())
            publicparam = new LinearLayout.LayoutParams((int) pxFromDp(getActivity(), 90), (int) pxFromDp(getActivity(), 90));
        else
            publicparam = new LinearLayout.LayoutParams((int) pxFromDp(getActivity(), 40), (int) pxFromDp(getActivity(), 40));

        publicparam.setMargins((int) pxFromDp(getActivity(), 8), 0, 0, 0);
        public_tran.setLayoutParams(publicparam);
        if (RTA.isTablet())
            public_tran.setImageResource(R.drawable.public_hd);
        else
            public_tran.setImageResource(R.drawable.public_transport_footer);

                public_tran.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=com.cysaria.publictransportation")));
                } catch (ActivityNotFoundException ex) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=com.cysaria.publictransportation")));
                }
            }
        });

        ImageView sharkni = new ImageView(getActivity());
        if (RTA.isTablet())
            sharkni.setImageResource(R.drawable.sharkni_hd);
        else
            sharkni.setImageResource(R.drawable.sharkni_footer);


        LinearLayout.LayoutParams sharkniparam;
        if (RTA.isTablet())
            sharkniparam = new LinearLayout.LayoutParams((int) pxFromDp(getActivity(), 90), (int) pxFromDp(getActivity(), 90));
        else
            sharkniparam = new LinearLayout.LayoutParams((int) pxFromDp(getActivity(), 40), (int) pxFromDp(getActivity(), 40));

        sharkniparam.setMargins((int) pxFromDp(getActivity(), 8), 0, 0, 0);
        sharkni.setLayoutParams(sharkniparam);
        sharkni.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=rta.ae.sharekni&hl=en")));
                } catch (ActivityNotFoundException ex) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=rta.ae.sharekni&hl=en")));
                }

            }
        });

        ImageView salik = new ImageView(getActivity());
        if (RTA.isTablet())
            salik.setImageResource(R.drawable.salik_hd);
        else
           salik.setImageResource(R.drawable.salik_footer);


        LinearLayout.LayoutParams salikparam;
        if (RTA.isTablet())
            salikparam = new LinearLayout.LayoutParams((int) pxFromDp(getActivity(), 90), (int) pxFromDp(getActivity(), 90));
        else
            salikparam = new LinearLayout.LayoutParams((int) pxFromDp(getActivity(), 40), (int) pxFromDp(getActivity(), 40));

        salikparam.setMargins((int) pxFromDp(getActivity(), 8), 0, 0, 0);
        salik.setLayoutParams(salikparam);
        salik.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=com.salik.smartsalik")));
                } catch (ActivityNotFoundException ex) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=com.salik.smartsalik")));
                }

            }
        });


        // The corporate icon uses one image on every device; only its size changes.
        ImageView corporate = new ImageView(getActivity());
        corporate.setImageResource(R.drawable.corporate_services);

        LinearLayout.LayoutParams corporateparam;
        if (RTA.isTablet())
            corporateparam = new LinearLayout.LayoutParams((int) pxFromDp(getActivity(), 90), (int) pxFromDp(getActivity(), 90));
        else
            corporateparam = new LinearLayout.LayoutParams((int) pxFromDp(getActivity(), 40), (int) pxFromDp(getActivity(), 40));

        corporateparam.setMargins((int) pxFromDp(getActivity(), 8), 0, 0, 0);
        corporate.setLayoutParams(corporateparam);
        corporate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=com.cysaria.corporates")));
                } catch (ActivityNotFoundException ex) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=com.cysaria.corporates")));
                }
            }
        });

        ImageView wojhati = new ImageView(getActivity());
        if (RTA.isTablet())
            wojhati.setImageResource(R.drawable.weghati_hd);
        else
            wojhati.setImageResource(R.drawable.wojhati_app_footer);



        LinearLayout.LayoutParams wojhatiparam;
        if (RTA.isTablet())
            wojhatiparam = new LinearLayout.LayoutParams((int) pxFromDp(getActivity(), 90), (int) pxFromDp(getActivity(), 90));
        else
            wojhatiparam = new LinearLayout.LayoutParams((int) pxFromDp(getActivity(), 40), (int) pxFromDp(getActivity(), 40));

        // Only the last icon gets a 12 dp end margin, matching the 12 dp start margin on the
        // first.
        wojhatiparam.setMargins((int) pxFromDp(getActivity(), 8), 0, (int) pxFromDp(getActivity(), 12), 0);
        wojhati.setLayoutParams(wojhatiparam);

        wojhati.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=com.mdv.DubaiCompanion&hl=en")));
                } catch (ActivityNotFoundException ex) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=com.mdv.DubaiCompanion&hl=en")));
                }
            }
        });

        horizontalScrollView = new HorizontalScrollView(getActivity());
        horizontalScrollView.setClickable(true);
        horizontalScrollView.setLayoutParams(image_param);
        horizontalScrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        horizontalScrollView.setHorizontalScrollBarEnabled(false);
        LinearLayout scroll_view = new LinearLayout(getActivity());


        LinearLayout.LayoutParams inner_param;
        inner_param = new LinearLayout.LayoutParams(-1, -1);
        inner_param.gravity = Gravity.CENTER;

        // Both touch listeners return false for every event, so touches still reach scrolling and
        // the icon click handlers.
        horizontalScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    default:
                        return false;
                }
            }
        });

        rl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    default:
                        return false;
                }
            }
        });


        scroll_view.setOrientation(LinearLayout.HORIZONTAL);




        // Each icon's position comes from its explicit index, so the order here is the order shown
        // in the footer.
        scroll_view.addView(imageView,0);
        scroll_view.addView(driver,1);
        scroll_view.addView(taxi,2);
        scroll_view.addView(public_tran,3);
        scroll_view.addView(sharkni,4);
        scroll_view.addView(salik,5);
        scroll_view.addView(corporate,6);
        scroll_view.addView(wojhati,7);

        horizontalScrollView.addView(scroll_view);

        horizontalScrollView.setVisibility(View.VISIBLE);

        // The footer slides in from the right edge over 370 ms. Its listener callbacks do nothing.
        footer_animation = new TranslateAnimation(width, 0, 0, 0);

        footer_animation.setDuration(370);
        footer_animation.setAnimationListener(new TranslateAnimation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

        });

        rl.addView(horizontalScrollView);

        // The arrow and the icon scroller are stacked vertically inside the notification area
        // container.
        more_new.addView(rl);
        /** Create the  View Pager dashboard */
        if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en") ||
                RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") ||
                RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi") ||
                RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") ||
                RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi"))

            FooterController.newInstance(getActivity(), getActivity().findViewById(R.id.drawer_layout),
                    ((Dashboard1) getActivity()).dash_pager_adapter, 1).SetUpView_pager_dashbaord(rootView);
        else
            FooterController.newInstance(getActivity(), getActivity().findViewById(R.id.drawer_layout),
                    ((Dashboard1) getActivity()).dash_pager_adapter, 6).SetUpView_pager_dashbaord(scrollView);

        // Closing a notification marks it closed, stores that, and loads the next one. It then
        // refreshes the activity's notification list. With no current item nothing happens, and
        // any failure is only printed.
        notification_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /**here to close the notification from CashUtils */
                if (currentitem != null) {
                    try {
                        currentitem.setClosed(true);
                        CashUtils.setNotificationAsClosed(currentitem);
                        GetLastNotification();
                        /** here to Update Notification in Activity */
                        ((Dashboard1) MainDashboardFragment.this.getActivity()).UpdateNotifications();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        return rootView;
    }

}
