/*
 * Sends an auto-renewal request body to the common parking service and returns the service's raw
 * Retrofit response.
 */
package com.cysaria.common.repository

import com.cysaria.common.dao.AutoRenewalRequest
import com.cysaria.common.dao.AutoRenewalResponse
import retrofit2.Response

internal suspend fun ParkingRepositoryCommon.requestAutoRenewal(
    requestBody: AutoRenewalRequest
): Response<AutoRenewalResponse> {
    return parkingServiceCommon.autoRenewal(requestBody)
}
