/*
 * Holds a response code and description read from JSON by a Moshi adapter; either may be missing,
 * and then it stays null.
 */
package com.cysaria.services.dao.salik.activateTag

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TagValidateProfileResponse(
    @Json(name = "responseCode") val responseCode: String? = null,
    @Json(name = "responseDescription") val responseDescription: String? = null,
)
