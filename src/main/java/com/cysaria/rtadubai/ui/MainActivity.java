/*
 * Home screen that lays out one tile per service; clicking a tile starts the matching activity.
 * When RTA_Wear.USER is set, the screen greets the user by first name. A local broadcast receiver
 * keeps the greeting current: "user_status" re-reads USER and "log_out" cuts the greeting back to
 * the plain hi string. The receiver is registered in onCreate and unregistered in onDestroy. Login
 * state is copied into isLoggedin once, at creation.
 */
package com.cysaria.rtadubai.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.wearable.view.BoxInsetLayout;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.ui.driverAndLicensing.DriverAndLicensingActivity;
import com.cysaria.rtadubai.ui.parking.ParkingActivity;
import com.cysaria.rtadubai.ui.publicTransport.PublicTransportActivityLoggedin;
import com.cysaria.rtadubai.ui.salik.SalikActivity;
import com.cysaria.rtadubai.ui.taxi.Taxi;
import com.cysaria.rtadubai.ui.vehiclesAndFines.VehiclesAndFinesActivityLoggedin;
import com.cysaria.rtadubai.utility.RTARegularTextView;
import com.cysaria.rtadubai.utility.RTA_Wear;

public class MainActivity extends Activity {
    /**
     * Set only in onCreate and never cleared, so it stays true for this instance even after a
     * log_out broadcast.
     */
    boolean isLoggedin;
    private BoxInsetLayout boxInsetLayout;
    private RelativeLayout info, topLayout, middleLayout, bottomLayout;
    private FrameLayout moreFrame,parkingFrame,salikLayout,taxiLayout,publicTransportLayout,vehiclesFinesLayout,driverVehiclesLayout;
    private ImageView more,parking,salik,taxi, publicTransport,vehiclesFines,driversVehicles;

    private RTARegularTextView rtaText;
    private RTARegularTextView userName;
    BroadcastReceiver broadcastReceiver ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rounded_main_activity);

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // The density is only logged and is not used anywhere else in this class.
        int density = metrics.densityDpi;

        Log.e("density",""+density);

        if (RTA_Wear.USER != null) {
            isLoggedin = true;
        }

        // findViews must run before initButtonClicks and before the greeting below, because both
        // use the fields it assigns.
        findViews();
        initButtonClicks();

        if (RTA_Wear.USER != null) {
            // Greeting is the hi string, a space, then the user's English first name; with no user
            // the layout's own text stays.
            userName.setText(getString(R.string.hi) + " " + RTA_Wear.USER.getFirst_name_en());
        }

        IntentFilter filter = new IntentFilter();
        // The filter lists only these two actions, and the receiver responds only to broadcasts
        // that match the filter.
        filter.addAction("user_status");
        filter.addAction("log_out");
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Actions are compared exactly, including case.
                if (intent.getAction().equals("user_status")) {
                    // USER is checked again because a user_status broadcast may arrive while no
                    // user is set; in that case the greeting is left unchanged.
                    if (RTA_Wear.USER != null) {
                        userName.setText(getString(R.string.hi) + " " + RTA_Wear.USER.getFirst_name_en());
                    }
                } else if (intent.getAction().equals("log_out")) {
                    // Drops the name but keeps the hi string, so the greeting stays visible after
                    // logout.
                    userName.setText(getString(R.string.hi));
                }else if(intent.getAction().equalsIgnoreCase("Setting")){

                    System.out.println("MainActivity.onReceive : and it's the setting broadcast . . .");
                }
            }
        };

        // LocalBroadcastManager delivers only broadcasts sent through it inside this process; the
        // matching unregister is in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, filter);
    }

    /**
     * Each cast must match the view type declared in rounded_main_activity, or findViews throws
     * ClassCastException at startup.
     */
    private void findViews() {
        boxInsetLayout = (BoxInsetLayout) findViewById(R.id.boxInsetLayout);
        info = (RelativeLayout) findViewById(R.id.info);
        rtaText = (RTARegularTextView) findViewById(R.id.rta_text);
        userName = (RTARegularTextView) findViewById(R.id.user_name);

        topLayout = (RelativeLayout) findViewById(R.id.top_layout);
        moreFrame = (FrameLayout) findViewById(R.id.more_frame);
        more = (ImageView) findViewById(R.id.more);

        parkingFrame = (FrameLayout) findViewById(R.id.parking_frame);
        parking = (ImageView) findViewById(R.id.parking);
        middleLayout = (RelativeLayout)findViewById(R.id.middle_layout);
        salikLayout = (FrameLayout)findViewById(R.id.salik_layout);
        salik = (ImageView)findViewById(R.id.salik);
        taxiLayout = (FrameLayout)findViewById(R.id.taxi_layout);
        taxi = (ImageView)findViewById(R.id.taxi);
        bottomLayout = (RelativeLayout)findViewById(R.id.bottom_layout);
        publicTransportLayout = (FrameLayout)findViewById(R.id.public_transport_layout);
        publicTransport = (ImageView)findViewById(R.id.public_transport);
        driversVehicles =(ImageView)findViewById(R.id.drivers_vehicles);
        vehiclesFinesLayout = (FrameLayout)findViewById(R.id.vehicles_fines_layout);
        vehiclesFines = (ImageView)findViewById(R.id.vehicles_fines);
        driverVehiclesLayout =  (FrameLayout)findViewById(R.id.drivers_vehicles_layout);
    }

    /**
     * No tile handler calls finish, so MainActivity stays on the back stack under every screen it
     * opens.
     */
    private void initButtonClicks() {

        parkingFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                if (isLoggedin) {
                    intent = new Intent(MainActivity.this, ParkingActivity.class);
                } else {
                    intent = new Intent(MainActivity.this, ParkingActivity.class);
                }
                startActivity(intent);
            }
        });

        salikLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this,SalikActivity.class);
                startActivity(intent);
            }
        });

        // Public transport always opens the logged-in activity variant, whatever the login state.
        publicTransportLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this,PublicTransportActivityLoggedin.class);
                startActivity(intent);
            }
        });
        // Vehicles and fines also opens its logged-in variant without checking isLoggedin.
        vehiclesFinesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this,VehiclesAndFinesActivityLoggedin.class);
                startActivity(intent);
            }
        });
        driverVehiclesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this,DriverAndLicensingActivity.class);
                startActivity(intent);

            }
        });
        taxiLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                System.out.println("MainActivity.onClick , Wear Go to the taxi section .... ");
                Intent intent = new Intent(MainActivity.this,Taxi.class);
                startActivity(intent);
            }
        });
        // The more tile leads to OthersActivity, which lists the remaining services.
        moreFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, OthersActivity.class);
                startActivity(intent);
            }
        });
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops the receiver from outliving the activity and touching userName
        // after destroy.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
    }
}
