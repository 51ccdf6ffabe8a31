/*
 * Requests a certificate by service code and transaction id; both are required integers.
 */
package com.cysaria.vldl.plates.models.transferPlate.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CertificateRequest(
    @Json(name = "serviceCode") val serviceCode: Int,
    @Json(name = "transactionId") val transactionId: Int,
)
