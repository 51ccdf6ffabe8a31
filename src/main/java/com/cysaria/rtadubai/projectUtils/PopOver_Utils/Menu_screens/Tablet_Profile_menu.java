/*
 * Builds the tablet settings menu fragment: its rows open account screens, link a traffic file, a
 * nol card or a parking account, and switch language through the parent fragment. onCreateView
 * inflates the layout and then runs findViews, InitModel, SetTypeFace and SetListeners in that
 * order, because each later step reads view fields that findViews fills. Several rows start an
 * asynchronous model request with progressDialog showing. The delegate callbacks in the second
 * half of the class dismiss it, then either open the next activity or show a popup. Traffic file
 * state lives in the global RTA.TFN_found and the default preferences key "trafficNo", which
 * onCreateView, onResume, the traffic row and the TFN callbacks each read or write; which rows are
 * shown depends on RTA.loggedin and on the user cached in CashUtils.
 */
package com.cysaria.rtadubai.projectUtils.PopOver_Utils.Menu_screens;

import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.cysaria.rtadubai.Interfaces.getProfile_finesDelegate;
import com.cysaria.rtadubai.MainDashboard.Tiles_package.salikTile.Link_Salik_Acount;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.User;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.traffics;
import com.cysaria.rtadubai.backend.Model.GetUserActivities_model;
import com.cysaria.rtadubai.backend.Model.LinkParkingModel;
import com.cysaria.rtadubai.backend.Model.NolHistory_Model;
import com.cysaria.rtadubai.backend.Model.SetParkingAccountsModel;
import com.cysaria.rtadubai.backend.Model.getProfile_finesModel;
import com.cysaria.rtadubai.loginAndRegistration.ResetPassword.ResetPassword_Activity;
import com.cysaria.rtadubai.loginAndRegistration.editProfile.UserModel;
import com.cysaria.rtadubai.loginAndRegistration.login.EditProfile_Activity;
import com.cysaria.rtadubai.otherProjectScreens.user_activities.UserActivity;
import com.cysaria.rtadubai.projectUtils.Utils.CustomProgressDialog;
import com.cysaria.rtadubai.projectUtils.Utils.Fonts;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;
import com.cysaria.rtadubai.projectUtils.pop_ups.ComingSoon;
import com.cysaria.rtadubai.projectUtils.pop_ups.PopUp;
import com.cysaria.rtadubai.rightMenu.settingsMenu.Mydrivinglicense;
import com.cysaria.rtadubai.rightMenu.settingsMenu.Mynol;
import com.cysaria.rtadubai.rightMenu.settingsMenu.Register;
import com.cysaria.rtadubai.rightMenu.settingsMenu.link_add_nol.LinkAddNol;
import com.cysaria.rtadubai.rightMenu.settingsMenu.link_add_traffic.LinkAddTraffic;
import com.cysaria.rtadubai.rightMenu.settingsMenu.my_vehicles.My_AllVehicles;
import com.cysaria.rtadubai.rightMenu.settingsMenu.mysalik;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the delegate of three models (fines/TFN, parking linking, user activities)
 * and as the touch listener of the menu rows, so every asynchronous reply and every press
 * highlight comes back to methods of this class.
 */
public class Tablet_Profile_menu extends Fragment implements getProfile_finesDelegate , View.OnTouchListener, LinkParkingModel.LinkParkingAccount_delegate, GetUserActivities_model.GetUserActivities_Delegate  {
    /**
     * Name of the cache file that cash_this reads and rewrites as a list of traffics objects; it
     * is read and written through the third-party cache library, not through SharedPreferences.
     */
    private static final String CACHE_FILE_TRAFFIC_NUMBERS = "cache_file_traffics_number";
    /**
     * Root view inflated in onCreateView; findViews looks every row up inside it, so it must be
     * assigned before findViews runs.
     */
    private View v;
    private RelativeLayout MyProfileRelative, ChangePasswordRelative,language_relative, LinkTrafficRelative, LinknolRelative, LinkParkingRelative;
    private TextView Activity, LinkParking, MyProfile,language, LinkTraffic, Linknol, ChangePassword,lang_en,lang_ar;
    /**
     * Arrow icons beside each row; findViews makes either the left set or the right set visible
     * depending on the saved locale, and leaves the other set as the layout declares it.
     */
    private ImageView  left_arrow_manage_LinkParking,right_arrow_manage_LinkParking, left_arrow_myviechlePark,right_arrow_myviechlePark,left_arrow_myviechle,right_arrow_myviechle,left_arrow_manage_Linknol,right_arrow_manage_Linknol,left_arrow_MyProfile,right_arrow_MyProfile,left_arrow_changePassword,left_arrow_language,right_arrow_changePassword,right_arrow_language, left_arrow_manage_LinkTraffic, right_arrow_manage_LinkTraffic;
    /**
     * Model whose getTFN request reports back through Success_TFN or Failure_TFN; it is created in
     * InitModel, which onCreateView calls before SetListeners.
     */
    private getProfile_finesModel profile_finesModel1;
    /**
     * One spinner shared by every asynchronous request in this fragment; each request shows it and
     * the matching success or failure callback dismisses it.
     */
    private ProgressDialog progressDialog;
    /**
     * Static reference to the hosting activity, assigned in onCreate; onActivityResult uses it to
     * reach the package manager after RTA.clear(). Being static, it holds the activity of the most
     * recently created instance.
     */
    public static FragmentActivity S_fragment = null;
    private TextView My_nol_Cards, My_Salik_Accounts, My_Driving_License, myviechle, myviechlePark;
    private RelativeLayout My_nol_CardsRelative, My_Salik_AccountsRelative, My_Driving_LicenseRelative,myviechleParkRelative,myviechleRelative;
    private RelativeLayout ActivityRelative;
    private ImageView left_arrow_My_nol_Cards, right_arrow_My_nol_Cards, left_arrow_My_Salik_Accounts, right_arrow_My_Salik_Accounts, left_arrow_My_Driving_License, right_arrow_My_Driving_License, right_arrow_Activity, left_arrow_Activity;
    /**
     * Created in onCreateView after SetListeners; the Activity row calls GetUserData on it and the
     * reply arrives at OnUserActivity_success or OnUserActivity_failure.
     */
    private GetUserActivities_model getUserActivities_model;
    /**
     * Created in onCreateView after SetListeners; the parking row calls linkRtaUser on it, and the
     * reply arrives at On_LinkRTAuser_success or On_LinkRTAuser_failure.
     */
    private LinkParkingModel linkParkingModel;

