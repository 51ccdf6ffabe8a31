/*
 * Moshi-parsed basket status record holding the reference number, status, description, date and
 * active phase, all as raw strings.
 */
package com.cysaria.vldl.plates.models.transferPlate.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Each field defaults to null, so missing keys parse without error.
 */
@JsonClass(generateAdapter = true)
data class LoadReservedActiveJourneyResponse(
    @Json(name = "basketReferenceNo")
    val basketReferenceNo: String? = null,
    @Json(name = "status")
    val status: String? = null,
    @Json(name = "statusDescription")
    val statusDescription: String? = null,
    @Json(name = "statusDate")
    val statusDate: String? = null,
    @Json(name = "activePhase")
    val activePhase: String? = null
)
