/*
 * Handles the reply to a sync request. A failure is only logged, while a success logs the reply
 * text and passes it to Tablet_profile_language_menu.saveUserDate, the same step used after a
 * correct login. It does not touch the progress dialog or RTA.start_login.
 */
package com.cysaria.rtadubai.backend.ConnectionListener.Login;

import com.cysaria.rtadubai.projectUtils.PopOver_Utils.Menu_screens.Tablet_profile_language_menu;
import com.worklight.wlclient.api.WLFailResponse;
import com.worklight.wlclient.api.WLResponse;
import com.worklight.wlclient.api.WLResponseListener;

public class MySyncResponseListener implements WLResponseListener {

    @Override

    public void onFailure(WLFailResponse response) {
        System.out.println("Failed to Sync ff\n" + response);
    }

    @Override
    public void onSuccess(WLResponse response) {
        String responseTxt = response.getResponseText();

        System.out.println("Successfully Synced qw\n" + responseTxt);

        Tablet_profile_language_menu.saveUserDate(responseTxt);

    }
}
