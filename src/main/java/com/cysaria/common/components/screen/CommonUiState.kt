/*
 * Immutable loading and error flags shared by screens, kept together with the error entity and a
 * retry callback.
 */
package com.cysaria.common.components.screen

import com.cysaria.common.network.ErrorEntity

data class CommonUiState constructor(
    val isLoading: Boolean = false,
    val isShowErrorLayout: Boolean = false,
    val isShowErrorBottomSheet: Boolean = false,
    val errorEntity: ErrorEntity? = null,
    val onRetry: () -> Unit = {},
)
