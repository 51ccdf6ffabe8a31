/*
 * Holds one shared instance of the spinner content, so the AnimatedVisibility in
 * NewPasswordContent reuses the same lambda on every recomposition.
 */
package com.cysaria.forgotPassword

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import com.cysaria.common.ui.theme.color_171C8F

object ComposableSingletonsNewPasswordScreen {
    // Progress indicator content for an AnimatedVisibility block.
    internal val lambda_1: @Composable AnimatedVisibilityScope.() -> Unit = {
        CircularProgressIndicator(color = color_171C8F)
    }
}
