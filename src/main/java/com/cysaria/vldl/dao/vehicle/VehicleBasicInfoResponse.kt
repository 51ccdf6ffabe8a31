/*
 * Maps vehicle JSON; the key "color" fills colors, and no field may be null.
 */
package com.cysaria.vldl.dao.vehicle

import com.squareup.moshi.Json

data class VehicleBasicInfoResponse (
    @Json(name = "chassisNumber") val chassisNumber: String,
    @Json(name = "manufacturer") val manufacturer: VehicleManufacturerResponse,
    @Json(name = "color") val colors: List<VehicleColorResponse>
)
