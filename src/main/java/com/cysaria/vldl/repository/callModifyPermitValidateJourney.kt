/*
 * Picks the modify-permit journey validation endpoint from the chosen option type and returns that
 * call's raw response.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.GeneralJourneyRequest
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap
import com.cysaria.vldl.dao.driverLicenseNew.learningPermit.modify.ModifyPermitOptionTypeEnum
import retrofit2.Response

/**
 * Only the type decides which endpoint is hit, and the same auth headers go to either one.
 */
suspend fun IssueNewDriverLicenseRepository.callModifyPermitValidateJourney(
    type: ModifyPermitOptionTypeEnum,
    licensingAuth: LicensingAuth,
    appReferenceNo: String,
): Response<Unit> =
    when(type){
        // Golden chance has its own validation endpoint that takes the reference number as a body.
        // Any other option type falls to the generic endpoint, which gets headers only, so
        // appReferenceNo is ignored there.
        ModifyPermitOptionTypeEnum.CHANGE_TO_GOLDEN_CHANCE ->
            apiService.callModifyPermitGoldenChanceValidateJourney(
                licenseAuthHeaders = licensingAuth.toHeadersMap(),
                requestBody = GeneralJourneyRequest(appReferenceNo)
            )
        else ->
            apiService.callModifyPermitValidateJourney(licenseAuthHeaders = licensingAuth.toHeadersMap())
    }
