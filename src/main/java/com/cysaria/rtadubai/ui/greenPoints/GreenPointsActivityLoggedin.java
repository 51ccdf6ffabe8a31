/*
 * Requests and displays the signed-in user's green point score. onCreate sets up
 * HandheldConnector, asks for the score using RTA_Wear.USER's id, and leaves a progress bar
 * showing until a local broadcast replies. "green_point_event" fills in the score and shows its
 * container. "failure" replaces the progress bar with an error container. "log_out" switches to
 * the guest screen and finishes this one. The receiver is registered at the end of onCreate and
 * removed in onDestroy.
 */
package com.cysaria.rtadubai.ui.greenPoints;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.utility.HandheldConnector;
import com.cysaria.rtadubai.utility.RTALightTextView;
import com.cysaria.rtadubai.utility.RTA_Wear;

public class GreenPointsActivityLoggedin extends Activity {
    /*Activity Vars*/
    BroadcastReceiver broadcastReceiver;
    RelativeLayout error_container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set the content view.
        setContentView(R.layout.activity_green_points_loggedin);
        final RTALightTextView green_point_score = findViewById(R.id.nearest_station_distance);
        final RelativeLayout green_point_score_container = findViewById(R.id.green_point_score_container);
        final ProgressBar green_point_progress = findViewById(R.id.green_point_progress);
        error_container = findViewById(R.id.error_container);
        // The connector is initialised before any request goes through it. RTA_Wear.USER must be
        // non-null at this point, because its id is read directly on the next line.
        HandheldConnector.init(getApplicationContext());
        HandheldConnector.getGreenPoints(RTA_Wear.USER.getUser_id());
        RelativeLayout backLayout = findViewById(R.id.back_layout);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GreenPointsActivityLoggedin.this.finish();
                overridePendingTransition(R.anim.no_anim, R.anim.right_out);
            }
        });

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("green_point_event");
        intentFilter.addAction("log_out");
        intentFilter.addAction("failure");
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Log.i("Notify", "GreenPointsActivityLoggedin");
                // The IntentFilter matches actions exactly, so only the three registered strings
                // reach this chain, and each is handled by one branch.
                if (intent.getAction().equalsIgnoreCase("failure")) {
                    green_point_progress.setVisibility(View.GONE);
                    error_container.setVisibility(View.VISIBLE);
                } else if (intent.getAction().equals("green_point_event")) {
                    // The text is shown exactly as sent in the "green_point_score" extra; the view
                    // hides the progress bar only after the score is visible.
                    green_point_score.setText(intent.getStringExtra("green_point_score"));
                    green_point_score_container.setVisibility(View.VISIBLE);
                    green_point_progress.setVisibility(View.GONE);
                }else if (intent.getAction().equals("log_out")) {
                    // The guest screen then waits for a "user_status" broadcast to come back here,
                    // so the two screens swap in either direction.
                    Intent i=new Intent(GreenPointsActivityLoggedin.this,GreenPointsActivityGuest.class);
                    startActivity(i);
                    finish();
                }
            }
        };
        LocalBroadcastManager.getInstance(GreenPointsActivityLoggedin.this).registerReceiver(broadcastReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(GreenPointsActivityLoggedin.this).unregisterReceiver(broadcastReceiver);
    }
}
