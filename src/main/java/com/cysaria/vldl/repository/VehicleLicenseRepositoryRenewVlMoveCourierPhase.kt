/*
 * Moves a vehicle license renewal basket into its courier phase and returns the updated basket.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap
import com.cysaria.common.dao.vldl.renewVehicle.RenewVLBasketResponse
import com.cysaria.vldl.dao.vehicle.BasketJourneyRequest
import retrofit2.Response

/**
 * Auth is required and sent as headers, and the basket request is the body.
 */
suspend fun VehicleLicenseRepository.renewVlMoveCourierPhase(
    licencingAuth: LicensingAuth, basketRequest: BasketJourneyRequest
): Response<RenewVLBasketResponse> =
    service.renewVLMoveCourierPhase(licenseAuthHeaders = licencingAuth.toHeadersMap(), basketRequest)
