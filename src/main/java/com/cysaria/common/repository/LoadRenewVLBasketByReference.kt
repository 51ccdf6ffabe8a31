/*
 * Sends the basket reference, plus the guest licensing auth as a headers map, to the service's
 * loadRenewVLBasketByBasketNo, returning its result.
 */
package com.cysaria.common.repository

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap

internal suspend fun loadRenewVLBasketByReference(
    repository: VLDLCommonRepository,
    guestLicencingAuth: LicensingAuth,
    basketRefNo: String,
) = repository.service.loadRenewVLBasketByBasketNo(licenseAuthHeaders = guestLicencingAuth.toHeadersMap(),
    basketRefNo = basketRefNo)
