/*
 * Moshi model for the allowed transfer scenario, read from allowedService, and the emirate state,
 * read from state; either may be null.
 */
package com.cysaria.vldl.dao.transferringDrivingProfile

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TransferringDrivingProfileAllowedServiceResponse(
    @Json(name = "allowedService")
    val scenarioType: TransferringDrivingLicenseScenarioEnum?,

    @Json(name = "state")
    val emirate: EmirateStateResponse?
)
