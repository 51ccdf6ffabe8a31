/*
 * Makes the raw Retrofit call for the country list, which fetchSalikCountries wraps in
 * safeApiCall.
 */
package com.cysaria.services.repository

import com.cysaria.common.dao.CodeDescriptionModel
import retrofit2.Response

internal suspend fun SalikRepository.fetchSalikCountriesCall(): Response<List<CodeDescriptionModel>> =
    salikService.salikCountry()
