/*
 * Moshi JSON model holding customer details, an expiry date, a TFN-exists flag and vehicle IDs
 * alongside nested vehicle make, model, category and colour objects.
 */
package com.cysaria.services.dao.salik.activateTag

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Result(
    @Json(name = "customerDetails")
    val customerDetails: CustomerDetails? = null,
    @Json(name = "expiryDate")
    val expiryDate: String? = null,
    @Json(name = "isTFNExist")
    val isTFNExist: Boolean? = null,
    @Json(name = "vehicleCategoryId")
    val vehicleCategoryId: Int? = null,
    @Json(name = "vehicleChassisNumber")
    val vehicleChassisNumber: String? = null,
    @Json(name = "vehicleColorId")
    val vehicleColorId: Int? = null,
    @Json(name = "vehicleMakeId")
    val vehicleMakeId: Int? = null,
    @Json(name = "vehicleModelId")
    val vehicleModelId: Int? = null,
    @Json(name = "vehicleYear")
    val vehicleYear: Int? = null,
    @Json(name = "vehicleMake")
    val vehicleMake: VehicleMakeResponse?,
    @Json(name = "vehicleModel")
    val vehicleModel: VehicleModelResponse?,
    @Json(name = "vehicleCategory")
    val vehicleCategory: VehicleCategoryResponse?,
    @Json(name = "vehicleColor")
    val vehicleColor: VehicleColorResponse?
)
