/*
 * Fetches metal plate design specifications, sending licensing auth converted by toHeadersMap.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap
import com.cysaria.vldl.dao.vehicleregistration.MetalPlate

import retrofit2.Response

/**
 * licencingAuth may be null and is passed straight to toHeadersMap.
 */
internal suspend fun VehicleLicenseRepository.plateDesignSpecificationsCall(
    licencingAuth: LicensingAuth?
): Response<List<MetalPlate>> =
    this.service.getPlateDesignSpecifications(licencingAuth.toHeadersMap())
