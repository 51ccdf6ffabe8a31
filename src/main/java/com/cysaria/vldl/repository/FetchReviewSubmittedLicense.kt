/*
 * Picks the review endpoint by licence action and fetches the submitted licence for an application
 * reference number, with the licensing auth sent as headers.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap
import com.cysaria.vldl.dao.driver.detailedInfo.ReviewSubmittedLicenseResponse
import com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.common.DriverLicenseAction
import com.cysaria.vldl.network.RenewReplaceDriverLicenseService
import retrofit2.Response

suspend fun fetchReviewSubmittedLicense(
    driverLicenseAction: DriverLicenseAction,
    service: RenewReplaceDriverLicenseService,
    licensingAuth: LicensingAuth?,
    appReferenceNo: String
): Response<ReviewSubmittedLicenseResponse> {
    // Replace and Amend call different endpoints, but both results share the
    // ReviewSubmittedLicenseResponse type.
    return when (driverLicenseAction) {
        DriverLicenseAction.Replace -> {
            service.getReplaceDriverLicenseReviewSubmittedLicense(
                licensingAuth.toHeadersMap(),
                appReferenceNo
            )
        }

        DriverLicenseAction.Amend -> {
            service.getAmendDriverLicenseApprovedLicenceInfo(
                licensingAuth.toHeadersMap(),
                appReferenceNo
            )
        }

        // Renew has no endpoint here, so passing it throws IllegalArgumentException with no
        // message.
        DriverLicenseAction.Renew -> throw IllegalArgumentException()
    }
}
