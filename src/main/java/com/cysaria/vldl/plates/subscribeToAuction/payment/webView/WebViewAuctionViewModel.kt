/*
 * A Hilt-injected view model that passes auction payment confirmation and invoice cancellation
 * straight to PlatesRepository and returns its NetworkResult flows unchanged. It holds no state,
 * so collecting the flows and handling errors fall to the caller.
 */
package com.cysaria.vldl.plates.subscribeToAuction.payment.webView

import androidx.lifecycle.ViewModel

import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.dao.plates.payment.PlateManagementServicePaymentRequestBody
import com.cysaria.vldl.repository.PlatesRepository

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

@HiltViewModel
class WebViewAuctionViewModel @Inject constructor(
    private val plateRepository: PlatesRepository
) : ViewModel() {
    /**
     * The request is forwarded as is; WebViewAuction builds it from the payment token and the
     * stored summary.
     */
    fun createPaymentRequest(
        request: PlateManagementServicePaymentRequestBody.ConfirmPaymentPlateReq
    ): Flow<NetworkResult<Unit>> {
        return plateRepository.completePaymentAuction(request)
    }

    fun cancelPaymentRequest(
        applicationRefNo: String
    ): Flow<NetworkResult<Unit>> {
        return plateRepository.cancelInvoiceAuction(applicationRefNo)
    }
}
