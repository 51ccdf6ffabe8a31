/*
 * Forwards emirateId and customerTypeID, in that order, to parkingServices.getRequiredPodDocument
 * and returns its Retrofit response as is; it suspends, so call it from a coroutine.
 */
package com.cysaria.parking.repository

import com.cysaria.common.dao.CutosmerDocument
import retrofit2.Response

suspend fun ParkingRepository.fetchRequiredPodDocuments(
    emirateId: String,
    customerTypeID: String
): Response<List<CutosmerDocument>> {
    return parkingServices.getRequiredPodDocument(emirateId, customerTypeID)
}
