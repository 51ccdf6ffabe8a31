/*
 * Closes the language sheet by setting the shared visibility state it was given to false.
 */
package com.cysaria.dashboard.more

import androidx.compose.runtime.MutableState

internal class HideLanguageSheetAction(
    private val isLanguageSheetVisibleState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        isLanguageSheetVisibleState.value = false
    }
}
