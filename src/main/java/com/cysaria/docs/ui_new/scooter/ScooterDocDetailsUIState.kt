/*
 * Immutable screen state holding the loading flag, error-sheet visibility and the error to show.
 */
package com.cysaria.docs.ui_new.scooter

import com.cysaria.common.network.ErrorEntity

data class ScooterDocDetailsUIState(
    val isLoading: Boolean = false,
    val isShowErrorBottomSheet: Boolean = false,
    val errorEntity: ErrorEntity? = null
)
