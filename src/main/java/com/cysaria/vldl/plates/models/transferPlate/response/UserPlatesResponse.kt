/*
 * Wraps userPlates, and a missing key yields null, distinct from an empty list.
 */
package com.cysaria.vldl.plates.models.transferPlate.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserPlatesResponse(
    @Json(name = "userPlates")
    val userPlates: List<UserPlate>? = null
)
