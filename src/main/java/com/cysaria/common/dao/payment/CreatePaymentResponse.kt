/*
 * Maps a JSON reply's url and sptrn keys to nullable strings through Moshi's generated adapter.
 */
package com.cysaria.common.dao.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreatePaymentResponse(
    @Json(name = "url") val url: String?,
    @Json(name = "sptrn") val sptrn: String?
)
