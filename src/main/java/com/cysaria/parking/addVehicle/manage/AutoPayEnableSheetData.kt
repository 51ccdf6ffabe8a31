/*
 * Immutable value pairing a plate string with an enabled flag.
 */
package com.cysaria.parking.addVehicle.manage

data class AutoPayEnableSheetData(
    val plateInfo: String,
     val isEnable: Boolean
)
