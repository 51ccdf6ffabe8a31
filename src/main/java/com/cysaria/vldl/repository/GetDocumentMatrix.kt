/*
 * Requests the document matrix for the given request through the repository's service and returns
 * the response without inspecting it.
 */
package com.cysaria.vldl.repository

import com.cysaria.vldl.dao.vehicleregistration.DocumentMatrixRequest
import com.cysaria.vldl.dao.vehicleregistration.DocumentMatrixResponse

import retrofit2.Response

suspend fun VehicleRegistrationRepository.getDocumentMatrix(documentMatrixRequest: DocumentMatrixRequest): Response<DocumentMatrixResponse> =
    service.getDocumentMatrix(documentMatrixRequest)
