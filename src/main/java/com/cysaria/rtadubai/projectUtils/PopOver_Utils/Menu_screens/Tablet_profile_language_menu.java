package com.cysaria.rtadubai.projectUtils.PopOver_Utils.Menu_screens;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.ConnectionListener.Login.MyConnectionListener;
import com.cysaria.rtadubai.loginAndRegistration.login.ProfilePaser;
import com.cysaria.rtadubai.projectUtils.PopOver_Utils.Menu_Utils.Profile_language_Pager_adapter;
import com.cysaria.rtadubai.projectUtils.Utils.CustomProgressDialog;
import com.cysaria.rtadubai.projectUtils.pop_ups.PopUp;
import com.worklight.wlclient.api.WLClient;
import com.worklight.wlclient.api.WLFailResponse;
import com.worklight.wlclient.api.WLResponse;
import com.worklight.wlclient.api.challengehandler.ChallengeHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * The side menu's first page (page 0 of Dashboard1's menu pager): the profile and language pages side by side in
 * profile_pager (Profile_language_Pager_adapter), and the sign-in state that the login screens share through its
 * statics: the MobileFirst challenge handler that submits the user's name and password, the progress dialog, and
 * the saving of the signed-in user's profile.
 */
public class Tablet_profile_language_menu extends Fragment {

    /** The realm that guards the identity adapter (LDAPRealmTriggerAdapter.getUserIdentity). */
    public static final String LOGIN_REALM = "LDAPRealm";

    public static ProgressDialog progressDialog;
    /** Set once the credentials were accepted; MyResponseListener then saves the identity it gets. */
    public static boolean login_correct = false;
    /** Set once signed in, so that the screens that link accounts let the user do it. */
    public static boolean enable_link = false;
    public static LoginChallengeHandler challengeHandler = new LoginChallengeHandler();

    public ViewPager profile_pager;
    private Tablet_language_menu languageMenu;
    private Tablet_Profile_menu profileMenu;

    public Tablet_profile_language_menu() {
        this(Tablet_language_menu.newInstance(), Tablet_Profile_menu.newInstance());
    }

    public Tablet_profile_language_menu(Tablet_language_menu languageMenu, Tablet_Profile_menu profileMenu) {
        this.languageMenu = languageMenu;
        this.profileMenu = profileMenu;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_tablet_profile_language_menu, container, false);
        profile_pager = (ViewPager) v.findViewById(R.id.profile_pager);
        profile_pager.setAdapter(new Profile_language_Pager_adapter(getChildFragmentManager(), profileMenu, languageMenu));
        progressDialog = CustomProgressDialog.ctor(getActivity());
        return v;
    }

    /** Turns the menu to its language page (second page in left-to-right languages, first in Arabic). */
    public void ChangeToLanguage() {
        profile_pager.setCurrentItem(profileFirst() ? 1 : 0, true);
    }

    /** Turns the menu back to its profile page, where the user signs in. */
    public void ViewLogin() {
        profile_pager.setCurrentItem(profileFirst() ? 0 : 1, true);
    }

    /** Profile_language_Pager_adapter's order: the profile page comes first for en, ru and hi. */
    private boolean profileFirst() {
        String locale = RTA.getSharePrefrenceLocale(RTA.getContext());
        return locale.equalsIgnoreCase("en") || locale.equalsIgnoreCase("ru") || locale.equalsIgnoreCase("hi");
    }

    /** Keeps the signed-in user's profile (the identity procedure's answer) and marks the app signed in. */
    public static void saveUserDate(String response) {
        RTA.start_login = false;
        if (ProfilePaser.saveUserProfile(RTA.getContext(), response) != null) {
            RTA.loggedin = true;
        } else {
            RTA.loggedin = false;
            ShowError();
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /** The same for the answer of the MyID sign-in (Login.AuthenticateSucces). */
    public static void saveUserDate2(String response) {
        saveUserDate(response);
    }

    /** Tells the user that the sign-in failed. */
    public static void ShowError() {
        login_correct = false;
        PopUp.uiShowError_Portraite(RTA.dashboard1Activity != null ? RTA.dashboard1Activity : RTA.getContext(),
                RTA.getContext().getString(R.string.login_failed_title), RTA.getContext().getString(R.string.login_failed_message));
    }

    /**
     * Submits the user's name and password to the MobileFirst server's form login (j_security_check) of
     * LOGIN_REALM. The server answers the login form again when it refuses them; otherwise the client connects and
     * MyConnectionListener asks for the user's identity.
     */
    public static class LoginChallengeHandler extends ChallengeHandler {

        public LoginChallengeHandler() {
            super(LOGIN_REALM);
        }

        public void submitLogin(int requestCode, String userName, String password, boolean remember) {
            RTA.start_login = true;
            login_correct = false;
            Map<String, String> params = new HashMap<>();
            params.put("j_username", userName);
            params.put("j_password", password);
            submitLoginForm("/j_security_check", params, null, 30 * 1000, "post");
        }

        @Override
        public boolean isCustomResponse(WLResponse response) {
            return response != null && response.getResponseText() != null
                    && response.getResponseText().contains("j_security_check");
        }

        @Override
        public void handleChallenge(WLResponse response) {
            if (RTA.start_login) {
                // The login form came back after the credentials were sent: they were refused.
                RTA.start_login = false;
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                ShowError();
            }
        }

        @Override
        public void onSuccess(WLResponse response) {
            if (isCustomResponse(response)) {
                handleChallenge(response);
                return;
            }
            login_correct = true;
            enable_link = true;
            if (activeRequest != null) {
                submitSuccess(response);
            }
            WLClient.getInstance().connect(new MyConnectionListener());
        }

        @Override
        public void onFailure(WLFailResponse response) {
            RTA.start_login = false;
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            ShowError();
        }
    }
}
