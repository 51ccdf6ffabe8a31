/*
 * Moshi-generated adapter type for an error code and description; when the JSON lacks either key,
 * the adapter keeps the empty-string default instead of failing.
 */
package com.cysaria.common.dao.vldl.cancelVehicleRegistration

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConfirmForPaymentResponse(
    @Json(name = "errorCode") val errorCode: String = "",
    @Json(name = "errorDescription") val errorDescription: String = ""
)
