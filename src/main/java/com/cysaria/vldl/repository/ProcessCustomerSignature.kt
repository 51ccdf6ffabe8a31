/*
 * Sends a customer signature request through the repository's service and returns its Retrofit
 * response unchanged.
 */
package com.cysaria.vldl.repository

import com.cysaria.vldl.dao.vehicleregistration.CustomerSignatureRequest
import com.cysaria.vldl.dao.vehicleregistration.CustomerSignatureResponse
import retrofit2.Response

/**
 * Callers must check isSuccessful and the body themselves, because Retrofit returns non-2xx
 * replies as a response rather than throwing.
 */
private suspend fun VehicleRegistrationPossessionNonRegisterRepository.processCustomerSignature(
    request: CustomerSignatureRequest
): Response<CustomerSignatureResponse> =
    service.processCustomerSignature(request)
