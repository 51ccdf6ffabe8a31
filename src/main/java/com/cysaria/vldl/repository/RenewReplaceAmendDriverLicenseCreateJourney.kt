/*
 * Starts a renew, replace or amend driver license journey by choosing one service call per action,
 * each sent with headers built from the same auth object, and returns a NetworkResult of
 * GeneralJourneyResponse.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.GeneralJourneyResponse
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap
import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.common.DriverLicenseAction
import kotlinx.coroutines.coroutineScope

suspend fun RenewReplaceDriverLicenseRepository.callRenewReplaceAmendDriverLicenseCreateJourney(
    driverLicenseAction: DriverLicenseAction,
    licensingAuth: LicensingAuth
): NetworkResult<GeneralJourneyResponse> = coroutineScope {

    // As the result expression, this when must cover every DriverLicenseAction value.
    when (driverLicenseAction) {
        DriverLicenseAction.Renew -> safeApiCall {
            service.callRenewDriverLicenseCreateJourney(licensingAuth.toHeadersMap())
        }

        DriverLicenseAction.Replace -> safeApiCall {
            service.callReplaceDriverLicenseCreateJourney(licensingAuth.toHeadersMap())
        }

        // Amend calls an eligibility validation endpoint, and the mapper converts its response
        // with toGeneralJourneyResponse so all three branches give the same result type.
        DriverLicenseAction.Amend -> safeApiCall(
            apiCall = {
                service.callAmendDriverLicenseCreateJourneyValidateEligibility(
                    licensingAuth.toHeadersMap()
                )
            },
            mapper = { response ->
                response.toGeneralJourneyResponse()
            }
        )

    }
}
