/*
 * Runs a countdown in an Android Service each time it is started with an Intent carrying a long
 * "time" extra. onStartCommand stores that extra in min, cancels any HokusFocusCountDownTimer
 * already running, and starts a new one built from min and 1000. Intents without the extra leave
 * the current timer as it is. Stopping or destroying the service calls the timer's onFinish and
 * then cancels it. Binding is not offered.
 */
package com.cysaria.rtadubai.loginAndRegistration.otpPopUps.utils;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

public class TimerService extends Service {

    private static final String TAG = TimerService.class.getSimpleName();
    public static final String MY_SERVICE="com.cysaria.rtadubai.loginAndRegistration.otpPopUps.utils.TimerService.MY_SERVICE";
    HokusFocusCountDownTimer countDown;
    private long timeDifference;
    private boolean pauseProgressView = false;
    /**
     * Starts at 8, but a timer is only ever built after this is replaced by the intent's time
     * extra.
     */
    private long min = 8;

    public TimerService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();

        Log.d(TAG, "Timer Started: ");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            if (intent.hasExtra("time")) {
                // The default of 3 applies only when the extra is not a long, because hasExtra has
                // already confirmed the key exists.
                min = intent.getLongExtra("time", 3);
                Log.d(TAG, "onStartCommand: ");
                System.out.println("TimerService.onStartCommand _OTPTIMER_ :  min : " + min);
                // Cancelling the earlier countdown first keeps repeated start commands from
                // leaving two timers running.
                if (countDown != null)
                    countDown.cancel();
                countDown = new HokusFocusCountDownTimer(min, 1000);
                countDown.start();
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null refuses every bind request, so the service can only be used through start
        // commands.
        return null;
    }

    @Override
    public boolean stopService(Intent name) {
        if (countDown != null) {
            // onFinish is called directly before cancel, so the finish handling runs even when the
            // countdown is cut short.
            countDown.onFinish();
            countDown.cancel();
        }
        return super.stopService(name);
    }

    @Override
    public void onDestroy() {
        if (countDown != null) {
            countDown.onFinish();
            countDown.cancel();
        }
        Log.d(TAG, "Timer Stopped");
        super.onDestroy();
    }
}
