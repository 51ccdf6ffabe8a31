/*
 * Sends the stored payload string to the service's seller invoice request when invoked from a
 * coroutine, and hands back the Response without checking its status.
 */
package com.cysaria.common.repository

import com.cysaria.common.dao.vldl.changeVehicleOwnership.TransactionResponseForChangeVehicleOwnership
import retrofit2.Response

class SellerInvoiceForChangeVehicleCall(private val repository: VLDLCommonRepository,private val payload: String) {

    suspend operator fun invoke(): Response<TransactionResponseForChangeVehicleOwnership> {

        return repository.service.getSellerInvoiceForChangeVehicle(payload);
    }

}
