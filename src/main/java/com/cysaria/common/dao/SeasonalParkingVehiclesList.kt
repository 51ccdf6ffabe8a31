package com.cysaria.common.dao

/**
 * Every field has a default so Gson and callers can build an empty vehicle; plateId stays mutable
 * after creation.
 */
data class SeasonalParkingVehiclesList(
    var plateId: String = "",
    val plateInfo: SeasonalParkingVehiclesPlateInfo = SeasonalParkingVehiclesPlateInfo(),
    val vehicleClass: String = ""
)
