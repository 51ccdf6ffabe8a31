/*
 * Callback that dismisses the sheet by setting the shared open-sheet flag to false.
 */
package com.cysaria.alharees.screens.generalfeedback

import androidx.compose.runtime.MutableState

private class GeneralFeedbackCloseSheet(
    private val openSheetValue: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        openSheetValue.value = false
    }
}
