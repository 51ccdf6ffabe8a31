/*
 * Lists customer service centers fetched through the handheld connector. onCreate binds the views,
 * sets up the back action, sends the request and registers a receiver for either the centers
 * result or a failure. A result carries the centers as a JSON array, which is parsed into
 * RTALocationItem objects, sorted and shown in the list; a failure replaces the spinner with the
 * error view. Tapping a row re-serialises that item and hands it to RTALocationDetailsActivity
 * under the customer_center extra. The receiver is unregistered in onDestroy.
 */
package com.cysaria.rtadubai.ui.rtaLocations;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.adapters.CustomerCentersListAdapter;
import com.cysaria.rtadubai.backend.Entity.RTALocationItem;
import com.cysaria.rtadubai.utility.HandheldConnector;
import com.cysaria.rtadubai.utility.RTARegularTextView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;

public class CustomerCentersActivity extends Activity {
    /**
     * Shared by the receiver for parsing the incoming list; the item click handler builds its own
     * instance.
     */
    private Gson gson;
    private RelativeLayout info;
    private ImageView back;
    private RTARegularTextView othersText;
    private ListView customerCentersList;
    private ProgressBar progressSpinner;
    private BroadcastReceiver broadcastReceiver;
    private RelativeLayout error_container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_centers);
        // Must follow setContentView, since findViewById searches the layout just inflated.
        findViews();
        gson=new Gson();
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                overridePendingTransition(R.anim.no_anim,R.anim.right_out);
            }
        });
        HandheldConnector.init(getApplicationContext());
        HandheldConnector.getCustomerServiceCenters();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("customer_service_centers_event");
        intentFilter.addAction("failure");
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only two actions are registered, so any action other than failure is the centers
                // result.
                if(intent.getAction().equalsIgnoreCase("failure")){
                    progressSpinner.setVisibility(View.GONE);
                    error_container.setVisibility(View.VISIBLE);
                } else {
                    String json = intent.getStringExtra("customer_service_centers");
                    // The anonymous TypeToken subclass keeps the ArrayList<RTALocationItem>
                    // generic type, which a plain class literal would lose to erasure, so Gson
                    // builds RTALocationItem objects rather than maps.
                    Type type = new TypeToken<ArrayList<RTALocationItem>>() {
                    }.getType();
                    ArrayList<RTALocationItem> rtaLocationItems =
                            gson.fromJson(json, type);
                    populateData(rtaLocationItems);
                }

            }
        };
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, intentFilter);
    }

    private void populateData(final ArrayList<RTALocationItem> rtaLocationItems) {
        // Sorting uses RTALocationItem's natural ordering and happens in place before the adapter
        // and click listener receive the list, so position i in the click handler matches the row
        // shown.
        Collections.sort(rtaLocationItems);
        CustomerCentersListAdapter listViewAdapter=new CustomerCentersListAdapter(CustomerCentersActivity.this,rtaLocationItems);
        customerCentersList.setAdapter(listViewAdapter);
        customerCentersList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Gson gson=new Gson();
                // The item travels as a JSON string extra; RTALocationDetailsActivity parses it
                // back with Gson.
                String rtaLocationItem=gson.toJson(rtaLocationItems.get(i));
                Intent intent=new Intent(CustomerCentersActivity.this,RTALocationDetailsActivity.class);
                intent.putExtra("customer_center",rtaLocationItem);
                startActivity(intent);
            }
        });
        progressSpinner.setVisibility(View.GONE);
        customerCentersList.setVisibility(View.VISIBLE);

    }

    private void findViews() {
        info = (RelativeLayout)findViewById(R.id.info);
        back = (ImageView) findViewById(R.id.back);
        othersText = (RTARegularTextView) findViewById(R.id.others_text);
        customerCentersList = (ListView) findViewById(R.id.list);
        progressSpinner = (ProgressBar) findViewById(R.id.progress_spinner);
        error_container = (RelativeLayout) findViewById(R.id.error_container);
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(
                broadcastReceiver);
        super.onDestroy();
    }
}
