/*
 * Describes which parts of a vehicle's information an update covers: one application reference
 * plus six independent Boolean flags, each written under its own JSON key.
 */
package com.cysaria.vldl.dao.vehicle

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Also implements java.io.Serializable, so an instance can go where Java serialization is needed,
 * such as an Android Bundle.
 */
@JsonClass(generateAdapter = true)
data class UpdateVehicleInfoRequest(
    @Json(name = "applicationRefNo")
    val applicationRefNo: String,

    @Json(name = "updateVehicleColor")
    val updateVehicleColor: Boolean,

    @Json(name = "updateOtherVehicleInformation")
    val updateOtherVehicleInformation: Boolean,

    @Json(name = "updateMortgage")
    val updateMortgage: Boolean,

    @Json(name = "updateInsurancePolicy")
    val updateInsurancePolicy: Boolean,

    @Json(name = "updateVehicleTintingPermit")
    val updateVehicleTintingPermit: Boolean,

    @Json(name = "updatePersonalInfo")
    val updatePersonalInfo: Boolean
) : Serializable
