/*
 * Groups authorization details, plate data and a reservation period, read and written as JSON
 * through a Moshi-generated adapter.
 */
package com.cysaria.vldl.plates.models.managePlate

import com.cysaria.vldl.dao.vehicle.PlateInfo
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field defaults to null, so JSON missing any key still decodes.
 */
@JsonClass(generateAdapter = true)
data class ApplicationCriteria(
    @Json(name = "authenticationRequestDTO") val authenticationRequestDTO: AuthenticationRequestDTO? = null,
    @Json(name = "plateInfo") val plateInfo: PlateInfo? = null,
    @Json(name = "reservationPeriod") val reservationPeriod: String? = null
)
