/*
 * Response holding an application reference number, an active phase and nested
 * ApplicationCriteria; each is nullable with a null default, so partial JSON still decodes.
 */
package com.cysaria.vldl.plates.models.managePlate

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateJourneyRenewReserveResponse(
    @Json(name = "applicationRefNo") val applicationRefNo: String? = null,
    @Json(name = "activePhase") val activePhase: String? = null,
    @Json(name = "applicationCriteria") val applicationCriteria: ApplicationCriteria? = null
)
