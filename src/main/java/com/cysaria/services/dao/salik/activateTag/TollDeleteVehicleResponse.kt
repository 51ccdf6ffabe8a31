/*
 * Holds only an optional happinessMeter object; Moshi leaves it null when the key is missing or
 * null.
 */
package com.cysaria.services.dao.salik.activateTag

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TollDeleteVehicleResponse(
    @Json(name = "happinessMeter") val happinessMeter: HappinessMeter?,
)
