/*
 * Passes the two driving licence payment calls straight to the repository and returns its flows
 * unchanged, with no state of its own. Callers collect the returned flow to get each network
 * result.
 */
package com.cysaria.vldl.common

import androidx.lifecycle.ViewModel

import com.cysaria.common.dao.payment.CreatePaymentResponse
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.network.model.DriverLicensePaymentRequestBody
import com.cysaria.vldl.repository.DriverLicensePaymentRepository

import dagger.Lazy

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

/**
 * Wrapping the repository in Lazy defers creating it until the first call to get().
 */
class DrivingLicensePaymentViewModel @Inject constructor(private val repository: Lazy<DriverLicensePaymentRepository>) :
    ViewModel() {


    fun createSendForPaymentRequest(
        licensingAuth: LicensingAuth?,
        requestBody: DriverLicensePaymentRequestBody.SendForPaymentRequest
    ): Flow<NetworkResult<CreatePaymentResponse>> {
        return repository.get().createSendForPaymentRequest(licensingAuth, requestBody)
    }

    fun createConfirmPaymentJourneyRequest(
        licensingAuth: LicensingAuth?,
        requestBody: DriverLicensePaymentRequestBody.ConfirmPaymentJourneyRequest
    ): Flow<NetworkResult<Any>> {
        // The confirm step's result is typed as Any, so callers get no typed response body.
        return repository.get().createConfirmPaymentJourneyRequest(licensingAuth, requestBody)
    }


}
