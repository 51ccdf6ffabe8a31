/*
 * Pairs a service code with its name; both default to null when absent.
 */
package com.cysaria.vldl.dao.plates.plateReplacement

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ServiceDetails(
    @Json(name = "code") val code: String? = null,
    @Json(name = "name") val name: String? = null
)
