/*
 * Gives the driving test appointment payment flow two payment calls that pass straight through to
 * the payment repository: one starts a payment and one confirms the payment journey. Neither
 * method keeps any state, and each returns the repository's flow unchanged.
 */
package com.cysaria.vldl.drivingTestScheduling.payment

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
 * Wrapped in dagger Lazy, so the repository is created on the first get() call and then reused.
 */
class DrivingTestAppointmentPaymentMethodsViewModel @Inject constructor(
    private val repository: Lazy<DriverLicensePaymentRepository>
) : ViewModel() {

    fun createSendForPaymentRequest(
        licensingAuth: LicensingAuth?,
        requestBody: DriverLicensePaymentRequestBody.SendForPaymentRequest,
    ): Flow<NetworkResult<CreatePaymentResponse>> {
        return repository.get().createSendForPaymentRequest(
            licensingAuth = licensingAuth,
            requestBody = requestBody
        )
    }

    fun createConfirmPaymentJourneyRequest(
        licensingAuth: LicensingAuth?,
        requestBody: DriverLicensePaymentRequestBody.ConfirmPaymentJourneyRequest,
    ): Flow<NetworkResult<Any>> {
        return repository.get().createConfirmPaymentJourneyRequest(
            licensingAuth = licensingAuth,
            requestBody = requestBody
        )
    }

}
