package com.cysaria.vldl.dao.transferringDrivingProfile.journey

import com.cysaria.vldl.dao.transferringDrivingProfile.EmirateStateResponse
import com.cysaria.vldl.dao.transferringDrivingProfile.TransferringDrivingLicenseScenarioEnum

/**
 * Groups an active journey response with its scenario and an optional emirate. Unlike the
 * neighbouring responses, it has no JSON or parcel annotations.
 */
data class TransferringDrivingProfileActiveJourney(
    val scenarioEnum: TransferringDrivingLicenseScenarioEnum,
    val emirateModel: EmirateStateResponse?,
    val activeJourney: TransferringDrivingProfileActiveJourneyResponse,
)
