/*
 * Holds one request payload and, when invoked inside a coroutine, sends it through the
 * repository's service, returning the Retrofit Response unchanged for the caller to check.
 */
package com.cysaria.common.repository

import com.cysaria.common.dao.vldl.changeVehicleOwnership.BuyerSellVehicleResponse
import com.cysaria.common.dao.vldl.changeVehicleOwnership.ReflectSpaDocumentRequest
import retrofit2.Response

class ReflectSpaDocumentsForChangeVehicleCall(private val repository: VLDLCommonRepository,private val payload: ReflectSpaDocumentRequest) {

    suspend operator fun invoke(): Response<BuyerSellVehicleResponse> {

        return repository.service.getReflectSpaDocumentsForChangeVehicle(payload);
    }

}
