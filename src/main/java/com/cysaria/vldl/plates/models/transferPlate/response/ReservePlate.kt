/*
 * Pairs plate number details with preservation dates.
 */
package com.cysaria.vldl.plates.models.transferPlate.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Both objects are required, so JSON missing either fails parsing.
 */
@JsonClass(generateAdapter = true)
data class ReservePlate(
    @Json(name = "plateNumberDetails") val plateNumberDetails: PlateNumberDetails,
    @Json(name = "preservationDetails") val preservationDetails: PreservationDetails
)
