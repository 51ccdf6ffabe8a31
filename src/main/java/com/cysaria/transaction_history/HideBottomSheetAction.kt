/*
 * Records the given screen as the current bottom sheet, then hides the modal sheet state. Being
 * suspending, run must be called from a coroutine.
 */
package com.cysaria.transaction_history

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState

import com.cysaria.common.bottomsheet.CommonBottomSheetScreen

internal class HideBottomSheetAction(private val screen: CommonBottomSheetScreen, private val bottomSheetState: ModalBottomSheetState, private val currentBottomSheet: MutableState<CommonBottomSheetScreen>)
{
    suspend fun run()
    {
        // The screen is stored before hide() starts, so the state already names it while the sheet
        // closes.
        currentBottomSheet.value = screen
        bottomSheetState.hide()
    }
}
