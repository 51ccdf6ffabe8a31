/*
 * Forwards plate payment calls to PlatesRepository. There are two confirm calls that take the same
 * request body and two cancel calls that take an application reference number. Each call returns
 * the repository's Flow unchanged, so callers collect it to get the NetworkResult.
 */
package com.cysaria.vldl.plates.purchasePlateNumber.payment.webView

import androidx.lifecycle.ViewModel

import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.dao.plates.payment.PlateManagementServicePaymentRequestBody
import com.cysaria.vldl.plates.purchasePlateNumber.payment.options.PaymentStates
import com.cysaria.vldl.repository.PlatesRepository

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@HiltViewModel
class WebViewPaymentViewmodel @Inject constructor(
    private val plateRepository: PlatesRepository,
) : ViewModel() {

    /**
     * Starts as a default PaymentStates, and no method in this class changes it.
     */
    private val _uiState: MutableStateFlow<PaymentStates> = MutableStateFlow(PaymentStates())
    /**
     * Read-only view of the same flow for the UI.
     */
    val uiState: StateFlow<PaymentStates> = _uiState

    fun createPaymentRequest(request: PlateManagementServicePaymentRequestBody.ConfirmPaymentPlateReq): Flow<NetworkResult<Unit>> =
        plateRepository.completePayment(
            confirmReq = request
        )

    /**
     * Takes the same body as createPaymentRequest; WebViewPayment chooses this one when the
     * payment summary marks a payment request.
     */
    fun createPaymentRequestPlate(request: PlateManagementServicePaymentRequestBody.ConfirmPaymentPlateReq): Flow<NetworkResult<Unit>> =
        plateRepository.completePaymentRequestPlate(
            confirmReq = request
        )

    fun cancelInvoice(applicationReferenceNo: String): Flow<NetworkResult<Unit>> =
        plateRepository.cancelPurchaseInvoice(
            applicationReferenceNo = applicationReferenceNo
        )

    /**
     * Like cancelInvoice, this passes only the reference number, but routes it to
     * cancelPaymentRequestPlate instead.
     */
    fun createCancelPaymentRequestPlate(applicationReferenceNo: String): Flow<NetworkResult<Unit>> =
        plateRepository.cancelPaymentRequestPlate(
            applicationReferenceNo = applicationReferenceNo
        )

}
