/*
 * Runs a repeating connectivity check as a started service. Each start reads an interval in
 * seconds and a class name from the intent, creates a callback from that class by reflection, and
 * replaces any running timer with one that fires at once and then every interval. Each tick runs
 * on the Timer's own background thread, asks ConnectionUtils.isOnline, and calls one of the two
 * callback methods. onDestroy cancels the timer.
 */
package com.cysaria.rtadubai.projectUtils.Utils.internetUtils;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Checks the connection every TAG_INTERVAL seconds and tells the screen named by TAG_ACTIVITY_NAME
 * (made from its class name, as UpdateTaxiBookingService does) whether it is online.
 */
public class ConnectionServiceWifi extends Service {
    public static String TAG_INTERVAL = "interval";
    public static String TAG_ACTIVITY_NAME = "activity_name";
    private Timer mTimer = null;
    private int interval;
    private String activity_name;
    private ConnectionServiceCallback callback;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, as on a system restart, falls back to a 10 second interval and no class
        // name, so no new timer is started.
        if (intent == null) {
            interval = 10;
            activity_name = null;
        } else {
            interval = intent.getIntExtra(TAG_INTERVAL, 10);
            activity_name = intent.getStringExtra(TAG_ACTIVITY_NAME);
        }
        if (activity_name != null) {
            try {
                // The class needs a public no-argument constructor; on any failure the stack trace
                // is printed and the earlier callback, possibly null, stays.
                callback = (ConnectionServiceCallback) Class.forName(activity_name).newInstance();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            if (mTimer != null) {
                mTimer.cancel();
            }
            mTimer = new Timer();
            // Seconds are multiplied by 1000L as a long, so 10 becomes 10000 ms; an interval of
            // zero or less makes scheduleAtFixedRate throw.
            mTimer.scheduleAtFixedRate(new CheckConnection(), 0, interval * 1000L);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroy();
    }

    /** Told on every check whether the device is online. */
    public interface ConnectionServiceCallback {
        void hasInternetConnection();

        void hasNoInternetConnection();
    }

    class CheckConnection extends TimerTask {
        @Override
        public void run() {
            if (callback == null) {
                return;
            }
            if (ConnectionUtils.isOnline()) {
                callback.hasInternetConnection();
            } else {
                callback.hasNoInternetConnection();
            }
        }
    }
}
