/*
 * Writes false into the Compose state it was given, which recomposes any readers of that state.
 */
package com.cysaria.forgotUsername

import androidx.compose.runtime.MutableState

internal class SetOtpSheetVisibleFalse(private val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        state.value = false
    }
}
