/*
 * Moshi-mapped, serializable response to proceeding with a courier delivery; deliveryMode and
 * journeyRefNo are nullable, so either may be missing.
 */
package com.cysaria.vldl.dao.internationalDriver.courier

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.io.Serializable

@JsonClass(generateAdapter = true)
data class ProceedDeliveryTransactionCourierResponse(
    @Json(name = "deliveryMode")
    val deliveryMode: String?,
    @Json(name = "journeyRefNo")
    val journeyRefNo: String?,
) : Serializable
