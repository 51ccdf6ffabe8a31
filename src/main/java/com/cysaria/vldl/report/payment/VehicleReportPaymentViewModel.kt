/*
 * Exposes the two vehicle-report payment calls to the Compose screens. Each method passes its
 * request body straight to PaymentRepository and returns that repository's Flow of NetworkResult
 * unchanged, and the ViewModel keeps no state of its own.
 */
package com.cysaria.vldl.report.payment

import androidx.lifecycle.ViewModel
import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.dao.driver.createpayment.CreatePaymentResponse
import com.cysaria.vldl.dao.vehicle.VehicleReportRequestBody
import com.cysaria.vldl.repository.PaymentRepository
import dagger.Lazy
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class VehicleReportPaymentViewModel @Inject constructor(
    private val repository: Lazy<PaymentRepository>
) : ViewModel() {

    fun createVehicleReportSendForPaymentRequest(
        requestBody: VehicleReportRequestBody.SendForPaymentRequest
    ): Flow<NetworkResult<CreatePaymentResponse>> {
        // Dagger's Lazy.get() creates the repository on the first call to either method and
        // returns that same instance on later calls.
        return repository.get().createVehicleReportSendForPaymentRequest(requestBody)
    }

    fun createVehicleReportConfirmPaymentJourneyRequest(
        requestBody: VehicleReportRequestBody.ConfirmPaymentJourneyRequest
    ): Flow<NetworkResult<Unit>> {
        return repository.get().createVehicleReportConfirmPaymentJourneyRequest(requestBody)
    }
}
