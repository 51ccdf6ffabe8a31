/*
 * Holds one vehicle's chassis number and numeric category, color, make, model and year ids, read
 * from and written to JSON under the same key names.
 */
package com.cysaria.services.dao.salik.activateTag

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The generated Moshi adapter rejects JSON missing any key, since no field is nullable or
 * defaulted.
 */
@JsonClass(generateAdapter = true)
data class VehicleDetails(
    @Json(name = "chassisNo")
    val chassisNo: String,
    @Json(name = "vehicleCategoryId")
    val vehicleCategoryId: Int,
    @Json(name = "vehicleColorId")
    val vehicleColorId: Int,
    @Json(name = "vehicleMakeId")
    val vehicleMakeId: Int,
    @Json(name = "vehicleModelId")
    val vehicleModelId: Int,
    @Json(name = "vehicleYear")
    val vehicleYear: Int,
)
