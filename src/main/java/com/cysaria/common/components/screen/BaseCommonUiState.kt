/*
 * Contract letting shared loading and error handling rebuild any screen's state.
 */
package com.cysaria.common.components.screen

interface BaseCommonUiState {
    val commonUiState: CommonUiState
    fun copyData(commonUiState: CommonUiState): BaseCommonUiState
}
