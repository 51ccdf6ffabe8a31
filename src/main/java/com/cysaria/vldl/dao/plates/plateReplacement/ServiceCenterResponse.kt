/*
 * Decodes a service center's identity, location and opening times.
 */
package com.cysaria.vldl.dao.plates.plateReplacement

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ServiceCenterResponse(
    @Json(name = "tradeLicenseNumber") val tradeLicenseNumber: String?,
    @Json(name = "lat") val latitude: String?,
    @Json(name = "lng") val longitude: String?,
    @Json(name = "locationName") val locationName: LocationName?,
    @Json(name = "locationNameLocal") val locationNameLocal: String?,
    @Json(name = "times") val times: List<TimeSlot>?,
)
