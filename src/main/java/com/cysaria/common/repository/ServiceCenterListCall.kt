/*
 * Fetches the service center list with no arguments, and each invoke() makes a fresh request
 * because nothing is cached here.
 */
package com.cysaria.common.repository

import com.cysaria.common.dao.vldl.cancelVehicleRegistration.GetServiceCenterListResponse
import retrofit2.Response

class ServiceCenterListCall(private val repository: VLDLCommonRepository) {

    suspend operator fun invoke(): Response<List<GetServiceCenterListResponse>> {

        return repository.service.getServiceCenterList();
    }

}
