/*
 * Fetches the list of plate sources from the service; the call takes no parameters.
 */
package com.cysaria.common.repository

import com.cysaria.common.dao.GetFinePlateSource
import retrofit2.Response

suspend fun VLDLCommonRepository.fetchPlateSource(): Response<List<GetFinePlateSource>> =
    service.fetchPlateSource()
