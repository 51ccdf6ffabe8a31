/*
 * Forwards a journey submission, with its authorization code and application reference number, to
 * the plates repository's service.
 */
package com.cysaria.vldl.repository

import com.cysaria.vldl.dao.vehicle.SubmitJourneyResponse
import retrofit2.Response

/**
 * Submits the journey to the server for processing.
 */
suspend fun submitJourney(
    repo: PlatesRepository,
    authorizationCode: String,
    applicationReferenceNo: String
): Response<SubmitJourneyResponse> {
    // Arguments pass in this order, and the Retrofit Response comes back unchanged, so callers
    // must check its success themselves.
    return repo.service.submitJourney(
        authorizationCode,
        applicationReferenceNo
    )
}
