/*
 * Sends a create-app request through the repository's service, passing the auth type and payload
 * as two raw strings instead of a LicensingAuth header map.
 */
package com.cysaria.vldl.repository

import com.cysaria.vldl.dao.driver.createapp.CreateAppRequest
import com.cysaria.vldl.dao.driver.createapp.CreateAppResponse
import retrofit2.Response

class CreateAppCall(
    private val repository: DriverLicenseRepository,
    private val createAppRequest: CreateAppRequest,
    private val licencingAuthType: String,
    private val licencingAuthPayload: String
    ) {
    suspend operator fun invoke(): Response<CreateAppResponse> {
        // These arguments are positional, so their order must match the service method's parameter
        // order.
        return repository.service.createApp(createAppRequest,licencingAuthType, licencingAuthPayload)
    }
}
