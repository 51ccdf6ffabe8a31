/*
 * Works like the renew list call, but sends the stored auth type and payload to the service's
 * replace-vehicle list request, which returns licence records inside the Response.
 */
package com.cysaria.common.repository

import com.cysaria.common.dao.vldl.VehicleLicenseResponse
import retrofit2.Response

class ReplaceVehicleListCall(private val repository: VLDLCommonRepository,private val licencingAuthType: String,
                             private val licencingAuthPayload:String)   {
    suspend operator fun invoke(): Response<List<VehicleLicenseResponse>> {
        return repository.service.getReplaceVehicleList(licencingAuthType,licencingAuthPayload);
    }

}
