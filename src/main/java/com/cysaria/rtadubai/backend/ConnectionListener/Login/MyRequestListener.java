/*
 * Implements a Worklight request listener that only logs: a failure prints the response under a
 * logout message, and a success prints an empty line.
 */
package com.cysaria.rtadubai.backend.ConnectionListener.Login;

import com.worklight.wlclient.WLRequestListener;
import com.worklight.wlclient.api.WLFailResponse;
import com.worklight.wlclient.api.WLResponse;

public class MyRequestListener implements WLRequestListener {


    @Override
    public void onFailure(WLFailResponse response) {
        System.out.println("Logout Failure\n" + response);
    }


    @Override
    public void onSuccess(WLResponse response) {
        System.out.println("");
    }

}
