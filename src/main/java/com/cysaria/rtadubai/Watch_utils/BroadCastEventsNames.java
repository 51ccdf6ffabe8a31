/*
 * Holds the broadcast event name used for weather updates.
 */
package com.cysaria.rtadubai.Watch_utils;

public class BroadCastEventsNames {
    public static final String WEATHER_EVENT = "weather_event";
}
