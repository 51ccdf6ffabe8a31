/*
 * A Hilt-injected view model that passes a plate auction payment request to the repository and
 * returns the result stream. It also exposes a read-only UI state flow that starts from a default
 * PaymentStates.
 */
package com.cysaria.vldl.plates.subscribeToAuction.payment.options

import androidx.lifecycle.ViewModel
import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.dao.plates.payment.PlateManagementServicePaymentRequestBody
import com.cysaria.vldl.plates.models.purchasePlate.response.SendForPaymentResponse
import com.cysaria.vldl.plates.purchasePlateNumber.payment.options.PaymentStates
import com.cysaria.vldl.repository.PlatesRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@HiltViewModel
class PaymentAuctionViewModel @Inject constructor(
    private val plateRepository: PlatesRepository
) : ViewModel() {
    private val _uiState = MutableStateFlow(PaymentStates())
    val uiState: StateFlow<PaymentStates> = _uiState
    /**
     * Returns the repository's flow directly without collecting it, so collecting it and managing
     * its lifecycle are left to the caller.
     */
    fun createPaymentRequest(plateRefNo: PlateManagementServicePaymentRequestBody.SendForPaymentPlatePurchaseReq): Flow<NetworkResult<SendForPaymentResponse>> =
        plateRepository.sendForPaymentAuction(plateRefNo)
}
