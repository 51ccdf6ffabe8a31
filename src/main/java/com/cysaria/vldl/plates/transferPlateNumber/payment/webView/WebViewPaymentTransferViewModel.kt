/*
 * Lets the payment web view reach the plates repository. Each function passes its argument
 * straight to the matching PlatesRepository call and returns that Flow unchanged, without
 * collecting it, so the caller decides when the request runs and how its NetworkResult is handled.
 * uiState starts from a default PaymentStates, and none of these functions change it.
 */
package com.cysaria.vldl.plates.transferPlateNumber.payment.webView

import androidx.lifecycle.ViewModel

import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.dao.plates.payment.PlateManagementServicePaymentRequestBody
import com.cysaria.vldl.plates.models.purchasePlate.request.CancelInvoiceRequestDTO
import com.cysaria.vldl.plates.purchasePlateNumber.payment.options.PaymentStates
import com.cysaria.vldl.repository.PlatesRepository

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@HiltViewModel
class WebViewPaymentTransferViewModel @Inject constructor(
    private val plateRepository: PlatesRepository,
) : ViewModel() {

    private val _uiState = MutableStateFlow(PaymentStates())
    val uiState: StateFlow<PaymentStates> = _uiState


    /**
     * Called by the web view screen for transfers that are not reserved, including when no summary
     * is present.
     */
    fun createPaymentRequest(
        request: PlateManagementServicePaymentRequestBody.ConfirmPaymentPlateReq,
    ): Flow<NetworkResult<Unit>> {
        return plateRepository.completePaymentTransfer(request)
    }

    /**
     * Called by the web view screen only when the shared summary is flagged as a reserved payment.
     */
    fun confirmPaymentReserved(
        request: PlateManagementServicePaymentRequestBody.ConfirmPaymentPlateReq,
    ): Flow<NetworkResult<Unit>> {
        return plateRepository.confirmPaymentReserved(request)
    }


    fun cancelInvoice(requestDTO: CancelInvoiceRequestDTO): Flow<NetworkResult<Unit>> {
        return plateRepository.cancelInvoice(request = requestDTO)
    }

    /**
     * Needs only the basket reference number, while cancelInvoice takes a full request DTO.
     */
    fun cancelReservedInvoice(basketRefNo: String): Flow<NetworkResult<Unit>> {
        return plateRepository.cancelReservedInvoice(basketRefNo)
    }

}
