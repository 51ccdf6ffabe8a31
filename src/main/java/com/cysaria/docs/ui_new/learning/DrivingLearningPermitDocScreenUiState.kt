/*
 * Holds immutable screen state; all fields default, so a no-argument constructor gives a state
 * with no loading and no error.
 */
package com.cysaria.docs.ui_new.learning

import com.cysaria.common.network.ErrorEntity

data class DrivingLearningPermitDocScreenUiState(
    val isLoading: Boolean = false,
    val isShowErrorBottomSheet: Boolean = false,
    val errorEntity: ErrorEntity? = null
)
