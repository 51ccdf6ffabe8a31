/*
 * Immutable snapshot of the payment web view screen; the two bottom-sheet flags are MutableState
 * objects, so copy() shares them and toggling one changes every snapshot without emitting a new
 * value.
 */
package com.cysaria.common.payment.webview

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.payment.common.PaymentResultStatus

data class GenericPaymentWebViewUiState(
    val paymentResultStatus: PaymentResultStatus? = null,
    val paymentToken: String? = null,
    val isLoading: Boolean = false,
    val isShowErrorBottomSheet: MutableState<Boolean> = mutableStateOf(false),
    val isShowCancelPaymentBottomSheet: MutableState<Boolean> = mutableStateOf(false),
    val errorEntity: ErrorEntity? = null
)
