/*
 * Guest version of the green points screen. It waits for a local "user_status" broadcast, and once
 * one arrives while RTA_Wear.USER is set, it opens the logged-in screen and closes itself.
 */
package com.cysaria.rtadubai.ui.greenPoints;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.utility.RTA_Wear;

public class GreenPointsActivityGuest extends Activity {
    /*Activity Vars*/
    BroadcastReceiver broadcastReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_green_points_guest);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("user_status");
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A broadcast that arrives while USER is still null is ignored, so the guest
                // screen stays open.
                if (RTA_Wear.USER!=null){
                    Intent i=new Intent(GreenPointsActivityGuest.this,GreenPointsActivityLoggedin.class);
                    startActivity(i);
                    // Finishing removes the guest screen from the back stack, so back from the
                    // logged-in screen does not return here.
                    finish();
                }
            }
        };
        LocalBroadcastManager.getInstance(GreenPointsActivityGuest.this).registerReceiver(broadcastReceiver, intentFilter);

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(GreenPointsActivityGuest.this).unregisterReceiver(broadcastReceiver);
    }
}
