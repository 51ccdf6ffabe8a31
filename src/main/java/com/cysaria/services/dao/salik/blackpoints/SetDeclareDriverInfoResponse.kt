/*
 * A reply parsed by Moshi, whose mobileNumber is null when the JSON omits it.
 */
package com.cysaria.services.dao.salik.blackpoints

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SetDeclareDriverInfoResponse(
    @Json(name = "mobileNumber")
    val mobileNumber: String?
)
