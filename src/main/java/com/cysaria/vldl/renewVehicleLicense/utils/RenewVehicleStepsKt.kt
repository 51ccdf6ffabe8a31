/*
 * Turns a string into sentence case: all lowercase, then only the first character uppercased.
 */
package com.cysaria.vldl.renewVehicleLicense.utils

/**
 * For example, "hELLO World" becomes "Hello world".
 */
fun String.firstCapitalize(): String {
    return lowercase().replaceFirstChar {
        it.uppercase()
    }
}
