/*
 * Request body for Moshi to encode: all three fields are required non-null strings, and unlike the
 * response types it is not Serializable.
 */
package com.cysaria.common.dao.vldl.vehicleLicenseCertificate.summary

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VehicleLicenseCertificateValidateUAEPassRequest(
    @Json(name = "referenceNumber") val referenceNumber: String,
    @Json(name = "code") val code: String,
    @Json(name = "emiratesId") val emiratesId: String
)
