/*
 * Shows public transport details once the nearest station is known. onCreate inflates the layout,
 * starts the handheld connector, asks it for the nearest station, and then waits for a local
 * "nearest_station_event" broadcast. That broadcast replaces the progress bar with the pager and
 * attaches a new PublicTransport2DPickerAdapter and page dots. Only then does it register a second
 * receiver, so that "nol_event" or "log_out" broadcasts refresh the adapter. onDestroy unregisters
 * both receivers.
 */
package com.cysaria.rtadubai.ui.publicTransport;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.wearable.view.DotsPageIndicator;
import android.support.wearable.view.GridViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.adapters.PublicTransport2DPickerAdapter;
import com.cysaria.rtadubai.utility.HandheldConnector;

public class PublicTransportActivityLoggedin extends Activity {

    private BroadcastReceiver broadcastReceiver;
    /**
     * Listens for the nearest station result; its handler builds the pager and creates
     * broadcastReceiver.
     */
    private BroadcastReceiver nearest_station_broadcastReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_transport_loggedin);
        Log.d("PublicTransportActivity","OnCreate");

        final GridViewPager pager = (GridViewPager) findViewById(R.id.pager);
        // The connector is initialised with this activity before the request, and the answer comes
        // back as the nearest_station_event broadcast handled below rather than as a return value.
        HandheldConnector.init(this);
        HandheldConnector.getNearestStation();

        final RelativeLayout backLayout = (RelativeLayout) findViewById(R.id.back_layout);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
               // Called right after finish so the closing transition uses right_out instead of the
               // default animation.
               overridePendingTransition(R.anim.no_anim,R.anim.right_out);
            }
        });
        //Receiver for nearest station result
        IntentFilter nearest_station_intentFilter = new IntentFilter(
                "nearest_station_event");

        nearest_station_broadcastReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                Log.i("Notify", "Nearest Station");

                // LocalBroadcastManager delivers on the main thread, so these views can be changed
                // directly here.
                final RelativeLayout public_transport_pager_container = (RelativeLayout) findViewById(R.id.public_transport_pager_container);
                final ProgressBar public_transport_progress=(ProgressBar) findViewById(R.id.public_transport_progress);
                public_transport_pager_container.setVisibility(View.VISIBLE);
                public_transport_progress.setVisibility(View.GONE);

                // The adapter is created only after the nearest station result arrives, and the
                // nol receiver below closes over this instance so its refreshes reach the adapter
                // shown in the pager.
                final PublicTransport2DPickerAdapter publicTransport2DPickerAdapter = new PublicTransport2DPickerAdapter(PublicTransportActivityLoggedin.this);
                pager.setAdapter(publicTransport2DPickerAdapter);
                DotsPageIndicator dotsPageIndicator = (DotsPageIndicator) findViewById(R.id.page_indicator);
                dotsPageIndicator.setPager(pager);

                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("nol_event");
                intentFilter.addAction("log_out");

                broadcastReceiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        Log.i("Notify", "PublicTransport");
                        // Both nol_event and log_out lead to the same updateNol call on the
                        // adapter.
                        publicTransport2DPickerAdapter.updateNol();                    }
                };
                LocalBroadcastManager.getInstance(PublicTransportActivityLoggedin.this).registerReceiver(
                        broadcastReceiver,intentFilter);
            }
        };
        LocalBroadcastManager.getInstance(this).registerReceiver(
                nearest_station_broadcastReceiver,nearest_station_intentFilter);

    }

    @Override
    protected void onDestroy() {

        LocalBroadcastManager.getInstance(this).unregisterReceiver(
                nearest_station_broadcastReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(
                broadcastReceiver);
        super.onDestroy();
    }






}
