/*
 * Pairs a vehicle licence record with optional details; the record defaults to
 * VehicleLicenseResponse.nullableObject, not null.
 */
package com.cysaria.common.cache

import com.cysaria.common.dao.vldl.VehicleDetailsResponse
import com.cysaria.common.dao.vldl.VehicleLicenseResponse

data class VehicleDetails(
    var vehicle: VehicleLicenseResponse = VehicleLicenseResponse.nullableObject,
    var vehicleDetails: VehicleDetailsResponse? = null
)
