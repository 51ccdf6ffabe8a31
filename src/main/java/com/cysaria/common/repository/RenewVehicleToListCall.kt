/*
 * Requests a list of vehicle licence records with the stored licencing auth type and payload,
 * leaving the Response's status and body for the caller to check.
 */
package com.cysaria.common.repository

import com.cysaria.common.dao.vldl.VehicleLicenseResponse
import retrofit2.Response

class RenewVehicleToListCall(private val repository: VLDLCommonRepository,private val licencingAuthType: String,
                          private val licencingAuthPayload:String)   {
    suspend operator fun invoke(): Response<List<VehicleLicenseResponse>> {
        return repository.service.getVehicleToRenewList(licencingAuthType,licencingAuthPayload);
    }

}
