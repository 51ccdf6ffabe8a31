/*
 * Closes a bottom sheet by first recording it as the current sheet, then suspending while the
 * modal sheet state hides, so it must be called from a coroutine.
 */
package com.cysaria.nol.checkcardinfo

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState

import com.cysaria.common.bottomsheet.CommonBottomSheetScreen

class CloseCardInfoSheet(
    private val sheet: CommonBottomSheetScreen,
    private val bottomSheetState: ModalBottomSheetState,
    private val currentBottomSheet: MutableState<CommonBottomSheetScreen>,
) {
    suspend operator fun invoke() {
        currentBottomSheet.value = sheet
        bottomSheetState.hide()
    }
}