    /**
     * Factory that attaches an empty arguments bundle; this class never reads any arguments back.
     */
    public static Tablet_Profile_menu newInstance() {

        Bundle args = new Bundle();

        Tablet_Profile_menu fragment = new Tablet_Profile_menu();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Binds every row, label and arrow from v, then picks the arrow side and the language label
     * from the saved locale. It must run before SetTypeFace and SetListeners, which dereference
     * these fields.
     */
    private void findViews() {
        MyProfileRelative = (RelativeLayout)v.findViewById(com.cysaria.rtadubai.R.id.MyProfileRelative);
        ChangePasswordRelative = (RelativeLayout)v.findViewById(com.cysaria.rtadubai.R.id.ChangePasswordRelative);
        LinkTrafficRelative = (RelativeLayout)v.findViewById(com.cysaria.rtadubai.R.id.LinkTrafficRelative);
        LinknolRelative = (RelativeLayout)v.findViewById(com.cysaria.rtadubai.R.id.LinknolRelative);
        LinkParkingRelative = (RelativeLayout)v.findViewById(com.cysaria.rtadubai.R.id.LinkParkingRelative);
        myviechleRelative = (RelativeLayout)v.findViewById(com.cysaria.rtadubai.R.id.myviechleRelative);
        myviechle = (TextView) v.findViewById(com.cysaria.rtadubai.R.id.myviechle);
        left_arrow_myviechle = (ImageView) v.findViewById(com.cysaria.rtadubai.R.id.left_arrow_myviechle);
        right_arrow_myviechle = (ImageView) v.findViewById(com.cysaria.rtadubai.R.id.right_arrow_myviechle);
        myviechleParkRelative = (RelativeLayout)v.findViewById(com.cysaria.rtadubai.R.id.myviechleParkRelative);
        myviechlePark = (TextView)v.findViewById(com.cysaria.rtadubai.R.id.myviechlePark);
        left_arrow_myviechlePark = (ImageView)v.findViewById(com.cysaria.rtadubai.R.id.left_arrow_myviechlePark);
        right_arrow_myviechlePark = (ImageView)v.findViewById(com.cysaria.rtadubai.R.id.right_arrow_myviechlePark);
        My_nol_CardsRelative = (RelativeLayout)v.findViewById(com.cysaria.rtadubai.R.id.My_nol_CardsRelative);
        My_Salik_AccountsRelative = (RelativeLayout)v.findViewById(com.cysaria.rtadubai.R.id.My_Salik_AccountsRelative);
        My_Driving_LicenseRelative = (RelativeLayout)v.findViewById(com.cysaria.rtadubai.R.id.My_Driving_LicenseRelative);
        ActivityRelative = (RelativeLayout)v.findViewById(R.id.ActivityRelative);
        language_relative =(RelativeLayout)v.findViewById(R.id.language_relative);
        MyProfile=(TextView)v.findViewById(R.id.MyProfile);
        LinkTraffic=(TextView)v.findViewById(R.id.LinkTraffic);
        Linknol=(TextView)v.findViewById(R.id.Linknol);
        LinkParking=(TextView)v.findViewById(R.id.LinkParking);
        ChangePassword=(TextView)v.findViewById(R.id.ChangePassword);
        My_nol_Cards=(TextView)v.findViewById(R.id.My_nol_Cards);
        My_Salik_Accounts=(TextView)v.findViewById(R.id.My_Salik_Accounts);
        My_Driving_License=(TextView)v.findViewById(R.id.My_Driving_License);
        Activity=(TextView)v.findViewById(R.id.Activity);
        language=(TextView)v.findViewById(R.id.language);
        lang_en=(TextView)v.findViewById(R.id.lang_en);
        lang_ar=(TextView)v.findViewById(R.id.lang_ar);
        right_arrow_language=(ImageView)v.findViewById(R.id.right_arrow_language);
        left_arrow_language=(ImageView)v.findViewById(R.id.left_arrow_language);

        left_arrow_My_Driving_License = (ImageView) v.findViewById(R.id.left_arrow_My_Driving_License);
        right_arrow_My_Driving_License = (ImageView) v.findViewById(R.id.right_arrow_My_Driving_License);
        left_arrow_changePassword = (ImageView) v.findViewById(R.id.left_arrow_changePassword);
        right_arrow_changePassword = (ImageView) v.findViewById(R.id.right_arrow_changePassword);
        left_arrow_Activity = (ImageView) v.findViewById(R.id.left_arrow_Activity);
        right_arrow_Activity = (ImageView) v.findViewById(R.id.right_arrow_Activity);
        left_arrow_My_Salik_Accounts = (ImageView) v.findViewById(R.id.left_arrow_My_Salik_Accounts);
        right_arrow_My_Salik_Accounts = (ImageView) v.findViewById(R.id.right_arrow_My_Salik_Accounts);
        left_arrow_manage_LinkParking = (ImageView) v.findViewById(R.id.left_arrow_manageLinkParking);
        right_arrow_manage_LinkParking = (ImageView) v.findViewById(R.id.right_arrow_manage_LinkParking);
        left_arrow_manage_Linknol=(ImageView) v.findViewById(R.id.left_arrow_manage_Linknol);
        right_arrow_manage_Linknol=(ImageView) v.findViewById(R.id.right_arrow_manage_Linknol);
        left_arrow_manage_LinkTraffic=(ImageView) v.findViewById(R.id.left_arrow_manage_LinkTraffic);
        right_arrow_manage_LinkTraffic=(ImageView) v.findViewById(R.id.right_arrow_manage_LinkTraffic);
        left_arrow_MyProfile=(ImageView) v.findViewById(R.id.left_arrow_MyProfile);
        right_arrow_MyProfile=(ImageView) v.findViewById(R.id.right_arrow_MyProfile);
        left_arrow_My_nol_Cards = (ImageView) v.findViewById(R.id.left_arrow_My_nol_Cards);
        right_arrow_My_nol_Cards = (ImageView) v.findViewById(R.id.right_arrow_My_nol_Cards);
        // The locales "en", "ru" and "hi" get the left arrows and the lang_en label. Every other
        // value, including an unrecognised one, falls to the last branch, which shows the right
        // arrows and the lang_ar label. Each condition reads the locale preference again rather
        // than storing it once.
        if(RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en")){

            left_arrow_language.setVisibility(View.VISIBLE);
            left_arrow_My_Driving_License.setVisibility(View.VISIBLE);
            left_arrow_Activity.setVisibility(View.VISIBLE);
            left_arrow_My_Salik_Accounts.setVisibility(View.VISIBLE);
            left_arrow_myviechle.setVisibility(View.VISIBLE);
            left_arrow_myviechlePark.setVisibility(View.VISIBLE);
            left_arrow_manage_LinkParking.setVisibility(View.VISIBLE);
            left_arrow_manage_Linknol.setVisibility(View.VISIBLE);
            left_arrow_manage_LinkTraffic.setVisibility(View.VISIBLE);
            left_arrow_MyProfile.setVisibility(View.VISIBLE);
            left_arrow_My_nol_Cards.setVisibility(View.VISIBLE);
            left_arrow_changePassword.setVisibility(View.VISIBLE);
            lang_en.setVisibility(View.VISIBLE);
            // Only the English label comes from string resources; the Russian, Hindi and Arabic
            // labels below are hard-coded literals and do not change with resource localisation.
            lang_en.setText(getResources().getString(R.string.English));

        }else if(RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")){
            left_arrow_language.setVisibility(View.VISIBLE);
            left_arrow_My_Driving_License.setVisibility(View.VISIBLE);
            left_arrow_Activity.setVisibility(View.VISIBLE);
            left_arrow_My_Salik_Accounts.setVisibility(View.VISIBLE);
            left_arrow_myviechle.setVisibility(View.VISIBLE);
            left_arrow_myviechlePark.setVisibility(View.VISIBLE);
            left_arrow_manage_LinkParking.setVisibility(View.VISIBLE);
            left_arrow_manage_Linknol.setVisibility(View.VISIBLE);
            left_arrow_manage_LinkTraffic.setVisibility(View.VISIBLE);
            left_arrow_MyProfile.setVisibility(View.VISIBLE);
            left_arrow_My_nol_Cards.setVisibility(View.VISIBLE);
            left_arrow_changePassword.setVisibility(View.VISIBLE);
            lang_en.setVisibility(View.VISIBLE);
            lang_en.setText("русский");

        } else if(RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")){
            left_arrow_language.setVisibility(View.VISIBLE);
            left_arrow_My_Driving_License.setVisibility(View.VISIBLE);
            left_arrow_Activity.setVisibility(View.VISIBLE);
            left_arrow_My_Salik_Accounts.setVisibility(View.VISIBLE);
            left_arrow_myviechle.setVisibility(View.VISIBLE);
            left_arrow_myviechlePark.setVisibility(View.VISIBLE);
            left_arrow_manage_LinkParking.setVisibility(View.VISIBLE);
            left_arrow_manage_Linknol.setVisibility(View.VISIBLE);
            left_arrow_manage_LinkTraffic.setVisibility(View.VISIBLE);
            left_arrow_MyProfile.setVisibility(View.VISIBLE);
            left_arrow_My_nol_Cards.setVisibility(View.VISIBLE);
            left_arrow_changePassword.setVisibility(View.VISIBLE);
            lang_en.setVisibility(View.VISIBLE);
            lang_en.setText("हिंदी");

        }
        else{
            // Fallback branch for every locale not matched above: the same rows get right-hand
            // arrows, and lang_ar is shown instead of lang_en.
            right_arrow_MyProfile.setVisibility(View.VISIBLE);
            right_arrow_manage_LinkTraffic.setVisibility(View.VISIBLE);
            right_arrow_My_Driving_License.setVisibility(View.VISIBLE);
            right_arrow_Activity.setVisibility(View.VISIBLE);
            right_arrow_My_Salik_Accounts.setVisibility(View.VISIBLE);
            right_arrow_myviechle.setVisibility(View.VISIBLE);
            right_arrow_myviechlePark.setVisibility(View.VISIBLE);
            right_arrow_manage_LinkParking.setVisibility(View.VISIBLE);
            right_arrow_manage_Linknol.setVisibility(View.VISIBLE);
            right_arrow_My_nol_Cards.setVisibility(View.VISIBLE);
            right_arrow_language.setVisibility(View.VISIBLE);
            right_arrow_changePassword.setVisibility(View.VISIBLE);
            lang_ar.setVisibility(View.VISIBLE);
            lang_ar.setText("عربي");

        }

    }

    /**
     * Applies the bold face to the row labels for "en", "ru" and "hi", and the normal face for any
     * other locale, then hides the two account rows that need a login.
     */
    private void SetTypeFace(){
        if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")){
            // One try covers the whole list, so if a font lookup throws partway through, the
            // labels after it keep the layout's default face and only the stack trace is printed.
            try {
                MyProfile.setTypeface(Fonts.getTypeFace(RTA.getContext(), "metabold"));
                LinkTraffic.setTypeface(Fonts.getTypeFace(RTA.getContext(), "metabold"));
                Linknol.setTypeface(Fonts.getTypeFace(RTA.getContext(), "metabold"));
                LinkParking.setTypeface(Fonts.getTypeFace(RTA.getContext(), "metabold"));
                ChangePassword .setTypeface(Fonts.getTypeFace(RTA.getContext(), "metabold"));
                myviechle.setTypeface(Fonts.getTypeFace(RTA.getContext(), "metabold"));
                myviechlePark.setTypeface(Fonts.getTypeFace(RTA.getContext(), "metabold"));
                My_nol_Cards.setTypeface(Fonts.getTypeFace(RTA.getContext(), "metabold"));
                My_Salik_Accounts.setTypeface(Fonts.getTypeFace(RTA.getContext(), "metabold"));
                My_Driving_License.setTypeface(Fonts.getTypeFace(RTA.getContext(), "metabold"));
                Activity.setTypeface(Fonts.getTypeFace(RTA.getContext(), "metabold"));
                language.setTypeface(Fonts.getTypeFace(RTA.getContext(), "metabold"));
                lang_en.setTypeface(Fonts.getTypeFace(RTA.getContext(), "metabold"));
                lang_ar.setTypeface(Fonts.getTypeFace(RTA.getContext(), "metabold"));
            }catch(Exception ex){
                ex.printStackTrace();
            }
        }
        else{
            try {
                MyProfile.setTypeface(Fonts.getTypeFace(RTA.getContext(), "metanormal"));
                LinkTraffic.setTypeface(Fonts.getTypeFace(RTA.getContext(), "metanormal"));
                Linknol.setTypeface(Fonts.getTypeFace(RTA.getContext(), "metanormal"));
                LinkParking.setTypeface(Fonts.getTypeFace(RTA.getContext(), "metanormal"));
                myviechle.setTypeface(Fonts.getTypeFace(RTA.getContext(), "metanormal"));
                myviechlePark.setTypeface(Fonts.getTypeFace(RTA.getContext(), "metanormal"));
                My_nol_Cards.setTypeface(Fonts.getTypeFace(RTA.getContext(), "metanormal"));
                My_Salik_Accounts.setTypeface(Fonts.getTypeFace(RTA.getContext(), "metanormal"));
                My_Driving_License.setTypeface(Fonts.getTypeFace(RTA.getContext(), "metanormal"));
                Activity.setTypeface(Fonts.getTypeFace(RTA.getContext(), "metanormal"));
                language.setTypeface(Fonts.getTypeFace(RTA.getContext(), "metanormal"));
                lang_en.setTypeface(Fonts.getTypeFace(RTA.getContext(), "metanormal"));
                lang_ar.setTypeface(Fonts.getTypeFace(RTA.getContext(), "metanormal"));
            }catch(Exception ex){
                ex.printStackTrace();
            }
        }

        // The profile and change-password rows are hidden only here, at view creation; onResume
        // never touches them, so their visibility follows the login state at the time the view was
        // built.
        if(!RTA.loggedin){
            MyProfileRelative.setVisibility(View.GONE);
        }
        if(!RTA.loggedin){
            ChangePasswordRelative.setVisibility(View.GONE);
        }

    }

