/*
 * Moshi request body carrying an export type and a chassis number, each defaulting to null.
 */
package com.cysaria.common.dao.vldl.cancelVehicleRegistration

import com.squareup.moshi.Json

data class InitiateJourneyCancelRegistrationRequest(
    @Json(name = "exportType")
    val exportType: String? = null,
    @Json(name = "chassisNumber")
    val chassisNumber: String? = null
)
