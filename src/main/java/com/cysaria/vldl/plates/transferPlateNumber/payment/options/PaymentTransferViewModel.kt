/*
 * Holds the repository calls for paying a plate transfer. The screen calls one method or the other
 * depending on whether the payment is reserved.
 */
package com.cysaria.vldl.plates.transferPlateNumber.payment.options

import androidx.lifecycle.ViewModel

import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.dao.plates.payment.PlateManagementServicePaymentRequestBody
import com.cysaria.vldl.plates.models.purchasePlate.response.SendForPaymentResponse
import com.cysaria.vldl.plates.purchasePlateNumber.payment.options.PaymentStates
import com.cysaria.vldl.repository.PlatesRepository

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class PaymentTransferViewModel @Inject constructor(
    private val plateRepository: PlatesRepository
) : ViewModel() {

    /**
     * Starts from a default PaymentStates and is exposed read-only through uiState; no method here
     * updates it.
     */
    private val _uiState = MutableStateFlow(PaymentStates())
    val uiState: StateFlow<PaymentStates> = _uiState

    /**
     * Forwards the request to the repository's transfer-service payment call and returns its Flow
     * without collecting it.
     */
    fun createPaymentRequest(request: PlateManagementServicePaymentRequestBody.SendForPaymentPlatePurchaseReq): Flow<NetworkResult<SendForPaymentResponse>> {
        return plateRepository.sendForPaymentTransferService(sendReq = request)
    }

    /**
     * Same as createPaymentRequest but uses the repository's reserved-payment endpoint.
     */
    fun createReservedPaymentRequest(request: PlateManagementServicePaymentRequestBody.SendForPaymentPlatePurchaseReq): Flow<NetworkResult<SendForPaymentResponse>> {
        return plateRepository.sendForPaymentReserved(sendReq = request)
    }
}
