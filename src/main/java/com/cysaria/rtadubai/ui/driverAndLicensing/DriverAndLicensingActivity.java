/*
 * Shows the signed-in user's driving licenses as pages of a wearable GridViewPager, with a
 * DotsPageIndicator tracking the current page. onCreate reads the list once from the CacheUtils
 * object file "license" and hands it straight to the adapter. A local broadcast receiver,
 * registered in onCreate and removed in onDestroy, asks the adapter to refresh on each
 * "license_event" or "log_out" broadcast. The activity itself does not reread the cache or change
 * the footer after onCreate.
 */
package com.cysaria.rtadubai.ui.driverAndLicensing;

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
import com.cysaria.rtadubai.adapters.DriverAndLicensing2DPickerLoggedinAdapter;
import com.cysaria.rtadubai.sharedModels.driver.DriverDetialsByTrafficNoEntity;

import java.util.ArrayList;

public class DriverAndLicensingActivity extends WearableActivity implements View.OnClickListener {
    /*View Vars*/
    private RelativeLayout backLayout;
    private RelativeLayout footer;

    /*Activity Vars*/
    private BroadcastReceiver broadcastReceiver;
    /**
     * Set by getCachedLicenses. onCreate allows for it being null, and the same reference, null or
     * not, is passed to the adapter.
     */
    ArrayList<DriverDetialsByTrafficNoEntity> licenses;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set the content view.
        setContentView(R.layout.activity_driver_and_licensing_loggedin);
        backLayout = findViewById(R.id.back_layout);
        backLayout.setOnClickListener(this);

        footer = findViewById(R.id.footer);

        final GridViewPager pager = findViewById(R.id.pager);
        licenses = getCachedLicenses();
        // The footer appears only when at least one license is cached; a null list and an empty
        // list both hide it.
        if (licenses != null && licenses.size() != 0) {
            footer.setVisibility(View.VISIBLE);
        } else {
            footer.setVisibility(View.GONE);
        }
        // Declared final so the anonymous receiver below can capture the adapter and call it
        // later.
        final DriverAndLicensing2DPickerLoggedinAdapter driverAndLicensing2DPickerLoggedinAdapter = new DriverAndLicensing2DPickerLoggedinAdapter(this, licenses);
        pager.setAdapter(driverAndLicensing2DPickerLoggedinAdapter);
        DotsPageIndicator dotsPageIndicator = findViewById(R.id.page_indicator);
        dotsPageIndicator.setPager(pager);

        Log.d("Driver", "onCreate");
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("license_event");
        intentFilter.addAction("log_out");
        // The action is not checked, so "license_event" and "log_out" trigger the same adapter
        // refresh.
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Log.d("Driver", "onReceive");
                driverAndLicensing2DPickerLoggedinAdapter.updateLicense();
            }
        };
        // LocalBroadcastManager delivers only broadcasts sent through it inside this app's
        // process.
        LocalBroadcastManager.getInstance(DriverAndLicensingActivity.this).registerReceiver(broadcastReceiver, intentFilter);

    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy means no broadcast can reach the adapter once the
        // activity is torn down.
        LocalBroadcastManager.getInstance(DriverAndLicensingActivity.this).unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }

    private ArrayList<DriverDetialsByTrafficNoEntity> getCachedLicenses() {
        // The anonymous TypeToken subclass keeps the full generic type
        // ArrayList<DriverDetialsByTrafficNoEntity> at runtime, which a plain class literal would
        // erase. The result is also stored in the field as a side effect.
        licenses = CacheUtils.readObjectFile("license", new TypeToken<ArrayList<DriverDetialsByTrafficNoEntity>>() {
        }.getType());
        return licenses;
    }

    @Override
    public void onClick(View v) {
        // Compared by identity; backLayout is the only view that registers this listener.
        if (v == backLayout) {
            onBackPressed();
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // overridePendingTransition has to follow finish so the right-out exit animation replaces
        // the default one.
        finish();
        overridePendingTransition(R.anim.no_anim, R.anim.right_out);
        System.out.println("finishing Taxi");

    }
}
