/*
 * Loads parking details from the paired handheld and shows them as pages of a GridViewPager.
 * onCreate asks HandheldConnector for the details and leaves a spinner in place. A local broadcast
 * receiver then handles two actions. "parking_details" carries a JSON string that Gson turns into
 * ParkingDetails and passes to populateData, which builds a fresh adapter and reveals the pager
 * and dots. "extend_parking" carries a message that is shown in a long Toast. The receiver lives
 * from onCreate to onDestroy.
 */
package com.cysaria.rtadubai.ui.parking;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.wearable.view.DotsPageIndicator;
import android.support.wearable.view.GridViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.adapters.Parking2DPickerAdapter;
import com.cysaria.rtadubai.sharedModels.ParkingDetails;
import com.cysaria.rtadubai.utility.HandheldConnector;
import com.cysaria.rtadubai.utility.RTARegularTextView;

public class ParkingActivity extends Activity {
    /*View Vars*/
    private RelativeLayout backLayout;
    private ImageView back;
    private RTARegularTextView parkingText;
    private DotsPageIndicator pageIndicator;
    private GridViewPager parkingPager;
    private ImageView dotsImage;
    private ImageView footerParkingImage;
    private ProgressBar progressSpinner;
    /*Activity Vars*/
    private BroadcastReceiver broadcastReceiver;
    /**
     * Created once in onCreate and reused to parse every parking_details broadcast.
     */
    Gson parkingGson;

    private void findViews() {
        backLayout = findViewById(R.id.back_layout);
        back = findViewById(R.id.back);
        parkingText = findViewById(R.id.parking_text);
        pageIndicator = findViewById(R.id.page_indicator);
        parkingPager = findViewById(R.id.parking_pager);
        dotsImage = findViewById(R.id.dots_image);
        footerParkingImage = findViewById(R.id.footer_parking_image);
        progressSpinner = findViewById(R.id.progress_spinner);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set the content view.
        setContentView(R.layout.activity_parking_loggedin);

        findViews();
        parkingGson = new Gson();


        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ParkingActivity.this.finish();
                overridePendingTransition(R.anim.no_anim, R.anim.right_out);
            }
        });
        // Initialised before the request is sent through it; the reply comes back only as the
        // broadcasts handled below.
        HandheldConnector.init(getApplicationContext());
        HandheldConnector.getParkingDetails();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("parking_details");
        intentFilter.addAction("extend_parking");
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Any action other than "extend_parking" is treated as parking details; with this
                // filter, that can only be "parking_details".
                if (intent.getAction().equalsIgnoreCase("extend_parking")) {
                    String message = intent.getStringExtra("extend_parking");
                    Toast.makeText(ParkingActivity.this, message, Toast.LENGTH_LONG).show();
                } else {
                    String obj = intent.getStringExtra("parking_details");
                    // Gson returns null for a null string, so a broadcast without the extra passes
                    // a null ParkingDetails to populateData.
                    ParkingDetails parkingDetails = parkingGson.fromJson(obj, ParkingDetails.class);
                    populateData(parkingDetails);
                }
            }
        };
        LocalBroadcastManager.getInstance(ParkingActivity.this).registerReceiver(broadcastReceiver, intentFilter);

    }

    /**
     * Each call builds a new adapter and replaces the old one, so a repeated parking_details
     * broadcast rebuilds every page from the new data. Must run on the main thread, which holds
     * for calls from the receiver.
     */
    public void populateData(ParkingDetails parkingDetails) {

        final Parking2DPickerAdapter parking2DPickerAdapter = new Parking2DPickerAdapter(this, parkingDetails);
        parking2DPickerAdapter.notifyDataSetChanged();
        parkingPager.setAdapter(parking2DPickerAdapter);
        // The indicator is bound again after each adapter swap so its dots follow the new
        // adapter's pages.
        pageIndicator.setPager(parkingPager);
        // The spinner gives way to the pager and dots only here; until the first details arrive,
        // the layout's initial visibility stays in place.
        progressSpinner.setVisibility(View.GONE);
        parkingPager.setVisibility(View.VISIBLE);
        pageIndicator.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so no late broadcast can rebuild views on a
        // destroyed activity.
        LocalBroadcastManager.getInstance(ParkingActivity.this).unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }
}
