/*
 * Request body with an application reference number and a chassis number; Moshi's generated
 * adapter rejects either one missing or null.
 */
package com.cysaria.common.dao.vldl.vehicleLicenseCertificate.addVehicle

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@Keep
@JsonClass(generateAdapter = true)
data class VehicleLicenseCertificateAddVehicleRequest(
    @Json(name = "applicationRefNo")
    val applicationRefNo: String,
    @Json(name = "chassisNumber")
    val chassisNumber: String
): Serializable
