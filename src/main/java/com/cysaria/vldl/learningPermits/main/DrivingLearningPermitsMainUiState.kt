/*
 * Immutable screen state: loading flag, error bottom-sheet visibility, and the error shown there.
 */
package com.cysaria.vldl.learningPermits.main

import com.cysaria.common.network.ErrorEntity

data class DrivingLearningPermitsMainUiState(
    val isLoading: Boolean = false,
    val isShowErrorBottomSheet: Boolean = false,
    val errorEntity: ErrorEntity? = null
)
