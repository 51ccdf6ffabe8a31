/*
 * Holds a vehicle's plate details, seasonal switch state and a response code with Arabic and
 * English messages; every field has a default, so it can be built with no arguments.
 */
package com.cysaria.common.dao

data class SeasonalSwitchVehicle(
    val lastSwitchDate: String = "",
    val plateColor: String = "",
    val plateColorDesc: String = "",
    val plateNumber: String = "",
    val plateSource: String = "",
    val plateType : String = "",
    val responseCode: Int = 0,
    val responseMessageAr: String? = null,
    val responseMessageEn: String? = null,
    val switchActivated: Int = 0,
    val switchDurationAllowance: String = "",
    val systemDate: String = "",
    val vehicleType: String = "",
    val vehicleClass: String = ""
)
