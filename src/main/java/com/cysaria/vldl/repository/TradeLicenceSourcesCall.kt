/*
 * Requests the trade licence source list from the plates service with no arguments and returns the
 * response unchanged.
 */
package com.cysaria.vldl.repository

import com.cysaria.vldl.plates.models.transferPlate.response.TradeLicenseResponse
import retrofit2.Response

internal suspend fun PlatesRepository.tradeLicenceSourcesCall(
): Response<List<TradeLicenseResponse>> {
    return service.getTradeLicenceSources()
}
