/*
 * Clears focus, then suspends until the given bottom sheet is shown.
 */
package com.cysaria.services.linkaccount

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.focus.FocusManager

@OptIn(ExperimentalMaterialApi::class)
internal suspend fun showOtpSheet(
    focusManager: FocusManager,
    otpLockedBottomSheetState: ModalBottomSheetState
) {
    // Done first so no field behind the sheet keeps focus while it opens.
    focusManager.clearFocus()
    otpLockedBottomSheetState.show()
}
