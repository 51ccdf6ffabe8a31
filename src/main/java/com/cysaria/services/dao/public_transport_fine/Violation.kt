/*
 * Wraps one nullable violation string for Moshi JSON parsing.
 */
package com.cysaria.services.dao.public_transport_fine

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Violation(@Json(name = "violation") val violation: String?)
