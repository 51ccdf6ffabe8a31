/*
 * Builds the send and confirm requests for paying a public transport fine from navigation extras
 * and returns the repository's network flows without changing them. Sending uses the transaction
 * id and total from the payment view extra. Confirming uses the transaction id from the web view
 * extra together with the token passed in by the caller.
 */
package com.cysaria.services.fines.pay_public_fines.payment_view

import androidx.lifecycle.ViewModel

import com.cysaria.common.network.NetworkResult
import com.cysaria.services.dao.public_transport_fine.ConfirmPaymentForPublicTransportFineRequest
import com.cysaria.services.dao.public_transport_fine.SendPaymentForPublicTransportFineRequest
import com.cysaria.services.dao.public_transport_fine.SendPaymentForPublicTransportFineResponse
import com.cysaria.services.fines.pay_public_fines.payment_summary.PaymentSummaryForPublicTransportFinesViewState
import com.cysaria.services.navigation.public_transport_fines.PaymentForPublicTransportFinesViewExtra
import com.cysaria.services.navigation.public_transport_fines.PaymentWebViewForPublicTransportFinesViewExtra
import com.cysaria.services.repository.FinesRepository

import dagger.Lazy
import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@HiltViewModel
class PaymentForPublicTransportFineViewModel @Inject constructor(
    private val finesRepository: Lazy<FinesRepository>
) : ViewModel() {

    /**
     * Starts from the payment summary's default state, so the checkbox is unchecked.
     */
    private val _uiState = MutableStateFlow(PaymentSummaryForPublicTransportFinesViewState())
    val uiState: StateFlow<PaymentSummaryForPublicTransportFinesViewState> = _uiState

    fun sendPaymentForPublicTransportFine(
        extra: PaymentForPublicTransportFinesViewExtra
    ): Flow<NetworkResult<SendPaymentForPublicTransportFineResponse>> {
        val request = SendPaymentForPublicTransportFineRequest(
            transactionNumber = extra.paymentTransactionId.toString(),
            amount = extra.totalAmount?.toDouble() ?: 0.0
        )
        // The dagger Lazy creates the repository on the first get and returns that same instance
        // on later calls, so it is not built when the view model is.
        return finesRepository.get().sendPaymentForPublicTransportFine(request)
    }

    fun confirmPaymentForPublicTransportFine(
        extra: PaymentWebViewForPublicTransportFinesViewExtra,
        paymentToken: String?
    ): Flow<NetworkResult<Unit>> {
        // A null token is sent as an empty string, so the request always carries a responseToken
        // value.
        val request = ConfirmPaymentForPublicTransportFineRequest(
            transactionNumber = extra.paymentTransactionId.toString(),
            responseToken = paymentToken.orEmpty()
        )
        return finesRepository.get().confirmPaymentForPublicTransportFine(request)
    }
}
