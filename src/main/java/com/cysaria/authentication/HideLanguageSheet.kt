/*
 * An action that hides the language sheet by setting the shared visibility state to false.
 */
package com.cysaria.authentication

import androidx.compose.runtime.MutableState

internal class HideLanguageSheet(
    private val visibleLanguageSheet: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        visibleLanguageSheet.value = false
    }
}
