/*
 * Suspending action that shows the modal bottom sheet for a given screen.
 */
package com.cysaria.transaction_history

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager

import com.cysaria.common.bottomsheet.CommonBottomSheetScreen

internal class OpenBottomSheetAction(private val screen: CommonBottomSheetScreen, private val focusManager: FocusManager, private val bottomSheetState: ModalBottomSheetState, private val currentBottomSheet: MutableState<CommonBottomSheetScreen>)
{
    suspend fun run()
    {
        // Selecting the screen before show() means the sheet opens with that screen's content.
        currentBottomSheet.value = screen
        // Clears focus before the sheet appears.
        focusManager.clearFocus()
        return bottomSheetState.show()
    }
}
