/*
 * Passes a create-application request, together with its licensing auth type and payload strings,
 * straight to the service.
 */
package com.cysaria.common.repository

import com.cysaria.common.dao.vldl.CreateApplicationRequest
import com.cysaria.common.dao.vldl.CreateApplicationResponse
import retrofit2.Response

suspend fun VLDLCommonRepository.createApplication(
    licencingAuthType: String,
    licencingAuthPayload: String,
    createApplicationRequest: CreateApplicationRequest
): Response<CreateApplicationResponse> {
    // Both auth values are plain Strings, so the named arguments keep them from being swapped; the
    // response is returned unchecked.
    return service.createApplication(
        licencingAuthType = licencingAuthType,
        licencingAuthPayload = licencingAuthPayload,
        createApplicationRequest = createApplicationRequest,
    )
}
