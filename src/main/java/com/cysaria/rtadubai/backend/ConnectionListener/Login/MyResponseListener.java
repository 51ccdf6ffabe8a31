/*
 * Receives the reply to the user identity procedure that MyConnectionListener starts after
 * connecting. A failure dismisses the menu's progress dialog, shows its error and clears
 * RTA.start_login. On success, the static login_correct flag of Tablet_profile_language_menu
 * decides the path, so that flag must already be set when the reply arrives.
 */
package com.cysaria.rtadubai.backend.ConnectionListener.Login;

import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.projectUtils.PopOver_Utils.Menu_screens.Tablet_profile_language_menu;
import com.worklight.wlclient.api.WLClient;
import com.worklight.wlclient.api.WLFailResponse;
import com.worklight.wlclient.api.WLResponse;
import com.worklight.wlclient.api.WLResponseListener;

public class MyResponseListener implements WLResponseListener {


    @Override
    public void onFailure(WLFailResponse response) {
        Tablet_profile_language_menu.progressDialog.dismiss();
        Tablet_profile_language_menu.ShowError();

        RTA.start_login = false;
        System.out.println("Failed to invoke the procedureee eew" + response);
    }

    @Override
    public void onSuccess(WLResponse response) {

        String responseTxt = response.getResponseText();

        System.out.println("Successfully invoked mc\n" + responseTxt);

        // When login_correct is true, the raw reply text is stored through saveUserDate; when it
        // is false, the client connects again with logoutConnectionListener_first instead.
        if (Tablet_profile_language_menu.login_correct)                Tablet_profile_language_menu.saveUserDate(responseTxt);
        else    WLClient.getInstance().connect(new logoutConnectionListener_first());
    }
}
