/*
 * Forwards a rejected-document request to the service's submitRejectedDocuments call, and reads
 * the reply as an AddVehicleToBasketResponse inside a Retrofit response.
 */
package com.cysaria.vldl.repository

import com.cysaria.vldl.dao.vehicleregistration.AddVehicleToBasketResponse
import com.cysaria.vldl.dao.vehicleregistration.RejectedDocumentRequest
import retrofit2.Response

private suspend fun VehicleRegistrationPossessionNonRegisterRepository.submitRejectedDocument(
    request: RejectedDocumentRequest,
): Response<AddVehicleToBasketResponse> =
    service.submitRejectedDocuments(request)
