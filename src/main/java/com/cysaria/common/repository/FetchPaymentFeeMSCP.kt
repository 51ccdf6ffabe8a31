/*
 * Forwards mscpVpid to parkingServiceCommon and returns its fee list wrapped in the raw Retrofit
 * Response.
 */
package com.cysaria.common.repository

import com.cysaria.common.dao.GetPaymentFeeResponseMSCP
import retrofit2.Response

internal suspend fun ParkingRepositoryCommon.fetchPaymentFeeMSCP(mscpVpid: String): Response<List<GetPaymentFeeResponseMSCP>> =
    parkingServiceCommon.getPaymentFeeMSCP(mscpVpid)
