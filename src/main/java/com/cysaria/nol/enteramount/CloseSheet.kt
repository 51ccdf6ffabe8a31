/*
 * Stores the given screen as the current bottom sheet, then hides the modal sheet and logs the
 * close.
 */
package com.cysaria.nol.enteramount

import android.util.Log
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import com.cysaria.common.bottomsheet.CommonBottomSheetScreen

suspend fun closeSheet(
    screen: CommonBottomSheetScreen,
    bottomSheetState: ModalBottomSheetState,
    currentBottomSheet: MutableState<CommonBottomSheetScreen>
) {
    currentBottomSheet.value = screen
    // hide() suspends until the sheet finishes hiding, so the log line runs only afterwards.
    bottomSheetState.hide()
    Log.e("Bottomsheet", "closed")
}
