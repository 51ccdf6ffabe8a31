/*
 * Moshi model for a vehicle's violation and fine summary; every field is nullable, so a missing or
 * null JSON key gives null instead of a parse error.
 */
package com.cysaria.vldl.dao.vehicle

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FinesInfoNew(

    @Json(name = "hasViolation")
    val hasViolation: Boolean?,

    @Json(name = "noOfViolations")
    val noOfViolations: Int?,

    @Json(name = "hasFines")
    val hasFines: Boolean?,

    @Json(name = "noOfFines")
    val noOfFines: Int?,

    @Json(name = "finesTotalAmount")
    val finesTotalAmount: Int?
)
