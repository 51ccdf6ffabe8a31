/*
 * Result of adding a vehicle, parsed by Moshi; each field is nullable and defaults to null, so
 * absent keys are tolerated, and JSON "violation" fills violations.
 */
package com.cysaria.common.dao.vldl.vehicleLicenseCertificate.addVehicle

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@Keep
@JsonClass(generateAdapter = true)
data class VehicleLicenseCertificateAddVehicleResponse(
    @Json(name = "activePhase") val activePhase: String? = null,
    @Json(name = "eligible") val eligible: Boolean? = null,
    @Json(name = "hasFFUBlackPoints") val hasFFUBlackPoints: Boolean? = null,
    @Json(name = "violation") val violations: String? = null
): Serializable
