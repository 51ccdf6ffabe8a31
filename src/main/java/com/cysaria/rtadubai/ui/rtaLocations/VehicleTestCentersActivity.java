/*
 * Shows a list of vehicle test centers. onCreate asks HandheldConnector for the data, then
 * registers a local broadcast receiver that waits for either a "vehicle_test_centers" or a
 * "failure" action. On success, the JSON string extra is parsed with Gson into test_center objects
 * and passed to populateData, which fills the ListView and makes each row open
 * RTALocationDetailsActivity with that center re-serialized as JSON. On failure, the spinner is
 * hidden and the error container is shown. The receiver registered in onCreate is removed in
 * onDestroy, so the two calls must stay paired.
 */
package com.cysaria.rtadubai.ui.rtaLocations;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.wearable.activity.WearableActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.adapters.VehicleTestCentersListAdapter;
import com.cysaria.rtadubai.models.test_center;
import com.cysaria.rtadubai.utility.HandheldConnector;
import com.cysaria.rtadubai.utility.RTARegularTextView;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Vehicle Test Centers Activity
 */

public class VehicleTestCentersActivity extends WearableActivity {

    private RelativeLayout info;
    private ImageView back;
    private RTARegularTextView othersText;
    private ListView vehicleTestCentersList;
    private ProgressBar progressSpinner;
    private RelativeLayout error_container;
    private BroadcastReceiver broadcastReceiver;
    private    Gson gson;

    /**
     * Binds the view fields from activity_customer_centers; it must run after setContentView,
     * otherwise every lookup returns null.
     */
    private void findViews() {
        info = (RelativeLayout) findViewById(R.id.info);
        back = (ImageView) findViewById(R.id.back);
        othersText = (RTARegularTextView) findViewById(R.id.others_text);
        vehicleTestCentersList = (ListView) findViewById(R.id.list);
        progressSpinner = (ProgressBar) findViewById(R.id.progress_spinner);
        error_container = (RelativeLayout) findViewById(R.id.error_container);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_centers);
        findViews();
         gson = new Gson();
        // The info area acts as the back control: it finishes the activity with a slide-out
        // animation.
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                overridePendingTransition(R.anim.no_anim, R.anim.right_out);
            }
        });
        othersText.setText(R.string.vehicle_test_center);
        // Receives the application context, which outlives this activity, and is called before the
        // request on the next line.
        HandheldConnector.init(getApplicationContext());
        HandheldConnector.getVehicleTestCenters();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("vehicle_test_centers");
        intentFilter.addAction("failure");
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The filter admits only these two actions, so anything that is not "failure" is
                // treated as the test-center result.
                if (intent.getAction().equalsIgnoreCase("failure")) {
                    progressSpinner.setVisibility(View.GONE);
                    error_container.setVisibility(View.VISIBLE);

                } else {
                    // If this extra is absent, response is null, Gson.fromJson returns null for
                    // null input, and populateData then receives null.
                    String response = intent.getStringExtra("vehicle_test_centers");
                    // The anonymous TypeToken subclass captures the full generic type
                    // ArrayList<test_center>, which a class literal cannot carry, so Gson builds
                    // test_center elements rather than maps.
                    Type type = new TypeToken<ArrayList<test_center>>() {
                    }.getType();
                    ArrayList<test_center> vehicleTestCenters = gson.fromJson(response, type);
                    populateData(vehicleTestCenters);
                }
            }
        };
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, intentFilter);
    }

    /**
     * The list parameter is final because the row click listener below reads from it by position.
     */
    private void populateData(final ArrayList<test_center> vehicleTestCenters) {
        VehicleTestCentersListAdapter listViewAdapter = new VehicleTestCentersListAdapter(this, vehicleTestCenters);
        vehicleTestCentersList.setAdapter(listViewAdapter);
        listViewAdapter.notifyDataSetChanged();
        vehicleTestCentersList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Gson gson = new Gson();
                // The clicked position indexes straight into the list given to the adapter, so
                // rows must map one-to-one to list order.
                String vehicleTestCenter = gson.toJson(vehicleTestCenters.get(position));
                Intent intent = new Intent(VehicleTestCentersActivity.this, RTALocationDetailsActivity.class);
                // The center travels as a JSON string under the key "test_center"; the receiving
                // screen has to read the same key.
                intent.putExtra("test_center", vehicleTestCenter);
                startActivity(intent);
            }
        });
        // The spinner is swapped for the list only once data has arrived; the failure branch
        // instead shows the error container.
        progressSpinner.setVisibility(View.GONE);
        vehicleTestCentersList.setVisibility(View.VISIBLE);

    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so no broadcast reaches views of a destroyed
        // activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }
}
