/*
 * Sends a plate change request during vehicle license renewal and returns the updated renewal
 * basket.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap
import com.cysaria.common.dao.vldl.renewVehicle.RenewVLBasketResponse
import com.cysaria.vldl.dao.vehicle.ChangePlateRequest
import retrofit2.Response

/**
 * Auth must be non-null here, unlike the center and delivery steps.
 */
suspend fun VehicleLicenseRepository.renewVLProcessPlate(
    licencingAuth: LicensingAuth, request: ChangePlateRequest
): Response<RenewVLBasketResponse> =
    service.renewVLProcessPlate(licenseAuthHeaders = licencingAuth.toHeadersMap(), request = request)
