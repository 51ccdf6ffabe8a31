/*
 * Loads journey details for an application reference number, which may be null and is passed by
 * name to the service unchanged.
 */
package com.cysaria.vldl.repository

import com.cysaria.vldl.plates.models.transferPlate.response.JourneyDetailsResponse
import retrofit2.Response

suspend fun PlatesRepository.loadActiveJourney(applicationReferenceNo: String?): Response<JourneyDetailsResponse> {
    return service.loadActiveJourney(applicationReferenceNo = applicationReferenceNo)
}
