/*
 * Keeps a licencing auth type and payload, and each time the object is invoked from a coroutine,
 * forwards both in that order to the service's driver-info renewal request.
 */
package com.cysaria.common.repository

import com.cysaria.common.dao.vldl.driverinfo.RenewDriverInfoResponse
import retrofit2.Response

class RenewDriverInfoCall(private val repository: VLDLCommonRepository,private val licencingAuthType: String,
                          private val licencingAuthPayload:String) {
    suspend operator fun invoke():Response<RenewDriverInfoResponse> {
        return repository.service.getRenewDriverInfo(licencingAuthType,licencingAuthPayload);

    }

}
