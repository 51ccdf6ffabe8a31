/*
 * Fetches SPA details for an application reference number from the plates service and returns the
 * Retrofit response as received.
 */
package com.cysaria.vldl.repository

import com.cysaria.vldl.plates.models.transferPlate.response.SpaDetailsResponse
import retrofit2.Response

internal suspend fun PlatesRepository.spaDetailsCall(
    applicationReferenceNo: String,
): Response<SpaDetailsResponse> {
    return service.getSpaDetails(applicationReferenceNo = applicationReferenceNo)
}
