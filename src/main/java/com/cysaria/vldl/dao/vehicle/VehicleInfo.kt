/*
 * Mutable data class holding one vehicle's details, including its plate and purpose objects.
 */
package com.cysaria.vldl.dao.vehicle

/**
 * Only vehicleClass, plateInfoDto and vehiclePurpose have no defaults and must be passed.
 */
data class VehicleInfo(
    var chassisNumber: String? = null,
    var expiryDate: String? = null,
    var manufacturer: String? = null,
    var model: String? = null,
    var modelYear: Int? = 0,
    var color: String? = null,
    var mortgaged: Boolean? = false,
    var vehicleClass: String,
    var plateInfoDto: PlateInfo,
    var vehiclePurpose: VehiclePurpose
)
