/*
 * Fetches violation info for an international license by turning a guest's licensing auth into a
 * map for the service.
 */
package com.cysaria.common.repository

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.driverinfo.ViolationsInfo
import com.cysaria.common.dao.vldl.toHeadersMap
import retrofit2.Response

suspend fun VLDLCommonRepository.getInternationalLicenseViolationInfo(
    guestLicencingAuth: LicensingAuth,
) :Response<ViolationsInfo>{
    // Only this map is passed on, so toHeadersMap decides which auth data reaches the service.
    val map = guestLicencingAuth.toHeadersMap()
    return service.getInternationalLicenseViolationInfo(map)
}
