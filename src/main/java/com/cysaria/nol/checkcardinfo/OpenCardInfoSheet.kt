package com.cysaria.nol.checkcardinfo

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager

import com.cysaria.common.bottomsheet.CommonBottomSheetScreen

class OpenCardInfoSheet(
    private val sheet: CommonBottomSheetScreen,
    private val focusManager: FocusManager,
    private val bottomSheetState: ModalBottomSheetState,
    private val currentBottomSheet: MutableState<CommonBottomSheetScreen>,

    ) {
    /**
     * Sets the given sheet as current, clears focus so no field stays focused under the sheet,
     * then suspends until the modal sheet is shown; this must run in a coroutine.
     */
    suspend operator fun invoke() {
        currentBottomSheet.value = sheet
        focusManager.clearFocus()
        bottomSheetState.show()
    }
}
