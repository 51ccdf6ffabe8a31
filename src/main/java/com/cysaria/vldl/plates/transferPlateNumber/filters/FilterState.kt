/*
 * Immutable snapshot of the filter form, with every field empty or false by default, which reset
 * relies on.
 */
package com.cysaria.vldl.plates.transferPlateNumber.filters

data class FilterState(
    val plateNumber: String = "",
    val isOwnedStatus: Boolean = false,
    val isOnAVehicleStatus: Boolean = false,
    val plateCategory: String = "",
    val showPlateNumberError: Boolean = false,
    val filterType: String = "",
)
