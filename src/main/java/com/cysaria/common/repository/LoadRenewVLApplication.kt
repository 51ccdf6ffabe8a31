/*
 * Turns the guest licensing auth into a headers map and sends it with the application reference to
 * the service.
 */
package com.cysaria.common.repository

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap

internal suspend fun loadRenewVLApplication(
    repository: VLDLCommonRepository,
    guestLicencingAuth: LicensingAuth,
    applicationRef: String,
) = repository.service.loadRenewVLApplication(licenseAuthHeaders = guestLicencingAuth.toHeadersMap(),
    applicationRefNo = applicationRef)
