/*
 * Pairs a coordinate with an address text that stays mutable after construction.
 */
package com.cysaria.common.maps

data class SelectedAddress(
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    var address: String = ""
)
