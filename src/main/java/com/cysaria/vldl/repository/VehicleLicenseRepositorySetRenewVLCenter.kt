/*
 * Sets the service center for a vehicle license renewal and returns the updated basket from the
 * service.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap
import com.cysaria.common.dao.vldl.renewVehicle.RenewVLBasketResponse
import com.cysaria.common.dao.vldl.vehicleregistration.CenterRequest
import retrofit2.Response

/**
 * Auth may be null and is still passed to toHeadersMap.
 */
suspend fun VehicleLicenseRepository.setRenewVLCenter(
    licencingAuth: LicensingAuth?,
    centerRequest: CenterRequest
): Response<RenewVLBasketResponse> =
    service.setRenewVLCenter(licenseAuthHeaders = licencingAuth.toHeadersMap(), centerRequest)
