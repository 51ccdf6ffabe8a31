/*
 * Moshi-parsed journey record with the same five basket status fields as
 * LoadReservedActiveJourneyResponse. It adds applications, relative info and the new owner's
 * Emirates ID and mobile number.
 */
package com.cysaria.vldl.plates.models.transferPlate.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property defaults to null, so any key may be absent without failing parsing. Callers must
 * null-check each field, including the applications list.
 */
@JsonClass(generateAdapter = true)
data class LoadReservedActiveJourneyByReference(
    @Json(name = "basketReferenceNo")
    val basketReferenceNo: String? = null,
    @Json(name = "status")
    val status: String? = null,
    @Json(name = "statusDescription")
    val statusDescription: String? = null,
    @Json(name = "statusDate")
    val statusDate: String? = null,
    @Json(name = "activePhase")
    val activePhase: String? = null,
    @Json(name = "applications")
    val applications: List<Application>? = null,
    @Json(name = "relativeInfo")
    val relativeInfo: RelativeInfo? = null,
    @Json(name = "newOwnerEmiratesId")
    val newOwnerEmiratesId: String? = null,
    @Json(name = "newOwnerMobileNumber")
    val newOwnerMobileNumber: String? = null
)
