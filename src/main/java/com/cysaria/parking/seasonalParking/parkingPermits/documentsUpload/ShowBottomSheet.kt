/*
 * Suspends while showing a modal bottom sheet, after choosing which screen it displays.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.documentsUpload

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState

import com.cysaria.common.bottomsheet.CommonBottomSheetScreen

private suspend fun showBottomSheet(
    screen: CommonBottomSheetScreen,
    bottomSheetState: ModalBottomSheetState,
    currentBottomSheet: MutableState<CommonBottomSheetScreen>
) {
    // This is set before show() so the sheet opens with the new screen rather than the previous
    // one.
    currentBottomSheet.value = screen
    bottomSheetState.show()
}
