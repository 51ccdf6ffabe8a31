/*
 * Pairs each tab with an apiValue string that getApiValue returns; for the first four tabs it
 * equals the constant's name.
 */
package com.cysaria.vldl.utils

enum class IdentityVerificationDateTab(internal val apiValue:String) {
    EMIRATES_ID("EMIRATES_ID"),
    DRIVER_LICENCE("DRIVER_LICENCE"),
    PLATE("PLATE"),
    TRAFFIC_FILE("TRAFFIC_FILE"),
    PASSPORT("");

    fun getApiValue() = apiValue
}
