/*
 * Sets currentBottomSheet before the suspending show() call, so the new value is in place before
 * the sheet opens; it must run in a coroutine.
 */
package com.cysaria.services.fines.main

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState

internal suspend fun openFineMainSheet(
    sheet: FineMainScreenBottomSheet,
    bottomSheetState: ModalBottomSheetState,
    currentBottomSheet: MutableState<FineMainScreenBottomSheet>,
){
    currentBottomSheet.value = sheet
    bottomSheetState.show()
}
