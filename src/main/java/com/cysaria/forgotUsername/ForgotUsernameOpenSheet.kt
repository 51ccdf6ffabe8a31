/*
 * Opens a modal bottom sheet with chosen content as a suspending receiver function: it writes the
 * screen into shared mutable state, clears focus, then shows the sheet.
 */
package com.cysaria.forgotUsername

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import com.cysaria.common.bottomsheet.CommonBottomSheetScreen
import kotlinx.coroutines.CoroutineScope

class ForgotUsernameOpenSheet(
    private val screen: CommonBottomSheetScreen,
    private val focusManager: FocusManager,
    private val bottomSheetState: ModalBottomSheetState,
    private val currentBottomSheet: MutableState<CommonBottomSheetScreen>,
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Select the sheet content before showing it
        currentBottomSheet.value = screen
        // Focus is cleared before show() suspends, so no field keeps focus behind the open sheet.
        focusManager.clearFocus()
        bottomSheetState.show()
    }
}
