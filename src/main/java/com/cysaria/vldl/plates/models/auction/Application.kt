/*
 * Pairs an application reference number with its nested ApplicationCriteria, both parsed from JSON
 * and null when missing.
 */
package com.cysaria.vldl.plates.models.auction

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Application(
    @Json(name = "applicationRefNo")
    val applicationRefNo: String? = null,

    @Json(name = "applicationCriteria")
    val applicationCriteria: ApplicationCriteria? = null
)
