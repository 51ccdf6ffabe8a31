/*
 * Fetches owned and reserved plate categories for renewVL, with licensing auth converted by
 * toHeadersMap.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap
import com.cysaria.vldl.dao.vehicleregistration.OwnedPlateCategories

import retrofit2.Response

/**
 * Nullable auth goes straight to toHeadersMap, and the raw Response is returned without checks.
 */
internal suspend fun VehicleLicenseRepository.renewVLOwnedReservedPlatesCall(
    licencingAuth: LicensingAuth?
): Response<List<OwnedPlateCategories>> =
    this.service.getRenewVLOwnedReservedPlates(licencingAuth.toHeadersMap())
