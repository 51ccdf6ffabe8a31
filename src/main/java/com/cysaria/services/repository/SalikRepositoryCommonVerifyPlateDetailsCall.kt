/*
 * Passes a caller-supplied path and a plate-validation request to
 * salikService.commonVerifyPlateDetails, returning the raw Retrofit Response; path is forwarded
 * unchanged.
 */
package com.cysaria.services.repository

import com.cysaria.services.dao.salik.activateTag.ValidateTFNAndPlateDetailsRequest
import com.cysaria.services.dao.salik.activateTag.ValidateTFNAndPlateDetailsResponse
import retrofit2.Response

internal suspend fun SalikRepository.commonVerifyPlateDetailsCall(
    path: String,
    request: ValidateTFNAndPlateDetailsRequest
): Response<ValidateTFNAndPlateDetailsResponse> = salikService.commonVerifyPlateDetails(path, request)
