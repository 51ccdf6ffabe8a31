/*
 * Sends a rejected-document resubmission through the service, whose reply uses the same type as
 * adding a vehicle to a basket.
 */
package com.cysaria.vldl.repository

import com.cysaria.vldl.dao.vehicleregistration.AddVehicleToBasketResponse
import com.cysaria.vldl.dao.vehicleregistration.RejectedDocumentRequest
import retrofit2.Response

suspend fun VehicleRegistrationRepository.submitRejectedDocumentsCall(
    rejectedDocumentRequest: RejectedDocumentRequest
): Response<AddVehicleToBasketResponse> {
    return service.submitRejectedDocuments(rejectedDocumentRequest)
}
