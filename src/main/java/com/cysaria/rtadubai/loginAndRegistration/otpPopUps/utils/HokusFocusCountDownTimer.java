package com.cysaria.rtadubai.loginAndRegistration.otpPopUps.utils;

import android.content.Intent;
import android.os.CountDownTimer;

import com.cysaria.rtadubai.RTA;

import java.util.Locale;

/**
 * The OTP screens' countdown (run by TimerService): counts the given number of seconds down in steps of
 * the given milliseconds and broadcasts "hokusFocusBroadcast" at each step with the time left as
 * "HH:mm:ss" (Constants.HOCUS_FOCUS_TIMER) and in milliseconds (Constants.HOCUS_FOCUS_TIMER_MILLI_SECOND);
 * at the end it broadcasts "00:00:00" with "isFinish" true.
 */
public class HokusFocusCountDownTimer extends CountDownTimer {

    public static final String BROADCAST = "hokusFocusBroadcast";

    public HokusFocusCountDownTimer(long seconds, long stepMillis) {
        super(seconds * 1000, stepMillis);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        send(millisUntilFinished, false);
    }

    @Override
    public void onFinish() {
        send(0, true);
    }

    private void send(long millisLeft, boolean finished) {
        long seconds = millisLeft / 1000;
        String hms = String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, (seconds % 3600) / 60, seconds % 60);
        Intent intent = new Intent(BROADCAST);
        intent.putExtra(Constants.HOCUS_FOCUS_TIMER, hms);
        intent.putExtra(Constants.HOCUS_FOCUS_TIMER_MILLI_SECOND, millisLeft);
        intent.putExtra("isFinish", finished);
        RTA.getContext().sendBroadcast(intent);
    }
}
