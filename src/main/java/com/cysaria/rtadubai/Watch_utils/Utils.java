package com.cysaria.rtadubai.Watch_utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/** Helpers of the watch link's requests: the weather's temperature and the phone's last position. */
public class Utils {

    /** The weather service answers in Kelvin; this gives whole degrees Celsius (cut toward zero). */
    public static Integer convertFahrenheitToCelcius(Double temp) {
        return (int) (((temp - 273.15) * 10) / 10.0);
    }

    /** The newest fix that any enabled provider holds, or null. */
    @SuppressLint("MissingPermission")
    public static Location getLastKnownLocation(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location best = null;
        for (String provider : manager.getProviders(true)) {
            try {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }
        return best;
    }
}
