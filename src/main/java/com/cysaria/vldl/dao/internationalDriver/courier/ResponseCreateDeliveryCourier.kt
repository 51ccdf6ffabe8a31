/*
 * Moshi-mapped, serializable response to a courier delivery creation; transactionId is nullable
 * and may be missing.
 */
package com.cysaria.vldl.dao.internationalDriver.courier

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.io.Serializable

@JsonClass(generateAdapter = true)
data class ResponseCreateDeliveryCourier(
    @Json(name = "transactionId")
    val transactionId: String?,
) : Serializable
