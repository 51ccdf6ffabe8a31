/*
 * Groups a plate's number details and preservation details into one JSON object decoded by Moshi;
 * a missing part stays null.
 */
package com.cysaria.vldl.plates.models.managePlate

import com.cysaria.vldl.plates.models.transferPlate.response.PreservationDetails
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlateInfo(
    @Json(name = "plateNumberDetails")
    val plateNumberDetails: PlateNumberDetails? = null,
    @Json(name = "preservationDetails")
    val preservationDetails: PreservationDetails? = null
)
