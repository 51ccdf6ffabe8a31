package com.cysaria.rtadubai.projectUtils.Utils;

import com.cysaria.rtadubai.utility.DistanceUtils;

/** The phone's name for the distance helpers that the watch holds as DistanceUtils (getDistanceBetweenTwoPoints, in metres). */
public class CaclulateDistance extends DistanceUtils {
}
