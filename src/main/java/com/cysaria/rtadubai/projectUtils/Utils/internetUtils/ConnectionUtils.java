/*
 * Reports whether the device has a connected active network, using the app-wide context so that
 * callers need no Context of their own.
 */
package com.cysaria.rtadubai.projectUtils.Utils.internetUtils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.cysaria.rtadubai.RTA;

/** Whether the device has a network connection now. */
public class ConnectionUtils {

    public static boolean isOnline() {
        ConnectivityManager manager = (ConnectivityManager) RTA.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // No connectivity service counts as offline, as does no active network.
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
