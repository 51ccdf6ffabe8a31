/*
 * Defines two string key constants named for a timer and for its millisecond value.
 */
package com.cysaria.rtadubai.loginAndRegistration.otpPopUps.utils;

public class Constants {
    public static final String HOCUS_FOCUS_TIMER = "hokusFokusTimer";
    public static final String HOCUS_FOCUS_TIMER_MILLI_SECOND = "hokusFokusTimerMilliSecond";
}
