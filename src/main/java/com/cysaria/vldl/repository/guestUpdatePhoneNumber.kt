/*
 * Forwards a guest phone-number change request to the service with no auth headers and returns the
 * raw Retrofit response.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.eScooter.EScooterUpdatePhoneResponse
import com.cysaria.common.dao.vldl.eScooter.GuestChangePhoneRequest
import retrofit2.Response

suspend fun VehicleLicenseRepository.guestUpdatePhoneNumber(request: GuestChangePhoneRequest): Response<EScooterUpdatePhoneResponse> {
    return service.guestUpdatePhoneNumber(
        request
    )
}
