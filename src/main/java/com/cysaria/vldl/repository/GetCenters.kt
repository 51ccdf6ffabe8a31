/*
 * Loads the list of centers for a basket reference through the repository's service.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.vehicleregistration.CentersResponse

import retrofit2.Response

suspend fun VehicleRegistrationRepository.getCenters(basketRef: String): Response<List<CentersResponse>> {
    return service.getCenters(basketRef)
}
