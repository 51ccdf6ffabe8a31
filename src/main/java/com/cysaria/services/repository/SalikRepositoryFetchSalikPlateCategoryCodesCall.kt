/*
 * Makes the raw Retrofit call for plate category codes, which fetchSalikPlateCategoryCodes wraps
 * in safeApiCall.
 */
package com.cysaria.services.repository

import com.cysaria.services.dao.salik.SalikPlate
import retrofit2.Response

internal suspend fun SalikRepository.fetchSalikPlateCategoryCodesCall(): Response<List<SalikPlate>> =
    salikService.salikPlateCategoryCode()
