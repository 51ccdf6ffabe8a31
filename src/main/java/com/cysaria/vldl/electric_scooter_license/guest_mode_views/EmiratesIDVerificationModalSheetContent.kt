package com.cysaria.vldl.electric_scooter_license.guest_mode_views

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.cysaria.common.bottomsheet.EmiratesModalSheet
import com.cysaria.common.utils.HideSoftKeyboardKeyboard

/**
 * Calls HideSoftKeyboardKeyboard before EmiratesModalSheet, so that helper is always emitted
 * first, ahead of the modal sheet's content.
 */
internal val EmiratesIDVerificationModalSheetContent: @Composable ColumnScope.() -> Unit = {
    HideSoftKeyboardKeyboard()
    EmiratesModalSheet()
}
