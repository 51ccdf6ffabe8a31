/*
 * Hides the modal sheet and clears which sheet is current; it is a suspend function, so it must
 * run in a coroutine.
 */
package com.cysaria.vldl.international_driver_license.peronalInformationScreen

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState

@OptIn(ExperimentalMaterialApi::class)
suspend fun closeSheet(
    bottomSheetState: ModalBottomSheetState,
    currentBottomSheet: MutableState<InternationalDrivingBottomSheetScreen?>
) {
    // The screen is cleared before hide(), so the sheet content goes away before the hide
    // animation finishes.
    currentBottomSheet.value = null
    bottomSheetState.hide()
}