    /**
     * Attaches a click handler to each row. Most handlers open a screen only when it is not
     * already the top activity. They also finish the host activity unless the top activity was the
     * dashboard, so that navigating from a secondary screen replaces it instead of stacking on it.
     */
    private void SetListeners(){

        // The running-task list is captured once, when the listeners are attached, not at click
        // time; every handler below compares services.get(0).topActivity with its target class
        // name using this single snapshot.
        final List< ActivityManager.RunningTaskInfo > services = ((ActivityManager)getActivity().getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(Integer.MAX_VALUE);

        LinkTrafficRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebuilds RTA.TFN_found from preferences on each click. A missing key gives "u",
                // a stored "u" or "n" in any case is lowered to "u" or "n", and any other value is
                // copied as is. For example, a stored "N" becomes "n" and a stored "4471" stays
                // "4471".
                SharedPreferences sh = PreferenceManager.getDefaultSharedPreferences(getActivity());
                System.out.println("the user id  : "+sh.getString("trafficNo","u"));
                if(sh.contains("trafficNo")) {
                    String TrafficFile = sh.getString("trafficNo", "u");
                    if (TrafficFile.equalsIgnoreCase("u")) {
                        RTA.TFN_found = "u";
                    } else if (TrafficFile.equalsIgnoreCase("n")) {
                        RTA.TFN_found = "n";
                    } else {
                        RTA.TFN_found = TrafficFile;
                    }
                }else{
                    RTA.TFN_found = "u";
                }
                if(RTA.loggedin){
                    // A value longer than one character counts as an already linked traffic file,
                    // so the click only shows the you_are2 popup. Any one-character value other
                    // than "u" or "n" matches no branch, and the click then does nothing.
                    if(RTA.TFN_found.length() > 1){
                        PopUp.uiShowError_Portraite(getActivity(),getResources().getString(com.cysaria.rtadubai.R.string.sorry),getResources().getString(R.string.you_are2));

                    }else if(RTA.TFN_found.equalsIgnoreCase("n")) {

                        // Compares the package name plus the relative class path with the captured
                        // top activity, so tapping the row while the link screen is already on top
                        // does not open a second copy.
                        if (!(getActivity().getApplicationContext().getPackageName() + ".rightMenu.settingsMenu.LinkAddTraffic")
                                .equalsIgnoreCase(services.get(0).topActivity.getClassName().toString())) {
                            Intent i = new Intent(getActivity(), LinkAddTraffic.class);
                            // Started from the activity, not the fragment, so the result for
                            // request 1120 goes to the activity's onActivityResult and never
                            // reaches this fragment's handler.
                            getActivity().startActivityForResult(i, 1120);
                            getActivity().overridePendingTransition(R.anim.right_in, R.anim.defff);
                            // Finishes the host activity unless the captured top activity is
                            // Dashboard1; the dashboard stays underneath the new screen.
                            if (!"com.cysaria.rtadubai.MainDashboard.Dashboard1".equalsIgnoreCase(services.get(0).topActivity.getClassName().toString())) {
                                getActivity().finish();
                            }
                        }
                    }else if(RTA.TFN_found.equalsIgnoreCase("u")){

                        System.out.println("ttt , here to send new request .......");

                        // Asks the server for the traffic file number of the stored user_id, using
                        // an empty string when none is saved; the answer comes back through
                        // Success_TFN or Failure_TFN, and both dismiss the spinner shown next.
                        profile_finesModel1.getTFN(sh.getString("user_id",""));
                        try {
                            progressDialog.show();
                        }catch(Exception ex){
                            ex.printStackTrace();
                        }

                    }
                }else{

                    // For a logged-out user, ComingSoon is started from the fragment with request
                    // code 44. That way its reply reaches this fragment's onActivityResult, which
                    // reads the "ok" extra to choose login, register or exit.
                    Intent intent = new Intent(getActivity(), ComingSoon.class);
                    intent.putExtra("link","7");

                    // case 1: open login and case 2 : register
                    startActivityForResult(intent,44);

                    getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.defff);
                }

            }
        });
        myviechleRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The vehicles screen opens whether or not the user is logged in; only the
                // already-on-top check gates it.
                if (!(getActivity().getApplicationContext().getPackageName() + ".rightMenu.settingsMenu.my_vehicles.My_AllVehicles")
                        .equalsIgnoreCase(services.get(0).topActivity.getClassName().toString())) {
                    Intent intent = new Intent(getActivity(), My_AllVehicles.class);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.right_in, R.anim.defff);
                    if (!"com.cysaria.rtadubai.MainDashboard.Dashboard1".equalsIgnoreCase(services.get(0).topActivity.getClassName().toString())) {
                        getActivity().finish();
                    }
                }
            }
        });
        // This row is hidden unconditionally and has no click handler; it still gets a touch
        // listener in onCreateView, which has no effect while it is gone.
        myviechleParkRelative.setVisibility(View.GONE);

        My_nol_CardsRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches open Mynol with the same checks, so the login test does not change
                // where the user goes; Mynol is left to handle the logged-out case itself.
                if(NolHistory_Model.isLogin(getActivity())){
                    if (!(getActivity().getApplicationContext().getPackageName() + ".rightMenu.settingsMenu.Mynol")
                            .equalsIgnoreCase(services.get(0).topActivity.getClassName().toString())) {
                        Intent intent = new Intent(getActivity(), Mynol.class);
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.right_in, R.anim.defff);
                        if (!"com.cysaria.rtadubai.MainDashboard.Dashboard1".equalsIgnoreCase(services.get(0).topActivity.getClassName().toString())) {
                            getActivity().finish();
                        }
                    }
                }else{
                    // non logged view for nol

                    if (!(getActivity().getApplicationContext().getPackageName() + ".rightMenu.settingsMenu.Mynol")
                            .equalsIgnoreCase(services.get(0).topActivity.getClassName().toString())) {
                        Intent intent = new Intent(getActivity(), Mynol.class);
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.right_in, R.anim.defff);
                        if (!"com.cysaria.rtadubai.MainDashboard.Dashboard1".equalsIgnoreCase(services.get(0).topActivity.getClassName().toString())) {
                            getActivity().finish();
                        }
                    }


                }

            }
        });

        // Logged in with a non-empty cached Salik list opens mysalik, while logged in with a null
        // or empty list opens the linking screen instead. Logged out always opens mysalik. Unlike
        // the other rows, this handler never finishes the host activity.
        My_Salik_AccountsRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // here we are keeping many screens in salik based on the condition

                if (!(getActivity().getApplicationContext().getPackageName() + ".rightMenu.settingsMenu.mysalik")
                        .equalsIgnoreCase(services.get(0).topActivity.getClassName().toString())) {
                    Intent intent;
                    if (RTA.loggedin) {
                        if (CashUtils.GetSalikList() != null && CashUtils.GetSalikList().size() > 0) {
                            intent = new Intent(getActivity(), mysalik.class);
                        } else {
                            intent = new Intent(getActivity(), Link_Salik_Acount.class);
                        }
                    } else {
                        intent = new Intent(getActivity(), mysalik.class);
                    }
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.right_in, R.anim.defff);
                }
            }
        });

        My_Driving_LicenseRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Copies the NolHistory_Model login result into the global RTA.Loged_in, a
                // separate field from RTA.loggedin, before opening the same Mydrivinglicense
                // screen in both branches.
                if(NolHistory_Model.isLogin(getActivity())){
                    RTA.Loged_in = true;
                    if (!(getActivity().getApplicationContext().getPackageName() + ".rightMenu.settingsMenu.Mydrivinglicense")
                            .equalsIgnoreCase(services.get(0).topActivity.getClassName().toString())) {
                        Intent intent = new Intent(getActivity(), Mydrivinglicense.class);
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.right_in, R.anim.defff);
                        if (!"com.cysaria.rtadubai.MainDashboard.Dashboard1".equalsIgnoreCase(services.get(0).topActivity.getClassName().toString())) {
                            getActivity().finish();
                        }
                    }
                }
                else{
                    // non logged view for driving license
                    RTA.Loged_in = false;
                    if (!(getActivity().getApplicationContext().getPackageName() + ".rightMenu.settingsMenu.Mydrivinglicense")
                            .equalsIgnoreCase(services.get(0).topActivity.getClassName().toString())) {
                        Intent intent = new Intent(getActivity(), Mydrivinglicense.class);
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.right_in, R.anim.defff);
                        if (!"com.cysaria.rtadubai.MainDashboard.Dashboard1".equalsIgnoreCase(services.get(0).topActivity.getClassName().toString())) {
                            getActivity().finish();
                        }
                    }
                }




            }
        });


        ActivityRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The UserActivity screen is not opened here; it opens later in
                // OnUserActivity_success, which passes along the fetched response. The spinner
                // covers the wait between the click and that callback.
                if(NolHistory_Model.isLogin(getActivity())){
                    if (!(getActivity().getApplicationContext().getPackageName() + ".otherProjectScreens.user_activities.UserActivity")
                            .equalsIgnoreCase(services.get(0).topActivity.getClassName().toString())) {

                        // If the cached user is missing, getUser_id throws inside this try, and
                        // the catch dismisses the spinner that was just shown so it does not stay
                        // on screen.
                        try{
                            progressDialog.show();
                            getUserActivities_model.GetUserData(CashUtils.GetUser().getUser_id());
                        }catch(Exception ex){
                            ex.printStackTrace();
                            progressDialog.dismiss();
                        }

                    }
                }else{

                    // A logged-out user only gets the login_register popup; no screen is opened.
                    PopUp.uiShowError_Portraite(getActivity(), getResources().getString(R.string.sorry), getResources().getString(R.string.login_register));
                    System.out.println("Transaction not found  . . . ");
                }
            }
        });

        LinkParkingRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When logged in with a cached user that has no linkage id and does have a mobile
                // number, linking starts. A user without a mobile gets the invalid_mobile popup.
                // Any other case, including a null cached user, gets the youalready popup.
                // Logged-out users are sent to ComingSoon, as in the traffic row.
                User user = CashUtils.GetUser();
                if(RTA.loggedin){
                    if(user != null && (user.getLinkageID() == null || user.getLinkageID().length() == 0)) {
                        if(user.getMobile() != null && user.getMobile().length() > 0) {

                            System.out.println("Link_parking , the user mobile number is : " + user.getMobile());
                            progressDialog.show();
                            // First of two linking steps: the reply goes to
                            // On_LinkRTAuser_success, which then stores the returned linkage id
                            // through SetParkingAccountsModel while the same spinner stays up.
                            linkParkingModel.linkRtaUser(user);
                        }else{
                            PopUp.uiShowError_Portraite(getActivity(),getResources().getString(R.string.sorry),getResources().getString(R.string.invalid_mobile));

                        }
                    }else{
                        PopUp.uiShowError_Portraite(getActivity(),getResources().getString(R.string.sorry),getResources().getString(R.string.youalready));
                    }
                }else{
                    Intent intent = new Intent(getActivity(), ComingSoon.class);
                    intent.putExtra("link","7");

                    // case 1: open login and case 2 : register
                    startActivityForResult(intent,44);

                    getActivity().overridePendingTransition(R.anim.bottom_in,R.anim.defff);

                }
            }


        });


        // Opens the nol linking screen with request 1120 from the activity, so its result goes to
        // the activity, not to this fragment.
        LinknolRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(RTA.loggedin) {
                    if ( !(getActivity().getApplicationContext().getPackageName()+".rightMenu.settingsMenu.link_add_nol.LinkAddNol").equalsIgnoreCase(services.get(0).topActivity.getClassName().toString())) {
                        Intent i = new Intent(getActivity(), LinkAddNol.class);
                        getActivity().startActivityForResult(i, 1120);
                        getActivity().overridePendingTransition(com.cysaria.rtadubai.R.anim.right_in, com.cysaria.rtadubai.R.anim.defff);
                        if (!"com.cysaria.rtadubai.MainDashboard.Dashboard1".equalsIgnoreCase(services.get(0).topActivity.getClassName().toString())) {
                            getActivity().finish();
                        }
                    }
                }else{
                    Intent intent = new Intent(getActivity(), ComingSoon.class);
                    intent.putExtra("link","7");

                    // case 1: open login and case 2 : register
                    startActivityForResult(intent,44);


                    getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.defff);
                }

            }
        });

        // Language switching is done by the parent fragment; this fragment must be nested inside a
        // Tablet_profile_language_menu, otherwise the cast throws when the row is tapped.
        language_relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Tablet_profile_language_menu)getParentFragment()).ChangeToLanguage();
                }
        });


        // Fetches a fresh profile before opening the editor. It relies on a cached user being
        // present; SetTypeFace hides this row when RTA.loggedin is false at view creation.
        MyProfileRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                progressDialog.show();

                System.out.println("Tablet_Profile_menu.onClick getting user profile");

                User user = CashUtils.GetUser();

                UserModel userModel = new UserModel(getContext());
                userModel.setGetUserDelegate(new UserModel.GetUserDelegate() {
                    @Override
                    public void OnGetUserSuccess(User user) {

                        progressDialog.dismiss();

                        // The fetched profile fields are written with commit, which writes
                        // synchronously, so they are saved before EditProfile_Activity starts and
                        // before the host activity may be finished.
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
                        editor.commit();

                        // The whole fetched user is also passed as JSON in the "user" extra, in
                        // addition to the copies saved in preferences.
                        Gson gson = new Gson();
                        String userGson = gson.toJson(user, User.class);
                        Intent i = new Intent( getActivity(), EditProfile_Activity.class);
                        i.putExtra("user",userGson);
                        startActivity(i);
                        getActivity().overridePendingTransition(com.cysaria.rtadubai.R.anim.right_in, com.cysaria.rtadubai.R.anim.defff);
                        if(!"com.cysaria.rtadubai.MainDashboard.Dashboard1".equalsIgnoreCase(services.get(0).topActivity.getClassName().toString())) {
                            getActivity().finish();
                        }
                    }

                    @Override
                    public void OnGetUserFailure() {

                        System.out.println("Tablet_Profile_menu.OnGetUserFailure");

                        progressDialog.dismiss();

                        Intent i = new Intent( getActivity(), EditProfile_Activity.class);
                        startActivity(i);
                        getActivity().overridePendingTransition(com.cysaria.rtadubai.R.anim.right_in, com.cysaria.rtadubai.R.anim.defff);
                        if(!"com.cysaria.rtadubai.MainDashboard.Dashboard1".equalsIgnoreCase(services.get(0).topActivity.getClassName().toString())) {
                            getActivity().finish();
                        }
                    }
                });

                userModel.getUserProfile(user.getUser_id());

            }
        });



        // Opens the reset-password screen with no already-on-top check and without finishing the
        // host activity.
        ChangePasswordRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getActivity(), ResetPassword_Activity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.right_in, R.anim.defff);
            }
        });

    }

    /**
     * Creates the fines/TFN model and registers this fragment as its delegate; it must run before
     * the traffic row can be tapped, because that handler calls profile_finesModel1.getTFN.
     */
    private void InitModel(){
        profile_finesModel1 = new getProfile_finesModel( getActivity() );
        profile_finesModel1.setGetProfile_finesDelegate(this);
    }
    /**
     * The order matters. The progress dialog and views come first, because InitModel, SetTypeFace
     * and SetListeners use them. The two later models are created after SetListeners, which is
     * fine because their handlers only run on a click after this method has returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        v = inflater.inflate(R.layout.fragment_tablet__profile_menu, container, false);
        progressDialog = CustomProgressDialog.ctor(getActivity());
        findViews();
        InitModel();
        SetTypeFace();
        SetListeners();
        // This listener stays registered and fires on every global layout pass, re-labelling the
        // Salik row from the current cached list each time. Example: after an account is linked
        // and the cache gains one entry, the next layout changes the label from
        // link_my_salik_account to My_Salik_Account. When logged out, the label is left as the
        // layout set it.
        ViewTreeObserver vto = My_Salik_Accounts.getViewTreeObserver();
        vto.addOnGlobalLayoutListener (new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {



                if(RTA.loggedin) {
                    if (My_Salik_Accounts != null) {

                        if (CashUtils.GetSalikList() != null && CashUtils.GetSalikList().size() > 0) {
                            if (RTA.loggedin) {
                                My_Salik_Accounts.setText(com.cysaria.rtadubai.R.string.My_Salik_Account);
                            } else {
                                My_Salik_Accounts.setText(com.cysaria.rtadubai.R.string.My_Salik_Accounts);
                            }
                        } else {
                            My_Salik_Accounts.setText(com.cysaria.rtadubai.R.string.link_my_salik_account);
                        }
                    }
                }
            }

        });

        // Each of these rows gets the press highlight from onTouch; onTouch returns false, so the
        // click listeners attached in SetListeners still receive the tap.
        LinknolRelative.setOnTouchListener(this);
        MyProfileRelative.setOnTouchListener(this);
        LinkTrafficRelative.setOnTouchListener(this);
        LinkParkingRelative.setOnTouchListener(this);
        myviechleRelative.setOnTouchListener(this);
        myviechleParkRelative.setOnTouchListener(this);
        My_nol_CardsRelative.setOnTouchListener(this);
        My_Salik_AccountsRelative.setOnTouchListener(this);
        My_Driving_LicenseRelative.setOnTouchListener(this);
        ActivityRelative.setOnTouchListener(this);
        language_relative.setOnTouchListener(this);

        linkParkingModel = new LinkParkingModel( getActivity() );
        linkParkingModel.setLinkParkingAccount_delegate(this);

        getUserActivities_model = new GetUserActivities_model(getActivity());
        getUserActivities_model.set_getUserActivities_delegate(this);
        // The same visibility logic runs again in onResume, so values changed by other screens are
        // picked up on return.
        if(RTA.loggedin) {

            try{
                SharedPreferences sh = PreferenceManager.getDefaultSharedPreferences(getActivity());
                System.out.println("the user id  : "+sh.getString("trafficNo","u"));
                if(sh.contains("trafficNo")) {
                    String TrafficFile = sh.getString("trafficNo", "u");
                    if (TrafficFile.equalsIgnoreCase("u")) {
                        RTA.TFN_found = "u";
                    } else if (TrafficFile.equalsIgnoreCase("n")) {
                        RTA.TFN_found = "n";
                    } else {
                        RTA.TFN_found = TrafficFile;
                    }
                }else{
                    RTA.TFN_found = "u";
                }
                // Traffic row rule: a stored value longer than one character hides the row, while
                // "u" or "n" shows it. For example, after Success_TFN stores "4471", the next
                // creation or resume hides the row.
                if(RTA.TFN_found.length() > 1){
                    LinkTrafficRelative.setVisibility(View.GONE);
                }else if(RTA.TFN_found.equalsIgnoreCase("n")){
                    LinkTrafficRelative.setVisibility(View.VISIBLE);
                }else if(RTA.TFN_found.equalsIgnoreCase("u")){
                    LinkTrafficRelative.setVisibility(View.VISIBLE);
                }
            }catch(Exception ex){
                ex.printStackTrace();
            }

            try{
                User user = CashUtils.GetUser();
                // The parking row is shown only for a cached user with a null or empty linkage id
                // and a non-empty mobile; every other case hides it, matching the conditions the
                // click handler checks before linking.
                if (user != null && (user.getLinkageID() == null || user.getLinkageID().length() == 0)) {
                    if (user.getMobile() != null && user.getMobile().length() > 0) {
                        // don't hide it
                        LinkParkingRelative.setVisibility(View.VISIBLE);
                    } else {
                        LinkParkingRelative.setVisibility(View.GONE);
                    }
                } else {
                    LinkParkingRelative.setVisibility(View.GONE);
                }
            }catch(Exception ex){
                ex.printStackTrace();
            }


        }else{
                // Logged out, the four rows that need an account are hidden; the language,
                // vehicles, nol cards, Salik and driving licence rows stay as the layout and
                // SetTypeFace left them.
                LinkParkingRelative.setVisibility(View.GONE);
                LinkTrafficRelative.setVisibility(View.GONE);
                LinknolRelative.setVisibility(View.GONE);
                ActivityRelative.setVisibility(View.GONE);
        }
        return v;
    }

    /**
     * Repeats the onCreateView visibility checks for the traffic and parking rows, so changes
     * written by other screens to preferences or the user cache are shown when this fragment comes
     * back. The outer try also catches failures from super.onResume and from the logged-out
     * branch.
     */
    @Override
    public void onResume() {

        try{
            super.onResume();
            if(RTA.loggedin) {

                // case with sharepref

                try{
                    SharedPreferences sh = PreferenceManager.getDefaultSharedPreferences(getActivity());
                    System.out.println("the user id  : "+sh.getString("trafficNo","u"));
                    if(sh.contains("trafficNo")) {
                        String TrafficFile = sh.getString("trafficNo", "u");
                        if (TrafficFile.equalsIgnoreCase("u")) {
                            RTA.TFN_found = "u";
                        } else if (TrafficFile.equalsIgnoreCase("n")) {
                            RTA.TFN_found = "n";
                        } else {
                            RTA.TFN_found = TrafficFile;
                        }
                    }else{
                        RTA.TFN_found = "u";
                    }
                    if(RTA.TFN_found.length() > 1){
                        LinkTrafficRelative.setVisibility(View.GONE);
                    }else if(RTA.TFN_found.equalsIgnoreCase("n")){
                        LinkTrafficRelative.setVisibility(View.VISIBLE);
                    }else if(RTA.TFN_found.equalsIgnoreCase("u")){
                        LinkTrafficRelative.setVisibility(View.VISIBLE);
                    }
                }catch(Exception ex){
                    ex.printStackTrace();
                }


                try{
                    User user = CashUtils.GetUser();
                    if (user != null && (user.getLinkageID() == null || user.getLinkageID().length() == 0)) {
                        if (user.getMobile() != null && user.getMobile().length() > 0) {
                            // don't hide it
                            LinkParkingRelative.setVisibility(View.VISIBLE);
                        } else {
                            LinkParkingRelative.setVisibility(View.GONE);
                        }
                    } else {
                        LinkParkingRelative.setVisibility(View.GONE);
                    }
                }catch(Exception ex){
                    ex.printStackTrace();
                }

            }else{
                LinkParkingRelative.setVisibility(View.GONE);
                LinkTrafficRelative.setVisibility(View.GONE);
                LinknolRelative.setVisibility(View.GONE);
                ActivityRelative.setVisibility(View.GONE);
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }

    }

    /**
     * Stores the host activity in the static S_fragment as soon as the fragment is created, before
     * any view exists.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        S_fragment = getActivity();
    }

    public Tablet_Profile_menu() {
        // Required empty public constructor
    }

    /**
     * Handles a found traffic file number. It dismisses the spinner, saves the number to
     * preferences and RTA.TFN_found, shows the you_are2 popup, and adds a non-empty number to the
     * cached list. For example, "4471" makes the next traffic-row click show the popup, and the
     * next resume hides the row.
     */
    @Override
    public void Success_TFN(String TFN) {


        System.out.println("ttt , in the success ");
        if ( progressDialog.isShowing() ) {
            progressDialog.dismiss();
        }
        CashTFN(TFN);
        RTA.TFN_found = TFN;
        PopUp.uiShowError_Portraite(getActivity(),getString(com.cysaria.rtadubai.R.string.sorry),getString(R.string.you_are2));
        if(TFN.length() > 0){
            cash_this(TFN);
        }

    }
    /**
     * Handles a failed lookup. The spinner is dismissed on the UI thread, and the code then
     * branches on the current RTA.TFN_found the same way the traffic row's click handler does.
     * Logged-out users are sent to ComingSoon with request 44.
     */
    @Override
    public void Failure_TFN(String error) {
        System.out.println("ttt , in the failer . . . ");

        // Takes a fresh task snapshot, because this callback can run long after SetListeners
        // captured its own list.
        final List<ActivityManager.RunningTaskInfo> services = ( (ActivityManager) getActivity().getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(Integer.MAX_VALUE);
        System.out.println("ttt ,in the failer ");
        getActivity().runOnUiThread( new Runnable() {
            @Override
            public void run() {

                if ( progressDialog.isShowing() ) {
                    progressDialog.dismiss();
                }
            }
        } );
        // shown when the user is logged in
        if(RTA.loggedin){
            if(RTA.TFN_found.length() > 1){

                PopUp.uiShowError_Portraite(getActivity(),getResources().getString(com.cysaria.rtadubai.R.string.sorry),getResources().getString(R.string.you_are2));

            }else if(RTA.TFN_found.equalsIgnoreCase("n")) {

                if (!(getActivity().getApplicationContext().getPackageName() + ".rightMenu.settingsMenu.LinkAddTraffic")
                        .equalsIgnoreCase(services.get(0).topActivity.getClassName().toString())) {
                    Intent i = new Intent(getActivity(), LinkAddTraffic.class);
                    getActivity().startActivityForResult(i, 1120);
                    getActivity().overridePendingTransition(R.anim.right_in, R.anim.defff);
                    if (!"com.cysaria.rtadubai.MainDashboard.Dashboard1".equalsIgnoreCase(services.get(0).topActivity.getClassName().toString())) {
                        getActivity().finish();
                    }
                }
            }else if(RTA.TFN_found.equalsIgnoreCase("u")){

                // The "u" case shows the generic popup with empty title and message.
                PopUp.uiShowError_Portraite(getActivity(),"","");
            }

        }else{

            Intent intent = new Intent(getActivity(), ComingSoon.class);
            intent.putExtra("link","7");

            // case 1: open login and case 2 : register
            startActivityForResult(intent,44);


            getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.defff);

        }
    }

    /**
     * Saves the number under "trafficNo" with a synchronous commit and mirrors it into
     * RTA.TFN_found. The preference keeps the original case while the global is lowered only for
     * "n": a value "N" is stored as "N" but sets TFN_found to "n".
     */
    private void CashTFN(String tfn){

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(RTA.getContext());
        preferences.edit().putString("trafficNo",tfn).commit();
        if(tfn.equalsIgnoreCase("n")){
            RTA.TFN_found = "n";
        }else{
            RTA.TFN_found = tfn;
        }

        System.out.println("ttt , traffic is set to : "+tfn);
    }


    /**
     * Keeps a list of traffic numbers in the cache file without duplicates. It reads the list, or
     * starts an empty one when nothing is stored, and appends new_traffic only if no entry matches
     * it ignoring case; the list is then written back either way. Example: a cached list holding
     * "ab12" plus a new "AB12" leaves the list unchanged.
     */
    private void cash_this(String new_traffic){

        // The cache library is configured with this activity before reading, because
        // readObjectFile and writeObjectFile below rely on that setup.
        com.lifeofcoding.cacheutlislibrary.CacheUtils.configureCache(getActivity());

        // this is for all read and write
        java.lang.reflect.Type type33 = new com.google.gson.reflect.TypeToken<List<traffics>>() {}.getType();
        List<traffics> myClassList33 = (List) com.lifeofcoding.cacheutlislibrary.CacheUtils.readObjectFile(CACHE_FILE_TRAFFIC_NUMBERS, type33);
        if(myClassList33 == null){
            myClassList33 = new ArrayList<traffics>();
        }
        boolean found = false;
        for(int i =0; i < myClassList33.size(); i++){
            if(myClassList33.get(i).getTraffic_number().equalsIgnoreCase(new_traffic)){
                found = true;
            }
        }
        if(!found){
            myClassList33.add(new traffics(new_traffic));
        }
        com.lifeofcoding.cacheutlislibrary.CacheUtils.writeObjectFile(CACHE_FILE_TRAFFIC_NUMBERS,myClassList33);
        com.lifeofcoding.cacheutlislibrary.CacheUtils.configureCache(getActivity());


    }
    // for fragment_tablet_profile_menu to go to next screen
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(data == null) {

        } else {
            if(data.getIntExtra("status", 4) == 3){

            }else{

            }
        }

        final List<ActivityManager.RunningTaskInfo> services = ( (ActivityManager) getActivity().getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(Integer.MAX_VALUE);

        // Only request 44, the ComingSoon prompt, is handled. Its "ok" extra selects the next
        // step: "link" asks the parent fragment to show login, "register" opens Register unless
        // the same screen is already on top, and "exit" resets the pager index and clears the
        // global RTA state.
        if(requestCode == 44){

            if(data != null){

                if(data.getStringExtra("ok").equalsIgnoreCase("link")){
                    System.out.println("id , data to be linked ...");

                    ((Tablet_profile_language_menu)getParentFragment()).ViewLogin();


                } else if(data.getStringExtra("ok").equalsIgnoreCase("register")){
                    System.out.println("id , data to be for register ...");
                    if (!(getActivity().getApplicationContext().getPackageName() + ".rightMenu.settingsMenu.RegisterModel")
                            .equalsIgnoreCase(services.get(0).topActivity.getClassName().toString())) {

                        Intent intent = new Intent(getActivity(), Register.class);
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.right_in, R.anim.defff);
                        if (!"com.cysaria.rtadubai.MainDashboard.Dashboard1".equalsIgnoreCase(services.get(0).topActivity.getClassName().toString())) {
                            getActivity().finish();
                        }
                    }
                } else if(data.getStringExtra("ok").equalsIgnoreCase("exit")){

                    RTA.pager_index = RTA.index_Dashboard_fra;
                    RTA.clear();
                    // Built from S_fragment, the static activity reference, rather than
                    // getActivity(); it asks the package manager for the app's launch intent and
                    // adds flags that clear the existing task.
                    Intent i = S_fragment.getBaseContext().getPackageManager()
                            .getLaunchIntentForPackage( S_fragment.getBaseContext().getPackageName() );
                    i.addFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK );

                }

            }
        }


    }

    /**
     * Gives a pressed row a grey background on ACTION_DOWN and turns it back to white on ACTION_UP
     * or ACTION_CANCEL, so a drag off the row also clears the highlight. Returning false lets the
     * row's click listener still handle the tap.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        System.out.println("Touch : here 1");
            if(event.getAction()== MotionEvent.ACTION_DOWN){
                System.out.println("Touch : here 3");
                v.setBackgroundColor(Color.parseColor("#cccccc"));
            }else if(event.getAction()==MotionEvent.ACTION_UP ){
                System.out.println("Touch : here 4");
                v.setBackgroundColor(Color.parseColor("#ffffff"));
            } else if(event.getAction()== MotionEvent.ACTION_CANCEL){
                System.out.println("Touch : here 5");
                v.setBackgroundColor(Color.parseColor("#ffffff"));
            }

       return false;
    }

    /* code for Link parking */
    // callbacks of linkParkingModel.linkRtaUser(user), used to link the user with parking through the RTA portal
    @Override
    public void On_LinkRTAuser_success(Boolean success, final String linkageId) {
        System.out.println("link_parking , On_LinkRTAuser_success : "+success);
        if (success) {
            SetParkingAccountsModel model = new SetParkingAccountsModel(getActivity());
            model.set_OnSetParkingAccount(new SetParkingAccountsModel.OnSetParkingAccount() {
                @Override
                public void OnSetParkingAccount_success(Boolean success) {
                    progressDialog.dismiss();

                    // The result is a Boolean that can be null. A null result gets the empty
                    // popup, true saves the linkage id into the user cache and shows the linked
                    // message, and false shows notAbletolink.
                    if (success == null) {
                        PopUp.uiShowError_Portraite(getActivity(), "", "");
                    } else if (success) {
                        // Adding the linkage id to the cached user is what makes onResume hide the
                        // parking row afterwards, since the row is shown only while the id is
                        // empty.
                        CashUtils.AddLinkageId(linkageId);
                        PopUp.uiShowError_Portraite(getActivity(), getString(R.string.congrade_payment), getResources().getString(R.string.youhavelinked));

                    } else {

                        PopUp.uiShowError_Portraite(getActivity(), getResources().getString(R.string.sorry), getResources().getString(R.string.notAbletolink));

                    }

                }

                @Override
                public void OnSetParkingAccount_failure(String Error) {

                    progressDialog.dismiss();
                    assert Error != null;
                    System.out.println("Tablet_Profile_menu.OnSetParkingAccount_failure : the error"+Error);
                    PopUp.uiShowError_Portraite(getActivity(),getResources().getString(R.string.sorry),getResources().getString(R.string.notAbletolink));
                }
            });
            User user = CashUtils.GetUser();
            // The portal call is made only with a known user id and a non-empty linkageId;
            // otherwise the spinner is dismissed here, because no inner callback will run to do
            // it.
            if(user != null && user.getUser_id() != null && linkageId != null && linkageId.length() > 0) {
                model.setUserOtherAccountPortal(user.getUser_id(), linkageId);
            }else{
                progressDialog.dismiss();
                PopUp.uiShowError_Portraite(getActivity(), "", "");
            }

        }else{
            progressDialog.dismiss();
            PopUp.uiShowError_Portraite(getActivity(),getString(R.string.sorry),getResources().getString(R.string.notAbletolink));

        }
    }

    @Override
    public void On_LinkRTAuser_failure(String error) {
        System.out.println("link_parking , On_LinkRTAuser_failure : "+error);
        progressDialog.dismiss();
        if(error.length() > 0){
            PopUp.uiShowError_Portraite(getActivity(),getResources().getString(R.string.sorry),error);
        }else{
            PopUp.uiShowError_Portraite(getActivity(),"","");
        }
    }

    @Override
    public void OnUserActivity_success(String response) {
        System.out.println("transaction , view success and the response is : "+response);
        progressDialog.dismiss();
        final List<ActivityManager.RunningTaskInfo> services = ( (ActivityManager) getActivity().getApplicationContext().getSystemService( Context.ACTIVITY_SERVICE)).getRunningTasks(Integer.MAX_VALUE);
        if (!(getActivity().getApplicationContext().getPackageName() + ".otherProjectScreens.user_activities.UserActivity")
                .equalsIgnoreCase(services.get(0).topActivity.getClassName().toString())) {

            Intent intent = new Intent(getActivity(), UserActivity.class);
            intent.putExtra("data",response);
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.right_in, R.anim.defff);
            if (!"com.cysaria.rtadubai.MainDashboard.Dashboard1".equalsIgnoreCase(services.get(0).topActivity.getClassName().toString())) {
                getActivity().finish();
            }
        }
    }

    @Override
    public void OnUserActivity_failure(String error) {
        System.out.println("transaction , view failure ...");
        progressDialog.dismiss();
        PopUp.uiShowError_Portraite(getActivity(),"","");
    }
}
