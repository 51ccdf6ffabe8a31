/*
 * Requests the eye test check info with auth-derived headers; the body is untyped Any?, so callers
 * must interpret it themselves.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap
import retrofit2.Response

suspend fun TransferringDrivingProfileRepository.fetchDriverEyeTestCheckInfo(licensingAuth: LicensingAuth): Response<Any?> = service.getTransferringDrivingProfileDriverEyeTestCheckInfo(licensingAuth.toHeadersMap())
