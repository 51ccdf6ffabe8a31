/*
 * Fetches the detailed driver information by turning the licensing auth into a header map and
 * returning the service's raw Retrofit response unchanged.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap
import com.cysaria.vldl.dao.driver.detailedInfo.DetailedDriverInfoResponse
import retrofit2.Response

suspend fun TransferringDrivingProfileRepository.fetchDriverDetailedInfo(licensingAuth: LicensingAuth): Response<DetailedDriverInfoResponse> = service.getTransferringDrivingProfileDriverDetailedInfo(licensingAuth.toHeadersMap())
