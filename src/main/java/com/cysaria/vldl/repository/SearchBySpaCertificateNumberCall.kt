/*
 * Looks up a vehicle record by certificate number through the service and returns the unchecked
 * Response to the caller.
 */
package com.cysaria.vldl.repository

import com.cysaria.vldl.dao.vehicleregistration.SearchBySpaCertificateResponse
import retrofit2.Response

suspend fun VehicleRegistrationRepository.searchBySpaCertificateNumberCall(certificateNo: String): Response<SearchBySpaCertificateResponse> {
    return service.searchBySpaCertificateNumber(certificateNo)
}
