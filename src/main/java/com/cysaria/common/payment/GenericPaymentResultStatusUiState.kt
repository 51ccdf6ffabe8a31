/*
 * Holds what a payment result screen shows: the outcome, its message, optional details and an
 * observable loading flag.
 */
package com.cysaria.common.payment

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import com.cysaria.common.payment.common.PaymentResultStatus

/**
 * clipStatusCardCorners defaults to true for every status except SUCCESS. isLoading is a Compose
 * MutableState, so changing it recomposes readers in place, and copy() shares that same state
 * object.
 */
data class GenericPaymentResultStatusUiState(
    val paymentResultStatus: PaymentResultStatus,
    val statusMessage: String,
    val statusDescription: String? = null,
    val rtaPaymentReference: String? = null,
    val showCurrentDateTime: Boolean = false,
    val clipStatusCardCorners: Boolean = paymentResultStatus != PaymentResultStatus.SUCCESS,
    val isLoading: MutableState<Boolean> = mutableStateOf(false)
)
