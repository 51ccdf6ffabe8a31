/*
 * Shows the logged-in user's vehicles and fines in a two-dimensional pager. Its data is seeded
 * from two cache files, "vehicles" and "fines", which are read into fields before the adapter is
 * built. The footer is visible when either list has at least one item. A "vehicles_event", "fines"
 * or "log_out" local broadcast asks the existing adapter to refresh itself through
 * updateVehicleAndFines; the activity's own fields and footer visibility are not recomputed then.
 */
package com.cysaria.rtadubai.ui.vehiclesAndFines;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.wearable.activity.WearableActivity;
import android.support.wearable.view.DotsPageIndicator;
import android.support.wearable.view.GridViewPager;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.gson.reflect.TypeToken;
import com.lifeofcoding.cacheutlislibrary.CacheUtils;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.adapters.VehiclesAndFines2DPickerLoggedinAdapter;
import com.cysaria.rtadubai.sharedModels.vehicle.Plate_fines;
import com.cysaria.rtadubai.sharedModels.vehicle.UserVehicleItem;

import java.util.ArrayList;

public class VehiclesAndFinesActivityLoggedin extends WearableActivity {

    private ArrayList<UserVehicleItem> vehicleItems;
    private RelativeLayout backLayout;
    private ArrayList<Plate_fines> fines;
    private RelativeLayout footer;
    private BroadcastReceiver broadcastReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehicles_and_fines_loggedin);
        backLayout = (RelativeLayout) findViewById(R.id.back_layout);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                overridePendingTransition(R.anim.no_anim, R.anim.right_out);
            }
        });

        footer = (RelativeLayout) findViewById(R.id.footer);
        final GridViewPager pager = (GridViewPager) findViewById(R.id.pager);
        // Both reads must run before the footer check and the adapter construction, which use
        // these fields; either read may leave its field null.
        getCachedVehicle();
        getCachedFines();
        // For example, vehicles null and fines holding 2 entries gives VISIBLE; both null or empty
        // gives GONE.
        if ((vehicleItems != null && vehicleItems.size() != 0) || (fines != null && fines.size() != 0)) {
            footer.setVisibility(View.VISIBLE);
        } else {
            footer.setVisibility(View.GONE);
        }

        // The adapter is declared final so the anonymous receiver below can call it.
        final VehiclesAndFines2DPickerLoggedinAdapter vehiclesAndFines2DPickerLoggedinAdapter = new VehiclesAndFines2DPickerLoggedinAdapter(this, vehicleItems, fines);
        pager.setAdapter(vehiclesAndFines2DPickerLoggedinAdapter);
        DotsPageIndicator dotsPageIndicator = (DotsPageIndicator) findViewById(R.id.page_indicator);
        dotsPageIndicator.setPager(pager);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("vehicles_event");
        intentFilter.addAction("fines");
        intentFilter.addAction("log_out");
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Log.d("Vehicles & fine", "onReceive");
                // The intent's action and extras are ignored; every accepted action triggers the
                // same adapter refresh.
                vehiclesAndFines2DPickerLoggedinAdapter.updateVehicleAndFines();
            }
        };

        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so no refresh reaches an adapter whose activity is
        // gone.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }

    /**
     * Stores the result in the vehicleItems field instead of returning it; the TypeToken preserves
     * the ArrayList<UserVehicleItem> element type.
     */
    private void getCachedVehicle() {

        vehicleItems = CacheUtils.readObjectFile("vehicles", new TypeToken<ArrayList<UserVehicleItem>>() {
        }.getType());

    }

    /**
     * Same pattern as getCachedVehicle, filling the fines field from the "fines" file, possibly
     * with null.
     */
    private void getCachedFines() {

        fines = CacheUtils.readObjectFile("fines", new TypeToken<ArrayList<Plate_fines>>() {
        }.getType());

    }
}
