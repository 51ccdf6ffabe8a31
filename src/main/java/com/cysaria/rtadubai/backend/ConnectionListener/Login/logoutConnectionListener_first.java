package com.cysaria.rtadubai.backend.ConnectionListener.Login;

import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.projectUtils.PopOver_Utils.Menu_screens.Tablet_profile_language_menu;
import com.worklight.wlclient.api.WLClient;
import com.worklight.wlclient.api.WLFailResponse;
import com.worklight.wlclient.api.WLResponse;
import com.worklight.wlclient.api.WLResponseListener;

/**
 * Used when the identity came back for a sign-in that was not accepted: once connected again, the client
 * signs out of the login realm, so that the half-made session is closed, and the sign-in can start over.
 */
public class logoutConnectionListener_first implements WLResponseListener {

    @Override
    public void onSuccess(WLResponse response) {
        WLClient.getInstance().logout(Tablet_profile_language_menu.LOGIN_REALM, new MyRequestListener());
        RTA.start_login = false;
    }

    @Override
    public void onFailure(WLFailResponse response) {
        System.out.println("Logout connection failure\n" + response);
        RTA.start_login = false;
    }
}
