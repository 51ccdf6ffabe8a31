/*
 * Verifies the chosen delivery method for a Dubai transfer by sending the licensing auth as
 * headers with the request body to the service; being suspend, it must run inside a coroutine.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap
import com.cysaria.vldl.dao.transferringDrivingProfile.TransferDrivingProfileRequestBody

suspend fun TransferringDrivingProfileRepository.verifySelectedDeliveryMethod(
    licensingAuth: LicensingAuth,
    requestBody: TransferDrivingProfileRequestBody.VerifyDeliveryMethodRequest
) = service.callTransferringDriverLicenseToDubaiVerifySelectedDeliveryMethod(
    licensingAuth.toHeadersMap(),
    requestBody
)
