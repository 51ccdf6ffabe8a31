/*
 * Fetches an international licence application's info by its reference number; the auth parameter
 * is named guestLicensingAuth but is converted with toHeadersMap like the others.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap
import com.cysaria.vldl.dao.internationalDriver.applicationInfo.GetApplicationInfoResponse
import retrofit2.Response

suspend fun DriverLicenseRepository.getInternationalLicenseApplicationInfo(
    guestLicensingAuth: LicensingAuth,
    applicationReferenceNo: String
): Response<GetApplicationInfoResponse> {
    return service.getInternationalLicenseApplicationInfo(
        guestLicensingAuth.toHeadersMap(),
        applicationReferenceNo
    )
}
