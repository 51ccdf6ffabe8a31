/*
 * Sends fine payment requests to a repository, choosing the black point or the payable fine call
 * for each request from isBlackPointFine. Each method returns the repository's Flow without
 * collecting it, so collection is left to the caller. Dagger's Lazy resolves the repository on its
 * first get() call.
 */
package com.cysaria.services.common

import androidx.lifecycle.ViewModel

import com.cysaria.common.dao.payment.CreatePaymentResponse
import com.cysaria.common.network.NetworkResult
import com.cysaria.services.network.model.FinesPaymentRequestBody
import com.cysaria.services.repository.FinesRepository

import dagger.Lazy

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class FinesPaymentViewModel @Inject constructor(
    private val repository: Lazy<FinesRepository>,
) : ViewModel() {

    /**
     * When the flag is true, the black point call is used; when it is false, the payable fine call
     * is used.
     */
    fun createSendForPaymentRequest(
        isBlackPointFine: Boolean,
        requestBody: FinesPaymentRequestBody.SendForPaymentRequest,
    ): Flow<NetworkResult<CreatePaymentResponse>> = if (isBlackPointFine) {
        repository.get().createBlackPointSendForPaymentRequest(requestBody)
    } else {
        repository.get().createPayableFineSendForPaymentRequest(requestBody)
    }


    /**
     * Uses the same flag split as createSendForPaymentRequest, but the result carries no payload.
     */
    fun createConfirmPaymentJourneyRequest(
        isBlackPointFine: Boolean,
        requestBody: FinesPaymentRequestBody.ConfirmPaymentJourneyRequest,
    ): Flow<NetworkResult<Unit>> = if (isBlackPointFine) {
        repository.get().createBlackPointConfirmPaymentJourneyRequest(requestBody)
    } else {
        repository.get().createPayableFineConfirmPaymentJourneyRequest(requestBody)
    }
}
