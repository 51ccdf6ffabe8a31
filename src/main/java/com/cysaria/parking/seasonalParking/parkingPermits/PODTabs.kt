/*
 * Pairs a string list with two integer fields defaulting to 0 and 1.
 */
package com.cysaria.parking.seasonalParking.parkingPermits

data class PODTabs(
    val seniorOrPod:Int=0,
    val seasonal:Int=1,
    val list: List<String>
)
