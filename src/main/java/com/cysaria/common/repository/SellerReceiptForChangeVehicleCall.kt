/*
 * Looks up a seller receipt by the reference number given at construction, so invoking the same
 * object again repeats the request with that number.
 */
package com.cysaria.common.repository

import com.cysaria.common.dao.vldl.changeVehicleOwnership.ReceiptSellVehicleResponse
import retrofit2.Response

class SellerReceiptForChangeVehicleCall(private val repository: VLDLCommonRepository,private val referenceNo: String) {

    suspend operator fun invoke(): Response<ReceiptSellVehicleResponse> {

        return repository.service.getSellerReceiptForChangeVehicle(referenceNo);
    }

}
