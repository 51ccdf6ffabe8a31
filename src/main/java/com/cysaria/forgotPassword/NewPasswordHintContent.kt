/*
 * AnimatedVisibility content that renders HintPassword from the current CreateNewPasswordState.
 */
package com.cysaria.forgotPassword

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

internal class NewPasswordHintContent(
    private val viewStateDelegate: State<CreateNewPasswordState>,
) : @Composable AnimatedVisibilityScope.() -> Unit {
    @Composable
    override fun invoke(p1: AnimatedVisibilityScope) {
        // Reading value subscribes to the State, so changes recompose the hint.
        HintPassword(viewState = viewStateDelegate.value)
    }
}
