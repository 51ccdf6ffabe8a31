/*
 * Holds the payment summary screen's observable state in Compose MutableState fields, so setting a
 * field's value triggers recomposition without copying the data class.
 */
package com.cysaria.vldl.plates.vehiclePlateReplacement.paymentSummary

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import com.cysaria.common.network.ErrorEntity
import com.cysaria.vldl.dao.plates.plateReplacement.ReplacementInitiatePaymentResponse

/**
 * Defaults are not loading, no error, error sheet hidden, and no invoice response yet.
 */
data class ReplacementPaymentSummaryUiState(
    val isLoading: MutableState<Boolean> = mutableStateOf(false),
    val errorEntity: MutableState<ErrorEntity?> = mutableStateOf(null),
    val isShowErrorBottomSheet: MutableState<Boolean> = mutableStateOf(false),
    val invoiceData: MutableState<ReplacementInitiatePaymentResponse?> = mutableStateOf(null)
)
