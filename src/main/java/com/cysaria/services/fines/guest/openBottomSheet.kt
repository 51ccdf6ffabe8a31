/*
 * Records which guest-mode sheet to show, then suspends while the modal bottom sheet animates
 * open.
 */
package com.cysaria.services.fines.guest

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.openBottomSheet(
    sheet: GuestModeBottomSheet,
    bottomSheetState: ModalBottomSheetState,
    currentBottomSheet: MutableState<GuestModeBottomSheet>,
) {
    // This is set before show(), so the sheet opens with the chosen content already in place.
    currentBottomSheet.value = sheet
    bottomSheetState.show()
}
