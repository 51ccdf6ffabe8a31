/*
 * Holds the payment result screen's state: an optional error plus bottom-sheet and loading flags,
 * all defaulting off.
 */
package com.cysaria.vldl.learningPermits.payment.result

import com.cysaria.common.network.ErrorEntity

data class DrivingLearningPermitsPaymentResultUiState(
    val errorEntity: ErrorEntity? = null,
    val isShowErrorBottomSheet: Boolean = false,
    val isLoading: Boolean = false
)
