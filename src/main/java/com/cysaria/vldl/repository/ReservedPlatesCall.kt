/*
 * Passes the application reference number to the service's loadReservedPlatesByReferenceNumber
 * call and returns the Retrofit response unchanged.
 */
package com.cysaria.vldl.repository

import com.cysaria.vldl.plates.models.transferPlate.response.LoadReservedActiveJourneyByReference
import retrofit2.Response

suspend fun PlatesRepository.fetchReservedPlatesByReferenceNumber(applicationReferenceNo: String): Response<LoadReservedActiveJourneyByReference> {
    return service.loadReservedPlatesByReferenceNumber(applicationReferenceNo)
}
