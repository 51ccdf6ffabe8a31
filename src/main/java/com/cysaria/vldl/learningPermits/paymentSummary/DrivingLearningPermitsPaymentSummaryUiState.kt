/*
 * Immutable payment summary screen state; the error sheet takes its error and retry action from
 * the same snapshot.
 */
package com.cysaria.vldl.learningPermits.paymentSummary

import com.cysaria.common.network.ErrorEntity

data class DrivingLearningPermitsPaymentSummaryUiState(
    val isLoading: Boolean = false,
    val isShowErrorBottomSheet: Boolean = false,
    val errorEntity: ErrorEntity? = null,
    val onRetry: (() -> Unit)? = null,
)
