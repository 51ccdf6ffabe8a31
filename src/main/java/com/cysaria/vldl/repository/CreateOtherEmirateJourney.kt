/*
 * Starts an other-emirate transfer journey by converting the licensing auth into a headers map for
 * the service call, returning that call's result.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap

suspend fun TransferringDrivingProfileRepository.createOtherEmirateJourney(licensingAuth: LicensingAuth) = service.callTransferringDriverLicenseToOtherEmirateCreateJourney(
    licensingAuth.toHeadersMap()
)
