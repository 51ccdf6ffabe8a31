/*
 * Wraps fetchSalikPlateCategoryCodesCall in safeApiCall, so callers get a NetworkResult of
 * SalikPlate entries, not a raw Response.
 */
package com.cysaria.services.repository

import com.cysaria.common.network.NetworkResult
import com.cysaria.services.dao.salik.SalikPlate

internal suspend fun SalikRepository.fetchSalikPlateCategoryCodes(): NetworkResult<List<SalikPlate>> =
    safeApiCall { fetchSalikPlateCategoryCodesCall() }
