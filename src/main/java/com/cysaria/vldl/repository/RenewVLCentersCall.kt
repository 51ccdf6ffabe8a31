/*
 * Fetches the center list for a renewVL basket, identified by basketRefNo.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap
import com.cysaria.common.dao.vldl.vehicleregistration.CentersResponse

import retrofit2.Response

/**
 * A null licencingAuth is still handed to toHeadersMap, so that extension must accept a nullable
 * receiver.
 */
internal suspend fun VehicleLicenseRepository.renewVLCentersCall(
    licencingAuth: LicensingAuth?,
    basketRefNo: String
): Response<List<CentersResponse>> =
    this.service.renewVLGetCenterList(licencingAuth.toHeadersMap(), basketRefNo)
