/*
 * Submits an other-emirate transfer: the licensing auth becomes the headers map while the request
 * body is passed straight to the service call, whose result is returned as is; callers need a
 * coroutine.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap
import com.cysaria.vldl.dao.transferringDrivingProfile.TransferDrivingProfileRequestBody

suspend fun TransferringDrivingProfileRepository.submitOtherEmirateJourney(
    licensingAuth: LicensingAuth,
    requestBody: TransferDrivingProfileRequestBody.TransferDriverLicenseToOtherEmirateRequest
) = service.callTransferringDriverLicenseToOtherEmirateSubmitJourney(
    licensingAuth.toHeadersMap(),
    requestBody
)
