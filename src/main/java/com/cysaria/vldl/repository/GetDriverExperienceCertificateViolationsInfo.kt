/*
 * Fetches violations info for the driver experience certificate; the Retrofit Response is returned
 * unread, so callers must check isSuccessful before using its body.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap
import com.cysaria.common.dao.vldl.driverinfo.ViolationsInfo
import retrofit2.Response

suspend fun DriverLicenseRepository.getDriverExperienceCertificateViolationsInfo(licensingAuth: LicensingAuth): Response<ViolationsInfo> {
    return service.getDriverExperienceCertificateViolationsInfo(
        licensingAuth.toHeadersMap()
    )
}
