/*
 * Forwards the basket reference number to the service's reject-reason download and returns its
 * Retrofit response unchanged.
 */
package com.cysaria.vldl.repository

import com.cysaria.vldl.plates.models.transferPlate.response.GetDocumentResponse
import retrofit2.Response

suspend fun PlatesRepository.downloadRejectReason(basketRefNo: String): Response<GetDocumentResponse> =
    service.downloadRejectReason(basketRefNo)
