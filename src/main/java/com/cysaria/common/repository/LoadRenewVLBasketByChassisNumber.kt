/*
 * Converts the guest licensing auth to a headers map and sends it with the chassis number to the
 * service.
 */
package com.cysaria.common.repository

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap

internal suspend fun loadRenewVLBasketByChassisNumber(
    repository: VLDLCommonRepository,
    guestLicencingAuth: LicensingAuth,
    chassisNumber: String,
) = repository.service.loadRenewVLBasketByChassisNumber(licenseAuthHeaders = guestLicencingAuth.toHeadersMap(),
    chassisNumber = chassisNumber)
