/*
 * Queries salikService for the status of an EPay recharge by transaction id and returns the
 * Response unchanged.
 */
package com.cysaria.services.repository

import com.cysaria.services.dao.salik.RechargeEPayStatusResponse
import retrofit2.Response

internal suspend fun SalikRepository.rechargeEPayStatus(transactionId: String): Response<RechargeEPayStatusResponse> {
    return salikService.rechargeEPayStatus(transactionId)
}
