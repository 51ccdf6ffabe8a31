/*
 * Submits a renewal next-step request with auth headers and returns the updated basket as a raw
 * Retrofit response.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.renewVehicle.RenewVLBasketResponse
import com.cysaria.common.dao.vldl.renewVehicle.RenewVLHandleNextStepRequest
import com.cysaria.common.dao.vldl.toHeadersMap
import retrofit2.Response

/**
 * Headers are built afresh from licencingAuth on every call.
 */
suspend fun VehicleLicenseRepository.handleNextStep(licencingAuth: LicensingAuth?, request: RenewVLHandleNextStepRequest): Response<RenewVLBasketResponse> {
    return service.handleNextStep(licencingAuth.toHeadersMap(), request)
}
