/*
 * Holds payer fields decoded by a Moshi-generated adapter.
 */
package com.cysaria.vldl.plates.models.transferPlate.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property defaults to null, so absent keys decode without error and callers must
 * null-check.
 */
@JsonClass(generateAdapter = true)
data class PayerDetails(
    @Json(name = "nationalId")
    val nationalId: String? = null,

    @Json(name = "rtaUnifiedNo")
    val rtaUnifiedNo: Int? = null,

    @Json(name = "name")
    val name: String? = null,

    @Json(name = "mobile")
    val mobile: String? = null,
)
