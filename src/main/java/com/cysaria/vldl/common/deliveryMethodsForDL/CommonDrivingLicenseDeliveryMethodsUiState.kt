/*
 * Holds the screen's UI state. Bottom-sheet visibility is kept in a Compose `MutableState`, so
 * setting its value recomposes without building a new object, and the data-class `copy` in
 * `copyData` reuses that same state instance while replacing only the common state.
 */
package com.cysaria.vldl.common.deliveryMethodsForDL

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiState

data class CommonDrivingLicenseDeliveryMethodsUiState(
   val isShowCancelCourierBottomSheet: MutableState<Boolean> = mutableStateOf(false),
   override val commonUiState: CommonUiState = CommonUiState(),
): BaseCommonUiState {

   override fun copyData(commonUiState: CommonUiState): CommonDrivingLicenseDeliveryMethodsUiState =
      copy(commonUiState = commonUiState)
}
