/*
 * Sends a card recharge request to salikService and hands back the Retrofit Response, leaving
 * status and body checks to callers.
 */
package com.cysaria.services.repository

import com.cysaria.services.dao.salik.RechargeSalikByCardRequest
import com.cysaria.services.dao.salik.RechargeSalikByCardResponse
import retrofit2.Response

internal suspend fun SalikRepository.rechargeSalikByCard(request: RechargeSalikByCardRequest): Response<RechargeSalikByCardResponse> {
    return salikService.rechargeSalikByCard(request)
}
