/*
 * Loads the current active journey for a driver licence action by sending the licensing auth as
 * headers and the action's loadJourneyType to the service, returning the raw Retrofit response for
 * the caller to check.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap
import com.cysaria.vldl.dao.driverLicenseNew.renewReplaceAmend.RenewReplaceAmendDriverLicenseActiveJourneyResponse
import com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.common.DriverLicenseAction
import com.cysaria.vldl.network.RenewReplaceDriverLicenseService
import retrofit2.Response

suspend fun fetchActiveJourney(
    service: RenewReplaceDriverLicenseService,
    licensingAuth: LicensingAuth,
    driverLicenseAction: DriverLicenseAction
): Response<RenewReplaceAmendDriverLicenseActiveJourneyResponse> =
    service.getRenewReplaceAmendDriverLicenseLoadActiveJourney(
        licensingAuth.toHeadersMap(),
        driverLicenseAction.loadJourneyType
    )
