/*
 * Payer identity and contact details read and written as JSON by a Moshi-generated adapter.
 */
package com.cysaria.vldl.dao.plates.plateReplacement

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The unified number is an Int here but a String in OwnerInfo, so passing it between them needs a
 * conversion.
 */
@JsonClass(generateAdapter = true)
data class PayerDetails(
    @Json(name = "nationalId") val nationalId: String? = null,
    @Json(name = "rtaUnifiedNo") val rtaUnifiedNo: Int? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "mobile") val mobile: String? = null
)
