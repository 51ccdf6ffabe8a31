/*
 * Defines the smart yard parking manoeuvres, each with a string resource for its label and a
 * drawable resource for its icon, and maps a code string back to a manoeuvre.
 */
package com.cysaria.vldl.drivingTestScheduling.main

import com.cysaria.common.R

enum class SmartYardParkingTypes(val labelId: Int, val icon: Int) {

    PARALLEL_PARKING(
        labelId = R.string.dta_parallel_parking,
        icon = R.drawable.parallel_parking_icon
    ),
    ANGLE_PARKING(
        labelId = R.string.dta_angle_parking,
        icon = R.drawable.angle_parking
    ),
    SLOPE_PARKING(
        labelId = R.string.dta_slope_parking,
        icon = R.drawable.slope_icon
    ),
    EMERGENCY_PARKING(
        labelId = R.string.dta_emergency_brake,
        icon = R.drawable.emergency_break_icon
    ),
    GARAGE_PARKING(
        labelId = R.string.dta_garage_parking,
        icon = R.drawable.garage_parking_icon
    );

    companion object {
        /**
         * Matches the exact constant name, case-sensitive; any other code yields null instead of
         * the exception valueOf would throw.
         */
        fun getSmartYardType(code: String): SmartYardParkingTypes? = SmartYardParkingTypes.values().find { it.name == code }
    }

}
