/*
 * Serializes a phone through Moshi. Country code and number are required, so parsing fails when
 * either is missing; the area code may be absent.
 */
package com.cysaria.services.dao.salik.activateTag

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MobilePhone(
    @Json(name = "phoneAreaCode")
    val phoneAreaCode: String? = null,
    @Json(name = "phoneCountryCode")
    val phoneCountryCode: String,
    @Json(name = "phoneNumber")
    val phoneNumber: String
)
