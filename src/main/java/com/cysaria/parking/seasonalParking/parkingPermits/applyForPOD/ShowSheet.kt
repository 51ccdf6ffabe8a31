/*
 * Opens the shared modal bottom sheet with the requested screen as its content, suspending until
 * the show animation completes.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.applyForPOD

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState

import com.cysaria.common.bottomsheet.CommonBottomSheetScreen

@OptIn(ExperimentalMaterialApi::class)
suspend fun showSheet(
    screen: CommonBottomSheetScreen,
    bottomSheetState: ModalBottomSheetState,
    currentBottomSheet: MutableState<CommonBottomSheetScreen>
) {
    // This is set before showing, so the sheet opens already rendering the new screen.
    currentBottomSheet.value = screen
    bottomSheetState.show()
}
