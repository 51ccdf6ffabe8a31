package com.cysaria.common.dao

/**
 * Every field defaults to an empty value, so the class can be built with no arguments.
 */
data class GetSeasonalVehiclesResponse(
    val plateId: String? = "",
    val plateInfo: PlateInfo? = PlateInfo(),
    val vehicleClass: String? = ""
)
