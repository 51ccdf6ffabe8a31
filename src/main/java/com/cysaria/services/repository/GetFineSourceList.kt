/*
 * Loads the list of fine sources from the fines service as an unread Response.
 */
package com.cysaria.services.repository

import com.cysaria.services.dao.salik.fines.GetFineSourcesResponse
import retrofit2.Response

suspend fun FinesRepository.getFineSourceList(): Response<List<GetFineSourcesResponse>> {
    return service.get().getFineSourceList()
}
