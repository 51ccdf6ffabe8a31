/*
 * Holds payer identity and contact fields decoded from the response's payerDetails object.
 */
package com.cysaria.vldl.dao.driverLicenseNew.learningPermit

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * rtaUnifiedNo decodes as Long, unlike the string fields, so a fractional value fails parsing.
 */
@JsonClass(generateAdapter = true)
data class PayerDetails(

    @Json(name = "nationalId") val nationalId: String? = null,

    @Json(name = "rtaUnifiedNo") val rtaUnifiedNo: Long? = null,

    @Json(name = "name") val name: String? = null,

    @Json(name = "email") val email: String? = null,

    @Json(name = "mobile") val mobile: String? = null
)
