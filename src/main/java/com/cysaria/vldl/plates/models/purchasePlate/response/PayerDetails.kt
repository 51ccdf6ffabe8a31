/*
 * Describes the payer of a plate purchase: their identifiers, name and contact details, all of
 * them optional.
 */
package com.cysaria.vldl.plates.models.purchasePlate.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A missing key leaves its field null, and rtaUnifiedNo decodes only from a JSON number.
 */
@JsonClass(generateAdapter = true)
data class PayerDetails(
    @Json(name = "nationalId")
    val nationalId: String? = null,
    @Json(name = "rtaUnifiedNo")
    val rtaUnifiedNo: Int? = null,
    @Json(name = "name")
    val name: String? = null,
    @Json(name = "email")
    val email: String? = null,
    @Json(name = "mobile")
    val mobile: String? = null,
)
