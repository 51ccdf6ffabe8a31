/*
 * Looks up a vehicle through the repository's service, passing the source value and reference
 * number in that order.
 */
package com.cysaria.vldl.repository

import com.cysaria.vldl.dao.vehicleregistration.SearchBySpaCertificateResponse
import retrofit2.Response

private suspend fun VehicleRegistrationPossessionNonRegisterRepository.searchVehicle(
    source: String,
    referenceNumber: String,
): Response<SearchBySpaCertificateResponse> =
    service.searchVehicle(source, referenceNumber)
