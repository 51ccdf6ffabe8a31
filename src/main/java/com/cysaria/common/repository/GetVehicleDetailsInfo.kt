/*
 * Passes the chassis number and the licensing auth, converted by toHeadersMap, to
 * service.getVehicleDetails.
 */
package com.cysaria.common.repository

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap

suspend fun VLDLCommonRepository.getVehicleDetailsInfo(
    licensingAuth: LicensingAuth,
    chassisNumber: String
) = service.getVehicleDetails(licensingAuth.toHeadersMap(), chassisNumber)
