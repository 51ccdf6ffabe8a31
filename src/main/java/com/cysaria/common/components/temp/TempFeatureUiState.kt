/*
 * Pairs the screen's loaded data with the shared common state; copyData swaps only the common
 * part, keeping tempData unchanged.
 */
package com.cysaria.common.components.temp

import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiState

data class TempFeatureUiState (
    val tempData: Any? = null,
    override val commonUiState: CommonUiState = CommonUiState(),
) : BaseCommonUiState {
    override fun copyData(commonUiState: CommonUiState): TempFeatureUiState = copy(commonUiState = commonUiState)
}
