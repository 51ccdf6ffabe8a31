/*
 * Adds a vehicle to the basket through the repository's service, passing the request body
 * unchanged.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap
import com.cysaria.vldl.dao.vehicle.AddVehicleBasketRequest

/**
 * Auth travels as headers built by toHeadersMap.
 */
suspend fun VehicleLicenseRepository.addVehicleToBasket(
    licencingAuth: LicensingAuth,
    addVehicleBasketRequest: AddVehicleBasketRequest
) = service.addVehicleToBasket(
    licenseAuthHeaders = licencingAuth.toHeadersMap(),
    addVehicleBasketRequest
)
