/*
 * Moshi request body holding only a chassis number, null by default.
 */
package com.cysaria.common.dao.vldl.cancelVehicleRegistration

import com.squareup.moshi.Json

data class InitiatePossessionJourneyCancelRegistrationRequest(
    @Json(name = "chassisNumber")
    val chassisNumber: String? = null
)
