/*
 * Loads the customer plates for a basket reference through the repository's service, returning the
 * response unchanged.
 */
package com.cysaria.vldl.repository

import com.cysaria.vldl.dao.vehicleregistration.CustomerPlatesResponse

import retrofit2.Response

suspend fun VehicleRegistrationRepository.getCustomerPlates(basketRef: String): Response<CustomerPlatesResponse> {
    return service.getCustomerPlates(basketRef)
}
