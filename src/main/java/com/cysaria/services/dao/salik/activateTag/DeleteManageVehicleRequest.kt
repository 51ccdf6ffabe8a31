/*
 * Request body for removing a vehicle, pairing the vehicle id and signature with an OTP code and
 * guid.
 */
package com.cysaria.services.dao.salik.activateTag

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * No field has a default or is nullable, so every key is required.
 */
@JsonClass(generateAdapter = true)
data class DeleteManageVehicleRequest(
    @Json(name = "otpCode")
    val otpCode: String,
    @Json(name = "otpGuid")
    val otpGuid: String,
    @Json(name = "vehicleId")
    val vehicleId: String,
    @Json(name = "vehicleSignature")
    val vehicleSignature: String
)
