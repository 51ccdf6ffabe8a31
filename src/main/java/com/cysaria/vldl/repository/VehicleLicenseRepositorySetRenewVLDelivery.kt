/*
 * Sets the delivery option for a vehicle license renewal and returns the updated renewal basket.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap
import com.cysaria.common.dao.vldl.renewVehicle.RenewVLBasketResponse
import com.cysaria.vldl.dao.vehicleregistration.SetDeliveryRequest
import retrofit2.Response

/**
 * Auth may be null, and HTTP error statuses stay in the Response instead of being thrown.
 */
suspend fun VehicleLicenseRepository.setRenewVLDelivery(
    licencingAuth: LicensingAuth?,
    request: SetDeliveryRequest
): Response<RenewVLBasketResponse> =
    service.setRenewVLDelivery(licenseAuthHeaders = licencingAuth.toHeadersMap(), request)
