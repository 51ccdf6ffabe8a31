/*
 * Fetches the purposes of issuance for the driver experience certificate by converting the
 * caller's licensing auth with toHeadersMap and passing it to the repository's service.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap
import com.cysaria.common.dao.vldl.driverinfo.CertificationPurposesOfIssuance
import retrofit2.Response

suspend fun DriverLicenseRepository.getDriverExperienceCertificatePurposeOfIssuance(licensingAuth: LicensingAuth): Response<CertificationPurposesOfIssuance> {
    return service.getDriverExperienceCertificatePurposeOfIssuance(
        licensingAuth.toHeadersMap()
    )
}
