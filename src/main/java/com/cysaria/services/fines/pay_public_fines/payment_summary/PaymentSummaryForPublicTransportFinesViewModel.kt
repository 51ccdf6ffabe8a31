/*
 * Holds the terms-and-conditions checkbox state for the payment summary screen, exposing it as a
 * read-only StateFlow that changes only through setIsCheckedTAndC.
 */
package com.cysaria.services.fines.pay_public_fines.payment_summary

import androidx.lifecycle.ViewModel

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

@HiltViewModel
class PaymentSummaryForPublicTransportFinesViewModel @Inject constructor() : ViewModel() {

    private val _uiState = MutableStateFlow(PaymentSummaryForPublicTransportFinesViewState())
    val uiState: StateFlow<PaymentSummaryForPublicTransportFinesViewState> = _uiState

    fun setIsCheckedTAndC(value: Boolean) {
        // update applies copy atomically and retries if the state changed meanwhile, so fields
        // other than the checkbox keep their current values.
        _uiState.update {
            it.copy(
                isCheckBoxChecked = value
            )
        }
    }
}
