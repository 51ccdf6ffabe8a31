package com.cysaria.vldl.plates.models.changePlate

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Model for Fines Info
 * */
@JsonClass(generateAdapter = true)
data class FinesInfo(
    @Json(name = "hasViolation")
    val hasViolation: Boolean? = null,
    @Json(name = "hasFines")
    val hasFines: Boolean? = null,
    @Json(name = "hasFFUBlackPoints")
    val hasFFUBlackPoints: Boolean? = null,
    @Json(name = "noOfViolations")
    val noOfViolations: Int? = null,
    @Json(name = "noOfFines")
    val noOfFines: Int? = null,
    @Json(name = "finesTotalAmount")
    val finesTotalAmount: Int? = null,
    @Json(name = "violationTotalAmount")
    val violationTotalAmount: Int? = null,
    @Json(name = "payableFines")
    val payableFines: List<FineDescription>? = null,
    @Json(name = "unPayableFines")
    val unPayableFines: List<FineDescription>? = null
)
