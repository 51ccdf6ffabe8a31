/*
 * Opens the modal sheet on a given screen; it is a suspend function, so it runs in a coroutine,
 * and it is the counterpart of closeSheet.
 */
package com.cysaria.vldl.international_driver_license.peronalInformationScreen

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState

@OptIn(ExperimentalMaterialApi::class)
suspend fun openSheet(
    screen: InternationalDrivingBottomSheetScreen,
    bottomSheetState: ModalBottomSheetState,
    currentBottomSheet: MutableState<InternationalDrivingBottomSheetScreen?>
) {
    // The screen is set before show(), so the sheet opens already holding its new content; show()
    // suspends until the sheet has finished showing.
    currentBottomSheet.value = screen
    bottomSheetState.show()
}
