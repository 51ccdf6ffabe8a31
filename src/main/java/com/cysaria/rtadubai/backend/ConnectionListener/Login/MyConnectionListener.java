/*
 * Handles the outcome of a Worklight client connection attempt. On failure it clears the shared
 * RTA.start_login flag, then dismisses the static progress dialog of Tablet_profile_language_menu
 * and shows its error. On success it invokes the getUserIdentity procedure of
 * LDAPRealmTriggerAdapter and hands the reply to MyResponseListener, so the identity request is
 * only sent after the connect step has succeeded.
 */
package com.cysaria.rtadubai.backend.ConnectionListener.Login;

import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.projectUtils.PopOver_Utils.Menu_screens.Tablet_profile_language_menu;
import com.worklight.wlclient.api.WLClient;
import com.worklight.wlclient.api.WLFailResponse;
import com.worklight.wlclient.api.WLProcedureInvocationData;
import com.worklight.wlclient.api.WLRequestOptions;
import com.worklight.wlclient.api.WLResponse;
import com.worklight.wlclient.api.WLResponseListener;

public class MyConnectionListener implements WLResponseListener {

    @Override
    public void onFailure(WLFailResponse response) {
        RTA.start_login = false;

        System.out.println("Connection Failure\n" + response);
        Tablet_profile_language_menu.progressDialog.dismiss();
        Tablet_profile_language_menu.ShowError();
        RTA.start_login = false;
    }


    @Override
    public void onSuccess(WLResponse response) {

        System.out.println("Connected Successfully \n");

        WLProcedureInvocationData invocationData = new WLProcedureInvocationData(
                "LDAPRealmTriggerAdapter", "getUserIdentity");
        WLRequestOptions options = new WLRequestOptions();
        // The timeout is given in milliseconds, so 30 * 1000 allows the procedure 30 seconds.
        options.setTimeout(30 * 1000);
        WLClient.getInstance().invokeProcedure(invocationData, new MyResponseListener(), options);
    }

}
