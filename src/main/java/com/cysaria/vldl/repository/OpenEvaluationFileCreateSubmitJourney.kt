/*
 * Runs the open evaluation file journey as two dependent calls: create, then submit using the
 * create step's reference number, returning the result that ends the chain.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap
import com.cysaria.common.network.NetworkResult
import kotlinx.coroutines.coroutineScope

suspend fun RenewReplaceDriverLicenseRepository.callOpenEvaluationFileCreateSubmitJourney(
    licensingAuth: LicensingAuth
): NetworkResult<*> = coroutineScope {
    val result = safeApiCall {
        service.callOpenEvaluationFileCreateJourney(licensingAuth.toHeadersMap())
    }

    // The submit step needs the reference number returned by the create step
    if (result is NetworkResult.Success) {
        safeApiCall {
            service.callOpenEvaluationFileSubmitJourney(
                licensingAuth.toHeadersMap(),
                result.dataModel.appReferenceNo
            )
        }
    } else {
        // A failed create result is returned as is and submit is skipped; the star return type
        // covers both this and the submit result.
        result
    }
}
