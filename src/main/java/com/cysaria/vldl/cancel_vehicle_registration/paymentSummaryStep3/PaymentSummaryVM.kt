/*
 * ViewModel holding the payment summary state in a flow that starts at a default
 * PaymentSummaryState.
 */
package com.cysaria.vldl.cancel_vehicle_registration.paymentSummaryStep3

import androidx.lifecycle.ViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class PaymentSummaryVM @Inject constructor(

) : ViewModel() {
    private val _uiState = MutableStateFlow(PaymentSummaryState())
    /**
     * Exposed as StateFlow, so collectors can read the value but not set it.
     */
    val uiState: StateFlow<PaymentSummaryState> = _uiState
}
