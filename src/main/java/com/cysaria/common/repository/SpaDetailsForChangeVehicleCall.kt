/*
 * Requests the ownership transfer details for the stored reference number and returns the
 * Response, whose body is null on a non-success status, so callers must check it.
 */
package com.cysaria.common.repository

import com.cysaria.common.dao.vldl.changeVehicleOwnership.VehicleOwnershipTransferGetSpaResponse
import retrofit2.Response

class SpaDetailsForChangeVehicleCall(private val repository: VLDLCommonRepository,private val referenceNo: String) {
    suspend operator fun invoke(): Response<VehicleOwnershipTransferGetSpaResponse> {

        return repository.service.getSpaDetailsForChangeVehicle(referenceNo);
    }

}
