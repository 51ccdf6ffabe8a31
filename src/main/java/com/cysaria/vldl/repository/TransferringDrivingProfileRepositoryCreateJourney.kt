/*
 * Starts a Dubai transfer journey by sending the licensing auth as a headers map to the service
 * and returning its result.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap

suspend fun TransferringDrivingProfileRepository.createJourney(
    licensingAuth: LicensingAuth,
) = service.callTransferringDriverLicenseToDubaiCreateJourney(licensingAuth.toHeadersMap())
