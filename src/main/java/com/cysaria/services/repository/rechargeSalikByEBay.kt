/*
 * Maps rechargeSalikByEBay onto salikService.rechargeSalikByEPay and returns the EPay recharge
 * Response without reading its body.
 */
package com.cysaria.services.repository

import com.cysaria.services.dao.salik.RechargeSalikByEPayRequest
import com.cysaria.services.dao.salik.RechargeSalikEPayResponse
import retrofit2.Response

internal suspend fun SalikRepository.rechargeSalikByEBay(request: RechargeSalikByEPayRequest): Response<RechargeSalikEPayResponse> {
    return salikService.rechargeSalikByEPay(request)
}
