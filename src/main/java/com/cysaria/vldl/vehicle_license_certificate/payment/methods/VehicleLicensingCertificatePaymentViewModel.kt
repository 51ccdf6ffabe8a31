/*
 * Forwards vehicle licence certificate payment calls to VehicleLicenseRepository and returns its
 * Flows of NetworkResult unchanged. Both the send-for-payment and confirm-journey requests pass
 * the optional LicensingAuth straight through, which the screen fills from guestLicensingAuth.
 */
package com.cysaria.vldl.vehicle_license_certificate.payment.methods

import androidx.lifecycle.ViewModel

import com.cysaria.common.dao.payment.CreatePaymentResponse
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.network.model.VehicleLicenseCertificateRequestBody
import com.cysaria.vldl.repository.VehicleLicenseRepository

import dagger.Lazy

import javax.inject.Inject

import kotlin.Unit

import kotlinx.coroutines.flow.Flow

/**
 * The repository is wrapped in dagger Lazy, so it is created only on the first request call, and
 * every later get() returns that same instance.
 */
class VehicleLicensingCertificatePaymentViewModel @Inject constructor(private val repository: Lazy<VehicleLicenseRepository>): ViewModel(){

    fun createSendForPaymentRequest(
        licensingAuth: LicensingAuth?,
        requestBody: VehicleLicenseCertificateRequestBody.SendForPaymentRequest,
    ): Flow<NetworkResult<CreatePaymentResponse>> {
        return repository.get().createSendForPaymentRequest(
            licensingAuth,
            requestBody,
        )
    }

    fun createConfirmPaymentJourneyRequest(
        licensingAuth: LicensingAuth?,
        requestBody: VehicleLicenseCertificateRequestBody.ConfirmPaymentJourneyRequest,
    ): Flow<NetworkResult<Unit>> {
        return repository.get().createConfirmPaymentJourneyRequest(
            licensingAuth,
            requestBody,
        )
    }
}
