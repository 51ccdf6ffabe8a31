/*
 * Lists plate ids for a reserved journey, written as a JSON array under plateIdList.
 */
package com.cysaria.vldl.plates.models.transferPlate.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateReservedJourneyRequest(
    @Json(name = "plateIdList")
    val plateIdList: MutableList<Int>
)
