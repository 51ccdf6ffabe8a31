/*
 * Turns distances in metres into short display strings and computes the great-circle distance
 * between two latitude/longitude points with the haversine formula. Both formatters switch to
 * kilometres at 1000 m and show at most one decimal place. The distance helper returns metres, so
 * its result can go straight into formatDistance.
 */
package com.cysaria.rtadubai.utility;

import java.text.DecimalFormat;

import static java.lang.Math.PI;
import static java.lang.Math.atan2;
import static java.lang.Math.cos;
import static java.lang.Math.sin;
import static java.lang.Math.sqrt;

public class DistanceUtils {

    public static String formatDistance(double distance) {

        String result;
        DecimalFormat dF = new DecimalFormat("00");
        // applyPattern replaces the "00" pattern, so there are no forced leading zeros and at most
        // one decimal digit. For example, 5.0 gives "5" and 950.25 gives "950.2" under the default
        // half-even rounding.
        dF.applyPattern("##.#");

        if (distance < 1000) {

            result = dF.format(distance) + " m";
        } else {
            // For example, 2360 becomes 2.36, which formats as "2.4 Km".
            result = (dF.format(distance / 1000)) + " Km";
        }

        return result;
    }

    public static String formatDistance(String dist) {

        String result;
        DecimalFormat dF = new DecimalFormat("00");
        dF.applyPattern("##.#");

        // parseDouble throws NumberFormatException for non-numeric text and NullPointerException
        // for null.
        Double distance = Double.parseDouble(dist);
        if (distance < 1000) {

            result = dF.format(distance) + " m";
        } else {
            distance = (distance / 1000);
            result = (dF.format(distance)) + " Km";
        }

        return result;
    }

    //    ==============================================================================================
    //    ============================================HELPERS===========================================
    //    ==============================================================================================


    public static Double getDistanceBetweenTwoPoints(Double lat1, Double long1, Double lat2, Double long2) {

        // Haversine: c is the central angle in radians, 6371 is the Earth radius in km, and the
        // final times 1000 gives metres. One degree of latitude along a meridian gives about
        // 111195 m.
        double dLat = getRad(lat2 - lat1);
        double dLong = getRad(long2 - long1);
        double a = sin(dLat / 2) * sin(dLat / 2) + cos(getRad(lat1)) *
                cos(getRad(lat2)) * sin(dLong / 2) * sin(dLong / 2);
        double c = 2 * atan2(sqrt(a), sqrt(1 - a));
        double dist = 6371 * c;
        return (dist * 1000);
    }

    private static Double getRad(Double x) {
        return x * PI / 180;
    }

}
