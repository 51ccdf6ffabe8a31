/*
 * Renders the password hint from the current form state when used as animated content.
 */
package com.cysaria.createAccount

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

internal class HintPasswordAnimated(
    private val state: State<CreateAccountState>
) {

    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        HintPassword(state.value)
    }
}
