/*
 * Carries an office phone's country code, area code and number as JSON strings; each defaults to
 * null, so any key may be omitted.
 */
package com.cysaria.services.dao.salik.activateTag

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OfficePhone(
    @Json(name = "phoneAreaCode")
    val phoneAreaCode: String? = null,
    @Json(name = "phoneCountryCode")
    val phoneCountryCode: String? = null,
    @Json(name = "phoneNumber")
    val phoneNumber: String? = null
)
