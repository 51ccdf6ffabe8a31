/*
 * Wraps fetchSalikCountriesCall in safeApiCall, so callers receive a NetworkResult instead of a
 * raw Retrofit Response.
 */
package com.cysaria.services.repository

import com.cysaria.common.dao.CodeDescriptionModel
import com.cysaria.common.network.NetworkResult

internal suspend fun SalikRepository.fetchSalikCountries(): NetworkResult<List<CodeDescriptionModel>> =
    safeApiCall { fetchSalikCountriesCall() }
