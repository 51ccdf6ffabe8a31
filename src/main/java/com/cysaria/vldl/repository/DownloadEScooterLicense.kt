/*
 * Downloads an e-scooter license through the service, forwarding the auth payload as the service's
 * token argument alongside the auth type.
 */
package com.cysaria.vldl.repository

import com.cysaria.vldl.dao.e_scooter_request.EScooterLicenseDownloadRequest

suspend fun VehicleLicenseRepository.downloadEScooterLicense(
    licencingAuthType: String,
    licencingAuthPayload: String,
    request: EScooterLicenseDownloadRequest
) = service.downloadEScooterLicense(
    licencingAuthType = licencingAuthType,
    token = licencingAuthPayload,
    request = request
)
