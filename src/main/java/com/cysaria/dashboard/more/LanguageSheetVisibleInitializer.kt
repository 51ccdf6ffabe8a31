/*
 * Creates a new language-sheet visibility state that starts hidden; every call returns a separate
 * state.
 */
package com.cysaria.dashboard.more

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object LanguageSheetVisibleInitializer: () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(
            value = false
        )
    }
}
