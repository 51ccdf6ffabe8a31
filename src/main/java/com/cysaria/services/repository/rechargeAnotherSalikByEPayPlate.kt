/*
 * Sends an EPay recharge by plate for another account through salikService; callers must check the
 * returned Response for success themselves.
 */
package com.cysaria.services.repository

import com.cysaria.services.dao.salik.RechargeAnotherSalikPlateRequest
import com.cysaria.services.dao.salik.RechargeSalikEPayResponse
import retrofit2.Response

internal suspend fun SalikRepository.rechargeAnotherSalikByEPayPlate(request: RechargeAnotherSalikPlateRequest): Response<RechargeSalikEPayResponse> {
    return salikService.rechargeAnotherAccountByEPayPlate(request)
}
