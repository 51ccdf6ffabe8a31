/*
 * Pairs each renew, replace and amend action with the values its flow needs: a load journey
 * string, the journey types for the main and courier steps, an optional happiness service and an
 * info sheet type. In every entry the journey and courier journey types hold the same value.
 */
package com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.common

import com.cysaria.common.dao.vldl.journey.DriverLicenseJourneyType
import com.cysaria.common.happiness.HappinessService
import com.cysaria.common.utils.vldl.InfoSheetType

enum class DriverLicenseAction(
    val loadJourneyType: String,
    val journeyType: DriverLicenseJourneyType,
    val courierJourneyType: DriverLicenseJourneyType,
    val happinessMeter: HappinessService?,
    val infoSheetType: InfoSheetType
) {
    Renew(
        loadJourneyType = "RENEW",
        journeyType = DriverLicenseJourneyType.RENEW_DRIVING_LICENSE,
        courierJourneyType = DriverLicenseJourneyType.RENEW_DRIVING_LICENSE,
        happinessMeter = HappinessService.RENEW_DRIVER_LICENSE,
        infoSheetType = InfoSheetType.RenewDrivingLicense
    ),
    Replace(
        loadJourneyType = "REPLACE",
        journeyType = DriverLicenseJourneyType.REPLACE_DRIVING_LICENSE,
        courierJourneyType = DriverLicenseJourneyType.REPLACE_DRIVING_LICENSE,
        happinessMeter = HappinessService.REPLACE_DRIVER_LICENSE,
        infoSheetType = InfoSheetType.ReplaceDrivingLicense
    ),
    /**
     * Only Amend has a null happinessMeter, so code that reads it must handle a missing meter. Its
     * loadJourneyType is UPDATE_LICENSE, not the entry's name.
     */
    Amend(
        loadJourneyType = "UPDATE_LICENSE",
        journeyType = DriverLicenseJourneyType.AMEND_DRIVING_LICENSE,
        courierJourneyType = DriverLicenseJourneyType.AMEND_DRIVING_LICENSE,
        happinessMeter = null,
        infoSheetType = InfoSheetType.AmendDrivingLicense
    )
}
