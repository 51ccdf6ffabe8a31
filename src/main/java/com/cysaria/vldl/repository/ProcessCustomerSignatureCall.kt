/*
 * Forwards a customer signature request to the repository's service and returns the raw Response,
 * leaving status and body checks to callers.
 */
package com.cysaria.vldl.repository

import com.cysaria.vldl.dao.vehicleregistration.CustomerSignatureRequest
import com.cysaria.vldl.dao.vehicleregistration.CustomerSignatureResponse
import retrofit2.Response

suspend fun VehicleRegistrationRepository.processCustomerSignatureCall(
    customerSignatureRequest: CustomerSignatureRequest
): Response<CustomerSignatureResponse> {
    return service.processCustomerSignature(customerSignatureRequest)
}
